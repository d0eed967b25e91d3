/*
 * Shows a bottom dialog, four fifths of the screen tall, for choosing a building on the unit tab
 * and then a room in the village stored in AppPrefs. A search box narrows the rooms by name. show
 * stores the starting building and room codes and calls loadBuildings. When the building reply
 * arrives, it highlights the starting building, or else the first one, and calls loadRooms, whose
 * reply highlights the starting room. A room tap passes the building code and the RoomBean to
 * roomListener. buildList and roomList are the adapters' own lists and are changed in place.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.BuildAdapter;
import com.calnovia.manage._comm.adapter.RoomAdapter;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.BuildBean;
import com.calnovia.manage._comm.entity.bean.RoomBean;
import com.calnovia.manage._comm.entity.result.BuildListResult;
import com.calnovia.manage._comm.entity.result.RoomListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.RoomSelectListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.Indicator;
import com.calnovia.manage.comm.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区房间号信息弹窗
 */

public class ChooseVillageHouseDialog extends BaseDialog {

    @Bind(R.id.editSearch) EditText editSearch;
    @Bind(R.id.indicator) Indicator indicator;
    /**
     * Tab labels for the indicator: index 0 is the building and index 1 the room. setTabText later
     * overwrites them by these indices.
     */
    private List<String> titles = new ArrayList<>();

    @Bind(R.id.tv_location) TextView tvLocation;
    @Bind(R.id.tv_has_choose) TextView tvHasChoose;
    @Bind(R.id.tv_tips) TextView tvTips;
    @Bind(R.id.iv_back) ImageView ivBack;
    @Bind(R.id.iv_delete) ImageView ivDelete;
    @Bind(R.id.iv_close) ImageView ivClose;

    @Bind(R.id.layoutRoot) View layoutRoot;
    @Bind(R.id.progressBar) View progressBar;

    @Bind(R.id.listCity) RecyclerView listCity;
    @Bind(R.id.listArea) RecyclerView listArea;
    @Bind(R.id.listVillage) MyRecycleView listVillage;
    @Bind(R.id.listUnit) RecyclerView listUnit;
    @Bind(R.id.listRoom) MyRecycleView listRoom;

    private List<BuildBean> buildList = new ArrayList<>();   //栋列表
    private BuildAdapter buildAdapter;
    private RoomAdapter roomAdapter;         //房间列表adapter
    private List<RoomBean> searchResults = new ArrayList<>(); //存房间页面查询的结果
    private String searchKeyword = ""; //搜索关键字
    /**
     * Set by show and compared with each building id when the building list arrives.
     */
    private String initialBuildCode;
    /**
     * The building whose rooms were last requested. Room replies for any other building are
     * dropped, and room taps report this code.
     */
    private String selectedBuildCode;
    /**
     * Cleared once the search box is emptied, so the reload that follows no longer highlights the
     * starting room.
     */
    private String initialRoomCode;
    /**
     * Shared with roomAdapter and only cleared and refilled, never reassigned, so the adapter
     * always reads the current rooms.
     */
    private List<RoomBean> roomList = new ArrayList<>();

    RoomSelectListener roomListener;

    public ChooseVillageHouseDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        View view = inflater.inflate(R.layout.dialog_choose_country_area_village_unit_room, null);
        ButterKnife.bind(this, view);

        setContentView(view);

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppConfig.screenHeight * 4 /5);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }

        // Does nothing; show replaces it with a listener that reacts to the building tab.
        indicator.setItemClickListener(new OnItemSelectListener<String>() {
            @Override
            public void onItemSelect(View view, List<String> objs, int pos) {
            }
        });
        titles.add("请选择"); //单元
        titles.add("请选择");
        indicator.setTitles(titles);
        // The back key and outside taps do not close the dialog, so the close icon wired in show
        // is the way out.
        this.setCancelable(false);
    }

    //加载动画
    private void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
        // View.setForeground exists only from API 23, so older devices show the progress bar
        // without the dimming overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutRoot.setForeground(context.getResources().getDrawable(R.drawable.dialog_foreground));
        }
    }

    //隐藏动画
    private void hideProgress(){
        progressBar.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Swaps the dimming foreground for a transparent one.
            layoutRoot.setForeground(context.getResources().getDrawable(R.color.transparent));
        }
    }

    public void show(String initialBuildCode, String initialRoomCode) {
        this.initialBuildCode=initialBuildCode;
        this.initialRoomCode=initialRoomCode;
        // Clears the building tab, selects the room tab and limits the indicator to two tabs
        // before the new building list arrives.
        indicator.setTabText(0, ""); //清空单元标签
        indicator.setCurrent(1);//确保默认定位的是房间信息
        indicator.setShowCount(2);//初始化单元-房间信息布局

        //直接初始化已经选中的小区名字
        tvLocation.setText(AppPrefs.getVillageName());

        loadBuildings();//加载栋列表
        // Tapping tab 0 shows the lists again, and reloads buildings only when none are loaded
        // yet.
        indicator.setItemClickListener(new OnItemSelectListener<String>() {
            @Override
            public void onItemSelect(View view, List<String> objs, int pos) {
                if (pos == 0) {
                    showListPanel(listUnit);
                    //已有栋列表数据的时候再加载就不做其他操作了
                    if(buildList==null || buildList.size()==0) {
                        loadBuildings();
                    }
                }
            }
        });
        // One listener serves the three icons and tells them apart by object identity.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == ivClose) {
                    dismiss();
                }

                else if (v == ivDelete) {
                    editSearch.setText("");
                }

                else if(v==ivBack){
                    if(listUnit.getVisibility()==View.VISIBLE){ //从单元回退
                        // Clearing the text triggers afterTextChanged, which resets the search and
                        // reloads the rooms.
                        editSearch.setText("");
                    }else {
                        showListPanel(listUnit);
                    }
                }
            }
        };

        ivClose.setOnClickListener(clickListener);
        ivDelete.setOnClickListener(clickListener);
        ivBack.setOnClickListener(clickListener);
    }

    public void setOnRoomSelectedListener(RoomSelectListener roomListener){
        this.roomListener = roomListener;
    }

    private void loadRooms(String buildCode) {
        this.selectedBuildCode = buildCode;
        // The adapter, its click handler and the layout manager are created on the first call
        // only; later calls reuse them.
        if (roomAdapter == null) {
            roomAdapter = new RoomAdapter(getContext(), roomList);
            roomAdapter.setItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final RecyclerView.ViewHolder holder, View view) {
                    int adapterPosition = holder.getAdapterPosition();
                    RoomBean roomBean = roomList.get(adapterPosition);
                    roomAdapter.setSelectedPosition(adapterPosition);
                    if (roomListener != null) {
                        // Reports selectedBuildCode, the building last requested, together with
                        // the tapped room.
                        roomListener.onRoomSelected(selectedBuildCode,roomBean);
                    }
                }
            });
            LinearLayoutManager llm = new LinearLayoutManager(context);
            listRoom.setLayoutManager(llm);
            listRoom.setAdapter(roomAdapter);
        }

        showProgress();
        // Empties the rooms and the highlight before the request, so the previous building's rooms
        // are dropped from the list.
        roomList.clear();
        roomAdapter.setSelectedPosition(-1);

        // searchKeyword goes to the server as a filter. It is the empty string unless a search has
        // been run.
        ManageApi.getRooms(buildCode, searchKeyword, new HttpCallbacks.ResponseCallback.ResultCallback<RoomListResult>() {
            @Override
            public void onSuccess(BaseResponse<RoomListResult> response) {
                // Drops stale replies. If building A is tapped and then B, A's reply carries
                // buildCode A while selectedBuildCode is already B, so that reply is ignored.
                if (!TextUtils.equals(buildCode, selectedBuildCode)) {
                    return;
                }
                RoomListResult roomListResult = response.getData();
                roomList.clear();
                roomList.addAll(roomListResult.getList());
                roomAdapter.setSelectedPosition(-1);
                //判断是否要进行初始化选中
                if (roomList.size() > 0) {
                    if (!StringUtils.isEmptyString(initialRoomCode)) {
                        // Checks every room against the starting code. If several ids match, the
                        // last match stays highlighted and its name goes on the room tab.
                        for (int i = 0; i < roomList.size(); i++) {
                            //比较id 相等就选中
                            if (roomList.get(i).getId().equals(initialRoomCode)) {
                                roomAdapter.setSelectedPosition(i);
                                indicator.setTabText(1, roomList.get(i).getName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the spinner and the overlay once the room request ends.
                hideProgress();
            }
        });
        // Both lists share one panel, so the rooms appear next to the buildings.
        showListPanel(listUnit);

        editSearch.setHint("搜索房间号");

        // The search handlers are bound again on every loadRooms call.
        bindEditListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() { //点击搜索按钮
                searchResults.clear();//先清空原有的查询结果
                //根据关键字检索
                if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    ToastUtils.showLong("请输入搜索房间号");
                    return;
                }
                searchKeyword = editSearch.getText().toString().trim();
                ivBack.setVisibility(View.VISIBLE);  //显示回退按钮
                //刷新并显示房间布局
                tvHasChoose.setVisibility(View.GONE);
                // Filters the rooms already loaded by name substring: keyword 3 keeps 301 and
                // 1302. The filtered set replaces roomList, so a second search narrows the
                // previous result. An empty roomList skips filtering entirely.
                if (roomList.size() > 0) {
                    for (RoomBean roomBean : roomList) {
                        if (roomBean.getName().contains(searchKeyword)) {
                            searchResults.add(roomBean);
                        }
                    }
                    //再把筛选列表赋值给房间列表源,全选中状态置为非选中
                    roomList.clear();
                    roomList.addAll(searchResults);
                    roomAdapter.setSelectedPosition(-1);
                    roomAdapter.notifyDataSetChanged();
                }
                showListPanel(listRoom);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box undoes the search. The keyword and the starting room are reset,
                // and the rooms of selectedBuildCode are fetched again without a filter.
                if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    hideKeyboard(editSearch);
                    searchKeyword = "";
                    ivDelete.setVisibility(View.GONE);  //搜索框内容置空后隐藏删除按钮
                    ivBack.setVisibility(View.GONE);
                    tvHasChoose.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.VISIBLE);
                    initialRoomCode="";
                    loadRooms(selectedBuildCode);//重新加载房间

                }else{
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Like loadRooms, builds the adapter on first use. A building tap puts the building's name on
     * tab 0 and loads its rooms.
     */
    private void loadBuildings() {
        if (buildAdapter == null) {
            buildAdapter = new BuildAdapter(getContext(), buildList);
            buildAdapter.setItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final RecyclerView.ViewHolder holder, View view) {
                    int adapterPosition = holder.getAdapterPosition();
                    BuildBean build = buildList.get(adapterPosition);
                    buildAdapter.setSelectedPosition(adapterPosition);
                    //在indicator的单元tab显示选中的单元名称数据
                    indicator.setTabText(0, build.getName());
                    loadRooms(build.getId());//加载对应的房间数据
                }
            });
            LinearLayoutManager llm = new LinearLayoutManager(context);
            listUnit.setLayoutManager(llm);
            listUnit.setAdapter(buildAdapter);
        }
        showProgress();
        // Empties both buildings and rooms before the request, so rooms of an earlier building do
        // not stay under the new list.
        buildList.clear();
        buildAdapter.setSelectedPosition(-1);
        if(roomList!=null && roomAdapter!=null) {
            roomList.clear();
            roomAdapter.notifyDataSetChanged();
        }
        // Unlike the room reply, this reply is applied without checking whether a newer request
        // was made.
        ManageApi.getBuildings(new HttpCallbacks.ResponseCallback.ResultCallback<BuildListResult>() {
            @Override
            public void onSuccess(BaseResponse<BuildListResult> response) {
                BuildListResult buildListResult = response.getData();
                buildList.clear();
                buildList.addAll(buildListResult.getList());
                buildAdapter.setSelectedPosition(-1);
                //判断是否要进行初始化选中
                if(buildList.size()>0){
                    if(!StringUtils.isEmptyString(initialBuildCode)){
                        for(int i=0;i<buildList.size();i++){
                            //比较id 相等就选中
                            if(buildList.get(i).getId().equals(initialBuildCode)){
                                buildAdapter.setSelectedPosition(i);
                                indicator.setTabText(0, buildList.get(i).getName());
                                loadRooms(buildList.get(i).getId());//加载对应的房间数据
                            }
                        }
                    }else{ //没有初始选中项,自动默认选择第一条
                        buildAdapter.setSelectedPosition(0);
                        indicator.setTabText(0, buildList.get(0).getName());
                        loadRooms(buildList.get(0).getId());//加载对应的房间数据
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
        showListPanel(listUnit);
    }

    /**
     * 显示指定列表，隐藏其他
     */
    private void showListPanel(View list) {
        // Hides the keyboard before any panel switch.
        hideKeyboard(editSearch);
        if (list == listCity) {
            tvTips.setText("选择城市");
            listCity.setVisibility(View.VISIBLE);
            listArea.setVisibility(View.GONE);
            listVillage.setVisibility(View.GONE);
            listUnit.setVisibility(View.GONE);
            listRoom.setVisibility(View.GONE);
        } else if (list == listArea) {
            tvTips.setText("选择区域");
            listCity.setVisibility(View.GONE);
            listArea.setVisibility(View.VISIBLE);
            listVillage.setVisibility(View.GONE);
            listUnit.setVisibility(View.GONE);
            listRoom.setVisibility(View.GONE);
        } else if (list == listVillage) {
            tvTips.setText("选择小区");
            listCity.setVisibility(View.GONE);
            listArea.setVisibility(View.GONE);
            listVillage.setVisibility(View.VISIBLE);
            listUnit.setVisibility(View.GONE);
            listRoom.setVisibility(View.GONE);
        } else if (list == listUnit || list == listRoom) {
            tvTips.setText("选择单元-房屋");
            listCity.setVisibility(View.GONE);
            listArea.setVisibility(View.GONE);
            listVillage.setVisibility(View.GONE);
            listUnit.setVisibility(View.VISIBLE);
            listRoom.setVisibility(View.VISIBLE);
        }
    }
}
