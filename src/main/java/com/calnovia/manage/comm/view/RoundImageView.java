/*
 * Shows its image as a circle whose diameter is the view's shorter side, with an optional ring
 * around it. Each image setter converts the drawable to a bitmap, and setupShader builds a clamped
 * BitmapShader, the two radii and a center-crop matrix from it; onDraw fills one circle with that
 * shader and strokes another. The superclass constructor can set an image before this class's
 * constructor body runs, so ready and setupPending defer that first setup until construction ends.
 * FIT_XY is the only scale type accepted.
 */
package com.calnovia.manage.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calnovia.ehome.manage.R;

/**
 * 圆形图：以控件宽高小者为直径的圆
 */
public class RoundImageView extends ImageView {

    private static final ScaleType defaultScaleType = ScaleType.FIT_XY;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float imageRadius;
    private float borderRadius;

    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = 0x99b3b3b3;
    private float borderWidth = 0f;

    /**
     * These fields, like bitmap, have no initializers, so values written while the superclass
     * constructor runs survive; ready stays false until a constructor body sets it.
     */
    private boolean ready;
    private boolean setupPending;

    public RoundImageView(Context context) {
        super(context);
        borderWidth = 0f;
        borderColor = Color.WHITE;
        ready = true;
        if (setupPending) {
            setupShader();
            setupPending = false;
        }
    }

    public RoundImageView(Context context, int width, int color){
        super(context);
        borderWidth = width;
        borderColor = color;
        ready = true;
        if (setupPending) {
            setupShader();
            setupPending = false;
        }
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(defaultScaleType);
        // Border width is read from index 0 of the RoundLayout styleable, while the color is
        // fixed.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        borderWidth = a.getDimension(0, 0f);
        borderColor = 0x99b3b3b3;
        ready = true;
        if (setupPending) {
            setupShader();
            setupPending = false;
        }
        a.recycle();
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            } else {
                try {
                    Bitmap created;
                    // A ColorDrawable becomes a 1 by 1 bitmap, which the clamped shader stretches
                    // into the single color.
                    if (drawable instanceof ColorDrawable) {
                        created = Bitmap.createBitmap(1, 1, bitmapConfig);
                    } else {
                        // Drawables without an intrinsic size report -1, so each side is raised to
                        // at least 1 px.
                        created = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), bitmapConfig);
                    }
                    Canvas canvas = new Canvas(created);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = created;
                } catch (OutOfMemoryError e) {
                }
            }
        }
        // Null for a null drawable or when allocation runs out of memory; setupShader then returns
        // without touching the paints.
        return bitmap;
    }

    private void setupShader() {

        if (!ready) {
            setupPending = true;
            return;
        }
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on the border circle, so subtracting borderWidth keeps the ring
        // inside the view: a 100 by 80 view with a 4 px border gives min(38, 48) = 38.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);

        // The image area is inset by borderWidth on every side, so the same view gives 92 by 72
        // and an image radius of 36.
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

        configureShaderMatrix();
        invalidate();
    }

    private void configureShaderMatrix() {
        float scale;
        float tranX = 0;
        float tranY = 0;
        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying: a bitmap wider than the area is scaled to
        // the area's height and centered horizontally, otherwise scaled to its width and centered
        // vertically, so the area is always covered.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            // For example, a 400 by 200 bitmap in a 100 by 100 area gets scale 0.5 and scaled
            // width 200, so tranX is -50.
            tranX = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            tranY = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding borderWidth moves the image origin to the corner of the inset area.
        shaderMatrix.postTranslate((int) (tranX + 0.5f) + borderWidth, (int) (tranY + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable, neither the image nor the border is drawn.
        if (getDrawable() == null) {
            return;
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii and matrix depend on the view size, so they are rebuilt on every size change.
        setupShader();
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // A color change needs no new geometry, so a repaint is enough.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // Width affects both radii and the image inset, so the full setup is rerun.
        setupShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        setupShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // FIT_XY is accepted but changes nothing; any other type throws.
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
