/*
 * Wires the activity's annotated views and click handling from a source view through the
 * ButterKnife finder. bind looks up each required view by its id, casts it to the field's type and
 * stores it on the target, and three of the views forward clicks to the target's onClick. unbind
 * clears the stored fields again, so bind must run before any field is used.
 */
package com.calnovia.manage.police.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserPoliceFormsActivity$$ViewBinder<T extends UserPoliceFormsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when a view is absent, so a layout missing any of these ids stops binding.
    View view;
    view = finder.findRequiredView(source, 2131231388, "field 'layoutPieChart'");
    target.layoutPieChart = finder.castView(view, 2131231388, "field 'layoutPieChart'");
    view = finder.findRequiredView(source, 2131231832, "field 'tvANum'");
    target.tvANum = finder.castView(view, 2131231832, "field 'tvANum'");
    view = finder.findRequiredView(source, 2131231865, "field 'tvBNum'");
    target.tvBNum = finder.castView(view, 2131231865, "field 'tvBNum'");
    view = finder.findRequiredView(source, 2131231851, "field 'tvAllNum' and method 'onClick'");
    target.tvAllNum = finder.castView(view, 2131231851, "field 'tvAllNum'");
    // tvAllNum is both a field and a click source. The debouncing listener suppresses rapid repeat
    // clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131231831, "field 'tvAActive'");
    target.tvAActive = finder.castView(view, 2131231831, "field 'tvAActive'");
    view = finder.findRequiredView(source, 2131231864, "field 'tvBActive'");
    target.tvBActive = finder.castView(view, 2131231864, "field 'tvBActive'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231923, "field 'tvCountWarn'");
    target.tvCountWarn = finder.castView(view, 2131231923, "field 'tvCountWarn'");
    // These two views are bound only for clicks and have no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, 2131231260, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131231277, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutPieChart = null;
    target.tvANum = null;
    target.tvBNum = null;
    target.tvAllNum = null;
    target.tvAActive = null;
    target.tvBActive = null;
    target.recycleView = null;
    target.tvCountWarn = null;
  }
}
