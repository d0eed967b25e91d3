/*
 * Binds CardRecordActivity's content container and search box for ButterKnife as required views,
 * and clears both references on unbind. No listeners are attached.
 */
package com.calnovia.manage.card.activity;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class CardRecordActivity$$ViewBinder<T extends CardRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutContent = finder.castView(finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
        target.editSearch = finder.castView(finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'");
    }

    @Override
    public void unbind(T target) {
        target.layoutContent = null;
        target.editSearch = null;
    }
}
