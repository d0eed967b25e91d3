/*
 * LinearLayout of tappable labels, one per entry in indexes. update copies floors and rebuilds the
 * labels, and a tap looks up the label's text in floors and scrolls the layout manager given to
 * attachTo so that row sits at the top.
 */
package com.calnovia.manage._comm.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Column of floor labels beside the house list. Tapping a label scrolls the list to the first
 * house on that floor (floors holds each house's floor, in list order).
 */
public class IndexBar extends LinearLayout {

    private final List<String> floors = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context, List<String> indexes, List<String> floors) {
        super(context);
        setOrientation(VERTICAL);
        update(indexes, floors);
    }

    public void attachTo(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void update(List<String> indexes, List<String> floors) {
        this.floors.clear();
        this.floors.addAll(floors);
        removeAllViews();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (final String index : indexes) {
            TextView tv = new TextView(getContext());
            tv.setText(index);
            tv.setTextColor(Color.parseColor("#0288ce"));
            tv.setTextSize(12);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(v -> scrollTo(index));
            addView(tv);
        }
    }

    private void scrollTo(String index) {
        // indexOf gives the first matching position, so floors [1,1,2] and label 2 give position
        // 2. A label absent from floors, or no attached layout manager, does nothing.
        int position = this.floors.indexOf(index);
        if (position >= 0 && layoutManager != null) {
            // Offset 0 puts the row at the top edge, not merely somewhere on screen.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
