/*
 * Wires the views of one message row into a HwMessageHolder: bind looks up each required view in
 * the source by its numeric id and casts it into the matching holder field, and unbind sets those
 * same fields back to null. The holder's constructor calls ButterKnife.bind, which finds this
 * class by its name, so every field is filled before the adapter's bindData reads it. Both methods
 * cover the same thirty fields, so a field added to one belongs in the other too.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Typed on any subclass of HwMessageHolder, so one binder serves the holder and anything that
 * extends it. The generic target also lets castView return each field's own declared view type
 * without an explicit cast.
 */
public class HwMsgAdapter$HwMessageHolder$$ViewBinder<T extends HwMsgAdapter.HwMessageHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two calls with the same id. findRequiredView fails when the source has no
   * view with that id, and castView turns the found View into the field's declared type. The
   * quoted field text is what both calls put in their error message. A failure stops binding at
   * that point, so the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // layoutContent is the row body that onBindViewHolder makes clickable through the shared
    // listener, and that bindData enables or disables per status for user type "a".
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
    // The checkbox bound here is the one bindData ticks from checkAll and checkedIds, and whose
    // taps add or remove the row's id in checkedIds.
    view = finder.findRequiredView(source, 2131230902, "field 'cbHwMsg'");
    target.cbHwMsg = finder.castView(view, 2131230902, "field 'cbHwMsg'");
    view = finder.findRequiredView(source, 2131231187, "field 'ivHwMsgType'");
    target.ivHwMsgType = finder.castView(view, 2131231187, "field 'ivHwMsgType'");
    view = finder.findRequiredView(source, 2131231188, "field 'ivHwMsgUnread'");
    target.ivHwMsgUnread = finder.castView(view, 2131231188, "field 'ivHwMsgUnread'");
    view = finder.findRequiredView(source, 2131232013, "field 'tvHwHouseName'");
    target.tvHwHouseName = finder.castView(view, 2131232013, "field 'tvHwHouseName'");
    view = finder.findRequiredView(source, 2131231185, "field 'ivHwHouseType'");
    target.ivHwHouseType = finder.castView(view, 2131231185, "field 'ivHwHouseType'");
    view = finder.findRequiredView(source, 2131232002, "field 'tvHandlerTypeName'");
    target.tvHandlerTypeName = finder.castView(view, 2131232002, "field 'tvHandlerTypeName'");
    view = finder.findRequiredView(source, 2131231998, "field 'tvHandlerName'");
    target.tvHandlerName = finder.castView(view, 2131231998, "field 'tvHandlerName'");
    view = finder.findRequiredView(source, 2131231347, "field 'layoutHandler'");
    target.layoutHandler = finder.castView(view, 2131231347, "field 'layoutHandler'");
    view = finder.findRequiredView(source, 2131232185, "field 'tvTimeTypeName'");
    target.tvTimeTypeName = finder.castView(view, 2131232185, "field 'tvTimeTypeName'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131231205, "field 'ivMore'");
    target.ivMore = finder.castView(view, 2131231205, "field 'ivMore'");
    view = finder.findRequiredView(source, 2131231905, "field 'tvCheckTypeNameOne'");
    target.tvCheckTypeNameOne = finder.castView(view, 2131231905, "field 'tvCheckTypeNameOne'");
    view = finder.findRequiredView(source, 2131231902, "field 'tvCheckStatusOne'");
    target.tvCheckStatusOne = finder.castView(view, 2131231902, "field 'tvCheckStatusOne'");
    view = finder.findRequiredView(source, 2131231292, "field 'layoutCheckedOne'");
    target.layoutCheckedOne = finder.castView(view, 2131231292, "field 'layoutCheckedOne'");
    view = finder.findRequiredView(source, 2131231906, "field 'tvCheckTypeNameTwo'");
    target.tvCheckTypeNameTwo = finder.castView(view, 2131231906, "field 'tvCheckTypeNameTwo'");
    view = finder.findRequiredView(source, 2131231903, "field 'tvCheckStatusTwo'");
    target.tvCheckStatusTwo = finder.castView(view, 2131231903, "field 'tvCheckStatusTwo'");
    view = finder.findRequiredView(source, 2131231293, "field 'layoutCheckedTwo'");
    target.layoutCheckedTwo = finder.castView(view, 2131231293, "field 'layoutCheckedTwo'");
    view = finder.findRequiredView(source, 2131231186, "field 'ivHwMsgCheckStatus'");
    target.ivHwMsgCheckStatus = finder.castView(view, 2131231186, "field 'ivHwMsgCheckStatus'");
    // tvAddToWhitelist, together with tvFreeze, tvReset and tvDelete below, makes up the four
    // action views that onBindViewHolder gives the shared listener forwarding to itemListener.
    view = finder.findRequiredView(source, 2131231841, "field 'tvAddToWhitelist'");
    target.tvAddToWhitelist = finder.castView(view, 2131231841, "field 'tvAddToWhitelist'");
    view = finder.findRequiredView(source, 2131231992, "field 'tvFreeze'");
    target.tvFreeze = finder.castView(view, 2131231992, "field 'tvFreeze'");
    view = finder.findRequiredView(source, 2131232134, "field 'tvReset'");
    target.tvReset = finder.castView(view, 2131232134, "field 'tvReset'");
    view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
    view = finder.findRequiredView(source, 2131231930, "field 'tvDeal'");
    target.tvDeal = finder.castView(view, 2131231930, "field 'tvDeal'");
    view = finder.findRequiredView(source, 2131232194, "field 'tvTitleWy'");
    target.tvTitleWy = finder.castView(view, 2131232194, "field 'tvTitleWy'");
    view = finder.findRequiredView(source, 2131231904, "field 'tvCheckStatusWy'");
    target.tvCheckStatusWy = finder.castView(view, 2131231904, "field 'tvCheckStatusWy'");
    view = finder.findRequiredView(source, 2131231447, "field 'layoutWyCheck'");
    target.layoutWyCheck = finder.castView(view, 2131231447, "field 'layoutWyCheck'");
    // bindData turns swiping on this layout on for user type "g" and off for "h" and "a".
    view = finder.findRequiredView(source, 2131231748, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, 2131231748, "field 'swipeMenuLayout'");
    view = finder.findRequiredView(source, 2131231978, "field 'tvExpiredTime'");
    target.tvExpiredTime = finder.castView(view, 2131231978, "field 'tvExpiredTime'");
    view = finder.findRequiredView(source, 2131232014, "field 'tvHwTask'");
    target.tvHwTask = finder.castView(view, 2131232014, "field 'tvHwTask'");
  }

  /**
   * Nulls the same fields so the holder no longer references the row's views. A bindData call on
   * the holder after this fails at its first line, which touches tvExpiredTime.
   */
  @Override
  public void unbind(T target) {
    target.layoutContent = null;
    target.cbHwMsg = null;
    target.ivHwMsgType = null;
    target.ivHwMsgUnread = null;
    target.tvHwHouseName = null;
    target.ivHwHouseType = null;
    target.tvHandlerTypeName = null;
    target.tvHandlerName = null;
    target.layoutHandler = null;
    target.tvTimeTypeName = null;
    target.tvTime = null;
    target.ivMore = null;
    target.tvCheckTypeNameOne = null;
    target.tvCheckStatusOne = null;
    target.layoutCheckedOne = null;
    target.tvCheckTypeNameTwo = null;
    target.tvCheckStatusTwo = null;
    target.layoutCheckedTwo = null;
    target.ivHwMsgCheckStatus = null;
    target.tvAddToWhitelist = null;
    target.tvFreeze = null;
    target.tvReset = null;
    target.tvDelete = null;
    target.tvDeal = null;
    target.tvTitleWy = null;
    target.tvCheckStatusWy = null;
    target.layoutWyCheck = null;
    target.swipeMenuLayout = null;
    target.tvExpiredTime = null;
    target.tvHwTask = null;
  }
}
