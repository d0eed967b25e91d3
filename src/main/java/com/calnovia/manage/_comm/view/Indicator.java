/*
 * Horizontal LinearLayout of TextView tabs built from a titles list. setTitles rebuilds the tabs.
 * Any change to the current index or the visible count reruns refresh, which sets every tab's
 * visibility, colour and weight. On a tap the tab is made current first, and then the listener
 * gets the shared titles list and the tapped position.
 */
package com.calnovia.manage._comm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovia.manage._comm.listener.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of step tabs (e.g. building, room). Only the first showCount tabs are visible; the current
 * one is highlighted. A tap makes the tab current and tells the listener its position.
 */
public class Indicator extends LinearLayout {

    private final List<String> titles = new ArrayList<>();
    /**
     * setTitles does not reset this, so a new title list keeps the old current index.
     */
    private int current;
    /**
     * Any negative value shows all tabs; otherwise tabs from index showCount on are GONE, so 2
     * shows only tabs 0 and 1.
     */
    private int showCount = -1;
    private OnItemSelectListener<String> itemClickListener;

    public Indicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(List<String> list) {
        titles.clear();
        titles.addAll(list);
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so each click lambda captures its own index.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setText(titles.get(i));
            tv.setOnClickListener(v -> {
                setCurrent(position);
                if (itemClickListener != null) itemClickListener.onItemSelect(v, titles, position);
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the new tabs with the existing current index and showCount.
        refresh();
    }

    /**
     * An index outside the existing tabs is ignored; otherwise both the stored title and the tab's
     * text change.
     */
    public void setTabText(int index, String text) {
        if (index >= 0 && index < getChildCount()) {
            titles.set(index, text);
            ((TextView) getChildAt(index)).setText(text);
        }
    }

    public void setCurrent(int current) {
        this.current = current;
        refresh();
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        refresh();
    }

    public void setItemClickListener(OnItemSelectListener<String> listener) {
        this.itemClickListener = listener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setVisibility(showCount < 0 || i < showCount ? VISIBLE : GONE);
            tv.setTextColor(i == current ? Color.parseColor("#0288ce") : Color.parseColor("#333333"));
            tv.setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
