/*
 * Wires the password-setup screen's views to SetPasswordActivity. bind looks up five views by
 * numeric id, stores them in the activity's fields, and attaches listeners that forward text edits
 * and clicks to the activity's handlers. bind runs when the activity binds itself, and unbind
 * later drops the five field references.
 */
package com.calnovia.manage._comm.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the view is absent, so a layout
        // without this id stops binding at this point.
        view = finder.findRequiredView(source, 2131231037, "field 'etPassword' and method 'onTextChange'");
        target.etPassword = finder.castView(view, 2131231037, "field 'etPassword'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChange(s);
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, 2131231038, "field 'et_password_again'");
        target.et_password_again = finder.castView(view, 2131231038, "field 'et_password_again'");
        view = finder.findRequiredView(source, 2131231228, "field 'ivShow' and method 'onViewClicked'");
        target.ivShow = finder.castView(view, 2131231228, "field 'ivShow'");
        // All three click targets share onViewClicked, which tells them apart by view id. The
        // debouncing listener drops taps that arrive in quick succession, so a double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131231229, "field 'iv_show_again' and method 'onViewClicked'");
        target.iv_show_again = finder.castView(view, 2131231229, "field 'iv_show_again'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131230875, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = finder.castView(view, 2131230875, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the five fields; the listeners attached in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.etPassword = null;
        target.et_password_again = null;
        target.ivShow = null;
        target.iv_show_again = null;
        target.btnNext = null;
    }
}
