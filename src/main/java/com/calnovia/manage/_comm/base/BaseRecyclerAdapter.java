/*
 * Base RecyclerView adapter holding the context and the item-click and long-click listeners for
 * subclasses. The click listener is mirrored into three fields and the context into two, so a
 * subclass reading any of these names gets the same object.
 */
package com.calnovia.manage._comm.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage._comm.listener.LongClickListener;
import com.calnovia.manage._comm.listener.OnItemClickListener;

/**
 * base adapter
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
    protected Context context;

    protected OnItemClickListener itemListener;
    protected LongClickListener longClickListener;


    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
        // All three click fields are written together here; assigning one directly would leave the
        // other two holding the old listener.
        this.itemClickListener = itemListener;
        this.onItemClickListener = itemListener;
    }

    /** Other names subclasses read the context and listeners under. */
    protected Context mContext;
    protected OnItemClickListener itemClickListener;
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Routes through setItemListener, so either setter keeps the three fields in step.
        setItemListener(onItemClickListener);
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
