/*
 * Shows a list of UserManageBean users as RecyclerView rows, each with name, phone, time, a radio
 * button and a delete view. The adapter keeps the list it was given, so the caller changes that
 * list and then notifies the adapter. setCheckedUsers supplies the users whose radio button is
 * drawn checked on later binds. radioMode, fixed at construction, decides whether rows show the
 * radio button or the delete view. Taps on a row, and on the delete view outside radio mode, go to
 * the inherited itemListener with the holder and the tapped view, so the listener tells the two
 * apart by the view's id.
 */
package com.calnovia.manage.card.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.UserManageBean;

import java.util.List;

public class UserChooseMultiAdapter extends BaseRecyclerAdapter {

    private List<UserManageBean> users;

    /**
     * True makes each row show its radio button; false shows the delete view and gives it the same
     * click listener as the row.
     */
    private boolean radioMode;

    /**
     * Stays null until setCheckedUsers is called, and onBindViewHolder treats null as no user
     * checked. The membership test uses contains, so it depends on UserManageBean's equals.
     */
    private List<UserManageBean> checkedUsers;

    public UserChooseMultiAdapter(Context context, List<UserManageBean> users, boolean radioMode) {
        super(context);
        this.users = users;
        this.radioMode = radioMode;
    }

    @Override
    public int getItemViewType(int viewType) {
        // Returns the position as the view type. onCreateViewHolder ignores it and always inflates
        // item_card_user_choose.
        return viewType;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        final UserManageBean bean = users.get(position);

        myHolder.bindUser(bean);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null)
                    itemListener.onChildClick(holder, v);
            }
        };

        // The checked state is set both ways on every bind because a recycled holder still carries
        // the state of the row it showed before.
        if (checkedUsers != null && checkedUsers.contains(bean)) {
            myHolder.radioButton.setChecked(true);
        } else {
            myHolder.radioButton.setChecked(false);
        }

        myHolder.itemView.setOnClickListener(listener);
        if (radioMode) {
            myHolder.radioButton.setVisibility(View.VISIBLE);
        } else {
            myHolder.delete.setVisibility(View.VISIBLE);
            myHolder.delete.setOnClickListener(listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_card_user_choose, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Affects only rows bound afterwards; the caller must notify the adapter to redraw rows
     * already on screen.
     */
    public void setCheckedUsers(List<UserManageBean> checkedUsers) {
        this.checkedUsers = checkedUsers;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.radio_button)
        RadioButton radioButton;
        @Bind(R.id.delete)
        View delete;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void bindUser(UserManageBean bean) {
            // Only an isAssign value of exactly "1" appends the red marker through Html.fromHtml;
            // an empty or any other value shows the plain name.
            if (!StringUtils.isEmptyString(bean.getIsAssign()) && bean.getIsAssign().equals("1")) {
                String name = bean.getName() + "<font color='red'>（已分配）</font>" ;
                tvName.setText(Html.fromHtml(name));
            } else {
               tvName.setText(bean.getName());
            }

            if (!StringUtils.isEmptyString(bean.getMobile())) {
                tvPhone.setText("（" + bean.getMobile() + "）");
            } else {
                tvPhone.setText("");
            }
            // tvTime is hidden when addTime is empty, but its text is still set below, so a
            // recycled row never keeps the previous user's time.
            if (!StringUtils.isEmptyString(bean.getAddTime())) {
                tvTime.setVisibility(View.VISIBLE);
            } else {
                tvTime.setVisibility(View.GONE);
            }
            tvTime.setText(bean.getAddTime());
        }
    }
}
