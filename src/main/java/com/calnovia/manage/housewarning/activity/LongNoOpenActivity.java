/*
 * Shows how many houses in the current village have gone long without a door opening and lets the
 * user open the list for one day range. onCreate binds the views and calls loadCounts, which
 * fetches the counts and fills a ring chart, three totals and four range rows. A RefreshEvent6
 * only sets refreshNeeded, and the next onResume reloads. onViewClicked passes the range type and
 * name to LongNoOpenManageActivity, and it only works after a load has stored four range items.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.entity.result.LNOCountResult;
import com.calnovia.manage._comm.event.RefreshEvent6;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.view.ActivityHelper;
import com.calnovia.manage._comm.view.StatusBarView;
import com.calnovia.manage._comm.widget.CircularProgressView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 长期未开门预警
 */
public class LongNoOpenActivity extends BaseActivity {

    @Bind(R.id.statusBarView)
    StatusBarView statusBarView;
    @Bind(R.id.circleProgressView)
    CircularProgressView circleProgressView;
    @Bind(R.id.tvAllCount)
    TextView tvAllCount;
    @Bind(R.id.tvLongNoOpenCount)
    TextView tvLongNoOpenCount;
    @Bind(R.id.tvWhitelist)
    TextView tvWhitelist;
    @Bind(R.id.progressThree)
    ProgressBar progressThree;
    @Bind(R.id.tvThreeCount)
    TextView tvThreeCount;
    @Bind(R.id.progressSeven)
    ProgressBar progressSeven;
    @Bind(R.id.tvSevenCount)
    TextView tvSevenCount;
    @Bind(R.id.progressFifteen)
    ProgressBar progressFifteen;
    @Bind(R.id.tvFifteenCount)
    TextView tvFifteenCount;
    @Bind(R.id.progressThirty)
    ProgressBar progressThirty;
    @Bind(R.id.tvThirtyCount)
    TextView tvThirtyCount;
    @Bind(R.id.lon_tv1)
    TextView lon_tv1;
    @Bind(R.id.lon_tv2)
    TextView lon_tv2;
    @Bind(R.id.lon_tv3)
    TextView lon_tv3;
    @Bind(R.id.lon_tv4)
    TextView lon_tv4;

    /**
     * Set when a refresh event arrives and cleared only by a successful load, so a failed reload
     * is tried again on the next resume.
     */
    private boolean refreshNeeded = false;

    /**
     * Last successful server result, null until the first load succeeds. The click handler reads
     * it to find the range names.
     */
    private LNOCountResult countResult;


    /**
     * Sets up the title bar and sends the count request. The result is drawn only in the success
     * callback, so every view update runs there.
     */
    protected void loadCounts(){
        initTitleBar(R.drawable.ic_title_back2, "长期未开门", null);
        titleBar.setBackgroundColor(0xfffafafa);

        new ArrayList<>();

        circleProgressView.setTitleText("长期未开门");

        // The wait dialog stays up until onFinish dismisses it.
        showWaitDialog();
        ManageApi.getLnoCount(AppPrefs.getVillageId(), new HttpCallbacks.ResponseCallback.ResultCallback<LNOCountResult>(){
            @Override
            public void onSuccess(BaseResponse<LNOCountResult> res) {
                // The flag is cleared only after the data arrives, so onResume keeps retrying
                // until one load succeeds.
                refreshNeeded = false;

                countResult = res.getData();

                tvAllCount.setText(""+countResult.getAllCount());

                tvLongNoOpenCount.setText(""+countResult.getLongNoOpenCount());
                tvWhitelist.setText(""+countResult.getWhitelistCount());
                // The all-count check avoids a division by zero. The percentage is integer math
                // and truncates: 7 long-unopened houses out of 30 gives 700 / 30 = 23, shown as
                // "23%".
                if(countResult.getAllCount()>0 && countResult.getLongNoOpenCount()>0) {
                    circleProgressView.setProgress(countResult.getLongNoOpenCount() * 100 / countResult.getAllCount());
                    circleProgressView.setText(""+countResult.getLongNoOpenCount() * 100 / countResult.getAllCount()+"%");
                }else{
                    circleProgressView.setProgress(0);
                    circleProgressView.setText("0%");
                }
                // The four rows are tied to fixed positions 0 to 3. With any other item count the
                // rows keep their old values, but the totals above are already updated.
                if(countResult.getItems()==null || countResult.getItems().size()!=4){
                    return;
                }
                // The label is the server's range name followed by "days not opened", so a range
                // named "7" shows "7天未开门".
                lon_tv1.setText(countResult.getItems().get(0).getTimeName()+"天未开门");
                tvThreeCount.setText(""+countResult.getItems().get(0).getCount());
                // Each bar shows the range's share of all houses as a truncated percentage, for
                // example 5 of 40 gives 500 / 40 = 12.
                if(countResult.getItems().get(0).getCount()>0){
                    progressThree.setProgress(countResult.getItems().get(0).getCount()*100/countResult.getAllCount());
                }else{
                    progressThree.setProgress(0);
                }

                lon_tv2.setText(countResult.getItems().get(1).getTimeName()+"天未开门");
                tvSevenCount.setText(""+countResult.getItems().get(1).getCount());
                if(countResult.getItems().get(1).getCount()>0){
                    progressSeven.setProgress(countResult.getItems().get(1).getCount()*100/countResult.getAllCount());
                }else{
                    progressSeven.setProgress(0);
                }

                lon_tv3.setText(countResult.getItems().get(2).getTimeName()+"天未开门");
                tvFifteenCount.setText(""+countResult.getItems().get(2).getCount());
                if(countResult.getItems().get(2).getCount()>0){
                    progressFifteen.setProgress(countResult.getItems().get(2).getCount()*100/countResult.getAllCount());
                }else{
                    progressFifteen.setProgress(0);
                }

                lon_tv4.setText(countResult.getItems().get(3).getTimeName()+"天未开门");
                tvThirtyCount.setText(""+countResult.getItems().get(3).getCount());
                if(countResult.getItems().get(3).getCount()>0){
                    progressThirty.setProgress(countResult.getItems().get(3).getCount()*100/countResult.getAllCount());
                }else{
                    progressThirty.setProgress(0);
                }
            }

            // Runs after the request ends and closes the wait dialog opened before the request was
            // sent.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    /**
     * The layout must be inflated before ButterKnife.bind, and the binding must finish before
     * loadCounts writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setupWindow(this);
        setContentView(R.layout.activity_long_no_open);
        ButterKnife.bind(this);
        // Registration lets refresh events reach this screen while it is in the background, for
        // example after a change made in the detail screen.
        EventBus.getDefault().register(this);

        loadCounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The handler does not reload here. It only records that a reload is needed, and onResume
     * performs it.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent6 event){
        if(event.isRefresh()){
            refreshNeeded = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // refreshNeeded starts false, so the first resume after onCreate does not repeat the load
        // that onCreate already started.
        if(refreshNeeded){
            loadCounts();
        }
    }


    /**
     * The four rows map in order to item positions 0 to 3 and to timeType strings "1" to "4".
     */
    @OnClick({R.id.llThreeDay, R.id.llSevenDay, R.id.llFifteenDay, R.id.llThirtyDay})
    public void onViewClicked(View view) {
        // Taps are ignored until a successful load has stored exactly four items, so the get calls
        // below cannot go out of range.
        if(countResult==null || countResult.getItems()==null || countResult.getItems().size()!=4){
            return;
        }
        switch (view.getId()) {
            case R.id.llThreeDay:{
                Intent intent = new Intent(this, LongNoOpenManageActivity.class);
                // The type and name extras are read by LongNoOpenManageActivity's onCreate. The
                // name becomes its first tab title.
                intent.putExtra("timeType", "1");
                intent.putExtra("timeName", countResult.getItems().get(0).getTimeName());
                startActivity(intent);
            }
                break;
            case R.id.llSevenDay: {
                Intent intent = new Intent(this, LongNoOpenManageActivity.class);
                intent.putExtra("timeType", "2");
                intent.putExtra("timeName", countResult.getItems().get(1).getTimeName());
                startActivity(intent);
            }
                break;
            case R.id.llFifteenDay: {
                Intent intent = new Intent(this, LongNoOpenManageActivity.class);
                intent.putExtra("timeType", "3");
                intent.putExtra("timeName", countResult.getItems().get(2).getTimeName());
                startActivity(intent);
            }
                break;
            case R.id.llThirtyDay: {
                Intent intent = new Intent(this, LongNoOpenManageActivity.class);
                intent.putExtra("timeType", "4");
                intent.putExtra("timeName", countResult.getItems().get(3).getTimeName());
                startActivity(intent);
            }
                break;
        }
    }
}
