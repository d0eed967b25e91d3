/*
 * Binds the village filter screen's layout: it looks up twelve child views by id under a
 * LinearLayout root and keeps them in public final fields. inflate builds the view tree and hands
 * it to bind. bind either returns a binding with every view present or throws, naming the first id
 * it could not find.
 */
package com.calnovia.ehome.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calnovia.manage.comm.view.MyListView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

import com.calnovia.ehome.manage.R;

/**
 * View binding for res/layout/activity_switch_village_filter.xml (written by hand as the view binding generator would).
 */
public final class ActivitySwitchVillageFilterBinding {

    /**
     * The layout's root; it stays private and is exposed only through getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout areaLayout;

    public final TextView areaText;

    public final LinearLayout cityLayout;

    public final TextView cityText;

    public final View emptyView;

    public final MyListView listView;

    public final LinearLayout provinceLayout;

    public final TextView provinceText;

    public final MySwipeRefreshLayout refreshLayout;

    public final EditText searchEdit;

    public final LinearLayout streetLayout;

    public final TextView streetText;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field of a binding is
     * ever null.
     */
    private ActivitySwitchVillageFilterBinding(LinearLayout rootView, LinearLayout areaLayout, TextView areaText, LinearLayout cityLayout, TextView cityText, View emptyView, MyListView listView, LinearLayout provinceLayout, TextView provinceText, MySwipeRefreshLayout refreshLayout, EditText searchEdit, LinearLayout streetLayout, TextView streetText) {
        this.rootView = rootView;
        this.areaLayout = areaLayout;
        this.areaText = areaText;
        this.cityLayout = cityLayout;
        this.cityText = cityText;
        this.emptyView = emptyView;
        this.listView = listView;
        this.provinceLayout = provinceLayout;
        this.provinceText = provinceText;
        this.refreshLayout = refreshLayout;
        this.searchEdit = searchEdit;
        this.streetLayout = streetLayout;
        this.streetText = streetText;
    }

    /**
     * Root view of the bound layout, the same object bind received.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no parent turns the root's XML size attributes into layout
     * parameters, and nothing is attached.
     */
    public static ActivitySwitchVillageFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only to build the root's layout parameters; attaching is
     * done here with addView, so parent must be non-null when attachToParent is true.
     */
    public static ActivitySwitchVillageFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_switch_village_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySwitchVillageFilterBinding bind(View rootView) {
        String missingId;
        // Labelled block: each failed lookup records its id and breaks out past the return to the
        // throw below, so missingId is always set when the throw is reached.
        missing: {
            // Lookups run in alphabetical id order; when several views are missing, only the first
            // in this order is named.
            LinearLayout areaLayout = rootView.findViewById(R.id.area_layout);
            if (areaLayout == null) {
                missingId = "area_layout";
                break missing;
            }
            TextView areaText = rootView.findViewById(R.id.area_text);
            if (areaText == null) {
                missingId = "area_text";
                break missing;
            }
            LinearLayout cityLayout = rootView.findViewById(R.id.city_layout);
            if (cityLayout == null) {
                missingId = "city_layout";
                break missing;
            }
            TextView cityText = rootView.findViewById(R.id.city_text);
            if (cityText == null) {
                missingId = "city_text";
                break missing;
            }
            View emptyView = rootView.findViewById(R.id.empty_view);
            if (emptyView == null) {
                missingId = "empty_view";
                break missing;
            }
            // The generic lookup result is cast to the app's own view classes on assignment, so
            // the XML must declare these exact types or subclasses of them, or this throws
            // ClassCastException.
            MyListView listView = rootView.findViewById(R.id.list_view);
            if (listView == null) {
                missingId = "list_view";
                break missing;
            }
            LinearLayout provinceLayout = rootView.findViewById(R.id.province_layout);
            if (provinceLayout == null) {
                missingId = "province_layout";
                break missing;
            }
            TextView provinceText = rootView.findViewById(R.id.province_text);
            if (provinceText == null) {
                missingId = "province_text";
                break missing;
            }
            MySwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                missingId = "refresh_layout";
                break missing;
            }
            EditText searchEdit = rootView.findViewById(R.id.search_edit);
            if (searchEdit == null) {
                missingId = "search_edit";
                break missing;
            }
            LinearLayout streetLayout = rootView.findViewById(R.id.street_layout);
            if (streetLayout == null) {
                missingId = "street_layout";
                break missing;
            }
            TextView streetText = rootView.findViewById(R.id.street_text);
            if (streetText == null) {
                missingId = "street_text";
                break missing;
            }
            // The root is cast to LinearLayout, so a layout whose root is another type fails here
            // with ClassCastException.
            return new ActivitySwitchVillageFilterBinding((LinearLayout) rootView, areaLayout, areaText, cityLayout, cityText, emptyView, listView, provinceLayout, provinceText, refreshLayout, searchEdit, streetLayout, streetText);
        }
        // For example, a layout that lacks refresh_layout but has every earlier id gives a message
        // ending in refresh_layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
