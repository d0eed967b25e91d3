/*
 * Base for a page that loads its data through the subclass, shows a modal loading dialog while
 * working, and swaps its data container for an empty or error state view. Each page registers with
 * ActivityCallbackManager under its context's hash code and tags its root view with itself.
 * ensureLoaded calls loadData unless loaded is true. The state helpers look up the state views in
 * the root view on first use.
 */
package com.calnovia.manage._comm.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.util.ActivityCallbackManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.widget.LoadingDialog;

/**
 * 加载页面基类
 */
public abstract class LoadingPage implements ActivityCallbackManager.ActivityCallback {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Only ensureLoaded reads this, and nothing here sets it true, so loadData runs on every
     * ensureLoaded call until a subclass sets it.
     */
    protected boolean loaded = false;
    protected boolean loading;
    public View stateView;
    public ImageView stateIcon;
    public TextView stateText;
    protected int defaultState = 1;
    private View rootView;
    protected boolean cancelable;

    protected LoadingPage(Context context, int resId) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own layout params are not applied here.
        rootView = inflater.inflate(resId, null);

        // The key is the context's hash code, so pages sharing a context share a key. Tagging the
        // root view lets code holding only the view get back to this page.
        ActivityCallbackManager.getInstance().addCallback(context.hashCode(), this);
        getRootView().setTag(this);
    }

    protected LoadingPage(Context context, View view) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = view;
        ActivityCallbackManager.getInstance().addCallback(context.hashCode(), this);
        getRootView().setTag(this);
    }

    public View getRootView() {
        return rootView;
    }

    public View getView() {
        return rootView;
    }

    /**
     * 加载数据
     */
    public void ensureLoaded() {
        if (loaded) {
            return;
        }
        loadData();
    }

    protected abstract void loadData();

    private LoadingDialog progressDialog;

    public void showDialog() {
        // The dialog is created lazily and reused across show calls until dismissDialog drops it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
    }


    public void dismissDialog() {
        Dialog dialog = progressDialog;
        // The reference is cleared only when the dialog was showing; one that is not showing is
        // kept for reuse.
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    protected void showStateText(boolean show, View dataContainer, String text) {
        // Always uses the load-failure icon with the given text.
        showState(show, dataContainer, R.drawable.icon_loadfailure, text);
    }

    protected void showStateIcon(boolean show, View dataContainer, Integer resId) {
        // The state views are looked up once and then cached. If the layout lacks empty_right_now
        // or empty_msg, the method changes no view.
        if (stateView == null || stateText == null) {
            stateView = rootView.findViewById(R.id.empty_right_now);
            stateIcon = (ImageView) rootView.findViewById(R.id.error_loadpage);
            stateText = (TextView) rootView.findViewById(R.id.empty_msg);
        }

        if (stateView != null && stateText != null) {
            if (show) {
                stateView.setVisibility(View.VISIBLE);
                // The data container becomes INVISIBLE rather than GONE, so it keeps its space in
                // the layout. In this icon-only form, the message text is hidden.
                dataContainer.setVisibility(View.INVISIBLE);
                stateText.setVisibility(View.GONE);
                stateIcon.setImageResource(resId);
            } else {
                stateView.setVisibility(View.INVISIBLE);
                dataContainer.setVisibility(View.VISIBLE);
            }
        }
    }


    protected void showState(boolean show, View dataContainer, int stateResId, String text) {
        if (stateView == null || stateText == null) {
            stateView = rootView.findViewById(R.id.empty_right_now);
            stateIcon = (ImageView) rootView.findViewById(R.id.error_loadpage);
            stateText = (TextView) rootView.findViewById(R.id.empty_msg);
        }

        if (stateView != null && stateText != null) {
            if (show) {
                stateView.setVisibility(View.VISIBLE);
                dataContainer.setVisibility(View.INVISIBLE);
                // Text that StringUtils treats as empty is replaced by the generic empty_text
                // string.
                if (StringUtils.isEmptyString(text)) {
                    stateText.setText(context.getString(R.string.empty_text));
                } else {
                    stateText.setText(text);
                }
                stateIcon.setImageResource(stateResId);
            } else {
                stateView.setVisibility(View.INVISIBLE);
                dataContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
