/*
 * Popup window that lists strings in a RecyclerView and reports row taps through a
 * DialogClickListener. The constructor inflates the content, finds the list and sets a transparent
 * background and focus. showList sets the width and attaches a new adapter on each call. Each
 * row's click handler passes the popup's content view, the tapped row and the position to the
 * outer listener. The listener field is read at tap time, so setOnItemClickListener may be called
 * before or after showList.
 */
package com.calnovia.manage._comm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.R;

import java.util.List;

public class AddPopupWindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private View contentView; //最外层的View
    private DialogClickListener listener;

    public AddPopupWindow(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_add_2, null);
        setContentView(contentView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycleView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The first argument becomes the popup width, not an offset, so showList(300, data) makes a
     * 300 px wide popup. The divider is added only while none exists, so repeated calls do not
     * stack dividers.
     */
    public void showList(int xOff, List<String> data) {
        setWidth(xOff);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, context.getResources().getDrawable(R.drawable.divider)));
        }
        // The adapter keeps the caller's list reference rather than copying it.
        ItemAdapter adapter = new ItemAdapter(context, data);
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public class ItemAdapter extends BaseRecyclerAdapter {
        private Context context;
        private List<String> items;

        public ItemAdapter(Context context, List<String> items) {
            super(context);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            String item = items.get(position);
            itemViewHolder.bindText(item);
            holder.itemView.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (AddPopupWindow.this.listener != null) {
                        AddPopupWindow.this.listener.onClick(AddPopupWindow.this.contentView, v, position);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with false gives the row correct layout params while leaving
            // attachment to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.popup_add, parent, false);
            return new ItemViewHolder(view);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.text)
            TextView text;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Fills text through the generated ItemViewHolder binder.
                ButterKnife.bind(this, itemView);
            }
            public void bindText(String text) {
                this.text.setText(text);
            }
        }
    }
}
