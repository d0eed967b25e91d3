/*
 * Draws a circular progress ring: a full track circle, a clockwise arc from twelve o'clock whose
 * angle follows the progress, a filled dot at the arc's end, and up to two centered lines of text.
 * Colors, stroke width and text sizes are read from layout attributes once, in loadAttributes,
 * which also creates the single Paint that onDraw reuses. setProgress, setText and setTitleText
 * store their value and call invalidate, so the next onDraw pass draws it. Progress is stored
 * already turned into an angle, so drawing only has to position things.
 */
package com.calnovia.manage._comm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.ocr.sdk.R;

public class CircularProgressView extends View {

    private int strokeWidth;// 画笔宽度
    private int circleColor;// 圆环颜色
    private int progressColor;// 进度颜色
    private int circleDarkColor;// 圆环深色
    private float textSize;// 进度条中间百分比字体大小
    private float titleTextSize;// 标题文字的大小
    private boolean textBold;// 字体是否加粗
    private Paint paint;
    private Context context;
    private int progress = 0;// 进度值
    /**
     * Set only in setProgress, in whole degrees from 0 to 360 for progress from 0 to maxProgress.
     */
    private int sweepAngle;// 进度对应的扫过角度
    private String text; // 中间的进度百分比

    private String titleText;// 标题

    /**
     * Static, so this scale of 100 is shared by every instance; setProgress divides by it.
     */
    private static int maxProgress = 100;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends in loadAttributes, which must run before the first draw because it
     * creates the Paint.
     */
    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        loadAttributes(attrs);
    }

    private int textColor;

    /**
     * 初始化自定义属性
     *
     * @param attrs
     */
    public void loadAttributes(AttributeSet attrs) {
        // Created here rather than in onDraw, so drawing never allocates a Paint; calling
        // loadAttributes again replaces it and rereads every attribute.
        paint = new Paint();

        // Any attribute the layout leaves out falls back to the default given below; the dimension
        // defaults are raw pixels, so a missing stroke width gives 20 px on every screen density.
        TypedArray array = context.obtainStyledAttributes(attrs, com.calnovia.ehome.manage.R.styleable.CircularProgressView);
        circleColor = array.getColor(2, getResources().getColor(R.color.colorPrimary));
        circleDarkColor = array.getColor(0, getResources().getColor(R.color.colorPrimaryDark));
        progressColor = array.getColor(3, getResources().getColor(R.color.colorAccent));
        textBold = array.getBoolean(4, false);
        textColor = array.getColor(5, Color.BLACK);
        textSize = array.getDimensionPixelOffset(6, 19);
        titleText = array.getString(7);
        titleTextSize = array.getDimensionPixelOffset(8, 10);
        strokeWidth = array.getDimensionPixelOffset(1, 20);

        // A TypedArray must be recycled once read and not used afterwards, so every read comes
        // before this call.
        array.recycle(); // 回收内存
    }

    /**
     * 获取进度值
     */
    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The x and y of the center are both taken from the width, so the ring sits in a square at
        // the top of the view whose side is the view's width.
        int center = getWidth() / 2;
        // A stroke is drawn centered on its path, so subtracting half the stroke keeps it inside
        // the view; with width 200 and stroke 20, center is 100, radius is 90 and the ring covers
        // 80 to 100 px from the center.
        int radius = (center) - this.strokeWidth / 2;

        // 先画圆
        paint.setColor(this.circleColor);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);// //抗锯齿
        canvas.drawCircle(center, center, radius, paint);

        // 再用深色画圆
        paint.setColor(this.circleDarkColor);
        canvas.drawCircle(center, center, radius, paint);

        // 进度条
        paint.setColor(progressColor);
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        // Starting at -90 degrees puts the arc's start at the top, and a positive sweep runs
        // clockwise; with sweepAngle 90 the arc ends at three o'clock.
        canvas.drawArc(oval, -90, sweepAngle, false, paint);

        // 小圆点
        canvas.save();
        paint.setStyle(Paint.Style.FILL);
        // The translate, rotate, translate steps put the origin on the arc's end: rotating by
        // sweepAngle - 90 turns the x-axis toward it and moving radius along that axis reaches the
        // ring. save and restore keep these transforms out of the text drawing.
        canvas.translate(center, center);//移到圆心
        canvas.rotate(sweepAngle - 90);//旋转小圆点,进度条在哪,小圆点随之移动到那
        canvas.translate(radius, 0);//小圆点沿旋转轴的位移
        // The dot's radius equals the stroke width, so it is twice as wide as the ring; at zero
        // progress it is skipped and only the track shows.
        if (progress > 0) canvas.drawCircle(0, 0, strokeWidth, paint);
        canvas.restore();

        int height = center + 20;
        // No restore undoes this, so the text origin stays 20 px below the ring's center for the
        // rest of this draw.
        canvas.translate(center, height);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        if (textBold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(textSize);
            // The start is half the measured width to the left and the baseline half a text size
            // below the origin, which centers the line horizontally and roughly vertically.
            float len = paint.measureText(text);
            // 字体起始点
            canvas.drawText(text, -len / 2, textSize / 2, paint);
        }

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        if (!TextUtils.isEmpty(titleText)) {
            paint.setTextSize(titleTextSize);
            // The title is centered the same way but sits 100 px higher, about 80 px above the
            // ring's center.
            float len = paint.measureText(titleText);
            // 字体起始点
            canvas.drawText(titleText, -len / 2, titleTextSize / 2 - 100, paint);
        }
    }

    /**
     * 设置进度条的值
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Values above maxProgress clamp to 100 and a full circle; others are scaled with integer
        // division, so 33 gives 33 * 360 / 100 = 11880 / 100 = 118 degrees, with the fraction
        // dropped.
        if (progress > maxProgress) {
            this.progress = maxProgress;
            this.sweepAngle = 360;
        } else {
            this.progress = progress;
            this.sweepAngle = (progress * 360) / maxProgress;
        }
        // invalidate only schedules a redraw; the new angle appears on the next onDraw.
        invalidate();
    }

    /**
     * 设置进度条中间文字
     *
     * @param text
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * 设置标题文字
     *
     * @param text
     */
    public void setTitleText(String text) {
        this.titleText = text;
        invalidate();
    }
}
