package com.calnovia.manage.exception.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

/**
 * Field ids must stay in step with ExceptionUserAdapter$ViewHolder$$ViewBinder. If one changes
 * without the other, bind casts the wrong view.
 */
class ExceptionUserAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind({2131232073})
    TextView tvName;
    @Bind(2131231967)
    TextView tvError;
    @Bind({2131231924})
    TextView tvCreateNum;
    @Bind({2131232175})
    TextView tvTime;
    @Bind({2131232004})
    TextView tvHouse;
    @Bind({2131231990})
    TextView tvUserType;
    @Bind({2131231966})
    TextView tvEnterMsg;
    @Bind(2131231148)
    ImageView ivCard;
    @Bind(2131231211)
    ImageView ivPhone;

    protected ExceptionUserAdapter$ViewHolder() {
        super(null);
    }
}
