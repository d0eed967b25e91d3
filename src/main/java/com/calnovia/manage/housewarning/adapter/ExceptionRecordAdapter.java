/*
 * Shows house exception records, one per person. Each row has a head image, a name, a person-type
 * icon, an open count and an optional status text. The caller's record list is held by reference
 * and read on each count and bind. Taps on the content area or the delete button go to the
 * inherited itemListener, together with the holder and the tapped view, so the receiver tells the
 * two apart by view.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.result.HouseExceptionDetailResult;
import com.calnovia.manage.comm.view.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class ExceptionRecordAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<HouseExceptionDetailResult.HouseExceptionDetailBean> records;

    public ExceptionRecordAdapter(Context context, List<HouseExceptionDetailResult.HouseExceptionDetailBean> records) {
        super(context);
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExceptionLoginViewHolder viewHolder = (ExceptionLoginViewHolder) holder;
        viewHolder.bindData(records.get(position));
        // Built once per bind and shared by both clickable views, so it always passes the holder
        // that currently shows this record.
        final OnViewClickListener listener = new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        };
        viewHolder.layoutContent.setOnClickListener(listener);
        viewHolder.tvDelete.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExceptionLoginViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exception_record, parent, false));
    }

    public class ExceptionLoginViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        RoundImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_userType)
        ImageView ivUserType;
        @Bind(R.id.iv_more)
        ImageView ivMore;
        @Bind(R.id.tv_open_num)
        TextView tvOpenNum;
        @Bind(R.id.tv_open_num_status)
        TextView tvOpenNumStatus;
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;
        @Bind(R.id.tv_delete)
        TextView tvDelete;

        public ExceptionLoginViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(HouseExceptionDetailResult.HouseExceptionDetailBean bean) {
            // status must not be null, because equals is called on it directly.
            String status=bean.getStatus();

            // Status "1" hides the status text. Any other value shows it, and it is filled from
            // getOpenNumStatus below.
            if(status.equals("1")){
                tvOpenNumStatus.setVisibility(View.GONE);

            }else{
                tvOpenNumStatus.setVisibility(View.VISIBLE);

            }


            // A non-empty URL is loaded with search_no_thumb as the fallback if loading fails. An
            // empty or null URL loads the default ic_iv_head instead.
            if (!TextUtils.isEmpty(bean.getHeadUrl())) {
                ((RequestBuilder) Glide.with(context).load(bean.getHeadUrl()).error(R.drawable.search_no_thumb)).into(ivHead);
            } else {
                Glide.with(context).load(R.drawable.ic_iv_head).into(ivHead);
            }
            tvName.setText(bean.getName());

            // type must not be null, for the same reason as status.
            String type=bean.getPersonType();
            // Maps the codes "0", "2", "1", "21" and "22" to user-type icons. Any other code
            // leaves ivUserType showing whatever image it held before, which may be another
            // record's icon when the holder is reused.
            if(type.equals("0")){
                ivUserType.setImageResource(R.drawable.ic_iv_user_type_4);
            }else if(type.equals("2")){
                ivUserType.setImageResource(R.drawable.ic_iv_user_type_5);
            }else if(type.equals("1")){
                ivUserType.setImageResource(R.drawable.ic_iv_user_type_3);
            }else if(type.equals("21")){
                ivUserType.setImageResource(R.drawable.ic_iv_user_type_2);
            }else if(type.equals("22")){
                ivUserType.setImageResource(R.drawable.ic_iv_user_type);
            }


            // Both texts are set on every bind, even when the status view is hidden.
            tvOpenNum.setText(bean.getOpenNum());
            tvOpenNumStatus.setText(bean.getOpenNumStatus());

        }
    }
}
