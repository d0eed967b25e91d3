/* Stand-in for SmallChart's PieChart (com.idtk.smallchart, not served by Maven Central): draws each
   item as a slice sized by its value (at least the minimum angle) with its label, and reports the
   position of a tapped slice; the tapped slice is drawn pushed out by the offset radius scale. */
package com.idtk.smallchart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.idtk.smallchart.c.b.i;

import java.util.ArrayList;

public class PieChart extends View {

    /** Item-click listener, under the obfuscated name the code uses: a(position). */
    public interface b {
        void a(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<i> data = new ArrayList<>();
    private int axisColor = Color.WHITE;
    private float minAngle, axisTextSize = 24, insideScale, offsetScale = 1, outsideScale;
    private b listener;
    private int selected = -1;

    public PieChart(Context context) {
        super(context);
    }

    public void setDataList(ArrayList<i> dataList) { data = dataList; invalidate(); }
    public void setAxisColor(int color) { axisColor = color; invalidate(); }
    public void setMinAngle(float angle) { minAngle = angle; invalidate(); }
    public void setAxisTextSize(float size) { axisTextSize = size; invalidate(); }
    /** Share of the radius left empty in the middle. */
    public void setInsideRadiusScale(float scale) { insideScale = scale; invalidate(); }
    /** How far the tapped slice is pushed out, as a multiple of the radius. */
    public void setOffsetRadiusScale(float scale) { offsetScale = scale; invalidate(); }
    /** Share of the radius at which labels are written (0: half way). */
    public void setOutsideRadiusScale(float scale) { outsideScale = scale; invalidate(); }
    public void setPieItemClickListener(b listener) { this.listener = listener; }

    private float[] sweeps() {
        float sum = 0;
        for (i d : data) sum += d.getValue();
        float[] sweep = new float[data.size()];
        float total = 0;
        for (int k = 0; k < sweep.length; k++) {
            sweep[k] = Math.max(minAngle, sum == 0 ? 0 : 360f * data.get(k).getValue() / sum);
            total += sweep[k];
        }
        for (int k = 0; k < sweep.length && total > 0; k++) sweep[k] = sweep[k] * 360f / total;
        return sweep;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f / Math.max(1f, offsetScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        float inner = r * insideScale, mid = (r + inner) / 2;
        float[] sweep = sweeps();
        float start = -90;
        paint.setTextSize(axisTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int k = 0; k < sweep.length; k++) {
            double midAngle = Math.toRadians(start + sweep[k] / 2);
            float shift = k == selected ? r * (offsetScale - 1) : 0;
            float x = cx + (float) Math.cos(midAngle) * shift, y = cy + (float) Math.sin(midAngle) * shift;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r - inner);
            paint.setColor(data.get(k).getColor());
            canvas.drawArc(new RectF(x - mid, y - mid, x + mid, y + mid), start, sweep[k], false, paint);
            String label = data.get(k).getLabel();
            if (label != null) {
                float lr = r * (outsideScale > 0 ? outsideScale : 0.5f);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisColor);
                canvas.drawText(label, x + (float) Math.cos(midAngle) * lr, y + (float) Math.sin(midAngle) * lr, paint);
            }
            start += sweep[k];
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        double dist = Math.hypot(dx, dy);
        if (dist > radius() || dist < radius() * insideScale) return true;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        float[] sweep = sweeps();
        float start = 0;
        for (int k = 0; k < sweep.length; k++) {
            if (angle < start + sweep[k]) {
                selected = k;
                invalidate();
                if (listener != null) listener.a(k);
                break;
            }
            start += sweep[k];
        }
        return true;
    }
}
