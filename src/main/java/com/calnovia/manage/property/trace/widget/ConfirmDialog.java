/*
 * The Builder stores texts, button listeners, list items, a custom view and flags, and create()
 * copies them onto a new AlertDialog. Each setter has a short alias (title, message, content,
 * destructive, positiveButton, negativeButton) that forwards to it, build() is the same as
 * create(), and show() creates and shows in one call. The destructive flag is carried onto the
 * dialog and applied in onStart. When items are given, a tappable text list becomes the content in
 * place of any custom view.
 */
package com.calnovia.manage.property.trace.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The trace screens' alert: title, message, custom content or a list, two buttons; destructive turns the confirm red. */
public final class ConfirmDialog extends AlertDialog {
    /**
     * Copied from the builder in create(). It is read in onStart, because AlertDialog creates its
     * buttons only when the dialog is first shown, so the button cannot be tinted in create().
     */
    private boolean destructive;

    private ConfirmDialog(Activity activity) { super(activity); }

    /**
     * Returns null until the dialog has been shown, because the buttons do not exist before then.
     */
    public Button getActionButton(int which) { return getButton(which); }

    @Override protected void onStart() {
        super.onStart();
        Button positive = getButton(BUTTON_POSITIVE);
        // The positive button is null when no positive text was set, so the tint is skipped in
        // that case.
        if (destructive && positive != null) positive.setTextColor(0xFFD74747);
    }

    public static final class Builder {
        private final Activity activity;
        private String title, message, positive, negative;
        private DialogInterface.OnClickListener positiveListener, negativeListener, itemListener;
        private String[] items;
        private View view;
        /**
         * cancelable defaults to true, so the dialog can be dismissed by back or by a tap outside
         * unless setCancelable(false) is called.
         */
        private boolean cancelable = true, destructive;

        public Builder(Activity activity) { this.activity = activity; }

        public Builder setTitle(String value) { title = value; return this; }
        public Builder title(String value) { return setTitle(value); }
        public Builder setMessage(String value) { message = value; return this; }
        public Builder message(String value) { return setMessage(value); }
        public Builder setView(View value) { view = value; return this; }
        public Builder content(View value) { return setView(value); }
        public Builder setDestructive() { destructive = true; return this; }
        public Builder destructive() { return setDestructive(); }
        public Builder setCancelable(boolean value) { cancelable = value; return this; }
        /**
         * The no-argument form always sets cancelable to true.
         */
        public Builder setCancelable() { return setCancelable(true); }
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) { positive = text; positiveListener = listener; return this; }
        public Builder positiveButton(String text, DialogInterface.OnClickListener listener) { return setPositiveButton(text, listener); }
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) { negative = text; negativeListener = listener; return this; }
        public Builder negativeButton(String text, DialogInterface.OnClickListener listener) { return setNegativeButton(text, listener); }
        /** Tapping an entry hands its index to the listener and closes the dialog. */
        public Builder setItems(String[] values, DialogInterface.OnClickListener listener) { items = values; itemListener = listener; return this; }

        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.destructive = destructive;
            if (title != null) dialog.setTitle(title);
            if (message != null) dialog.setMessage(message);
            View content = view;
            // Items take precedence: a view set with setView or content is dropped when items are
            // also set.
            if (items != null) {
                LinearLayout list = ViewFactory.vertical(activity);
                for (int i = 0; i < items.length; i++) {
                    TextView item = ViewFactory.text(activity, items[i], 15, 0xFF303847);
                    ViewFactory.setPaddingDp(item, 24, 14, 24, 14);
                    // Copies the loop index into a fresh local so that each row's click lambda
                    // keeps its own index.
                    int which = i;
                    // As in the other menus, the dialog is dismissed before the listener gets the
                    // dialog and the tapped index.
                    item.setOnClickListener(v -> { dialog.dismiss(); itemListener.onClick(dialog, which); });
                    list.addView(item);
                }
                content = list;
            }
            if (content != null) dialog.setView(content);
            if (positive != null) dialog.setButton(BUTTON_POSITIVE, positive, positiveListener);
            if (negative != null) dialog.setButton(BUTTON_NEGATIVE, negative, negativeListener);
            // Always applied, so the builder default of true takes effect even when no setter was
            // called.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public ConfirmDialog build() { return create(); }

        public ConfirmDialog show() {
            ConfirmDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
