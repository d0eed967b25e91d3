/*
 * Connects UpdateInfoActivity to its layout. bind looks up the option label and the edit field,
 * casts them into the activity's fields, and gives both title-bar sides debounced listeners that
 * forward to the same onClick. onClick tells the two sides apart by view ID. unbind nulls the two
 * view fields.
 */
package com.calnovia.manage.comm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.ehome.manage.R;

/**
 * UpdateInfoActivity's ViewBinder
 */
public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
  @SuppressWarnings("unchecked")
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_option_name, "field 'tvOptionName'");
    target.tvOptionName = finder.castView(view, R.id.tv_option_name, "field 'tvOptionName'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    // The left and right areas share one handler, so the activity's switch on v.getId() decides
    // whether a tap means cancel or save.
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // findRequiredView reassigns the local view here, and the listener added above stays on the
    // left area.
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvOptionName = null;
    target.editContent = null;
  }
}
