/*
 * Collects static helpers for a local guide database, a weather cache, list views, date
 * conversion, media session tokens and Camera2 capture requests. The language helpers write a user
 * flag into ZLANGUAGE and read it back through a COALESCE query with ordered fallbacks.
 * loadWeather resolves a location, reuses a per-traveler JSON cache file when it is recent and
 * near enough, and otherwise fetches current conditions and then a forecast before writing the
 * merged cache. setupRecyclerView chains into applyItemDecoration, and buildCaptureRequest calls
 * applyCaptureIntent before its own settings and applyCameraConfig after them. Several date
 * helpers share one convention: epoch seconds in UTC, with values below 1 or absent input mapped
 * to null or -1.
 */
package app.helpers

import a7.ApiBase
import androidx.work.Logger
import a7.StringConcat
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.util.Range
import android.view.Surface
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.camera.core.impl.h_2
import androidx.camera.core.impl.j0_2
import androidx.camera.core.impl.l1_2
import androidx.camera.core.impl.q0_2
import androidx.camera.core.impl.r1_2
import androidx.camera.core.impl.r_2
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.VersionedParcelable as MediaSessionToken
import b0.Camera2ConfigBuilder
import b7.WeatherParser
import b7.WorkDatabaseTables
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.firebase_auth_api.StringJoins
import com.velbevik.view.adapter.decorator.UtilsRecyclerView.SpeedyLinearLayoutManager
import com.velbevik.view.component.items.BorderItemCardView
import com.skobbler.ngx.SKCoordinate
import com.tripmasters.guides.R
import ef.LocationUtils
import ef.StringUtils
import hf.HtmlFormatter
import l3.CheckInUrlResolver
import n1.ResourceColors
import pw.HttpClient
import sd.AppStorage
import sd.ViewUtils
import tw.WeatherDetailLevel
import tw.WeatherQueryType
import u5.WaitingTaskCallback
import uw.WeatherRequest
import yc.AppSettings
import yc.QueryBuilder
import yc.QueryColumns
import z.CaptureIntentConfig
import app.travel.support.TravelSupport
import rf.ListItemDecoration
import e00.DateFormats
import fl.WeatherResult
import gf.LocaleUtils
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.net.URI
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Collections
import java.util.Locale
import java.util.Objects

/**
 * An end-user app helpers class.
 */
abstract class AppHelper {
    companion object {
        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * Sets the user config language
         *
         * @param lang a valid language code
         */
        @JvmStatic
        fun setUserLanguage(lang: String?, appSettings: AppSettings): Boolean {
            // One ContentValues is reused for both updates; clear() starts it empty and the second
            // put overwrites the same key, so each update changes only ZUSERLANGUAGE.
            val v = ContentValues()
            v.clear()
            v.put("ZUSERLANGUAGE", 0)
            // Every row currently flagged is reset to 0 first, so the flag moves to the new
            // language instead of being added next to the old one.
            appSettings.updateRows(
                "ZLANGUAGE",
                "ZUSERLANGUAGE=1",
                v,
                null as Array<String?>?
            )
            // The code is bound as a selection argument rather than spliced into the SQL. For a
            // null or unknown lang no row matches, the earlier reset has already cleared the flag,
            // and queryLanguageCursor falls through to its other candidates.
            v.put("ZUSERLANGUAGE", 1)
            val count = appSettings.updateRows(
                "ZLANGUAGE",
                "ZCODE=?",
                v,
                arrayOf<String?>(lang)
            )
            // true means at least one language row matched the code and now carries the flag.
            return count > 0
        }

        /**
         * Reads the first column of the first row of queryLanguageCursor. A null cursor, no row,
         * an empty code or any exception all end in the fixed fallback "en". The use block closes
         * the cursor on every path, including the early return.
         */
        @JvmStatic
        fun queryUserLanguage(appSettings: AppSettings): String {
            try {
                queryLanguageCursor(appSettings).use { cursor ->
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            val lang = cursor.getString(0) //getting the language code value
                            if (!StringUtils.isEmptyText(lang)) {
                                return lang
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            return "en"
        }

        /**
         * Returns one row with one column holding the first non-null of these values, in order:
         * the language flagged by setUserLanguage, the device language if the app guide offers it,
         * the guide's default language, Spanish if the app guide offers it (only when the device
         * country is ES), and finally 'en'.
         */
        @JvmStatic
        fun queryLanguageCursor(qb: QueryBuilder): Cursor? {
            // The country decides this, not the language, so a device set to English in Spain
            // still gets the extra Spanish candidate.
            val isCountrySpain =
                "es".equals(Locale.getDefault().country, ignoreCase = true)
            val forMobileJoin =
                if (isCountrySpain) " , ( select zlanguage.zcode" + "  from zguide" + "  left join ZLANGUAGECONFITEM on ZLANGUAGECONFITEM.ZLANGUAGECONF=ZGUIDE.ZLANGUAGECONF" + "  left join ZLANGUAGE   on ZLANGUAGE.ZIDMTRIP=ZLANGUAGECONFITEM.ZLANGUAGE" + "  where  zguide.zguidetype='app'" + "  and zlanguage.zcode='es'" + "  limit 1 )" else ""
            // Each candidate is a scalar subquery with LIMIT 1, so COALESCE sees at most one value
            // per slot. The device language is concatenated into the SQL text; the other
            // candidates are literal.
            return qb.rawQuery(" SELECT coalesce (   (select zcode FROM ZLANGUAGE WHERE ZLANGUAGE.ZUSERLANGUAGE=1 LIMIT 1)  , ("
                    + "  select zlanguage.zcode"
                    + "  from zguide"
                    + "  left join ZLANGUAGECONFITEM on ZLANGUAGECONFITEM.ZLANGUAGECONF=ZGUIDE.ZLANGUAGECONF"
                    + "  left join ZLANGUAGE   on ZLANGUAGE.ZIDMTRIP=ZLANGUAGECONFITEM.ZLANGUAGE"
                    + "  where  zguide.zguidetype='app'"
                    + "  and zlanguage.zcode='" + Locale.getDefault().language + "'" +
                    "  limit 1 ),(select LANGUAGEDEFAULT.zcode from zguide  left join ZLANGUAGECONFITEM on ZLANGUAGECONFITEM.ZLANGUAGECONF=ZGUIDE.ZLANGUAGECONF AND ZLANGUAGECONFITEM.ZDEFAULTLANGUAGE=1  left join ZLANGUAGE LANGUAGEDEFAULT on LANGUAGEDEFAULT.ZIDMTRIP=ZLANGUAGECONFITEM.ZLANGUAGE  limit 1 )"
                    + forMobileJoin
                    + " , 'en' ) ", null
            )
        }

        /**
         * Calls ApiBase.requestSync on the calling thread and reads and writes a file under app
         * storage. The returned WeatherResult carries parsed data, an errorMessage, or neither.
         */
        @JvmStatic
        fun loadWeather(
            location: Location?,
            travelerId: String?,
            appSettings: AppSettings,
            context: Context
        ): WeatherResult {
            val result = WeatherResult()

            // The region's center also replaces a null location. With no region or no center, the
            // original value, possibly null, is kept and is then tested by the validity check
            // below.
            val travelerRegion = DateFormats.findRegion(travelerId, appSettings)
            // outside of the traveler's region the region center is used instead
            val userLocation: Location? = if (location == null ||
                travelerRegion != null && !travelerRegion.contains(location.latitude, location.longitude)
            ) {
                val center: SKCoordinate? = travelerRegion?.center()
                if (center != null) {
                    Location("gps").apply {
                        latitude = center.b
                        longitude = center.a
                    }
                } else {
                    location
                }
            } else {
                location
            }
            // An invalid location returns before any file or network access, so errorMessage is
            // the only field set.
            if (!LocationUtils.isValidLocation(userLocation)) {
                result.errorMessage = "wrong location"
                return result
            }

            val wr =
                WeatherRequest(userLocation, WeatherQueryType.LOCATION_COORDINATE)
            val language = LocaleUtils.localeConfig(context).locale.language
            val wrTask = WaitingTaskCallback(wr, WeatherDetailLevel.CURRENT_CONDITIONS, language)
            val appStorage = AppStorage.getInstance(context)
            // The file name combines travelerId and language, so switching language reads and
            // writes a separate cache file.
            val fileName = StringJoins.concat3(travelerId, "_weather_", language)
            val filePath = StringConcat.appendPath(StringBuilder(), appStorage.rootDir, fileName)
            val file = File(filePath)
            var json: JSONObject
            // The cache policy goes by the age of the stored fetch time. Data older than 120 hours
            // is discarded; data older than 30 hours is discarded only when online; otherwise it
            // is reused if the new location is close to the stored one. For example, a 40-hour-old
            // cache is kept offline but refetched online.
            if (file.exists()) {
                try {
                    json = StringUtils.toJsonObject(StringUtils.readFile(filePath))
                    // optLong yields 0 for a missing key, which takes the else branch below and
                    // deletes the file.
                    val travelerDurationSec = json.optLong("last_fetch_w$travelerId")
                    if (travelerDurationSec > 0L) {
                        val travelerDuration = DateFormats.durationBetween(
                            Instant.ofEpochSecond(travelerDurationSec),
                            Instant.now()
                        )
                        val hours = travelerDuration.toHours()
                        if (hours > STALE_WEATHER_CACHE_HOURS) {
                            json = JSONObject()
                            file.delete()
                        } else if (hours > FRESH_WEATHER_CACHE_HOURS && TravelSupport.isOnline(context)) {
                            json = JSONObject()
                            file.delete()
                        } else {
                            val prevLat = json.optDouble("USER_LOCATION_LAT_KEY_$travelerId")
                            val prevLon = json.optDouble("USER_LOCATION_LON_KEY_$travelerId")
                            if (prevLat != Double.NaN && prevLon != Double.NaN) {
                                // Moving more than WEATHER_LOCATION_REFRESH_METERS from the stored
                                // coordinates invalidates the whole cache file, including a cached
                                // forecast.
                                if (LocationUtils.distanceMeters(prevLat, prevLon, userLocation!!.latitude, userLocation.longitude) > WEATHER_LOCATION_REFRESH_METERS) {
                                    json = JSONObject()
                                    file.delete()
                                } else {
                                    // Only the parts present in the file are filled. A missing
                                    // forecast leaves result.forecast null, so the forecast
                                    // request below still runs while the cached current condition
                                    // is kept.
                                    if (json.has("current_condition_$travelerId")) { //current condition
                                        result.currentCondition = WeatherParser.parseCurrentCondition(json.optJSONObject("current_condition_$travelerId"))
                                    }
                                    if (json.has("weather_forcast_$travelerId")) { //weather forecast
                                        result.forecast =
                                            WeatherParser.parseForecast(json.optJSONObject("weather_forcast_$travelerId"), WeatherDetailLevel.FORECAST_FULL_DETAIL)
                                    }
                                }
                            }
                        }
                    } else {
                        json = JSONObject()
                        file.delete()
                    }
                } catch (ignored: Exception) {
                    // A read or parse failure starts from an empty object but leaves the file in
                    // place; the file is overwritten only if fresh data is fetched.
                    json = JSONObject()
                }
            } else {
                json = JSONObject()
            }

            var needsCache = false
            // A fetch happens only when no cached current condition was used and
            // CheckInUrlResolver.canResolve allows it. Otherwise the result may come back with
            // both data fields null and no errorMessage.
            if (result.currentCondition == null && CheckInUrlResolver.canResolve(context)) {
                wrTask.detailLevel = WeatherDetailLevel.CURRENT_CONDITIONS
                val raw = ApiBase.requestSync(wrTask)
                // An InterruptedException is not reported as an error. The method goes on to read
                // the body, and an empty body then produces the missing-data message.
                val error = raw.error as Exception?
                if (error != null && error !is InterruptedException) {
                    result.errorMessage = error.message
                    return result
                }
                val body = raw.body as String?
                val res: JSONObject
                if (!StringUtils.isEmptyText(body)) {
                    res = JSONObject(body)
                } else {
                    result.errorMessage = "Missing currentCondition data"
                    return result
                }

                // Stores the fetch time in epoch seconds; the age check above reads it back on
                // later calls.
                json.put(StringJoins.concat("last_fetch_w", travelerId), DateFormats.currentEpochSeconds())
                json.put("current_condition_$travelerId", res)
                result.currentCondition = WeatherParser.parseCurrentCondition(res)
                needsCache = true
            }

            // The forecast is fetched only once a current condition exists, reusing wrTask with
            // its detail level switched. An empty current-condition response therefore stops
            // before any forecast request.
            if (result.currentCondition != null && result.forecast == null && CheckInUrlResolver.canResolve(context)) {
                wrTask.detailLevel = WeatherDetailLevel.FORECAST_FULL_DETAIL
                val raw = ApiBase.requestSync(wrTask)
                val error = raw.error as Exception?
                if (error != null && error !is InterruptedException) {
                    result.errorMessage = error.message
                    return result
                }
                val body = raw.body as String?
                val res: JSONObject
                if (!StringUtils.isEmptyText(body)) {
                    res = JSONObject(body)
                } else {
                    result.errorMessage = "Missing weatherForest data"
                    return result
                }
                json.put("weather_forcast_$travelerId", res)
                result.forecast = WeatherParser.parseForecast(res, wrTask.detailLevel)
                needsCache = true
            }


            // The cache is written only if this call fetched something. json still holds any
            // reused cached parts, so a fresh forecast is saved next to the cached current
            // condition. The stored coordinates are the resolved userLocation, which may be the
            // region center.
            if (needsCache && result.currentCondition != null) { //Write cache
                json.put(StringJoins.concat("LANGUAGES_KEY_", travelerId), wrTask.language)
                json.put("USER_LOCATION_LAT_KEY_$travelerId", userLocation!!.latitude)
                json.put("USER_LOCATION_LON_KEY_$travelerId", userLocation.longitude)
                StringUtils.writeFile(filePath, json.toString())
            }
            return result
        }

        /**
         * 120 hours is five days and 30 hours is one and a quarter days; 20_000.0 meters is 20 km.
         */
        private const val STALE_WEATHER_CACHE_HOURS = 120L
        private const val FRESH_WEATHER_CACHE_HOURS = 30L
        private const val WEATHER_LOCATION_REFRESH_METERS = 20_000.0

        /**
         * Applies an item decoration to a RecyclerView based on the view type.
         *
         * @param recyclerView The target RecyclerView.
         * @param resources Used for resolving dimension resources.
         * @param isDivider Whether a divider line should be shown.
         * @param viewType The list layout type identifier.
         */
        @JvmStatic
        fun applyItemDecoration(
            recyclerView: RecyclerView,
            resources: Resources,
            isDivider: Boolean,
            viewType: Int
        ) {
            // viewType 36 gets no decoration at all unless a divider is requested.
            if (viewType == 36 && !isDivider) {
                return
            }
            var marginLeft: Int
            // The right margin stays -1 for every viewType except 33, 34 and 35, and
            // ListItemDecoration receives that value unchanged.
            var marginRight = -1

            // Margins by type: 1, 4, 5 and any unlisted type get a 1 dp left margin. Types 2, 3
            // and 6 use the nav left-margin dimen. Type 33 uses that dimen with a 65 dp right
            // margin, 34 uses 0 left and 65 dp right, and 35 uses 10 dp left and 65 dp right.
            if (1 == viewType ||
                4 == viewType ||
                5 == viewType
            ) {
                marginLeft = StringUtils.dpToPx(1, resources.displayMetrics).toInt()
            } else if (2 == viewType ||
                3 == viewType ||
                6 == viewType
            ) {
                marginLeft = resources.getDimension(R.dimen.dip_margin_left_nav).toInt()
            } else if (35 == viewType) {
                marginLeft = StringUtils.dpToPx(10, resources.displayMetrics).toInt()
                marginRight = StringUtils.dpToPx(65, resources.displayMetrics).toInt()
            } else if (33 == viewType) {
                marginLeft = resources.getDimension(R.dimen.dip_margin_left_nav).toInt()
                marginRight = StringUtils.dpToPx(65, resources.displayMetrics).toInt()
            } else if (34 == viewType) {
                marginLeft = 0
                marginRight = StringUtils.dpToPx(65, resources.displayMetrics).toInt()
            } else {
                marginLeft = StringUtils.dpToPx(1, resources.displayMetrics).toInt()
            }
            val divider =
                ListItemDecoration(isDivider, viewType, marginRight, marginLeft)
            // Index -1 appends after any decorations already attached, so calling this twice on
            // one RecyclerView stacks two decorations.
            recyclerView.addItemDecoration(divider, -1)
        }

        /**
         * Queries the active POIs of the selected guide that match the given filter.
         *
         * @return a cursor over the matching POIs
         */
        @JvmStatic
        fun queryPoiCursor(categoryId: String?, withCityArea: Boolean, appSettings: AppSettings): Cursor? {
            // Keeps active subjects of the selected guide other than advertising, coupon,
            // free_text and activity, joined to active, non-hidden POIs accepted by
            // QueryBuilder.activeFilter(categoryId). GROUP BY _id leaves one row per ZPOI primary
            // key even when the joins repeat it.
            val table = "zsubject"
            val language = LocaleUtils.normalizeLanguage(appSettings.language)
            val CITY_JOINS_FOR_SEARCH = " left join ZSUBJECTCONFITEM on zsubject.zidmtrip=ZSUBJECTCONFITEM.zsubject left join zguide on zguide.zsubjectconf=ZSUBJECTCONFITEM.zsubjectconf" +
                QueryBuilder.subjectJoin() + " " + "left join zpoi " +
                "on zpoi.zcity=city.zidmtrip and zpoi.zsubject=zsubject.zidmtrip " +
                QueryBuilder.poiJoin("ZPOI.zidmtrip", language) + " " +
                "LEFT JOIN ZCATEGORY ON ZCATEGORY.ZIDMTRIP=ZPOI.ZCATEGORY " +
                QueryBuilder.categoryJoin("ZPOI.ZCATEGORY", language) +
                QueryBuilder.cityAreaJoin("ZPOI.ZCITYAREA", language) + " " +
                "left join zpicture ON ZPOI.zpicture>0 AND ZPOI.zpicture = zpicture.zidmtrip "
            val CITY_JOINS_FOR_SEARCH_FAST = " left join ZSUBJECTCONFITEM on zsubject.zidmtrip=ZSUBJECTCONFITEM.zsubject left join zguide on zguide.zsubjectconf=ZSUBJECTCONFITEM.zsubjectconf" +
                QueryBuilder.subjectJoin() + " left join zpoi " +
                "on zpoi.zcity=city.zidmtrip and zpoi.zsubject=zsubject.zidmtrip " +
                QueryBuilder.poiJoin("ZPOI.zidmtrip", language) + " " + "LEFT JOIN ZCATEGORY ON ZCATEGORY.ZIDMTRIP=ZPOI.ZCATEGORY "

            // With withCityArea the shorter join set is used, which has no category translation,
            // city area or zpicture joins. Its own column list works out whether a picture exists:
            // ZA_ZPICTURE is a marker text when ZPOI.ZPICTURE is positive, and otherwise the file
            // name of the first linked zpicture row.
            val buildedColumns: Array<String>?
            val currentJoinStr: String?
            if (withCityArea) {
                currentJoinStr = CITY_JOINS_FOR_SEARCH_FAST
                buildedColumns = arrayOf(
                    " distinct ZPOI.Z_PK as _id",
                    " ZPOI.ZIDMTRIP AS ZA_ZIDMTRIP",
                    QueryColumns.pictureColumns(),
                    "case when ZPOI.ZPICTURE>0 then 'dummy_for_has_picture' else ( select zpicture.zimagefilename  from zpicture  where  ZPOI.ZIDMTRIP = zpicture.ZPOI AND ZPOI.ZIDSHARE = zpicture.ZPOIIDSHARE  AND zpoi.zidlocal=zpicture.zpoiidlocal  limit 1) " + " end AS ZA_ZPICTURE",
                    "ZSUBJECT.ZTYPE as ZSUBJECT_ZTYPE"
                )
            } else {
                // Otherwise the full join set is paired with QueryColumns.defaultColumns.
                currentJoinStr = CITY_JOINS_FOR_SEARCH
                buildedColumns = QueryColumns.defaultColumns
            }

            // The selection argument array is empty, so nothing is bound; categoryId reaches the
            // SQL only through activeFilter.
            return appSettings.queryTable(
                table,
                currentJoinStr,
                buildedColumns,
                " zguide.zisselected=1 "
                        + " AND " + " zsubject.ZISACTIVE=1 " + " AND zsubject.ztype != 'advertising' " + " AND zsubject.ztype != 'coupon' " + " AND zsubject.ztype != 'free_text' AND zsubject.ztype != 'activity' " + " AND ZPOI.ZISACTIVE=1 " + " AND zpoi.ZHIDDEN  = 0 "
                        + " AND " + QueryBuilder.activeFilter(categoryId) + " GROUP BY _id",

                        arrayOf<String>(), null
            )
        }

        /**
         * Queries the specified table for all the expenses categories.
         *
         * @param tripId the voyage id
         */
        @JvmStatic
        fun queryExpenseCategories(tripId: Int, appSettings: AppSettings): Cursor? {
            // appendColumnWithFallback is given the builder and the text up to the opening quote
            // of the language comparison. The appends after it close that quote and then add the
            // WHERE clause and the ORDER BY, in that order; moving any of them breaks the
            // statement.
            val query = StringBuilder("select  ")
            StringJoins.appendColumnWithFallback(
                "ztranslation.zname",
                "ZEXPENSECATEGORIES.ZNAME",
                " as ZEXPENSECATEGORIES_ZNAME  " +
                        ",ZEXPENSECATEGORIES.ZIDMTRIP as ZEXPENSECATEGORIES_ZIDMTRIP,  " +
                        "ZEXPENSECATEGORIES.ZSYMBOL as ZEXPENSECATEGORIES_ZSYMBOL  " + "from ZPMCRELATION  left join zguide ON zguide.zisselected=1 " +
                        " left join ZEXPENSECATEGORIES on ZEXPENSECATEGORIES.zidmtrip=ZPMCRELATION.ZEXPENSECATEGORY" +
                        " left join ZTRANSLATION on ZTRANSLATION.ZMODELID=ZEXPENSECATEGORIES.zidmtrip and ztranslation.zmodeltype='expense_categories' " +
                        " and ztranslation.zlanguage = '",
                query
            )
            val language = LocaleUtils.normalizeLanguage(appSettings.language)
            query.append(language).append("'")
            // tripId is an Int and is appended as digits. Only relations with a positive
            // ZEXPENSECATEGORY for that voyage are listed, sorted by the aliased name.
            query.append(" where  ZPMCRELATION.ZEXPENSECATEGORY>0 ").append(
                "and ZPMCRELATION.ZVOYAGEID="
            ).append(tripId)
            query.append(" order by  ZEXPENSECATEGORIES_ZNAME asc ")
            return appSettings.rawQuery(query.toString(), null)
        }

        /**
         * Instant.parse throws DateTimeParseException for text it cannot read. Converting to a UTC
         * offset leaves the epoch value unchanged.
         */
        @JvmStatic
        fun parseInstantToEpochSecond(value: String): Long {
            return Instant.parse(value).atOffset(ZoneOffset.UTC).toEpochSecond()
        }

        /**
         * Takes an ISO local date such as yyyy-MM-dd and returns midnight UTC of that day, so the
         * result is always a whole multiple of 86400.
         */
        @JvmStatic
        fun parseDateToEpochSecond(value: String): Long {
            return LocalDate.parse(value)
                .atStartOfDay()
                .toEpochSecond(ZoneOffset.UTC)
        }

        /**
         * Epoch 0 and negative values give null; other values are passed on with the zone id
         * "UTC".
         */
        @JvmStatic
        fun epochToUtcDateTime(epochSeconds: Long): OffsetDateTime? {
            if (epochSeconds < 1) return null
            return epochToZonedDateTime(epochSeconds, "UTC")
        }

        /**
         * A null or empty timezone falls back to UTC; any other text must be a valid ZoneId or
         * ZoneId.of throws. Only the offset changes, not the instant: epoch 3600 in Asia/Tokyo
         * reads 10:00 with offset +09:00.
         */
        @JvmStatic
        fun epochToZonedDateTime(epochSeconds: Long, timezone: String?): OffsetDateTime? {
            if (epochSeconds < 1) return null
            val zoneId =
                if (StringUtils.isEmptyText(timezone)) ZoneId.of("UTC") else ZoneId.of(timezone)
            return Instant.ofEpochSecond(epochSeconds)
                .atZone(zoneId)
                .toOffsetDateTime()
        }

        /**
         * Gives the same value as epochToUtcDateTime, but uses ZoneOffset.UTC directly; values
         * below 1 give null.
         */
        @JvmStatic
        fun epochSecondToOffsetDateTime(epochSeconds: Long): OffsetDateTime? {
            if (epochSeconds < 1) return null
            return Instant.ofEpochSecond(epochSeconds).atOffset(ZoneOffset.UTC)
        }

        /**
         * Returns a two-element array, start then end. A missing key gives optString's empty text,
         * which parseOffsetDateTime turns into null in that slot.
         */
        @JvmStatic
        fun parseDateRange(dateRangeJson: JSONObject): Array<OffsetDateTime?> {
            return arrayOf(
                parseOffsetDateTime(dateRangeJson.optString("start_date")),
                parseOffsetDateTime(dateRangeJson.optString("end_date"))
            )
        }

        /**
         * Unlike the other epoch helpers, this one has no lower-bound check, so 0 converts to the
         * epoch start rather than null.
         */
        @JvmStatic
        fun epochRangeToLocalDateTimes(start: Long, end: Long): Array<LocalDateTime> {
            return arrayOf(
                Instant.ofEpochSecond(start).atZone(ZoneId.of("UTC")).toLocalDateTime(),
                Instant.ofEpochSecond(end).atZone(ZoneId.of("UTC")).toLocalDateTime()
            )
        }

        /**
         * Moves dates[0] forward to the current UTC time when it lies in the past; a future start
         * and dates[1] are left alone. A null dates[0] converts to -1, which is below now, so it
         * is replaced by now.
         */
        @JvmStatic
        fun clampToNow(dates: Array<LocalDateTime?>) {
            val startEpochSecond = toEpochSecondUtc(dates[0])
            val nowEpochSecond = Instant.now().atOffset(ZoneOffset.UTC).toEpochSecond()
            // Math.max picks the later of the two values. Comparing the result with
            // startEpochSecond afterwards shows whether clamping happened, so an unchanged start
            // is not rebuilt.
            val clampedStartEpochSecond = Math.max(nowEpochSecond, startEpochSecond)

            if (clampedStartEpochSecond != startEpochSecond) {
                dates[0] = Instant.ofEpochSecond(clampedStartEpochSecond)
                    .atOffset(ZoneOffset.UTC)
                    .toLocalDateTime()
            }
        }

        /**
         * Parses the date the same way as parseDateToEpochSecond, but stops at the local midnight
         * value without converting to epoch seconds.
         */
        @JvmStatic
        fun parseLocalDateStartOfDay(value: String): LocalDateTime {
            return LocalDate.parse(value).atStartOfDay()
        }

        /**
         * Null or empty input gives null; any other text must be an ISO local time such as 14:30,
         * or LocalTime.parse throws.
         */
        @JvmStatic
        fun parseLocalTime(value: String?): LocalTime? {
            return if (StringUtils.isEmptyText(value)) {
                null
            } else {
                LocalTime.parse(value)
            }
        }

        /**
         * -1 stands for null here, matching toEpochSecondUtc.
         */
        @JvmStatic
        fun toEpochSecondOrMinusOne(value: OffsetDateTime?): Long {
            return value?.toEpochSecond() ?: -1L
        }

        /**
         * Treats the local date-time as UTC and divides milliseconds by 1000 with Long division,
         * which truncates toward zero, so 1500 ms becomes 1. Null gives -1.
         */
        @JvmStatic
        fun toEpochSecondUtc(value: LocalDateTime?): Long {
            return value?.atZone(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()?.div(1_000L) ?: -1L
        }

        /**
         * Empty text gives null; any other text is read as an Instant and placed at UTC, so the
         * offset is always zero.
         */
        @JvmStatic
        fun parseOffsetDateTime(value: String?): OffsetDateTime? {
            return if (StringUtils.isEmptyText(value)) {
                null
            } else {
                Instant.parse(value).atOffset(ZoneOffset.UTC)
            }
        }

        /**
         * Returns the UTC wall-clock value with the offset dropped.
         */
        @JvmStatic
        fun parseLocalDateTime(dateValue: String?): LocalDateTime? {
            return if (StringUtils.isEmptyText(dateValue)) {
                null
            } else {
                Instant.parse(dateValue).atOffset(ZoneOffset.UTC).toLocalDateTime()
            }
        }

        /**
         * Matches only content URIs whose authority is exactly "media"; any other authority, or a
         * null uri, gives false.
         */
        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null &&
                "content".equals(uri.scheme) &&
                "media".equals(uri.authority)
        }

        /**
         * Resolves name in three steps. An existing file path opens read-only. A relative name is
         * treated as a file in the cache directory and opened read-only, throwing
         * FileNotFoundException if it is absent. Any other absolute path becomes a file URI that
         * is passed to the content resolver in "rw" mode.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun openFileDescriptor2(context: Context, name: String): ParcelFileDescriptor? {
            val file = File(name)
            if (file.exists()) {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            }

            if (!name.startsWith("/")) { //now we expect the cachename
                val cacheFile = File(context.cacheDir, name)
                return ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY)
            }

            val pathURI = URI.create("file://$name")
            return context.contentResolver.openFileDescriptor(Uri.parse(pathURI.toString()), "rw")
        }

        /**
         * Populates the provided [FlexboxLayout] with user name labels based on the JSON string.
         */
        @JvmStatic
        fun populateOtherUsers(flexboxLayout: FlexboxLayout, jsonString: String?, hideTag: Boolean) {
            // Existing chips are removed first, so binding the same layout again never duplicates
            // entries.
            if (flexboxLayout.childCount > 0) {
                flexboxLayout.removeAllViews()
            }

            // Both early exits hide the layout after it has been cleared.
            if (hideTag) {
                flexboxLayout.visibility = View.GONE
                return
            }

            if (StringUtils.isEmptyText(jsonString)) {
                flexboxLayout.visibility = View.GONE
                return
            }

            try {
                val context = flexboxLayout.context
                val defaultColor = ResourceColors.getColor(context, R.color.lightGreyColor)
                val allColor = ResourceColors.getColor(context, R.color.darkGreyColor)

                val jsonObject = JSONObject(jsonString)
                val otherUserInfos = jsonObject.optJSONArray("other_user_infos")

                val activeForAll = jsonObject.optBoolean("active_for_every_traveler")
                // When the item is active for every traveler and the user list has entries, one
                // chip with the All label replaces the per-user chips. Otherwise each user with a
                // non-empty first_name gets a chip, and label_color goes to parseColorOr with the
                // light grey color as fallback.
                if (activeForAll && !StringUtils.isEmptyArray(otherUserInfos)) {
                    val allText = StringUtils.toSpanned(HtmlFormatter.format(context.getString(R.string.All_tag)))
                    val allView = ViewUtils.inflateView(flexboxLayout, R.layout.visit_other_user_row_items) as BorderItemCardView
                    allView.findViewById<TextView>(R.id.contentTV)?.text = allText
                    allView.setCardBackgroundColor(allColor)
                    flexboxLayout.addView(allView)
                } else {
                    var index = 0
                    // A null other_user_infos array ends the loop at once; the layout is still
                    // made visible, but empty.
                    while (otherUserInfos != null && index < otherUserInfos.length()) {
                        val userObj = otherUserInfos.getJSONObject(index)
                        val firstName = userObj.optString("first_name")
                        if (!StringUtils.isEmptyText(firstName)) {
                            val title = StringUtils.toSpanned(HtmlFormatter.format(firstName))
                            val color = StringUtils.parseColorOr(
                                defaultColor,
                                userObj.optString("label_color")
                            )
                            val userCard = ViewUtils.inflateView(flexboxLayout, R.layout.visit_other_user_row_items) as BorderItemCardView
                            userCard.findViewById<TextView>(R.id.contentTV)?.text = title
                            userCard.setCardBackgroundColor(color)
                            flexboxLayout.addView(userCard)
                        }
                        index++
                    }
                }
                // Visibility is set only after all chips are added. An exception part way through
                // leaves the chips added so far and keeps the previous visibility.
                flexboxLayout.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }

        /**
         * Reads the session token from the provided Bundle.
         *
         * @param bundle The Bundle containing the session token.
         * @return The MediaSessionToken, or null if not found or invalid.
         */
        @JvmStatic
        fun readSessionToken(bundle: Bundle): MediaSessionToken? {
            // Looks for a nested Bundle under the support-library session token key, whose entry
            // "a" must be a ParcelImpl wrapping the token.
            try {
                val tokenBundle = bundle.getParcelable<Bundle>("android.support.v4.media.session.SESSION_TOKEN2")
                if (tokenBundle != null) {
                    // Setting the class loader before the read lets the nested Bundle unparcel
                    // ParcelImpl.
                    tokenBundle.classLoader = AppHelper::class.java.classLoader
                    val tokenParcel = tokenBundle.getParcelable<Parcelable>("a")
                    // A missing or foreign parcel throws IllegalArgumentException, a
                    // RuntimeException, which the catch below turns into null.
                    if (tokenParcel !is ParcelImpl) {
                        throw IllegalArgumentException("Invalid parcel")
                    }
                    return tokenParcel.getVersionedParcel()
                }
            } catch (e: RuntimeException) {
                return null
            }
            return null
        }

        /**
         * Writes the session token to the provided Bundle.
         *
         * @param bundle The Bundle to write the token to.
         * @param token The MediaSessionToken to write, or null.
         */
        @JvmStatic
        fun writeSessionToken(bundle: Bundle, token: MediaSessionToken?) {
            // A null token leaves the bundle untouched rather than removing an existing entry. The
            // nested layout written here is the one readSessionToken reads.
            if (token == null) {
                return
            }

            val tokenBundle = Bundle()
            tokenBundle.putParcelable("a", ParcelImpl(token))
            bundle.putParcelable("android.support.v4.media.session.SESSION_TOKEN2", tokenBundle)
        }

        /**
         * Initializes a RecyclerView with the speedy linear layout manager and item decoration.
         *
         * @param recyclerView  The RecyclerView to set up.
         * @param showDivider   Whether to show a divider between items.
         * @param listViewType  The type of list for decoration configuration.
         * @param context       Context used for resources and layout initialization.
         */
        @JvmStatic
        fun setupRecyclerView(
            recyclerView: RecyclerView,
            showDivider: Boolean,
            listViewType: Int,
            context: Context
        ) {
            // setHasFixedSize tells RecyclerView that adapter content changes do not change its
            // own size.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = SpeedyLinearLayoutManager(context)
            // The decoration is added, not replaced, so this setup should run once per
            // RecyclerView.
            applyItemDecoration(recyclerView, context.resources, showDivider, listViewType)
        }

        /**
         * Sets the background color for a view based on edit mode.
         *
         * @param view The view whose background will be set.
         * @param isEditMode If true, sets edit mode background color. Otherwise, uses default.
         */
        @JvmStatic
        fun setBackgroundForEditMode(view: View?, isEditMode: Boolean) {
            // A null view is ignored; the chosen color resource is resolved to a color value
            // through ResourceColors before it is applied.
            if (view == null) return
            val color = if (isEditMode) {
                R.color.view_edit_disable_mode
            } else {
                R.color.card_view_background_color
            }
            val finalColor = ResourceColors.getColor(view.context, color)
            view.setBackgroundColor(finalColor)
        }

        /**
         * Moves the WorkManager database files into the no-backup directory.
         */
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // Does nothing unless the WorkManager database exists in the default database
            // directory. If it does, each file moves under the same name into noBackupFilesDir.
            val databasePath: File = context.getDatabasePath("androidx.work.workdb")
            if (databasePath.exists()) {
                Logger.get()
                val oldDbFile: File = context.getDatabasePath("androidx.work.workdb")
                val oldDbDir = File(context.noBackupFilesDir, "androidx.work.workdb")
                // Each entry of WorkDatabaseTables.tables is appended as a suffix to both the old
                // and the new database path.
                val databaseNames = WorkDatabaseTables.tables

                // The extra files are moved first, the database file itself last.
                val migrationMap = databaseNames.associate { tableName ->
                    File(oldDbFile.path + tableName) to File(oldDbDir.path + tableName)
                } + (oldDbFile to oldDbDir)
                for ((key, value) in migrationMap) {
                    if (key.exists()) {
                        // An existing destination is not removed first, so the outcome then
                        // depends on File.renameTo on that filesystem.
                        if (value.exists()) {
                            Logger.get()
                        }
                        key.renameTo(value)
                        Logger.get()
                    }
                }
            }
        }

        /**
         * Walks up the parents of [view] when the editor has no hint text.
         */
        @JvmStatic
        fun findEditorParent(editorInfo: EditorInfo, wrappedConnection: InputConnection?, view: TextView) {
            // The walk runs only with a wrapped connection and no hint text, and stops at the
            // first parent that is not a View, such as the view root.
            if (wrappedConnection != null && editorInfo.hintText == null) {
                var p: ViewParent? = view.parent
                while (p is View) {
                    p = p.parent
                }
            }
        }

        @JvmStatic
        fun sendAuthorizedRequest(jsonStr: String?, onlyOnce: Boolean, activity: FragmentActivity) {
            // A destroyed activity or empty JSON returns before any header or network work.
            if (ViewUtils.isActivityDestroyed(activity)) return
            if (StringUtils.isEmptyText(jsonStr)) {
                return
            }
            val context = activity.applicationContext
            val headers = HashMap<String, String>()
            // Any exception from building the auth header or starting the request is swallowed,
            // and the caller is not told.
            try {
                val auth = ApiBase.authHeader(context)
                headers["Authorization"] = auth
                headers["Content-Type"] = "application/json"
                // The payload goes out with Authorization and JSON content-type headers; onlyOnce
                // and the activity's fragment manager are passed through to HttpClient.request.
                HttpClient.request(
                    -1,
                    jsonStr,
                    true,
                    "",
                    null,
                    -1,
                    false,
                    -18,
                    false,
                    false,
                    null,
                    headers,
                    onlyOnce,
                    activity.supportFragmentManager
                )
            } catch (ignored: Exception) {
            }
        }

        /**
         * Overrides CONTROL_CAPTURE_INTENT in two cases only: a record template with a preview
         * intent becomes PREVIEW, and a video-snapshot template with a video intent becomes
         * STILL_CAPTURE. Every other combination sets nothing and keeps the template's default
         * intent.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applyCaptureIntent(builder: CaptureRequest.Builder, templateType: Int, captureIntentConfig: CaptureIntentConfig) {
            val overrides: Map<CaptureRequest.Key<*>, Any>
            if (templateType == CameraDevice.TEMPLATE_RECORD && captureIntentConfig.isPreviewIntent) {
                overrides = mutableMapOf<CaptureRequest.Key<*>, Any>(CaptureRequest.CONTROL_CAPTURE_INTENT to CameraMetadata.CONTROL_CAPTURE_INTENT_PREVIEW)
            } else if (templateType == CameraDevice.TEMPLATE_VIDEO_SNAPSHOT) {
                overrides = if (captureIntentConfig.isVideoIntent) {
                    mutableMapOf<CaptureRequest.Key<*>, Any>(CaptureRequest.CONTROL_CAPTURE_INTENT to CameraMetadata.CONTROL_CAPTURE_INTENT_STILL_CAPTURE)
                } else emptyMap()
            } else {
                overrides = emptyMap()
            }

            // The unchecked cast lets one loop set keys whose value types differ.
            overrides.forEach { (key, value) ->
                builder.set(key as CaptureRequest.Key<Any?>, value)
            }
        }

        /**
         * Returns null when there is no device or no target surface. Throws
         * IllegalArgumentException when a configured surface has no entry in configuredSurfaceMap.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @Throws(CameraAccessException::class)
        fun buildCaptureRequest(
            captureConfig: j0_2,
            device: CameraDevice?,
            configuredSurfaceMap: HashMap<q0_2, Surface>,
            evCompSupported: Boolean,
            captureIntentConfig: CaptureIntentConfig
        ): CaptureRequest? {
            if (device == null) return null

            val configuredSurfaces: List<q0_2> = captureConfig.a
            val options: l1_2 = captureConfig.b
            val templateType = captureConfig.c
            val optionMap = options.a

            val surfaceList: ArrayList<Surface> = ArrayList()

            // Surfaces are collected before any request is built, so a missing surface fails
            // before the camera device is used.
            for (deferrableSurface: q0_2 in Collections.unmodifiableList(configuredSurfaces)) {
                val surface = configuredSurfaceMap[deferrableSurface]
                    ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
                surfaceList.add(surface)
            }

            if (surfaceList.isEmpty()) return null

            val reprocessCaptureResult: r_2? = captureConfig.g
            val captureRequest: CaptureRequest.Builder
            // For the zero-shutter-lag template, a reprocess request is made from the stored
            // TotalCaptureResult when one exists. Otherwise the preview template is used when
            // evCompSupported is true and the still-capture template when it is false. Any other
            // template type is used as given.
            if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG && reprocessCaptureResult != null &&
                reprocessCaptureResult.m() is TotalCaptureResult
            ) {
                captureRequest = device.createReprocessCaptureRequest(reprocessCaptureResult.m() as TotalCaptureResult)
            } else if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG) {
                captureRequest = device.createCaptureRequest(if (evCompSupported) CameraDevice.TEMPLATE_PREVIEW else CameraDevice.TEMPLATE_STILL_CAPTURE)
            } else {
                captureRequest = device.createCaptureRequest(templateType)
            }

            // The capture intent is applied first, so the settings and options set after it can
            // override it.
            applyCaptureIntent(captureRequest, templateType, captureIntentConfig)

            // The option read under j0_2.j defaults to h_2.f when it is missing. The AE target FPS
            // range is set only when the value differs from that default; otherwise the template's
            // own range stays.
            var range: Any? = h_2.f
            try {
                range = options.f(j0_2.j)
            } catch (e: IllegalArgumentException) {
            }
            val fpsRange = Objects.requireNonNull(range as Range<*>?)
            if (fpsRange != h_2.f) {
                var optionFpsRange: Any? = h_2.f
                try {
                    optionFpsRange = options.f(j0_2.j)
                } catch (e: IllegalArgumentException) {
                }
                // The value is read again for the Range<Int> cast, and requireNonNull throws if it
                // is null.
                val optionRange = Objects.requireNonNull(optionFpsRange as Range<Int>?)
                captureRequest.set(
                    CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    optionRange
                )
            }

            // stabilization modes of the capture config: 1 = off, 2 = on
            val previewStabilizationMode: Int = captureConfig.a()
            val videoStabilizationMode: Int = captureConfig.b()
            // An off value in either mode wins over any on value. Preview stabilization is chosen
            // before video stabilization, and when neither is on the template's setting stays.
            val videoStabilizationOff: Boolean =
                ((previewStabilizationMode == 1) || (videoStabilizationMode == 1))

            if (videoStabilizationOff) {
                captureRequest.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF
                )
            } else if (previewStabilizationMode == 2) {
                captureRequest.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION
                )
            } else if (videoStabilizationMode == 2) {
                captureRequest.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON
                )
            }

            // JPEG orientation and quality are set only when present in the option map. Quality is
            // narrowed with toByte, so 95 stays 95.
            if (optionMap.containsKey(j0_2.h)) {
                captureRequest.set(
                    CaptureRequest.JPEG_ORIENTATION,
                    options.f(j0_2.h) as Int?
                )
            }
            if (optionMap.containsKey(j0_2.i)) {
                captureRequest.set(
                    CaptureRequest.JPEG_QUALITY,
                    (options.f(j0_2.i) as Int).toByte()
                )
            }
            // The remaining options are applied last, so any key they contain overrides the values
            // set above.
            applyCameraConfig(captureRequest, options)

            // Targets are added after all settings, in the order of the configured surface list.
            for (surface: Surface in surfaceList) {
                captureRequest.addTarget(surface)
            }

            // The tag comes from captureConfig.f and can be read back from results of this request
            // through CaptureRequest.getTag.
            captureRequest.setTag(captureConfig.f)

            return captureRequest.build()
        }

        /**
         * Builds a config from options through Camera2ConfigBuilder and copies each entry into the
         * builder. A key the builder rejects with IllegalArgumentException is skipped, and the
         * loop goes on.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applyCameraConfig(captureRequestBuilder: CaptureRequest.Builder, options: l1_2) {
            val config: r1_2 = Camera2ConfigBuilder.from(options).build()

            for (key in config.b()) {
                val captureRequestKey = key.c as CaptureRequest.Key<Any?>
                try {
                    captureRequestBuilder.set(captureRequestKey, config.f(key))
                } catch (ignored: IllegalArgumentException) {
                    Objects.toString(captureRequestKey)
                }
            }
        }

        /**
         * Front cameras subtract the sensor orientation and back cameras add it. With display 90
         * and sensor 270, the front gives (90 - 270 + 360) % 360 = 180 and the back gives (90 +
         * 270) % 360 = 0. The +360 keeps the front result non-negative for inputs from 0 to 359.
         */
        @JvmStatic
        fun computeRotation(sensorOrientation: Int, displayRotation: Int, isFront: Boolean): Int {
            val rotation = if (isFront) {
                (displayRotation - sensorOrientation + 360) % 360
            } else {
                (displayRotation + sensorOrientation) % 360
            }

            return rotation
        }


        /**
         * Maps the four Surface.ROTATION_* constants to degrees; any other value throws
         * IllegalArgumentException with the value in the message.
         */
        @JvmStatic
        fun surfaceRotationToDegrees(rotation: Int): Int {
            when (rotation) {
                Surface.ROTATION_0 -> return 0
                Surface.ROTATION_90 -> return 90
                Surface.ROTATION_180 -> return 180
                Surface.ROTATION_270 -> return 270
                else -> {
                    throw IllegalArgumentException(
                        StringConcat.withPrefix(
                            rotation,
                            "Unsupported surface rotation: "
                        )
                    )
                }
            }
        }

    }

    /**
     * This is the only abstract member; each subclass defines how a loaded list of any element
     * type is handled.
     */
    abstract fun onItemsLoaded(items: ArrayList<*>)
}
