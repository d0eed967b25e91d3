/*
 * Shows one house's detail screen: its address, members, events, tags, attention markers and
 * recent exception flags, plus actions to whitelist, freeze, retag and issue tasks. onCreate binds
 * views, registers with EventBus and reads the house id from the intent before loadData fires two
 * requests: the detail request fills the member and event lists and calls renderDetail, which
 * rebuilds adapters, listeners and visibility from houseDetail, while the error-log request
 * toggles the three flag labels on its own. Whitelist and freeze actions go through
 * submitHouseSetting, whose success reloads everything, and the three EventBus subscribers reload
 * when their flag is set. Much of what is shown depends on whether AppPrefs reports user type "h"
 * or "g".
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshEvent4;
import com.calnovia.manage._comm.event.ReloadEvent;
import com.calnovia.manage._comm.event.RefreshEvent5;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.HouseExceptionTagResult;
import com.calnovia.manage._comm.entity.result.HwHouseDetailResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage._comm.widget.ChooseReasonDialog;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.house.activity.ChooseHouseTypeActivity;
import com.calnovia.manage.house.activity.HouseTagActivity;
import com.calnovia.manage.house.activity.IssueTaskActivity;
import com.calnovia.manage.housewarning.adapter.HouseEventAdapter;
import com.calnovia.manage.housewarning.adapter.HouseMemberAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HwHouseDetailActivity extends BaseActivity {

    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.house_member_recycler_view)
    RecyclerView houseMemberRecyclerView;
    @Bind(R.id.btn_add_house_event)
    Button btnAddHouseEvent;
    @Bind(R.id.house_event_recycler_view)
    RecyclerView houseEventRecyclerView;
    @Bind(R.id.btn_remove_from_whitelist)
    Button btnRemoveFromWhitelist;
    @Bind(R.id.btn_freeze)
    Button btnFreeze;
    @Bind(R.id.expand_house_member)
    RelativeLayout expandHouseMember;
    @Bind(R.id.expand_house_event)
    RelativeLayout expandHouseEvent;
    @Bind(R.id.expand_normal_record)
    RelativeLayout expandNormalRecord;
    @Bind(R.id.iv_expand_member)
    ImageView ivExpandMember;
    @Bind(R.id.iv_expand_event)
    ImageView ivExpandEvent;
    @Bind(R.id.iv_expand_record)
    ImageView ivExpandRecord;
    @Bind(R.id.tv_member_title)
    TextView tvMemberTitle;
    @Bind(R.id.tv_event_title)
    TextView tvEventTitle;
    @Bind(R.id.tv_member_num)
    TextView tvMemberNum;
    @Bind(R.id.tv_event_num)
    TextView tvEventNum;
    @Bind(R.id.iv_tag_kmpf)
    TextView ivTagKmpf;
    @Bind(R.id.iv_tag_ycdl)
    TextView ivTagYcdl;
    @Bind(R.id.iv_tag_zfyc)
    TextView ivTagZfyc;
    @Bind(R.id.view_edit_tag)
    View viewEditTag;
    /**
     * Shared by the whitelist-remove and unfreeze confirmations; created on first use and reused,
     * with its listener replaced on each click so confirming runs the action for the button last
     * pressed.
     */
    private CommWarmPromptDialog promptDialog;
    /**
     * Likewise shared by the whitelist-validity and freeze-reason pickers, with the option list
     * and listener reset each time it is opened.
     */
    private ChooseReasonDialog reasonDialog;
    private int memberExpandState; //0未展开，1展开
    private int eventExpandState; //0展开，1未展开
    @Bind(R.id.btn_issue_task)
    Button btnIssueTask;
    /**
     * Read from the intent in onCreate and used as the key for both fetch requests,
     * submitHouseSetting and the add-event, record and issue-task screens.
     */
    private String houseId;
    private String houseName;
    private String sysFaultId;
    /**
     * Refilled in place on each successful detail fetch (cleared, then added to), so the same list
     * objects persist across reloads; the event click handler indexes houseEventList by adapter
     * position.
     */
    private List<HwHouseDetailResult.HouseUserBean> houseMemberList = new ArrayList<>();
    private List<HwHouseDetailResult.HouseEventBean> houseEventList = new ArrayList<>();
    private HouseMemberAdapter houseMemberAdapter;
    private HouseEventAdapter houseEventAdapter;
    private String whitelistValidity;
    private String freezeReason;
    /**
     * Latest house record from the detail fetch; renderDetail dereferences it directly, so
     * renderDetail is only called from the detail onSuccess after this is set.
     */
    private HwHouseDetailResult.HouseBean houseDetail;
    /**
     * Holds the split label values, or a single placeholder entry when the label is empty;
     * noTagFlag records which case applies so the tag views can style the placeholder differently.
     */
    private List<String> houseTagList = new ArrayList<>();
    private TagAdapter tagAdapter;
    private boolean noTagFlag;
    @Bind(R.id.iv_edit_tag)
    ImageView ivEditTag;
    private HouseExceptionTagResult exceptionTagResult;
    @Bind(R.id.tv_house_type)
    TextView tvHouseType;
    @Bind(R.id.layout_house_tag)
    TagFlowLayout layoutHouseTag;
    @Bind(R.id.tv_follow_people)
    TextView tvFollowPeople;
    @Bind(R.id.tv_empty_nester)
    TextView tvEmptyNester;
    @Bind(R.id.tv_child)
    TextView tvChild;
    @Bind(R.id.tv_unnamed)
    TextView tvUnnamed;
    @Bind(R.id.tv_non_local)
    TextView tvNonLocal;
    @Bind(R.id.layout_house_tag_title)
    RelativeLayout layoutHouseTagTitle;
    @Bind(R.id.layout_attention_title)
    RelativeLayout layoutAttentionTitle;
    @Bind(R.id.layout_attention_type)
    LinearLayout layoutAttentionType;

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and the fields must be bound
     * and the intent extras read before loadData, because its callbacks use houseId and the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitleBar(R.drawable.back_icon, "", "");
        sysFaultId = getIntent().getStringExtra("sysFaultId");
        houseId = getIntent().getStringExtra("houseId");
        houseName = getIntent().getStringExtra("houseName");
        loadData();
    }

    /**
     * Unregisters to match the register in onCreate, so events stop reaching this activity once it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each of the three subscribers reloads only when its event's flag is true; a false flag is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(ReloadEvent tag) {
        if (tag.isReload()) {
            loadData();
        }
    }

    /**
     * Rebuilds the whole screen from houseDetail and the two lists on every successful fetch: new
     * layout managers and adapters, all click listeners, and every visibility and label. Because
     * it runs again on each reload, its steps set state outright rather than assuming defaults;
     * for example member expansion is recomputed from the list size.
     */
    private void renderDetail() {
        tvAddress.setText(houseName);
        //成员
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        houseMemberRecyclerView.setLayoutManager(linearLayoutManager);
        // The guard keeps reloads from stacking a second divider, since the decoration stays on
        // the view across renderDetail calls while the adapter is replaced.
        if (houseMemberRecyclerView.getItemDecorationCount() == 0) {
            houseMemberRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        houseMemberAdapter = new HouseMemberAdapter(this, houseMemberList);
        houseMemberRecyclerView.setAdapter(houseMemberAdapter);
        //事件
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        houseEventRecyclerView.setLayoutManager(linearLayoutManager1);
        if (houseEventRecyclerView.getItemDecorationCount() == 0) {
            houseEventRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        houseEventAdapter = new HouseEventAdapter(this, houseEventList);
        houseEventAdapter.setItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view) {
                // Looks up the clicked event by the holder's adapter position in houseEventList,
                // so the list must stay in the order the adapter displays; it passes the event's
                // own house id rather than houseId.
                HwHouseDetailResult.HouseEventBean eventBean = houseEventList.get(holder.getAdapterPosition());
                Intent intent = new Intent(HwHouseDetailActivity.this, HouseEventDetailActivity.class);
                intent.putExtra("id", eventBean.getId());
                intent.putExtra("eventName", eventBean.getEventName());
                intent.putExtra("houseId", eventBean.getHouseId());
                startActivity(intent);
            }
        });
        houseEventRecyclerView.setAdapter(houseEventAdapter);
        // Starts hidden; the member-count logic further down decides the real initial state.
        houseMemberRecyclerView.setVisibility(View.GONE);

        btnAddHouseEvent.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(HwHouseDetailActivity.this, HwAddHouseEventActivity.class);
                intent.putExtra("houseId", houseId);
                startActivity(intent);
            }
        });

        btnRemoveFromWhitelist.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The same button toggles: for a whitelisted house it asks for confirmation and
                // sends status "6" with empty lifecycle and reason; otherwise it offers 1, 3 or 6
                // months and sends status "1" with the chosen id as lifecycle.
                if (houseDetail != null && houseDetail.isWhite()) { //显示提示弹框 是否移除白名单
                    if (promptDialog == null) {
                        promptDialog = new CommWarmPromptDialog(HwHouseDetailActivity.this);
                    }
                    promptDialog.showWithBackground(R.drawable.warm_prompt, "是否把该事件移除白名单", "取消", "确认");
                    promptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View dialogView, View view, int position) {
                            // Position 0 is the cancel button; any other position confirms.
                            if (position == 0) {
                                promptDialog.dismiss();
                            } else {
                                promptDialog.dismiss();

                                //移除白名单
                                submitHouseSetting("6", "", "");
                            }
                        }
                    });
                    promptDialog.show();
                } else { //弹出白名单选择弹框
                    List<MultiItemEntity> reasonList = new ArrayList<>();
                    reasonList.add(new MultiItemEntity("1", "1个月"));
                    reasonList.add(new MultiItemEntity("3", "3个月"));
                    reasonList.add(new MultiItemEntity("6", "6个月"));

                    if (reasonDialog == null) {
                        reasonDialog = new ChooseReasonDialog(HwHouseDetailActivity.this);
                    }
                    reasonDialog.showReasons(reasonList, "白名单有效期");
                    reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                        @Override
                        public void onReasonSelected(String id, String reason) {
                            // The option id, "1", "3" or "6", is kept in whitelistValidity and
                            // passed as the lifecycle argument; e.g. picking "3个月" sends status
                            // "1", lifecycle "3" and an empty reason.
                            whitelistValidity = id;
                            reasonDialog.dismiss();

                            //加入白名单
                            submitHouseSetting("1", whitelistValidity, "");
                        }
                    });
                    reasonDialog.show();
                }
            }
        });

        btnFreeze.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Mirrors the whitelist button using isDel: a frozen house confirms and sends
                // status "7"; otherwise one of four reason ids "1" to "4" is chosen and sent as
                // the freeze reason with status "2".
                if (houseDetail != null && houseDetail.isDel()) { //显示提示弹框 是否解冻
                    if (promptDialog == null) {
                        promptDialog = new CommWarmPromptDialog(HwHouseDetailActivity.this);
                    }
                    promptDialog.showWithBackground(R.drawable.warm_prompt, "是否解冻该事件", "取消", "确认");
                    promptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View dialogView, View view, int position) {
                            if (position == 0) {
                                promptDialog.dismiss();
                            } else {
                                promptDialog.dismiss();

                                //解冻
                                submitHouseSetting("7", "", "");
                            }
                        }
                    });
                    promptDialog.show();
                } else { //弹出冻结原因选择弹框
                    List<MultiItemEntity> reasonList = new ArrayList<>();
                    reasonList.add(new MultiItemEntity("1", "疑似网"));
                    reasonList.add(new MultiItemEntity("2", "疑似黄"));
                    reasonList.add(new MultiItemEntity("3", "疑似毒"));
                    reasonList.add(new MultiItemEntity("4", "疑似诈"));

                    if (reasonDialog == null) {
                        reasonDialog = new ChooseReasonDialog(HwHouseDetailActivity.this);
                    }
                    reasonDialog.showReasons(reasonList, "冻结原因");
                    reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                        @Override
                        public void onReasonSelected(String id, String reason) {
                            freezeReason = id;
                            reasonDialog.dismiss();

                            //冻结
                            submitHouseSetting("2", "", freezeReason);
                        }
                    });
                    reasonDialog.show();
                }
            }
        });

        // Flips between expanded (state 1, up arrow, list visible) and collapsed (state 0, down
        // arrow, list gone).
        expandHouseMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (memberExpandState == 0) {
                    ivExpandMember.setImageResource(R.drawable.task_expand_up);
                    houseMemberRecyclerView.setVisibility(View.VISIBLE);
                    memberExpandState = 1;
                } else {
                    ivExpandMember.setImageResource(R.drawable.task_expand_down);
                    houseMemberRecyclerView.setVisibility(View.GONE);
                    memberExpandState = 0;
                }
            }
        });

        expandHouseMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (memberExpandState == 0) {
                    ivExpandMember.setImageResource(R.drawable.task_expand_up);
                    houseMemberRecyclerView.setVisibility(View.VISIBLE);
                    memberExpandState = 1;
                } else {
                    ivExpandMember.setImageResource(R.drawable.task_expand_down);
                    houseMemberRecyclerView.setVisibility(View.GONE);
                    memberExpandState = 0;
                }
            }
        });

        // Uses the opposite convention from the member toggle: state 0 means shown, so a tap in
        // state 0 hides the list and sets state 1.
        expandHouseEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventExpandState == 0) {
                    ivExpandEvent.setImageResource(R.drawable.task_expand_down);
                    houseEventRecyclerView.setVisibility(View.GONE);
                    eventExpandState = 1;
                } else {
                    ivExpandEvent.setImageResource(R.drawable.task_expand_up);
                    houseEventRecyclerView.setVisibility(View.VISIBLE);
                    eventExpandState = 0;
                }
            }
        });

        // Opens the recent-record screen with the last error-log result stored by loadData and the
        // house id.
        expandNormalRecord.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(HwHouseDetailActivity.this, RecentExceptionRecordActivity.class);
                intent.putExtra("commBean", exceptionTagResult);
                intent.putExtra("houseId", houseId);
                startActivity(intent);
            }
        });

        // Only user types "h" and "g" get the freeze and whitelist buttons; a later block repeats
        // this check to show the event list, tag and attention sections.
        if (AppPrefs.getUserType().equals("h") || AppPrefs.getUserType().equals("g")) {
            btnFreeze.setVisibility(View.VISIBLE);
            btnRemoveFromWhitelist.setVisibility(View.VISIBLE);
        } else {
            btnFreeze.setVisibility(View.GONE);
            btnRemoveFromWhitelist.setVisibility(View.GONE);
        }

        // The house-type and tag editors take id and label from houseDetail rather than the
        // intent's houseId.
        tvHouseType.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(HwHouseDetailActivity.this, ChooseHouseTypeActivity.class);
                intent.putExtra("houseId", houseDetail.getId());
                intent.putExtra("houseLabel", houseDetail.getLabel());
                startActivity(intent);
            }
        });

        viewEditTag.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(HwHouseDetailActivity.this, HouseTagActivity.class);
                intent.putExtra("houseLabel", houseDetail.getLabel());
                intent.putExtra("houseId", houseDetail.getId());
                startActivity(intent);
            }
        });

        btnIssueTask.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(HwHouseDetailActivity.this, IssueTaskActivity.class);
                intent.putExtra("houseId", houseId);
                startActivity(intent);
            }
        });

        // Member count drives the default expansion: 1 to 10 members show expanded, more stay
        // collapsed; e.g. 12 members shows "12人" with the list hidden and state 0. An empty list
        // clears the count text and leaves the expansion state unchanged.
        if (houseMemberList.size() > 0){
            tvMemberNum.setText(houseMemberList.size() + "人");
            if (houseMemberList.size() <= 10){
                ivExpandMember.setImageResource(R.drawable.task_expand_up);
                houseMemberRecyclerView.setVisibility(View.VISIBLE);
                memberExpandState = 1;
            } else {
                ivExpandMember.setImageResource(R.drawable.task_expand_down);
                houseMemberRecyclerView.setVisibility(View.GONE);
                memberExpandState = 0;
            }
        } else {
            tvMemberNum.setText("");
        }
        if (houseEventList.size() > 0){
            tvEventNum.setText(houseEventList.size() + "个");
        } else {
            tvEventNum.setText("");
        }
        // Replaces the plain houseName set at the top with building, unit and house name joined
        // with no separator; e.g. "A", "2" and "301" give "标准地址：A2301".
        tvAddress.setText("标准地址：" + houseDetail.getBuildingName() + houseDetail.getUnitName() + houseDetail.getName());
        // Button labels follow the current flags, matching the branch each click handler above
        // takes; they change only after a reload brings new flags.
        if (houseDetail.isWhite()){
            btnRemoveFromWhitelist.setText("从白名单移除");
        } else{
            btnRemoveFromWhitelist.setText("加入白名单");
        }
        if (houseDetail.isDel()){
            btnFreeze.setText("解冻");
        } else {
            btnFreeze.setText("冻结");
        }

        if (AppPrefs.getUserType().equals("h") || AppPrefs.getUserType().equals("g")) {
            houseEventRecyclerView.setVisibility(View.VISIBLE);
            expandHouseEvent.setVisibility(View.VISIBLE);
            layoutHouseTagTitle.setVisibility(View.VISIBLE);
            layoutHouseTag.setVisibility(View.VISIBLE);
            layoutAttentionTitle.setVisibility(View.VISIBLE);
            layoutAttentionType.setVisibility(View.VISIBLE);
        } else {
            // For other user types the member list is forced open regardless of the count rule
            // above, and the event, tag and attention sections are hidden.
            ivExpandMember.setImageResource(R.drawable.task_expand_up);
            houseMemberRecyclerView.setVisibility(View.VISIBLE);
            memberExpandState = 1;
            houseEventRecyclerView.setVisibility(View.GONE);
            expandHouseEvent.setVisibility(View.GONE);
            layoutHouseTagTitle.setVisibility(View.GONE);
            layoutHouseTag.setVisibility(View.GONE);
            layoutAttentionTitle.setVisibility(View.GONE);
            layoutAttentionType.setVisibility(View.GONE);
        }

        // Tag editing and task issuing are offered only to user type "g".
        if (AppPrefs.getUserType().equals("g")){
            viewEditTag.setVisibility(View.VISIBLE);
            ivEditTag.setVisibility(View.VISIBLE);
            btnIssueTask.setVisibility(View.VISIBLE);
        } else {
            viewEditTag.setVisibility(View.GONE);
            ivEditTag.setVisibility(View.GONE);
            btnIssueTask.setVisibility(View.GONE);
        }

        //住户类型 1:自住房 3:公司 4:长租房 5:空置
        if (!StringUtils.isEmptyString(houseDetail.getHouseType())){
            String houseType = houseDetail.getHouseType();
            // A code outside 1, 3, 4 and 5 matches no case and leaves the text as it was; an empty
            // code skips the switch as well.
            switch (houseType) {
                case "3":
                    tvHouseType.setText("公司");
                    break;
                case "4":
                    tvHouseType.setText("长租房");
                    break;
                case "1":
                    tvHouseType.setText("自住房");
                    break;
                case "5":
                    tvHouseType.setText("空置");
                    break;
            }
        }

        // A non-empty label is split into tags; otherwise the single placeholder "暂无标签" is shown
        // and noTagFlag switches getView to the placeholder style.
        if (!StringUtils.isEmptyString(houseDetail.getLabel())) {
            houseTagList.clear();
            houseTagList.addAll(StringUtils.splitToList(houseDetail.getLabel()));
            noTagFlag = false;
        } else {
            houseTagList.clear();
            houseTagList.add("暂无标签");
            noTagFlag = true;
        }
        // A new adapter is built on each render, so it reads the current houseTagList contents.
        tagAdapter = new TagAdapter(houseTagList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Inflating with a null parent drops the layout root's own params, so wrap-content
                // margin params are set by hand for the flow layout to measure each tag.
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(HwHouseDetailActivity.this).inflate(R.layout.comm_black_tag_layout, null);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(params);
                TextView tv = layout.findViewById(R.id.tv_tag_content);
                tv.setText(houseTagList.get(position));
                // The placeholder gets white 13sp text on the no-tag background; real tags get
                // orange 12sp text on the tag drawable.
                if (noTagFlag){
                    tv.setTextColor(getResources().getColor(R.color.white_ffffff));
                    tv.setBackground(getResources().getDrawable(R.color.no_house_tag_bg));
                    tv.setTextSize(13);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.orange_ff8e06));
                    tv.setBackground(getResources().getDrawable(R.drawable.tag_bg));
                    tv.setTextSize(12);
                }
                tv.setText(houseTagList.get(position));
                return layout;
            }
        };
        layoutHouseTag.setAdapter(tagAdapter);

        //关注情况
        if (!StringUtils.isEmptyString(houseDetail.getHouseErrorType())){
            // Each marker is tested with contains on the raw string, so codes may come in any
            // order or with any separator: "0,3" shows the non-local and empty-nester labels and
            // hides the other three.
            if (houseDetail.getHouseErrorType().contains("0")){
                tvNonLocal.setVisibility(View.VISIBLE);
            } else {
                tvNonLocal.setVisibility(View.GONE);
            }
            if (houseDetail.getHouseErrorType().contains("1")){
                tvUnnamed.setVisibility(View.VISIBLE);
            } else {
                tvUnnamed.setVisibility(View.GONE);
            }
            if (houseDetail.getHouseErrorType().contains("2")){
                tvFollowPeople.setVisibility(View.VISIBLE);
            } else {
                tvFollowPeople.setVisibility(View.GONE);
            }
            if (houseDetail.getHouseErrorType().contains("3")){
                tvEmptyNester.setVisibility(View.VISIBLE);
            } else {
                tvEmptyNester.setVisibility(View.GONE);
            }
            if (houseDetail.getHouseErrorType().contains("4")){
                tvChild.setVisibility(View.VISIBLE);
            } else {
                tvChild.setVisibility(View.GONE);
            }
        } else {
            // With no codes every marker is hidden, so none survives from an earlier render.
            tvNonLocal.setVisibility(View.GONE);
            tvUnnamed.setVisibility(View.GONE);
            tvFollowPeople.setVisibility(View.GONE);
            tvEmptyNester.setVisibility(View.GONE);
            tvChild.setVisibility(View.GONE);
        }


    }

    /**
     * Fires two independent requests for houseId; each callback touches different fields and
     * views, so neither depends on the other finishing first.
     */
    protected void loadData() {
        // The wait dialog is dismissed in the detail request's onFinish, not by the error-log
        // request.
        showWaitDialog();
        ManageApi.getHouseFaultDetail(houseId, new HttpCallbacks.ResponseCallback.ResultCallback<HwHouseDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<HwHouseDetailResult> data) {
                // Clearing before adding makes a reload replace the lists instead of appending,
                // then renderDetail redraws from the new data.
                houseDetail = data.getData().getHouse();
                houseMemberList.clear();
                houseEventList.clear();
                houseMemberList.addAll(data.getData().getHouseUser());
                houseEventList.addAll(data.getData().getHouseEvent());
                renderDetail();
            }

            @Override
            public void onError(Throwable e, String code) {
                super.onError(e, code);
            }

            @Override
            public void onFinish() {
                // Dismisses the wait dialog and refreshes the adapters; they exist only once
                // renderDetail has run, hence the null checks.
                super.onFinish();
                dismissDialogs();
                if (houseMemberAdapter != null) {
                    houseMemberAdapter.notifyDataSetChanged();
                }
                if (houseEventAdapter != null) {
                    houseEventAdapter.notifyDataSetChanged();
                }
            }
        });
        //近期异常记录
        ManageApi.getErrorLog(houseId, new HttpCallbacks.ResponseCallback.ResultCallback<HouseExceptionTagResult>() {
            @Override
            public void onSuccess(BaseResponse<HouseExceptionTagResult> response) {
                // Stored for the record screen; each nonzero count shows its label and each zero
                // hides it.
                exceptionTagResult = response.getData();
                if(response.getData().getKmpf() == 0){
                    ivTagKmpf.setVisibility(View.GONE);
                }else{
                    ivTagKmpf.setVisibility(View.VISIBLE);
                }
                if(response.getData().getYcdl() == 0) {
                    ivTagYcdl.setVisibility(View.GONE);
                }else{
                    ivTagYcdl.setVisibility(View.VISIBLE);
                }
                if(response.getData().getZfyc() == 0){
                    ivTagZfyc.setVisibility(View.GONE);
                }else{
                    ivTagZfyc.setVisibility(View.VISIBLE);
                }
                // The record row appears only when some count is nonzero and the user type is "h"
                // or "g"; e.g. kmpf 0, ycdl 2, zfyc 0 shows only ivTagYcdl and, for "g", the row.
                if (response.getData().getKmpf() == 0 && response.getData().getZfyc() == 0 && response.getData().getYcdl() == 0) {
                    expandNormalRecord.setVisibility(View.GONE);
                } else {
                    if (AppPrefs.getUserType().equals("h") || AppPrefs.getUserType().equals("g")) {
                        expandNormalRecord.setVisibility(View.VISIBLE);
                    } else {
                        expandNormalRecord.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Subscribe
    public void onEventMainThread(RefreshEvent5 tag) {
        if (tag.isRefresh()) {
            loadData();
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent4 tag) {
        if (tag.isRefresh()) {
            loadData();
        }
    }

    /**
     * Sends one of the whitelist or freeze actions through ManageApi.removeWhiteList, with status
     * choosing the action. Inside, freezeReason is the parameter, which hides the field of the
     * same name. On success it shows a toast, calls RefreshNotifier.notifyRefresh(true) and
     * reloads, which redraws the button labels from the new flags.
     */
    private void submitHouseSetting(String status, String lifecycle, String freezeReason){
        ManageApi.removeWhiteList(status, houseId, lifecycle, freezeReason, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("设置成功");
                RefreshNotifier.notifyRefresh(true);
                loadData();
            }
        });
    }
}
