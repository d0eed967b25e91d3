/*
 * Base FrameLayout for custom views that fill their parent. Both constructors store the context,
 * fetch a layout inflater for subclasses and set MATCH_PARENT layout params for width and height.
 */
package com.calnovia.manage._comm.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义View基类，铺满父布局
 */
public abstract class BaseView extends FrameLayout {

    protected Context context;
    protected LayoutInflater inflater;

    public BaseView(@NonNull Context context) {
        super(context);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected Activity getActivity() {
        // Assumes the view was created with an Activity context; any other context throws
        // ClassCastException here.
        return (Activity) context;
    }


    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
