/*
 * Runs one of many small deferred tasks chosen by kind, casting target and argument to whatever
 * types that branch expects. Callers build an instance with a receiver object, a payload and a
 * branch number, then hand it to an executor, handler or future listener that calls run. The
 * branches cover media session connection, custom command replies, media button handling and
 * controller release; camera capture bookkeeping and use case state; map annotations and search
 * results; and several screen updates. A target or argument of the wrong type for the chosen kind
 * fails with a cast exception at run time, and any kind outside 0 to 25 takes the final branch.
 */
package app.dispatch2

import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.os.RemoteException
import android.os.ResultReceiver
import android.util.ArrayMap
import android.util.SparseArray
import android.view.Surface
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.velbevik.map.SKMapSurfaceViewIMap
import com.velbevik.view.itinerary.suggested.SuggestedItineraryActivity
import com.skobbler.ngx.map.SKAnimationSettings
import com.skobbler.ngx.map.SKAnnotation
import com.skobbler.ngx.routing.SKRouteListener
import com.skobbler.ngx.search.SKSearchResult
import com.tripmasters.guides.R
import df.BackgroundExecutor
import e0.DownloadSettings
import ef.StringUtils
import app.util2.TripHelpers
import g0.FutureHelper
import gf.LocaleUtils
import k3.Event
import m9.DelayedRunnable
import androidx.media3.common.util.Assertions as Checks
import androidx.media3.session.SessionResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import app.journal.JournalPublishTask
import app.legacy.RemoteUser
import androidx.media3.session.MediaController as Controller
import n3.Log2
import ne.ItemDetails
import org.maplibre.android.snapshotter.MapSnapshotter
import qm.JournalCheckListener
import r3.ScreenHost
import app.browse.map.TaskDispatcher
import sd.ViewUtils
import app.support.MultiTypeDelegate
import tu.DelayedPoster
import u5.SessionCompatImpl
import uh.MapHolder
import app.mapui.BaseMapFragment
import v.CameraController
import v.PendingAction
import v.PendingCaptures
import v.UseCaseCoordinator
import vb.Utils
import vr.SearchResultsAdapter
import vr.SearchState
import w3.PendingRegistration
import wo.Action
import wo.MapTask
import wp.RouteController
import wr.InputClearer
import xj.ItemListener
import yj.ItemTaskHolder
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * The kind is fixed at construction, so every run of one instance takes the same branch and
 * applies the same casts to target and argument.
 */
class SwitchRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Completes the caller's future with the session's current result; SettableFuture
                // ignores the set if that future is already done or cancelled.
                val session = target as SessionCore
                (argument as SettableFuture<Any?>).set(session.getResult())
            }
            1 -> {
                val session = target as SessionCore
                val controllerFuture = argument as ControllerFuture
                val serviceSession = session.serviceSession
                // The wrapper and listener are stored on the session before connect is called, so
                // callbacks that arrive during the connect already find them in place.
                session.playerWrapper = controllerFuture
                val sessionFutureListener = SessionFutureListener(session, controllerFuture)
                controllerFuture.addListener(sessionFutureListener)
                session.playerListener = sessionFutureListener
                try {
                    // A RemoteException from the service is only logged, and activation and the
                    // connected callback below still run.
                    serviceSession.service.connect(0, controllerFuture)
                } catch (e: RemoteException) {
                    Log2.error("Exception in using media1 API", e)
                }
                val sessionCompat = serviceSession.sessionCompat
                (sessionCompat.impl as SessionCompatImpl).frameworkSession.setActive(true)
                val iterator = (sessionCompat.activeListeners as ArrayList<*>).iterator()
                if (iterator.hasNext()) {
                    throw com.google.android.gms.internal.firebase_auth_api.StringJoins.unexpectedElement(iterator)
                }
                // Session info is set first, so anything onConnected reads from the session
                // already reflects this controller.
                session.sessionInfo = controllerFuture.getSessionInfo()
                session.onConnected(controllerFuture.getPlayerInfo())
            }
            2 -> {
                val future = target as ListenableFuture<*>
                val resultReceiver = argument as ResultReceiver
                // Waits on the future, then sends the result code and extras to the receiver;
                // cancellation maps to result code 1, and an execution failure or interruption
                // maps to -1. Example: a command whose future threw gives the receiver code -1
                // with the extras of a fresh SessionResult(-1).
                val sessionResult: SessionResult = try {
                    val value = future.get() as SessionResult?
                    Checks.checkNotNull(value, "SessionResult must not be null")
                    value!!
                } catch (e: CancellationException) {
                    Log2.warn("Custom command cancelled", e)
                    SessionResult(1)
                } catch (e: ExecutionException) {
                    Log2.warn("Custom command failed", e)
                    SessionResult(-1)
                } catch (e: InterruptedException) {
                    Log2.warn("Custom command failed", e)
                    SessionResult(-1)
                }
                resultReceiver.send(sessionResult.resultCode, sessionResult.extras)
            }
            3 -> {
                val session = target as SessionCore
                val intent = argument as Intent
                var currentInfo = session.currentInfo()
                // When the session reports no current caller, a ControllerInfo is built from the
                // package of the intent's component, or from the service class name if the intent
                // has no component, with -1 ids and empty extras.
                if (currentInfo == null) {
                    val componentName = intent.component
                    val packageName = if (componentName != null) componentName.packageName
                    else "androidx.media3.session.MediaSessionService"
                    currentInfo = ControllerInfo(
                        RemoteUser(packageName, -1, -1),
                        1007001300,
                        7,
                        false,
                        null,
                        Bundle.EMPTY
                    )
                }
                // handleMediaButton returns false for intents it does not act on, and those are
                // only logged.
                if (!session.handleMediaButton(currentInfo, intent)) {
                    Log2.info("Ignored unrecognized media button intent.")
                }
            }
            4 -> {
                val controllerRegistry = target as ControllerRegistry
                val sessionHolder = argument as SessionHolder
                // The entry is removed first, so a second release for the same holder finds
                // nothing and only clears pendingController.
                val controllerEntry = controllerRegistry.controllers.remove(sessionHolder) as ControllerEntry?
                if (controllerEntry != null) {
                    val serviceFuture = controllerEntry.serviceFuture
                    // If cancel succeeds, the controller was never delivered and there is nothing
                    // to release; if cancel fails, the future has already finished, so the
                    // uninterruptible get returns at once and the controller is released.
                    if (!serviceFuture.cancel(false)) {
                        val controller: Controller
                        try {
                            // Either failure means no controller exists to release, so both paths
                            // clear the pending reference and return, as the normal path does.
                            controller = TripHelpers.getUninterruptibly(serviceFuture) as Controller
                        } catch (e: CancellationException) {
                            Log2.warn("MediaController future failed (so we couldn't release it)", e)
                            sessionHolder.session.pendingController = null
                            return
                        } catch (e: ExecutionException) {
                            Log2.warn("MediaController future failed (so we couldn't release it)", e)
                            sessionHolder.session.pendingController = null
                            return
                        }
                        controller.release()
                    }
                }
                sessionHolder.session.pendingController = null
            }
            5 -> {
                val sessionStub = target as SessionStub
                val controllerBinder = argument as ControllerBinder
                val sessionRegistry = sessionStub.registry
                // Looks up the session entry by the controller's binder; an unknown binder is
                // ignored.
                val findSession = sessionRegistry.findSession(controllerBinder.asBinder())
                if (findSession != null) {
                    sessionRegistry.unregister(findSession)
                }
            }
            6 -> {
                val sessionStub = target as SessionStub
                val controllerInfo = argument as ControllerInfo
                sessionStub.registry.register(controllerInfo)
            }
            7 -> {
                val delayedPoster = target as DelayedPoster
                val sparseArray = argument as SparseArray<*>?
                if (sparseArray != null && sparseArray.size() > 1) {
                    val task = delayedPoster.task
                    task.pending = false
                    delayedPoster.handler.postDelayed(task, 10000L)
                }
            }
            8 -> {
                val taskDispatcher = target as TaskDispatcher
                // The dispatcher's target must be a BaseMapFragment whose map view is the surface
                // view type, or the cast fails before any annotation is added.
                val annotations = argument as ArrayList<SKAnnotation>
                ((taskDispatcher.target as BaseMapFragment).mapView as SKMapSurfaceViewIMap)
                    .addAnnotations(annotations, SKAnimationSettings.d, true)
            }
            9 -> {
                val cameraController = target as CameraController
                val captureKey = argument as androidx.camera.core.impl.k_2
                // Drops the capture key from both the pending set and the completer map so it is
                // no longer tracked; a key that is absent from either structure is a no-op there.
                val captureTracker = cameraController.captureTracker
                (captureTracker.pendingFutures as HashSet<Any?>).remove(captureKey)
                (captureTracker.callbackToFutures as ArrayMap<Any?, Any?>).remove(captureKey)
            }
            10 -> {
                val cameraController = target as CameraController
                val completer = argument as CallbackToFutureAdapter.Completer<Any?>
                // Ties the completer to the future built from a DelayedRunnable with the
                // controller's timeout; with a direct executor, the completer is set on whichever
                // thread finishes that future.
                val timeoutMillis = cameraController.timeoutMillis()
                FutureHelper.propagate(
                    true,
                    Utils.getFuture(DelayedRunnable(timeoutMillis, cameraController)),
                    completer,
                    DownloadSettings.directExecutor()
                )
            }
            11 -> {
                val pendingCaptures = target as PendingCaptures
                val totalCaptureResult = argument as TotalCaptureResult
                // Matches are collected first and removed after the loop, because removing from
                // the HashSet while iterating over it would throw ConcurrentModificationException.
                val matched = HashSet<PendingAction>()
                val pending = pendingCaptures.pending as HashSet<PendingAction>
                for (pendingAction in pending) {
                    if (pendingAction.matches(totalCaptureResult)) {
                        matched.add(pendingAction)
                    }
                }
                if (!matched.isEmpty()) {
                    pending.removeAll(matched)
                }
            }
            12 -> {
                val surface = target as Surface
                val surfaceTexture = argument as SurfaceTexture
                // The surface is released before the SurfaceTexture, and neither can be used after
                // this.
                surface.release()
                surfaceTexture.release()
            }
            13 -> {
                val useCaseCoordinator = target as UseCaseCoordinator
                val completer = argument as CallbackToFutureAdapter.Completer<Any?>
                val lastInfo = useCaseCoordinator.lastInfo
                // With no last info recorded the completer gets false; otherwise it gets whatever
                // state the registry holds for that info's key.
                if (lastInfo == null) {
                    completer.set(false)
                } else {
                    val key = UseCaseCoordinator.keyOf(lastInfo)
                    completer.set(useCaseCoordinator.registry.getState(key))
                }
            }
            14 -> {
                val useCaseCoordinator = target as UseCaseCoordinator
                val useCaseName = argument as String
                useCaseCoordinator.log("Use case $useCaseName INACTIVE")
                // For a known name, the f flag is cleared, and the entry is removed only when its
                // e flag is also false. An unknown name skips straight to refresh, which runs in
                // every case.
                val useCases = useCaseCoordinator.registry.useCases as LinkedHashMap<String, Any?>
                if (useCases.containsKey(useCaseName)) {
                    val useCaseState = useCases[useCaseName] as androidx.camera.core.impl.i2_2
                    useCaseState.f = false
                    if (!useCaseState.e) {
                        useCases.remove(useCaseName)
                    }
                }
                useCaseCoordinator.refresh()
            }
            15 -> (target as androidx.camera.core.impl.w1_2).a(
                argument as androidx.camera.core.impl.a2_2,
                androidx.camera.core.impl.x1_2.SESSION_ERROR_SURFACE_NEEDS_RESET
            )
            16 -> target as MapSnapshotter
            // Every exception is caught and logged, and a null list after initialization is shown
            // as empty. The first callback only fills the selected view from the first
            // result. It marks the state initialized even when the list is null or empty, and
            // later callbacks show the list or the empty-state panels.
            17 -> {
                val searchState = target as SearchState
                val list = argument as List<SKSearchResult>?
                try {
                    // When ViewUtils reports the state invalid, nothing changes, including the
                    // initialized flag.
                    if (!ViewUtils.isInvalid(searchState)) {
                        if (searchState.initialized) {
                            if (list.isNullOrEmpty()) {
                                searchState.resultList.setAdapter(null)
                                searchState.panelA.visibility = View.VISIBLE
                                searchState.panelB.visibility = View.VISIBLE
                                searchState.panelC.visibility = View.VISIBLE
                                // The hint shows only when the selected view already holds a
                                // result in its tag.
                                searchState.hintView.visibility =
                                    if (searchState.selectedView.tag != null) View.VISIBLE else View.GONE
                            } else {
                                searchState.resultList.setAdapter(SearchResultsAdapter(searchState, list))
                            }
                        } else {
                            if (list != null && !list.isEmpty()) {
                                val searchResult = list[0]
                                val resultName = searchResult.c
                                // A blank name on the first result leaves every view untouched,
                                // yet initialization still completes below.
                                if (!StringUtils.isBlank(resultName)) {
                                    searchState.selectedView.tag = searchResult
                                    StringUtils.setText(searchState.selectedView, resultName)
                                    searchState.resultList.setAdapter(null)
                                    // On the first callback, the panels open only if the user has
                                    // already typed a non-blank query.
                                    if (!StringUtils.isBlank(searchState.queryInput.text.toString())) {
                                        searchState.panelA.visibility = View.VISIBLE
                                        searchState.panelB.visibility = View.VISIBLE
                                        searchState.panelC.visibility = View.VISIBLE
                                        searchState.hintView.visibility = View.GONE
                                    }
                                }
                            }
                            searchState.initialized = true
                        }
                    }
                } catch (e: Exception) {
                    Log2.warn("Search results update failed", e)
                }
            }
            18 -> {
                val registration = target as PendingRegistration
                val event = argument as Event
                val owner = registration.owner
                // The listener is registered only while the owner's prepare count is non-zero and
                // the registration is not released; otherwise the event is dropped. checkNotNull
                // throws IllegalStateException if the looper is null.
                if (owner.prepareCount != 0 && !registration.released) {
                    val looper = checkNotNull(owner.looper)
                    registration.handle = owner.acquire(looper, registration.eventType, event, false)
                    owner.listeners.add(registration)
                }
            }
            19 -> {
                val suggestedItineraryActivity = target as SuggestedItineraryActivity
                val list = argument as ArrayList<*>
                // Does nothing once the activity is finishing, so a closing screen never scrolls
                // or touches preferences.
                if (!suggestedItineraryActivity.isFinishing) {
                    val itineraryId = suggestedItineraryActivity.getItineraryId()
                    val preferences = LocaleUtils.getPreferences(suggestedItineraryActivity.applicationContext)
                    val savedIndex = preferences.getInt(0, itineraryId)
                    val size = list.size
                    // The saved index is used only when 0 < savedIndex < size, and is then removed
                    // so it applies once. Example: with 5 items, a saved 3 selects row 3, while a
                    // saved 5 or 0 falls back to row 0 and keeps the preference.
                    if (savedIndex > 0 && size > 0 && savedIndex < size) {
                        suggestedItineraryActivity.itineraryList.scrollToPosition(savedIndex)
                        preferences.remove(itineraryId)
                    } else {
                        suggestedItineraryActivity.itineraryList.scrollToPosition(0)
                    }
                }
            }
            20 -> {
                val publishTask = target as JournalPublishTask
                val group = argument as RadioGroup
                // A privacy value of 2 checks the private button, and any other value checks the
                // public one. The listener is attached after check, so this initial selection
                // never reaches it.
                if (publishTask.owner.journal.privacy == 2) {
                    group.check(R.id.privateJournalRB)
                } else {
                    group.check(R.id.publicJournalRB)
                }
                group.setOnCheckedChangeListener(JournalCheckListener(publishTask, 2))
            }
            21 -> {
                val mapTask = target as MapTask
                // Makes the same annotation call as kind 8, but takes the map view from the task's
                // holder.
                val annotations = argument as ArrayList<SKAnnotation>
                (mapTask.mapHolder.mapView as SKMapSurfaceViewIMap)
                    .addAnnotations(annotations, SKAnimationSettings.d, true)
            }
            22 -> {
                val routeController = target as RouteController
                val errorCode = argument as SKRouteListener.SKRoutingErrorCode?
                val routeFragment = routeController.routeFragment
                // While the fragment is valid, the no-route view is hidden if it exists and a
                // toast shows the routing message.
                if (!ViewUtils.isInvalid(routeFragment)) {
                    val view = routeFragment.noRouteView
                    if (view != null) {
                        view.visibility = View.GONE
                    }
                    val message = if (errorCode == SKRouteListener.SKRoutingErrorCode.NO_RESULTS_FOUND)
                        routeFragment.getString(R.string.We_cannot_calculate_the_routing_between_the_specified_locations)
                    else
                        routeFragment.getString(R.string.We_cannot_calculate_the_routing_between_the_specified_locations)
                    Utils.showToast(routeFragment.activity, 1, message)
                }
            }
            23 -> {
                val inputClearer = target as InputClearer
                val textView = argument as TextView?
                if (!ViewUtils.isInvalid(inputClearer) && textView != null && inputClearer.secondaryField != null) {
                    textView.setText("")
                    inputClearer.secondaryField.setText("")
                    textView.invalidate()
                    textView.forceLayout()
                    inputClearer.secondaryField.invalidate()
                    inputClearer.secondaryField.forceLayout()
                }
            }
            24 -> {
                val delegate = target as MultiTypeDelegate
                val host = delegate.target_ as ScreenHost
                // The host's content view is raised above its siblings before proceed is called.
                host.getContentView().bringToFront()
                host.proceed()
            }
            25 -> {
                val itemTaskHolder = target as ItemTaskHolder
                val itemDetails = argument as ItemDetails
                val itemListener = itemTaskHolder.owner.listener as ItemListener
                // Passes the listener and item to a new TaskDispatcher with 20 as its third
                // argument on the background executor, instead of calling the listener on this
                // thread.
                BackgroundExecutor.post(TaskDispatcher(itemListener, itemDetails, 20))
            }
            else -> {
                val itemTaskHolder = target as ItemTaskHolder
                val action = argument as Action
                // The selection is made before the action runs, so the action sees the updated
                // selection.
                itemTaskHolder.select(StringUtils.getOrNull(0, itemTaskHolder.items) as ItemDetails?)
                action.run()
            }
        }
    }
}
