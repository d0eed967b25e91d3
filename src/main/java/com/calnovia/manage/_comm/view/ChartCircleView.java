/*
 * Custom View that draws a ring chart: setItems copies the given items and invalidates, and onDraw
 * walks them in order, drawing each one as a stroked arc that starts where the previous arc ended.
 */
package com.calnovia.manage._comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calnovia.manage._comm.entity.bean.ChartCircleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: each item is an arc of its percent of the circle, in its colour, clockwise from
 * the top.
 */
public class ChartCircleView extends View {

    private final List<ChartCircleItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ChartCircleView(Context context) {
        super(context);
    }

    public ChartCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<ChartCircleItem> list) {
        items.clear();
        items.addAll(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The ring fits a centred square of the smaller side, with a stroke one eighth of that
        // side.
        float stroke = size / 8;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke so the thick line stays inside the view; a 200x160
        // view gives size 160, stroke 20 and an oval from (30,10) to (170,150).
        oval.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        // -90 degrees is the top of the circle, and drawArc angles grow clockwise.
        float start = -90;
        for (ChartCircleItem item : items) {
            // Percent 25 gives a 90-degree sweep; percents totalling under 100 leave the rest of
            // the ring undrawn.
            float sweep = item.getPercent() * 360f / 100;
            paint.setColor(getResources().getColor(item.getColor()));
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
