/*
 * Shows trip document pages in a ViewPager2 with tabs and ties page selection to an audio player.
 * onCreateValidate sets up the pager, binds PlaybackService with pageChangeCallback as the
 * connection, and attaches a tab mediator. Depending on the IS_MODE_VISIT extra, it then observes
 * either visit data or trip data, both through visitCallback. onPageItemSelected seeks, plays or
 * pauses the player for each page, remembering positions per page id in savedPositions, and posts
 * a PlaybackEvent. onDestroy unbinds the service and detaches the pager, tabs and observers.
 */
package com.velbevik.view.travel.destination.document;

import tabs.TabLayoutMediator;

import visits.VisitCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.media3.common.Player;

import paging.PageChangeCallback;

import handlers.PhotoClickHandler;

import sharing.WaitingTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.velbevik.audio.PlaybackService;
import com.velbevik.view.BaseActivity;
import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.tripmasters.guides.R;

import pages.Page;

import loading.LoadTask;

import documents.DocumentPagerAdapter;

import utils.StringUtils;

import events.EventBusProvider;

import playback.PlaybackEvent;

import java.util.HashMap;

import trips.TripLiveData;
import trips.TripPresenter;
import trips.VisitLiveData;
import trips.VisitPresenter;

import entries.PageEntry;

import checks.Preconditions;

import ui.ViewUtils;

import players.PlayerHelper;

import executors.BackgroundExecutor;

public class TripDocumentActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Maps a page id, as text, to a two-element array of group position and child position. It is
     * written when an entry matching the page is selected and read when that page is shown again.
     */
    public final HashMap<String, Long[]> savedPositions = new HashMap<>();
    /**
     * While null, onPageItemSelected returns at once without posting any event.
     */
    public Player player;
    public TripPresenter tripPresenter;
    public VisitPresenter visitPresenter;
    public ViewPager2 viewPager;
    public DocumentPagerAdapter pagerAdapter;
    public TabLayoutMediator tabLayoutMediator;
    public TabLayout tabLayout;
    /**
     * Read from the launching intent; -1 when the extra is absent.
     */
    public int sessionId;
    /**
     * This one object is both the pager's page listener and the service connection, so onDestroy
     * must both unregister and unbind it.
     */
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback(this, 1);
    public final VisitCallback visitCallback = new VisitCallback(this, 5);

    /**
     * A path starting with "https" is loaded through Glide; any other non-empty path is decoded as
     * Base64 image bytes; an empty path leaves the view GONE. Any exception is swallowed, leaving
     * the view at whatever visibility it had reached.
     */
    public static void loadImage(final String path, final ImageView imageLoadIV) {
        try {
            imageLoadIV.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(path)) {
                // The prefix check is case-sensitive, and every other non-empty string goes to the
                // Base64 branch.
                if ((path.startsWith("https"))) {
                    imageLoadIV.setVisibility(View.VISIBLE);

                    Context context = imageLoadIV.getContext();
                    Preconditions.checkNotNull(context,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    // Integer.MIN_VALUE for width and height is Glide's SIZE_ORIGINAL, so the
                    // image loads at its own size rather than the view's size.
                    Glide.with(context)
                            .load(path)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .into(imageLoadIV);

                } else {
                    byte[] decodedString = Base64.decode(path, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes that are not an image, which clears
                    // the ImageView while still making it visible.
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imageLoadIV.setImageBitmap(decodedByte);
                    imageLoadIV.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);

        ViewUtils.prepare(this);

        setContentView(R.layout.trip_document_activity);

        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new DocumentPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // BIND_AUTO_CREATE creates the service if it is not running; connection callbacks arrive
        // on pageChangeCallback.
        bindService(new Intent(this, PlaybackService.class), pageChangeCallback, BIND_AUTO_CREATE);

        tabLayout = findViewById(R.id.sliding_tabs);

        // On a fresh create this field is still null, so the detach branch runs only when a
        // mediator already exists, clearing its tabs before the new one attaches.
        final TabLayoutMediator previousMediator = this.tabLayoutMediator;
        if (previousMediator != null) {
            previousMediator.detach();
            tabLayout.removeAllTabs();
        }

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                new PhotoClickHandler(this, 13)
        );

        this.tabLayoutMediator = tabLayoutMediator;
        tabLayoutMediator.attach();

        WaitingButton ico_share_custom = findViewById(R.id.waitingShareBtn);
        ico_share_custom.setWaitingTask(new WaitingTask(this, 0));

        TextView nbrepage = findViewById(R.id.titleNumberOfPage);

        nbrepage.setText("");

        // get id sess
        sessionId = getIntent().getIntExtra("facebook-session", -1);

        // A positive value selects visit mode and is passed to LoadTask; a zero, negative or
        // missing (-1) value falls back to trip data.
        int intExtra = getIntent().getIntExtra("IS_MODE_VISIT", -1);

        VisitCallback visitCallback = this.visitCallback;
        if (intExtra > 0) {
            VisitPresenter visitPresenter = (VisitPresenter) ViewUtils.get(VisitPresenter.class, this);
            ((VisitLiveData) visitPresenter.getData(true)).observe(this, visitCallback);

            this.visitPresenter = visitPresenter;

            // The live data returned by getData(false) supplies the context for the load task
            // submitted to the background executor.
            VisitLiveData visitLiveData = (VisitLiveData) visitPresenter.getData(false);
            Context context = visitLiveData.context;
            BackgroundExecutor.submit(new LoadTask(visitLiveData, intExtra, context, 4));

        } else {
            TripPresenter tripPresenter = (TripPresenter) ViewUtils.get(TripPresenter.class, this);
            ((TripLiveData) tripPresenter.getData(true)).observe(this, visitCallback);

            this.tripPresenter = tripPresenter;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unbinding runs unconditionally, matching the unconditional bind in onCreateValidate.
        unbindService(pageChangeCallback);
        ViewPager2 viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        this.viewPager = null;
        pagerAdapter = null;
        // tabLayout is used without a null check, so this step relies on onCreateValidate having
        // run.
        tabLayout.removeAllTabs();

        TabLayoutMediator tabLayoutMediator = this.tabLayoutMediator;
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            this.tabLayoutMediator = null;
        }

        // Only one presenter is set, depending on the mode; both are checked so that visitCallback
        // is removed from whichever one was observed.
        TripPresenter tripPresenter = this.tripPresenter;
        VisitCallback visitCallback = this.visitCallback;
        if (tripPresenter != null) {
            tripPresenter.removeObserver(visitCallback);
            this.tripPresenter = null;
        }

        VisitPresenter visitPresenter = this.visitPresenter;
        if (visitPresenter != null) {
            visitPresenter.removeObserver(visitCallback);
            this.visitPresenter = null;
        }
        System.gc();
    }

    @Override
    public final void backButton() {
        TripEntryActivity.launch(this, true, false);
    }

    /**
     * No player: nothing happens. Null page: an event without a page is posted. Page with media
     * whose id equals the entry key, ignoring case: the positions are stored, the player seeks and
     * plays, and an event is posted. Other media pages: seek to any saved position without
     * playing. Pages without media: pause. Every case except the first posts exactly one
     * PlaybackEvent.
     */
    public final void onPageItemSelected(final Page page, final PageEntry entry, final int groupPosition, final long childPosition) {
        Player player = this.player;
        if (player == null) {
            return;
        } else if (page == null) {
            EventBusProvider eventBusProvider = (EventBusProvider) ViewUtils.get(EventBusProvider.class, this);
            PlaybackEvent playbackEvent = new PlaybackEvent();
            playbackEvent.player = player;
            playbackEvent.page = null;
            eventBusProvider.post(playbackEvent);
            return;
        } else if (page.hasMedia()) {
            HashMap<String, Long[]> savedPositions = this.savedPositions;
            if (entry != null) {
                final String key = entry.key;

                // Example: page.id 42 matches entry key "42", so {3, 1500} is stored under "42"
                // and the player seeks to media item 3 at 1500 ms.
                if (String.valueOf(page.id).equalsIgnoreCase(key)) {
                    // remember and apply the position of the selected entry
                    savedPositions.put(key, new Long[]{(long) groupPosition, childPosition});
                    this.player.seekTo(groupPosition, childPosition);
                    player.play();
                    EventBusProvider eventBusProvider = (EventBusProvider) ViewUtils.get(EventBusProvider.class, this);
                    PlaybackEvent playbackEvent = new PlaybackEvent();
                    playbackEvent.player = this.player;
                    playbackEvent.page = page;
                    eventBusProvider.post(playbackEvent);
                    return;
                }
            }

            // restore last position in the page (if exists)
            Long[] positions = savedPositions.get(String.valueOf(page.id));
            // Without a stored pair the player keeps its current position; positions[0] came from
            // an int, so intValue loses nothing.
            if (positions != null) {
                this.player.seekTo(positions[0].intValue(), positions[1]);
            }
        } else {
            PlayerHelper.pause(player);
        }
        EventBusProvider eventBusProvider = (EventBusProvider) ViewUtils.get(EventBusProvider.class, this);
        PlaybackEvent playbackEvent = new PlaybackEvent();
        playbackEvent.player = this.player;
        playbackEvent.page = page;
        eventBusProvider.post(playbackEvent);
    }

}
