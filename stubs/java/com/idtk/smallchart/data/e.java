/* Stand-in for SmallChart's line data (not served by Maven Central), under the obfuscated names the
   code calls: a(points), a(shade drawn under the line), c(colour), k(line width), s(point radius),
   q(inner point radius), l(value text size). */
package com.idtk.smallchart.data;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.idtk.smallchart.c.b.g;

import java.util.ArrayList;
import java.util.List;

public class e implements g {
    private List<PointF> points = new ArrayList<>();
    private Drawable shade;
    private int color = 0xff0caef7;
    private float lineWidth = 4, pointRadius = 8, innerRadius = 4, textSize = 24;

    public void a(ArrayList<PointF> points) { this.points = points; }
    public void a(Drawable shade) { this.shade = shade; }
    public void c(int color) { this.color = color; }
    public void k(float width) { lineWidth = width; }
    public void s(float radius) { pointRadius = radius; }
    public void q(float radius) { innerRadius = radius; }
    public void l(float size) { textSize = size; }

    @Override public List<PointF> getPoints() { return points; }
    @Override public int getColor() { return color; }
    @Override public Drawable getShade() { return shade; }
    @Override public float getLineWidth() { return lineWidth; }
    @Override public float getPointRadius() { return pointRadius; }
    @Override public float getInnerPointRadius() { return innerRadius; }
    @Override public float getTextSize() { return textSize; }
}
