/*
 * Header variant of BadgeNotificationViewFragment. It resolves header colours in onCreate and uses
 * them in the default icon state, taking the white variants while isSelected is true. It supplies
 * a NotificationClickListener for clicks and subscribes by queuing a RefreshTask only when no
 * messageListener exists yet. callSuperSubscribeMessages gives outside code the parent's
 * subscription, which this override never calls itself.
 */
package com.velbevik.view.travel.notification.badge;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import app.screen.NotificationClickListener;
import app.task.RefreshTask;

import colors.ResourceColors;

import com.tripmasters.guides.R;

import executor.BackgroundExecutor;

public class BadgeNotificationTripViewFragment extends BadgeNotificationViewFragment {
	public int headerImageColor;
	public  ColorStateList headerImageColorStateList;
	public  ColorStateList headerImageWhiteColorStateList;
	public int headerImageWhiteColor;

	/**
	 * The static bridge calls the private helper, which reaches the inherited subscribeMessages
	 * instead of the override below.
	 */
	public static void callSuperSubscribeMessages(BadgeNotificationTripViewFragment fragment) {
		fragment.superSubscribeMessages();
	}

	@Override
	public final android.view.View.OnClickListener createClickListener() {
		return new NotificationClickListener(this, 4);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The state lists and colours are fetched once here; onDestroy clears the two state lists
		// but keeps the ints.
		headerImageColorStateList = ResourceColors.getColorStateList(getContext(), R.drawable._txt_icon_header_image_color);
		headerImageColor = ResourceColors.getColor(getContext(), R.color.txt_icon_header_image_color);
		headerImageWhiteColorStateList = ResourceColors.getColorStateList(getContext(), R.drawable._txt_icon_header_image_white_color);
		headerImageWhiteColor = ResourceColors.getColor(getContext(), R.color.txt_icon_header_image_white_color);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		headerImageColorStateList = null;
		headerImageWhiteColorStateList = null;
	}
	@Override
	public final void applyDefaultIconState() {
		iconView.setText("\u1E10");
		// isSelected true picks the white list and colour; false picks the plain header ones, and
		// the count view is then hidden.
		setIconTextColor(isSelected? headerImageWhiteColorStateList : headerImageColorStateList);
		updateBackgroundColor(isSelected ? headerImageWhiteColor : headerImageColor);
		countView.setVisibility(View.GONE);
	}
	@Override
	public final void subscribeMessages() {
		// A non-null listener means a subscription already exists, so repeated calls queue no
		// further RefreshTask.
		if (messageListener != null) return;
		BackgroundExecutor.execute(new RefreshTask(this,20));
	}

	// Gives outside callers access to the inherited message subscription.
	private void superSubscribeMessages() {
		super.subscribeMessages();
	}
}
