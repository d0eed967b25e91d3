/*
 * Shows a fixed consent notice about face-recognition use in a dialog three quarters of the screen
 * wide. It holds two plain paragraphs and a third line whose bracketed rules title is a tappable
 * link. Tapping the link starts H5ContainerActivity with the rules URL from string resources and a
 * title. Neither button closes the dialog; each only forwards the click to the DialogClickListener
 * set through setListener, with 0 for left and 1 for right.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.H5ContainerActivity;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.DialogClickListener;

public class FaceAgreeInfoDialog extends BaseDialog {

    @Bind(R.id.common_title)
    TextView commonTitle;

    @Bind(R.id.common_content)
    TextView commonContent;
    @Bind(R.id.common_content1)
    TextView commonContent1;
    @Bind(R.id.common_content2)
    TextView commonContent2;

    @Bind(R.id.left_btn)
    Button leftBtn;

    @Bind(R.id.right_btn)
    Button rightBtn;

    private DialogClickListener listener;

    public FaceAgreeInfoDialog(Context context) {
        super(context, R.style.dialog);
        final View dialogView = inflater.inflate(R.layout.layout_common_dialog, null);
        this.setContentView(dialogView);
        ButterKnife.bind(this, dialogView);
        getWindow().setLayout(AppConfig.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        final String url = context.getResources().getString(R.string.url_face_rule);
        setCanceledOnTouchOutside(false);

        // The app name is read from string resources and spliced into the first paragraph.
        String str = "亲爱的用户，感谢您信任并使用" + context.getResources().getString(com.umeng.umzid.R.string.app_name)+ "人脸识别服务！为了更好的保护用户的权益，在此为您介绍在服务的过程中我们将如何规范安全地收集、存储、保护、使用及对外提供用户的人脸识别信息，请您充分了解：";
        commonContent1.setText(str);
        str = "为了向用户提供人脸识别开门功能，需要上传人脸照片（属于个人敏感信息），用户的人脸照片将通过互联网传输至前端门禁识别设备，请明确告知用户并让用户谨慎考虑是否同意授权（若用户是未满十四周岁未成年人，请通过用户的父母或者其他监护人同意授权后上传人脸照片，请勿在未获得用户授权之前自主上传用户人脸照片；），上传人脸代表您已获得个人信息主体或未成年主体监护人的明示同意，同意授权后用户也可以通过让管理员删除人脸随时撤回授权。";
        commonContent2.setText(str);

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("更多详情，敬请查阅《人脸识别服务规则》，请在用户同意之前展示并要求其仔细阅读和充分理解相关条款。");
        // Offsets 9 to 19 cover the bracketed rules title in the builder's text, brackets
        // included; if that text changes, these offsets must move with it.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, H5ContainerActivity.class);
                intent.putExtra("urlData", url);
                intent.putExtra("title", "生物识别服务规则");
                context.startActivity(intent);
            }
        }, 9, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set again after each new span, so the view is handed the builder with every
        // span added so far.
        commonContent.setText(style);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue)), 9, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        commonContent.setMovementMethod(LinkMovementMethod.getInstance());
        commonContent.setText(style);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        // Offsets 20 to 47 turn gray the sentence after the link, up to but not including the
        // final full stop of the 48-character text.
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_gray2_color)), 20, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commonContent.setMovementMethod(LinkMovementMethod.getInstance());
        commonContent.setText(style);
        commonContent.setTextSize(15f);
        // A transparent highlight keeps the link from flashing a colored background when tapped.
        commonContent.setHighlightColor(context.getResources().getColor(R.color.transparent));

        // Both buttons pass the dialog's root view and the clicked button; with no listener set, a
        // tap does nothing.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onDialogClick(dialogView, v, 0);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onDialogClick(dialogView, v, 1);
            }
        });
    }

    public void setListener(DialogClickListener listener){
        this.listener = listener;
    }
}
