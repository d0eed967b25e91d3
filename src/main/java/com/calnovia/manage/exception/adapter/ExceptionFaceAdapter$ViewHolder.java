/*
 * A row holder with one image field and one text field; its ViewBinder fills each field through
 * the @Bind IDs rather than through the constructor.
 */
package com.calnovia.manage.exception.adapter;

import com.calnovia.manage.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

class ExceptionFaceAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_face)
    ImageView ivFace;
    @Bind({R.id.tv_num})
    TextView tvNum;

    protected ExceptionFaceAdapter$ViewHolder() {
        super(null);
    }
}
