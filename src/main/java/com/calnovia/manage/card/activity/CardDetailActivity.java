/*
 * Shows one card's details. onCreate reads the card passed as the "CommBean" extra, then requests
 * its detail by id and fills the views when the response arrives. Doors on the card are sorted by
 * status into three lists, each list is joined into one line, and a section is hidden when its
 * list is empty. Tapping the name, mobile or house-name view passes that value to the MyTextView's
 * loadMasked, but only once the detail has arrived.
 */
package com.calnovia.manage.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.entity.bean.DoorListBean;
import com.calnovia.manage._comm.entity.result.CardDetailResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class CardDetailActivity extends BaseActivity {

    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_name)
    MyTextView tvName;
    @Bind(R.id.tv_mobile)
    MyTextView tvMobile;
    @Bind(R.id.tv_houseName)
    MyTextView tvHouseName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_door_normal)
    TextView tvDoorNormal;
    @Bind(R.id.tv_door_add)
    TextView tvDoorAdd;
    @Bind(R.id.tv_door_delete)
    TextView tvDoorDelete;
    @Bind(R.id.layout_Normal)
    LinearLayout layoutNormal;
    @Bind(R.id.layout_WaitAdd)
    LinearLayout layoutWaitAdd;
    @Bind(R.id.layout_delete)
    LinearLayout layoutDelete;

    private CardListDetailBean cardListBean;
    /**
     * Null until the detail request succeeds. The click handler checks it, so taps made before
     * then do nothing.
     */
    private CardListDetailBean cardDetail;

    /**
     * The three lists are refilled on each successful load and rendered into the door text views.
     */
    private List<String> normalDoors =new ArrayList<>();//正常门禁
    private List<String> addDoors=new ArrayList<>();//待添加门禁
    private List<String> deleteDoors=new ArrayList<>();//需删除门禁

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.back_btn_white, getString(R.string.card_detail), null);
        // Must be non-null, because loadCardDetail reads its id right away.
        this.cardListBean = (CardListDetailBean) getIntent().getSerializableExtra("CommBean");
        loadCardDetail();
    }

    @OnClick({R.id.tv_name, R.id.tv_mobile, R.id.tv_houseName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                if (cardDetail != null) {
                    // The codes "1", "2" and "4" are passed as they are for the name, mobile and
                    // building values. The user id and type come from the loaded detail.
                    tvName.loadMasked(cardDetail.getName(),
                            cardDetail.getUserId(),
                            cardDetail.getUserType(),
                            "1", false);
                }
                break;
            case R.id.tv_mobile:
                if (cardDetail != null) {
                    tvMobile.loadMasked(cardDetail.getMobile(),
                            cardDetail.getUserId(),
                            cardDetail.getUserType(),
                            "2", false);
                }
                break;
            case R.id.tv_houseName:
                if (cardDetail != null) {
                    tvHouseName.loadMasked(cardDetail.getBuilding(),
                            cardDetail.getUserId(),
                            cardDetail.getUserType(),
                            "4", false);
                }
                break;
        }
    }

    protected void loadCardDetail() {
        ManageApi.getCardDetail(cardListBean.getId(), new ResultCallback<CardDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<CardDetailResult> result) {
                cardDetail = result.getData().getCardDetail();
                tvNum.setText(cardDetail.getCardId());
                tvName.setText(cardDetail.getName());
                tvHouseName.setText(cardDetail.getBuilding());
                tvMobile.setText(cardDetail.getMobile());

                // Cleared first so that a repeated load does not add the same doors twice.
                normalDoors.clear();
                addDoors.clear();
                deleteDoors.clear();
                List<DoorListBean> doors=cardDetail.getDoorList();
                // Suppose doors A, B, C and D have statuses "1", "2", "3" and "5". A goes to
                // normal, B to waiting-add and C to delete, while D matches no branch and is left
                // out.
                for (DoorListBean door:doors){
                    if (door.getStatus().equals("1")){
                        normalDoors.add(door.getName());
                    }else if (door.getStatus().equals("0") || door.getStatus().equals("2")){
                        addDoors.add(door.getName());
                    }else if (door.getStatus().equals("3")){
                        deleteDoors.add(door.getName());
                    }
                }

                // A section with no doors is hidden rather than shown empty.
                if (normalDoors.size()==0) {
                    layoutNormal.setVisibility(View.GONE);
                } else {
                    layoutNormal.setVisibility(View.VISIBLE);
                }
                if (addDoors.size()==0) {
                    layoutWaitAdd.setVisibility(View.GONE);
                } else {
                    layoutWaitAdd.setVisibility(View.VISIBLE);
                }
                if (deleteDoors.size()==0){
                    layoutDelete.setVisibility(View.GONE);
                }else{
                    layoutDelete.setVisibility(View.VISIBLE);
                }

                // Joined with the ideographic comma, so ["A", "B"] shows as "A、B".
                tvDoorNormal.setText(StringUtils.joinStrings(normalDoors, "、"));
                tvDoorAdd.setText(StringUtils.joinStrings(addDoors, "、"));
                tvDoorDelete.setText(StringUtils.joinStrings(deleteDoors, "、"));
                tvTime.setText(cardDetail.getAddTime());
            }
        });
    }
}
