/*
 * Binds the two views that FollowUserHolder uses. bind finds the pull-to-refresh container and the
 * list by id and casts each one, failing if the view is missing. unbind clears both fields.
 */
package com.calnovia.manage.police.viewholder;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyRecycleView;

public class FollowUserHolder$$ViewBinder<T extends FollowUserHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.swipeRefreshLayout = ((SwipeRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'"), R.id.swipe_refresh, "field 'swipeRefreshLayout'"));
        target.recycleView = (MyRecycleView) finder.castView(
                (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recycleView'"), R.id.recyclerview, "field 'recycleView'");
    }

    @Override
    public void unbind(T target) {
        // The order matches bind. After this, the holder must not touch either view until it is
        // bound again.
        target.swipeRefreshLayout = null;
        target.recycleView = null;
    }
}
