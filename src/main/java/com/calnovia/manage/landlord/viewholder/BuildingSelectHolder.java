/*
 * A LoadingPage subclass that exposes one MyRecycleView field, which its matching view binder
 * fills from the recycleView id.
 */
package com.calnovia.manage.landlord.viewholder;

import butterknife.Bind;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage.comm.view.MyRecycleView;

public class BuildingSelectHolder extends LoadingPage {
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    @Override
    protected void loadData() {

    }

    protected BuildingSelectHolder() {
        super(null, 0);
    }
}
