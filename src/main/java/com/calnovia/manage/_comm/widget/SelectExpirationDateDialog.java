/*
 * Bottom-anchored dialog for choosing a date range with one shared DatePicker. A flag records
 * whether the picker is editing the start or the end. Picker changes go to that end's label and
 * stored string, and tapping a label switches the flag and moves the picker to that end's stored
 * date. Confirm works in two steps: while the start is active it hands over to the end. Once the
 * end is active, it checks that an end exists and comes after the start, then calls the listener
 * and dismisses.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

import java.lang.reflect.Field;

public class SelectExpirationDateDialog extends BaseDialog implements DatePicker.OnDateChangedListener {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.datePicker)
    DatePicker datePicker;

    private Context context;
    /**
     * Range ends as year-month-day text; either may be empty on entry, and an empty start is
     * filled from the picker's current date.
     */
    private String startDate;
    private String endDate;
    /**
     * True while picker changes go to the start date, false while they go to the end date.
     */
    private boolean isStartSelected;

    private OnExpirationRangeListener listener;


    public SelectExpirationDateDialog(Context context, String startDate, String endDate) {
        super(context, R.style.AppT_ActionSheetDialog);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        View contentView = inflater.inflate(R.layout.dialog_select_expiration_date, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setCancelable(false);
        // Runs after binding, since it writes to the labels and the picker.
        updateDisplay();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.AjTmallDialogWindowAnim);
        }
    }

    public void updateDisplay() {

        // Each call resets to editing the start date, highlighted, with the end label in the
        // normal text colour.
        isStartSelected = true;
        tvStartTime.setTextColor(context.getResources().getColor(R.color.blue));
        tvEndTime.setTextColor(context.getResources().getColor(R.color.text_color));

        if (!StringUtils.isEmptyString(startDate)) {
            tvStartTime.setText("开始日期\n" + startDate);
            int year = DateUtils.getYear(startDate);
            // DatePicker months count from 0, so stored month 3 becomes 2 here; init also
            // registers this dialog as the change listener.
            int month = DateUtils.getMonth(startDate) - 1;
            int day = DateUtils.getDay(startDate);
            datePicker.init(year, month, day, this);
        } else {
            // With no start given, the picker's current date becomes the start. This text has no
            // zero padding, so a single-digit month stays one digit, unlike the padded strings
            // written by onDateChanged.
            tvStartTime.setText("开始日期\n" + datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
            startDate = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
            // init is still called with the unchanged date so that the dialog is registered as the
            // change listener.
            datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), this);
        }

        if (!StringUtils.isEmptyString(endDate)) {
            tvEndTime.setText("结束日期\n" + endDate);
        }
        tintDividers(datePicker);

        // Blocks focus from the picker's children so its fields cannot be edited by typing, only
        // by scrolling.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (isStartSelected) {
            tvStartTime.setText("开始日期\n" + year + "-" + DateUtils.padTwoDigits(monthOfYear + 1) + "-" + DateUtils.padTwoDigits(dayOfMonth));
            this.startDate = year + "-" + DateUtils.padTwoDigits(monthOfYear + 1) + "-" + DateUtils.padTwoDigits(dayOfMonth);
        } else {
            tvEndTime.setText("结束日期\n" + year + "-" + DateUtils.padTwoDigits(monthOfYear + 1) + "-" + DateUtils.padTwoDigits(dayOfMonth));
            this.endDate = year + "-" + DateUtils.padTwoDigits(monthOfYear + 1) + "-" + DateUtils.padTwoDigits(dayOfMonth);
        }
    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.btnCancel, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                isStartSelected = true;
                tvStartTime.setTextColor(context.getResources().getColor(R.color.blue));
                tvEndTime.setTextColor(context.getResources().getColor(R.color.text_color));

                // The contains check skips parsing when the stored text has no separators, and the
                // picker then stays where it is.
                if (!StringUtils.isEmptyString(startDate) && startDate.contains("-")) {
                    int year = DateUtils.getYear(startDate);
                    int month = DateUtils.getMonth(startDate) - 1;
                    int day = DateUtils.getDay(startDate);
                    datePicker.updateDate(year, month, day);
                }

                break;
            case R.id.tvEndTime:
                isStartSelected = false;
                tvEndTime.setTextColor(context.getResources().getColor(R.color.blue));
                tvStartTime.setTextColor(context.getResources().getColor(R.color.text_color));

                if (!StringUtils.isEmptyString(endDate) && endDate.contains("-")) {
                    int year = DateUtils.getYear(endDate);
                    int month = DateUtils.getMonth(endDate) - 1;
                    int day = DateUtils.getDay(endDate);
                    datePicker.updateDate(year, month, day);
                }

                break;
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnConfirm:
                // The first confirm only moves the focus: the end becomes active and the picker
                // jumps to the stored end date if there is one.
                if (isStartSelected) {
                    isStartSelected = false;
                    if (!StringUtils.isEmptyString(endDate) && endDate.contains("-")) {
                        int year = DateUtils.getYear(endDate);
                        int month = DateUtils.getMonth(endDate) - 1;
                        int day = DateUtils.getDay(endDate);
                        datePicker.updateDate(year, month, day);
                    }
                    tvStartTime.setTextColor(context.getResources().getColor(R.color.text_color));
                    tvEndTime.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    // The second confirm requires a stored end date that contains separators.
                    if (StringUtils.isEmptyString(endDate) || !endDate.contains("-")) {
                        ToastUtils.showLong("请选择结束日期");
                        return;
                    }
                    // Both strings are parsed, and the range is accepted only when comparing start
                    // to end returns -1, so equal dates are rejected as well as a start after the
                    // end.
                    if (DateUtils.parseDate(this.startDate).compareTo(DateUtils.parseDate(this.endDate)) != -1) {
                        ToastUtils.showLong("开始日期不能大于或等于结束日期");
                        return;
                    }
                    if (null != listener) {
                        listener.onRangeSelected(this.startDate, this.endDate);
                    }
                    dismiss();
                }
                break;
        }
    }

    public interface OnExpirationRangeListener {
        void onRangeSelected(String sDate, String eDate);
    }

    public void setListener(OnExpirationRangeListener listener) {
        this.listener = listener;
    }

    /**
     * 更改分割分隔线的颜色
     */
    private void tintDividers(DatePicker datePicker) {
        // Assumes the picker's spinner layout: its first child is a LinearLayout whose first child
        // holds the number pickers, and every child there is cast to NumberPicker, so a different
        // layout throws ClassCastException.
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout llSecond = (LinearLayout) llFirst.getChildAt(0);
        NumberPicker picker;
        for (int i = 0; i < llSecond.getChildCount(); i++) {
            picker = (NumberPicker) llSecond.getChildAt(i);
            // Sets the private mSelectionDivider field of each number picker through reflection,
            // replacing the divider with a plain colour drawable; errors are only printed and
            // leave that divider as it was.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(Color.parseColor("#397dff")));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops scanning fields once the divider field is found for this picker.
                    break;
                }
            }
        }
    }

}
