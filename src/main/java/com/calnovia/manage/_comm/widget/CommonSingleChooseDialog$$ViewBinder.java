/*
 * Binds four views of CommonSingleChooseDialog's inflated layout to its fields by id, and clears
 * them again on unbind. Each lookup is required, so a layout that lacks one of these ids fails
 * inside bind instead of leaving a field null.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class CommonSingleChooseDialog$$ViewBinder<T extends CommonSingleChooseDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // The close area stays a plain View, so it is not cast and a view of any type with this id
        // is accepted.
        view = finder.findRequiredView(source, R.id.view_close, "field 'viewClose'");
        target.viewClose = view;
    }

    @Override
    public void unbind(T target) {
        target.ivClose = null;
        target.tvTitle = null;
        target.listView = null;
        target.viewClose = null;
    }
}
