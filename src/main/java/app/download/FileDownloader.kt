/*
 * Downloads text over HTTP through one shared OkHttp client, and for zip URLs it also saves the
 * archive to disk, unpacks it and reads the unpacked file. downloadAndUnzip sends .zip URLs to
 * fetchUrl with saving on and all other URLs with saving off. fetchUrl builds a per-call client
 * from getClient with its own timeouts and tags each request DL_DATA_QUERY, and cancelPendingCalls
 * later matches that tag. Results come back in an AsyncResult whose data, success and error fields
 * are filled here; exceptions are caught and logged instead of being thrown.
 */
package app.download

import ef.StringUtils
import k8.AsyncResult
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.commons.io.FileUtils
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

object FileDownloader {
    /**
     * Built lazily by getClient and null until first use.
     */
    @JvmField
    var client: OkHttpClient? = null

    fun downloadAndUnzip(url: String, destPath: String): AsyncResult {
        var result = AsyncResult(6)
        // A blank URL returns the fresh AsyncResult(6) unchanged and makes no request.
        if (StringUtils.isBlank(url)) {
            return result
        } else {
            try {
                // Example: a URL ending in /data.json.zip is saved as destPath/data.json.zip,
                // unzipped into destPath, and destPath/data.json is read as UTF-8.
                val fileName = url.substring(url.lastIndexOf("/") + 1)
                if (url.endsWith(".zip")) {
                    result = fetchUrl("$url", 30000, "$destPath/$fileName", true, 30000)
                    if (result.isSuccess()) {
                        StringUtils.unzip("$destPath/$fileName", destPath)
                        var jsonContent = ""
                        val file = File("$destPath/${fileName.replace(".zip".toRegex(), "")}")
                        // If reading fails, the content stays empty, so success ends false even
                        // though the download worked.
                        try {
                            jsonContent = FileUtils.readFileToString(file, StandardCharsets.UTF_8)
                        } catch (e: Exception) {
                        }
                        result.data = StringUtils.orDefault(jsonContent, "")
                        result.success = !StringUtils.isBlank(jsonContent)
                    }
                } else {
                    return fetchUrl("$url", 30000, null, false, 30000)
                }
            } catch (e: Exception) {
                result.error = e
                result.success = false
                StringUtils.logMessage("info", "2- with url >$url<", false)
            }
        }
        return result
    }

    fun getClient(): OkHttpClient {
        if (client == null) {
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(hosts.ServerHosts.INTERCEPTOR)
            client = builder.build()
        }
        return client!!
    }

    fun cancelPendingCalls() {
        // Clients from createClientWithTimeouts come from newBuilder and share this dispatcher, so
        // their tagged calls appear in these queues too.
        val dispatcher = getClient().dispatcher
        for (call in dispatcher.queuedCalls()) {
            if ("DL_DATA_QUERY".equals(
                    StringUtils.asString(call.request().tag(Any::class.java)),
                    ignoreCase = true
                )
            ) {
                call.cancel()
            }
        }
        for (call in dispatcher.runningCalls()) {
            if ("DL_DATA_QUERY".equals(
                    StringUtils.asString(call.request().tag(Any::class.java)),
                    ignoreCase = true
                )
            ) {
                call.cancel()
            }
        }
    }

    fun createClientWithTimeouts(
        connectTimeoutMillis: Long,
        readTimeoutMillis: Long
    ): OkHttpClient {
        val base = getClient()
        val builder = base.newBuilder()
        builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
        builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
        return builder.build()
    }

    fun fetchUrl(
        url: String,
        connectTimeoutMillis: Int,
        filePath: String?,
        saveToFile: Boolean,
        readTimeoutMillis: Int
    ): AsyncResult {
        val result = AsyncResult(6)
        if (StringUtils.isBlank(url)) {
            return result
        } else {
            try {
                createClientWithTimeouts(
                    connectTimeoutMillis.toLong(),
                    readTimeoutMillis.toLong()
                ).newCall(
                    Request.Builder().url(url).tag("DL_DATA_QUERY").build()
                ).execute().use { response ->
                    if (saveToFile) {
                        // When saving, success comes from saveResponse alone, whatever the HTTP
                        // status; when not saving, a response outside 2xx leaves the result as it
                        // was created.
                        result.success = StringUtils.saveResponse(filePath, response)
                    } else if (response.isSuccessful) {
                        // A response with no body also leaves the result unchanged; use closes the
                        // body and the response even if reading throws.
                        response.body?.use { body ->
                            val jsonResponse = body.string()
                            result.data = StringUtils.orDefault(jsonResponse, "")
                            result.success = !StringUtils.isBlank(jsonResponse)
                        }
                    }
                }
            } catch (e: Exception) {
                result.error = e
                result.success = false
                StringUtils.logMessage("info", "1- with url >$url<", false)
            }
            return result
        }
    }
}
