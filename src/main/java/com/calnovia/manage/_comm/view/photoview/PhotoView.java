/*
 * ImageView that keeps its own Matrix and scale factor: FIT_CENTER at 1x, the matrix once zoomed.
 * Every touch feeds a ScaleGestureDetector and a GestureDetector. Pinch and double tap call zoom,
 * and drags above 1x pan the matrix within keepInBounds. A drag that cannot move the image
 * sideways sets edgeReached. onTouchEvent then uses scale, edgeReached and the pinch state to
 * decide whether the parent may intercept.
 */
package com.calnovia.manage._comm.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Image that zooms with a pinch or a double tap (1x to 3x) and pans while zoomed. A single tap is
 * reported to the OnViewTapListener. At 1x, or at an image edge when allowed, swipes go to the
 * parent (a ViewPager turns the page).
 */
public class PhotoView extends ImageView {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final Matrix matrix = new Matrix();
    /**
     * Scale relative to the fitted image; 1 is unzoomed, and zoom keeps it within 1 to 3.
     */
    private float scale = 1f;
    private boolean allowParentInterceptOnEdge = true;
    /**
     * Cleared on each ACTION_DOWN, so it describes only the current gesture.
     */
    private boolean edgeReached;
    private OnViewTapListener viewTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(scale * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                // Without a tap listener the tap falls back to performClick.
                return viewTapListener != null || performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: any zoom above 1 returns to fit, and otherwise the image goes to 2x
                // about the tap point.
                zoom(scale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) return false;
                RectF before = mappedImageRect();
                matrix.postTranslate(-dx, -dy);
                keepInBounds();
                RectF after = mappedImageRect();
                // A horizontal step of at least 1 px that moved the image's left edge by under 1
                // px means the image is pinned at a side.
                edgeReached = before != null && after != null && Math.abs(dx) >= 1f
                        && Math.abs(after.left - before.left) < 1f;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        this.allowParentInterceptOnEdge = allow;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    private RectF mappedImageRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        return r;
    }

    private void keepInBounds() {
        RectF r = mappedImageRect();
        if (r == null) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float tx = 0f, ty = 0f;
        // Per axis, an image smaller than the view is centred, and a larger one has any gap at an
        // edge pulled back: a left edge at 30 gives tx -30.
        if (r.width() <= w) tx = (w - r.width()) / 2f - r.left;
        else if (r.left > 0f) tx = -r.left;
        else if (r.right < w) tx = w - r.right;
        if (r.height() <= h) ty = (h - r.height()) / 2f - r.top;
        else if (r.top > 0f) ty = -r.top;
        else if (r.bottom < h) ty = h - r.bottom;
        matrix.postTranslate(tx, ty);
    }

    private void zoom(float target, float fx, float fy) {
        target = Math.max(1f, Math.min(3f, target));
        // The clamp comes first, so a pinch down to 0.5 becomes 1, which resets to FIT_CENTER and
        // discards any pan.
        if (target == 1f) {
            matrix.reset();
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            if (getScaleType() != ScaleType.MATRIX) {
                // Copies the current FIT_CENTER matrix before switching to MATRIX, so zooming
                // starts from the fitted image.
                matrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
            // Applies the ratio of new to old scale about the focus point, so going from 2 to 3
            // multiplies by 1.5.
            matrix.postScale(target / scale, target / scale, fx, fy);
            setImageMatrix(matrix);
        }
        scale = target;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) edgeReached = false;
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent is always blocked when edge interception is off. Otherwise it is blocked
            // only while zoomed and either not at an edge or pinching, so an unzoomed image, or
            // one pinned at an edge, lets a ViewPager turn pages.
            getParent().requestDisallowInterceptTouchEvent(!allowParentInterceptOnEdge
                    || (scale > 1f && (!edgeReached || scaleDetector.isInProgress())));
        }
        return true;
    }
}
