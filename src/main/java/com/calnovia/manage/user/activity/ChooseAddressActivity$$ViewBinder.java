/*
 * Binds ChooseAddressActivity's four view fields and wires its listeners. The next button and
 * three more views send clicks to onClick through debouncing listeners, and text changes on the
 * address view go to onTextChanged. unbind nulls only the fields; the listeners stay attached to
 * the views and still hold the target.
 */
package com.calnovia.manage.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing, so each id must be
    // present in the layout.
    view = finder.findRequiredView(source, 2131230844, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, 2131230844, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131232229, "field 'tvVillageInfo'");
    target.tvVillageInfo = finder.castView(view, 2131232229, "field 'tvVillageInfo'");
    view = finder.findRequiredView(source, 2131232226, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, 2131232226, "field 'tvVillage'");
    // Only onTextChanged is forwarded, and only with the new text; the other two callbacks are
    // empty. Any setText on the address view therefore drives the next button's state.
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress' and method 'onTextChanged'");
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(
        Editable s
      ) {
      }

      @Override
      public void beforeTextChanged(
        CharSequence s,
        int start,
        int count,
        int after
      ) {
      }

      @Override
      public void onTextChanged(
        CharSequence s,
        int start,
        int before,
        int count
      ) {
        target.onTextChanged(s);
      }
    });
    // This view and the two after it are bound for clicks only and are not stored on the target.
    view = finder.findRequiredView(source, 2131231363, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231223, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231350, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btNext = null;
    target.tvVillageInfo = null;
    target.tvVillage = null;
    target.tvAddress = null;
  }
}
