/*
 * Shows, in a list with pull-to-refresh, the villages that getPoliceVillage returns for an empty
 * code. onCreate sets the title and refresh listener and starts the first load. Each load turns on
 * the spinner, and on success sets a new adapter over the returned list, so every refresh replaces
 * the previous rows.
 */
package com.calnovia.manage.police.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.VillageChooseBean;
import com.calnovia.manage._comm.entity.result.PoliceVillageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage.comm.view.MyListView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.police.adapter.VillageViewHolder;

import java.util.List;

public class ChoosePoliceVillageActivity extends BaseActivity {

    /**
     * 小区列表
     */
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private void initRefresh() {
        swipeRefreshLayout.setOnRefreshListener(listView, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVillages();
            }
        });
    }

    protected void loadVillages() {
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getPoliceVillage("", new HttpCallbacks.ResponseCallback.ResultCallback<PoliceVillageResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceVillageResult> response) {
                // Declared final so the anonymous adapter below can read it. getCount and getView
                // both index this list.
                final List<VillageChooseBean> villageChooseBeans = response.getData().getList();
                listView.setAdapter(new BaseListAdapter(ChoosePoliceVillageActivity.this) {

                    @Override
                    public int getCount() {
                        return villageChooseBeans.size();
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        VillageChooseBean villageChooseBean = villageChooseBeans.get(position);
                        VillageViewHolder holder;
                        // Row views are reused. Only when convertView is null is a new row
                        // inflated and its VillageViewHolder stored in the view's tag. Otherwise
                        // the holder is read back from the tag and rebound to the item at this
                        // position.
                        if (convertView == null) {
                            convertView = inflater.inflate(R.layout.item_police_village, null);
                            holder = new VillageViewHolder(convertView);
                            convertView.setTag(holder);
                        } else {
                            holder = (VillageViewHolder) convertView.getTag();
                        }
                        holder.bind(villageChooseBean, "");
                        return convertView;
                    }
                });
            }

            @Override
            public void onFinish() {
                // Calls the base onFinish first, then stops the refresh spinner that loadVillages
                // started.
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_police_village);
        ButterKnife.bind(this);
        initTitleBar(R.mipmap.ico_back, "选择管辖小区", null);
        // initRefresh uses the views that ButterKnife.bind assigned above, so it must follow that
        // call.
        initRefresh();
        loadVillages();
    }
}
