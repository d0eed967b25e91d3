/*
 * Renders a list of MultiItemEntity rows with check boxes and keeps a selection list in step with
 * taps. Both lists come from the caller and are kept by reference, so getSelectedItems returns
 * that same selection list with every add and remove made here. On bind a row is checked when any
 * selected entry has an equal id. A tap on the row toggles the check box and adds or removes the
 * item.
 */
package com.calnovia.manage.construct.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.List;

public class MultiAdapter extends BaseRecyclerAdapter {

    private Context mContext;
    private List<MultiItemEntity> items;
    private List<MultiItemEntity> selectedItems;
    private AbsListView.LayoutParams layoutParams;

    public MultiAdapter(Context context, List<MultiItemEntity> items, List<MultiItemEntity> selectedItems, AbsListView.LayoutParams layoutParams) {
        super(context);
        this.mContext = context;
        this.layoutParams = layoutParams;
        this.items = items;
        this.selectedItems = selectedItems;
    }

    /**选中项集合*/
    public List<MultiItemEntity> getSelectedItems(){
        return selectedItems;
    }

    //***********************************************************
    //*************************  列表适配  *******************************
    //***********************************************************
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused for a different
        // position, and a checked box cannot carry over to another row.
        return position;
    }

    public class MultiViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.checkBox)
        CheckBox checkBox;
        @Bind(R.id.tvItemInfo)
        TextView tvItemInfo;
        @Bind(R.id.layoutContent)
        LinearLayout layoutContent;

        public MultiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MultiViewHolder viewHolder = (MultiViewHolder) holder;
        final MultiItemEntity item = items.get(position);

        // Matches by id, so an entry that is equal by id but is a different object still checks
        // the row. The box is only ever set to true here.
        if (selectedItems.size() > 0){
            for (int i=0;i<selectedItems.size();i++){
                if (selectedItems.get(i).getId().equals(item.getId())){
                    viewHolder.checkBox.setChecked(true);
                }
            }
        }
        // All rows share the one layoutParams object passed to the constructor.
        viewHolder.layoutContent.setLayoutParams(layoutParams);
        viewHolder.tvItemInfo.setText(item.getName());
        viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());

                // The box state after the toggle decides the action: checked adds the item,
                // unchecked removes it if the list's contains finds it.
                if (viewHolder.checkBox.isChecked()){
                    selectedItems.add(item);
                } else {
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    }
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multi, parent, false);
        return new MultiViewHolder(view);
    }
}
