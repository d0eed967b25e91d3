/*
 * Connects the views of a ChooseUserTypeActivity to its fields and sends their clicks to its
 * single onViewClicked handler. bind finds each view by numeric id inside source through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. For each clickable
 * view it also attaches a DebouncingOnClickListener that passes the clicked view on, so the
 * activity must tell the views apart by id. unbind clears the same nineteen fields so the target
 * stops holding the views; the listeners stay attached to the views themselves.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound on T lets bind and unbind write the activity's fields directly, so those fields
 * must stay visible from this package and keep the exact names used here.
 */
public class ChooseUserTypeActivity$$ViewBinder<T extends com.calnovia.manage.user.activity.ChooseUserTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup overwrites it before the next listener is
    // attached, so each listener goes on the view just found.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description is
    // what appears in that error, so a layout without this view fails at bind time rather than
    // later.
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
    // castView converts the found view to the declared field type; if the layout element is a
    // different class, binding fails here instead of at first use.
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131231608, "field 'rbEmployer' and method 'onViewClicked'");
    target.rbEmployer = finder.castView(view, 2131231608, "field 'rbEmployer'");
    // The debouncing listener drops further clicks until its re-enable step has run, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in bind forwards to this same method, and the activity's switch on view
        // id decides what the click means.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231607, "field 'rbEmployee' and method 'onViewClicked'");
    target.rbEmployee = finder.castView(view, 2131231607, "field 'rbEmployee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231611, "field 'rbHouseholder' and method 'onViewClicked'");
    target.rbHouseholder = finder.castView(view, 2131231611, "field 'rbHouseholder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231609, "field 'rbFamily' and method 'onViewClicked'");
    target.rbFamily = finder.castView(view, 2131231609, "field 'rbFamily'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231621, "field 'rbTenant' and method 'onViewClicked'");
    target.rbTenant = finder.castView(view, 2131231621, "field 'rbTenant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131230847, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = finder.castView(view, 2131230847, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These six views get a field but no listener; the activity only shows or hides them based on
    // the village type.
    view = finder.findRequiredView(source, 2131231092, "field 'tv1'");
    target.tv1 = finder.castView(view, 2131231092, "field 'tv1'");
    view = finder.findRequiredView(source, 2131231093, "field 'tv3'");
    target.tv3 = finder.castView(view, 2131231093, "field 'tv3'");
    view = finder.findRequiredView(source, 2131231094, "field 'tv4'");
    target.tv4 = finder.castView(view, 2131231094, "field 'tv4'");
    view = finder.findRequiredView(source, 2131231088, "field 'lay1'");
    target.lay1 = finder.castView(view, 2131231088, "field 'lay1'");
    view = finder.findRequiredView(source, 2131231089, "field 'lay3'");
    target.lay3 = finder.castView(view, 2131231089, "field 'lay3'");
    view = finder.findRequiredView(source, 2131231090, "field 'lay4'");
    target.lay4 = finder.castView(view, 2131231090, "field 'lay4'");
    view = finder.findRequiredView(source, 2131230891, "field 'bzfZsqr' and method 'onViewClicked'");
    target.bzfZsqr = finder.castView(view, 2131230891, "field 'bzfZsqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131230889, "field 'bzfGtsqr' and method 'onViewClicked'");
    target.bzfGtsqr = finder.castView(view, 2131230889, "field 'bzfGtsqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131230890, "field 'bzfLsjzry' and method 'onViewClicked'");
    target.bzfLsjzry = finder.castView(view, 2131230890, "field 'bzfLsjzry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231082, "field 'gzfZsqr' and method 'onViewClicked'");
    target.gzfZsqr = finder.castView(view, 2131231082, "field 'gzfZsqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231080, "field 'gzfGtsqr' and method 'onViewClicked'");
    target.gzfGtsqr = finder.castView(view, 2131231080, "field 'gzfGtsqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231081, "field 'gzfLsjzry' and method 'onViewClicked'");
    target.gzfLsjzry = finder.castView(view, 2131231081, "field 'gzfLsjzry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is looked up only to receive a click and is never stored, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131231363, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; listeners set in bind remain on the views and still point at the
    // target until those views are released.
    target.tvAddress = null;
    target.rbEmployer = null;
    target.rbEmployee = null;
    target.rbHouseholder = null;
    target.rbFamily = null;
    target.rbTenant = null;
    target.btSubmit = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.lay1 = null;
    target.lay3 = null;
    target.lay4 = null;
    target.bzfZsqr = null;
    target.bzfGtsqr = null;
    target.bzfLsjzry = null;
    target.gzfZsqr = null;
    target.gzfGtsqr = null;
    target.gzfLsjzry = null;
  }
}
