/*
 * Shows the coupon pages for one point of interest in a ViewPager2, built from the fragment's
 * arguments. onCreate copies the ids, day, period and start position from the arguments.
 * onViewCreated then styles the share and back buttons, attaches a CouponPagerAdapter and submits
 * a list that holds either no item or one. Clicks on the favorite and share buttons read the item
 * on the pager's current page and hand the work to BackgroundExecutor. onDestroy unhooks the
 * pager, callbacks and views.
 */
package com.velbevik.view.poi.items.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import navigation.BackClickListener;

import couponevents.CouponCallback;

import paging.PageCallback;

import coupons.CouponHelper;

import com.velbevik.view.BaseActivity;
import com.velbevik.view.browse.list.coupon.GuideBrowserCouponListActivity;
import com.velbevik.view.guide.GuideActivity;
import com.tripmasters.guides.R;

import executors.BackgroundExecutor;

import analytics.NotificationHelper;
import analytics.ScreenTracker;

import couponlists.CouponListCallback;

import fragments.BaseFragment;
import fragments.FragmentCallbacks;

import sharing.ShareTask;

import dialogs.ActivityDialogTask;

import app.background.BackgroundTask;

import resources.ResourceColors;

import couponpager.CouponPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pageritems.PoiItem;

import colors.ColorHelper;

import utils.ViewUtils;

public class PoiCouponPagerFragment extends BaseFragment implements View.OnClickListener, FragmentCallbacks {

    public int mode;
    public int subjectId = -1;
    public int currentPosition = 0;
    public int poiId;

    public int meetingPoiId;
    public int dayNumber;
    public int periodType;
    public ViewPager2 pager;
    public CouponPagerAdapter adapter;
    public TextView shareBtn;
    public TextView favoriteBtn;
    public TextView backBtn;

    /**
     * ColorStateList tries these state sets in order and uses the first match, so pressed wins
     * over disabled, and the empty set is the fallback. The color arrays built in onViewCreated
     * must follow this same order.
     */
    public int[][] stateColors = new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{-android.R.attr.state_enabled},
            new int[]{}
    };


    public ColorHelper colorHelper;

    public int shadowRed;
    public int shadowGreen;
    public int shadowBlue;

    public int textColorPressed;
    public int textColorNormal;

    public PageCallback favoriteListener = new PageCallback(this, 7);
    public CouponHelper couponListener;
    /**
     * Removed from couponListener in onDestroy before both references are dropped.
     */
    public CouponCallback backListener = new CouponCallback(this, 8);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default. subjectId then stays -1, which makes
        // onViewCreated hand off to GuideActivity instead of filling the pager.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getInt("mode_poi_dialog", 0);
            subjectId = bundle.getInt("SUBJECT_ID_1", -1);
            currentPosition = bundle.getInt("CURRENT_POSITION_POI", 0);
            poiId = bundle.getInt("ID_POI_KEY");
            meetingPoiId = bundle.getInt("ID_M_POI_KEY");
            dayNumber = bundle.getInt("KEY_DAY_NUMBER");
            periodType = bundle.getInt("KEY_PERIOD_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_html_poi_coupon_pager_activity, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page-change callback is unregistered and the adapter detached while pager is still
        // set, before the field is nulled.
        adapter = null;
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(favoriteListener);
            pager.setAdapter(null);
            pager = null;
        }

        favoriteListener = null;
        shareBtn = null;
        favoriteBtn = null;
        backBtn = null;

        if(couponListener != null){
            couponListener.removeCallback(backListener);
            couponListener = null;
        }

        backListener = null;

        colorHelper = null;
        stateColors = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        colorHelper = new ColorHelper(context);
        int shadowColor = ResourceColors.getColor(context, R.color.darkGreyColor_shadow);

        // The shifts pull out the RGB bytes and drop alpha, which is set again with Color.argb.
        // For example, 0x80112233 gives red 17, green 34 and blue 51.
        shadowRed = (shadowColor >> 16) & 0xFF;
        shadowGreen = (shadowColor >> 8) & 0xFF;
        shadowBlue = (shadowColor) & 0xFF;

        textColorPressed = ResourceColors.getColor(context, R.color.bottomBarTextIconColor_pressed);
        textColorNormal = ResourceColors.getColor(context, R.color.ultraLightGreyColor);

        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new BackClickListener(this, 28));

        favoriteBtn = view.findViewById(R.id.favoriteBtn);
        // favoriteBtn is null-checked because the layout may not have it. When it is present it is
        // hidden but still wired to onClick. shareBtn and backBtn are used unchecked, so the
        // layout must contain them.
        if (favoriteBtn != null) {
            favoriteBtn.setVisibility(View.GONE);
            favoriteBtn.setOnClickListener(this);
        }

        shareBtn = view.findViewById(R.id.shareBtn2);
        shareBtn.setOnClickListener(this);

        float alpha = 0f;
        // The default-state text color comes from colorHelper at alpha 0.
        int filteredColor = colorHelper.getAlphaColor(alpha, true);

        ColorStateList stateList = new ColorStateList(stateColors, new int[]{
                textColorPressed,
                textColorNormal,
                filteredColor,
        });

        shareBtn.setTextColor(stateList);
        backBtn.setTextColor(stateList);

        // Math.max(0f, 0.3f) is 0.3, and 0.3 × 255 = 76.5 truncates to 76, so both buttons get the
        // shadow color at about 30% opacity.
        int colorPicked = Color.argb((int) (Math.max(0f, 0.3f) * 255), shadowRed, shadowGreen, shadowBlue);
        shareBtn.setBackgroundColor(colorPicked);
        backBtn.setBackgroundColor(colorPicked);

        pager = view.findViewById(R.id.pager);
        // The child fragment manager and the view's lifecycle tie the page fragments to this
        // fragment's view rather than to the activity.
        adapter = new CouponPagerAdapter(mode, false, getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        pager.setAdapter(adapter);

        ScreenTracker.track(getContext(),"Browser-coupon");

        // without a subject there is nothing to page through
        if (subjectId == -1) {
            GuideActivity.open(getActivity());
            return;
        }
        List<PoiItem> list = new ArrayList<>();
        // The item is added only when at least one id is positive. Otherwise an empty list is
        // submitted and the pager shows no pages.
        if (meetingPoiId > 0 || poiId > 0) {
            PoiItem pagerItem = new PoiItem(poiId, meetingPoiId, dayNumber, periodType, "coupon", true);
            pagerItem.position = currentPosition;
            list.add(pagerItem);
        }

        adapter.submitList(list, new CouponListCallback(this, 24));

    }

    @Override
    public boolean onBackPressed() {
        // Opens the coupon list for subjectId and returns false, which leaves further back
        // handling to the caller.
        GuideBrowserCouponListActivity.openCouponList(subjectId, getActivity());
        return false;
    }

    @Override
    public void closeFragment() {
        // Inside a DialogFragment the dialog is dismissed. Otherwise the host activity must be a
        // BaseActivity, or the cast throws.
        if (getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) getParentFragment()).dismiss();
        } else {
            ((BaseActivity) getActivity()).backButton();
        }
    }

    @Override
    public void showActivityDialog() {
        final FragmentActivity activity = getActivity();
        // getActivity() is null once the fragment is detached, so no dialog task is queued then.
        if (activity == null) return;
        BackgroundExecutor.execute(new ActivityDialogTask(3, activity));
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.favoriteBtn) {

            PoiItem item = null;
            // The item is null after onDestroy or when the current index has no item. In both
            // cases nothing is done.
            if (adapter != null && pager != null) {
                item = adapter.getItemAt(pager.getCurrentItem());
            }
            if (item != null) {
                BackgroundExecutor.execute(new BackgroundTask(this, item, 23));
            }
        } else if (view.getId() == R.id.shareBtn2) {

            PoiItem item = null;
            if (adapter != null && pager != null) {
                item = adapter.getItemAt(pager.getCurrentItem());
            }

            if (item != null) {
                // This local shadows the field and comes from the item. The share is logged only
                // for a positive id, but the ShareTask still runs whenever the activity is
                // available.
                int subjectId = item.subjectId;
                if (subjectId > 0) {
                    NotificationHelper.logShare(getContext(),subjectId, "poi");
                }

                int poiId = item.poiId;
                final FragmentActivity activity = getActivity();
                if (!ViewUtils.isActivityUnavailable(activity)) {
                    BackgroundExecutor.execute(new ShareTask(activity, poiId, 4));
                }
            }
        }
    }
}
