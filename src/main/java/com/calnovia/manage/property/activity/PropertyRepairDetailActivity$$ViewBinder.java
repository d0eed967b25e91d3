/*
 * Wires PropertyRepairDetailActivity to its layout. bind looks up ten views by resource id in the
 * source, stores them in the activity's fields, then gives four more views click listeners that
 * all forward to the activity's single onClick. unbind clears the ten view fields again and leaves
 * the listeners on the views. bind has to run after the layout is set, because every lookup is
 * required.
 */
package com.calnovia.manage.property.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PropertyRepairDetailActivity$$ViewBinder<T extends PropertyRepairDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched with findRequiredView, which fails with the quoted description when the
    // id is absent. castView then converts it to the field's declared type.
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131231917, "field 'tvContact'");
    target.tvContact = finder.castView(view, 2131231917, "field 'tvContact'");
    view = finder.findRequiredView(source, 2131231874, "field 'tvBuildUnit'");
    target.tvBuildUnit = finder.castView(view, 2131231874, "field 'tvBuildUnit'");
    view = finder.findRequiredView(source, 2131232199, "field 'tvType'");
    target.tvType = finder.castView(view, 2131232199, "field 'tvType'");
    view = finder.findRequiredView(source, 2131231890, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, 2131231890, "field 'tvCategory'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131231934, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, 2131231934, "field 'tvDesc'");
    view = finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, 2131231356, "field 'layoutIdImg'");
    view = finder.findRequiredView(source, 2131232133, "field 'tvRepairPeople'");
    target.tvRepairPeople = finder.castView(view, 2131232133, "field 'tvRepairPeople'");
    view = finder.findRequiredView(source, 2131232158, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131232158, "field 'tvStatus'");
    // The four click targets get no field, only a listener. DebouncingOnClickListener drops a
    // repeat click that arrives before it re-enables itself on the main thread, so a fast double
    // tap reaches onClick once.
    view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231397, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231414, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231307, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are reset, so the activity holds no views after teardown. The click
    // listeners set in bind stay on the views themselves.
    target.tvName = null;
    target.tvContact = null;
    target.tvBuildUnit = null;
    target.tvType = null;
    target.tvCategory = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.layoutIdImg = null;
    target.tvRepairPeople = null;
    target.tvStatus = null;
  }
}
