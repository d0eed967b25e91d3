/*
 * Shows a list of buildings in a RecyclerView, one row per BuildingListBean, and fills in only the
 * bean's name. The constructor keeps the caller's list itself without copying it, so getItemCount
 * and onBindViewHolder always read its current contents, and the caller must notify the adapter
 * after changing it. A tap anywhere on a row goes to the inherited itemListener, together with the
 * holder and the tapped view.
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
import com.calnovia.manage._comm.entity.bean.BuildingListBean;

import java.util.List;

/**
 * @Description: 楼栋列表
*/
public class BuildingAdapter extends BaseRecyclerAdapter {

	private List<BuildingListBean> buildingList;

	public BuildingAdapter(Context context, List<BuildingListBean> ls) {
		super(context);
		buildingList = ls;
	}

	@Override
	public int getItemCount() {
		// The list given to the constructor must not be null, because size is read here without a
		// check.
		return buildingList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final ViewHolder holder = (ViewHolder) viewHolder;
		holder.bindBuilding(buildingList.get(position));
		// A new listener is made on each bind and captures this holder. It checks itemListener
		// only when the tap happens, so a listener set after binding is still called.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
                    itemListener.onItemClick(holder, v);
				}
			}
		};
		// The arrow image is set again on every bind, so a reused holder always shows
		// ic_iv_extend, whatever it displayed before.
		holder.ivExtend.setImageResource(R.drawable.ic_iv_extend);
		holder.itemView.setOnClickListener(clickListener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
		 * Only tvUnitName is filled in here; the other bound views keep whatever the layout gives
		 * them.
		 */
		void bindBuilding(BuildingListBean bean) {
			tvUnitName.setText(bean.getName());
		}
	}

}
