/*
 * Adapts a list of inspection records to rows showing the system name, the time and a strip of
 * image thumbnails. The adapter keeps the list it is given and reads it on every count and bind,
 * so callers change that list and then notify. Binding builds one tappable thumbnail per image,
 * and a tap opens ImagePreviewActivity with the record's image list and the tapped index. Row taps
 * go to the itemListener inherited from BaseRecyclerAdapter.
 */
package com.calnovia.manage.inspect.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.ImagePreviewActivity;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.VacantInspectRecordBean;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

/**
 * 巡查详情页面的巡查记录
 */

public class InspectRecordDetailAdapter extends BaseRecyclerAdapter
{
    private Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly.
     */
    private List<VacantInspectRecordBean> records;

    public InspectRecordDetailAdapter(Context context, List<VacantInspectRecordBean> records)
    {
        super(context);
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount()
    {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
    {
        ViewHolder viewHolder = (ViewHolder) vh;
        viewHolder.bindRecord(records.get(position));

        // The listener is replaced on every bind, so a recycled row reports the holder it now
        // belongs to; nothing is forwarded while itemListener is null.
        viewHolder.itemView.setOnClickListener(new OnViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                if (itemListener != null)
                    itemListener.onItemClick(viewHolder, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_inspect_record_detail, parent, false);
        // 获取控件实例
        ViewHolder holder = new ViewHolder(convertView);

        return holder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.tv_sys_name)
        TextView tv_sys_name;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.layout_id_img)
        LinearLayout layout_id_img;

        /**
         * Kept for openPreview, which runs later on a tap and needs the bound record's image list.
         */
        private VacantInspectRecordBean record;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindRecord(VacantInspectRecordBean record)
        {
            this.record = record;

            tv_sys_name.setText(record.getSysName());
            tv_time.setText(record.getTime());

            // A recycled holder still carries the previous record's thumbnails, so they are
            // removed before this record's are added.
            layout_id_img.removeAllViews();
            // An empty image list leaves the container empty.
            for (int i = 0; i < record.getImageList().size(); i++)
            {
                final int size = context.getResources().getDimensionPixelOffset(R.dimen.identity_img_w_h);
                final LinearLayout layout = new LinearLayout(context);
                // The tag holds the image index so the click handler can read it back from the
                // tapped view. Example: three images give wrappers tagged 0, 1 and 2, and tapping
                // the second opens the preview at Index 1.
                layout.setTag(i);
                LinearLayout.LayoutParams cardLayoutParam = new LinearLayout.LayoutParams(size, size);
                layout.setLayoutParams(cardLayoutParam);

                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams imgLayoutParam = new LinearLayout.LayoutParams(size, size);
                imageView.setLayoutParams(imgLayoutParam);

                // Loads the compressed image into a square of identity_img_w_h pixels and falls
                // back to img_loading if the load fails.
                Glide.with(context)
                        .load(record.getImageList().get(i).getCompressImage())
                        .error(R.drawable.img_loading)
                        .into(imageView);

                layout.addView(imageView);
                layout_id_img.addView(layout);

                layout.setOnClickListener(new OnViewClickListener()
                {
                    @Override
                    public void onViewClick(View v)
                    {
                        openPreview((int) v.getTag());
                    }
                });
            }
        }

        // 打开预览界面
        private void openPreview(int index)
        {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            // The whole list is sent with the Index extra, so the preview receives every image
            // plus the position of the tapped one.
            intent.putExtra("ImageList", (Serializable) record.getImageList());
            intent.putExtra("Index", index);
            context.startActivity(intent);
        }
    }
}
