/*
 * Bottom-anchored dialog with four wheels for start hour, start minute, end hour and end minute,
 * reported to a listener as two strings joined with a colon. The constructor inflates and binds
 * the layout, then sets the wheel offsets and window placement. The caller must then call
 * loadWheel once for each index 0 to 3 to fill the wheels and seed the four selection strings, and
 * call setListener to receive the result. Each wheel's listener keeps its string current as the
 * user scrolls, and confirm joins the four strings. A wheel that was never loaded leaves its
 * string null, which then appears as "null" in the output.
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
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择框
 */
public class SelectLightBoxTimeDialog extends BaseDialog {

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
    @Bind(R.id.wheelView4)
    WheelView wheelView4;

    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    /**
     * Subtracted from the index each wheel reports, to map it back into that wheel's items array.
     * It is set to 2 in setupWheels before any listener can fire.
     */
    private int centerOffset;
    /**
     * Last mapped position of each wheel, written by the listeners. Confirm reads the strings
     * below, not these.
     */
    private int index1;
    private int index2;
    private int index3;
    private int index4;
    /**
     * Current selections held as the item strings themselves. loadWheel seeds them and the wheel
     * listeners update them. Each stays null until its wheel is loaded.
     */
    private String startHour, startMinute;
    private String endHour, endMinute;
    private OnTimeSelectedListener listener;

    public SelectLightBoxTimeDialog(Context context) {
        super(context, R.style.baseDialogTheme);
        View rootView = inflater.inflate(R.layout.dialog_select_time_lightbox, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // The back key does not dismiss the dialog, so only the cancel and confirm buttons close
        // it.
        setCancelable(false);
        // Must follow ButterKnife.bind, because setupWheels dereferences the bound wheel fields.
        setupWheels();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The dialog sits at the bottom, spans the full width and wraps its height, using the
            // bottom window animation style.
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
                // Confirm sends the start and end pairs, such as "8" and "30" giving "8:30".
                // Strings are joined as given, so any zero padding must come from the items. The
                // dialog dismisses whether or not a listener is set.
                if (listener != null) {
                    listener.onTimeSelected(startHour + ":" + startMinute, endHour + ":" + endMinute);
                }
                dismiss();
                break;
        }
    }

    /* 设置滚轮偏移量和布局参数 */
    public void setupWheels() {
        // The same offset is given to every wheel and used again in every onSelected. With offset
        // 2, a reported index of 5 selects items[3].
        centerOffset = 2;
        wheelView1.setOffset(centerOffset);
        wheelView2.setOffset(centerOffset);
        wheelView3.setOffset(centerOffset);
        wheelView4.setOffset(centerOffset);
        // Each wheel gets its own WRAP_CONTENT params so it sizes to its content inside the row.
        // These replace whatever params the layout XML gave it.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wheelView1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wheelView2.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wheelView3.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wheelView4.setLayoutParams(params4);
    }

    /**
     * Wraps each string in an ImageItem whose getText returns items[i], so the wheel shows the
     * array in the given order. Wheelindex 0 to 3 selects start hour, start minute, end hour or
     * end minute. Any other value builds the list and then does nothing. row must lie in 0 to
     * items.length-1, because list.get(row) seeds the field. Calling again for the same index
     * replaces that wheel's items, selection and listener.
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
                // The field is seeded here because the listener is attached only after
                // setSeletion, so the initial selection is not reported through it.
                startHour = list.get(row).getText();
                wheelView1.setItems(list);
                wheelView1.setSeletion(row);
                wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int index) {
                        // The listener reads the items array captured from this call. For example,
                        // a reported index of 4 with offset 2 gives items[2].
                        index1 = index - centerOffset;
                        startHour = items[index1];
                    }
                });
                break;
            case 1:
                startMinute = list.get(row).getText();
                wheelView2.setItems(list);
                wheelView2.setSeletion(row);
                wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int index) {
                        index2 = index - centerOffset;
                        startMinute = items[index2];
                    }
                });
                break;
            case 2:
                endHour = list.get(row).getText();
                wheelView3.setItems(list);
                wheelView3.setSeletion(row);
                wheelView3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int index) {
                        index3 = index - centerOffset;
                        endHour = items[index3];
                    }
                });
                break;
            case 3:
                endMinute = list.get(row).getText();
                wheelView4.setItems(list);
                wheelView4.setSeletion(row);
                wheelView4.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int index) {
                        index4 = index - centerOffset;
                        endMinute = items[index4];
                    }
                });
                break;
        }
    }

    /**
     * Replaces any previous listener. With none set, confirm just dismisses.
     */
    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 时间选择回调
     */
    public interface OnTimeSelectedListener {

        /**
         * 获取时间
         *
         * @param startTime 开始时间
         * @param endTime   结束时间
         */
        void onTimeSelected(String startTime, String endTime);

    }

}
