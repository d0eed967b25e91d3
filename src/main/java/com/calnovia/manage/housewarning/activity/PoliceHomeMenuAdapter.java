/*
 * Drives the police home screen list: position 0 is a banner pager, position 1 is a menu block
 * with warning counters and a grid of shortcuts, and each later position shows one message.
 * Callers push data through the four setters, which store it and refresh only the rows it affects;
 * onBindViewHolder reads those stored fields. getItemViewType maps a position to a type number
 * that onCreateViewHolder uses to pick layout and holder. Message taps may mark the message read,
 * may switch the village, then open a screen; grid taps open screens chosen by menu type and
 * stored user type.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.SettingActivity;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.entity.bean.BannerBean;
import com.calnovia.manage._comm.entity.bean.HomeMenuBean;
import com.calnovia.manage._comm.entity.bean.HwCountBean;
import com.calnovia.manage._comm.entity.bean.MyMessageBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ImageBannerHelper;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.MyGridView;
import com.calnovia.manage._comm.widget.CommIndexImagePager;
import com.calnovia.manage.card.activity.SetCardListActivity;
import com.calnovia.manage.construct.activity.BoltManageActivity;
import com.calnovia.manage.construct.activity.DoorDeviceManageActivity;
import com.calnovia.manage.device.activity.LogManageActivity;
import com.calnovia.manage.device.activity.OpenDoorActivity;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;
import com.calnovia.manage.device.activity.OpenDoorRecordDetailActivity;
import com.calnovia.manage.exception.activity.FaceRecordDetailActivity;
import com.calnovia.manage.forms.activity.FormCentreActivity;
import com.calnovia.manage.house.activity.NewHouseManageActivity;
import com.calnovia.manage.police.activity.FollowUserActivity;
import com.calnovia.manage.police.activity.PoliceLoginLogActivity;
import com.calnovia.manage.police.activity.PoliceStationFormsActivity;
import com.calnovia.manage.police.activity.UserAreaFormsActivity;
import com.calnovia.manage.police.activity.UserPoliceFormsActivity;
import com.calnovia.manage.property.activity.PropertyManageActivity;
import com.calnovia.manage.user.activity.AddUserNameActivity;
import com.calnovia.manage.user.activity.AuthInfoActivity;
import com.calnovia.manage.user.activity.NewUserManagerActivity;
import com.calnovia.manage.visitor.activity.VisitorChooseActivity;

import java.util.List;

/**
 * The context used by the inflaters and click handlers below is not declared here but comes from
 * the superclass constructor argument.
 */
public  class PoliceHomeMenuAdapter extends BaseRecyclerAdapter {
    /**
     * Each data field stays null until its setter runs. onBindViewHolder skips a banner or menu
     * row whose data is still null, leaving that row as inflated.
     */
    private List<BannerBean> banners;
    private List<HomeMenuBean> menus;
    private List<MyMessageBean> messages;
    private HwCountBean hwCount;
    /**
     * One request object shared by every message-row click. Each village switch overwrites its
     * label before sending, so it carries only the latest tapped message's village id.
     */
    private StatusRequest managerInfoRequest = new StatusRequest();

    public PoliceHomeMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Two fixed rows, banner and menu, always come first. With null or empty messages the list
        // has 2 rows; with 5 messages it has 7.
        int size = messages == null ? 0 : messages.size();
        return 2 + size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PoliceHomeBannerHolder) {
            PoliceHomeBannerHolder holder1 = (PoliceHomeBannerHolder) holder;
            if (banners != null) {
                holder1.bindBanners(banners);
            }
        } else if (holder instanceof PoliceHomeMenuAdapter.PoliceHomeMenuHolder) {
            PoliceHomeMenuAdapter.PoliceHomeMenuHolder holder1 = (PoliceHomeMenuAdapter.PoliceHomeMenuHolder) holder;
            // The menu row needs both the menu list and the counters. setMenus and setHwCount each
            // refresh row 1, so the row is filled by whichever of the two arrives last.
            if (menus != null&&hwCount!=null) {
                holder1.bindMenu(menus,hwCount);
            }
        } else if (holder instanceof HomeNewsListHolder) {
            HomeNewsListHolder holder1 = (HomeNewsListHolder) holder;
            // Message rows start at position 2, so position 2 reads messages[0] and position 6
            // reads messages[4]. getItemCount keeps the index within the list.
            final MyMessageBean message = messages.get(position - 2);
            holder1.bindMessage(message);
            // The listener is set again on every bind, so the captured message always matches the
            // row's current position after a row is recycled.
            holder1.itemView.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onClick(View view) {
                    // Only unread messages are sent to the server as read. On success
                    // RefreshNotifier is told the messages changed.
                    if (!message.isRead()) {
                        ManageApi.markMessageRead(message.getId(), false, new ResultCallback<CommResult>() {
                            @Override
                            public void onSuccess(BaseResponse<CommResult> response) {
                                RefreshNotifier.notifyMessageChanged(true);
                            }
                        });
                    }
                    // A message whose village id is non-empty and differs from the stored one
                    // switches the session to that village. The call is asynchronous, so the
                    // screen chosen below opens without waiting for the switch.
                    if(!TextUtils.isEmpty(message.getVillageId())&&!message.getVillageId().equals( AppPrefs.getVillageId())){
                        managerInfoRequest.setLabel(message.getVillageId());
                        ManageApi.updateHouseUser(managerInfoRequest, new ResultCallback<ManagerInfoResult>() {
                            @Override
                            public void onSuccess(BaseResponse<ManagerInfoResult> response) {
                                // Builds the saved village from the id, name and type in the
                                // response rather than from the message, then asks the home screen
                                // to refresh and closes any open SettingActivity.
                                SessionManager.getInstance().saveVillage(new VillageListBean(response.getData().getVillageId(), response.getData().getVillageName(),response.getData().getVillageType()));
                                RefreshNotifier.notifyHomeChanged(true);
                                AppManager.getInstance().finishActivity(SettingActivity.class);
                            }

                            @Override
                            public void onError(Throwable e, String msg) {
                                super.onError(e, msg);
                            }
                        });

                    }
                    // Chooses one destination by the first non-empty id, in this order: fault id,
                    // face record id, open record id. A message with none of these opens the
                    // general house warning list. The fault screen also receives fromPushMsg and
                    // checkIsShow set to true.
                    if(!TextUtils.isEmpty(message.getSysFaultId())){
                        Intent intent = new Intent(context ,WarningHandleDetail.class);
                        intent.putExtra("sysFaultId", message.getSysFaultId());
                        intent.putExtra("fromPushMsg",true);
                        intent.putExtra("checkIsShow",true);
                        context.startActivity(intent);
                    }else if(!TextUtils.isEmpty(message.getFaceRecordId())){
                        Intent intent = new Intent(context, FaceRecordDetailActivity.class);
                        intent.putExtra("id", message.getFaceRecordId());
                        context.startActivity(intent);

                    }else if(!TextUtils.isEmpty(message.getOpenRecordId())){
                        Intent intent = new Intent(context, OpenDoorRecordDetailActivity.class);
                        intent.putExtra("id", message.getOpenRecordId());
                        context.startActivity(intent);

                    }else {
                        Intent intent = new Intent(context, HouseWarningManageActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
        }
    }

    /**
     * Inflating with the parent but attachToRoot false gives the row the parent's layout params
     * while leaving attachment to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // The braces scope this case's view variable, so case 2 can declare another variable
            // with the same name in the same switch body.
            case 1: {
                //主页面头部广告位
                View view = LayoutInflater.from(context).inflate(R.layout.item_main_new_banner, parent, false);
                viewHolder = new PoliceHomeBannerHolder(view);
                break;
            }
            case 2:
                //菜单（多功能）
                View view = LayoutInflater.from(context).inflate(R.layout.item_police_menu_home, parent, false);
                viewHolder = new PoliceHomeMenuHolder(view);
                break;
            case 3:
                //最新情况
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_home_news_list, parent, false);
                viewHolder = new HomeNewsListHolder(view1);
                break;
            // getItemViewType only returns 1, 2 or 3, so this branch and its null holder are not
            // reached by this adapter's own types.
            default:
                Log.d("error", "is null");
                break;

        }
        return viewHolder;
    }
    /**
     * Only row 0 holds banners, so only that row is refreshed.
     */
    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
        this.notifyItemChanged(0);
    }

    /**
     * A new message list changes the item count, so the whole list is refreshed rather than one
     * row.
     */
    public void setMessages(List<MyMessageBean> messages) {
        this.messages = messages;
        this.notifyDataSetChanged();
    }

    /**
     * Refreshes row 1; it stays unfilled until setHwCount has also supplied counters.
     */
    public void setMenus(List<HomeMenuBean> menus) {
        this.menus = menus;
        this.notifyItemChanged(1);
    }
    /**
     * Refreshes row 1 for the same reason as setMenus, since bindMenu needs both values.
     */
    public void setHwCount(HwCountBean hwCount) {
        this.hwCount = hwCount;
        this.notifyItemChanged(1);
    }

    /**
     * Position 0 gives type 1 (banner), position 1 gives type 2 (menu), and any later position
     * gives type 3 (message). onCreateViewHolder switches on these same numbers, so both methods
     * must change together.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 3;
        if (position == 0) {
            type = 1;
        } else if (position == 1) {
            type = 2;
        }

        return type;
    }
    /**
     * Its pager field is filled by ButterKnife.bind in the constructor, which must happen before
     * bindBanners runs.
     */
    public class PoliceHomeBannerHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.comm_index_image_pager)
        CommIndexImagePager commIndexImagePager;

        public PoliceHomeBannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hands the banner list and pager to the shared ImageBannerHelper. This runs again each
         * time row 0 is rebound, for example after setBanners.
         */
        private void bindBanners(List<BannerBean> banners) {
            ImageBannerHelper.getInstance().showBanners(commIndexImagePager, banners);
        }
    }

    public class PoliceHomeMenuHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_num_one)
        TextView tvNumOne;
        @Bind(R.id.tv_title_one)
        TextView tvTitleOne;
        @Bind(R.id.tv_num_two)
        TextView tvNumTwo;
        @Bind(R.id.tv_title_two)
        TextView tvTitleTwo;
        @Bind(R.id.tv_num_three)
        TextView tvNumThree;
        @Bind(R.id.tv_title_three)
        TextView tvTitleThree;
        @Bind(R.id.tv_num_four)
        TextView tvNumFour;
        @Bind(R.id.tv_title_four)
        TextView tvTitleFour;
        @Bind(R.id.layout_num_four)
        LinearLayout layoutNumFour;
        @Bind(R.id.to_house_warning)
        LinearLayout toHouseWarning;
        @Bind(R.id.grid_view)
        MyGridView gridView;
        @Bind(R.id.iv_more)
        ImageView ivMore;
        @Bind(R.id.to_news_layout)
        RelativeLayout toNewsLayout;
        @Bind(R.id.hw_layout)
        RelativeLayout hwLayout;

        public PoliceHomeMenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindMenu(final List<HomeMenuBean> menus, HwCountBean hwCount) {
            // The counter block is shown only for user types g and h and hidden for every other
            // type, so the counter texts set below only show for those two.
            if(AppPrefs.getUserType().equals("g")||AppPrefs.getUserType().equals("h")){
                hwLayout.setVisibility(View.VISIBLE);
            }else {
                hwLayout.setVisibility(View.GONE);
            }
            toHouseWarning.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the counter block opens the house warning list, the same screen used
                    // for messages without a record id.
                    Intent intent = new Intent(context,HouseWarningManageActivity.class);
                    context.startActivity(intent);

                }
            });
            toNewsLayout.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Type g fills three counters and hides the fourth slot; type h shows and fills all
            // four. Counts pass through String.valueOf because setText with a raw int would be
            // read as a string resource id.
            if(AppPrefs.getUserType().equals("g")){
                layoutNumFour.setVisibility(View.GONE);
                tvTitleOne.setText("已审核");
                tvNumOne.setText(String.valueOf(hwCount.getChecked()));
                tvTitleTwo.setText("待核查");
                tvNumTwo.setText(String.valueOf(hwCount.getUnchecked()));
                tvTitleThree.setText("核查超时");
                tvNumThree.setText(String.valueOf(hwCount.getTimeout()));
            }else if(AppPrefs.getUserType().equals("h")){
                layoutNumFour.setVisibility(View.VISIBLE);
                tvTitleOne.setText("待核查");
                tvNumOne.setText(String.valueOf(hwCount.getPending()));
                tvTitleTwo.setText("核查超时");
                tvNumTwo.setText(String.valueOf(hwCount.getTimeout()));
                tvTitleThree.setText("物业待处理");
                tvNumThree.setText(String.valueOf(hwCount.getPropertyPending()));
                tvTitleFour.setText("物业处理超时");
                tvNumFour.setText(String.valueOf(hwCount.getPropertyTimeout()));
            }
            // 九宫格
            gridView.setFocusable(false);
            // A new grid adapter is built on every bind, capturing the menus list passed in. A
            // list replaced through setMenus therefore shows on the next bind of row 1.
            gridView.setAdapter(new BaseListAdapter(itemView.getContext()) {
                @Override
                public int getCount() {
                    return menus.size();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reuses the recycled cell when the grid offers one; otherwise a new cell is
                    // inflated without a parent.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_home_menu, null);
                    }

                    ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

                    HomeMenuBean item = menus.get(position);

                    ivIcon.setImageResource(item.getIconRes());
                    tvTitle.setText(item.getLabel());

                    return convertView;
                }
            });
            // Routes a tap by the tapped menu's type number. Types with no case, for example 8 or
            // 13 to 15, do nothing.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomeMenuBean menu = menus.get(position);
                    switch (menu.getType()) {
                        case 1:  //查房
                            view.getContext().startActivity(new Intent(view.getContext(), NewHouseManageActivity.class));
                            break;
                        case 2:  //人员
                            // For this entry the screen depends on the user type. Type 8 opens the
                            // follow list directly. Types 9 and 7 open a forms screen when no
                            // police code is stored, and otherwise the follow list with the stored
                            // code and name. Any other type opens the general user manager.
                            if (AppPrefs.getUserType().equals("8")) {
                                Intent intent = new Intent(view.getContext(), FollowUserActivity.class);
                                view.getContext().startActivity(intent);
                            }else   if (AppPrefs.getUserType().equals("9")) {
                                if (StringUtils.isEmptyString(AppPrefs.getPoliceCode())) {
                                    Intent intent = new Intent(view.getContext(), UserPoliceFormsActivity.class);
                                    view.getContext().startActivity(intent);
                                } else {
                                    Intent  intent = new Intent(view.getContext(), FollowUserActivity.class);
                                    intent.putExtra("code",AppPrefs.getPoliceCode());
                                    intent.putExtra("name",AppPrefs.getPoliceName());
                                    view.getContext().startActivity(intent);
                                }

                            } else if (AppPrefs.getUserType().equals("7")) {
                                if (StringUtils.isEmptyString(AppPrefs.getPoliceCode())) {
                                    Intent intent = new Intent(view.getContext(), UserAreaFormsActivity.class);
                                    view.getContext().startActivity(intent);
                                } else {
                                    Intent  intent = new Intent(view.getContext(), FollowUserActivity.class);
                                    intent.putExtra("code",AppPrefs.getPoliceCode());
                                    intent.putExtra("name",AppPrefs.getPoliceName());
                                    view.getContext().startActivity(intent);
                                }
                            } else {
                                view.getContext().startActivity(new Intent(view.getContext(), NewUserManagerActivity.class));
                            }

                            break;
                        case 3:  //物业
                            view.getContext().startActivity(new Intent(view.getContext(), PropertyManageActivity.class));
                            break;
                        case 4:  //开门记录
                            // Types g and h get the open-door record list; all other types get the
                            // log manager.
                            if (AppPrefs.getUserType().equals("g")||AppPrefs.getUserType().equals("h")) {
                                view.getContext().startActivity(new Intent(view.getContext(), OpenDoorRecordActivity.class ));
                            } else {
                                view.getContext().startActivity(new Intent(view.getContext(), LogManageActivity.class));
                            }

                            break;
                        case 5:  //报表
                            // Types 9 and 7 open the station forms, type 8 the login log, and
                            // every other type the form centre.
                            if (AppPrefs.getUserType().equals("9")||AppPrefs.getUserType().equals("7")) {
                                view.getContext().startActivity(new Intent(view.getContext(), PoliceStationFormsActivity.class));
                            } else if (AppPrefs.getUserType().equals("8")) {
                                view.getContext().startActivity(new Intent(view.getContext(), PoliceLoginLogActivity.class));
                            } else {
                                view.getContext().startActivity(new Intent(view.getContext(), FormCentreActivity.class));
                            }

                            break;
                        // Types 6 and 7 only show a toast and open no screen.
                        case 6:

                            ToastUtils.showLong("功能正在完善中…");
                            break;
                        case 7:
                            ToastUtils.showLong("功能正在完善中…");
                            break;
                        case 9:  //门禁
                            view.getContext().startActivity(new Intent(view.getContext(), VisitorChooseActivity.class));
                            break;
                        case 10://远程开门
                            view.getContext().startActivity(new Intent(view.getContext(), OpenDoorActivity.class));
                            break;
                        case 11://临时卡
                            view.getContext().startActivity(new Intent(view.getContext(), SetCardListActivity.class));
                            break;
                        case 12: //新增住户
                            // The settings flag chooses between two add-resident screens, and both
                            // receive addType "2".
                            if(SettingFlags.isHomeMenuTypeOne()){
                                Intent intent = new Intent(view.getContext(), AuthInfoActivity.class);
                                intent.putExtra("addType","2");
                                view.getContext().startActivity(intent);
                            }else {
                                Intent intent = new Intent(view.getContext(), AddUserNameActivity.class);
                                intent.putExtra("addType","2");
                                view.getContext().startActivity(intent);
                            }

                            break;
                        case 16://安排人员
                            view.getContext().startActivity(new Intent(view.getContext(), DeploymentPersonnelManageActivity.class));
                            break;
                        case 17://长时间未开门
                            view.getContext().startActivity(new Intent(view.getContext(), LongNoOpenActivity.class));
                            break;
                        case 18://门禁设备管理
                            view.getContext().startActivity(new Intent(view.getContext(), DoorDeviceManageActivity.class));
                            break;
                        case 19://门锁管理
                            view.getContext().startActivity(new Intent(view.getContext(), BoltManageActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });
            // This listener is set after the one given to toNewsLayout earlier in this method. A
            // view keeps a single click listener, so this one, which opens MyMessageActivity, is
            // what runs on tap.
            toNewsLayout.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, MyMessageActivity.class));
                }
            });
        }
    }

    /**
     * Holds one message row. ButterKnife.bind in the constructor fills both text views before
     * bindMessage is called.
     */
    public  class HomeNewsListHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_content_info)
        TextView tvContentInfo;
        @Bind(R.id.tv_time)
        TextView tvTime;

        public HomeNewsListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the content, or the title when the content is empty.
         */
        void bindMessage(MyMessageBean message) {
            if(!TextUtils.isEmpty(message.getContent())){
                tvContentInfo.setText(message.getContent());
            }else {
                tvContentInfo.setText(message.getTitle());

            }
            // The time view is hidden when the time is empty and made visible again otherwise. The
            // explicit VISIBLE matters because a recycled row keeps the visibility from its
            // previous message.
            if(!TextUtils.isEmpty(message.getTime())){
                tvTime.setText(message.getTime());
                tvTime.setVisibility(View.VISIBLE);
            }else {
                tvTime.setVisibility(View.GONE);
            }

        }


    }
}
