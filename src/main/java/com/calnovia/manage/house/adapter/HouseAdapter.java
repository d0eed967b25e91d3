/*
 * Shows houses in a RecyclerView, one row per HouseBean, with a type icon, the name, a count in
 * parentheses, flag icons, label tags and an optional check box for batch selection.
 * onCreateViewHolder inflates item_house, and onBindViewHolder hands the house at that position to
 * bindHouse. The adapter fields editMode, selectAll and selectedIds are shared by every holder.
 * setEditMode and setSelectAll change them and then call notifyDataSetChanged, so each visible row
 * rebinds and reflects the new state. getSelectedIds exposes the live selection list.
 */
package com.calnovia.manage.house.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.result.HwHouseDetailResult.HouseBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Held by reference as passed in. Size and items are read on each bind and by setSelectAll, so
     * changes to the list show only after a notify call.
     */
    private List<HouseBean> houses;
    /**
     * House ids the user has checked. Only check box clicks and setSelectAll change this list, and
     * it holds each id at most once.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * When true, bindHouse shows every row's check box. When false, it hides them. It is changed
     * only through setEditMode.
     */
    private boolean editMode;
    /**
     * When true, bindHouse checks every box whatever selectedIds holds. It is set only by
     * setSelectAll.
     */
    private boolean selectAll;

    public HouseAdapter(Context context, List<HouseBean> houses) {
        super(context);
        this.context = context;
        this.houses = houses;
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final HouseBean house = houses.get(position);
        final HouseViewHolder holder = (HouseViewHolder) viewHolder;
        holder.bindHouse(house);

        // A new listener replaces the previous one on each bind of the reused itemView. It passes
        // the holder and the clicked view to itemListener only when one is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null)
                    itemListener.onItemClick(viewHolder, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item root's layout params, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_house, parent, false);
        return new HouseViewHolder(view);
    }

    public class HouseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.checkbox)
        CheckBox checkBox;
        @Bind(R.id.iv_house_type)
        ImageView ivHouseType;
        @Bind(R.id.tv_house)
        TextView tvHouse;
        @Bind(R.id.iv_non_local)
        ImageView ivNonLocal;
        @Bind(R.id.iv_unnamed)
        ImageView ivUnnamed;
        @Bind(R.id.iv_empty_nester)
        ImageView ivEmptyNester;
        @Bind(R.id.iv_follow_people)
        ImageView ivFollowPeople;
        @Bind(R.id.iv_child)
        ImageView ivChild;
        @Bind(R.id.tv_user_num)
        TextView tvUserNum;
        @Bind(R.id.tag_flow_layout)
        TagFlowLayout tagFlowLayout;
        @Bind(R.id.iv_more)
        ImageView ivMore;

        /**
         * Label strings for this holder's TagFlowLayout. The TagAdapter built in bindHouse reads
         * this same list, so the list is refilled before notifyDataChanged is called.
         */
        private List<String> tags = new ArrayList<>();

        public HouseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindHouse(final HouseBean house) {
            // Visibility is set in both branches because holders are reused. A row bound earlier
            // in edit mode must hide its box once edit mode is off.
            if (editMode)//编辑管理开启
                checkBox.setVisibility(View.VISIBLE);
            else
                checkBox.setVisibility(View.GONE);

            // Only the codes "1", "3" and "4" choose an icon here. An empty type or any other code
            // sets none.
            if (!StringUtils.isEmptyString(house.getHouseType())) {
                switch (house.getHouseType()) {
                    case "1":
                        ivHouseType.setImageResource(R.mipmap.ico_shop);
                        break;
                    case "3":
                        ivHouseType.setImageResource(R.mipmap.ico_apartment);
                        break;
                    case "4":
                        ivHouseType.setImageResource(R.mipmap.ico_home);
                        break;
                }
            }
            // This runs after the type switch, so it takes precedence. For example, type "4" with
            // isEmpty "1" ends up showing ico_closed.
            if (!StringUtils.isEmptyString(house.getIsEmpty())) {
                if (house.getIsEmpty().equals("1"))
                    ivHouseType.setImageResource(R.mipmap.ico_closed);
            }
            tvHouse.setText(house.getName());
            // For example, a user count of 3 shows as "(3)".
            tvUserNum.setText("(" + house.getUserNum() + ")");

            // Each digit is tested with contains, so one string can switch on several flags. For
            // example, "02" shows ivNonLocal and ivFollowPeople and hides the other three.
            if (!StringUtils.isEmptyString(house.getHouseErrorType())) {
                if (house.getHouseErrorType().contains("0"))//是否是本地人员
                    ivNonLocal.setVisibility(View.VISIBLE);
                else
                    ivNonLocal.setVisibility(View.GONE);

                if (house.getHouseErrorType().contains("1"))//是否有未命名
                    ivUnnamed.setVisibility(View.VISIBLE);
                else
                    ivUnnamed.setVisibility(View.GONE);

                if (house.getHouseErrorType().contains("2"))//是否有跟随人员
                    ivFollowPeople.setVisibility(View.VISIBLE);
                else
                    ivFollowPeople.setVisibility(View.GONE);

                if (house.getHouseErrorType().contains("3"))//是否有空巢老人
                    ivEmptyNester.setVisibility(View.VISIBLE);
                else
                    ivEmptyNester.setVisibility(View.GONE);

                if (house.getHouseErrorType().contains("4"))//是否有儿童
                    ivChild.setVisibility(View.VISIBLE);
                else
                    ivChild.setVisibility(View.GONE);
            }

            // A fresh TagAdapter is built on every bind over the holder's tags list. getView
            // inflates tv_tag_select for each tag and sets its text from tags at that position.
            TagAdapter tagAdapter = new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.tv_tag_select, null);
                    // The tag is inflated with no parent, so its root gets no layout params from
                    // the layout. Wrap-content margin params are set so the flow layout can
                    // measure and space each tag.
                    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    TextView tv = ((TextView) view.findViewById(R.id.tv_tag_name));
                    tv.setText(tags.get(position));
                    return view;
                }
            };
            // The adapter is attached before tags is filled. The notifyDataChanged calls below
            // make the layout redraw with the new contents.
            tagFlowLayout.setAdapter(tagAdapter);

            // Both branches clear tags first, so labels from a house bound earlier into this
            // holder never linger. StringUtils.splitToList turns the label string into the
            // separate tag entries.
            if (!StringUtils.isEmptyString(house.getLabel())) {
                tags.clear();
                tags.addAll(StringUtils.splitToList(house.getLabel()));
                tagAdapter.notifyDataChanged();
            } else {
                tags.clear();
                tagAdapter.notifyDataChanged();
            }

            // The checked state is set in both branches because the box is reused across rows. It
            // is true when selectAll is on or when this house's id is already in selectedIds.
            if (selectAll || selectedIds.contains(house.getId()))//编辑管理开启，全部选定
                checkBox.setChecked(true);
            else
                checkBox.setChecked(false);

            // A CheckBox toggles before its click listener runs, so isChecked here is the state
            // after the click. The id is added or removed to match that state.
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        if (!selectedIds.contains(house.getId()))
                            selectedIds.add(house.getId());
                    } else {
                        if (selectedIds.contains(house.getId()))
                            selectedIds.remove(house.getId());
                    }
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    public void setSelectAll(boolean isSelectAll) {
        // This changes what the boxes show on rebind, and fills or empties selectedIds to match.
        this.selectAll = isSelectAll;
        // Clearing first means a select-all rebuilds the list from houses and discards earlier
        // single picks. A deselect leaves the list empty.
        selectedIds.clear();
        if (isSelectAll) {
            for (HouseBean house : houses) {
                // The contains check adds a repeated id only once. For example, two houses with id
                // "7" give one "7" entry.
                if (!selectedIds.contains(house.getId()))
                    selectedIds.add(house.getId());
            }
        }
        // Every visible row rebinds, so its box picks up the new selectAll value.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Callers see later changes, and anything they add or
     * remove alters which boxes bindHouse checks.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public void setEditMode(boolean editMode) {
        // The notify call rebinds all visible rows so each check box is shown or hidden at once.
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
