/*
 * Lists villages for a single choice, accepting items of type VillageListBean or VillageBean and
 * showing name, address and a radio button. getView reuses views through a ViewHolder stored in
 * the tag and checks only the radio button at selectedPosition. On a tap it stores the new
 * position, redraws the list and reports the choice to the listener. notifyDataSetChanged is
 * overridden to show a toast whenever the list is empty.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;

import java.util.List;

/**
 * 社区列表Adapter
 * <p>
 * 说明:两个接口返回的数据不一样，按数据类型区分显示
 */

public class VillageAdapter<T> extends BaseListAdapter {
  private List<T> items;
  /**
   * -1 means nothing is chosen, so no radio button is checked until a tap or setSelectedPosition
   * picks a row.
   */
  private int selectedPosition = -1;

  public VillageAdapter(Context context, List<T> items) {
    super(context);
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (null == convertView) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_switch_village, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    viewHolder.bindData(items.get(position));

    //单选按钮选中状态控制
    if (position == selectedPosition) {
      viewHolder.radioButton.setChecked(true);
    } else {
      viewHolder.radioButton.setChecked(false);
    }

    // The click code reads the row's position back from this tag, so it always matches the row the
    // button currently shows.
    viewHolder.radioButton.setTag(position);

    viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int pos = (int) v.getTag();
        setSelectedPosition(pos);
        // Redraws every row so that the previously checked button is cleared. The listener then
        // receives the button, the whole list and the chosen position.
        notifyDataSetChanged();
        if(listener != null){
          listener.onItemSelected(v,items,pos);
        }
      }
    });
    return convertView;
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
    if (items.size() == 0) {
      // Shown on every notify while the list is empty, including notifies made by callers.
      ToastUtils.showLong("当前没有数据");
    }
  }

  class ViewHolder {
    @Bind(R.id.tv_villageName)
    TextView tvVillageName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.radioButton)
    RadioButton radioButton;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

    void bindData(T data) {
      // Any element that is not a VillageListBean is cast to VillageBean, so items must be of one
      // of those two types or the cast throws ClassCastException. A null address shows as empty
      // text.
      if (data instanceof VillageListBean) {
        VillageListBean mData = (VillageListBean) data;
        tvVillageName.setText(mData.getName());
        tvAddress.setText(mData.getAddress() != null ? mData.getAddress() : "");
      } else {
        VillageBean mData = (VillageBean) data;
        tvVillageName.setText(mData.getName());
        tvAddress.setText(mData.getAddress() != null ? mData.getAddress() : "");
      }
    }
  }

  /**
   * 选中的位置
   */
  public void setSelectedPosition(int selectedPosition) {
    // Does not redraw; call notifyDataSetChanged afterwards to move the checked button.
    this.selectedPosition = selectedPosition;
  }

  /**
   * 获取选中的位置
   */
  public int getSelectedPosition() {
    return this.selectedPosition;
  }

  private OnItemSelectListener<T> listener;

  public void setListener(OnItemSelectListener<T> listener) {
    this.listener = listener;
  }
}
