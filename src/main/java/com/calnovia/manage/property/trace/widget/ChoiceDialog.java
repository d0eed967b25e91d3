/*
 * A Builder collects a title, the items, a preselected index, a choice listener and an optional
 * negative button. create() turns these into an AlertDialog whose content is a single-choice
 * ListView. A tap on a row reports its position to the listener and closes the dialog, so there is
 * no confirm button.
 */
package com.calnovia.manage.property.trace.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Single-choice list dialog of TraceChoiceSpinner: a choice is handed on and closes the dialog. */
public final class ChoiceDialog extends AlertDialog {
    /**
     * The constructor is private, so dialogs are made only through Builder.create().
     */
    private ChoiceDialog(Context context) { super(context); }

    public static final class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private int checked;
        private DialogInterface.OnClickListener listener, negativeListener;
        private String negative;

        public Builder(Context context) { this.context = context; }

        public Builder setTitle(CharSequence value) { title = value; return this; }

        /**
         * Must be called before create(), which passes items straight to the adapter and calls
         * listener without a null check.
         */
        public Builder setSingleChoiceItems(CharSequence[] values, int checkedItem, DialogInterface.OnClickListener onChoice) {
            items = values; checked = checkedItem; listener = onChoice; return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener onClick) { negative = text; negativeListener = onClick; return this; }

        public ChoiceDialog create() {
            ChoiceDialog dialog = new ChoiceDialog(context);
            if (title != null) dialog.setTitle(title);
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
            // A checkedItem below zero, such as -1 for no current choice, leaves every row
            // unchecked.
            if (checked >= 0) list.setItemChecked(checked, true);
            // The listener gets the dialog and the tapped position before the dialog is dismissed.
            list.setOnItemClickListener((parent, view, position, id) -> { listener.onClick(dialog, position); dialog.dismiss(); });
            dialog.setView(list);
            // The negative button is added only when its text was set, and its listener may be
            // null.
            if (negative != null) dialog.setButton(BUTTON_NEGATIVE, negative, negativeListener);
            return dialog;
        }
    }
}
