/*
 * Shows one open-door record. onCreate reads the id and type extras, then initView requests the
 * detail through ManageApi. On success, showDetail writes the text fields and rebuilds the row of
 * thumbnails. Each thumbnail carries its list index as a tag, so tapping it opens
 * ImagePreviewActivity at that image with the whole image list.
 */
package com.calnovia.manage.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.activity.ImagePreviewActivity;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.result.OpenDoorDetailResult;
import com.bumptech.glide.Glide;

import java.io.Serializable;

public class OpenDoorDetailActivity extends BaseActivity {

	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_contact)
	TextView tvContact;
	@Bind(R.id.tv_status)
	TextView tvStatus;
	@Bind(R.id.tv_time_open)
	TextView tvTimeOpen;
	@Bind(R.id.tv_id)
	TextView tvId;
	@Bind(R.id.layout_id_img)
	LinearLayout layoutIdImg;

	private String openId;
	private String openType;


	private void showDetail(final OpenDoorDetailResult.Detail detail) {
		tvName.setText(detail.getName());
		tvContact.setText(detail.getContact());
		tvStatus.setText(detail.getStatus());
		tvTimeOpen.setText(detail.getTimeOpen());
		tvId.setText(detail.getId());
		// Clearing first keeps a repeated showDetail call from appending a second set of
		// thumbnails.
		layoutIdImg.removeAllViews();
		// The null check is re-evaluated on each pass, so a null image list just yields an empty
		// row.
		for (int i = 0; detail.getImageList() != null && i < detail.getImageList().size(); i++) {
			// List elements must be ImageItemBean, or this cast throws.
			ImageItemBean imageItemEntity = detail.getImageList().get(i);

			ImageView img = new ImageView(this);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each thumbnail is a square a quarter of the screen width on each side, for example
			// 270 px when App.screenWidth is 1080.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(App.screenWidth / 4, App.screenWidth / 4);
			img.setLayoutParams(layoutParams);

			Glide.with(this).load(imageItemEntity.getCompressImage()).centerCrop().into(img);

			layoutIdImg.addView(img);
			img.setTag(i);
			// opens the preview at the tapped image
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// setTag(i) boxed the index as an Integer, which this cast unboxes.
					int index = (Integer) v.getTag();
					Intent intent = new Intent(OpenDoorDetailActivity.this, ImagePreviewActivity.class);
					intent.putExtra("Index", index);
					// The list is passed as a Serializable extra, so its runtime class must
					// implement Serializable or this cast throws.
					intent.putExtra("ImageList", (Serializable) detail.getImageList());
					startActivity(intent);
				}
			});
		}
	}

	@Override
	protected void initView() {
		ManageApi.getOpenDoorDetail(openId, openType, null, new HttpCallbacks.ResponseCallback<OpenDoorDetailResult>() {
			@Override
			public void onSuccess(BaseResponse<OpenDoorDetailResult> result) {
				showDetail(result.getData().getDetail());
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_opendoor_detail);
		ButterKnife.bind(this);
		setTitleBar(R.drawable.btn_back, getString(R.string.title_detail), null);

		// Both extras have to be read before initView runs, because the request uses these fields.
		openId = getIntent().getStringExtra("id");
		openType = getIntent().getStringExtra("type");
		initView();
	}

}
