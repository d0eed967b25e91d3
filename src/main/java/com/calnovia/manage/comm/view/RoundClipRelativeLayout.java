/*
 * Clips a RelativeLayout and its children to a rounded rectangle or a circle with a thin border.
 * Each draw renders the layout into an off-screen bitmap sized by bounds and paints it through a
 * clamped shader onto the real canvas. onSizeChanged keeps bounds equal to the view size.
 * roundType 1 selects the rounded rectangle and 0 the circle.
 */
package com.calnovia.manage.comm.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calnovia.ehome.manage.R;

/**
 * 圆角布局
 */
public class RoundClipRelativeLayout extends RelativeLayout {
    private float cornerRadius = 8.0f;
    /**
     * Drawing area and bitmap size; the 15 by 15 start value applies only before the first size
     * change.
     */
    private RectF bounds = new RectF(0.0F, 0.0F, 15.0F, 15.0F);
    private Paint paint;
    /**
     * Remains 0, a circle, for the code-only constructor; the XML constructors default it to 1.
     */
    private int roundType = 0;
    private int borderColor;

    public RoundClipRelativeLayout(Context context) {
        super(context);
        init();
    }


    public RoundClipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        // Read by index from the RoundLayout styleable; with no color set the border is
        // transparent.
        borderColor = a.getColor(0, 0);
        cornerRadius = a.getDimension(1, 8.0f);
        roundType = a.getInteger(2, 1);
        if(roundType<0 || roundType> 1){
            throw new RuntimeException("ROUNDED_TYPE的值必须 等于0或者 等于1");
        }
        a.recycle();
    }


    @TargetApi(11)
    public RoundClipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        borderColor = a.getColor(0, 0);
        cornerRadius = a.getDimension(1, 8.0f);
        roundType = a.getInteger(2, 1);
        if(roundType<0 || roundType> 1){
            throw new RuntimeException("ROUNDED_TYPE的值必须 等于0或者 等于1");
        }
        a.recycle();
    }


    protected void init() {
        // Needed because a layout that will not draw has draw() bypassed in favor of dispatchDraw,
        // which would skip the clipping below.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
    }


    @Override
    public void draw(Canvas canvas) {
        // A fresh bitmap is created on every draw and receives the layout's normal rendering.
        Bitmap bitmap = Bitmap.createBitmap((int) bounds.right, (int) bounds.bottom, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        super.draw(canvas2);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        if (roundType == 1){
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            Paint boderPaint = new Paint();
            boderPaint.setStyle(Paint.Style.STROKE);
            boderPaint.setColor(borderColor);
            // The hairline stroke rectangle runs from 0 to one pixel short of each far edge.
            canvas.drawRoundRect(new RectF(0, 0, this.bounds.right-1, this.bounds.bottom-1), cornerRadius, cornerRadius, boderPaint);
        }else if(roundType ==0){
            bounds.set(0,0,getWidth(), getHeight());
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            // Radius is half the shorter side, so a 200 by 120 view gets radius 60 at (100, 60).
            canvas.drawCircle(centerX,  centerY, Math.min(centerX, centerY), paint);

            Paint boderPaint = new Paint();
            boderPaint.setStyle(Paint.Style.STROKE);
            boderPaint.setColor(borderColor);
            canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) - 1, boderPaint);
        }
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            bounds = new RectF(0.0f, 0.0f, w , h);
        }
    }

}
