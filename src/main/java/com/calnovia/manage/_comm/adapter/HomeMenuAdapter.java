/*
 * Drives a RecyclerView home screen made of three fixed rows followed by one row per message. Row
 * 0 is a user summary, or an agent summary when the stored user type matches the agent role code;
 * row 1 is the banner, row 2 the menu grid, and each later row a message. Screen data arrives
 * through setters that store it and call notifyDataSetChanged. onBindViewHolder then dispatches on
 * the holder's class and hands each holder its matching piece of data. Taps on the menu grid and
 * on the agent summary go to listeners held by the adapter, which passes them to the holders at
 * bind time.
 */
package com.calnovia.manage._comm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.MerchantBonusPointsActivity;
import com.calnovia.manage._comm.activity.UserMsgActivity;
import com.calnovia.manage._comm.activity.H5ContainerActivity;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.SharedPrefUtils;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.DeviceCountResult;
import com.calnovia.manage._comm.entity.UserCountDLSResult;
import com.calnovia.manage._comm.entity.UserCountResult;
import com.calnovia.manage._comm.entity.bean.BannerBean;
import com.calnovia.manage._comm.entity.bean.HomeMenuBean;
import com.calnovia.manage._comm.entity.bean.SepSystemUserMessage;
import com.calnovia.manage._comm.enums.SystemUserGroupTypeEnum;
import com.calnovia.manage._comm.enums.SystemUserRoleTypeEnum;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.view.MyGridView;
import com.calnovia.manage._comm.view.badgeview.BadgeView;
import com.calnovia.manage._comm.view.badgeview.QBadgeView;
import com.calnovia.manage.user.activity.UncheckUserListActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HomeMenuAdapter extends BaseRecyclerAdapter {

    /**
     * HomeBannerHolder shows only the first banner and uses only that one for taps.
     */
    private List<BannerBean> banners;

    private UserCountResult userCount;

    private UserCountDLSResult userCountDls;

    private DeviceCountResult deviceCount;

    private List<HomeMenuBean> menuItems;

    /**
     * This list also sets the row count: each message adds one row after the three fixed ones.
     */
    private List<SepSystemUserMessage> messages;

    /**
     * Starts at zero, which keeps the menu badge off until setUnreadCount passes a non-zero value.
     */
    private int unreadCount;

    /**
     * Null until setMenuClickListener is called; the adapter hands it to the menu holder each time
     * that row is bound.
     */
    MenuItemClickListener menuClickListener;

    DslItemClickListener dslClickListener;

    /**
     * This setter does not refresh the list, so a new listener reaches the menu holder only at
     * that row's next bind.
     */
    public void setMenuClickListener(MenuItemClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * Keeps the list as given and rebinds every row, not only the menu.
     */
    public void setMenuItems(List<HomeMenuBean> menuItems) {
        this.menuItems = menuItems;
        notifyDataSetChanged();
    }

    /**
     * Changing the message list changes getItemCount, which is why the whole list is refreshed
     * here.
     */
    public void setMessages(List<SepSystemUserMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public HomeMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // The three fixed rows exist even with no data, and messages add to them: null gives 3
        // rows, and 5 messages give 8.
        int count;
        if (messages == null) {
            count = 0;
        } else {
            count = messages.size();
        }
        return 3 + count;
    }

    @Override
    public int getItemViewType(int position) {
        // agents get the DSL summary at the top instead of the user summary
        if (SystemUserRoleTypeEnum.AGENT.getCode().equals(AppPrefs.getUserType())) {
            // These codes must match the cases in onCreateViewHolder: 5 agent summary, 2 banner, 3
            // menu list, 4 message.
            if (position==0){
                return 5;
            }else if (position == 1){
                return 2;
            }else if (position == 2){
                return 3;
            }else {
                return 4;
            }
        }else {
            // Other user types get the user summary, code 1, at the top; rows 1 onward are laid
            // out the same as for agents.
            if (position==0){
                return 1;
            }else if (position == 1){
                return 2;
            }else if (position == 2){
                return 3;
            }else {
                return 4;
            }
        }

    }

    /**
     * Dispatches on the holder's class rather than on position, so each holder type receives only
     * its own data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof HomeUserHolder) {
            HomeUserHolder userHolder = (HomeUserHolder) holder;
            // With no user counts yet, the row is not bound and keeps whatever it was inflated or
            // last bound with.
            if (userCount != null) {
                userHolder.bindData(userCount);
            }
        } else if (holder instanceof HomeBannerHolder) {
            HomeBannerHolder bannerHolder = (HomeBannerHolder) holder;
            if (banners != null) {
                bannerHolder.bindBanners(banners);
            }
        } else if (holder instanceof HomeMenuHolder) {
            HomeMenuHolder menuHolder = (HomeMenuHolder) holder;
            if (menuItems != null) {
                // The badge is refreshed only inside this branch, so the unread count has no
                // effect until menuItems is set.
                menuHolder.bindMenu(menuItems, unreadCount);
                // The holder reads this listener only when a grid item is tapped, so setting it
                // after bindMenu still covers the new grid.
                menuHolder.setClickListener(menuClickListener);
            }
        } else if (holder instanceof HomeMsgListHolder) {
            HomeMsgListHolder msgLHolder = (HomeMsgListHolder) holder;
            // Messages come after the three fixed rows, so position 3 maps to index 0 and position
            // 7 to index 4.
            SepSystemUserMessage message = messages.get(position - 3);
            if (messages != null) {
                msgLHolder.bindMessage(message);
            }
            msgLHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else if (holder instanceof HomeDSLHolder){
            HomeDSLHolder dslHolder = (HomeDSLHolder) holder;
            // No null checks here; bindData checks each argument itself and leaves the matching
            // views unchanged when one is null.
            dslHolder.bindData(userCountDls,deviceCount);
            dslHolder.setListener(dslClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The view type from getItemViewType picks the layout and holder class; each layout is
        // inflated against the parent without attaching, because RecyclerView adds the view
        // itself.
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(context).inflate(R.layout.hmsa_home_user_info, parent, false);
                return new HomeUserHolder(itemView);
            case 2:
                itemView = LayoutInflater.from(context).inflate(R.layout.hmsa_home_banner_item, parent, false);
                // The banner holder keeps the context to load its image and to start
                // H5ContainerActivity.
                return new HomeBannerHolder(itemView, context);
            case 3:
                itemView = LayoutInflater.from(context).inflate(R.layout.hmsa_home_menu_list, parent, false);
                return new HomeMenuHolder(itemView);
            case 4:
                itemView = LayoutInflater.from(context).inflate(R.layout.hmsa_home_msg_list_item, parent, false);
                return new HomeMsgListHolder(itemView);
            case 5:
                itemView = LayoutInflater.from(context).inflate(R.layout.dls_home_info_item, parent, false);
                return new HomeDSLHolder(itemView);
            default:
                break;
        }
        Log.d("error", "is null");
        return null;
    }

    /**
     * Top row for non-agent users: user counts, a button to the unchecked-user list, and a
     * property fee entry that may be hidden.
     */
    static class HomeUserHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_all_user_count)
        TextView tvAllUserCount;
        @Bind(R.id.tv_audited_user_count)
        TextView tvAuditedCount;
        @Bind(R.id.tv_added_today_user_count)
        TextView tvAddedTodayCount;
        @Bind(R.id.tv_added_yesterday_user_count)
        TextView tvAddedYesterdayCount;
        @Bind(R.id.btn_2_check)
        Button btn2Check;
        @Bind(R.id.lay_property_fee)
        LinearLayout lay_property_fee;
        @Bind(R.id.tv_property_fee)
        TextView tv_property_fee;

        public HomeUserHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the HomeUserHolder view binder; the fields are null
            // until this call.
            ButterKnife.bind(this, itemView);
        }

        private void bindData(UserCountResult entity) {

            // The property fee entry is shown for every stored groupType other than the BUILDING
            // type, and hidden for BUILDING.
            if (!SystemUserGroupTypeEnum.BUILDING.getType().equals(
                    SharedPrefUtils.getDefaultString(AppConfig.getApp(), "groupType", ""))) {
                lay_property_fee.setVisibility(View.VISIBLE);
                // Appending an empty string turns the fee into text, so setText treats it as
                // characters rather than as a resource id.
                tv_property_fee.setText(entity.getPropertyFee() + "");
            } else {
                lay_property_fee.setVisibility(View.GONE);
            }

            // The total adds the unauthenticated and authenticated counts, so 12 and 30 show as 42
            // after a fixed label.
            tvAllUserCount.setText("总用户：" + (entity.getUnAuthNum() + entity.getAuthNum()));
            tvAuditedCount.setText(entity.getUnAuthNum() + "");
            tvAddedYesterdayCount.setText(entity.getYAddNum() + "");
            tvAddedTodayCount.setText(entity.getTAddNum() + "");

            // Listeners are set again on every bind and replace the earlier ones on the same
            // views.
            btn2Check.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Opens the unchecked-user list only when SettingFlags.isFlagYHas4() returns
                    // true; otherwise the user sees only a long toast.
                    if (SettingFlags.isFlagYHas4()) {
                        v.getContext().startActivity(new Intent(v.getContext(), UncheckUserListActivity.class));
                    } else {
                        ToastUtils.showLong("你无权查看");
                    }
                }
            });

            lay_property_fee.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    v.getContext().startActivity(new Intent(v.getContext(), MerchantBonusPointsActivity.class));
                }
            });
        }
    }

    /**
     * Banner row: shows the first banner's image with rounded corners, and a tap on it may open
     * that banner's page.
     */
    static class HomeBannerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.comm_index_image_pager)
        ImageView commIndexImagePager;

        private Context context;
        /**
         * Set by bindBanners and read by the click listener when the image is tapped, so the
         * listener created once in the constructor always sees the latest list.
         */
        private List<BannerBean> banners;


        HomeBannerHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);


            commIndexImagePager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Before the first bind, or with an empty list, a tap does nothing.
                    if (banners == null || banners.isEmpty()) {
                        return;
                    }
                    // Only the first banner counts, and any click type other than 1 or 2 makes the
                    // tap do nothing.
                    BannerBean bannerBean = banners.get(0);
                    // click types 1 and 2 open the banner's page in a web view
                    if (bannerBean.getClickType().equals("1") || bannerBean.getClickType().equals("2")) {
                        Intent intent = new Intent(context, H5ContainerActivity.class);
                        intent.putExtra("urlData", banners.get(0).getClickUrl());
                        intent.putExtra("title", banners.get(0).getName());

                        context.startActivity(intent);
                    }

                }
            });

        }

        private void bindBanners(List<BannerBean> banners) {

            this.banners = banners;

            // An empty list loads nothing, so the view keeps whatever image it already showed.
            if (banners.size() > 0) {

                // Converts 8 dp to pixels for the corner radius: a density of 2.75 gives 22 px,
                // and 1.33 gives 10.64, which the cast cuts to 10.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

                RequestOptions options = new RequestOptions().transform(new RoundedCorners(px));
                Glide.with(context).load(banners.get(0).getImage().getOriginalImage()).apply(options).into(commIndexImagePager);

            }
        }
    }

    /**
     * Menu row: a grid of menu entries, an unread badge anchored on viewMsgNum, and an entry that
     * opens the message screen.
     */
    static class HomeMenuHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rlayout_newsList)
        RelativeLayout toNewsLayout;
        @Bind(R.id.gv_menu_list)
        MyGridView gridView;
        @Bind(R.id.view_msg_num)
        View viewMsgNum;

        /**
         * Copied from the adapter on each bind and read inside the grid's item click handler.
         */
        private MenuItemClickListener menuClickListener;
        /**
         * Created at the first non-zero count and reused by later binds of this holder.
         */
        private BadgeView badgeView;

        HomeMenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setClickListener(MenuItemClickListener menuClickListener) {
            this.menuClickListener = menuClickListener;
        }

        private void bindMenu(final List<HomeMenuBean> menuItems, int num) {

            // A non-zero count builds the badge once, anchored at the top-start of viewMsgNum with
            // an offset of 5, and then sets its number.
            if (num != 0) {
                if (badgeView == null) {
                    QBadgeView qBadgeView = new QBadgeView(itemView.getContext());
                    qBadgeView.bindTarget(viewMsgNum);
                    qBadgeView.setBadgeGravity(Gravity.START | Gravity.TOP);
                    qBadgeView.setGravityOffset(5, true);
                    badgeView = qBadgeView;
                }
                badgeView.setBadgeNumber(num);
            } else {
                viewMsgNum.setVisibility(View.INVISIBLE);
                if (badgeView != null) badgeView.hide(true);
            }

            gridView.setFocusable(false);

            // A new grid adapter is built on every bind and captures this call's menuItems, so the
            // grid shows the list passed here; an empty list shows no cells.
            BaseListAdapter gridAdapter = new BaseListAdapter(itemView.getContext()) {
                @Override
                public int getCount() {
                    return menuItems.size();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reuses the recycled cell view when there is one, and inflates a new one only
                    // when there is not.
                    if (convertView == null)
                        convertView = inflater.inflate(R.layout.hmsa_menu_list_item, null);

                    ImageView iconImg = (ImageView) convertView
                            .findViewById(R.id.img_icon);
                    TextView titleText = (TextView) convertView
                            .findViewById(R.id.tv_title);

                    HomeMenuBean homeMenuBean = menuItems.get(position);
                    iconImg.setImageResource(homeMenuBean.getIconRes());
                    titleText.setText(homeMenuBean.getTitle());

                    return convertView;
                }

            };
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps for which ClickUtils.isFastClick() returns true are dropped before they
                    // reach the listener.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    HomeMenuBean homeMenuBean = menuItems.get(position);
                    // The listener receives the item's menu id, not its grid position, so
                    // reordering menuItems does not change what an id refers to.
                    menuClickListener.onMenuItemClick(homeMenuBean.getMenuId());
                }
            });

            // Users whose name starts with this prefix get no news entry. INVISIBLE keeps its
            // space in the layout. Both branches set visibility, so a recycled holder never keeps
            // the state left by an earlier bind.
            if (AppPrefs.getUserName().startsWith("171000")) {
                toNewsLayout.setVisibility(View.INVISIBLE);
            } else {
                toNewsLayout.setVisibility(View.VISIBLE);
                toNewsLayout.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        v.getContext().startActivity(new Intent(v.getContext(), UserMsgActivity.class));
                    }
                });
            }
        }

    }

    /**
     * Message row: shows one message's content and time.
     */
    static class HomeMsgListHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_unread)
        ImageView viewUnread;
        @Bind(R.id.tv_content_info)
        TextView tvContentInfo;
        @Bind(R.id.tv_time)
        TextView tvTime;

        HomeMsgListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindMessage(SepSystemUserMessage message) {

            // The unread marker is hidden for every message, whatever the message's state.
            viewUnread.setVisibility(View.INVISIBLE);
            tvContentInfo.setText(message.getContent());
            // The time is shown exactly as getAddTime returns it, with no formatting here.
            tvTime.setText(message.getAddTime());
        }
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    /**
     * Only non-agent users see this data, because agents get the agent summary in row 0.
     */
    public void setUserCount(UserCountResult userCount) {
        this.userCount = userCount;
        notifyDataSetChanged();
    }

    /**
     * The count reaches the badge only while menu items are set, since onBindViewHolder binds the
     * two together.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        notifyDataSetChanged();
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(int menuId);
    }

    /**
     * Receives 1 when the earnings area of the agent summary is tapped and 2 when the village area
     * is tapped.
     */
    public interface DslItemClickListener{
        void onDslItemClick(int menuId);
    }

    /**
     * Like setMenuClickListener, this takes effect at the agent summary's next bind.
     */
    public void setDslClickListener(DslItemClickListener dslItemClickListener) {
        this.dslClickListener = dslItemClickListener;
    }

    /**
     * The agent counts and the device count are bound together into row 0 for agents.
     */
    public void setUserCountDls(UserCountDLSResult userCountDLSResult) {
        this.userCountDls = userCountDLSResult;
        notifyDataSetChanged();
    }

    public void setDeviceCount(DeviceCountResult deviceCount) {
        this.deviceCount = deviceCount;
        notifyDataSetChanged();
    }

    /**
     * Agent summary at row 0: totals and last-month figures from the agent counts, the device
     * total, and two tappable areas.
     */
    static class HomeDSLHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_app_open_num)
        TextView tv_app_open_num;
        @Bind(R.id.tv_app_user_num)
        TextView tv_app_user_num;
        @Bind(R.id.tv_unapp_open_num)
        TextView tv_unapp_open_num;
        @Bind(R.id.tv_card_open_num)
        TextView tv_card_open_num;
        @Bind(R.id.tv_xcx_open_num)
        TextView tv_xcx_open_num;
        @Bind(R.id.tv_face_open_num)
        TextView tv_face_open_num;
        @Bind(R.id.tv_yesterday_add)
        TextView tv_yesterday_add;
        @Bind(R.id.tv_l_app_open_num)
        TextView tv_l_app_open_num;
        @Bind(R.id.tv_l_card_open_num)
        TextView tv_l_card_open_num;
        @Bind(R.id.tv_l_xcx_open_num)
        TextView tv_l_xcx_open_num;
        @Bind(R.id.tv_l_face_open_num)
        TextView tv_l_face_open_num;
        @Bind(R.id.tv_device_num)
        TextView tv_device_num;
        @Bind(R.id.tv_device_off_num)
        TextView tv_device_off_num;
        @Bind(R.id.rlay_village)
        RelativeLayout rlay_village;
        @Bind(R.id.rlay_earning)
        RelativeLayout rlay_earning;

        /**
         * Copied from the adapter on each bind and read when one of the areas is tapped.
         */
        private DslItemClickListener listener;

        public void setListener(DslItemClickListener listener) {
            this.listener = listener;
        }

        public HomeDSLHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(UserCountDLSResult userCountDLSResult, DeviceCountResult deviceCount) {
            // Each argument is checked on its own, so the counts can show before the device total
            // arrives, or the other way round.
            if (userCountDLSResult!=null){
                tv_app_open_num.setText("" + userCountDLSResult.getAppOpen().getNum());
                tv_app_user_num.setText("" + userCountDLSResult.getAppUser().getNum());
                // tv_unapp_open_num shows last month's income after a fixed label, and
                // tv_yesterday_add below shows the last-month village count, also after a label.
                tv_unapp_open_num.setText("上月预估收益:" + userCountDLSResult.getLastMonthIncome().getNum());
                tv_card_open_num.setText("" + userCountDLSResult.getTotalOpen().getCardNum());
                tv_xcx_open_num.setText("" + userCountDLSResult.getTotalOpen().getXcxNum());
                tv_face_open_num.setText("" + userCountDLSResult.getTotalOpen().getFaceNum());
                tv_yesterday_add.setText("总代理小区数:" +  userCountDLSResult.getLastMonth().getVillageNum());
                // The tv_l_ fields take their values from getLastMonth, while the unprefixed card,
                // xcx and face fields take theirs from getTotalOpen.
                tv_l_app_open_num.setText("" + userCountDLSResult.getLastMonth().getAppNum());
                tv_l_card_open_num.setText("" + userCountDLSResult.getLastMonth().getCardNum());
                tv_l_xcx_open_num.setText("" +  userCountDLSResult.getLastMonth().getXcxNum());
                tv_l_face_open_num.setText("" +  userCountDLSResult.getLastMonth().getFaceNum());
            }
            if (deviceCount!=null){
                tv_device_num.setText(deviceCount.getDeviceNum() + "");
            }

            // The codes 1 and 2 tell the listener which area was tapped; both listeners are
            // replaced on every bind.
            rlay_earning.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    listener.onDslItemClick(1);
                }
            });
            rlay_village.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    listener.onDslItemClick(2);
                }
            });

        }
    }

}
