/*
 * Binds CommGridDialog's title text, title button, list and left button, and routes clicks on both
 * buttons to the dialog's onClick. Views are found by resource id and cast to each field's type;
 * findRequiredView fails with the quoted description when a view is missing. The click handlers
 * extend DebouncingOnClickListener, which drops a further click that arrives before the previous
 * click's re-enable step has run. unbind clears the fields but leaves the click listeners on the
 * views.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.ehome.manage.R;

public class CommGridDialog$$ViewBinder<T extends CommGridDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_btn, "field 'tvTitleBtn' and method 'onClick'");
    target.tvTitleBtn = finder.castView(view, R.id.tv_title_btn, "field 'tvTitleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.tv_left_btn, "field 'tvLeftBtn' and method 'onClick'");
    target.tvLeftBtn = finder.castView(view, R.id.tv_left_btn, "field 'tvLeftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvDialogTitle = null;
    target.tvTitleBtn = null;
    target.recycleView = null;
    target.tvLeftBtn = null;
  }
}
