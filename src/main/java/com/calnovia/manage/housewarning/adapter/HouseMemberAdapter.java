/*
 * Lists the people registered to one house as RecyclerView rows. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder hands each HouseUserBean to bindData. bindData masks long
 * names, picks an icon by resident type, shows the registration time and sets a status label.
 * Tapping a row opens a user screen straight from the adapter, and which screen depends on whether
 * the person is authenticated. Both screens receive the person's id and user type as extras. The
 * adapter keeps the caller's list object, so the list must be non-null.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.result.HwHouseDetailResult;
import com.calnovia.manage.user.activity.NewCheckUserActivity;
import com.calnovia.manage.user.activity.NewUserDetailActivity;

import java.util.List;

public class HouseMemberAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<HwHouseDetailResult.HouseUserBean> users;

    public HouseMemberAdapter(Context context, List<HwHouseDetailResult.HouseUserBean> users) {
        super(context);
        this.context = context;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final HouseMenberViewHolder viewHolder = (HouseMenberViewHolder) holder;
        final HwHouseDetailResult.HouseUserBean user = users.get(i);
        viewHolder.bindData(user);
        // Only an isAuthenticate value of exactly "1" opens the detail screen; any other value
        // opens the check screen. A null isAuthenticate throws NullPointerException when the row
        // is tapped, not when it is bound. The listener is replaced on every bind, so it always
        // captures the current row's person.
        viewHolder.itemView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (user.getIsAuthenticate().equals("1")) {
                    Intent intent = new Intent(context, NewUserDetailActivity.class);
                    intent.putExtra("id", user.getId());
                    intent.putExtra("userType", user.getUserType());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewCheckUserActivity.class);
                    intent.putExtra("id", user.getId());
                    intent.putExtra("userType", user.getUserType());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HouseMenberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hw_house_user, viewGroup, false));
    }

    public class HouseMenberViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_user_type)
        ImageView ivUserType;
        @Bind(R.id.tv_register_time)
        TextView tvRegisterTime;
        @Bind(R.id.tv_face_open_time)
        TextView tvFaceOpenTime;
        @Bind(R.id.tv_freeze)
        TextView tvFreeze;

        public HouseMenberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(HwHouseDetailResult.HouseUserBean user) {
            // Mask the middle of long names
            String trimName = user.getName();
            if (!StringUtils.isEmptyString(trimName)){
                // Names longer than six characters keep their first three and last three
                // characters. Example: "ABCDEFGH" (8) becomes "ABC***FGH", and a seven-character
                // name "ABCDEFG" becomes "ABC***EFG". Names of six or fewer characters are shown
                // whole. Length counts UTF-16 units, so characters outside the basic plane can be
                // split.
                if (trimName.length() > 6) {
                    tvName.setText(trimName.substring(0, 3) + "***" + trimName.substring(trimName.length() - 3));
                } else {
                    tvName.setText(user.getName());
                }
            }else {
                tvName.setText(user.getName());
            }

            // Clears the icon first so that an empty type or an unlisted code, such as "3", shows
            // no icon rather than the icon from the holder's previous bind.
            ivUserType.setImageDrawable(null);
            if (!StringUtils.isEmptyString(user.getType())){
                switch (user.getType()) {
                    case "0":
                        ivUserType.setImageResource(R.drawable.icon_owner);
                        break;
                    case "1":
                        ivUserType.setImageResource(R.drawable.icon_house_member);
                        break;
                    case "2":
                        ivUserType.setImageResource(R.drawable.icon_tenant);
                        break;
                    case "21":
                        ivUserType.setImageResource(R.drawable.icon_temp);
                        break;
                    case "22":
                        ivUserType.setImageResource(R.drawable.icon_preserved);
                        break;
                }
            }
            tvRegisterTime.setText("注册时间：" + user.getAddTime());

            //设置状态
            if(user.getUserType().equals("0") && user.getStatus().equals("1")){
                // The frozen label needs both user type "0" and status "1". A null user type or
                // null status throws NullPointerException.
                tvFreeze.setText("已冻结");
            }else if(user.getStatus().length() == 32){
                tvFreeze.setText("已删除");
            }else {
                tvFreeze.setText("");
            }

        }
    }
}
