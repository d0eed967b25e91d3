/*
 * Holds the views of one village row in a plain list and fills them. The constructor looks up the
 * three text views once. bind sets their text and makes a click open
 * DeploymentPersonnelManageActivity for that village.
 */
package com.calnovia.manage.police.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.entity.bean.VillageChooseBean;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelManageActivity;

/**
 * 村列表
 *
 */

public class VillageViewHolder {

    private View itemView;

    private TextView tvName;
    private TextView tvAddress;
    private TextView tvUserCount;

    public VillageViewHolder(View itemView) {

        this.itemView = itemView;

        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvAddress = (TextView) itemView.findViewById(R.id.tv_follow_type);
        tvUserCount = (TextView) itemView.findViewById(R.id.tv_user_count);
    }

    public void bind(final VillageChooseBean bean, final String code) {

        tvName.setText(bean.getName());
        // The count follows a fixed label, so a follow number of 3 is shown as 关注人数：3.
        tvUserCount.setText("关注人数：" + bean.getFollowNum());
        tvAddress.setText(bean.getFollowTypeText());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(itemView.getContext(), DeploymentPersonnelManageActivity.class);
                // The extras carry the code passed to bind, plus this village's name as the title
                // and its id, under the keys code, title and villageId.
                intent.putExtra("code", code);
                intent.putExtra("title", bean.getName());
                intent.putExtra("villageId", bean.getId());
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
