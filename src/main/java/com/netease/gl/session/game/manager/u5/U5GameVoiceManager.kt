/*
 * Handles voice messages for a game chat: it turns recordings into JSON message content and back,
 * uploads local recordings as multipart form posts, asks for a text transcription after each
 * upload, and downloads recordings into a local record directory by voiceId. Upload runs as a
 * chain: uploadVoice posts the file, UploadCallback stores the server-assigned voiceId and copies
 * the file locally, then getTranslation requests the transcription and TranslationCallback reports
 * the final result. Each network call is sent with OkHttp's asynchronous enqueue. Callback results
 * are posted to the main thread through the private onSuccess and onFailure helpers. The service
 * base URL comes from configuration entry 206 and is cached in sBaseUrl once a non-empty value is
 * found.
 */
package com.netease.gl.session.game.manager.u5

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.netease.gl.coreim.media.audio.RecordType
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback
import com.netease.gl.serviceim.business.game.interfaces.IGameVoice
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.RecordBean
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.xcrash.Util
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * U5小游戏语音能力实现
 */
class U5GameVoiceManager(val audioEnable: Boolean) : IGameVoice {

    /**
     * 获取默认基础路径
     */
    private val DEFAULT_BASE_URL: String = Util.d("")

    /**
     * 获取userAgent
     */
    private val USER_AGENT: String = Util.d("")

    /**
     * sBaseUrl缓存
     */
    private var sBaseUrl: String? = null

    /**
     * Returns the flag passed to the constructor unchanged.
     */
    override fun isAudioEnable(): Boolean {
        return audioEnable
    }

    /**
     * Recordings for this game type are always in AMR format.
     */
    override fun getAudioRecordType(): RecordType {
        return RecordType.AMR
    }

    override fun getAudioRecordMaxTime(): Int {
        return 10
    }

    override fun isAudioLimit(pContext: Context, pChatRoleEntity: ChatRoleEntity): Boolean {
        // u5 不限制语音
        return false
    }

    /**
     * Delegates to the private overload. A null recordBean or voiceId still reaches it, where the
     * null voiceId is joined into the path as the text "null".
     */
    override fun getRecordFile(context: Context, recordBean: RecordBean?): File {
        var voiceId = recordBean?.voiceId
        return getRecordFile(context, voiceId)
    }

    /**
     * Accepts any content as game content without inspecting the string.
     */
    override fun ifGame(content: String): Boolean {
        return true
    }

    override fun ifGameNative(content: String?): Boolean {
        // True only when content is non-null and parseGame yields a non-empty path, so content
        // whose parse leaves the path empty counts as not native.
        if (content != null && !TextUtils.isEmpty(parseGame(content).path)) {
            return true
        }
        return false
    }

    /**
     * Reads voiceId and duration from a nested object, and text and path from the root. Any
     * exception is caught and logged, and the bean is returned with only the fields set before the
     * failure.
     */
    override fun parseGame(content: String?): RecordBean {
        val result = RecordBean()
        try {
            val root = JSONObject(content)
            // If the nested object is missing, getJSONObject throws here, so none of the fields
            // below are assigned.
            val json = root.getJSONObject(Util.d(""))

            /**
             * 基础字段
             */
            result.voiceId = json.optString(Util.d(""))
            result.text = root.optString(Util.d(""))
            result.path = root.optString(Util.d(""))

            /**
             * 扩展字段
             */
            result.duration = (json.optDouble(Util.d("")) * 1000).toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Builds outgoing message JSON with the text, an empty path, and a nested object carrying the
     * duration in seconds, the voiceId and a fixed 0. The local file location is therefore not
     * included.
     */
    override fun toGameContent(bean: RecordBean?, channel: Boolean): Pair<String, Boolean> {
        val root = JSONObject()
        try {
            var path = ""
            root.put(Util.d(""), bean?.text)
            root.put(Util.d(""), path)
            val json = JSONObject()
            // Converts milliseconds back to seconds as a float: 2500 / 1000f gives 2.5, and a null
            // bean gives 0.0.
            json.put(Util.d(""), (bean?.duration ?: 0L) / 1000f)
            json.put(Util.d(""), bean?.voiceId)
            json.put(Util.d(""), 0)
            root.put(Util.d(""), json)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return Pair(root.toString(), java.lang.Boolean.TRUE)
    }

    /**
     * Same layout as toGameContent but keeps the local path, so ifGameNative returns true for the
     * result when the path is non-empty.
     */
    override fun makeGameNativeContent(bean: RecordBean?): Pair<String, Boolean> {
        val root = JSONObject()
        try {
            root.put(Util.d(""), bean?.path)
            root.put(Util.d(""), bean?.text)
            val json = JSONObject()
            json.put(Util.d(""), (bean?.duration ?: 0L) / 1000f)
            json.put(Util.d(""), bean?.voiceId)
            json.put(Util.d(""), 0)
            root.put(Util.d(""), json)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return Pair(root.toString(), java.lang.Boolean.TRUE)
    }

    override fun downloadVoice(
        context: Context,
        recordBean: RecordBean?,
        host: String,
        usernum: String,
        callback: DownloadVoiceCallback?
    ) {
        val voiceId = recordBean?.voiceId
        // Fetches the recording from the base URL plus a fixed prefix and the voiceId.
        // DownloadCallback then writes it into the record file for that voiceId.
        val request = Request.Builder().url(wrapUrl(context, Util.d("") + voiceId))
            .addHeader("User-Agent", USER_AGENT).build()
        OkHttpClient().newCall(request).enqueue(DownloadCallback(this, callback, context, voiceId))
    }

    override fun uploadVoice(
        context: Context,
        attachment: GameAttachment,
        host: String,
        usernum: String,
        callback: UploadVoiceCallback?
    ) {
        // The file to upload is taken from the path inside the attachment content, so only content
        // carrying a local path, as built by makeGameNativeContent, can be uploaded.
        val recordBean = parseGame(attachment.content)
        val file = File(recordBean.path)
        // A missing file fails at once, before any network call.
        if (!file.exists()) {
            onFailure(
                callback,
                AppProfile.getContext()
                    .getString(com.netease.gl.im.R.string.service_l10_game_voice_manager_upload_failure)
            )
            return
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(Util.d(""), file.name, file.asRequestBody(Util.d("").toMediaTypeOrNull()))
            .build()
        val request = Request.Builder().url(wrapUrl(context, Util.d("")))
            .addHeader("User-Agent", USER_AGENT).post(body).build()
        val okHttpClient = OkHttpClient()
        // The same client is passed down the chain so the later transcription request reuses it.
        okHttpClient.newCall(request).enqueue(UploadCallback(this, context, okHttpClient, callback, recordBean))
    }

    /**
     * 获取语音本地存储文件
     */
    private fun getRecordFile(context: Context, voiceId: String?): File {
        val dir = GodLikeTargetDirCreatorHelper.getRecordDir(AppProfile.getContext())
        val file = File(dir + Util.d("") + voiceId)
        val basePath = File(dir.toString()).canonicalPath
        // Rejects any voiceId whose canonical path falls outside the record directory, such as one
        // with parent-directory segments. Requiring the trailing separator also rejects neighbours
        // that share the name as a prefix: with base /data/rec, the path /data/records/x fails
        // because it does not start with /data/rec/.
        if (!file.canonicalPath.startsWith(basePath + File.separator)) {
            throw IllegalArgumentException("invalid voiceId: $voiceId")
        }
        return file
    }

    /**
     * 转写，recordBean 为空时上传失败
     */
    private fun getTranslation(
        context: Context,
        okHttpClient: OkHttpClient,
        recordBean: RecordBean?,
        callback: UploadVoiceCallback?
    ) {
        // A null bean means the upload yielded no voiceId, so the chain ends here with the
        // upload-failure message.
        if (recordBean == null) {
            onFailure(
                callback,
                AppProfile.getContext()
                    .getString(com.netease.gl.im.R.string.service_l10_game_voice_manager_upload_failure)
            )
            return
        }
        // Transcription is requested with the voiceId assigned by the upload response.
        val request = Request.Builder().url(wrapUrl(context, Util.d("") + recordBean.voiceId))
            .addHeader("User-Agent", USER_AGENT).build()
        okHttpClient.newCall(request).enqueue(TranslationCallback(this, callback, recordBean))
    }

    /**
     * 包裹url
     */
    private fun wrapUrl(context: Context, url: String?): String {
        return getBaseUrl(context) + url
    }

    /**
     * 获取baseUrl
     */
    private fun getBaseUrl(context: Context): String {
        // Returns the cached value once a non-empty one has been stored.
        if (!TextUtils.isEmpty(sBaseUrl)) {
            return sBaseUrl!!
        }
        // 配置项 206 为语音服务基础地址
        val configEntity: AppConfigEntity? = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(context, 206)
        // Only a non-empty config value serves as cache. When the entry is missing or empty,
        // DEFAULT_BASE_URL is returned and the config is queried again on the next call.
        sBaseUrl = configEntity?.value
        return if (TextUtils.isEmpty(sBaseUrl)) {
            DEFAULT_BASE_URL
        } else sBaseUrl!!
    }

    private fun onSuccess(callback: DownloadVoiceCallback?, recordBean: RecordBean) {
        // When the chat repo is unavailable, the result is dropped and the callback is never
        // called.
        if (RepoHelper.getChatExtRepo() == null) {
            return
        }
        val executors: GLExecutors? = RepoHelper.getChatExtRepo()?.executors
        // Posts to the main thread, because OkHttp delivers enqueued responses on its own worker
        // threads.
        executors?.mainThread()?.execute(DownloadSuccessTask(callback, recordBean))
    }

    private fun onFailure(callback: DownloadVoiceCallback?, errorMessage: String?) {
        if (RepoHelper.getChatExtRepo() == null) {
            return
        }
        val executors: GLExecutors? = RepoHelper.getChatExtRepo()?.executors
        executors?.mainThread()?.execute(DownloadFailureTask(callback, errorMessage))
    }

    private fun onSuccess(callback: UploadVoiceCallback?, recordBean: RecordBean) {
        if (RepoHelper.getChatExtRepo() == null) {
            return
        }
        val executors: GLExecutors? = RepoHelper.getChatExtRepo()?.executors
        executors?.mainThread()?.execute(UploadSuccessTask(callback, recordBean))
    }

    private fun onFailure(callback: UploadVoiceCallback?, errorMessage: String?) {
        if (RepoHelper.getChatExtRepo() == null) {
            return
        }
        val executors: GLExecutors? = RepoHelper.getChatExtRepo()?.executors
        executors?.mainThread()?.execute(UploadFailureTask(callback, errorMessage))
    }

    /**
     * 下载成功task
     */
    private class DownloadSuccessTask(
        private val callback: DownloadVoiceCallback?,
        private val recordBean: RecordBean
    ) :
        Runnable {
        override fun run() {
            // A null callback turns the posted task into a no-op.
            if (callback != null) {
                callback.onSuccess(recordBean)
            }
        }
    }

    /**
     * 下载失败task
     */
    private class DownloadFailureTask(
        private val callback: DownloadVoiceCallback?,
        private val errorMsg: String?
    ) :
        Runnable {
        override fun run() {
            if (callback != null) {
                callback.onFailure(errorMsg)
            }
        }
    }

    /**
     * 上传成功task
     */
    private class UploadSuccessTask(
        private val callback: UploadVoiceCallback?,
        private val recordBean: RecordBean
    ) : Runnable {
        override fun run() {
            if (callback != null) {
                callback.onSuccess(recordBean)
            }
        }
    }

    /**
     * 上传失败task
     */
    private class UploadFailureTask(
        private val callback: UploadVoiceCallback?,
        private val errorMsg: String?
    ) :
        Runnable {
        override fun run() {
            if (callback != null) {
                callback.onFailure(errorMsg)
            }
        }
    }

    /**
     * 语音下载callback
     */
    class DownloadCallback(
        private val manager: U5GameVoiceManager,
        private val callback: DownloadVoiceCallback?,
        private val context: Context,
        private val voiceId: String?
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // onResponse passes the HTTP status code as the exception message. Comparing the
            // message with the value from Util.d therefore lets one specific failure be reported
            // as an expired voice, while everything else is reported as a generic download
            // failure.
            if (Util.d("") == e.message) {
                //过期
                manager.onFailure(
                    callback,
                    AppProfile.getContext()
                        .getString(R.string.service_l10_game_voice_manager_the_voice_has_expired_and_cannot_receive_playback)
                )
            } else {
                manager.onFailure(
                    callback,
                    AppProfile.getContext()
                        .getString(R.string.service_l10_game_voice_manager_download_failed)
                )
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) {
                // Routes non-successful responses through onFailure, with the status code as the
                // message.
                onFailure(call, IOException(response.code.toString()))
                return
            }
            // Writes the body to the path derived from voiceId, and the download fails if
            // copyToFile returns false. getRecordFile throws here for a voiceId that resolves
            // outside the record directory.
            if (FileUtil.copyToFile(response.body?.byteStream(), manager.getRecordFile(context, voiceId))) {
                // Reports a fresh bean with only voiceId set, not the bean passed to
                // downloadVoice.
                manager.onSuccess(callback, RecordBean().also { it.voiceId = voiceId })
            } else {
                manager.onFailure(
                    callback,
                    AppProfile.getContext()
                        .getString(R.string.service_l10_game_voice_manager_download_failed)
                )
            }
        }
    }

    /**
     * 语音转写callback
     */
    class TranslationCallback(
        private val manager: U5GameVoiceManager,
        private val callback: UploadVoiceCallback?,
        private val recordBean: RecordBean
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // A transcription network failure is reported as an upload failure, even though the
            // audio was already accepted.
            manager.onFailure(
                callback,
                AppProfile.getContext()
                    .getString(com.netease.gl.im.R.string.service_l10_game_voice_manager_upload_failure)
            )
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            try {
                val json = JSONObject(response.body?.string() ?: "")
                // Text is updated only when the response code passes uploadSuccess; otherwise the
                // bean keeps its earlier text.
                if (manager.uploadSuccess(json.optString(Util.d("")))) {
                    recordBean.text = json.optString(Util.d(""))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Success is reported even when parsing fails or the code is rejected, since the audio
            // upload already succeeded. Only the transcribed text may be missing.
            manager.onSuccess(callback, recordBean)
        }
    }

    /**
     * 语音上传callback
     */
    class UploadCallback(
        private val manager: U5GameVoiceManager,
        private val context: Context,
        private val okHttpClient: OkHttpClient,
        private val callback: UploadVoiceCallback?,
        private val recordBean: RecordBean
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // A network failure passes a null bean, so getTranslation reports the upload failure.
            manager.getTranslation(context, okHttpClient, null, callback)
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            var uploaded: RecordBean? = null
            try {
                val json = JSONObject(response.body?.string() ?: "")
                if (manager.uploadSuccess(json.optString(Util.d("")))) {
                    // On success, the server-assigned voiceId replaces the bean's. The local
                    // recording is then copied so that getRecordFile for the new id points at a
                    // copy.
                    recordBean.voiceId = json.optString(Util.d(""))
                    FileUtil.copyFile(File(recordBean.path), manager.getRecordFile(context, recordBean))
                    uploaded = recordBean
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // uploaded stays null after a rejected code or bad JSON, and getTranslation turns that
            // into a failure.
            manager.getTranslation(context, okHttpClient, uploaded, callback)
        }
    }

    /**
     * Compares the response code string with the success value from Util.d. Both the upload and
     * the transcription responses use this check.
     */
    fun uploadSuccess(code: String?): Boolean {
        return Util.d("") == code
    }
}
