/*
 * Copies the five views of the reason dialog's layout into the dialog's bound fields, and clears
 * them again. bind looks up each id with findRequiredView, which fails and names the field in the
 * quoted text if the view is absent. castView then converts the view to the field's declared type.
 * unbind sets every field back to null, so the dialog no longer holds the views.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class ChooseReasonDialog$$ViewBinder<T extends ChooseReasonDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.bt_left, "field 'btLeft'");
        target.btLeft = finder.castView(view, R.id.bt_left, "field 'btLeft'");
        view = (View) finder.findRequiredView(source, R.id.bt_right, "field 'btRight'");
        target.btRight = finder.castView(view, R.id.bt_right, "field 'btRight'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Must mirror bind field for field: a field added to bind but not here keeps its view
        // reachable after unbinding.
        target.ivClose = null;
        target.tvTitle = null;
        target.btLeft = null;
        target.btRight = null;
        target.listView = null;
    }
}
