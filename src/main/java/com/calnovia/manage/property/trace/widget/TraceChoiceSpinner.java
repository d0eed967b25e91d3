/*
 * Replaces the spinner's drop-down with a single-choice dialog that lists each adapter item's
 * string form and applies the picked index through setSelection. setItems installs an adapter with
 * two row styles: the closed view carries a trailing dropdown icon, and the drop-down rows
 * highlight the current selection. The dialog field holds the open dialog. performClick keeps it
 * while it is showing, its own dismiss listener clears it, and detaching from the window dismisses
 * it. A choice from a dialog built for an older adapter is refused with a toast.
 */
package com.calnovia.manage.property.trace.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calnovia.manage.R;

import java.util.List;

public final class TraceChoiceSpinner extends Spinner {

    /**
     * Set by performClick. It goes back to null only when the dismissed dialog is this same
     * instance, so a dismissal arriving from any other dialog leaves it untouched.
     */
    private ChoiceDialog dialog;

    public TraceChoiceSpinner(Context context, String label) {
        super(context, null, android.R.attr.spinnerStyle, 0);
        // performClick reads this back through getPrompt() as the dialog title.
        setPrompt("选择" + label);
        setContentDescription(label);
        // Ripple drawn over a rounded base built by ViewFactory. The tint list is cleared right
        // after so a theme tint does not recolour this background.
        setBackground(new RippleDrawable(
                ColorStateList.valueOf(0xffedf4ff),
                ViewFactory.createRoundedRect(context, 0xffffffff, 0xffe1e7f1, 8),
                null));
        setBackgroundTintList(null);
        setPadding(0, 0, 0, 0);
    }

    private Drawable loadScaledIcon(int resId) {
        // mutate() stops the setAlpha in getDropDownView from changing shared drawable state.
        // Explicit bounds are needed because setCompoundDrawablesRelative uses the bounds as set,
        // unlike the WithIntrinsicBounds variant.
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId).mutate();
        int size = ViewFactory.dpToPx(getContext(), 20);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /**
     * The adapter is the one captured when the dialog was built. If setItems has since installed a
     * new adapter, index which may name a different item, so the method only shows a toast and
     * keeps the current selection.
     */
    private void onOptionSelected(SpinnerAdapter adapter, DialogInterface dialogInterface, int which) {
        if (getAdapter() != adapter) {
            Toast.makeText(getContext(), "选项已更新，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        setSelection(which);
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        if (dialog == dialogInterface) {
            dialog = null;
        }
    }

    /**
     * Each call creates a new adapter, so a dialog still open from before will refuse its choice.
     * Both layouts must have a TextView as root, because every row is cast to TextView.
     */
    public <T> void setItems(List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(getContext(), R.layout.item_trace_spinner, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getDropDownView(position, convertView, parent);
                // Compared against the spinner's selection at bind time, so highlight, bold text
                // and check icon follow the latest setSelection.
                boolean selected = position == getSelectedItemPosition();
                row.setTextColor(selected ? 0xff488bfa : 0xff303847);
                row.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
                row.setBackgroundColor(selected ? 0xffedf4ff : 0x00000000);
                Drawable icon = loadScaledIcon(R.drawable.ic_trace_selected);
                // Every row gets the icon and unselected rows only hide it with alpha 0, so all
                // rows reserve the same end space.
                icon.setAlpha(selected ? 255 : 0);
                row.setCompoundDrawablesRelative(null, null, icon, null);
                row.setSelected(selected);
                row.setContentDescription(row.getText() + (selected ? "，已选择" : ""));
                return row;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);
                text.setCompoundDrawablesRelative(null, null, loadScaledIcon(R.drawable.ic_trace_dropdown), null);
                return text;
            }
        };
        adapter.setDropDownViewResource(R.layout.item_trace_spinner_dropdown);
        setAdapter(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the dialog from outliving the view's window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    // 以单选弹窗代替系统下拉列表
    @Override
    public boolean performClick() {
        // A disabled spinner does not open the dialog and reports the click as not handled.
        if (!isEnabled()) {
            return false;
        }
        // No items: a toast instead of an empty dialog, and the click still counts as handled.
        if (getCount() == 0) {
            Toast.makeText(getContext(), "暂无可选项，请稍后重试", Toast.LENGTH_SHORT).show();
            return true;
        }
        // A repeat tap while the dialog is showing is swallowed, so at most one dialog is open.
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        SpinnerAdapter adapter = getAdapter();
        // String.valueOf turns a null item into the text null instead of failing.
        CharSequence[] values = new CharSequence[adapter.getCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(adapter.getItem(i));
        }
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(getContext());
        builder.setTitle(getPrompt());
        // Preselects the current position. Picking row which calls setSelection(which) through
        // onOptionSelected, with the adapter captured above.
        builder.setSingleChoiceItems(values, getSelectedItemPosition(),
                (d, which) -> onOptionSelected(adapter, d, which));
        builder.setNegativeButton("取消", null);
        dialog = builder.create();
        dialog.setOnDismissListener(d -> onDialogDismissed(d));
        dialog.show();
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled state dims the view to 55% opacity; enabling restores it to 1.
        setAlpha(enabled ? 1f : 0.55f);
    }
}
