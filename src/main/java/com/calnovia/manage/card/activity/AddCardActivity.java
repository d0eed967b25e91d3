/*
 * Lets the user enter a card number and submit it either as a standalone card or attached to a
 * user, depending on whether the "flag" extra is non-empty. onCreate reads the extras and
 * registers with EventBus so that a card event can fill the input. It also joins the App's
 * secondary activity group so that a successful add can close them together. Submitting validates
 * the text, disables the button and shows a wait dialog. The request callbacks re-enable the
 * button on error and dismiss the dialog in onFinish.
 */
package com.calnovia.manage.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.CardDetailEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.user.activity.AddUserSuccessActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddCardActivity extends BaseActivity {

    @Bind(R.id.et_card)
    EditText etCard;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.view_divide)
    TextView viewDivide;
    @Bind(R.id.toChooseCard)
    ImageView toChooseCard;

    /**
     * id, userType and addType are only forwarded to addUserCard and the success screen, and are
     * unused on the flag path.
     */
    private String id;
    private String userType;
    private String addType;
    private String flag;
    private String cardNumber;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without it, the subscriber below would receive
        // no card events.
        EventBus.getDefault().register(this);

        App.getInstance().pushSecondaryActivity(this);
        this.id = getIntent().getStringExtra("id");
        this.userType = getIntent().getStringExtra("userType");
        this.isEdit = getIntent().getBooleanExtra("isEdit", false);
        this.addType = getIntent().getStringExtra("addType");
        this.flag = getIntent().getStringExtra("flag");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        initTitleBar(R.drawable.back_btn_white, "", "");
        // A non-empty flag hides the card chooser, because that path adds a card without a user.
        if (!StringUtils.isEmptyString(this.flag)) {
            viewDivide.setVisibility(View.GONE);
            toChooseCard.setVisibility(View.GONE);
        } else {
            viewDivide.setVisibility(View.VISIBLE);
            toChooseCard.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(CardDetailEvent cardDetailEvent) {
        // Takes the first card of the event's list, so an empty list would throw here. Setting the
        // text triggers the watcher, which enables the submit button.
        etCard.setText(cardDetailEvent.getCardList().get(0).getCardId());
    }

    @OnTextChanged(R.id.et_card)
    public void onTextChanged(CharSequence s) {
        // Input of only whitespace counts as empty and keeps the button disabled.
        if(TextUtils.isEmpty(etCard.getText().toString().trim())){
            btSubmit.setBackground(getResources().getDrawable(R.drawable.verify_shape_bg_solid_disable));
            btSubmit.setEnabled(false);
        } else{
            btSubmit.setBackground(getResources().getDrawable(R.drawable.verify_shape_bg_solid));
            btSubmit.setEnabled(true);
            btSubmit.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick({R.id.rl_back, R.id.bt_submit, R.id.toChooseCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_submit:
                cardNumber = etCard.getText().toString().trim();
                if (StringUtils.isEmptyString(cardNumber)) {
                    ToastUtils.showLong("请输入需要添加的卡号");
                    return;
                }
                // Only lengths under 10 are rejected: "123456789" stops here, while 10 or more
                // characters continue.
                if (cardNumber.length() < 10) {
                    ToastUtils.showLong("请输入10位数的卡号");
                    return;
                }
                // Disabled before the request so that a second tap cannot send a duplicate. Only
                // onError turns it back on, because success leaves the screen.
                btSubmit.setEnabled(false);
                showWaitDialog();
                if (!StringUtils.isEmptyString(this.flag)) {
                    ManageApi.addCard(cardNumber, new ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> result) {
                            ToastUtils.showLong("卡片添加成功");
                            RefreshNotifier.notifyCardRefresh(true);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e, String s) {
                            super.onError(e, s);
                            btSubmit.setEnabled(true);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Closes the wait dialog opened by showWaitDialog before the request.
                            dismissDialogs();
                        }
                    });
                } else {
                    ManageApi.addUserCard(id, userType, cardNumber, new ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> result) {
                            // When editing, this only closes the screen and asks listeners with
                            // code 4 to refresh. When adding, it opens the success screen with the
                            // card and face flags from the response, then closes every secondary
                            // activity, including this one.
                            if (isEdit) {
                                ToastUtils.showLong("更新成功");
                                finish();
                                RefreshNotifier.notifyRefresh(4);
                            } else {
                                Intent intent = new Intent(AddCardActivity.this, AddUserSuccessActivity.class);
                                intent.putExtra("cardOpen", result.getData().getCardOpen());
                                intent.putExtra("faceOpen", result.getData().getFaceOpen());
                                intent.putExtra("id", id);
                                intent.putExtra("userType", userType);
                                intent.putExtra("addType", addType);
                                startActivity(intent);
                                App.getInstance().finishSecondaryActivities();
                            }
                        }

                        @Override
                        public void onError(Throwable e, String s) {
                            super.onError(e, s);
                            btSubmit.setEnabled(true);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialogs();
                        }
                    });
                }
                break;
            case R.id.toChooseCard:
                // No activity result is awaited, so this screen's input is filled only by the
                // CardDetailEvent subscriber.
                Intent intent = new Intent(this, SelectCardActivity.class);
                intent.putExtra("isSingle", true);
                startActivity(intent);
                break;
        }
    }
}
