/*
 * Sets a ListView's height to the sum of every row's measured height plus the dividers between
 * rows, so all rows are laid out at once.
 */
package com.calnovia.manage._comm.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	public static void setListViewHeight(ListView listView){
		ListAdapter listAdapter = listView.getAdapter();
		if(null == listAdapter){
			return;
		}

		int height = 0;
		for(int i=0; i<listAdapter.getCount(); i++){
			View view = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			view.measure(0, 0);
			height += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams lp = listView.getLayoutParams();
		// Example: three rows of 50px with 2px dividers give 150 + 2×2 = 154; an empty adapter
		// gives 0.
		lp.height = height + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(lp);
	}
}
