/*
 * Edits one camera linkage record, identified by the "id" extra, and submits it back.
 * loadLinkageDetail fetches the record and copies it both into linkageRequest and into the form.
 * The form's radio groups then drive onRadioCheck, which sets the type and style codes and shows
 * the matching number rows. The camera picker fetches the device list once, builds its dialog once
 * and writes the chosen ids into the same request. Save copies the typed numbers into the request,
 * validates them against the style, posts it with setLinkage and raises the refresh flag before
 * finishing.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.LinkageDetailBean;
import com.calnovia.manage._comm.entity.bean.MonitorManageBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.request.OwnerRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeviceManageResult;
import com.calnovia.manage._comm.entity.result.LinkageDetailResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.ChoiceListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommMultiChoiceDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头联动
 */

public class NVRLinkageActivity extends BaseActivity {
    @Bind(R.id.layout_screenshot_num)
    RelativeLayout layoutScreenshotNum;
    @Bind(R.id.layout_screenshot_interval)
    RelativeLayout layoutScreenshotInterval;
    @Bind(R.id.layout_video_duration)
    RelativeLayout layoutVideoDuration;
    @Bind(R.id.rg_linkage_type)
    RadioGroup rgLinkageType;
    @Bind(R.id.tv_camera_name)
    TextView tvCameraName;
    @Bind(R.id.rg_operation_type)
    RadioGroup rgOperationType;
    @Bind(R.id.screenshot_count)
    EditText screenshotCount;
    @Bind(R.id.screenshot_interval)
    EditText screenshotInterval;
    @Bind(R.id.video_duration)
    EditText videoDuration;

    private String linkageId;
    private LinkageDetailBean linkageDetail;
    /**
     * Collects the id, the type and style codes, the number fields and the camera ids from
     * loading, the radio buttons, the camera dialog and the inputs; save sends this object as it
     * stands.
     */
    private OwnerRequest linkageRequest = new OwnerRequest();
    private CommMultiChoiceDialog cameraDialog;
    /**
     * null means the device list has not been fetched yet; once filled, it is reused.
     */
    private List<MonitorManageBean> monitorList;
    /**
     * Both lists are filled only on the first build of cameraDialog, so a record loaded after that
     * does not change which cameras are preselected.
     */
    private List<MultiItemEntity> allItems = new ArrayList<>();
    private List<MultiItemEntity> selectedItems = new ArrayList<>();

    private void showCameraDialog() {
        // With no list yet, the method fetches it, closes the wait dialog and calls itself again,
        // this time taking the else branch. On error the list stays null, so the next tap retries
        // the fetch.
        if (monitorList == null) {
            showWaitDialog();
            ManageApi.getDevice(new HttpCallbacks.ResponseCallback.ResultCallback<DeviceManageResult>() {
                @Override
                public void onSuccess(BaseResponse<DeviceManageResult> response) {
                    monitorList = response.getData().getList();
                    dismissDialogs();
                    showCameraDialog();
                }

                @Override
                public void onError(Throwable e, String errorInfo) {
                    super.onError(e, errorInfo);
                    dismissDialogs();
                }
            });
        } else {
            if (cameraDialog == null) {
                for (int i = 0; i < monitorList.size(); i++) {
                    MonitorManageBean manageBean = monitorList.get(i);
                    MultiItemEntity multiItemEntity = new MultiItemEntity(manageBean.getId(), manageBean.getName());
                    if (linkageDetail != null) {
                        // Ids are matched with commas on both sides so that a partial id does not
                        // match. For example, stored "3,12" becomes ",3,12,", which contains
                        // ",12," but not ",1,".
                        if (linkageDetail.getDeviceIds() != null && ("," + linkageDetail.getDeviceIds() + ",").contains("," + manageBean.getId() + ","))
                            selectedItems.add(multiItemEntity);
                    }
                    allItems.add(multiItemEntity);
                }
                cameraDialog = new CommMultiChoiceDialog(this);
                cameraDialog.setData(allItems, selectedItems, "请选择摄像头");
                cameraDialog.setListener(new ChoiceListener() {
                    @Override
                    public void onItemsChosen(List<MultiItemEntity> listItems) {
                        // An empty choice changes nothing, keeping the previous ids and label.
                        // Otherwise ids are joined with commas and repeats are dropped. For
                        // example, chosen ids 5, 7, 5 give "5", then "5,7", and the last 5 is
                        // skipped because ",5,7," already contains ",5,".
                        if (listItems.size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < listItems.size(); i++) {
                                if (!("," + stringBuilder.toString() + ",").contains("," + listItems.get(i).getId() + ",")) {
                                    if (stringBuilder.length() > 0)
                                        stringBuilder.append(",");
                                    stringBuilder.append(listItems.get(i).getId());
                                }
                            }
                            linkageRequest.setDeviceIds(stringBuilder.toString());
                            tvCameraName.setText(StringUtils.joinItems(listItems, ","));
                        }
                    }
                });
            }
            cameraDialog.show();
        }
    }

    private void loadLinkageDetail() {
        showLoading("正在获取联动信息");
        // The id is set before the fetch, so it is sent on save even if loading fails.
        linkageRequest.setId(linkageId);
        ManageApi.getLinkageDetail(linkageId, new HttpCallbacks.ResponseCallback.ResultCallback<LinkageDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<LinkageDetailResult> response) {
                // Copying every field into the request lets save resend the stored values when the
                // user changes nothing.
                if (response.getData().getDetail() != null) {
                    linkageDetail = response.getData().getDetail();
                    linkageRequest.setImageNum(linkageDetail.getImageNum());
                    linkageRequest.setImageInterval(linkageDetail.getImageInterval());
                    linkageRequest.setVideoDura(linkageDetail.getVideoDura());
                    linkageRequest.setStyle(linkageDetail.getStyle());
                    linkageRequest.setType(linkageDetail.getType());
                    // drop a leading separator from the stored camera ids
                    if (linkageDetail.getDeviceIds() != null && linkageDetail.getDeviceIds().startsWith(","))
                        linkageDetail.setDeviceIds(linkageDetail.getDeviceIds().substring(1));
                    linkageRequest.setDeviceIds(linkageDetail.getDeviceIds());

                    screenshotCount.setText(linkageDetail.getImageNum());
                    screenshotInterval.setText(linkageDetail.getImageInterval());
                    videoDuration.setText(linkageDetail.getVideoDura());
                    tvCameraName.setText(linkageDetail.getDeviceNames());
                    if (!StringUtils.isEmptyString(linkageDetail.getType()))
                        rgLinkageType.check(rgLinkageType.getChildAt(Integer.parseInt(linkageDetail.getType()) - 1).getId());
                    if (!StringUtils.isEmptyString(linkageDetail.getStyle()))
                        rgOperationType.check(rgOperationType.getChildAt(Integer.parseInt(linkageDetail.getStyle()) - 1).getId());
                }
            }

            @Override
            public void onFinish() {
                // The loading indicator is closed here so that it goes away on both success and
                // failure.
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    protected void loadData() {
        // Sets up the back-arrow title bar before starting the record load.
        initTitleBar(R.drawable.arrow_back, "", "");
        loadLinkageDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nvr_linkage_edit);
        ButterKnife.bind(this);
        // The "id" extra selects the record. It is read before loadData because loadLinkageDetail
        // uses it at once.
        linkageId = getIntent().getStringExtra("id");
        loadData();
    }

    @OnCheckedChanged({R.id.rb_alarm_linkage, R.id.rb_snapshot, R.id.rb_record, R.id.rb_all, R.id.rb_unbound_linkage})
    public void onRadioCheck(CompoundButton view, boolean isChecked) {
        // Only the call with isChecked true acts, since moving a selection also reports the old
        // button being unchecked. Type codes are "1" for alarm and "2" for unbound. Style codes
        // are "1" for snapshot, "2" for record and "3" for both.
        switch (view.getId()) {
            case R.id.rb_alarm_linkage:
                if (isChecked)
                    linkageRequest.setType("1");
                break;
            case R.id.rb_unbound_linkage:
                if (isChecked)
                    linkageRequest.setType("2");
                break;
            case R.id.rb_snapshot:
                if (isChecked) {
                    linkageRequest.setStyle("1");
                    // Snapshot shows the count and interval rows and hides duration; record does
                    // the reverse; all shows the three.
                    layoutScreenshotNum.setVisibility(View.VISIBLE);
                    layoutScreenshotInterval.setVisibility(View.VISIBLE);
                    layoutVideoDuration.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_record:
                if (isChecked) {
                    linkageRequest.setStyle("2");
                    layoutScreenshotNum.setVisibility(View.GONE);
                    layoutScreenshotInterval.setVisibility(View.GONE);
                    layoutVideoDuration.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_all:
                if (isChecked) {
                    linkageRequest.setStyle("3");
                    layoutScreenshotNum.setVisibility(View.VISIBLE);
                    layoutScreenshotInterval.setVisibility(View.VISIBLE);
                    layoutVideoDuration.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @OnClick({R.id.fl_camera, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_camera:
                showCameraDialog();
                break;
            case R.id.btn_save:
                // The inputs are copied into the request before the checks so that validation sees
                // the current text. All three are sent whatever the style, including values from
                // hidden rows.
                linkageRequest.setImageNum(screenshotCount.getText().toString().trim());
                linkageRequest.setImageInterval(screenshotInterval.getText().toString().trim());
                linkageRequest.setVideoDura(videoDuration.getText().toString().trim());
                if (StringUtils.isEmptyString(linkageRequest.getType())) {
                    ToastUtils.showLong("请选择联动类型");
                    return;
                }
                if (StringUtils.isEmptyString(linkageRequest.getStyle())) {
                    ToastUtils.showLong("请选择操作类型");
                    return;
                }
                // Style 1 needs count and interval, style 2 needs duration, and style 3 falls into
                // both blocks and needs all three.
                if (linkageRequest.getStyle().equals("1") || linkageRequest.getStyle().equals("3")) {
                    if (StringUtils.isEmptyString(linkageRequest.getImageNum())) {
                        ToastUtils.showLong("请输入截图数量");
                        return;
                    }
                    if (StringUtils.isEmptyString(linkageRequest.getImageInterval())) {
                        ToastUtils.showLong("请输入截图间隔");
                        return;
                    }
                }
                if (linkageRequest.getStyle().equals("2") || linkageRequest.getStyle().equals("3")) {
                    if (StringUtils.isEmptyString(linkageRequest.getVideoDura())) {
                        ToastUtils.showLong("请输入录像时长");
                        return;
                    }
                }
                // Cameras are checked last, so when several things are missing the first toast is
                // about the type.
                if (StringUtils.isEmptyString(linkageRequest.getDeviceIds())) {
                    ToastUtils.showLong("请选择摄像头");
                    return;
                }
                showLoading("正在提交联动");
                ManageApi.setLinkage(linkageRequest, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("编辑摄像头联动成功");
                        // The shared RefreshNotifier flag is raised before the screen closes, and
                        // onFinish closes the loading indicator on both outcomes.
                        RefreshNotifier.setNeedRefresh(true);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;
        }
    }
}
