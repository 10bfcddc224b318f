/*
 * Routes many unrelated UI callbacks through one object: each instance holds a target and an
 * integer kind, and every method casts target to the type that method or kind expects. In the
 * waiting-task flow, validate decides whether a request may start and onLoadingStarted disables
 * the form. execute then does the network or database work, and handle casts execute's result for
 * the same kind, updates the screen and re-enables the inputs. Kind 28 instead holds a
 * MutableStateHolder, whose sync state updateState merges through a compare-and-set loop and
 * currentState reads back. The other methods forward to image views, an extended floating action
 * button, a pager, a toolbar menu, a permission view, window insets or a task continuation, so
 * each caller must supply the target type those methods cast to.
 */
package app.screen

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import app.accommodation.AccommodationHeader
import app.actionbar.ToolbarMenuHost
import app.api.ApiBase
import app.badge.PermissionViewCallback
import app.cards.CardStyler
import app.common.BundleBuilder
import app.common.DateFormatters
import app.common.DeviceInfo
import app.common.ErrorLogger
import app.common.NotificationHelper
import app.common.SessionManager
import app.common.StringUtils
import app.coroutines.TaskContinuation
import app.data.AccommodationQueries
import app.data.AgencyQueries
import app.data.Repository
import app.data.SettingQueries
import app.data.User
import app.dates.DateFormats
import app.destination.DestinationViewHolder
import app.diagnostics.DiagnosticsHelper
import app.download.FileDownloader
import app.download.FormatLocales
import app.download.ServerUrls
import app.fab.FabSize
import app.flightdetail.FlightDetailFragment
import app.flightlist.FlightListDialog
import app.flow.MutableStateHolder
import app.font.FontLoadCallback
import androidx.core.graphics.Insets as InsetValues
import app.helpers2.AppUtils
import app.image.ImageCallback
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper
import app.keyboard.KeyboardHelper
import app.loading.LoadingListener
import app.locale.LocaleUtils
import app.login.EmailFormFragment
import app.guide.task.GuideLoginOktaFragment
import app.guide.task.LuxeLoginFragment
import app.loginflow.LoginFlowHelper
import app.menu.MenuCallback
import app.menu.PanelMenu
import app.message.SnackMessage
import app.model.Agency
import app.model.Trip
import net.ApiResponse
import app.notification.PermissionCallback
import app.observer.LambdaObserver
import app.pager.PageListener
import app.permission.PermissionHelper
import app.refresh.RefreshNotifier
import app.settings.DownloadSettings
import app.snack.SnackbarHelper
import app.state.FinishedSyncState
import app.state.IdleSyncState
import app.state.PendingSyncState
import app.state.RunningSyncState
import app.state.SyncState
import app.storage.AppSettings
import app.symbols.RefreshCallback
import app.tasks.ActionClickListener
import app.tasks.WaitingTaskCallback
import app.text.EntryJoiner
import app.textlayout.CollapsingTextController
import app.travel.support.TravelSupport
import app.trip.TripCreatedCallback
import app.tripdates.DateRange
import app.trips.ImportedTrip
import app.ui.ViewUtils
import app.util.Curve
import app.weather.WeatherParser
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.velbevik.dao.model.container.travel.TravelContainer
import com.velbevik.view.account.login.ImportLoginFragment
import com.velbevik.view.component.EditTextFrameLayout
import com.velbevik.view.component.ImageViewWithCallBack
import com.velbevik.view.component.PositionImageView
import com.velbevik.view.component.police.WaitingButton
import com.velbevik.view.travel.destination.map.TripCruiseExplorerMapActivity
import com.velbevik.view.travel.notification.badge.BadgeNotificationPermissionViewFragment
import com.velbevik.view.travel.segment.TripCreateFragment
import com.velbevik.view.travel.segment.accommodation.AddAccommodationFragment
import com.velbevik.view.travel.segment.flight.SearchFlightFragment
import com.velbevik.view.travel.trip.activity.TripActivity
import com.tripmasters.guides.R
import java.io.IOException
import java.net.URLEncoder
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.maplibre.android.location.LocationFixTarget

/**
 * target is a var so the kind-28 constructor can replace it after delegating. kind picks the
 * branch in execute, handle, validate, onLoadingStarted, onActionClick and onResumed. In the
 * methods that have an else branch, every kind without its own branch falls into that last branch,
 * so an unexpected kind is cast to the else branch's type. A target of the wrong type shows up as
 * a ClassCastException at the first cast.
 */
class ActionHandler(@JvmField var target: Any?, @JvmField val kind: Int) : WaitingTaskCallback,
    MenuCallback, PageListener, PermissionViewCallback, PermissionCallback, FontLoadCallback,
    ImageCallback, OnCompleteListener<Any?>, LoadingListener, InsetsListener, FabSize {

    /**
     * Kind 28 swaps the null target for a holder that starts in the idle state, which updateState
     * and currentState both need. Any other kind passed to this constructor keeps a null target.
     */
    constructor(kind: Int) : this(null, kind) {
        if (kind == 28) {
            target = MutableStateHolder(IdleSyncState.INSTANCE)
        }
    }

    /**
     * Builds kind 10 around a WorkDatabase; none of the kind switches in this class has a branch
     * for 10.
     */
    constructor(target: WorkDatabase) : this(target, 10)
    /**
     * Builds kind 15 around an image view and caps its maximum width and height at once through
     * applyMaxSize.
     */
    constructor(maxImgTextRatio: Float, minImgTextRatio: Float, target: ImageViewWithCallBack) : this(target, 15) {
        applyMaxSize(maxImgTextRatio, minImgTextRatio, target)
    }

    companion object {
        /**
         * Panel feature ids passed to the window callback in onPanelOpened when the menu is
         * reported as opened or closed.
         */
        private const val FEATURE_OPTIONS_PANEL = Window.FEATURE_OPTIONS_PANEL
        private const val FEATURE_SUPPORT_ACTION_BAR = 108

        /** Apply the ratio to the maximum possible size of the image. */
        @JvmStatic
        fun applyMaxSize(maxImgTextRatio: Float, minImgTextRatio: Float, target: ImageView) {
            // Get the maximum possible size of the image (by taking the capacity of the device).
            val deviceInfo = DeviceInfo.get(target.context)
            // A ratio of zero or less leaves the view's current bound untouched. Example: a
            // display 1080 pixels wide with ratio 0.5 gives maxWidth 540; toInt truncates, so
            // ratio 0.33 gives 356 rather than 356.4.
            if (maxImgTextRatio > 0) {
                target.maxWidth = (deviceInfo.widthPixels * maxImgTextRatio).toInt()
            }
            // The second ratio caps the height against the display height, e.g. 2400 pixels × 0.25
            // gives maxHeight 600.
            if (minImgTextRatio > 0) {
                target.maxHeight = (deviceInfo.heightPixels * minImgTextRatio).toInt()
            }
        }
    }

    private fun reset() {
    }

    /** Merges [newState] into the held state, keeping the one that ranks higher. */
    fun updateState(newState: SyncState) {
        // The cast only succeeds when this instance was built by the kind-28 constructor or was
        // otherwise given a MutableStateHolder.
        val holder = target as MutableStateHolder
        // Optimistic loop: each pass re-reads the holder, recomputes the merged state and retries
        // whenever another thread changed the holder between the read and compareAndSet.
        var current: Any?
        var update: Any?
        do {
            // The raw field is read through the atomic updater. RefreshCallback.NULL marks an
            // empty slot and is turned into null for the ranking below.
            current = MutableStateHolder.STATE_UPDATER.get(holder)
            update = RefreshCallback.NULL
            if (current === update) {
                current = null
            }
            // Ranking: an idle or pending state is always replaced by newState. A running state is
            // replaced only by one of strictly higher level, so a tie keeps the current state. A
            // finished state is kept as it is, and any other value raises
            // NoWhenBranchMatchedException. Example: running at level 2 merged with level 3
            // becomes level 3, while merged with level 2 it stays unchanged.
            var state = current as SyncState?
            if (if (state is PendingSyncState) false else state != IdleSyncState.INSTANCE) {
                if (state !is RunningSyncState) {
                    if (state !is FinishedSyncState) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.level > state.level) {
                    state = newState
                }
            } else {
                state = newState
            }
            // compareAndSet compares against the raw stored object, so the sentinel that was
            // turned into null above is put back before the swap.
            if (current == null) {
                current = update
            }
            if (state != null) {
                update = state
            }
        } while (!holder.compareAndSet(current, update))
    }

    /**
     * Maps the empty sentinel to null and otherwise returns the stored sync state, without
     * changing the holder.
     */
    fun currentState(): SyncState? {
        val holder = target as MutableStateHolder
        val value = MutableStateHolder.STATE_UPDATER.get(holder)
        return (if (value === RefreshCallback.NULL) null else value) as SyncState?
    }

    /**
     * Does the blocking work for each kind and returns what handle casts for the same kind. handle
     * expects an Int status for kind 9 and a Boolean for kind 25. It expects an ApiResponse
     * (possibly null) for kinds 16, 21, 22 and 23 and for the flight search in the else branch.
     */
    override fun execute(): Any? {
        return when (kind) {
            9 -> {
                // Kind 9 asks for a password reset for the email in the form. handle reads the
                // returned value as a status code.
                val target = target as ActionClickListener
                val email = target.emailForm.getEmail()
                CardStyler.requestPasswordReset(
                    target.context,
                    email
                )
            }
            16 -> {
                // Kind 16 sends the trip name and dates from the fragment. In creation mode it
                // POSTs a new trip; otherwise it PUTs the same fields to a URL that carries the
                // stored guide id.
                val target = target as TripCreateFragment
                val ctx: Context? = target.context
                val db: AppSettings = AppSettings.get(ctx)
                var any: ApiResponse? = null
                if (target.isCreation) {
                    val name = target.nameField.text.toString()
                    val start: OffsetDateTime? = target.dateRange.start
                    val end: OffsetDateTime? = target.dateRange.end
                    try {
                        // Both dates come from the range that validate filled in. Each is
                        // normalized by DateFormats and formatted with the app's default formatter
                        // before it goes into the JSON body.
                        val formatter: DateTimeFormatter = DateFormatters.defaultFormatter()
                        val data = JSONObject()
                        data.put("name", name)
                        data.put(
                            "start_date", DateFormats.normalize(start).format(formatter)
                        )
                        data.put(
                            "end_date", DateFormats.normalize(end).format(formatter)
                        )
                        // agency_id is sent only when a stored agency is found; trip_type is
                        // always sent on creation.
                        val agency: Agency? =
                            AgencyQueries.findAgency(AppSettings.get(ctx))
                        if (agency != null) {
                            data.put("agency_id", agency.id)
                        }
                        data.put("trip_type", "type_4")
                        val dataTxt = data.toString()
                        val url =
                            "https://" + ServerUrls.host + "/" + "traveler"
                        // Any throwable while building or sending is swallowed and leaves the
                        // response null, which handle then treats like a failed request.
                        any = TravelSupport.sendPostWithExtra(
                            "POST",
                            url,
                            ApiBase.authHeaders(ctx),
                            data,
                            true,
                            ctx
                        )
                    } catch (thr: Throwable) {
                    }
                    // On a created status, the voyage id from the body is stored with the traveler
                    // role. It stays -1 when the body is empty or unparsable, and optInt gives 0
                    // when the key is missing.
                    if (ApiResponse.isCreated(any)) {
                        val r = any!!.data as String?
                        var voyageId: Int = -1
                        if (!StringUtils.isEmpty(r)) {
                            try {
                                voyageId = JSONObject(r).optInt("voyage_id")
                            } catch (e: Exception) {
                            }
                        }
                        DownloadSettings.saveTripRole(
                            voyageId,
                            TravelContainer.ROLE_TRAVELER,
                            db
                        )
                    }
                } else {
                    // The guide id is written into the path with FormatLocales.LOCALE, so the
                    // number is formatted under that locale; update mode saves no role locally.
                    val guideId: Int = DownloadSettings.getGuideId(db)
                    val name = target.nameField.text.toString()
                    val start: OffsetDateTime? = target.dateRange.start
                    val end: OffsetDateTime? = target.dateRange.end
                    try {
                        val formatter: DateTimeFormatter = DateFormatters.defaultFormatter()
                        val data = JSONObject()
                        data.put("name", name)
                        data.put(
                            "start_date", DateFormats.normalize(start).format(formatter)
                        )
                        data.put(
                            "end_date", DateFormats.normalize(end).format(formatter)
                        )
                        val url =
                            String.format(
                                FormatLocales.LOCALE,
                                "%s://%s/%d/%s",
                                "https",
                                ServerUrls.host,
                                guideId,
                                "traveler"
                            )
                        any = TravelSupport.sendPostWithExtra(
                            "PUT",
                            url,
                            ApiBase.authHeaders(ctx),
                            data,
                            true,
                            ctx
                        )
                    } catch (thr: Throwable) {
                    }
                }
                // Both modes return the raw response, or null after an exception, for handle to
                // judge.
                any
            }
            21 -> {
                // Kind 21 imports a booking by traveler name and booking id. A direct import is
                // tried first when the merge_user setting exists, and the generic CardStyler
                // import serves as the fallback.
                val target = target as ImportLoginFragment
                val binding = target.binding
                val ctx = target.context
                val any = ApiResponse()
                if (SettingQueries.find("merge_user", AppSettings.get(ctx)) != null) {
                    val user: User = SessionManager.getInstance(ctx).getCurrentUser(ctx)
                    var importResult: ApiResponse? = null
                    val firstName = StringUtils.orDefault(user.firstName, "")
                    val lastName = StringUtils.orDefault(user.lastName, "")
                    // The direct import runs only when the signed-in user has at least one
                    // non-empty name, all three fields are filled, and both typed names match the
                    // user's names ignoring case. For example, a user stored as Ann and Lee
                    // matches fields typed ann and LEE. When both stored names are empty, this
                    // step is skipped.
                    if ((!StringUtils.isEmpty(firstName) || !StringUtils.isEmpty(lastName))
                        && !(binding.firstNameField as EditTextFrameLayout).isEmpty()
                        && !(binding.lastNameField as EditTextFrameLayout).isEmpty()
                        && !(binding.bookingIdField as EditTextFrameLayout).isEmpty()
                        && firstName.equals((binding.firstNameField as EditTextFrameLayout).text.toString(), ignoreCase = true)
                        && lastName.equals((binding.lastNameField as EditTextFrameLayout).text.toString(), ignoreCase = true)
                    ) {
                        val bookingId = (binding.bookingIdField as EditTextFrameLayout).text.toString()
                        // The POST carries an empty body; the traveler id and the booking id typed
                        // by the user both go into the path.
                        importResult = TravelSupport.sendPost(
                            "POST",
                            String.format(
                                FormatLocales.LOCALE,
                                "%s://%s/v1/travelers/%d/guides/import/%s",
                                "https",
                                "api.tripservice.example",
                                SessionManager.getTravelerId(ctx),
                                bookingId
                            ),
                            ApiBase.authHeaders(ctx),
                            "",
                            true,
                            ctx
                        )
                    }
                    // The direct import's status is copied even on failure; the fallback below
                    // then overwrites it.
                    if (importResult != null) {
                        any.code = importResult.code
                    }
                    // On an OK status the branch returns right here. A positive voyage_id turns
                    // the result into a Trip with code 220, which handle accepts like an OK
                    // status. A missing id, or a body that fails to parse, returns the copied
                    // status with no data.
                    if (importResult != null && importResult.isOk()) {
                        try {
                            val voyageId = JSONObject(importResult.data as String?).optInt("voyage_id")
                            if (voyageId > 0 && importResult.isOk()) {
                                val trip: Trip = ImportedTrip()
                                trip.id = voyageId
                                any.data = trip
                                any.code = 220
                            }
                            return any
                        } catch (e: JSONException) {
                            return any
                        }
                    }
                }
                // Reached when the merge setting is absent, the names do not match, or the direct
                // import did not succeed. The generic import is keyed on the booking id, and its
                // result becomes the response code while data stays unset.
                any.code = CardStyler.importBooking(
                    "",
                    "",
                    (binding.firstNameField as EditTextFrameLayout).text.toString(),
                    (binding.lastNameField as EditTextFrameLayout).text.toString(),
                    (binding.bookingIdField as EditTextFrameLayout).text.toString(),
                    "",
                    "",
                    "booking_id",
                    null,
                    null,
                    "",
                    AppSettings.get(ctx),
                    ctx
                )
                any
            }
            22 -> {
                // Kind 22 sends a password-reset request for the typed email.
                val target = target as LuxeLoginFragment
                val email = target.emailField.text.toString()
                val ctx = target.context
                try {
                    WeatherParser.prepare()
                    val data = JSONObject()
                    data.put("email", email)
                    val h = JSONObject()
                    h.put("X-API-KEY", "")
                    // The value of the try expression, the reset request's response, is the
                    // branch's result. A throwable is logged by StringUtils and turned into null
                    // instead.
                    TravelSupport.sendPostWithExtra(
                        "POST",
                        ServerUrls.baseUrl + "/user/request_user_password_reset",
                        h.optString("X-API-KEY"),
                        data,
                        true,
                        ctx
                    )
                } catch (thr: Throwable) {
                    StringUtils.logError(thr, true)
                    null
                }
            }
            23 -> {
                // Kind 23 takes one of three paths. A token stored as a tag on the login button
                // logs in with that token. A filled email and password run the normal login.
                // Otherwise the server is asked which login mode the email uses, and the answer is
                // reduced to the internal codes 30550 or 30552.
                val target: GuideLoginOktaFragment = this.target as GuideLoginOktaFragment
                val any: ApiResponse?
                if (GuideLoginOktaFragment.hasToken(target.loginButton)) {
                    any = ApiResponse()
                    any.code = CardStyler.loginWithOktaToken(StringUtils.asString(target.loginButton.getTag(R.string.com_okta_key_token)), target.getLoginSource(), target.activity)
                } else {
                    // Both the email and the secondary field must be non-empty for the normal
                    // login; a missing secondary view counts as empty.
                    val loadInfo: Boolean = !StringUtils.isEmpty(target.loginViews.getEmail()) && !StringUtils.isEmpty(
                        (target.loginViews.secondaryView as EditTextFrameLayout?)?.text?.toString() ?: ""
                    )
                    if (loadInfo) {
                        any = target.loginViews.performLogin(target.context)
                    } else {
                        val login: String? = target.loginViews.getEmail()
                        val ctx = target.context
                        var response: ApiResponse?
                        try {
                            // The email is URL-encoded before it goes into the query string. A
                            // null email reaches String.format as null and is written as the text
                            // null.
                            val url = String.format(
                                FormatLocales.LOCALE,
                                "%s://%s/v1/travelers/get_user_login_mode?email=%s&client_id=%d",
                                "https",
                                "api.tripservice.example",
                                login?.let { URLEncoder.encode(it, "UTF-8") },
                                95
                            )
                            val h = JSONObject()
                            h.put("Content-Type", "application/json")
                            // A GET with no headers and an empty body; the h object built just
                            // above is not passed to the call.
                            response = TravelSupport.sendPost("GET", url, null, "", true, ctx)
                        } catch (e: Exception) {
                            // A failure is logged with this context's diagnostics helper and
                            // treated as no response, which leads to code 30552 below.
                            StringUtils.logException(
                                e,
                                DiagnosticsHelper.forContext(ctx),
                                "getConfiguration list "
                            )
                            response = null
                        }
                        // Code 30550 is chosen only when the request succeeded and its login_mode
                        // field equals the mode named here, ignoring case. Any other outcome gives
                        // 30552, and handle then asks for a password.
                        any = if (ApiResponse.isOk(response) && "okta".equals(
                                StringUtils.parseJson(response!!.data as String?).optString("login_mode"),
                                ignoreCase = true
                            )
                        ) {
                            ApiResponse().also { it.code = 30550 }
                        } else {
                            ApiResponse().also { it.code = 30552 }
                        }
                    }
                }
                any
            }
            25 -> {
                // Kind 25 deletes an accommodation on the server, and then locally once the server
                // call succeeds.
                val target: AddAccommodationFragment = target as AddAccommodationFragment
                if (target.arguments == null) {
                    false
                } else {
                    val accommodationId: Int = ViewUtils.getInt(target.arguments, "ID_POI_KEY")
                    val activity = target.activity
                    // Returns false without any request when the fragment has no arguments, when
                    // the activity is finishing, or when the local id from ID_POI_KEY is zero or
                    // less.
                    if (ViewUtils.isFinishing(activity) || accommodationId <= 0) {
                        false
                    } else {
                        val ctx = activity!!.applicationContext
                        val db: AppSettings = AppSettings.get(ctx)
                        // The local id is mapped to a server id. A server id of zero or less skips
                        // the request and yields false, which handle reports as a connection
                        // error.
                        val serverId: Int = AccommodationQueries.getServerId(accommodationId, db)
                        val isDeleted: Boolean
                        if (serverId > 0) {
                            // The DELETE path holds the stored guide id, the accommodations
                            // segment and the server id, and the request is sent with the guide
                            // headers.
                            val url = String.format(
                                FormatLocales.LOCALE,
                                "%s://%s/%d/%s/%d",
                                "https",
                                ServerUrls.host,
                                DownloadSettings.getGuideId(db),
                                "accommodations",
                                serverId
                            )
                            val response = TravelSupport.sendPost(
                                "DELETE",
                                url,
                                ApiBase.guideHeaders(ctx),
                                "",
                                true,
                                ctx
                            )
                            // The local row is removed only after the DELETE call succeeds.
                            if (ApiResponse.isOk(response)) {
                                val repository = Repository(accommodationId)
                                AppSettings.execute(repository, db)
                                isDeleted = true
                            } else {
                                isDeleted = false
                            }
                        } else {
                            isDeleted = false
                        }
                        isDeleted
                    }
                }
            }
            else -> {
                val any = ApiResponse()
                // The flight search branch serves every kind without its own branch. It queries
                // the flight schedules service for one flight on the selected departure day.
                val target = target as SearchFlightFragment
                val airlineCode: String? = target.getAirlineCode()
                val host: Context? = target.context
                // The application id and key are each put together from three string resources by
                // StringUtils.assembleKey and sent as query parameters.
                val appId = StringUtils.assembleKey(
                    R.string.FDSKJFDS_sk,
                    R.string.FDSKJFDS_em,
                    R.string.FDSKJFDS_ss,
                    host
                )
                val appKey = StringUtils.assembleKey(
                    R.string.TEGGG_sk,
                    R.string.TEGGG_em,
                    R.string.TEGGG_ss,
                    host
                )
                // The path holds the airline code, the typed flight number, and the departure
                // year, month and day as plain integers without zero padding. The language option
                // follows the locale from LocaleUtils.
                val url = (("https://api.flightstats.com/flex/schedules/rest/v1/json/flight/" +
                        airlineCode) + "/" + (target.binding.flightNumberField as EditTextFrameLayout)
                    .text
                    .toString()) + "/departing/" + target.departureDate.year + "/" + target.departureDate.monthValue + "/" + target.departureDate.dayOfMonth +
                        "?appId=" + appId + "&appKey=" + appKey + "&utc=false&codeType=iata&extendedOptions=languageCode:" + LocaleUtils.getInstance(
                    host
                ).locale.language + ",useInlinedReferences"
                val flightInfo: JSONObject?
                val flightContent = FileDownloader.fetchUrl(
                    url,
                    60000,
                    null,
                    false,
                    60000
                ).data as String?
                flightInfo = if (StringUtils.isEmpty(flightContent)) {
                    null
                } else {
                    JSONObject(flightContent)
                }
                // An empty body is reported as 404. A body with an error object reports that
                // object's httpStatusCode and keeps the object as data, which is what handle reads
                // for a 400 message. Anything else gets code 200 with the whole JSON as data.
                if (flightInfo == null) {
                    any.code = 404
                } else if (flightInfo.has("error")) {
                    val jObj: JSONObject? = flightInfo.optJSONObject("error")
                    any.data = jObj
                    any.code = jObj!!.optInt("httpStatusCode")
                } else {
                    any.data = flightInfo
                    any.code = 200
                }
                any
            }
        }
    }

    /**
     * Reacts to execute's result for the same kind. Kinds 9, 16, 23, 25 and the flight search do
     * nothing when their fragment is detached, while kinds 21 and 22 skip that check. Every kind
     * returns false except 25, which returns whether the delete was handled.
     */
    override fun handle(any: Any?): Boolean {
        return when (kind) {
            9 -> {
                // Kind 9 status codes: 200 means the email was sent and 201 means an account
                // problem. -1 means a connection error, and any other value is shown as an unknown
                // address, with the typed email in the message.
                val `object` = any as Int
                val target = target as ActionClickListener
                if (!ViewUtils.isDetached(target)) {
                    val loggedUser: EmailFormFragment? = target.emailForm
                    if (loggedUser != null) {
                        // Re-enables the email input that onLoadingStarted disabled, before any
                        // dialog is shown.
                        loggedUser.setInputEnabled(true)
                        val email: String? = target.emailForm.getEmail()
                        when (`object`) {
                            200 -> {
                                AppUtils.showOkDialog(
                                    target.getString(R.string.An_email_with_your_authentication_information_has_been_sent_to_STRING, email),
                                    target)
                            }
                            201 -> {
                                AppUtils.showOkDialog(
                                    target.getString(R.string.There_s_an_error_with_your_account__We_can_t_send_the_e_mail__),
                                    target)
                            }
                            -1 -> {
                                AppUtils.showOkDialog(Curve.getConnectionErrorMessage(target.context), target)
                            }
                            else -> {
                                AppUtils.showOkDialog(
                                    target.getString(R.string.The_email_address_STRING_does_not_match_any_account___Please_enter_the_email_associated_to_your_account, email),
                                    target)
                            }
                        }
                    }
                }
                false
            }
            16 -> {
                val result = any as ApiResponse?
                val target = target as TripCreateFragment
                if (!ViewUtils.isDetached(target)) {
                    try {
                        // When a trip is created, the submit button's auto-end is turned off and
                        // it starts loading, so it keeps spinning while the travel worker syncs.
                        // The name and date inputs stay disabled on this path.
                        if (ApiResponse.isCreated(result)) {
                            var voyageId: Int = -1
                            val r = result!!.data as String?
                            if (!StringUtils.isEmpty(r)) {
                                voyageId = try {
                                    JSONObject(r).optInt("voyage_id")
                                } catch (ignored: Exception) {
                                    -1
                                }
                            }
                            target.submitButton.setAutoEndLoading(false)
                            target.submitButton.startLoading()
                            // The work-info LiveData is observed with the view lifecycle owner, so
                            // the observer stops when the fragment's view is destroyed. The
                            // callback fires only once every work item reports a finished state.
                            AppUtils.enqueueTravelWorker(
                                false, false, true, false, false, true,
                                target.isCreation, target.requireContext()
                            ).workInfosLiveData.observe(target.viewLifecycleOwner, LambdaObserver<List<androidx.work.WorkInfo>> { infos ->
                                // The trips are reloaded once the sync's work has finished.
                                if (infos.all { it.state.isFinished }) TripCreatedCallback(this, voyageId).onValue(infos)
                            })

                        } else if (ApiResponse.hasCode(505, result)) {
                            // Code 505 counts as offline: the inputs are re-enabled and a snackbar
                            // is shown instead of a dialog.
                            target.dateSelector?.setEditable(true)
                            target.nameField?.setEnabled(true)
                            SnackbarHelper.show(
                                target.contentView,
                                R.string.You_are_not_connected_to_the_Internet
                            )
                        } else {
                            // Any other failure re-enables the inputs, logs a server error message
                            // when the result has one, and shows the connection error dialog.
                            target.dateSelector?.setEditable(true)
                            target.nameField?.setEnabled(true)
                            if (ApiResponse.hasErrorMessage(result)) {
                                ErrorLogger.log(result!!.data as String?)
                            }
                            AppUtils.showOkDialog(Curve.getConnectionErrorMessage(target.context), target)
                        }
                    } catch (e: Exception) {
                        // Any exception while handling falls back to a generic application error
                        // snackbar. If even that cannot be shown, the failure is ignored.
                        val fmt: String = Curve.getApplicationErrorMessage(target.context)
                        try {
                            SnackMessage.make(target.contentView, fmt).show()
                        } catch (ignored: Exception) {
                        }
                    }
                }
                false
            }
            21 -> {
                val result = any as ApiResponse?
                val target = target as ImportLoginFragment
                // Kind 21 re-enables all three fields whatever the outcome, undoing
                // onLoadingStarted.
                val binding = target.binding
                (binding.firstNameField as EditTextFrameLayout).isEnabled = true
                (binding.lastNameField as EditTextFrameLayout).isEnabled = true
                (binding.bookingIdField as EditTextFrameLayout).isEnabled = true
                // Code 220 from the direct import counts as success, just like an OK status.
                // Anything else shows the result's message through
                // ActionClickListener.showMessage.
                if (!ApiResponse.isOk(result) && !ApiResponse.hasCode(220, result)) {
                    ActionClickListener.showMessage(target, result!!.getMessage(), "")
                } else {
                    // Inside a TripActivity, refresh code 902 is sent; in any other activity, 855
                    // is sent. The screen closes either way.
                    if (target.activity is TripActivity) {
                        RefreshNotifier.send(902, target.activity)
                    } else {
                        RefreshNotifier.send(855, target.activity)
                    }
                    target.closeScreen()
                }
                false
            }
            22 -> {
                val result = any as ApiResponse?
                val target = target as LuxeLoginFragment
                (target.views.e as WaitingButton).setEnabled(true)
                // Code -1000 shows the response body as an alert, but only when the body is
                // non-empty. No analytics event is logged on this path.
                if (ApiResponse.hasCode(-1000, result)) {
                    val msgTxt = result!!.data as String?
                    if (!StringUtils.isEmpty(msgTxt)) {
                        AppUtils.showAlertDialog(
                            target.activity!!.getString(R.string.An_error_has_occurred),
                            result.data as String?, target)
                    }
                } else {
                    val email = target.emailField.text.toString()
                    when {
                        ApiResponse.isOk(result) -> {
                            AppUtils.showOkDialog(target.getString(R.string.An_email_with_your_authentication_information_has_been_sent_to_STRING, email), target)
                        }
                        ApiResponse.hasErrorMessage(result) -> {
                            AppUtils.showAlertDialog(
                                target.activity!!.getString(R.string.An_error_has_occurred),
                                result!!.data as String?, target)
                        }
                        else -> {
                            AppUtils.showOkDialog(Curve.getConnectionErrorMessage(target.context), target)
                        }
                    }
                    // For every other result, a login event records the forgot-password action as
                    // success for an OK status and failed otherwise.
                    val params = BundleBuilder(0)
                    params.put("action", "forgot_password")
                    params.put("result", if (ApiResponse.isOk(result)) "success" else "failed")
                    NotificationHelper.logEvent(target.context, "login", params.bundle)
                }
                false
            }
            23 -> {
                val result = any as ApiResponse?
                val target: GuideLoginOktaFragment = target as GuideLoginOktaFragment
                // A null result is ignored, just like a detached fragment.
                if (!ViewUtils.isDetached(target) && result != null) {
                    // Code 30550 keeps the login button spinning with auto-end off, so the loading
                    // state persists after this call.
                    if (ApiResponse.hasCode(30550, result)) {
                        target.loginButton.setAutoEndLoading(false)
                        target.loginButton.startLoading()
                        target.activity
                    } else if (ApiResponse.hasCode(30552, result)) {
                        // Code 30552 reveals the password and forgot-password views. The password
                        // field gets focus and the keyboard only when an email is already filled
                        // in. LoginFlowHelper is then told a password is needed, and the button
                        // stops loading and shows the log-in label again.
                        val loginForm = target.loginViews
                        loginForm.showPassword = true
                        (loginForm.secondaryView as View).visibility = View.VISIBLE
                        (loginForm.forgotPasswordView as View).visibility = View.VISIBLE
                        if (!StringUtils.isEmpty(loginForm.getEmail())) {
                            (loginForm.secondaryView as EditTextFrameLayout).requestFocus()
                            (loginForm.secondaryView as EditTextFrameLayout).requestFocusFromTouch()
                            StringUtils.showKeyboard((loginForm.secondaryView as EditTextFrameLayout).editText)
                        }
                        LoginFlowHelper.onPasswordRequired(target.activity)
                        target.loginButton.stopLoading()
                        target.loginButton.setText(R.string.Log_in)
                    } else {
                        val httpStatusCode = result.code
                        // Server statuses 202 and 203 continue the login. Any other code goes to
                        // LoginFlowHelper.handleError along with the typed email.
                        if (httpStatusCode == 202 || httpStatusCode == 203) {
                            target.continueLogin()
                        } else {
                            LoginFlowHelper.handleError(
                                result,
                                target.loginViews.getEmail(),
                                target.activity
                            )
                        }
                    }
                }
                false
            }
            25 -> {
                // execute returns a Boolean for this kind. handled stays false when the fragment
                // is detached or the delete failed.
                val deleted: Boolean = any as Boolean
                val target: AddAccommodationFragment = target as AddAccommodationFragment
                var handled = false
                if (!ViewUtils.isDetached(target)) {
                    if (deleted) {
                        // After a successful delete, a travel worker is enqueued and a toast
                        // shown. Refresh code 84 is sent before the screen closes.
                        AppUtils.enqueueTravelWorker(false, false, true, false, false, true, false, target.requireContext())
                        SnackbarHelper.showToast(
                            R.string.The_accommodation_has_been_deleted,
                            target.activity,
                            0
                        )
                        RefreshNotifier.send(84, target.activity)
                        target.closeScreen()
                    } else {
                        AppUtils.showOkDialog(Curve.getConnectionErrorMessage(target.context), target)
                    }
                    handled = deleted
                }
                handled
            }
            else -> {
                val result = any as ApiResponse?
                val target = target as SearchFlightFragment
                // Both search fields are re-enabled before the result is inspected.
                if (!ViewUtils.isDetached(target)) {
                    (target.binding.airlineField as EditTextFrameLayout).isEnabled = true
                    (target.binding.flightNumberField as EditTextFrameLayout).isEnabled = true
                    // Only an OK result whose data is a non-empty JSON object is searched for
                    // scheduledFlights. A missing array counts as zero flights.
                    if (ApiResponse.isOk(result) && result!!.isJsonObject() && !StringUtils.isEmptyValue(result.data)) {
                        val scheduledFlights: JSONArray? = (result.data as JSONObject).optJSONArray("scheduledFlights")
                        val flightNb: Int
                        flightNb = if (scheduledFlights != null) {
                            scheduledFlights.length()
                        } else {
                            0
                        }
                        // With more than one flight, the whole response JSON goes to a list dialog
                        // under KY_DATA. With exactly one, that flight's object opens the detail
                        // view, and with none a not-found dialog appears. Example: three scheduled
                        // entries open the list dialog.
                        if (flightNb > 1) {
                            val data = (result.data as JSONObject).toString()
                            val frag = FlightListDialog()
                            frag.setStyle(0, R.style.MtripAlertDialogStyle_translucent)
                            val b = Bundle()
                            b.putString("KY_DATA", data)
                            frag.arguments = b
                            frag.show(target.childFragmentManager, FlightListDialog::class.java.toString())
                        } else if (flightNb == 1) {
                            FlightDetailFragment.show(scheduledFlights!!.getJSONObject(0).toString(), false, target.childFragmentManager)
                        } else {
                            AppUtils.showTitledDialog(R.string.Cannot_find_flight, R.string.Please_verify_your_flight_number_and_airline_information, target)
                        }
                    } else if (ApiResponse.hasCode(400, result) && !StringUtils.isEmptyValue(result!!.data)) {
                        // A 400 result carries the error object kept by execute, and its
                        // errorMessage is shown as given.
                        val errMsg: String = (result.data as JSONObject).optString("errorMessage")
                        AppUtils.showOkDialog(errMsg, target)
                    } else {
                        AppUtils.showOkDialog(Curve.getConnectionErrorMessage(target.context), target)
                    }
                }
                false
            }
        }
    }

    /**
     * Appends the entries as key=value pairs joined by the joiner's separator, with no separator
     * before the first or after the last pair. For example, entries a→1 and b→2 with separator &
     * give a=1&b=2. An empty iterator appends nothing, and each element must be a Map.Entry or the
     * cast throws.
     */
    @Throws(IOException::class)
    fun appendEntries(sb: StringBuilder, it: Iterator<*>) {
        val request = target as EntryJoiner
        if (it.hasNext()) {
            val entry = it.next() as Map.Entry<*, *>
            sb.append(EntryJoiner.toText(entry.key))
                .append("=")
                .append(EntryJoiner.toText(entry.value))
            while (it.hasNext()) {
                sb.append(request.separator)
                val e = it.next() as Map.Entry<*, *>
                sb.append(EntryJoiner.toText(e.key))
                    .append("=")
                    .append(EntryJoiner.toText(e.value))
            }
        }
    }

    /**
     * Collapsed metrics of the extended button: both start and end padding equal collapsedPadding.
     */
    override fun getPaddingEnd(): Int {
        val target = target as ExtendedFloatingActionButton
        return target.collapsedPadding
    }

    override fun getPaddingStart(): Int {
        val target = target as ExtendedFloatingActionButton
        return target.collapsedPadding
    }

    /**
     * Width and height both use collapsedSize, so the collapsed button is square, e.g. a
     * collapsedSize of 56 gives 56 × 56 layout params.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        val target = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(target.collapsedSize, target.collapsedSize)
    }

    override fun getWidth(): Int {
        val target = target as ExtendedFloatingActionButton
        return target.collapsedSize
    }

    override fun getHeight(): Int {
        val target = target as ExtendedFloatingActionButton
        return target.collapsedSize
    }

    /**
     * Both loading hooks do nothing for a detached fragment; otherwise they drive the submit
     * button's spinner.
     */
    override fun showLoading() {
        val target = target as FormFragment
        if (ViewUtils.isDetached(target)) {
            return
        }
        (target.binding.submitButton as WaitingButton).startLoading()
    }

    /**
     * Besides stopping the spinner, this hides the soft keyboard for the fragment's activity.
     */
    override fun hideLoading() {
        val target = target as FormFragment
        if (ViewUtils.isDetached(target)) {
            return
        }
        (target.binding.submitButton as WaitingButton).stopLoading()
        target.context
        KeyboardHelper.hide(target.activity)
    }

    /**
     * Disables each kind's inputs while the work runs. handle re-enables them: kind 16 only on
     * failure, and kind 22 re-enables its button. Kind 25 hands this step to the fragment's
     * onDeleteStarted.
     */
    override fun onLoadingStarted() {
        when (kind) {
            9 -> {
                val target = target as ActionClickListener
                target.emailForm?.setInputEnabled(false)
            }
            16 -> {
                val target = target as TripCreateFragment
                target.dateSelector.setEditable(false)
                target.nameField.isEnabled = false
            }
            21 -> {
                val target = target as ImportLoginFragment
                val binding = target.binding
                (binding.firstNameField as EditTextFrameLayout).isEnabled = false
                (binding.lastNameField as EditTextFrameLayout).isEnabled = false
                (binding.bookingIdField as EditTextFrameLayout).isEnabled = false
            }
            22 -> {
                val target = target as LuxeLoginFragment
                (target.views.e as WaitingButton).setEnabled(false)
            }
            23 -> {
                val target: GuideLoginOktaFragment = target as GuideLoginOktaFragment
                target.loginViews.disableViews()
            }
            25 -> {
                val target: AddAccommodationFragment = target as AddAccommodationFragment
                target.onDeleteStarted()
            }
            else -> {
                val target = target as SearchFlightFragment
                (target.binding.airlineField as EditTextFrameLayout).isEnabled = false
                (target.binding.flightNumberField as EditTextFrameLayout).isEnabled = false
            }
        }
    }

    /**
     * Validates the user's entries before the time consuming request starts.
     * If this returns false, we stop there: the user must correct something.
     *
     * @return true if the request may start.
     */
    override fun validate(): Boolean {
        // Where the inputs pass, kinds 9, 16, 23, 25 and the flight search end with a network
        // check whose result decides whether to proceed. Kinds 21 and 22 check only the inputs.
        return when (kind) {
            9 -> {
                val target = target as ActionClickListener
                val res: Boolean
                // Kind 9 needs an email form holding a non-empty email; otherwise an error message
                // is shown and false is returned.
                res = if (target.emailForm != null && !StringUtils.isEmpty(target.emailForm.getEmail())) {
                    AppUtils.checkNetworkLater(
                        R.string.You_are_not_connected_to_the_Internet,
                        target
                    )
                } else {
                    AppUtils.showErrorMessage(
                        R.string.Please_enter_a_valid_email_address_associated_with_your_account_so_that_we_can_send_you_your_account_information,
                        target)
                    false
                }
                res
            }
            16 -> {
                val target = target as TripCreateFragment
                // We check if the edittext's are empty
                if (StringUtils.isEmpty(target.nameField.text.toString())) {
                    SnackbarHelper.show(
                        target.contentView,
                        R.string.Please_fill_every_fields
                    )
                    return false
                } else {
                    // A missing range gets a default that starts one day from now and ends seven
                    // days after the start. Example: validating on day D gives D+1 to D+8. The
                    // checks below then run on this default.
                    if (target.dateRange == null) {
                        target.dateRange = DateRange(-1).apply {
                            val first: OffsetDateTime = OffsetDateTime.now().plusDays(1)
                            start = first
                            end = first.plusDays(7L)
                        }
                    }
                    val datePicker: DateRange = target.dateRange
                    val start: OffsetDateTime? = datePicker.start
                    val end: OffsetDateTime? = datePicker.end
                    // A null start fails and a null end passes. A start after the end fails, while
                    // equal start and end pass.
                    if (start == null) {
                        SnackbarHelper.show(
                            target.contentView,
                            R.string.Please_select_your_trip_start_date_and_end_date
                        )
                    } else if (end != null && start.isAfter(end)) {
                        SnackbarHelper.show(
                            target.contentView,
                            R.string.Your_departure_date_must_be_after_your_arrival_date
                        )
                    } else {
                        return AppUtils.checkNetworkLater(
                            R.string.You_are_not_connected_to_the_Internet,
                            target
                        )
                    }
                }
                false
            }
            21 -> {
                val target = target as ImportLoginFragment
                val binding = target.binding
                val activity: FragmentActivity? = target.activity
                val firstNameField = binding.firstNameField as EditTextFrameLayout?
                val lastNameField = binding.lastNameField as EditTextFrameLayout?
                val bookingIdField = binding.bookingIdField as EditTextFrameLayout?
                val emptyError: Boolean
                // All three fields must be present and non-empty. The same fill-every-field
                // message is shown whichever one is missing.
                if (firstNameField != null && !firstNameField.isEmpty() && lastNameField != null && !lastNameField.isEmpty()) {
                    if (bookingIdField != null && !bookingIdField.isEmpty()) {
                        emptyError = false
                    } else {
                        AppUtils.showErrorMessage(R.string.Please_fill_every_fields, target)
                        emptyError = true
                    }
                } else {
                    AppUtils.showErrorMessage(R.string.Please_fill_every_fields, target)
                    emptyError = true
                }
                !emptyError
            }
            22 -> {
                val target = target as LuxeLoginFragment
                // The forgot-password event is logged on every validation attempt, before the
                // email is checked.
                val params = Bundle()
                params.putString("action", "forgot_password")
                NotificationHelper.logEvent(target.context, "login", params)
                val result: Boolean
                // Both the field's own check and StringUtils.isValidEmail must pass. Either
                // failure sets the same error on the field.
                if (!target.emailField.isValid()) {
                    target.emailField.setError(
                        target.getString(R.string.Please_enter_a_valid_email))
                    result = false
                } else {
                    if (!StringUtils.isValidEmail(target.emailField.text.toString())) {
                        target.emailField.setError(
                            target.getString(R.string.Please_enter_a_valid_email))
                        result = false
                    } else {
                        result = true
                    }
                }
                result
            }
            23 -> {
                val target: GuideLoginOktaFragment = target as GuideLoginOktaFragment
                // With a token on the login button, only connectivity is checked, and the field
                // checks are skipped.
                if (GuideLoginOktaFragment.hasToken(target.loginButton)) {
                    // We check the connectivity
                    return AppUtils.checkNetworkDialog(
                        R.string.You_are_not_connected_to_the_Internet___Please_connect_to_the_Internet_before_signing_in,
                        target
                    )
                }
                // We check the input fields
                if (target.loginViews.checkFields(target.activity)) {
                    // After checkFields passes, the email input must still be valid before
                    // connectivity is checked. When checkFields fails, this branch returns false
                    // without showing a message of its own.
                    return if ((target.loginViews.emailInput as EditTextFrameLayout).isValid()) {
                        AppUtils.checkNetworkDialog(
                            R.string.You_are_not_connected_to_the_Internet___Please_connect_to_the_Internet_before_signing_in,
                            target
                        )
                    } else {
                        AppUtils.showErrorMessage(
                            R.string.You_must_provide_a_valid_email_address_or_username, target)
                        false
                    }
                }
                false
            }
            25 -> {
                val target: AddAccommodationFragment = target as AddAccommodationFragment
                // Deleting needs no input checks, only connectivity.
                return AppUtils.checkNetworkLater(
                    R.string.You_are_not_connected_to_the_Internet,
                    target
                )
            }
            else -> {
                val target = target as SearchFlightFragment
                val res: Boolean
                // An empty airline code sets an error on the airline field and stops; otherwise
                // connectivity decides.
                if (StringUtils.isEmpty(target.getAirlineCode())) {
                    res = false
                    (target.binding.airlineField as EditTextFrameLayout).setError(target.getString(
                        R.string.Please_fill_every_fields
                    ))
                } else {
                    res = AppUtils.checkNetworkLater(
                        R.string.You_are_not_connected_to_the_Internet,
                        target
                    )
                }
                res
            }
        }
    }

    /**
     * Moves the activity's pager to the chosen page; nothing happens when the pager is null.
     */
    override fun onPageSelected(position: Int) {
        val target = target as TripCruiseExplorerMapActivity
        val pager: ViewPager2 = target.viewPager ?: return
        // The page listener is detached while the page is set, so this change does not fire it
        // again, and reattached afterwards. Negative positions are clamped to 0.
        pager.unregisterOnPageChangeCallback(target.listener)
        target.viewPager.currentItem = Math.max(position, 0)
        target.viewPager.registerOnPageChangeCallback(target.listener)
    }

    override fun onTypefaceLoaded(typeface: Typeface) {
        val target = target as CollapsingTextController
        // The layout is recalculated only when applyTypeface reports that the new typeface was
        // applied.
        if (target.applyTypeface(typeface)) {
            target.recalculate(false)
        }
    }

    fun setImageCallBack2(g: ImageCallback?) {
        val target = target as ImageViewWithCallBack
        target.setImageCallBack(g)
    }

    /**
     * Forwards the mode unchanged as the camera mode of the target's component.
     */
    fun onPositionChanged(mode: Int) {
        val target = target as LocationFixTarget
        target.component.setCameraMode(mode)
    }

    fun setVisibility2(vis: Int) {
        val target = target as ImageViewWithCallBack
        target.setVisibility(vis)
    }

    /**
     * Bridges a Play services Task to the continuation. The exception is checked first and
     * cancellation second, because reading result on a failed or cancelled task throws. Only a
     * successful task resumes with its result.
     */
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val target = target as TaskContinuation<Any?>
        val exception: Exception? = task.exception
        if (exception != null) {
            target.resumeWith(Result.failure(exception))
        } else if (task.isCanceled) {
            target.cancel(null)
        } else {
            target.resumeWith(Result.success(task.result))
        }
    }

    /**
     * Detaches any bitmap from the image view; resetImage relies on this before it sets the
     * default image.
     */
    fun clearBitmap() {
        val target = target as ImageViewWithCallBack
        target.setImageBitmap(null)
    }

    fun setBackgroundRes(res: Int) {
        val target = target as ImageViewWithCallBack
        target.setBackgroundResource(res)
    }

    /**
     * A PositionImageView gets the default accommodation image as its image, with the back-image
     * flag cleared. Any other view gets it as the background. The view is made visible in both
     * cases.
     */
    fun resetImage() {
        clearBitmap()
        val target = target as ImageViewWithCallBack
        if (target is PositionImageView) {
            target.setHasBackImage(false)
            target.setImageResource(R.drawable.default_accommodation_bkg)
        } else {
            target.setBackgroundResource(R.drawable.default_accommodation_bkg)
        }
        setVisibility2(View.VISIBLE)
    }

    /**
     * The bitmap is recycled first and the view is then detached from it, so the view does not
     * draw a recycled bitmap. The image callback is cleared as well.
     */
    fun clearImage() {
        val target = target as ImageViewWithCallBack
        val d: Drawable? = target.getDrawable()
        if (d is BitmapDrawable) {
            d.bitmap?.let { bitmap ->
                bitmap.recycle()
            }
        }
        target.setImageBitmap(null)
        target.setImageCallBack(null)
    }

    /**
     * Fires the view's image callback if one is set; with no callback nothing happens.
     */
    fun notifyReady() {
        val target = target as ImageViewWithCallBack
        target.imageCallBack?.onActionClick()
    }

    /**
     * Returns false, so a selected item is never consumed here.
     */
    override fun onMenuItemSelected(menu: PanelMenu, item: MenuItem): Boolean {
        return false
    }

    /**
     * If the toolbar's overflow menu is already showing, the window callback is told the panel
     * closed. Otherwise it is told the menu opened, but only when onPreparePanel agrees.
     */
    override fun onPanelOpened(menu: PanelMenu) {
        val target = target as ToolbarMenuHost
        val windowCallback: Window.Callback = target.windowCallback
        if (target.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            windowCallback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu)
        } else if (windowCallback.onPreparePanel(FEATURE_OPTIONS_PANEL, null, menu)) {
            windowCallback.onMenuOpened(FEATURE_SUPPORT_ACTION_BAR, menu)
        }
    }

    /**
     * Always returns false after updating the image.
     */
    override fun onActionClick(): Boolean {
        when (kind) {
            13 -> {
                val target = target as AccommodationHeader
                // Only items whose category equals accommodation, ignoring case, switch to the
                // fallback image and reset it. Other items clear the flag and keep their image.
                if (("accommodation").equals(target.item.category, ignoreCase = true)) {
                    target.usesFallbackImage = true
                    target.binding.imageHandler.resetImage()
                } else {
                    target.usesFallbackImage = false
                }
            }
            else -> {
                // Any other kind treats target as a DestinationViewHolder. Its imageHandler,
                // another ActionHandler wrapping the image view, is made visible and given the
                // default destination image.
                val target = target as DestinationViewHolder
                val itemView = target.imageHandler
                itemView.setVisibility2(View.VISIBLE)
                val inner: ImageViewWithCallBack = itemView.target as ImageViewWithCallBack
                inner.setImageResource(R.drawable.default_destination_bkg)
            }
        }
        return false
    }

    /**
     * Denial, grant and retry all just refresh the permission view. Dismissal instead asks for the
     * permission again through the fragment's launcher.
     */
    override fun onDenied() {
        val target: BadgeNotificationPermissionViewFragment = target as BadgeNotificationPermissionViewFragment
        target.updatePermissionVisibility()
    }

    override fun onAllowed() {
        val target: BadgeNotificationPermissionViewFragment = target as BadgeNotificationPermissionViewFragment
        target.updatePermissionVisibility()
    }

    override fun onDismissed() {
        val target: BadgeNotificationPermissionViewFragment = target as BadgeNotificationPermissionViewFragment
        PermissionHelper.request(false, target.permissionHelper.permissionLauncher, target)
    }

    override fun onRetry() {
        val target: BadgeNotificationPermissionViewFragment = target as BadgeNotificationPermissionViewFragment
        target.updatePermissionVisibility()
    }

    override fun onSettingsOpened() {
    }

    /**
     * Only kind 13 reacts, marking the header as using the fallback image; every other kind does
     * nothing here.
     */
    override fun onResumed() {
        when (kind) {
            13 -> {
                val target = target as AccommodationHeader
                target.usesFallbackImage = true
            }
        }
    }

    /**
     * Creates the inset rectangle the first time it is needed, copies the four system window
     * insets into it, and lets the layout react through onInsetsChanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val target = target as ScrimInsetsFrameLayout
        if (target.insets == null) {
            target.insets = Rect()
        }
        val a: WindowInsetsWrapper = insets
        target.insets.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) // update inset rect to the
        // right values
        target.onInsetsChanged(insets)
        // Drawing is skipped when there are no system window insets or no foreground to paint into
        // them. postInvalidateOnAnimation then schedules a redraw for the next frame.
        target.setWillNotDraw(a.systemWindowInsets == InsetValues.NONE || target.insetForeground == null)
        target.postInvalidateOnAnimation()
        // Returns the insets with their system window part consumed, so they are not passed on as
        // still unconsumed.
        return a.consumeSystemWindowInsets()
    }
}
