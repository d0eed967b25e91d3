/*
 * Shows a statistics dialog with four count labels and a line chart of three daily series, in a
 * default or a "prom" variant chosen by isProm. The constructor inflates and binds the layout,
 * sizes the content and window, and fills the counts. In the prom variant it also makes the counts
 * open FollowUserActivity. A posted runnable builds the chart later: buildPoints turns each data
 * list into points, addSeries adds them to the shared chartData list, and buildAxisLabels labels
 * the x axis from the third list.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.entity.result.FormsResult;
import com.calnovia.manage._comm.entity.result.StatisAllResult;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage.police.activity.FollowUserActivity;
import com.idtk.smallchart.c.a;
import com.idtk.smallchart.c.b.g;
import com.idtk.smallchart.chart.LineChart;
import com.idtk.smallchart.data.e;

import java.util.ArrayList;
import java.util.List;

public class FormsDialog extends BaseDialog {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.layout_forms)
    RelativeLayout layoutForms;
    @Bind(R.id.tv_village_count)
    TextView tvVillageCount;
    @Bind(R.id.tv_door_count)
    TextView tvDoorCount;
    @Bind(R.id.tv_user_count)
    TextView tvUserCount;
    @Bind(R.id.tv_open_door_count)
    TextView tvOpenDoorCount;
    private LineChart chart;

    public FormsDialog(Context context, StatisAllResult.StatisAllEntityBean statisAllEntityBean) {
        this(context, false, statisAllEntityBean);

    }


    /**
     * isProm selects dialog_forms_prom, the prom getters for the second series and three counts,
     * and clickable counts. The two-argument constructor passes false.
     */
    public FormsDialog(Context context, boolean isProm, StatisAllResult.StatisAllEntityBean statisAllEntityBean) {
        super(context, R.style.CustomProgressDialog);
        View contentView;
        if (!isProm)
            contentView = inflater.inflate(R.layout.dialog_forms, null);
        else
            contentView = inflater.inflate(R.layout.dialog_forms_prom, null);
        // Must precede the next lines, since ivClose, layoutContent and the count views are null
        // until ButterKnife fills them.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Content and window both take four fifths of AppConfig.screenWidth, e.g. 4 * 1080 / 5 =
        // 864 px on a 1080 px screen; the content height is fixed at 395 dp.
        layoutContent.setLayoutParams(new LinearLayout.LayoutParams(4 * AppConfig.screenWidth / 5, DensityUtils2.dpToPx(context, 395)));
        getWindow().setLayout(4 * AppConfig.screenWidth / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Sets the "type" extra from the tapped view: village count "1", door count "2", user
        // count "0", open-door count "3". Any other id starts the activity with no extra.
        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FormsDialog.this.context, FollowUserActivity.class);
                switch (view.getId()) {
                    case R.id.tv_village_count:
                        intent.putExtra("type", "1");
                        break;
                    case R.id.tv_door_count:
                        intent.putExtra("type", "2");
                        break;
                    case R.id.tv_user_count:
                        intent.putExtra("type", "0");
                        break;
                    case R.id.tv_open_door_count:
                        intent.putExtra("type", "3");
                        break;
                }
                FormsDialog.this.context.startActivity(intent);
            }
        };
        // Deferred 66 ms because the chart's height comes from layoutForms.getHeight(), which is
        // not yet measured while the constructor runs. chartData and colors are field
        // initialisers, so they exist before this body runs although they are declared last.
        this.layoutForms.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isProm) {
                    // The last argument divides each count, so the non-prom branch scales only the
                    // third list by 10 and the prom branch scales the second and third.
                    addSeries(chartData, new e(), statisAllEntityBean.getFirstLineData(), 1);
                    addSeries(chartData, new e(), statisAllEntityBean.getSecondLineData(), 1);
                    addSeries(chartData, new e(), statisAllEntityBean.getThirdLineData(), 10);
                } else {
                    addSeries(chartData, new e(), statisAllEntityBean.getFirstLineData(), 1);
                    addSeries(chartData, new e(), statisAllEntityBean.getPromSecondLineData(), 10);
                    addSeries(chartData, new e(), statisAllEntityBean.getThirdLineData(), 10);
                }
                chart = new LineChart(FormsDialog.this.context);
                chart.setAxisTextSize(26.0f);
                chart.setLayoutParams(new RelativeLayout.LayoutParams(3 * AppConfig.screenWidth / 4, layoutForms.getHeight()));
                layoutForms.addView(chart);
                chart.setXAxisText(buildAxisLabels(statisAllEntityBean.getThirdLineData()));
                chart.setDataList(chartData);
                layoutForms.removeCallbacks(this);
            }
        }, 66);
        // Prom mode shows the prom counts, but the user count uses getUserCount in both branches.
        // Only prom mode underlines the four counts and attaches the click listener.
        if (!isProm) {
            tvVillageCount.setText(String.valueOf(statisAllEntityBean.getVillageCount()));
            tvDoorCount.setText(String.valueOf(statisAllEntityBean.getDoorCount()));
            tvUserCount.setText(String.valueOf(statisAllEntityBean.getUserCount()));
            tvOpenDoorCount.setText(String.valueOf(statisAllEntityBean.getOpenDoorCount()));
        } else {
            tvVillageCount.setText(String.valueOf(statisAllEntityBean.getPromVillageCount()));
            tvDoorCount.setText(String.valueOf(statisAllEntityBean.getPromDoorCount()));
            tvUserCount.setText(String.valueOf(statisAllEntityBean.getUserCount()));
            tvOpenDoorCount.setText(String.valueOf(statisAllEntityBean.getPromOpenDoorCount()));
            tvVillageCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvDoorCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvUserCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvOpenDoorCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvVillageCount.setOnClickListener(onItemClickListener);
            tvDoorCount.setOnClickListener(onItemClickListener);
            tvUserCount.setOnClickListener(onItemClickListener);
            tvOpenDoorCount.setOnClickListener(onItemClickListener);
        }

    }

    /**
     * The number of series already in seriesList picks which colors entry goes to c: first, second
     * and third get colors[0], [1], [2]. A fourth gets no c call.
     */
    private void addSeries(ArrayList<g> seriesList, e series, List<FormsResult.FormsBean.FormDataBean> list, int divide) {
        ArrayList<PointF> items = buildPoints(list, divide);
        series.a(items);
        if (seriesList.size() == 0)
            series.c(colors[0]);
        else if (seriesList.size() == 1)
            series.c(colors[1]);
        else if (seriesList.size() == 2)
            series.c(colors[2]);
        series.q(4.0f);
        series.k(4.0f);
        series.s(8.0f);
        series.l(24.0f);
        seriesList.add(series);
    }

    /**
     * Entry i becomes a point at x = i + 1, y = count / divide in integer division: counts 25 and
     * 7 with divide 10 give (1, 2) and (2, 0). An empty list yields no points.
     */
    private ArrayList<PointF> buildPoints(List<FormsResult.FormsBean.FormDataBean> list, int divide) {
        ArrayList<PointF> items = new ArrayList<>();
        boolean seriesIsEmpty = false;
        ArrayList<Integer> arrInteger = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                items.add(new PointF(i + 1, list.get(i).getCount() / divide));
                arrInteger.add(list.get(i).getCount());
            }
            seriesIsEmpty = ImageGridUtil.hasValidData(arrInteger);
        }

        // When hasValidData returns true, a point at x = 1 is put first, with y 0 if the first
        // count is non-zero, else -1, so the result has one more point than the input.
        if (seriesIsEmpty) {
            if (arrInteger.size() > 0 && arrInteger.get(0) != 0)
                items.add(0, new PointF(1, 0));
            else
                items.add(0, new PointF(1, -1));
        }
        return items;
    }

    /**
     * Each label's a() splits its date on "-": the first entry yields part 1 + 月 + part 2 + 日 and
     * later ones part 2 alone. Fewer than three parts throws ArrayIndexOutOfBoundsException when
     * the label is read.
     */
    private List<a> buildAxisLabels(final List<FormsResult.FormsBean.FormDataBean> list) {
        List<a> ackList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final String date = list.get(i).getDate();
            if (i == 0)
                ackList.add(new a() {
                    @Override
                    public String a() {
                        String[] date1 = date.split("-");
                        return date1[1] + "月" + date1[2] + "日";
                    }
                });
            else
                ackList.add(new a() {
                    @Override
                    public String a() {
                        String[] date1 = date.split("-");
                        return date1[2] + "";
                    }
                });
        }
        return ackList;
    }

    protected int[] colors = new int[]{-1435579403, -1427478366, -1434129816};
    private ArrayList<g> chartData = new ArrayList<>();


}
