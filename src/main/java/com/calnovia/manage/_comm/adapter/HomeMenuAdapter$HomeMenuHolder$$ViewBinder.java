/*
 * Binds the menu holder's news entry layout, menu grid and badge anchor view from the row's view,
 * and sets them back to null on unbind.
 */
package com.calnovia.manage._comm.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HomeMenuAdapter$HomeMenuHolder$$ViewBinder<T extends HomeMenuAdapter.HomeMenuHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toNewsLayout = finder.castView(finder.findRequiredView(source, R.id.rlayout_newsList, "field 'toNewsLayout'"), R.id.rlayout_newsList, "field 'toNewsLayout'");
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.gv_menu_list, "field 'gridView'"), R.id.gv_menu_list, "field 'gridView'");
    // viewMsgNum is declared as a plain View, so findRequiredView alone is enough and no cast is
    // made.
    target.viewMsgNum = finder.findRequiredView(source, R.id.view_msg_num, "field 'viewMsgNum'");
  }

  @Override
  public void unbind(T target) {
    target.toNewsLayout = null;
    target.gridView = null;
    target.viewMsgNum = null;
  }
}
