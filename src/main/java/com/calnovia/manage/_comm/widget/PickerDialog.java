/*
 * Single-choice list dialog built in code and pinned to the bottom of the screen. The items field
 * is the ArrayAdapter's backing list, so every change is a clear or add on it followed by
 * notifyDataSetChanged. The progress bar stays visible from showWithTitle until setItems hides it,
 * and nothing else in the class hides it, so each showWithTitle should be followed by setItems.
 */
package com.calnovia.manage._comm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list to pick one item (a province, city, ...). showWithTitle opens it while the items
 * load; setItems fills it, marks the item whose code is selected, and with withAll puts an
 * item with an empty code ("全部") first. A pick closes the dialog and goes to the listener.
 */
public class PickerDialog extends Dialog {

    public static class Item {
        public final String code;
        public final String name;
        public final Object data;

        public Item(String code, String name, Object data) {
            this.code = code;
            this.name = name;
            this.data = data;
        }

        /**
         * ArrayAdapter takes each row's text from toString, so rows show name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Item item);
    }

    private final TextView titleView;
    private final ListView listView;
    private final ProgressBar progressBar;
    /**
     * Final and only cleared and refilled, because the adapter reads this same list object.
     */
    private final List<Item> items = new ArrayList<>();
    private final ArrayAdapter<Item> adapter;
    private OnItemSelectedListener onItemSelectedListener;

    public PickerDialog(Activity activity) {
        super(activity);
        // Must run before setContentView; Android rejects a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(activity);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(activity);
        listView = new ListView(activity);
        // In single-choice mode setItemChecked in setItems shows one radio mark, and checking a
        // row unchecks the others.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismisses first and then reports items.get(position); position indexes items
            // directly because the list has no header rows.
            dismiss();
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(items.get(position));
        });
        root.addView(titleView);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        ((LinearLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        // The list is fixed at half the screen height in pixels whatever the item count, so the
        // sheet does not resize as items arrive.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2));
        setContentView(root);
        Window window = getWindow();
        // getWindow can return null; gravity BOTTOM with full width makes the dialog sit along the
        // bottom edge.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showWithTitle(String title) {
        titleView.setText(title);
        // Clears items left from an earlier opening, so only the spinner shows while new data
        // loads.
        items.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        show();
    }

    public void setItems(String title, List<Item> list, String selectedCode, boolean withAll) {
        titleView.setText(title);
        progressBar.setVisibility(View.GONE);
        items.clear();
        // The extra 全部 row has code "" and null data, so it is the row checked when selectedCode
        // is null or empty.
        if (withAll) items.add(new Item("", "全部", null));
        items.addAll(list);
        adapter.notifyDataSetChanged();
        // Check state is kept by row position, and the refill may shift rows, so old checks are
        // cleared before matching.
        listView.clearChoices();
        for (int i = 0; i < items.size(); i++) {
            String code = items.get(i).code;
            // A null selectedCode is compared as "", and items with a null code never match; e.g.
            // withAll true and selectedCode null checks row 0, the 全部 row. If several rows match,
            // single-choice mode leaves only the last one checked.
            if (code != null && code.equals(selectedCode == null ? "" : selectedCode)) {
                listView.setItemChecked(i, true);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
