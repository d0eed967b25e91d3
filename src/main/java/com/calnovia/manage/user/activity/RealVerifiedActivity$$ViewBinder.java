/*
 * Binds RealVerifiedActivity's name, type and ID number text views, the two identity image views,
 * their enclosing layout and the picture caption. It then routes clicks on the back and add
 * buttons to onViewClicked through debouncing listeners. unbind nulls all seven fields.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class RealVerifiedActivity$$ViewBinder<T extends RealVerifiedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, and each castView throws if the view is not
    // of the field's declared type.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTypeContent, "field 'tvTypeContent'");
    target.tvTypeContent = finder.castView(view, R.id.tvTypeContent, "field 'tvTypeContent'");
    view = finder.findRequiredView(source, R.id.ivImageLeft, "field 'ivImageLeft'");
    target.ivImageLeft = finder.castView(view, R.id.ivImageLeft, "field 'ivImageLeft'");
    view = finder.findRequiredView(source, R.id.ivImageRight, "field 'ivImageRight'");
    target.ivImageRight = finder.castView(view, R.id.ivImageRight, "field 'ivImageRight'");
    // The layout is bound so the activity can hide both image views at once when there are no
    // images.
    view = finder.findRequiredView(source, R.id.layoutIdentityImage, "field 'layoutIdentityImage'");
    target.layoutIdentityImage = finder.castView(view, R.id.layoutIdentityImage, "field 'layoutIdentityImage'");
    view = finder.findRequiredView(source, R.id.tvPicTypeName, "field 'tvPicTypeName'");
    target.tvPicTypeName = finder.castView(view, R.id.tvPicTypeName, "field 'tvPicTypeName'");
    // The back button here uses the ibBack id, not iv_back as in the lease contract binder, so
    // each layout must match its own binder.
    view = finder.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.imgbtn_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Listeners stay attached; only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.tvTypeContent = null;
    target.ivImageLeft = null;
    target.ivImageRight = null;
    target.layoutIdentityImage = null;
    target.tvPicTypeName = null;
  }
}
