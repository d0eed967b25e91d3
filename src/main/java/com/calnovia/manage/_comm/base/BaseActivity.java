/*
 * Base for the app's screens: it registers each activity with App.appHelper on create and removes
 * it on destroy, and reports pause and resume to ActivityCallbackManager and Analytics. It wires a
 * shared title bar from fixed layout ids and shows loading, wait, empty-state and update dialogs.
 * It asks for location and camera permissions through XXPermissions. PictureSelector camera and
 * gallery flows end in one of two ways: the first picked image is compressed into the app's
 * compress directory and its path goes to a PathCallback, or it goes to Durban for a square crop.
 * The title bar views are found by initTitleBar or setTitleBar, and requestLocationWithDialog
 * reads titleBar, so one of those must run first.
 */
package com.calnovia.manage._comm.base;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.result.UpdateResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.util.ActivityCallbackManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.Analytics;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.util.UpdateManager;
import com.calnovia.manage._comm.widget.DualTextPopup;
import com.calnovia.manage._comm.widget.LoadingDialog;
import com.calnovia.manage._comm.widget.UpdateWarnDialog;
import com.baidu.ocr.sdk.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import lib.activity.ActivityHelper;
import lib.picture.engine.GlideEngine;
import lib.toast.core.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so both title bar setters can pass this as the left layout's
 * click handler and route the tap to onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The title bar views stay null until initTitleBar or the five-argument setTitleBar looks them
     * up by id.
     */
    protected ImageView leftIcon, rightIcon;
    protected TextView titleText, leftText, rightText;
    protected LinearLayout leftLayout, rightLayout;
    protected View titleBar;
    /**
     * The empty-state views are looked up on first use by showExplainView and kept for later
     * calls.
     */
    public View explainLayout;
    public ImageView explainImage;
    public TextView explainText;
    /**
     * Created on first use by showLoading. dismissDialogs sets it back to null when it was
     * showing, so the next showLoading builds a new one.
     */
    protected ProgressDialog progressDialog;
    protected boolean hasLoaded;
    protected boolean isResumed;
    /**
     * Set to true as the last step of onDestroy and never cleared in this class.
     */
    protected boolean isDestroyed;

    protected boolean enableTitle = true;

    protected int mode = 1;

    /**
     * When true, dispatchTouchEvent hides the soft keyboard on a down touch outside the focused
     * EditText. setHideKeyboardOnTouch changes it.
     */
    boolean hideKeyboardOnTouch = false;

    /**
     * Shown only by requestLocationWithDialog when the location permission is missing. Every
     * permission callback here dismisses it, the camera request included.
     */
    public DualTextPopup locationDialog;

    /**
     * Assigned in onCreate. The permission, picker, file and Durban colour calls read it, so none
     * of them may run before onCreate.
     */
    public Context context;
    public String pageName;

    /**
     * A new dialog is built on each showUpdateDialog. The download progress and finish callbacks
     * act on whichever instance is current.
     */
    private UpdateWarnDialog updateDialog;

    /**
     * Created once by showWaitDialog and dropped by dismissDialogs when it is showing.
     */
    private LoadingDialog waitDialog;

    /**
     * Reuses a single ProgressDialog that cannot be closed by touching outside it. The message is
     * set again on each call, and a null msg falls back to the built-in default text.
     */
    public void showLoading(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (msg == null) {
            progressDialog.setMessage("正在请求数据…");
        } else {
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    /**
     * Dismisses and drops only the dialogs that are showing at the moment; a dialog that exists
     * but is hidden keeps its instance. Called from onDestroy and when an update download
     * finishes.
     */
    public void dismissDialogs() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN. When nothing has focus, getCurrentFocus returns null
        // and isTouchOutside returns false for null, so v is never read as null.
        if (hideKeyboardOnTouch) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹球上下左右滑动）
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isTouchOutside(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (v.getWindowToken() != null)
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }

        // An IllegalArgumentException thrown while dispatching is printed, and the event is then
        // reported as not handled by returning false.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void checkDeviceType() {
        if (!AppPrefs.getUserType().equals("c")
                && !AppPrefs.getUserType().equals("8")
                && !AppPrefs.getUserType().equals("9")
                && !AppPrefs.getUserType().equals("7")
                && !AppPrefs.getUserType().equals("h")
                && AppPrefs.getUserType().equals("g")) {
        }
    }

    /**
     * Asks the server for update information. A dialog appears only when the response succeeds and
     * no APK download is already running.
     */
    protected void checkUpdate() {
        ManageApi.checkAppUpdate(new HttpCallbacks.ResponseCallback.ResultCallback<UpdateResult>() {
            @Override
            public void onSuccess(BaseResponse<UpdateResult> response) {
                UpdateResult result = response.getData();

                // Returning here while UpdateManager is downloading keeps a second update dialog
                // from opening over a download in progress.
                if (UpdateManager.getInstance().isDownloading()) {
                    return;
                }

                if (response.isSuccess()) {
                    showUpdateDialog(result);
                }
            }
        });
    }

    /**
     * Same as showProgressDialog: both show the default message.
     */
    public void showLoading() {
        showLoading(null);
    }

    public void showProgressDialog() {
        showLoading(null);
    }

    /**
     * Unlike dismissDialogs, this keeps the instance, so the next showLoading reuses the same
     * dialog.
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Three-part form of the title bar: left icon or text, title, right icon or text. */
    protected void setTitleBar(Object left, String title, Object right) {
        // initTitleBar decides between icon and text by the runtime type of left and right.
        initTitleBar(left, title, right);
    }

    /**
     * Passes the arguments through, in the same order, to the five-argument setTitleBar.
     */
    protected void initSearchTitleBar(Integer leftIcon, String leftText, String text, String rightText, Integer rightIcon) {
        setTitleBar(leftIcon, leftText, text, rightText, rightIcon);
    }

    /**
     * Gives the search box the IME search action, the clear button and text-change forwarding from
     * setEditTextListener.
     */
    protected void addSearchWatcher(EditText editText, SearchListener listener) {
        setEditTextListener(editText, listener);
    }

    /** Screens that load their content override this and call it when they need it. */
    protected void loadData() {
    }

    /**
     * Uses the default alert icon through showExplain.
     */
    protected void showEmptyView(boolean isShow, View view, String msg) {
        showExplain(isShow, view, msg);
    }

    /**
     * Opens the multi-select gallery picker and passes the raw LocalMedia results to the listener.
     */
    public void choosePicture(OnResultCallbackListener<LocalMedia> listener, int maxNum) {
        openGalleryForResult(listener, maxNum);
    }

    /**
     * This overload's int is a compression quality, not a count: it runs the single-image compress
     * flow. The listener overload takes a maximum selection count instead.
     */
    public void openGalleryForResult(PathCallback callback, int quality) {
        openGalleryCompress(callback, quality);
    }

    /**
     * Builds the LoadingDialog only once and shows it on each call.
     */
    public void showWaitDialog() {
        if (waitDialog == null)
            waitDialog = new LoadingDialog(this);
        waitDialog.show();
    }

    /**
     * Only the leftLayout and ll_return ids finish the activity. A subclass that overrides onClick
     * without calling super loses this back behaviour.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftLayout:
            case R.id.ll_return:
                finish();
                break;
        }
    }

    /**
     * context is assigned before anything else reads it. The activity is then registered with
     * App.appHelper; the ActivityHelper instance is not kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        new ActivityHelper(this);
        App.appHelper.addActivity(this);
    }

    /**
     * Open dialogs are closed first, then the activity is removed from App.appHelper and from
     * ActivityCallbackManager. The destroyed flag is raised last.
     */
    @Override
    protected void onDestroy() {
        dismissDialogs();
        super.onDestroy();
        App.appHelper.removeActivity(this);

        ActivityCallbackManager.getInstance().removeCallbacks(this);

        isDestroyed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Keyed by hashCode, the same key notifyResume uses, so the manager can match this
        // activity's pause and resume.
        ActivityCallbackManager.getInstance().notifyPause(hashCode());

        Analytics.onActivityPause(this);

        // 关闭系统键盘
        if (getCurrentFocus() != null) {
            // Hides the keyboard of whichever view still has focus, so it does not stay open after
            // the activity leaves the foreground.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActivityCallbackManager.getInstance().notifyResume(hashCode());

        Analytics.onActivityResume(this);
    }

    /**
     * Position 0 starts the download. Position 1 closes the dialog and, when the update is forced,
     * also finishes this activity.
     */
    private void showUpdateDialog(final UpdateResult result) {
        updateDialog = new UpdateWarnDialog(this);
        updateDialog.showResult(result);
        updateDialog.setListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(View view, List items, int position) {
                switch (position) {
                    case 0:
                        //点击更新
                        downloadUpdate(result);
                        break;

                    case 1:
                        updateDialog.dismiss();
                        if (result.isForceUpdate()) {//强制更新
                            finish();
                        }
                        break;
                }
            }
        });
        updateDialog.show();
    }

    /**
     * The app market is tried first. Only when openAppMarket returns false is the APK downloaded,
     * with its progress shown in updateDialog. If the market opens, the dialog is left as it is.
     */
    private void downloadUpdate(final UpdateResult result) {
        // 无法打开应用商店时下载apk更新
        if (!UpdateManager.openAppMarket(context)) {
            UpdateManager.getInstance().downloadApk(this, result, new UpdateManager.UpdateListener() {
                @Override
                public void onProgress(long pro) {
                    // Progress arrives as a long and is narrowed to int for the dialog, and only
                    // while the dialog is visible.
                    if (updateDialog.isShowing()) {
                        updateDialog.updateProgress((int) pro);
                    }
                }

                @Override
                public void onFinished(boolean finished) {
                    dismissDialogs();
                    if (!finished) {
                        ToastUtils.showLong("更新失败");
                        if (result.isForceUpdate()) {
                            updateDialog.show();
                        }
                    } else {
                        updateDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * After a 50 ms delay, the field is made focusable, takes focus and asks for the keyboard with
     * SHOW_IMPLICIT. The last step removes any other pending post of this same runnable.
     */
    protected void showKeyboard(final EditText editText) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                editText.removeCallbacks(this);
            }
        }, 50);
    }


    /**
     * left and right take an Integer drawable id for an icon or a String for text. Any other
     * non-null type shows the layout empty. Only the left side gets a click handler, which routes
     * to onClick and finishes the activity.
     */
    protected void initTitleBar(Object left, String text, Object right) {
        titleBar = this.findViewById(R.id.ll_my_title);
        leftIcon = findViewById(R.id.iv_white_back);
        rightText = findViewById(R.id.tv_right_menu);
        titleText = findViewById(R.id.tv_title);
        leftText = findViewById(R.id.tv_left_menu);
        rightIcon = findViewById(R.id.iv_more);
        ImageView iv_add = findViewById(R.id.iv_add);

        leftLayout = findViewById(R.id.leftLayout);
        rightLayout = findViewById(R.id.rightLayout);

        if (left != null) {
            if (left instanceof Integer) {
                leftIcon.setVisibility(View.VISIBLE);
                leftIcon.setImageResource((Integer) left);
            } else if (left instanceof String) {
                leftText.setVisibility(View.VISIBLE);
                leftText.setText(left.toString());
            }

            // Whatever type left has, a non-null value makes the layout visible and clickable, so
            // a tap reaches onClick and finishes the activity.
            leftLayout.setVisibility(View.VISIBLE);
            leftLayout.setOnClickListener(this);
        } else {
            leftLayout.setVisibility(View.GONE);
        }

        if (right != null) {
            if (right instanceof Integer) {
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setImageResource((Integer) right);
            } else if (right instanceof String) {
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(right.toString());
            }

            rightLayout.setVisibility(View.VISIBLE);
        } else {
            rightLayout.setVisibility(View.GONE);
        }

        // A null title leaves the text already in the layout. Otherwise fitTitleText may split it
        // over two lines and change its size.
        if (text != null) {
            titleText.setText(fitTitleText(titleText, text));
        }
    }


    public void setHideKeyboardOnTouch(boolean hide) {
        this.hideKeyboardOnTouch = hide;
    }


    /**
     * From API 17 on, the real display height is compared with the usable height. The bar height
     * counts only when the gap exceeds the system dimen minus 10 px. Example: real 2340, usable
     * 2214, dimen 126 gives a gap of 126 > 116, so 126 is returned; a gap of 0 returns 0. On older
     * APIs, a permanent menu key or a back key means no bar.
     */
    public static int getNavigationBarHeight(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            Resources resources = activity.getResources();
            int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = resources.getDimensionPixelSize(id);
            return realSize.y - size.y > navigationBarHeight - 10 ? navigationBarHeight : 0;
        } else {
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                return 0;
            } else {
                //The device has a navigation bar
                Resources resources = activity.getResources();
                int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                return resources.getDimensionPixelSize(id);
            }
        }
    }


    /**
     * Requests fine and coarse location together. Both outcomes close any open locationDialog
     * first. A denial also shows errorMsg as a toast before forwarding to the caller's callback.
     */
    public void requestLocation(Activity activity, final OnPermissionCallback callback, final String errorMsg) {
        XXPermissions.with(context)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)//精准定位
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)//模糊定位
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (locationDialog != null)
                            locationDialog.dismiss();

                        callback.onGranted(permissions, all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (locationDialog != null)
                            locationDialog.dismiss();

                        ToastUtils.showLong(errorMsg);
                        callback.onDenied(permissions, never);
                    }
                });
    }

    /**
     * Receives the file path of an image after the compress flow has run.
     */
    public interface PathCallback {
        void onPathReady(String path);
    }

    //拍照后裁剪
    public void takePhotoAndCrop(Activity activity, final String path) {
        //拍照、裁剪、压缩、旋转、缩放
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                .isCameraRotateImage(true)
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    // Before the system asks, an explanation banner is added inside the picker
                    // fragment's own root view. onDismiss later removes it by its tag.
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        //权限申请前APP自定义一个说明弹框
                        View rootView = fragment.requireView();
                        if (rootView instanceof ViewGroup) {
                            addPermissionExplain(false, (ViewGroup) rootView, permissionArray);
                        }
                    }

                    @Override
                    public void onDismiss(Fragment fragment) {
                        //权限申请成功后关闭权限申请说明弹框时回调
                        View rootView = fragment.requireView();
                        removePermissionExplain((ViewGroup) rootView);
                    }
                })
                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    // In the camera flows a denial only shows a toast. The gallery flows also
                    // finish the activity hosting the picker.
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode,
                                         OnCallbackListener<Boolean> call) {
                        ToastHelper.show("访问相机权限被拒绝");
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Only the first captured item is used. Durban crops it square to at most
                    // 500x500 and writes it to the compress directory, and the path argument
                    // becomes the crop screen's title.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 用 Durban 裁剪拍得的图片
                        Durban builder = Durban.with(activity);
                        builder.title(path);
                        builder.statusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                        builder.toolBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        builder.navigationBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                        builder.inputImagePaths(new String[]{result.get(0).getRealPath()});
                        builder.outputDirectory(FileUtils.getCompressImgPath(context));
                        builder.maxWidthHeight(500, 500);
                        builder.aspectRatio(1f, 1f);
                        builder.compressFormat(0);
                        builder.compressQuality(100);
                        builder.gesture(1);
                        //设置各种功能开关

                        Controller.Builder feature = Controller.newBuilder();
                        feature.enable(true);
                        feature.rotation(true);
                        feature.rotationTitle(true);
                        feature.scale(true);
                        feature.scaleTitle(true);

                        builder.controller(feature.build());

                        // Request code 6 is what the receiving activity matches to pick up the
                        // crop result. The gallery crop flow uses the same code.
                        builder.requestCode(6);
                        builder.start();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void takePhotoAndCompress(final PathCallback callback, final int quality) {
        //拍照、压缩
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                .isCameraRotateImage(true)
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        //权限申请前APP自定义一个说明弹框
                        View rootView = fragment.requireView();
                        if (rootView instanceof ViewGroup) {
                            addPermissionExplain(false, (ViewGroup) rootView, permissionArray);
                        }
                    }

                    @Override
                    public void onDismiss(Fragment fragment) {
                        //权限申请成功后关闭权限申请说明弹框时回调
                        View rootView = fragment.requireView();
                        removePermissionExplain((ViewGroup) rootView);
                    }
                })
                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode,
                                         OnCallbackListener<Boolean> call) {
                        ToastHelper.show("访问相机权限被拒绝");
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The directory string is joined straight to the file name, so it must end
                        // with a separator. Example: directory ".../compress/" and source
                        // ".../IMG_1.jpg" give target ".../compress/IMG_1.jpg".
                        String compressImgPath = FileUtils.getCompressImgPathWithSlash(context);
                        String imageName = StringUtils.getFileNameFromPath(result.get(0).getRealPath());
                        String targetPath = compressImgPath + imageName;
                        //将图片保存磁盘
                        String newFilePath = BitmapUtils.compressImage(result.get(0).getRealPath(),
                                targetPath, quality);

                        // This flow passes on the path returned by BitmapUtils.compressImage.
                        // openGalleryCompress passes targetPath instead.
                        callback.onPathReady(newFilePath);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * A side is shown when its text is non-empty or its icon is non-null, and hidden when both are
     * absent. The left layout gets the click handler even when it is hidden. The title changes
     * only for non-empty text.
     */
    protected void setTitleBar(Integer leftIcon, String leftText, String text, String rightText, Integer rightIcon) {
        titleBar = this.findViewById(R.id.ll_my_title);

        this.leftIcon = this.findViewById(R.id.iv_white_back);
        this.leftText = this.findViewById(R.id.tv_left_menu);
        this.rightText = this.findViewById(R.id.tv_right_menu);
        titleText = this.findViewById(R.id.tv_title);
        this.rightIcon = this.findViewById(R.id.iv_more);
        ImageView iv_add = this.findViewById(R.id.iv_add);

        leftLayout = this.findViewById(R.id.leftLayout);
        rightLayout = this.findViewById(R.id.rightLayout);

        // Only the text changes here, never the left text view's visibility; empty input clears it
        // to "".
        if (!TextUtils.isEmpty(leftText)) {
            this.leftText.setText(leftText);
            leftLayout.setVisibility(View.VISIBLE);
        } else {
            this.leftText.setText("");
        }

        if (leftIcon != null) {
            this.leftIcon.setVisibility(View.VISIBLE);
            this.leftIcon.setImageResource(leftIcon);
            leftLayout.setVisibility(View.VISIBLE);
        } else {
            this.leftIcon.setVisibility(View.GONE);
        }

        // The left layout is hidden only when both the text and the icon are missing, which
        // overrides any earlier VISIBLE.
        if (TextUtils.isEmpty(leftText) && leftIcon == null) {
            leftLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightText)) {
            this.rightText.setVisibility(View.VISIBLE);
            this.rightText.setText(rightText);
            rightLayout.setVisibility(View.VISIBLE);
        } else {
            this.rightText.setVisibility(View.GONE);
        }

        if (rightIcon != null) {
            this.rightIcon.setVisibility(View.VISIBLE);
            this.rightIcon.setImageResource(rightIcon);
            rightLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(rightText)) {
            rightLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(text)) {
            this.titleText.setText(fitTitleText(this.titleText, text));
        }

        this.leftLayout.setOnClickListener(this);
    }


    /**
     * When location is not yet granted, a DualTextPopup explaining the permission is dropped below
     * titleBar. It spans the full width and the height left under the title bar minus the
     * navigation bar. Example: screen height 2000, title bar bottom 200, navigation bar 100 give
     * 1700. titleBar must already be set.
     */
    public void requestLocationWithDialog(Activity activity, final OnPermissionCallback callback, final String errorMsg) {
        boolean b = XXPermissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        if (!b) {
            locationDialog = new DualTextPopup(context);
            int navigationBarHeight = DensityUtils2.getNavigationBarHeight(activity);
            locationDialog.setContent(AppConfig.screenWidth, AppConfig.screenHeight - titleBar.getBottom() - navigationBarHeight, "定位权限使用说明:", "用于获取和连接附件的蓝牙设备");
            locationDialog.showAsDropDown(titleBar);
        }

        // The request is made in both cases. The popup, when shown, is closed in whichever
        // callback arrives.
        XXPermissions.with(context)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)//模糊定位
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)//精准定位
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (locationDialog != null)
                            locationDialog.dismiss();

                        callback.onGranted(permissions, all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (locationDialog != null)
                            locationDialog.dismiss();

                        ToastUtils.showLong(errorMsg);
                        callback.onDenied(permissions, never);
                    }
                });
    }

    /**
     * 新增说明权限窗口
     *
     * @param permissionArray
     */
    private static void addPermissionExplain(boolean isRelative, ViewGroup parent, String[] permissionArray) {
        // Builds a TextView tagged TAG_EXPLAIN_VIEW. Its text is picked by the first permission:
        // camera, audio (the wording depends on isRelative) or, for anything else, storage. The
        // banner is added to the parent with layout params matching the parent's type. Every
        // caller here passes false.
        int padding = DensityUtil.dip2px(parent.getContext(), 10);
        int topPadding = DensityUtil.dip2px(parent.getContext(), 15);
        TextView textView = new MediumBoldTextView(parent.getContext());
        textView.setTag("TAG_EXPLAIN_VIEW");
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(padding, topPadding, padding, topPadding);
        String explain;
        String title;
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            title = "相机权限使用说明:";
            explain = title + "\n" + "用于拍照、录视频";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            if (isRelative) {
                title = "麦克风权限使用说明:";
                explain = title + "\n" + "用于录视频时采集声音";
            } else {
                title = "录音权限使用说明:";
                explain = title + "\n" + "用于采集声音";
            }
        } else {
            title = "存储权限使用说明:";
            explain = title + "\n" + "用于读取、修改、删除图片、视频、文件等信息";
        }

        int startIndex = 0;
        // The spans cover only the title, the characters from 0 up to the title's length. A title
        // of n characters is styled over [0, n), and the newline and description keep the view's
        // own size and colour.
        int endIndex = startIndex + title.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(explain);
        // The size comes from dip2px, and AbsoluteSizeSpan with one argument treats it as pixels,
        // so the title is 16 dp.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(parent.getContext(), 16)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF333333), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        textView.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.ps_demo_permission_text_bg));
        // The params must match the parent's layout class. The relative form sits below the status
        // bar; the constraint form is anchored under the tl_video view.
        if (isRelative) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DensityUtil.getStatusBarHeight(parent.getContext());
            lp.leftMargin = padding;
            lp.rightMargin = padding;
            parent.addView(textView, lp);
        } else {
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topToBottom = R.id.tl_video;
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.leftMargin = padding;
            lp.rightMargin = padding;
            parent.addView(textView, lp);
        }
    }

    /**
     * 删除说明权限窗口
     *
     * @param parent
     */
    private static void removePermissionExplain(ViewGroup parent) {
        // Finds the banner by the tag set in addPermissionExplain and removes it from the same
        // parent.
        View explainView = parent.findViewWithTag("TAG_EXPLAIN_VIEW");
        parent.removeView(explainView);
    }


    //标题过长时手动换行
    protected String fitTitleText(TextView textView, String text) {
        // Length is measured in bytes of the platform default charset, UTF-8 on Android. Example:
        // 12 Chinese characters are 36 bytes, mid is 6, giving two lines of 6. A 40-character
        // ASCII title gives mid 20, capped to 15: characters 0–15 and 15–30, and the rest is
        // dropped.
        if (text.getBytes().length >= 30) {
            int mid = text.length() / 2;
            if (mid > 15) mid = 15;
            String str = text.substring(0, mid);
            String str2 = text.substring(mid, Math.min(text.length(), 30));

            // Two-line titles and EditText titles use the ttext size; other short titles use text.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ttext));

            System.out.println("tvTitle3:" + textView.getTextSize() + ":" + text);

            return str + "\n" + str2;
        } else {
            if (textView instanceof EditText) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ttext));

                System.out.println("tvTitle2:" + textView.getTextSize() + ":" + text);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text));

                System.out.println("tvTitle1:" + textView.getTextSize() + ":" + text);
            }

            return text;
        }
    }

    /**
     * Uses the alert drawable as the empty-state icon.
     */
    protected void showExplain(boolean isShow, View view, String msg) {
        showExplainView(isShow, view, R.drawable.alert, msg);
    }


    /**
     * If the layout has no rl_explain or tv_explain view, nothing happens. Otherwise it swaps
     * visibility between the explanation and view, so view must be non-null. An empty msg falls
     * back to the explain_error string.
     */
    protected void showExplainView(boolean isShow, View view, int resId, String msg) {
        if (explainLayout == null || explainText == null) {
            explainLayout = findViewById(R.id.rl_explain);
            explainImage = findViewById(R.id.iv_explain);
            explainText = findViewById(R.id.tv_explain);
        }

        if (explainLayout != null && explainText != null) {
            if (isShow) {
                explainLayout.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);

                if (StringUtils.isEmptyString(msg)) {
                    explainText.setText(getString(R.string.explain_error));
                } else {
                    explainText.setText(msg);
                }

                explainImage.setImageResource(resId);
            } else {
                explainLayout.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏键盘
     *
     * @param v EditText
     */
    protected void hideKeyboard(final EditText v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
     */
    public static void hideKeyboard(final Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 设置编辑框的点击搜索按键后的操作
     *
     * @param editText EditText组件
     * @param listener 搜索监听接口
     */
    protected void setEditTextListener(final EditText editText, final SearchListener listener) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(editText);

                    if (listener != null)
                        listener.onSearch();
                    return true;
                }

                if (listener != null)
                    listener.onEditorAction(v, actionId, event);
                return false;
            }
        });

        // iv_clear is searched for in the whole activity layout, so every search box set up on one
        // screen binds to the same first match.
        final ImageView view = findViewById(R.id.iv_clear);

        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                }
            });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null)
                    listener.afterTextChanged(s);

                if (view != null) {
                    String str = editText.getText().toString();

                    // The clear button shows only while there is text. INVISIBLE keeps its space,
                    // so the layout does not shift.
                    if (str.length() > 0) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null)
                    listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null)
                    listener.onTextChanged(s, start, before, count);
            }
        });
    }

    /**
     * Only an EditText can count as touched outside. Its window position is compared with the
     * event coordinates using strict bounds, so a touch exactly on an edge counts as outside.
     * Example: left 100 and width 200 are inside only for 100 < x < 300.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Duplicates are found with contains on an item built from the path alone, so the result
     * depends on ImagePathItem's equals. A new thumbnail is decoded at one seventh of the screen
     * width, shown in a square view and inserted at index 0, so the newest comes first.
     */
    protected void addImageThumb(final LinearLayout container, final List<ImagePathItem> items, String path, final View.OnClickListener clickListener) {
        int width = getResources().getDimensionPixelOffset(R.dimen.image_thumb_width);
        final ImagePathItem tag = new ImagePathItem(path);

        if (!items.contains(tag)) {
            final Bitmap thumb = BitmapUtils.decodeThumbnail(path, AppConfig.screenWidth / 7);
            final ImagePathItem item = new ImagePathItem(path, thumb);
            items.add(item);

            final View itemView = getLayoutInflater().inflate(R.layout.atom_image_thumb, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(width, width));

            ImageView iv_thumb = itemView.findViewById(R.id.iv_thumb);
            final ImageView iv_del = itemView.findViewById(R.id.iv_del);

            // The delete icon carries the path so its handler can rebuild the matching item for
            // removal.
            iv_del.setTag(path);
            iv_thumb.setImageBitmap(thumb);

            container.addView(itemView, 0);

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) v.getTag();

                    container.removeView(itemView);
                    items.remove(new ImagePathItem(path));

                    // The bitmap is recycled only after its view is removed, and the clickListener
                    // gets the delete view, whose tag holds the path.
                    if (thumb != null && !thumb.isRecycled()) {
                        thumb.recycle();
                    }

                    if (clickListener != null)
                        clickListener.onClick(v);
                }
            });
        }
    }

    /**
     * Multi-select picker capped at maxNum, with the explanation banner and Glide loading images.
     * A denial finishes the activity hosting the picker and shows the camera or album message
     * according to the first denied permission.
     */
    public void openGalleryForResult(OnResultCallbackListener<LocalMedia> listener, int maxNum) {
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxNum)
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        //权限申请前APP自定义一个说明弹框
                        View rootView = fragment.requireView();
                        if (rootView instanceof ViewGroup) {
                            addPermissionExplain(false, (ViewGroup) rootView, permissionArray);
                        }
                    }

                    @Override
                    public void onDismiss(Fragment fragment) {
                        //权限申请成功后关闭权限申请说明弹框时回调
                        View rootView = fragment.requireView();
                        removePermissionExplain((ViewGroup) rootView);
                    }
                })
                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode,
                                         OnCallbackListener<Boolean> call) {
                        fragment.getActivity().finish();
                        if (Manifest.permission.CAMERA.equals(permissionArray[0])) {
                            ToastHelper.show("访问相机权限被拒绝");
                        } else {
                            ToastHelper.show("访问相册权限被拒绝");
                        }
                    }
                })
                .setImageEngine(GlideEngine.createGlideEngine());

        model.forResult(listener);
    }

    /**
     * Single-image picker. The chosen file is compressed at the given quality into the compress
     * directory under its own name, and targetPath is handed to the callback.
     */
    public void openGalleryCompress(final PathCallback callback, final int quality) {
        PictureSelectionModel model = PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        //权限申请前APP自定义一个说明弹框
                        View rootView = fragment.requireView();
                        if (rootView instanceof ViewGroup) {
                            addPermissionExplain(false, (ViewGroup) rootView, permissionArray);
                        }
                    }

                    @Override
                    public void onDismiss(Fragment fragment) {
                        //权限申请成功后关闭权限申请说明弹框时回调
                        View rootView = fragment.requireView();
                        removePermissionExplain((ViewGroup) rootView);
                    }
                })
                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode,
                                         OnCallbackListener<Boolean> call) {
                        fragment.getActivity().finish();
                        if (Manifest.permission.CAMERA.equals(permissionArray[0])) {
                            ToastHelper.show("访问相机权限被拒绝");
                        } else {
                            ToastHelper.show("访问相册权限被拒绝");
                        }
                    }
                })
                .setImageEngine(GlideEngine.createGlideEngine());

        model.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                String compressImgPath = FileUtils.getCompressImgPathWithSlash(context);
                String imageName = StringUtils.getFileNameFromPath(result.get(0).getRealPath());
                String targetPath = compressImgPath + imageName;
                String sourcePath = result.get(0).getRealPath();

                File sourceFile = new File(sourcePath);
                // Sizes are logged in whole KB by integer division: 1536000 bytes logs 1500.
                Log.i("sourceFile.size=", sourceFile.length() / 1024 + "");

                // When the source file is missing, it returns early and the callback is never
                // called.
                if (!sourceFile.exists()) {//文件不存在
                    return;
                }

                //将图片保存到磁盘
                BitmapUtils.compressImage(result.get(0).getRealPath(),
                        targetPath, quality);
                File targetFile = new File(targetPath);
                Log.i("targetFile.size=", targetFile.length() / 1024 + "");

                callback.onPathReady(targetPath);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Same Durban crop setup as takePhotoAndCrop, but the source image comes from the gallery
     * instead of the camera.
     */
    public void openGalleryCrop(Activity activity, final String path) {
        PictureSelectionModel model = PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        //权限申请前APP自定义一个说明弹框
                        View rootView = fragment.requireView();
                        if (rootView instanceof ViewGroup) {
                            addPermissionExplain(false, (ViewGroup) rootView, permissionArray);
                        }
                    }

                    @Override
                    public void onDismiss(Fragment fragment) {
                        //权限申请成功后关闭权限申请说明弹框时回调
                        View rootView = fragment.requireView();
                        removePermissionExplain((ViewGroup) rootView);
                    }
                })
                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode,
                                         OnCallbackListener<Boolean> call) {
                        fragment.getActivity().finish();
                        if (Manifest.permission.CAMERA.equals(permissionArray[0])) {
                            ToastHelper.show("访问相机权限被拒绝");
                        } else {
                            ToastHelper.show("访问相册权限被拒绝");
                        }
                    }
                })
                .setImageEngine(GlideEngine.createGlideEngine());


        model.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // 用 Durban 裁剪所选图片
                Durban builder = Durban.with(activity);
                builder.title(path);
                builder.statusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                builder.toolBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                builder.navigationBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                builder.inputImagePaths(new String[]{result.get(0).getRealPath()});
                builder.outputDirectory(FileUtils.getCompressImgPath(context));
                builder.maxWidthHeight(500, 500);
                builder.aspectRatio(1f, 1f);
                builder.compressFormat(0);
                builder.compressQuality(100);
                builder.gesture(1);
                //设置各种功能开关

                Controller.Builder feature = Controller.newBuilder();
                feature.enable(true);
                feature.rotation(true);
                feature.rotationTitle(true);
                feature.scale(true);
                feature.scaleTitle(true);

                builder.controller(feature.build());

                // Both crop flows use request code 6, so the code alone cannot tell a camera crop
                // from a gallery crop.
                builder.requestCode(6);
                builder.start();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Requests only CAMERA, following the same pattern as the location requests, and it also
     * closes locationDialog when one is open.
     */
    public void requestCameraPermission(Activity activity, final OnPermissionCallback callback, final String errorMsg) {
        XXPermissions.with(context)
                .permission(Manifest.permission.CAMERA)//相机、闪光灯
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (locationDialog != null)
                            locationDialog.dismiss();

                        callback.onGranted(permissions, all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (locationDialog != null)
                            locationDialog.dismiss();

                        ToastUtils.showLong(errorMsg);
                        callback.onDenied(permissions, never);
                    }
                });
    }
}
