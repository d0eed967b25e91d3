package com.calnovia.manage._comm.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click on a list row or on a view inside it. Adapters call it under several names and each
 * implementor writes one of them, so the names pass the click round to the one written.
 */
public interface OnItemClickListener {
    default void onItemClick(RecyclerView.ViewHolder holder, View view) { onItemChildClick(holder, view); }

    default void onItemChildClick(RecyclerView.ViewHolder holder, View view) { onChildClick(holder, view); }

    default void onChildClick(RecyclerView.ViewHolder holder, View view) { onItemClick(holder, view); }

    default void onItemViewClick(RecyclerView.ViewHolder holder, View view) { onItemClick(holder, view); }
}
