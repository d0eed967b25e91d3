/*
 * Builds a consent dialog with two fixed paragraphs that contain the app name, and a third
 * paragraph in which the text of the first and second pairs of 《 》 becomes a coloured link. Each
 * link opens H5ContainerActivity with an address read from the string resources and a title. The
 * two buttons only report clicks to the listener set through setListener, passing 0 for the left
 * button and 1 for the right. Touching outside the dialog does not close it.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.activity.H5ContainerActivity;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.umeng.umzid.R;

/**
 * 用户协议与隐私政策弹框
 */
public class AgreeInfoDialog extends BaseDialog {


    @Bind(R.id.common_content)
    TextView commonContent;
    @Bind(R.id.common_content1)
    TextView commonContent1;
    @Bind(R.id.common_content2)
    TextView commonContent2;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.right_btn)
    Button rightBtn;
    @Bind(R.id.left_btn)
    Button leftBtn;
    /**
     * May stay null; until setListener is called, both buttons do nothing.
     */
    private DialogClickListener listener;

    public AgreeInfoDialog(Context context){
        super(context,R.style.add_dp_confirm_dialog_style);

        View view = inflater.inflate(R.layout.dialog_agree_info, null);
        ButterKnife.bind(this,view);
        setContentView(view);

        Window window = getWindow();

        // The width is three quarters of the screen and the height follows the content, so for a
        // 1080 screen the dialog is 810 wide.
        int width = AppConfig.screenWidth * 3 / 4;
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        String appName = context.getResources().getString(R.string.app_name);

        setCanceledOnTouchOutside(false);

        StringBuilder sb1 = new StringBuilder();
        sb1.append("亲爱的用户，感谢您信任并使用"+appName+"！为了更好的保护您的权益，在此为您介绍在服务的过程中我们将如何规范安全地收集、存储、保护、使用及对外提供您的消息，请您充分了解：");
        String content1 = sb1.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("为了保障APP稳定运行或提供服务，"+appName+"APP需要向您申请必要的手机权限，包括读取电话状态权限（用于识别设备以便完成安全风控）、存储权限（用于上传文件的操作）以及隐私协议中所列举的其他使用具体功能时所需申请的权限类型。当您开启权限后，"+appName+"APP才会收集必要的信息。");
        String content2 = sb2.toString();
        commonContent1.setText(content1);
        commonContent2.setText(content2);


        String content = StringUtils.formatText("更多详情，敬请查阅《用户协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款。");
        // start1 is the first 《 and end1 is one past the first 》, so the first link covers both
        // brackets. start2 searches only after start1, which finds the second 《, and it is -1 when
        // the text holds just one.
        final int start1 = content.indexOf("《");
        final int end1 = content.indexOf("》")+1;
        int start2 = content.indexOf("《", start1+1);
        final String userUrl = context.getResources().getString(R.string.user_url);
        final String privacyUrl =  context.getResources().getString(R.string.privacy_url);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        ssb.setSpan(new ClickableSpan() {  //第一个点击片段
            @Override
            public void onClick(View widget) {
                //点击的事件
                Intent intent = new Intent(context, H5ContainerActivity.class);
                intent.putExtra("urlData", userUrl);
                intent.putExtra("title","用户协议");
                context.startActivity(intent);
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        commonContent.setText(ssb);

        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ssb)),
                start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clickable spans receive taps only while the TextView has LinkMovementMethod set.
        commonContent.setMovementMethod(LinkMovementMethod.getInstance());
        commonContent.setText(ssb);

        // The second link runs from start2 to one past the last 》, so with exactly two bracket
        // pairs it covers the second pair.
        if (start2!=-1) {
            ssb.setSpan(new ClickableSpan() {  //第二个点击片段
                @Override
                public void onClick(View widget) {
                    //点击的事件
                    Intent intent = new Intent(context, H5ContainerActivity.class);
                    intent.putExtra("urlData", privacyUrl);
                    intent.putExtra("title","隐私政策");
                    context.startActivity(intent);
                }
            }, start2, content.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonContent.setText(ssb);

            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ssb)),
                    start2, content.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonContent.setMovementMethod(LinkMovementMethod.getInstance());
            commonContent.setText(ssb);
        }
        commonContent.setTextSize(15);
        // A transparent highlight colour keeps the link area from being tinted while it is
        // pressed.
        commonContent.setHighlightColor(context.getResources().getColor(R.color.transparent));

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The dialog's root view is passed as the first argument and the clicked
                    // button as the second; 0 marks the left button.
                    listener.onDialogClick(view,v,0);
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onDialogClick(view,v,1);
                }
            }
        });
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }


}
