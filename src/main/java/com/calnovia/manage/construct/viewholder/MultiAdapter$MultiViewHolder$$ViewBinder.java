/*
 * Wires a MultiViewHolder's row views: bind looks up checkBox, tvItemInfo and layoutContent in
 * source by their numeric resource ids, casts each one and stores it in the matching field of
 * target. unbind sets all three fields back to null, undoing bind.
 */
package com.calnovia.manage.construct.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public class MultiAdapter$MultiViewHolder$$ViewBinder<T extends com.calnovia.manage.construct.viewholder.MultiAdapter.MultiViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230912, "field 'checkBox'");
    target.checkBox = finder.castView(view, 2131230912, "field 'checkBox'");
    view = finder.findRequiredView(source, 2131232029, "field 'tvItemInfo'");
    target.tvItemInfo = finder.castView(view, 2131232029, "field 'tvItemInfo'");
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
  }

  @Override
  public void unbind(T target) {
    target.checkBox = null;
    target.tvItemInfo = null;
    target.layoutContent = null;
  }
}
