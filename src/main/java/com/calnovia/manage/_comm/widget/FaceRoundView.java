/*
 * Draws a white overlay with a transparent circular window, ringed by a band drawn with dashPaint,
 * for framing a face. onLayout sets the circle's center and radius from the view's size. onDraw
 * paints white over everything, erases a slightly larger disc, draws the band back in and then
 * erases the inner disc, leaving the center see-through. The erasing relies on CLEAR transfer
 * modes, which is why the view draws in a software layer.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class FaceRoundView extends View {

    private static final String TAG = FaceRoundView.class.getSimpleName();

    public static final int FILL_COLOR = Color.parseColor("#ffffff");
    public static final int STROKE_COLOR = Color.parseColor("#ff3399");
    public static final int DASH_COLOR = Color.parseColor("#ffffff");
    public static final int GAP_COLOR = Color.parseColor("#f2f2f2");

    /**
     * Built once in the constructor; onDraw attaches it to dashPaint only while dashed is true.
     */
    private PathEffect dashEffect = null;

    private boolean dashed = true;

    private Paint fillPaint;
    private Paint dashPaint;        //画虚线，中间内容区域虚线
    private Paint gapPaint;         //画缝隙带
    private Paint strokePaint;
    private Paint clearPaint;       //清除中间区域

    private Rect outerRect;
    private Rect innerRect;

    private float centerX;      //圆心
    private float centerY;
    private float radius;       //半径

    public FaceRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In a software layer the CLEAR paints below erase this view's own pixels to transparent,
        // so whatever lies behind the view shows through the circle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float offsetHorizontal = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 16.0F);
        float offsetHorizontalSmall = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 12.0F);
        float pwidth = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 4.0F);


        // The dash length is the value of DisplayUtil.dip2px for 16. The gap uses the value
        // for 12 instead on screens under 800 px tall.
        dashEffect = new DashPathEffect(new float[]{offsetHorizontal, (dm.heightPixels < 800.0F)?offsetHorizontalSmall:offsetHorizontal}, 1);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(FILL_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(DASH_COLOR);
        dashPaint.setStrokeWidth(pwidth);
        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);

        // With the CLEAR mode set, this paint's color has no effect; it only erases.
        gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gapPaint.setColor(GAP_COLOR);
        gapPaint.setStyle(Paint.Style.FILL);
        gapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        gapPaint.setAntiAlias(true);
        gapPaint.setDither(true);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(STROKE_COLOR);
        strokePaint.setStrokeWidth(pwidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(DASH_COLOR);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //背景
        canvas.drawColor(Color.TRANSPARENT);
        // Fills the whole canvas white before the circles are cut into it.
        canvas.drawPaint(fillPaint);

        // The order below matters: erase a disc of radius+16, draw dashPaint's disc of radius+15
        // over it, then erase the inner disc of radius. That leaves a 1 px clear edge outside the
        // band. The 15 and 1 are raw pixels, not dp.
        if(dashed){
            dashPaint.setPathEffect(dashEffect);
        } else {
            dashPaint.setPathEffect(null);
        }

        //间隔带
        canvas.drawCircle(centerX, centerY, radius+15+1, gapPaint);

        //虚线
        canvas.drawCircle(centerX, centerY, radius+15, dashPaint);

        //画中间区域
        canvas.drawCircle(centerX, centerY, radius, clearPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;

        float cx = width / 2.0F;
        // Dividing by 2.1 instead of 2 puts the circle's center a little above the view's middle;
        // a 1920 px tall view gives about 914 instead of 960.
        float cy = height / 2.1F;

        float akk = 0.33F;
        float k = akk * cx;
        // The radius is 67% of half the width; for a 1080 px wide view, 540 minus 178.2 gives
        // about 361.8.
        float center = cx - k;

        float ikk = 0.20F;
        float ik = ikk * center + center;

        // Both rects are built only on the first layout and keep those bounds after later size
        // changes. centerX, centerY and radius are updated on every layout, and innerRect is 1.2
        // times taller than it is wide.
        if (outerRect == null) {
            outerRect = new Rect((int)(cx - center), (int)(cy - center), (int)(cx + center), (int)(cy + center));
        }

        if (innerRect == null) {
            innerRect = new Rect((int)(cx - center), (int)(cy - ik), (int)(cx + center), (int)(ik + cy));
        }

        centerX = cx;
        centerY = cy;
        radius = center;
    }

}
