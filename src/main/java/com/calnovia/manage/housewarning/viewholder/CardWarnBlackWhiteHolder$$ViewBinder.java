/*
 * Wires the views of a CardWarnBlackWhiteHolder to its fields and click handler. bind looks up
 * each view by resource id in the given source, casts it to the field's type and stores it on the
 * target. The select-all box and the delete button also get click listeners that forward to the
 * target's onViewClicked. unbind clears the same seven fields.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class CardWarnBlackWhiteHolder$$ViewBinder<T extends com.calnovia.manage.housewarning.viewholder.CardWarnBlackWhiteHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent from the
		// inflated layout, so every id bound here must exist in the holder's layout.
		view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
		target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
		view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
		target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
		// ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double
		// tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clickedView
			) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_select, "field 'layoutSelect'");
		target.layoutSelect = finder.castView(view, R.id.layout_select, "field 'layoutSelect'");
		view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
		target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clickedView
			) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_freeze, "field 'tvFreeze'");
		target.tvFreeze = finder.castView(view, R.id.tv_freeze, "field 'tvFreeze'");
		view = finder.findRequiredView(source, R.id.tv_add_to_whitelist, "field 'tvAddToWhitelist'");
		target.tvAddToWhitelist = finder.castView(view, R.id.tv_add_to_whitelist, "field 'tvAddToWhitelist'");
	}

	/**
	 * Only the field references are cleared; the click listeners set in bind stay attached to
	 * their views.
	 */
	@Override public void unbind(T target) {
		target.recycleView = null;
		target.swipeRefreshLayout = null;
		target.ivSelectAll = null;
		target.layoutSelect = null;
		target.tvDelete = null;
		target.tvFreeze = null;
		target.tvAddToWhitelist = null;
	}
}
