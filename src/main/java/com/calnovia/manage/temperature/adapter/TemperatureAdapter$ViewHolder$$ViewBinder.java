/*
 * Connects the five views of a temperature row to a TemperatureAdapter.ViewHolder. bind looks up
 * each id under source with findRequiredView, casts the view to its field's type, and stores it.
 * unbind nulls the same fields. The holder's constructor reads temperatureValue right after
 * binding, so that field must already be set when bind returns, and the required lookup makes sure
 * of this.
 */
package com.calnovia.manage.temperature.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class TemperatureAdapter$ViewHolder$$ViewBinder<T extends TemperatureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // layoutContent and tvDelete are the two views the adapter later gives a click listener.
        view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
        target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
        view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.temperatureAddTime, "field 'temperatureAddTime'");
        target.temperatureAddTime = finder.castView(view, R.id.temperatureAddTime, "field 'temperatureAddTime'");
        // The holder captures this view's text colours straight after bind, so a row layout
        // without this id fails before that read happens.
        view = finder.findRequiredView(source, R.id.temperatureValue, "field 'temperatureValue'");
        target.temperatureValue = finder.castView(view, R.id.temperatureValue, "field 'temperatureValue'");
        view = finder.findRequiredView(source, R.id.temperatureUserName, "field 'temperatureUserName'");
        target.temperatureUserName = finder.castView(view, R.id.temperatureUserName, "field 'temperatureUserName'");
    }

    /**
     * After unbinding, these fields are null until bind runs again.
     */
    @Override public void unbind(T target) {
      target.layoutContent = null;
      target.tvDelete = null;
      target.temperatureAddTime = null;
      target.temperatureValue = null;
      target.temperatureUserName = null;
    }
}
