/*
 * City picker: it shows the caller's current city (the "city" extra) as a shortcut and loads the
 * city list from the server into a grid. A tap on a grid city publishes that city through
 * RefreshNotifier and closes the screen. Tapping the current city just closes without publishing
 * anything. Every close goes through the overridden finish, so the same exit animation plays.
 */
package com.calnovia.manage._comm.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import com.calnovia.manage._comm.entity.result.AddressListResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.DensityUtils2;

import java.util.List;

/**
 * 选择城市
 */
public class SwitchCityActivity extends BaseActivity {

    @Bind(R.id.editSearch)
    EditText editSearch;
    @Bind(R.id.tvCurrent)
    TextView tvCurrent;
    @Bind(R.id.gridView)
    GridView gridView;

    /**
     * Null when no "city" extra was passed; initView then hides the current-city row.
     */
    private String currentCity;


    @OnClick(R.id.tvCurrent)
    public void onClick() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Uses no enter animation for the next screen and the dialog-style exit animation for this
        // one, on every finish path.
        overridePendingTransition(0, R.anim.empty_dialog_exit);
    }

    protected void initView() {
        if (currentCity != null) {
            tvCurrent.setText(currentCity);
        } else {
            tvCurrent.setVisibility(View.GONE);
        }

        // Pushes the title bar's left icon 10dp down.
        leftIcon.setPadding(0, DensityUtils2.dp2px(this, 10), 0, 0);

        setHideKeyboardOnTouch(true);
        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onTextChanged(Editable s) {
            }

            @Override
            public void onSearchAction() {
                hideKeyboard(editSearch);
            }
        });
        ManageApi.getCityList(new HttpCallbacks.ResponseCallback.ResultCallback<AddressListResult>() {
            @Override
            public void onSuccess(BaseResponse<AddressListResult> response) {
                // The grid is only filled once the request succeeds; until then it stays empty.
                showCities(response.getData());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_city);
        ButterKnife.bind(this);
        initTitleBar(R.mipmap.icon_close, getString(R.string.hint_choose_city), null);
        currentCity = getIntent().getStringExtra("city");
        // Runs after ButterKnife.bind and after currentCity is read, since it uses both.
        initView();
    }

    private void showCities(AddressListResult result) {
        // 15dp converted to pixels for this screen's density, used as each cell's top and bottom
        // padding.
        final int padding = DensityUtils2.dp2px(this, 15);
        final List<CommNameCodeBean> cities = result.getList();
        gridView.setAdapter(new BaseListAdapter(this) {
            @Override
            public int getCount() {
                return cities.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = new TextView(SwitchCityActivity.this);
                textView.setText(cities.get(position).getName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(textView.getResources().getColor(R.color.color_text_gray));
                textView.setPadding(0, padding, 0, padding);
                textView.setBackgroundResource(R.drawable.selector_btn_sure);
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same cities list the adapter draws from, so the tapped
                // cell's bean is the one published.
                RefreshNotifier.notifyCitySelected(cities.get(position));
                finish();
            }
        });
    }

}
