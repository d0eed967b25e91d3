/*
 * Wires the four views of a CommGridChooseDialog layout into the dialog's fields and routes clicks
 * on the title and left buttons to the dialog's onClick. unbind clears those fields again. Each
 * view is looked up by id in the given source and cast to the field's type.
 */
package com.calnovia.manage.comm.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.ehome.manage.R;

public class CommGridChooseDialog$$ViewBinder<T extends CommGridChooseDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    // The title button is both a field and a click source, so the found view stays in view for the
    // listener set below.
    view = finder.findRequiredView(source, R.id.tv_title_btn, "field 'tvTitleBtn' and method 'onClick'");
    target.tvTitleBtn = finder.castView(view, R.id.tv_title_btn, "field 'tvTitleBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.tv_left_btn, "field 'tvLeftBtn' and method 'onClick'");
    target.tvLeftBtn = finder.castView(view, R.id.tv_left_btn, "field 'tvLeftBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvDialogTitle = null;
    target.tvTitleBtn = null;
    target.recycleView = null;
    target.tvLeftBtn = null;
  }
}
