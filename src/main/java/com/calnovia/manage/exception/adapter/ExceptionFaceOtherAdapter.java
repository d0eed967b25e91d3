/*
 * Shows a list of ExceptionFaceOtherBean entries in a RecyclerView, with one inflated row per item
 * holding a face image, a name line and a time. onCreateViewHolder inflates the row and binds its
 * views. onBindViewHolder fills them from the entry at that position and forwards row taps to the
 * itemListener inherited from BaseRecyclerAdapter. The list is kept by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.calnovia.manage.exception.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.ExceptionFaceOtherBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class ExceptionFaceOtherAdapter extends BaseRecyclerAdapter {

    private List<ExceptionFaceOtherBean> dataList;

    public ExceptionFaceOtherAdapter(Context mContext, List<ExceptionFaceOtherBean> dataList) {
        super(mContext);
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.bindData(dataList.get(pos));
        // A new listener is set each time a row is rebound, replacing the one from its previous
        // position. It passes on the holder and the clicked view, not pos, and ignores taps while
        // itemListener is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(holder, view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int mViewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_exception_face_other, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivFace)
        ImageView ivFace;
        @Bind({R.id.tv_name})
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Glide loads the image into ivFace asynchronously. The name line joins name and
         * description; for example, name A with description B shows A（B）.
         */
        void bindData(ExceptionFaceOtherBean bean) {
            Glide.with(itemView.getContext()).load(bean.getFaceImage()).into(ivFace);
            tvName.setText(String.format("%s（%s）", bean.getName(), bean.getDescription()));
            tvTime.setText(bean.getTime());
        }

    }
}
