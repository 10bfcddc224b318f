/*
 * Shows the travel agency screen. onCreateValidate inflates the layout by hand and looks up each
 * required child view in turn. Only when all of them are found does it build an AgencyBinding, set
 * the content view, wire the action button and logo width, and start observing the presenter's
 * live data with agencyListener. If any view is absent, the id of the first missing one becomes a
 * resource name in a NullPointerException. onDestroy releases the web view, then the binding's web
 * view container, then the presenter observer, clearing each field as it goes.
 */
package com.velbevik.view.travel.destination.agency;

import bindings.AgencyBinding;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import views.ViewFinder;

import com.velbevik.view.BaseActivity;
import com.velbevik.view.component.IconTextView;
import com.velbevik.view.component.police.TextViewStyleBase;
import com.tripmasters.guides.R;

import utils.DeviceInfo;
import utils.Tracker;

import screens.AgencyListener;

import ui.ViewUtils;

import subjects.ClickHandler;

import agency.AgencyLiveData;
import agency.AgencyPresenter;

public class GuideYourAgencyActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created with the activity and reused both as the observer registered in onCreateValidate and
     * as the argument to removeObserver in onDestroy, where it is nulled only afterwards.
     */
    public AgencyListener agencyListener = new AgencyListener(this, 25);
    public AgencyBinding binding;
    public AgencyPresenter presenter;
    /**
     * Destroyed and cleared in onDestroy when non-null.
     */
    public WebView webView;


    @Override
    public final void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);

        // Inflated with a null parent and attachToRoot false, so the view is detached until
        // setContentView adds it; the later cast to LinearLayout requires the layout root to be a
        // LinearLayout.
        View view = getLayoutInflater().inflate(R.layout.guide_your_agency_activity, null, false);
        // bind the layout's views, stopping at the first missing one
        int id = R.id.addressTV;
        // id always holds the view about to be checked, because each nested block advances it
        // before the lookup. When a lookup returns null, the code falls through to the end and
        // reports exactly that id; for example, with mailITV absent the chain stops with id equal
        // to R.id.mailITV.
        TextViewStyleBase addressTV = (TextViewStyleBase) ViewFinder.findChildViewById(view, R.id.addressTV);
        if (addressTV != null) {
            id = R.id.backBtnFragment;
            // backBtnFragment, bannerTopGuidePhotoLL, groupIngoLL and viewTitleTV are only checked
            // for presence and are not passed to the binding.
            if ((FragmentContainerView) ViewFinder.findChildViewById(view, R.id.backBtnFragment) != null) {
                id = R.id.bannerTopGuidePhotoLL;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.bannerTopGuidePhotoLL) != null) {
                    id = R.id.groupInfoLL;
                    LinearLayout groupInfoLL = (LinearLayout) ViewFinder.findChildViewById(view, R.id.groupInfoLL);
                    if (groupInfoLL != null) {
                        id = R.id.groupIngoLL;
                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.groupIngoLL) != null) {
                            id = R.id.headerLogoIV;
                            AppCompatImageView headerLogoIV = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.headerLogoIV);
                            if (headerLogoIV != null) {
                                id = R.id.infoIB;
                                IconTextView infoIB = (IconTextView) ViewFinder.findChildViewById(view, R.id.infoIB);
                                if (infoIB != null) {
                                    id = R.id.mailITV;
                                    IconTextView mailITV = (IconTextView) ViewFinder.findChildViewById(view, R.id.mailITV);
                                    if (mailITV != null) {
                                        id = R.id.phoneITV;
                                        IconTextView phoneITV = (IconTextView) ViewFinder.findChildViewById(view, R.id.phoneITV);
                                        if (phoneITV != null) {
                                            id = R.id.titleTV;
                                            TextViewStyleBase titleTV = (TextViewStyleBase) ViewFinder.findChildViewById(view, R.id.titleTV);
                                            if (titleTV != null) {
                                                id = R.id.viewTitleTV;
                                                if ((TextViewStyleBase) ViewFinder.findChildViewById(view, R.id.viewTitleTV) != null) {
                                                    id = R.id.webViewLL;
                                                    LinearLayout webViewLL = (LinearLayout) ViewFinder.findChildViewById(view,
                                                            R.id.webViewLL);
                                                    if (webViewLL != null) {
                                                        id = R.id.websiteITV;
                                                        IconTextView websiteITV = (IconTextView) ViewFinder.findChildViewById(view,
                                                                R.id.websiteITV);
                                                        if (websiteITV != null) {
                                                            LinearLayout root;
                                                            // root is assigned inline so that the same
                                                            // LinearLayout is handed to the binding together
                                                            // with the nine child views and is then set as the
                                                            // content view.
                                                            binding = new AgencyBinding(root = (LinearLayout) view, addressTV, groupInfoLL,
                                                                    headerLogoIV, infoIB, mailITV, phoneITV, titleTV, webViewLL, websiteITV);
                                                            setContentView(root);
                                                            // After tracking, the action button gets a click
                                                            // handler and the logo is sized to half the screen
                                                            // width, for example 540 px on a 1080 px wide
                                                            // screen.
                                                            Tracker.track(getApplicationContext(), "Message-agency");

                                                            // setting button click
                                                            ((IconTextView) binding.actionButton).setOnClickListener(new ClickHandler(this, 12));

                                                            ((AppCompatImageView) binding.logoImage).getLayoutParams().width = DeviceInfo.get(getApplicationContext()).screenWidth / 2;

                                                            // The listener is observed with this activity as
                                                            // lifecycle owner, so its delivery follows the
                                                            // activity's lifecycle.
                                                            AgencyListener agencyListener = this.agencyListener;
                                                            AgencyPresenter agencyPresenter = (AgencyPresenter) ViewUtils.get(AgencyPresenter.class, this);
                                                            ((AgencyLiveData) agencyPresenter.getData(true)).observe(this, agencyListener);

                                                            // presenter is stored only after observation starts,
                                                            // and onDestroy uses it to remove the same listener.
                                                            this.presenter = agencyPresenter;
                                                            // Returning here skips the missing-view error below,
                                                            // which is reached only when some lookup came back
                                                            // null.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void backButton() {
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The web view is destroyed before its field is cleared, and the binding's web view
        // container is then emptied before the binding is dropped.
        if(webView != null) {
            webView.destroy();
            webView = null;
        }
        if(binding != null) {
            ((LinearLayout) binding.webViewLayout).removeAllViews();
            binding = null;
        }
        // The listener is removed while agencyListener still refers to it, because removeObserver
        // needs the same instance that was registered.
        if (presenter != null) {
            presenter.removeObserver(agencyListener);
            presenter = null;
        }
        agencyListener = null;
    }
}
