/*
 * Binds ResetPwdActivity's phone, code, password, password-confirm and get-code views, and routes
 * clicks on the get-code view and the confirm button to one onClick(View). That method tells the
 * two apart by id. unbind nulls the five fields. The confirm button has no field, only a listener,
 * so there is nothing to clear for it.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    // The get-code view is both a field and a click target, so a single lookup feeds the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The clicked view is passed on so that onClick can switch on its id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.edit_pwd_confirm, "field 'editPwdConfirm'");
    target.editPwdConfirm = finder.castView(view, R.id.edit_pwd_confirm, "field 'editPwdConfirm'");
    // The confirm button is looked up only to attach its click. That is why the description names
    // the method alone.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editPhone = null;
    target.editCode = null;
    target.tvGetCode = null;
    target.editPwd = null;
    target.editPwdConfirm = null;
  }
}
