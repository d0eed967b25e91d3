/*
 * Wires a ChangePwdActivity to its layout. bind looks up the three password inputs and the notice
 * layout by id and stores them in the activity's fields, and it routes taps on the save button to
 * onClick. unbind clears those fields again.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in activity_change_pwd.
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.edit_pwd_new, "field 'editPwdNew'");
    target.editPwdNew = finder.castView(view, R.id.edit_pwd_new, "field 'editPwdNew'");
    view = finder.findRequiredView(source, R.id.edit_confirm, "field 'editConfirm'");
    target.editConfirm = finder.castView(view, R.id.edit_confirm, "field 'editConfirm'");
    view = finder.findRequiredView(source, R.id.layout_vip_notice, "field 'layoutVipNotice'");
    target.layoutVipNotice = view;
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    // The debouncing listener ignores further taps until the main thread has run a posted reset,
    // so a fast double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays on the save button view.
    target.editPwd = null;
    target.editPwdNew = null;
    target.editConfirm = null;
    target.layoutVipNotice = null;
  }
}
