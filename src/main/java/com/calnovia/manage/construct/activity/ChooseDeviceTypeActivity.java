/*
 * Lists a fixed set of device types. Tapping one opens the matching add screen with the data this
 * screen was started with, then closes this screen. onCreate reads commBean, changeType and
 * doorType from the starting intent, sets up the list in initViews, and then fills in the names
 * with loadTypes. onItemClick chooses the screen by the tapped row's position, so the order of
 * names in loadTypes must match the case order there.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.construct.adapter.DeviceTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeviceTypeActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefresh)
    MySwipeRefreshLayout swipeRefreshLayout;

    private DeviceTypeAdapter adapter;

    /**
     * The adapter was given this same list, and loadTypes adds to it after the adapter is set.
     */
    private List<String> typeNames = new ArrayList<>();

    /**
     * Read from the intent extra "changeType" and passed on to every add screen as "addType".
     */
    private String changeType;
    private String doorType; //门类型
    /**
     * Serializable device read from the intent extra "commBean" and passed on unchanged. It is
     * null if the starting intent did not include it.
     */
    private DoorDeviceListResult.DoorDeviceBean commBean;


    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.divider)));
        adapter = new DeviceTypeAdapter(this, typeNames);
        recycleView.setAdapter(adapter);

        adapter.setItemListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_devicetype);

        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);
        this.commBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
        this.changeType = getIntent().getStringExtra("changeType");
        this.doorType = getIntent().getStringExtra("doorType");

        initViews();
        loadTypes();
    }


    /**
     * Also sets up the title bar with an empty title. Every call appends all seven names again; it
     * is called only from onCreate.
     */
    protected void loadTypes() {
        initTitleBar(R.drawable.arrow_back, "", "");
        typeNames.add("云盒");
        typeNames.add("广告灯箱");
        typeNames.add("卷帘门");
        typeNames.add("人脸门禁1403-A");
        typeNames.add("人脸门禁EHome");
        typeNames.add("人脸门禁A5");
        typeNames.add("一体机2102-E3");
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is not laid out.
        // That value falls through to default, so nothing opens.
        int position = holder.getAdapterPosition();
        Intent intent = null;
        switch (position) {
            // Rows 0 to 2 all open AddCloudBoxActivity and differ only in the "isLightBox" extra:
            // "0", "1" or "2" respectively.
            case 0://云盒
                intent = new Intent(this, AddCloudBoxActivity.class);
                intent.putExtra("isLightBox", "0");
                intent.putExtra("addType", changeType);
                intent.putExtra("commBean", commBean);
                startActivity(intent);
                this.finish();
                break;
            case 1://广告灯箱
                intent = new Intent(this, AddCloudBoxActivity.class);
                intent.putExtra("isLightBox", "1");
                intent.putExtra("addType", changeType);
                intent.putExtra("commBean", commBean);
                startActivity(intent);
                // Like every other case, this closes the chooser behind the new screen.
                this.finish();
                break;
            case 2: //卷帘门
                intent = new Intent(this, AddCloudBoxActivity.class);
                intent.putExtra("isLightBox", "2");
                intent.putExtra("addType", changeType);
                intent.putExtra("commBean", commBean);
                startActivity(intent);
                this.finish();
                break;
            // Rows 3 to 6 each open a different add screen and pass only addType and commBean.
            case 3: //人脸门禁1403-A
                intent = new Intent(this, Add1403AActivity.class);
                intent.putExtra("addType", changeType);
                intent.putExtra("commBean", commBean);
                startActivity(intent);
                this.finish();
                break;
            case 4: //人脸门禁EHome
                intent = new Intent(this, Add1403ISUPActivity.class);
                intent.putExtra("addType", changeType);
                intent.putExtra("commBean", commBean);
                startActivity(intent);
                this.finish();
                break;
            case 5: //人脸门禁A5
                intent = new Intent(this, Add1403A5Activity.class);
                intent.putExtra("addType", changeType);
                intent.putExtra("commBean", commBean);
                startActivity(intent);
                this.finish();
                break;
            case 6: //2102-E3 一体机
                intent = new Intent(this, Add2102E3Activity.class);
                intent.putExtra("addType", changeType);
                intent.putExtra("commBean", commBean);
                startActivity(intent);
                this.finish();
                break;
            default:
                break;


        }
    }
}
