/*
 * Builds views for server media items and records. createMediaView loads a watermarked thumbnail
 * from the image endpoint, sends the session's tokenId header, shows a duration badge on videos
 * and opens TraceMediaActivity on a tap. addRecordCard summarises a record and reuses
 * createMediaView for up to three thumbnails, whose tap it replaces with the card's onOpen.
 * canShow filters which items get a thumbnail, while isDisplayable and create are aliases.
 */
package com.calnovia.manage.property.trace.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.calnovia.manage.property.trace.activity.TraceMediaActivity;
import com.calnovia.manage.property.trace.api.JsonBuilder;
import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.model.TraceModels;

import java.util.Locale;

/** Record cards and media thumbnails of the trace lists. */
public final class PhotoCards {
    /** A server item with an id that is a photo or a video. */
    public static boolean canShow(TraceModels.Photo photo) {
        // A null id is rejected because the id goes into the media query, and media types other
        // than IMAGE and VIDEO are left out.
        return photo != null && photo.id != null && ("IMAGE".equals(photo.mediaType) || "VIDEO".equals(photo.mediaType));
    }

    public static boolean isDisplayable(TraceModels.Photo photo) { return canShow(photo); }

    /** m:ss of a duration in milliseconds; null shows 0:00. */
    public static String formatDuration(Integer millis) {
        // Integer division truncates: 125999 ms gives 125 s, shown as "2:05". Locale.ROOT keeps
        // the digits ASCII whatever the device locale.
        long seconds = millis == null ? 0 : millis / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The watermarked thumbnail, loaded with the session token; a video gets its duration on top.
     * A tap opens the item full screen. A width of -1 fills the parent.
     */
    public static FrameLayout createMediaView(Activity activity, TraceModels.Photo photo, TraceApi api, boolean includeVoided, int widthDp, int heightDp) {
        FrameLayout frame = new FrameLayout(activity);
        // A negative widthDp becomes MATCH_PARENT, and the height is always converted from dp.
        // addRecordCard casts these params to LinearLayout.LayoutParams, so their type matters.
        frame.setLayoutParams(new LinearLayout.LayoutParams(widthDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewFactory.dp(activity, widthDp), ViewFactory.dp(activity, heightDp)));
        frame.setBackground(ViewFactory.rounded(0xFFE9EEF5, 8, activity));
        // Clips the cropped image to the outline of the rounded background, so the picture gets
        // the same corners.
        frame.setClipToOutline(true);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setContentDescription(photo.typeName);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // includeVoided selects the endpoint. Both of Glide's caches are bypassed, so each bind
        // fetches from the server with the current token and no thumbnail is kept.
        Glide.with(activity)
                .load(new GlideUrl(api.buildUrl(JsonBuilder.imageEndpoint(includeVoided), JsonBuilder.mediaQuery(photo.id, "thumbnail")),
                        new LazyHeaders.Builder().addHeader("tokenId", api.session.tokenId).build()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(image);
        if ("VIDEO".equals(photo.mediaType)) {
            // durationMillis may be null, and formatDuration then shows 0:00.
            TextView badge = ViewFactory.text(activity, "▶ " + formatDuration(photo.durationMillis), 11, 0xFFFFFFFF);
            badge.setBackground(ViewFactory.rounded(0x99000000, 4, activity));
            ViewFactory.setPaddingDp(badge, 6, 2, 6, 2);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            params.setMargins(0, 0, ViewFactory.dp(activity, 6), ViewFactory.dp(activity, 6));
            frame.addView(badge, params);
        }
        // This is the default tap. addRecordCard overrides it on its thumbnails.
        frame.setOnClickListener(v -> TraceMediaActivity.openPhoto(activity, photo, includeVoided));
        return frame;
    }

    public static FrameLayout create(Activity activity, TraceModels.Photo photo, TraceApi api, boolean includeVoided, int widthDp, int heightDp) {
        return createMediaView(activity, photo, api, includeVoided, widthDp, heightDp);
    }

    /**
     * A record card tagged "trace-record:&lt;id&gt;": job and type, place, time, counts and up to
     * three thumbnails; the feed also names who recorded it. A tap runs onOpen.
     */
    public static LinearLayout addRecordCard(Activity activity, LinearLayout parent, TraceModels.Record record, TraceApi api, boolean feed, boolean includeVoided, Runnable onOpen) {
        LinearLayout card = ViewFactory.card(parent);
        // The tag embeds record.id so that a record's card can be found with a tag lookup.
        card.setTag("trace-record:" + record.id);
        LinearLayout header = ViewFactory.horizontal(activity);
        card.addView(header);
        header.addView(ViewFactory.heading(activity, TraceLabels.jobLabel(record.jobCode) + " · " + TraceLabels.nullToEmpty(record.typeName)),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Only a record whose status is VOID gets the badge.
        if ("VOID".equals(record.status)) header.addView(ViewFactory.badge(activity, "已删除"));
        if (feed) card.addView(ViewFactory.text(activity, "记录人：" + TraceLabels.nullToEmpty(record.userName), 12, 0xFF303847));
        card.addView(ViewFactory.text(activity, TraceLabels.placeLabel(record.placeName) + " · " + TraceLabels.nullToEmpty(record.addTime), 12, 0xFF8E99AA));
        // Null counts show as 0.
        card.addView(ViewFactory.text(activity, "照片 " + (record.photoCount == null ? 0 : record.photoCount)
                + " 张 · 视频 " + (record.videoCount == null ? 0 : record.videoCount) + " 段", 12, 0xFF8E99AA));
        if (record.photos != null) {
            LinearLayout thumbs = ViewFactory.horizontal(activity);
            int shown = 0;
            for (TraceModels.Photo photo : record.photos) {
                // The loop uses continue, not break: items that cannot be shown are skipped
                // without counting. For example, [attachment, photo, video, photo] shows the
                // photo, the video and the last photo.
                if (!canShow(photo) || shown == 3) continue;
                FrameLayout thumb = createMediaView(activity, photo, api, includeVoided, 72, 72);
                // Replaces the full-screen viewer tap from createMediaView, so a thumbnail opens
                // the record like the rest of the card.
                thumb.setOnClickListener(v -> onOpen.run());
                // The cast holds because createMediaView sets LinearLayout.LayoutParams, and the
                // margins change that same object.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thumb.getLayoutParams();
                params.setMargins(0, ViewFactory.dp(activity, 8), ViewFactory.dp(activity, 8), 0);
                thumbs.addView(thumb, params);
                shown++;
            }
            // The thumbnail row is added only when at least one item was displayable.
            if (shown > 0) card.addView(thumbs);
        }
        card.setOnClickListener(v -> onOpen.run());
        return card;
    }
}
