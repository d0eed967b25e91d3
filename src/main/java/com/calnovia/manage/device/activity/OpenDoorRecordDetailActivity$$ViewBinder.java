/*
 * Binds the door-record detail screen's views into the activity's fields, and clears them again.
 * bind looks up each view by id through the finder, casts it to the field's type and assigns it.
 * The name and contact views also get a debouncing click listener that forwards to the target's
 * onViewClicked. unbind sets every field that bind assigned back to null, so it pairs with an
 * earlier bind once the views are released.
 */
package com.calnovia.manage.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage._comm.widget.MyTextView;

/**
 * T is bounded by the activity so the binder can write its package-private fields directly from
 * the same package; subclasses of the activity bind through the same code.
 */
public class OpenDoorRecordDetailActivity$$ViewBinder<T extends OpenDoorRecordDetailActivity>
    implements ButterKnife.ViewBinder<T>
{

  /**
   * The finder hides whether source is an activity or a view. findRequiredView fails with an error
   * built from the description string when an id is absent, and castView does the same when the
   * view has the wrong type, so a layout missing any of these views fails here at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // One lookup serves both the field and the listener, so the click handler is attached to
    // exactly the view that tvName will hold.
    View localView = (View)finder.findRequiredView(source, 2131232073, "field 'tvName' and method 'onViewClicked'");
    target.tvName = ((MyTextView)finder.castView(localView, 2131232073, "field 'tvName'"));
    // ButterKnife's debouncing listener drops further clicks until a re-enable posted to the main
    // thread runs, so a fast double tap reaches onViewClicked once.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        // target is final so the anonymous listener can capture it; the clicked view is passed on
        // so onViewClicked can branch on its id.
        target.onViewClicked(paramView);
      }
    });
    // localView is reused for the contact view, and both listeners route to the same handler
    // method.
    localView = (View)finder.findRequiredView(source, 2131231917, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = ((MyTextView)finder.castView(localView, 2131231917, "field 'tvContact'"));
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        target.onViewClicked(paramView);
      }
    });
    // The remaining views are field-only: each is looked up, cast and assigned in one expression,
    // with no listener.
    target.tvStatus = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131232158, "field 'tvStatus'"), 2131232158, "field 'tvStatus'"));
    target.tvTimeOpen = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131232179, "field 'tvTimeOpen'"), 2131232179, "field 'tvTimeOpen'"));
    target.tvCardId = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131231885, "field 'tvCardId'"), 2131231885, "field 'tvCardId'"));
    target.layoutCardId = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231286, "field 'layoutCardId'"), 2131231286, "field 'layoutCardId'"));
    target.tvId = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131232016, "field 'tvId'"), 2131232016, "field 'tvId'"));
    target.layoutIdImg = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'"), 2131231356, "field 'layoutIdImg'"));
    target.layoutFaceLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231339, "field 'layoutFaceLayout'"), 2131231339, "field 'layoutFaceLayout'"));
    target.layoutFaceImg = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231338, "field 'layoutFaceImg'"), 2131231338, "field 'layoutFaceImg'"));
    target.tvFaceCount = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131231979, "field 'tvFaceCount'"), 2131231979, "field 'tvFaceCount'"));
    target.tvImgCount = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131232021, "field 'tvImgCount'"), 2131232021, "field 'tvImgCount'"));
    target.tvVideoCount = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131232223, "field 'tvVideoCount'"), 2131232223, "field 'tvVideoCount'"));
    target.tvOpenType = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131232094, "field 'tvOpenType'"), 2131232094, "field 'tvOpenType'"));
    target.layoutDoorName = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231321, "field 'layoutDoorName'"), 2131231321, "field 'layoutDoorName'"));
    target.tvVillageName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131232230, "field 'tvVillageName'"), 2131232230, "field 'tvVillageName'"));
    target.tvDoorName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131231955, "field 'tvDoorName'"), 2131231955, "field 'tvDoorName'"));
    target.tvLoadingVideo = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131232049, "field 'tvLoadingVideo'"), 2131232049, "field 'tvLoadingVideo'"));
    target.layoutVideosPreview = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231436, "field 'layoutVideosPreview'"), 2131231436, "field 'layoutVideosPreview'"));
    target.layoutFollowType = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231344, "field 'layoutFollowType'"), 2131231344, "field 'layoutFollowType'"));
    target.tvFollowType = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131231990, "field 'tvFollowType'"), 2131231990, "field 'tvFollowType'"));
    target.layoutHouseName = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231351, "field 'layoutHouseName'"), 2131231351, "field 'layoutHouseName'"));
    target.tvHouseName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131232009, "field 'tvHouseName'"), 2131232009, "field 'tvHouseName'"));
  }

  /**
   * Dropping every reference keeps the target from holding views after its layout is gone; reading
   * any of these fields after unbind yields null.
   */
  @Override
  public void unbind(T target)
  {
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
