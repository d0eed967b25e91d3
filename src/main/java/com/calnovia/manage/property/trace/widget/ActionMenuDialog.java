/*
 * Builds a two-row bottom menu, the action row over a cancel row, each centred and full width. A
 * tap on either row dismisses the dialog, and only the action row then runs onAction.
 */
package com.calnovia.manage.property.trace.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Bottom menu with one action and "取消"; a destructive action shows in red. */
public final class ActionMenuDialog extends Dialog {
    public ActionMenuDialog(Activity activity, String action, boolean destructive, Runnable onAction) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = ViewFactory.vertical(activity);
        menu.setBackground(ViewFactory.rounded(0xFFFFFFFF, 12, activity));
        TextView actionView = ViewFactory.text(activity, action, 16, destructive ? 0xFFD74747 : 0xFF303847);
        TextView cancel = ViewFactory.text(activity, "取消", 16, 0xFF8E99AA);
        for (TextView item : new TextView[] {actionView, cancel}) {
            item.setGravity(Gravity.CENTER);
            ViewFactory.setPaddingDp(item, 16, 15, 16, 15);
            menu.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The dialog is dismissed before onAction runs, so a callback that opens another dialog or
        // finishes the activity does so after this menu is already closed.
        actionView.setOnClickListener(v -> { dismiss(); onAction.run(); });
        cancel.setOnClickListener(v -> dismiss());
        setContentView(menu);
        // If getWindow() returns null, only the bottom anchoring is skipped and the menu shows at
        // the default dialog position.
        if (getWindow() != null) getWindow().setGravity(Gravity.BOTTOM);
    }
}
