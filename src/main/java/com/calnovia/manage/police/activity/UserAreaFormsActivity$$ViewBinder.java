/*
 * Binds UserAreaFormsActivity's views from a source by numeric id. Each required view is looked up
 * through the Finder, cast to its field's type and stored on the target. Three views forward
 * clicks to target.onClick through DebouncingOnClickListener. unbind later clears the stored
 * fields.
 */
package com.calnovia.manage.police.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.comm.view.MyRecycleView;

public class UserAreaFormsActivity$$ViewBinder<T extends UserAreaFormsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the view is absent, so the layout
    // must contain every id used here.
    view = finder.findRequiredView(source, 2131231388, "field 'layoutPieChart'");
    target.layoutPieChart = finder.castView(view, 2131231388, "field 'layoutPieChart'");
    view = finder.findRequiredView(source, 2131231832, "field 'tvANum'");
    target.tvANum = finder.castView(view, 2131231832, "field 'tvANum'");
    view = finder.findRequiredView(source, 2131231865, "field 'tvBNum'");
    target.tvBNum = finder.castView(view, 2131231865, "field 'tvBNum'");
    // tvAllNum is both stored and clickable, so one lookup serves both.
    view = finder.findRequiredView(source, 2131231851, "field 'tvAllNum' and method 'onClick'");
    target.tvAllNum = finder.castView(view, 2131231851, "field 'tvAllNum'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231831, "field 'tvAActive'");
    target.tvAActive = finder.castView(view, 2131231831, "field 'tvAActive'");
    view = finder.findRequiredView(source, 2131231864, "field 'tvBActive'");
    target.tvBActive = finder.castView(view, 2131231864, "field 'tvBActive'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    // Only a click is wired here and no field is kept. The same applies to the next lookup.
    view = finder.findRequiredView(source, 2131231260, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231277, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.layoutPieChart = null;
    target.tvANum = null;
    target.tvBNum = null;
    target.tvAllNum = null;
    target.tvAActive = null;
    target.tvBActive = null;
    target.recycleView = null;
  }
}
