/*
 * Shows a rented house's building, name, rent and deposit, and has two sections that expand:
 * current tenant info and rental history. When type is "1" the name, rent and deposit can be
 * edited and saved through updateHouse. Any other type is read-only and shows the tenant toggle.
 * Both sections fetch their data on their first tap and guard with flags so the fetch happens only
 * once. The house values travel in an AddressRequest whose fields are reused: province holds
 * houseId, city the name, district the rent and street the deposit.
 */
package com.calnovia.manage.landlord.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.HouseRentUserBean;
import com.calnovia.manage._comm.entity.request.AddressRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.HouseRentResult;
import com.calnovia.manage._comm.entity.result.HouseRentUserResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.RecycleViewDivider;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.landlord.adapter.RentHistoryUserAdapter;
import com.calnovia.manage.landlord.viewholder.RentUserHolder;
import com.calnovia.manage.landlord.widget.RenterInfoDialog;

import java.util.List;

public class RentHouseDetailActivity extends BaseActivity {
    @Bind(R.id.tv_building)
    TextView tvBuilding;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.edit_rent)
    EditText editRent;
    @Bind(R.id.edit_deposit)
    EditText editDeposit;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.layout_tenement_info)
    LinearLayout layoutTenementInfo;
    @Bind(R.id.tv_rent_history)
    TextView tvRentHistory;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    private String houseId;
    /**
     * Overwritten in onCreate from the "type" intent extra before loadData reads it.
     */
    private String type = "1";
    /**
     * Filled with the loaded values in loadData, and the save click overwrites city, district and
     * street with the edited text while province keeps houseId.
     */
    private AddressRequest addressRequest = new AddressRequest();

    private RentHistoryUserAdapter historyAdapter;//租赁历史
    /**
     * Set in the tenant request's onFinish, so later taps on the tenant toggle skip the fetch.
     */
    private boolean tenantLoaded;// 租客信息
    private boolean historyLoaded;// 历史租客是否加载过
    /**
     * Set before the history request is sent, so taps made while it is in flight do not start a
     * second request.
     */
    private boolean historyLoading;

    private void loadRentHistory() {
        if (historyLoaded || historyLoading) {
            return;
        }
        historyLoading = true;
        ManageApi.getHouseRentUsers(houseId, new HttpCallbacks.ResponseCallback.ResultCallback<HouseRentUserResult>() {
            @Override
            public void onSuccess(BaseResponse<HouseRentUserResult> response) {
                final List<HouseRentUserBean> users = response.getData().getUserList();
                // The layout manager, divider and adapter are set up only when the history has
                // users. Otherwise only a toast is shown.
                if (users != null && users.size() > 0) {
                    LinearLayoutManager manager = new LinearLayoutManager(RentHouseDetailActivity.this);
                    recycleView.setLayoutManager(manager);
                    recycleView.addItemDecoration(new RecycleViewDivider(RentHouseDetailActivity.this, 1));
                    historyAdapter = new RentHistoryUserAdapter(RentHouseDetailActivity.this, response.getData().getUserList());
                    recycleView.setAdapter(historyAdapter);
                    OnItemClickListener listener = new OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, View v) {
                            showLoading("正在获取租客详细出租信息");
                            // The user is looked up in the captured users list by the tapped row's
                            // adapter position, and that user's details are shown in a
                            // RenterInfoDialog.
                            ManageApi.getRenterInfo(houseId, users.get(holder.getAdapterPosition()).getUserId(),
                                    new HttpCallbacks.ResponseCallback.ResultCallback<HouseRentUserResult>() {
                                        @Override
                                        public void onSuccess(BaseResponse<HouseRentUserResult> response) {
                                            RenterInfoDialog dialog = new RenterInfoDialog(RentHouseDetailActivity.this);
                                            dialog.showRenter(response.getData().getUser());
                                            dialog.show();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            dismissDialogs();
                                        }
                                    });
                        }
                    };
                    historyAdapter.setItemListener(listener);
                } else {
                    ToastUtils.showLong("没有历史出租信息");
                }
                // The list is revealed here on the first load. The click handler only reveals it
                // when historyLoaded is already true, and that is not the case on the first tap.
                ImageGridUtil.animateVisibility(true, recycleView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Set once onFinish runs, so later history taps just toggle visibility.
                historyLoaded = true;
            }
        });
    }

    private void loadTenantInfo() {
        if (tenantLoaded) {
            return;
        }

        // The current tenant is requested with an empty user id, whereas the history rows pass the
        // tapped user's id.
        ManageApi.getRenterInfo(houseId, "", new HttpCallbacks.ResponseCallback.ResultCallback<HouseRentUserResult>() {
            @Override
            public void onSuccess(BaseResponse<HouseRentUserResult> response) {
                // The returned user is bound into layoutTenementInfo through RentUserHolder.
                RentUserHolder tenementUserHolder = new RentUserHolder(RentHouseDetailActivity.this, layoutTenementInfo);
                tenementUserHolder.bindData(false, response.getData().getUser());

                // After the data is bound, animateVisibility is called again on the section
                // following a 200 ms delay.
                layoutTenementInfo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageGridUtil.animateVisibility(true, false, layoutTenementInfo);
                    }
                }, 200);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                tenantLoaded = true;
            }
        });
    }


    @Override
    protected void loadData() {
        setHideKeyboardOnTouch(true);
        editRent.setFilters(new InputFilter[]{new StringUtils.DecimalInputFilter(6)});
        editDeposit.setFilters(new InputFilter[]{new StringUtils.DecimalInputFilter(6)});

        // For a read-only type the fields are disabled, their hints cleared and the inherited
        // rightLayout hidden. For the editable type, tvMsg is hidden, so the tenant section cannot
        // be opened.
        if (!type.equals("1")) {
            editName.setEnabled(false);
            editRent.setEnabled(false);
            editDeposit.setEnabled(false);
            editName.setHint("");
            editRent.setHint("");
            editDeposit.setHint("");

            rightLayout.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

        ManageApi.getHouseRentInfo(houseId, new HttpCallbacks.ResponseCallback.ResultCallback<HouseRentResult>() {
            @Override
            public void onSuccess(BaseResponse<HouseRentResult> response) {
                // Pre-fills the request so a save still carries the house id in province.
                addressRequest.setProvince(houseId);
                addressRequest.setCity(response.getData().getHouse().getName());
                addressRequest.setDistrict(response.getData().getHouse().getRent());
                addressRequest.setStreet(response.getData().getHouse().getDeposit());

                tvBuilding.setText(response.getData().getHouse().getBuilding());
                editName.setText(response.getData().getHouse().getName());
                editRent.setText(response.getData().getHouse().getRent());
                editDeposit.setText(response.getData().getHouse().getDeposit());
            }
        });
    }

    @Override
    @OnClick({R.id.ll_save, R.id.tv_msg, R.id.tv_rent_history})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_save:
                // The name is taken as typed. Rent and deposit are trimmed and passed through
                // formatNumber before they are checked.
                addressRequest.setCity(editName.getText().toString());
                addressRequest.setDistrict(StringUtils.formatNumber(editRent.getText().toString().trim()));
                addressRequest.setStreet(StringUtils.formatNumber(editDeposit.getText().toString().trim()));

                // The name and rent must be non-empty, while an empty deposit is still sent.
                if (StringUtils.isEmptyString(addressRequest.getCity())) {
                    ToastUtils.showLong("房名不能为空");
                    return;
                }
                if (StringUtils.isEmptyString(addressRequest.getDistrict())) {
                    ToastUtils.showLong("租金金额不能为空");
                    return;
                }

                showLoading("正在更新房屋信息");
                ManageApi.updateHouse(addressRequest, new HttpCallbacks.ResponseCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        // Other screens are told to refresh before this one closes on success.
                        RefreshNotifier.notifyRefresh(true);
                        ToastUtils.showLong("成功更新房屋信息");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialogs();
                    }

                    @Override
                    public void onError(Throwable e, String message) {
                    }
                });
                break;

            case R.id.tv_msg:
                // The tenant fetch, if still needed, starts at the same time as the expand
                // animation, and the arrow icon follows the expanded or collapsed state.
                loadTenantInfo();

                if (layoutTenementInfo.getVisibility() != View.VISIBLE) {
                    ImageGridUtil.animateVisibility(true, layoutTenementInfo);
                    tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.ic_more_up), null);
                } else {
                    ImageGridUtil.animateVisibility(false, layoutTenementInfo);
                    tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.ic_more), null);
                }
                break;

            case R.id.tv_rent_history:
                loadRentHistory();

                if (recycleView.getVisibility() != View.VISIBLE) {
                    // On the first tap the list stays hidden here and is revealed by the history
                    // callback. The arrow still switches to "up" right away.
                    if (historyLoaded) {
                        ImageGridUtil.animateVisibility(true, recycleView);
                    }
                    tvRentHistory.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.ic_more_up), null);
                } else {
                    ImageGridUtil.animateVisibility(false, recycleView);
                    tvRentHistory.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.ic_more), null);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_house_detail);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_back, getString(R.string.house_detail), getString(R.string.save));
        // Both extras must be read before loadData, because it branches on type and requests by
        // houseId.
        type = getIntent().getStringExtra("type");
        houseId = getIntent().getStringExtra("houseId");

        // onCreate calls loadData directly, which sets up input filters, applies the read-only
        // state and fetches the house.
        loadData();
    }
}
