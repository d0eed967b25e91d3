/*
 * Binds RegisterEnterCodeActivity's four view fields by layout id and routes clicks on the resend
 * view to onViewClicked. bind has to run after the activity's layout is set, because every id is
 * looked up in source. unbind nulls the four fields again and leaves the listener on the view.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.widget.VerificationCodeInputView;

public class RegisterEnterCodeActivity$$ViewBinder<T extends RegisterEnterCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'verificationCode'");
    target.verificationCode = finder.castView(view, R.id.verification_code, "field 'verificationCode'");
    view = finder.findRequiredView(source, R.id.tv_error_info, "field 'tvErrorInfo'");
    target.tvErrorInfo = finder.castView(view, R.id.tv_error_info, "field 'tvErrorInfo'");
    // The resend view is both a field and a click target, so one lookup serves both the cast below
    // and the listener.
    view = finder.findRequiredView(source, R.id.code_time_count, "field 'codeTimeCount' and method 'onViewClicked'");
    target.codeTimeCount = finder.castView(view, R.id.code_time_count, "field 'codeTimeCount'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.verificationCode = null;
    target.tvErrorInfo = null;
    target.codeTimeCount = null;
  }
}
