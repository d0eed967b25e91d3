package com.calnovia.manage._comm.listener;

/** Called when a list is scrolled to its end. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
