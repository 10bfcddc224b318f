/*
 * Static helpers for an Android travel guide: converting event records to Bundles, reading
 * nullable parcelables, validating WAV headers and finding WAV chunks, building localized
 * turn-by-turn strings, deleting document relations, querying dated route rows and POI reviews
 * through AppSettings, locating a font's embedded metadata table, and passing values to a
 * channel-backed continuation. The abstract class also declares active, collapsed and text-input
 * hooks for subclasses, and appendTo chains a work request after the receiver. Each helper works
 * on its own arguments and needs no call order, except that findWavChunk expects the input to sit
 * at a chunk header. The only shared state is the two companion vars at the end.
 */
package app.guide.util

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.MatrixCursor
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.TransformationMethod
import androidx.lifecycle.LifecycleScreen
import camera.CameraState
import channels.Block
import channels.Continuation
import channels.Dispatcher2
import channels.Pending
import com.velbevik.dao.model.container.travel.TravelContainer
import com.tripmasters.guides.R
import common.DistanceUtils
import common.LocaleHelper
import common.StringUtils
import comparators.RowComparator
import coroutines.CoroutineRunner
import database.AppSettings
import database.QueryBuilder
import dates.DateFormats
import dialogs.Dialogs
import events.EventRecord
import androidx.media3.extractor.ExtractorInput
import androidx.media3.common.ParserException
import androidx.media3.common.util.Log as Log2
import androidx.media3.common.util.ParsableByteArray as ParsableBytes
import metadata.FontTable
import navigation.TurnType
import resources.ResourceHandle
import routes.RouteRow
import strings.KeyBuilder
import ui.ViewUtils
import wav.WavChunkHeader
import androidx.work.ExistingWorkPolicy as ExistingPolicy
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl as WorkOperation
import androidx.work.impl.WorkManagerImpl as WorkSpec
import java.io.IOException
import java.time.OffsetDateTime
import java.util.ArrayList
import java.util.Collections
import org.maplibre.android.camera.CameraPosition

/**
 * Subclasses supply the state and text-input hooks; everything in the companion can be called
 * without an instance.
 */
abstract class GuideHelpers {
    abstract fun isActive(): Boolean
    abstract fun setActive(active: Boolean)
    abstract fun setCollapsed(collapsed: Boolean)

    /**
     * The receiver is cast to WorkOperation, so a subclass that is not one throws
     * ClassCastException here. The new continuation reuses the receiver's manager and name, uses
     * KEEP, and lists the receiver as its only parent, so the given request is ordered after the
     * receiver's work.
     */
    fun appendTo(work: WorkRequest): WorkOperation {
        val list = java.util.Collections.singletonList(work)
        val operation = this as WorkOperation
        if (list.isEmpty()) {
            return operation
        }
        val policy = ExistingPolicy.KEEP
        val list1: MutableList<WorkOperation> = java.util.Collections.singletonList(operation)
        val spec: WorkSpec = operation.workManagerImpl
        val name: String? = operation.name
        return WorkOperation(spec, name, policy, list, list1)
    }
    abstract fun applyTransformation(original: android.text.method.TransformationMethod?): android.text.method.TransformationMethod?
    abstract fun filterInputs(original: Array<out InputFilter?>): Array<InputFilter?>

    companion object {
        // Event bundle helper
        fun eventsToBundles(events: ArrayList<*>): ArrayList<Bundle> {
            // Every element is cast to EventRecord, so any other element throws
            // ClassCastException. Only type and timestamp are copied, in list order, and an empty
            // list gives an empty result.
            val result = ArrayList<Bundle>()
            for (event in events) {
                val e = event as EventRecord
                val bundle = Bundle()
                bundle.putInt("event_type", e.type)
                bundle.putLong("event_timestamp", e.timestamp)
                result.add(bundle)
            }
            return result
        }

        // Read nullable parcelable
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // The leading int is a presence flag. Zero means null was written and nothing more is
            // read. Any other value means the creator reads the object from the current parcel
            // position.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        // Accepts the input only when the first chunk id is one of the two container ids and the
        // four bytes that follow equal the expected form type. One 8-byte scratch array serves
        // both reads.
        fun isWaveHeader(extractorInput: ExtractorInput): Boolean {
            val parsableByteArray = ParsableBytes(8)
            val header = WavChunkHeader.peek(extractorInput, parsableByteArray)
            val chunkId = header.id

            // Check if chunk ID is "RIFF" (1380533830) or "RF64" (1380333108)
            if (chunkId != 1380533830 && chunkId != 1380333108) {
                return false
            }

            // Read 4 bytes for the form type (typically "WAVE" = 1463899717)
            extractorInput.peekFully(parsableByteArray.data, 0, 4)
            // peekFully fills indices 0 to 3 of the backing array but leaves the
            // ParsableByteArray's own position where header parsing put it. The reset makes
            // readInt take exactly those four bytes, big-endian.
            parsableByteArray.setPosition(0)
            val formType = parsableByteArray.readInt()
            if (formType == 1463899717) {
                return true
            } else {
                Log2.w("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
        }

        // A null handle is a no-op. Only IOException from close is swallowed; any other exception
        // still propagates.
        fun closeQuietly(handle: ResourceHandle?) {
            if (handle != null) {
                try {
                    handle.close()
                } catch (e: IOException) {
                    // Ignore
                }
            }
        }

        // Compares type against each TurnType in turn and formats the matching template. A null or
        // unlisted type yields an empty string.
        fun getTurnInstruction(type: TurnType?, roadName: String?, context: Context): String {
            if (type == TurnType.HEAD) {
                if (StringUtils.isEmpty(roadName)) {
                    // HEAD keeps its road-name template even with no name, passing an empty
                    // argument. CONTINUE, RIGHT and the slight turns switch to a shorter template
                    // instead.
                    return context.getString(R.string.Head_STRING, "")
                }
                return context.getString(R.string.Head_STRING, roadName)
            }

            if (type == TurnType.CONTINUE) {
                if (StringUtils.isEmpty(roadName)) {
                    return context.getString(R.string.Continue)
                } else {
                    return context.getString(R.string.Continue_onto_STRING, roadName)
                }
            }

            if (type == TurnType.RIGHT) {
                val direction = context.getString(R.string.Right)
                if (StringUtils.isEmpty(roadName)) {
                    return context.getString(R.string.Turn_STRING, direction)
                }
                return context.getString(R.string.Turn_STRING_at_STRING, direction, roadName)
            }

            if (type == TurnType.LEFT) {
                val direction = context.getString(R.string.Left)
                // Only LEFT also treats a road name of exactly "\n" as missing, falling back to
                // the direction-only template.
                if (!StringUtils.isEmpty(roadName) && !roadName.equals("\n")) {
                    return context.getString(R.string.Turn_STRING_at_STRING, direction, roadName)
                }
                return context.getString(R.string.Turn_STRING, direction)
            }

            if (type == TurnType.SLIGHT_LEFT) {
                val direction = context.getString(R.string.Left)
                if (StringUtils.isEmpty(roadName)) {
                    return context.getString(R.string.Slight_STRING, direction)
                }
                return context.getString(R.string.Slight_STRING_at_STRING, direction, roadName)
            }

            if (type == TurnType.SLIGHT_RIGHT) {
                val direction = context.getString(R.string.Right)
                if (StringUtils.isEmpty(roadName)) {
                    return context.getString(R.string.Slight_STRING, direction)
                }
                return context.getString(R.string.Slight_STRING_at_STRING, direction, roadName)
            }

            if (type == TurnType.ENTER) {
                // The metro and station types always use their one-argument template, substituting
                // orDefault's result when the name is null.
                return context.getString(R.string.Enter_Metro_at_Station_STRING, StringUtils.orDefault(roadName, ""))
            }

            if (type == TurnType.EXIT) {
                return context.getString(R.string.Stop_and_Exit_Metro_at_Station_STRING, StringUtils.orDefault(roadName, ""))
            }

            if (type == TurnType.STOP) {
                return context.getString(R.string.Stop_at_Station_STRING, StringUtils.orDefault(roadName, ""))
            }

            if (type == TurnType.TAKEMETRO) {
                return context.getString(R.string.Take_line_STRING, StringUtils.orDefault(roadName, ""))
            }

            if (type == TurnType.TRANSIT) {
                return context.getString(R.string.Transit_to_Station_STRING, StringUtils.orDefault(roadName, ""))
            }

            return ""
        }

        // For example, 180.0 gives π and 90.0 gives π/2.
        fun toRadians(degrees: Double): Double {
            return degrees * Math.PI / 180.0
        }

        // The where clause is assembled by KeyBuilder from travelId, type and the related model's
        // id, and is passed to delete with no bound arguments.
        fun removeDocumentRelation(travelId: Int, type: Int, relatedModel: TravelContainer, db: AppSettings) {
            db.delete("ZDOCUMENTRELATION", KeyBuilder.start("ZTRAVELID=", travelId, " and ZMODELTYPE=", " and ZTRIPROLEID=", type).append(relatedModel.id).toString())
        }

        fun removeExcludedDocumentRelations(travelId: Int, type: Int, excluded: String?, relatedModel: TravelContainer, db: AppSettings) {
            // A null or empty exclusion list returns before any delete, so no relations are
            // removed. Contrast removeDocumentRelation, which deletes unconditionally.
            if (StringUtils.isEmpty(excluded)) {
                return
            }
            db.delete("ZDOCUMENTRELATION", KeyBuilder.start("ZTRAVELID=", travelId, " and ZMODELTYPE=", " and ZTRIPROLEID=", type).append(relatedModel.id)
                .append(" and ZDOCUMENTID not in ( ").append(toSqlInList(excluded!!)).append(" )").toString())
        }

        // Each comma-separated token is trimmed. Numeric tokens are re-rendered through Long, and
        // all others are quoted by sqlEscapeString. For example, "1, 007,abc" becomes 1,7,'abc'.
        private fun toSqlInList(values: String): String {
            return values.split(",").map { it.trim() }.joinToString(",") { token ->
                token.toLongOrNull()?.toString() ?: DatabaseUtils.sqlEscapeString(token)
            }
        }

        // Any type other than ac_date or trip_dates, compared ignoring case and including null,
        // goes straight to RouteRow.query, with the distance flag set only for "distance". The two
        // date types instead build rows in memory, keep those with a scheduledDate, sort them, and
        // copy them into a MatrixCursor. A null start, end or query gives an empty cursor with the
        // same columns.
        fun queryDatedCursor(type: String?, start: OffsetDateTime?, end: OffsetDateTime?, model: String?, useRawDate: Boolean, db: AppSettings): Cursor {
            if (!"ac_date".equals(type, ignoreCase = true) && !"trip_dates".equals(type, ignoreCase = true)) {
                val isDistance = "distance".equals(type, ignoreCase = true)
                val query = RouteRow.forDatabase(db)
                return RouteRow.query(model, type, isDistance, query, db)
            }

            val routeRows = ArrayList<RouteRow>()
            if (start != null && end != null) {
                val query = RouteRow.forDatabase(db)
                if (query != null) {
                    // use closes the temporary cursor once the rows are collected, even if
                    // building a row throws. The loop's null check covers a null cursor.
                    RouteRow.query(model, type, false, query, db).use { temporaryCursor ->
                        val dist = DistanceUtils.getInstance(db.context).metric
                        // The metric flag and the date-range difference are computed once and
                        // shared by every row.
                        val offsetType = DateFormats.difference(start, end)
                        while (temporaryCursor != null && temporaryCursor.moveToNext()) {
                            val row = RouteRow.fromCursor(offsetType, start, end, dist, temporaryCursor, useRawDate, db)
                            if (row.scheduledDate != null) {
                                routeRows.add(row)
                            }
                        }
                        Collections.sort(routeRows, RowComparator(5))
                    }
                }
            }

            // MatrixCursor.addRow throws IllegalArgumentException when a row's length differs from
            // the column count, so toRow must match newPoiCursor's columns.
            val matrixCursor: MatrixCursor = com.bumptech.glide.CursorValues.newPoiCursor()

            for (row in routeRows) {
                matrixCursor.addRow(row.toRow())
            }
            return matrixCursor
        }

        fun queryPoiWithReview(poiId: Int, db: AppSettings): Cursor {
             // A match needs Z_PK equal to poiId and zreviewable=1. The name falls back to the
             // POI's own name through coalesce. The LANGUAGE join uses the user-language row when
             // any language has ZUSERLANGUAGE=1, otherwise the guide's default language.
             val query = "select coalesce(POITRANSLATION.zname,zpoi.zname) as ZA_ZNAME_TRADUCTION,zpoi.zidshare as ZA_ZIDSHARE,ZUserReview.zrating as ZA_ZRATING,ZUserReview.ztext as ZA_USER_REVIEW ,ZUSERREVIEW.ZUSERID as ZR_ZIDSHARE from zpoi " +
                    " left join ZTI_TRIPROLE_RELATION ON ZTI_TRIPROLE_RELATION.zismain=1 " + buildUserReviewJoin(db.context) + QueryBuilder.cityJoins() +
                    " left join zguide on  city.zguide=zguide.zidmtrip " +
                    " left join ZLANGUAGECONFITEM on ZLANGUAGECONFITEM.ZLANGUAGECONF=ZGUIDE.ZLANGUAGECONF " +
                    " and ZLANGUAGECONFITEM.ZDEFAULTLANGUAGE=1 " +
                    " left join ZLANGUAGE LANGUAGEDEFAULT on LANGUAGEDEFAULT.ZIDMTRIP=ZLANGUAGECONFITEM.ZLANGUAGE " +
                    " left join ZLANGUAGE LANGUAGE on case  when  (select ZUSERLANGUAGE  from zlanguage  where ZUSERLANGUAGE=1  limit 1)==1 then LANGUAGE.ZUSERLANGUAGE =1  else LANGUAGE.zidmtrip= LANGUAGEDEFAULT.ZIDMTRIP  end " +
                    " left join ZTRANSLATION POITRANSLATION on POITRANSLATION.zlanguage=LANGUAGE.ZCODE and POITRANSLATION.ZMODELTYPE='poi' and (ZPOI.ZIDMTRIP = POITRANSLATION.ZMODELID or ZPOI.ZIDshare = POITRANSLATION.ZMODELIDshare)  where " +
                    " ZPOI.Z_PK=" + poiId + " and ZPOI.zreviewable=1 "

            return db.rawQuery(query, null)
        }

        @JvmStatic
        fun buildUserReviewJoin(context: Context): String {
            // The ON clause references ZTI_TRIPROLE_RELATION and ZPOI, so the enclosing query must
            // already include both. A review matches on voyage, the current user id and three POI
            // identifiers. @JvmStatic lets Java call this as a static method.
            return " left join ZUSERREVIEW on ZTI_TRIPROLE_RELATION.ZVOYAGEID=ZUSERREVIEW.zvoyageid " +
                    " and ZUSERREVIEW.ZUSERID=" + LocaleHelper.getUserId(context) +
                    " and ZUSERREVIEW.ZPOIIDSHARE=ZPOI.ZIDSHARE and ZUSERREVIEW.ZPOI=ZPOI.ZIDMTRIP " +
                    " and ZUSERREVIEW.ZPOIIDLOCAL=ZPOI.ZIDLOCAL "
        }

        fun touchErrorStream() {
            System.err.javaClass
        }

        // The stack trace is printed to standard error.
        fun Throwable.logException() {
            System.err.javaClass // Touch stderr
            System.err.javaClass
            this.printStackTrace()
        }
        
        // XORs the high 32 bits into the low 32 bits and keeps the low half, as Long.hashCode
        // does. For example, 0x100000001 becomes 0x100000000, which truncates to 0.
        fun hashLong(value: Long): Int {
            return (value xor (value ushr 32)).toInt()
        }
        
        fun CameraPosition.toCameraPositionData(): CameraState {
            // Copies target, bearing, tilt, zoom and padding unchanged.
            return CameraState(this.target, this.bearing, this.tilt, this.zoom, this.padding)
        }
        
        @Throws(IOException::class)
        fun readFontMetadata(buffer: java.nio.MappedByteBuffer): FontTable {
            // The duplicate shares content with the caller's buffer but has its own position and
            // byte order, so the order switches below leave the caller's buffer untouched.
            // IOException is thrown for more than 100 tables, a missing meta table, or no matching
            // map entry.
            val metadata = buffer.duplicate()
            metadata.order(java.nio.ByteOrder.BIG_ENDIAN)

            metadata.position(metadata.position() + 4) // version_number
            // Masking reads the count as unsigned, so 0xFFFF becomes 65535 instead of -1, and the
            // limit check then rejects it.
            val numTables = metadata.short.toInt() and 0xFFFF
            if (numTables > 100) {
                throw IOException("Cannot read metadata.")
            }
            metadata.position(metadata.position() + 6) // search_range, entry_selector, range_shift

            var dirTableOffset = -1L
            for (i in 0 until numTables) {
                val tag = metadata.int
                metadata.position(metadata.position() + 4) // checksum
                // Offsets are read as unsigned 32-bit values; for example, 0xFFFFFFFF becomes
                // 4294967295 rather than -1.
                val offset = metadata.int.toLong() and 0xFFFFFFFFL
                metadata.position(metadata.position() + 4) // length

                if (1835365473 == tag) { // "meta" table
                    dirTableOffset = offset
                    break
                }
            }

            if (dirTableOffset == -1L) {
                throw IOException("Cannot read metadata.")
            }
            // The net effect moves the position to dirTableOffset. The next step skips 12 bytes
            // before reading the map count.
            metadata.position(metadata.position() + (dirTableOffset - metadata.position()).toInt())
            metadata.position(metadata.position() + 12)
            val mapTables = metadata.int.toLong() and 0xFFFFFFFFL

            for (j in 0 until mapTables) {
                val tag = metadata.int
                val offset = metadata.int.toLong() and 0xFFFFFFFFL
                metadata.int // length

                if (1164798569 == tag || 1701669481 == tag) { // "Emji" or "emji"
                    // Each entry's offset is relative to the meta table's start.
                    metadata.position((dirTableOffset + offset).toInt())
                    
                    val table = FontTable()
                    // The following reads use absolute indices and do not move the position. For
                    // example, with position 1000 and 16 stored there, the table starts at 1016.
                    // If 1016 holds 8, vtableStart is 1008.
                    metadata.order(java.nio.ByteOrder.LITTLE_ENDIAN)
                    val dataVal = metadata.getInt(metadata.position())
                    table.position = metadata.position() + dataVal
                    table.vtableStart = table.position - metadata.getInt(table.position)
                    table.vtableSize = metadata.getShort(table.vtableStart)
                    // The returned table keeps the duplicate, which is left in little-endian
                    // order.
                    table.buffer = metadata
                    return table
                }
            }

            throw IOException("Cannot read metadata.")
        }

        fun showErrorDialog(details: String?, owner: LifecycleScreen) {
            // Returns without showing anything when no context is available. A null details value
            // is rendered as "null" in the message.
            val context = ViewUtils.getContext(owner) ?: return
            Dialogs.showMessage(context.getString(R.string.Missing_informations),
                context.getString(R.string.An_error_has_occured__please_try_later) + "\n{" + details + "\n", owner)
        }

        @Throws(ParserException::class)
        fun findWavChunk(chunkId: Int, extractorInput: ExtractorInput, parsableByteArray: ParsableBytes): WavChunkHeader {
            var header = WavChunkHeader.peek(extractorInput, parsableByteArray)
            while (header.id != chunkId) {
                val unknownId = header.id
                KeyBuilder.logWarning(unknownId, "Ignoring unknown WAV chunk: ")
                val baseSkip = 8L + header.size
                var bytesToSkip = baseSkip
                if (header.size % 2L != 0L) {
                    bytesToSkip = baseSkip + 1L
                }

                // skipFully takes an int, so any skip above Int.MAX_VALUE throws ParserException
                // instead of being truncated.
                if (bytesToSkip > 2147483647L) {
                    throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: " + header.id)
                }

                extractorInput.skipFully(bytesToSkip.toInt())
                header = WavChunkHeader.peek(extractorInput, parsableByteArray)
            }

            return header
        }

        // Coroutine helper
        fun resumeWithValue(continuation: Continuation, value: Any?) {
            // The cast throws ClassCastException for any other continuation type. When trySend
            // returns anything other than Pending, the method is done. Only a Pending result hands
            // the continuation and value to CoroutineRunner as a Block.
            val dispatcher = continuation as Dispatcher2
            val result = dispatcher.channel.trySend(value)
            if (result !is Pending) {
                return
            }
            CoroutineRunner.execute(Block(continuation, value, null))
        }

        // These are companion vars, so one value of each is shared by every caller in the process.
        var sInitialized = false
        var sHelper: Any? = null
    }

}
