/*
 * Connects SelectCardActivity to its inflated layout. bind looks up each required view by resource
 * id and casts it into the matching target field. It also attaches debounced click listeners, and
 * all of them forward to the one onViewClicked method. unbind clears the same six fields, so it
 * only makes sense after bind, and afterwards the target holds no views.
 */
package com.calnovia.manage.card.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class SelectCardActivity$$ViewBinder<T extends SelectCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.recycleView = finder.castView(finder.<View>findRequiredView(source, R.id.all_select_recycleView, "field 'recycleView'"), R.id.all_select_recycleView, "field 'recycleView'");
    target.swipeRefreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refresh_allchoose, "field 'swipeRefreshLayout'"), R.id.refresh_allchoose, "field 'swipeRefreshLayout'");
    target.editSearch = finder.castView(finder.<View>findRequiredView(source, R.id.et_loupan_search, "field 'editSearch'"), R.id.et_loupan_search, "field 'editSearch'");
    // One lookup serves both the cbAllSelect field and its click listener, so the description
    // string names both for the failure message.
    view = finder.<View>findRequiredView(source, R.id.iv_ischeck, "field 'cbAllSelect' and method 'onViewClicked'");
    target.cbAllSelect = finder.castView(view, R.id.iv_ischeck, "field 'cbAllSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutAllChoose = finder.castView(finder.<View>findRequiredView(source, R.id.layout_all_choose, "field 'layoutAllChoose'"), R.id.layout_all_choose, "field 'layoutAllChoose'");
    target.tvAll = finder.castView(finder.<View>findRequiredView(source, R.id.tv_loupan_state, "field 'tvAll'"), R.id.tv_loupan_state, "field 'tvAll'");
    // The return, confirm and unselect views get only a listener and no field, so unbind has
    // nothing of theirs to clear.
    view = finder.<View>findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.confirm_contact, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.contact_tv_unselect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; unbinding drops only the field references.
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.editSearch = null;
    target.cbAllSelect = null;
    target.layoutAllChoose = null;
    target.tvAll = null;
  }
}
