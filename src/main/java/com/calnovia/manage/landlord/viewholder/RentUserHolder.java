/*
 * Fills a renter detail layout from a HouseRentUserBean. The constructor binds the text fields and
 * the image container inside the given content view. bindData then copies the bean's name, phone,
 * rent, start and end times and id number into those fields and lays out the bean's images in the
 * container.
 */
package com.calnovia.manage.landlord.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.entity.bean.HouseRentUserBean;
import com.calnovia.manage._comm.util.ImageGridUtil;

public class RentUserHolder extends LoadingPage {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_rent)
    TextView tvRent;
    @Bind(R.id.tv_rent_fee)
    TextView tvRentFee;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.layout_id_img)
    LinearLayout layoutIdImg;

    public RentUserHolder(Context context, View contentView) {
        super(context, contentView);
        ButterKnife.bind(this, getRootView());
    }

    @Override
    protected void loadData() {

    }

    /**
     * item must be non-null. The rent text is getRent with a fixed unit suffix appended, so a rent
     * of 1500 shows as 1500 followed by that suffix.
     */
    public void bindData(boolean isRent, HouseRentUserBean item) {
        tvName.setText(item.getName());
        tvPhone.setText(item.getPhone());
        if (isRent) {
            tvRent.setText("租金");
            tvRentFee.setText(item.getRent() + "元");
        } else {
            tvRent.setText("租金");
            tvRentFee.setText(item.getRent() + "元");
        }
        tvStartTime.setText(item.getStartTime());
        tvEndTime.setText(item.getEndTime());
        tvId.setText(item.getIdCard());
        // The size arguments scale with screen width: on a 1080 px wide screen the call receives
        // 180 and 135, with 0 as the last argument.
        ImageGridUtil.showImages(layoutIdImg, item.getImages(), AppConfig.screenWidth / 6, AppConfig.screenWidth / 8, 0);
    }
}
