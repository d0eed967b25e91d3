/*
 * Wires the views of HwMsgHolder's layout into its fields and sends button clicks to its
 * onViewClicked. bind finds each view by id in source, casts it into the matching target field,
 * and for clickable ids sets a DebouncingOnClickListener that passes the clicked view on. unbind
 * nulls the same eight fields. bind must run before the target reads any of these fields.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class HwMsgHolder$$ViewBinder<T extends HwMsgHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws, naming the description string, if the id is not found in
		// source, so every id listed here must exist in the bound layout.
		view = finder.findRequiredView(source, R.id.rv, "field 'recycleView'");
		target.recycleView = finder.castView(view, R.id.rv, "field 'recycleView'");
		view = finder.findRequiredView(source, R.id.srl, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = finder.castView(view, R.id.srl, "field 'swipeRefreshLayout'");
		view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
		target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
		// After one click, the debouncing listener ignores further clicks until the main thread
		// has run its queued re-enable, so a quick double tap runs onViewClicked once. Every
		// listener calls the same onViewClicked, which tells the buttons apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_select_all, "field 'layoutSelectAll'");
		target.layoutSelectAll = finder.castView(view, R.id.layout_select_all, "field 'layoutSelectAll'");
		view = finder.findRequiredView(source, R.id.layout_select, "field 'layoutSelect'");
		target.layoutSelect = finder.castView(view, R.id.layout_select, "field 'layoutSelect'");
		view = finder.findRequiredView(source, R.id.cb_all_select, "field 'cbAllSelect' and method 'onViewClicked'");
		target.cbAllSelect = finder.castView(view, R.id.cb_all_select, "field 'cbAllSelect'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
		target.tvDeal = finder.castView(view, R.id.tv_deal, "field 'tvDeal'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_select_wy, "field 'layoutSelectWy'");
		target.layoutSelectWy = finder.castView(view, R.id.layout_select_wy, "field 'layoutSelectWy'");
		// btn_set, btn_freeze and btn_delete only get click listeners. The target has no fields
		// for them, so unbind has nothing of theirs to clear.
		view = finder.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_freeze, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the view fields are cleared here; the click listeners set in bind stay on the
		// views.
		target.recycleView = null;
		target.swipeRefreshLayout = null;
		target.ivSelectAll = null;
		target.layoutSelectAll = null;
		target.layoutSelect = null;
		target.cbAllSelect = null;
		target.tvDeal = null;
		target.layoutSelectWy = null;
	}
}
