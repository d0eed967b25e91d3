/*
 * Bottom-anchored date dialog with three wheels for year, month and day, reported as one string
 * joined with "-". The constructor inflates and binds the layout, shows the title and sets the
 * wheel offsets. The caller fills the wheels with loadWheel for indexes 0 to 2 and registers
 * setListener. Scrolling the month wheel reloads the day wheel from DateUtils.getDays for the
 * current year and month and resets it to the first row. That reload needs year and month to hold
 * numeric strings.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择框
 */
public class SelectTimeDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.wheelView1)
    WheelView wheelView1;
    @Bind(R.id.wheelView2)
    WheelView wheelView2;
    @Bind(R.id.wheelView3)
    WheelView wheelView3;
    @Bind(R.id.date_layout)
    LinearLayout dateLayout;

    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    /**
     * Subtracted from each index a wheel reports to get the position in its items array. It is
     * fixed at 2 in setupWithTitle.
     */
    private int centerOffset;
    private int index1;
    private int index2;
    private int index3;
    /**
     * Selected item strings, seeded by loadWheel and kept current by the wheel listeners. Each is
     * null until its wheel is loaded.
     */
    private String year, month, day;
    private OnDateSelectedListener listener;

    public SelectTimeDialog(Context context, String title) {
        super(context, R.style.baseDialogTheme);
        View rootView = inflater.inflate(R.layout.dialog_select_date, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setCancelable(false);
        // Must run after ButterKnife.bind, since it writes to the bound title and wheel fields.
        setupWithTitle(title);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.bottom_window_Animation);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btnConfirm:
                if (listener != null) {
                    // The three strings are joined exactly as given, so zero padding comes only
                    // from the item arrays. The dialog is dismissed even with no listener.
                    listener.onDateSelected(year + "-" + month + "-" + day);
                }
                dismiss();
                break;
        }
    }

    public void setupWithTitle(String title) {
        tvTitle.setText(title);
        // With offset 2, a wheel reporting index 5 maps to items[3].
        centerOffset = 2;
        wheelView1.setOffset(centerOffset);
        wheelView2.setOffset(centerOffset);
        wheelView3.setOffset(centerOffset);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wheelView1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wheelView2.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wheelView3.setLayoutParams(params3);
    }

    /**
     * Builds ImageItems that return items[i], then applies them to the year (0), month (1) or day
     * (2) wheel. Other indexes do nothing. row must be a valid position in items. Reloading an
     * index replaces that wheel's items, selection and listener.
     */
    public void loadWheel(int Wheelindex, int row, final String[] items) {
        List<ImageItem> list = new ArrayList<ImageItem>();
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            list.add(new ImageItem() {
                @Override
                public String getText() {
                    return items[position];
                }
            });
        }
        switch (Wheelindex) {
            default:
                break;
            case 0:
                year = list.get(row).getText();
                wheelView1.setItems(list);
                wheelView1.setSeletion(row);
                wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int index) {
                        index1 = index - centerOffset;
                        // Only the month wheel triggers a day reload. Scrolling the year updates
                        // just this field.
                        year = items[index1];
                    }
                });
                break;
            case 1:
                month = list.get(row).getText();
                wheelView2.setItems(list);
                wheelView2.setSeletion(row);
                wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int index) {
                        index2 = index - centerOffset;
                        month = items[index2];
                        // 月份变化后重新加载日
                        loadWheel(2, 0, DateUtils.getDays(Integer.parseInt(year), Integer.parseInt(month)));
                    }
                });
                break;
            case 2:
                day = list.get(row).getText();
                wheelView3.setItems(list);
                wheelView3.setSeletion(row);
                wheelView3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int index) {
                        index3 = index - centerOffset;
                        day = items[index3];
                    }
                });
                break;
        }
    }

    /**
     * Replaces any previous listener. Without one, confirm only dismisses.
     */
    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 日期选择回调
     */
    public interface OnDateSelectedListener {

        /**
         * 获取日期
         *
         * @param date 年-月-日
         */
        void onDateSelected(String date);

    }

}
