/*
 * Checks how the address-scan screen handles decoded QR text. An accepted address code finishes
 * the screen with RESULT_OK and puts the text under "scanResult". Any other text shows a toast and
 * leaves the camera scanning. Decoding is driven by calling onDecoded directly on the screen's
 * ZXingView.
 */
package com.calnovia.manage.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.scan.activity.ScanAddressActivity;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ScanAddressActivityTest {

    /**
     * Builds the screen through create, start and resume with an explicit intent for
     * ScanAddressActivity.
     */
    private ScanAddressActivity open() {
        return Robolectric.buildActivity(ScanAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanAddressActivity.class)).setup().get();
    }

    @Test
    public void anAddressCodeGoesBackToTheCaller() {
        // The decoded text itself must come back unchanged as the result extra.
        ScanAddressActivity screen = open();
        ((ZXingView) screen.findViewById(R.id.zbarView)).onDecoded("https://m.example.cn/addr?id=3301");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("https://m.example.cn/addr?id=3301", shadowOf(screen).getResultIntent().getStringExtra("scanResult"));
    }

    @Test
    public void anotherCodeIsRefusedAndScanningGoesOn() {
        ScanAddressActivity screen = open();
        ZXingView camera = screen.findViewById(R.id.zbarView);
        camera.onDecoded("hello");

        assertFalse(screen.isFinishing());
        assertEquals("请识别正确的二维码", ShadowToast.getTextOfLatestToast());
        // After a refused code, a later address code in the same session is still accepted and
        // finishes the screen.
        camera.onDecoded("https://m.example.cn/addr?id=7");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void darknessAddsTheFlashHintOnce() {
        ScanAddressActivity screen = open();
        ZXingView camera = screen.findViewById(R.id.zbarView);
        // A known tip text is set first so the assertions below can compare against it exactly.
        camera.getScanBoxView().setTipText("将二维码放入框内");
        screen.a(true);
        screen.a(true);
        assertEquals("将二维码放入框内\n环境过暗，请打开闪光灯", camera.getScanBoxView().getTipText());
        screen.a(false);
        assertEquals("将二维码放入框内", camera.getScanBoxView().getTipText());
    }
}
