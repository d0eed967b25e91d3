/*
 * Binds the trace screen's layout: it finds fifteen child views by id under a LinearLayout root
 * and holds them in public final fields. inflate creates the view tree and passes it to bind. bind
 * returns a binding only when every lookup succeeds; otherwise it throws NullPointerException with
 * the first id it could not find.
 */
package com.calnovia.ehome.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnovia.ehome.manage.R;

/**
 * View binding for res/layout/trace_activity.xml (written by hand as the view binding generator would).
 */
public final class TraceActivityBinding {

    /**
     * The layout's root; it is private and reached only through getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout actionBar;

    public final Button actionButton;

    public final LinearLayout actionRow;

    public final ImageView backButton;

    public final LinearLayout contentLayout;

    public final Button filterButton;

    public final LinearLayout filters;

    public final LinearLayout footer;

    public final Button menuButton;

    public final Button moreButton;

    public final View placeholder;

    public final ScrollView scroll;

    public final LinearLayout saveActions;

    public final TextView secondaryAction;

    public final TextView titleText;

    /**
     * The parameters put saveActions before scroll, unlike the field order. bind passes them in
     * that same order. Their types differ, so swapping the two arguments would not compile.
     */
    private TraceActivityBinding(LinearLayout rootView, LinearLayout actionBar, Button actionButton, LinearLayout actionRow, ImageView backButton, LinearLayout contentLayout, Button filterButton, LinearLayout filters, LinearLayout footer, Button menuButton, Button moreButton, View placeholder, LinearLayout saveActions, ScrollView scroll, TextView secondaryAction, TextView titleText) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.actionButton = actionButton;
        this.actionRow = actionRow;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.filterButton = filterButton;
        this.filters = filters;
        this.footer = footer;
        this.menuButton = menuButton;
        this.moreButton = moreButton;
        this.placeholder = placeholder;
        this.scroll = scroll;
        this.saveActions = saveActions;
        this.secondaryAction = secondaryAction;
        this.titleText = titleText;
    }

    /**
     * The root view that bind was given.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML size attributes do not become layout parameters, and the view
     * is not attached anywhere.
     */
    public static TraceActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only to make the root's layout parameters. addView attaches it
     * here, so attachToParent true with a null parent fails.
     */
    public static TraceActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trace_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TraceActivityBinding bind(View rootView) {
        String missingId;
        // A failed lookup stores its id and leaves the labelled block, which skips the return and
        // reaches the throw with missingId assigned.
        missing: {
            // Views are looked up in the order written; if several are missing, only the first in
            // this sequence is reported.
            LinearLayout actionBar = rootView.findViewById(R.id.action_bar);
            if (actionBar == null) {
                missingId = "action_bar";
                break missing;
            }
            // Each lookup is cast to its field type on assignment, so an id bound to a view of
            // another class throws ClassCastException rather than the missing-view error.
            Button actionButton = rootView.findViewById(R.id.action_button);
            if (actionButton == null) {
                missingId = "action_button";
                break missing;
            }
            LinearLayout actionRow = rootView.findViewById(R.id.action_row);
            if (actionRow == null) {
                missingId = "action_row";
                break missing;
            }
            ImageView backButton = rootView.findViewById(R.id.back_button);
            if (backButton == null) {
                missingId = "back_button";
                break missing;
            }
            LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
            if (contentLayout == null) {
                missingId = "content_layout";
                break missing;
            }
            Button filterButton = rootView.findViewById(R.id.filter_button);
            if (filterButton == null) {
                missingId = "filter_button";
                break missing;
            }
            LinearLayout filters = rootView.findViewById(R.id.filters);
            if (filters == null) {
                missingId = "filters";
                break missing;
            }
            LinearLayout footer = rootView.findViewById(R.id.footer);
            if (footer == null) {
                missingId = "footer";
                break missing;
            }
            Button menuButton = rootView.findViewById(R.id.menu_button);
            if (menuButton == null) {
                missingId = "menu_button";
                break missing;
            }
            Button moreButton = rootView.findViewById(R.id.more_button);
            if (moreButton == null) {
                missingId = "more_button";
                break missing;
            }
            View placeholder = rootView.findViewById(R.id.placeholder);
            if (placeholder == null) {
                missingId = "placeholder";
                break missing;
            }
            // scroll is checked before save_actions, which affects only which id a failure names.
            ScrollView scroll = rootView.findViewById(R.id.scroll);
            if (scroll == null) {
                missingId = "scroll";
                break missing;
            }
            LinearLayout saveActions = rootView.findViewById(R.id.save_actions);
            if (saveActions == null) {
                missingId = "save_actions";
                break missing;
            }
            TextView secondaryAction = rootView.findViewById(R.id.secondary_action);
            if (secondaryAction == null) {
                missingId = "secondary_action";
                break missing;
            }
            TextView titleText = rootView.findViewById(R.id.title_text);
            if (titleText == null) {
                missingId = "title_text";
                break missing;
            }
            // The root must be a LinearLayout, or this cast throws.
            return new TraceActivityBinding((LinearLayout) rootView, actionBar, actionButton, actionRow, backButton, contentLayout, filterButton, filters, footer, menuButton, moreButton, placeholder, saveActions, scroll, secondaryAction, titleText);
        }
        // Example: if the layout has every id up to and including more_button but lacks
        // placeholder, the message ends in placeholder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
