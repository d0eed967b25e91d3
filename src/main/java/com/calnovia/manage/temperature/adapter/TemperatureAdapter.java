/*
 * Shows temperature records, one row per TemperatureBean, with the reading, the time it was added
 * and the name it was recorded under. Readings of 37.3 or more are drawn in red. Lower readings
 * get back the text colours the layout gave the view, which the holder saves when it is built. A
 * tap on the delete view or on the content area goes to the inherited itemListener with the holder
 * and the tapped view.
 */
package com.calnovia.manage.temperature.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.TemperatureBean;

import java.util.List;

/**
 * @Description: 体温列表
*/
public class TemperatureAdapter extends BaseRecyclerAdapter {

	private List<TemperatureBean> temperatureList;

	public TemperatureAdapter(Context context, List<TemperatureBean> ls) {
		super(context);
		temperatureList = ls;
	}

	@Override
	public int getItemCount() {
		// The caller's list is read directly, so rows appear and disappear with its contents once
		// the adapter is notified.
		return temperatureList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final ViewHolder holder = (ViewHolder) viewHolder;
		holder.bindTemperature(temperatureList.get(position));
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
					itemListener.onItemClick(holder, v);
				}
			}
		};
		// Both views share one listener, and the v passed on tells a delete tap apart from a tap
		// on the row content.
		holder.tvDelete.setOnClickListener(clickListener);
		holder.layoutContent.setOnClickListener(clickListener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_temperature, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so a holder is never shared between positions.
		// bindTemperature restores the layout's colour for normal readings, so red text does not
		// carry into other rows.
		return position;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.layoutContent)
		LinearLayout layoutContent;
		@Bind(R.id.tvDelete)
		TextView tvDelete;
		@Bind(R.id.temperatureAddTime) //体温记录时间
		TextView temperatureAddTime;
		@Bind(R.id.temperatureValue) //体温值
		TextView temperatureValue;
		@Bind(R.id.temperatureUserName) //登记人
		TextView temperatureUserName;

		/**
		 * This is read once, before any bind can change the colour, so it holds the layout's own
		 * colours.
		 */
		private final ColorStateList normalTemperatureColors;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// This must come after ButterKnife.bind, because temperatureValue is null until the
			// binder assigns it.
			normalTemperatureColors = temperatureValue.getTextColors();
		}

		void bindTemperature(TemperatureBean bean) {
			// The temperature string is used both for display and for parsing; for "36.5" the view
			// shows "36.5℃".
			temperatureValue.setText(bean.getTemperature() + "℃");
			// The value must be a plain decimal string, because parseDouble throws on anything
			// else, including null. For example, "37.3" gives 37.3 and takes the red branch, while
			// "37.2" takes the else branch.
			if (Double.parseDouble(bean.getTemperature()) >= 37.3) {
				temperatureValue.setTextColor(Color.RED);
			} else {
				// This restores the whole ColorStateList rather than a single colour, so any
				// state-dependent colours from the layout come back as well.
				temperatureValue.setTextColor(normalTemperatureColors);
			}
			temperatureAddTime.setText(bean.getAddTime());
			temperatureUserName.setText(bean.getUserName());
		}
	}

}
