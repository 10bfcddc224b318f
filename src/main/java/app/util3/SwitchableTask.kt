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
import androidx.lifecycle.z0_2
import androidx.lifecycle.z_2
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
import app.model.OperationResult
import app.parse.WeatherParser
import app.security.CipherException
import app.security.PrefsCipher
import app.settings.DownloadSettings
import app.state.StateListener
import app.state.StateLiveData
import app.state.StateObserver
import app.state.StateViewModel
import app.style.CardStyler
import app.tasks.TaskCallback
import app.tasks.WaitingTaskCallback
import app.transport.TransportDetailBase
import app.update.AppSettings
import app.util.StringUtils as MessageStringUtils
import app.util2.TripHelpers
import app.view.ImageLoadCallback
import app.viewmodel.ViewModelUtils
import c0.y0_2
import com.velbevik.view.component.ImageViewWithCallBack
import com.velbevik.view.component.police.WaitingButton
import com.tripmasters.guides.R
import h.i0_2
import j4.g0_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import q5.f0_2
import qx.e1_2
import qx.p1_2
import qx.q1_2
import x7.b0_2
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
class SwitchableTask : TaskCallback, g0.c_2, e8.x_2, androidx.concurrent.futures.l_2, j8.a_2, Callback,
    ImageLoadCallback, sx.y_2 {

    override fun handleResult(obj: Any?): Boolean {
        when (kind) {
            21 -> {
                val result = obj as OperationResult?
                val playButton = second as WaitingButton
                (first as View).isEnabled = true
                val createDocumentDialog = third as CreateDocumentDialog
                if (ViewUtils.isUnavailable(createDocumentDialog)) {
                    return false
                }
                if (OperationResult.isSuccess(result)) {
                    playButton.setAutoEndLoading(false)
                    playButton.startLoading()
                    val documents = UiUtils.getRepository(createDocumentDialog.context, false).refresh()
                    documents.e(createDocumentDialog.viewLifecycleOwner, EventObserver(TaskAction(
                        this,
                        27
                    )))
                    return false
                }
                if (OperationResult.hasCode(-490, result)) {
                    val extension = StringUtils.defaultIfEmpty(result!!.detail as String?, "")
                    UiUtils.showMessage(
                        createDocumentDialog.getString(
                            R.string.no_extension_found,
                            extension,
                            Integer.valueOf(result.code)
                        ), createDocumentDialog.activity
                    )
                    createDocumentDialog.dismiss()
                } else {
                    UiUtils.showMessage(
                        MessageStringUtils.concatValue(
                            StringBuilder()
                                .append(createDocumentDialog.getString(R.string.We_can_t_create_the_document___Please_try_again__))
                                .append("\n {"),
                            if (result != null) Integer.valueOf(result.code) else "",
                            "} "
                        ),
                        createDocumentDialog.activity
                    )
                    createDocumentDialog.dismiss()
                }
                return false
            }
            else -> {
                val dATaActivity3 = obj as DownloadTask?
                val dATaActivity = first as DocumentListFragment
                val documentViewHolder = third as DocumentViewHolder
                val position = documentViewHolder.bindingAdapterPosition

                val path = if ((documentViewHolder.item as DocumentEntity).id < 0) "${(documentViewHolder.item as DocumentEntity).location}/tmp/${(documentViewHolder.item as DocumentEntity).localName}" else "${(documentViewHolder.item as DocumentEntity).location}/${(documentViewHolder.item as DocumentEntity).localName}"
                if (ViewUtils.isUnavailable(dATaActivity)) {
                    return false
                }
                if (dATaActivity3 == null) {
                    val file = File(path)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(
                        StringUtils.getUriForFile(file, dATaActivity.context),
                        "application/pdf"
                    )
                    intent.flags = 1073741824
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    dATaActivity.startActivity(intent)
                } else {
                    ViewUtils.getBoolean(dATaActivity.arguments, "isVisitMode")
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


    val kind : Int
    var first : Any? = null
    var second : Any? = null
    var third : Any? = null

    constructor(kind : Int) {
        this.kind = kind
    }

    constructor(x: Any?, view: View?, y : Any?, view2 : View?, kind : Int) {
        this.kind = kind
        this.first = view
        this.second = y
        this.third = view2
    }

    constructor(x : Any?, y : Any?, z : Any?, kind : Int) {
        this.kind = kind
        this.first = x
        this.second = y
        this.third = z
    }

    constructor(x : Any?, y : Any?, z : Any?, a : Boolean, kind : Int) {
        this.kind = kind
        this.third = x
        this.first = y
        this.second = z
    }

    companion object {
        @JvmField var sharedInstance : SwitchableTask? = null

        @JvmStatic fun isActiveTab(i: Int, task: SwitchableTask?, l0: androidx.fragment.app.l0_2?): Boolean {
            return task != null && TripHelpers.launchRequest(
                i,
                task.second as e.c_2?,
                task.third as e.c_2?,
                l0
            )
        }

        @JvmStatic fun readZip64ExtendedInfo(records: List<*>, rawIO: v2.b_2, uncompressedSize: Long, compressedSize: Long, offsetLocalHeader: Long, diskNumberStart: Int): vz.i? {
            for (item in records) {
                val record = item as vz.d_2?
                if (record == null || tz.a_2.ZIP64_EXTRA_FIELD_SIGNATURE.value != record.b) {
                    continue
                }
                val info = vz.i(0)
                info.b = -1L
                info.c = -1L
                info.d = -1L
                info.e = -1
                val data = record.d
                val size = record.c
                if (size > 0) {
                    var offset = 0
                    // 0xFFFFFFFF / 0xFFFF mark values stored in the zip64 extra field
                    if (size > 0 && uncompressedSize == 4294967295L) {
                        info.c = rawIO.j(0, data)
                        offset = 8
                    }
                    if (offset < record.c && compressedSize == 4294967295L) {
                        info.b = rawIO.j(offset, data)
                        offset += 8
                    }
                    if (offset < record.c && offsetLocalHeader == 4294967295L) {
                        info.d = rawIO.j(offset, data)
                        offset += 8
                    }
                    if (offset < record.c && diskNumberStart == 65535) {
                        info.e = v2.b_2.h(offset, data)
                    }
                    return info
                }
                break
            }
            return null
        }

        @JvmStatic fun attachLifecycle(task: SwitchableTask?, scope: androidx.lifecycle.x_2) {
            if (task != null) {
                TripHelpers.launch(task.first as e.c_2?, scope)
            }
        }

        @JvmStatic fun release(task: SwitchableTask?) {
            if (task != null) {
                ViewUtils.unregister(task.first as e.c_2?)
                task.first = null
                ViewUtils.unregister(task.second as e.c_2?)
                task.second = null
                ViewUtils.unregister(task.third as e.c_2?)
                task.third = null
            }
        }

        @JvmStatic fun newEmptyOptions(): WaitingTaskCallback {
            val builder = WaitingTaskCallback(21)
            builder.attrs = qx.b_2.b
            builder.customOptions = java.lang.reflect.Array.newInstance(Any::class.java, 0, 2) as Array<Array<Any?>>
            return builder
        }

        @JvmStatic fun seekTo(file: RandomAccessFile, position: Long) {
            if (file is uz.h_2) {
                file.c.seek(position)
                return
            }
            file.seek(position)
        }


        @JvmStatic fun applyAesExtraData(header: vz.b_2, rawIO: v2.b_2) {
            val records = header.p
            if (records != null && records.size > 0) {
                val list = header.p
                var aesRecord: vz.a_2? = null
                if (list != null) {
                    for (item in list) {
                        val record = item as vz.d_2?
                        if (record == null || record.b != tz.a_2.AES_EXTRA_DATA_RECORD.value) {
                            continue
                        }
                        val data = record.d
                        if (data == null || data.size != 7) {
                            throw sz.b_2("corrupt AES extra data records")
                        }
                        aesRecord = vz.a_2()
                        aesRecord.b = wz.b_2.TWO
                        aesRecord.c = wz.a_2.KEY_STRENGTH_256
                        aesRecord.d = wz.c_2.DEFLATE
                        aesRecord.b = wz.b_2.getFromVersionNumber(v2.b_2.k(0, data))

                        val vendor = ByteArray(2)
                        System.arraycopy(data, 2, vendor, 0, 2)
                        String(vendor)
                        aesRecord.c = wz.a_2.getAesKeyStrengthFromRawCode(data[4].toInt() and 0xff)
                        aesRecord.d = wz.c_2.getCompressionMethodFromCode(v2.b_2.k(5, data))
                        break
                    }
                }
                if (aesRecord != null) {
                    header.n = aesRecord
                    header.k = wz.d_2.AES
                }
            }
        }
    }


    constructor(listener: StateListener, activity: FragmentActivity) : this(16) {
        val observer = StateObserver(this, 6)
        second = observer
        first = listener
        val viewModel = ViewUtils.getViewModel(StateViewModel::class.java, activity) as StateViewModel
        (viewModel.getState(true) as StateLiveData).e(activity, observer)
        third = viewModel
    }

    constructor(service: LifecycleService) : this(1) {
        first = z_2(service)
        second = Handler()
    }

    constructor(database: WorkDatabase_Impl) : this(0) {
        first = database
        second = EntityAdapter(database, 6)
        third = SqlStatement(database, 19)
    }

    constructor(callback: e.b_2, owner: androidx.lifecycle.x_2) : this(14) {
        this.first = ViewUtils.registerForResult(callback, owner)
        this.second = ViewUtils.registerForPermissionResult(ResultCallback(this, owner, 0), owner)
        this.third = ViewUtils.registerForResult(ResultCallback(this, owner, 1), owner)
    }

    constructor(list: List<*>) : this(19) {
        this.first = list
        this.second = arrayOfNulls<g0_2>(list.size)
        this.third = androidx.appcompat.widget.x_2(TaggedDelegate(this, 22))
    }

    constructor(sharedPreferences: SharedPreferences, cipher: PrefsCipher) : this(13) {
        this.first = sharedPreferences
        this.second = cipher
        this.third = null
    }


    constructor(list: List<*>, attrs: qx.b_2, customOptions: Array<Array<Any?>>) : this(20) {
        WeatherParser.checkNotNull(list, "addresses are not set")
        this.first = list
        WeatherParser.checkNotNull(attrs, "attrs")
        this.second = attrs
        WeatherParser.checkNotNull(customOptions, "customOptions")
        this.third = customOptions
    }

    constructor() : this(27) {
        this.second = v2.b_2()
        this.third = ByteArray(4)
    }

    constructor(context: Context, locationManager: LocationManager) : this(7) {
        this.third = i0_2()
        this.first = context
        this.second = locationManager
    }


    constructor(body: ByteArray?, future: com.google.common.util.concurrent.g0_2?) : this(26) {
        this.first = body
        this.second = null
        this.third = future
    }

    constructor(body: Uri?, future: com.google.common.util.concurrent.g0_2?) : this(26) {
        this.first = null
        this.second = body
        this.third = future
    }

    constructor(transform: a0_2, listener: l0.c_2) : this(12) {
        this.second = transform
        this.first = listener
    }

    constructor(stream: com.google.protobuf.a_2, parsers: ArrayList<*>, arrayPool: jd.b_2) : this(5) {
        r8.f_2.c(arrayPool, "Argument must not be null")
        this.second = arrayPool
        r8.f_2.c(parsers, "Argument must not be null")
        this.third = parsers
        this.first = com.bumptech.glide.load.data.i(stream, arrayPool)
    }

    constructor(call: sx.v_2, outboundObserver: qx.i) : this(23) {
        this.third = call
        WeatherParser.checkNotNull(outboundObserver, "observer")
        this.first = outboundObserver
    }

    constructor(fragment: AlternateDetailFragment) : this(28) {
        this.third = fragment
        this.second = AtomicBoolean(false)
        this.first = (fragment.controller as v.p_2).d.schedule(v.m_2(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }

    constructor(audioTrack: AudioTrack, listener: t3.e_2) : this(25) {
        this.first = audioTrack
        this.second = listener
        this.third = t3.s_2(this)
        val handler = Handler(Looper.myLooper()!!)
        audioTrack.addOnRoutingChangedListener(third as t3.s_2, handler)
    }


    override fun onFailure(request: Call, e: IOException) {
        StringUtils.logError(e, false, " while writeFile for : " + (first as String?))
        (second as ResponseCallback).onFailure(request, e)
    }


    override fun onFailure(t: Throwable) {
        val completer = second as androidx.concurrent.futures.k_2
        if (t is CancellationException) {
            z1.e_2.g(
                completer.d(
                    y0_2(
                        MessageStringUtils.concat(StringBuilder(), third as String?, " cancelled."),
                        t
                    )
                ), null
            )
            return
        }
        completer.b(null)
    }

    override fun onSuccess(surface: Any?) {
        g0.h_2.e(
            true,
            first as com.google.common.util.concurrent.g0_2?,
            second as androidx.concurrent.futures.k_2?,
            DownloadSettings.directExecutor()
        )
    }

    override fun onResponse(request: Call, response: Response) {
        val callback = second as ResponseCallback
        try {
            StringUtils.writeResponseToFile(third as String?, response)
            callback.onResponse(request, response)
        } catch (e: Exception) {
            callback.onFailure(request, IOException(e))
        }
    }

    fun prepareCaptionTracks(output: j4.p_2, trackIdGenerator: f0_2) {
        val groups = second as Array<g0_2?>
        for (j in groups.indices) {
            trackIdGenerator.a()
            trackIdGenerator.c()
            val trackOutput = output.A(trackIdGenerator.c, 3)
            val c = (first as List<*>)[j] as k3.p_2
            val n = c.n
            n3.d_2.b(
                "application/cea-608" == n || "application/cea-708" == n,
                "Invalid closed caption MIME type provided: ${n}"
            )
            var string = c.a
            if (string == null) {
                trackIdGenerator.c()
                string = trackIdGenerator.e as String?
            }
            val format = k3.o_2()
            format.a = string
            format.l = k3.l0_2.o("video/mp2t")
            format.m = k3.l0_2.o(n)
            format.e = c.e
            format.d = c.d
            format.H = c.I
            format.p = c.q
            MessageStringUtils.emitFormat(format, trackOutput)
            groups[j] = trackOutput
        }
    }

    override fun disableView() {
        when (kind) {
            21 -> {
                (first as View).isEnabled = false
            }
        }
    }

    override fun show() {
        (first as ImageViewWithCallBack).visibility = View.VISIBLE
    }

    override fun f(status: q1_2, progress: sx.x_2, trailers: e1_2) {
        zx.b_2.c()
        zx.b_2.a()
        closeWithStatus(status, trailers)
    }

    override fun g(options: BitmapFactory.Options?): Bitmap? {
        val inputStream = (first as com.bumptech.glide.load.data.i).b as e8.y_2
        inputStream.reset()
        return BitmapFactory.decodeStream(inputStream, null, options)
    }

    override fun d() {
        val call = third as sx.v_2
        if (call.a.a.clientSendsOneMessage()) {
            return
        }
        zx.b_2.c()
        zx.b_2.a()
        zx.b_2.b()
        call.b.execute(sx.t_2(this))
    }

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

    override fun b(headers: e1_2) {
        val call = third as sx.v_2
        zx.b_2.c()
        zx.b_2.a()
        zx.b_2.b()
        call.b.execute(sx.r_2(this, headers))
    }

    override fun o(): com.bumptech.glide.load.ImageHeaderParser.ImageType {
        val parsers = third as List<*>
        val inputStream = (first as com.bumptech.glide.load.data.i).b as e8.y_2
        inputStream.reset()
        return com.bumptech.glide.d_2.E(parsers, inputStream, second as jd.b_2)
    }

    override fun importDocument(): Any? {
        when (kind) {
            21 -> {
                val createDocumentDialog = third as CreateDocumentDialog
                val uri = createDocumentDialog.uri
                val fieldName = StringUtils.asString(createDocumentDialog.fileNameField.text)
                val activity: Context? = createDocumentDialog.activity
                val result = OperationResult()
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
                                    documentName = com.bumptech.glide.d_2.C(
                                        OpenableColumns.DISPLAY_NAME,
                                        cursor
                                    )?.let { File(it).name }
                                }
                            }
                        } catch (unused: Exception) {
                        }
                    }
                    if (StringUtils.isNullOrEmpty(documentName)) {
                        val localPath = StringUtils.getPathFromUri(applicationContext, uri2)
                        if (!StringUtils.isNullOrEmpty(localPath)) {
                            documentName = File(localPath).name
                        }
                    }
                    val name = if (StringUtils.isNullOrEmpty(documentName) || documentName == "." || documentName == "..") "local_doc_u_" + StringUtils.uniqueSuffix() else documentName
                    filePath = AppStorage.getInstance(applicationContext).importPath + "/" + name
                    openInputStream = try {
                        activity.contentResolver.openInputStream(uri2)
                    } catch (e: Exception) {
                        result.code = -488
                        return result
                    }
                } catch (unused6: Exception) {
                    result.code = -486
                    return result
                }

                // copy the picked document into app storage; failures while copying or closing report -488
                try {
                    openInputStream.use { input ->
                        if (!StringUtils.copyToFile(input, filePath)) {
                            result.code = -484
                            return result
                        }
                    }
                } catch (e: Exception) {
                    result.code = -488
                    return result
                }

                try {
                    val file = File(filePath)
                    val docId = DownloadSettings.toDocumentId(AppSettings.getTripId(applicationContext))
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
                    if (OperationResult.isSuccess(getAttStatus)) {
                        result.code = getAttStatus.code
                        val absolutePath = file.absolutePath
                        val yVar = DocumentEntity()
                        yVar.id = -DistanceUtils.random.nextInt(101)
                        yVar.fileName = reString
                        yVar.localName = file.name
                        yVar.location = absolutePath
                        yVar.docId = docId
                        yVar.creatorId = LocaleHelper.getUserId(applicationContext)
                        Files.newInputStream(file.toPath()).use { newInputStream ->
                            StringUtils.copyToFile(
                                newInputStream,
                                AppStorage.getInstance(applicationContext).getBasePath() + "/tmp/doc_" + yVar.id
                            )
                        }
                    } else {
                        if (getAttStatus != null) {
                            return getAttStatus
                        }
                        result.code = -487
                    }
                    file.delete()
                    return result
                } catch (unused5: Exception) {
                    result.code = -486
                    return result
                }
            }
            else -> {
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

    override fun hideImage(): Boolean {
        (first as ImageViewWithCallBack).visibility = View.GONE
        TransportDetailBase.applyJson(third as View?, second as org.json.c_2?)
        return false
    }

    private fun doNothing() {}

    override fun n(k_2: androidx.concurrent.futures.k_2): Any {
        k_2.a(o1(this, 8), DownloadSettings.directExecutor())
        (third as f0.c_2).a.set(k_2)
        return "HandlerScheduledFuture-" + (this.second as Callable<*>).toString()
    }

    fun sendSurfaceOutput(edge: l0.k_2, entry: Map.Entry<*, *>) {
        val value = entry.value as l0.k_2
        val size = edge.g.a
        val config = entry.key as n0.b_2
        val transform = if (edge.c) second as a0_2? else null
        val info = c0.g_2(size, config.d, transform, config.f, config.g)
        val format = config.c
        uk.k_2.e()
        value.a()
        z1.e_2.g(!value.j, "Consumer can only be linked once.")
        value.j = true
        val provider = value.l
        val future = g0.h_2.f(provider.c(), l0.i(value, provider, format, info, null), DownloadSettings.mainThreadExecutor())
        val callback = ResponseCallback(this, value, false, 18)
        val executor = DownloadSettings.mainThreadExecutor()
        future.addListener(g0.g_2(future, callback, 0), executor)
    }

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

    fun getOption(): Any? {
        val options = third as Array<Array<Any?>>
        for (index in options.indices) {
            if (qx.r0_2.c == options[index][0]) {
                return options[index][1]
            }
        }
        return null
    }

    fun putBooleanPref(
        key: String?,
        defaultValue: Boolean,
        isEncrypted: Boolean
    ) {
        if (third as SharedPreferences.Editor? == null) {
            third = (first as SharedPreferences).edit()
        }
        (third as SharedPreferences.Editor).putBoolean(key, defaultValue)
        if (isEncrypted) (third as SharedPreferences.Editor).apply()
    }

    fun closeWithStatus(
        badStatus: q1_2,
        qVar: e1_2
    ) {
        val call = third as sx.v_2
        val deadline = call.h.a
        var status = badStatus
        var trailers = qVar
        if (badStatus.a_3 == p1_2.CANCELLED && deadline != null && deadline.a()) {
            val insight = d4.d_2(4)
            call.i.i(insight)
            status = q1_2.h.a("ClientCall was cancelled at or after deadline. $insight")
            trailers = e1_2()
        }
        zx.b_2.b()
        call.b.execute(sx.s_2(this, status, trailers))
    }


    fun insertTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            val database: WorkDatabase = first as WorkDatabase_Impl
            database.b()
            database.c()
            try {
                (second as EntityAdapter).j(workTag)
                database.q()
            } finally {
                database.k()
            }
        }
    }

    override fun l(): Int {
        val parsers = third as List<*>
        val inputStream = (first as com.bumptech.glide.load.data.i).b as e8.y_2
        inputStream.reset()
        return com.bumptech.glide.d_2.z(parsers, inputStream, second as jd.b_2)
    }

    fun getWorkTags(workSpecId: String?): ArrayList<String?> {
        val acquire = e6.x_2.g(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        acquire.M(1, workSpecId)
        val workRoom_Impl: WorkDatabase = first as WorkDatabase_Impl
        workRoom_Impl.b()
        val query = UiUtils.query(workRoom_Impl, acquire, false)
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

    override fun h() {
        val inputStream = (first as com.bumptech.glide.load.data.i).b as e8.y_2
        synchronized(inputStream) {
            inputStream.c = inputStream.a.size
        }
    }

    fun clear() {
        first = null
        ViewModelUtils.removeObserver(
            third as StateViewModel?,
            second as StateObserver?
        )
        third = null
        second = null
    }

    override fun c(b0_2: b0_2, options: v7.j_2): b0_2? {
        val drawable = b0_2.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (second as b5.e_2).c(
                e8.d_2.e(
                    drawable.bitmap,
                    first as y7.a_2
                ), options
            )
        }
        if (drawable is i8.c_2) {
            return (third as j8.c_2).c(b0_2, options)
        }
        return null
    }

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

    override fun a(producer: org.maplibre.android.location.s_2) {
        val call = third as sx.v_2
        zx.b_2.c()
        zx.b_2.a()
        zx.b_2.b()
        call.b.execute(sx.r_2(this, producer))
    }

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

    fun parseExtraFields(fieldsTotalLength: Int, extraField: ByteArray): ArrayList<vz.d_2>? {
        var offset: Int
        var dataSize: Int
        var data: ByteArray
        var currentExtraDataRecord: vz.d_2
        val extraDataRecords: ArrayList<vz.d_2> = ArrayList<vz.d_2>()

        offset = 0
        while (offset < fieldsTotalLength) {
            currentExtraDataRecord = vz.d_2()
            currentExtraDataRecord.b = v2.b_2.k(offset, extraField).toLong()
            dataSize = v2.b_2.k(offset + 2, extraField)
            currentExtraDataRecord.c = dataSize
            offset += 4
            if (dataSize > 0) {
                data = ByteArray(dataSize)
                System.arraycopy(extraField, offset, data, 0, dataSize)
                currentExtraDataRecord.d = data
            }
            offset += dataSize
            extraDataRecords.add(currentExtraDataRecord)
        }
        if (extraDataRecords.size > 0) {
            return extraDataRecords
        }
        return null
    }

    fun putIntPref(value: Int, key: String?) {
        val prefs = first as SharedPreferences
        if (third as SharedPreferences.Editor? == null) {
            third = prefs.edit()
        }
        (third as SharedPreferences.Editor).putInt(key, value).apply()
    }

    fun scheduleObserver(onCreate: androidx.lifecycle.o_2) {
        val previousTask = third as z0_2?
        previousTask?.run()

        val lifeCycler = z0_2(first as z_2, onCreate)
        third = lifeCycler
        (second as Handler).postAtFrontOfQueue(lifeCycler)
    }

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

    fun removePrefsWithPrefix(prefix: String?) {
        val prefs = first as SharedPreferences
        if (StringUtils.isNullOrEmpty(prefix)) {
            return
        }
        val all = prefs.all
        val keys = ArrayList<String>()
        for (entry in all.entries) {
            val key = entry.key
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

    fun readZipFile(file: RandomAccessFile, config: vz.g_2?): vz.j_2 {
        val rawIO = second as v2.b_2
        val shortBuff = rawIO.a as ByteArray
        val longBuff = rawIO.c as ByteArray
        val intBuff = rawIO.b as ByteArray
        if (file.length() == 0L) {
            return vz.j_2()
        }
        if (file.length() < 22L) {
            throw sz.b_2("Zip file size less than minimum expected zip file size. Probably not a zip file or a corrupted zip file")
        }
        val zipModel = vz.j_2()
        first = zipModel
        try {
            zipModel.b = findEndOfCentralDirectory(file, rawIO, config)
        } catch (b_: sz.b_2) {
            throw b_
        } catch (e: IOException) {
            e.printStackTrace()
            val exception = sz.b_2("Zip headers not found. Probably not a zip file or a corrupted zip file", e)
            sz.a_2.WRONG_PASSWORD
            throw exception
        }
        val j_3 = first as vz.j_2
        val endCentralDirRecord = j_3.b
        if (endCentralDirRecord.c == 0) {
            return j_3
        }

        val offSetStartCentralDir = endCentralDirRecord.e
        var zip64EcdLoc: vz.h_2? = vz.h_2()
        // the zip64 locator sits 20 bytes before the end of central directory record
        seekTo(file, offSetStartCentralDir - 20L)
        file.readFully(intBuff)
        if (v2.b_2.h(0, intBuff).toLong() == tz.a_2.ZIP64_END_CENTRAL_DIRECTORY_LOCATOR.value) {
            (first as vz.j_2).i = true
            file.readFully(intBuff)
            v2.b_2.h(0, intBuff)
            file.readFully(longBuff)
            zip64EcdLoc!!.b = rawIO.j(0, longBuff)
            file.readFully(intBuff)
            v2.b_2.h(0, intBuff)
        } else {
            (first as vz.j_2).i = false
            zip64EcdLoc = null
        }
        j_3.c = zip64EcdLoc

        val zip64Model = first as vz.j_2
        if (zip64Model.i) {
            val endDig = zip64Model.c
                ?: throw sz.b_2("invalid zip64 end of central directory locator")
            val offsetZip64EndOfCentralDirRec = endDig.b
            if (offsetZip64EndOfCentralDirRec < 0L) {
                throw sz.b_2("invalid offset for start of end of central directory record")
            }
            file.seek(offsetZip64EndOfCentralDirRec)
            val zip64EndCentralDirRec = vz.i()
            file.readFully(intBuff)
            if (v2.b_2.h(0, intBuff).toLong() != tz.a_2.ZIP64_END_CENTRAL_DIRECTORY_RECORD.value) {
                throw sz.b_2("invalid signature for zip64 end of central directory record")
            }
            file.readFully(longBuff)
            zip64EndCentralDirRec.b = rawIO.j(0, longBuff)
            file.readFully(shortBuff)
            v2.b_2.k(0, shortBuff)
            file.readFully(shortBuff)
            v2.b_2.k(0, shortBuff)
            file.readFully(intBuff)
            zip64EndCentralDirRec.e = v2.b_2.h(0, intBuff)
            file.readFully(intBuff)
            v2.b_2.h(0, intBuff)
            file.readFully(longBuff)
            rawIO.j(0, longBuff)
            file.readFully(longBuff)
            zip64EndCentralDirRec.c = rawIO.j(0, longBuff)
            file.readFully(longBuff)
            rawIO.j(0, longBuff)
            file.readFully(longBuff)
            zip64EndCentralDirRec.d = rawIO.j(0, longBuff)
            // skip the extensible data sector beyond the fixed 44-byte part
            val extraFieldLength = zip64EndCentralDirRec.b - 44L
            if (extraFieldLength > 0L) {
                file.readFully(ByteArray(extraFieldLength.toInt()))
            }
            zip64Model.d = zip64EndCentralDirRec
            val j = first as vz.j_2
            val record = j.d
            j.e = record != null && record.e > 0
        }

        val j = first as vz.j_2
        val localFileHeaderList = d4.d_2(5)
        val headers: ArrayList<vz.e_2> = ArrayList<vz.e_2>()

        val model = first as vz.j_2
        val isZip64 = model.i
        val position: Long = if (isZip64) model.d.d else model.b.d
        val noEntries: Long = if (isZip64) model.d.c else model.b.c.toLong()
        file.seek(position)
        val attributesBuff = ByteArray(2)
        val dataIn = ByteArray(4)
        var i = 0
        while (i < noEntries) {
            val currentHdr = vz.e_2()
            tz.a_2.LOCAL_FILE_HEADER
            file.readFully(intBuff)
            if (v2.b_2.h(0, intBuff).toLong() != tz.a_2.CENTRAL_DIRECTORY.value) {
                throw sz.b_2("Expected central directory entry not found (#" + (i + 1) + ")")
            }
            file.readFully(shortBuff)
            v2.b_2.k(0, shortBuff)
            file.readFully(shortBuff)
            v2.b_2.k(0, shortBuff)
            val flags = ByteArray(2)
            file.readFully(flags)
            currentHdr.j = com.bumptech.glide.e_2.I(0, flags[0])
            currentHdr.l = com.bumptech.glide.e_2.I(3, flags[0])
            currentHdr.o = com.bumptech.glide.e_2.I(3, flags[1])
            currentHdr.b = flags.clone()

            file.readFully(shortBuff)
            currentHdr.c = wz.c_2.getCompressionMethodFromCode(v2.b_2.k(0, shortBuff))
            file.readFully(intBuff)
            currentHdr.d = v2.b_2.h(0, intBuff)
            file.readFully(dataIn)
            currentHdr.e = rawIO.j(0, dataIn)
            Arrays.fill(longBuff, 0.toByte())
            file.readFully(longBuff, 0, 4)
            currentHdr.f = rawIO.j(0, longBuff)
            Arrays.fill(longBuff, 0.toByte())
            file.readFully(longBuff, 0, 4)
            currentHdr.g = rawIO.j(0, longBuff)
            file.readFully(shortBuff)
            val fileNameLength = v2.b_2.k(0, shortBuff)
            file.readFully(shortBuff)
            currentHdr.h = v2.b_2.k(0, shortBuff)
            file.readFully(shortBuff)
            val commentLength = v2.b_2.k(0, shortBuff)
            file.readFully(shortBuff)
            currentHdr.r = v2.b_2.k(0, shortBuff)
            file.readFully(attributesBuff)
            file.readFully(dataIn)
            currentHdr.s = dataIn.clone()
            file.readFully(dataIn)
            currentHdr.t = rawIO.j(0, dataIn)
            if (fileNameLength <= 0) {
                throw sz.b_2("Invalid entry name in file header")
            }
            val nameBytes = ByteArray(fileNameLength)
            file.readFully(nameBytes)

            val fileName = CardStyler.decodeString(
                nameBytes,
                currentHdr.o, null
            )
            currentHdr.i = fileName
            val externalAttributes = currentHdr.s
            val firstAttribute = externalAttributes[0]
            val isDirectory =
                if (firstAttribute.toInt() == 0 || !com.bumptech.glide.e_2.I(4, firstAttribute)) {
                    val fourthAttribute = externalAttributes[3]
                    !((fourthAttribute.toInt() == 0 || !com.bumptech.glide.e_2.I(6, fourthAttribute)) && !fileName.endsWith("/") && !fileName.endsWith("\\"))
                } else {
                    true
                }
            currentHdr.q = isDirectory

            val extraFieldLength = currentHdr.h
            if (extraFieldLength > 0) {
                val extraFieldInCDH: List<*>?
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
                        Collections.EMPTY_LIST
                    }
                }
                currentHdr.p = extraFieldInCDH
            }

            val extraRecords = currentHdr.p
            if (extraRecords != null && extraRecords.size > 0) {
                val zip64ExtendedInfo = readZip64ExtendedInfo(
                    currentHdr.p,
                    rawIO,
                    currentHdr.g,
                    currentHdr.f,
                    currentHdr.t,
                    currentHdr.r
                )
                if (zip64ExtendedInfo != null) {
                    currentHdr.m = zip64ExtendedInfo
                    if (zip64ExtendedInfo.c != -1L) {
                        currentHdr.g = zip64ExtendedInfo.c
                    }
                    if (zip64ExtendedInfo.b != -1L) {
                        currentHdr.f = zip64ExtendedInfo.b
                    }
                    if (zip64ExtendedInfo.d != -1L) {
                        currentHdr.t = zip64ExtendedInfo.d
                    }
                    if (zip64ExtendedInfo.e != -1) {
                        currentHdr.r = zip64ExtendedInfo.e
                    }
                }
            }

            applyAesExtraData(currentHdr, rawIO)

            if (commentLength > 0) {
                val commentBytes = ByteArray(commentLength)
                file.readFully(commentBytes)
                CardStyler.decodeString(commentBytes, currentHdr.o, null)
            }

            if (currentHdr.j) {
                currentHdr.k = if (currentHdr.n != null) wz.d_2.AES else wz.d_2.ZIP_STANDARD
            }

            headers.add(currentHdr)
            i++
        }
        localFileHeaderList.b = headers

        file.readFully(intBuff)
        if (v2.b_2.h(0, intBuff).toLong() == tz.a_2.DIGITAL_SIGNATURE.value) {
            file.readFully(shortBuff)
            val sizeOfSignature = v2.b_2.k(0, shortBuff)
            if (sizeOfSignature > 0) {
                val sigBuf = ByteArray(sizeOfSignature)
                file.readFully(sigBuf)
                String(sigBuf)
            }
        }
        j.a = localFileHeaderList
        return first as vz.j_2
    }

    fun findEndOfCentralDirectory(file: RandomAccessFile, rawIO: v2.b_2, config: vz.g_2?): vz.c_2 {
        val offsetBuff = third as ByteArray
        val intBuff = (second as v2.b_2).b as ByteArray

        val endOfFileOffset = file.length()
        if (endOfFileOffset < 22L) {
            throw sz.b_2("Zip file size less than size of zip headers. Probably not a zip file.")
        }

        // the record is 22 bytes long when the archive has no comment
        var offsetEndOfCentralDirRecord = endOfFileOffset - 22L
        seekTo(file, offsetEndOfCentralDirRecord)
        file.readFully(intBuff)

        if (v2.b_2.h(0, intBuff).toLong() != tz.a_2.END_OF_CENTRAL_DIRECTORY.value) {
            // otherwise scan backwards through at most 64 KiB for the signature
            offsetEndOfCentralDirRecord = file.length() - 22L
            var yetToBeRead = 65536L
            if (file.length() < 65536L) {
                yetToBeRead = file.length()
            }
            while (true) {
                if (yetToBeRead <= 0L || offsetEndOfCentralDirRecord <= 0L) {
                    throw sz.b_2("Zip headers not found. Probably not a zip file")
                }
                offsetEndOfCentralDirRecord -= 1L
                seekTo(file, offsetEndOfCentralDirRecord)
                file.readFully(intBuff)
                if (v2.b_2.h(0, intBuff).toLong() == tz.a_2.END_OF_CENTRAL_DIRECTORY.value) {
                    break
                }
                yetToBeRead -= 1L
            }
        }
        // Skip end of central directory signature
        seekTo(file, 4L + offsetEndOfCentralDirRecord)
        val endOfCentralDirRecord = vz.c_2()
        val shortBuff = rawIO.a as ByteArray
        file.readFully(shortBuff)
        endOfCentralDirRecord.b = v2.b_2.k(0, shortBuff)
        file.readFully(shortBuff)
        v2.b_2.k(0, shortBuff)
        file.readFully(shortBuff)
        v2.b_2.k(0, shortBuff)
        file.readFully(shortBuff)
        endOfCentralDirRecord.c = v2.b_2.k(0, shortBuff)
        val sizeBuff = rawIO.b as ByteArray
        file.readFully(sizeBuff)
        v2.b_2.h(0, sizeBuff)
        endOfCentralDirRecord.e = offsetEndOfCentralDirRecord
        file.readFully(offsetBuff)
        endOfCentralDirRecord.d = rawIO.j(0, offsetBuff)
        file.readFully(shortBuff)
        val commentLength = v2.b_2.k(0, shortBuff)
        if (commentLength > 0) {
            try {
                val comment = ByteArray(commentLength)
                file.readFully(comment)
                CardStyler.decodeString(comment, false, zz.b_2.c)
            } catch (e: IOException) {
            } // Ignore exception while parsing zip comments
        }
        (first as vz.j_2).e = endOfCentralDirRecord.b > 0
        return endOfCentralDirRecord
    }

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

    override fun toString(): String {
        when (kind) {
            20 -> {
                val helper = UiUtils.toStringHelper(this)
                helper.d(first as List<*>?, "addrs")
                helper.d(second as qx.b_2?, "attrs")
                helper.d(Arrays.deepToString(third as Array<Array<Any?>>?), "customOptions")
                return helper.toString()
            }
            else -> return super.toString()
        }
    }

}
