/*
 * Picker dialog with a title, up to three WheelView columns and two buttons, which reports wheel
 * selections and button presses to a WheelResultListener. The constructor stores the offset,
 * inflates and binds the views, passes that offset to every wheel, wires both buttons and sizes
 * the window to dialogWidth. Callers then use setTitleAndColumns to hide unused wheels and set
 * column widths, and setWheelItems once per visible wheel to fill it. The listener is read at
 * event time, so setListener can come at any point before the first event.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CommWheelDialog extends BaseDialog {

    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.wheel_view1)
    WheelView wheelView1;
    @Bind(R.id.wheel_view2)
    WheelView wheelView2;
    @Bind(R.id.wheel_view3)
    WheelView wheelView3;
    @Bind(R.id.tv_left_btn)
    TextView tvLeftBtn;
    @Bind(R.id.tv_right_btn)
    TextView tvRightBtn;

    /**
     * Computed once when the dialog is created; for example, screenWidth 1080 gives 810 px. It is
     * also the base for the column widths in setTitleAndColumns.
     */
    private int dialogWidth = AppConfig.screenWidth * 3 / 4;
    /**
     * Given to all three wheels and subtracted from each position reported by onWheelSelected; the
     * one-argument constructor uses 1.
     */
    private int offset;
    private WheelResultListener listener;

    public CommWheelDialog(@NonNull Context context) {
        this(context, 1);
    }

    public CommWheelDialog(@NonNull Context context, int offset) {
        super(context, R.style.dialog_common);
        this.offset = offset;
        View view = inflater.inflate(R.layout.dialod_wheel, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setCancelable(false);
        // Must run after ButterKnife.bind, because it uses the bound wheels and buttons.
        setupViews();
        Window win = this.getWindow();
        win.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setupViews(){
        wheelView1.setOffset(offset);
        wheelView2.setOffset(offset);
        wheelView3.setOffset(offset);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One handler serves both buttons: the left button reports 0 and any other view
                // reports 1. Without a listener the call throws, the exception is caught and
                // printed, and the click has no further effect.
                if(v == tvLeftBtn){
                    try {
                        listener.onButtonClicked(v, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        listener.onButtonClicked(v, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        tvLeftBtn.setOnClickListener(onClickListener);
        tvRightBtn.setOnClickListener(onClickListener);
    }

    /**
     * 若标题为空即不显示
     */
    public void setTitleAndColumns(String title, int wheelCount){
        // An empty or null title hides the title view; otherwise its text is set.
        if(StringUtils.isEmptyString(title)){
            tvDialogTitle.setVisibility(View.GONE);
        }else{
            tvDialogTitle.setText(title);
        }
        // With dialogWidth 810: one column gets (int)(810/1.2) = 675 px, two get 810*2/5 = 324 px
        // each, three get 810/3 = 270 px each. Counts other than 1, 2 or 3 change nothing. The
        // widths are LinearLayout.LayoutParams, which assumes the wheels sit in a LinearLayout.
        switch(wheelCount){
            case 1:
                wheelView1.setLayoutParams(new LinearLayout.LayoutParams(
                        (int)((dialogWidth)/1.2), ViewGroup.LayoutParams.WRAP_CONTENT));
                wheelView2.setVisibility(View.GONE);
                wheelView3.setVisibility(View.GONE);
                break;
            case 2:
                wheelView1.setLayoutParams(new LinearLayout.LayoutParams(
                        (dialogWidth)*2/5, ViewGroup.LayoutParams.WRAP_CONTENT));
                wheelView2.setLayoutParams(new LinearLayout.LayoutParams(
                        (dialogWidth)*2/5, ViewGroup.LayoutParams.WRAP_CONTENT));
                wheelView3.setVisibility(View.GONE);
                break;
            case 3:
                wheelView1.setLayoutParams(new LinearLayout.LayoutParams(
                        dialogWidth/3, ViewGroup.LayoutParams.WRAP_CONTENT));
                wheelView2.setLayoutParams(new LinearLayout.LayoutParams(
                        dialogWidth/3, ViewGroup.LayoutParams.WRAP_CONTENT));
                wheelView3.setLayoutParams(new LinearLayout.LayoutParams(
                        dialogWidth/3, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
        }
    }

    public void setWheelItems(int wheelIdx, int selectedIdx, final String[] ss){
        // Wraps each string in an ImageItem whose getItemText returns it. The loop index is copied
        // into a final local so each item returns its own string and not the last one. An empty
        // array gives an empty list.
        List list = new ArrayList();
        for(int i = 0; i < ss.length; i++){
            final int index = i;
            list.add(new ImageItem() {
                @Override
                public String getItemText() {
                    return ss[index];
                }
            });
        }
        // wheelIdx 0, 1 or 2 picks the first, second or third wheel; any other value builds the
        // list and then drops it.
        switch(wheelIdx){
            case 0:
                wheelView1.setItems(list);
                // selectedIdx goes to setSeletion unchanged, while callbacks report selectedIndex
                // - offset; with offset 1, a callback index of 3 reaches the listener as 2.
                wheelView1.setSeletion(selectedIdx);
                wheelView1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex) {
                        if(listener != null){
                            listener.onWheelSelected(0, selectedIndex - offset);
                        }
                    }
                });
                break;
            case 1:
                wheelView2.setItems(list);
                wheelView2.setSeletion(selectedIdx);
                wheelView2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex) {
                        if(listener != null){
                            listener.onWheelSelected(1, selectedIndex - offset);
                        }
                    }
                });
                break;
            case 2:
                wheelView3.setItems(list);
                wheelView3.setSeletion(selectedIdx);
                wheelView3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex) {
                        if(listener != null){
                            listener.onWheelSelected(2, selectedIndex - offset);
                        }
                    }
                });
                break;
        }

    }

    public void setListener(WheelResultListener listener) {
        this.listener = listener;
    }


    /**
     * wheelIdx is 0 to 2 and result is the offset-adjusted position; whichButton is 0 for the left
     * button and 1 for the right.
     */
    public interface WheelResultListener{
        void onWheelSelected(int wheelIdx, int result);
        void onButtonClicked(View button, int whichButton);
    }

}
