/*
 * Shows deployment personnel in five paged lists, one for all and one for each class, with a
 * search field in the title bar that filters the page on screen. Each page is a
 * DeploymentPersonnelHolder whose view goes into the pager. loadList and the page listener pick
 * the holder by currentTab and call its search with a class code, the search text and the village
 * id from the launching intent. A refresh event from the event bus reloads the current page. The
 * add button, shown only for one user type, opens a popup that starts one of two add screens.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.event.RefreshEvent8;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;
import com.calnovia.manage._comm.widget.AddPopupWindow;
import com.calnovia.manage.housewarning.viewholder.DeploymentPersonnelHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeploymentPersonnelManageActivity extends BaseActivity {


    @Bind(R.id.indicator_bar)
    IndicatorBar indicatorBar;
    @Bind(R.id.view_one)
    View viewOne;
    @Bind(R.id.view_two)
    View viewTwo;
    @Bind(R.id.view_three)
    View viewThree;
    @Bind(R.id.view_four)
    View viewFour;
    @Bind(R.id.view_five)
    View viewFive;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.add_deployment_personnel)
    ImageView addDeploymentPersonnel;
    @Bind(R.id.view_left)
    View viewLeft;

    /**
     * Index of the selected pager page, from 0 to 4, set by the page listener. It starts at 0, so
     * the first load goes to allHolder.
     */
    private int currentTab;

    /**
     * Category passed by loadList to allHolder. The shown code never reassigns
     * it.
     */
    private String category="0";

    /**
     * Read from the "villageId" intent extra in onCreate and passed to every search; it is null if
     * the extra is absent.
     */
    private String villageId;

    /**
     * Holders for classes "1" to "4", matching pages 1 to 4 and the titles after "全部".
     */
    private DeploymentPersonnelHolder classOneHolder;
    private DeploymentPersonnelHolder classTwoHolder;
    private DeploymentPersonnelHolder classThreeHolder;
    private DeploymentPersonnelHolder classFourHolder;

    private DeploymentPersonnelHolder allHolder;
    /**
     * Index i here must hold the holder that loadList and the page listener use for currentTab i.
     */
    private List<View> pageViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deployment_personal_manage);
        ButterKnife.bind(this);
        // Registration here pairs with unregister in onDestroy; while registered, posted
        // RefreshEvent8 events reach onEventMainThread.
        EventBus.getDefault().register(this);
        villageId=getIntent().getStringExtra("villageId");
        initTitleBar(R.drawable.arrow_back, "", null);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the current page with empty search text when the event asks for a refresh, so text
     * still in the search field is not applied to that reload.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent8 event) {
        if (event.isRefresh()) {
            loadList("");
        }
    }

    private EditText searchInput;

    /**
     * Sends a search to the holder of the current page. Page 0 uses category and the others use
     * fixed codes "1" to "4"; a currentTab outside 0 to 4 does nothing. For example, with
     * currentTab 2 and content "12", classTwoHolder.search("2","12",villageId) runs.
     */
    private void loadList(String content){
        switch (currentTab){
            case 0:
                allHolder.search(category,content,villageId);
                break;
            case 1:
                classOneHolder.search("1",content,villageId);
                break;
            case 2:
                classTwoHolder.search("2",content,villageId);
                break;
            case 3:
                classThreeHolder.search("3",content,villageId);
                break;
            case 4:
                classFourHolder.search("4",content,villageId);
                break;
        }
    }

    protected void initViews() {
        // The title bar's text view doubles as the search box; the cast throws ClassCastException
        // if titleText is not an EditText.
        searchInput= (EditText) titleText;
        this.setHideKeyboardOnTouch(true);
        List<String> titles=new ArrayList<>();
        titles.add("全部");
        titles.add("A类");
        titles.add("B类");
        titles.add("C类");
        titles.add("D类");
        indicatorBar.setTitles(titles,false);


        // All five holders must exist before loadList and the listeners below run, because both
        // pick a holder by tab index and call it.
        allHolder=new DeploymentPersonnelHolder(this,"0");
        classOneHolder=new DeploymentPersonnelHolder(this,"1");
        classTwoHolder=new DeploymentPersonnelHolder(this,"2");
        classThreeHolder=new DeploymentPersonnelHolder(this,"3");
        classFourHolder=new DeploymentPersonnelHolder(this,"4");

        pageViews.add(allHolder.getView());
        pageViews.add(classOneHolder.getView());
        pageViews.add(classTwoHolder.getView());
        pageViews.add(classThreeHolder.getView());
        pageViews.add(classFourHolder.getView());

        viewpager.setAdapter(new ViewPagerAdapter(this, pageViews));
        indicatorBar.setViewPager(viewpager);

        loadList("");

        setEditTextListener(searchInput, new SearchListener() {

            @Override
            public void onSearch() {
                // The text is trimmed before the search, so "  12 " searches for "12".
                hideKeyboard(searchInput);
                loadList(searchInput.getText().toString().trim());
            }

            @Override
            public void onTextChanged(Editable s) {
                // Clearing the field reloads the current page without a filter; other edits wait
                // for onSearch.
                if(StringUtils.isEmptyString(searchInput.getText().toString())){
                    loadList("");
                }
            }
        });

        indicatorBar.setOnPageScrollListener(new IndicatorBar.OnPageScrollListener() {

            @Override
            public void onPageSelected(int position) {
                // Same dispatch as loadList, but it reads the trimmed field text, so switching
                // pages keeps the current search. Page 0 passes "0" directly rather than category.
                currentTab=position;
                switch (currentTab){
                    case 0:
                        allHolder.search("0",searchInput.getText().toString().trim(),villageId);
                        break;
                    case 1:
                        classOneHolder.search("1",searchInput.getText().toString().trim(),villageId);
                        break;
                    case 2:
                        classTwoHolder.search("2",searchInput.getText().toString().trim(),villageId);
                        break;
                    case 3:
                        classThreeHolder.search("3",searchInput.getText().toString().trim(),villageId);
                        break;
                    case 4:
                        classFourHolder.search("4",searchInput.getText().toString().trim(),villageId);
                        break;
                }
            }
        });

        addDeploymentPersonnel.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                final AddPopupWindow popup = new AddPopupWindow(DeploymentPersonnelManageActivity.this);
                List<String> arrays = new ArrayList<>();
                arrays.add("本小区住户");
                arrays.add("非本小区住户");
                // The popup list is two thirds of the screen width, for example 720 pixels on a
                // 1080-pixel screen. Item 0 starts DpChooseBuildingActivity and item 1 starts
                // AddNonLocalAreaDpActivity, each after dismissing the popup.
                popup.showList(AppConfig.screenWidth * 2 / 3, arrays);
                popup.setOnItemClickListener(new DialogClickListener() {
                    @Override
                    public void onItemClick(View view, View anchorView, int position) {
                        switch (position) {
                            case 0:
                                popup.dismiss();
                                startActivity(new Intent(DeploymentPersonnelManageActivity.this, DpChooseBuildingActivity.class));
                                break;
                            case 1:
                                popup.dismiss();
                                startActivity(new Intent(DeploymentPersonnelManageActivity.this,AddNonLocalAreaDpActivity.class));
                                break;
                        }
                    }
                });
                // Anchored at the bottom centre and raised by the button height plus 10 plus the
                // navigation bar height. With a 150-pixel button and a 96-pixel bar, the popup
                // sits 256 pixels above the bottom.
                popup.showAtLocation(addDeploymentPersonnel, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, addDeploymentPersonnel.getHeight()+10+ getNavigationBarHeight(DeploymentPersonnelManageActivity.this));
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp= getWindow().getAttributes();
                        lp.alpha=1f;
                        getWindow().setAttributes(lp);
                    }
                });
                // Dims the activity window to 0.7 alpha while the popup is open; the dismiss
                // listener above restores it to 1.
                WindowManager.LayoutParams lp= getWindow().getAttributes();
                lp.alpha=0.7f;
                getWindow().setAttributes(lp);
            }
        });

        // the add button is only shown for user type "g"
        if(AppPrefs.getUserType().equals("g")){
            addDeploymentPersonnel.setVisibility(View.VISIBLE);
        }else{
            addDeploymentPersonnel.setVisibility(View.GONE);
        }

        // viewLeft acts as a back control and finishes the activity.
        viewLeft.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

}
