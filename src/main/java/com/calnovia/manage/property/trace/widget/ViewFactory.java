/*
 * Builds the trace screens' views in code, turning every layout size given in dp into pixels
 * through dp, so sizes look alike across screen densities. The helpers that take a parent
 * LinearLayout create a view, attach it with layout params chosen for that parent, and most return
 * it for further setup; several of them cast the parent's context to Activity, so the parent must
 * have been created with an Activity. Many public methods only forward to one builder, so changing
 * a builder changes every alias of it. Colours are fixed ARGB ints, partly shared through private
 * constants.
 */
package com.calnovia.manage.property.trace.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnovia.manage._comm.view.photoview.PhotoView;

import java.util.List;
import java.util.function.IntConsumer;

/** Views of the trace screens, built in code: text, buttons, cards, inputs, spinners and chips. */
public final class ViewFactory {
    /** The five jobs of "四保一服", in the order of the home grid and the album cells. */
    public static final String[] DEFAULT_JOB_CODES = {"SECURITY", "CLEANING", "GREENING", "REPAIR", "CUSTOMER_SERVICE"};
    /**
     * These names refer to the very same array object as DEFAULT_JOB_CODES, so writing an element
     * through any one of them changes it for all three.
     */
    public static final String[] categories = DEFAULT_JOB_CODES;
    public static final String[] ALBUM_JOB_CODES = DEFAULT_JOB_CODES;
    /**
     * Five icon names, as many as the job codes; icon resolves a name to the drawable
     * ic_trace_<name>, and CATEGORY_ICONS_10 below is the same array object.
     */
    public static final String[] categoryIcons = {"shield", "broom", "leaf", "wrench", "service"};
    public static final String[] CATEGORY_ICONS_10 = categoryIcons;
    /**
     * Opaque ARGB colours (leading FF alpha), five entries like the job codes and icon names.
     */
    public static final int[] categoryColors = {0xFF4F9BFF, 0xFF35C28F, 0xFF5BC35B, 0xFFFF9F43, 0xFF8B7CF6};
    /**
     * DARK is the colour of bold titles and unselected chips, GREY of labels, units and empty
     * messages, BLUE of links, outlined buttons and the selected chip.
     */
    private static final int DARK = 0xFF303847, GREY = 0xFF8E99AA, BLUE = 0xFF488BFA;

    /**
     * Multiplies by the display density and rounds to the nearest pixel: at density 2.75, 10 dp
     * gives 27.5 and rounds to 28 px; at density 1 the value stays unchanged.
     */
    public static int dp(Context context, int value) { return Math.round(value * context.getResources().getDisplayMetrics().density); }

    public static int dpToPx(Context context, int value) { return dp(context, value); }

    // --- padding, in dp ---
    public static void setPaddingDp(View view, int l, int t, int r, int b) {
        // Each side is converted separately, so rounding happens per side rather than once for the
        // whole padding.
        view.setPadding(dp(view.getContext(), l), dp(view.getContext(), t), dp(view.getContext(), r), dp(view.getContext(), b));
    }
    public static void setPadding(View view, int l, int t, int r, int b) { setPaddingDp(view, l, t, r, b); }
    public static void padding(View view, int l, int t, int r, int b) { setPaddingDp(view, l, t, r, b); }
    public static void padDp(View view, int l, int t, int r, int b) { setPaddingDp(view, l, t, r, b); }

    // --- backgrounds ---
    public static GradientDrawable outlined(Context context, int fill, int stroke, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(dp(context, radiusDp));
        // A stroke is drawn only when its colour differs from the fill, so rounded, which passes
        // one colour twice, yields a borderless shape; the width is 1 dp but never below 1 px,
        // since a density under 0.5 would round 1 dp to 0.
        if (stroke != fill) drawable.setStroke(Math.max(1, dp(context, 1)), stroke);
        return drawable;
    }
    public static GradientDrawable outlinedBackground(Context context, int fill, int stroke, int radiusDp) { return outlined(context, fill, stroke, radiusDp); }
    public static GradientDrawable createRoundedRect(Context context, int fill, int stroke, int radiusDp) { return outlined(context, fill, stroke, radiusDp); }
    /**
     * Same colour as fill and stroke, so the result has no border.
     */
    public static GradientDrawable rounded(int color, int radiusDp, Context context) { return outlined(context, color, color, radiusDp); }
    public static GradientDrawable roundedBackground(int color, int radiusDp, Context context) { return rounded(color, radiusDp, context); }
    public static GradientDrawable gradientBackground(Context context, int start, int end, int radiusDp) {
        // The two colours blend from the top-left to the bottom-right corner; unlike outlined, no
        // stroke is ever set.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {start, end});
        drawable.setCornerRadius(dp(context, radiusDp));
        return drawable;
    }

    // --- layouts ---
    private static LinearLayout linear(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }
    /**
     * Takes an Activity but only its Context is used, so any Activity instance works as the
     * parent's owner.
     */
    public static LinearLayout vertical(Activity a) { return linear(a, LinearLayout.VERTICAL); }
    public static LinearLayout verticalLayout(Activity a) { return vertical(a); }
    public static LinearLayout createColumn(Activity a) { return vertical(a); }
    /** A vertical stack (a "row" of the list). */
    public static LinearLayout row(Activity a) { return vertical(a); }
    public static LinearLayout horizontal(Activity a) {
        LinearLayout layout = linear(a, LinearLayout.HORIZONTAL);
        // Children of a horizontal row are centred vertically, so a tall button and a short label
        // line up on their middles.
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }
    public static LinearLayout horizontalLayout(Activity a) { return horizontal(a); }
    public static LinearLayout createRow(Activity a) { return horizontal(a); }
    /**
     * Also horizontal, but without the centre gravity of horizontal, so children keep the default
     * top alignment.
     */
    public static LinearLayout grid(Activity a) { return linear(a, LinearLayout.HORIZONTAL); }
    public static LinearLayout createFormPanel(Activity a) {
        LinearLayout panel = vertical(a);
        // Top padding of 8 dp is larger than the bottom 4 dp, leaving space under a preceding
        // header.
        setPaddingDp(panel, 4, 8, 4, 4);
        return panel;
    }

    /** A white rounded card added to the parent. */
    public static LinearLayout card(LinearLayout parent) {
        // The card is attached to the parent before it is returned, so callers only fill it and
        // must not add it again.
        LinearLayout card = linear(parent.getContext(), LinearLayout.VERTICAL);
        card.setBackground(rounded(0xFFFFFFFF, 12, parent.getContext()));
        setPaddingDp(card, 14, 12, 14, 12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 10 dp bottom margin separates consecutive cards stacked in the same parent.
        params.bottomMargin = dp(parent.getContext(), 10);
        parent.addView(card, params);
        return card;
    }
    public static LinearLayout addCard(LinearLayout parent) { return card(parent); }
    public static LinearLayout createCard(LinearLayout parent) { return card(parent); }

    // --- text ---
    public static TextView text(Activity a, String value, int sizeSp, int color) {
        TextView view = new TextView(a);
        view.setText(value);
        // setTextSize with one argument reads the number as sp, so text follows the user's
        // font-size setting while paddings stay in dp.
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }
    public static TextView label(Activity a, String value, int sizeSp, int color) { return text(a, value, sizeSp, color); }
    public static TextView createText(Activity a, String value, int sizeSp, int color) { return text(a, value, sizeSp, color); }
    public static TextView textView(Activity a, String value, int sizeSp, int color) { return text(a, value, sizeSp, color); }
    private static TextView bold(Activity a, String value, int sizeSp) {
        TextView view = text(a, value, sizeSp, DARK);
        // All bold text shares DARK; heading, title and sectionTitle differ only in size (16, 17
        // and 15 sp).
        view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }
    public static TextView heading(Activity a, String value) { return bold(a, value, 16); }
    public static TextView title(Activity a, String value) { return bold(a, value, 17); }
    public static TextView createTitle(Activity a, String value) { return title(a, value); }
    public static TextView sectionTitle(Activity a, String value) { return bold(a, value, 15); }
    /**
     * Small blue centred text without background; createCountLabel adds only padding, createTag
     * adds a light rounded background as well.
     */
    public static TextView badge(Activity a, String value) {
        TextView view = text(a, value, 11, BLUE);
        view.setGravity(Gravity.CENTER);
        return view;
    }
    public static TextView createCountLabel(Activity a, String value) {
        TextView view = badge(a, value);
        setPaddingDp(view, 8, 3, 8, 3);
        return view;
    }
    public static TextView createTag(Activity a, String value) {
        TextView view = badge(a, value);
        view.setBackground(rounded(0xFFEDF4FF, 6, a));
        setPaddingDp(view, 8, 3, 8, 3);
        return view;
    }

    /** A centred grey message added to the parent (empty lists, loading, errors). */
    public static TextView emptyState(LinearLayout parent, String message) {
        // The cast means the parent must have been created with an Activity context, otherwise a
        // ClassCastException is thrown.
        TextView view = text((Activity) parent.getContext(), message, 13, GREY);
        view.setGravity(Gravity.CENTER);
        setPaddingDp(view, 12, 24, 12, 24);
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
    public static TextView emptyHint(LinearLayout parent, String message) { return emptyState(parent, message); }
    public static TextView addEmptyText(LinearLayout parent, String message) { return emptyState(parent, message); }
    public static TextView addMessage(LinearLayout parent, String message) { return emptyState(parent, message); }

    /** Title on the left, an optional action text on the right that runs the callback when tapped. */
    public static LinearLayout sectionHeader(LinearLayout parent, String title, String action, Runnable onAction) {
        Activity a = (Activity) parent.getContext();
        LinearLayout header = horizontal(a);
        setPaddingDp(header, 0, 16, 0, 10);
        // Width 0 with weight 1 lets the title take all space the action text leaves, which pushes
        // the action to the right edge.
        header.addView(sectionTitle(a, title), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (action != null) {
            // An action without a callback is drawn grey and gets no click listener; a null action
            // adds nothing after the title.
            TextView link = text(a, action, 12, onAction == null ? GREY : BLUE);
            if (onAction != null) link.setOnClickListener(v -> onAction.run());
            header.addView(link);
        }
        parent.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return header;
    }
    public static LinearLayout section(LinearLayout parent, String title, String action, Runnable onAction) { return sectionHeader(parent, title, action, onAction); }

    public static TextView linkButton(LinearLayout parent, String label, Runnable onClick) {
        // Added with the parent's default layout params, unlike emptyState which always fills the
        // width.
        TextView link = text((Activity) parent.getContext(), label, 13, BLUE);
        link.setGravity(Gravity.CENTER);
        setPaddingDp(link, 12, 10, 12, 10);
        link.setOnClickListener(v -> onClick.run());
        parent.addView(link);
        return link;
    }

    /** One cell of the statistics row: value and unit over the label. */
    public static void statCell(LinearLayout parent, String label, String value, String unit) {
        Activity a = (Activity) parent.getContext();
        LinearLayout cell = vertical(a);
        cell.setGravity(Gravity.CENTER);
        LinearLayout number = horizontal(a);
        number.setGravity(Gravity.CENTER);
        // The value is bold 22 sp, far larger than the 11 sp unit and label, so it dominates the
        // cell.
        TextView valueView = bold(a, value, 22);
        number.addView(valueView);
        // The unit is prefixed with a space so it never touches the number.
        number.addView(text(a, " " + unit, 11, GREY));
        cell.addView(number);
        TextView labelView = text(a, label, 11, GREY);
        labelView.setGravity(Gravity.CENTER);
        cell.addView(labelView);
        // Width 0 with weight 1 gives every cell in the row an equal share: three cells each take
        // a third of the width.
        parent.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    // --- buttons ---
    public static void styleButton(Button button) {
        // Turning off all-caps keeps the label exactly as given, since the platform button style
        // can upper-case text.
        button.setAllCaps(false);
        button.setTextColor(BLUE);
        button.setBackground(outlined(button.getContext(), 0xFFFFFFFF, 0xFFCFDDF5, 8));
    }
    /**
     * Replaces the whole layout params, so margins set earlier, such as the 4 dp that button adds,
     * are no longer applied.
     */
    public static void weighted(Button button) { button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)); }
    public static Button button(LinearLayout parent, String label, Runnable onClick) {
        Button button = new Button(parent.getContext());
        button.setText(label);
        styleButton(button);
        button.setOnClickListener(v -> onClick.run());
        // In a horizontal parent each button gets weight 1 and buttons share the row equally; in a
        // vertical parent each one fills the width.
        LinearLayout.LayoutParams params = parent.getOrientation() == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(parent.getContext(), 4), dp(parent.getContext(), 4), dp(parent.getContext(), 4), dp(parent.getContext(), 4));
        parent.addView(button, params);
        return button;
    }
    public static Button actionButton(LinearLayout parent, String label, Runnable onClick) { return button(parent, label, onClick); }
    public static Button addButton(LinearLayout parent, String label, Runnable onClick) { return button(parent, label, onClick); }
    public static Button createButton(LinearLayout parent, String label, Runnable onClick) { return button(parent, label, onClick); }
    public static Button primaryButton(LinearLayout parent, String label, Runnable onClick) {
        Button button = button(parent, label, onClick);
        // Runs after button has applied the outlined style, so these white-on-blue settings
        // override it.
        button.setTextColor(0xFFFFFFFF);
        button.setBackground(rounded(BLUE, 8, parent.getContext()));
        return button;
    }
    public static Button createPrimaryButton(LinearLayout parent, String label, Runnable onClick) { return primaryButton(parent, label, onClick); }
    public static Button bottomButton(LinearLayout parent, String label, Runnable onClick) {
        Button button = primaryButton(parent, label, onClick);
        // New full-width params replace the weighted or margined ones from button, so the button
        // spans the parent even inside a horizontal row.
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** Single-choice chips in a horizontal scroller; the callback gets the tapped index. */
    public static void chipGroup(LinearLayout parent, String[] labels, int selected, IntConsumer onSelect) {
        Activity a = (Activity) parent.getContext();
        HorizontalScrollView scroll = new HorizontalScrollView(a);
        // The chips scroll sideways when they are wider than the screen; the scrollbar is hidden.
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout chips = horizontal(a);
        setPaddingDp(chips, 12, 8, 12, 8);
        scroll.addView(chips);
        for (int i = 0; i < labels.length; i++) {
            // Only the chip at index selected is highlighted; a value outside the label range,
            // such as -1, leaves every chip plain.
            boolean on = i == selected;
            TextView chip = text(a, labels[i], 13, on ? 0xFFFFFFFF : DARK);
            chip.setBackground(rounded(on ? BLUE : 0xFFF1F4F9, 16, a));
            chip.setSelected(on);
            setPaddingDp(chip, 14, 6, 14, 6);
            int index = i;
            // index copies i for the lambda; a tap only reports the index and does not restyle the
            // chips, so showing a new selection takes a new chipGroup call.
            chip.setOnClickListener(v -> onSelect.accept(index));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each chip gets an 8 dp gap on its right, the last one included.
            params.rightMargin = dp(a, 8);
            chips.addView(chip, params);
        }
        parent.addView(scroll);
    }

    // --- images ---
    /** The drawable "ic_trace_&lt;name&gt;" tinted in the colour, sizeDp square. */
    public static ImageView icon(Activity a, String name, int color, int sizeDp) {
        ImageView view = new ImageView(a);
        // getIdentifier returns 0 when no drawable of that name exists; the view then stays empty
        // but still keeps its size and description.
        int id = a.getResources().getIdentifier("ic_trace_" + name, "drawable", a.getPackageName());
        if (id != 0) {
            // mutate gives this drawable its own state, so the tint does not spread to other views
            // using the same resource.
            Drawable drawable = a.getDrawable(id).mutate();
            drawable.setTint(color);
            view.setImageDrawable(drawable);
        }
        view.setContentDescription(name);
        // Width and height are both sizeDp, so the icon is always square whatever the drawable's
        // shape.
        view.setLayoutParams(new LinearLayout.LayoutParams(dp(a, sizeDp), dp(a, sizeDp)));
        return view;
    }
    public static ImageView iconView(Activity a, String name, int color, int sizeDp) { return icon(a, name, color, sizeDp); }
    public static ImageView createIcon(Activity a, String name, int color, int sizeDp) { return icon(a, name, color, sizeDp); }
    public static ImageView newImageView(Activity a) {
        ImageView view = new ImageView(a);
        // FIT_CENTER scales the whole picture into the view keeping its aspect ratio, so nothing
        // is cropped.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }
    public static ImageView previewImage(Activity a) { return newImageView(a); }
    public static PhotoView createPhotoView(Activity a) { return new PhotoView(a); }

    // --- inputs ---
    /** Label and edit field added to the parent; the field keeps at most maxLength characters. */
    public static EditText input(LinearLayout parent, String label, String value, int maxLength, boolean multiline) {
        Activity a = (Activity) parent.getContext();
        TextView labelView = text(a, label, 12, GREY);
        setPaddingDp(labelView, 0, 10, 0, 4);
        parent.addView(labelView);
        EditText edit = new EditText(a);
        edit.setText(value);
        edit.setTextSize(14);
        // Replaces any filters the field had; the LengthFilter refuses characters beyond maxLength
        // as text is typed or pasted.
        edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        edit.setInputType(InputType.TYPE_CLASS_TEXT | (multiline ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0));
        // A multi-line field is at least three lines high even when empty.
        if (multiline) edit.setMinLines(3);
        // The label doubles as content description, so accessibility services announce the field
        // by its label.
        edit.setContentDescription(label);
        parent.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }
    public static EditText inputField(LinearLayout parent, String label, String value, int maxLength, boolean multiline) { return input(parent, label, value, maxLength, multiline); }
    public static EditText addInputField(LinearLayout parent, String label, String value, int maxLength, boolean multiline) { return input(parent, label, value, maxLength, multiline); }

    /** Label and a choice spinner (opens a single-choice dialog) added to the parent. */
    public static <T> Spinner spinner(LinearLayout parent, String label, List<T> items) {
        Activity a = (Activity) parent.getContext();
        TextView labelView = text(a, label, 12, GREY);
        setPaddingDp(labelView, 0, 10, 0, 4);
        parent.addView(labelView);
        TraceChoiceSpinner spinner = new TraceChoiceSpinner(a, label);
        spinner.setItems(items);
        // Full width at a fixed 44 dp height, so spinners line up with each other whatever their
        // content.
        parent.addView(spinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(a, 44)));
        return spinner;
    }
    public static <T> Spinner optionalSpinner(LinearLayout parent, String label, List<T> items) { return spinner(parent, label, items); }

    public static <T> void setItems(Spinner spinner, List<T> items) {
        // A TraceChoiceSpinner keeps its own item handling; any other Spinner gets a plain
        // ArrayAdapter, which shows each item's toString().
        if (spinner instanceof TraceChoiceSpinner) ((TraceChoiceSpinner) spinner).setItems(items);
        else spinner.setAdapter(new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, items));
    }
}
