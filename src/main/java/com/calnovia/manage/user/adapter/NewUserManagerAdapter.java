/*
 * Shows managed users in a RecyclerView, one row per UserManageBean. onCreateViewHolder inflates
 * the item layout. onBindViewHolder passes the bean to ViewHolder.bindData and attaches a click
 * listener that forwards to itemListener when one is set. bindData turns the bean's name, access
 * flags, type code, real-name flag, building and review state into the row's text, icons and check
 * button.
 */
package com.calnovia.manage.user.adapter;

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
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.StringUtils;

import java.util.List;

public class NewUserManagerAdapter extends BaseRecyclerAdapter {

    private List<UserManageBean> users;
    /**
     * Kept here because onCreateViewHolder inflates with it and bindData reads colors and
     * drawables from its resources.
     */
    private Context context;

    public NewUserManagerAdapter(Context context, List<UserManageBean> users) {
        super(context);
        this.context = context;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.bindData(users.get(position));
        // A new listener is set on every bind, so a recycled row forwards its current holder;
        // nothing happens while itemListener is null.
        holder.itemView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(holder, view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context).inflate(R.layout.item_new_user_manager, parent,
                        false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.iv_user_type)
        ImageView ivUserType;
        @Bind(R.id.iv_user_auth)
        ImageView ivUserAuth;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_house_name)
        TextView tvHouseName;
        @Bind(R.id.tv_check_user)
        TextView tvCheckUser;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(UserManageBean bean) {
            String name = bean.getName();
            if (!StringUtils.isEmptyString(name)) {
                // mask the middle of long names
                if (name.length() > 6) {
                    tvUserName.setText(name.substring(0, 3) + "***" +
                            name.substring(name.length() - 3));
                } else {
                    tvUserName.setText(name);
                }
            } else {
                tvUserName.setText(bean.getMobile());
            }
            // The mobile, card and face flags together pick one of eight icons, one for each
            // combination; the final else is the case where all three are false.
            if (bean.isMobileOpen() && bean.isCardOpen() && bean.isFaceEnabled()) {
                imageView.setImageResource(R.drawable.ic_image_view_15);
            } else if (bean.isMobileOpen() && bean.isCardOpen() && !bean.isFaceEnabled()) {
                imageView.setImageResource(R.drawable.ic_image_view_14);
            } else if (bean.isMobileOpen() && !bean.isCardOpen() && bean.isFaceEnabled()) {
                imageView.setImageResource(R.drawable.ic_image_view_16);
            } else if (bean.isMobileOpen() && !bean.isCardOpen() && !bean.isFaceEnabled()) {
                imageView.setImageResource(R.drawable.ic_image_view_13);
            } else if (!bean.isMobileOpen() && bean.isCardOpen() && bean.isFaceEnabled()) {
                imageView.setImageResource(R.drawable.ic_image_view_10);
            } else if (!bean.isMobileOpen() && bean.isCardOpen() && !bean.isFaceEnabled()) {
                imageView.setImageResource(R.drawable.ic_image_view_9);
            } else if (!bean.isMobileOpen() && !bean.isCardOpen() && bean.isFaceEnabled()) {
                imageView.setImageResource(R.drawable.ic_image_view_11);
            } else {
                imageView.setImageResource(R.drawable.ic_image_view_12);
            }
            // Codes "0", "2", "1", "22" and "21" show a badge, and any other code hides it. When
            // the type is empty, the badge is hidden.
            if (!StringUtils.isEmptyString(bean.getType())) {
                ivUserType.setVisibility(View.VISIBLE);
                if (bean.getType().equals("0")) {
                    ivUserType.setImageResource(R.drawable.ic_iv_user_type_12);
                } else if (bean.getType().equals("2")) {
                    ivUserType.setImageResource(R.drawable.ic_iv_user_type_13);
                } else if (bean.getType().equals("1")) {
                    ivUserType.setImageResource(R.drawable.ic_iv_user_type_11);
                } else if (bean.getType().equals("22")) {
                    ivUserType.setImageResource(R.drawable.ic_iv_user_type_9);
                } else if (bean.getType().equals("21")) {
                    ivUserType.setImageResource(R.drawable.ic_iv_user_type_10);
                } else {
                    ivUserType.setVisibility(View.GONE);
                }
            } else {
                ivUserType.setVisibility(View.GONE);
            }

            // getIsReal is compared with "1" directly, so the badge shows only for exactly that
            // value.
            if (bean.getIsReal().equals("1")) {
                ivUserAuth.setVisibility(View.VISIBLE);
            } else {
                ivUserAuth.setVisibility(View.GONE);
            }

            String houseName = bean.getBuilding();
            if (!StringUtils.isEmptyString(houseName)) {
                // Buildings longer than 8 characters keep their first 6 characters plus asterisks,
                // so a 10-character name shows 6 characters and ***. A name of exactly 8
                // characters is shown whole, and an empty one clears the text.
                if (houseName.length() > 8) {
                    tvHouseName.setText(houseName.substring(0, 6) + "***");
                } else {
                    tvHouseName.setText(houseName);
                }
            } else {
                tvHouseName.setText("");
            }

            // Authenticated rows show the auth time and a view button, or an abnormal label on a
            // different background if the user is inactive. Rejected rows show the auth time and a
            // failure label, and all other rows show the add time and a review button.
            // Authenticated is tested first, so it wins when both flags are true.
            if (bean.isAuthenticated()) {
                tvTime.setText(bean.getAuthTime());
                if (bean.isActive()) {
                    tvCheckUser.setText("查看");
                    tvCheckUser.setTextColor(context.getResources().getColor(R.color.color_tv_status_3));
                    tvCheckUser.setBackground(context.getResources().getDrawable(R.drawable.ic_tv_check_user));
                } else {
                    tvCheckUser.setText("异常");
                    tvCheckUser.setTextColor(context.getResources().getColor(R.color.color_tv_check_user));
                    tvCheckUser.setBackground(context.getResources().getDrawable(R.drawable.ic_tv_check_user_2));
                }
            } else if (bean.isAuthRejected()) {
                tvTime.setText(bean.getAuthTime());
                tvCheckUser.setText("审核失败");
                tvCheckUser.setTextColor(context.getResources().getColor(R.color.color_tv_check_user));
                tvCheckUser.setBackground(context.getResources().getDrawable(R.drawable.ic_tv_check_user_2));
            } else {
                tvTime.setText(bean.getAddTime());
                tvCheckUser.setText("审核");
                tvCheckUser.setTextColor(context.getResources().getColor(R.color.color_tv_status_3));
                tvCheckUser.setBackground(context.getResources().getDrawable(R.drawable.ic_tv_check_user));
            }
        }
    }
}
