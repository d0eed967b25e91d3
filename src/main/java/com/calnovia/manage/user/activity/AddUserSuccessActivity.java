/*
 * Shows the result after a resident, card or face has been added, and offers the remaining ways to
 * add access. onCreate reads the add type, the card and face flags, and the user's id and type,
 * then refreshSuccessState chooses which buttons, prompt and message to show. Clicks either open a
 * further add or detail screen for that user or close the flow through
 * App.finishSecondaryActivities.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage.card.activity.AddCardActivity;

public class AddUserSuccessActivity extends BaseActivity {
    @Bind(R.id.tv_success_info)
    TextView tvSuccessInfo;
    @Bind(R.id.tv_success_info_all)
    TextView tvSuccessInfoAll;
    @Bind(R.id.bt_add_phone_user)
    Button btAddPhoneUser;
    @Bind(R.id.bt_add_card_user)
    Button btAddCardUser;
    @Bind(R.id.bt_add_face_user)
    Button btAddFaceUser;
    @Bind(R.id.add_prompt_layout)
    LinearLayout addPromptLayout;
    @Bind(R.id.bt_success)
    Button btSuccess;
    @Bind(R.id.bt_success_all)
    Button btSuccessAll;
    private String addType;//添加住户类型。1--添加住户，跳转 2--添加卡，跳转 3--添加面容，跳转
    private String mobileOpen;//手机开门 0-关闭状态，1-开启状态
    private String cardOpen;//卡开门 0-关闭状态，1-开启状态
    private String faceOpen;//面容开门 0-关闭状态，1-开启状态
    private String userId;//当前添加成功的住户的userId
    private String userType;//当前添加成功的住户的userType


    /**
     * 添加成功时控制逻辑
     */
    protected void refreshSuccessState() {
        // Runs once from onCreate, after setContentView and ButterKnife.bind, so the bound views
        // are set by the time they are changed.
        initTitleBar(R.drawable.icon_back, "", "");
        // addType must be non-null, since equals is called on it; any value other than "1", "2" or
        // "3" leaves every view as the layout declares it.
        if (addType.equals("1")) {//添加成功是住户
            btAddCardUser.setVisibility(View.VISIBLE);
            btAddFaceUser.setVisibility(View.VISIBLE);
            tvSuccessInfo.setText("现在住户可以通过手机开门啦");
            // Both add buttons start visible with the phone-only text, and the flags then narrow
            // this. For example, cardOpen "1" with faceOpen "0" hides the card button. Both "1"
            // swaps the prompt and short text for the full text. Null, empty or any other pair,
            // such as both "0", keeps the phone-only state.
            if (!StringUtils.isEmptyString(cardOpen) && cardOpen.equals("1") && !StringUtils.isEmptyString(faceOpen) && faceOpen.equals("1")) {
                addPromptLayout.setVisibility(View.GONE);
                tvSuccessInfo.setVisibility(View.GONE);
                tvSuccessInfoAll.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmptyString(cardOpen) && cardOpen.equals("1") && !StringUtils.isEmptyString(faceOpen) && faceOpen.equals("0")) {
                btAddCardUser.setVisibility(View.GONE);
                btAddFaceUser.setVisibility(View.VISIBLE);
                tvSuccessInfo.setText("现在住户可以通过手机开门、刷卡开门啦");
            } else if (!StringUtils.isEmptyString(cardOpen) && cardOpen.equals("0") && !StringUtils.isEmptyString(faceOpen) && faceOpen.equals("1")) {
                btAddCardUser.setVisibility(View.VISIBLE);
                btAddFaceUser.setVisibility(View.GONE);
                tvSuccessInfo.setText("现在住户可以通过手机开门、人脸开门啦");
            }
        } else if (addType.equals("2")) {//添加成功卡
            // Unlike the resident branch, faceOpen has no empty check here, so it must be
            // non-null; any value except "0" hides the face button and the prompt, and
            // btAddCardUser is left untouched.
            if (faceOpen.equals("0")) {
                btAddFaceUser.setVisibility(View.VISIBLE);
                tvSuccessInfo.setText("现在住户可以通过刷卡开门啦");
            } else {
                btAddFaceUser.setVisibility(View.GONE);
                tvSuccessInfo.setText("现在住户可以通过刷卡开门、人脸开门啦");
                addPromptLayout.setVisibility(View.GONE);
            }
        } else if (addType.equals("3")) {//添加成功面容
            // Mirrors the card case using cardOpen: it must be non-null, and any value except "0"
            // hides the card button and the prompt.
            if (cardOpen.equals("0")) {
                btAddCardUser.setVisibility(View.VISIBLE);
                tvSuccessInfo.setText("现在住户可以通过人脸开门啦");
            } else {
                btAddCardUser.setVisibility(View.GONE);
                tvSuccessInfo.setText("现在住户可以通过人脸开门、刷卡开门啦");
                addPromptLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_success);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);
        // All extras are read before refreshSuccessState, which depends on them; any missing extra
        // is null. The user's id arrives under the key "id".
        addType = getIntent().getStringExtra("addType");
        cardOpen = getIntent().getStringExtra("cardOpen");
        faceOpen = getIntent().getStringExtra("faceOpen");
        mobileOpen = getIntent().getStringExtra("mobileOpen");
        userId = getIntent().getStringExtra("id");
        userType = getIntent().getStringExtra("userType");
        refreshSuccessState();
    }

    @OnClick({R.id.iv_back, R.id.bt_add_phone_user, R.id.bt_add_card_user, R.id.bt_add_face_user, R.id.bt_success, R.id.bt_success_all, R.id.tv_details, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_add_phone_user://添加手机住户
                // Only addType goes to the phone-user screen; the card and face screens below also
                // get the user's id and userType, so they work on the user just added.
                Intent intent = new Intent(this, AddPhoneUserActivity.class);
                intent.putExtra("addType", addType);
                startActivity(intent);
                break;
            case R.id.bt_add_card_user://添加门禁卡
                Intent intent1 = new Intent(this, AddCardActivity.class);
                intent1.putExtra("id", userId);
                intent1.putExtra("userType", userType);
                intent1.putExtra("addType", addType);
                startActivity(intent1);
                break;
            case R.id.bt_add_face_user://添加面容
                Intent intent2 = new Intent(this, AddFaceUserActivity.class);
                intent2.putExtra("id", userId);
                intent2.putExtra("userType", userType);
                intent2.putExtra("addType", addType);
                startActivity(intent2);
                break;
            case R.id.bt_success:
            case R.id.bt_success_all:
                // Both finish buttons call App.finishSecondaryActivities, the counterpart of the
                // pushSecondaryActivity call in onCreate, instead of finish.
                App.getInstance().finishSecondaryActivities();
                break;
            case R.id.tv_details://用户详情
                Intent intent4 = new Intent(this, NewUserDetailActivity.class);
                intent4.putExtra("id", userId);
                intent4.putExtra("userType", userType);
                intent4.putExtra("flag", "isSuccess");
                startActivity(intent4);
                break;
            case R.id.tv_back:
                // Starts NewAddUserActivity with no extras and leaves this screen open beneath it.
                Intent intent5 = new Intent(this, NewAddUserActivity.class);
                startActivity(intent5);
                break;
        }
    }
}
