package com.netease.gl.session.game.manager.h72

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.media.audio.RecordType
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.ChatExtRepo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback
import com.netease.gl.serviceim.business.game.interfaces.IGameVoice
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.RecordBean
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.xcrash.Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.Executor
import org.json.JSONObject

class H72GameVoiceManager : IGameVoice {
    /**
     * Base URL cache shared by upload and download. Null or empty means not loaded yet, or the
     * config had no value, so getBaseUrl reads the config again on the next call. It is volatile
     * so a value written on one thread is seen on others.
     */
    @Volatile
    private var sBaseUrl: String? = null

    // The voice goes up as a BSON document; the answer is read by UploadVoiceOkHttpCallback.
    override fun uploadVoice(
        context: Context?,
        attachment: GameAttachment,
        host: String?,
        usernum: String?,
        callback: UploadVoiceCallback?
    ) {
        // The content JSON gives the local file path. The same bean is handed to the callback,
        // which later fills in its voiceId.
        val result = parseGame(attachment.content)
        val data = FileUtil.fileToByte(result.path)
        // Audio that comes back null fails at once, before any network call, and the failure is
        // still posted to the main thread.
        if (data == null) {
            onUploadFailure(callback, Util.decode(""))
            return
        }
        // The URL is the base URL plus a fixed path plus the language parameter. The file bytes
        // are wrapped in BSON before posting.
        val request = Request.Builder()
            .url(getBaseUrl(context ?: AppProfile.getContext()) + Util.decode("") + getLangParam())
            .post(H72BsonUtil.encodeBsonBinary(data).toRequestBody(Util.decode("").toMediaTypeOrNull()))
            .build()
        // enqueue runs the request on OkHttp's own threads, so this method returns before the
        // upload finishes.
        httpClient.newCall(request).enqueue(UploadVoiceOkHttpCallback(this, callback, result))
    }

    // The voice comes down as a BSON document; DownloadVoiceOkHttpCallback keeps it in the record file.
    override fun downloadVoice(
        context: Context?,
        recordBean: RecordBean?,
        host: String?,
        usernum: String?,
        callback: DownloadVoiceCallback?
    ) {
        // A null bean fails without a request. Otherwise the voiceId is appended to the download
        // base URL.
        if (recordBean == null) {
            onDownloadFailure(callback, Util.decode(""))
            return
        }
        val request = Request.Builder()
            .url(getDownloadBaseUrl(context ?: AppProfile.getContext()) + Util.decode("") + recordBean.voiceId)
            .build()
        // context may be null here; the callback passes it to getRecordFile, which ignores it.
        httpClient.newCall(request).enqueue(DownloadVoiceOkHttpCallback(this, callback, context, recordBean))
    }

    override fun ifGame(content: String?): Boolean {
        // When a hot patch is installed for this method, PatchProxy runs it and its result is
        // returned in place of the code below. The other guarded methods follow the same pattern.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(content),
            this,
            changeQuickRedirect,
            false,
            129836,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when the content parses as a JSON object and one fixed field equals a fixed
        // value. Null, empty or malformed content gives false.
        return if (content == null || content.length == 0) {
            false
        } else try {
            Util.decode("") == JSONObject(content).optString(
                Util.decode(""),
                ""
            )
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Always enabled, with no per-context check.
     */
    override fun isAudioEnable(): Boolean {
        return true
    }

    /**
     * Never limits audio, for any context or role.
     */
    override fun isAudioLimit(context: Context?, chatRoleEntity: ChatRoleEntity?): Boolean {
        return false
    }

    override fun ifGameNative(content: String?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(content),
            this,
            changeQuickRedirect,
            false,
            129837,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Null or empty content is false without parsing.
        return if (content == null || content.length == 0) {
            false
        } else {
            // parseGame catches and logs its own parse errors and still returns a bean, so bad
            // JSON gives false here rather than an exception.
            !TextUtils.isEmpty(parseGame(content).path)
        }
    }

    override fun parseGame(content: String?): RecordBean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(content),
            this,
            changeQuickRedirect,
            false,
            129835,
            arrayOf<Class<*>>(String::class.java),
            RecordBean::class.java
        )
        if (result.isSupported) {
            return result.result as RecordBean
        }
        // A fresh bean is returned on every path. Null or empty content leaves it at its defaults,
        // and if parsing throws part-way, the fields set before the error stay filled.
        val bean = RecordBean()
        try {
            if (!(content == null || content.length == 0)) {
                val jsonObject = JSONObject(content)
                bean.voiceId = jsonObject.optString(Util.decode(""), "")
                // extra is read as an int and kept as its decimal string, so 3 becomes "3".
                bean.extra = jsonObject.optInt(Util.decode(""), 0).toString()
                // Stored in seconds, kept in milliseconds.
                bean.duration = jsonObject.optInt(Util.decode(""), 0) * 1000L
                bean.text = jsonObject.optString(Util.decode(""), "")
                bean.path = jsonObject.optString(Util.decode(""), "")
            }
        } catch (e: Exception) {
            val prefix = Util.decode("")
            LogUtil.e(Util.decode(""), prefix + e.message)
        }
        return bean
    }

    override fun toGameContent(bean: RecordBean?, channel: Boolean): Pair<String, Boolean> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(bean, (if (channel) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            129833,
            arrayOf<Class<*>>(
                RecordBean::class.java,
                Boolean::class.javaPrimitiveType!!
            ),
            Pair::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Pair<String, Boolean>
        }
        // Writes id, extra, duration and text. A null bean yields zeros and empty strings, and an
        // exception only drops the fields not yet put.
        val jsonObject = JSONObject()
        try {
            val audioRecordMaxTime = getAudioRecordMaxTime()
            // Duration in seconds is capped at getAudioRecordMaxTime, so a 20-second recording is
            // sent as 15.
            val duration = Math.min(bean?.durationSec ?: 0, audioRecordMaxTime)
            val voiceId = bean?.voiceId ?: ""
            jsonObject.put(Util.decode(""), voiceId)
            // extra goes back to an int; a value that isn't a number becomes 0.
            val extra = bean?.extra?.toIntOrNull() ?: 0
            jsonObject.put(Util.decode(""), extra)
            jsonObject.put(Util.decode(""), duration)
            val text = bean?.text ?: ""
            jsonObject.put(Util.decode(""), text)
        } catch (e: Exception) {
            val prefix = Util.decode("")
            LogUtil.e(Util.decode(""), prefix + e.message)
        }
        // The Boolean in the pair is true on every path, including after a caught exception.
        return Pair(jsonObject.toString(), true)
    }

    override fun makeGameNativeContent(bean: RecordBean?): Pair<String, Boolean> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(bean),
            this,
            changeQuickRedirect,
            false,
            129834,
            arrayOf<Class<*>>(RecordBean::class.java),
            Pair::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Pair<String, Boolean>
        }
        // Writes the same fields as toGameContent, plus a fixed marker field and the bean's local
        // path, which parseGame reads back for uploads.
        val jsonObject = JSONObject()
        try {
            val audioRecordMaxTime = getAudioRecordMaxTime()
            val duration = Math.min(bean?.durationSec ?: 0, audioRecordMaxTime)
            val voiceId = bean?.voiceId ?: ""
            jsonObject.put(Util.decode(""), voiceId)
            val extra = bean?.extra?.toIntOrNull() ?: 0
            jsonObject.put(Util.decode(""), extra)
            jsonObject.put(Util.decode(""), duration)
            val text = bean?.text ?: ""
            jsonObject.put(Util.decode(""), text)
            // Written only in native content.
            jsonObject.put(Util.decode(""), Util.decode(""))
            val path = bean?.path ?: ""
            jsonObject.put(Util.decode(""), path)
        } catch (e: Exception) {
            val prefix = Util.decode("")
            LogUtil.e(Util.decode(""), prefix + e.message)
        }
        return Pair(jsonObject.toString(), true)
    }

    /**
     * Upper bound, in seconds, on the duration written by toGameContent and makeGameNativeContent.
     */
    override fun getAudioRecordMaxTime(): Int {
        return 15
    }

    override fun getAudioRecordType(): RecordType {
        return RecordType.AMR
    }

    override fun getRecordFile(context: Context?, recordBean: RecordBean?): File {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, recordBean),
            this,
            changeQuickRedirect,
            false,
            129831,
            arrayOf<Class<*>>(Context::class.java, RecordBean::class.java),
            File::class.java
        )
        return if (result.isSupported) {
            result.result as File
        } else {
            // A null bean passes a null id through to the private overload.
            getRecordFile(context, recordBean?.voiceId)
        }
    }

    private fun getRecordFile(context: Context?, id: String?): File {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, id),
            this,
            changeQuickRedirect,
            false,
            129832,
            arrayOf<Class<*>>(Context::class.java, String::class.java),
            File::class.java
        )
        if (result.isSupported) {
            return result.result as File
        }
        // The file lives in the app's record directory, whatever context is passed.
        val recordDir = GodLikeTargetDirCreatorHelper.getRecordDir(AppProfile.getContext())
        val file = File(recordDir + Util.decode("") + id)
        // The id comes from message content or a server reply, so it is checked. An id whose ".."
        // segments climb above recordDir fails and throws IllegalArgumentException, which both
        // OkHttp callbacks catch and report as a failure.
        if (!isInsideDir(File(recordDir.toString()), file)) {
            throw IllegalArgumentException("Record id resolves outside the record directory")
        }
        return file
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        // Both paths are canonicalized so ".." and symlinks are resolved before comparing. The
        // trailing separator keeps a sibling from passing as inside: "/r2/a".startsWith("/r/") is
        // false, though it starts with "/r".
        val basePath = baseDir.canonicalFile.path
        val filePath = file.canonicalFile.path
        return filePath == basePath ||
            filePath.startsWith(if (basePath.endsWith(File.separator)) basePath else basePath + File.separator)
    }

    private fun getDownloadBaseUrl(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context),
            this,
            changeQuickRedirect,
            false,
            129828,
            arrayOf<Class<*>>(Context::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Reuses the cached base URL. When the cache is empty, getBaseUrl is called only to fill
        // it, and a fixed fallback string is returned if the config still has no value.
        val baseUrl = this.sBaseUrl
        return if (baseUrl == null || baseUrl.isEmpty()) {
            getBaseUrl(context)
            val loadedUrl = this.sBaseUrl
            if (loadedUrl == null || loadedUrl.isEmpty()) {
                Util.decode("")
            } else {
                this.sBaseUrl!!
            }
        } else {
            baseUrl
        }
    }

    private fun getLangParam(): String {
        return Util.decode("")
    }

    private fun getBaseUrl(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context),
            this,
            changeQuickRedirect,
            false,
            129827,
            arrayOf<Class<*>>(Context::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // A cached value short-circuits the config lookup.
        if (!TextUtils.isEmpty(this.sBaseUrl)) {
            return this.sBaseUrl!!
        }
        val configEntity: AppConfigEntity? =
            Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 294)
        var value: String? = configEntity?.value
        if (value == null || value.isEmpty()) {
            value = null
        } else if (!value.endsWith(Util.decode(""))) {
            value = value + ""
        }
        // Null is cached too, which leaves the next call retrying the config.
        this.sBaseUrl = value
        // The fallback returned here is not cached.
        return if (!TextUtils.isEmpty(this.sBaseUrl)) this.sBaseUrl!! else Util.decode("")
    }

    private fun hexToBytes(hex: String): ByteArray {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(hex),
            this,
            changeQuickRedirect,
            false,
            129839,
            arrayOf<Class<*>>(String::class.java),
            ByteArray::class.java
        )
        if (result.isSupported) {
            return result.result as ByteArray
        }
        // Each pair of hex digits becomes one byte, high digit first: "1f" gives (1 shl 4) + 15 =
        // 31. An odd length is rejected before any byte is written.
        val length = hex.length
        if (length % 2 != 0) {
            throw IllegalArgumentException(
                Util.decode("") + length + ""
            )
        }
        val bytes = ByteArray(length / 2)
        var i = 0
        while (i < length) {
            bytes[i / 2] =
                ((Character.digit(hex[i], 16) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
            i += 2
        }
        return bytes
    }

    /**
     * Declared external, so its body is a JNI function in a native library that must be loaded
     * before it is called.
     */
    private external fun encodeRecordId(recordId: String?): String?

    private fun bytesToHex(bytes: ByteArray): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(bytes),
            this,
            changeQuickRedirect,
            false,
            129840,
            arrayOf<Class<*>>(ByteArray::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Each byte is formatted on its own with a fixed format string and appended in order. The
        // capacity is sized for two characters per byte.
        val sb = StringBuilder(bytes.size * 2)
        val length = bytes.size
        for (i in 0 until length) {
            sb.append(
                String.format(
                    Util.decode(""), java.lang.Byte.valueOf(
                        bytes[i]
                    )
                )
            )
        }
        return sb.toString()
    }

    // The callbacks below are delivered on the main thread.
    fun onUploadSuccess(callback: UploadVoiceCallback?, result: RecordBean) {
        // Posts nothing when a patch handles the call, or when no chat repo, executors or
        // main-thread executor is available; in those cases the callback is never called.
        // Otherwise the callback runs later on the main thread, not on the OkHttp thread that
        // reported the result.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(callback, result),
                this,
                changeQuickRedirect,
                false,
                129841,
                arrayOf<Class<*>>(UploadVoiceCallback::class.java, RecordBean::class.java),
                Void.TYPE
            ).isSupported && RepoHelper.getChatExtRepo() != null
        ) {
            val chatExtRepo: ChatExtRepo? = RepoHelper.getChatExtRepo()
            val executors: GLExecutors? = chatExtRepo?.executors
            if (executors != null) {
                val mainThread: Executor? = executors.mainThread()
                if (mainThread != null) {
                    mainThread.execute(object : Runnable {
                        override fun run() {
                            // The Runnable checks PatchProxy again, so a patch can replace just
                            // the delivery step.
                            if (!PatchProxy.proxy(
                                    emptyArray<Any>(),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    129858,
                                    emptyArray<Class<*>>(),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                callback?.onSuccess(result)
                            }
                        }
                    })
                }
            }
        }
    }

    fun onUploadFailure(callback: UploadVoiceCallback?, error: String?) {
        // Same main-thread posting as onUploadSuccess, delivering the error string to onFailure.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(callback, error),
                this,
                changeQuickRedirect,
                false,
                129842,
                arrayOf<Class<*>>(UploadVoiceCallback::class.java, String::class.java),
                Void.TYPE
            ).isSupported && RepoHelper.getChatExtRepo() != null
        ) {
            val chatExtRepo: ChatExtRepo? = RepoHelper.getChatExtRepo()
            val executors: GLExecutors? = chatExtRepo?.executors
            if (executors != null) {
                val mainThread: Executor? = executors.mainThread()
                if (mainThread != null) {
                    mainThread.execute(object : Runnable {
                        override fun run() {
                            if (!PatchProxy.proxy(
                                    emptyArray<Any>(),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    129857,
                                    emptyArray<Class<*>>(),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                callback?.onFailure(error)
                            }
                        }
                    })
                }
            }
        }
    }

    fun onDownloadSuccess(callback: DownloadVoiceCallback?, result: RecordBean) {
        // Same posting rules for a finished download. The bean passed is the one the request was
        // built from.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(callback, result),
                this,
                changeQuickRedirect,
                false,
                129843,
                arrayOf<Class<*>>(DownloadVoiceCallback::class.java, RecordBean::class.java),
                Void.TYPE
            ).isSupported && RepoHelper.getChatExtRepo() != null
        ) {
            val chatExtRepo: ChatExtRepo? = RepoHelper.getChatExtRepo()
            val executors: GLExecutors? = chatExtRepo?.executors
            if (executors != null) {
                val mainThread: Executor? = executors.mainThread()
                if (mainThread != null) {
                    mainThread.execute(object : Runnable {
                        override fun run() {
                            if (!PatchProxy.proxy(
                                    emptyArray<Any>(),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    129856,
                                    emptyArray<Class<*>>(),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                callback?.onSuccess(result)
                            }
                        }
                    })
                }
            }
        }
    }

    fun onDownloadFailure(callback: DownloadVoiceCallback?, err: String?) {
        // Same posting rules. err is a fixed message chosen by the caller, not the HTTP or
        // exception text.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(callback, err),
                this,
                changeQuickRedirect,
                false,
                129844,
                arrayOf<Class<*>>(DownloadVoiceCallback::class.java, String::class.java),
                Void.TYPE
            ).isSupported && RepoHelper.getChatExtRepo() != null
        ) {
            val chatExtRepo: ChatExtRepo? = RepoHelper.getChatExtRepo()
            val executors: GLExecutors? = chatExtRepo?.executors
            if (executors != null) {
                val mainThread: Executor? = executors.mainThread()
                if (mainThread != null) {
                    mainThread.execute(object : Runnable {
                        override fun run() {
                            if (!PatchProxy.proxy(
                                    emptyArray<Any>(),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    129855,
                                    emptyArray<Class<*>>(),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                callback?.onFailure(err)
                            }
                        }
                    })
                }
            }
        }
    }

    companion object {
        /**
         * Hot-patch hook read by every PatchProxy call in this class, including the posted
         * Runnables. It stays null unless a patch is loaded.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val DEFAULT_BASE_URL = ""
        private const val DEFAULT_DOWNLOAD_URL = ""
        private const val TAG = ""

        /**
         * Kotlin's lazy builds a single OkHttpClient on first use with synchronized
         * initialization. Because it lives in the companion, every manager instance shares it.
         */
        private val httpClientDelegate: Lazy<OkHttpClient> = lazy { `httpClient_delegate$lambda$0`() }

        private val httpClient: OkHttpClient
            get() {
                // A patch may hand back a different client; otherwise the shared lazy one is used.
                val result = PatchProxy.proxy(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    129851,
                    emptyArray<Class<*>>(),
                    OkHttpClient::class.java
                )
                return if (result.isSupported) {
                    result.result as OkHttpClient
                } else httpClientDelegate.value
            }

        // Builds the shared HTTP client.
        @JvmStatic
        private fun `httpClient_delegate$lambda$0`(): OkHttpClient = OkHttpClient()
    }
}
