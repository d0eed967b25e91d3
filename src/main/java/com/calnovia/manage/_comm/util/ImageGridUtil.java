/*
 * Builds rows of thumbnails by creating one ImageView per item and loading it through Glide, with
 * the URL chosen by item type in thumbUrl. Video thumbnails come from a MediaMetadataRetriever
 * frame, cropped to size. The remaining helpers stand alone: visibility toggles with an optional
 * alpha fade, two-digit padding, and an equality test on a list of integers.
 */
package com.calnovia.manage._comm.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.listener.OnItemSelectListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Rows of image thumbnails in a LinearLayout, video thumbnails, showing/hiding sections, and the
 * small number helpers the same screens use.
 */
public class ImageGridUtil {

    /**
     * Picks the URL to load for one item. ImageItemBean is checked first, then ImageItem, and
     * anything else is turned into text, so a null item becomes the string "null".
     */
    private static String thumbUrl(Object item) {
        if (item instanceof ImageItemBean) {
            ImageItemBean bean = (ImageItemBean) item;
            // The compressed image is preferred; the original is used when
            // StringUtils.isEmptyString reports the compressed one empty.
            return StringUtils.isEmptyString(bean.getCompressImage()) ? bean.getOriginalImage() : bean.getCompressImage();
        }
        return item instanceof ImageItem ? ((ImageItem) item).getImageUrl() : String.valueOf(item);
    }

    /**
     * Replaces the layout's children by one width x height thumbnail per image, margin px apart,
     * showing placeholder (0 for none) until loaded. A click on one reports its index.
     */
    public static <T> void addImages(LinearLayout layout, final List<T> images, int width, int height, int margin,
                                     int placeholder, final OnItemSelectListener<T> listener) {
        // Clearing first means a null list leaves an empty row, and a repeated call does not stack
        // new thumbnails on the old ones.
        layout.removeAllViews();
        if (images == null) return;
        for (int i = 0; i < images.size(); i++) {
            ImageView view = new ImageView(layout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Only the later thumbnails get the gap, so n images need n*width + (n-1)*margin:
            // three of 100 px with a 10 px margin take 320 px.
            if (i > 0) params.leftMargin = margin;
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A placeholder of 0 is never passed to Glide.
            if (placeholder != 0)
                Glide.with(layout.getContext()).load(thumbUrl(images.get(i))).placeholder(placeholder).into(view);
            else
                Glide.with(layout.getContext()).load(thumbUrl(images.get(i))).into(view);
            // A final copy of the position is needed because the anonymous listener cannot capture
            // the changing loop variable.
            final int index = i;
            if (listener != null)
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemSelect(v, images, index);
                    }
                });
            layout.addView(view);
        }
    }

    public static <T> void fillImageGrid(LinearLayout layout, List<T> images, int width, int height, int margin,
                                         int placeholder, OnItemSelectListener<T> listener) {
        addImages(layout, images, width, height, margin, placeholder, listener);
    }

    public static <T> void loadImageGrid(LinearLayout layout, List<T> images, int width, int height, int margin,
                                         int placeholder, OnItemSelectListener<T> listener) {
        addImages(layout, images, width, height, margin, placeholder, listener);
    }

    public static <T> void showImageGrid(LinearLayout layout, List<T> images, int width, int height, int margin,
                                         int placeholder, OnItemSelectListener<T> listener) {
        addImages(layout, images, width, height, margin, placeholder, listener);
    }

    public static void showImages(LinearLayout layout, List<?> images, int width, int height, int margin) {
        addImages(layout, images, width, height, margin, 0, null);
    }

    /** A frame of the video at url, scaled to width x height; null when it cannot be read. */
    public static Bitmap loadVideoThumbnail(String url, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A URL starting with "http", https included, is read over the network with no extra
            // headers; anything else is opened as a local path. A null url throws here and ends as
            // null below.
            if (url.startsWith("http"))
                retriever.setDataSource(url, new HashMap<String, String>());
            else
                retriever.setDataSource(url);
            Bitmap frame = retriever.getFrameAtTime();
            // extractThumbnail scales and centre-crops to width x height; with
            // OPTIONS_RECYCLE_INPUT it also recycles the full-size frame.
            return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (RuntimeException e) {
            // Runtime failures while opening the source or reading the frame give null instead of
            // propagating.
            return null;
        } finally {
            try {
                // Release runs on every path, and its own errors are swallowed so they cannot
                // replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static Bitmap loadThumbnail(String url, int width, int height) {
        return loadVideoThumbnail(url, width, height);
    }

    public static Bitmap loadThumbBitmap(String url, int width, int height) {
        return loadVideoThumbnail(url, width, height);
    }

    /** Shows or hides the view with a short fade. */
    public static void animateVisibility(boolean show, View view) {
        animateVisibility(show, true, view);
    }

    /** Shows or hides the view, with a short fade when animate. */
    public static void animateVisibility(boolean show, boolean animate, View view) {
        if (animate) {
            AlphaAnimation fade = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            // The fade lasts 300 ms; visibility below is set whether or not the view animates.
            fade.setDuration(300);
            view.startAnimation(fade);
        }
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(boolean show, View view) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The number with at least two digits: 3 gives "03". */
    public static String padZero(int n) {
        // The width of 2 counts a minus sign, so -3 gives "-3", and longer numbers are kept whole:
        // 123 stays "123".
        return String.format(Locale.ROOT, "%02d", n);
    }

    public static String formatTwoDigits(int n) {
        return padZero(n);
    }

    /** True when all values are the same (a chart of them would be flat). */
    public static boolean isAllSame(List<Integer> values) {
        // Each value is compared with the first. An empty list skips the loop and counts as all
        // the same, and a null element throws once the loop reaches it.
        for (Integer value : values)
            if (!value.equals(values.get(0))) return false;
        return true;
    }

    public static boolean hasValidData(List<Integer> values) {
        return isAllSame(values);
    }
}
