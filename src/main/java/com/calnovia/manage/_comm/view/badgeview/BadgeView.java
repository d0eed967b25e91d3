package com.calnovia.manage._comm.view.badgeview;

import android.view.View;

/**
 * A count badge drawn on a target view.
 */
public interface BadgeView {

    BadgeView bindTarget(View target);

    /** 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+". */
    BadgeView setBadgeNumber(int number);

    BadgeView setBadgeGravity(int gravity);

    /** offset in dp when isDpValue. */
    BadgeView setGravityOffset(float offset, boolean isDpValue);

    void hide(boolean animate);
}
