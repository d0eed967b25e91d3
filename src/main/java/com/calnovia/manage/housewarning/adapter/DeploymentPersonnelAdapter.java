/*
 * Lists personnel in a RecyclerView, one item_deployment_personnel row per
 * DeploymentPersonnelBean. bind picks an avatar from the bean's card, face and mobile flags, masks
 * the name and picks a type icon. It shows the delete button only when the user type stored in
 * AppPrefs is "g". Taps on the content area and on delete both go through one listener to the base
 * class's itemListener, which receives the holder and the clicked view.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.entity.bean.DeploymentPersonnelBean;

import java.util.List;

/**
 * 布防人员列表适配器
 *
 */

public class DeploymentPersonnelAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<DeploymentPersonnelBean> items;

    public DeploymentPersonnelAdapter(Context context, List<DeploymentPersonnelBean> items) {
        super(context);
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // Counts the caller's own list, which is kept by reference and not copied.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeploymentPersonnelViewHolder viewHolder = (DeploymentPersonnelViewHolder) holder;
        viewHolder.bind(items.get(position));

        // viewHolder is the same object as holder, so the receiver gets this row's holder. Nothing
        // happens while itemListener is null.
        OnViewClickListener listener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemListener != null) itemListener.onItemClick(viewHolder, v);
            }
        };
        // Setting the listener on each bind replaces the one left from the holder's previous row.
        viewHolder.layoutContent.setOnClickListener(listener);
        viewHolder.tvDelete.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeploymentPersonnelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deployment_personnel, parent, false));
    }

    public class DeploymentPersonnelViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.iv_user_type)
        ImageView ivUserType;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_house_name)
        TextView tvHouseName;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;

        public DeploymentPersonnelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final DeploymentPersonnelBean bean) {
            // 头像按卡、人脸、手机三种开门方式的组合选择
            if (bean.isCard() && bean.isFace() && bean.isMobile()) {
                imageView.setImageResource(R.drawable.ic_image_view_7);
            } else if (!bean.isCard() && bean.isMobile() && bean.isFace()) {
                imageView.setImageResource(R.drawable.ic_image_view_5);
            } else if (bean.isCard() && !bean.isMobile() && bean.isFace()) {
                imageView.setImageResource(R.drawable.ic_image_view);
            } else if (bean.isCard() && bean.isMobile() && !bean.isFace()) {
                imageView.setImageResource(R.drawable.ic_image_view_4);
            } else if (bean.isCard() && !bean.isMobile() && !bean.isFace()) {
                imageView.setImageResource(R.drawable.ic_image_view_2);
            } else if (!bean.isCard() && bean.isMobile() && !bean.isFace()) {
                imageView.setImageResource(R.drawable.ic_image_view_6);
            } else if (!bean.isCard() && !bean.isMobile() && bean.isFace()) {
                imageView.setImageResource(R.drawable.ic_image_view_3);
            } else {
                // Reached only when card, mobile and face are all false, since the seven branches
                // above cover every other combination.
                imageView.setImageResource(R.drawable.ic_image_view_8);
            }

            // Masks the name. A name longer than two characters keeps its first and last
            // characters with one star between, e.g. "ABCD" gives "A*D". One or two characters
            // keep only the first, e.g. "AB" gives "A*". A null or empty name gives an empty
            // label.
            String name = "";
            if (!TextUtils.isEmpty(bean.getName())) {
                if(bean.getName().length()>2){
                    // One star is used whatever the length, so the label does not show the exact
                    // length of a longer name.
                    name = bean.getName().substring(0, 1) + "*" + bean.getName().substring(bean.getName().length()-1);
                } else{
                    name = bean.getName().substring(0, 1) + "*";
                }
            }
            tvUserName.setText(name);

            // Types "1" to "4" each pick an icon. An empty, null or other type shows no
            // icon.
            ivUserType.setImageDrawable(null);
            if (!TextUtils.isEmpty(bean.getType())) {
                switch (bean.getType()) {
                    case "1":
                        ivUserType.setImageResource(R.drawable.ic_title_left);
                        break;
                    case "2":
                        ivUserType.setImageResource(R.drawable.ic_iv_user_type_6);
                        break;
                    case "3":
                        ivUserType.setImageResource(R.drawable.ic_iv_user_type_7);
                        break;
                    case "4":
                        ivUserType.setImageResource(R.drawable.ic_iv_user_type_8);
                        break;
                }
            }

            // Time and building are shown as the bean gives them, with no formatting.
            tvTime.setText(bean.getAddTime());
            tvHouseName.setText(bean.getBuilding());

            // The delete button depends on the stored user type from AppPrefs, not on the bean.
            // Only "g" shows it; otherwise GONE hides it and frees its space in the layout.
            if (AppPrefs.getUserType().equals("g")) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        }
    }
}
