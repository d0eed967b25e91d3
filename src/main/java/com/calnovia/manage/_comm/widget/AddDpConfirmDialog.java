/*
 * Confirmation dialog that shows a stored village name together with a building number, name and
 * type before sending an addFollowUser request. The constructor inflates and binds the layout,
 * sizes the window and turns off dismissal by outside taps. showInfo must run before the dialog is
 * shown, because it both fills the labels and attaches the button listeners that act on its
 * arguments.
 */
package com.calnovia.manage._comm.widget;

import com.calnovia.manage.R;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.DeploymentPersonnelListResult;
import com.calnovia.manage._comm.http.ManageApi;

import java.io.File;

public class AddDpConfirmDialog extends BaseDialog {

    @Bind(R.id.tv_village_name)
    TextView tvVillageName;
    @Bind(R.id.tv_building_name)
    TextView tvBuildingName;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;

    public AddDpConfirmDialog(Context context) {
        super(context, R.style.add_dp_confirm_dialog_style);
        View rootView = inflater.inflate(R.layout.dialog_add_dp_confirm, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // The width is three quarters of the stored screen width, for example 1080 * 3 / 4 = 810
        // px, and the height of -2 is WRAP_CONTENT.
        getWindow().setLayout(AppConfig.screenWidth * 3 / 4, -2);
        // Only the cancel and confirm buttons close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void showInfo(final String buildingNo, final String name, final String type, final String mobile, final String houseNumber, final String photoUrl, final String corpCode) {
        tvVillageName.setText("\u5c0f\u533a\uff1a" + AppPrefs.getVillageName());
        tvBuildingName.setText("\u697c\u680b\uff1a" + buildingNo);
        tvName.setText("\u59d3\u540d\uff1a" + name);
        // Only types "1" to "4" set a label. Any other value leaves tvType with whatever text it
        // already held.
        switch (type) {
            case "1":
                tvType.setText("\u7c7b\u578b\uff1aA\u7c7b\u578b");
                break;
            case "2":
                tvType.setText("\u7c7b\u578b\uff1aB\u7c7b\u578b");
                break;
            case "3":
                tvType.setText("\u7c7b\u578b\uff1aC\u7c7b\u578b");
                break;
            case "4":
                tvType.setText("\u7c7b\u578b\uff1aD\u7c7b\u578b");
                break;
        }
        // Listeners are attached again on each call, so they always use the latest arguments.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The dialog closes before the request is sent, and only the success path is
                // handled in this callback.
                dismiss();
                // The casts on null and on the callback pin the call to a single addFollowUser
                // overload.
                ManageApi.addFollowUser("1", name, mobile, houseNumber, type, photoUrl, corpCode, (File) null, (HttpCallback) new HttpCallbacks.ResponseCallback.ResultCallback<DeploymentPersonnelListResult>() {
                    @Override
                    public void onSuccess(BaseResponse<DeploymentPersonnelListResult> response) {
                        ToastUtils.showLong("\u6dfb\u52a0\u6210\u529f");
                        // A shared refresh flag is set before the secondary activities are
                        // finished.
                        RefreshNotifier.setNeedRefresh(true);
                        App.getInstance().finishSecondaryActivities();
                    }
                });
            }
        });
    }
}
