/*
 * Runs a QR scanner screen. The ZXingView is bound, given this activity as delegate and driven
 * through onStart, onStop and onDestroy, while the a and b methods react to its callbacks. A
 * scanned string containing "?id=" is handed back to the caller as the "scanResult" extra with
 * RESULT_OK. Any other string, or an empty one, only shows a toast, and the screen stays open.
 */
package com.calnovia.manage.scan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

public class ScanAddressActivity extends AppCompatActivity implements QRCodeView.e {

    private static final int REQUEST_CODE_CHOOSE_QRCODE = 4;

    @Bind(R.id.ivCodeImage)
    ImageView ivCodeImage;
    @Bind(R.id.zbarView)
    ZXingView zBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_address);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since zBarView is only set there.
        zBarView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        zBarView.g();
        zBarView.i();
    }

    @Override
    protected void onStop() {
        // The view is handled before super.onStop and super.onDestroy, the reverse of onStart,
        // where its calls follow super.
        zBarView.j();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zBarView.d();
        super.onDestroy();
    }

    // Adds or removes the "too dark" hint on the scan box depending on ambient brightness
    @Override
    public void a(boolean b) {

        // An empty tip is left alone in both branches. Example: tip "T" with b true becomes "T"
        // plus the hint line. A second true call changes nothing, since contains finds the hint,
        // and a false call cuts the tip back to "T".
        String tipText = zBarView.getScanBoxView().getTipText();
        if (b){
            if (!StringUtils.isEmptyString(tipText) && !tipText.contains("\n环境过暗，请打开闪光灯")){
                tipText = tipText + "\n环境过暗，请打开闪光灯";
                zBarView.getScanBoxView().setTipText(tipText);
            }
        }else {
            if (!StringUtils.isEmptyString(tipText) && tipText.contains("\n环境过暗，请打开闪光灯")){
                int index = tipText.indexOf("\n环境过暗，请打开闪光灯");
                // Keeps only the text before the hint, so anything appended after the hint is
                // dropped too.
                tipText = tipText.substring(0,index);
                zBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void b(String result) {
        if (!StringUtils.isEmptyString(result)){
            // Only a result containing "?id=" counts as a valid code, and the caller reads the
            // whole string from the "scanResult" extra.
            if (result.contains("?id=")){
                Intent intent = new Intent();
                intent.putExtra("scanResult", result);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                ToastUtils.show("请识别正确的二维码", Toast.LENGTH_SHORT);
            }
        }else {
            ToastUtils.show("二维码识别失败", Toast.LENGTH_SHORT);
        }

        // Runs on every branch, including after finish() has been requested.
        zBarView.h();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Shows the toast whenever the reply is not an OK result with data for
        // REQUEST_CODE_CHOOSE_QRCODE. A matching reply takes no further action here.
        if (requestCode != REQUEST_CODE_CHOOSE_QRCODE || resultCode != RESULT_OK || data == null) {
            ToastUtils.showLong("图片路径为空");
        }
    }

    public void closeActivity(View view) {
        finish();
    }

    public void selectCodeImage(View view) {
    }
}
