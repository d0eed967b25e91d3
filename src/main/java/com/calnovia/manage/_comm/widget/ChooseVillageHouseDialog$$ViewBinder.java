/*
 * Copies the fifteen views of the village and room dialog's layout into its bound fields, and
 * clears them again. bind looks up each id with findRequiredView, which fails and names the field
 * in the quoted text if the view is missing. castView converts each view to the field's declared
 * type, including the project's Indicator and MyRecycleView types. unbind returns every field to
 * null, so the dialog stops holding the views once it is unbound.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.view.Indicator;
import com.calnovia.manage.comm.view.MyRecycleView;

public class ChooseVillageHouseDialog$$ViewBinder<T extends ChooseVillageHouseDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookups are independent of one another; each reads only the source and one id.
        view = (View) finder.findRequiredView(source, R.id.editSearch, "field 'editSearch'");
        target.editSearch = finder.castView(view, R.id.editSearch, "field 'editSearch'");
        view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = (View) finder.findRequiredView(source, R.id.tv_has_choose, "field 'tvHasChoose'");
        target.tvHasChoose = finder.castView(view, R.id.tv_has_choose, "field 'tvHasChoose'");
        view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        // layoutRoot and progressBar are declared as plain View, so the found view is assigned
        // without a cast.
        view = (View) finder.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
        target.layoutRoot = view;
        view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = view;
        // The five list fields are cast to RecyclerView or MyRecycleView, so a layout element of
        // another type makes castView fail at this point.
        view = (View) finder.findRequiredView(source, R.id.listCity, "field 'listCity'");
        target.listCity = finder.castView(view, R.id.listCity, "field 'listCity'");
        view = (View) finder.findRequiredView(source, R.id.listArea, "field 'listArea'");
        target.listArea = finder.castView(view, R.id.listArea, "field 'listArea'");
        view = (View) finder.findRequiredView(source, R.id.listVillage, "field 'listVillage'");
        target.listVillage = finder.castView(view, R.id.listVillage, "field 'listVillage'");
        view = (View) finder.findRequiredView(source, R.id.listUnit, "field 'listUnit'");
        target.listUnit = finder.castView(view, R.id.listUnit, "field 'listUnit'");
        view = (View) finder.findRequiredView(source, R.id.listRoom, "field 'listRoom'");
        target.listRoom = finder.castView(view, R.id.listRoom, "field 'listRoom'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fifteen fields that bind set. A field added to bind needs a matching
        // line here, or it keeps its view after unbinding.
        target.editSearch = null;
        target.indicator = null;
        target.tvLocation = null;
        target.tvHasChoose = null;
        target.tvTips = null;
        target.ivBack = null;
        target.ivDelete = null;
        target.ivClose = null;
        target.layoutRoot = null;
        target.progressBar = null;
        target.listCity = null;
        target.listArea = null;
        target.listVillage = null;
        target.listUnit = null;
        target.listRoom = null;
    }
}
