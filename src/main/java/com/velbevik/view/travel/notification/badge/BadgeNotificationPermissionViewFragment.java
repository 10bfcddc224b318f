/*
 * Permission banner that inflates notification_view_layout, sets the icon glyph and colour, and
 * colours enableLayout from the stored PERMISSION_DTA_N flag. The whole view is hidden whenever
 * StringUtils reports the permission as granted. That check runs on each resume and after a
 * neutral or negative answer to request 59800. Dialog answers go to the PermissionHelper built in
 * onViewCreated, and onDestroy releases that helper.
 */
package com.velbevik.view.travel.notification.badge;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.screen.ActionHandler;
import app.transport.AmenityDetailClickListener;

import colors.ResourceColors;

import com.velbevik.view.component.CrossLinearLayout;
import com.tripmasters.guides.R;

import common.StringUtils;

import consent.PermissionCallback;

import fragments.BaseFragment;

import permissions.PermissionHelper;

import prefs.LocaleUtils;

public class BadgeNotificationPermissionViewFragment extends BaseFragment {
	/**
	 * Resolved in onViewCreated; the layout shows this colour while PERMISSION_DTA_N is false or
	 * unset.
	 */
	public int destructiveColor;
	public int topBarTextColor;
	public ColorStateList iconColorStateList;
	public TextView iconView;
	public PermissionHelper permissionHelper;
	public CrossLinearLayout enableLayout;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.notification_view_layout, container, false);
	}
	@Override
	public final void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        enableLayout = view.findViewById(R.id.enableLayout);
		iconView = view.findViewById(R.id.notificationIconTV);
		iconView.setOnClickListener(new AmenityDetailClickListener(this, view,14));
		iconView.setText("\u1E10");
		final View badgeBtnLayout = view.findViewById(R.id.countItemBtn);
		// The count button from the shared layout is hidden in this banner.
		badgeBtnLayout.setVisibility(View.GONE);

		iconColorStateList = ResourceColors.getColorStateList(getContext(), R.drawable._txt_icon_white_top_bar_color);

		destructiveColor= ResourceColors.getColor(getContext(), R.color.buttonDestructiveColor);
		topBarTextColor = ResourceColors.getColor(getContext(), R.color.topBarTextIconColor);

		iconView.setText("\u1E10");
		iconView.setTextColor(iconColorStateList);
		// A stored false or a missing key picks destructiveColor; only a stored true picks
		// topBarTextColor.
		enableLayout.setBackgroundColor(!LocaleUtils.getPrefs(getContext()).getBoolean("PERMISSION_DTA_N",false)
				? destructiveColor : topBarTextColor);
		enableLayout.setVisibility(View.VISIBLE);
		permissionHelper = new PermissionHelper(true,new ActionHandler(this, 6),
				new PermissionCallback(this,19), this);
	}
	@Override
	public final void onPositiveBtnClick(int requestCode, String callBackToken, Object extra) {
		super.onPositiveBtnClick(requestCode, callBackToken, extra);
		// Every request code goes through onPositive first; for 59800 the settings screen is
		// requested as well.
		PermissionHelper.onPositive(requestCode, permissionHelper, this);
		if (requestCode == 59800) {
			PermissionHelper.requestOpenSettings(requestCode, permissionHelper, this);
		}
	}
	@Override
	public final void onNeutralBtnClick(int requestCode, String callBackToken, Object extra) {
		// This callback, unlike the positive and negative ones, does not call the base class
		// first.
		PermissionHelper.onNeutral(requestCode, permissionHelper, this);
		if (requestCode == 59800) {
			// The answer may have changed the granted state, so the banner's visibility is checked
			// again.
			updatePermissionVisibility();
		}
	}

	@Override
	public final void onNegativeBtnClick(int requestCode, String callBackToken, Object extra) {
		super.onNegativeBtnClick(requestCode, callBackToken, extra);
		PermissionHelper.onNegative(requestCode, permissionHelper);
		if (requestCode == 59800) {
			updatePermissionVisibility();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Checking again on each resume updates the banner after the user returns from the
		// settings screen.
		updatePermissionVisibility();
	}
	public final void updatePermissionVisibility() {
		View view = getView();
		// Does nothing when there is no view, such as before onCreateView or after the view is
		// destroyed.
		if (view != null) {
			view.setVisibility(StringUtils.isPermissionGranted(getContext()) ? View.GONE : View.VISIBLE);
		}
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The view and helper references are dropped here, while the two int colours are kept.
		iconView = null;
		iconColorStateList = null;
		enableLayout  = null;
		PermissionHelper.release(permissionHelper);
		permissionHelper = null;
	}
}
