package com.calnovia.manage.exception.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

class ExceptionFaceAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(2131231180)
    ImageView ivFace;
    @Bind({2131232077})
    TextView tvNum;

    protected ExceptionFaceAdapter$ViewHolder() {
        super(null);
    }
}
