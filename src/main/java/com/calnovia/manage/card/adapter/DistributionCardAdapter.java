/*
 * Lists users for card distribution. Each row shows the name, with the mobile in small grey text
 * when there is one, and either the user's card number or an add-card action. updateCard stores a
 * card number for one row and rebinds everything. During bind that row then shows the pushed
 * number, or the add action when the number is empty, in place of the user's own card. Add and
 * delete clicks go to the base adapter's listener with the holder and the clicked view.
 */
package com.calnovia.manage.card.adapter;

import com.calnovia.manage.R;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.UserManageBean;

import java.util.List;

public class DistributionCardAdapter extends BaseRecyclerAdapter  {

    /**
     * The same context that is passed to the base constructor; used here for inflation.
     */
    private Context context10;
    /**
     * Card number pushed by updateCard; empty until then.
     */
    private String cardNo="";

    private List<UserManageBean> users;

    /**
     * -1 matches no row, so the override in onBindViewHolder stays off until updateCard is called.
     */
    private int selectedPosition=-1;

    public DistributionCardAdapter(Context context, List<UserManageBean> users) {
        super(context);
        this.context10 = context;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context10).inflate(R.layout.item_distribution_card,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        holder.bindUser(users.get(position),cardNo);
        // This runs after bindUser, so it overrides the card area set from the bean. For example,
        // after updateCard("", 2), row 2 shows the add action even if its user has a card.
        if (selectedPosition==position){
            if (StringUtils.isEmptyString(cardNo)){
                holder.layoutCard.setVisibility(View.GONE);
                holder.tvAddCard.setVisibility(View.VISIBLE);
            }else {
                holder.layoutCard.setVisibility(View.VISIBLE);
                holder.tvCard.setText("卡号："+cardNo);
                holder.tvAddCard.setVisibility(View.GONE);
            }
        }
        //给内部控件设置点击事件
        OnViewClickListener clickListener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemViewClick(holder, v);
                }
            }
        };
        holder.tvAddCard.setOnClickListener(clickListener);
        holder.tvDelete.setOnClickListener(clickListener);
    }

    /**
     * notifyDataSetChanged rebinds every row, so a previously selected row goes back to showing
     * its bean's card.
     */
    public void updateCard(String cardNo,int position){
        this.cardNo=cardNo;
        this.selectedPosition=position;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.imgAdd)
        TextView tvAddCard;
        @Bind(R.id.tv_card)
        TextView tvCard;
        @Bind(R.id.layout_card)
        RelativeLayout layoutCard;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindUser(UserManageBean bean,String cardNo){
            tvName.setText(bean.getName());
            if (!StringUtils.isEmptyString(bean.getMobile())){
                // The mobile follows the name in parentheses, wrapped in font and small tags so it
                // renders grey and smaller; the string is parsed as HTML rather than shown
                // literally.
                String detailBuild = bean.getName() + "  " + "<font color ='#666666'><small>(" + bean.getMobile()+ ")</small></font>";
                Spanned htmlString;
                // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older releases use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    htmlString = Html.fromHtml(detailBuild, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    htmlString = Html.fromHtml(detailBuild);
                }
                tvName.setText(htmlString);
            }
            // The card area and the add action exclude each other: one is VISIBLE and the other
            // GONE.
            if (!StringUtils.isEmptyString(bean.getCardId())){
                layoutCard.setVisibility(View.VISIBLE);
                tvCard.setText("卡号："+bean.getCardId());
                tvAddCard.setVisibility(View.GONE);
            }else {
                layoutCard.setVisibility(View.GONE);
                tvAddCard.setVisibility(View.VISIBLE);
            }


        }
    }
}
