/*
 * Shows a list of plain strings, one popup_add row per string, with the string as the row's text.
 * A tap on a row passes that row's holder and the tapped view to the inherited itemListener.
 * Nothing is passed when no listener is set.
 */
package com.calnovia.manage.construct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage.R;

import java.util.List;

public class DeviceTypeAdapter extends BaseRecyclerAdapter {
    private Context context13;
    private List<String> types;

    public DeviceTypeAdapter(Context context, List<String> types) {
        super(context);
        this.context13 = context;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String type = types.get(position);
        final TypeViewHolder typeHolder = (TypeViewHolder) holder;
        typeHolder.bindType(type);

        // A new listener is set on each bind so it refers to the holder being bound now. A null
        // itemListener drops the tap.
        typeHolder.itemView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(typeHolder, view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // popup_add must contain a TextView with id R.id.text, because the holder's constructor
        // binds it and binding fails otherwise.
        return new TypeViewHolder(LayoutInflater.from(context13).inflate(R.layout.popup_add, parent, false));
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text)
        TextView text;

        public TypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindType(String type){
            text.setText(type);
        }
    }
}
