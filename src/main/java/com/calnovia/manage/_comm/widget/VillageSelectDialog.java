/*
 * Shows a centered, cancelable dialog that lists VillageBean entries and reports the tapped one to
 * a registered OnVillageSelectListener. Before the user taps, callers fill the list with
 * setVillages, set the tag returned in the callback with setType or setMenuPosition, and register
 * the listener, in any order. A tap dismisses the dialog first. It then passes the entry's id and
 * name along with the stored type.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.VillageSelectAdapter;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage.comm.view.MyListView;
import com.calnovia.manage._comm.view.badgeview.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class VillageSelectDialog extends BaseDialog {

    private Context mContext;
    private LayoutInflater inflater;
    private MyListView villageListView;
    private List<VillageBean> villages;
    private VillageSelectAdapter villageAdapter;
    /**
     * Echoed back unchanged as the position argument of onVillageSelected, so it is not the index
     * of the tapped row.
     */
    private int type;

    private OnVillageSelectListener villageListener;

    public interface OnVillageSelectListener {
        void onVillageSelected(String id, int position, String name);
    }

    public VillageSelectDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_city, null);

        villageListView = (MyListView) view.findViewById(R.id.lv_city);

        villages = new ArrayList<>();
        villageAdapter = new VillageSelectAdapter(context, villages);
        villageListView.setAdapter(villageAdapter);

        setContentView(view);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            int leftRightPadding = DensityUtil2.dp2px(mContext, 15f);
            int topBottomPadding = DensityUtil2.dp2px(mContext, 150f);
            // The size is the screen size minus twice each padding. If dp2px returns 45 for 15 and
            // screenWidth is 1080, the width is 1080 - 90 = 990.
            dialogWindow.setLayout(AppConfig.screenWidth - 2 * leftRightPadding, AppConfig.screenHeight - 2 * topBottomPadding);//设置对话框大小
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        }

        setCancelable(true);

        villageAdapter.setOnItemClickListener(new OnItemSelectListener<VillageBean>() {
            @Override
            public void onItemSelect(View v, List<VillageBean> d, int pos) {
                dismiss();
                if (villageListener != null) {
                    // Reads from this dialog's own list by pos, so pos must index villages as
                    // filled by setVillages. With no listener set, a tap only dismisses the
                    // dialog.
                    villageListener.onVillageSelected(villages.get(pos).getId(), type, villages.get(pos).getName());
                }
            }
        });
    }

    public void setVillages(List<VillageBean> dokList) {
        // The list handed to the adapter at construction is refilled in place rather than
        // replaced, and then the adapter is notified. A null argument makes addAll throw.
        villages.clear();
        villages.addAll(dokList);
        villageAdapter.notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Same as setType, since both write the one field.
     */
    public void setMenuPosition(int menuPosition) {
        setType(menuPosition);
    }

    public void setOnVillageSelectListener(OnVillageSelectListener listener) {
        villageListener = listener;
    }

}
