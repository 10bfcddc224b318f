/*
 * Acts as one delegate that stands in for many callback and helper roles, and each constructor
 * picks the role. It sets an integer tag and fills target_ with the object that role works on,
 * such as a fragment, a view group, a database holder, a camera wrapper or a media result. Shared
 * interface methods such as onResult, runInBackground, validateInputs and onAttachStub branch on
 * the tag. For tags 0, 6 and 11 and the expense-report default, runInBackground returns the
 * ApiResult that onResult later casts and handles. The percent-layout helpers work as a cycle:
 * parseFractionAttributes builds a PercentSpec from XML. layoutChildren saves margins and applies
 * the fractions, restoreWrapContent falls back for children that measured too small, and
 * applyLayoutParams restores what layoutChildren saved.
 */
package app.support

import actions.ActivityAction
import android.content.Context
import android.content.res.TypedArray
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.browse.MediaBrowser
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.service.media.MediaBrowserService
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import api.Api
import background.Background
import callback.ResultCallback
import callbacks.CallbackAdapter
import camera.CaptureSessionController
import camera2.DeviceCompat
import camera2.DeviceCompat28
import camera2.DeviceHandler
import camera2.SessionCompat28
import camera2.SessionHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.ObjectMetadata
import com.google.android.gms.maps.model.LatLng
import com.velbevik.view.GuideContainerSplashScreenActivity
import com.velbevik.view.component.ChatBubbleImageView
import com.velbevik.view.settings.app.GeneralSettingsFragment
import com.velbevik.view.travel.destination.TripEntryActivity
import com.velbevik.view.travel.segment.item.AddTripItemFragment
import com.velbevik.view.travel.segment.transport.AddTransportFragment
import com.velbevik.view.travel.trip.activity.TripActivity
import com.tripmasters.guides.R
import common.AuthTokens
import common.Texts
import compat.CompatWrapper
import config.ApiConfig
import config.Locales
import core.AwsClients
import core.Globals
import core.ScreenInfo
import core.Strings
import core.Users
import counter.CounterOwner
import db.DatabaseHolder
import db.DatabaseOpenHelper
import dialogs.Dialogs
import encoding.Encodings
import events.Events
import expand.ExpandListener
import expensereport.ExpenseExport
import expensereport.ExpenseReportFragment
import expenses.ExpenseStore
import feedback.Toasts
import http.Http
import inject.Dependencies
import input.InputDialog
import java.io.File
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import jobs.QueuedTask
import json.JsonBuilders
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import lists.ListController
import media.SegmentUri
import meta.StreamHeaders
import net.ApiResult
import observers.EventObserver
import percent.PercentParams
import percent.PercentSpec
import permissions.PermissionFlowListener
import permissionui.PermissionUi
import pipeline.Runner
import pipeline.Step
import prefs.Preferences
import progress.ProgressCallback
import provide.Factory
import runtime.RuntimeConfig
import segment.SegmentEditor
import settings.AppSettings
import segments.SegmentIndex
import sources.Source
import splash.SplashController
import splashapi.ModernSplashController
import styleable.PercentAttrs
import tasks.BackgroundTask
import text.Messages
import tracing.Tracing
import transport.HttpStream
import transport.StreamState
import tripmenu.TripMenuListener
import trips.Trips
import ui.Ui
import upload.UploadListener
import util.Checks
import util.Storage
import viewcommand.ViewCommand

/**
 * Every method casts target_ to the type its own role expects. Calling a method that belongs to a
 * different role than the one the constructor set up throws ClassCastException.
 */
class MultiTypeDelegate : PermissionFlowListener, ViewCommand, ResultCallback, SegmentIndex,
    ReadWriteProperty<Any?, Int>, Factory, BackgroundTask, TripMenuListener, ExpandListener {

    /**
     * Set once by the constructor and read by onResult, runInBackground, validateInputs,
     * onAttachStub and toString. In the first three, any tag other than 0, 6 or 11 falls through
     * to the expense-report branch.
     */
    @JvmField
    val tag: Int

    /**
     * Kept untyped so that one field can hold every role's object. In the property-delegate role
     * it holds the Int value itself, and null there means the value has not been set yet.
     */
    @JvmField
    var target_: Any? = null

    /**
     * Leaves target_ null. A property delegate built this way throws from getValue until setValue
     * has run, and getSharedInstance builds its instance through this constructor.
     */
    constructor(tag: Int) {
        this.tag = tag
    }

    /**
     * Generic form used when the target needs no setup, for example the fragments served by the
     * tag branches of the background-task methods.
     */
    constructor(target: Any?, tag: Int) {
        this.tag = tag
        target_ = target
    }

    /**
     * Only a fresh counter starting at zero is stored as the target; the owner itself is not kept.
     */
    constructor(owner: CounterOwner) {
        tag = 9
        target_ = AtomicInteger(0)
    }

    /**
     * Caps the bubble image relative to the screen. On a 1080×1920 screen, maxHeight becomes (1920
     * × 0.6).toInt() = 1152 and maxWidth becomes (1080 × 0.8).toInt() = 864. The view must contain
     * R.id.photoIV, because the result is assigned to a non-null ImageView.
     */
    constructor(view: View) {
        tag = 5
        val imageView: ImageView = view.findViewById<ChatBubbleImageView>(R.id.photoIV)
        target_ = imageView
        val context = view.context
        imageView.maxHeight = (ScreenInfo.get(context).height * 0.6).toInt()
        imageView.maxWidth = (ScreenInfo.get(context).width * 0.8).toInt()
    }

    /**
     * Lazily creates the process-wide DatabaseHolder under a lock on its class, so concurrent
     * callers get a single instance. Only the first caller's context reaches the open helper.
     * nextInt(11) + 20 yields a value from 20 to 30 inclusive.
     */
    constructor(context: Context) {
        tag = 29
        val holder = synchronized(DatabaseHolder::class.java) {
            if (DatabaseHolder.instance == null) {
                val created = DatabaseHolder(0)
                val randomSize = Globals.random.nextInt(11) + 20
                created.helper = DatabaseOpenHelper(
                    created,
                    context.applicationContext,
                    Storage.databasePath(context),
                    randomSize,
                    context
                )
                DatabaseHolder.instance = created
            }
            DatabaseHolder.instance
        }
        target_ = holder
    }

    /**
     * Stores the EditText wrapped in CompatWrapper rather than the raw view.
     */
    constructor(text: EditText) {
        tag = 26
        target_ = CompatWrapper(text)
    }

    /**
     * Chooses the controller by API level, 31 and above getting ModernSplashController, and calls
     * install() before storing it, so the splash handling is active as soon as construction
     * returns.
     */
    constructor(activity: GuideContainerSplashScreenActivity) {
        tag = 18

        val lifecycleCallbacks: SplashController = if (Build.VERSION.SDK_INT >= 31) {
            ModernSplashController(activity)
        } else {
            SplashController(activity)
        }

        lifecycleCallbacks.install()

        target_ = lifecycleCallbacks
    }

    /**
     * On API 28 and above the session is wrapped without a handler and the handler argument goes
     * unused. Below 28 the handler is wrapped in SessionHandler for the compat wrapper.
     */
    constructor(captureSession: CameraCaptureSession, handler: Handler) {
        tag = 13

        target_ = if (Build.VERSION.SDK_INT >= 28) {
            SessionCompat28(captureSession, null)
        } else {
            CompatWrapper(captureSession, SessionHandler(handler))
        }
    }

    /**
     * On API 28 and above a null device fails immediately in requireNonNull with
     * NullPointerException. Below 28 the handler is wrapped in DeviceHandler.
     */
    constructor(device: CameraDevice, handler: Handler) {
        tag = 14

        target_ = if (Build.VERSION.SDK_INT >= 28) {
            DeviceCompat28(Objects.requireNonNull(device), null)
        } else {
            DeviceCompat(device, DeviceHandler(handler))
        }
    }

    private fun placeholder() {
    }

    private fun spare() {
    }

    /**
     * Describes one fixed segment: every index maps to the same URI held in target_, the first
     * index is 0, the count is 1, the start time is 0 and every time resolves to index 0.
     */
    override fun segmentUriAt(index: Long): SegmentUri {
        return target_ as SegmentUri
    }

    override fun firstSegmentIndex(): Long {
        return 0L
    }

    override fun availableSegmentCount(first: Long, second: Long): Long {
        return 1L
    }

    override fun segmentStartTime(index: Long): Long {
        return 0L
    }

    /**
     * Always takes the current snapshot value and ignores the last one.
     */
    override fun pickSecond(
        lastSnapshotValue: Long,
        currentSnapshotValue: Long
    ): Long {
        return currentSnapshotValue
    }

    override fun segmentIndexAt(first: Long, second: Long): Long {
        return 0L
    }

    override fun nextAvailableTime(first: Long, second: Long): Long {
        return -9223372036854775807L
    }

    override fun firstAvailableSegmentIndex(first: Long, second: Long): Long {
        return 0L
    }

    /**
     * Uses a scale of 1 whatever iopScale is passed.
     */
    override fun getScale(iopScale: Long): Long {
        return 1L
    }

    override fun isAttached(): Boolean {
        return true
    }

    /**
     * Handles the ApiResult that runInBackground produced for the same tag. Every branch returns
     * false.
     */
    override fun onResult(result: Any?): Boolean {
        when (tag) {
            // Share-pictures result. An inactive fragment is left untouched, so no UI call reaches
            // a detached fragment.
            0 -> {
                val response = result as ApiResult?
                val sharePictureFragment = target_ as SharePictureFragment

                if (Checks.isInactive(sharePictureFragment)) {
                    return false
                }

                try {
                    // On success, trips are resynced and a TripEntryActivity host receives action
                    // 20. A "Done" toast follows and the dialog is dismissed.
                    if (ApiResult.isSuccessful(response)) {
                        // Success
                        Ui.syncTrips(sharePictureFragment.context, false)
                        val activity = sharePictureFragment.activity
                        if (activity is TripEntryActivity) {
                            val tripEntryActivity = activity as TripEntryActivity
                            tripEntryActivity.dispatchAction(20)
                        }
                        Toasts.show(R.string.Done, sharePictureFragment.activity, 0)
                        sharePictureFragment.dismiss()
                    } else if (response != null && !Strings.isEmpty(response.data)) {
                        val errorMessage = response.data as String
                        Ui.showError(sharePictureFragment.activity, errorMessage)
                    } else if (Ui.checkConnection(
                            R.string.You_are_not_connected_to_the_Internet,
                            sharePictureFragment
                        )
                    ) {
                        Toasts.show(
                            R.string.An_error_has_occured__please_try_later,
                            sharePictureFragment.activity,
                            1
                        )
                    }
                } catch (e: Exception) {
                    if (sharePictureFragment.pictureList != null && !Checks.isInactive(sharePictureFragment)) {
                        sharePictureFragment.pictureList.setEnabled(true)
                    }

                    return false
                } catch (e: Throwable) {
                    if (sharePictureFragment.pictureList != null && !Checks.isInactive(sharePictureFragment)) {
                        sharePictureFragment.pictureList.setEnabled(true)
                    }

                    throw e
                }

                // After a normal pass the list is re-enabled, but only when it exists and the
                // fragment is still active.
                if (sharePictureFragment.pictureList == null) {
                    return false
                }

                if (Checks.isInactive(sharePictureFragment)) {
                    return false
                }

                sharePictureFragment.pictureList.setEnabled(true)

                return false
            }

            // Add/edit trip item result. On success the validate button is told not to end loading
            // by itself and is then completed.
            6 -> {
                val response = result as ApiResult?
                val addTripItemFragment = target_ as AddTripItemFragment

                if (Checks.isInactive(addTripItemFragment)) {
                    return false
                }

                try {
                    try {
                        if (ApiResult.isSuccessful(response)) {
                            addTripItemFragment.waitingValidateButton.setAutoEndLoading(false)
                            addTripItemFragment.waitingValidateButton.complete()

                            // Watches the resync work on the fragment's view lifecycle, and its
                            // events go to a CallbackAdapter wrapping this delegate with code 8.
                            Ui.syncTrips(addTripItemFragment.context, false).workInfosLiveData
                                .observe(
                                    addTripItemFragment.viewLifecycleOwner,
                                    EventObserver(CallbackAdapter(this, 8))
                                )
                        } else {
                            val errorMessage = Messages.genericError(addTripItemFragment.context)
                            Ui.showErrorDialog(errorMessage, addTripItemFragment.activity)
                        }

                    } catch (e: Exception) {
                        val errorMessage = Messages.genericError(addTripItemFragment.context)
                        Ui.showErrorDialog(errorMessage, addTripItemFragment.activity)
                    }
                } finally {
                    addTripItemFragment.dateController?.setControlsEnabled(true)
                    addTripItemFragment.titleField?.setEnabled(true)
                    addTripItemFragment.emailField?.setEnabled(true)
                    addTripItemFragment.noteField?.setEnabled(true)
                    addTripItemFragment.websiteField?.setEnabled(true)
                    addTripItemFragment.phoneField?.setEnabled(true)
                }

                return false
            }

            // Transport deletion result. Any non-null response counts as success here;
            // isSuccessful is not consulted.
            11 -> {
                val response = result as ApiResult?
                val transportFragment = target_ as AddTransportFragment

                if (Checks.isInactive(transportFragment)) {
                    return false
                }

                if (response != null) {
                    Ui.syncTrips(transportFragment.context, false)
                    // The toast is picked from the exact transportType string. "Train" and "Car"
                    // get specific messages, and any other value, including different casing, gets
                    // "Done".
                    val toastResId = when (transportFragment.transportType) {
                        "Train" -> R.string.The_train_has_been_deleted
                        "Car" -> R.string.The_car_rental_has_been_deleted
                        else -> R.string.Done
                    }
                    Toasts.show(toastResId, transportFragment.activity, 0)

                    // Event 816 is posted with the activity before the fragment closes, while the
                    // activity reference is still taken from an attached fragment.
                    Events.post(816, transportFragment.activity)

                    transportFragment.close()
                } else {
                    val errorMessage = Messages.genericError(transportFragment.context)
                    Ui.showErrorDialog(errorMessage, transportFragment.activity)
                }

                return false
            }

            else -> {
                val response = result as ApiResult?
                val expensesExport = target_ as ExpenseReportFragment
                val c = expensesExport.context
                if (Checks.isInactive(expensesExport)) {
                    return false
                }

                // Both an unsuccessful response and one with empty data stop the send button's
                // loading and show the error snackbar.
                if (!ApiResult.isSuccessful(response) || Strings.isEmpty(response!!.data)) {
                    expensesExport.sendButton?.endLoading()
                    Toasts.snack(expensesExport.rootLayout, R.string.There_was_an_error_while_sending_your_expense_report)
                } else if (response.status == 201) {
                    // no receipts to upload
                    val exportJsonData = response.data as ExpenseExport
                    // With no receipts, no upload happens. The export is handed to a queued
                    // background task with code 21.
                    Background.execute(QueuedTask(expensesExport, exportJsonData, 21))
                } else {
                    // upload the receipts zip file
                    val exportJsonData = response.data as ExpenseExport

                    // With receipts, the zip at zipPath is uploaded under s3Key as
                    // application/zip. UploadListener gets the fragment and export data to carry
                    // on once the transfer reports back.
                    val metadata = ObjectMetadata()
                    metadata.contentType = "application/zip"
                    val transferUtilityAwsResidence =
                        TransferUtility.builder().s3Client(AwsClients.s3Client(c)).context(c).build()
                    transferUtilityAwsResidence.upload(
                        "cdn.example",
                        exportJsonData.s3Key,
                        File(exportJsonData.zipPath),
                        metadata,
                        null
                    )
                        .setTransferListener(UploadListener(expensesExport, exportJsonData))
                }

                return false
            }
        }
    }

    /**
     * Requires the DatabaseHolder target built by the Context constructor. It returns true only
     * when at least one row was deleted, so a match on zero rows yields false.
     */
    fun delete(tableName: String?, whereClause: String?, whereArgs: Array<String?>?): Boolean {
        val tripsWithPicturesDatabase = target_ as DatabaseHolder

        return (tripsWithPicturesDatabase.helper as DatabaseOpenHelper).writableDatabase
            .delete(tableName, whereClause, whereArgs) > 0
    }

    /**
     * Switches children that were measured too small back to wrap_content.
     * Returns whether any child was changed.
     */
    fun restoreWrapContent(): Boolean {
        val viewGroup = target_ as ViewGroup
        val childCount = viewGroup.childCount
        var changed = false
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            val params = child.layoutParams
            if (params is PercentParams) {
                val spec = params.spec()
                if (spec != null) {
                    val saved: ViewGroup.MarginLayoutParams = spec.savedParams
                    // Masking off the low 24 bits keeps only the state bits. 16777216 (0x01000000)
                    // is View.MEASURED_STATE_TOO_SMALL. A dimension is reset only when a width
                    // fraction is set (≥ 0) and the saved params asked for wrap_content (-2).
                    // Changed params take effect on the next measure pass.
                    if ((child.measuredWidthAndState and 0xffffff.inv()) == 16777216 &&
                        spec.widthFraction >= 0f && saved.width == -2
                    ) {
                        params.width = -2
                        changed = true
                    }
                    // Same test for height, using the height state bits and heightFraction.
                    if ((child.measuredHeightAndState and 0xffffff.inv()) == 16777216 &&
                        spec.heightFraction >= 0f && saved.height == -2
                    ) {
                        params.height = -2
                        changed = true
                    }
                }
            }
        }
        return changed
    }

    fun applyLayoutParams() {
        // Puts back the sizes and margins saved before the percentages were applied
        val viewGroup = target_ as ViewGroup
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val view = viewGroup.getChildAt(i)
            val params = view.layoutParams

            // Children whose params don't carry a PercentSpec keep whatever layoutChildren left
            // them.
            if (params !is PercentParams) {
                continue
            }

            val aspectRatioLayoutParams = params
            val dimensionRatio = aspectRatioLayoutParams.spec()

            if (dimensionRatio != null) {
                val dimensionRatioSpec = dimensionRatio.savedParams
                if (params is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = params
                    // A size computed from the ratio is kept rather than overwritten. Both flags
                    // are then cleared so the next layoutChildren pass starts fresh.
                    if (!dimensionRatioSpec.widthFromRatio) {
                        marginLayoutParams.width = dimensionRatioSpec.width
                    }
                    if (!dimensionRatioSpec.heightFromRatio) {
                        marginLayoutParams.height = dimensionRatioSpec.height
                    }
                    dimensionRatioSpec.widthFromRatio = false
                    dimensionRatioSpec.heightFromRatio = false
                    // Restores the margins that layoutChildren copied into savedParams before it
                    // replaced them with fraction-based values. Without this, fraction margins
                    // would stick after a pass.
                    marginLayoutParams.leftMargin = dimensionRatioSpec.leftMargin
                    marginLayoutParams.topMargin = dimensionRatioSpec.topMargin
                    marginLayoutParams.rightMargin = dimensionRatioSpec.rightMargin
                    marginLayoutParams.bottomMargin = dimensionRatioSpec.bottomMargin
                    marginLayoutParams.marginStart = dimensionRatioSpec.marginStart
                    marginLayoutParams.marginEnd = dimensionRatioSpec.marginEnd
                } else {
                    if (!dimensionRatioSpec.widthFromRatio) {
                        params.width = dimensionRatioSpec.width
                    }
                    if (!dimensionRatioSpec.heightFromRatio) {
                        params.height = dimensionRatioSpec.height
                    }
                    dimensionRatioSpec.widthFromRatio = false
                    dimensionRatioSpec.heightFromRatio = false
                }
            }
        }
    }

    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }

        (target_ as ListController).select(0)
    }

    /**
     * The available area is the spec size minus padding. Despite its name, widthMode holds the
     * size part of the spec. Example: size 1080 with 24px left and right padding gives maxWidth
     * 1032, and a leftFraction of 0.1 gives Math.round(103.2) = 103.
     */
    fun layoutChildren(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getSize(widthMeasureSpec)
        val viewGroup = target_ as ViewGroup

        val maxWidth = widthMode - viewGroup.paddingLeft - viewGroup.paddingRight
        val maxHeight = View.MeasureSpec.getSize(heightMeasureSpec) - viewGroup.paddingTop - viewGroup.paddingBottom
        val childCount = viewGroup.childCount

        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            val params = child.layoutParams

            if (params !is PercentParams) {
                continue
            }

            val dimensionRatioLayoutParams = params as PercentParams
            val dimensionRatio = dimensionRatioLayoutParams.spec()

            if (dimensionRatio != null) {
                if (params is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = params
                    // applyTo runs first, then the current margins are saved before any fraction
                    // overwrites them, so applyLayoutParams can put them back.
                    dimensionRatio.applyTo(marginLayoutParams, maxWidth, maxHeight)
                    val dimensionRatioSpec: ViewGroup.MarginLayoutParams = dimensionRatio.savedParams
                    dimensionRatioSpec.leftMargin = marginLayoutParams.leftMargin
                    dimensionRatioSpec.topMargin = marginLayoutParams.topMargin
                    dimensionRatioSpec.rightMargin = marginLayoutParams.rightMargin
                    dimensionRatioSpec.bottomMargin = marginLayoutParams.bottomMargin
                    dimensionRatioSpec.marginStart = marginLayoutParams.marginStart
                    dimensionRatioSpec.marginEnd = marginLayoutParams.marginEnd
                    val horizontalRatio = dimensionRatio.leftFraction
                    // A negative fraction means unset, matching the -1 default from
                    // parseFractionAttributes, and leaves that margin as the layout gave it.
                    if (horizontalRatio >= 0f) {
                        marginLayoutParams.leftMargin = Math.round(maxWidth * horizontalRatio)
                    }
                    val verticalRatio = dimensionRatio.topFraction
                    if (verticalRatio >= 0f) {
                        marginLayoutParams.topMargin = Math.round(maxHeight * verticalRatio)
                    }
                    val horizontalRatioEnd = dimensionRatio.rightFraction
                    if (horizontalRatioEnd >= 0f) {
                        marginLayoutParams.rightMargin = Math.round(maxWidth * horizontalRatioEnd)
                    }
                    val verticalRatioEnd = dimensionRatio.bottomFraction
                    if (verticalRatioEnd >= 0f) {
                        marginLayoutParams.bottomMargin = Math.round(maxHeight * verticalRatioEnd)
                    }
                    val horizontalRatioStart = dimensionRatio.startFraction
                    var bRelative = false
                    if (horizontalRatioStart >= 0f) {
                        marginLayoutParams.marginStart = Math.round(maxWidth * horizontalRatioStart)
                        bRelative = true
                    }
                    val horizontalRatioEndRel = dimensionRatio.endFraction
                    if (horizontalRatioEndRel >= 0f) {
                        marginLayoutParams.marginEnd = Math.round(maxWidth * horizontalRatioEndRel)
                        bRelative = true
                    }
                    // Start and end margins only map onto left and right after the layout
                    // direction is resolved. This runs only when a relative margin was set.
                    if (bRelative) {
                        marginLayoutParams.resolveLayoutDirection(child.layoutDirection)
                    }
                } else {
                    dimensionRatio.applyTo(params, maxWidth, maxHeight)
                }
            }
        }
    }

    /**
     * Each Parcel is rewound to position 0 before a MediaItem is read and is recycled afterwards,
     * so callers must not reuse the parcels they pass. Input that is neither a list nor a Parcel
     * sends null.
     */
    fun sendResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val mediaResult = target_ as MediaBrowserService.Result<Any?>
        if (result is List<*>) {
            @Suppress("UNCHECKED_CAST")
            val parcelList = result as List<Parcel>
            var mediaItems: ArrayList<MediaBrowser.MediaItem>? = null
            mediaItems = ArrayList(parcelList.size)
            for (parcel in parcelList) {
                parcel.setDataPosition(0)
                mediaItems.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                parcel.recycle()
            }
            mediaResult.sendResult(mediaItems)
        } else if (result is Parcel) {
            val parcel = result
            parcel.setDataPosition(0)
            mediaResult.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
            parcel.recycle()
        } else {
            mediaResult.sendResult(null)
        }
    }

    /**
     * The URI is "/" plus the full method name. When bytes are given, the stream switches to GET
     * and the encoded bytes follow as a query string. The stream state starts under its own lock,
     * and any throwable is rethrown.
     */
    fun sendRequest(path: StreamHeaders, bytes: ByteArray?) {
        Tracing.begin()
        try {
            var resolvedUri = "/" + (target_ as HttpStream).method.fullMethodName
            if (bytes != null) {
                (target_ as HttpStream).useGet = true
                resolvedUri += "?" + Encodings.DEFAULT.encode(bytes)
            }
            synchronized((target_ as HttpStream).state.lock) {
                StreamState.start(
                    (target_ as HttpStream).state,
                    path,
                    resolvedUri
                )
            }
        } catch (e: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tracing.impl.javaClass
    }

    /**
     * Returns the Int stored by setValue. Before the first set it throws IllegalStateException
     * naming the property.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return target_ as Int?
            ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        target_ = value
    }

    /**
     * Only tag 12 gets the NotNullProperty form, which shows the value or "value not initialized
     * yet". Other tags use the default Object string.
     */
    override fun toString(): String {
        return when (tag) {
            12 -> "NotNullProperty(${if ((target_ as Int?) != null) "value=$target_" else "value not initialized yet"})"
            else -> super.toString()
        }
    }

    override fun markDirty() {
        (target_ as SegmentEditor).pendingReload = true
    }

    /**
     * Items of type "accommodation", compared case-insensitively, keep a pending reload and
     * refresh the list at once. Other types clear the flag. Both paths return false.
     */
    override fun onClose(): Boolean {
        val editor = target_ as SegmentEditor
        if ("accommodation".equals(editor.item.type, ignoreCase = true)) {
            editor.pendingReload = true
            editor.listHolder.list.refresh()
            return false
        }
        editor.pendingReload = false
        return false
    }

    /**
     * Each Dependencies member is cast to the exact type the Runner constructor takes, so a member
     * of any other type throws ClassCastException here.
     */
    override fun buildState(): Any {
        val state = target_ as Dependencies

        return Runner(
            state.eventSource as Source,
            state.uptimeSource as Source,
            state.schedulerSource as Source,
            state.storeSource as Source,
            state.uploadStep as Step,
            state.initStep as Step,
            state.config as RuntimeConfig
        )
    }

    /**
     * Closes the drawer with animation only when it is open and its lock mode isn't 2
     * (DrawerLayout.LOCK_MODE_LOCKED_OPEN). It returns true only when a close was started.
     */
    override fun perform(view: View): Boolean {
        val drawer = target_ as DrawerLayout
        if (drawer.isDrawerOpen(view) && drawer.getDrawerLockMode(view) != 2) {
            drawer.closeDrawer(view, true)
            return true
        }
        return false
    }

    /**
     * Ignored once the activity is finishing, so no dialog is added to a fragment manager that is
     * going away.
     */
    override fun onItemsSelected(type: Int, items: ArrayList<*>) {
        val tripActivity = target_ as TripActivity
        if (tripActivity.isFinishing) {
            return
        }
        Dialogs.showItems(type, items, false, tripActivity.supportFragmentManager)
    }

    /**
     * Same finishing guard as onItemsSelected, then the action runs against the activity with
     * false.
     */
    override fun onAction(action: ActivityAction) {
        val tripActivity = target_ as TripActivity
        if (tripActivity.isFinishing) {
            return
        }
        action.run(false, tripActivity)
    }

    override fun onSuccess(result: Any?) {
    }

    /**
     * Under the controller's lock, the opener is always stopped. The session is released only when
     * the state ordinal is 3, 5 or 6 and the failure isn't a CancellationException, so a
     * cancellation never triggers release.
     */
    override fun onFailure(trace: Throwable) {
        synchronized((target_ as CaptureSessionController).lock) {
            (target_ as CaptureSessionController).opener.stop()

            val ordinal = (target_ as CaptureSessionController).state.ordinal
            if ((ordinal == 3 || ordinal == 5 || ordinal == 6) && trace !is CancellationException) {
                Objects.toString((target_ as CaptureSessionController).state)
                (target_ as CaptureSessionController).release()
            }
        }
    }

    companion object {
        @JvmField
        var sharedInstance: MultiTypeDelegate? = null

        /**
         * Returns silently for an empty list. Otherwise it throws the exception built from the
         * iterator positioned at the first element.
         */
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw com.google.android.gms.internal.firebase_auth_api.StringJoins.unexpectedElement(iterator)
            }
        }

        /**
         * Creates a tag-21 delegate with a null target on first call and returns that same
         * instance afterwards.
         */
        @JvmStatic
        fun getSharedInstance(): MultiTypeDelegate {
            if (sharedInstance == null) {
                sharedInstance = MultiTypeDelegate(21)
            }

            return sharedInstance!!
        }

        @JvmStatic
        fun parseFractionAttributes(context: Context, attrs: AttributeSet?): PercentSpec? {
            val array: TypedArray = context.obtainStyledAttributes(attrs, PercentAttrs.ATTRS)
            var aspectRatio: PercentSpec? = null
            val dimen = array.getFraction(9, 1, 1, -1f)
            if (dimen != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.widthFraction = dimen
            }
            val size = array.getFraction(1, 1, 1, -1f)
            if (size != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.heightFraction = size
            }
            val margin = array.getFraction(5, 1, 1, -1f)
            if (margin != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.leftFraction = margin
                aspectRatio.topFraction = margin
                aspectRatio.rightFraction = margin
                aspectRatio.bottomFraction = margin
            }
            val marginLeft = array.getFraction(4, 1, 1, -1f)
            if (marginLeft != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.leftFraction = marginLeft
            }
            val marginTop = array.getFraction(8, 1, 1, -1f)
            if (marginTop != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.topFraction = marginTop
            }
            val marginRight = array.getFraction(6, 1, 1, -1f)
            if (marginRight != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.rightFraction = marginRight
            }
            val marginBottom = array.getFraction(2, 1, 1, -1f)
            if (marginBottom != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.bottomFraction = marginBottom
            }
            val marginStart = array.getFraction(7, 1, 1, -1f)
            if (marginStart != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.startFraction = marginStart
            }
            val marginEnd = array.getFraction(3, 1, 1, -1f)
            if (marginEnd != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.endFraction = marginEnd
            }
            val bias = array.getFraction(0, 1, 1, -1f)
            if (bias != -1f) {
                if (aspectRatio == null) {
                    aspectRatio = PercentSpec()
                }
                aspectRatio.ratio = bias
            }
            // The TypedArray is recycled only after every attribute has been read, so no read
            // comes after the recycle.
            array.recycle()
            return aspectRatio
        }
    }

    /**
     * Does the network or disk work for the tag's branch and returns the result that onResult
     * receives.
     */
    override fun runInBackground(): Any? {
        when (tag) {
            // Share pictures. It returns null when the list has no adapter or when any exception
            // occurs, and onResult treats both as an unsuccessful response.
            0 -> {
                val sharePictureFragment = target_ as SharePictureFragment
                try {
                    val adapter = sharePictureFragment.pictureList.adapter as SharePictureAdapter?
                    if (adapter != null) {
                        val tripId = Trips.currentTripId(sharePictureFragment.database())
                        val json = adapter.toJson()
                        return Api.sharePictures(tripId, sharePictureFragment.context, json)
                    }
                } catch (e: Exception) {
                }
                return null
            }

            6 -> {
                val addTripItemFragment = target_ as AddTripItemFragment
                // The venue's UTC offset (hours) lives in the field's tag. A null tag sends none.
                val price = if (addTripItemFragment.venueField.tag == null) {
                    null
                } else {
                    addTripItemFragment.venueField.tag as Double
                }
                val itemType = addTripItemFragment.tripItemType
                val name = Strings.asString(addTripItemFragment.titleField.text)
                val location = addTripItemFragment.addressField.tag as LatLng?
                val dateRange = addTripItemFragment.dateRange
                val json = JsonBuilders.tripItem(
                    itemType, name, location, price, dateRange.start, dateRange.end,
                    Strings.asString(addTripItemFragment.addressField.text),
                    Strings.asString(addTripItemFragment.noteField.text),
                    Strings.asString(addTripItemFragment.phoneField.text),
                    Strings.asString(addTripItemFragment.websiteField.text),
                    Strings.asString(addTripItemFragment.emailField.text),
                    Strings.asString(addTripItemFragment.venueField.text),
                    false,
                    addTripItemFragment.category,
                    Strings.asString(addTripItemFragment.addressField.getTag(R.string.place_city))
                )
                // Blank KY_DATA arguments mean a new item and are POSTed to the trip's activities.
                // Otherwise the stored JSON supplies voyage_id and activities.id for a PUT. Trip
                // 42 and item 7 give the path "/42/activities/7".
                val storedData = Checks.getArg("KY_DATA", "", addTripItemFragment.arguments)
                val response: ApiResult
                if (Strings.isBlank(storedData)) {
                    val tripId = Trips.currentTripId(AppSettings.getInstance(addTripItemFragment.requireContext()))
                    val context = addTripItemFragment.context
                    response = Http.request(
                        "POST",
                        String.format(Locales.DEFAULT, "%s://%s/%d/activities", "https", ApiConfig.host, tripId),
                        AuthTokens.get(context),
                        json,
                        true,
                        context
                    )
                } else {
                    val stored = Strings.toJson(storedData)
                    val tripId = stored.optInt("voyage_id")
                    val itemId = stored.optJSONObject("activities").optInt("id")
                    val context = addTripItemFragment.context
                    response = Http.request(
                        "PUT",
                        String.format(
                            Locales.DEFAULT,
                            "%s://%s/%d/activities/%d",
                            "https",
                            ApiConfig.host,
                            tripId,
                            itemId
                        ),
                        AuthTokens.get(context),
                        json,
                        true,
                        context
                    )
                }
                return response
            }

            // Deletes the transport whose id is read from the KY_DATA JSON argument, within the
            // current trip.
            11 -> {
                val transportFragment = target_ as AddTransportFragment
                val tripId = Trips.currentTripId(AppSettings.getInstance(transportFragment.requireContext()))
                val transportId =
                    Strings.toJson(Checks.getArg("KY_DATA", "", transportFragment.arguments)).optInt("id")
                return Api.deleteTransport(tripId, transportFragment.context, transportId)
            }

            else -> {
                var response: ApiResult? = ApiResult()
                val expensesExport = target_ as ExpenseReportFragment
                val context = expensesExport.context
                val preferences = Preferences.get(context)
                // A tripId of -1 means not yet known, and it is filled in from the database once
                // and kept on the fragment.
                if (expensesExport.tripId == -1) {
                    expensesExport.tripId = Trips.currentTripId(expensesExport.database())
                }
                val tripId = expensesExport.tripId
                val fetched = Api.fetchExpenses(tripId, context)
                val userId = Users.currentUserId(context)
                val exportJsonData = ExpenseExport()
                // After a successful fetch, the expenses are saved with progress reported through
                // a ProgressCallback code 29, and the fetch time is recorded. An inactive fragment
                // gets null so onResult bails out.
                if (ApiResult.isSuccessful(fetched)) {
                    val saved = ExpenseStore.saveAll(
                        userId,
                        tripId,
                        Strings.toJson(fetched.data as String),
                        ProgressCallback(this, 29),
                        context
                    )
                    Preferences.get(context).put(JsonBuilders.timestamp(), "LAST_EXPENSE_FETCH1")
                    if (Checks.isInactive(expensesExport)) {
                        response = null
                    } else {
                        // Builds the upload key from the user and trip. User 5 and trip 42 give
                        // "user_pictures/5/voyages/42/receipts.zip".
                        exportJsonData.s3Key = String.format(
                            Locales.DEFAULT, "user_pictures/%d/voyages/%d/receipts.zip",
                            Integer.valueOf(userId), Integer.valueOf(tripId)
                        )
                        exportJsonData.zipPath = Texts.finish(
                            tripId, ".zip",
                            StringBuilder().append(Storage.get(context).cacheDir).append("/receipts_").append(userId)
                                .append("_")
                        )
                        val receiptsDir = Storage.get(context).receiptsDir(userId, tripId)
                        // Any zip left from an earlier export is deleted before a new one may be
                        // built at the same path.
                        File(exportJsonData.zipPath).delete()
                        val database = expensesExport.database()
                        var hasReceipts = 0
                        try {
                            // Checks for at least one of this user's expenses on this trip that
                            // has both a non-empty image URL and a non-empty file name.
                            // hasReceipts becomes 1 when the found primary key is positive. A
                            // failed query leaves it at 0.
                            val cursor = database.rawQuery(
                                "select zexpense.z_pk  from zexpense  where  (zexpense.ZIMAGEURL not null  and zexpense.ZIMAGEFILENAME not null  and zexpense.ZIMAGEURL !=''  and zexpense.ZIMAGEFILENAME !='' )  and zexpense.ZVOYAGEID="
                                        + tripId + " and zexpense.ZUSERID=" + userId + " limit 1 ",
                                null
                            )
                            cursor?.use {
                                if (it.moveToNext()) {
                                    hasReceipts = if (it.getInt(0) > 0) 1 else 0
                                }
                            }
                        } catch (e: Throwable) {
                        }
                        // the zip is only built when there are receipts
                        val success = if (hasReceipts != 0) saved and Strings.zip(receiptsDir, exportJsonData.zipPath) else saved
                        exportJsonData.email = preferences.getString("KY_EX_T_S_DATA", "")
                        exportJsonData.tripId = tripId
                        exportJsonData.language = preferences.locale.language
                        response!!.data = exportJsonData
                        // 200 means receipts were saved and zipped, 201 means saved with no
                        // receipts, and 401 means the save or the zip failed. onResult branches on
                        // these codes.
                        response!!.status = if (success) (if (hasReceipts != 0) 200 else 201) else 401
                    }
                } else {
                    // A failed fetch also becomes 401, and the fetch timestamp is still recorded.
                    response!!.status = 401
                    Preferences.get(context).put(JsonBuilders.timestamp(), "LAST_EXPENSE_FETCH1")
                }
                return response
            }
        }
    }

    /**
     * Decides whether the background work may start for the tag's form, showing a message for the
     * first problem found.
     */
    override fun validateInputs(): Boolean {
        when (tag) {
            0 -> {
                val sharePictureFragment = target_ as SharePictureFragment
                // A locked share dialog is rejected without checking connectivity.
                return if (sharePictureFragment.isLocked) {
                    false
                } else {
                    Ui.checkConnection(R.string.You_are_not_connected_to_the_Internet, sharePictureFragment)
                }
            }

            6 -> {
                val addTripItemFragment = target_ as AddTripItemFragment
                // A blank title stops validation before any date check.
                if (Strings.isBlank(addTripItemFragment.titleField.text.toString())) {
                    Toasts.snack(addTripItemFragment.feedbackMessageView, R.string.Please_fill_every_fields)
                    return false
                }

                val arrivalDate = addTripItemFragment.dateRange.start
                val departureDate = addTripItemFragment.dateRange.end

                // A form without date controls (dateController null) sends the item without dates.
                if (addTripItemFragment.dateController != null && (arrivalDate == null || departureDate == null)) {
                    Toasts.snack(addTripItemFragment.feedbackMessageView, R.string.Please_select_your_trip_start_date_and_end_date)
                    return false
                }

                // Equal arrival and departure dates pass, and only a departure strictly before
                // arrival is rejected.
                if (arrivalDate != null && departureDate != null && arrivalDate.isAfter(departureDate)) {
                    Toasts.snack(addTripItemFragment.feedbackMessageView, R.string.Your_departure_date_must_be_after_your_arrival_date)
                    return false
                }

                return Ui.checkConnection(R.string.You_are_not_connected_to_the_Internet, addTripItemFragment)
            }

            11 -> return Ui.checkConnection(
                R.string.You_are_not_connected_to_the_Internet,
                target_ as AddTransportFragment
            )

            else -> {
                // When online, this opens an input dialog with request code 32, prefilled with the
                // last saved report address. It returns false in every case, so the dialog is this
                // branch's only outcome.
                val expensesExport = target_ as ExpenseReportFragment
                if (Ui.checkConnection(R.string.You_are_not_connected_to_the_Internet, expensesExport)) {
                    val title = expensesExport.getString(R.string.Send_the_expense_report_to_tow_points_)
                    val reportMailAddress = Preferences.get(expensesExport.context).getString("KY_EX_T_S_DATA", "")

                    InputDialog.show(
                        32,
                        expensesExport.childFragmentManager,
                        title,
                        reportMailAddress,
                        expensesExport.getString(R.string.email_address)
                    )
                }

                return false
            }
        }
    }

    /**
     * onDenied and onAllowed both refresh the switches and post event 901.
     */
    override fun onDenied() {
        val generalSettingsFragment = target_ as GeneralSettingsFragment

        generalSettingsFragment.refreshSwitchStates()
        Events.post(901, generalSettingsFragment.activity)
    }

    override fun onAllowed() {
        val generalSettingsFragment = target_ as GeneralSettingsFragment

        generalSettingsFragment.refreshSwitchStates()

        Events.post(901, generalSettingsFragment.activity)
    }

    /**
     * A retry only refreshes the switches and posts no event.
     */
    override fun onRetry() {
        val generalSettingsFragment = target_ as GeneralSettingsFragment
        generalSettingsFragment.refreshSwitchStates()
    }

    /**
     * Turns the track switch off through PermissionUi before posting event 901.
     */
    override fun onDismissed() {
        val generalSettingsFragment = target_ as GeneralSettingsFragment
        PermissionUi.update(false, generalSettingsFragment.binding.trackSwitchBtn, generalSettingsFragment)
        Events.post(901, generalSettingsFragment.activity)
    }

    override fun onSettingsOpened() {
    }

    /**
     * Disables the inputs while the task runs, and onResult re-enables them. Tags other than 0 and
     * 6 do nothing here.
     */
    override fun onAttachStub() {
        when (tag) {
            0 -> {
                val sharePictureFragment = target_ as SharePictureFragment
                sharePictureFragment.pictureList.setEnabled(false)
            }

            6 -> {
                val addTripItemFragment = target_ as AddTripItemFragment
                addTripItemFragment.dateController?.setControlsEnabled(false)
                addTripItemFragment.titleField.setEnabled(false)
                addTripItemFragment.phoneField.setEnabled(false)
                addTripItemFragment.emailField.setEnabled(false)
                addTripItemFragment.noteField.setEnabled(false)
                addTripItemFragment.websiteField.setEnabled(false)
            }

            else -> {
            }
        }
    }
}
