/*
 * Runs a loop of photo then OCR: each photo's path goes to recognize, whose result callback either
 * posts IdentityEvent and finishes or flips side and takes the next photo. side, the name and id
 * fields and the image paths carry over between rounds, so a failed recognition on either round
 * ends the screen with nothing posted.
 */
package com.calnovia.manage._comm.ocr;

import android.os.Bundle;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.event.IdentityEvent;
import com.calnovia.manage._comm.util.ToastUtils;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份证扫描：拍下证件交给 OCR 识别，识别出的姓名、身份证号和照片以 IdentityEvent 发出后关闭。
 * "type" 0 从正面开始、1 从反面开始；"justFirst" 为 true 时只拍一面，否则接着拍另一面。
 */
public class CardVideoActivity extends BaseActivity {

    private int side;
    private boolean justFirst;
    private String name, idNumber, frontImage, backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        side = getIntent().getIntExtra("type", 0);
        justFirst = getIntent().getBooleanExtra("justFirst", false);
        takePhotoAndCompress(this::recognize, 80);
    }

    private void recognize(final String path) {
        IDCardParams params = new IDCardParams();
        params.setImageFile(new File(path));
        // Only 0 means front here and in onResult; any other "type" value is treated as the back.
        params.setIdCardSide(side == 0 ? "front" : "back");
        params.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(params, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (side == 0) {
                    frontImage = path;
                    name = words(result.getName());
                    // Name and id come only from a front photo; a type 1 run with justFirst posts
                    // both as null, with frontImage null too.
                    idNumber = words(result.getIdNumber());
                } else {
                    backImage = path;
                }
                if (justFirst || (frontImage != null && backImage != null)) {
                    // path is the photo just recognized, so in a two-sided run it is the second
                    // one: type 0 posts the back photo's path here.
                    EventBus.getDefault().post(new IdentityEvent(name, idNumber, frontImage, backImage, path));
                    finish();
                } else {
                    side = 1 - side;
                    takePhotoAndCompress(CardVideoActivity.this::recognize, 80);
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showLong("身份证识别失败：" + error.getMessage());
                finish();
            }
        });
    }

    private static String words(Word word) {
        // A field OCR did not return becomes an empty string, not null.
        return word == null ? "" : word.getWords();
    }
}
