/*
 * TextView styled as a small rounded badge, hidden until setBadgeNumber gets a nonzero number.
 * bindTarget swaps the target for a FrameLayout that holds the target and the badge, at the
 * target's old index and with its layout params. Only after that are the badge's params
 * FrameLayout ones, so applyGravity can place it. Gravity and offset set before binding are kept
 * in fields and applied at bind time.
 */
package com.calnovia.manage._comm.view.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red round badge with a number. bindTarget puts the target and the badge into one FrameLayout
 * in the target's place, the badge in a corner of it (top-end unless setBadgeGravity).
 */
public class QBadgeView extends TextView implements BadgeView {

    private int gravity = Gravity.END | Gravity.TOP;
    private int offset;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int pad = DensityUtil2.dp2px(context, 4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(DensityUtil2.dp2px(context, 16));
        setHeight(DensityUtil2.dp2px(context, 16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(DensityUtil2.dp2px(context, 8));
        setBackground(bg);
        setVisibility(GONE);
    }

    @Override
    public BadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent is left as is, and the badge is never attached.
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout box = new FrameLayout(getContext());
            // Inside the box the target keeps only its width and height; its original params,
            // margins included, move to the box.
            box.addView(target, new FrameLayout.LayoutParams(lp.width, lp.height));
            box.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(box, index, lp);
            applyGravity();
        }
        return this;
    }

    @Override
    public BadgeView setBadgeNumber(int number) {
        // A negative number shows an empty round dot, 150 shows 99+ and 7 shows 7.
        setText(number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public BadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        applyGravity();
        return this;
    }

    @Override
    public BadgeView setGravityOffset(float offset, boolean isDpValue) {
        this.offset = isDpValue ? DensityUtil2.dp2px(getContext(), offset) : (int) offset;
        applyGravity();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    private void applyGravity() {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.gravity = gravity;
            // The same offset is the margin on all four sides, so only the edges the gravity
            // touches shift the badge.
            lp.setMargins(offset, offset, offset, offset);
            setLayoutParams(lp);
        }
    }
}
