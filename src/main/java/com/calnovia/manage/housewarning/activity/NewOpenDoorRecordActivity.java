package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.HouseExceptionDetailResult;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.comm.view.RoundImageView;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.calnovia.manage.housewarning.adapter.NewOpenDoorRecordAdapter;
import com.calnovia.manage.user.activity.NewUserDetailActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class NewOpenDoorRecordActivity extends BaseActivity {

    @Bind(R.id.ivHead)
    RoundImageView ivHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivUserType)
    ImageView ivUserType;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.layoutUserInfo)
    RelativeLayout layoutUserInfo;    // 人员信息栏点击整条跳转到人员详情
    @Bind(R.id.tvAddress)
    TextView tvAddress;

    private HouseExceptionDetailResult.HouseExceptionDetailBean detailBean;

    private NewOpenDoorRecordAdapter adapter;
    private List<OpenDoorsRecordResult.OpenDoorRecordListBean> records;
    private String filterType = "";
    private String houseName;   // 房屋地址
    private int firstMode;      // 首页页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_open_door_record);
        ButterKnife.bind(this);

        detailBean = (HouseExceptionDetailResult.HouseExceptionDetailBean) getIntent().getSerializableExtra("commBean");
        houseName = getIntent().getStringExtra("houseName");

        records = new ArrayList<>();

        String rightTitle = "全部";  // 右上角标题

        setTitleBar(R.drawable.selector_title_back, "", "开门记录", rightTitle, R.drawable.filter);
        initView();
        firstMode = mode;
        loadRecords();
    }


    private void initView() {
        // 人员头像
        if (!TextUtils.isEmpty(detailBean.getHeadUrl())){
            Glide.with(NewOpenDoorRecordActivity.this).load(detailBean.getHeadUrl())
                    .error(R.drawable.icon_default_head)
                    .into(ivHead);
        }else {
            Glide.with(NewOpenDoorRecordActivity.this).load(R.drawable.ic_launcher).into(ivHead);
        }
        // 人员名称
        tvName.setText(detailBean.getName());
        // 人员类型
        if(detailBean.getPersonType().equals("0")) {
            ivUserType.setImageResource(R.drawable.resident_icon);
        }else if(detailBean.getPersonType().equals("2")) {
            ivUserType.setImageResource(R.drawable.tenement_icon);
        }else if(detailBean.getPersonType().equals("1")) {
            ivUserType.setImageResource(R.drawable.lessee_icon);
        }else if(detailBean.getPersonType().equals("21")) {
            ivUserType.setImageResource(R.drawable.staff_icon);
        }else if(detailBean.getPersonType().equals("22")) {
            ivUserType.setImageResource(R.drawable.camera_icon);
        }
        tvAddress.setText(houseName);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new NewOpenDoorRecordAdapter(this, records);
        recycleView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPaging();
                loadRecords();
            }  
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(!isResumed) {
                    hasLoaded = true;
                    mode++;
                    loadRecords();
                }
            }
        });

        // 顶部过滤
        rightIcon.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                final SelectPopupWindow popupWindow = new SelectPopupWindow(NewOpenDoorRecordActivity.this);
                final List<MultiItemEntity> titleList = new ArrayList<>();
                titleList.add(new MultiItemEntity("0", "全部"));
                titleList.add(new MultiItemEntity("0", "刷卡开门"));
                titleList.add(new MultiItemEntity("0", "人脸开门"));
                titleList.add(new MultiItemEntity("0", "近场开门"));
                titleList.add(new MultiItemEntity("0", "远程开门"));
                popupWindow.show(AppConfig.screenWidth /3, R.drawable.background_popup_window, titleList);
                popupWindow.showAsDropDown(v, -90, -30);
                popupWindow.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List list, int position) {
                        popupWindow.dismiss();
                        switch (position) {
                            case 0:
                                filterType = "";
                                break;
                            case 1:
                                filterType = "3";
                                break;
                            case 2:
                                filterType = "10";
                                break;
                            case 3:
                                filterType = "22";
                                break;
                            case 4:
                                filterType = "21";
                                break;
                        }
                        resetPaging();
                        loadRecords();
                    }
                });

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha =1.0f;
                        getWindow().setAttributes(params);
                    }
                });

                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha =0.7f;
                getWindow().setAttributes(params);
            }
        });

        // 点击人员信息栏 跳转到人员详情
        layoutUserInfo.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到人员详情
                Intent intent = new Intent(NewOpenDoorRecordActivity.this, NewUserDetailActivity.class);
                if(detailBean.getUserType().equals("1")) {
                    intent.putExtra("id", detailBean.getUserId());   // 人员id
                }else {
                    intent.putExtra("id", detailBean.getPersonId());   // 人员id
                }
                intent.putExtra("userType", detailBean.getUserType());  // 人员类型
                startActivity(intent);
            }
        });
    }

    protected void loadRecords() {
        swipeRefreshLayout.setRefreshing(true);
        if(detailBean.getSourceType().equals("1")) {
            ManageApi.getOpenDoorsRecord(detailBean.getHouseId(), "",
                    "", mode,
                    detailBean.getPersonId(),"", "", "",
                    "", filterType, detailBean.getStartTime(),
                    detailBean.getEndTime(), "","", "",
                    new HttpCallbacks.ResponseCallback<OpenDoorsRecordResult>() {
                        @Override
                        public void onSuccess(BaseResponse<OpenDoorsRecordResult> response) {
                            showRecords(response.getData().getList());
                        }

                        @Override
                        public void onError(Throwable error, String msg) {
                            if(hasLoaded) mode--;
                        }

                        @Override
                        public void onFinish() {
                            enableTitle = false;
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }else if(detailBean.getSourceType().equals("3")){
            ManageApi.getZfycOpenLog(mode, detailBean.getExceptionId(), filterType,
                    new HttpCallbacks.ResponseCallback.ResultCallback<OpenDoorsRecordResult>() {
                        @Override
                        public void onSuccess(BaseResponse<OpenDoorsRecordResult> response) {
                            showRecords(response.getData().getList());
                        }

                        @Override
                        public void onError(Throwable error, String msg) {
                            if(hasLoaded) mode--;
                        }

                        @Override
                        public void onFinish() {
                            enableTitle = false;
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }

    }

    private void resetPaging() {
        mode = firstMode;
        hasLoaded = false;
        isResumed = false;
    }

    private void showRecords(List list) {
        if (list.size() > 0) {
            if (!hasLoaded) records.clear();
            records.addAll(list);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                records.clear();
                showExplainView(true, recycleView, R.drawable.alarm_no, null);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
