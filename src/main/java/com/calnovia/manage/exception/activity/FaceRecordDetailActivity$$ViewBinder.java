/*
 * Connects FaceRecordDetailActivity's view fields to the views of its inflated layout through
 * ButterKnife's Finder. bind looks up each view by its integer ID in source, casts it to the
 * field's type and stores it on target, and unbind sets the same fields back to null. The name and
 * contact views also get a debouncing click listener that routes to target.onViewClicked, where
 * the activity branches on the clicked view's ID. bind must run after the layout is set, because
 * findRequiredView fails when an ID is not found in source.
 */
package com.calnovia.manage.exception.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage._comm.widget.MyTextView;

/**
 * The binder is generic over T, so it serves FaceRecordDetailActivity and any subclass. It assigns
 * the inherited fields directly, which needs them to be non-private.
 */
public class FaceRecordDetailActivity$$ViewBinder<T extends FaceRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This variable is reused for the two clickable views, because each needs the raw View
        // both for the cast and for the listener.
        View view;
        // The third argument only describes the binding for the error ButterKnife raises when no
        // view with this ID exists in source; it does not change the lookup.
        view = (View) finder.findRequiredView(source, 2131232073, "field 'tvName' and method 'onViewClicked'");

        target.tvName = (MyTextView) finder.castView(view, 2131232073, "field 'tvName'");
        // The listener goes on the same View object that was cast into tvName, so a tap reaches
        // onViewClicked with that view. DebouncingOnClickListener drops repeated clicks that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This follows the same pattern as tvName. Both listeners call the one onViewClicked,
        // which tells them apart by view ID.
        view = (View) finder.findRequiredView(source, 2131231917, "field 'tvContact' and method 'onViewClicked'");

        target.tvContact = (MyTextView) finder.castView(view, 2131231917, "field 'tvContact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining nineteen fields need no listener, so lookup and cast are chained in one
        // expression. Each ID must still exist, or bind fails.
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232158, "field 'tvStatus'"), 2131232158, "field 'tvStatus'");
        target.tvTimeOpen = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232179, "field 'tvTimeOpen'"), 2131232179, "field 'tvTimeOpen'");
        target.tvCardId = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231885, "field 'tvCardId'"), 2131231885, "field 'tvCardId'");
        target.layoutCardId = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131231286, "field 'layoutCardId'"), 2131231286, "field 'layoutCardId'");
        target.tvId = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232016, "field 'tvId'"), 2131232016, "field 'tvId'");
        target.layoutIdImg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'"), 2131231356, "field 'layoutIdImg'");
        target.layoutFaceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131231339, "field 'layoutFaceLayout'"), 2131231339, "field 'layoutFaceLayout'");
        target.layoutFaceImg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131231338, "field 'layoutFaceImg'"), 2131231338, "field 'layoutFaceImg'");
        target.tvFaceCount = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231979, "field 'tvFaceCount'"), 2131231979, "field 'tvFaceCount'");
        target.tvImgCount = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232021, "field 'tvImgCount'"), 2131232021, "field 'tvImgCount'");
        target.tvVideoCount = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232223, "field 'tvVideoCount'"), 2131232223, "field 'tvVideoCount'");
        target.tvOpenType = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232094, "field 'tvOpenType'"), 2131232094, "field 'tvOpenType'");
        target.layoutDoorName = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131231321, "field 'layoutDoorName'"), 2131231321, "field 'layoutDoorName'");
        target.tvVillageName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232230, "field 'tvVillageName'"), 2131232230, "field 'tvVillageName'");
        target.tvDoorName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231955, "field 'tvDoorName'"), 2131231955, "field 'tvDoorName'");
        target.tvLoadingVideo = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232049, "field 'tvLoadingVideo'"), 2131232049, "field 'tvLoadingVideo'");
        target.layoutVideosPreview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131231436, "field 'layoutVideosPreview'"), 2131231436, "field 'layoutVideosPreview'");
        target.layoutFollowType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131231344, "field 'layoutFollowType'"), 2131231344, "field 'layoutFollowType'");
        target.tvFollowType = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231990, "field 'tvFollowType'"), 2131231990, "field 'tvFollowType'");
    }

    /**
     * Clears exactly the fields bind assigned, so the activity stops holding its views. The click
     * listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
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
    }
}
