package com.velbevik.view.travel.notification.badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.screen.NotificationClickListener;
import app.util3.TripLoader;

import colors.ResourceColors;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.velbevik.view.component.CrossLinearLayout;
import com.tripmasters.guides.R;

import common.LocaleHelper;
import common.StringUtils;

import fragments.BaseFragment;

import messages.UnreadMessagesLiveData;
import messages.UnreadMessagesProvider;

import notificationcenter.NotificationLiveData;
import notificationcenter.NotificationProvider;

import notifications.NotificationObserver;
import notifications.SnapshotListener;

import prefs.LocaleUtils;

import views.ViewUtils;

/**
 * Notification badge made of an icon, an unread count and an enable layout that warns when
 * location or permission is off. Subclasses override the icon state, the click listener and the
 * message subscription.
 */
public class BadgeNotificationViewFragment extends BaseFragment {
    public TextView iconView;
    public ColorStateList buttonIconColorStateList;
    public ColorStateList darkGrayColorStateList;
    public TextView countView;
    public CrossLinearLayout enableLayout;
    public TripLoader tripLoader;
    public int buttonDestructiveColor;
    public int darkGreyColor;
    public UnreadMessagesProvider unreadMessagesProvider;
    public NotificationObserver messageObserver = new NotificationObserver(this, 0);
    public int notificationCenterColor;
    public int activeColor;
    public ColorStateList unusedColorStateList;
    public boolean isSelected = false;

    /**
     * Stays -1 until subscribeMessages first runs, which sets it to 0 before attaching the
     * listener.
     */
    public int listenerState = -1;
    /**
     * Non-null while a Firestore listener is attached. subscribeMessages checks it so it never
     * adds a second listener.
     */
    public ListenerRegistration messageListener;

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableLayout = view.findViewById(R.id.enableLayout);
        iconView = view.findViewById(R.id.notificationIconTV);
        // The listener comes from an overridable factory, so each subclass picks its own click
        // behaviour.
        iconView.setOnClickListener(createClickListener());
        iconView.setText("\u1E10");
        countView = view.findViewById(R.id.countItemBtn);
        // Needs iconView and countView, so it must follow both lookups. Its colors were loaded in
        // onCreate, which runs earlier.
        applyDefaultIconState();
        NotificationProvider notificationProvider =
                ViewUtils.getService(NotificationProvider.class, requireActivity());
        // Observed with the activity as owner, so the observation follows the activity's
        // lifecycle, not this fragment's.
        final NotificationObserver notificationObserver = new NotificationObserver(this, 1);
        ((NotificationLiveData) notificationProvider.liveData).observe(requireActivity(), notificationObserver);
        updateEnableLayoutVisibility();
        NotificationObserver loaderObserver = new NotificationObserver(this, 2);
        tripLoader = TripLoader.load(loaderObserver, getActivity());
        if(!StringUtils.isBlank("")){
            unreadMessagesProvider =
                    ViewUtils.getService(UnreadMessagesProvider.class, getActivity());
            final UnreadMessagesLiveData liveData = (UnreadMessagesLiveData) unreadMessagesProvider.getLiveData(true);
            liveData.observe(getActivity(), messageObserver);
        }
    }
    public final void setIconTextColor(final ColorStateList iconTextColor) {
        this.iconView.setTextColor(iconTextColor);
    }
    public final void updateBackgroundColor(final int defaultBackgroundColor) {
        // When PERMISSION_DTA_N is false or absent, the destructive color always wins over the
        // color passed in.
        final boolean shouldHighlight = LocaleUtils.getPrefs(getContext()).getBoolean("PERMISSION_DTA_N", false);
        this.enableLayout.setBackgroundColor(shouldHighlight ? defaultBackgroundColor : buttonDestructiveColor);
    }
    public android.view.View.OnClickListener createClickListener() {
        return new NotificationClickListener(this, 5);
    }
    public final void updateEnableLayoutVisibility() {
        // With both location and permission off, the second error style is set. The layout hides
        // only when both are on. For example, location on but permission off shows the layout
        // without the second error.
        final boolean showError2 = !StringUtils.isLocationEnabled(getContext())
                && !StringUtils.isPermissionGranted(getContext());
        this.enableLayout.setShow2Error(showError2);
        final boolean isLocationAndPermissionEnabled =
                StringUtils.isLocationEnabled(getContext())
                        && StringUtils.isPermissionGranted(getContext());
        enableLayout.setVisibility(isLocationAndPermissionEnabled ? View.GONE : View.VISIBLE);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notification_view_layout, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume. Repeats cost nothing, since subscribeMessages returns early while
        // a listener exists.
        subscribeMessages();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors load here because onViewCreated, which runs later, uses them through
        // applyDefaultIconState.
        buttonIconColorStateList = ResourceColors.getColorStateList(getContext(), R.drawable._txt_icon_button_notification_color);
        darkGrayColorStateList = ResourceColors.getColorStateList(getContext(), R.drawable._txt_icon_dark_gray_color);
        buttonDestructiveColor = ResourceColors.getColor(getContext(), R.color.buttonDestructiveColor);
        darkGreyColor = ResourceColors.getColor(getContext(), R.color.darkGreyColor);
        notificationCenterColor = ResourceColors.getColor(getContext(), R.color.notificationCenterColor);
    }

    public void applyDefaultIconState() {
        iconView.setText("\u0243");
        setIconTextColor(darkGrayColorStateList);
        updateBackgroundColor(darkGreyColor);
        countView.setVisibility(View.GONE);
    }
    public void subscribeMessages() {
        if (messageListener != null) return;
        Context context = getContext();
        // Matches unread, not deleted messages for the current user. The id is passed as an
        // Integer, so only documents that store it as a number match.
        Query query = FirebaseFirestore.getInstance().collection("apps/tripmasters_guides/messages")
                .whereEqualTo("deleted", Boolean.FALSE)
                .whereEqualTo("userId", Integer.valueOf(LocaleHelper.getUserId(context)))
                .whereEqualTo("read", Boolean.FALSE);
        // The state is set before the listener is attached.
        listenerState = 0;
        final SnapshotListener snapshotListener = new SnapshotListener(this,1);
        messageListener = query.addSnapshotListener(snapshotListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Firestore listener is removed before its field is cleared, so no snapshots arrive
        // after destroy.
        if (messageListener != null) {
            messageListener.remove();
        }
        iconView = null;
        buttonIconColorStateList = null;
        darkGrayColorStateList = null;
        countView = null;
        enableLayout = null;
        messageListener = null;
        unusedColorStateList = null;
        // The unread observer is removed only if it was registered, then both references are
        // cleared.
        if (null != unreadMessagesProvider) {
            unreadMessagesProvider.removeObserver(messageObserver);
            unreadMessagesProvider = null;
            messageObserver = null;
        }
        TripLoader.release(tripLoader);
        tripLoader = null;
    }
}
