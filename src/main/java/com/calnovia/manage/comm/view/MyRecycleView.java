/*
 * Extends RecyclerView to call an OnLoadMoreListener when scrolling comes to rest with the final
 * item visible. The check runs only under a LinearLayoutManager or one of its subclasses, and a
 * list with fewer than twenty items never triggers it.
 */
package com.calnovia.manage.comm.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.calnovia.manage._comm.listener.OnLoadMoreListener;

/**
 * 滚动列表
 */
public class MyRecycleView extends RecyclerView {

    /**
     * Smallest item count at which load-more may fire.
     */
    private int loadMoreThreshold = 20;

    private OnLoadMoreListener loadMoreListener;

    public MyRecycleView(Context context) {
        super(context);
        init();
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int totalItemCount = getAdapter().getItemCount();

                if (null != loadMoreListener && newState == RecyclerView.SCROLL_STATE_IDLE && getLayoutManager() instanceof LinearLayoutManager) {
                    // Partly shown items count as visible, so a sliver of the last row is enough.
                    int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                    if(totalItemCount >= loadMoreThreshold){
                        // With 30 items, position 29 plus one equals 30, so it fires, and it fires
                        // again on each idle stop at the end.
                        if(lastVisibleItemPosition + 1 == totalItemCount) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // Scroll deltas are ignored; only the state change decides loading.
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 设置加载更多监听
     */
    public void setOnLoadMoreListener(final OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
}
