/* Stand-in for SmallChart's LineChart (com.idtk.smallchart, not served by Maven Central): draws an x
   axis with its labels and each series as a line with points and values, scaled to the largest y. */
package com.idtk.smallchart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import com.idtk.smallchart.c.a;
import com.idtk.smallchart.c.b.g;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float axisTextSize = 24;
    private List<a> xLabels = new ArrayList<>();
    private List<g> series = new ArrayList<>();

    public LineChart(Context context) {
        super(context);
    }

    public void setAxisTextSize(float size) {
        axisTextSize = size;
        invalidate();
    }

    public void setXAxisText(List<a> labels) {
        xLabels = labels;
        invalidate();
    }

    public void setDataList(ArrayList<g> dataList) {
        series = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = axisTextSize, right = getWidth() - axisTextSize;
        float top = axisTextSize * 2, bottom = getHeight() - axisTextSize * 2;
        int n = xLabels.size();
        float maxX = n, maxY = 1;
        for (g s : series) {
            for (PointF p : s.getPoints()) {
                maxX = Math.max(maxX, p.x);
                maxY = Math.max(maxY, p.y);
            }
        }
        float stepX = (right - left) / Math.max(1, maxX);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextSize(axisTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            canvas.drawText(xLabels.get(i).a(), left + stepX * (i + 1) - stepX / 2, bottom + axisTextSize * 1.5f, paint);
        }
        for (g s : series) {
            List<PointF> points = s.getPoints();
            if (points.isEmpty()) continue;
            Path line = new Path();
            float[] xs = new float[points.size()], ys = new float[points.size()];
            for (int i = 0; i < points.size(); i++) {
                xs[i] = left + stepX * points.get(i).x - stepX / 2;
                ys[i] = bottom - (bottom - top) * points.get(i).y / maxY;
                if (i == 0) line.moveTo(xs[i], ys[i]); else line.lineTo(xs[i], ys[i]);
            }
            if (s.getShade() != null) {
                Path area = new Path(line);
                area.lineTo(xs[xs.length - 1], bottom);
                area.lineTo(xs[0], bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                s.getShade().setBounds((int) left, (int) top, (int) right, (int) bottom);
                s.getShade().draw(canvas);
                canvas.restore();
            }
            paint.setColor(s.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.getLineWidth());
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(s.getTextSize());
            for (int i = 0; i < xs.length; i++) {
                paint.setColor(s.getColor());
                canvas.drawCircle(xs[i], ys[i], s.getPointRadius(), paint);
                canvas.drawText(String.valueOf((int) points.get(i).y), xs[i], ys[i] - s.getPointRadius() - 4, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(xs[i], ys[i], s.getInnerPointRadius(), paint);
            }
        }
    }
}
