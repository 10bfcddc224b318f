/*
 * Holds one of several unrelated behaviours, picked by the integer kind fixed at construction, in
 * three untyped slots (first, second, third) that each method casts to the types it expects. One
 * group of kinds drives document work: import a picked file into app storage and upload it, or
 * open or download an existing document. Others wrap shared preferences with optional encryption,
 * read a zip archive's end records and central directory, feed Glide from a rewindable stream or
 * transcode drawables to bytes, relay gRPC client stream events to the call's executor, and store
 * WorkManager tags. Most methods ignore kind and assume the slots were filled by the matching
 * constructor, so a call on the wrong kind fails with a ClassCastException or a null error. Where
 * methods share state, order matters: readZipFile stores its ZipModel in first before
 * findEndOfCentralDirectory writes into it, and the preference writers create one editor in third
 * and reuse it.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.view.View
import androidx.appcompat.widget.o1
import androidx.camera.core.impl.a0_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleEventDispatch
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.api.AttachmentApi
import app.common.AppStorage
import app.common.EventObserver
import app.common.TaskAction
import app.common.UiUtils
import app.common.ViewUtils
import app.detail.AlternateDetailFragment
import app.document.CreateDocumentDialog
import app.document.DocumentListFragment
import app.document.DocumentViewHolder
import app.download.DownloadTask
import app.guide.task.TaggedDelegate
import app.helpers.DistanceUtils
import app.helpers.LocaleHelper
import app.helpers.StringUtils
import app.location.ResultCallback
import app.model.DocumentEntity
import net.ApiResponse
import app.security.CipherException
import app.security.PrefsCipher
import app.settings.DownloadSettings
import app.state.StateListener
import app.state.StateLiveData
import app.state.StateObserver
import app.state.StateViewModel
import app.tasks.TaskCallback
import app.tasks.WaitingTaskCallback
import app.transport.TransportDetailBase
import app.update.AppSettings
import app.util.StringUtils as MessageStringUtils
import app.util2.TripHelpers
import results.ResultLauncher
import app.view.ImageLoadCallback
import app.viewmodel.ViewModelUtils
import c0.CameraOperationException
import com.velbevik.view.component.ImageViewWithCallBack
import com.velbevik.view.component.police.WaitingButton
import com.tripmasters.guides.R
import h.TwilightState
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ts.TsPayloadReader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import io.grpc.Metadata
import io.grpc.Status
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao_Impl
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.headers.HeaderSignature
import net.lingala.zip4j.headers.HeaderUtil
import net.lingala.zip4j.io.inputstream.NumberedSplitRandomAccessFile
import net.lingala.zip4j.model.*
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.AesVersion
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import net.lingala.zip4j.util.BitUtils
import net.lingala.zip4j.util.InternalZipConstants
import net.lingala.zip4j.util.RawIO
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.file.Files
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Multi-purpose holder: [kind] selects which behaviour the shared fields
 * [first], [second] and [third] and the implemented callbacks take on.
 */
class SwitchableTask : TaskCallback, FutureCallback<Any?>, e8.RewindableImageReader, CallbackToFutureAdapter.Resolver<Any>, ResourceTranscoder<Drawable, ByteArray>, Callback,
    ImageLoadCallback, sx.ClientStreamListener {

    /**
     * For kind 21, obj is the upload response from importDocument, first is a view to re-enable,
     * second a WaitingButton and third the CreateDocumentDialog. For every other kind, obj is the
     * DownloadTask that importDocument returned, or null, while first is the DocumentListFragment
     * and third the DocumentViewHolder. Every branch returns false.
     */
    override fun handleResult(obj: Any?): Boolean {
        when (kind) {
            21 -> {
                // The view in first is enabled again before the availability check, so it is
                // re-enabled even when the dialog is already gone.
                val result = obj as ApiResponse?
                val playButton = second as WaitingButton
                (first as View).isEnabled = true
                val createDocumentDialog = third as CreateDocumentDialog
                // When the dialog can no longer show anything, the method stops here without a
                // message or a refresh.
                if (ViewUtils.isUnavailable(createDocumentDialog)) {
                    return false
                }
                // On success the button is told not to end its loading state on its own and starts
                // loading. The repository refresh is then observed with an EventObserver around
                // TaskAction(this, 27), so the loading state lasts until that action handles the
                // refreshed data.
                if (ApiResponse.isSuccess(result)) {
                    playButton.setAutoEndLoading(false)
                    playButton.startLoading()
                    val documents = UiUtils.getRepository(createDocumentDialog.context, false).refresh()
                    documents.observe(createDocumentDialog.viewLifecycleOwner, EventObserver(TaskAction(
                        this,
                        27
                    )))
                    return false
                }
                // Status -490 carries its detail in the response body. A null or empty body
                // becomes "", which is shown with the status in the no_extension_found message,
                // and the dialog is closed.
                if (ApiResponse.hasCode(-490, result)) {
                    val extension = StringUtils.defaultIfEmpty(result!!.body as String?, "")
                    UiUtils.showMessage(
                        createDocumentDialog.getString(
                            R.string.no_extension_found,
                            extension,
                            Integer.valueOf(result.status)
                        ), createDocumentDialog.activity
                    )
                    createDocumentDialog.dismiss()
                } else {
                    // Any other failure, including a null response, shows the generic error text
                    // followed by "\n {", the status (or "" when there is no response) and "} ".
                    // For example, a status of 500 ends the message with "\n {500} ".
                    UiUtils.showMessage(
                        MessageStringUtils.concatValue(
                            StringBuilder()
                                .append(createDocumentDialog.getString(R.string.We_can_t_create_the_document___Please_try_again__))
                                .append("\n {"),
                            if (result != null) Integer.valueOf(result.status) else "",
                            "} "
                        ),
                        createDocumentDialog.activity
                    )
                    createDocumentDialog.dismiss()
                }
                return false
            }
            else -> {
                // importDocument returns null here when the file already exists on disk, so a null
                // task means "open what is there".
                val dATaActivity3 = obj as DownloadTask?
                val dATaActivity = first as DocumentListFragment
                val documentViewHolder = third as DocumentViewHolder
                // The adapter position is read before the fragment check. It is only used when a
                // download task exists.
                val position = documentViewHolder.bindingAdapterPosition

                // Entities with a negative id live under a tmp subfolder. For example, id -5,
                // location "/a" and localName "x.pdf" give "/a/tmp/x.pdf", while id 5 gives
                // "/a/x.pdf". importDocument builds the same path.
                val path = if ((documentViewHolder.item as DocumentEntity).id < 0) "${(documentViewHolder.item as DocumentEntity).location}/tmp/${(documentViewHolder.item as DocumentEntity).localName}" else "${(documentViewHolder.item as DocumentEntity).location}/${(documentViewHolder.item as DocumentEntity).localName}"
                if (ViewUtils.isUnavailable(dATaActivity)) {
                    return false
                }
                // With no download pending, the local file is handed to an external viewer as a
                // PDF through a content URI from StringUtils.getUriForFile.
                if (dATaActivity3 == null) {
                    val file = File(path)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(
                        StringUtils.getUriForFile(file, dATaActivity.context),
                        "application/pdf"
                    )
                    // Assigning flags replaces any earlier ones with NO_HISTORY, so the viewer is
                    // not kept in the back stack. The read grant is then added so the viewer may
                    // open the URI.
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    dATaActivity.startActivity(intent)
                } else {
                    ViewUtils.getBoolean(dATaActivity.arguments, "isVisitMode")
                    // Otherwise the download task opens the item itself, given the holder's
                    // position and the tripEntryId argument of the fragment (read by
                    // ViewUtils.getLong).
                    dATaActivity3.open(
                        position,
                        ViewUtils.getLong(dATaActivity.arguments, "tripEntryId"),
                        false,
                        null,
                        dATaActivity.activity
                    )
                }
                return false
            }
        }
    }


    /**
     * Set once by each constructor. It is read only by handleResult, disableView,
     * showOfflineMessage, importDocument and toString; the other methods rely on the slot layout
     * alone.
     */
    val kind : Int
    /**
     * Its meaning depends on kind: for example a view, SharedPreferences, a ZipModel, a
     * WorkDatabase, a LifecycleRegistry or an InputStreamRewinder.
     */
    var first : Any? = null
    /**
     * Second slot: for example a WaitingButton, PrefsCipher, RawIO, WorkTag DAO, Handler,
     * ArrayPool or completer, depending on kind.
     */
    var second : Any? = null
    /**
     * Third slot: for example the dialog or view holder, a cached SharedPreferences.Editor, a
     * 4-byte offset buffer, gRPC call info or Glide parsers.
     */
    var third : Any? = null

    /**
     * Sets only kind, so all three slots start null until a delegating constructor or a factory
     * such as newEmptyOptions fills them.
     */
    constructor(kind : Int) {
        this.kind = kind
    }

    /**
     * The first argument is not stored. The views go to first and third, and y goes to second.
     */
    constructor(x: Any?, view: View?, y : Any?, view2 : View?, kind : Int) {
        this.kind = kind
        this.first = view
        this.second = y
        this.third = view2
    }

    /**
     * Positional form: x, y and z go to first, second and third in that order.
     */
    constructor(x : Any?, y : Any?, z : Any?, kind : Int) {
        this.kind = kind
        this.first = x
        this.second = y
        this.third = z
    }

    /**
     * Assignment is rotated compared with the four-argument form: x goes to third, y to first and
     * z to second. The Boolean does not change where anything is stored.
     */
    constructor(x : Any?, y : Any?, z : Any?, a : Boolean, kind : Int) {
        this.kind = kind
        this.third = x
        this.first = y
        this.second = z
    }

    companion object {
        @JvmField var sharedInstance : SwitchableTask? = null

        /**
         * Returns false for a null task. Otherwise it passes the permission launcher (second) and
         * the result launcher (third), registered by the kind 14 constructor, to
         * TripHelpers.handlePermissionRequest.
         */
        @JvmStatic fun isActiveTab(i: Int, task: SwitchableTask?, l0: androidx.lifecycle.LifecycleScreen?): Boolean {
            return task != null && TripHelpers.handlePermissionRequest(
                i,
                task.second as ResultLauncher?,
                task.third as ResultLauncher?,
                l0
            )
        }

        /**
         * Returns the values of the first zip64 extra record, filling only the fields whose header
         * value is the 32-bit or 16-bit maximum. Absent fields stay -1, which readZipFile treats
         * as "keep the header value". The result is null when no zip64 record exists or when the
         * first one has no data.
         */
        @JvmStatic fun readZip64ExtendedInfo(records: List<*>, rawIO: RawIO, uncompressedSize: Long, compressedSize: Long, offsetLocalHeader: Long, diskNumberStart: Int): Zip64ExtendedInfo? {
            for (item in records) {
                val record = item as ExtraDataRecord?
                if (record == null || HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.value != record.header) {
                    continue
                }
                // -1 marks every field as "not supplied" until the record data fills it.
                val info = Zip64ExtendedInfo()
                info.compressedSize = -1L
                info.uncompressedSize = -1L
                info.offsetLocalHeader = -1L
                info.diskNumberStart = -1
                val data = record.data
                val size = record.sizeOfData
                // The fields appear in a fixed order, and each present field takes 8 bytes (4 for
                // the disk number). Example: if the uncompressed size and the local header offset
                // are both maxed and 16 bytes of data exist, the size is read at 0 and the offset
                // at 8.
                if (size > 0) {
                    var offset = 0
                    // 0xFFFFFFFF / 0xFFFF mark values stored in the zip64 extra field
                    if (size > 0 && uncompressedSize == 4294967295L) {
                        info.uncompressedSize = rawIO.readLongLittleEndian(data, 0)
                        offset = 8
                    }
                    // Each later read first checks that earlier fields have not used up the
                    // record, so a short record does not make the code read past its data.
                    if (offset < record.sizeOfData && compressedSize == 4294967295L) {
                        info.compressedSize = rawIO.readLongLittleEndian(data, offset)
                        offset += 8
                    }
                    if (offset < record.sizeOfData && offsetLocalHeader == 4294967295L) {
                        info.offsetLocalHeader = rawIO.readLongLittleEndian(data, offset)
                        offset += 8
                    }
                    if (offset < record.sizeOfData && diskNumberStart == 65535) {
                        info.diskNumberStart = rawIO.readIntLittleEndian(data, offset)
                    }
                    // Only the first zip64 record with data is used; any later ones are ignored.
                    return info
                }
                // A zip64 record with zero data length ends the search, and null is returned.
                break
            }
            return null
        }

        /**
         * Starts camera capture through the result launcher in first, registered by the kind 14
         * constructor. A null task is ignored.
         */
        @JvmStatic fun attachLifecycle(task: SwitchableTask?, scope: androidx.lifecycle.LifecycleScreen) {
            if (task != null) {
                TripHelpers.launchCameraCapture(task.first as ResultLauncher?, scope)
            }
        }

        /**
         * Unregisters and clears each launcher in turn. isActiveTab and attachLifecycle called
         * later with this task then pass nulls through.
         */
        @JvmStatic fun release(task: SwitchableTask?) {
            if (task != null) {
                ViewUtils.unregister(task.first as ResultLauncher?)
                task.first = null
                ViewUtils.unregister(task.second as ResultLauncher?)
                task.second = null
                ViewUtils.unregister(task.third as ResultLauncher?)
                task.third = null
            }
        }

        /**
         * Fills the slots in the kind 20 layout: empty gRPC attributes, and an options table with
         * zero rows of two columns. first (the addresses) stays null, and getOption on the result
         * always returns null because there are no rows.
         */
        @JvmStatic fun newEmptyOptions(): SwitchableTask {
            val builder = SwitchableTask(21)
            builder.second = io.grpc.Attributes.EMPTY
            builder.third = java.lang.reflect.Array.newInstance(Any::class.java, 0, 2) as Array<Array<Any?>>
            return builder
        }

        /**
         * A split archive seeks within the part file it is reading; a plain file seeks to the
         * absolute position.
         */
        @JvmStatic fun seekTo(file: RandomAccessFile, position: Long) {
            if (file is NumberedSplitRandomAccessFile) {
                file.seekInCurrentPart(position)
                return
            }
            file.seek(position)
        }


        /**
         * Looks for the first AES extra record, decodes it and marks the header as AES-encrypted.
         * Headers without such a record are left as they were. A malformed AES record (data
         * missing or not exactly 7 bytes) throws ZipException.
         */
        @JvmStatic fun applyAesExtraData(header: AbstractFileHeader, rawIO: RawIO) {
            val records = header.extraDataRecords
            if (records != null && records.size > 0) {
                val list = header.extraDataRecords
                var aesRecord: AESExtraDataRecord? = null
                if (list != null) {
                    for (item in list) {
                        val record = item as ExtraDataRecord?
                        if (record == null || record.header != HeaderSignature.AES_EXTRA_DATA_RECORD.value) {
                            continue
                        }
                        val data = record.data
                        // 7 bytes: a 2-byte version at 0, 2 vendor bytes at 2, a key-strength byte
                        // at 4 and a 2-byte compression method at 5.
                        if (data == null || data.size != 7) {
                            throw ZipException("corrupt AES extra data records")
                        }
                        // The defaults are overwritten below by the decoded values.
                        aesRecord = AESExtraDataRecord()
                        aesRecord.aesVersion = AesVersion.TWO
                        aesRecord.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
                        aesRecord.compressionMethod = CompressionMethod.DEFLATE
                        aesRecord.aesVersion = AesVersion.getFromVersionNumber(rawIO.readShortLittleEndian(data, 0))

                        val vendor = ByteArray(2)
                        System.arraycopy(data, 2, vendor, 0, 2)
                        String(vendor)
                        // Masking with 0xff makes the signed byte an unsigned code in 0..255
                        // before lookup.
                        aesRecord.aesKeyStrength = AesKeyStrength.getAesKeyStrengthFromRawCode(data[4].toInt() and 0xff)
                        aesRecord.compressionMethod = CompressionMethod.getCompressionMethodFromCode(rawIO.readShortLittleEndian(data, 5))
                        break
                    }
                }
                // The encryption method is switched to AES only when a record was decoded.
                if (aesRecord != null) {
                    header.aesExtraDataRecord = aesRecord
                    header.encryptionMethod = EncryptionMethod.AES
                }
            }
        }
    }


    /**
     * Kind 16. Registers StateObserver(this, 6) on the activity-scoped view model's state
     * LiveData, keeping the listener in first, the observer in second and the view model in third,
     * so clear() can remove that same observer later.
     */
    constructor(listener: StateListener, activity: FragmentActivity) : this(16) {
        val observer = StateObserver(this, 6)
        second = observer
        first = listener
        val viewModel = ViewUtils.getViewModel(StateViewModel::class.java, activity) as StateViewModel
        (viewModel.getState(true) as StateLiveData).observe(activity, observer)
        third = viewModel
    }

    /**
     * Kind 1. The no-argument Handler binds to the calling thread's Looper, so this must run on a
     * thread that has one. scheduleObserver posts lifecycle events through it.
     */
    constructor(service: LifecycleService) : this(1) {
        first = LifecycleRegistry(service)
        second = Handler()
    }

    /**
     * Kind 0. second and third hold the same DAO instance. insertTags writes through it inside
     * transactions on the database in first.
     */
    constructor(database: WorkDatabase_Impl) : this(0) {
        first = database
        second = WorkTagDao_Impl(database)
        third = second
    }

    /**
     * Kind 14. Registers three launchers against the owner: a plain result launcher in first and
     * two launchers in second and third whose ResultCallbacks point back to this task with codes 0
     * and 1.
     */
    constructor(callback: androidx.activity.result.ActivityResultCallback<Any?>, owner: androidx.lifecycle.LifecycleScreen) : this(14) {
        this.first = ViewUtils.registerForResult(callback, owner)
        this.second = ViewUtils.registerForPermissionResult(ResultCallback(this, owner, 0), owner)
        this.third = ViewUtils.registerForResult(ResultCallback(this, owner, 1), owner)
    }

    /**
     * Kind 19. The output array in second is sized to the format list in first and stays empty
     * until prepareCaptionTracks fills it in the same order.
     */
    constructor(list: List<*>) : this(19) {
        this.first = list
        this.second = arrayOfNulls<TrackOutput>(list.size)
        this.third = androidx.appcompat.widget.SeiMessageQueue(TaggedDelegate(this, 22))
    }

    /**
     * Kind 13. third holds a SharedPreferences.Editor, created on the first write and reused by
     * every later write or removal.
     */
    constructor(sharedPreferences: SharedPreferences, cipher: PrefsCipher) : this(13) {
        this.first = sharedPreferences
        this.second = cipher
        this.third = null
    }


    /**
     * Kind 20. Each part is checked for null and stored in that order. toString prints all three,
     * and getOption searches the options table.
     */
    constructor(list: List<*>, attrs: io.grpc.Attributes, customOptions: Array<Array<Any?>>) : this(20) {
        com.google.common.base.Preconditions.checkNotNull(list, "addresses are not set")
        this.first = list
        com.google.common.base.Preconditions.checkNotNull(attrs, "attrs")
        this.second = attrs
        com.google.common.base.Preconditions.checkNotNull(customOptions, "customOptions")
        this.third = customOptions
    }

    /**
     * Kind 27. second is the RawIO used for every little-endian read, and third is the 4-byte
     * buffer findEndOfCentralDirectory uses for the central directory offset. readZipFile later
     * puts its ZipModel in first.
     */
    constructor() : this(27) {
        this.second = RawIO()
        this.third = ByteArray(4)
    }

    /**
     * Kind 7. Keeps a fresh TwilightState with the context and location manager.
     */
    constructor(context: Context, locationManager: LocationManager) : this(7) {
        this.third = TwilightState()
        this.first = context
        this.second = locationManager
    }


    /**
     * Kind 26 with a byte body: first holds the bytes and second stays null.
     */
    constructor(body: ByteArray?, future: ListenableFuture<*>?) : this(26) {
        this.first = body
        this.second = null
        this.third = future
    }

    /**
     * Kind 26 with a URI body: second holds the URI and first stays null, so exactly one of the
     * two is set.
     */
    constructor(body: Uri?, future: ListenableFuture<*>?) : this(26) {
        this.first = null
        this.second = body
        this.third = future
    }

    /**
     * Kind 12. sendSurfaceOutput uses the transform in second only when the edge asks for it.
     */
    constructor(transform: a0_2, listener: l0.c_2) : this(12) {
        this.second = transform
        this.first = listener
    }

    /**
     * Kind 5. Wraps the stream in an InputStreamRewinder backed by the checked array pool.
     * decodeBitmap, imageType and orientation each rewind that same stream before reading.
     */
    constructor(stream: InputStream, parsers: ArrayList<*>, arrayPool: ArrayPool) : this(5) {
        com.bumptech.glide.util.Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        this.second = arrayPool
        com.bumptech.glide.util.Preconditions.checkNotNull(parsers, "Argument must not be null")
        this.third = parsers
        this.first = InputStreamRewinder(stream, arrayPool)
    }

    /**
     * Kind 23. third holds the call whose executor receives every stream event, and first holds
     * the non-null observer those events are for.
     */
    constructor(call: sx.ClientCallInfo, outboundObserver: io.grpc.ClientCall.Listener<*>) : this(23) {
        this.third = call
        com.google.common.base.Preconditions.checkNotNull(outboundObserver, "observer")
        this.first = outboundObserver
    }

    /**
     * Kind 28. Schedules TimeoutFlagTask on the controller's scheduler for 2000 ms from now and
     * keeps its future in first. The flag in second starts false.
     */
    constructor(fragment: AlternateDetailFragment) : this(28) {
        this.third = fragment
        this.second = AtomicBoolean(false)
        this.first = (fragment.controller as v.p_2).d.schedule(v.TimeoutFlagTask(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }

    /**
     * Kind 25. Registers the forwarder in third for routing changes on this AudioTrack. Callbacks
     * go to the current thread's Looper, which must exist or myLooper()!! throws.
     */
    constructor(audioTrack: AudioTrack, listener: t3.RoutedDeviceListener) : this(25) {
        this.first = audioTrack
        this.second = listener
        this.third = t3.RoutingChangeForwarder(this)
        val handler = Handler(Looper.myLooper()!!)
        audioTrack.addOnRoutingChangedListener(third as t3.RoutingChangeForwarder, handler)
    }


    /**
     * HTTP failure: logs the error with the name held in first, then hands the call and exception
     * to the ResponseCallback in second.
     */
    override fun onFailure(request: Call, e: IOException) {
        StringUtils.logError(e, false, " while writeFile for : " + (first as String?))
        (second as ResponseCallback).onFailure(request, e)
    }


    /**
     * Cancellation fails the completer in second with a CameraOperationException whose message is
     * the label in third plus " cancelled.". checkState throws if the completer had already been
     * set. Any other failure completes it normally with null rather than with an exception.
     */
    override fun onFailure(t: Throwable) {
        val completer = second as CallbackToFutureAdapter.Completer<Any?>
        if (t is CancellationException) {
            androidx.core.util.Preconditions.checkState(
                completer.setException(
                    CameraOperationException(
                        MessageStringUtils.concat(StringBuilder(), third as String?, " cancelled."),
                        t
                    )
                ), null
            )
            return
        }
        completer.set(null)
    }

    /**
     * The delivered value is ignored. The outcome of the future in first is passed to the
     * completer in second on the direct executor.
     */
    override fun onSuccess(surface: Any?) {
        g0.FutureHelper.propagate(
            true,
            first as ListenableFuture<*>?,
            second as CallbackToFutureAdapter.Completer<*>?,
            DownloadSettings.directExecutor()
        )
    }

    /**
     * The body is first written to the path in third, and only then is the callback told of the
     * response. If writing fails, or if callback.onResponse itself throws, the callback receives
     * onFailure with the cause wrapped in an IOException.
     */
    override fun onResponse(request: Call, response: Response) {
        val callback = second as ResponseCallback
        try {
            StringUtils.writeResponseToFile(third as String?, response)
            callback.onResponse(request, response)
        } catch (e: Exception) {
            callback.onFailure(request, IOException(e))
        }
    }

    /**
     * Creates one text track per format in first and stores it in the matching slot of second.
     * generateNewId must come before trackId is read for each track. A format whose sample MIME
     * type is not CEA-608 or CEA-708 throws IllegalArgumentException. The id falls back to the
     * generator's formatId when the format has none.
     */
    fun prepareCaptionTracks(output: ExtractorOutput, trackIdGenerator: TsPayloadReader.TrackIdGenerator) {
        val groups = second as Array<TrackOutput?>
        for (j in groups.indices) {
            trackIdGenerator.generateNewId()
            val trackOutput = output.track(trackIdGenerator.trackId, C.TRACK_TYPE_TEXT)
            val c = (first as List<*>)[j] as Format
            val n = c.sampleMimeType
            Assertions.checkArgument(
                MimeTypes.APPLICATION_CEA608 == n || MimeTypes.APPLICATION_CEA708 == n,
                "Invalid closed caption MIME type provided: ${n}"
            )
            var string = c.id
            if (string == null) {
                string = trackIdGenerator.formatId
            }
            val format = Format.Builder()
            format.setId(string)
            format.setContainerMimeType(MimeTypes.normalizeMimeType("video/mp2t"))
            format.setSampleMimeType(MimeTypes.normalizeMimeType(n!!))
            format.setSelectionFlags(c.selectionFlags)
            format.setLanguage(c.language)
            format.setAccessibilityChannel(c.accessibilityChannel)
            format.setInitializationData(c.initializationData)
            trackOutput.format(format.build())
            groups[j] = trackOutput
        }
    }

    /**
     * Only kind 21 has a view to disable; for all other kinds this does nothing. handleResult
     * enables the view again when the result arrives.
     */
    override fun disableView() {
        when (kind) {
            21 -> {
                (first as View).isEnabled = false
            }
        }
    }

    /**
     * Makes the image view in first visible again.
     */
    override fun show() {
        (first as ImageViewWithCallBack).visibility = View.VISIBLE
    }

    /**
     * Marks the trace, then routes through closeWithStatus, which may rewrite a late cancellation
     * before it is delivered.
     */
    override fun closed(status: Status, progress: sx.StreamProgress, trailers: Metadata) {
        zx.CallTraceMarks.open()
        zx.CallTraceMarks.link()
        closeWithStatus(status, trailers)
    }

    /**
     * Rewinds the shared stream to its marked start so each decode reads from the first byte,
     * whatever an earlier header probe consumed.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val inputStream = (first as InputStreamRewinder).rewindAndGet()
        inputStream.reset()
        return BitmapFactory.decodeStream(inputStream, null, options)
    }

    /**
     * Calls where the client sends a single message get no ready notifications. For all other
     * calls a CallReadyTask runs on the call's executor.
     */
    override fun onReady() {
        val call = third as sx.ClientCallInfo
        if (call.method.type.clientSendsOneMessage()) {
            return
        }
        zx.CallTraceMarks.open()
        zx.CallTraceMarks.link()
        zx.CallTraceMarks.close()
        call.executor.execute(sx.CallReadyTask(this))
    }

    /**
     * Kind 21 checks connectivity against the dialog in third; other kinds check against the
     * fragment in first.
     */
    override fun showOfflineMessage(): Boolean {
        when (kind) {
            21 -> return UiUtils.checkConnection(
                R.string.You_are_not_connected_to_the_Internet,
                third as CreateDocumentDialog
            )
            else -> return UiUtils.checkConnection(
                R.string.You_are_not_connected_to_the_Internet,
                first as DocumentListFragment
            )
        }
    }

    /**
     * The headers are not handled on this thread but passed, wrapped in a StreamDeliveryTask, to
     * the call's executor.
     */
    override fun headersRead(headers: Metadata) {
        val call = third as sx.ClientCallInfo
        zx.CallTraceMarks.open()
        zx.CallTraceMarks.link()
        zx.CallTraceMarks.close()
        call.executor.execute(sx.StreamDeliveryTask(this, headers))
    }

    /**
     * Probes the image type with the parsers in third after rewinding the shared stream. The
     * ArrayPool in second supplies temporary buffers.
     */
    override fun imageType(): com.bumptech.glide.load.ImageHeaderParser.ImageType {
        val parsers = third as List<ImageHeaderParser>
        val inputStream = (first as InputStreamRewinder).rewindAndGet()
        inputStream.reset()
        return ImageHeaderParserUtils.getType(parsers, inputStream, second as ArrayPool)
    }

    /**
     * Kind 21 copies the picked URI into the import folder, uploads it and returns an ApiResponse.
     * The statuses are -486 (setup failure or an exception during upload), -488 (stream could not
     * be opened or copying threw), -484 (copy reported false) and -487 (upload gave no response);
     * otherwise the upload's status or response is returned. Other kinds return a DownloadTask, or
     * null when the file already exists.
     */
    override fun importDocument(): Any? {
        when (kind) {
            21 -> {
                val createDocumentDialog = third as CreateDocumentDialog
                val uri = createDocumentDialog.uri
                val fieldName = StringUtils.asString(createDocumentDialog.fileNameField.text)
                val activity: Context? = createDocumentDialog.activity
                val result = ApiResponse()
                val applicationContext: Context
                val filePath: String
                val openInputStream: InputStream?
                try {
                    val uri2 = Uri.parse(uri)
                    applicationContext = activity!!.applicationContext
                    var documentName: String? = null
                    if (DocumentsContract.isDocumentUri(applicationContext, uri2) && uri2.toString().startsWith("content://")) {
                        try {
                            activity.contentResolver.query(uri2, null, null, null, null)?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    documentName = com.bumptech.glide.CursorValues.getString(
                                        OpenableColumns.DISPLAY_NAME,
                                        cursor
                                    )?.let { File(it).name }
                                }
                            }
                        } catch (unused: Exception) {
                        }
                    }
                    // Without a display name, the file name of the resolved local path is used, if
                    // there is one.
                    if (StringUtils.isNullOrEmpty(documentName)) {
                        val localPath = StringUtils.getPathFromUri(applicationContext, uri2)
                        if (!StringUtils.isNullOrEmpty(localPath)) {
                            documentName = File(localPath).name
                        }
                    }
                    // An empty name, "." or ".." would not name a file in the import folder, so a
                    // generated "local_doc_u_" name with a unique suffix is used instead.
                    val name = if (StringUtils.isNullOrEmpty(documentName) || documentName == "." || documentName == "..") "local_doc_u_" + StringUtils.uniqueSuffix() else documentName
                    filePath = AppStorage.getInstance(applicationContext).importPath + "/" + name
                    // A failure to open the stream returns -488 at once, before anything is
                    // written.
                    openInputStream = try {
                        activity.contentResolver.openInputStream(uri2)
                    } catch (e: Exception) {
                        result.status = -488
                        return result
                    }
                } catch (unused6: Exception) {
                    result.status = -486
                    return result
                }

                // copy the picked document into app storage; failures while copying or closing report -488
                try {
                    // use closes the input stream on every path, including the early return when
                    // the copy fails.
                    openInputStream.use { input ->
                        if (!StringUtils.copyToFile(input, filePath)) {
                            result.status = -484
                            return result
                        }
                    }
                } catch (e: Exception) {
                    result.status = -488
                    return result
                }

                try {
                    val file = File(filePath)
                    // The document id comes from the current trip id in AppSettings.
                    val docId = DownloadSettings.toDocumentId(AppSettings.getTripId(applicationContext))
                    // The title is the field text or, when that is empty, the file name up to its
                    // last dot. For example "report.final.pdf" gives "report.final".
                    val pos = file.name.lastIndexOf(".")
                    val reString = StringUtils.defaultIfEmpty(
                        fieldName,
                        if (pos != -1) file.name.substring(0, pos) else file.name
                    )
                    val getAttStatus = AttachmentApi.uploadDocument(
                        docId,
                        reString,
                        file,
                        applicationContext
                    )
                    // On success, a DocumentEntity is built with an id from -100 to 0
                    // (nextInt(101) returns 0..100), and the file is copied to base/tmp/doc_<id>.
                    if (ApiResponse.isSuccess(getAttStatus)) {
                        result.status = getAttStatus.status
                        val absolutePath = file.absolutePath
                        val yVar = DocumentEntity()
                        yVar.id = -DistanceUtils.random.nextInt(101)
                        yVar.fileName = reString
                        yVar.localName = file.name
                        yVar.location = absolutePath
                        yVar.docId = docId.toString()
                        yVar.creatorId = LocaleHelper.getUserId(applicationContext)
                        Files.newInputStream(file.toPath()).use { newInputStream ->
                            StringUtils.copyToFile(
                                newInputStream,
                                AppStorage.getInstance(applicationContext).getBasePath() + "/tmp/doc_" + yVar.id
                            )
                        }
                    } else {
                        // A failed upload returns the server response unchanged. Only a missing
                        // response is turned into -487.
                        if (getAttStatus != null) {
                            return getAttStatus
                        }
                        result.status = -487
                    }
                    // The imported copy is deleted whether the upload succeeded or not. On
                    // success, the tmp/doc_ copy made above remains.
                    file.delete()
                    return result
                } catch (unused5: Exception) {
                    result.status = -486
                    return result
                }
            }
            else -> {
                // Uses the same tmp-or-not path rule as handleResult. A download starts only when
                // the file is missing, and the null returned otherwise makes handleResult open the
                // local file.
                var result: DownloadTask? = null
                val holder = third as DocumentViewHolder
                val file = holder.item as DocumentEntity
                val path = File(if (file.id < 0) "${file.location}/tmp/${file.localName}" else "${file.location}/${file.localName}")
                if (!path.exists()) {
                    val item = holder.item as DocumentEntity
                    val id = item.id
                    result = UiUtils.download(
                        id,
                        item.url,
                        if (id < 0) "${(holder.item as DocumentEntity).location}/tmp/${(holder.item as DocumentEntity).localName}" else "${(holder.item as DocumentEntity).location}/${(holder.item as DocumentEntity).localName}",
                        true,
                        false,
                        (second as View).context
                    )
                }

                return result
            }
        }
    }

    /**
     * Hides the image view, then binds the JSON in second into the view in third. Returns false.
     */
    override fun hideImage(): Boolean {
        (first as ImageViewWithCallBack).visibility = View.GONE
        TransportDetailBase.bindAirlineCompany(third as View?, second as org.json.JSONObject?)
        return false
    }

    private fun doNothing() {}

    /**
     * Adds a cancellation listener, built from this task, on the direct executor and stores the
     * completer in the holder in third. The returned string is the future's debug label, made from
     * the Callable in second.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        completer.addCancellationListener(o1(this, 8), DownloadSettings.directExecutor())
        (third as f0.CompleterHolder).completer.set(completer)
        return "HandlerScheduledFuture-" + (this.second as Callable<*>).toString()
    }

    /**
     * The transform in second is passed on only when edge.c is set. checkState throws
     * IllegalStateException if value.j is already true, then sets it, so a consumer is linked
     * once. The chained future and its ResponseCallback run on the main-thread executor.
     */
    fun sendSurfaceOutput(edge: l0.k_2, entry: Map.Entry<*, *>) {
        val value = entry.value as l0.k_2
        val size = edge.g.a
        val config = entry.key as n0.b_2
        val transform = if (edge.c) second as a0_2? else null
        val info = c0.g_2(size, config.d, transform, config.f, config.g)
        val format = config.c
        uk.k_2.e()
        value.a()
        androidx.core.util.Preconditions.checkState(!value.j, "Consumer can only be linked once.")
        value.j = true
        val provider = value.l
        val future = com.google.common.util.concurrent.Futures.transformAsync(provider.c(), l0.i(value, provider, format, info, null), DownloadSettings.mainThreadExecutor())
        val callback = ResponseCallback(this, value, false, 18)
        val executor = DownloadSettings.mainThreadExecutor()
        com.google.common.util.concurrent.Futures.addCallback(future, callback, executor)
    }

    /**
     * Encrypted entries store both the key and the value in encrypted form, so they can be read
     * back only with isEncrypted set. apply() commits asynchronously through the shared editor.
     */
    fun putStringPref(
        key: String?,
        defaultValue: String?,
        isEncrypted: Boolean
    ) {
        val prefs = first as SharedPreferences

        if (isEncrypted) {
            val settings = second as PrefsCipher
            if (third as SharedPreferences.Editor? == null) {
                third = prefs.edit()
            }
            (third as SharedPreferences.Editor).putString(settings.encrypt(key), settings.encrypt(defaultValue))
                .apply()
            return
        }
        if (third as SharedPreferences.Editor? == null) {
            third = prefs.edit()
        }
        (third as SharedPreferences.Editor).putString(key, defaultValue).apply()
    }

    /**
     * Returns the second column of the first row whose first column equals the custom option key,
     * or null when no row matches or the table is empty.
     */
    fun getOption(): Any? {
        val options = third as Array<Array<Any?>>
        for (index in options.indices) {
            if (qx.CustomOptionKey.KEY == options[index][0]) {
                return options[index][1]
            }
        }
        return null
    }

    /**
     * Encrypted booleans are stored as the encrypted string "true" or "false", not as booleans, so
     * getBooleanPref must read them with the same flag.
     */
    fun putBooleanPref(
        key: String?,
        defaultValue: Boolean,
        isEncrypted: Boolean
    ) {
        if (third as SharedPreferences.Editor? == null) {
            third = (first as SharedPreferences).edit()
        }
        if (isEncrypted) (third as SharedPreferences.Editor).putString((second as PrefsCipher).encrypt(key), (second as PrefsCipher).encrypt(defaultValue.toString())).apply()
        else (third as SharedPreferences.Editor).putBoolean(key, defaultValue).apply()
    }

    /**
     * A CANCELLED status after the context deadline expired is reported as DEADLINE_EXCEEDED, with
     * the stream's timeout insight in its description and fresh empty trailers. Delivery happens
     * on the call's executor.
     */
    fun closeWithStatus(
        badStatus: Status,
        qVar: Metadata
    ) {
        val call = third as sx.ClientCallInfo
        val deadline = call.context.deadline
        var status = badStatus
        var trailers = qVar
        if (badStatus.code == Status.Code.CANCELLED && deadline != null && deadline.isExpired) {
            val insight = d4.TimeoutInsight(4)
            call.stream.appendTimeoutInsight(insight)
            status = Status.DEADLINE_EXCEEDED.augmentDescription("ClientCall was cancelled at or after deadline. $insight")
            trailers = Metadata()
        }
        zx.CallTraceMarks.close()
        call.executor.execute(sx.CallClosedTask(this, status, trailers))
    }


    /**
     * Each tag gets its own transaction. If an insert throws, endTransaction rolls back only that
     * tag and the exception escapes; tags already inserted stay. An empty set does nothing.
     */
    fun insertTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            val database: WorkDatabase = first as WorkDatabase_Impl
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                (second as WorkTagDao_Impl).insert(workTag)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Same rewind-then-probe path as imageType, returning the orientation the parsers report.
     */
    override fun orientation(): Int {
        val parsers = third as List<ImageHeaderParser>
        val inputStream = (first as InputStreamRewinder).rewindAndGet()
        inputStream.reset()
        return ImageHeaderParserUtils.getOrientation(parsers, inputStream, second as ArrayPool)
    }

    /**
     * Returns the distinct tags stored for one work spec id. The cursor and the pooled query are
     * released in finally even when reading fails. A null id throws at the !! before any query
     * runs.
     */
    fun getWorkTags(workSpecId: String?): ArrayList<String?> {
        val acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        acquire.bindString(1, workSpecId!!)
        val workRoom_Impl: WorkDatabase = first as WorkDatabase_Impl
        workRoom_Impl.assertNotSuspendingTransaction()
        val query = workRoom_Impl.query(acquire)
        try {
            val result = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                result.add(query.getString(0))
            }
            return result
        } finally {
            query.close()
            acquire.release()
        }
    }

    /**
     * Synchronizes on the rewinder so fixing its mark limits does not interleave with another
     * thread using the same stream.
     */
    override fun stopGrowingBuffer() {
        val inputStream = first as InputStreamRewinder
        synchronized(inputStream) {
            inputStream.fixMarkLimits()
        }
    }

    /**
     * Removes the kind 16 observer from its view model before the slots are nulled, since both are
     * needed for the removal.
     */
    fun clear() {
        first = null
        ViewModelUtils.removeObserver(
            third as StateViewModel?,
            second as StateObserver?
        )
        third = null
        second = null
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the BitmapPool in first and passed to the bitmap
     * transcoder in second. A GifDrawable resource goes to the transcoder in third. Any other
     * drawable gives null.
     */
    override fun transcode(b0_2: Resource<Drawable>, options: Options): Resource<ByteArray>? {
        val drawable = b0_2.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (second as ResourceTranscoder<Bitmap, ByteArray>).transcode(
                BitmapResource.obtain(
                    drawable.bitmap,
                    first as BitmapPool
                )!!, options
            )
        }
        if (drawable is GifDrawable) {
            return (third as ResourceTranscoder<GifDrawable, ByteArray>).transcode(b0_2 as Resource<GifDrawable>, options)
        }
        return null
    }

    /**
     * first holds the literal pieces and must have one more element than the type list in second.
     * Codes 1 to 4 insert str, the elapsed time, the sample time or the aggregate time, formatted
     * with the pattern in third; any other code inserts nothing. Example: pieces ["a","b","c"],
     * types [1,2], patterns [_, "%d"], str "X" and elapsed 5 give "aXb5c".
     */
    fun formatTemplate(str: String?, timeElapsedMillis: Long, timeElapsedAgg: Long, sampleTimeMillis: Int): String? {
        val parts = first as ArrayList<String>
        val characterParts = third as ArrayList<String>
        val characterTypes = second as ArrayList<Int>
        val builder = StringBuilder()
        for (i in 0 until characterTypes.size) {
            builder.append(parts[i])
            if (characterTypes[i] == 1) {
                builder.append(str)
            } else if (characterTypes[i] == 2) builder.append(
                String.format(
                    Locale.US,
                    characterParts[i],
                    timeElapsedMillis
                )
            ) else if (characterTypes[i] == 3) builder.append(
                String.format(
                    Locale.US,
                    characterParts[i],
                    sampleTimeMillis
                )
            ) else if (characterTypes[i] == 4) builder.append(
                String.format(
                    Locale.US,
                    characterParts[i],
                    timeElapsedAgg
                )
            )
        }
        return builder.append(parts[characterTypes.size]).toString()
    }

    /**
     * Message arrival is passed on like headers: wrapped and run on the call's executor.
     */
    override fun messagesAvailable(producer: org.maplibre.android.location.s_2) {
        val call = third as sx.ClientCallInfo
        zx.CallTraceMarks.open()
        zx.CallTraceMarks.link()
        zx.CallTraceMarks.close()
        call.executor.execute(sx.StreamDeliveryTask(this, producer))
    }

    /**
     * Encrypted lookups use the encrypted key and return the default when the entry is missing or
     * decryption throws CipherException. Plain lookups go straight to SharedPreferences.
     */
    fun getStringPref(
        key: String?,
        defaultValue: String?,
        isEncrypted: Boolean
    ): String? {
        val prefs = first as SharedPreferences

        if (isEncrypted) {
            val settings = second as PrefsCipher
            val enc = prefs.getString(settings.encrypt(key), null)
            if (enc != null) {
                try {
                    return settings.decrypt(enc)
                } catch (e: CipherException) {
                    return defaultValue
                }
            }
            return defaultValue
        }
        return prefs.getString(key, defaultValue)
    }

    /**
     * Note the argument order: default first. Encrypted ints are stored as strings, decrypted and
     * parsed; a CipherException keeps the default.
     */
    fun getIntPref(defaultValue: Int, key: String?, isEncrypted: Boolean): Int {
        val prefs = first as SharedPreferences
        var value = defaultValue
        if (isEncrypted) {
            val settings = second as PrefsCipher
            val enc = prefs.getString(settings.encrypt(key), null)
            if (enc != null) {
                try {
                    value = Integer.valueOf(settings.decrypt(enc))
                } catch (e: CipherException) {
                }
            }
            return value
        }
        return prefs.getInt(key, value)
    }

    /**
     * Each record is a 2-byte header id, a 2-byte data length, then that many data bytes. A record
     * with length 0 gets no data array. Example: 8 bytes with length 4 yield one record and leave
     * offset at 8. Returns null when fieldsTotalLength is 0.
     */
    fun parseExtraFields(fieldsTotalLength: Int, extraField: ByteArray): ArrayList<ExtraDataRecord>? {
        var offset: Int
        var dataSize: Int
        var data: ByteArray
        var currentExtraDataRecord: ExtraDataRecord
        val extraDataRecords: ArrayList<ExtraDataRecord> = ArrayList<ExtraDataRecord>()

        offset = 0
        while (offset < fieldsTotalLength) {
            currentExtraDataRecord = ExtraDataRecord()
            currentExtraDataRecord.header = (second as RawIO).readShortLittleEndian(extraField, offset).toLong()
            dataSize = (second as RawIO).readShortLittleEndian(extraField, offset + 2)
            currentExtraDataRecord.sizeOfData = dataSize
            offset += 4
            if (dataSize > 0) {
                data = ByteArray(dataSize)
                System.arraycopy(extraField, offset, data, 0, dataSize)
                currentExtraDataRecord.data = data
            }
            offset += dataSize
            extraDataRecords.add(currentExtraDataRecord)
        }
        if (extraDataRecords.size > 0) {
            return extraDataRecords
        }
        return null
    }

    /**
     * Plain int write through the shared editor; there is no encrypted variant.
     */
    fun putIntPref(value: Int, key: String?) {
        val prefs = first as SharedPreferences
        if (third as SharedPreferences.Editor? == null) {
            third = prefs.edit()
        }
        (third as SharedPreferences.Editor).putInt(key, value).apply()
    }

    /**
     * Runs any dispatch still pending right away, so lifecycle events are delivered in order, then
     * posts the new one at the front of the Handler queue.
     */
    fun scheduleObserver(onCreate: androidx.lifecycle.Lifecycle.Event) {
        val previousTask = third as LifecycleEventDispatch?
        previousTask?.run()

        val lifeCycler = LifecycleEventDispatch(first as LifecycleRegistry, onCreate)
        third = lifeCycler
        (second as Handler).postAtFrontOfQueue(lifeCycler)
    }

    /**
     * Encrypted keys are removed under their encrypted name, matching how the put methods stored
     * them.
     */
    fun removePref(key: String?, isEncrypted: Boolean) {
        val prefs = first as SharedPreferences
        if (isEncrypted) {
            if (third as SharedPreferences.Editor? == null) {
                third = prefs.edit()
            }
            (third as SharedPreferences.Editor).remove((second as PrefsCipher).encrypt(key)).apply()
            return
        }
        if (third as SharedPreferences.Editor? == null) {
            third = prefs.edit()
        }
        (third as SharedPreferences.Editor).remove(key).apply()
    }

    /**
     * With isApply false, the removals stay pending in the cached editor until a later apply on
     * it. removePrefsWithPrefix relies on this to batch removals.
     */
    fun removePrefs(isEncrypted: Boolean, isApply: Boolean, vararg keys: String?) {
        val prefs = first as SharedPreferences
        if (isEncrypted) {
            if (third as SharedPreferences.Editor? == null) {
                third = prefs.edit()
            }
            for (k in keys) {
                (third as SharedPreferences.Editor).remove((second as PrefsCipher).encrypt(k))
            }
            if (isApply) {
                (third as SharedPreferences.Editor).apply()
            }
        } else {
            if (third as SharedPreferences.Editor? == null) {
                third = prefs.edit()
            }
            for (k in keys) {
                (third as SharedPreferences.Editor).remove(k)
            }
            if (isApply) {
                (third as SharedPreferences.Editor).apply()
            }
        }
    }

    /**
     * Matching keys are gathered first and then removed as plain, non-encrypted keys without
     * applying, followed by a single apply. A null or empty prefix does nothing.
     */
    fun removePrefsWithPrefix(prefix: String?) {
        val prefs = first as SharedPreferences
        if (StringUtils.isNullOrEmpty(prefix)) {
            return
        }
        val all = prefs.all
        val keys = ArrayList<String>()
        for (entry in all.entries) {
            val key = entry.key
            // prefix!! is safe here because the empty check above also rejects null.
            if (key.startsWith(prefix!!)) {
                keys.add(key)
            }
        }
        for (key in keys) {
            removePrefs(false, false, key)
        }
        if (third as SharedPreferences.Editor? == null) {
            third = prefs.edit()
        }
        (third as SharedPreferences.Editor).apply()
    }

    /**
     * Reads the archive structure in order: the end record, the optional zip64 locator and zip64
     * record, then every central directory entry, then an optional digital signature. An empty
     * file gives an empty model; a file under 22 bytes throws.
     */
    fun readZipFile(file: RandomAccessFile, config: Zip4jConfig?): ZipModel {
        val rawIO = second as RawIO
        val shortBuff = ByteArray(2)
        val longBuff = ByteArray(8)
        val intBuff = ByteArray(4)
        if (file.length() == 0L) {
            return ZipModel()
        }
        if (file.length() < 22L) {
            throw ZipException("Zip file size less than minimum expected zip file size. Probably not a zip file or a corrupted zip file")
        }
        val zipModel = ZipModel()
        // The model must be in first before the end record is searched, because
        // findEndOfCentralDirectory writes isSplitArchive into it.
        first = zipModel
        try {
            zipModel.endOfCentralDirectoryRecord = findEndOfCentralDirectory(file, rawIO, config)
        } catch (b_: ZipException) {
            throw b_
        } catch (e: IOException) {
            e.printStackTrace()
            val exception = ZipException("Zip headers not found. Probably not a zip file or a corrupted zip file", e)
            ZipException.Type.WRONG_PASSWORD
            throw exception
        }
        val j_3 = first as ZipModel
        val endCentralDirRecord = j_3.endOfCentralDirectoryRecord
        // With no entries there is no central directory to read, and the model is returned with
        // just the end record.
        if (endCentralDirRecord.totalNumberOfEntriesInCentralDirectory == 0) {
            return j_3
        }

        val offSetStartCentralDir = endCentralDirRecord.offsetOfEndOfCentralDirectory
        var zip64EcdLoc: Zip64EndOfCentralDirectoryLocator? = Zip64EndOfCentralDirectoryLocator()
        // the zip64 locator sits 20 bytes before the end of central directory record
        seekTo(file, offSetStartCentralDir - 20L)
        file.readFully(intBuff)
        // When the locator signature is found, the archive is zip64 and only the zip64 record's
        // offset is kept from it; the disk numbers are read and discarded.
        if (rawIO.readIntLittleEndian(intBuff, 0).toLong() == HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_LOCATOR.value) {
            (first as ZipModel).isZip64Format = true
            file.readFully(intBuff)
            rawIO.readIntLittleEndian(intBuff, 0)
            file.readFully(longBuff)
            zip64EcdLoc!!.offsetZip64EndOfCentralDirectoryRecord = rawIO.readLongLittleEndian(longBuff, 0)
            file.readFully(intBuff)
            rawIO.readIntLittleEndian(intBuff, 0)
        } else {
            (first as ZipModel).isZip64Format = false
            zip64EcdLoc = null
        }
        j_3.zip64EndOfCentralDirectoryLocator = zip64EcdLoc

        val zip64Model = first as ZipModel
        // The zip64 record replaces the 16- and 32-bit counts and offsets with 64-bit values. A
        // negative offset or a wrong signature throws ZipException.
        if (zip64Model.isZip64Format) {
            val endDig = zip64Model.zip64EndOfCentralDirectoryLocator
                ?: throw ZipException("invalid zip64 end of central directory locator")
            val offsetZip64EndOfCentralDirRec = endDig.offsetZip64EndOfCentralDirectoryRecord
            if (offsetZip64EndOfCentralDirRec < 0L) {
                throw ZipException("invalid offset for start of end of central directory record")
            }
            file.seek(offsetZip64EndOfCentralDirRec)
            val zip64EndCentralDirRec = Zip64EndOfCentralDirectoryRecord()
            file.readFully(intBuff)
            if (rawIO.readIntLittleEndian(intBuff, 0).toLong() != HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_RECORD.value) {
                throw ZipException("invalid signature for zip64 end of central directory record")
            }
            file.readFully(longBuff)
            zip64EndCentralDirRec.sizeOfZip64EndCentralDirectoryRecord = rawIO.readLongLittleEndian(longBuff, 0)
            file.readFully(shortBuff)
            rawIO.readShortLittleEndian(shortBuff, 0)
            file.readFully(shortBuff)
            rawIO.readShortLittleEndian(shortBuff, 0)
            file.readFully(intBuff)
            zip64EndCentralDirRec.numberOfThisDisk = rawIO.readIntLittleEndian(intBuff, 0)
            file.readFully(intBuff)
            rawIO.readIntLittleEndian(intBuff, 0)
            file.readFully(longBuff)
            rawIO.readLongLittleEndian(longBuff, 0)
            file.readFully(longBuff)
            zip64EndCentralDirRec.totalNumberOfEntriesInCentralDirectory = rawIO.readLongLittleEndian(longBuff, 0)
            file.readFully(longBuff)
            rawIO.readLongLittleEndian(longBuff, 0)
            file.readFully(longBuff)
            zip64EndCentralDirRec.offsetStartCentralDirectoryWRTStartDiskNumber = rawIO.readLongLittleEndian(longBuff, 0)
            // skip the extensible data sector beyond the fixed 44-byte part
            val extraFieldLength = zip64EndCentralDirRec.sizeOfZip64EndCentralDirectoryRecord - 44L
            if (extraFieldLength > 0L) {
                file.readFully(ByteArray(extraFieldLength.toInt()))
            }
            zip64Model.zip64EndOfCentralDirectoryRecord = zip64EndCentralDirRec
            val j = first as ZipModel
            val record = j.zip64EndOfCentralDirectoryRecord
            // A disk number above 0 in the zip64 record marks the archive as split, overriding the
            // flag set from the end record.
            j.isSplitArchive = record != null && record.numberOfThisDisk > 0
        }

        val j = first as ZipModel
        val localFileHeaderList = CentralDirectory()
        val headers: ArrayList<FileHeader> = ArrayList<FileHeader>()

        val model = first as ZipModel
        val isZip64 = model.isZip64Format
        // For zip64 archives the start offset and entry count come from the zip64 record;
        // otherwise they come from the classic end record.
        val position: Long = if (isZip64) model.zip64EndOfCentralDirectoryRecord.offsetStartCentralDirectoryWRTStartDiskNumber else model.endOfCentralDirectoryRecord.offsetOfStartOfCentralDirectory
        val noEntries: Long = if (isZip64) model.zip64EndOfCentralDirectoryRecord.totalNumberOfEntriesInCentralDirectory else model.endOfCentralDirectoryRecord.totalNumberOfEntriesInCentralDirectory.toLong()
        file.seek(position)
        val attributesBuff = ByteArray(2)
        val dataIn = ByteArray(4)
        var i = 0
        // Each entry must begin with the central directory signature, or a ZipException reports
        // the 1-based entry number.
        while (i < noEntries) {
            val currentHdr = FileHeader()
            HeaderSignature.LOCAL_FILE_HEADER
            file.readFully(intBuff)
            if (rawIO.readIntLittleEndian(intBuff, 0).toLong() != HeaderSignature.CENTRAL_DIRECTORY.value) {
                throw ZipException("Expected central directory entry not found (#" + (i + 1) + ")")
            }
            file.readFully(shortBuff)
            rawIO.readShortLittleEndian(shortBuff, 0)
            file.readFully(shortBuff)
            rawIO.readShortLittleEndian(shortBuff, 0)
            val flags = ByteArray(2)
            file.readFully(flags)
            // Bit 0 of the first flag byte means encrypted and bit 3 means a data descriptor
            // follows. Bit 3 of the second byte means the name is UTF-8.
            currentHdr.isEncrypted = BitUtils.isBitSet(flags[0], 0)
            currentHdr.isDataDescriptorExists = BitUtils.isBitSet(flags[0], 3)
            currentHdr.isFileNameUTF8Encoded = BitUtils.isBitSet(flags[1], 3)
            currentHdr.generalPurposeFlag = flags.clone()

            file.readFully(shortBuff)
            currentHdr.compressionMethod = CompressionMethod.getCompressionMethodFromCode(rawIO.readShortLittleEndian(shortBuff, 0))
            file.readFully(intBuff)
            currentHdr.lastModifiedTime = rawIO.readIntLittleEndian(intBuff, 0).toLong()
            file.readFully(dataIn)
            currentHdr.crc = rawIO.readLongLittleEndian(dataIn, 0)
            // The 4-byte sizes are read into a zeroed 8-byte buffer, so the long is unsigned.
            // Bytes FF FF FF FF give 4294967295, the marker readZip64ExtendedInfo checks for.
            Arrays.fill(longBuff, 0.toByte())
            file.readFully(longBuff, 0, 4)
            currentHdr.compressedSize = rawIO.readLongLittleEndian(longBuff, 0)
            Arrays.fill(longBuff, 0.toByte())
            file.readFully(longBuff, 0, 4)
            currentHdr.uncompressedSize = rawIO.readLongLittleEndian(longBuff, 0)
            file.readFully(shortBuff)
            val fileNameLength = rawIO.readShortLittleEndian(shortBuff, 0)
            file.readFully(shortBuff)
            currentHdr.extraFieldLength = rawIO.readShortLittleEndian(shortBuff, 0)
            file.readFully(shortBuff)
            val commentLength = rawIO.readShortLittleEndian(shortBuff, 0)
            file.readFully(shortBuff)
            currentHdr.diskNumberStart = rawIO.readShortLittleEndian(shortBuff, 0)
            file.readFully(attributesBuff)
            file.readFully(dataIn)
            currentHdr.externalFileAttributes = dataIn.clone()
            file.readFully(dataIn)
            currentHdr.offsetLocalHeader = rawIO.readLongLittleEndian(dataIn, 0)
            // A zero-length name is rejected before any bytes are read for it.
            if (fileNameLength <= 0) {
                throw ZipException("Invalid entry name in file header")
            }
            val nameBytes = ByteArray(fileNameLength)
            file.readFully(nameBytes)

            val fileName = HeaderUtil.decodeStringWithCharset(
                nameBytes,
                currentHdr.isFileNameUTF8Encoded, null
            )
            currentHdr.fileName = fileName
            val externalAttributes = currentHdr.externalFileAttributes
            val firstAttribute = externalAttributes[0]
            // An entry counts as a directory if bit 4 of the first attribute byte is set, if bit 6
            // of the fourth byte is set (the directory bit of Unix mode bits held in the high
            // half), or if its name ends in "/" or "\".
            val isDirectory =
                if (firstAttribute.toInt() == 0 || !BitUtils.isBitSet(firstAttribute, 4)) {
                    val fourthAttribute = externalAttributes[3]
                    !((fourthAttribute.toInt() == 0 || !BitUtils.isBitSet(fourthAttribute, 6)) && !fileName.endsWith("/") && !fileName.endsWith("\\"))
                } else {
                    true
                }
            currentHdr.isDirectory = isDirectory

            val extraFieldLength = currentHdr.extraFieldLength
            // Fewer than 4 bytes cannot hold a record header, so they are skipped. A parse failure
            // leaves an empty list instead of failing the whole read.
            if (extraFieldLength > 0) {
                val extraFieldInCDH: List<ExtraDataRecord>?
                if (extraFieldLength < 4) {
                    // too short to hold a record: skip it
                    if (extraFieldLength > 0) {
                        file.skipBytes(extraFieldLength)
                    }
                    extraFieldInCDH = null
                } else {
                    val extraField = ByteArray(extraFieldLength)
                    file.read(extraField)
                    extraFieldInCDH = try {
                        parseExtraFields(extraFieldLength, extraField)
                    } catch (e: Exception) {
                        Collections.emptyList()
                    }
                }
                currentHdr.extraDataRecords = extraFieldInCDH
            }

            // Zip64 values override the header fields only where they were supplied, that is, not
            // -1.
            val extraRecords = currentHdr.extraDataRecords
            if (extraRecords != null && extraRecords.size > 0) {
                val zip64ExtendedInfo = readZip64ExtendedInfo(
                    currentHdr.extraDataRecords,
                    rawIO,
                    currentHdr.uncompressedSize,
                    currentHdr.compressedSize,
                    currentHdr.offsetLocalHeader,
                    currentHdr.diskNumberStart
                )
                if (zip64ExtendedInfo != null) {
                    currentHdr.zip64ExtendedInfo = zip64ExtendedInfo
                    if (zip64ExtendedInfo.uncompressedSize != -1L) {
                        currentHdr.uncompressedSize = zip64ExtendedInfo.uncompressedSize
                    }
                    if (zip64ExtendedInfo.compressedSize != -1L) {
                        currentHdr.compressedSize = zip64ExtendedInfo.compressedSize
                    }
                    if (zip64ExtendedInfo.offsetLocalHeader != -1L) {
                        currentHdr.offsetLocalHeader = zip64ExtendedInfo.offsetLocalHeader
                    }
                    if (zip64ExtendedInfo.diskNumberStart != -1) {
                        currentHdr.diskNumberStart = zip64ExtendedInfo.diskNumberStart
                    }
                }
            }

            // Decodes any AES record after the zip64 step, so the encryption method below can see
            // it.
            applyAesExtraData(currentHdr, rawIO)

            // The comment is read only to move past it to the next entry; its text is not stored.
            if (commentLength > 0) {
                val commentBytes = ByteArray(commentLength)
                file.readFully(commentBytes)
                HeaderUtil.decodeStringWithCharset(commentBytes, currentHdr.isFileNameUTF8Encoded, null)
            }

            // An encrypted entry uses AES when an AES record was decoded, and standard zip
            // encryption otherwise.
            if (currentHdr.isEncrypted) {
                currentHdr.encryptionMethod = if (currentHdr.aesExtraDataRecord != null) EncryptionMethod.AES else EncryptionMethod.ZIP_STANDARD
            }

            headers.add(currentHdr)
            i++
        }
        localFileHeaderList.fileHeaders = headers

        // After the last entry, an optional digital signature block is read past if present.
        file.readFully(intBuff)
        if (rawIO.readIntLittleEndian(intBuff, 0).toLong() == HeaderSignature.DIGITAL_SIGNATURE.value) {
            file.readFully(shortBuff)
            val sizeOfSignature = rawIO.readShortLittleEndian(shortBuff, 0)
            if (sizeOfSignature > 0) {
                val sigBuf = ByteArray(sizeOfSignature)
                file.readFully(sigBuf)
                String(sigBuf)
            }
        }
        j.centralDirectory = localFileHeaderList
        return first as ZipModel
    }

    /**
     * Finds and parses the end of central directory record and sets isSplitArchive on the model in
     * first from its disk number, so first must already hold a ZipModel.
     */
    fun findEndOfCentralDirectory(file: RandomAccessFile, rawIO: RawIO, config: Zip4jConfig?): EndOfCentralDirectoryRecord {
        val offsetBuff = third as ByteArray
        val intBuff = ByteArray(4)

        val endOfFileOffset = file.length()
        if (endOfFileOffset < 22L) {
            throw ZipException("Zip file size less than size of zip headers. Probably not a zip file.")
        }

        // the record is 22 bytes long when the archive has no comment
        var offsetEndOfCentralDirRecord = endOfFileOffset - 22L
        seekTo(file, offsetEndOfCentralDirRecord)
        file.readFully(intBuff)

        // The scan begins one byte before the no-comment position and moves back one byte per
        // step. It throws after 65536 steps (or the file length, if smaller) or once offset 0 has
        // been checked. For a 100-byte file it checks offsets 77 down to 0.
        if (rawIO.readIntLittleEndian(intBuff, 0).toLong() != HeaderSignature.END_OF_CENTRAL_DIRECTORY.value) {
            // otherwise scan backwards through at most 64 KiB for the signature
            offsetEndOfCentralDirRecord = file.length() - 22L
            var yetToBeRead = 65536L
            if (file.length() < 65536L) {
                yetToBeRead = file.length()
            }
            while (true) {
                if (yetToBeRead <= 0L || offsetEndOfCentralDirRecord <= 0L) {
                    throw ZipException("Zip headers not found. Probably not a zip file")
                }
                offsetEndOfCentralDirRecord -= 1L
                seekTo(file, offsetEndOfCentralDirRecord)
                file.readFully(intBuff)
                if (rawIO.readIntLittleEndian(intBuff, 0).toLong() == HeaderSignature.END_OF_CENTRAL_DIRECTORY.value) {
                    break
                }
                yetToBeRead -= 1L
            }
        }
        // Skip end of central directory signature
        seekTo(file, 4L + offsetEndOfCentralDirRecord)
        // The record fields, in order, are this disk, the start disk, entries on this disk, total
        // entries, directory size, directory offset and comment length.
        val endOfCentralDirRecord = EndOfCentralDirectoryRecord()
        val shortBuff = ByteArray(2)
        file.readFully(shortBuff)
        endOfCentralDirRecord.numberOfThisDisk = rawIO.readShortLittleEndian(shortBuff, 0)
        file.readFully(shortBuff)
        rawIO.readShortLittleEndian(shortBuff, 0)
        file.readFully(shortBuff)
        rawIO.readShortLittleEndian(shortBuff, 0)
        file.readFully(shortBuff)
        endOfCentralDirRecord.totalNumberOfEntriesInCentralDirectory = rawIO.readShortLittleEndian(shortBuff, 0)
        val sizeBuff = ByteArray(4)
        file.readFully(sizeBuff)
        rawIO.readIntLittleEndian(sizeBuff, 0)
        // The record's own position is stored; readZipFile looks for the zip64 locator 20 bytes
        // before it.
        endOfCentralDirRecord.offsetOfEndOfCentralDirectory = offsetEndOfCentralDirRecord
        // The central directory offset is read as 4 bytes into the buffer from third.
        file.readFully(offsetBuff)
        endOfCentralDirRecord.offsetOfStartOfCentralDirectory = rawIO.readLongLittleEndian(offsetBuff, 0)
        file.readFully(shortBuff)
        val commentLength = rawIO.readShortLittleEndian(shortBuff, 0)
        if (commentLength > 0) {
            try {
                val comment = ByteArray(commentLength)
                file.readFully(comment)
                HeaderUtil.decodeStringWithCharset(comment, false, InternalZipConstants.ZIP4J_DEFAULT_CHARSET)
            } catch (e: IOException) {
            } // Ignore exception while parsing zip comments
        }
        (first as ZipModel).isSplitArchive = endOfCentralDirRecord.numberOfThisDisk > 0
        return endOfCentralDirRecord
    }

    /**
     * Encrypted reads need a non-empty key and a non-empty stored value. A decryption failure
     * returns the default; otherwise parseBoolean returns true only for "true" in any letter case.
     * Plain reads use getBoolean.
     */
    fun getBooleanPref(
        key: String?,
        defaultValue: Boolean,
        isEncrypted: Boolean
    ): Boolean {
        val prefs = first as SharedPreferences
        if (isEncrypted) {
            val settings = second as PrefsCipher
            if (!StringUtils.isNullOrEmpty(key)) {
                val enc = prefs.getString(settings.encrypt(key), null)
                if (!StringUtils.isNullOrEmpty(enc)) {
                    try {
                        return java.lang.Boolean.parseBoolean(settings.decrypt(enc))
                    } catch (e: CipherException) {
                        return defaultValue
                    }
                }
            }
            return defaultValue
        }
        return prefs.getBoolean(key, defaultValue)
    }

    /**
     * Only kind 20 prints its addresses, attributes and the options table (deep-printed); other
     * kinds use Object's default.
     */
    override fun toString(): String {
        when (kind) {
            20 -> {
                val helper = com.google.common.base.MoreObjects.toStringHelper(this)
                helper.add("addrs", first as List<*>?)
                helper.add("attrs", second as io.grpc.Attributes?)
                helper.add("customOptions", Arrays.deepToString(third as Array<Array<Any?>>?))
                return helper.toString()
            }
            else -> return super.toString()
        }
    }

}
