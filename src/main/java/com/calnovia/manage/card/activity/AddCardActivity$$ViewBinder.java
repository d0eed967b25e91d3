/*
 * Wires AddCardActivity's views and handlers for ButterKnife. bind finds each required view in
 * source, casts it into the target field, and attaches listeners that forward to the activity.
 * Text changes in et_card call onTextChanged. Clicks on bt_submit, toChooseCard and rl_back all go
 * to onViewClicked through debouncing listeners. unbind clears the four view fields.
 */
package com.calnovia.manage.card.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.et_card, "field 'etCard' and method 'onTextChanged'");
        target.etCard = finder.castView(view, R.id.et_card, "field 'etCard'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the submit button state follows the text as it changes.
                target.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewDivide = finder.castView(finder.findRequiredView(source, R.id.view_divide, "field 'viewDivide'"), R.id.view_divide, "field 'viewDivide'");
        view = finder.findRequiredView(source, R.id.toChooseCard, "field 'toChooseCard' and method 'onViewClicked'");
        target.toChooseCard = finder.castView(view, R.id.toChooseCard, "field 'toChooseCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_back has no field, so only its click handler is bound.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, and the listeners set in bind stay on the views.
        target.etCard = null;
        target.btSubmit = null;
        target.viewDivide = null;
        target.toChooseCard = null;
    }
}
