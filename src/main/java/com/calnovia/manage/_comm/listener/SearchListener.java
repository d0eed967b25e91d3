package com.calnovia.manage._comm.listener;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Search field events: the search key (onSearch) and text changes. Screens write the handlers
 * under several names; the default bodies pass each event on to the names they wrote.
 */
public interface SearchListener {
    default void onSearch() { onEditorAction(); }

    default void onEditorAction() { onSearchAction(); }

    default void onSearchAction() {}

    default void onEditorAction(TextView v, int actionId, KeyEvent event) {}

    default void onKeyAction(TextView v, int actionId, KeyEvent event) { onEditorAction(v, actionId, event); }

    default void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    default void onBeforeTextChanged(CharSequence s, int start, int count, int after) { beforeTextChanged(s, start, count, after); }

    default void onTextChanged(CharSequence s, int start, int before, int count) {}

    default void afterTextChanged(Editable s) { onTextChanged(s); }

    default void onAfterTextChanged(Editable s) { afterTextChanged(s); }

    default void onTextChanged(Editable s) { onKeywordChanged(s); }

    default void onKeywordChanged(Editable s) {}
}
