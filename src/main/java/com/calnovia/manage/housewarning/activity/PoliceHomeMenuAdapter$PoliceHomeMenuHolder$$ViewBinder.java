/*
 * Wires the fourteen views of the police home menu row into the matching PoliceHomeMenuHolder
 * fields. ButterKnife.bind, called from the holder's constructor, finds this class by the holder's
 * name and runs bind once on the inflated row. unbind later clears the same fields, so the holder
 * no longer references the row's views.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.view.MyGridView;

public class PoliceHomeMenuAdapter$PoliceHomeMenuHolder$$ViewBinder<T extends PoliceHomeMenuAdapter.PoliceHomeMenuHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids stops binding with
     * an exception whose message carries the quoted field description. castView then converts the
     * found View to the field's declared type, so an id placed on a view of another class also
     * fails here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_num_one, "field 'tvNumOne'");
        target.tvNumOne = finder.castView(view, R.id.tv_num_one, "field 'tvNumOne'");
        view = finder.findRequiredView(source, R.id.tv_title_one, "field 'tvTitleOne'");
        target.tvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'tvTitleOne'");
        view = finder.findRequiredView(source, R.id.tv_num_two, "field 'tvNumTwo'");
        target.tvNumTwo = finder.castView(view, R.id.tv_num_two, "field 'tvNumTwo'");
        view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tvTitleTwo'");
        target.tvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'tvTitleTwo'");
        view = finder.findRequiredView(source, R.id.tv_num_three, "field 'tvNumThree'");
        target.tvNumThree = finder.castView(view, R.id.tv_num_three, "field 'tvNumThree'");
        view = finder.findRequiredView(source, R.id.tv_title_three, "field 'tvTitleThree'");
        target.tvTitleThree = finder.castView(view, R.id.tv_title_three, "field 'tvTitleThree'");
        view = finder.findRequiredView(source, R.id.tv_num_four, "field 'tvNumFour'");
        target.tvNumFour = finder.castView(view, R.id.tv_num_four, "field 'tvNumFour'");
        view = finder.findRequiredView(source, R.id.tv_title_four, "field 'tvTitleFour'");
        target.tvTitleFour = finder.castView(view, R.id.tv_title_four, "field 'tvTitleFour'");
        // layoutNumFour, hwLayout, gridView and the click targets are the views bindMenu hides,
        // shows, fills or attaches listeners to. Their ids must stay in item_police_menu_home, or
        // binding the holder fails.
        view = finder.findRequiredView(source, R.id.layout_num_four, "field 'layoutNumFour'");
        target.layoutNumFour = finder.castView(view, R.id.layout_num_four, "field 'layoutNumFour'");
        view = finder.findRequiredView(source, R.id.to_house_warning, "field 'toHouseWarning'");
        target.toHouseWarning = finder.castView(view, R.id.to_house_warning, "field 'toHouseWarning'");
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.to_news_layout, "field 'toNewsLayout'");
        target.toNewsLayout = finder.castView(view, R.id.to_news_layout, "field 'toNewsLayout'");
        view = finder.findRequiredView(source, R.id.hw_layout, "field 'hwLayout'");
        target.hwLayout = finder.castView(view, R.id.hw_layout, "field 'hwLayout'");
    }

    /**
     * Nulls exactly the fields set in bind. A field added to bind needs a matching line here, or
     * the holder keeps holding that view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvNumOne = null;
        target.tvTitleOne = null;
        target.tvNumTwo = null;
        target.tvTitleTwo = null;
        target.tvNumThree = null;
        target.tvTitleThree = null;
        target.tvNumFour = null;
        target.tvTitleFour = null;
        target.layoutNumFour = null;
        target.toHouseWarning = null;
        target.gridView = null;
        target.ivMore = null;
        target.toNewsLayout = null;
        target.hwLayout = null;
    }
}
