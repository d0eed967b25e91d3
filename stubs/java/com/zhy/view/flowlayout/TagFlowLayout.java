/* Stand-in for hongyang FlowLayout's TagFlowLayout (not served by Maven Central): shows an adapter's
   tags in a FlowLayout; a tap on a tag toggles its selection (its holder view is setSelected). */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public Set<Integer> getSelectedList() {
        return adapter == null ? new HashSet<>() : new HashSet<>(adapter.selected);
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams holderLp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) lp;
                holderLp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            FrameLayout holder = new FrameLayout(getContext());
            holder.addView(tag, lp == null ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    : new FrameLayout.LayoutParams(lp.width, lp.height));
            final Integer position = i;
            holder.setSelected(adapter.selected.contains(position));
            // A tap only toggles the position in the adapter's set, with no limit and no listener
            // or adapter callback, unlike the library's TagFlowLayout, which honours max_select
            // and reports taps.
            holder.setOnClickListener(v -> {
                if (!adapter.selected.remove(position)) adapter.selected.add(position);
                v.setSelected(adapter.selected.contains(position));
            });
            addView(holder, holderLp);
        }
    }
}
