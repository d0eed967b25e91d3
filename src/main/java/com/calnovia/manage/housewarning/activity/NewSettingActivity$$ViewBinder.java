/*
 * Connects NewSettingActivity's annotated fields and its click handler to the views of an inflated
 * layout. bind runs once per layout: each required view is looked up by id, cast to the field's
 * declared type where that type is narrower than View, and stored on the target. Seven of the
 * views also get a listener that forwards the click to the single target.onViewClicked, which
 * tells them apart by id. unbind clears the same eighteen fields, so the activity stops holding
 * views after teardown.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.RoundImageView;
import com.calnovia.manage._comm.view.StatusBarView;

public class NewSettingActivity$$ViewBinder<T extends NewSettingActivity>
		implements ButterKnife.ViewBinder<T>
{
	/**
	 * The same source and finder serve every lookup, so a layout that lacks any one of these ids
	 * makes findRequiredView fail here, before the activity touches any field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// One local is reused for every lookup; each block assigns it and then finishes with it
		// before the next findRequiredView replaces it.
		View view;
		view = finder.findRequiredView(source, R.id.view_return,
				"field 'viewReturn' and method 'onViewClicked'");
		// The field is declared as a plain View, so the found view is stored without a castView
		// step.
		target.viewReturn = view;
		// ButterKnife's DebouncingOnClickListener swallows further clicks until the current one
		// has been dispatched, which adds to the activity's own fast-click check.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.view_setting,
				"field 'viewSetting' and method 'onViewClicked'");
		target.viewSetting = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.view_guide,
				"field 'viewGuide' and method 'onViewClicked'");
		target.viewGuide = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		// castView turns the found View into the field's type (TextView here); the description
		// string is only used in the error raised when the view or the cast does not fit.
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
		target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
		view = finder.findRequiredView(source, R.id.tv_villageName,
				"field 'tvVillageName'");
		target.tvVillageName = finder.castView(view, R.id.tv_villageName,
				"field 'tvVillageName'");
		view = finder.findRequiredView(source, R.id.tv_address_code,
				"field 'tvAddressCode'");
		target.tvAddressCode = finder.castView(view, R.id.tv_address_code,
				"field 'tvAddressCode'");
		view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
		target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
		view = finder.findRequiredView(source, R.id.tv_address,
				"field 'tvAddress'");
		target.tvAddress = finder.castView(view, R.id.tv_address,
				"field 'tvAddress'");
		view = finder.findRequiredView(source, R.id.layout_address,
				"field 'layoutAddress' and method 'onViewClicked'");
		target.layoutAddress = finder.castView(view, R.id.layout_address,
				"field 'layoutAddress'");
		// The listener goes on the same found view whose cast copy was just stored, so clicks on
		// the whole row reach onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_aboutUs,
				"field 'layoutAboutUs' and method 'onViewClicked'");
		target.layoutAboutUs = finder.castView(view, R.id.layout_aboutUs,
				"field 'layoutAboutUs'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_version,
				"field 'layoutVersion' and method 'onViewClicked'");
		target.layoutVersion = finder.castView(view, R.id.layout_version,
				"field 'layoutVersion'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tb_accept_news,
				"field 'tbAcceptNews'");
		target.tbAcceptNews = finder.castView(view, R.id.tb_accept_news,
				"field 'tbAcceptNews'");
		view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
		view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBarView'");
		target.statusBarView = finder.castView(view, R.id.status_bar, "field 'statusBarView'");
		view = finder.findRequiredView(source, R.id.tv_villageTitle, "field 'tvVillageTitle'");
		target.tvVillageTitle = finder.castView(view, R.id.tv_villageTitle, "field 'tvVillageTitle'");
		view = finder.findRequiredView(source, R.id.iv_change_address, "field 'ivChangeAddress'");
		target.ivChangeAddress = finder.castView(view, R.id.iv_change_address, "field 'ivChangeAddress'");
		// The description string names both the field and the method, matching the two bindings
		// made from this one lookup.
		view = finder.findRequiredView(source, R.id.tv_switch,
				"field 'tv_switch' and method 'onViewClicked'");
		target.tv_switch = finder.castView(view, R.id.tv_switch,
				"field 'tv_switch'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
	}
	
	/**
	 * Nulls every field set in bind and leaves the listeners on the views untouched.
	 */
	@Override
	public void unbind(T target)
	{
		target.viewReturn = null;
		target.viewSetting = null;
		target.viewGuide = null;
		target.tvName = null;
		target.tvType = null;
		target.tvVillageName = null;
		target.tvAddressCode = null;
		target.ivHead = null;
		target.tvAddress = null;
		target.layoutAddress = null;
		target.layoutAboutUs = null;
		target.layoutVersion = null;
		target.tbAcceptNews = null;
		target.tvVersion = null;
		target.statusBarView = null;
		target.tvVillageTitle = null;
		target.ivChangeAddress = null;
		target.tv_switch = null;
	}
}
