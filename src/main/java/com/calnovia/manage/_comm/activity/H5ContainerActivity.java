/*
 * Hosts a web page in a WebView and bridges it to native features. The page sends JSON commands
 * through the AndroidBridge object, and androidAction dispatches each one by its integer type. The
 * handlers cover gallery or camera images (compressed, then uploaded), a location fix, a code scan
 * and a Bluetooth device chooser. Every result returns to the page through callJs as a JSON string
 * {type, data} passed to the page's androidToJs function, with type echoing the command that
 * started it. Views must be bound in onCreate before initWebView runs. The locating flag is shared
 * by the timeout timer, the permission callback and LocationCallback.
 */
package com.calnovia.manage._comm.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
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
import com.calnovia.manage._comm.event.BluetoothDeviceEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.UploadDoorImageResult;
import com.calnovia.manage._comm.enums.AndroidActionEnum;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.construct.activity.NewChooseBleActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class H5ContainerActivity extends BaseLocationActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null until then, so nothing may touch it before
     * binding.
     */
    @Bind(R.id.web_view)
    WebView webView;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    private String url;
    private boolean clearCache;
    /**
     * True while a location request is pending. It is cleared by whichever comes first: the
     * 3-second timeout, a permission denial, or the first usable geocoded address.
     */
    private boolean locating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_container);
        // Must precede initWebView, because setupWebView uses both bound views.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive the device chosen in NewChooseBleActivity;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        this.url = getIntent().getStringExtra("urlData");
        Log.i("urlData", this.url);
        // When the "h5ClearCache" extra is true, the WebView cache is wiped before the first load;
        // absent, it defaults to false.
        this.clearCache = getIntent().getBooleanExtra("h5ClearCache", false);

        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initWebView() {
        if (clearCache) {
            webView.clearCache(true);
        }
        setupWebView(webView, url);
    }

    /**
     * No thread mode is given, so this runs on the thread that posted the event; callJs switches
     * to the UI thread itself.
     */
    @Subscribe
    public void onEventMainThread(BluetoothDeviceEvent event) {
        notifyBleSelected(event.getBleName());
    }

    /**
     * Called from network, timer and bridge threads, so the script is run inside runOnUiThread,
     * because evaluateJavascript needs the UI thread.
     */
    public void callJs(String data) {
        runOnUiThread(() -> {
            try {
                // 参数作为转义后的字符串字面量传入
                String script = "javascript:androidToJs(" + JSONObject.quote(data) + ")";
                // quote turns the payload into a JavaScript string literal, so the page receives a
                // string and must parse it. For example, {"a":"x"} is sent as "{\"a\":\"x\"}".
                webView.evaluateJavascript(script, new EmptyValueCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shows the wait dialog, sets a 3000 ms timeout on a separate Timer thread, then asks for
     * location permission. The timeout only resets the flag and dialog; location updates keep
     * running until LocationCallback stops them.
     */
    private void requestLocation() {
        showWaitDialog();
        locating = true;

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling after the single run ends the Timer's thread.
                timer.cancel();
                // If a result or denial already cleared the flag, the timeout does nothing.
                if (locating) {
                    locating = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialogs();
                        }
                    });
                }
            }
        }, 3000);

        requestLocationPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A new listener is installed on each grant before startLocationUpdates uses it.
                locationListener = new LocationCallback();
                startLocationUpdates();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                dismissDialogs();
                locating = false;
            }
        }, "请打开位置权限以获取经纬度");
    }

    /**
     * Sends {type: START_LOCATION, data: {lon, lat, address}}, with the coordinates already
     * converted to strings.
     */
    public void sendLocationResult(String lon, String lat, String address) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", AndroidActionEnum.START_LOCATION.getType());
            JSONObject data = new JSONObject();
            data.put("lon", lon);
            data.put("lat", lat);
            data.put("address", address);
            jsonObject.put("data", data);
            callJs(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here type is the command type that began the pick or photo, which lets the page tell the
     * door flow from the face flow and the gallery from the camera.
     */
    public void sendImageResult(String fileName, String imageUrl, int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            JSONObject data = new JSONObject();
            data.put("imageUrl", imageUrl);
            data.put("fileName", fileName);
            jsonObject.put("data", data);
            callJs(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 0x5 is the one onActivityResult matches to route the scan result back.
     */
    private void startCodeScan() {
        requestCameraPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                Intent intent = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent, 0x5);
            }
        }, "获取权限失败，无法扫描");
    }

    public void notifyCodeScanned(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", AndroidActionEnum.START_CODE_SCAN.getType());
            JSONObject data = new JSONObject();
            data.put("code", content);
            jsonObject.put("data", data);
            callJs(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x4 && resultCode == RESULT_OK && data != null) {

        } else if (requestCode == 0x5 && data != null) {// 二维码回调
            // The scanner reports result_type 1 with the text in result_string, which is forwarded
            // to the page, or 2 for a decode failure, which only shows a toast. Other values are
            // ignored, and resultCode is not checked in this branch.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                notifyCodeScanned(result);
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showLong("二维码解析错误！");
            }
        }
    }

    /**
     * The chosen device returns through BluetoothDeviceEvent to onEventMainThread, not through
     * onActivityResult.
     */
    private void openBleScanner() {
        startActivity(new Intent(this, NewChooseBleActivity.class));
    }

    /**
     * Sends {type: START_BLE, data: {bleName}}.
     */
    public void notifyBleSelected(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", AndroidActionEnum.START_BLE.getType());
            JSONObject data = new JSONObject();
            data.put("bleName", content);
            jsonObject.put("data", data);
            callJs(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The script calls the page's onAppBackPressed and yields true only if that function
        // exists. Otherwise it yields false, and any value other than the JSON text "true" falls
        // back to the default back action. For example, a page without the handler returns
        // "false", and the activity closes.
        webView.evaluateJavascript("javascript:typeof onAppBackPressed === 'function' ? (onAppBackPressed(), true) : false", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!"true".equals(value)) {
                    // The qualified super is needed because this runs inside an anonymous class.
                    H5ContainerActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Shows the progress bar, configures the settings, exposes the bridge and starts loading. The
     * chrome client hides the bar once progress reaches 100.
     */
    private void setupWebView(WebView mWebView, String url) {

        progressBar.setVisibility(View.VISIBLE);

        WebSettings webSettings = mWebView.getSettings();

        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //设置WebView是否使用其内置的变焦机制，该机制结合屏幕缩放控件使用，默认是false，不使用内置变焦机制。
        webSettings.setBuiltInZoomControls(false);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        //是否开启DOM存储API权限
        webSettings.setDomStorageEnabled(true);
        //关闭webView中缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // Every load goes to the network and ignores the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages on HTTPS may load some HTTP subresources under the platform's compatibility
            // rules.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Exposes the bridge to page scripts as window.AndroidBridge. Only its
        // @JavascriptInterface methods are callable, and they run on a WebView background thread.
        webView.addJavascriptInterface(new JsBridge(this), "AndroidBridge");
        mWebView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    // Only logs each request URL; returning the super result lets the WebView load
                    // the request normally.
                    System.out.println("shouldInterceptRequest: " + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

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
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only at 100 and never shown again for later navigations,
                // because only setupWebView makes it visible.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Uploads the compressed file and, on success, passes the returned fileName and imageUrl to
     * the page under the given type. onError is empty, so the page gets no message on failure, and
     * the dialog is dismissed in onFinish.
     */
    private void uploadDoorImage(String destPath, int type) {
        showWaitDialog();
        ManageApi.uploadDoorImage(new File(destPath), new HttpCallback<UploadDoorImageResult>() {
            @Override
            public void onSuccess(BaseResponse<UploadDoorImageResult> response) {
                sendImageResult(response.getData().getFileName(), response.getData().getImageUrl(), type);
            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Works like uploadDoorImage but sends the file with ManageApi.uploadFaceImage.
     */
    private void uploadTempFaceImage(String destPath, int type) {
        showWaitDialog();
        ManageApi.uploadFaceImage(new File(destPath), new HttpCallback<UploadDoorImageResult>() {
            @Override
            public void onSuccess(BaseResponse<UploadDoorImageResult> response) {
                sendImageResult(response.getData().getFileName(), response.getData().getImageUrl(), type);
            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Holds the activity only so that the page can close it through finish.
     */
    public class JsBridge {
        private Activity activity;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void finish() {
            activity.finish();
        }

        /**
         * Expects JSON with an integer "type" and reads no other field. A type that matches no
         * command is ignored. Malformed JSON, or a missing or non-integer type, raises a
         * JSONException that is only printed. For example, {"type": START_LOCATION's value} calls
         * requestLocation.
         */
        @JavascriptInterface
        public void androidAction(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int type = jsonObject.getInt("type");
                if (type == AndroidActionEnum.DOOR_IMAGE_PICKER.getType()) {
                    Log.i("doorImagePicker", "doorImagePicker");
                    // Each image command passes 75 to its helper in the same way. The path
                    // callback forwards the resulting file to the matching upload with the
                    // command's own type, so the reply carries the same type.
                    openGalleryCompress(new BaseActivity.PathCallback() {
                        @Override
                        public void onPathReady(String destPath) {
                            uploadDoorImage(destPath, AndroidActionEnum.DOOR_IMAGE_PICKER.getType());
                        }
                    }, 75);
                } else if (type == AndroidActionEnum.DOOR_IMAGE_TAKE_PHOTO.getType()) {
                    Log.i("doorImageTakePhoto", "doorImageTakePhoto");
                    takePhotoAndCompress(new BaseActivity.PathCallback() {
                        @Override
                        public void onPathReady(String destPath) {
                            uploadDoorImage(destPath, AndroidActionEnum.DOOR_IMAGE_TAKE_PHOTO.getType());
                        }
                    }, 75);
                } else if (type == AndroidActionEnum.START_LOCATION.getType()) {
                    Log.i("startLocation", "startLocation");
                    requestLocation();
                } else if (type == AndroidActionEnum.START_CODE_SCAN.getType()) {
                    Log.i("startCodeScan", "startCodeScan");
                    startCodeScan();
                } else if (type == AndroidActionEnum.START_BLE.getType()) {
                    Log.i("startBle", "startBle");
                    openBleScanner();
                } else if (type == AndroidActionEnum.MANAGER_TEMP_FACE_PICKER.getType()) {
                    Log.i("managerTempFacePicker", "managerTempFacePicker");
                    openGalleryCompress(new BaseActivity.PathCallback() {
                        @Override
                        public void onPathReady(String destPath) {
                            uploadTempFaceImage(destPath, AndroidActionEnum.MANAGER_TEMP_FACE_PICKER.getType());
                        }
                    }, 75);
                } else if (type == AndroidActionEnum.MANAGER_TEMP_FACE_TAKE_PHOTO.getType()) {
                    Log.i("managerTempFaceTake", "managerTempFaceTakePhoto");
                    takePhotoAndCompress(new BaseActivity.PathCallback() {
                        @Override
                        public void onPathReady(String destPath) {
                            uploadTempFaceImage(destPath, AndroidActionEnum.MANAGER_TEMP_FACE_TAKE_PHOTO.getType());
                        }
                    }, 75);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For each fix, it reverse-geocodes up to 10 addresses and reports the first one with nonzero
     * latitude and longitude. It then stops updates, dismisses the dialog and clears the flag. The
     * coordinates sent are the geocoded address's, not the raw fix.
     */
    private class LocationCallback implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            List<Address> addressList = new ArrayList<>();
            Geocoder mGeocoder = new Geocoder(context);
            try {
                // If this throws, addressList stays an empty list, so the loop does nothing and
                // the next fix tries again.
                addressList = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addressList == null) {
                return;
            }

            for (Address address1 : addressList) {
                String local = "";
                // The label comes from the first non-empty of feature name, first address line and
                // locality, with "未知" when all are empty. Since local is never empty after this,
                // the coordinate test on the next check is what filters addresses.
                if (StringUtils.isEmptyString(address1.getFeatureName())) {
                    if (!StringUtils.isEmptyString(address1.getAddressLine(0))) {
                        local = address1.getAddressLine(0);
                    } else if (!StringUtils.isEmptyString(address1.getLocality())) {
                        local = address1.getLocality();
                    } else {
                        local = "未知";
                    }
                } else {
                    local = address1.getFeatureName();
                }

                if (!StringUtils.isEmptyString(local) && address1.getLatitude() != 0 && address1.getLongitude() != 0) {
                    stopLocationUpdates();
                    dismissDialogs();
                    locating = false;
                    // Concatenation gives the default double text, so a longitude of 116.4 is sent
                    // as "116.4".
                    sendLocationResult(address1.getLongitude() + "", address1.getLatitude() + "", local);
                    break;
                }
            }
        }

        /**
         * Status and provider changes are only printed and do not affect the pending request.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            System.out.println("onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            System.out.println("onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            System.out.println("onProviderDisabled");
        }
    }
}
