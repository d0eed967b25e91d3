/*
 * Two-level picker: the user chooses a district and then one of its police stations. loadStations
 * fetches the districts and prepends a synthetic "全区域" district holding one entry with an empty
 * code. It stores that entry as the default station in AppPrefs and only then builds both
 * adapters. The district list shows every district, and the station list shows the stations of
 * selectedDistrict. Tapping a station publishes it through RefreshNotifier and closes the screen.
 */
package com.calnovia.manage._comm.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import com.calnovia.manage._comm.entity.bean.PoliceStationListBean;
import com.calnovia.manage._comm.entity.result.PoliceStationResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage.comm.view.MyListView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择辖区派出所
 */
public class SwitchPoliceStationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.lvDistrict)
    ListView lvDistrict;
    @Bind(R.id.lvPolice)
    MyListView lvPolice;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Vertical padding of each row in pixels. It is set in initListeners, which onCreate calls
     * before the adapters exist.
     */
    private int itemPadding;
    /**
     * Null until the first successful load; after a load, index 0 is the synthetic all-area entry.
     */
    private List<PoliceStationListBean> stations;

    /**
     * Both selections start at 0, so the first station of the first district is highlighted at
     * first. selectedPolice becomes -1 when another district is picked, leaving no station
     * highlighted.
     */
    private int selectedDistrict;
    private int selectedPolice;

    private BaseListAdapter districtAdapter;
    private BaseListAdapter policeAdapter;

    private void initAdapters() {
        districtAdapter = new BaseListAdapter(context) {
            @Override
            public int getCount() {
                return stations.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(context);
                textView.setText(stations.get(position).getDistrict());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.color_text_blue));
                textView.setPadding(0, itemPadding, 0, itemPadding);
                // The selected district gets the active background; the others use the normal
                // button selector.
                if (position == selectedDistrict) {
                    textView.setBackgroundResource(R.drawable.bg_policestation_active);
                } else {
                    textView.setBackgroundResource(R.drawable.selector_btn_sure);
                }
                return textView;
            }
        };

        policeAdapter = new BaseListAdapter(context) {
            @Override
            public int getCount() {
                // Counts the stations of whichever district is selected, so notifying this adapter
                // after a district change swaps the whole list.
                return stations.get(selectedDistrict).getList().size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(context);
                textView.setText(stations.get(selectedDistrict).getList().get(position).getName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.color_text_blue));
                textView.setPadding(0, itemPadding, 0, itemPadding);
                if (position == selectedPolice) {
                    textView.setBackgroundResource(R.drawable.bg_policestation_active);
                } else {
                    textView.setBackgroundResource(R.drawable.selector_btn_sure);
                }
                return textView;
            }
        };

        lvDistrict.setAdapter(districtAdapter);
        lvPolice.setAdapter(policeAdapter);

        lvDistrict.setOnItemClickListener(this);
        lvPolice.setOnItemClickListener(this);
    }

    private void initListeners() {
        itemPadding = DensityUtils2.dp2px(this, 12);
        // Pull-to-refresh only stops the spinner; it does not reload stations.
        swipeRefreshLayout.setOnRefreshListener(lvPolice, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        lvDistrict.setOnItemClickListener(this);
        lvPolice.setOnItemClickListener(this);
    }

    protected void loadStations() {
        showWaitDialog();
        ManageApi.getPoliceStation(new HttpCallbacks.ResponseCallback.ResultCallback<PoliceStationResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceStationResult> response) {
                // A null list becomes an empty one so the all-area entry can still be inserted.
                stations = response.getData().getList();
                if (stations == null) {
                    stations = new ArrayList<>();
                }
                PoliceStationListBean bean = new PoliceStationListBean();
                bean.setDistrict("全区域");
                List<CommNameCodeBean> listBeans = new ArrayList<>();
                listBeans.add(new CommNameCodeBean("","全区域"));
                bean.setList(listBeans);
                // Inserted at index 0, so the server districts shift by one. With districts [A, B]
                // the list becomes [全区域, A, B], and tapping row 2 selects B.
                stations.add(0,bean);
                // Adapters are created only here, once stations is non-null, since both read it in
                // getCount.
                initAdapters();
                //设置默认辖区派出所
                if(stations != null){
                    // Stores the all-area entry, with its empty code, as the default station and
                    // shows its name in the left title text.
                    AppPrefs.setPoliceCode(stations.get(0).getList().get(0).getCode());
                    AppPrefs.setPoliceName(stations.get(0).getList().get(0).getName());
                    leftText.setText(fitTitleText(leftText,stations.get(0).getList().get(0).getName()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the wait dialog opened at the start of loadStations.
                dismissDialogs();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_police_station);
        ButterKnife.bind(this);
        initTitleBar(R.mipmap.ic_back, "区域选择", "取消");
        // initListeners must run first so that itemPadding is set before the adapters draw rows.
        initListeners();
        loadStations();
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, so the parent view's id tells which list was tapped.
        switch (parent.getId()) {
            case R.id.lvDistrict:
                // Tapping the already-selected district again keeps the station selection, while a
                // new district clears it to -1. Both lists are refreshed either way.
                if (selectedDistrict != position) {
                    selectedDistrict = position;
                    selectedPolice = -1;
                }
                districtAdapter.notifyDataSetChanged();
                policeAdapter.notifyDataSetChanged();
                break;
            case R.id.lvPolice:
                selectedPolice = position;
                policeAdapter.notifyDataSetChanged();
                // 返回结果
                RefreshNotifier.notifyPoliceStationSelected(stations.get(selectedDistrict).getList().get(selectedPolice));
                finish();
                break;
        }
    }
}
