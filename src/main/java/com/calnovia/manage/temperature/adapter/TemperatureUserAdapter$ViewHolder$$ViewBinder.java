/*
 * Binds the name and phone views of a TemperatureUserAdapter.ViewHolder by id during bind, and
 * clears both fields during unbind. A missing id fails in findRequiredView, and the message names
 * the field.
 */
package com.calnovia.manage.temperature.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class TemperatureUserAdapter$ViewHolder$$ViewBinder<T extends TemperatureUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = finder.castView(view, R.id.userName, "field 'userName'");
        view = finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'");
        target.userPhone = finder.castView(view, R.id.userPhone, "field 'userPhone'");
    }

    /**
     * Nulling both fields releases the holder's hold on the row's text views.
     */
    @Override public void unbind(T target) {
      target.userName = null;
      target.userPhone = null;
    }
}
