/*
 * Shows a report screen: two line charts, one for user counts and one for door-open counts, plus a
 * pie chart splitting users into registered and created, with summary text beside them. onCreate
 * binds the views, hides the detail links the user may not see, then calls loadFormData. That
 * method fetches the statistics once and builds each chart into its container, or places an
 * empty-data view there when data is missing or the request fails. The "more" area opens a
 * FormsDialog with full statistics, fetched through whichever of two statistics permissions the
 * user holds.
 */
package com.calnovia.manage.forms.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.entity.result.FormsResult;
import com.calnovia.manage._comm.entity.result.StatisAllResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.FormsDialog;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;
import com.calnovia.manage.user.activity.NewUserManagerActivity;
import com.idtk.smallchart.c.b.g;
import com.idtk.smallchart.c.b.i;
import com.idtk.smallchart.chart.LineChart;
import com.idtk.smallchart.chart.PieChart;
import com.idtk.smallchart.data.e;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 报表中心
 */
public class FormCentreActivity extends BaseActivity {

    //用户折线图
    @Bind(R.id.layout_users)
    RelativeLayout layoutUsers;
    //开门记录折线图
    @Bind(R.id.layout_open_record)
    RelativeLayout layoutOpenRecord;
    //饼图
    @Bind(R.id.layout_pie_chart)
    RelativeLayout layoutPieChart;
    //创建人数
    @Bind(R.id.tv_create_num)
    TextView tvCreateNum;
    //注册人数
    @Bind(R.id.tv_register_num)
    TextView tvRegisterNum;
    //总人数
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;
    //总人数单位
    @Bind(R.id.tv_nnum_unit)
    TextView tvNnumUnit;

    /**
     * Holds the total-count display. buildPieData brings it to the front after the pie chart is
     * added, so it is drawn over the chart.
     */
    @Bind(R.id.layout_total_num2)
    LinearLayout layoutTotalNum;
    //新增用户
    @Bind(R.id.tv_add_user)
    TextView tvAddUser;
    //开门人数
    @Bind(R.id.tv_open_user)
    TextView tvOpenUser;
    //开门总数
    @Bind(R.id.tv_open_count)
    TextView tvOpenCount;

    /**
     * Entry to the full statistics. loadFormData shows it only when the user has either statistics
     * permission.
     */
    @Bind(R.id.layout_all)
    LinearLayout layoutAll;
    //开门记录详情
    @Bind(R.id.tv_open_record_detail)
    TextView tvOpenRecordDetail;
    //用户详情
    @Bind(R.id.tv_users_detail)
    TextView tvUsersDetail;
    //更多
    @Bind(R.id.tv_more)
    TextView tvMore;

    /**
     * Set only on a successful statistics response; nothing else in this class reads it
     * afterwards.
     */
    private FormsResult.FormsBean formsBean;

    private LineChart userLineChart;
    private LineChart openRecordLineChart;
    private PieChart pieChart;

    /**
     * Index 0 colours the registered-user slice and index 1 the created-user slice in
     * buildPieData.
     */
    protected int[] chartColors = new int[]{
            0xFF0CAEF7,//亮蓝
            0xFFA379F7,//浅紫
    };

    /**
     * Each list and data set is a field created once. addLineSeries appends the same data-set
     * instance to its list on every call.
     */
    private ArrayList<g> userChartData = new ArrayList<>();
    private e userChartDataSet = new e();
    private ArrayList<g> openRecordChartData = new ArrayList<>();
    private e openRecordChartDataSet = new e();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_centre);
        // Binding must come before updateDetailVisibility and loadFormData, since both touch the
        // bound fields immediately.
        ButterKnife.bind(this);

        initTitleBar(R.drawable.ic_information, getString(R.string.nav_form_view), null);
        updateDetailVisibility();
        loadFormData();
    }

    /**
     * 点击
     *
     * @param v
     */
    @Override
    @OnClick({R.id.layout_more, R.id.tv_users_detail, R.id.tv_open_record_detail})
    public void onClick(View v) {
        // The base class handling runs first, and then this switch dispatches on the clicked
        // view's id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_more:
                //请求全部统计数据
                showLoading("正在请求报表数据");
                // StatisAll2 is checked first, so a user holding both permissions always gets that
                // request. The other request uses a FormsDialog constructor with an extra true
                // flag.
                if (SettingFlags.hasStatisAll2Permission()) {
                    ManageApi.getStatisAll2(new HttpCallbacks.ResponseCallback.ResultCallback<StatisAllResult>() {
                        @Override
                        public void onSuccess(BaseResponse<StatisAllResult> response) {
                            if (response.isSuccess()) {
                                // An unsuccessful response shows nothing; the loading dialog is
                                // still closed in onFinish.
                                new FormsDialog(FormCentreActivity.this, response.getData().getStatisData()).show();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after success or failure, and closes the loading dialog opened
                            // before the request.
                            dismissDialogs();
                        }
                    });
                } else if (SettingFlags.hasStatisAllPermission()) {
                    ManageApi.getStatisAll(new HttpCallbacks.ResponseCallback.ResultCallback<StatisAllResult>() {
                        @Override
                        public void onSuccess(BaseResponse<StatisAllResult> response) {
                            if (response.isSuccess()) {
                                new FormsDialog(FormCentreActivity.this, true, response.getData().getStatisData()).show();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialogs();
                        }
                    });
                }
                break;
            case R.id.tv_users_detail:
                //用户列表详情
                startActivity(new Intent(FormCentreActivity.this, NewUserManagerActivity.class));
                break;
            case R.id.tv_open_record_detail:
                //开门记录详情
                startActivity(new Intent(FormCentreActivity.this, OpenDoorRecordActivity.class));
                break;
        }
    }

    //用户列表详情  和  开门记录详情根据权限更新
    private void updateDetailVisibility() {
        if (!SettingFlags.canViewUserDetail()) {
            // INVISIBLE rather than GONE keeps the link's space, so the surrounding layout does
            // not shift.
            tvUsersDetail.setVisibility(View.INVISIBLE);
        }
        if (!SettingFlags.canViewOpenRecordDetail()) {
            tvOpenRecordDetail.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 请求并加载数据
     */
    protected void loadFormData() {
        showLoading("正在请求报表数据");
        // The callbacks run after the request completes, so the container heights read inside them
        // are their laid-out sizes at that time.
        ManageApi.getStatis(new HttpCallbacks.ResponseCallback.ResultCallback<FormsResult>() {
            @Override
            public void onSuccess(BaseResponse<FormsResult> response) {
                // A response flagged unsuccessful leaves the chart containers untouched, with no
                // empty view added; only onError fills all three.
                if (!response.isSuccess()) {
                    return;
                }
                formsBean = response.getData().getFormsBean();
                //更新用户折线图
                if (formsBean.getUserData() != null && formsBean.getUserData().size() > 0) {
                    // Only a non-null, non-empty user series reaches this branch, so toPointList
                    // always gets at least one entry here.
                    addLineSeries(userChartData, userChartDataSet, formsBean.getUserData());
                    userLineChart = new LineChart(FormCentreActivity.this);
                    userLineChart.setAxisTextSize(26);
                    // The chart's height is copied from the container's current height, while its
                    // width fills the parent.
                    userLineChart.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutUsers.getHeight()));
                    layoutUsers.addView(userLineChart);
                    userLineChart.setXAxisText(buildXAxisLabels(formsBean.getUserData()));
                    userLineChart.setDataList(userChartData);
                } else {
                    showEmptyView(layoutUsers);
                }

                //更新开门记录折线图
                if (formsBean.getOpenRecordData() != null && formsBean.getOpenRecordData().size() > 0) {
                    addLineSeries(openRecordChartData, openRecordChartDataSet, formsBean.getOpenRecordData());
                    openRecordLineChart = new LineChart(FormCentreActivity.this);
                    openRecordLineChart.setAxisTextSize(26);
                    openRecordLineChart.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutOpenRecord.getHeight()));
                    layoutOpenRecord.addView(openRecordLineChart);
                    openRecordLineChart.setXAxisText(buildXAxisLabels(formsBean.getOpenRecordData()));
                    openRecordLineChart.setDataList(openRecordChartData);
                } else {
                    showEmptyView(layoutOpenRecord);
                }

                //饼图
                if (formsBean.getUserCategory() != null) {
                    pieChart = new PieChart(FormCentreActivity.this);
                    pieChart.setLayoutParams(new RelativeLayout.LayoutParams(layoutOpenRecord.getHeight(), layoutOpenRecord.getHeight()));
                    layoutPieChart.addView(pieChart);
                    pieChart.setDataList(buildPieData(formsBean.getUserCategory()));
                    pieChart.setOffsetRadiusScale(1.005f);
                    pieChart.setOutsideRadiusScale(0.42f);
                    pieChart.setAxisColor(Color.WHITE);
                    pieChart.setAxisTextSize(30);
                } else {
                    showEmptyView(layoutPieChart);
                }

                // These three lines run whenever the response succeeds, whichever chart branches
                // above were taken.
                tvAddUser.setText("新增用户：" + formsBean.getAddUserNum());
                tvOpenUser.setText("开门人数：" + formsBean.getOpenUserNum());
                tvOpenCount.setText("开门总数：" + formsBean.getOpenCount());
            }

            @Override
            public void onError(Throwable e, String errorEnvelope) {
                super.onError(e, errorEnvelope);
                // On failure all three containers get the no-data view, since none of the charts
                // will be built.
                showEmptyView(layoutUsers);
                showEmptyView(layoutOpenRecord);
                showEmptyView(layoutPieChart);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });

        //有统计权限时显示全部统计入口
        if (SettingFlags.hasStatisAll2Permission() || SettingFlags.hasStatisAllPermission()) {
            layoutAll.setVisibility(View.VISIBLE);
        } else {
            layoutAll.setVisibility(View.GONE);
        }
    }

    /**
     * 构建X轴坐标文字
     *
     * @param dataBeans
     * @return
     */
    private List<com.idtk.smallchart.c.a> buildXAxisLabels(List<FormsResult.FormsBean.FormDataBean> dataBeans) {
        List<com.idtk.smallchart.c.a> labels = new ArrayList<>();

        // Only the first label carries month and day; every later point shows just the day, which
        // keeps the axis short.
        for (int n = 0; n < dataBeans.size(); n++) {
            if (n == 0) {
                final String date = dataBeans.get(n).getDate();
                labels.add(new com.idtk.smallchart.c.a() {
                    @Override
                    public String a() {
                        // The date is split on '-', and parts 1 and 2 are read as month and day.
                        // Month "05" with day "07" gives "05月07日". The split happens each time a()
                        // is called, not when the label is created.
                        String[] strings = date.split("-");
                        return strings[1] + "月" + strings[2] + "日";
                    }
                });
            } else {
                final String date = dataBeans.get(n).getDate();
                labels.add(new com.idtk.smallchart.c.a() {
                    @Override
                    public String a() {
                        String[] strings = date.split("-");
                        return "" + strings[2];
                    }
                });
            }
        }
        return labels;
    }

    /**
     * 设置图表的数据和样式
     *
     * @param dataList
     * @param mS2
     */
    private void addLineSeries(ArrayList<com.idtk.smallchart.c.b.g> dataList, e mS2, List<FormsResult.FormsBean.FormDataBean> dataBeans) {
        // x runs from 1 upward and y is the record's count; see toPointList.
        ArrayList points2 = toPointList(dataBeans);
        mS2.a(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.defaultBlue));
        mS2.a(points2);
        mS2.c(0x990CAEF7);
        mS2.k(5);
        mS2.s(8);
        mS2.l(30);
        mS2.q(3);

        // The same data-set instance is added to the list on each call, so a second call adds it
        // again with the new points.
        dataList.add(mS2);
    }

    /**
     * 将数据转化Pointl
     *
     * @param dataBeans
     * @return
     */
    private ArrayList<PointF> toPointList(List<FormsResult.FormsBean.FormDataBean> dataBeans) {
        ArrayList<PointF> list = new ArrayList<>();

        // Set only by ImageGridUtil.isAllSame on the collected counts. An empty list leaves it
        // false and returns no points.
        boolean maxIsZore = false;
        ArrayList<Integer> p = new ArrayList<>();
        if (dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                // Point i has x = i + 1, so the first record sits at x = 1 and the counts keep
                // their input order.
                list.add(new PointF(i + 1, dataBeans.get(i).getCount()));
                p.add(dataBeans.get(i).getCount());
            }
            maxIsZore = ImageGridUtil.isAllSame(p);
        }

        // When the check reports true, one extra point is put in at x = 1 so the series no longer
        // has a single y value. For counts 3, 3 the points become (1,0), (1,3), (2,3). For counts
        // 0, 0 they become (1,-1), (1,0), (2,0).
        if (maxIsZore) {
            if (p.size() > 0 && p.get(0) != 0) {
                list.add(0, new PointF(1, 0));
            } else {
                list.add(0, new PointF(1, -1));
            }
        }

        return list;
    }

    //添加一个空的提示视图
    private void showEmptyView(RelativeLayout parentLayout) {
        // Inflating with a null parent drops any layout params from the XML, so they are set
        // explicitly below to fill the width and match the container's height.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_bg_, null);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentLayout.getHeight()));
        ImageView imgView = (ImageView) emptyView.findViewById(R.id.image_empty_bg);
        TextView textView = (TextView) emptyView.findViewById(R.id.text_empty_bg);
        imgView.setImageResource(R.drawable.icon_no_data);
        textView.setText("没有相关报表数据");

        // The view is added on top of whatever the container already holds; it does not replace
        // earlier children.
        parentLayout.addView(emptyView);
    }

    //饼图数据源
    private ArrayList<i> buildPieData(FormsResult.FormsBean.UserCategoryBean userCategoryBean) {
        ArrayList<i> pieData = new ArrayList<>();
        //两个都为0时不生成饼图数据

        if (userCategoryBean.getRegisterNum() + userCategoryBean.getCreateNum() == 0) {
            tvRegisterNum.setText(userCategoryBean.getRegisterNum() + "人");
            tvCreateNum.setText(userCategoryBean.getCreateNum() + "人");
            tvTotalNum.setText(userCategoryBean.getRegisterNum() + userCategoryBean.getCreateNum() + "");
            tvNnumUnit.setVisibility(View.VISIBLE);
            layoutTotalNum.bringToFront();
            return pieData;
        }

        // Slice order follows chartColors: registered users first, then created users.
        com.idtk.smallchart.data.g registerSlice = new com.idtk.smallchart.data.g();
        registerSlice.t(userCategoryBean.getRegisterNum());
        registerSlice.c(chartColors[0]);
        pieData.add(registerSlice);

        com.idtk.smallchart.data.g client = new com.idtk.smallchart.data.g();
        client.t(userCategoryBean.getCreateNum());
        client.c(chartColors[1]);
        pieData.add(client);

        // The percentage uses integer division, and the created share is 100 minus it, so the two
        // always add up to 100. Registered 1 and created 2 give 100 / 3 = 33, so the labels read
        // 33% and 67%.
        int regRate = (userCategoryBean.getRegisterNum() * 100) / (userCategoryBean.getRegisterNum() + userCategoryBean.getCreateNum());
        tvRegisterNum.setText(userCategoryBean.getRegisterNum() + "人（" + regRate + "%）");
        tvCreateNum.setText(userCategoryBean.getCreateNum() + "人（" + (100 - regRate) + "%）");
        tvTotalNum.setText(userCategoryBean.getRegisterNum() + userCategoryBean.getCreateNum() + "");
        tvNnumUnit.setVisibility(View.VISIBLE);
        layoutTotalNum.bringToFront();

        return pieData;
    }

}
