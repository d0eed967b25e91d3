/*
 * Pairs each user chosen on the previous screen with a card, then submits the pairs. The users
 * arrive in the "userList" extra and are shown through DistributionCardAdapter; tapping a row's
 * add icon records the row in clickedPosition and opens SelectCardActivity, whose pick comes back
 * as a CardDetailEvent on EventBus and is written into that row unless another row already holds
 * the card. Confirm checks that every user has a card, sends the comma-joined ids in a
 * CredentialRequest, and on success opens SetCardListActivity with the returned recordId.
 */
package com.calnovia.manage.card.activity;

import com.calnovia.manage.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.CardDetailEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.entity.request.CredentialRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage.card.adapter.DistributionCardAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DistributionCardActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    private List<UserManageBean> userList;
    private DistributionCardAdapter distributionAdapter;
    /**
     * Row that the next CardDetailEvent fills; -1 until a row is tapped.
     */
    private int clickedPosition = -1;

    /**
     * Rebuilt on each confirm with one user id per row, in list order.
     */
    private List<String> cardNumbers = new ArrayList<>();


    /**
     * Rebuilt on each confirm with the non-empty card ids, in the same row order.
     */
    private List<String> filledCardNumbers = new ArrayList<>();   //已填加的卡片列表
    /**
     * One request object reused across confirms; both fields are overwritten each time.
     */
    private CredentialRequest cardRequest = new CredentialRequest();

    /**
     * 点击监听
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        clickedPosition = holder.getAdapterPosition();
        switch (view.getId()) {
            case R.id.imgAdd:   //添加卡号
                //跳转到选择卡片页面
                Intent selectCard = new Intent(DistributionCardActivity.this, SelectCardActivity.class);
                // Asks for a single card; the event handler only reads the first card of the
                // result.
                selectCard.putExtra("isSingle", true);
                selectCard.putExtra("flag", "villageCard");
                startActivity(selectCard);
                break;
            case R.id.tvDelete:  //卡号条目的关闭
                // The model and the adapter row are both cleared, so the confirm check counts this
                // user as without a card again.
                userList.get(clickedPosition).setCardId("");
                distributionAdapter.updateCard("", clickedPosition);
                break;

        }
    }

    /**
     * 初始化RecycleView
     */
    protected void initRecycler() {
        initTitleBar(R.drawable.warn_user_filter, "分配卡", "");
        //设置RecycleView列表
        LinearLayoutManager layoutMgr = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutMgr);
        distributionAdapter = new DistributionCardAdapter(DistributionCardActivity.this, userList);
        distributionAdapter.setItemListener(this);
        recycleView.setAdapter(distributionAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_card);
        ButterKnife.bind(this);//绑定黄油刀
        EventBus.getDefault().register(this);
        pageName = getIntent().getStringExtra("villageId");
        if (pageName == null) {
            pageName = AppPrefs.getVillageId();
        }


        // Card ids are set in place on the beans of this list, and the adapter is given the same
        // list.
        userList = (List<UserManageBean>) getIntent().getSerializableExtra("userList");

        initRecycler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 刷新添加的卡片
     */
    @Subscribe
    public void onEventMainThread(CardDetailEvent event) {
        // An empty pick leaves the rows unchanged; otherwise only the first card counts.
        if (event.getCards().isEmpty()) {
            return;
        }
        boolean isAdd = false;
        // The scan covers every row, the tapped one included, so picking the card the row already
        // holds is also refused as a duplicate.
        for (UserManageBean bean : userList) {
            if (!StringUtils.isEmptyString(bean.getCardId()) && bean.getCardId().equals(event.getCards().get(0).getCardId())) {
                isAdd = true;
            }
        }
        if (!isAdd) {
            // Writes into the row remembered from the last add tap, then refreshes that row
            // through updateCard.
            userList.get(clickedPosition).setCardId(event.getCards().get(0).getCardId());
            distributionAdapter.updateCard(userList.get(clickedPosition).getCardId(), clickedPosition);
        } else {
            ToastUtils.showLong("该卡已经被添加，请勿重复添加");
        }
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked() {
        cardNumbers.clear();
        filledCardNumbers.clear();
        for (UserManageBean bean : userList) {
            cardNumbers.add(bean.getId());
            if (!StringUtils.isEmptyString(bean.getCardId())) {

                filledCardNumbers.add(bean.getCardId());
            }
        }
        // Every user needs a card: 3 users with 2 cards gives sizes 3 and 2 and the toast, while 3
        // and 3 sends the request, so index i of both lists then refers to the same row.
        if (cardNumbers.size() != filledCardNumbers.size()) {
            ToastUtils.showLong("卡号还未添加完全，请添加！");
        } else {
            //请求添加特定用户卡片的数据
            cardRequest.setUsername(StringUtils.joinStrings(cardNumbers, ","));
            // User ids go in username and card ids in password, each comma-joined in row order, so
            // the i-th entry of one string pairs with the i-th of the other.
            cardRequest.setPassword(StringUtils.joinStrings(filledCardNumbers, ","));
            showLoading("正在添加用户卡片…");
            ManageApi.addUserCard(cardRequest, new ResponseCallback.ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> result) {

                            //将得到的recordId传递到下个界面
                            Intent intent = new Intent(DistributionCardActivity.this, SetCardListActivity.class);
                            intent.putExtra("recordId", result.getData().getRecordId());
                            intent.putExtra("villageId", pageName);
                            startActivity(intent);
                            ToastUtils.showLong("卡片待添加中，请点击生效按钮");
                            // Posts true through RefreshNotifier, then finishes so back navigation
                            // from the next screen skips this one.
                            RefreshNotifier.post(true);
                            finish();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The loading dialog from showLoading is closed here rather than in
                            // onSuccess.
                            dismissDialogs();
                        }
                    }
            );

        }
    }

}
