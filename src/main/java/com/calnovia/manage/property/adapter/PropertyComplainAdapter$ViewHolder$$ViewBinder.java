/*
 * Attaches the four views of a complaint row to the holder's fields in bind and sets each of them
 * back to null in unbind.
 */
package com.calnovia.manage.property.adapter;

import butterknife.ButterKnife;

public class PropertyComplainAdapter$ViewHolder$$ViewBinder<T extends PropertyComplainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A view missing from the source makes findRequiredView throw with the quoted field
    // description, so every id used here must exist in the row's layout.
    target.tvName = finder.castView(finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, 2131232175, "field 'tvTime'"), 2131232175, "field 'tvTime'");
    target.tvContent = finder.castView(finder.findRequiredView(source, 2131231918, "field 'tvContent'"), 2131231918, "field 'tvContent'");
    target.layoutImage = finder.castView(finder.findRequiredView(source, 2131231358, "field 'layoutImage'"), 2131231358, "field 'layoutImage'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.layoutImage = null;
  }
}
