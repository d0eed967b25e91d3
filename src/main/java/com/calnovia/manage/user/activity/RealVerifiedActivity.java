/*
 * Shows a user's real-name verification record: name, document type, document number and up to two
 * document images. onCreate reads the user id and user type extras and calls loadAuthData. That
 * method sets the title, fetches auth type "1" for that user under a wait dialog and hands the
 * result to showAuthInfo. The add button opens AuthInfoActivity in edit mode for the same user.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.entity.result.AuthDataResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RealVerifiedActivity extends BaseActivity {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvTypeContent)
    TextView tvTypeContent;
    @Bind(R.id.ivImageLeft)
    ImageView ivImageLeft;
    @Bind(R.id.ivImageRight)
    ImageView ivImageRight;
    @Bind(R.id.layoutIdentityImage)
    RelativeLayout layoutIdentityImage;
    @Bind(R.id.tvPicTypeName)
    TextView tvPicTypeName;
    private String userId;
    private String userType;
    /**
     * Null until the fetch returns data; showAuthInfo leaves the views alone while it is null.
     */
    private AuthDataResult authResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_verified);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);

        Intent intent = getIntent();
        userId = intent.getStringExtra("id");
        userType = intent.getStringExtra("userType");
        loadAuthData();
    }

    @OnClick({R.id.ibBack, R.id.imgbtn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.imgbtn_add:
                // The editor gets the same id and user type extras this screen received, with
                // isEdit set to true.
                Intent intent = new Intent(this, AuthInfoActivity.class);
                intent.putExtra("id", userId);
                intent.putExtra("userType", userType);
                intent.putExtra("isEdit", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showAuthInfo() {
        if (authResult != null) {
            tvName.setText(authResult.getName());
            // The type code picks the labels. "10" and "3" show ID card with an ID card picture
            // caption, "6" shows a Hong Kong, Macao, Taiwan or passport document, and "9" shows ID
            // card with a household register picture caption. Any other code leaves both labels as
            // the layout set them.
            if (authResult.getType().equals("10") || authResult.getType().equals("3")) {
                tvType.setText("身份证");
                tvPicTypeName.setText("身份证图片");
            } else if (authResult.getType().equals("6")) {
                tvType.setText("港澳台或护照");
                tvPicTypeName.setText("港澳台或护照图片");
            }
            else if(authResult.getType().equals("9")){
                tvType.setText("身份证");
                tvPicTypeName.setText("户口本图片");
            }
            // The document number is written for every type, including those the branches above
            // skip.
            tvTypeContent.setText(authResult.getIdNumber());
            // One image fills only the left view, two or more fill left and right and ignore the
            // rest, and none hides the whole image layout. Both loads skip Glide's memory and disk
            // caches.
            if (authResult.getImages().size() > 0) {
                // load the stored images into the left and right views
                Glide.with(this).load(authResult.getImages().get(0))
                        .placeholder(R.drawable.place_holder_square).error(R.drawable.img_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivImageLeft);
                if (authResult.getImages().size() > 1) {
                    Glide.with(this).load(authResult.getImages().get(1))
                            .placeholder(R.drawable.place_holder_square).error(R.drawable.img_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivImageRight);
                }
            } else {
                layoutIdentityImage.setVisibility(View.GONE);
            }
        }
    }

    protected void loadAuthData() {
        // The title is set before the request, so it appears even if the fetch fails.
        initTitleBar(R.drawable.icon_back, "实名认证", "上传");
        showWaitDialog();
        // Auth type "1" is fixed here, while the lease contract screen passes its type extra to
        // the same call.
        ManageApi.getAuthData(userId, userType, "1", new ResponseCallback.ResultCallback<AuthDataResult>() {
            @Override
            public void onSuccess(BaseResponse<AuthDataResult> response) {
                authResult = response.getData();

                showAuthInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

}
