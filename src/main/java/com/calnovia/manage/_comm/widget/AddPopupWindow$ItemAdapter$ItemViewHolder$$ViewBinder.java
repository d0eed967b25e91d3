/*
 * Binds the single text field of AddPopupWindow's row holder, looking it up with the R.id.text
 * constant. unbind clears that field so the holder stops referencing the row's view.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class AddPopupWindow$ItemAdapter$ItemViewHolder$$ViewBinder<T extends AddPopupWindow.ItemAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
    }

    @Override
    public void unbind(T target) {
        target.text = null;
    }
}
