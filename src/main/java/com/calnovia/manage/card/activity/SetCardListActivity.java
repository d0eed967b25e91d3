/*
 * Hosts a searchable card list for one village and hands the list itself to a CardListHolder,
 * whose root view is added into layoutContent. onCreate resolves the village id into pageName
 * before setupViews builds the holder. Searches from the text box, the take-effect result and
 * CardChangeEvent all go through search to the holder. The take-effect button starts a server task
 * through ManageApi and then reloads the list with an empty keyword.
 */
package com.calnovia.manage.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.CardEvent;
import com.calnovia.manage._comm.event.CardChangeEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.card.viewholder.CardListHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetCardListActivity extends BaseActivity {
    @Bind(R.id.layout_content)
    RelativeLayout layoutContent;
    @Bind(R.id.btn_take_effect)
    Button btnTakeEffect;
    @Bind(R.id.et_loupan_search)
    EditText editSearch;

    private CardListHolder cardListHolder;

    private void search(String key) {
        cardListHolder.search(key);
    }

    protected void setupViews() {
        editSearch.setHint("输入卡片关键词");
        setHideKeyboardOnTouch(true);

        // The holder receives pageName here, so pageName must already hold the village id, which
        // is why onCreate sets it before calling setupViews.
        cardListHolder = new CardListHolder(this, pageName);
        cardListHolder.ensureLoaded();
        layoutContent.addView(cardListHolder.getRootView());

        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(editSearch);
                search(editSearch.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads at once with an empty keyword; non-empty text is
                // searched only on the search action.
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {//当输入为空时，自动搜索全部
                    search("");
                }
            }
        });

        // The button is shown only when SettingFlags.isFlagIHas3 is true; INVISIBLE keeps its
        // layout space, unlike GONE.
        if (SettingFlags.isFlagIHas3()) {
            btnTakeEffect.setVisibility(View.VISIBLE);
        } else {
            btnTakeEffect.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @OnClick({R.id.btn_take_effect, R.id.contact_tv_unselect})
    public void onClick(View view) {
        // The base class handles the click first, then the switch covers the two views bound here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_take_effect:
                // The wait dialog opened here is closed only in the callback's onFinish, not in
                // onSuccess.
                showWaitDialog();
                ManageApi.takeEffect(new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("下发任务提交执行，请稍后刷新查看结果");
                        // The submitted task runs later, so the list is reloaded with an empty
                        // keyword right after submission.
                        search("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;
            case R.id.contact_tv_unselect:
                startActivity(new Intent(this, CardRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_manage);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.icon_return, "门卡管理", "刷卡记录");
        EventBus.getDefault().register(this);

        // Falls back to the stored village id when no villageId extra is given.
        pageName = getIntent().getStringExtra("villageId");
        if (pageName == null) pageName = AppPrefs.getVillageId();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardChangeEvent event) {
        // Delivered on the main thread; only events flagged as refresh reload the list, always
        // with an empty keyword.
        if (event.isRefresh()) {
            search("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardEvent event) {
        event.getData();
        throw null;
    }
}
