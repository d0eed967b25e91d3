/*
 * Shows police statistics for one district. onCreate reads the district bean from the intent,
 * titles the screen with its name and starts loadStatis. A successful result fills the count
 * labels, a pie chart of per-area counts and a two-column grid of areas, and a wait dialog stays
 * up while the request runs. Count labels open FollowUserActivity with the district code and a
 * type, and a chart slice opens it with that area's code and name.
 */
package com.calnovia.manage.police.activity;

import android.content.Intent;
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
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.idtk.smallchart.c.b.i;
import com.idtk.smallchart.chart.PieChart;
import com.idtk.smallchart.data.g;

import java.util.ArrayList;
import java.util.List;

public class UserPoliceFormsActivity extends BaseActivity{
    /**
     * Row holder for the area grid. Its constructor binds the three row views to its fields.
     */
    static class AreaViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.viewPoint)
        View viewPoint;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvNum)
        TextView tvNum;

        public AreaViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Bind(R.id.layoutPieChart)
    RelativeLayout layoutPieChart;
    @Bind(R.id.tvANum)
    TextView tvANum;
    @Bind(R.id.tvBNum)
    TextView tvBNum;
    @Bind(R.id.tv_all_num)
    TextView tvAllNum;
    @Bind(R.id.tvAActive)
    TextView tvAActive;
    @Bind(R.id.tvBActive)
    TextView tvBActive;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.tvCountWarn)
    TextView tvCountWarn;

    private CommNameCodeBean commBean;
    private PieChart pieChart;

    @OnClick({R.id.tv_b,R.id.tv_a,R.id.tv_all_num})
    @Override
    public void onClick(View view){
        super.onClick(view);
        if(commBean == null){
            return;
        }
        Intent intent = new Intent(this,FollowUserActivity.class);
        intent.putExtra("districtCode",commBean.getCode());
        switch (view.getId()){
            case R.id.tv_b:
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.tv_a:
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.tv_all_num:
                intent.putExtra("type","0");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle b){
        super.onCreate(b);
        setContentView(R.layout.activity_police_forms);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.back_left,"人员管理",null);
        // When the extra is missing or has no name, an empty bean replaces it, so later getCode
        // calls need no null check. A bean that has a code but no name is replaced as well.
        commBean = (CommNameCodeBean)this.getIntent().getSerializableExtra("CommBean");
        if(commBean != null && commBean.getName() != null){
            titleText.setText(commBean.getName());
        }else{
            commBean = new CommNameCodeBean("","");
        }

        loadStatis();
    }

    protected void loadStatis(){
        showWaitDialog();
        // The request is keyed on the district code, and onFinish dismisses the dialog opened just
        // above.
        ManageApi.getPoliceStatis(commBean.getCode(),new HttpCallbacks.ResponseCallback.ResultCallback<PoliceStatisResult>(){
            @Override
            public void onSuccess(BaseResponse<PoliceStatisResult> entity){
                showStatis(entity.getData());
                // The chart and the grid receive the same area list, so a slice index passed back
                // by the chart indexes that list.
                showPieChart(entity.getData().getAreaList());
                bindAreaList(entity.getData().getAreaList());
            }

            @Override
            public void onFinish(){
                dismissDialogs();
            }
        });
    }

    private void showPieChart(List<CommNameCodeBean> items){
        ArrayList<i> pices = buildChartItems(items);

        pieChart= new PieChart(this);
        // The chart is a square whose side is the container's current height. Each call adds
        // another chart view to the container.
        pieChart.setLayoutParams(new RelativeLayout.LayoutParams(layoutPieChart.getHeight(),layoutPieChart.getHeight()));
        layoutPieChart.addView(pieChart);
        pieChart.setDataList(pices);
        pieChart.setAxisColor(0xffffffff);
        pieChart.setMinAngle(5.0f);
        pieChart.setAxisTextSize(28.0F);
        pieChart.setInsideRadiusScale(0.0f);
        pieChart.setOffsetRadiusScale(1.005f);
        pieChart.setOutsideRadiusScale(0.0f);

        pieChart.setPieItemClickListener(new PieChart.b() {
            @Override
            public void a(int index){
                openFollowUser(items.get(index));
            }
        });
    }

    private void showStatis(PoliceStatisResult data){
        tvCountWarn.setText("所活跃人数与所总人数比");
        tvANum.setText(data.getANum());
        tvBNum.setText(data.getBNum());
        tvAllNum.setText(data.getAllNum());
        tvAActive.setText(data.getAActive());
        tvBActive.setText(data.getBActive());
    }

    /**
     * Unlike onClick, this passes the area's own code and name under "code" and "name", with no
     * type.
     */
    void openFollowUser(CommNameCodeBean commNameCodeBean){
        Intent intent = new Intent(this,FollowUserActivity.class);
        intent.putExtra("code",commNameCodeBean.getCode());
        intent.putExtra("name",commNameCodeBean.getName());
        startActivity(intent);
    }

    private void bindAreaList(List<CommNameCodeBean> items){
        // Each call sets a new two-column layout manager and adapter, replacing any earlier ones.
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        AreaAdapter adapter = new AreaAdapter(this,this,items);
        recycleView.setAdapter(adapter);
    }

    /**
     * Slices are built in list order, and each receives AccountUtils.getColor for its index. The
     * same loop totals the counts in sum for the labelling pass.
     */
    private ArrayList<i> buildChartItems(List<CommNameCodeBean> items){
        ArrayList<i> pies = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < items.size(); i++)
        {
            g pie  = new g();
            int num = items.get(i).getNum();
            sum +=num;
            pie.t(num);
            pie.c(AccountUtils.getColor(i));
            pies.add(pie);
            pie.d(i);
        }

        // Large slices show name and count, medium ones only the name, small ones no label
        for (int i = 0; i < items.size(); i++)
        {
            // The thresholds use integer division, and "派出所" is stripped from the name. With a sum
            // of 100, a value of 12 gets "name,12人", 8 gets only the name, and 5 gets just a
            // comma. A total below 10 makes both thresholds 0, so every slice gets its name and
            // count.
            if(pies.get(i).getValue() >= sum / 10){
                pies.get(i).b(formatCode(items.get(i).getName()).replace("派出所","")+ "," + (int)pies.get(i).getValue() + "人");
            }else{
                if(pies.get(i).getValue() >= sum / 14){
                    pies.get(i).b(formatCode(items.get(i).getName()).replace("派出所",""));
                }else{
                    pies.get(i).b(",");
                }
            }
        }
        return pies;
    }

    /**
     * Inserts a comma after the sixth character of names longer than six characters, so an
     * eight-character name becomes its first six characters, a comma and the last two. str must
     * not be null.
     */
    private String formatCode(String str){
        if(str.length() <= 6){
            return  str;
        }

        String str1 = str.substring(0,6)+","+str.substring(6);
        return  str1;
    }

}
