/*
 * Base for themed dialogs. It keeps the context and a layout inflater for subclasses, shows and
 * hides the soft keyboard for an EditText, and forwards that EditText's editor actions and text
 * changes to a SearchListener. The keyboard helpers use the context's InputMethodManager. When the
 * search key is pressed, bindEditListener calls hideKeyboard before notifying the listener.
 */
package com.calnovia.manage._comm.base;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.calnovia.manage._comm.listener.SearchListener;

/**
 * dialog基类<br>
 * 提供键盘的显示、隐藏以及编辑框监听
 */
public class BaseDialog extends Dialog {
    protected Context context;
    protected LayoutInflater inflater;

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** Inflates a layout with this dialog's inflater (the comm-tree dialogs build their content so). */
    protected View inflate(int layoutId, ViewGroup root) {
        // The root is passed as the parent. With a non-null root, the inflated view is attached to
        // it and the root is returned; with null, the new view is returned unattached.
        return inflater.inflate(layoutId, root);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 展示键盘
     */
    protected void showKeyboard(final EditText editText) {
        // Runs on the view's queue after 50 ms. Focus is requested before showSoftInput so the
        // keyboard attaches to this field, and the caret is moved to the end of any existing text.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                editText.removeCallbacks(this);
            }
        }, 50);
    }

    /**
     * 编辑框监听器
     */
    protected void bindEditListener(final EditText editText, final SearchListener searchListener) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard, fires onSearch and returns true to consume
                // the action. Every other action goes to onKeyAction and returns false, so the
                // system still applies its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(editText);
                    if (searchListener != null) {
                        searchListener.onSearch();
                    }
                    return true;
                } else {
                    if (searchListener != null) {
                        searchListener.onKeyAction(v, actionId, event);
                    }
                }
                return false;
            }
        });
        // Each TextWatcher callback is forwarded with its arguments unchanged; with a null
        // listener, the watcher does nothing.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (searchListener != null) {
                    searchListener.onBeforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchListener != null) {
                    searchListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchListener != null) {
                    searchListener.onAfterTextChanged(s);
                }
            }
        });
    }
}
