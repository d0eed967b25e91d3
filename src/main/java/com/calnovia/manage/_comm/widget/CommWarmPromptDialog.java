/*
 * Prompt dialog over a replaceable background, with a message and up to two buttons. Clicks are
 * reported to a DialogClickListener with the content view, the clicked button and 0 for left or 1
 * for right. The constructor inflates and binds the views, sizes the window to three quarters of
 * screen width and attaches both button handlers once. The show and set methods afterwards change
 * only the background, the text and which buttons are visible. The three listener setters all end
 * in setListener, and setPrompt and setPromptContent both end in showWithBackground.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.util.StringUtils;

/**
 * 带图片背景的提示框
 */

public class CommWarmPromptDialog extends BaseDialog {

    @Bind(R.id.tv_prompt_info)
    TextView tvPromptInfo;
    @Bind(R.id.bt_left)
    Button btLeft;
    @Bind(R.id.bt_right)
    Button btRight;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;

    /**
     * Read at click time by the handlers set up in the constructor, so it can be swapped at any
     * point.
     */
    private DialogClickListener listener;

    public CommWarmPromptDialog(Context context) {
        super(context, R.style.dialogBottom);
        View contentView = inflater.inflate(R.layout.dialod_warn_prompt, null);
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);

        Window win = this.getWindow();
        // For example, a 1080 px wide screen gives 810 px.
        win.setLayout(AppConfig.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside taps do not dismiss; setCancelable is not changed here.
        this.setCanceledOnTouchOutside(false);
        // The handlers capture the inflated contentView and pass it back on each click. They do
        // not dismiss the dialog, so closing is up to the listener.
        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDialogClick(contentView, v, 0);
            }
        });
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDialogClick(contentView, v, 1);
            }
        });
    }

    /**
     * @param layoutIdBackground 背景图片
     * @param strPrompt 提示内容
     * @param strLeftBtn left按钮文字：若为空，则不显示
     * @param strRightBtn right按钮文字：若为空，则不显示
     */
    public void showWithBackground(int layoutIdBackground, String strPrompt, String strLeftBtn, String strRightBtn) {
        // The id is handed to setBackgroundResource, so it names a drawable; passing 0 removes the
        // background.
        layoutContent.setBackgroundResource(layoutIdBackground);
        tvPromptInfo.setText(strPrompt);
        // An empty or null text hides the button with GONE. Otherwise the button is made visible
        // and given the text, so an earlier hidden state is undone.
        if(StringUtils.isEmptyString(strLeftBtn)){
            btLeft.setVisibility(View.GONE);
        }else{
            btLeft.setVisibility(View.VISIBLE);
            btLeft.setText(strLeftBtn);
        }
        if(StringUtils.isEmptyString(strRightBtn)){
            btRight.setVisibility(View.GONE);
        }else{
            btRight.setVisibility(View.VISIBLE);
            btRight.setText(strRightBtn);
        }
    }

    /**
     * Same button rules as showWithBackground but the background is not touched, so it keeps
     * whatever was set before.
     */
    public void showPrompt(String message, String btLeftText, String btRightText){
        tvPromptInfo.setText(message);
        if(StringUtils.isEmptyString(btLeftText)){
            btLeft.setVisibility(View.GONE);
        }else{
            btLeft.setVisibility(View.VISIBLE);
            btLeft.setText(btLeftText);
        }
        if(StringUtils.isEmptyString(btRightText)){
            btRight.setVisibility(View.GONE);
        }else{
            btRight.setVisibility(View.VISIBLE);
            btRight.setText(btRightText);
        }

    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Alias of setListener.
     */
    public void setDialogClickListener(DialogClickListener listener) {
        setListener(listener);
    }

    /**
     * Alias of setListener.
     */
    public void setOnDialogClickListener(DialogClickListener listener) {
        setListener(listener);
    }

    /**
     * Alias of showWithBackground with identical arguments.
     */
    public void setPrompt(int layoutIdBackground, String strPrompt, String strLeftBtn, String strRightBtn) {
        showWithBackground(layoutIdBackground, strPrompt, strLeftBtn, strRightBtn);
    }

    /**
     * Alias of showWithBackground with identical arguments.
     */
    public void setPromptContent(int layoutIdBackground, String strPrompt, String strLeftBtn, String strRightBtn) {
        showWithBackground(layoutIdBackground, strPrompt, strLeftBtn, strRightBtn);
    }

}
