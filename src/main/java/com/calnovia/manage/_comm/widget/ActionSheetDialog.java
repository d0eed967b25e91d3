/*
 * A bottom-anchored, full-width action sheet dialog. The constructor inflates the layout, wires
 * the cancel view to dismiss, and places the window. setItems then appends one centred row per
 * string to the container. Each row's click reports its index to whatever listener is set at click
 * time.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.OnItemSelectListener;

public class ActionSheetDialog extends BaseDialog {
    private LinearLayout container;
    private OnItemSelectListener listener;

    public ActionSheetDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = inflater.inflate(R.layout.dialog_action_sheet_content, null);
        container = (LinearLayout) view.findViewById(R.id.ll_container);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        //设置window属性
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // The width of -1 makes the sheet span the full screen width.
        window.setLayout(-1, -2);    //设置窗口高度为包裹内容
        window.setWindowAnimations(R.style.ActionSheetDialogAnimStyle);    //添加动画
    }

    /**
     * Each call appends rows without clearing earlier ones, and indices restart at 0 per call. A
     * null array throws on strings.length.
     */
    public void setItems(String[] strings) {
        int itemHeight = (int) context.getResources().getDimension(R.dimen.item_height);
        for (int i = 0; i < strings.length; i++) {
            TextView item = new TextView(context);
            item.setText(strings[i]);
            item.setTextColor(context.getResources().getColor(R.color.text_black));
            item.setLayoutParams(new LinearLayout.LayoutParams(-1, itemHeight));
            item.setGravity(Gravity.CENTER);
            container.addView(item);

            // The loop index is stored as the tag, so the shared click logic recovers the position
            // without capturing i.
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the Integer tag set above; for the third row this gives 2.
                    int position = (int) v.getTag();
                    // The listener is read at click time, so it may be set before or after
                    // setItems. Clicking an item does not dismiss the dialog. The container is
                    // passed as the parent and the view argument is null.
                    if (ActionSheetDialog.this.listener != null)
                        ActionSheetDialog.this.listener.onItemClick(container, null, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemSelectListener l) {
        listener = l;
    }
}
