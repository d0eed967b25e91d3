/*
 * RecyclerView decoration that holds the house list and treats a row as a floor start when its
 * floor differs from the row above. getItemOffsets reserves a header-height gap above such rows,
 * and onDraw paints a filled band with the floor name into that gap. Both use isFirstOfFloor, so
 * the list passed to setHouses must match the adapter's order and size.
 */
package com.calnovia.manage._comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage._comm.entity.result.HwHouseDetailResult.HouseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a floor header above the first house of each floor in the house list.
 */
public class HouseItemDecoration extends RecyclerView.ItemDecoration {

    private List<HouseBean> houses = new ArrayList<>();
    private final int headerHeight;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HouseItemDecoration(Context context, List<HouseBean> houses) {
        float density = context.getResources().getDisplayMetrics().density;
        // 30 dp in pixels; the same height is used for the offset and for the band.
        headerHeight = (int) (30 * density);
        bgPaint.setColor(Color.parseColor("#f2f2f2"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(14 * density);
        setHouses(houses);
    }

    public void setHouses(List<HouseBean> houses) {
        // null becomes an empty list, so every position then reports no header.
        this.houses = houses == null ? new ArrayList<>() : houses;
    }

    private boolean isFirstOfFloor(int position) {
        if (position < 0 || position >= houses.size()) return false;
        if (position == 0) return true;
        String floor = houses.get(position).getFloor();
        // Position 0 always starts a floor; a later row does only when its floor is non-null and
        // differs from the previous row's. Floors A, A, B give headers at 0 and 2, and a null
        // floor never starts one.
        return floor != null && !floor.equals(houses.get(position - 1).getFloor());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, isFirstOfFloor(parent.getChildAdapterPosition(view)) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isFirstOfFloor(position)) continue;
            // The band fills the gap just above the child's top that getItemOffsets reserved.
            int bottom = child.getTop();
            c.drawRect(parent.getPaddingLeft(), bottom - headerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, bgPaint);
            String floor = houses.get(position).getFloor();
            // The name is inset half a header height from the left and placed near the band's
            // vertical middle.
            c.drawText(floor == null ? "" : floor, parent.getPaddingLeft() + headerHeight / 2f,
                    bottom - (headerHeight - textPaint.getTextSize()) / 2f - textPaint.descent() / 2, textPaint);
        }
    }
}
