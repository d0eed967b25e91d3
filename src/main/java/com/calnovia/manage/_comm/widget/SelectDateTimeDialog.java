/*
 * Bottom-anchored dialog with five wheel columns that returns the picked year, month, day, hour
 * and minute as one text date-time. The caller fills each column through setColumnData, which
 * builds label items, shows them on the matching wheel and stores the current label. Wheel
 * listeners update that label as the user scrolls, and moving the year or month wheel refills the
 * day column. Confirm joins the five labels into one string for the listener, while cancel only
 * dismisses.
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
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectDateTimeDialog extends BaseDialog {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.wheelView1)
    WheelView wheelView1;
    @Bind(R.id.wheelView2)
    WheelView wheelView2;
    @Bind(R.id.wheelView3)
    WheelView wheelView3;
    @Bind(R.id.wheelView4)
    WheelView wheelView4;
    @Bind(R.id.wheelView5)
    WheelView wheelView5;
    @Bind(R.id.dateLayout)
    LinearLayout dateLayout;
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Offset handed to every wheel; the indexes the wheels report are reduced by it before they
     * are used to index items.
     */
    private int offset;

    /**
     * Current label of each column, set when the column is filled and on every wheel selection;
     * each stays null until setColumnData has run for its column.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;

    private int yearIndex;
    private int monthIndex;
    private int dayIndex;
    private int hourIndex;
    private int minuteIndex;

    private OnDateTimeSelectedListener listener;

    public SelectDateTimeDialog(Context context, String flag) {
        super(context, R.style.AppT_ActionSheetDialog);
        View contentView = inflater.inflate(R.layout.dialog_select_date_time, null);
        // Views are bound before setup runs because setup writes to the title and the wheels.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Neither the back key nor a touch outside closes the dialog, so only the two buttons end
        // it.
        setCancelable(false);
        setup(flag);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.AjTmallDialogWindowAnim);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnConfirm:
                if (null != listener) {
                    // Labels are joined exactly as given with the seconds fixed at zero, so hour
                    // label 7 and minute label 5 produce 7:5:00 unless the caller supplies padded
                    // items.
                    listener.onSelected(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                }
                dismiss();
                break;
        }
    }

    /**
     * Sets the title and gives all five wheels the same offset and a wrap-content size; no items
     * are filled here.
     */
    public void setup(String flag) {
        tvTitle.setText(flag);
        offset = 2;
        wheelView1.setOffset(offset);
        wheelView2.setOffset(offset);
        wheelView3.setOffset(offset);
        wheelView4.setOffset(offset);
        wheelView5.setOffset(offset);

        wheelView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView4.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView5.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills one column: type 0 to 4 selects the year, month, day, hour or minute wheel, and any
     * other type builds the items and changes nothing. sel must be a valid index into items
     * because the label is read from it at once, so an empty array fails.
     */
    public void setWheel(int type, int sel, final String[] items) {
        List<ImageItem> itemList = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            final int itemIndex = i;
            itemList.add(new ImageItem() {
                @Override
                public String getLabel() {
                    return items[itemIndex];
                }
            });
        }

        switch (type) {
            case 0:
                year = itemList.get(sel).getLabel();
                wheelView1.setItems(itemList);
                wheelView1.setSeletion(sel);
                wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onItemSelected(int selectedIndex) {
                        // Subtracting the offset turns the wheel's index into an items index: with
                        // offset 2, a reported 2 means items[0] and 3 means items[1].
                        yearIndex = selectedIndex - offset;
                        year = items[yearIndex];
                        // refill the day wheel, since February's length depends on the year
                        if (month != null) {
                            // Refilling resets the day column to its first entry and replaces its
                            // listener with one bound to the new day array; this is skipped until
                            // the month column has a label.
                            setWheel(2, 0, AccountUtils.getDaysOfMonth(Integer.parseInt(year), Integer.parseInt(month)));
                        }
                    }
                });
                break;
            case 1:
                month = itemList.get(sel).getLabel();
                wheelView2.setItems(itemList);
                wheelView2.setSeletion(sel);
                wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onItemSelected(int selectedIndex) {
                        // This is shifted like the year wheel. After the new month is stored, the
                        // day column is refilled by parsing the stored year with no null check, so
                        // the year column must be filled before the month wheel can move.
                        monthIndex = selectedIndex - offset;
                        month = items[monthIndex];
                        // refill the day wheel for the newly chosen month
                        setWheel(2, 0, AccountUtils.getDaysOfMonth(Integer.parseInt(year), Integer.parseInt(month)));
                    }
                });
                break;
            case 2:
                day = itemList.get(sel).getLabel();
                wheelView3.setItems(itemList);
                wheelView3.setSeletion(sel);
                wheelView3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onItemSelected(int selectedIndex) {
                        // The day listener only records the label, and it is replaced whenever the
                        // year or month wheel refills the day column.
                        dayIndex = selectedIndex - offset;
                        day = items[dayIndex];
                    }
                });
                break;
            case 3:
                hour = itemList.get(sel).getLabel();
                wheelView4.setItems(itemList);
                wheelView4.setSeletion(sel);
                wheelView4.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onItemSelected(int selectedIndex) {
                        hourIndex = selectedIndex - offset;
                        hour = items[hourIndex];
                    }
                });
                break;
            case 4:
                minute = itemList.get(sel).getLabel();
                wheelView5.setItems(itemList);
                wheelView5.setSeletion(sel);
                wheelView5.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onItemSelected(int selectedIndex) {
                        minuteIndex = selectedIndex - offset;
                        minute = items[minuteIndex];
                    }
                });
                break;
        }
    }

    /**
     * Receives the joined date-time text once, when confirm is pressed.
     */
    public interface OnDateTimeSelectedListener {
        void onSelected(String dateTime);
    }

    /**
     * Public way to fill a column; setWheel's rules for type and sel apply unchanged.
     */
    public void setColumnData(int type, int sel, String[] items) {
        setWheel(type, sel, items);
    }

    public void setListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

}
