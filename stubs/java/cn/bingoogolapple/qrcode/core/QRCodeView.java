/* Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple.qrcode, not served by Maven Central),
   under the obfuscated names the code calls. The camera is a device: nothing is previewed; text given
   to onDecoded while spotting reaches the delegate. g() startCamera, i() startSpotAndShowRect,
   h() startSpot, j() stopCamera, d() onDestroy. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    /** Delegate: b(text) scan succeeded, a(dark) ambient brightness changed, a() camera failed to open. */
    public interface e {
        void b(String result);

        void a(boolean isDark);

        void a();
    }

    private e delegate;
    private final ScanBoxView scanBoxView;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView);
    }

    public void setDelegate(e delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void g() {
    }

    public void i() {
        spotting = true;
    }

    public void h() {
        spotting = true;
    }

    public void j() {
        spotting = false;
    }

    public void d() {
        delegate = null;
    }

    /** What the camera would call when it decodes a code: one result per startSpot. */
    public void onDecoded(String text) {
        if (spotting && delegate != null) {
            spotting = false;
            delegate.b(text);
        }
    }
}
