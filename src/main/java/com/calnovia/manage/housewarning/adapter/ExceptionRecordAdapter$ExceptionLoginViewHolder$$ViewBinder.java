/*
 * Fills the eight view fields of ExceptionRecordAdapter.ExceptionLoginViewHolder from an
 * item_exception_record row and nulls them again on unbind. ButterKnife.bind in the holder's
 * constructor calls bind here; bind finds each view by its R.id inside source.
 */
package com.calnovia.manage.housewarning.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class ExceptionRecordAdapter$ExceptionLoginViewHolder$$ViewBinder<T extends ExceptionRecordAdapter.ExceptionLoginViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // castView converts each found view to the field's declared type. ivHead needs a
    // RoundImageView in the layout, and layoutContent needs a RelativeLayout.
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.ivUserType = finder.castView(finder.findRequiredView(source, R.id.iv_userType, "field 'ivUserType'"), R.id.iv_userType, "field 'ivUserType'");
    target.ivMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
    target.tvOpenNum = finder.castView(finder.findRequiredView(source, R.id.tv_open_num, "field 'tvOpenNum'"), R.id.tv_open_num, "field 'tvOpenNum'");
    target.tvOpenNumStatus = finder.castView(finder.findRequiredView(source, R.id.tv_open_num_status, "field 'tvOpenNumStatus'"), R.id.tv_open_num_status, "field 'tvOpenNumStatus'");
    target.layoutContent = finder.castView(finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
    // Every lookup is required, so removing any of these ids from the layout makes binding fail
    // with an error naming the quoted field.
    target.tvDelete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all eight fields releases the holder's hold on the row's views.
    target.ivHead = null;
    target.tvName = null;
    target.ivUserType = null;
    target.ivMore = null;
    target.tvOpenNum = null;
    target.tvOpenNumStatus = null;
    target.layoutContent = null;
    target.tvDelete = null;
  }
}
