/*
 * Base screen for the app's activities. It sets a translucent, tinted status bar, registers with
 * App.activityManager and forwards onResume, onPause and onDestroy to BusHelper. Subclasses call
 * setTitleBar once their layout is set so the bar views can be found. They wrap requests in
 * showProgress and dismissProgress, and use showEmptyView to swap a list for the no-data layout.
 * With hideKeyboardOnTouch on, a press outside the focused EditText hides the soft keyboard, and a
 * tap on the left title area finishes the activity.
 */
package com.calnovia.manage.comm.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.comm.util.BusHelper;
import com.calnovia.manage._comm.util.StringUtils;

/**
 * Implements View.OnClickListener so setTitleBar can pass this as the left area's listener; a
 * subclass overriding onClick must call super to keep the back behaviour.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    //----------------------标题栏视图控件-------------------------
    protected ImageView leftIconView;// 标题栏左侧图片视图
    protected TextView leftTextView;// 标题栏左侧文本视图
    protected ImageView rightIconView;// 标题栏右侧图片视图
    protected ImageView rightIconView2;// 标题栏右侧图片视图2
    protected TextView rightTextView;// 标题栏右侧文本视图
    protected LinearLayout leftLayout;// 标题栏左侧布局
    protected LinearLayout rightLayout;// 标题栏右侧布局
    protected TextView titleTextView; // 标题栏标题文本视图
    //-----------------------空布局控件------------------------------
    public LinearLayout noDataLayout;//空布局
    public ImageView noDataImageView;//空布局图片
    public TextView noDataTextView;//空布局文字

    //----------------------标题栏公共变量------------------------
    protected boolean isTitleVisible = false;// 标识是否显示标题栏
    protected boolean isBackEnabled = true;//是否支持返回
    //----------------------------------------------------
    protected boolean isLoadingEnabled = false;//是否展示进度对话框
    protected int pageNum = 1;

    //为true时，点击EditText以外的任意地方隐藏键盘，默认false
    boolean hideKeyboardOnTouch = false;
    /**
     * 进度条对话框
     */
    private ProgressDialog progressDialog;
    /**
     * Created in onCreate, so it is null until super.onCreate has run.
     */
    protected com.readystatesoftware.systembartint.SystemBarTintManager tintManager;

    //透明状态栏
    @TargetApi(19)
    private void setStatusBarTranslucent(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit changes: the OR sets it, the AND with its complement
        // clears it, and every other window flag is left as it was.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 隐藏虚拟键盘
     *
     * @param editText
     */
    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The EditText's token picks the window whose keyboard is hidden; HIDE_NOT_ALWAYS does not
        // hide a keyboard that was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 初始化 标题布局控件
     *
     * @param rightResId 右侧图片资源id
     * @param title      标题文字
     * @param leftResId  左侧图片资源id
     */
    protected void setTitleBar(Object leftResId, String title, Object rightResId) {
        //获取左侧视图
        leftIconView = (ImageView) findViewById(R.id.iv_left);
        // These lookups run on every call and need the title bar ids in the current layout; an id
        // not found leaves its field null, and later calls on it throw.
        rightTextView = (TextView) findViewById(R.id.tv_right);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        leftTextView = (TextView) findViewById(R.id.tv_left);

        //获取右侧视图
        rightIconView = (ImageView) findViewById(R.id.iv_right);
        rightIconView2 = (ImageView) findViewById(R.id.iv_right2);
        //获取左侧布局
        leftLayout = (LinearLayout) findViewById(R.id.layout_left);
        //获取右侧布局
        rightLayout = (LinearLayout) findViewById(R.id.layout_right);
        //设置左侧图片或文字以及点击事件监听
        if (leftResId != null) {    //若不为null，才是设置左侧文字或图片
            // An Integer is used as a drawable resource and a String as text; any other type shows
            // neither, yet the left area still becomes clickable and finishes the activity on tap.
            if (leftResId instanceof Integer) {
                leftIconView.setVisibility(View.VISIBLE);
                leftIconView.setImageResource((Integer) leftResId);
            } else if (leftResId instanceof String) {
                leftTextView.setVisibility(View.VISIBLE);
                leftTextView.setText(leftResId.toString());
            }
            leftLayout.setOnClickListener(this);
        } else { //设置左侧布局不可见
            leftLayout.setVisibility(View.GONE);
        }

        //设置右侧图片或文字
        if (rightResId != null) { //若不为null，才是设置右侧文字或图片
            // Same Integer or String rule as the left side, but no click listener is attached to
            // the right area here.
            if (rightResId instanceof Integer) {
                rightIconView.setVisibility(View.VISIBLE);
                rightIconView.setImageResource((Integer) rightResId);
            } else if (rightResId instanceof String) {
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(rightResId.toString());
            }
        } else {    //若为null，设置右侧布局不可见
            rightLayout.setVisibility(View.GONE);
        }

        //设置标题文本内容
        if (title != null)
            titleTextView.setText(title);
    }

    /**
     * 打开进度对话框
     *
     * @param msg 进度提示信息，默认"正在请求数据…"
     */
    protected void showProgress(String msg) {
        // One dialog is created and reused until dismissProgress clears it; touches outside it do
        // not close it, but the back key still can.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // A null msg shows the default request text instead.
        if (msg == null) {
            progressDialog.setMessage("正在请求数据…");
        } else {
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    /**
     * 打开进度对话框
     *
     * @param msg   进度提示信息，默认"正在请求数据…"
     * @param state 对话框是否返回取消
     */
    protected void showProgressCancelable(String msg, boolean state) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // The cancelable flag is applied only when a new dialog is built; a dialog kept from
            // an earlier call keeps its earlier setting.
            progressDialog.setCancelable(state);
        }
        if (msg == null) {
            progressDialog.setMessage("正在请求数据…");
        } else {
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    /**
     * 关闭进度条对话框
     **/
    protected void dismissProgress() {
        // Only a showing dialog is dismissed and dropped. A dialog closed with the back key stays
        // cached and is shown again by the next show call. After a drop, the next call builds a
        // fresh dialog with that call's settings.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 展示空布局
     *
     * @param modeType
     */
    protected void showEmptyView(boolean modeType, View listView, int imageResId, String msg) {
        // The lookup repeats on each call while the views are still null, so the method works once
        // a layout holding them is set.
        if (noDataLayout == null || noDataTextView == null) {
            noDataLayout = (LinearLayout) findViewById(R.id.no_data_lay);
            noDataImageView = (ImageView) findViewById(R.id.no_data_iv);
            noDataTextView = (TextView) findViewById(R.id.no_data_tv);
        }
        // Without the no-data views the call does nothing, listView included; when they exist,
        // listView must not be null.
        if (noDataLayout != null && noDataTextView != null) {
            if (modeType) {
                noDataLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                // When StringUtils.isEmpty accepts msg, the warn_nodata string is shown instead.
                if (StringUtils.isEmpty(msg)) {
                    noDataTextView.setText(getString(R.string.warn_nodata));
                } else {
                    noDataTextView.setText(msg);
                }
                noDataImageView.setImageResource(imageResId);
            } else {
                noDataLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }

    }

    protected void showEmptyViewDefault(boolean modeType, View listView, String msg) {
        showEmptyView(modeType, listView, R.drawable.img_empty_search, msg);
    }

    /**
     * 判断是否 点击了 输入框 非输入框
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText can count as touched outside; null or any other view returns
        // false, so the keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds are in window coordinates: an EditText at (40, 300) sized 200x60 spans x
            // 40..240 and y 300..360. A press at (100, 330) returns false and one at (100, 400)
            // returns true; a point exactly on an edge counts as outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置点击输入框非输入框是否隐藏键盘
     *
     * @param enabled true 隐藏
     */
    public void setHideKeyboardOnTouch(boolean enabled) {
        hideKeyboardOnTouch = enabled;
    }

    /**
     * 点击EditText控件外的区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!hideKeyboardOnTouch) {
            return super.dispatchTouchEvent(ev);
        }
        // Only a press is checked, not moves or releases, and the press is still delivered
        // normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // v is non-null here because isTouchOutsideEditText returns true only for an
                // EditText; the token check skips a view not attached to a window.
                if (imm != null && v.getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window's views and fall back to the activity's
        // onTouchEvent when none consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 初始化布局视图控件，设置监听器
     */
    protected abstract void initView();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left: //点击了左侧区域
                finish();// 结束当前活动页
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first; the status bar is then made translucent on API 19 and up,
        // painted with colorPrimaryDark, and the activity is added to App.activityManager, which
        // onDestroy undoes.
        super.onCreate(savedInstanceState);
        //沉浸式状态栏设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarTranslucent(true);
        }
        //获取状态栏管理器
        tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        //激活状态栏控制功能
        tintManager.setStatusBarTintEnabled(true);
        //设置状态栏颜色
        tintManager.setStatusBarTintResource(R.color.colorPrimaryDark);

        //添加当前活动页到活动页处理模块中
        App.activityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown, since a dialog still showing on a destroyed activity leaks
        // its window.
        dismissProgress();
        super.onDestroy();
        App.activityManager.removeActivity(this);
        BusHelper.getInstance().onDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusHelper.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHelper.getInstance().onResume(this);
    }
}
