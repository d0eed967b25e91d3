/*
 * Shows open-door records in a RecyclerView, one inflated row per record. onCreateViewHolder
 * builds a ViewHolder whose text views ButterKnife fills, and onBindViewHolder copies the name,
 * time, door name and status into it. Row clicks go to the listener inherited from
 * BaseRecyclerAdapter.
 */
package com.calnovia.manage.device.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage.comm.entity.result.OpenDoorRecordResult.OpenDoorRecord;

import java.util.List;

/** 
 * 开门记录
 */
public class OpenDoorAdapter extends BaseRecyclerAdapter{
	
	/**
	 * The caller's list itself is stored, so the count and the rows follow whatever it holds when
	 * the RecyclerView asks.
	 */
	private List<OpenDoorRecord>items;
	
	public OpenDoorAdapter(Context context, List<OpenDoorRecord> items) {
		super(context);
		this.items = items;
	}
 

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		((ViewHolder) holder).bindItem(items.get(position));
		// A new listener replaces the old one on every bind, since a recycled row view is reused
		// for other records.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onItemClick(holder,v);
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false, so the parent's layout params apply while the RecyclerView adds
		// the row itself.
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_device_open_door, parent, false);
		return new ViewHolder(itemView);
	}

	static class ViewHolder extends RecyclerView.ViewHolder{
		@Bind(R.id.tv_name)
		TextView tvName;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.tv_door_name)
		TextView tvDoorName;
		@Bind(R.id.tv_status)
		TextView tvStatus;
		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
		
		void bindItem(OpenDoorRecord openDoorRecord){
			tvName.setText(openDoorRecord.getName());
			tvTime.setText(openDoorRecord.getTime());
			tvDoorName.setText(openDoorRecord.getDoorName());
			tvStatus.setText(openDoorRecord.getStatus());
		}
		
	}
}
