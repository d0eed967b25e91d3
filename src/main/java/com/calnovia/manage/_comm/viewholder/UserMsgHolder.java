/*
 * Shows a paged list of user messages with pull-to-refresh and load-more, using state inherited
 * from LoadingPage: defaultState as the page counter, plus the loading, loaded and cancelable
 * flags. The constructor binds the views and then wires the list, adapter and listeners. refresh
 * resets to page 1, loadData fetches 15 rows per page, and showResult either replaces the rows or
 * appends to them. Tapping a row marks it read or confirms and deletes it, and clickEnabled blocks
 * further taps until that request or dialog finishes.
 */
package com.calnovia.manage._comm.viewholder;

import com.calnovia.manage.R;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.activity.UserMsgActivity;
import com.calnovia.manage._comm.adapter.MessageAdapter;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.SepSystemUserMessage;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.MessageResultV2;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;

import java.util.ArrayList;
import java.util.List;

public class UserMsgHolder extends LoadingPage implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    private MessageAdapter adapter;
    private UserMsgActivity.RefreshListener listener;

    /**
     * The adapter holds this same list, passed to it in setupViews. It is therefore always changed
     * in place and followed by notifyDataSetChanged, because assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<SepSystemUserMessage> messages;
    /**
     * Adapter position of the last clicked row.
     */
    private int selectedPosition;
    // 防止重复点击，请求结束或弹窗关闭后恢复
    private boolean clickEnabled = true;

    public UserMsgHolder(Context context, UserMsgActivity.RefreshListener listener) {
        super(context, R.layout.holder_user_msg);
        // Views are bound and the list is created before setupViews runs, because setupViews
        // dereferences both bound views and hands messages to the adapter.
        ButterKnife.bind(this, getRootView());
        this.listener = listener;
        messages = new ArrayList<>();
        setupViews();
    }

    /**
     * 设置视图
     */
    private void setupViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1));
        adapter = new MessageAdapter(context, messages);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once cancelable is set by an empty appended page, further scroll-to-end events
                // do nothing until refresh clears it. loading=true marks the request as an append,
                // so showResult keeps the existing rows and onError can undo the page step. For
                // example, on page 2 a scroll asks for page 3, and if that fails defaultState
                // returns to 2 so the next scroll retries page 3.
                if (!cancelable) {
                    loading = true;
                    defaultState++;
                    loadData();
                }
            }
        });
    }

    /**
     * 标所有消息为已读
     */
    public void markAllRead() {
        // Only the local items change here and no ManageApi call is made, so this affects just
        // what the list displays.
        for (SepSystemUserMessage m : messages) {
            m.setIsRead("1");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        // The spinner is shown for refreshes and load-more alike, and onFinish hides it after
        // success or error.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getMessagePage(defaultState, 15, new HttpCallbacks.ResponseCallback<MessageResultV2>() {
            @Override
            public void onSuccess(BaseResponse<MessageResultV2> baseResponse) {
                loaded = true;
                showResult(baseResponse.getData().getList());
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                if (loading) {
                    // Only a failed append is rolled back. A failed refresh leaves defaultState at
                    // 1 and the current rows unchanged.
                    defaultState--;
                }
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        // Clearing cancelable re-enables load-more after an earlier "no more data" stop, and
        // loading=false makes showResult replace the list instead of appending.
        cancelable = false;
        loaded = false;
        loading = false;
        defaultState = 1;
        loadData();
    }

    /**
     * Runs with clickEnabled already false. onFinish restores it whether the request succeeds or
     * fails, and on error the row simply stays unread.
     */
    public void markRead(final String id) {
        ManageApi.setMsgRead(id, new HttpCallbacks.ResponseCallback<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                // Updates the row whose id matches the request, wherever it now sits.
                for (SepSystemUserMessage m : messages) {
                    if (id.equals(m.getId())) {
                        m.setIsRead("1");
                    }
                }
                adapter.notifyDataSetChanged();
                listener.onRefresh();
            }

            @Override
            public void onError(Throwable throwable, String msg) {
            }

            @Override
            public void onFinish() {
                clickEnabled = true;
            }
        });
    }

    /**
     * Four cases apply. A non-empty refresh replaces the rows and a non-empty append adds to them.
     * An empty append sets cancelable and shows a toast, while an empty refresh clears the list
     * and shows the empty-state image. For example, a refresh returning 15 rows followed by an
     * empty page 2 leaves 15 rows and stops load-more.
     */
    private void showResult(List result) {
        if (result.size() > 0) {
            if (!loading) {
                messages.clear();
            }
            messages.addAll(result);
            showStateIcon(false, recycleView, null);
        } else {
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            } else {
                messages.clear();
                showStateIcon(true, recycleView, R.drawable.ic_empty_state_2);
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        if (!clickEnabled) return;
        clickEnabled = false;
        selectedPosition = holder.getAdapterPosition();
        // getAdapterPosition is negative when the holder has no current position, so clicks are
        // re-enabled before returning to avoid leaving the list locked.
        if (selectedPosition < 0) { clickEnabled = true; return; }
        final SepSystemUserMessage message = messages.get(selectedPosition);
        switch (v.getId()) {
            case R.id.layout_content:
                // An unread row defers re-enabling to markRead's onFinish. An already read row
                // needs no request, so clicks are restored immediately.
                if (!message.isRead()) {
                    markRead(message.getId());
                } else {
                    clickEnabled = true;
                }
                break;
            case R.id.tvDelete:
                // The dialog is created once and reused. Its listener is replaced on every delete
                // tap so that it captures the message of the current row.
                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(context);
                }
                warmPromptDialog.showWithBackground(R.drawable.ic_dialog_icon, "\u662f\u5426\u786e\u8ba4\u5220\u9664\u8be5\u6d88\u606f", "\u53d6\u6d88", "\u786e\u8ba4");
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View parent, View view, int position) {
                        // Clicks are restored for either dialog button, and only position 1
                        // triggers the delete.
                        clickEnabled = true;
                        warmPromptDialog.dismiss();
                        if (position == 1) {
                            deleteMessage(message.getId());
                        }
                    }
                });
                warmPromptDialog.show();
                break;
        }
    }

    private CommWarmPromptDialog warmPromptDialog;

    /**
     * On success the list reloads from page 1 through refresh instead of removing the row locally,
     * so positions match the server's list again. Clicks were already re-enabled by the dialog
     * listener, not by this request.
     */
    public void deleteMessage(String messageId) {
        ManageApi.deleteMessage(messageId, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> baseResponse) {
                ToastUtils.showLong("\u5220\u9664\u6210\u529f");
                refresh();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
