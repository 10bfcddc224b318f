/*
 * Packs many unrelated callbacks into one class. Each instance holds one payload object and one
 * kind code. Every callback casts the payload to the type it expects, and the switch methods use
 * kind to pick a branch. Data enters through the callback arguments and leaves by changing the
 * payload or argument objects, or as returned futures and results. Instances share nothing beyond
 * their two final fields, so a payload of the wrong type for the callback called fails with a
 * ClassCastException. Callbacks can chain: execute's default runs a PlayerTask whose
 * run(PlayerWrapper, ControllerInfo) can feed an ObjectConsumer such as accept.
 */
package app.itinerary;

import androidx.work.ExistingWorkPolicy;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Surface;

import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.q0_2;
import androidx.camera.core.impl.x0_2;
import androidx.camera.core.impl.y0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;

import loading.LoadData;
import loading.LoadInfo;

import imaging.ImageFrame;

import com.google.android.material.search.SearchBar;
import com.google.common.util.concurrent.ListenableFuture;
import com.velbevik.view.expense.workers.ExpenseWorker;
import com.velbevik.view.itinerary.ItineraryFragment;
import com.velbevik.view.itinerary.MyItineraryFragment;
import com.velbevik.view.journal.JournalViewFragment;
import com.tripmasters.guides.R;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.media3.common.Player;
import player.PlayerListener;

import util.Checks;
import util.ListenerEvent;
import util.Log2;
import util.ObjectConsumer;

import exo.DecoderStats;

import analytics.EventStamp;
import analytics.StatsCollector;

import androidx.media3.session.CommandButton;
import androidx.media3.session.SessionCommand;
import session.ConnectionState;
import session.ControllerImpl;
import app.dispatch2.ControllerInfo;
import session.ControllerListener;
import session.ControllerTask;
import session.PlayerTask;
import app.dispatch2.PlayerWrapper;
import session.PositionChecks;
import session.PositionInfo;
import androidx.media3.session.SessionResult;
import session.ServerHandler;
import session.SessionBinder;
import session.SessionController;
import app.dispatch2.SessionCore;
import session.SessionState;
import app.dispatch2.SessionStub;
import app.dispatch2.CommandHandler;
import app.dispatch2.SwitchRunnable;
import session.TokenInfo;

import sqlite.PreparedQuery;
import sqlite.SqlCall;

import sqlitedb.BatchStatement;
import sqlitedb.NativeDatabase;
import sqlitedb.StatementHandle;

import jdbc.SqlConnection;

import refresh.RefreshListener;
import result.CallbackResult;
import result.ResultCallback;
import dialog.CloseListener;
import tasks.RunningCheck;
import accessibility.TouchExplorationListener;
import futures.FailedFuture;
import futures.FutureTransform;
import futures.FutureUtils;
import capture.ImageCaptureHandler;
import capture.SessionConfigUpdater;
import schedule.ScheduleTask;
import pages.PageFragment;
import pages.PageTask;
import sections.SectionFragment;
import sections.SectionTask;
import panels.PanelTask;
import views.PanelFragment;
import expenses.ExpenseListFragment;
import nav.ScreenLauncher;

import app.helpers2.AppUtils;
import app.journal.JournalLoadTask;
import app.support.MultiTypeDelegate;
import ui.ViewUtils;

/**
 * Shared callback implementation; {@code kind} selects the behaviour each callback runs.
 */
public final class DispatchAdapter implements RefreshListener, ResultCallback, ListenerEvent, ControllerTask, CommandHandler, ObjectConsumer, PlayerTask, SqlCall,
    CloseListener, CallbackToFutureAdapter.Resolver, FutureTransform, x0_2, RunningCheck, TouchExplorationListener {
    /**
     * Branch selector; the codes tested are 0, 2, 3, 4, 5, 6, 9, 10, 11, 13, 17 and 27, and any
     * other value takes the default branch of whichever switch method is called.
     */
    public final int kind;
    /**
     * Object the callbacks act on; each method casts it to its own type, so one instance only
     * works with the callbacks that match what it was built with.
     */
    public final Object payload;

    /**
     * Stores the payload and kind exactly as given; callers must pair them so the payload's type
     * matches the branch that kind selects.
     */
    public DispatchAdapter(Object context, int kind) {
        this.payload = context;
        this.kind = kind;
    }

    /**
     * Fixes kind to 10, the branch of run(ControllerImpl) that installs this PendingIntent as the
     * session activity; only the intent is kept.
     */
    public DispatchAdapter(int tag, PendingIntent pendingintent) {
        this.payload = pendingintent;
        this.kind = 10;
    }

    /**
     * Same result as the two-argument form: only context and kind are kept.
     */
    public DispatchAdapter(Object owner, Object context, int kind) {
        this.payload = context;
        this.kind = kind;
    }

    /**
     * Keeps only the load data and fixes kind to 4, so invoke copies its value into a
     * StatsCollector.
     */
    public DispatchAdapter(EventStamp eventStamp, LoadInfo loadInfo, LoadData loadData, IOException ioexception, boolean flag) {
        this.payload = loadData;
        this.kind = 4;
    }

    /**
     * Fixes kind to 5, the invoke branch that only null-checks its StatsCollector argument; p is
     * kept as payload.
     */
    public DispatchAdapter(EventStamp eventStamp, Object p, long timestamp) {
        this.payload = p;
        this.kind = 5;
    }

    /**
     * Offers the frame returned by the argument's b() to the handler's image sink and skips a null
     * frame; an IllegalStateException from b() ends the call without offering anything.
     */
    @Override
    public void a(y0_2 image) {
        ImageCaptureHandler handler = (ImageCaptureHandler)payload;
        // Throws NullPointerException here for a null payload, before any frame is taken.
        handler.getClass();
        try {
            ImageFrame image1 = image.b();
            if (image1 != null)
                handler.imageSink.offer(image1);
        } catch (IllegalStateException illegalstateexception) {
            if (Build.VERSION.SDK_INT >= 23) {
                illegalstateexception.getMessage();
                return;
            }
        }
    }

    /**
     * Applies the payload Surface to the player inside the given wrapper; syncState runs on the
     * wrapper before its player field is read.
     */
    @Override
    public void accept(Object p1) {
        Surface surface = (Surface)this.payload;
        PlayerWrapper player = (PlayerWrapper)p1;
        player.syncState();
        Player videoRenderer = player.player;
        // The player checks its thread, then sets (or, for null, clears) its video surface.
        videoRenderer.setVideoSurface(surface);
    }

    /**
     * Vets the surfaces resolved for a capture session: an empty list or any null entry gives a
     * failed future, otherwise a completed future of the same list; the payload list is matched to
     * p1 by index.
     */
    @Override
    public ListenableFuture apply(Object p1) {
        ArrayList arrayList = (ArrayList)payload;
        List list = (List)p1;
        Objects.toString(list);
        if (list.isEmpty()) {
            IllegalArgumentException illegalargumentexception = new IllegalArgumentException("Unable to open capture session without surfaces");
            return new FailedFuture(illegalargumentexception, 1);
        }
        // Only the first null counts: for [s0, null, null] indexOf gives 1, so the failure is
        // built from payload entry 1, which must therefore exist.
        if (list.contains(null)) {
            o0_2 surfaceClosed = new o0_2((q0_2)arrayList.get(list.indexOf(null)), "Surface closed");
            return (new FailedFuture(surfaceClosed, 1));
        }
        return (FutureUtils.completed(list));
    }

    /**
     * Relaunches the screen, with true as the second argument, only when the fragment's trip
     * loader reports that it needs a refresh.
     */
    @Override
    public void onResult(Object p1) {
        MyItineraryFragment myItineraryFragment = (MyItineraryFragment) payload;
        CallbackResult result = (CallbackResult)p1;
        if (myItineraryFragment.tripLoader.needsRefresh()) {
            ScreenLauncher.launch(myItineraryFragment.getActivity(), true);
        }
    }

    /**
     * Drops the controller info and hands just the wrapper to the payload consumer, so an
     * ObjectConsumer such as the Surface-setting accept can run as a PlayerTask.
     */
    @Override
    public void run(PlayerWrapper p1, ControllerInfo controllerinfo) {
        ((ObjectConsumer)payload).accept(p1);
    }

    /**
     * Kind 17 runs a queued batch; every other kind runs the payload PreparedQuery as a query that
     * must yield a ResultSet.
     */
    @Override
    public Object call() throws SQLException {
        switch (kind) {
            case 17:
                BatchStatement context = (BatchStatement)payload;
                Object p1 = null;
                try {
                    SqlConnection connection = context.connection;
                    NativeDatabase lock = connection.database;
                    StatementHandle sql = context.handle;
                    int batchCount = context.batchCount;
                    Object[] args = context.batchArgs;
                    // Auto-commit is read before either lock is taken and is handed to
                    // executeBatch.
                    boolean aut = connection.getAutoCommit();
                    // Locks go database first, then statement; other code holding both must take
                    // them in the same order to avoid deadlock.
                    synchronized(lock) {
                        synchronized(sql.lock) {
                            // The open check and the execution sit under the same statement lock,
                            // so a close that takes that lock cannot slip in between them.
                            sql.checkOpen();
                            p1 = lock.executeBatch(sql.pointer, batchCount, args, aut);
                        }
                    }
                    return p1;
                } finally {
                    context.clearBatch();
                }
            default:
                PreparedQuery request = (PreparedQuery)payload;
                request.connection.database.prepare(request);
                // exec returning false means the statement produced no ResultSet; the query is
                // closed internally first, then reported with state SQLITE_DONE and code 101.
                if (!request.exec()) {
                    request.internalClose();
                    throw new SQLException("query does not return ResultSet", "SQLITE_DONE", 101);
                }
                // pendingUpdate is cleared only on the success path, just before the ResultSet is
                // handed out.
                request.pendingUpdate = false;
                return request.getResultSet();
        }
    }

    /**
     * Kind 13 sets the payload button list as this controller's custom layout and returns what
     * setCustomLayout yields; other kinds run the payload PlayerTask.
     */
    @Override
    public Object execute(SessionCore p1, ControllerInfo controllerinfo, int i) {
        switch (kind) {
            case 13:
                return p1.setCustomLayout(controllerinfo, (ImmutableList)payload);
            default:
                PlayerTask context = (PlayerTask)payload;
                ListenableFuture<?> done = com.google.common.util.concurrent.Futures.immediateVoidFuture();
                // A released session skips the task and sends no result, but the caller still gets
                // the same completed void future.
                if (!p1.isReleased()) {
                    context.run(p1.playerWrapper, controllerinfo);
                    // Result code 0 goes to the controller, tagged with i, only after the task has
                    // run.
                    SessionStub.sendResult(controllerinfo, i, new SessionResult(0));
                }
                return done;
        }
    }

    @Override
    public void run(ControllerImpl p1) {
        switch (kind) {
            // Kind 9: a session position replaces the local one only while connected and with no
            // pending updates.
            case 9:
                PositionInfo sessionPositionInfo = (PositionInfo)payload;
                if (p1.isConnected()) {
                    if (p1.pendingUpdates.isEmpty()) {
                        PositionInfo playerInfo = p1.playerInfo.positionInfo;
                        // Both tests must pass: with a local eventTime of 1000, a session value
                        // stamped 1200 replaces it if isNewer also agrees, while one stamped 1000
                        // or earlier never does.
                        if (playerInfo.eventTime < sessionPositionInfo.eventTime && PositionChecks.isNewer(sessionPositionInfo, playerInfo))
                            p1.playerInfo = p1.playerInfo.withPositionInfo(sessionPositionInfo);
                    }
                }
                break;
            // Kind 11 applies new session extras and rebuilds both layouts from them.
            case 11: {
                SessionController controller = p1.controller;
                Bundle extras = (Bundle)payload;
                if (p1.isConnected()) {
                    ImmutableList previousLayout = p1.resolvedLayout;
                    ImmutableList previousDisplayed = p1.displayedLayout;
                    // Extras are stored before buildDisplayLayout, so the displayed layout reads
                    // the same new extras that resolveLayout was given.
                    p1.sessionExtras = extras;
                    p1.resolvedLayout = ControllerImpl.resolveLayout(p1.buttonPreferences, p1.customLayout, p1.sessionCommands, p1.playerCommands, extras);
                    p1.displayedLayout = ControllerImpl.buildDisplayLayout(p1.resolvedLayout, p1.customLayout, p1.sessionExtras, p1.sessionCommands, p1.playerCommands);
                    boolean equals = p1.resolvedLayout.equals(previousLayout);
                    p1.displayedLayout.equals(previousDisplayed);
                    controller.getClass();
                    // Throws unless running on the application handler's looper, so layout
                    // listeners are called only on that thread.
                    Checks.checkState(Looper.myLooper() == controller.applicationHandler.getLooper());
                    ControllerListener listener = controller.listener;
                    listener.getClass();
                    // Listeners hear only about changes to the resolved layout; a change limited
                    // to the displayed layout triggers no callback.
                    if (!equals) {
                        listener.onCustomLayoutChanged();
                    }
                }
                break;
            }
            // Kind 10 stores a different session activity intent while connected, after the same
            // looper check; an equal intent leaves everything untouched.
            case 10:
                PendingIntent sessionActivity = (PendingIntent)payload;
                if (p1.isConnected())
                    if (!Objects.equals(p1.sessionActivity, sessionActivity)) {
                        p1.sessionActivity = sessionActivity;
                        SessionController serviceStub = p1.controller;
                        serviceStub.getClass();
                        Checks.checkState(Looper.myLooper() == serviceStub.applicationHandler.getLooper());
                        ControllerListener sessionLegacyStub = serviceStub.listener;
                        sessionLegacyStub.getClass();
                    }
                break;
            default:
                ConnectionState request = (ConnectionState)payload;
                TokenInfo connectionRequest = p1.token;
                SessionController serviceStub = p1.controller;
                // Default kind applies the connection result; a binder already set means a result
                // came before, so the controller is released instead of applying it again.
                if (p1.sessionBinder != null) {
                    Log2.warn("Cannot be notified about the connection result many times. Probably a bug or malicious app.");
                    serviceStub.release();
                } else {
                    SessionBinder browser = request.sessionBinder;
                    ImmutableList browsers = request.commandButtons;
                    Bundle connectionHints = request.sessionExtras;
                    // The binder is stored first, so any later call takes the release branch above
                    // even if linking below fails.
                    p1.sessionBinder = browser;
                    p1.sessionActivity = request.sessionActivity;
                    p1.sessionCommands = request.sessionCommands;
                    p1.sessionPlayerCommands = request.sessionPlayerCommands;
                    p1.availablePlayerCommands = request.availablePlayerCommands;
                    // Player commands usable through this controller are the intersection of what
                    // the session allows and what the player offers.
                    Player.Commands sessionCommands = ControllerImpl.intersectCommands(request.sessionPlayerCommands, request.availablePlayerCommands);
                    p1.playerCommands = sessionCommands;
                    p1.customLayout = request.customLayout;
                    ImmutableList legacyPlayerInfo = ControllerImpl.resolveLayout(request.buttonPreferences, request.customLayout, p1.sessionCommands, sessionCommands, connectionHints);
                    p1.resolvedLayout = legacyPlayerInfo;
                    p1.displayedLayout = ControllerImpl.buildDisplayLayout(legacyPlayerInfo, p1.customLayout, connectionHints, p1.sessionCommands, p1.playerCommands);
                    p1.buttonPreferences = request.buttonPreferences;
                    // Indexes buttons whose session command has code 0 by custom action;
                    // buildOrThrow throws IllegalArgumentException if two such buttons share an
                    // action.
                    com.google.common.collect.ImmutableMap.Builder assignedCommands = com.google.common.collect.ImmutableMap.builderWithExpectedSize(4);
                    for (int j = 0; j < browsers.size(); j++) {
                        CommandButton browserFuture = (CommandButton)browsers.get(j);
                        SessionCommand commandCode = browserFuture.sessionCommand;
                        if (commandCode != null && commandCode.commandCode == 0)
                            assignedCommands.put(commandCode.customAction, browserFuture);
                    }
                    assignedCommands.buildOrThrow();
                    p1.playerInfo = request.playerInfo;
                    MediaSession.Token sessionToken = request.platformToken;
                    // Falls back to the token's own platform token; a platform MediaController is
                    // created only when either source supplies one.
                    if (sessionToken == null)
                        sessionToken = connectionRequest.delegate.getPlatformToken();
                    if (sessionToken != null)
                        p1.platformController = new MediaController(p1.context, (MediaSession.Token)sessionToken);
                    try {
                        // linkToDeath registers the death recipient on the session binder; if the
                        // binder is already dead it throws RemoteException and the controller is
                        // released without connecting.
                        request.sessionBinder.asBinder().linkToDeath(p1.deathRecipient, 0);
                        p1.connectedToken = new TokenInfo(connectionRequest.delegate.getUid(), request.libraryVersion, request.interfaceVersion, connectionRequest.delegate.getPackageName(), request.sessionBinder, request.tokenExtras, (MediaSession.Token)sessionToken);
                        p1.sessionExtras = connectionHints;
                        // onConnected runs only after the connected token and the extras are in
                        // place.
                        serviceStub.onConnected();
                    } catch (RemoteException remoteexception) {
                        serviceStub.release();
                    }
                }
                break;
        }
    }

    /**
     * Kinds 3 to 5 feed the StatsCollector argument from the payload; the default pushes the
     * server's current session info to a PlayerListener.
     */
    @Override
    public void invoke(Object p1) {
        switch (kind) {
            case 3: {
                DecoderStats decoderCounter = (DecoderStats)payload;
                StatsCollector context = (StatsCollector)p1;
                // Counts accumulate: skipped 2 and dropped 1 added to totals of 10 and 4 give 12
                // and 5.
                context.totalSkipped += decoderCounter.skippedCount;
                context.totalDropped += decoderCounter.droppedCount;
                break;
            }
            case 4: {
                LoadData response = (LoadData)payload;
                StatsCollector context = (StatsCollector)p1;
                context.getClass();
                // Overwrites rather than adds, so only the latest load value is kept.
                context.latestLoadValue = response.value;
                break;
            }
            case 5: {
                StatsCollector context = (StatsCollector)p1;
                // Kind 5 does nothing beyond throwing NullPointerException for a null collector.
                context.getClass();
                break;
            }
            default:
                // The state holder's value is read at call time, so the listener gets the info
                // current when invoke runs.
                ServerHandler serverhandler = (ServerHandler)payload;
                ((PlayerListener)p1).onInfoChanged(((SessionState)serverhandler.stateHolder.value).info);
        }
    }

    /**
     * Each kind pulls a fragment out of a different task payload and reports running while that
     * fragment is not finished; getClass throws NullPointerException if the fragment is null.
     */
    @Override
    public boolean isRunning() {
        // Kinds 0, 2, 6 and 27 cover itinerary, page, section and panel tasks; any other kind
        // expects a MultiTypeDelegate whose target is an ExpenseListFragment.
        switch (kind) {
            case 0: {
                ItineraryFragment theInstance = (ItineraryFragment)((ScheduleTask)payload).owner;
                theInstance.getClass();
                return !ViewUtils.isFinished(theInstance);
            }
            case 2: {
                PageFragment theInstance = ((PageTask) payload).page;
                theInstance.getClass();
                return !ViewUtils.isFinished(theInstance);
            }
            case 6: {
                SectionFragment theInstance = ((SectionTask)payload).section;
                theInstance.getClass();
                return !ViewUtils.isFinished(theInstance);
            }
            case 27: {
                PanelFragment theInstance = (PanelFragment) ((PanelTask)payload).panel;
                theInstance.getClass();
                return !ViewUtils.isFinished(theInstance);
            }
            default: {
                ExpenseListFragment theInstance = (ExpenseListFragment) ((MultiTypeDelegate)payload).target_;
                theInstance.getClass();
                return !ViewUtils.isFinished(theInstance);
            }
        }
    }

    @Override
    public void onRefresh() {
        ExpenseListFragment renderer = (ExpenseListFragment)payload;
        Context context = renderer.getContext();
        // When checkNetworkLater reports false, the refresh spinner is stopped and no work is
        // queued.
        if (!AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, renderer)) {
            renderer.refreshLayout.setRefreshing(false);
            return;
        }
        // Enqueues the expense sync with REPLACE, so for unique work a new request replaces a
        // pending one instead of stacking behind it.
        ExpenseWorker.enqueue(
            ExistingWorkPolicy.REPLACE,
            renderer.getViewLifecycleOwner(),
            renderer.callback,
            context
        );
    }

    /**
     * Hands the completer to a SwitchRunnable with code 10 on the updater's executor, so the
     * future resolves from there; the returned string only labels the future for debugging.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer p1) {
        SessionConfigUpdater sessionConfig = (SessionConfigUpdater)payload;
        sessionConfig.executor.execute(new SwitchRunnable(sessionConfig, p1, 10));
        return "updateSessionConfigAsync";
    }

    @Override
    public void onClose() {
        Fragment fragment = ((JournalLoadTask) payload).owner;

        // Dismisses the parent JournalViewFragment only when the owner is nested inside one.
        if (fragment.getParentFragment() instanceof JournalViewFragment) {
            ((JournalViewFragment) fragment.getParentFragment()).dismiss();
        } else {
            fragment.getActivity();
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean p1) {
        SearchBar searchbar = (SearchBar) payload;
        // While touch exploration is on, the search bar can take focus in touch mode; turning it
        // off removes that.
        searchbar.setFocusableInTouchMode(p1);
    }
}
