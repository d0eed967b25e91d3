/*
 * ScrollView holding a vertical column of fixed-height text rows, padded at both ends with offset
 * blank rows so the first and last real items can reach the middle. setItems builds the rows.
 * Scrolling recomputes selectedIndex from the scroll position and recolours the rows. A touch
 * release schedules settle, which snaps to the nearest row and calls all three listener methods.
 * selectedIndex is always a row index in the padded list.
 */
package com.calnovia.manage._comm.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage.comm.interfaces.DisplayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows offset rows above and below the selected row. Positions the
 * listener receives count the offset padding rows, so with offset 1 the first item is 1.
 */
public class WheelView extends ScrollView {

    /** Told the position (including offset) and text of the row that stops in the middle. */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex) {
        }

        public void onItemSelected(int selectedIndex) {
        }

        public void onChanged(int selectedIndex, String item) {
        }
    }

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * Read when setItems pads and by onMeasure, so set it before setItems.
     */
    private int offset = 1;
    private int selectedIndex = 1;
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(getContext());
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Items are ImageItem or DisplayItem rows, or anything whose toString is the text. */
    public void setItems(List<?> list) {
        items.clear();
        // With offset 1 and items [A, B], the rows are blank, A, B, blank.
        for (int i = 0; i < offset; i++) items.add("");
        for (Object o : list) items.add(textOf(o));
        for (int i = 0; i < offset; i++) items.add("");
        views.removeAllViews();
        for (String s : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            tv.setText(s);
            views.addView(tv);
        }
        refreshColors();
    }

    private static String textOf(Object o) {
        if (o instanceof ImageItem) return ((ImageItem) o).getText();
        if (o instanceof DisplayItem) return ((DisplayItem) o).getDisplayName();
        return String.valueOf(o);
    }

    /** position counts items from 0 (without the offset rows). */
    public void setSeletion(int position) {
        // Converted to a padded row index, so position 0 with offset 1 selects row 1.
        selectedIndex = position + offset;
        refreshColors();
        // Posted so the scroll runs after layout. scrollY of position times itemHeight brings that
        // item to the middle row, because the offset rows fill the top.
        post(() -> scrollTo(0, position * itemHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is exactly 2*offset+1 rows, e.g. 120 dp for offset 1 and 40 dp rows, so the
        // middle row is the selection.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The top visible row is round(scrollY/itemHeight), and adding offset gives the middle
        // row. scrollY 50 with 40 px rows rounds to 1, so with offset 1 row 2 is highlighted.
        int index = Math.round((float) t / itemHeight) + offset;
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // settle runs 200 ms after each release or cancel; ScrollView's own handling of the
            // gesture is left unchanged.
            postDelayed(this::settle, 200);
        }
        return handled;
    }

    /** Snaps the nearest row to the middle and reports it. */
    private void settle() {
        // selectedIndex is set to the target row at once, before the smooth scroll ends.
        int index = Math.round((float) getScrollY() / itemHeight);
        smoothScrollTo(0, index * itemHeight);
        selectedIndex = index + offset;
        refreshColors();
        // The bound check keeps items.get in range. The listener gets the padded index, so
        // subtract offset for the item's position in the list.
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex);
            onWheelViewListener.onItemSelected(selectedIndex);
            onWheelViewListener.onChanged(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }
}
