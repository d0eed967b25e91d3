/*
 * Binds the twelve views of an IDNFWarnWhiteAdapter row into the fields of its IDNFWarnHolder, and
 * releases them again. The set is the one used for the other warning row plus
 * tv_handler_type_name. Because that adapter also inflates item_idnfwarn, that layout must contain
 * a view with this extra id, or bind fails for every row.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class IDNFWarnWhiteAdapter$IDNFWarnHolder$$ViewBinder<T extends IDNFWarnWhiteAdapter.IDNFWarnHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks a view up by numeric id, failing if it is absent under the source. It then
    // casts the view to the field's declared type, failing on a mismatch. The quoted text names
    // the field in either error.
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131230902, "field 'cbHwMsg'");
    target.cbHwMsg = finder.castView(view, 2131230902, "field 'cbHwMsg'");
    view = finder.findRequiredView(source, 2131231187, "field 'ivHwMsgType'");
    target.ivHwMsgType = finder.castView(view, 2131231187, "field 'ivHwMsgType'");
    view = finder.findRequiredView(source, 2131232013, "field 'tvHwHouseName'");
    target.tvHwHouseName = finder.castView(view, 2131232013, "field 'tvHwHouseName'");
    view = finder.findRequiredView(source, 2131231252, "field 'lay_cf_time'");
    target.lay_cf_time = finder.castView(view, 2131231252, "field 'lay_cf_time'");
    view = finder.findRequiredView(source, 2131231893, "field 'tv_cf_time'");
    target.tv_cf_time = finder.castView(view, 2131231893, "field 'tv_cf_time'");
    // This is the only lookup that the other warning row's binder doesn't make. It fills the label
    // that bindData sets next to the operator name.
    view = finder.findRequiredView(source, 2131232002, "field 'tv_handler_type_name'");
    target.tv_handler_type_name = finder.castView(view, 2131232002, "field 'tv_handler_type_name'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131231841, "field 'tvAddToWhitelist'");
    target.tvAddToWhitelist = finder.castView(view, 2131231841, "field 'tvAddToWhitelist'");
    view = finder.findRequiredView(source, 2131231916, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, 2131231916, "field 'tv_confirm'");
    view = finder.findRequiredView(source, 2131232134, "field 'tvReset'");
    target.tvReset = finder.castView(view, 2131232134, "field 'tvReset'");
    view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    // Clears all twelve fields that bind set, so the holder drops its references to the row's
    // views. Any use after this point sees null.
    target.layoutContent = null;
    target.cbHwMsg = null;
    target.ivHwMsgType = null;
    target.tvHwHouseName = null;
    target.lay_cf_time = null;
    target.tv_cf_time = null;
    target.tv_handler_type_name = null;
    target.tvTime = null;
    target.tvAddToWhitelist = null;
    target.tv_confirm = null;
    target.tvReset = null;
    target.tvDelete = null;
  }
}
