/*
 * Edits the labels of one house. The village's label list from AppPrefs fills one flow layout, and
 * the labels the house already has fill a second. Tapping a label in the full list adds it to the
 * house's selection, and tapping a selected label's delete control removes it. The full list can
 * also grow or shrink through the server: each add or delete call returns the new full list, which
 * replaces allTags and the cached copy in AppPrefs. Both adapters read the same two lists, so any
 * change to selectedTags is followed by a refresh of both layouts, because label colours in the
 * full list depend on it. Saving sends the selected names joined by commas for houseId and closes
 * the screen.
 */
package com.calnovia.manage.house.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.VillageHouseLabelBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.VillageHouseLabelResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DensityUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommEditBottomDialog;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签管理
 */
public class HouseTagActivity extends BaseActivity {
    @Bind(R.id.tvDeleteTag)
    TextView tvDeleteTag;
    @Bind(R.id.layoutAllTag)
    TagFlowLayout layoutAllTag;
    @Bind(R.id.tvAddTag)
    TextView tvAddTag;//新增按钮
    @Bind(R.id.layoutSelectTag)
    TagFlowLayout layoutSelectTag;//选中的标签、

    /**
     * Read from the intent in onCreate; only the save call uses it.
     */
    private String houseId;
    /**
     * The house's current labels as one string, split into selectedTags by StringUtils.splitToList
     * when the screen opens.
     */
    private String houseLabel;

    /**
     * Read by every full-list item view as it is built: true shows each label's delete control.
     * The delete button sets it and the add button clears it, and both then refresh the full list
     * so the views are rebuilt.
     */
    private boolean inDeleteMode = false;//是否在删除模式

    /**
     * Built on first use and reused; its listener is set again each time the add button opens it.
     */
    private CommEditBottomDialog addTagDialog;

    private TagAdapter allTagAdapter;
    private TagAdapter selectedTagAdapter;

    /**
     * Replaced only with clear and addAll after server replies, so this field keeps the same list
     * object the full-list adapter was built with.
     */
    private List<VillageHouseLabelBean> allTags = new ArrayList<>();
    /**
     * Label names chosen for the house; the tap handler in the full list keeps out duplicates.
     */
    private List<String> selectedTags = new ArrayList<>();

    /**
     * Built on first use and shared by all delete controls; each tap sets its text and listener
     * again before showing it.
     */
    private CommWarmPromptDialog deleteWarnDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_tag);
        ButterKnife.bind(this);
        houseId = getIntent().getStringExtra("houseId");
        houseLabel = getIntent().getStringExtra("houseLabel");

        // initViews must run first: it builds both adapters, and the click handlers call them.
        initViews();
        loadData();
    }

    private void initViews() {
        initTitleBar(R.drawable.close,"","");

        // 初始化已选标签
        if (!StringUtils.isEmptyString(houseLabel)) {
            selectedTags.addAll(StringUtils.splitToList(houseLabel));
        }

        //初始化所有标签
        if (AppPrefs.getVillageHouseLabels().size() > 0) {
            allTags.addAll(AppPrefs.getVillageHouseLabels());
        }

        // Builds each label's view anew on every refresh; the views are not reused, so each
        // rebuild reads the current selection and delete mode.
        allTagAdapter = new TagAdapter<VillageHouseLabelBean>(allTags) {
            @Override
            public View getView(FlowLayout parent, final int position, VillageHouseLabelBean o) {
                final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(HouseTagActivity.this).
                        inflate(R.layout.item_house_tag_all, null);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Leaves 2dp to the right of each label and 5dp below it, converted to pixels for
                // this screen's density.
                params.setMargins(0, 0, DensityUtils.dip2px(HouseTagActivity.this, 2.0F),
                        DensityUtils.dip2px(HouseTagActivity.this, 5.0F));
                relativeLayout.setLayoutParams(params);
                TextView tvItemTag = (TextView) relativeLayout.findViewById(R.id.tvItemTag);
                View viewDelete = relativeLayout.findViewById(R.id.viewDelete);
                ImageView imgIcon = (ImageView) relativeLayout.findViewById(R.id.imgIcon);
                // Selected labels are drawn green and the others blue, so this colour is correct
                // only after a refresh that follows a change to selectedTags.
                if (selectedTags.contains(allTags.get(position).getName())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.tv_green_solid_body);
                    tvItemTag.setBackground(drawable);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.tv_blue_solid_body);
                    tvItemTag.setBackground(drawable);
                }
                if (inDeleteMode) {
                    imgIcon.setVisibility(View.VISIBLE);
                    viewDelete.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space while the delete control is removed from
                    // layout with GONE, so a label's size does not change between modes.
                    imgIcon.setVisibility(View.INVISIBLE);
                    viewDelete.setVisibility(View.GONE);
                }
                // Name and id are captured when the view is built, so the dialog and the server
                // call act on the label this view showed.
                final String tagName = allTags.get(position).getName();
                final String labelId = allTags.get(position).getId();
                tvItemTag.setText(tagName);
                viewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteWarnDialog == null) {
                            deleteWarnDialog = new CommWarmPromptDialog(HouseTagActivity.this);
                        }
                        deleteWarnDialog.setPromptContent(R.drawable.usual_tip, "是否确认删除“"
                                + tagName + "”这个标签？", "取消", "确认");
                        deleteWarnDialog.setOnDialogClickListener(new DialogClickListener() {
                            @Override
                            public void onButtonClick(View view, View dialogView, int position) {
                                // This position is the index of the dialog button, not the label's
                                // position: 0 cancels, any other value confirms.
                                if (position == 0) {
                                    deleteWarnDialog.dismiss();
                                } else {
                                    deleteWarnDialog.dismiss();
                                    showWaitDialog();
                                    // The delete request sends the label id with an empty name,
                                    // the reverse of the add request, which sends a name with an
                                    // empty id.
                                    ManageApi.saveOrDelLabel("2", "", labelId, new HttpCallbacks.ResponseCallback.ResultCallback<VillageHouseLabelResult>() {
                                        @Override
                                        public void onSuccess(BaseResponse<VillageHouseLabelResult> response) {
                                            // Drops the label from the house's selection first, so
                                            // no selected name is left without a matching label
                                            // once allTags is replaced.
                                            if (selectedTags.contains(tagName)) {
                                                selectedTags.remove(tagName);
                                                selectedTagAdapter.notifyDataChanged();
                                            }
                                            allTags.clear();
                                            allTags.addAll(response.getData().getList());
                                            // The cached copy in AppPrefs is updated too, so the
                                            // next time this screen opens it starts from the new
                                            // list.
                                            AppPrefs.setVillageHouseLabels(allTags);
                                            allTagAdapter.notifyDataChanged();
                                            // Other screens showing house lists and house details
                                            // are told to reload, since a deleted label may have
                                            // been on their houses.
                                            RefreshNotifier.postHouseListRefresh(true);
                                            RefreshNotifier.postHouseInfoRefresh(true);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            // Closes the wait dialog that was opened before the
                                            // request.
                                            dismissDialogs();
                                        }
                                    });
                                }
                            }
                        });
                        deleteWarnDialog.show();
                    }
                });
                // Adding a label to the selection refreshes the selected layout, then this
                // adapter's own notifyDataChanged redraws the tapped label in green.
                tvItemTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedTags.contains(allTags.get(position).getName())) {
                            ToastUtils.showLong("该房屋已选择该标签，请勿重复选取");
                        } else {
                            selectedTags.add(allTags.get(position).getName());
                            selectedTagAdapter.notifyDataChanged();
                            notifyDataChanged();
                        }
                    }
                });
                return relativeLayout;
            }
        };
        layoutAllTag.setAdapter(allTagAdapter);

        // Shows each selected name with a delete control; its list is the same selectedTags that
        // colours the full list.
        selectedTagAdapter = new TagAdapter<String>(selectedTags) {
            @Override
            public View getView(FlowLayout parent, final int position, String o) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(HouseTagActivity.this).
                        inflate(R.layout.item_house_tag_selected, null);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DensityUtils.dip2px(HouseTagActivity.this, 2.0F),
                        DensityUtils.dip2px(HouseTagActivity.this, 5.0F));
                relativeLayout.setLayoutParams(params);
                TextView tvItemTag = (TextView) relativeLayout.findViewById(R.id.tvItemTag);
                View viewDelete = relativeLayout.findViewById(R.id.viewDelete);
                tvItemTag.setText(selectedTags.get(position));
                viewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the index captured when this view was built.
                        // allTagAdapter.notifyDataChanged() follows because the full list's highlight reads
                        // selectedTags.
                        selectedTags.remove(position);
                        notifyDataChanged();
                        allTagAdapter.notifyDataChanged();
                    }
                });

                return relativeLayout;
            }
        };
        layoutSelectTag.setAdapter(selectedTagAdapter);
    }

    protected void loadData() {

    }

    // 判断所有标签中是否已有同名标签
    private boolean containsTagName(String name) {
        for (VillageHouseLabelBean bean : allTags) {
            if (name != null && name.equals(bean.getName())) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.tvAddTag, R.id.tvDeleteTag, R.id.btnFunction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaves delete mode before adding, so the delete controls disappear when the add
            // dialog opens.
            case R.id.tvAddTag:
                inDeleteMode = false;
                allTagAdapter.notifyDataChanged();
                // When allTags holds 6 labels, a toast is shown and the add dialog is not opened.
                if (allTags.size() == 6) {
                    ToastUtils.show("房屋标签数量不超过6个，请删除后再添加。");
                    return;
                }
                if (addTagDialog == null) {
                    addTagDialog = new CommEditBottomDialog(HouseTagActivity.this);
                }
                addTagDialog.setTitleAndHint("新增标签", "可输入自定义标签");
                addTagDialog.setReasonSelectListener(new ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String tag, String reason) {
                        // Input must pass StringUtils.isChinese and must not match an existing
                        // name. On either failure only a toast is shown and the dialog stays open
                        // for another try.
                        if (!StringUtils.isChinese(reason)) {
                            ToastUtils.showLong("请输入中文");
                        } else if (containsTagName(reason)) {
                            ToastUtils.showLong("该标签已存在，不能重复添加");
                        } else {
                            addTagDialog.dismiss();
                            showWaitDialog();
                            // On success the full list and its cache are replaced as in delete,
                            // but selectedTags is left unchanged and no refresh events are posted.
                            ManageApi.saveOrDelLabel("1", reason, "", new HttpCallbacks.ResponseCallback.ResultCallback<VillageHouseLabelResult>() {
                                @Override
                                public void onSuccess(BaseResponse<VillageHouseLabelResult> response) {
                                    allTags.clear();
                                    allTags.addAll(response.getData().getList());
                                    AppPrefs.setVillageHouseLabels(allTags);
                                    allTagAdapter.notifyDataChanged();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    dismissDialogs();
                                }
                            });
                        }
                    }
                });
                addTagDialog.show();
                break;
            case R.id.tvDeleteTag:
                // Only the full list shows delete controls; the selected layout always has its
                // own.
                inDeleteMode = true;
                allTagAdapter.notifyDataChanged();
                break;
            case R.id.btnFunction:
                showWaitDialog();
                // Sends the selection as one comma-joined string; an empty selection sends
                // whatever joinWithComma returns for an empty list.
                ManageApi.updateHouse(houseId,"" , StringUtils.joinWithComma(selectedTags) , "" ,new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        // The screen closes only after a successful save, and then the house list
                        // and house detail screens are told to reload.
                        finish();
                        RefreshNotifier.postHouseListRefresh(true);
                        RefreshNotifier.postHouseInfoRefresh(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the wait dialog whether the save went through or not.
                        dismissDialogs();
                    }
                });
                break;
        }
    }
}
