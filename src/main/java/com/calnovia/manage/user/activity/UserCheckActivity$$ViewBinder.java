/*
 * Binds the 22 view fields of UserCheckActivity from the given source and wires 8 of them (the six
 * layout rows and the agree and disagree buttons) to the target's single onClick. bind looks up
 * each view by id, casts it to the field's type and assigns it. unbind sets the same 22 fields
 * back to null. bind has to run before the activity reads any of these fields.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.ehome.manage.R;

/**
 * T may be UserCheckActivity or any subclass of it, since the binder only touches the fields and
 * onClick it inherits.
 */
public class UserCheckActivity$$ViewBinder<T extends UserCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, and each listener is attached right after its field
   * is assigned, so it always lands on the view just bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.layout_building_num, "field 'layoutBuildingNum' and method 'onClick'");
    // castView casts to the field's declared type (LinearLayout for the rows) and uses the quoted
    // field name when the view has another type.
    target.layoutBuildingNum = finder.castView(view, R.id.layout_building_num, "field 'layoutBuildingNum'");
    // The debouncing listener drops a click that arrives before its posted re-enable has run, so a
    // quick double tap leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onClick, and the activity tells them apart by view id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_house_num, "field 'layoutHouseNum' and method 'onClick'");
    target.layoutHouseNum = finder.castView(view, R.id.layout_house_num, "field 'layoutHouseNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_type, "field 'layoutUserType' and method 'onClick'");
    target.layoutUserType = finder.castView(view, R.id.layout_user_type, "field 'layoutUserType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'onClick'");
    target.layoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'layoutStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onClick'");
    target.layoutEndTime = finder.castView(view, R.id.layout_end_time, "field 'layoutEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_status, "field 'layoutStatus' and method 'onClick'");
    target.layoutStatus = finder.castView(view, R.id.layout_status, "field 'layoutStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the text views and the photo container are only assigned and get no listener.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, R.id.tv_village, "field 'tvVillage'");
    view = finder.findRequiredView(source, R.id.tv_build_num, "field 'tvBuildNum'");
    target.tvBuildNum = finder.castView(view, R.id.tv_build_num, "field 'tvBuildNum'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time_register, "field 'tvTimeRegister'");
    target.tvTimeRegister = finder.castView(view, R.id.tv_time_register, "field 'tvTimeRegister'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    // This container is filled at run time with ID photo thumbnails.
    view = finder.findRequiredView(source, R.id.layout_id_img, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, R.id.layout_id_img, "field 'layoutIdImg'");
    view = finder.findRequiredView(source, R.id.tv_building_choose, "field 'tvBuildingChoose'");
    target.tvBuildingChoose = finder.castView(view, R.id.tv_building_choose, "field 'tvBuildingChoose'");
    view = finder.findRequiredView(source, R.id.tv_house_num, "field 'tvHouseNum'");
    target.tvHouseNum = finder.castView(view, R.id.tv_house_num, "field 'tvHouseNum'");
    view = finder.findRequiredView(source, R.id.tv_type_choose, "field 'tvTypeChoose'");
    target.tvTypeChoose = finder.castView(view, R.id.tv_type_choose, "field 'tvTypeChoose'");
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart'");
    target.tvTimeStart = finder.castView(view, R.id.tv_time_start, "field 'tvTimeStart'");
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd'");
    target.tvTimeEnd = finder.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The agree and disagree buttons are bound as TextView and share onClick with the layout rows.
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree' and method 'onClick'");
    target.btnDisagree = finder.castView(view, R.id.btn_disagree, "field 'btnDisagree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutBuildingNum = null;
    target.layoutHouseNum = null;
    target.layoutUserType = null;
    target.layoutStartTime = null;
    target.layoutEndTime = null;
    target.layoutStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvVillage = null;
    target.tvBuildNum = null;
    target.tvType = null;
    target.tvTimeRegister = null;
    target.tvId = null;
    target.layoutIdImg = null;
    target.tvBuildingChoose = null;
    target.tvHouseNum = null;
    target.tvTypeChoose = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvStatus = null;
    target.btnAgree = null;
    target.btnDisagree = null;
  }
}
