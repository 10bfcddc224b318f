/*
 * Collects stateless static helpers that screens and workers call directly: message dialogs shown
 * through a lifecycle owner's fragment manager, WorkManager scheduling and cancelling, map markers
 * and balloons rendered into cached bitmaps, decoding of a binary track format, and resolving
 * attachment files for opening or sharing. Dialog helpers first resolve a Context and
 * FragmentManager from the owner, and silently do nothing when either is missing.
 * resolveFileForOpening builds a FileOpenResult that handleDownloadClick then acts on. The network
 * checks show their no-network dialogs when offline. decodeTrackList, skipBlock and
 * skipHeaderFlags each advance a bit reader that must already sit at the start of its structure,
 * and skipBlock reads its escape-coded counts through readBitsVariable.
 */
package app.helpers2

import android.animation.TimeInterpolator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.work.impl.WorkDatabase
import net.ApiResponse
import app.api.AttachmentApi
import background.BackgroundExecutor
import androidx.media3.common.util.ParsableBitArray as BitReader
import cache.BitmapCache
import com.bumptech.glide.Glide as c_2
import com.bumptech.glide.CursorValues
import com.bumptech.glide.GlideBuilder as f_2
import com.bumptech.glide.Registry as l_2
import com.velbevik.GlideModuleImpl
import com.velbevik.osm.views.MarkerItineraryVector
import com.velbevik.osm.views.MarkerVector
import com.velbevik.view.browse.list.favorite.workers.FavoriteLoadWorker
import com.velbevik.view.browse.list.favorite.workers.FavoriteSaveWorker
import com.velbevik.view.component.PositionImageView
import com.velbevik.view.component.RatingTextView
import com.velbevik.view.component.ScoreColorTextView
import com.velbevik.view.expense.workers.ExpenseWorker
import com.velbevik.workers.BaseWorker
import com.velbevik.workers.app.CancelDownloadWorker
import com.velbevik.workers.app.DeleteTravelDataWorker
import com.velbevik.workers.app.DownloadWorker
import com.velbevik.workers.app.LoadSuggestedItineraryWorker
import com.velbevik.workers.app.SaveItineraryWorker
import com.velbevik.workers.app.SyncGuideWorker
import com.velbevik.workers.app.SyncJournalPictureWorker
import com.velbevik.workers.app.SyncJournalWorker
import com.velbevik.workers.app.SyncUserReviewWorker
import com.velbevik.workers.travel.EventVisitWorker
import com.velbevik.workers.travel.FlightAlarmWorker
import com.velbevik.workers.travel.PeriodicTripSyncWorker
import com.velbevik.workers.travel.ScheduledNotificationWorker
import com.velbevik.workers.travel.TravelWorker
import com.velbevik.workers.travel.UserReviewWorker
import com.tripmasters.guides.R
import common.FontCache
import common.LocaleHelper
import common.LocationUtils
import common.SettingsStore
import common.StringUtils
import compat.ResourceColors
import com.google.common.math.IntMath as IntChecks
import androidx.work.WorkContinuation as WorkOperation
import androidx.work.WorkManager as WorkStatusProvider
import dates.DateFormats
import dialogs.BaseDialogFragment
import dialogs.LoadingDialog
import dialogs.MessageDialog
import docs.MediaTypes
import app.document.DocumentDialog
import downloads.DownloadRequest
import executors.TaskRunner
import files.FileOpenResult
import gallery.ImageTarget
import app.dispatch2.MultiCallback
import locale.LocaleUtils
import mapview.MapProjection
import androidx.media3.common.util.Assertions as Checks
import androidx.media3.common.util.Util as InflaterHelper
import androidx.media3.common.util.ParsableByteArray as ParsableBytes
import mime.MimeTypes
import model.AnnotationData
import model.AnnotationInfo
import model.DayPlan
import model.DownloadItem
import model.MapPoint
import model.PlannedVisit
import model.VisitRepository
import network.CheckInUrlResolver
import org.mapsforge.android.maps.h_2
import periods.DayPeriod
import routes.RouteRow
import screens.DialogUtils
import settings.DownloadSettings
import shapes.TrackSegment
import sorting.ComparatorHelper
import storage.AppSettings
import storage.QueryBuilder
import storage.QueryColumns
import tags.SimpleTag
import androidx.core.graphics.PathParser as PathDataParser
import theme.ThemeUtils
import tracks.DecodedTrack
import ui.ViewUtils
import androidx.work.ExistingWorkPolicy as ExistingPolicy
import androidx.work.Data as InputData
import androidx.work.Data.Builder as InputDataBuilder
import androidx.work.WorkManager as WorkScheduler
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.file.Files
import java.time.OffsetDateTime
import java.util.Arrays
import java.util.regex.Pattern
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

@Suppress("unused", "UNCHECKED_CAST", "SENSELESS_COMPARISON", "DEPRECATION")
abstract class AppUtils {
    /**
     * This is an is-check, so instances of any GlideModuleImpl subclass also return false; every
     * other subclass returns true.
     */
    open fun isNotGlideModule(): Boolean = this !is GlideModuleImpl
    /**
     * These are empty default hooks; a subclass overrides them only when it needs to change the
     * Glide builder or registry.
     */
    open fun applyOptions(context: Context, builder: f_2) {}
    open fun registerComponents(context: Context, glide: c_2, registry: l_2) {}
    abstract fun setMode(mode: Int)
    abstract fun applyTypeface(typeface: Typeface?, fontChanged: Boolean)

    /**
     * The companion declares no properties, so its helpers carry no state between calls. Lasting
     * effects go through the services they call, such as WorkManager, BitmapCache and
     * MapPoint.cached.
     */
    companion object {
        // A file can count as large only below API 29; on 29 and up the result is false whatever
        // the size. The length is divided into whole MiB before the comparison, so 5.9 MiB gives 5
        // and is not large, while 6,291,456 bytes gives 6 and is. A missing file is never large.
        @JvmStatic
        fun isLargeFile(path: String): Boolean {
            return if (Build.VERSION.SDK_INT < 29) {
                val file: File = File(path)
                if (file.exists() && file.length() / (1024 * 1024) > 5) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        // True only when s has the exact form name(...) with nothing after the closing
        // parenthesis. For "cubic-bezier", the value "cubic-bezier(0.4,0,0.2,1)" matches, while
        // "cubic-bezier (0.4)" or a value with a trailing space does not. The arguments inside the
        // parentheses are not checked here.
        @JvmStatic
        fun isFunctionValue(s: String, functionName: String): Boolean {
            return s.startsWith("$functionName(") && s.endsWith(")")
        }

        // The match ignores case and covers only these two keys; a null key matches neither and
        // gives false.
        @JvmStatic
        fun isLocationKey(key: String?): Boolean {
            return "cityArea.name".equals(key, ignoreCase = true) || "municipality".equals(key, ignoreCase = true)
        }

        // Acts on a FileOpenResult built by resolveFileForOpening, and only while the owner is
        // active. With a null fileInfo it stops after DialogUtils.prepare. Otherwise the
        // media-type check comes first, so a document of type 33 is handed to a DownloadRequest
        // run on TaskRunner even when needsDialog is set. Next, needsDialog shows the document
        // dialog for the file at directory/fileName. Every other case is opened by
        // FileOpenResult.openWith with the activity.
        @JvmStatic
        fun handleDownloadClick(data: DownloadItem, fileInfo: FileOpenResult?, lifecycleOwner: LifecycleOwner) {
            if (ViewUtils.isActive(lifecycleOwner)) {
                // Precondition: an active owner must resolve to an activity, otherwise the !!
                // throws.
                val activity = ViewUtils.getActivity(lifecycleOwner)!!
                DialogUtils.prepare(lifecycleOwner)
                if (fileInfo != null) {
                    if (MediaTypes.getType(data.url) == 33) {
                        val id = data.id
                        val url = data.url
                        TaskRunner.execute(DownloadRequest(id, url, false, activity))
                        return
                    }
                    if (fileInfo.needsDialog) {
                        DocumentDialog.showDocumentDialog(-1, null, data.id, data.fileName, data.url, File(data.directory, data.fileName).path, data.fileSizeInfo, false, false, false, false, activity.supportFragmentManager)
                        return
                    }
                    fileInfo.openWith(0, -1, false, null, activity)
                }
            }
        }

        // Parses a container of size-prefixed blocks and returns one DecodedTrack per block of the
        // recognised type, or null on any format error. The header is one version byte that must
        // be 0, seven skipped bytes, then a four-character encoding code. One code means the rest
        // is raw deflate and is inflated into a fresh buffer; the other means it is stored as is.
        // Each block is an int size counted from the block start, an int type, then the payload.
        // Blocks of other types are skipped, and one bad block fails the whole list.
        @JvmStatic
        fun decodeTrackList(data: ParsableBytes): ArrayList<DecodedTrack>? {
            var input: ParsableBytes = data
            if (data.readUnsignedByte() != 0) {
                return null
            }
            data.skipBytes(7)
            // The payload encoding and the block types are four-character codes read as ints.
            val encoding: Int = data.readInt()
            if (encoding == 1684433976) {
                input = ParsableBytes()
                // Inflater(true) expects raw deflate data without the zlib header and checksum.
                // The inflater holds native memory, so end() is called on every exit: after an
                // exception (which is then rethrown), after a failed inflate, and after success.
                val inflater: Inflater = Inflater(true)
                val inflated: Boolean
                try {
                    inflated = InflaterHelper.inflate(data, input, inflater)
                } catch (e: Throwable) {
                    inflater.end()
                    throw e
                }
                // A false result from the inflate helper means the payload could not be inflated,
                // so the whole list is null.
                if (!inflated) {
                    inflater.end()
                    return null
                }
                inflater.end()
            } else if (encoding != 1918990112) {
                return null
            }

            val tracks: ArrayList<DecodedTrack> = ArrayList()
            // From here on, input is either the inflated buffer or the original data just past the
            // 12-byte header (1 version byte, 7 skipped bytes, 4 encoding bytes).
            var blockStart: Int = input.position
            val limit: Int = input.limit()

            while (blockStart < limit) {
                // The size field counts from the block start and includes the size and type ints
                // themselves; for example, a block at 12 with size 40 ends at 52. A size of zero
                // or less would stall or step backwards, and one past limit would read outside the
                // buffer, so both return null.
                val blockEnd: Int = input.readInt() + blockStart
                if (blockEnd <= blockStart || blockEnd > limit) {
                    return null
                }

                // Only blocks with this type code are decoded. The type int is consumed either
                // way, and setPosition(blockEnd) below skips whatever remains.
                if (input.readInt() == 1835365224) {
                    val track: DecodedTrack? = run parse@{
                        // The vertex table holds up to 10000 floats stored as raw IEEE-754 int
                        // bits. Any failed bound inside this run block returns null from the block
                        // only, and the check after the block turns that into a null list.
                        val trackSegmentCount: Int = input.readInt()
                        if (trackSegmentCount < 0 || trackSegmentCount > 10000) {
                            return@parse null
                        }
                        val vertices: FloatArray = FloatArray(trackSegmentCount)
                        for (i in 0 until trackSegmentCount) {
                            vertices[i] = java.lang.Float.intBitsToFloat(input.readInt())
                        }

                        // Waypoints are groups of five vertex references, bounded to 32000 groups
                        // so the array stays at most 160000 floats.
                        val waypointCount: Int = input.readInt()
                        if (waypointCount < 0 || waypointCount > 32000) {
                            return@parse null
                        }
                        val log2: Double = ln(2.0)
                        // Bits per reference are ceil(log2(2 × vertex count)), which leaves room
                        // for a zigzag delta in either direction. With 100 vertices, log2(200) ≈
                        // 7.64, so each reference takes 8 bits.
                        val vertexIndexBitWidth: Int = ceil(ln(trackSegmentCount * 2.0) / log2).toInt()
                        // The bit reader wraps the whole backing array and starts at input's byte
                        // position times eight. It never moves input's own position, which is why
                        // the outer loop later jumps to blockEnd itself.
                        val reader: BitReader = BitReader(input.data, input.data.size)
                        reader.setPosition(input.position * 8)
                        val waypoints: FloatArray = FloatArray(waypointCount * 5)
                        // There is one running index per component: each of the five references is
                        // a delta from the same component of the previous waypoint, starting from
                        // 0.
                        val lastIndices: IntArray = IntArray(5)
                        var waypointIndex: Int = 0

                        for (i in 0 until waypointCount) {
                            for (j in 0 until 5) {
                                val encoded: Int = reader.readBits(vertexIndexBitWidth)
                                // Zigzag decoding maps 0,1,2,3,4 to 0,-1,1,-2,2. For example, with
                                // lastIndices[j] = 10, an encoded 3 gives 10 − 2 = 8. The result
                                // must index the vertex table, or the block fails.
                                val vertexIndex: Int = ((encoded shr 1) xor -(encoded and 1)) + lastIndices[j]
                                if (vertexIndex >= trackSegmentCount || vertexIndex < 0) {
                                    return@parse null
                                }
                                waypoints[waypointIndex] = vertices[vertexIndex]
                                lastIndices[j] = vertexIndex
                                waypointIndex++
                            }
                        }

                        // This rounds the bit position up to a byte boundary. A position of 83
                        // becomes 90, and the mask clears the low three bits to give 88; a
                        // position already aligned, such as 88, stays 88.
                        reader.setPosition((reader.getPosition() + 7) and 7.inv())
                        val trackCount: Int = reader.readBits(32)
                        // Every track header takes at least 48 bits (type, mode and point count).
                        if (trackCount < 0 || trackCount > reader.bitsLeft() / 48) {
                            return@parse null
                        }
                        val tracksWaypoint: Array<TrackSegment?> = arrayOfNulls(trackCount)

                        for (trackIndex in 0 until trackCount) {
                            val trackType: Int = reader.readBits(8)
                            val mode: Int = reader.readBits(8)
                            // Each track gives an 8-bit type, an 8-bit mode, then a 32-bit count
                            // of the points that follow, capped at 128000.
                            val pointsCount: Int = reader.readBits(32)
                            if (pointsCount < 0 || pointsCount > 128000) {
                                return@parse null
                            }
                            // Point references use the same zigzag width rule, now sized to the
                            // waypoint count: 1000 waypoints give ceil(log2(2000)) = 11 bits.
                            // Unlike the waypoint references, there is a single running value per
                            // track, reset to 0 at the start of each track.
                            val waypointIndexBitWidth: Int = ceil(ln(waypointCount * 2.0) / log2).toInt()
                            val latLonEle: FloatArray = FloatArray(pointsCount * 3)
                            val latLon: FloatArray = FloatArray(pointsCount * 2)
                            var value: Int = 0

                            for (i in 0 until pointsCount) {
                                val encoded: Int = reader.readBits(waypointIndexBitWidth)
                                value += (encoded shr 1) xor -(encoded and 1)
                                if (value < 0 || value >= waypointCount) {
                                    return@parse null
                                }

                                // Each point copies one five-float waypoint: components 0–2 go to
                                // latLonEle and components 3–4 go to latLon. For value 4, pIndx is
                                // 20, so floats 20..22 and 23..24 are used.
                                val index3: Int = i * 3
                                val pIndx: Int = value * 5
                                latLonEle[index3] = waypoints[pIndx]
                                latLonEle[index3 + 1] = waypoints[pIndx + 1]
                                latLonEle[index3 + 2] = waypoints[pIndx + 2]
                                val index2: Int = i * 2
                                latLon[index2] = waypoints[pIndx + 3]
                                latLon[index2 + 1] = waypoints[pIndx + 4]
                            }

                            tracksWaypoint[trackIndex] = TrackSegment(trackType, latLonEle, latLon, mode)
                        }

                        DecodedTrack(tracksWaypoint)
                    }
                    if (track == null) {
                        return null
                    }
                    tracks.add(track)
                }

                // This jumps past the rest of the block whether it was decoded or skipped, since
                // the bit reader never advanced input.
                input.setPosition(blockEnd)
                blockStart = blockEnd
            }

            // An empty block region gives an empty list, not null.
            return tracks
        }

        // Runs the query on the WorkManager database. When windowFillExact is set and the cursor
        // is window-backed, it checks whether the cursor window holds every row. If the window
        // holds fewer rows than count, all rows are copied into an in-memory MatrixCursor and the
        // original is closed by use; for example, 5000 rows with a window of 1200 rows leads to a
        // copy. Otherwise the live cursor is returned unchanged, and the caller must close it.
        @JvmStatic
        fun toMatrixCursor(db: WorkDatabase, sqLiteQuery: SupportSQLiteQuery, windowFillExact: Boolean): Cursor {
            val cursor: Cursor = db.query(sqLiteQuery)
            if (windowFillExact && cursor is AbstractWindowedCursor) {
                val windowSize: Int = cursor.count
                val fillWindow: Int = if (cursor.hasWindow()) cursor.window.numRows else windowSize
                if (fillWindow < windowSize) {
                    return cursor.use { source ->
                        val copy: MatrixCursor = MatrixCursor(source.columnNames, source.count)

                        // The source cursor is fresh, so it sits before the first row and
                        // moveToNext visits every row once.
                        while (source.moveToNext()) {
                            val row: Array<Any?> = arrayOfNulls(source.columnCount)
                            val columnCount: Int = source.columnCount

                            for (i in 0 until columnCount) {
                                // The codes 0 to 4 are read as null, long, double, string and
                                // blob, each with its matching getter. Any other code throws.
                                when (source.getType(i)) {
                                    0 -> row[i] = null
                                    1 -> row[i] = source.getLong(i)
                                    2 -> row[i] = source.getDouble(i)
                                    3 -> row[i] = source.getString(i)
                                    4 -> row[i] = source.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }

                            copy.addRow(row)
                        }

                        copy
                    }
                }
            }
            return cursor
        }

        // Reads an escape-coded unsigned value in up to three stages. It first reads bitCount
        // bits. If they are all ones, extraOffset more bits are read and added. If those are also
        // all ones, paddedChunks more bits are read and added. It returns -1 when the reader has
        // too few bits left for the stage it needs. With (5, 8, 16), as skipBlock uses: 7 is
        // stored as 00111, and 40 as 11111 followed by 9 in 8 bits (31 + 9). The largest value is
        // 31 + 255 + 65535 = 65821.
        @JvmStatic
        fun readBitsVariable(reader: BitReader, bitCount: Int, extraOffset: Int, paddedChunks: Int): Int {
            // Any width above 31 is rejected with IllegalArgumentException. checkedAdd throws
            // ArithmeticException when firstMax + secondMax + 2^paddedChunks overflows an Int;
            // that sum is only checked, never used.
            Checks.checkArgument(max(max(bitCount, extraOffset), paddedChunks) <= 31)
            val firstMax: Int = (1 shl bitCount) - 1
            val secondMax: Int = (1 shl extraOffset) - 1
            IntChecks.checkedAdd(IntChecks.checkedAdd(firstMax, secondMax), 1 shl paddedChunks)
            return if (reader.bitsLeft() >= bitCount) {
                var result: Int = reader.readBits(bitCount)
                if (result == firstMax) {
                    if (reader.bitsLeft() < extraOffset) {
                        return -1
                    }

                    val extra: Int = reader.readBits(extraOffset)
                    result += extra
                    if (extra == secondMax) {
                        if (reader.bitsLeft() < paddedChunks) {
                            return -1
                        }

                        result += reader.readBits(paddedChunks)
                    }
                }

                result
            } else {
                -1
            }
        }

        // Shortcut for a full travel sync. It syncs documents and expenses, sets FORCE_DL and
        // ON_ADD_ITEM, and uses the REPLACE policy. Only urgent varies, and it goes into the
        // download_trip_list flag.
        @JvmStatic
        fun enqueueDefaultTravelSync(context: Context, urgent: Boolean): WorkOperation {
            return enqueueTravelWorker(
                pDocumentSync = true,
                pExpenseItemsSync = true,
                currentRequest = true,
                removeFirst = true,
                isAttachmentModified = false,
                isEdit = urgent,
                isAddition = true,
                context = context
            )
        }

        // Returns the resolved attribute's data only when its type is 16
        // (TypedValue.TYPE_INT_DEC). A hex or boolean integer, any other type, or an unresolved
        // attribute all yield defaultValue.
        @JvmStatic
        fun getThemeInt(attrRes: Int, context: Context, defaultValue: Int): Int {
            val value: TypedValue? = ThemeUtils.resolve(attrRes, context)
            return if (value != null && value.type == 16) value.data else defaultValue
        }

        // Turns a motion-easing theme attribute into an interpolator, and an unresolved attribute
        // gives the fallback. A resolved value must have type 3 (TypedValue.TYPE_STRING). With
        // references resolved, an @interpolator resource also arrives this way, carrying its file
        // path as the string along with its resourceId. Strings of the form
        // cubic-bezier(x1,y1,x2,y2) or path(...) are parsed here; any other string is loaded as an
        // interpolator resource by its id.
        @JvmStatic
        fun getMotionInterpolator(context: Context, attr: Int, fallbackInterpolator: TimeInterpolator): TimeInterpolator {
            val timeInterpolator: TypedValue = TypedValue()
            if (!context.theme.resolveAttribute(attr, timeInterpolator, true)) {
                return fallbackInterpolator
            }
            if (timeInterpolator.type != 3) {
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }
            val data: String = "${timeInterpolator.string}"
            if (!isFunctionValue(data, "cubic-bezier") && !isFunctionValue(data, "path")) {
                return AnimationUtils.loadInterpolator(context, timeInterpolator.resourceId)
            }
            if (isFunctionValue(data, "cubic-bezier")) {
                // This drops the 13 characters of "cubic-bezier(" and the final ")", then splits
                // on commas. "cubic-bezier(0.2,0,0,1)" gives four parts, while a missing or extra
                // point fails the size check.
                val controlPoints: Array<String> = data.substring(13, data.length - 1).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (controlPoints.size != 4) {
                    throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size)
                }
                // Each control point must parse as a float within [0, 1], otherwise
                // parseControlPoint throws.
                val x1: Float = parseControlPoint(0, controlPoints)
                val y1: Float = parseControlPoint(1, controlPoints)
                val x2: Float = parseControlPoint(2, controlPoints)
                val y2: Float = parseControlPoint(3, controlPoints)
                return PathInterpolator(x1, y1, x2, y2)
            }
            if (!isFunctionValue(data, "path")) {
                throw IllegalArgumentException("Invalid motion easing type: $data")
            }
            // This strips "path(" (5 characters) and the closing ")", then parses the rest as SVG
            // path data. PathInterpolator throws unless the path starts at (0,0) and ends at
            // (1,1).
            val path: Path = PathDataParser.createPathFromPathData(data.substring(5, data.length - 1))
            return PathInterpolator(path)
        }

        @JvmStatic
        fun setCheckBoxTint(checkbox: CompoundButton, color: ColorStateList?) {
            checkbox.setButtonTintList(color)
        }

        // Always takes showDialogFragment's two-button branch because isNoCancel is true, so the
        // "loading" tag passed here is not used on that path.
        @JvmStatic
        fun showLoadingDialog(code: Int, btnText: String?, btnTextRight: String?, text: String?, data: String?, lifecycleOwner: LifecycleOwner) {
            showDialogFragment(
                code = code,
                btnText = btnText,
                btnTextRight = btnTextRight,
                text = text,
                data = data,
                callback = "loading",
                isConfirming = false,
                isNoCancel = true,
                lifecycleOwner = lifecycleOwner
            )
        }

        // With isNoCancel, MessageDialog.showTwoButtons handles the display. Otherwise, any dialog
        // already shown under the callback tag is dismissed first, so repeated calls leave only
        // one dialog with that tag. A new MessageDialog is then built from its arguments and shown
        // under the tag. Without a fragment manager, nothing is shown.
        @JvmStatic
        fun showDialogFragment(code: Int, btnText: String?, btnTextRight: String?, text: String?, data: String?, callback: String?, isConfirming: Boolean, isNoCancel: Boolean, lifecycleOwner: LifecycleOwner) {
            val fragmentManager: FragmentManager? = ViewUtils.getFragmentManager(lifecycleOwner)
            if (fragmentManager != null) {
                if (isNoCancel) {
                    MessageDialog.showTwoButtons(code, btnText, btnTextRight, text, data, isConfirming, fragmentManager)
                } else {
                    BaseDialogFragment.dismissExisting(fragmentManager, callback)
                    val dialog: MessageDialog = MessageDialog()
                    dialog.arguments = MessageDialog.buildArguments(code, null, btnText, null, btnTextRight, text, data, null, isConfirming, false, false)
                    dialog.show(fragmentManager, callback)
                }
            }
        }

        // Shows a one-button message; a missing fragment manager makes this a no-op.
        @JvmStatic
        fun showInfoDialog(dialogCode: Int, btnTextRight: String?, text: String?, lifecycleOwner: LifecycleOwner) {
            val fragmentManager: FragmentManager? = ViewUtils.getFragmentManager(lifecycleOwner)
            if (fragmentManager != null) {
                MessageDialog.showMessage(dialogCode, btnTextRight, text, fragmentManager)
            }
        }

        // Reuses the "loading" tag, so any dialog already under that tag is dismissed before this
        // LoadingDialog replaces it. The data argument is set to an empty string, not null.
        @JvmStatic
        fun showConfirmDialog(dialogCode: Int, btnTextRight: String?, text: String?, lifecycleOwner: LifecycleOwner) {
            val fragmentManager: FragmentManager? = ViewUtils.getFragmentManager(lifecycleOwner)
            if (fragmentManager != null) {
                BaseDialogFragment.dismissExisting(fragmentManager, "loading")
                val dialog: LoadingDialog = LoadingDialog()
                val arguments: Bundle = Bundle()
                arguments.putInt("facebook-session", dialogCode)
                arguments.putString("KEY_BTN_POSITIVE", btnTextRight)
                arguments.putString("KY_DATA", "")
                arguments.putString("KY_TEXT", text)
                dialog.arguments = arguments
                dialog.show(fragmentManager, "loading")
            }
        }

        // Asks whether to abort a download, with dialog code 57900. The data value is passed to
        // the dialog unchanged. Nothing is shown when the owner has no context.
        @JvmStatic
        fun showCancelDownloadDialog(data: String?, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                showLoadingDialog(
                    code = 57900,
                    btnText = context.getString(R.string.Cancel),
                    btnTextRight = context.getString(R.string.OK),
                    text = context.getString(R.string.This_one_time_download_is_required_to_run_the_guide___Are_you_sure_you_want_to_abort_the_download__),
                    data = data,
                    lifecycleOwner = lifecycleOwner
                )
            }
        }

        // The error text is the generic message, a line break, and errorMsg in parentheses, with
        // defaultIfEmpty supplying the fallback. For example, errorMsg "timeout" ends the text
        // with "(timeout)".
        @JvmStatic
        fun showErrorDialog(errorMsg: String?, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                val fragmentManager: FragmentManager? = ViewUtils.getFragmentManager(lifecycleOwner)
                if (fragmentManager != null) {
                    MessageDialog.showMessage(
                        56600,
                        context.getString(R.string.OK),
                        context.getString(R.string.An_error_has_occured__please_try_later) + "\n(" + StringUtils.defaultIfEmpty(errorMsg, "") + ")",
                        fragmentManager
                    )
                }
            }
        }

        // Looks up the message from a string resource and shows it with code 56200 and an OK
        // button, the same dialog that showOkDialog uses. Both a context and a fragment manager
        // must resolve before anything happens.
        @JvmStatic
        fun showErrorMessage(errorMsgCode: Int, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null && ViewUtils.getFragmentManager(lifecycleOwner) != null) {
                val errorMsg: String = context.getString(errorMsgCode)
                val buttonContext: Context? = ViewUtils.getContext(lifecycleOwner)
                if (buttonContext != null) {
                    showInfoDialog(56200, buttonContext.getString(R.string.OK), errorMsg, lifecycleOwner)
                }
            }
        }

        // Uses the same dialog code 56200 as showErrorMessage, but takes ready-made text instead
        // of a resource id.
        @JvmStatic
        fun showOkDialog(text: String?, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                showInfoDialog(56200, context.getString(R.string.OK), text, lifecycleOwner)
            }
        }

        // Shows a titled alert whose title is the fixed missing-information string and whose body
        // is the given string resource.
        @JvmStatic
        fun showMissingInfoDialog(missingDataTxt: Int, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                showAlertDialog(
                    alertTitle = context.getString(R.string.Missing_informations),
                    alertMsg = context.getString(missingDataTxt),
                    lifecycleOwner = lifecycleOwner
                )
            }
        }

        // Both arguments are string resource ids, resolved against the owner's context before
        // delegating.
        @JvmStatic
        fun showTitledDialog(alertTitle: Int, alertMsg: Int, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                showAlertDialog(alertTitle = context.getString(alertTitle), alertMsg = context.getString(alertMsg), lifecycleOwner = lifecycleOwner)
            }
        }

        // Every titled alert above ends here, with an OK button, a title and a message. It shows
        // only when both the context and the fragment manager resolve.
        @JvmStatic
        fun showAlertDialog(alertTitle: String?, alertMsg: String?, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                val fragmentManager: FragmentManager? = ViewUtils.getFragmentManager(lifecycleOwner)
                if (fragmentManager != null) {
                    MessageDialog.showTitledMessage(alertTitle, context.getString(R.string.OK), alertMsg, fragmentManager)
                }
            }
        }

        // Sets a span after first removing spans of the same class that cover exactly start..end
        // with flags 33, the same flags used for the new span. This way, calling it repeatedly on
        // one range does not stack copies. Spans of that class with other bounds or other flags
        // stay in place.
        @JvmStatic
        fun setSpanUnique(o: SpannableStringBuilder, what: Any, start: Int, end: Int) {
            val spans: Array<out Any> = o.getSpans(start, end, what.javaClass)

            for (span in spans) {
                if (o.getSpanStart(span) == start && o.getSpanEnd(span) == end && o.getSpanFlags(span) == 33) {
                    o.removeSpan(span)
                }
            }

            o.setSpan(what, start, end, 33)
        }

        // Does anything only when online; when offline, checkNetworkLater shows its own no-network
        // dialog and nothing else happens. Null data gives the generic download error (code 57400,
        // Cancel/OK). Otherwise, the file name stored under "BCD_1" is placed into the message and
        // also passed as the dialog's data (code 57000, Contact us / try again).
        @JvmStatic
        fun showDownloadError(data: InputData?, lifecycleOwner: LifecycleOwner) {
            if (checkNetworkLater(errorMessage = R.string.You_are_not_connected_to_the_Internet, lifecycleOwner = lifecycleOwner)) {
                if (data == null) {
                    val context: Context? = ViewUtils.getContext(lifecycleOwner)
                    if (context != null) {
                        val errorString: String = context.getString(R.string.There_was_an_error_while_downloading_the_file___Please_try_again___If_it_continues_please_contact_mTrip_s_support_at_STRING, "support@help.example")
                        val buttonContext: Context? = ViewUtils.getContext(lifecycleOwner)
                        if (buttonContext != null) {
                            showLoadingDialog(57400, buttonContext.getString(R.string.Cancel), buttonContext.getString(R.string.OK), errorString, null, lifecycleOwner)
                        }
                    }
                } else {
                    val context: Context? = ViewUtils.getContext(lifecycleOwner)
                    if (context != null) {
                        showLoadingDialog(
                            code = 57000,
                            btnText = context.getString(R.string.Contact_us),
                            btnTextRight = context.getString(R.string.try_again),
                            text = context.getString(R.string.There_was_an_error_while_downloading_the__STRING__file___Please_try_again___If_it_continues_please_contact_us_at_STRING, data.getString("BCD_1"), "support@help.example"),
                            data = data.getString("BCD_1"),
                            lifecycleOwner = lifecycleOwner
                        )
                    }
                }
            }
        }

        // Sizes the marker as a square: 12 dp in pixels, plus the measured text width, plus 0.5,
        // truncated. At density 2 with text 30 px wide, 24 + 0.5 + 30 = 54.5, so the marker is 54
        // × 54; empty text gives 24. The view must already have layout params. They are changed in
        // place without requestLayout, so the new size takes effect at the next measure.
        @JvmStatic
        fun sizeMarkerToText(vector: MarkerVector) {
            val textWidth: Float = if (StringUtils.isEmpty(vector.text)) {
                0.0f
            } else {
                vector.paint.measureText(vector.text)
            }

            val size: Int = (vector.resources.displayMetrics.density * 12.0f + 0.5f + textWidth).toInt()
            val layoutParams: ViewGroup.LayoutParams = vector.layoutParams
            layoutParams.width = size
            layoutParams.height = size
        }

        // Shows a two-button no-network dialog (code 56800) with Settings and try again.
        // dialogCode is a string resource id used as the message body.
        @JvmStatic
        fun showNoNetworkDialog(dialogCode: Int, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                val fragmentManager: FragmentManager? = ViewUtils.getFragmentManager(lifecycleOwner)
                if (fragmentManager != null) {
                    MessageDialog.showTitledTwoButtons(
                        56800,
                        context.getString(R.string.No_network_is_detected),
                        context.getString(R.string.Settings),
                        context.getString(R.string.try_again),
                        context.getString(dialogCode),
                        null,
                        fragmentManager
                    )
                }
            }
        }

        // Same as showNoNetworkDialog, but with code 58600 and a Later button in place of try
        // again.
        @JvmStatic
        fun showNoNetworkLaterDialog(dialogCode: Int, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                val fragmentManager: FragmentManager? = ViewUtils.getFragmentManager(lifecycleOwner)
                if (fragmentManager != null) {
                    MessageDialog.showTitledTwoButtons(
                        58600,
                        context.getString(R.string.No_network_is_detected),
                        context.getString(R.string.Settings),
                        context.getString(R.string.Later),
                        context.getString(dialogCode),
                        null,
                        fragmentManager
                    )
                }
            }
        }

        // Enqueues TravelWorker as unique work, named after this class plus a fixed suffix.
        // isAddition chooses the policy for a request that already exists under that name. REPLACE
        // cancels a pending or running request and starts this one. KEEP leaves the existing
        // request and drops this one. The booleans travel as WorkManager input data, and the
        // continuation is returned already enqueued.
        @JvmStatic
        fun enqueueTravelWorker(
            pDocumentSync: Boolean,
            pExpenseItemsSync: Boolean,
            currentRequest: Boolean,
            removeFirst: Boolean,
            isAttachmentModified: Boolean,
            isEdit: Boolean,
            isAddition: Boolean,
            context: Context
        ): WorkOperation {
            val scheduler = WorkScheduler.getInstance(context)
            val name: String = AppUtils::class.java.name + "::2009_2001"
            val policy: ExistingPolicy = if (isAddition) ExistingPolicy.REPLACE else ExistingPolicy.KEEP

            val builder: InputDataBuilder = InputDataBuilder()
            // Parameter names differ from their keys: currentRequest goes to FORCE_DL, isEdit to
            // download_trip_list, removeFirst to ON_ADD_ITEM, and isAttachmentModified to KEY_AI3.
            // isPeriodWorker is always false on this path.
            val values = HashMap<String, Any>()
            values.put("FORCE_DL", currentRequest)
            values.put("download_trip_list", isEdit)
            values.put("ON_ADD_ITEM", removeFirst)
            values.put("syncDocument", pDocumentSync)
            values.put("syncExpense", pExpenseItemsSync)
            values.put("KEY_AI3", isAttachmentModified)
            values.put("isPeriodWorker", false)
            builder.putAll(values)
            // Passes worker id 2009, the same id that enqueueAllWorkers uses when cancelling
            // TravelWorker.
            val operation: WorkOperation = scheduler.beginUniqueWork(name, policy, BaseWorker.buildRequest(2009, true, TravelWorker::class.java, builder))
            operation.enqueue()
            return operation
        }

        // Shows the one-button info dialog (code 56600), with Cancel as the button text and
        // errorBody as the message.
        @JvmStatic
        fun showCancelDialog(activity: FragmentActivity, errorBody: String?) {
            val context: Context? = ViewUtils.getContext(activity)
            if (context != null) {
                showInfoDialog(56600, context.getString(R.string.Cancel), errorBody, activity)
            }
        }

        // Fills the MarkerVector inside convertView and returns the same view. The text size is
        // applied only above 1.0, so 0 or 1 keeps the layout's size, and a null typeface keeps the
        // current font. Any exception returns null instead, including a null convertView hitting
        // !! or a layout without markerVector1.
        @JvmStatic
        fun setupMarkerView(markerState: Int, text: String?, typeface: Typeface?, convertView: View?, fontMarkerSize: Float): View? {
            try {
                val vector = convertView!!.findViewById<MarkerVector>(R.id.markerVector1)
                if (fontMarkerSize > 1.0f) {
                    vector.setTextSize(fontMarkerSize)
                }

                vector.setMarker(markerState, text)
                if (typeface != null) {
                    vector.setTypeFace(typeface)
                }

                return convertView
            } catch (ignore: Exception) {
                return null
            }
        }

        // Resolves the string resource and delegates to showCancelableDialog.
        @JvmStatic
        fun showCancelableResDialog(alertMsgRes: Int, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                showCancelableDialog(alertMsg = context.getString(alertMsgRes), lifecycleOwner = lifecycleOwner)
            }
        }

        // Builds a Bundle from pairs, choosing the typed put method from each value's runtime
        // type. Order matters: Bundle is tested before Parcelable, and primitives and object
        // arrays before Serializable, because each of these also matches the later type. A null
        // value is stored with putString, so the key exists with a null value. Unsupported types
        // throw IllegalArgumentException naming the key, and a repeated key overwrites the earlier
        // value.
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
            val bundle: Bundle = Bundle(pairs.size)

            for (pair in pairs) {
                val key: String = pair.first
                val value: Any? = pair.second
                when (value) {
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // The element class decides which array put is used. arrayOf("a", "b") has
                        // component type String and goes to putStringArray. An array of any other
                        // Serializable element class is stored whole with putSerializable. An
                        // Array<Any> has component type Object and throws.
                        val componentType: Class<*> = value.javaClass.componentType!!
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                        } else if (String::class.java.isAssignableFrom(componentType)) {
                            bundle.putStringArray(key, value as Array<String>)
                        } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(componentType)) {
                                val canonicalName: String? = componentType.canonicalName
                                throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
                            }

                            bundle.putSerializable(key, value as Serializable)
                        }
                    }

                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        val canonicalName: String? = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        // Shows an info dialog with code 56700 and Cancel as its only button.
        @JvmStatic
        fun showCancelableDialog(alertMsg: String?, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                showInfoDialog(56700, context.getString(R.string.Cancel), alertMsg, lifecycleOwner)
            }
        }

        /** Opens a saved page of the guide in the app's page dialog (titleRes -1: no title). */
        @JvmStatic
        fun openPage(page: model.PageItem, titleRes: Int, a: Boolean, b: Boolean, c: Boolean, d: Boolean, activity: androidx.fragment.app.FragmentActivity?) {
            if (activity != null && hasUrl(page.url)) {
                browser.LinkOpener.open(page.url, titleRes, activity.supportFragmentManager)
            }
        }

        /** Whether a page has an address to open. */
        @JvmStatic
        fun hasUrl(url: String?): Boolean = !url.isNullOrBlank()

        // Returns true when online. Otherwise it shows the no-network dialog with dialogCode as
        // its message and returns false. A missing context also gives false, with no dialog.
        @JvmStatic
        fun checkNetworkDialog(dialogCode: Int, lifecycleOwner: LifecycleOwner): Boolean {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                if (CheckInUrlResolver.isOnline(context)) {
                    return true
                }

                showNoNetworkDialog(dialogCode = dialogCode, lifecycleOwner = lifecycleOwner)
            }

            return false
        }

        // The message ends with the exception message in braces. A null message shows as {null},
        // because string concatenation turns null into "null".
        @JvmStatic
        fun showExceptionDialog(e: Exception, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                val alertTitle: String = context.getString(R.string.Whoops__)
                val alertMsg: StringBuilder = StringBuilder()
                alertMsg.append(context.getString(R.string.An_error_has_occured__please_try_later))
                alertMsg.append("\n{" + e.message).append("}")
                showAlertDialog(alertTitle = alertTitle, alertMsg = alertMsg.toString(), lifecycleOwner = lifecycleOwner)
            }
        }

        // Mirrors checkNetworkDialog, but its dialog offers Later instead of try again.
        @JvmStatic
        fun checkNetworkLater(errorMessage: Int, lifecycleOwner: LifecycleOwner): Boolean {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                if (CheckInUrlResolver.isOnline(context)) {
                    return true
                }

                showNoNetworkLaterDialog(dialogCode = errorMessage, lifecycleOwner = lifecycleOwner)
            }

            return false
        }

        // Resolves the string resource and delegates to showWhoopsDialog.
        @JvmStatic
        fun showWhoopsResDialog(alertMsgRes: Int, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                showWhoopsDialog(alertMsg = context.getString(alertMsgRes), lifecycleOwner = lifecycleOwner)
            }
        }

        // Renders a map balloon for creator into a bitmap, shifting the bubble body sideways when
        // its anchor is near a screen edge. The anchor's screen x comes from projecting creator
        // through borderProjection, which must be a MapProjection. The result is added to
        // BitmapCache before it is returned. Any exception gives null, such as a null projection
        // or a layout without the expected views.
        @JvmStatic
        fun createBubbleBitmap(creator: AnnotationData?, borderProjection: h_2?, bubbleLayout: Int, itemContainerfont: Typeface?, context: Context): BitmapDrawable? {
            return try {
                val bubblelayout: View = ViewUtils.inflate(bubbleLayout, context)
                bindBalloonInfo(creator, itemContainerfont, bubblelayout)
                val mainViewBubble: View = bubblelayout.findViewById(R.id.mainViewBubble)
                val pixelCoordinate: Point = Point()
                (borderProjection as MapProjection).toPixels(creator, pixelCoordinate)
                val widthPixels: Int = context.resources.displayMetrics.widthPixels
                // getSize keeps only the size bits of the current measured width, so the spec
                // passed carries the zero (UNSPECIFIED) mode and the view measures at its natural
                // size. Before any measure, the measured sizes are 0.
                bubblelayout.measure(View.MeasureSpec.getSize(bubblelayout.measuredWidth), View.MeasureSpec.getSize(bubblelayout.measuredHeight))
                val layoutParams: ViewGroup.MarginLayoutParams = mainViewBubble.layoutParams as LinearLayout.LayoutParams
                val measuredWidth: Int = mainViewBubble.measuredWidth
                val halfWidth: Int = measuredWidth / 2
                val x: Int = pixelCoordinate.x
                val leftMargin: Int
                val rightMargin: Int
                // Near the left edge, where x is less than half the bubble width, the body is
                // pushed right. With width 200, half 100 and x 30, the margin is min(170, 95) =
                // 95. The margin is always capped at half minus 5.
                if (x < halfWidth) {
                    leftMargin = min(measuredWidth - x, halfWidth - 5)
                    layoutParams.setMargins(leftMargin, 0, 0, 0)
                    mainViewBubble.layoutParams = layoutParams
                    rightMargin = 0
                } else {
                    val bubbleEnd: Int = x + halfWidth
                    // Past the right edge, the body is pushed left. With screen 1080, half 100 and
                    // x 1050, bubbleEnd is 1150, and the margin is min(1150 − 1080 + max(30, 5),
                    // 95) = min(100, 95) = 95.
                    if (bubbleEnd > widthPixels) {
                        rightMargin = min(bubbleEnd - widthPixels + max(widthPixels - x, 5), halfWidth - 5)
                        leftMargin = 0
                    } else {
                        leftMargin = 0
                        rightMargin = 0
                    }
                }

                if (leftMargin > 0 || rightMargin > 0) {
                    layoutParams.setMargins(leftMargin, 0, rightMargin, 0)
                    mainViewBubble.layoutParams = layoutParams
                }

                // Measures again with the new margins, then lays out at that size. A view that is
                // never laid out keeps size 0, leaving nothing for the drawing cache to capture.
                bubblelayout.measure(View.MeasureSpec.getSize(bubblelayout.measuredWidth), View.MeasureSpec.getSize(bubblelayout.measuredHeight))
                bubblelayout.layout(0, 0, bubblelayout.measuredWidth, bubblelayout.measuredHeight)
                bubblelayout.setDrawingCacheEnabled(true)
                // The bitmap is taken from the drawing cache while caching is enabled, and caching
                // is switched off again right after.
                val drawable: BitmapDrawable = BitmapDrawable(context.resources, Bitmap.createBitmap(bubblelayout.drawingCache))
                bubblelayout.setDrawingCacheEnabled(false)
                val pattern: Pattern = LocationUtils.pattern
                val result: BitmapDrawable = BitmapDrawable(context.resources, drawable.bitmap)
                BitmapCache.addBubble(result)
                result
            } catch (ignore: Exception) {
                null
            }
        }

        @JvmStatic
        fun showWhoopsDialog(alertMsg: String?, lifecycleOwner: LifecycleOwner) {
            val context: Context? = ViewUtils.getContext(lifecycleOwner)
            if (context != null) {
                val alertTitle: String = context.getString(R.string.Whoops__)
                showAlertDialog(alertTitle = alertTitle, alertMsg = alertMsg, lifecycleOwner = lifecycleOwner)
            }
        }

        // Selects a single column, built by QueryColumns.ifNull from the translation's name and
        // the base ZSORTKEY name, for the row whose ZSORTKEY equals id. The id is bound as a ?
        // argument rather than concatenated. The left join on zguide rows with zisselected = 1
        // does not filter sort keys out. The caller owns the cursor and must close it.
        @JvmStatic
        fun querySortKey(id: String, languageCode: String?, database: QueryBuilder): Cursor? {
            return database.rawQuery(" SELECT " + QueryColumns.ifNull("SORTKEYTRANSLATION.zname", "zsortkey.zname") + " FROM ZSORTKEY " + " left join zguide ON zguide.zisselected=1 " + QueryBuilder.translationJoin(languageCode) + " WHERE ZSORTKEY.ZSORTKEY= ? ", arrayOf(id))
        }

        // Skips a fixed 11 bits (3 then 8), reads two flag bits, then skips 5 more bits if the
        // first flag is set and 6 if the second is. The reader moves 13 bits when neither flag is
        // set and 24 when both are. Both flags are read before either skip, so they sit next to
        // each other in the stream.
        @JvmStatic
        fun skipHeaderFlags(reader: BitReader) {
            reader.skipBits(3)
            reader.skipBits(8)
            val firstFlag: Boolean = reader.readBit()
            val secondFlag: Boolean = reader.readBit()
            if (firstFlag) {
                reader.skipBits(5)
            }

            if (secondFlag) {
                reader.skipBits(6)
            }
        }

        // Returns the first row's name, or null when the query throws, returns no cursor or has no
        // rows. use closes the cursor even on the early return, and any throwable is swallowed.
        @JvmStatic
        fun getSortKeyName(id: String, context: AppSettings): String? {
            val languageCode: String? = LocaleUtils.getLanguageCode(context.context)
            try {
                val cursor: Cursor? = querySortKey(id, languageCode, context)
                if (cursor != null) {
                    cursor.use {
                        if (it.moveToFirst()) {
                            return it.getString(0)
                        }
                    }
                }
            } catch (ignore: Throwable) {
            }
            return null
        }

        // Advances the reader past one block, whose layout is chosen by a 2-bit type, without
        // keeping any values. Type 0 is a fixed 6 more bits. Types 1 to 3 first read a count using
        // readBitsVariable(5, 8, 16) plus one. After that, type 1 skips 7 bits per entry, type 2
        // walks variable-length entries, and type 3 reads nothing more. When readBitsVariable runs
        // out of bits it returns -1, so the count becomes 0.
        @JvmStatic
        fun skipBlock(reader: BitReader) {
            val layoutType: Int = reader.readBits(2)
            if (layoutType == 0) {
                reader.skipBits(6)
                return
            }
            val count: Int = readBitsVariable(reader, 5, 8, 16) + 1
            if (layoutType == 1) {
                reader.skipBits(count * 7)
                return
            }
            if (layoutType == 2) {
                val precise: Boolean = reader.readBit()
                // The precise bit picks the field widths and the multiplier. Precise entries read
                // 7-bit and 8-bit fields scaled by 1; others read 5-bit and 6-bit fields scaled by
                // 5.
                val step: Int = if (precise) 1 else 5
                val elevationBits: Int = if (precise) 7 else 5
                val angleBits: Int = if (precise) 8 else 6
                var index: Int = 0

                while (index < count) {
                    val angle: Int
                    // An entry whose first bit is set takes 7 more bits and counts as angle 0.
                    if (reader.readBit()) {
                        reader.skipBits(7)
                        angle = 0
                    } else {
                        // The elevation field is read only when the 2-bit value is 3, because &&
                        // stops on a false first operand. One more bit follows only if that field
                        // is non-zero.
                        if (reader.readBits(2) == 3 && reader.readBits(elevationBits) * step != 0) {
                            reader.skipBit()
                        }
                        angle = reader.readBits(angleBits) * step
                        // Angles other than 0 and 180 carry an extra bit here, and may read
                        // another one below.
                        if (angle != 0 && angle != 180) {
                            reader.skipBit()
                        }
                        reader.skipBit()
                    }

                    // When that further bit is set, the entry counts twice; for example, a count
                    // of 3 may end after only two entries.
                    if (angle != 0 && angle != 180 && reader.readBit()) {
                        index++
                    }

                    index++
                }
            }
        }

        // Renders the big itinerary marker, in the unselected map color, into a bitmap added to
        // BitmapCache. The measure, layout and drawing-cache steps follow createBubbleBitmap, and
        // any exception returns null.
        @JvmStatic
        fun createItineraryMarkerBitmap(context: Context): BitmapDrawable? {
            return try {
                val inflate: View = ViewUtils.inflate(R.layout.marker_itinerary_big_layout, context)
                StringUtils.prepareView(inflate)
                inflate.findViewById<MarkerItineraryVector>(R.id.markerVector1)
                    .setSubjectMarker(ResourceColors.getColor(context, R.color.map_unselected_color))
                inflate.measure(View.MeasureSpec.getSize(inflate.measuredWidth), View.MeasureSpec.getSize(inflate.measuredHeight))
                inflate.layout(0, 0, inflate.measuredWidth, inflate.measuredHeight)
                inflate.setDrawingCacheEnabled(true)
                val drawable: BitmapDrawable = BitmapDrawable(context.resources, Bitmap.createBitmap(inflate.drawingCache))
                inflate.setDrawingCacheEnabled(false)
                BitmapCache.add(drawable)
                drawable
            } catch (ignore: Exception) {
                null
            }
        }

        // Builds a DayPlan for each remaining day of the trip point and loads that day's visits.
        // It then arranges them and writes the new day and period of each visit owned by currentId
        // back through VisitRepository. The first day index is the trip day that today falls on,
        // when today is inside the trip but not on its first day; otherwise it is 0. The loop runs
        // up to totalDays inclusive. The first planned day may be cut to the afternoon and the
        // last to the morning, each cut halving the intensity.
        @JvmStatic
        fun scheduleVisits(point: MapPoint, routeRow: RouteRow, context: AppSettings) {
            val currentId: Int = LocaleHelper.getCurrentId(context.context)
            val now = OffsetDateTime.now()
            val start = point.startDate
            val end = point.endDate
            val startDay = DateFormats.startOfDay(start)
            val endDay = DateFormats.startOfDay(end)
            // today is the start of now's day, kept at its local time but given the start date's
            // offset, so comparisons with startDay use a single offset.
            val today = DateFormats.startOfDay(now).withOffsetSameLocal(start.offset)
            // For example, if today is the trip's last day, day becomes daysBetween(startDay,
            // endDay), so only the last day is planned. On a middle day, day is the count from
            // startDay to today aligned to the start.
            var day: Int = if (!today.isBefore(startDay) && !DateFormats.isSameDay(today, startDay) && !today.isAfter(endDay)) {
                (if (DateFormats.isSameDay(today, endDay)) DateFormats.daysBetween(startDay, endDay)
                else DateFormats.daysBetween(startDay, DateFormats.alignTo(today, startDay))).toInt()
            } else {
                0
            }

            val tripStart = point.startDate
            val tripEnd = point.endDate
            // Without both dates, totalDays falls back to 2.0, which with day 0 plans three days
            // (0, 1, 2).
            val totalDays: Double = if (tripStart != null && tripEnd != null) DateFormats.daysBetween(tripStart, tripEnd).toDouble() else 2.0
            val morningStart: Int = DayPeriod.MORNING.startPeriod
            val dayOffset: Long = day.toLong()
            // lastDay and firstDay are the trip's end and start, shifted by the starting day
            // index. Each cut applies only when its shifted date is today and the current hour has
            // reached that period's start hour.
            val lastDay = end.plusDays(dayOffset)
            val endsInMorning: Boolean = lastDay != null && now != null
                && lastDay.toLocalDate().isEqual(now.toLocalDate())
                && now.hour >= morningStart
            val afternoonStart: Int = DayPeriod.AFTERNOON.startPeriod
            val firstDay = start.plusDays(dayOffset)
            val startsInAfternoon: Boolean = firstDay != null && now != null
                && firstDay.toLocalDate().isEqual(now.toLocalDate())
                && now.hour >= afternoonStart
            // The stored intensity preference is scaled to 1000 × value − 700, so the default 1.0
            // gives 300 and 1.5 gives 800.
            val baseIntensity: Double = (LocaleUtils.getPreferences(context.context).getFloat("U_DO_INTENSITY", 1.0f) * 1000.0f - 700.0f).toDouble()

            while (day.toDouble() <= totalDays) {
                var dayPeriod: DayPeriod = DayPeriod.ALL
                var intensity: Double
                // The afternoon cut is tested against index 0, so it applies only when the loop
                // starts at day 0.
                if (day == 0 && startsInAfternoon) {
                    intensity = baseIntensity / 2.0
                    dayPeriod = DayPeriod.AFTERNOON
                } else {
                    intensity = baseIntensity
                }

                // When both cuts fall on the same day, for example a single-day trip with
                // totalDays 0, the period ends as MORNING and the intensity is halved twice, from
                // 300 to 75.
                if (day.toDouble() == totalDays && endsInMorning) {
                    dayPeriod = DayPeriod.MORNING
                    intensity /= 2.0
                }

                val currentDay: Int = day
                // The plan is dated start + currentDay, but day is advanced before the query. The
                // visits loaded below are therefore those stored for index currentDay + 1,
                // matching the dayIndex + 1 that moveVisit writes back.
                val plan: DayPlan = DayPlan(routeRow, currentDay, intensity, point.startDate.plusDays(currentDay.toLong()), dayPeriod)
                day = currentDay + 1

                // When loading the day fails, the loop moves on to the next day.
                var nextDay: Int = day
                try {
                    val cursor: Cursor? = VisitRepository.queryVisitsForDay(day, context)
                    try {
                        while (cursor != null && cursor.moveToNext()) {
                            val visit: PlannedVisit = PlannedVisit()
                            visit.id = CursorValues.getInt("_id", cursor)
                            visit.latitude = CursorValues.getDouble("ZA_ZLATITUDE", cursor)
                            visit.longitude = CursorValues.getDouble("ZA_ZLONGITUDE", cursor)
                            visit.categoryName = CursorValues.getString("ZCATEGORY_ZNAME", cursor)
                            visit.duration = CursorValues.getDouble("ZA_ZDURATION", cursor)
                            visit.cityId = CursorValues.getInt("ZA_ZCITY", cursor)
                            val periodType: Int = CursorValues.getInt("ZVISIT_ZPERIODTYPE", cursor)
                            visit.periodType = periodType
                            // On an afternoon-only day, visits of other period types are skipped
                            // after their fields are read. They are neither added to the plan nor
                            // updated.
                            if (dayPeriod == DayPeriod.AFTERNOON && periodType != DayPeriod.AFTERNOON.id) {
                                continue
                            }
                            visit.creatorId = CursorValues.getInt("ZVISIT_ZCREATORID", cursor)
                            visit.creatorType = CursorValues.getString("ZVISIT_ZCREATORTYPE", cursor)
                            visit.isLocal = CursorValues.getInt("ZVISIT_ZISLOCAL", cursor) == 1
                            // The first visit with a location becomes the plan's firstVisit, and
                            // later visits don't replace it.
                            if (plan.firstVisit == null && visit.hasLocation()) {
                                plan.firstVisit = visit
                            }
                            plan.addVisit(visit)
                            // Visits owned by currentId have their stored day number and period
                            // type written back, with the fixed flags below, before the plan
                            // rearranges them.
                            if (visit.isOwnedBy(currentId)) {
                                VisitRepository.updateVisit(
                                    visit.id,
                                    CursorValues.getInt("ZVISIT_ZDAYNUMBER", cursor),
                                    CursorValues.getInt("ZVISIT_ZPERIODTYPE", cursor),
                                    true,
                                    false,
                                    point.id,
                                    false,
                                    false,
                                    context
                                )
                            }
                        }

                        // A point is marked scheduled whenever the day returned at least one row,
                        // even if every row was skipped.
                        if (cursor != null && cursor.count > 0) {
                            MapPoint.markScheduled(point.id, context)
                        }
                        // The order is arrange twice, then complete; visitsByPeriod is read only
                        // after that.
                        plan.arrange()
                        plan.arrange()
                        plan.complete()
                        for (entry in plan.visitsByPeriod.entries) {
                            val visits = entry.value as ArrayList<*>
                            for (item in visits) {
                                val visit = item as PlannedVisit
                                if (visit.isOwnedBy(currentId)) {
                                    // Writes each owned visit's new day (dayIndex + 1) and period
                                    // id. Visits owned by others keep their stored placement.
                                    VisitRepository.moveVisit(visit.id, plan.dayIndex + 1, (entry.key as DayPeriod).id, point.id, false, context)
                                }
                            }
                        }
                        // MapPoint.cached is reset to null after each day that completes without
                        // an exception.
                        MapPoint.cached = null
                    } catch (e: Throwable) {
                        // Closes the cursor before rethrowing, attaching any close failure as a
                        // suppressed exception. The outer catch then swallows Exceptions, while
                        // Errors propagate out of the method.
                        if (cursor != null) {
                            try {
                                cursor.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                        }
                        throw e
                    }
                    nextDay = day
                    cursor?.close()
                } catch (ignore: Exception) {
                }
                day = nextDay
            }
        }

        // Renders marker_big_layout, with the given state and text, into a bitmap added to
        // BitmapCache. It uses the same measure, layout and drawing-cache steps as
        // createBubbleBitmap, and returns null on any exception.
        @JvmStatic
        fun createMarkerBitmap(context: Context, markerState: Int, text: String?): BitmapDrawable? {
            return try {
                val markerView: View = ViewUtils.inflate(R.layout.marker_big_layout, context)
                StringUtils.prepareView(markerView)
                markerView.findViewById<MarkerVector>(R.id.markerVector1).setMarker(markerState, text)
                markerView.measure(View.MeasureSpec.getSize(markerView.measuredWidth), View.MeasureSpec.getSize(markerView.measuredHeight))
                markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
                markerView.setDrawingCacheEnabled(true)
                val drawable: BitmapDrawable = BitmapDrawable(context.resources, Bitmap.createBitmap(markerView.drawingCache))
                markerView.setDrawingCacheEnabled(false)
                BitmapCache.add(drawable)
                drawable
            } catch (ignore: Exception) {
                null
            }
        }

        // Renders a text-only itinerary marker in the unselected map color, with the Subhead font
        // on its paint. sizeMarkerToText runs before the custom typeface is set, so the square is
        // sized from the Subhead text width even when typeface differs. A font size at or below
        // 1.0 keeps the layout's size. The bitmap joins BitmapCache, and any exception gives null.
        @JvmStatic
        fun createTextMarkerBitmap(text: String?, typeface: Typeface?, fontMarkerSize: Float, context: Context): BitmapDrawable? {
            return try {
                val markerView: View = ViewUtils.inflate(R.layout.marker_itinerary_big_layout, context)
                StringUtils.prepareView(markerView)
                val vector = markerView.findViewById<MarkerItineraryVector>(R.id.markerVector1)
                if (fontMarkerSize > 1.0f) {
                    vector.setTextSize(fontMarkerSize)
                }

                // The color is set on the vector and copied to its paint, so the text is drawn in
                // the unselected map color.
                vector.color = ResourceColors.getColor(context, R.color.map_unselected_color)
                vector.text = text
                val paint: Paint = vector.paint
                paint.typeface = FontCache.getTypeface(R.style.Subhead, vector.context)
                paint.color = vector.color
                sizeMarkerToText(vector)
                if (typeface != null) {
                    vector.setTypeFace(typeface)
                }

                markerView.measure(View.MeasureSpec.getSize(markerView.measuredWidth), View.MeasureSpec.getSize(markerView.measuredHeight))
                markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
                markerView.setDrawingCacheEnabled(true)
                val drawable: BitmapDrawable = BitmapDrawable(context.resources, Bitmap.createBitmap(markerView.drawingCache))
                markerView.setDrawingCacheEnabled(false)
                BitmapCache.add(drawable)
                drawable
            } catch (ignore: Exception) {
                null
            }
        }

        // Cancels every listed worker by its id and class, resets the stored long under 2002 to
        // -1, and resets BackgroundExecutor. It then enqueues CancelDownloadWorker as unique work
        // 2022, passing treeChanged as shouldRefreshLayout. When both lifecycleOwner and observer
        // are given, the observer follows that request's WorkInfo; the cast is unchecked, so the
        // observer must accept WorkInfo. A null context does nothing, and an exception ends the
        // sequence at that step and is swallowed.
        @JvmStatic
        fun enqueueAllWorkers(treeChanged: Boolean, lifecycleOwner: LifecycleOwner?, observer: Observer<*>?, context: Context?) {
            if (context != null) {
                try {
                    BaseWorker.cancel(2020, context, DownloadWorker::class.java)
                    BaseWorker.cancel(2004, context, EventVisitWorker::class.java)
                    BaseWorker.cancel(2006, context, FlightAlarmWorker::class.java)
                    BaseWorker.cancel(2002, context, ScheduledNotificationWorker::class.java)
                    SettingsStore.setLong(2002, -1L, context)
                    BaseWorker.cancel(2003, context, UserReviewWorker::class.java)
                    BaseWorker.cancel(ExpenseWorker.ID, context, ExpenseWorker::class.java)
                    BaseWorker.cancel(1268940, context, PeriodicTripSyncWorker::class.java)
                    BaseWorker.cancel(2009, context, TravelWorker::class.java)
                    BaseWorker.cancel(2005, context, FavoriteSaveWorker::class.java)
                    BaseWorker.cancel(2007, context, FavoriteLoadWorker::class.java)
                    BaseWorker.cancel(2012, context, DeleteTravelDataWorker::class.java)
                    BaseWorker.cancel(2018, context, LoadSuggestedItineraryWorker::class.java)
                    BaseWorker.cancel(2019, context, SaveItineraryWorker::class.java)
                    BaseWorker.cancel(2011, context, SyncGuideWorker::class.java)
                    BaseWorker.cancel(2016, context, SyncJournalWorker::class.java)
                    BaseWorker.cancel(20167, context, SyncJournalPictureWorker::class.java)
                    BaseWorker.cancel(2014, context, SyncUserReviewWorker::class.java)
                    BackgroundExecutor.reset()
                    val builder: InputDataBuilder = InputDataBuilder()
                    builder.putBoolean("shouldRefreshLayout", treeChanged)
                    // REPLACE means that if an earlier request under 2022 is still pending or
                    // running, it is cancelled and this one starts.
                    val request = BaseWorker.enqueueUnique(2022, false, "", CancelDownloadWorker::class.java, builder, ExistingPolicy.REPLACE, context)
                    if (lifecycleOwner != null && observer != null) {
                        WorkStatusProvider.getInstance(context).getWorkInfoByIdLiveData(request.id).observe(lifecycleOwner, observer as Observer<Any?>)
                    }
                } catch (ignore: Exception) {
                }
            }
        }

        // Parses values[n] as a float and accepts only 0..1 inclusive. A non-number throws
        // NumberFormatException, and an out-of-range value such as "1.2" throws
        // IllegalArgumentException.
        @JvmStatic
        fun parseControlPoint(n: Int, values: Array<String>): Float {
            val value: Float = values[n].toFloat()
            if (value < 0.0f || value > 1.0f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $value")
            }
            return value
        }

        // Uses the runtime class's simple name, so a subclass is tagged with its own name rather
        // than the declared type's.
        @JvmStatic
        fun toClassTag(obj: Any): SimpleTag {
            return SimpleTag(obj.javaClass.simpleName)
        }

        // Works like createMarkerBitmap, but applies typeface after setMarker when one is given; a
        // null typeface keeps the layout's font.
        @JvmStatic
        fun createMarkerBitmapWithTypeface(markerState: Int, textMarker: String?, typeface: Typeface?, context: Context): BitmapDrawable? {
            return try {
                val markerView: View = ViewUtils.inflate(R.layout.marker_big_layout, context)
                StringUtils.prepareView(markerView)
                val vector = markerView.findViewById<MarkerVector>(R.id.markerVector1)
                vector.setMarker(markerState, textMarker)
                if (typeface != null) {
                    vector.setTypeFace(typeface)
                }

                markerView.measure(View.MeasureSpec.getSize(markerView.measuredWidth), View.MeasureSpec.getSize(markerView.measuredHeight))
                markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
                markerView.setDrawingCacheEnabled(true)
                val drawable: BitmapDrawable = BitmapDrawable(context.resources, Bitmap.createBitmap(markerView.drawingCache))
                markerView.setDrawingCacheEnabled(false)
                BitmapCache.add(drawable)
                drawable
            } catch (ignore: Exception) {
                null
            }
        }

        // Same steps as createMarkerBitmapWithTypeface, but inflates marker_layout instead of
        // marker_big_layout.
        @JvmStatic
        fun createLayoutMarkerBitmap(markerState: Int, textMarker: String?, typeface: Typeface?, context: Context): BitmapDrawable? {
            return try {
                val markerView: View = ViewUtils.inflate(R.layout.marker_layout, context)
                StringUtils.prepareView(markerView)
                val vector = markerView.findViewById<MarkerVector>(R.id.markerVector1)
                vector.setMarker(markerState, textMarker)
                if (typeface != null) {
                    vector.setTypeFace(typeface)
                }

                markerView.measure(View.MeasureSpec.getSize(markerView.measuredWidth), View.MeasureSpec.getSize(markerView.measuredHeight))
                markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
                markerView.setDrawingCacheEnabled(true)
                val drawable: BitmapDrawable = BitmapDrawable(context.resources, Bitmap.createBitmap(markerView.drawingCache))
                markerView.setDrawingCacheEnabled(false)
                BitmapCache.add(drawable)
                drawable
            } catch (ignore: Exception) {
                null
            }
        }

        // Works out how to open an attachment and records the outcome in the returned
        // FileOpenResult, which handleDownloadClick then acts on. A missing local file is
        // downloaded first when there is a remote url or a positive id. Next, when online, for a
        // cacheable type and a file that isn't large, needsDialog is set. Otherwise, an existing
        // file gets a VIEW intent if some app handles it. Failing that, when nothing was
        // downloaded and the id is positive, a presigned url is requested into result.url. Any
        // failure or exception returns the result as built so far.
        @JvmStatic
        fun resolveFileForOpening(
            idAttachment: Int,
            url: String?,
            localPath: String,
            offline: Boolean,
            isProtected: Boolean,
            context: Context
        ): FileOpenResult {
            val result: FileOpenResult = FileOpenResult()
            try {
                result.url = url
                // A url with the local prefix checked here counts as not remote, the same as an
                // empty url.
                val isRemote: Boolean = !StringUtils.isEmpty(url) && !result.url.startsWith("mtrip:local")
                val download = if (!StringUtils.exists(File(localPath))) {
                    if (!isRemote && idAttachment <= 0) {
                        return result
                    }

                    val response = AttachmentApi.downloadAttachment(idAttachment, url, localPath, isProtected, context)
                    // Processing continues when the response is non-null and either the file now
                    // exists or the response is successful. On that path, result.url becomes the
                    // response body.
                    if (response == null || !StringUtils.exists(File(localPath)) && !ApiResponse.isSuccessful(response)) {
                        return result
                    }

                    result.url = response.body as String?
                    response
                } else {
                    null
                }

                val documentType: Int = MediaTypes.getType(url)
                // isLargeFile is false on API 29 and up, so there only the offline flag and the
                // media type decide this branch.
                if (!offline && !isLargeFile(localPath) && MediaTypes.isCacheable(documentType)) {
                    result.needsDialog = true
                    return result
                }

                val file: File = File(localPath)
                if (StringUtils.exists(file)) {
                    val intent: Intent = Intent("android.intent.action.VIEW")
                    intent.setDataAndType(StringUtils.getUriForFile(file, context), MimeTypes.fromUrl(url))
                    // The read grant lets the viewer read the content URI.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // If no activity matches the intent, it is dropped and the presigned-url step
                    // below is tried instead.
                    if (context.packageManager.queryIntentActivities(intent, 0).size > 0) {
                        result.intent = intent
                        return result
                    }
                }

                if (download == null && idAttachment > 0) {
                    // This runs only when no download happened in this call. Protected attachments
                    // pass a duration from DownloadSettings, and others pass -1.
                    val response = CursorValues.requestPresignedUrl(
                        idAttachment,
                        if (isProtected) DownloadSettings.getDuration(AppSettings.getInstance(context)) else -1,
                        isProtected,
                        context
                    )
                    if (ApiResponse.isSuccessful(response)) {
                        result.url = response.body as String?
                        return result
                    }
                } else if (ApiResponse.isSuccessful(download)) {
                    StringUtils.isEmpty(download!!.body as String?)
                }
            } catch (ignore: Exception) {
            }

            return result
        }

        // Maps a 0–100 score onto a colour ramp in two linear halves. The first line gives red =
        // 255, because the red channel of -65536 is 255; green and blue are clamped to 0 by min.
        // Below 50, factor = score/50, running from (255,0,0) to (252,179,0); for example, 25
        // gives (253, 89, 0). From 50 up, factor = (score − 50)/50, running from (252,179,0) to
        // (0,255,0); for example, 75 gives (126, 217, 0). Inputs outside 0–100 are not clamped.
        @JvmStatic
        fun getScoreColor(data: Int): Int {
            val red: Int = min(255, Color.red(-65536))
            val green: Int = min(0, Color.red(-65536))
            val blue: Int = min(0, Color.red(-65536))
            val ratio: Double = (data / 100.0f).toDouble()
            if (ratio < 0.5) {
                val factor: Double = ratio / 0.5
                return Color.rgb(((252 - red) * factor + red).toInt(), ((179 - green) * factor + green).toInt(), (factor * (0 - blue) + blue).toInt())
            }
            val factor: Double = (ratio - 0.5) / 0.5
            return Color.rgb((-252 * factor + 252).toInt(), (76 * factor + 179).toInt(), (factor * 0 + 0).toInt())
        }

        // Inflates one safety row for a category code from 2 to 8. Each code gives an icon letter,
        // a title and a description, and any other code leaves all three empty. The score cell
        // shows the formatted kpiVal on a getScoreColor background. The caller adds the row to its
        // parent, as bindScoresList does.
        @JvmStatic
        fun createSafetyRow(title: Int, kpiVal: Int, parent: ViewGroup): View {
            val context: Context = parent.context
            // With a null root, the layout's root layout_ attributes are not turned into
            // LayoutParams, so the row gets default params when it is added.
            val row: View = LayoutInflater.from(context).inflate(R.layout.map_view_travel_safety_balloon_row, null)
            val icon: String = when (title) {
                2 -> "f"
                3 -> "e"
                4 -> "a"
                5 -> "d"
                6 -> "c"
                7 -> "g"
                8 -> "b"
                else -> ""
            }

            StringUtils.setText(icon, R.id.safetyTypeIcon, row, null)
            val titleText: String = when (title) {
                2 -> context.getString(R.string.Nightime_Safety)
                3 -> context.getString(R.string.Physical_Safety)
                4 -> context.getString(R.string.Women_s_Safety)
                5 -> context.getString(R.string.Theft)
                6 -> context.getString(R.string.Basic_Freedoms)
                7 -> context.getString(R.string.Health___Medical)
                8 -> context.getString(R.string.LBGTQ__Safety)
                else -> ""
            }

            StringUtils.setText(titleText, R.id.safetyTitleTV, row, null)
            val description: String = when (title) {
                2 -> context.getString(R.string.Overall_safety_from_dusk_to_dawn)
                3 -> context.getString(R.string.Safety_from_all_forms_of_physical_harm)
                4 -> context.getString(R.string.Safety_from_all_forms_of_mistreatment__unwanted_attention__and_violence_committed_against_persons_who_identify_as_female)
                5 -> context.getString(R.string.Safety_from_loss_of_personal_or_community_property_by_force_or_other_non_forceful_means)
                6 -> context.getString(R.string.Safety_from_arbitrary_detention__discriminatory_laws__oppressive_restrictions__or_lack_of_due_process)
                7 -> context.getString(R.string.Safety_from_the_effects_of_inadequate_access_to_medical_care__deficient_local_hygiene__and_water_or_air_contamination)
                8 -> context.getString(R.string.Safety_from_all_forms_of_mistreatment__discrimination__and_violence_committed_against_LGBTQ__persons_or_groups)
                else -> ""
            }

            StringUtils.setText(description, R.id.safetyDescriptionTV, row, null)
            val scoreView = row.findViewById<ScoreColorTextView>(R.id.scoreTV)
            scoreView.setBackgroundColor(getScoreColor(kpiVal))
            scoreView.setScore(kpiVal)
            scoreView.text = StringUtils.formatScore(kpiVal, context)
            return row
        }

        // Builds an ACTION_SEND intent that streams a copy of the attachment. The file at
        // localPath is downloaded if it is missing and a url exists, then copied to sRealFile. The
        // content URI of that copy goes into EXTRA_STREAM. mimeType defaults to text/html when
        // empty. Returns null when the download fails, the file is still missing, or the copy
        // throws IOException.
        @JvmStatic
        fun createShareIntent(idAttachment: Int, sUrl: String?, localPath: String, mimeType: String?, sRealFile: String, offline: Boolean, mContext: Context): Intent? {
            val intent: Intent = Intent("android.intent.action.SEND")
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setType(StringUtils.defaultIfEmpty(mimeType, "text/html"))
            val file: File = File(localPath)
            // With no file and an empty url, no download is tried, and the existence check below
            // returns null.
            if (!file.exists() && StringUtils.isNotEmpty(sUrl)) {
                val response = AttachmentApi.downloadAttachment(idAttachment, sUrl, localPath, offline, mContext)
                if (response == null || !ApiResponse.isSuccessful(response)) {
                    return null
                }
            }

            if (file.exists()) {
                try {
                    // use closes the input stream whether or not copyToFile succeeds.
                    Files.newInputStream(file.toPath()).use { stream ->
                        StringUtils.copyToFile(stream, sRealFile)
                    }
                } catch (ignore: IOException) {
                    return null
                }

                intent.putExtra("android.intent.extra.STREAM", StringUtils.getUriForFile(File(sRealFile), mContext))
                return intent
            } else {
                return null
            }
        }

        // Inflates layout and fills its markerVector1 through setupMarkerView. Inflate errors and
        // setup failures both end as null.
        @JvmStatic
        fun createMarkerView(markerState: Int, text: String?, fontMarkerSize: Float, typeface: Typeface?, layout: Int, context: Context): View? {
            return try {
                setupMarkerView(markerState, text, typeface, ViewUtils.inflate(layout, context), fontMarkerSize)
            } catch (ignore: Exception) {
                null
            }
        }

        // Fills a balloon's background color, icon, title and optional rating from creator, and
        // does nothing if either argument is null. The rating view may be missing from the layout.
        // When there is no rating, the view is left as it is, unlike bindBalloonPhoto, which hides
        // it.
        @JvmStatic
        fun bindBalloonInfo(creator: AnnotationData?, itemContainerfont: Typeface?, convertView: View?) {
            if (creator != null && convertView != null) {
                convertView.findViewById<View>(R.id.iconSubject1BkgLL).setBackgroundColor(creator.backgroundColor)
                val iconView = convertView.findViewById<TextView>(R.id.iconSubject1ITV)
                iconView.setTypeface(itemContainerfont)
                iconView.setText(creator.iconText)
                convertView.findViewById<TextView>(R.id.balloon_item_title).setText(creator.title)
                val ratingView: RatingTextView? = convertView.findViewById(R.id.poiRatingBarRB)
                if (creator.hasRating && ratingView != null) {
                    ratingView.setRating(creator.rating)
                }
            }
        }

        // Sets up the photo balloon. An ImageTarget, sized from two dimension resources, is bound
        // to photoIV, and a MultiCallback for creator is set as its listener. Title, category and
        // icon text are filled in as for the other balloons.
        @JvmStatic
        fun bindBalloonPhoto(creator: AnnotationData?, itemContainerfont: Typeface?, convertView: View?) {
            if (creator != null && convertView != null) {
                val photoView = convertView.findViewById<PositionImageView>(R.id.photoIV)
                val imageTarget: ImageTarget = ImageTarget(
                    StringUtils.getDimension(R.dimen.pictureBrowserPercentWidth, convertView.context),
                    StringUtils.getDimension(R.dimen.appBrowserPicturePercentHeight, convertView.context),
                    photoView
                )
                photoView.setIconText(creator.iconText, itemContainerfont)
                imageTarget.setListener(MultiCallback(creator, imageTarget, false))
                convertView.findViewById<TextView>(R.id.balloon_item_title).setText(creator.title)
                convertView.findViewById<TextView>(R.id.poiCategoryTV).setText(creator.category)
                val ratingView: RatingTextView? = convertView.findViewById(R.id.poiRatingBarRB)
                if (creator.hasRating && ratingView != null) {
                    ratingView.setRating(creator.rating)
                } else {
                    // Invisible, not gone, so the rating keeps its space when hidden.
                    ratingView?.setVisibility(View.INVISIBLE)
                }
            }
        }

        // The AnnotationInfo counterpart of bindBalloonPhoto, without the image target. It fills
        // icon text, title, category and rating, and makes the rating view invisible when there is
        // no rating.
        @JvmStatic
        fun bindBalloonCompact(creator: AnnotationInfo?, itemContainerfont: Typeface?, convertView: View?) {
            if (creator != null && convertView != null) {
                convertView.findViewById<PositionImageView>(R.id.photoIV).setIconText(creator.iconText, itemContainerfont)
                convertView.findViewById<TextView>(R.id.balloon_item_title).setText(creator.title)
                convertView.findViewById<TextView>(R.id.poiCategoryTV).setText(creator.category)
                val ratingView: RatingTextView? = convertView.findViewById(R.id.poiRatingBarRB)
                if (creator.hasRating && ratingView != null) {
                    ratingView.setRating(creator.rating)
                } else {
                    ratingView?.setVisibility(View.INVISIBLE)
                }
            }
        }

        // Rebuilds the scores list from creator.scores, a comma-separated string of
        // "code---###---value" entries. The container is emptied first, so calling again replaces
        // the rows rather than appending. The composite header is filled only when at least one
        // non-empty entry exists; a value of "," splits to nothing once trailing empties are
        // dropped. Entries are sorted with ComparatorHelper(8), and each becomes a
        // createSafetyRow, while an entry that fails to parse is skipped. For example,
        // "3---###---72" gives row 3 with score 72 on a (141, 212, 0) background.
        @JvmStatic
        fun bindScoresList(creator: AnnotationInfo?, convertView: View?) {
            if (creator != null && convertView != null) {
                val scoresGroup = convertView.findViewById<ViewGroup>(R.id.scoresLL)
                scoresGroup.removeAllViews()
                if (!StringUtils.isEmpty(creator.scores)) {
                    val scores: Array<String> = creator.scores.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (scores.size >= 1) {
                        val context: Context = convertView.context
                        StringUtils.setText(creator.compositeTitle, R.id.compositeTitleTV, convertView, null)
                        StringUtils.setText(creator.compositeDescription, R.id.compositeDescriptionTV, convertView, null)
                        StringUtils.setText(StringUtils.formatScore(creator.compositeScore, context), R.id.compositeScoreTV, convertView, null)
                        val compositeScoreView = convertView.findViewById<ScoreColorTextView>(R.id.compositeScoreTV)
                        compositeScoreView.setBackgroundColor(getScoreColor(creator.compositeScore))
                        compositeScoreView.setScore(creator.compositeScore)
                        compositeScoreView.text = StringUtils.formatScore(creator.compositeScore, context)
                        Arrays.sort(scores, ComparatorHelper(8))

                        for (score in scores) {
                            try {
                                val parts: Array<String> = score.split("---###---".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                scoresGroup.addView(
                                    createSafetyRow(
                                        title = parts[0].toInt(),
                                        kpiVal = parts[1].toInt(),
                                        parent = scoresGroup
                                    )
                                )
                            } catch (ignore: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }
}
