/*
 * Lists repair workers in a RecyclerView, with one selection marked by a radio button. The adapter
 * keeps the selected worker's id, set through setSelectedId, and onBindViewHolder checks a row's
 * radio button only when that worker's id equals it. Taps on the radio button, edit and delete
 * views all go to the base adapter's item listener along with the holder and the tapped view.
 */
package com.calnovia.manage.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.result.RepairWorkerResult;

import java.util.List;

public class RepairWorkerAdapter extends BaseRecyclerAdapter{

    private List<RepairWorkerResult.RepairWorkerBean> workers;

    /**
     * Id of the selected worker; every bind compares it with equals, so it must stay non-null.
     */
    private String selectedId = "";

    public RepairWorkerAdapter(Context context, List<RepairWorkerResult.RepairWorkerBean> workers) {
        super(context);

        this.workers = workers;
    }

    @Override
    public int getItemCount() {
        return workers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        RepairWorkerResult.RepairWorkerBean worker = workers.get(position);

        viewHolder.bindWorker(worker);

        // Both checked and unchecked are set explicitly because holders are reused and would
        // otherwise keep the state of an earlier worker.
        if(selectedId.equals(worker.getId())) {

            viewHolder.radioButton.setChecked(true);
        }
        else {

            viewHolder.radioButton.setChecked(false);
        }

        // One listener serves all three views; the view passed to onItemClick tells the receiver
        // whether the radio button, edit or delete was tapped.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        };

        viewHolder.radioButton.setOnClickListener(onClickListener);
        viewHolder.tvEdit.setOnClickListener(onClickListener);
        viewHolder.tvDelete.setOnClickListener(onClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_repair_worker, parent, false);

        final ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    /**
     * This only stores the id, and rows change only when they are bound again, so the caller has
     * to refresh the list after calling it.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.tv_skill)
        TextView tvSkill;

        @Bind(R.id.tv_phone)
        TextView tvPhone;

        @Bind(R.id.radio_btn_repair_worker)
        RadioButton radioButton;

        @Bind(R.id.tv_worker_edit)
        TextView tvEdit;

        @Bind(R.id.tv_worker_delete)
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void bindWorker(RepairWorkerResult.RepairWorkerBean item) {
            tvName.setText(item.getName());
            tvSkill.setText(item.getSkillName());
            tvPhone.setText(item.getMobile());
        }
    }
}
