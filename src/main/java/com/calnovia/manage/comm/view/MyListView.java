/*
 * Extends ListView to call an OnLoadMoreListener when scrolling stops with the adapter's last row
 * visible and at least twenty rows reached. onScroll records the last visible position, and
 * onScrollStateChanged tests it whenever the state changes.
 */
package com.calnovia.manage.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calnovia.manage._comm.listener.OnLoadMoreListener;

/**
 * 列表：滚动到底部时加载更多
 */
public class MyListView extends ListView {

    /**
     * Minimum row count, measured as last visible position plus one, before load-more can fire.
     */
    private int loadMoreThreshold = 20;
    private int lastVisiblePosition;

    private OnLoadMoreListener loadMoreListener;

    public MyListView(Context context) {
        super(context);
        init();
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index of the last visible row; for example, rows 15 to 24 on screen give 24.
                lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(null != loadMoreListener){
                    //至少20条数据，且滚动到最后一条并停止时，加载更多
                    if(lastVisiblePosition + 1 >= loadMoreThreshold && lastVisiblePosition == getAdapter().getCount() - 1 && scrollState == OnScrollListener.SCROLL_STATE_IDLE){
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * 设置加载更多监听
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
}
