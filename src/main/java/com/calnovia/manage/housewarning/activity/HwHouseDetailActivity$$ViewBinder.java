/*
 * Attaches the activity's layout views to its fields and detaches them again. bind looks up each
 * required view by resource id in the source, casts it to the field's declared type and stores it
 * on the target; unbind sets the same fields back to null. The two methods must name the same
 * fields, so a new bound view needs a line in each. The fields are written directly, which is why
 * the activity keeps them package-private and this class sits in the same package.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Typed as T extends HwHouseDetailActivity so the one binder fills the fields declared on that
 * activity for it or any subclass.
 */
public class HwHouseDetailActivity$$ViewBinder<T extends HwHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind is called on the activity; source is the object searched for views,
   * here the activity itself, and finder decides how that search is done. Each pair of lines finds
   * the view first, then casts it, so a missing id fails at the find step and a view of the wrong
   * class fails at the cast step, both at bind time rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field and goes into the exception ButterKnife raises when the id
    // is absent from the inflated layout, so it should match the field name.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // RecyclerView fields get only the view here; their layout managers and adapters are set later
    // by the activity when detail data arrives.
    view = finder.findRequiredView(source, R.id.house_member_recycler_view, "field 'houseMemberRecyclerView'");
    target.houseMemberRecyclerView = finder.castView(view, R.id.house_member_recycler_view, "field 'houseMemberRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_add_house_event, "field 'btnAddHouseEvent'");
    target.btnAddHouseEvent = finder.castView(view, R.id.btn_add_house_event, "field 'btnAddHouseEvent'");
    view = finder.findRequiredView(source, R.id.house_event_recycler_view, "field 'houseEventRecyclerView'");
    target.houseEventRecyclerView = finder.castView(view, R.id.house_event_recycler_view, "field 'houseEventRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_remove_from_whitelist, "field 'btnRemoveFromWhitelist'");
    target.btnRemoveFromWhitelist = finder.castView(view, R.id.btn_remove_from_whitelist, "field 'btnRemoveFromWhitelist'");
    view = finder.findRequiredView(source, R.id.btn_freeze, "field 'btnFreeze'");
    target.btnFreeze = finder.castView(view, R.id.btn_freeze, "field 'btnFreeze'");
    // The three expand rows are RelativeLayouts used as click targets; the activity attaches their
    // listeners, not this binder.
    view = finder.findRequiredView(source, R.id.expand_house_member, "field 'expandHouseMember'");
    target.expandHouseMember = finder.castView(view, R.id.expand_house_member, "field 'expandHouseMember'");
    view = finder.findRequiredView(source, R.id.expand_house_event, "field 'expandHouseEvent'");
    target.expandHouseEvent = finder.castView(view, R.id.expand_house_event, "field 'expandHouseEvent'");
    view = finder.findRequiredView(source, R.id.expand_normal_record, "field 'expandNormalRecord'");
    target.expandNormalRecord = finder.castView(view, R.id.expand_normal_record, "field 'expandNormalRecord'");
    view = finder.findRequiredView(source, R.id.iv_expand_member, "field 'ivExpandMember'");
    target.ivExpandMember = finder.castView(view, R.id.iv_expand_member, "field 'ivExpandMember'");
    view = finder.findRequiredView(source, R.id.iv_expand_event, "field 'ivExpandEvent'");
    target.ivExpandEvent = finder.castView(view, R.id.iv_expand_event, "field 'ivExpandEvent'");
    view = finder.findRequiredView(source, R.id.iv_expand_record, "field 'ivExpandRecord'");
    target.ivExpandRecord = finder.castView(view, R.id.iv_expand_record, "field 'ivExpandRecord'");
    view = finder.findRequiredView(source, R.id.tv_member_title, "field 'tvMemberTitle'");
    target.tvMemberTitle = finder.castView(view, R.id.tv_member_title, "field 'tvMemberTitle'");
    view = finder.findRequiredView(source, R.id.tv_event_title, "field 'tvEventTitle'");
    target.tvEventTitle = finder.castView(view, R.id.tv_event_title, "field 'tvEventTitle'");
    view = finder.findRequiredView(source, R.id.tv_member_num, "field 'tvMemberNum'");
    target.tvMemberNum = finder.castView(view, R.id.tv_member_num, "field 'tvMemberNum'");
    view = finder.findRequiredView(source, R.id.tv_event_num, "field 'tvEventNum'");
    target.tvEventNum = finder.castView(view, R.id.tv_event_num, "field 'tvEventNum'");
    // The three ...Tag fields are TextViews in the activity even though their names start with iv,
    // so the cast targets TextView.
    view = finder.findRequiredView(source, R.id.iv_tag_kmpf, "field 'ivTagKmpf'");
    target.ivTagKmpf = finder.castView(view, R.id.iv_tag_kmpf, "field 'ivTagKmpf'");
    view = finder.findRequiredView(source, R.id.iv_tag_ycdl, "field 'ivTagYcdl'");
    target.ivTagYcdl = finder.castView(view, R.id.iv_tag_ycdl, "field 'ivTagYcdl'");
    view = finder.findRequiredView(source, R.id.iv_tag_zfyc, "field 'ivTagZfyc'");
    target.ivTagZfyc = finder.castView(view, R.id.iv_tag_zfyc, "field 'ivTagZfyc'");
    // No cast is needed because the field is declared as a plain View, so any view class at this
    // id is accepted.
    view = finder.findRequiredView(source, R.id.view_edit_tag, "field 'viewEditTag'");
    target.viewEditTag = view;
    view = finder.findRequiredView(source, R.id.btn_issue_task, "field 'btnIssueTask'");
    target.btnIssueTask = finder.castView(view, R.id.btn_issue_task, "field 'btnIssueTask'");
    view = finder.findRequiredView(source, R.id.iv_edit_tag, "field 'ivEditTag'");
    target.ivEditTag = finder.castView(view, R.id.iv_edit_tag, "field 'ivEditTag'");
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'tvHouseType'");
    target.tvHouseType = finder.castView(view, R.id.tv_house_type, "field 'tvHouseType'");
    // layoutHouseTag is cast to the third-party TagFlowLayout, so the layout must declare that
    // class at this id.
    view = finder.findRequiredView(source, R.id.layout_house_tag, "field 'layoutHouseTag'");
    target.layoutHouseTag = finder.castView(view, R.id.layout_house_tag, "field 'layoutHouseTag'");
    view = finder.findRequiredView(source, R.id.tv_follow_people, "field 'tvFollowPeople'");
    target.tvFollowPeople = finder.castView(view, R.id.tv_follow_people, "field 'tvFollowPeople'");
    view = finder.findRequiredView(source, R.id.tv_empty_nester, "field 'tvEmptyNester'");
    target.tvEmptyNester = finder.castView(view, R.id.tv_empty_nester, "field 'tvEmptyNester'");
    view = finder.findRequiredView(source, R.id.tv_child, "field 'tvChild'");
    target.tvChild = finder.castView(view, R.id.tv_child, "field 'tvChild'");
    view = finder.findRequiredView(source, R.id.tv_unnamed, "field 'tvUnnamed'");
    target.tvUnnamed = finder.castView(view, R.id.tv_unnamed, "field 'tvUnnamed'");
    view = finder.findRequiredView(source, R.id.tv_non_local, "field 'tvNonLocal'");
    target.tvNonLocal = finder.castView(view, R.id.tv_non_local, "field 'tvNonLocal'");
    view = finder.findRequiredView(source, R.id.layout_house_tag_title, "field 'layoutHouseTagTitle'");
    target.layoutHouseTagTitle = finder.castView(view, R.id.layout_house_tag_title, "field 'layoutHouseTagTitle'");
    view = finder.findRequiredView(source, R.id.layout_attention_title, "field 'layoutAttentionTitle'");
    target.layoutAttentionTitle = finder.castView(view, R.id.layout_attention_title, "field 'layoutAttentionTitle'");
    view = finder.findRequiredView(source, R.id.layout_attention_type, "field 'layoutAttentionType'");
    target.layoutAttentionType = finder.castView(view, R.id.layout_attention_type, "field 'layoutAttentionType'");
  }

  /**
   * Clears every field set in bind so the activity stops holding view references once unbound;
   * after this call any use of these fields reads null.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.houseMemberRecyclerView = null;
    target.btnAddHouseEvent = null;
    target.houseEventRecyclerView = null;
    target.btnRemoveFromWhitelist = null;
    target.btnFreeze = null;
    target.expandHouseMember = null;
    target.expandHouseEvent = null;
    target.expandNormalRecord = null;
    target.ivExpandMember = null;
    target.ivExpandEvent = null;
    target.ivExpandRecord = null;
    target.tvMemberTitle = null;
    target.tvEventTitle = null;
    target.tvMemberNum = null;
    target.tvEventNum = null;
    target.ivTagKmpf = null;
    target.ivTagYcdl = null;
    target.ivTagZfyc = null;
    target.viewEditTag = null;
    target.btnIssueTask = null;
    target.ivEditTag = null;
    target.tvHouseType = null;
    target.layoutHouseTag = null;
    target.tvFollowPeople = null;
    target.tvEmptyNester = null;
    target.tvChild = null;
    target.tvUnnamed = null;
    target.tvNonLocal = null;
    target.layoutHouseTagTitle = null;
    target.layoutAttentionTitle = null;
    target.layoutAttentionType = null;
  }
}
