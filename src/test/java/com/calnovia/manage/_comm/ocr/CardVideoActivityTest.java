/*
 * Runs CardVideoActivity with justFirst set, writes a small JPEG into the cache directory and
 * hands it to the picture selector's result callback as if the camera had returned it. The screen
 * sends the photo to OCR, and the test checks the failure toast and that the screen finishes.
 */
package com.calnovia.manage._comm.ocr;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.calnovia.manage._comm.app.App;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The ID-card camera: the photo taken goes to the OCR service (its stand-in cannot read cards: the failure is shown). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CardVideoActivityTest {

    @Test
    public void thePhotoTakenGoesToOcrAndItsFailureIsShown() throws Exception {
        forgetLastTaps();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the camera drops calls in the clock's first moments
        Activity screen = Robolectric.buildActivity(CardVideoActivity.class, new Intent().putExtra("justFirst", true)).setup().get();
        File photo = new File(screen.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 bitmap compressed at quality 80 gives a real JPEG file for the screen to
            // read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        // Calls the listener held on the shared SelectorProviders config directly, skipping the
        // picker UI; the media list is wrapped in an ArrayList.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));

        // The toast shows the fixed prefix followed by the error message from the OCR call.
        assertEquals("身份证识别失败：OCR service not available", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
