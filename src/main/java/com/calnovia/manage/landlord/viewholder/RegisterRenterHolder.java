/*
 * A LoadingPage subclass that shows a list of HouseRentUserBean entries in a bound MyRecycleView
 * through a RegisterRenterAdapter.
 */
package com.calnovia.manage.landlord.viewholder;

import butterknife.Bind;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.entity.bean.HouseRentUserBean;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.landlord.adapter.RegisterRenterAdapter;

import java.util.List;

public class RegisterRenterHolder extends LoadingPage {
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    private List<HouseRentUserBean> users;
    private RegisterRenterAdapter renterAdapter;

    /**
     * Each call builds a new adapter over the current users list with the page's context and
     * attaches it, which replaces any earlier adapter.
     */
    @Override
    protected void loadData() {
        renterAdapter = new RegisterRenterAdapter(context, users);
        recycleView.setAdapter(renterAdapter);
    }

    protected RegisterRenterHolder() {
        super(null, 0);
    }
}
