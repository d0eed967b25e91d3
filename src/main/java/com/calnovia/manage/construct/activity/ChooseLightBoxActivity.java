/*
 * Lets the user search a paged list of light boxes, tick several, and return their ids and names
 * to the caller as an activity result. Paging runs on three inherited fields. mode is the page
 * number sent to getCloudDoors, hasLoaded marks a request for a following page, and isResumed,
 * once true, stops further load-more requests. A new search or a pull to refresh resets all three
 * and loads page 1. Load-more increments mode, and showLights appends the new page to allLights. A
 * CheckAllEvent received on the main thread sets the select-all box to its checked value.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.CloudDoorBean;
import com.calnovia.manage._comm.entity.result.CloudDoorResult;
import com.calnovia.manage._comm.event.CheckAllEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.construct.adapter.LightBoxAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseLightBoxActivity extends BaseActivity {

    /**
     * The inherited titleText view, reused as the search box. The cast in initViews requires it to
     * be an EditText.
     */
    private EditText searchEdit;
    /**
     * allLights is the adapter's list and grows page by page. selectedLights is set on confirm and
     * by the select-all box.
     */
    private List<CloudDoorBean> allLights,selectedLights;
    private LightBoxAdapter lightAdapter;
    /**
     * keyword is sent with every page request and stays null until the first search. doorId is
     * passed from the intent to the adapter.
     */
    private String keyword,doorId;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.selectAllLight)
    CheckBox selectAllLight;

    /**
     * Must follow ButterKnife.bind and the creation of allLights in onCreate, because the adapter
     * is built over that list.
     */
    private void initViews() {
        searchEdit = (EditText) titleText;
        searchEdit.setHint("输入广告箱关键词");
        setHideKeyboardOnTouch(true);
        setEditTextListener(searchEdit, new SearchListener() {
            @Override
            public void onEditorAction() {
                hideKeyboard(searchEdit);
                // The action key searches the trimmed text. Typing alone starts no search unless
                // the box becomes empty, which reloads without a keyword.
                searchLights(searchEdit.getText().toString().trim());
            }

            @Override
            public void onTextChanged(Editable s) {
                if (StringUtils.isEmptyString(searchEdit.getText().toString())) {
                    searchLights("");
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1,
                getResources().getDrawable(R.drawable.divider)));
        lightAdapter = new LightBoxAdapter(this, allLights,doorId);
        recycleView.setAdapter(lightAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 with the current keyword. hasLoaded false makes showLights
                // replace instead of append, and isResumed false turns load-more back on.
                isResumed = false;
                hasLoaded = false;
                mode = 1;
                loadLights();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped once a later page has come back empty. hasLoaded is set before mode++ so
                // that onError can undo the increment. For example, if page 3 fails, mode returns
                // to 2 and the next load-more asks for 3 again.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    loadLights();
                }
            }
        });
    }

    /**
     * Requests page mode for keyword with the spinner shown. onSuccess hands the list to
     * showLights, and onFinish hides the spinner.
     */
    protected void loadLights() {
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getCloudDoors(keyword, mode, new HttpCallbacks.ResponseCallback<CloudDoorResult>() {

            @Override
            public void onSuccess(BaseResponse<CloudDoorResult> data) {
                showLights(data.getData().getList());
            }

            @Override
            public void onError(Throwable e, String msg) {
                // Only a failed follow-up page rolls mode back. A failed first page keeps mode at
                // 1.
                if (hasLoaded)
                    mode--;
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    @OnClick({R.id.iv_back,R.id.ok,R.id.selectAllLight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ok:
                // Uses the adapter's current selection. If it is empty, a toast is shown, no
                // result is set, and the screen stays open.
                selectedLights = lightAdapter.getSelectedBeans();
                if(selectedLights.size()>0){

                    // For example, selections with ids A, B, A and names x, y, x give lightIds
                    // "A,B" and lightNames "x,y". A comma goes before every entry except the
                    // first.
                    StringBuilder lightName = new StringBuilder();
                    StringBuilder lightIds = new StringBuilder();
                    List<String> addedIds = new ArrayList<>();
                    for(int i=0;i<selectedLights.size();i++){
                        // Skips an id that was already added. Names and ids are
                        // appended together, so both strings keep the same order.
                        if(!addedIds.contains(selectedLights.get(i).getId())){
                            if(addedIds.size()>0){
                                lightName.append(",");
                                lightIds.append(",");
                            }
                            addedIds.add(selectedLights.get(i).getId());
                            lightIds.append(selectedLights.get(i).getId());
                            lightName.append(selectedLights.get(i).getName());
                        }
                    }
                    // The caller reads the "lightNames" and "lightIds" extras from this RESULT_OK
                    // intent.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("lightNames",lightName.toString());
                    bundle.putString("lightIds",lightIds.toString());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }else
                    ToastUtils.showLong("请选择广告箱");
                break;
            case R.id.selectAllLight:
                // The adapter gets the box's new state first. selectedLights then holds every
                // loaded light when the box is checked and none when it is unchecked.
                lightAdapter.selectAll(selectAllLight.isChecked());
                if(selectAllLight.isChecked()){
                    selectedLights.clear();
                    selectedLights.addAll(allLights);
                }else
                    selectedLights.clear();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_light_box);
        ButterKnife.bind(this);
        doorId = getIntent().getStringExtra("doorId");
        // Both lists must exist before initViews, which hands allLights to the adapter.
        allLights = new ArrayList<>();
        selectedLights = new ArrayList<>();
        initTitleBar(R.drawable.top_bar_search, null, null);
        // Registered here and unregistered in onDestroy, so CheckAllEvent reaches
        // onEventMainThread only during the activity's life.
        EventBus.getDefault().register(this);
        initViews();
        loadLights();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckAllEvent event) {
        selectAllLight.setChecked(event.isChecked());
    }


    /**
     * Starts a fresh search. It stores the keyword for later page requests and resets paging to
     * page 1 in replace mode.
     */
    private void searchLights(String type) {
        keyword = type;
        isResumed = false;
        hasLoaded = false;
        mode = 1;
        loadLights();
    }

    /**
     * Handles one page. A non-empty page replaces the list on a first load, or is appended
     * otherwise, and keeps only lights whose status is "1": a page of five with two such lights
     * adds two. An empty follow-up page sets isResumed to stop load-more and shows a toast. An
     * empty first page clears the list and shows the no-data view.
     */
    private void showLights(List<CloudDoorBean> lights) {
        if (lights.size() > 0) {
            if(!hasLoaded)
                allLights.clear();
            // The size after the optional clear marks where the new items start. selectByKeyword
            // then gets only the span from that index to the end.
            int shown = allLights.size();
            for(CloudDoorBean bean:lights){
                if(bean.getStatus().equals("1"))
                    allLights.add(bean);
            }
            lightAdapter.selectByKeyword(allLights.subList(shown, allLights.size()));
            // A non-empty first page whose every light is filtered out still ends here with the
            // no-data view.
            if(allLights.size()>0)
                showExplain(false, recycleView, null);
            else
                showExplainView(true, recycleView, R.drawable.data_null, null);
        }else if (hasLoaded) {
            isResumed = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            allLights.clear();
            showExplainView(true, recycleView, R.drawable.data_null, null);
        }

        lightAdapter.notifyDataSetChanged();
    }
}
