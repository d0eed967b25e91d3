/*
 * Shows a non-cancellable picker with a title, up to three scrolling wheels and two buttons, and
 * forwards wheel changes and button presses to a WheelCallback. The constructor binds the views
 * and installs the button listener. Callers then fill each wheel by index with setWheelItems,
 * choose how many wheels show with setTitleAndWheelCount, and register the callback with
 * setCallback. Each wheel's reported position is lowered by one before it reaches the callback.
 */
package com.calnovia.manage.comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage.comm.interfaces.DisplayItem;
import com.calnovia.manage._comm.view.WheelView;

import java.util.List;

public class CommWheelDialog extends BaseDialog {
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.wheelView1)
    WheelView wheelView1;
    @Bind(R.id.wheelView2)
    WheelView wheelView2;
    @Bind(R.id.wheelView3)
    WheelView wheelView3;
    @Bind(R.id.tv_left_btn)
    TextView tvLeftBtn;
    @Bind(R.id.tv_right_btn)
    TextView tvRightBtn;

    /**
     * Shared by the button listener and the wheel listeners and read when an event fires, so
     * setting it after setWheelItems still works.
     */
    private WheelCallback callback;

    public CommWheelDialog(Context context) {
        super(context, R.style.CommDialog);
        View view = inflate(R.layout.dialog_comm_wheel, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        // Runs after binding, since it uses the bound wheel and button fields.
        setupWheels();
        getWindow().setLayout(AppConfig.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setupWheels(){
        wheelView1.setOffset(1);
        wheelView2.setOffset(1);
        wheelView3.setOffset(1);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons: the left button reports index 0, and any other
                // view, here only the right button, reports 1.
                if (v == tvLeftBtn) {
                    callback.onButtonClick(v,0);
                } else {
                    callback.onButtonClick(v,1);
                }
            }
        };
        tvLeftBtn.setOnClickListener(listener);
        tvRightBtn.setOnClickListener(listener);
    }

    /**
     * @param wheelIndex 0-2
     */
    public void setWheelItems(int wheelIndex, int defaultPosition, List<? extends DisplayItem> items) {
        // An index outside 0 to 2 matches no case, so nothing is set.
        switch (wheelIndex) {
            case 0:
                wheelView1.setItems(items);
                // Each case replaces the wheel's items, selection and listener, so calling again
                // for the same index overwrites the earlier setup.
                wheelView1.setSeletion(defaultPosition);
                wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onChanged(int selectPosition, String text) {
                        super.onChanged(selectPosition, text);
                        // If the wheel raises position 3, the callback receives 2 for wheel 0.
                        if (callback != null) {
                            //归为从0开始
                            callback.onWheelChanged(0, selectPosition - 1, text);
                        }
                    }
                });
                break;
            case 1:
                wheelView2.setItems(items);
                wheelView2.setSeletion(defaultPosition);
                wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onChanged(int selectPosition, String text) {
                        super.onChanged(selectPosition, text);
                        if (callback != null) {
                            //滚动器自身的position从1算起
                            callback.onWheelChanged(1, selectPosition - 1, text);
                        }
                    }
                });
                break;
            case 2:
                wheelView3.setItems(items);
                wheelView3.setSeletion(defaultPosition);
                wheelView3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onChanged(int selectPosition, String text) {
                        super.onChanged(selectPosition, text);
                        if (callback != null) {
                            //滚动器自身的position从1算起
                            callback.onWheelChanged(2, selectPosition - 1, text);
                        }
                    }
                });
                break;
        }
    }

    public void setCallback(WheelCallback callback) {
        this.callback = callback;
    }

    /**
     * @param count 表示要显示的筛选滚动器个数
     */
    public void setTitleAndWheelCount(String title, int count){
        tvDialogTitle.setText(title);
        // Wheels are only hidden, never shown again. Count 1 hides the second and third, count 2
        // hides only the third, and 3 or any other value hides none. A later call with a larger
        // count therefore leaves wheels hidden by an earlier call still hidden.
        switch (count){
            case 1:
                wheelView2.setVisibility(View.GONE);
                wheelView3.setVisibility(View.GONE);
                break;
            case 2:
                wheelView3.setVisibility(View.GONE);
                break;
        }
    }

    public interface WheelCallback{
        void onWheelChanged(int wheelIndex, int selectedPosition, String content);
        void onButtonClick(View clickView, int index);
    }

}
