/*
 * Shows card swipe records through a CardRecordListHolder whose root view sits inside the content
 * layout, and searches them from the box above. On a search the activity hides the keyboard and
 * passes the trimmed text to the holder. Clearing the box runs a search with an empty string.
 */
package com.calnovia.manage.card.activity;

import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage.card.viewholder.CardRecordListHolder;

public class CardRecordActivity extends BaseActivity {

    @Bind(R.id.layout_content)
    RelativeLayout layoutContent;
    @Bind(R.id.edit_search)
    EditText editSearch;

    private CardRecordListHolder recordHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.back_btn, "刷卡记录", null);
        initView();
    }

    private void search(String searchText) {
        recordHolder.search(searchText);
    }

    protected void initView() {
        editSearch.setHint("输入卡片搜索");
        setHideKeyboardOnTouch(true);
        // The holder is loaded before its root view is added to the layout.
        recordHolder=new CardRecordListHolder(this);
        recordHolder.ensureLoaded();
        layoutContent.addView(recordHolder.getRootView());
        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(editSearch);
                search(editSearch.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers a search here, so typing alone does not search
                // until onSearch fires.
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                    search("");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
