/*
 * Connects the prompt text, two buttons and content layout fields of CommWarmPromptDialog to views
 * found in a source object by numeric id, failing with the quoted field name if one is absent;
 * unbind sets the four fields back to null.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class CommWarmPromptDialog$$ViewBinder<T extends CommWarmPromptDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232116, "field 'tvPromptInfo'");
    target.tvPromptInfo = finder.castView(view, 2131232116, "field 'tvPromptInfo'");
    view = finder.findRequiredView(source, 2131230843, "field 'btLeft'");
    target.btLeft = finder.castView(view, 2131230843, "field 'btLeft'");
    view = finder.findRequiredView(source, 2131230845, "field 'btRight'");
    target.btRight = finder.castView(view, 2131230845, "field 'btRight'");
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
  }

  /**
   * Once this runs, the show and set methods would dereference null fields.
   */
  @Override
  public void unbind(T target) {
    target.tvPromptInfo = null;
    target.btLeft = null;
    target.btRight = null;
    target.layoutContent = null;
  }
}
