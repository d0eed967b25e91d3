/*
 * Links ChooseLightBoxActivity to its layout through the ButterKnife finder. Three views are
 * stored in fields, and three views, one of them the selectAllLight check box, route clicks to the
 * activity's onClick. Each listener is a DebouncingOnClickListener, which ignores further clicks
 * until the main thread has handled the first, so a double tap runs onClick once. unbind clears
 * the fields but leaves the listeners on the views.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.comm.view.MyRecycleView;

public class ChooseLightBoxActivity$$ViewBinder<T extends ChooseLightBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    // This single view both fills the selectAllLight field and gets a click handler. The two views
    // after it have no field at all.
    view = finder.findRequiredView(source, 2131231692, "field 'selectAllLight' and method 'onClick'");
    target.selectAllLight = finder.castView(view, 2131231692, "field 'selectAllLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A click-only view. onClick tells these apart by view id.
    view = finder.findRequiredView(source, 2131231363, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131230856, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
    target.selectAllLight = null;
  }
}
