/*
 * Shows a report page in a WebView. The page address is built from the base URL plus the token,
 * village, user and client ids passed in the intent. For user type "e", the title bar gets a
 * filter button: the first tap fetches the village list, puts an "all" entry with id "0" in front,
 * and opens a selection dialog. Choosing a different village reloads the page with the new
 * villageId query value. A progress bar stays visible until the page reports 100 percent loaded.
 */
package com.calnovia.manage._comm.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.widget.VillageSelectDialog;

import java.util.List;

public class H5DataCenterActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView webView;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    private String pageTitle;
    /**
     * Read from the "h5ClearCache" extra. When it is true, loadPage clears the WebView cache,
     * including disk files, before the first load.
     */
    private boolean clearCache;//清除web缓存
    private String baseUrl;
    /**
     * Starts as the intent value and is replaced by each different village picked in the dialog,
     * so it matches the page last requested.
     */
    private String villageId;
    private String userId;
    private String tokenId;
    private String clientId;

    private VillageSelectDialog villageDialog;
    /**
     * Null until the first fetch. After that, the stored list, including the prepended "all"
     * entry, is reused and no new request is made.
     */
    private  List<VillageBean> villages;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_web);
        ButterKnife.bind(this);

        // Only this user type gets the filter button. rightLayout and titleText are used only
        // after initTitleBar runs.
        if("e".equals(AppPrefs.getUserType())){
            initTitleBar(R.drawable.ic_back, "报表中心","筛选");
            rightLayout.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onClick(View v) {
                    showVillageFilter();
                }
            });
        }else{
            initTitleBar(R.drawable.ic_back, "报表中心",null);
        }

        //url，villageId，userId，tokenId
        baseUrl = getIntent().getStringExtra("urlData");
        villageId = getIntent().getStringExtra("villageId");
        userId = getIntent().getStringExtra("userId");
        tokenId = getIntent().getStringExtra("h5TokenId");
        clientId = getIntent().getStringExtra("clientId");
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        System.out.println("tvTitle4:"+titleText.getTextSize()+":");
        clearCache = getIntent().getBooleanExtra("h5ClearCache", false);

        // The back arrow finishes the activity directly rather than stepping back through web
        // history.
        leftLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadPage();
    }

    private void showVillageFilter() {
        // Loads the list once. While the request runs, a wait dialog is shown, and onFinish
        // dismisses it.
        if (villages == null) {
            showWaitDialog();
            ManageApi.getVillageList(new HttpCallbacks.ResponseCallback<List<VillageBean>>() {
                @Override
                public void onSuccess(BaseResponse<List<VillageBean>> response) {
                    villages = response.getData();
                    VillageBean villageBean = new VillageBean();
                    villageBean.setId("0");
                    villageBean.setName("全部");
                    villageBean.setAddress("");
                    // Inserting at index 0 puts "全部" first in the dialog, so choosing it sends
                    // villageId=0 to the page.
                    villages.add(0, villageBean);

                    showVillageDialog();
                }

                @Override
                public void onError(Throwable e, String message) {
                }

                @Override
                public void onFinish() {
                    dismissDialogs();
                }
            });
        } else {
            showVillageDialog();
        }
    }

    private void showVillageDialog() {
        // The dialog is created and wired once, then shown again on later taps. setType is applied
        // again on every show.
        if (villageDialog == null) {
            villageDialog = new VillageSelectDialog(this);
            villageDialog.setVillages(villages);
            villageDialog.setOnVillageSelectListener(new VillageSelectDialog.OnVillageSelectListener() {
                @Override
                public void onVillageSelected(String villageId, int position, String villageName) {
                    // Picking the village already in use returns early, so the page is not
                    // reloaded.
                    if(H5DataCenterActivity.this.villageId.equals(villageId)){
                        return;
                    }

                    H5DataCenterActivity.this.villageId = villageId;
                    // Uses the same query layout as loadPage. For example, base "B", token "T",
                    // village "5", user "U" and client "C" give
                    // "B?tokenId=T&villageId=5&userId=U&clientId=C".
                    String url = baseUrl + "?tokenId=" + tokenId +
                            "&villageId=" + villageId + "&userId="
                            + userId + "&clientId=" + clientId;
                    webView.loadUrl(url);

                    // Shows the chosen village name on the filter button so the active filter is
                    // visible.
                    rightText.setText(villageName);
                }
            });
        }
        villageDialog.setType(1);
        villageDialog.show();
    }

    /**
     * Clears the cache first when requested, then builds the URL from the intent values and hands
     * it to configureWebView.
     */
    protected void loadPage() {
        if (clearCache) {
            webView.clearCache(true);
        }
        String urlData = baseUrl + "?tokenId=" + tokenId
                + "&villageId=" + villageId + "&userId=" + userId + "&clientId=" + clientId;
        configureWebView(webView, urlData);
    }

    /**
     * Makes the progress bar visible, applies the settings, starts the load and attaches both
     * clients. The chrome client's progress callback is what hides the bar again.
     */
    private void configureWebView(final WebView webView, String url) {
        progressBar.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);//布局方式

        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小



        //隐藏缩放按钮，同时设置初始化的时候页面不缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);//隐藏webview设置缩放按钮

        webView.loadUrl(url);

        // Every override here only calls super, so this client behaves like the default
        // WebViewClient.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                System.out.println(newProgress);
                // Only a progress value of 100 changes the UI: the bar is hidden and the title
                // text size is set to 20sp again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    System.out.println("tvTitle5:"+titleText.getTextSize()+":");
                }
            }

            /**
             * Title更新回调
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the page's own title in pageTitle; the toolbar text stays "报表中心".
                pageTitle = title;
            }
        });
    }
}
