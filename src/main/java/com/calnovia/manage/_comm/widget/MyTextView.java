/*
 * A TextView that shows a masked value containing '*' with an eye icon and can swap it for the
 * full value fetched from ManageApi.getUserShow. loadMasked stores the masked text, keeps the
 * fetched value per user id and calls updateText, which alternates between masked and full text on
 * each call. The setText override picks the right-hand icon from alternate and flagged. The attach
 * and detach callbacks maintain detached, so a reply arriving after detach is ignored.
 */
package com.calnovia.manage._comm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {
    private boolean flagged=false;//是否有小旗子
    private boolean masked;//展示是否为马赛克默认未false
    private String fetchedValue;//掩码后的真值(unmasked value),
    private String fetchedUserId;//fetchedValue 对应的用户id
    private String rawText;//获取到的掩码后的值(masked value)
    private boolean alternate;//掩码切换flag, 默认false
    private boolean fetching;// 正在获取掩码, 默认false
    private boolean detached = false;//页面没有跳转默认为false
    private int leftRes=0;
    private String prefix="";

    public MyTextView(Context context) {
        super(context);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        setCompoundDrawablePadding(15);
        setOnClickListener(null);
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;//如果app页面已经跳转,则设置为true
    }

    /**
     * Re-sets the current text so setText redraws the compound drawables with the new left icon;
     * it only has an effect once masked is true.
     */
    public void setLeftRes(int leftRes){
        this.leftRes=leftRes;
        setText(getText());
    }

    /**
     * Used only at the next updateText, so the text already shown keeps the old prefix.
     */
    public void setNewPrefix(String prefix){
        this.prefix=prefix;
    }

    /**
     * Null or empty text skips the icon logic. Text containing '*' sets masked, which is never
     * reset to false, so later plain text still gets the icons.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if(text == null || text.equals(""))
        {
            super.setText(text, type);
            return ;
        }

        if(text.toString().contains("*"))
            masked=true;

        if (masked) {
            if (alternate){
                if (flagged)
                    setCompoundDrawablesWithIntrinsicBounds(leftRes, 0, R.drawable.ico_hide_flag,0);
                else
                    setCompoundDrawablesWithIntrinsicBounds(leftRes, 0, R.drawable.ico_hide,0);
            }else {
                if (flagged)
                    setCompoundDrawablesWithIntrinsicBounds(leftRes, 0, R.drawable.ico_eye_flag,0);
                else
                    setCompoundDrawablesWithIntrinsicBounds(leftRes, 0, R.drawable.ico_eye,0);
            }
        }
        super.setText(text, type);
    }

    public void showFullText(String maskedValue, String villageId, String buildId, String regUserId, boolean flagged) {
        loadMasked(maskedValue, villageId, buildId, regUserId, flagged);
    }

    /**
     * 加载掩码
     */
    public void loadMasked(String maskedValue, String villageId, String buildId, String regUserId,boolean flagged) {
        rawText = maskedValue;
        this.flagged=flagged;
        if(!maskedValue.contains("*"))
            return;
        // The cache holds one user's value, so a different regUserId drops it and forces a new
        // request.
        if (!TextUtils.equals(regUserId, fetchedUserId))
            fetchedValue = null;
        final String userId = regUserId;
        if (StringUtils.isEmptyString(fetchedValue)) {
            // While a request is in flight, further calls return without toggling the text.
            if (fetching)
                return;
            fetching = true;
            ManageApi.getUserShow(villageId, buildId, regUserId, new HttpCallbacks.ResponseCallback<String>() {
                @Override
                public void onSuccess(BaseResponse<String> result) {
                    // A reply that arrives while the view is detached is dropped.
                    if (detached)
                        return;
                    fetchedValue = result.getData();
                    fetchedUserId = userId;
                    // Uses rawText rather than maskedValue so that a loadMasked call made during
                    // the request supplies the masked text.
                    updateText(rawText, prefix+fetchedValue);
                }

                @Override
                public void onFinish() {
                    fetching = false;
                    if (detached)
                        return;
                }

                @Override
                public void onError(Throwable throwable, String s) {

                }

            });
        } else
            updateText(maskedValue, prefix+fetchedValue);
    }

    /**
     * The assignment inside the condition flips alternate. Starting from false, the first call
     * shows the full value and the next shows the masked one again. An empty value leaves the text
     * unchanged, but alternate still flips.
     */
    private void updateText(String maskedValue, String unmaskedValue) {
        masked = true;
        boolean hide = !alternate;
        if (alternate = hide) {
            if (!StringUtils.isEmptyString(unmaskedValue))
                setText(unmaskedValue);
        } else {
            if (!StringUtils.isEmptyString(maskedValue))
                setText(maskedValue);

        }
    }
}
