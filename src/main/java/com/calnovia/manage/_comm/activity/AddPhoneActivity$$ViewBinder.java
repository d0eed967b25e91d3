/*
 * Attaches AddPhoneActivity to its layout. The phone field, clear icon and next button are stored
 * on the target, and text changes in the phone field go to onTextChange. Clicks on the clear icon,
 * the next button and both policy texts all go to onViewClicked. The two policy texts are looked
 * up for clicks only and get no field.
 */
package com.calnovia.manage._comm.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class AddPhoneActivity$$ViewBinder<T extends com.calnovia.manage._comm.activity.AddPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onTextChange'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Each edit passes the full current text to onTextChange, not just the changed range. The
      // before and after callbacks do nothing.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Required like the other views, so a layout without tv_policy2 makes binding fail.
    view = finder.findRequiredView(source, R.id.tv_policy2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_policy1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared. The text watcher and click listeners remain on the views.
    target.etPhone = null;
    target.ivClear = null;
    target.btnNext = null;
  }
}
