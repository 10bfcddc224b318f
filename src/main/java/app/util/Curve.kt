/*
 * Provides an abstract curve type plus a companion of static helpers for several areas. These
 * cover reading a clock value from a packet header, batching map entries, WorkManager-style
 * next-run times, station database lookups, reflective Glide module and async Handler creation,
 * typefaces and edge effects. It also builds curve objects. The stored-config path runs in order:
 * loadItemList may delete the stored config file, then calls loadConfig, which reads that file,
 * downloads a fresh one, or falls back to loadNonConsumables. loadNonConsumables copies the
 * bundled asset to the same path. The only shared mutable state is the companion's logLevel and
 * cache fields.
 */
package app.util

import curve.LinearCurve
import curve.PiecewiseCurve
import curve.RowComparator
import curve.SplineCurve
import handler.HandlerFactory
import androidx.work.BackoffPolicy
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.EdgeEffect
import app.download.FileDownloader
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.tripmasters.guides.R
import widget.EdgeEffectApi21
import widget.EdgeEffectApi31
import utils.StringUtils
import java.io.File
import java.lang.reflect.InvocationTargetException
import network.CheckInUrlResolver
import station.StationItem
import station.TripQueries
import items.ItemGroup
import parser.ParsableBytes
import org.json.JSONObject
import storage.AppStorage
import model.Evaluable
import database.AppSettings
import database.QueryBuilder

/**
 * Subclasses supply every evaluation method; the defaults make reset do nothing and isDefined
 * report true unless overridden.
 */
abstract class Curve() : Evaluable {
    abstract fun readRange(offset: Int, length: Int, buffer: ByteArray)
    abstract fun evaluate(x: Double): Double
    override fun reset() {}
    abstract fun evaluate(input: Double, output: FloatArray)
    abstract fun setLinearExtrapolation(a: DoubleArray, b: Double)
    abstract fun getTimePoints(): DoubleArray
    abstract fun evaluateDerivative(t: Double): Double
    abstract fun evaluateDerivative(output: DoubleArray, t: Double)
    override fun isDefined(): Boolean = true
    
    companion object {
        /**
         * isLoggable returns true for any tag while this stays at or below 3, so raising it hands
         * the decision to Log.isLoggable.
         */
        var logLevel: Int = 3
        var cache: LinkedHashMap<Any, Any?>? = null
        /**
         * Kotlin == is null-safe here: two nulls compare equal, null against non-null is false,
         * otherwise equals() decides.
         */
        fun objectsEqual(a: Any?, b: Any?): Boolean = a == b
        // Returns the clock reference carried by the packet at the given position if it belongs to the given pid,
        // otherwise -9223372036854775807L.
        fun readPcr(input: ParsableBytes, limit: Int, pid: Int): Long {
            // Every failure path returns the same sentinel. At least 5 bytes are needed: the
            // 4-byte header int plus the adaptation length byte.
            input.setPosition(limit)
            if (input.bytesLeft() < 5) return -9223372036854775807L
            // The header is read as one big-endian int, e.g. 0x47010030 gives (0x010030 and
            // 0x1fff00) shr 8 = 256 for the id, and bit 32 set for the adaptation branch.
            val headerBits = input.readInt()
            if ((headerBits and 0x800000) != 0) return -9223372036854775807L
            if (((headerBits and 0x1fff00) shr 8) != pid) return -9223372036854775807L
            val hasAdaptation = (headerBits and 32) != 0
            if (hasAdaptation) {
                // The length byte is consumed before bytesLeft is checked, so at least 7 bytes
                // must remain after it; the flags byte then must have bit 16 set.
                if (input.readUnsignedByte() < 7 || input.bytesLeft() < 7) return -9223372036854775807L
                val flags = input.readUnsignedByte()
                if ((flags and 16) != 16) return -9223372036854775807L
                // Six bytes are copied, but only 33 bits are assembled: all of bytes 0–3 and the
                // top bit of byte 4. For example, bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr
                // 7) = 3, and byte 5 is ignored.
                val pcrBytes = ByteArray(6)
                input.readBytes(0, 6, pcrBytes)
                val base = ((pcrBytes[0].toLong() and 255L shl 25) 
                    or (pcrBytes[1].toLong() and 255L shl 17) 
                    or (pcrBytes[2].toLong() and 255L shl 9) 
                    or (pcrBytes[3].toLong() and 255L shl 1) 
                    or (pcrBytes[4].toLong() and 255L shr 7))
                return base
            }
            return -9223372036854775807L
        }
        // Passes the entries to the callback in batches of at most 999.
        fun forEachChunk(args: HashMap<Any, Any?>, callback: (HashMap<Any, Any?>) -> Any?) {
            // The same map instance is handed to every callback and cleared right after it
            // returns, so a callback must copy anything it keeps. For example, 2000 entries give
            // batches of 999, 999 and 2.
            val chunk = HashMap<Any, Any?>(999)
            var count = 0
            for (key in args.keys) {
                chunk[key] = args[key]
                count++
                if (count == 999) {
                    callback(chunk)
                    chunk.clear()
                    count = 0
                }
            }
            if (count > 0) {
                callback(chunk)
            }
        }
        /**
         * With no collection, a null or empty source gives null and a single name returns the
         * looked-up group itself. Several names build a new ItemGroup. With a collection, each
         * name's lookup is added to it and the same collection is returned. A name missing from
         * target adds null.
         */
        fun collectItems(collection: ItemGroup?, source: Array<String>?, target: Map<String, ItemGroup>): ItemGroup? {
            if (collection == null) {
                if (source == null) return null
                if (source.size == 1) return target[source[0]]
                if (source.size > 1) {
                    val newCollection = ItemGroup()
                    for (item in source) {
                        newCollection.add(target[item])
                    }
                    return newCollection
                }
                return null
            }
            if (source != null && source.size == 1) {
                collection.add(target[source[0]])
            } else if (source != null && source.size > 1) {
                for (item in source) {
                    collection.add(target[item])
                }
            }
            return collection
        }
        /**
         * The Nothing return type lets the catch branches in instantiateGlideModule end without a
         * value, so module is definitely assigned afterwards.
         */
        fun throwModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }
        /**
         * The processor takes priority even for null values; without it, null appends the text
         * null and a Char is appended as a single character.
         */
        fun appendValue(builder: StringBuilder, value: Any?, processor: ((Any?) -> CharSequence)?) {
            if (processor != null) {
                builder.append(processor(value))
            } else if (value == null) {
                builder.append("null" as CharSequence?)
            } else if (value is CharSequence) {
                builder.append(value)
            } else if (value is Char) {
                builder.append(value)
            } else {
                builder.append(value.toString())
            }
        }
        /**
         * Three cases are checked in order: a scheduled flex window, then backoff, then the plain
         * schedule. The flex case returns flexInterval when source is 0 or flexInterval already
         * reaches baseTime + 900000. Otherwise it returns baseTime + 900000; for example, baseTime
         * 1000, flexInterval 500 and source 1 give 901000.
         */
        fun computeNextRunTime(isBackoffDelay: Boolean, failureCount: Int, backoffPolicy: BackoffPolicy, backoffDelay: Long, baseTime: Long, source: Int, hasScheduledTime: Boolean, scheduledTime: Long, targetTime: Long, flexStart: Long, flexInterval: Long): Long {
            if (flexInterval != Long.MAX_VALUE && hasScheduledTime) {
                if (source == 0 || flexInterval >= baseTime + 900000L) return flexInterval
                return baseTime + 900000L
            }
            if (isBackoffDelay) {
                // Exponential backoff doubles the delay per failure; the result is capped at five hours.
                val calculatedDelay = if (backoffPolicy == BackoffPolicy.LINEAR) backoffDelay * failureCount else Math.scalb(backoffDelay.toFloat(), failureCount - 1).toLong()
                val clampedDelay = if (calculatedDelay > 18000000L) 18000000L else calculatedDelay
                return baseTime + clampedDelay
            }
            if (hasScheduledTime) {
                // For source 0, baseTime 1000, scheduledTime 5000, flexStart 300 and targetTime
                // 100, delay is 6000. Because flexStart differs from targetTime, 200 is added,
                // giving 6200.
                val delay = if (source == 0) baseTime + scheduledTime else baseTime + flexStart
                if (flexStart == targetTime || source != 0) return delay
                return (flexStart - targetTime) + delay
            }
            // A baseTime of -1 yields Long.MAX_VALUE, placing the run at the far end of any time
            // ordering.
            if (baseTime == -1L) return Long.MAX_VALUE
            return baseTime + scheduledTime
        }
        /**
         * The true result requires a first row with z_pk above 0 for the given guide sku and a
         * non-empty station name. Any exception, including a null cursor path, yields false.
         * accountId is bound as a parameter, while guideFilter() is spliced into the SQL text.
         */
        fun hasStationName(accountId: String, parameters: QueryBuilder): Boolean {
            return try {
                parameters.rawQuery(" select zstationname.z_pk  from zguide${QueryBuilder.guideFilter()} left join zstationname on zstationname.zcity=city.zidmtrip  where  zguide.zsku =?  AND ifnull( zstationname.zname , '') != ''  LIMIT 1 ", arrayOf(accountId)).use { cursor ->
                    cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0
                }
            } catch (e: Throwable) {
                false
            }
        }
        /**
         * A missing class becomes an IllegalArgumentException. Any reflective failure of the
         * no-argument constructor is wrapped by throwModuleError. An instance of any other type
         * raises a RuntimeException naming it.
         */
        fun instantiateGlideModule(className: String): OkHttpGlideModule {
            val clazz: Class<*>
            try {
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any
            try {
                val constructor = clazz.getDeclaredConstructor()
                module = constructor.newInstance()
            } catch (e: InstantiationException) { throwModuleError(clazz, e)
            } catch (e: IllegalAccessException) { throwModuleError(clazz, e)
            } catch (e: NoSuchMethodException) { throwModuleError(clazz, e)
            } catch (e: InvocationTargetException) { throwModuleError(clazz, e)
            }
            if (module is OkHttpGlideModule) {
                return module
            }
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }
        /**
         * API 28 and above delegate to HandlerFactory.createAsync. Older versions reflectively
         * call the three-argument constructor with async set to true. If that constructor cannot
         * be found or accessed, a plain Handler(looper) is returned.
         */
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerFactory.createAsync(looper)
            }
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                return constructor.newInstance(looper, null, true) as Handler
            } catch (e: IllegalAccessException) {
                return Handler(looper)
            } catch (e: InstantiationException) {
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the constructor itself is unwrapped:
                // RuntimeExceptions and Errors are rethrown as they are, and anything else is
                // wrapped.
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                if (cause is Error) throw cause
                throw RuntimeException(cause)
            }
        }
        /**
         * The asset text is written to configPath still encrypted, before parsing. A later
         * loadConfig then finds a stored file even if JSON parsing here fails. Any exception
         * returns null.
         */
        fun loadNonConsumables(context: Context): JSONObject? {
            return try {
                context.assets.open("data/mapping_file").use { stream ->
                    val fileContent = StringUtils.readStream(stream)
                    val decryptedContent = StringUtils.decrypt(StringUtils.buildKey(context.getString(R.string.PLWEFOJRGINGERA_sk), context.getString(R.string.PLWEFOJRGINGERA_em), context.getString(R.string.PLWEFOJRGINGERA_ss)), fileContent)
                    StringUtils.writeFile(AppStorage.getInstance(context).configPath, fileContent)
                    JSONObject(decryptedContent).getJSONObject("Non-Consumables")
                }
            } catch (e: Exception) { null }
        }
        @JvmStatic
        fun getApplicationErrorMessage(context: Context?): String {
            // A null context gives an empty string; otherwise the support contact is formatted
            // into the string resource.
            if (context == null) return ""
            return context.getString(R.string.Application_error___Please_try_again___If_it_continues_please_contact_support_at_STRING, "support@app.example")
        }
        @JvmStatic
        fun loadItemList(context: Context, accountId: String, refreshRequested: Boolean): ArrayList<StationItem> {
            val itemList = ArrayList<StationItem>()
            try {
                if (refreshRequested) {
                    File(AppStorage.getInstance(context).configPath).delete()
                }
                val config = loadConfig(context, 1, accountId)
                if (config != null) {
                    // The two header rows use ids -1002 (selected section) and -1001 (other
                    // section). Each is added only if not already in the list, so the first item
                    // of each kind triggers it.
                    val currentStationItem = StationItem(1)
                    currentStationItem.isSelectedHeader = true
                    currentStationItem.isOtherHeader = false
                    currentStationItem.id = "-1002"
                    val headerItem = StationItem(2)
                    headerItem.isOtherHeader = true
                    headerItem.isSelectedHeader = false
                    headerItem.id = "-1001"
                    val setList = ArrayList<StationItem>()
                    val keys = config.keys()
                    val stationMapping = TripQueries.getStationMap(AppSettings.load(context))
                    // Items are numbered from 3 upward, after the 1 and 2 used by the header rows.
                    var index = 3
                    while (keys.hasNext()) {
                        val nameKey = keys.next() as String
                        // Config entries whose value is not a JSON object are skipped.
                        val stationData = config.optJSONObject(nameKey) ?: continue
                        var cityId = -1
                        var parentId = 1
                        // A station-map entry supplies [parentId, cityId]; without one, the item
                        // gets parent 1 and city -1.
                        val mapData = stationMapping[nameKey]
                        if (mapData != null) {
                            parentId = mapData[0]
                            cityId = mapData[1]
                        }
                        val currentItem = StationItem(index++, nameKey, stationData, parentId, cityId, context)
                        val isHidden = stationData.optBoolean("hidden")
                        if (currentItem.isSelected && !itemList.contains(currentStationItem)) {
                            itemList.add(currentStationItem)
                        }
                        if (!currentItem.isSelected && !itemList.contains(headerItem)) {
                            itemList.add(headerItem)
                        }
                        // Hidden entries are still listed when selected.
                        if (!isHidden || currentItem.isSelected) {
                            itemList.add(currentItem)
                        }
                    }
                }
                itemList.sortWith(RowComparator(6))
            } catch (ignored: Exception) {
            }
            // If anything throws, the items gathered so far are returned, possibly empty and
            // unsorted.
            return itemList
        }
        // Uses the stored config if it can be read, else downloads it while retryCount <= 2,
        // else falls back to the bundled asset.
        fun loadConfig(context: Context, retryCount: Int, accountId: String): JSONObject? {
            return try {
                val configPath = AppStorage.getInstance(context).configPath
                val targetFile = File(configPath)
                // The stored file is read, written back unchanged and decrypted. Any failure here
                // falls through to the download step rather than failing the call.
                if (targetFile.exists() && targetFile.isFile) {
                    try {
                        val storedData = StringUtils.readFile(configPath)
                        StringUtils.writeFile(configPath, storedData)
                        val decryptedJson = StringUtils.decrypt(StringUtils.buildKey(context.getString(R.string.PLWEFOJRGINGERA_sk), context.getString(R.string.PLWEFOJRGINGERA_em), context.getString(R.string.PLWEFOJRGINGERA_ss)), storedData)
                        return JSONObject(decryptedJson).getJSONObject("Non-Consumables")
                    } catch (ignored: Exception) {
                    }
                }
                // Downloading clears the config directory first. An invalid body recurses with
                // retryCount + 1, as does any outer exception. Starting from 1, attempts run at 1
                // and 2, and at 3 the bundled asset is used instead.
                if (retryCount <= 2 && CheckInUrlResolver.isReachable(context)) {
                    val parent = targetFile.parentFile
                    StringUtils.clearDirectory(parent)
                    val response = FileDownloader.fetchUrl("https://data.app.example/$accountId/in_app/inAppConfig.dat", 60000, null, false, 60000)
                    val body = response.data as String
                    if (StringUtils.isInvalid(body)) {
                        return loadConfig(context, retryCount + 1, accountId)
                    }
                    // The downloaded body is stored encrypted and then decrypted from the same
                    // in-memory string.
                    parent.mkdirs()
                    targetFile.createNewFile()
                    StringUtils.writeFile(configPath, body)
                    val finalDecrypted = StringUtils.decrypt(StringUtils.buildKey(context.getString(R.string.PLWEFOJRGINGERA_sk), context.getString(R.string.PLWEFOJRGINGERA_em), context.getString(R.string.PLWEFOJRGINGERA_ss)), body)
                    return JSONObject(finalDecrypted).getJSONObject("Non-Consumables")
                }
                loadNonConsumables(context)
            } catch (e: Exception) {
                loadConfig(context, retryCount + 1, accountId)
            }
        }
        /**
         * The file name is appended to a fixed graphics base address.
         */
        fun buildImageUrl(fileName: String): String = com.google.android.gms.internal.firebase_auth_api.StringJoins.concat("https://update.app.example/graphics/", fileName)
        @JvmStatic
        fun getConnectionErrorMessage(context: Context?): String {
            if (context == null) return ""
            // A null context gives an empty string; otherwise the resource is formatted with the
            // support contact.
            return context.getString(R.string.The_server_connection_was_unsuccessful___Please_verify_your_network_connection_and_try_again___If_this_issue_continues_please_contact_us_at_STRING__, "support@app.example")
        }
        fun queryStationName(itemId: Int, parameters: QueryBuilder): String? {
            return try {
                // The selected guide's city limits the match. A missing row, a null cursor or any
                // exception returns an empty string.
                parameters.rawQuery(" SELECT ZSTATIONNAME.zname FROM ZSTATIONNAME LEFT JOIN zguide ON zguide.zisselected=1${QueryBuilder.guideFilter()} WHERE  city.zidmtrip=ZSTATIONNAME.zcity  AND ZSTATIONNAME.ZKEY = ?", arrayOf(com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(itemId, ""))).use { cursor ->
                    if (cursor != null && cursor.moveToFirst()) cursor.getString(0) else ""
                }
            } catch (e: Throwable) {
                ""
            }
        }
        fun isLoggable(tag: String): Boolean {
            val sdkVersion = Build.VERSION.SDK_INT
            // The level 3 passed to Log.isLoggable is Log.DEBUG.
            return logLevel <= 3 || Log.isLoggable(tag, 3)
        }
        fun createWeightedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
            // The weight is adjusted only on API 31+ when fontWeightAdjustment is set (neither
            // Int.MAX_VALUE nor 0) and a typeface is given; otherwise null is returned. For
            // example, weight 400 with adjustment 300 passes 700 to clamp with bounds 1 and 1000.
            if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
                val adjustedWeight = com.bumptech.glide.CursorValues.clamp(configuration.fontWeightAdjustment + typeface.weight, 1, 1000)
                return Typeface.create(typeface, adjustedWeight, typeface.isItalic)
            }
            return null
        }
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            // Before API 31, no pull distance is tracked and 0 is reported.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(edgeEffect)
            }
            return 0.0f
        }
        fun pullEdgeEffect(edgeEffect: EdgeEffect, distance: Float, y: Float): Float {
            // API 31+ returns the distance actually consumed by the effect; older versions apply
            // the pull and report the full distance as consumed.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(edgeEffect, distance, y)
            }
            EdgeEffectApi21.onPull(edgeEffect, distance, y)
            return distance
        }
        
        // A single knot always gives a LinearCurve.
        fun createCurve(degree: Int, knots: DoubleArray, coefficients: Array<DoubleArray>): Curve {
            // Degree 2 also yields a LinearCurve; for example, degree 2 with knots [0.0, 1.0, 2.0]
            // keeps only knots[0] and coefficients[0]. Degree 0 builds a PiecewiseCurve, and every
            // other degree builds a SplineCurve.
            var d = if (knots.size == 1) 2 else degree
            return when (d) {
                0 -> PiecewiseCurve(knots, coefficients)
                2 -> {
                    val kt = knots[0]
                    val coef = coefficients[0]
                    val lc = LinearCurve()
                    lc.x = kt
                    lc.ys = coef
                    lc
                }
                else -> {
                    val spline = SplineCurve()
                    spline.xs = knots
                    spline.ys = coefficients
                    val valueCount = coefficients[0].size
                    // The derivative array is sized by the number of values per knot, taken from
                    // coefficients[0], not by the knot count.
                    spline.derivatives = DoubleArray(valueCount)
                    if (valueCount > 2) {
                        var previousVal = 0.0
                        for (i in knots.indices) {
                            val currentVal = coefficients[i][0]
                            if (i > 0) {
                                Math.hypot(currentVal - previousVal, currentVal - previousVal)
                            }
                            previousVal = currentVal
                        }
                    }
                    spline
                }
            }
        }
    }
}
