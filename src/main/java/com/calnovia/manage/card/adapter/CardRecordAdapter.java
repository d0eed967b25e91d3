/*
 * Lists card log records, one row per record showing the card id and the device name with the
 * time. Status markers appear only for records tied to a user. Each holder registers its own click
 * handler when it is created, and that handler reports the row's current adapter position to the
 * click listener held by the base adapter.
 */
package com.calnovia.manage.card.adapter;

import android.content.Context;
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
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.CardLogBean;

import java.util.List;

public class CardRecordAdapter extends BaseRecyclerAdapter {
    /**
     * Kept by reference; its size is the item count.
     */
    private List<CardLogBean> records;

    public CardRecordAdapter(Context context, List<CardLogBean> records) {
        super(context);
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_record,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        holder.bindRecord(records.get(position));
    }

    /**
     * Non-static so the click handler can reach the enclosing adapter's longClickListener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_content)
        RelativeLayout layout_content;
        @Bind(R.id.tv_card_num)
        TextView tv_card_num;
        @Bind(R.id.tv_door_name)
        TextView tv_door_name;
        @Bind(R.id.iv_more)
        ImageView iv_more;
        @Bind(R.id.tv_status)
        TextView tv_status;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Registered once per holder rather than once per bind, so the position is read when
            // the click happens instead of being captured at bind time.
            view.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    int position= getAdapterPosition();
                    // NO_POSITION comes back when the item has been removed or a layout is
                    // pending; such clicks are dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        longClickListener.onItemClick(position);
                    }
                }
            });
        }

        void bindRecord(CardLogBean bean) {
            tv_card_num.setText(bean.getCardId());
            // The device name and the add time are joined by two spaces.
            tv_door_name.setText(bean.getDeviceName() + "  " + bean.getAddTime());

            // INVISIBLE rather than GONE keeps the space the markers take, so rows with and
            // without a user id share the same layout.
            if (StringUtils.isEmptyString(bean.getUserId())){
                iv_more.setVisibility(View.INVISIBLE);
                tv_status.setVisibility(View.INVISIBLE);
            }else {
                iv_more.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.VISIBLE);
            }
        }
    }
}
