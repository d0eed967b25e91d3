/*
 * Draws a row of tab titles with a sliding underline that follows a ViewPager. setTitles adds one
 * centered TextView per title, each as wide as the display width divided by tabCount, and a click
 * on a tab sets the pager's current item. After setViewPager registers the bar as a page-change
 * listener, onPageScrolled moves the underline and scrolls the row, and onPageSelected recolors
 * the titles and notifies the optional OnPageScrollListener. Tab width comes from the display
 * width read once in init, not from the bar's own width.
 */
package com.calnovia.manage.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovia.ehome.manage.R;

import java.util.List;

/**
 * 指示条
 */
public class IndicatorBar extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Number of tab slots that share the display width; every width calculation divides by it, so
     * it must not be zero.
     */
    private int tabCount = 3;
    private float indicatorHeight = 5;

    /**
     * Left edge in pixels of the slot the underline is in; onPageScrolled sets it and onDraw reads
     * it.
     */
    private int indicatorOffset = 0;
    private int screenWidth = 0;

    private Paint paint;
    private ViewPager viewPager;
    private OnPageScrollListener pageScrollListener;

    private int selectedColor;
    private int normalColor;
    private int highlightColor;

    public IndicatorBar(Context context) {
        this(context, null);
    }

    public IndicatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorBar);
        // Attributes are read by position in the IndicatorBar styleable, so these indexes must
        // match the declared attribute order; the selected and highlight colors share one default.
        tabCount = typedArray.getInt(0, 3);
        selectedColor = typedArray.getColor(2, 0xaa0099cc);
        normalColor = typedArray.getColor(1, 0xffdddddd);
        highlightColor = typedArray.getColor(4, 0xaa0099cc);
        indicatorHeight = typedArray.getDimension(3, indicatorHeight);

        typedArray.recycle();
        init();
    }

    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        paint = new Paint();

        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 初始化Titles
     */
    public void setTitles(List<String> titles) {
        // Each call appends tabs and keeps existing children; a null or empty list adds nothing
        // but still redraws.
        if (null != titles && titles.size() > 0) {
            for (int i = 0; i < titles.size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setTextColor(normalColor);
                textView.setText(titles.get(i));
                textView.setGravity(Gravity.CENTER);
                // With a 1080 px display and tabCount 3, every tab is 360 px wide, whatever width
                // the bar itself has.
                textView.setLayoutParams(new LayoutParams(getScreenWidth() / tabCount, LayoutParams.MATCH_PARENT));
                final int position = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                addView(textView);
            }
        }
        invalidate();
    }

    /** visibleCount tabs share the screen width. */
    public void setTitles(List<String> titles, int visibleCount) {
        // Set before delegating, because tab widths are fixed when the views are created.
        tabCount = visibleCount;
        setTitles(titles);
    }

    /** fitAll: every tab fits on screen; otherwise the configured count is visible. */
    public void setTitles(List<String> titles, boolean fitAll) {
        if (fitAll && null != titles && titles.size() > 0) {
            tabCount = titles.size();
        }
        setTitles(titles);
    }

    public void setTabTitle(int index, String text) {
        setTabText(index, text);
    }

    public void setTitle(int index, String text) {
        setTabText(index, text);
    }

    public void setOnPageScrollListener(OnPageScrollListener listener) {
        this.pageScrollListener = listener;
    }

    /** Told the position of the page that became current. */
    public interface OnPageScrollListener {
        default void onPageSelected(int position) {}
        default void onPageScroll(int position) {}
        default void onPageChanged(int position) {}
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        // Call after setTitles, since the initial coloring only reaches children that already
        // exist.
        updateTextColors(0);
    }

    public void setTabText(int index, String text){
        View v = getChildAt(index);
        // An index with no child, or with a child that is not a TextView, is ignored.
        if(null != v && (v instanceof TextView)){
            TextView tv = (TextView) v;
            tv.setText(text);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Tab width times fractional page: with 360 px tabs, position 1 at offset 0.5 gives 540.
        indicatorOffset = (int) ((getScreenWidth() / tabCount) * (position + positionOffset));
        invalidate();
        // The row scrolls only while moving forward from the second-to-last visible slot and not
        // near the last tabs; with tabCount 3 and five tabs, position 1 at offset 0.5 scrolls to
        // 360 × (1 − 3 + 2 + 0.5) = 180 px.
        if (position >= tabCount-2
                && positionOffset > 0f
                && position < getChildCount() - 2) {
            this.scrollTo((int) ((getScreenWidth() / tabCount) * (position - tabCount + 2 + positionOffset)), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTextColors(position);
        if (pageScrollListener != null) {
            // All three callbacks receive the same position, one after another.
            pageScrollListener.onPageSelected(position);
            pageScrollListener.onPageScroll(position);
            pageScrollListener.onPageChanged(position);
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves the origin to the bottom edge, so the bar spans from -indicatorHeight to 0.
        canvas.translate(0, getHeight());
        paint.setColor(selectedColor);
        // Each side is inset by a tenth of the display width, so with 360 px tabs on a 1080 px
        // display the first tab's bar runs from 108 to 252.
        canvas.drawRect(indicatorOffset + screenWidth/10, -indicatorHeight, indicatorOffset + getScreenWidth() / tabCount-screenWidth/10, 0, paint);
        canvas.restore();
    }

    private void updateTextColors(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so the bar must hold only the tabs that setTitles
            // added.
            final TextView textView = (TextView) getChildAt(i);
            int color = normalColor;
            if (i == position) {
                color = highlightColor;
            }
            textView.setTextColor(color);
        }
    }

}
