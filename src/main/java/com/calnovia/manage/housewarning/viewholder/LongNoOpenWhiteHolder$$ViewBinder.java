/*
 * Wires a LongNoOpenWhiteHolder to its layout. bind looks up each required view by id in the
 * source and casts it into the matching holder field. It attaches click listeners that all forward
 * to the single onViewClicked handler, which then switches on the view id. unbind clears the six
 * view fields so the holder no longer refers to those views.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class LongNoOpenWhiteHolder$$ViewBinder<T extends LongNoOpenWhiteHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
    target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
    // The debouncing listener ignores a click that follows too quickly after one it has just
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select, "field 'layoutSelect'");
    target.layoutSelect = finder.castView(view, R.id.layout_select, "field 'layoutSelect'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_to_whitelist, "field 'tvAddToWhitelist' and method 'onViewClicked'");
    target.tvAddToWhitelist = finder.castView(view, R.id.tv_add_to_whitelist, "field 'tvAddToWhitelist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The select-all text has no field, only a listener; its click reaches the same handler, which
    // toggles the checkbox itself.
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind are left on the views.
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.ivSelectAll = null;
    target.layoutSelect = null;
    target.tvDelete = null;
    target.tvAddToWhitelist = null;
  }
}
