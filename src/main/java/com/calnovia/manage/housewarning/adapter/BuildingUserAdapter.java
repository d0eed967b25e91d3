/*
 * Lists building users in a RecyclerView, one row per UserManageBean from the constructor's list.
 * Each row shows the user's name and mobile. A tap anywhere on the row is forwarded to the
 * inherited itemListener together with the row's holder. The list is kept by reference, so the
 * caller updates it and then notifies the adapter.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.bean.UserManageBean;

import java.util.List;

public class BuildingUserAdapter extends BaseRecyclerAdapter {
    private List<UserManageBean> users;
    private Context context;
    public BuildingUserAdapter(Context context, List<UserManageBean> list){
        super(context);
        this.context = context;
        // The list is not copied and must be non-null, because getItemCount reads its size.
        this.users = list;
    }
    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final BuildingUserViewHolder userViewHolder = (BuildingUserViewHolder)holder;
        UserManageBean userManageBean = users.get(position);
        userViewHolder.bind(userManageBean);
        // The listener is set on itemView, so the whole row is the click target. The captured
        // final holder lets the receiver look up the row, and nothing happens when no itemListener
        // is set.
        userViewHolder.itemView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if(itemListener!=null){
                    itemListener.onItemClick(userViewHolder, v);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BuildingUserViewHolder(LayoutInflater.from(context).inflate(R.layout.rcv_building_user_item,parent,false));
    }

    public class BuildingUserViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        public BuildingUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        void bind(UserManageBean userManageBean){
            tvName.setText(userManageBean.getName());
            tvMobile.setText(userManageBean.getMobile());
        }
    }
}
