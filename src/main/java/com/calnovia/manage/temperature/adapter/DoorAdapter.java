/*
 * Lists door units in a RecyclerView, one row per CloudDoorBean, showing only the unit's name. It
 * reuses the building row layout and the same five views, but sets only the name text and the
 * arrow image. The door list passed in is kept by reference, so the adapter shows whatever that
 * list holds when the RecyclerView asks for the count or binds a row. Row taps go to the inherited
 * itemListener along with the holder.
 */
package com.calnovia.manage.temperature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.CloudDoorBean;

import java.util.List;

/**
 * @Description: 门口机列表
*/
public class DoorAdapter extends BaseRecyclerAdapter {

	private List<CloudDoorBean> doorList;

	public DoorAdapter(Context context, List<CloudDoorBean> ls) {
		super(context);
		doorList = ls;
	}

	@Override
	public int getItemCount() {
		// The count follows the shared list directly, so an empty list gives no rows, and a null
		// list makes this call throw.
		return doorList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final ViewHolder holder = (ViewHolder) viewHolder;
		// position comes from the RecyclerView and must be less than doorList.size(), or get
		// throws.
		holder.bindDoor(doorList.get(position));
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
                    // The holder is passed on rather than the position, so the listener can read
                    // the holder's current position when the tap happens.
                    itemListener.onItemClick(holder, v);
				}
			}
		};
		// The arrow image is reset on every bind, so no image left from an earlier bind stays on a
		// reused row.
		holder.ivExtend.setImageResource(R.drawable.ic_iv_extend);
		holder.itemView.setOnClickListener(clickListener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout is shared with BuildingAdapter, which is why this holder binds the same ids,
		// tvUnitName and the others.
		View view = LayoutInflater.from(context).inflate(R.layout.item_building, parent, false);
		return new ViewHolder(view);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.tvUnitName)
		TextView tvUnitName;
		@Bind(R.id.ivExtend)
		ImageView ivExtend;
		@Bind(R.id.layoutExtend)
		LinearLayout layoutExtend;

		@Bind(R.id.tvHouseDelete)
		TextView tvHouseDelete;
		@Bind(R.id.tvHouseMsg)
		TextView tvHouseMsg;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Only the name is shown; tvHouseDelete, tvHouseMsg and layoutExtend are bound but never
		 * filled.
		 */
		void bindDoor(CloudDoorBean bean) {
			tvUnitName.setText(bean.getName());
		}
	}

}
