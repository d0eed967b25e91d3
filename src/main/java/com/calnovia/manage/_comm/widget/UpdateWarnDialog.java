/*
 * Update prompt. The constructor inflates and binds the layout, makes the dialog uncancelable and
 * sets its width to three quarters of the screen. showResult fills the content from an
 * UpdateResult and hides the right button when the update is forced. It wires the left button to
 * report 0 and swap itself for the progress bar, and the right button to report 1. updateProgress
 * then drives the bar.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.entity.result.UpdateResult;
import com.dinuscxj.progressbar.CircleProgressBar;

/**
 * 提示框
 * */
public class UpdateWarnDialog extends BaseDialog {

    @Bind(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @Bind(R.id.tvDialogContent)
    TextView tvDialogContent;
    @Bind(R.id.tvLeftBtn)
    TextView tvLeftBtn;
    @Bind(R.id.tvRightBtn)
    View tvRightBtn;
    @Bind(R.id.progressBar)
    CircleProgressBar progressBar;

    private OnItemSelectListener listener;

    public UpdateWarnDialog(Context context) {
        super(context, R.style.baseDialogTheme);
        View rootView = inflater.inflate(R.layout.dialog_update, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // Back cannot close the dialog, and neither button calls dismiss, so closing is left to
        // whoever handles the listener.
        setCancelable(false);

        // -2 is WRAP_CONTENT, and screenWidth 1080 gives a width of 810.
        getWindow().setLayout(AppConfig.screenWidth * 3 / 4, -2);
    }

    public void showResult(UpdateResult result){
        // Resets the left button and hides the bar, so showResult can be called again after a
        // previous tap.
        tvLeftBtn.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        // A forced update hides the right button, leaving only the left path.
        if(result.isForce()){
            tvRightBtn.setVisibility(View.GONE);
        }else {
            tvRightBtn.setVisibility(View.VISIBLE);
        }
        tvDialogContent.setText(result.getContent());
        tvLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelect(null, null, 0);
                }
                // Hiding the left button after reporting 0 blocks repeat taps and frees its place
                // for the progress bar.
                tvLeftBtn.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports 1 and leaves the dialog showing. The listener decides what follows.
                    listener.onItemSelect(null, null, 1);
                }
            }
        });
    }

    /**
     * The value is passed straight to the circular bar. It is visible only after the left button
     * was tapped.
     */
    public void updateProgress(int progress){
        progressBar.setProgress(progress);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

}
