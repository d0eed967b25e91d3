/*
 * Shows a list of feedback entries in a RecyclerView. onCreateViewHolder inflates a row and binds
 * its views through ButterKnife, and onBindViewHolder hands the entry at the given position to the
 * holder, which fills in the name, time, text and an image grid. The adapter keeps a reference to
 * the list it was given, so changes to that list appear only after the RecyclerView is told to
 * refresh.
 */
package com.calnovia.manage.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.result.FeedBackResult;

import java.util.List;

public class PropertyComplainAdapter extends BaseRecyclerAdapter{

    /**
     * Backing list held by reference; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private List<FeedBackResult.FeedBackBean> items;

    private String category;

    public PropertyComplainAdapter(Context context, List<FeedBackResult.FeedBackBean> items,
                                   String category) {
        super(context);

        this.items = items;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindComplain(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_choose_user, parent, false);

        final ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_content)
        TextView tvContent;

        @Bind(R.id.layout_images)
        LinearLayout layoutImage;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void bindComplain(FeedBackResult.FeedBackBean item) {
            // With no category the name is shown alone; otherwise the category follows in
            // full-width parentheses, so name "Gate" with category "noise" gives "Gate（noise）".
            if(StringUtils.isEmptyString(item.getCategory())) {

                tvName.setText(item.getName());
            }
            else {

                tvName.setText(item.getName() + "（" + item.getCategory() + "）");
            }
            tvTime.setText(item.getTime());
            tvContent.setText(item.getContent());

            // Each image cell is a quarter of the screen width in both width and height, so an
            // AppConfig.screenWidth of 1080 gives 270 by 270.
            ImageGridUtil.showImages(layoutImage, item.getImages(),
                    AppConfig.screenWidth / 4, AppConfig.screenWidth / 4, 5);
        }
    }
}
