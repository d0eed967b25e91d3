/*
 * Shows a summary of people by area. On create it requests police statistics once and stores the
 * result. It then fills the summary counts, draws a pie chart of the area list and fills a
 * two-column grid through AreaAdapter. Tapping a pie slice or grid row opens
 * UserPoliceFormsActivity for that area, and tapping a summary view opens FollowUserActivity with
 * a type code. The click handlers do nothing until the statistics have loaded.
 */
package com.calnovia.manage.police.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import com.calnovia.manage._comm.entity.result.PoliceStatisResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.idtk.smallchart.c.b.i;
import com.idtk.smallchart.chart.PieChart;
import com.idtk.smallchart.data.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 人员概况
 */
public class UserAreaFormsActivity extends BaseActivity {
    @Bind(R.id.layout_pie_chart)
    RelativeLayout layoutPieChart;
    @Bind(R.id.tv_a_num)
    TextView tvANum;
    @Bind(R.id.tv_b_num)
    TextView tvBNum;
    @Bind(R.id.tv_all_num)
    TextView tvAllNum;
    @Bind(R.id.tv_a_active)
    TextView tvAActive;
    @Bind(R.id.tv_b_active)
    TextView tvBActive;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;

    /**
     * Created in showPieChart and added to layoutPieChart; each successful load adds another chart
     * view.
     */
    private PieChart pieChart;

    /**
     * Stays null until a load returns data; onClick checks it before acting.
     */
    private PoliceStatisResult statisResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_area_form);
        // Binding must come before loadStatis, since the callback writes to these views.
        ButterKnife.bind(this);

        initTitleBar(R.drawable.back_left_icon, "人员管理", null);

        loadStatis();
    }

    protected void loadStatis() {
        showWaitDialog();
        ManageApi.getPoliceStatis("", new ResultCallback<PoliceStatisResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceStatisResult> result) {
                statisResult = result.getData();
                // With no data, none of the views are filled, but onFinish still closes the wait
                // dialog.
                if (statisResult == null) {
                    return;
                }

                showStatis(statisResult);
                // The same list feeds both the chart and the grid, so index i gets colour i in
                // both.
                showPieChart(statisResult.getAreaList());
                showAreaList(statisResult.getAreaList());
            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }
        });
    }

    private void showStatis(PoliceStatisResult result) {
        tvANum.setText(result.getANum());
        tvBNum.setText(result.getBNum());
        tvAllNum.setText(result.getAllNum());
        tvAActive.setText(result.getAActive());
        tvBActive.setText(result.getBActive());
    }

    private void showAreaList(List<CommNameCodeBean> datas) {
        // Two columns; the adapter is rebuilt on each call.
        recycleView.setLayoutManager(new GridLayoutManager(this,2));
        recycleView.setAdapter(new AreaAdapter(this,this,datas));
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_point)
        View viewPoint;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_num)
        TextView tvNum;
        public AreaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * 超过6位时，在第6位后加逗号
     */
    private String formatCode(String code) {
        // For example, "12345678" becomes "123456,78", while "123456" is returned unchanged. A
        // null code throws here.
        if(code.length() <= 6) {
            return code;
        }
        return code.substring(0, 6) +","+ code.substring(6);
    }

    private void showPieChart(List<CommNameCodeBean> dataList) {
        ArrayList<i> pieLists = buildPieItems(dataList);

        pieChart = new PieChart(this);
        // Width and height are both taken from the container's height when this runs, making the
        // chart square.
        pieChart.setLayoutParams(new RelativeLayout.LayoutParams(layoutPieChart.getHeight(), layoutPieChart.getHeight()));
        layoutPieChart.addView(pieChart);
        pieChart.setDataList(pieLists);

        pieChart.setAxisColor(Color.WHITE);
        pieChart.setMinAngle(5);
        pieChart.setAxisTextSize(28);
        pieChart.setInsideRadiusScale(0f);
        pieChart.setOffsetRadiusScale(1.005f);
        pieChart.setOutsideRadiusScale(0f);
        // The callback's int is used as an index into dataList, so slices must stay in the same
        // order as the list.
        pieChart.setPieItemClickListener(pie -> openPoliceForms(dataList.get(pie)));
    }

    void openPoliceForms(CommNameCodeBean codeBean) {
        Intent intent = new Intent(UserAreaFormsActivity.this, UserPoliceFormsActivity.class);
        intent.putExtra("CommBean", codeBean);
        startActivity(intent);
    }

    private ArrayList<i> buildPieItems(List<CommNameCodeBean> dataList) {
        ArrayList<i> pieLists = new ArrayList<>();
        // Sum of all area counts, used to decide each slice's label.
        int sum = 0;
        for (int i = 0; i < dataList.size(); i++) {
            g item = new g();
            int num = dataList.get(i).getNum();
            sum += num;
            item.t(num);
            item.c(AccountUtils.getChartColor(i));
            pieLists.add(item);
            item.d(i);
        }
        for (int i = 0; i < dataList.size(); i++) {
            // The thresholds use integer division. With sum 100, slices of at least 10 get the
            // formatted name, count and 人, slices of at least 7 get the name alone, and smaller
            // ones get only a comma. With a sum under 14 the second threshold is 0, so every slice
            // gets at least its name.
            if (pieLists.get(i).getValue() >= sum / 10) {
                pieLists.get(i).b(formatCode(dataList.get(i).getName()) + ","
                        + (int) (pieLists.get(i).getValue()) + "人");
            } else if (pieLists.get(i).getValue() >= sum / 14) {
                pieLists.get(i).b(formatCode(dataList.get(i).getName()));
            } else {
                pieLists.get(i).b(",");
            }
        }
        return pieLists;
    }

    @OnClick({R.id.tv_b, R.id.tv_a, R.id.tv_all_num})
    @Override public void onClick(View v) {
        super.onClick(v);
        // Ignores taps until statistics have loaded.
        if(statisResult == null) {
            return;
        }
        // The type extra is "2" for tv_b, "1" for tv_a and "0" for tv_all_num. Other ids start
        // nothing.
        Intent intent = new Intent(this, FollowUserActivity.class);
        int id = v.getId();
        if (id == R.id.tv_b) {
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (id == R.id.tv_a) {
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (id == R.id.tv_all_num) {
            intent.putExtra("type", "0");
            startActivity(intent);
        }
    }
}
