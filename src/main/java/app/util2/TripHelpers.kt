/*
 * Collects static helpers for a travel-guide app: SQL queries over the guide, city,
 * point-of-interest and trip-role tables, JavaScript that fills an airline check-in form, thin
 * wrappers over Guava futures, stream and zip reading, date and geometry math, and drawable calls.
 * Trip roles make a round trip through the database: insertTripRoles builds each row with
 * putTravelDates and putRoleValues, and loadTripRoles reads the rows back through readTravelRole
 * into a TripRoleIndex. Check-in scripts flow from buildCheckInScript through
 * getReservationReference and buildFormFillScript, which quotes every value with escapeJs. Apart
 * from the volatile instance field, the helpers share no state, and each one can be called on its
 * own in any order.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.SparseArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleScreen
import app.util3.TaskResult
import clock.DateFormats
import com.bumptech.glide.CursorValues
import com.google.android.gms.internal.firebase_auth_api.StringJoins
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.FutureCallback as a0_2
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.AsyncFunction as v_2
import com.velbevik.dao.model.container.travel.TravelContainer
import com.velbevik.dao.model.container.travel.TravelRole
import com.tripmasters.guides.R
import common.StringUtils
import common.UserManager
import database.AppSettings
import database.QueryBuilder
import database.QueryColumns
import app.helpers.AppHelper
import drawables.WrappedDrawable
import app.download.FormatLocales
import com.google.common.util.concurrent.AsyncFunction
import id.RunningCheck
import io.branch.referral.BranchLogger
import results.ResultLauncher as ResultCallback
import org.json.JSONException
import org.json.JSONObject
import permissions.PermissionHelper
import prefs.LocaleUtils
import roles.TripRoleIndex
import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement
import strings.KeyBuilder
import text.Strings
import ui.AppStorage
import ui.ViewUtils
import user.Repository
import weather.WeatherParser
import net.lingala.zip4j.util.InternalZipConstants
import net.lingala.zip4j.model.enums.CompressionMethod as EncryptionMethod
import net.lingala.zip4j.exception.ZipException as ZipFailure
import net.lingala.zip4j.model.LocalFileHeader as FileHeader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Subclasses receive the outcome of a task through exactly one of the two callbacks: a TaskResult
 * on success or a Throwable on failure.
 */
abstract class TripHelpers {
    abstract fun onSuccess(result: TaskResult?)
    abstract fun onError(error: Throwable?)

    companion object {
        // @JvmField exposes this as a plain static field with no getter or setter, and @Volatile
        // makes a value written by one thread visible to reads on other threads.
        @JvmField
        @Volatile
        var instance: TripRoleCache? = null

        // Class.forName also initialises the class, so a static initialiser runs here. Only
        // ClassNotFoundException is caught and turned into false with a log line, while errors
        // raised during linking or initialisation still propagate.
        @JvmStatic
        fun isClassPresent(className: String): Boolean {
            try {
                Class.forName(className)
                return true
            } catch (e: java.lang.ClassNotFoundException) {
                BranchLogger.e(
                    "Could not find " + className
                            + ". If expected, import the dependency into your app."
                )
            }
            return false
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            // The future must already be complete, so get() never waits long; a future that is not
            // done fails here with IllegalStateException.
            com.google.common.base.Preconditions.checkState(future.isDone, "Future was expected to be done: %s", future)
            var interrupted = false
            try {
                while (true) {
                    try {
                        // An interrupt is remembered and the get is retried. The finally block
                        // then sets the thread's interrupt flag again, so the caller still sees
                        // the interrupt. ExecutionException and cancellation pass straight
                        // through.
                        return future.get()
                    } catch (ignored: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        @JvmStatic
        fun addCallback(
            future: ListenableFuture<Any?>,
            callback: a0_2<Any?>, executor: Executor
        ) {
            // Once the future completes, the callback's onSuccess or onFailure runs on the given
            // executor.
            Futures.addCallback(future, callback, executor)
        }
        @JvmStatic
        fun toZonedDateTime(date: Date): ZonedDateTime {
            // The instant is read in the device's default time zone, so the same Date can fall on
            // different local days on different devices.
            return ZonedDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
        }
        @JvmStatic
        fun isYesterday(date: Date): Boolean {
            // Both sides use the default zone. For example, a Date taken at 23:30 on the day
            // before today gives true, and one taken at 00:10 today gives false.
            return toZonedDateTime(date).toLocalDate().isEqual(LocalDate.now().minusDays(1L))
        }
        @JvmStatic
        fun queryCitySkus(selectedGuideSku: String?, settings: AppSettings): ArrayList<String?> {
            val result = ArrayList<String?>()
            // Because of the LEFT JOIN, a matching guide with no cities still gives one row whose
            // sku is null, so the list can hold a single null entry. An unknown guide sku gives an
            // empty list.
            val sql = (" SELECT " + "zcity.ZSKU"
                    + " FROM zguide "
                    + " LEFT JOIN zcity ON zcity.zguide=zguide.zidmtrip "
                    + " WHERE  zguide.zsku = ? ")
            try {
                // The cursor is closed by use; if a failure is swallowed below, the list keeps any
                // rows read before it.
                settings.rawQuery(sql, arrayOf(selectedGuideSku)).use { cursor ->
                    while (cursor != null && cursor.moveToNext()) {
                        result.add(cursor.getString(0))
                    }
                }
            } catch (ignored: Throwable) {
            }
            return result
        }
        @JvmStatic
        fun querySelectedCitySku(settings: QueryBuilder): String? {
            // The first column merges zcity.ZSKU with zguide.ZSKU through QueryColumns.coalesce.
            // The zregiontype join limits the city join to cities whose region type is the row
            // with sku 'city'.
            val sql = (" SELECT " + QueryColumns.coalesce("zcity.ZSKU", "zguide.ZSKU")
                    + " FROM zguide"
                    + " LEFT JOIN zregiontype ON zregiontype.zsku='city'"
                    + " LEFT JOIN zcity ON zcity.zguide=zguide.zidmtrip "
                    + "AND zregiontype.zidmtrip=zcity.zregiontype "
                    + "WHERE zguide.zisselected=1 ")
            try {
                settings.rawQuery(sql, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0)
                    }
                }
            } catch (ignored: Throwable) {
            }
            return ""
        }
        @JvmStatic
        fun getSelectedGuideName(settings: QueryBuilder): String {
            val storage: AppStorage = AppStorage.getInstance(settings.context)
            var citySku: String? = null
            // The first column, the city sku, is taken from the first row for the selected guide.
            val sql = (" SELECT zcity.ZSKU,zguide.ZSKU  FROM zguide  LEFT JOIN zcity ON zcity.zguide=zguide.zidmtrip  WHERE zguide.ZISSELECTED=1 ")
            try {
                settings.rawQuery(sql, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        citySku = cursor.getString(0)
                    }
                }
            } catch (ignored: Throwable) {
            }
            // When no row was found or the query failed, citySku is still null here and is passed
            // to getGuideName as null.
            return storage.getGuideName(citySku)
        }
        @JvmStatic
        fun putTravelDates(jsonObject: JSONObject, role: TravelContainer, values: ContentValues) {
            // optString returns "" for a missing key, so absent trip-level dates become empty
            // strings, not null.
            var startDate = jsonObject.optString("start_date")
            var endDate = jsonObject.optString("end_date")
            val jsonRole = jsonObject.optJSONObject("dates")
            val roleName = role.getName()
            if (jsonRole != null) {
                val jsonRoleObj = jsonRole.optJSONObject(roleName)
                if (jsonRoleObj != null) {
                    val startRole = jsonRoleObj.optString("start_date")
                    val endRole = jsonRoleObj.optString("end_date")
                    // A per-role entry under "dates", keyed by the role's name, replaces the trip
                    // dates only when it has both a start and an end. With trip dates A and B and
                    // a role entry that has only a start, A and B stay.
                    if (!StringUtils.isEmpty(startRole) && !StringUtils.isEmpty(endRole)) {
                        startDate = startRole
                        endDate = endRole
                    }
                }
            }
            // Both columns are written only as a pair, after conversion to epoch seconds. If
            // either date is empty, the row gets no date columns.
            if (!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
                values.put("ZSTARTDATE", AppHelper.parseDateToEpochSecond(startDate))
                values.put("ZENDDATE", AppHelper.parseDateToEpochSecond(endDate))
            }
        }
        @JvmStatic
        fun putRoleValues(
            roles: HashMap<Int?, TravelRole?>?,
            values: ContentValues, tripRoleId: Int
        ) {
            // A missing map or no entry for tripRoleId leaves values as it is, so the inserted row
            // then carries no flag columns.
            if (roles != null) {
                val role = roles[tripRoleId]
                if (role != null) {
                    values.put("ZISMAIN", Integer.valueOf(role.isMain))
                    values.put("ZUSERUPDATE", role.userUpdate)
                    values.put("ZSHOULDUPDATE", Integer.valueOf(role.shouldUpdate))
                    values.put("ZISOFFLINE", Integer.valueOf(role.isOffline))
                    values.put("ZTRAVELTYPE", Integer.valueOf(role.travelType))
                }
            }
        }
        @JvmStatic
        fun insertTripRoles(
            jsonObject: JSONObject?, roles: HashMap<Int?, TravelRole?>?,
            settings: AppSettings
        ) {
            // optInt gives 0 when "id" is missing. The same id then feeds both the delete and
            // every insert.
            val tripId = jsonObject!!.optInt("id")
            // Existing rows for this trip are deleted first, so calling this again replaces the
            // trip's roles and does not add duplicates.
            settings.delete("ZTI_TRIPROLE_RELATION", "ZVOYAGEID= $tripId")
            val values = ContentValues()
            values.put("ZVOYAGEID", Integer.valueOf(tripId))
            val jsonArray = jsonObject!!.optJSONArray("roles")
            // When StringUtils.isEmptyArray reports the "roles" array empty, a single row is
            // written for the single "role" string.
            if (StringUtils.isEmptyArray(jsonArray)) {
                val role: TravelContainer = TravelContainer.getRole(jsonObject!!.optString("role"))
                val tripRoleId = role.id
                putTravelDates(jsonObject!!, role, values)
                putRoleValues(roles, values, tripRoleId)
                values.put("ZTRIPROLEID", Integer.valueOf(tripRoleId))
                settings.insert("ZTI_TRIPROLE_RELATION", values)
                return
            }
            for (idx in 0 until jsonArray!!.length()) {
                // values is cleared for each role, and the voyage id put back, so that dates or
                // flags from the previous role cannot carry into a row for which putTravelDates or
                // putRoleValues writes nothing.
                values.clear()
                values.put("ZVOYAGEID", Integer.valueOf(tripId))
                val role: TravelContainer = TravelContainer.getRole(jsonArray!!.optString(idx))
                val tripRoleId = role.id
                putTravelDates(jsonObject!!, role, values)
                putRoleValues(roles, values, tripRoleId)
                values.put("ZTRIPROLEID", Integer.valueOf(tripRoleId))
                settings.insert("ZTI_TRIPROLE_RELATION", values)
            }
        }
        @JvmStatic
        fun readTravelRole(cursor: Cursor): TravelRole {
            // Columns are read by the alias names given in the select of loadTripRoles, so those
            // aliases and these names must be changed together.
            val role = TravelRole()
            CursorValues.getInt("ZTI_T_ROLE_ZTRIPROLEID", cursor)
            CursorValues.getInt("ZTI_T_ROLE_ZVOYAGEID", cursor)
            role.isMain = CursorValues.getInt("ZTI_T_ROLE_ZISMAIN", cursor)
            role.userUpdate =
                CursorValues.getLong("ZTI_T_ROLE_ZUSERUPDATE", cursor)
            role.shouldUpdate =
                CursorValues.getInt("ZTI_T_ROLE_ZSHOULDUPDATE", cursor)
            role.isOffline =
                CursorValues.getInt("ZTI_T_ROLE_ZISOFFLINE", cursor)
            role.travelType =
                CursorValues.getInt("ZVOYAGE_ZTRAVELTYPE", cursor)
            return role
        }
        @JvmStatic
        fun loadTripRoles(someObjHere: RunningCheck, settings: AppSettings): TripRoleIndex {
            val tripRoleIds = ArrayList<Int?>()
            val tripRolesMap = SparseArray<HashMap<Int?, TravelRole?>?>()
            // Every column carries an alias with the ZTI_T_ROLE_ or ZVOYAGE_ prefix.
            // readTravelRole and the loop below look the columns up by those exact aliases.
            val sql = ("select "
                    + "ZTI_TRIPROLE_RELATION.ZTRIPROLEID as ZTI_T_ROLE_ZTRIPROLEID,"
                    + "ZTI_TRIPROLE_RELATION.ZVOYAGEID as ZTI_T_ROLE_ZVOYAGEID,"
                    + "ZTI_TRIPROLE_RELATION.ZISMAIN as ZTI_T_ROLE_ZISMAIN,"
                    + "ZTI_TRIPROLE_RELATION.ZUSERUPDATE as ZTI_T_ROLE_ZUSERUPDATE,"
                    + "ZTI_TRIPROLE_RELATION.ZSHOULDUPDATE as ZTI_T_ROLE_ZSHOULDUPDATE,"
                    + "ZTI_TRIPROLE_RELATION.ZISOFFLINE as ZTI_T_ROLE_ZISOFFLINE,"
                    + "ZTI_TRIPROLE_RELATION.ZTRAVELTYPE as ZVOYAGE_ZTRAVELTYPE "
                    + "from ZTI_TRIPROLE_RELATION ")
            try {
                settings.rawQuery(sql, null).use { cursor ->
                    while (cursor != null && cursor.moveToNext() && someObjHere.isRunning()) {
                        val tripId: Int = CursorValues.getInt("ZTI_T_ROLE_ZVOYAGEID", cursor)
                        // The list keeps trip ids in the order first seen, each only once, while
                        // the SparseArray groups roles by trip id.
                        if (!tripRoleIds.contains(tripId)) {
                            tripRoleIds.add(tripId)
                        }
                        var roleMap = tripRolesMap[tripId]
                        if (roleMap == null) {
                            roleMap = HashMap()
                            tripRolesMap.put(tripId, roleMap)
                        }
                        // Within one trip, the map is keyed by trip role id, so a later row with
                        // the same role replaces the earlier one.
                        roleMap[CursorValues.getInt("ZTI_T_ROLE_ZTRIPROLEID", cursor)] = readTravelRole(cursor)
                    }
                }
            } catch (ignored: java.lang.Exception) {
            }
            return TripRoleIndex(tripRoleIds, tripRolesMap)
        }
        @JvmStatic
        fun getReservationReference(jsonObject: JSONObject): String {
            val jsonUserInfo = jsonObject.optJSONObject("user_infos")
            // The value inside "user_infos" wins when that object exists, is not empty and has a
            // non-empty reference; otherwise the top-level field is used, and "" comes back when
            // both are missing.
            return if (jsonUserInfo == null
                || jsonUserInfo.length() <= 0
                || StringUtils.isEmpty(jsonUserInfo.optString("reservation_reference"))
            ) jsonObject.optString("reservation_reference") else jsonUserInfo.optString("reservation_reference")
        }
        @JvmStatic
        fun buildFormFillScript(
            formType: String, textValue: String, formId: String?
        ): String {
            // An empty value produces no statement, so buildCheckInScript adds nothing for that
            // field.
            if (StringUtils.isEmpty(textValue)) {
                return ""
            }
            // formId picks the DOM lookup and is compared without regard to case; a null formId
            // throws at the !!. For formType "pnr", value AB"1 and formId "ID", the result is
            // document.getElementById("pnr").value = "AB\"1";
            if (formId!!.equals("name", ignoreCase = true)) {
                return ("document.getElementsByName(\""
                        + escapeJs(formType) + "\")[0].value = \"" + escapeJs(textValue) + "\";")
            } else if (formId.equals("id", ignoreCase = true)) {
                return ("document.getElementById(\""
                        + escapeJs(formType) + "\").value = \"" + escapeJs(textValue) + "\";")
            }
            // Any lookup mode other than name or id gives no statement.
            return ""
        }
        // Escapes text for use inside a double-quoted JavaScript string literal.
        private fun escapeJs(text: String): String {
            // Backslashes are doubled first. If they came later, the backslashes just added in
            // front of quotes and newlines would be doubled as well.
            return text.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
        }
        @JvmStatic
        fun buildCheckInScript(jsonObject: JSONObject?, context: Context?): String {
            // A script is built only when the trip JSON has a "transport_airline_check_in_links"
            // object; in every other case the result is "".
            if (jsonObject != null && jsonObject.length() >= 1 && jsonObject.optJSONObject("transport_airline_check_in_links") != null) {
                var jsonCheckIn: JSONObject? = null
                try {
                    // "inputs" is read as a string and then parsed as its own JSON object; text
                    // that does not parse leaves jsonCheckIn null, and the result is "".
                    jsonCheckIn =
                        JSONObject(jsonObject.optJSONObject("transport_airline_check_in_links").optString("inputs"))
                } catch (ignored: JSONException) {
                }
                if (jsonCheckIn != null && jsonCheckIn.length() >= 1) {
                    val sb = StringBuilder()
                    val keys = jsonCheckIn!!.keys()
                    // Each key in inputs names a kind of field, and its value names the form
                    // element. The "type" entry gives the lookup mode for all fields; as a key
                    // itself, it matches no branch and adds nothing.
                    while (keys != null && keys!!.hasNext()) {
                        val key = keys!!.next() as String
                        if (key.equals("confirmation", ignoreCase = true)) {
                            val referenceCode: String = getReservationReference(jsonObject)
                            sb.append(
                                buildFormFillScript(
                                    jsonCheckIn.optString(key),
                                    referenceCode,
                                    jsonCheckIn.optString("type")
                                )
                            )
                        } else if (key.equals("airport", ignoreCase = true)) {
                            // The departure airport's "iata" code is used only when the airport
                            // object exists; otherwise this field is skipped.
                            if (jsonObject.optJSONObject("transport_departure_airport") != null) {
                                val iata =
                                    jsonObject.optJSONObject("transport_departure_airport").optString("iata")
                                sb.append(
                                    buildFormFillScript(
                                        jsonCheckIn.optString(key), iata,
                                        jsonCheckIn.optString("type")
                                    )
                                )
                            }
                        } else if (key.equals("flight_number", ignoreCase = true)) {
                            val flightNumber = jsonObject.optString("flight_number")
                            sb.append(
                                buildFormFillScript(
                                    jsonCheckIn.optString(key), flightNumber,
                                    jsonCheckIn.optString("type")
                                )
                            )
                        } else if (context != null) {
                            // Email, first name and last name come from the current user, looked
                            // up once per key. Without a context or a signed-in user, these keys
                            // are skipped.
                            val currentUser: Repository? = UserManager.getInstance(context).getCurrentUser(context)
                            if (currentUser != null) {
                                if (key.equals("email", ignoreCase = true)) {
                                    var email = currentUser!!.email
                                    if (email == null) email = null
                                    sb.append(
                                        buildFormFillScript(
                                            jsonCheckIn.optString(key),
                                            if (StringUtils.isEmpty(email)) "" else email,
                                            jsonCheckIn.optString("type")
                                        )
                                    )
                                } else if (key.equals("first_name", ignoreCase = true)) {
                                    var first_name = currentUser!!.firstName
                                    if (first_name == null) first_name = null
                                    sb.append(
                                        buildFormFillScript(
                                            jsonCheckIn.optString(key),
                                            if (StringUtils.isEmpty(first_name)) "" else first_name,
                                            jsonCheckIn.optString("type")
                                        )
                                    )
                                } else if (key.equals("last_name", ignoreCase = true)) {
                                    var last_name = currentUser!!.lastName
                                    if (last_name == null) last_name = null
                                    sb.append(
                                        buildFormFillScript(
                                            jsonCheckIn.optString(key),
                                            if (StringUtils.isEmpty(last_name)) "" else last_name,
                                            jsonCheckIn.optString("type")
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Field statements sit next to each other in sb. If none of them produced
                    // text, the result is "".
                    if (!StringUtils.isEmpty(sb.toString())) {
                        // As a javascript: URL, the statements run inside an immediately called
                        // function.
                        return "javascript:(function() {$sb})()"
                    }
                }
            }
            return ""
        }
        @JvmStatic
        fun bindArgs(statement: SqlStatement, bindArgs: Array<Any?>?) {
            // A null array binds nothing.
            if (bindArgs != null) {
                for (i in bindArgs.indices) {
                    val arg: Any? = bindArgs[i]
                    // SQLite parameters are numbered from 1, so element i binds to parameter i +
                    // 1; for example, arrayOf(null, 5, "x") binds null, 5 and "x" to parameters 1,
                    // 2 and 3.
                    val bindIndex = i + 1
                    when {
                        arg == null -> {
                            statement.bindNull(bindIndex)
                        }
                        arg is ByteArray -> {
                            statement.bindBlob(bindIndex, arg)
                        }
                        // Float is widened to double, and Int, Short and Byte to long, because the
                        // statement has only double and long numeric binds.
                        arg is Float -> {
                            statement.bindDouble(bindIndex, arg.toDouble())
                        }
                        arg is Double -> {
                            statement.bindDouble(bindIndex, arg)
                        }
                        arg is Long -> {
                            statement.bindLong(bindIndex, arg)
                        }
                        arg is Int -> {
                            statement.bindLong(bindIndex, arg.toLong())
                        }
                        arg is Short -> {
                            statement.bindLong(bindIndex, arg.toLong())
                        }
                        arg is Byte -> {
                            statement.bindLong(bindIndex, arg.toLong())
                        }
                        arg is String -> {
                            statement.bindString(bindIndex, arg)
                        }
                        arg is Boolean -> {
                            // Boolean is stored as the integer 1 or 0.
                            statement.bindLong(bindIndex, if (arg) 1L else 0L)
                        }
                        else -> {
                            // Any other type throws, and arguments before it stay bound on the
                            // statement.
                            throw java.lang.IllegalArgumentException(
                                ("Cannot bind $arg at index $bindIndex"
                                        + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                            )
                        }
                    }
                }
            }
        }
        @JvmStatic
        fun handlePermissionRequest(
            code: Int,
            cameraLauncher: ResultCallback?,
            settingsLauncher: ResultCallback?, owner: LifecycleScreen?
        ): Boolean {
            // The return value tells the caller whether this code was handled here. One code asks
            // for the camera permission through cameraLauncher, which does nothing if the launcher
            // is null but still returns true. The other opens the app settings.
            if (code == 4510000) {
                cameraLauncher?.launch(arrayOf<String>("android.permission.CAMERA"))
                return true
            } else if (code == 4500000) {
                StringUtils.openAppSettings(settingsLauncher, owner)
                return true
            }
            return false
        }
        @JvmStatic
        fun launchCameraCapture(
            cameraLauncher: ResultCallback?,
            owner: LifecycleScreen?
        ) {
            // Without a context from owner, nothing happens. With the camera permission, the
            // capture intent is launched; without it, the permission is requested instead.
            val context: Context? = ViewUtils.getContext(owner)
            if (context == null) {
                return
            } else if (StringUtils.hasPermission(context, "android.permission.CAMERA")) {
                val ownerContext: Context? = ViewUtils.getContext(owner)
                var captureIntent: Intent? = null
                if (ownerContext != null) {
                    val cacheFolder: String = AppStorage.getInstance(ViewUtils.getContext(owner)).getCacheFolder()
                    // The file name is cacheFolder/camera_N.jpg, where N is DateFormats.now()
                    // formatted with %d.
                    val fileName = String.format(
                        FormatLocales.LOCALE, Strings.concat(cacheFolder, "/camera_%d.jpg"), DateFormats.now()
                    )
                    // The folder and an empty file are created before the camera writes into it; a
                    // failure to create the file is ignored.
                    StringUtils.makeDirs(cacheFolder)
                    try {
                        File(fileName).createNewFile()
                    } catch (e: Exception) {
                    }
                    val i = Intent("android.media.action.IMAGE_CAPTURE")
                    // The path is saved under "C_IMAGE_FILE_NAME_" so the code that handles the
                    // result can find the photo later, since the intent carries only a URI.
                    LocaleUtils.getInstance(ownerContext).putString("C_IMAGE_FILE_NAME_", fileName)
                    // "output" is the extra key that the capture action reads to find where it
                    // should write the full-size image.
                    i.putExtra("output", StringUtils.getUriForFile(File(fileName), ownerContext))
                    captureIntent = i
                }
                ViewUtils.launch(captureIntent, cameraLauncher)
            } else {
                PermissionHelper.requestCameraPermission(owner)
            }
        }
        // A wrapped drawable gives the drawable that it wraps.
        @JvmStatic
        fun unwrapDrawable(drawable: Drawable?): Drawable? {
            var unwrapped = drawable
            // Only one level of wrapping is removed, and any other drawable, or null, comes back
            // as it is.
            if (unwrapped is WrappedDrawable) {
                unwrapped = unwrapped.wrappedDrawable
            }
            return unwrapped
        }
        @JvmStatic
        @Throws(IOException::class, InterruptedException::class)
        fun execToString(command: String?): String {
            // Runtime.exec with a single string splits the command on whitespace, with no shell
            // quoting. Only standard output is read, and the exit code does not affect the result.
            val process: Process = Runtime.getRuntime().exec(command)
            // Output is read fully before waiting for the process to exit.
            val input = process.getInputStream()
            var primaryError: Throwable? = null
            try {
                val baos = ByteArrayOutputStream()
                // Output is copied in 32-byte chunks until read returns -1, which happens when the
                // process closes its standard output.
                val buffer = ByteArray(32)
                var len: Int
                while (input.read(buffer, 0, buffer.size).also { len = it } >= 0) {
                    baos.write(buffer, 0, len)
                }
                process.waitFor()
                // The bytes are decoded with the platform's default charset.
                return baos.toString()
            } catch (e: Throwable) {
                // The failure is recorded so that the finally block can attach any error from
                // close to it as suppressed and not hide it; after a success, an error from close
                // propagates as it is.
                primaryError = e
                throw e
            } finally {
                if (input != null) {
                    if (primaryError != null) {
                        try {
                            input.close()
                        } catch (closeError: Throwable) {
                            primaryError.addSuppressed(closeError)
                        }
                    } else {
                        input.close()
                    }
                }
            }
        }
        @JvmStatic
        fun buildPoiQuery(subject: Int, poiSkuCenter: String?, poiSkuAreaCenter: String?, settings: AppSettings): Cursor? {
            // The app's language code picks the translated area and point-of-interest names in the
            // two translation joins.
            val when_id: String? = LocaleUtils.getLanguageCode(settings.context)
            val fromClause = (" left join ZSUBJECTCONFITEM on zsubject.zidmtrip=ZSUBJECTCONFITEM.zsubject"
                    + " left join zguide"
                    + " on zguide.zsubjectconf="
                    + "ZSUBJECTCONFITEM.zsubjectconf"
                    + QueryBuilder.cityJoin()
                    + " left join zpoi"
                    + " on zpoi.zcity="
                    + "city.zidmtrip "
                    + QueryBuilder.areaTranslationJoin(
                "ZPOI.ZCITYAREA",
                when_id
            ) + QueryBuilder.poiTranslationJoin(
                "ZPOI.ZIDMTRIP",
                when_id
            )
                    + " LEFT JOIN zpoipricecategory ON zpoipricecategory.zpoi=zpoi.zidmtrip "
                    + " left join zpicture ON ZPOI.zpicture>0 AND ZPOI.zpicture = zpicture.zidmtrip "
                    + " left join ZCATEGORY ON ZCATEGORY.ZIDMTRIP=ZPOI.ZCATEGORY "
                    + " LEFT JOIN ZPOIRELATION ON ZPOIRELATION.zfrompoi=ZPOI.zidmtrip "
                    + " LEFT JOIN ZPOI TOPOIRELATION ON TOPOIRELATION.zidmtrip=ZPOIRELATION.ztopoi "
                    + " LEFT JOIN zmodeltag ON zmodeltag.ZMODELIDSHARE=zpoi.zidshare "
                    + "AND zmodeltag.zmodelid=zpoi.zidmtrip  AND zmodeltag.zmodeltype='poi'")
            // The subject number goes between the two fragments and completes the
            // "TOPOIRELATION.zsubject=" comparison. If no active zancillary row matches the
            // subquery, it yields NULL, and then no row passes the zmodeltag.ztag test.
            val whereBuilder = KeyBuilder.wrapNumber(
                subject,
                " zguide.zisselected=1 AND zsubject.zisactive=1 AND zsubject.ztype='tour' AND ZPOI.zsubject=zsubject.zidmtrip "
                        + " AND ZPOI.ZISACTIVE=1 AND zpoi.ZHIDDEN  = 0 "
                        + " AND (TOPOIRELATION.zcity=city.zidmtrip AND TOPOIRELATION.zsubject=",
                " AND TOPOIRELATION.ZISACTIVE=1 AND TOPOIRELATION.ZHIDDEN = 0 ) "
                        + " AND zmodeltag.ztag= ( SELECT CASE "
                        + "WHEN zancillary.zidmtrip=4 THEN '69' WHEN zancillary.zidmtrip=55 THEN 352 ELSE -1 END "
                        + "FROM zancillary WHERE  (zancillary.zidmtrip=4 OR zancillary.zidmtrip=55 ) AND " +
                        "zancillary.zisactive=1 LIMIT 1 )  "
            )
            // The area filter from QueryBuilder.filterClause is added only when an area sku is
            // given.
            if (StringUtils.isEmpty(poiSkuAreaCenter)) {
                whereBuilder.append("")
            } else {
                whereBuilder.append(" AND " + QueryBuilder.filterClause(poiSkuAreaCenter))
            }
            val whereClause = whereBuilder.toString()
            val whereClause1 = KeyBuilder.wrap(whereClause)
            // The ordering clause built from poiSkuCenter and the localised "Others" label is
            // appended after the where text.
            val selectedPoiSku = QueryColumns.orderClause(
                poiSkuCenter,
                settings.context.getString(R.string.Others),
                false
            )
            whereClause1.append(selectedPoiSku)
            // The query starts from zsubject with no selection arguments, and the caller owns and
            // must close the returned cursor.
            return settings.query(
                "zsubject", fromClause, QueryColumns.POI_COLUMNS,
                whereClause1.toString(), arrayOf<String>(), null
            )
        }
        @JvmStatic
        fun buildPoiNameQuery(poidId: Int, settings: AppSettings): Cursor? {
            val when_id: String? = LocaleUtils.getLanguageCode(settings.context)
            // The selected guide's name is chosen with QueryColumns.coalesce over the translated
            // name and the plain zguide name.
            val sql = StringJoins.builderOf(
                " SELECT ",
                QueryColumns.coalesce("GUIDETRANSLATION.zname", "zguide.zname"),
                " FROM ZPOI "
                        + " left join zguide ON zguide.zisselected=1 "
            )
            sql.append(QueryBuilder.cityTranslationJoin("ZPOI.ZCITY", when_id))
            sql.append(QueryBuilder.areaTranslationJoin("ZPOI.ZCITYAREA", when_id))
            sql.append(QueryBuilder.guideTranslationJoin(when_id))
            // The id is an Int, so it is appended as plain digits without a bound parameter. The
            // caller must close the returned cursor.
            sql.append(" WHERE  ZPOI.Z_PK=").append(poidId.toString())
            return settings.rawQuery(sql.toString(), null)
        }
        // Converts a packed MS-DOS date/time; the upper 32 bits are added as milliseconds.
        @JvmStatic
        fun dosToJavaTime(dosTime: Long): Long {
            val cal: Calendar = Calendar.getInstance()
            // The upper 32 bits form a separate value, added at the end; the date and time come
            // only from the low bits.
            val dostime = (dosTime shr 32).toInt().toLong()
            // The low bits are laid out as follows: year since 1980 in bits 25 to 31, month from 1
            // in bits 21 to 24 (Calendar counts from 0), day in 16 to 20, hour in 11 to 15, minute
            // in 5 to 10, and seconds halved in 0 to 4. A seconds field of 5 gives (5 shl 1) and
            // 62, which is 10 seconds.
            cal.set(
                ((dosTime shr 25) and 127).toInt() + 1980, (((dosTime shr 21) and 15).toInt() - 1),
                ((dosTime shr 16) and 31).toInt(), ((dosTime shr 11) and 31).toInt(),
                ((dosTime shr 5) and 63).toInt(), ((dosTime shl 1) and 62).toInt()
            )
            // Calendar.getInstance starts at the current time, so its milliseconds must be reset
            // to keep results repeatable. The fields are read in the default time zone.
            cal.set(Calendar.MILLISECOND, 0)
            return cal.getTime().getTime() + dostime
        }
        @JvmStatic
        @Throws(ZipFailure::class)
        fun getEncryptionMethod(localFileHeader: FileHeader): EncryptionMethod? {
            // The header's method comes back as it is, unless it is the AES marker; in that case,
            // the real method is stored in the AES extra data record.
            val encryptionMethod: EncryptionMethod? = localFileHeader.compressionMethod
            if (encryptionMethod !== EncryptionMethod.AES_INTERNAL_ONLY) {
                return encryptionMethod
            }
            val aesExtraDataRecord = localFileHeader.aesExtraDataRecord
                ?: throw ZipFailure("AesExtraDataRecord not present in local header for aes encrypted data")
            return aesExtraDataRecord.compressionMethod
        }
        @JvmStatic
        fun maxCornerDistance(
            x: Float, y: Float,
            w: Float, h: Float
        ): Float {
            // The four distances run from (x, y) to the corners of the rectangle from (0, 0) to
            // (w, h). For (10, 10) with w 100 and h 50, they are 14.1, 90.6, 98.5 and 41.2, so the
            // bottom-right corner wins at 98.5.
            val tl = distance(x, y, 0f, 0f)
            val tr = distance(x, y, w, 0f)
            val br = distance(x, y, w, h)
            val bl = distance(x, y, 0f, h)
            // Strict comparisons mean that a tie goes to the corner tested later.
            if (tl > tr && tl > br && tl > bl) return tl
            if (tr > br && tr > bl) return tr
            return if (br > bl) br else bl
        }
        @JvmStatic
        fun distance(x0: Float, y0: Float, x1: Float, y1: Float): Float {
            // Math.hypot computes the root of the sum of squares without overflow or underflow in
            // the intermediate values.
            return Math.hypot((x1 - x0).toDouble(), (y1 - y0).toDouble()).toFloat()
        }
        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun emptyIfNone(data: MutableSet<*>): Set<*> {
            // The set must really be Kotlin's internal SetBuilder, such as the builder given to
            // buildSet; any other set throws ClassCastException. build() makes the same object
            // read-only and returns it. The suppression lets this code reach that internal class.
            return (data as kotlin.collections.builders.SetBuilder<*>).build()
        }
        @JvmStatic
        fun toBytes(data: CharArray, withEncoding: Boolean): ByteArray {
            // With encoding, the characters are converted to UTF-8. If the encoder throws, for
            // example on an unpaired surrogate, the code falls through to the single-byte copy
            // below.
            if (withEncoding) {
                try {
                    val encodedBytes: ByteBuffer =
                        InternalZipConstants.CHARSET_UTF_8.newEncoder().encode(CharBuffer.wrap(data))
                    // The array is sized from limit(), because the encoder's backing array can be
                    // larger than the bytes it produced.
                    val buffer = ByteArray(encodedBytes.limit())
                    encodedBytes[buffer]
                    return buffer
                } catch (ignored: java.lang.Exception) {
                }
            }
            val buffer = ByteArray(data.size)
            for (i in data.indices) {
                // Each char keeps only its low 8 bits: 'é' (0xE9) becomes the one byte 0xE9,
                // whereas UTF-8 gives the two bytes C3 A9.
                buffer[i] = data[i].code.toByte()
            }
            return buffer
        }
        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            try {
                // getDeclaredConstructor finds a constructor with no arguments, whatever its
                // visibility, but newInstance on a private one throws IllegalAccessException. An
                // exception thrown by the constructor itself, or a class that is not a ViewModel,
                // is not caught by these handlers.
                return modelClass.getDeclaredConstructor().newInstance() as ViewModel
            } catch (e: java.lang.NoSuchMethodException) {
                throw java.lang.RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: java.lang.InstantiationException) {
                throw java.lang.RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: java.lang.IllegalAccessException) {
                throw java.lang.RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
        @JvmStatic
        fun transformAsync(
            input: ListenableFuture<Any?>, function: AsyncFunction<Any?, Any?>,
            executor: Executor
        ): ListenableFuture<Any?> {
            // The function runs on the executor only after input succeeds and returns a second
            // future, whose result becomes the output. A failure of input passes straight to the
            // output without calling the function.
            return Futures.transformAsync(input, function, executor)
        }
        @JvmStatic
        fun catchingAsync(
            input: ListenableFuture<Any?>,
            fallback: v_2<Any?, Any?>, executor: Executor
        ): ListenableFuture<Any?> {
            // Any Throwable from input is passed to the fallback, whose future replaces the
            // failure; a successful result passes through unchanged.
            return Futures.catchingAsync(input, Throwable::class.java, fallback, executor)
        }
        @JvmStatic
        fun immediateFuture(value: Any?): ListenableFuture<*> {
            // Every null value shares one completed future.
            return Futures.immediateFuture(value)
        }
        @JvmStatic
        @Throws(IOException::class)
        fun readUpTo(`in`: InputStream, b: ByteArray, offset: Int, length: Int): Int {
            // A zero length returns 0 before the bounds check, so a zero-length request with an
            // offset past the buffer also gives 0.
            if (offset < 0) {
                throw java.lang.IllegalArgumentException("Negative offset")
            } else if (length < 0) {
                throw java.lang.IllegalArgumentException("Negative length")
            } else if (length == 0) {
                return 0
            }
            if (offset + length > b.size) {
                throw java.lang.IllegalArgumentException("Length greater than buffer size")
            }
            var totalBytesRead = 0
            // Reads repeat until length bytes have arrived or the stream ends. With 3 bytes left
            // and a length of 5, the result is 3, and the next call returns -1.
            while (totalBytesRead != length) {
                val bytesRead = `in`.read(b, offset + totalBytesRead, length - totalBytesRead)
                if (bytesRead == -1) {
                    if (totalBytesRead == 0) return -1
                    break
                }
                totalBytesRead += bytesRead
            }
            return totalBytesRead
        }
        // Retries a short read up to 14 more times before giving up.
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(`in`: InputStream, b: ByteArray): Int {
            val requestedLength = b.size
            var readSoFar: Int = `in`.read(b)
            // Either the first read fills the whole buffer, or the loop below must finish filling
            // it; any shortfall throws, so a return always equals b.size.
            if (readSoFar == -1) {
                throw java.io.IOException("Unexpected EOF reached when trying to read stream")
            } else if (readSoFar != requestedLength) {
                if (readSoFar < 0) {
                    throw java.io.IOException("Invalid readLength")
                }
                var readOrEof = 0
                // A first read of 0 bytes skips the retries and throws below. Each pass counts as
                // an attempt, even when it reads 0 bytes.
                if (readSoFar != 0) {
                    var readLength = requestedLength - readSoFar
                    var attempt = 1
                    while (readSoFar < requestedLength && readOrEof != -1 && attempt < 15) {
                        readOrEof = `in`.read(b, readSoFar, readLength)
                        if (readOrEof > 0) {
                            readSoFar += readOrEof
                            readLength -= readOrEof
                        }
                        attempt++
                    }
                    // readOrEof is set to the total read so far, so the check below compares the
                    // whole count with the buffer size: a 10-byte buffer filled as 4 and then 6
                    // returns 10.
                    readOrEof = readSoFar
                }
                if (readOrEof != requestedLength) {
                    throw java.io.IOException("Cannot read fully into byte buffer")
                }
                return readOrEof
            }
            return readSoFar
        }
        @JvmStatic
        fun lerp(min: Float, max: Float, ratio: Float): Float {
            // A ratio of 0 gives min, and 1 gives max; values outside that range extrapolate.
            // lerp(10, 20, 0.25) = 5 + 7.5 = 12.5.
            return ratio * max + (1.0f - ratio) * min
        }
        @JvmStatic
        fun setDrawableHotspotBounds(drawable: Drawable, left: Int, top: Int, right: Int, bottom: Int) {
            val sdkInt = Build.VERSION.SDK_INT
            // The call goes straight to the framework on every SDK level; the hotspot and tint
            // methods exist on Drawable from API 21.
            drawable.setHotspotBounds(left, top, right, bottom)
        }
        @JvmStatic
        fun setDrawableTintList(drawable: Drawable, tint: ColorStateList?) {
            val sdkInt = Build.VERSION.SDK_INT
            drawable.setTintList(tint)
        }
        @JvmStatic
        fun setDrawableTintMode(drawable: Drawable, tintMode: PorterDuff.Mode?) {
            val sdkInt = Build.VERSION.SDK_INT
            drawable.setTintMode(tintMode)
        }
        @JvmStatic
        fun setDrawableTint(drawable: Drawable, tintColor: Int) {
            val sdkInt = Build.VERSION.SDK_INT
            // A single color has the same effect as a tint list that holds only that color.
            drawable.setTint(tintColor)
        }
        @JvmStatic
        fun setDrawableHotspot(drawable: Drawable, x: Float, y: Float) {
            val sdkInt = Build.VERSION.SDK_INT
            drawable.setHotspot(x, y)
        }
        @JvmStatic
        fun setDrawableLayoutDirection(drawable: Drawable, layoutDirection: Int) {
            val sdkInt = Build.VERSION.SDK_INT
            // From API 23, Drawable.setLayoutDirection returns whether the drawable changed; that
            // result is dropped here.
            drawable.setLayoutDirection(layoutDirection)
        }
    }
}
