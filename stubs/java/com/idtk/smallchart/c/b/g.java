/* Stand-in for SmallChart (not served by Maven Central), under the obfuscated name the code uses: one
   line series of a LineChart (implemented by data.e). */
package com.idtk.smallchart.c.b;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import java.util.List;

public interface g {
    List<PointF> getPoints();

    int getColor();

    Drawable getShade();

    float getLineWidth();

    float getPointRadius();

    float getInnerPointRadius();

    float getTextSize();
}
