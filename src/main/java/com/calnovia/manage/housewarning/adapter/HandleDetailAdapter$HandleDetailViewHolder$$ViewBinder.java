/*
 * Binds the twelve view fields of HandleDetailAdapter's row holder to views found by resource id
 * in an inflated row, and clears them again. bind has to run before any holder code reads these
 * fields. unbind sets each of the same fields to null, so the holder no longer refers to the row's
 * views.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HandleDetailAdapter$HandleDetailViewHolder$$ViewBinder<T extends HandleDetailAdapter.HandleDetailViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each step looks a view up by id in the source, then casts it to the field's type. The quoted
     * text names the field in the error ButterKnife reports when the id is missing or the view has
     * another type. Layout ids are not unique across layouts, so the row layout passed as source
     * must contain all twelve ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = (LinearLayout) finder.castView(view, R.id.layout_content, "field 'layoutContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_handler_type, "field 'tvHandlerType'");
        target.tvHandlerType = (TextView) finder.castView(view, R.id.tv_handler_type, "field 'tvHandlerType'");
        view = (View) finder.findRequiredView(source, R.id.tv_handle_result_status, "field 'tvHandleResultStatus'");
        target.tvHandleResultStatus = (TextView) finder.castView(view, R.id.tv_handle_result_status, "field 'tvHandleResultStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
        target.tvReason = (TextView) finder.castView(view, R.id.tv_reason, "field 'tvReason'");
        view = (View) finder.findRequiredView(source, R.id.tv_handle_result_title, "field 'tvHandleResultTitle'");
        target.tvHandleResultTitle = (TextView) finder.castView(view, R.id.tv_handle_result_title, "field 'tvHandleResultTitle'");
        view = (View) finder.findRequiredView(source, R.id.layout_id_img, "field 'layoutIdImg'");
        target.layoutIdImg = (LinearLayout) finder.castView(view, R.id.layout_id_img, "field 'layoutIdImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_handler_title, "field 'tvHandlerTitle'");
        target.tvHandlerTitle = (TextView) finder.castView(view, R.id.tv_handler_title, "field 'tvHandlerTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_handler_name, "field 'tvHandlerName'");
        target.tvHandlerName = (TextView) finder.castView(view, R.id.tv_handler_name, "field 'tvHandlerName'");
        view = (View) finder.findRequiredView(source, R.id.tv_handler_time, "field 'tvHandlerTime'");
        target.tvHandlerTime = (TextView) finder.castView(view, R.id.tv_handler_time, "field 'tvHandlerTime'");
        view = (View) finder.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'");
        target.layoutEdit = (LinearLayout) finder.castView(view, R.id.layout_edit, "field 'layoutEdit'");
        view = (View) finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
        target.btnEdit = (Button) finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
        view = (View) finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.btnDelete = (Button) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    }

    /**
     * Clears exactly the fields that bind set, in the same set. A field added to bind must also be
     * added here, or the holder keeps a reference to the old view.
     */
    @Override
    public void unbind(T target) {
        target.layoutContent = null;
        target.tvHandlerType = null;
        target.tvHandleResultStatus = null;
        target.tvReason = null;
        target.tvHandleResultTitle = null;
        target.layoutIdImg = null;
        target.tvHandlerTitle = null;
        target.tvHandlerName = null;
        target.tvHandlerTime = null;
        target.layoutEdit = null;
        target.btnEdit = null;
        target.btnDelete = null;
    }
}
