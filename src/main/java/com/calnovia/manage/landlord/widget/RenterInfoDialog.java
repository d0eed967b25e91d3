/*
 * Shows one renter's details in a dialog three quarters of the screen wide. The constructor
 * inflates the layout, binds and sizes the header image and wires the close button. showRenter
 * then binds a RentUserHolder to the same content view and fills it from the bean, so this layout
 * must also contain every view that holder requires.
 */
package com.calnovia.manage.landlord.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.entity.bean.HouseRentUserBean;
import com.calnovia.manage.landlord.viewholder.RentUserHolder;

public class RenterInfoDialog extends BaseDialog {
    @Bind(R.id.iv_top_image)
    ImageView ivTopImage;
    @Bind(R.id.iv_close)
    ImageView ivClose;

    private View contentView;

    public RenterInfoDialog(Context context) {
        super(context, R.style.myDialogTheme);
        contentView = inflater.inflate(R.layout.dialog_renter_info, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // The integer math runs first: on a 1080 px screen the width is 1080 * 3 / 4 = 810.
        // Multiplying 810 by the ratio gives about 187.5, which the int cast below cuts to 187 px.
        float height = (float) (AppConfig.screenWidth * 3 / 4 * 0.23148148148148148);
        ivTopImage.setLayoutParams(new LinearLayout.LayoutParams(AppConfig.screenWidth * 3 / 4, (int) height));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getWindow().setLayout(AppConfig.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showRenter(HouseRentUserBean bean) {
        RentUserHolder holder = new RentUserHolder(context, contentView);
        holder.bindData(true, bean);
    }
}
