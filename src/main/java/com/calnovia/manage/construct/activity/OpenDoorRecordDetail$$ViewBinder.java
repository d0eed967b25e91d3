/*
 * Binds the open-door detail screen's views by id to the activity's fields. bind looks up each
 * view, casts it to the field's type and stores it on the target. Only the name and contact views
 * get click listeners, and both forward to the activity's onViewClicked. unbind then clears every
 * field that bind set.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.umeng.umzid.R;

/**
 * Generic over T so the binder also serves subclasses of the activity. It writes the target's
 * fields directly, so those fields must stay package-visible rather than private.
 */
public class OpenDoorRecordDetail$$ViewBinder<T extends com.calnovia.manage.construct.activity.OpenDoorRecordDetail> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookups go through finder, so the same code works against an activity or a view root.
     * findRequiredView fails with the given description when an id is missing from the inflated
     * layout, so every id below must exist in it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached right after its own
        // lookup, before the variable is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Name and contact share one handler, which tells the two apart by the clicked
                // view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
        target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are only stored for display; none of them gets a listener.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_time_open, "field 'tvTimeOpen'");
        target.tvTimeOpen = finder.castView(view, R.id.tv_time_open, "field 'tvTimeOpen'");
        view = finder.findRequiredView(source, R.id.tv_card_id, "field 'tvCardId'");
        target.tvCardId = finder.castView(view, R.id.tv_card_id, "field 'tvCardId'");
        view = finder.findRequiredView(source, R.id.layout_card_id, "field 'layoutCardId'");
        target.layoutCardId = finder.castView(view, R.id.layout_card_id, "field 'layoutCardId'");
        view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
        target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
        view = finder.findRequiredView(source, R.id.layout_id_img, "field 'layoutIdImg'");
        target.layoutIdImg = finder.castView(view, R.id.layout_id_img, "field 'layoutIdImg'");
        view = finder.findRequiredView(source, R.id.layout_face_layout, "field 'layoutFaceLayout'");
        target.layoutFaceLayout = finder.castView(view, R.id.layout_face_layout, "field 'layoutFaceLayout'");
        view = finder.findRequiredView(source, R.id.layout_face_img, "field 'layoutFaceImg'");
        target.layoutFaceImg = finder.castView(view, R.id.layout_face_img, "field 'layoutFaceImg'");
        view = finder.findRequiredView(source, R.id.tv_face_count, "field 'tvFaceCount'");
        target.tvFaceCount = finder.castView(view, R.id.tv_face_count, "field 'tvFaceCount'");
        view = finder.findRequiredView(source, R.id.tv_img_count, "field 'tvImgCount'");
        target.tvImgCount = finder.castView(view, R.id.tv_img_count, "field 'tvImgCount'");
        view = finder.findRequiredView(source, R.id.tv_video_count, "field 'tvVideoCount'");
        target.tvVideoCount = finder.castView(view, R.id.tv_video_count, "field 'tvVideoCount'");
        view = finder.findRequiredView(source, R.id.tv_open_type, "field 'tvOpenType'");
        target.tvOpenType = finder.castView(view, R.id.tv_open_type, "field 'tvOpenType'");
        view = finder.findRequiredView(source, R.id.layout_door_name, "field 'layoutDoorName'");
        target.layoutDoorName = finder.castView(view, R.id.layout_door_name, "field 'layoutDoorName'");
        view = finder.findRequiredView(source, R.id.tv_village_name, "field 'tvVillageName'");
        target.tvVillageName = finder.castView(view, R.id.tv_village_name, "field 'tvVillageName'");
        view = finder.findRequiredView(source, R.id.tv_door_name, "field 'tvDoorName'");
        target.tvDoorName = finder.castView(view, R.id.tv_door_name, "field 'tvDoorName'");
        // The loading label and the preview container are swapped by the activity once a non-empty
        // video list arrives.
        view = finder.findRequiredView(source, R.id.tv_loading_video, "field 'tvLoadingVideo'");
        target.tvLoadingVideo = finder.castView(view, R.id.tv_loading_video, "field 'tvLoadingVideo'");
        view = finder.findRequiredView(source, R.id.layout_videos_preview, "field 'layoutVideosPreview'");
        target.layoutVideosPreview = finder.castView(view, R.id.layout_videos_preview, "field 'layoutVideosPreview'");
        view = finder.findRequiredView(source, R.id.layout_follow_type, "field 'layoutFollowType'");
        target.layoutFollowType = finder.castView(view, R.id.layout_follow_type, "field 'layoutFollowType'");
        view = finder.findRequiredView(source, R.id.tv_follow_type, "field 'tvFollowType'");
        target.tvFollowType = finder.castView(view, R.id.tv_follow_type, "field 'tvFollowType'");
        view = finder.findRequiredView(source, R.id.layout_house_name, "field 'layoutHouseName'");
        target.layoutHouseName = finder.castView(view, R.id.layout_house_name, "field 'layoutHouseName'");
        view = finder.findRequiredView(source, R.id.tv_house_name, "field 'tvHouseName'");
        target.tvHouseName = finder.castView(view, R.id.tv_house_name, "field 'tvHouseName'");
    }

    @Override
    public void unbind(T target) {
        // Drops every reference that bind stored, including the two clickable views. The listeners
        // stay attached to the views themselves.
        target.tvName = null;
        target.tvContact = null;
        target.tvStatus = null;
        target.tvTimeOpen = null;
        target.tvCardId = null;
        target.layoutCardId = null;
        target.tvId = null;
        target.layoutIdImg = null;
        target.layoutFaceLayout = null;
        target.layoutFaceImg = null;
        target.tvFaceCount = null;
        target.tvImgCount = null;
        target.tvVideoCount = null;
        target.tvOpenType = null;
        target.layoutDoorName = null;
        target.tvVillageName = null;
        target.tvDoorName = null;
        target.tvLoadingVideo = null;
        target.layoutVideosPreview = null;
        target.layoutFollowType = null;
        target.tvFollowType = null;
        target.layoutHouseName = null;
        target.tvHouseName = null;
    }
}
