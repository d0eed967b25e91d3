/*
 * Lets the pull-to-refresh gesture judge the list given to setInnerView instead of the layout's
 * direct child. When that list is an AbsListView, canChildScrollUp answers from its scroll
 * position; otherwise the base check is used.
 */
package com.calnovia.manage.comm.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * 下拉刷新组件
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private View innerView;

    public MySwipeRefreshLayout(final Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        if(null != innerView && innerView instanceof AbsListView){
            AbsListView listView = (AbsListView)innerView;
            // True when rows exist and either the first row has scrolled off or its top sits above
            // the top padding; an empty list returns false, so a pull can refresh.
            return listView.getChildCount() > 0
                    && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() < listView.getPaddingTop());
        }else{
            return super.canChildScrollUp();
        }
    }

    public void setInnerView(final View innerView) {
        this.innerView = innerView;
    }

    /** innerView is the list whose scroll position decides when a pull refreshes. */
    public void setOnRefreshListener(final View innerView, final OnRefreshListener listener) {
        setInnerView(innerView);
        setOnRefreshListener(listener);
    }
}
