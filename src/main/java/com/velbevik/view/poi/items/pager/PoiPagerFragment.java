/*
 * Pages through points of interest in a ViewPager2 under a header whose background, edge view and
 * button colors follow how far the current page's MotionLayout sheet has expanded. onViewCreated
 * either loads items through CouponHelper (mode 161000) or submits a single PoiItem from the
 * arguments. For modes 101000 and 131000 it also starts a LocationPermissionFlow, and the dialog
 * button callbacks forward to that flow. Transition callbacks are filtered to the page on screen
 * and drive updateHeaderAlpha. Location updates replace userLocation. onDestroyView releases the
 * view-bound helpers, and onDestroy releases the rest.
 */
package com.velbevik.view.poi.items.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tripmasters.guides.R;

import navigation.BackClickListener;
import app.trip.util.AppUtils;
import geocallbacks.LocationCallback;
import couponevents.CouponCallback;
import location.LocationHelper;
import app.location.LocationPermissionFlow;

import paging.PageCallback;

import coupons.CouponHelper;

import geo.LocationProvider;

import analytics.NotificationHelper;

import receivers.LocationReceiver;

import fragments.BaseFragment;

import geolisteners.LocationListener;

import touch.BannerTouchListener;

import poisheets.AccommodationHelper;
import poisheets.TransitionListener;

import resources.ResourceColors;

import poilists.PoiListCallback;

import poipager.PoiPagerAdapter;

import colors.ColorHelper;

import pageritems.PoiItem;

import utils.ViewUtils;

import querytasks.WaitingTaskCallback;

import java.util.ArrayList;
import java.util.List;

public class PoiPagerFragment extends BaseFragment implements View.OnClickListener, TransitionListener, LocationReceiver {

    public int mode;
    public int currentPosition = 0;
    public int poiId;

    public int meetingPoiId;
    public int dayNumber;
    public int periodType;
    public ViewPager2 pager;
    public PoiPagerAdapter pagerAdapter;
    public View bannerView;
    public TextView shareBtn;
    public TextView backBtn;

    /**
     * The order must match the color arrays in onViewCreated and updateHeaderAlpha: pressed, then
     * disabled, then the fallback empty set.
     */
    public int[][] stateColors = new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{-android.R.attr.state_enabled},
            new int[]{}
    };

    public WaitingTaskCallback binding;
    public PageCallback pageChangeCallback = new PageCallback(this, 8);

    public LocationHelper locationHelper;
    public ColorHelper colorHelper;
    /**
     * Starts as LocationProvider's last location. onLocationReceived replaces it for id 731, and
     * it is passed to couponHelper.load.
     */
    public Location userLocation;

    public int shadowRed;
    public int shadowGreen;
    public int shadowBlue;

    public int textColorPressed;
    public int textColorNormal;

    /**
     * Keyed by page position. It holds the MotionLayout progress values recorded in
     * onTransitionChange.
     */
    public SparseArray heightsByPosition = new SparseArray();
    public boolean fromSuggestion;
    public boolean hasPicture;

    public View fakeEdgeView;
    public String subjectType;
    public LocationPermissionFlow bannerHelper;
    public CouponHelper couponHelper;
    public CouponCallback couponCallback = new CouponCallback(this, 9);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getInt("mode_poi_dialog", 0);
            currentPosition = bundle.getInt("CURRENT_POSITION_POI", 0);
            poiId = bundle.getInt("ID_POI_KEY");
            meetingPoiId = bundle.getInt("ID_M_POI_KEY");
            fromSuggestion = bundle.getBoolean("IS_FROM_SUGGES");
            hasPicture = bundle.getBoolean("KEY_HAS_PICTURE");
            subjectType = bundle.getString("KEY_IS_SUBJECT_TYPE");
            dayNumber = bundle.getInt("KEY_DAY_NUMBER");
            periodType = bundle.getInt("KEY_PERIOD_TYPE");
        }

        userLocation = LocationProvider.instance.lastLocation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_html_poi_pager_activity, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pagerAdapter = null;
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageChangeCallback);
            pager.setAdapter(null);
            pager = null;
        }

        pageChangeCallback = null;
        shareBtn = null;
        backBtn = null;
        bannerView = null;
        stateColors = null;
        userLocation = null;
        fakeEdgeView = null;

        if(couponHelper != null){
            couponHelper.removeCallback(couponCallback);
            couponHelper = null;
        }

        couponCallback = null;

        if(heightsByPosition != null){
            heightsByPosition.clear();
            heightsByPosition = null;
        }

        LocationPermissionFlow.release(bannerHelper);
        bannerHelper = null;
    }

    /**
     * The binding's listeners are cleared so that a task finishing after the view is gone has
     * nothing to call back into.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.errorListener = null;
            binding.cancelListener = null;
            binding.successListener = null;
            binding = null;
        }
        // locationHelper is created in onViewCreated, so it is released with the view. A recreated
        // view then makes a fresh one.
        LocationHelper.release(locationHelper);
        locationHelper = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = getContext();
        colorHelper = new ColorHelper(context);

        bannerView = view.findViewById(R.id.bannerPoiViewFL);
        bannerView.setOnTouchListener(new BannerTouchListener(1));
        // The banner starts fully transparent. updateHeaderAlpha raises its alpha as the sheet
        // expands.
        bannerView.setBackgroundColor(0);

        fakeEdgeView = view.findViewById(R.id.fakeEdgeView);

        int shadowColor = ResourceColors.getColor(context, R.color.darkGreyColor_shadow);

        shadowRed = (shadowColor >> 16) & 0xFF;
        shadowGreen = (shadowColor >> 8) & 0xFF;
        shadowBlue = (shadowColor) & 0xFF;

        textColorPressed = ResourceColors.getColor(context, R.color.bottomBarTextIconColor_pressed);
        textColorNormal = ResourceColors.getColor(context, R.color.ultraLightGreyColor);

        pager = view.findViewById(R.id.pager);
        pagerAdapter = new PoiPagerAdapter(mode, fromSuggestion, getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        pager.setAdapter(pagerAdapter);
        pager.registerOnPageChangeCallback(pageChangeCallback);

        shareBtn = view.findViewById(R.id.shareBtn2);
        shareBtn.setOnClickListener(this);

        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new BackClickListener(this, 29));

        // This is 127, roughly 50% opacity. The first updateHeaderAlpha call at progress 0 sets
        // the buttons to 76 instead.
        int alphaColor = Math.abs(127);
        int colorPicked = Color.argb(alphaColor, shadowRed, shadowGreen, shadowBlue);

        shareBtn.setBackgroundColor(colorPicked);
        backBtn.setBackgroundColor(colorPicked);

        ColorStateList stateList = new ColorStateList(stateColors, new int[]{
                textColorPressed,
                textColorNormal,
                colorHelper.getAlphaColor(0, true)
        });

        shareBtn.setTextColor(stateList);
        backBtn.setTextColor(stateList);

        locationHelper = LocationHelper.create(new LocationListener(this, 18), this.getActivity());

        // the coupon mode loads its items through the coupon helper
        if (mode == 161000) {
            // In this mode the pager gets no list here. Items arrive through couponCallback once
            // couponHelper loads, and the load uses the location known at creation time.
            couponHelper = CouponHelper.create(couponCallback, this);
            couponHelper.load(false, userLocation, getArguments());
        }else{

            final List<PoiItem> list = new ArrayList<>();
            // A single item built from the arguments, tagged with the start position.
            // PoiListCallback receives the same list.
            PoiItem item = new PoiItem(poiId, meetingPoiId, dayNumber, periodType, subjectType, hasPicture);
            item.position = currentPosition;
            list.add(item);

            pagerAdapter.submitList(list, new PoiListCallback(this, list, 7));
        }

        // only these modes need the location permission flow
        if (mode == 101000 || mode == 131000) {
            // Any earlier flow is released first, so recreating the view does not leave two flows
            // running. In other modes bannerHelper stays null.
            LocationPermissionFlow.release(bannerHelper);
            bannerHelper = new LocationPermissionFlow(60, 2460000, false, new LocationCallback(this,4), this);
        }

    }

    @Override
    public void onPositiveBtnClick(int id, String dialogTag, Object args) {
        super.onPositiveBtnClick(id, dialogTag, args);
        LocationPermissionFlow.dispatchRequest(id, this, bannerHelper);
    }

    @Override
    public void onNegativeBtnClick(int id, String dialogTag, Object args) {
        super.onNegativeBtnClick(id, dialogTag, args);
        LocationPermissionFlow.dispatchResult(id, this, bannerHelper);
    }

    @Override
    public void onLocationReceived(int id, Location location) {
        if(id == 731) {
            userLocation = location;
        }
    }

    @Override
    public void onNeutralBtnClick(int id, String dialogTag, Object args) {
        // Unlike the positive and negative buttons, this one does not call super before recording
        // the decline.
        LocationPermissionFlow.recordDeclined(id, this, bannerHelper);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive while the fragment is unavailable are ignored.
        if (ViewUtils.isFragmentUnavailable(this)) return;
        if (view.getId() == R.id.shareBtn2) {
            PoiItem item = null;
            if (pagerAdapter != null && pager != null) {
                item = pagerAdapter.getItemAt(pager.getCurrentItem());
            }

            if (item != null) {
                int subjectId = item.subjectId;
                int poiId = item.poiId;
                // Calling equalsIgnoreCase on the literal keeps a null type from throwing.
                // Accommodation items open a sheet instead of the pager action and skip the share
                // log.
                if ("accommodation".equalsIgnoreCase(item.type)) {
                    AccommodationHelper.show(poiId, getChildFragmentManager());
                } else {
                    if (subjectId > 0) NotificationHelper.logShare(getContext(), subjectId, "poi");
                    // Passes height 0. shareCurrentItem supplies the caller's height instead.
                    AppUtils.openPoiPagerAction(poiId, subjectId, 0, this, this.getActivity());
                }
            }
        }
    }

    @Override
    public void shareCurrentItem(int height) {
        PoiItem item = null;
        if (pagerAdapter != null && pager != null)
            item = pagerAdapter.getItemAt(pager.getCurrentItem());
        if (item == null)
            return;
        // Returns silently when the pager or adapter has been released or the current page has no
        // item.
        AppUtils.openPoiPagerAction(item.poiId, item.subjectId, height, this, this.getActivity());
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout) {
    }

    @Override
    public void onTransitionChange(int i, MotionLayout motionLayout) {

        // Each page's MotionLayout must carry a non-null Integer under view_position_key, because
        // it is unboxed for isCurrentPoi.
        Integer position = (Integer) motionLayout.getTag(R.string.view_position_key);

        if (!isCurrentPoi(position)) return;

        // Only this callback records progress. The other transition callbacks just repaint the
        // header.
        heightsByPosition.put(position, motionLayout.getProgress());
        updateHeaderAlpha(motionLayout.getProgress());
    }

    @Override
    public void onTransitionProgress(MotionLayout motionLayout, float v) {

        Integer position = (Integer) motionLayout.getTag(R.string.view_position_key);

        if (!isCurrentPoi(position)) return;
        updateHeaderAlpha(v);
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout) {

        Integer position = (Integer) motionLayout.getTag(R.string.view_position_key);

        if (!isCurrentPoi(position)) return;
        updateHeaderAlpha(motionLayout.getProgress());

    }

    // true when the given id belongs to the page currently shown
    public boolean isCurrentPoi(int position) {
        // The tag value is compared with the adapter's item id, not the pager index, so pages must
        // store that id in the tag. It is false after onDestroy, so late transitions are ignored.
        if (pager == null || pagerAdapter == null || pagerAdapter.getItemId(pager.getCurrentItem()) != position)
            return false;
        return true;
    }

    // fades the header in as the sheet expands and the button shadows out
    public void updateHeaderAlpha(float progress) {

        // MotionLayout progress runs from 0 (collapsed) to 1 (expanded), and the edge view's alpha
        // tracks it directly.
        fakeEdgeView.setAlpha(progress);

        // For the banner, 0.5 gives alpha 127 and 1 gives 255, using colorHelper's RGB.
        int colorPicked = Color.argb((int) (progress * 255), colorHelper.red, colorHelper.green, colorHelper.blue);
        bannerView.setBackgroundColor(colorPicked);

        int filteredColor = colorHelper.getAlphaColor(progress, true);

        ColorStateList stateList = new ColorStateList(stateColors, new int[]{
                textColorPressed,
                textColorNormal,
                filteredColor,
        });

        shareBtn.setTextColor(stateList);
        backBtn.setTextColor(stateList);

        // The button shadow fades from 0.3 × 255 = 76 at progress 0, through 38 at 0.5, to 0 at 1.
        // Math.max keeps progress above 1 from giving a negative alpha.
        int buttonAlpha = Math.max(0, (int) ((0.3f - progress * 0.3f) * 255));
        colorPicked = Color.argb(buttonAlpha, shadowRed, shadowGreen, shadowBlue);

        shareBtn.setBackgroundColor(colorPicked);
        backBtn.setBackgroundColor(colorPicked);
    }
}
