/*
 * Looks up the title text and the "more" icon of a UseGuideAdapter.UseGuideViewHolder by resource
 * id and casts each into its field. unbind sets both fields back to null.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UseGuideAdapter$UseGuideViewHolder$$ViewBinder<T extends UseGuideAdapter.UseGuideViewHolder>
        implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails, naming the quoted field, if the id is missing from the item
      // layout.
      view = (View) finder.findRequiredView(source, 2131232187, "field 'tvTitle'");
      target.tvTitle = (TextView) finder.castView(view, 2131232187, "field 'tvTitle'");
      view = (View) finder.findRequiredView(source, 2131231205, "field 'ivMore'");
      target.ivMore = (ImageView) finder.castView(view, 2131231205, "field 'ivMore'");
   }

   @Override
   public void unbind(T target) {
      target.tvTitle = null;
      target.ivMore = null;
   }
}
