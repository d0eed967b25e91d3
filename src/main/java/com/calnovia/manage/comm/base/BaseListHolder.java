package com.calnovia.manage.comm.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * One list page of a ViewPager: inflates its layout, keeps itself as the view's tag (screens get
 * the holder back with getView().getTag()) and holds the paging state its subclass loads with.
 */
public abstract class BaseListHolder {
    protected Context context;
    protected View view;
    protected boolean hasLoaded = false;
    protected boolean isLoadMore = false;
    protected boolean noMoreData = false;
    protected int page = 1;

    public BaseListHolder(Context context, int layoutId) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(layoutId, null);
        view.setTag(this);
    }

    public View getView() {
        return view;
    }

    public abstract void loadData();

    /** Hides the content when empty and says so (text, or the default). */
    protected void showEmpty(boolean empty, View content, String text) {
        content.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty)
            Toast.makeText(context, text == null ? "暂无数据" : text, Toast.LENGTH_SHORT).show();
    }

    protected void showEmpty(boolean empty, View content, int imageRes, String text) {
        showEmpty(empty, content, text);
    }
}
