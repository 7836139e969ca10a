package com.netease.gl.compfeed.aiassist.voice

import asr.AsrRequest
import asr.AsrResult
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.GLClient
import com.netease.gl.servicenet.proto.GLProtoExecutor
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Speech recognition of one recorded file at a time: the file is posted to the assistant's ASR
 * endpoint ([AsrRequest], signed as the logged-in user) on the IO scheduler, and the result comes
 * back on the main thread. A new [recognize] or [cancel] drops the pending one's callback.
 */
class AiAsrManager(
    private val executorProvider: () -> GLProtoExecutor? = { RepoHelper.getUserRepos()?.feedRepo?.protoExecutor },
) {

    private var disposable: Disposable? = null

    fun recognize(audioFile: File, callback: (AsrResult) -> Unit) {
        cancel()
        disposable = Single.fromCallable { recognizeBlocking(audioFile) }
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { result -> callback(result) },
                { error ->
                    Logger.e(TAG, "asr failed: ${error.message}")
                    callback(AsrResult(null, false, error.message ?: "asr error"))
                },
            )
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * HTTP, body and JSON problems come back as a failed result; I/O errors are thrown and reach
     * the error callback. Success means code 200 with a result object; its content may be null.
     */
    private fun recognizeBlocking(audioFile: File): AsrResult {
        val executor = executorProvider() ?: return AsrResult(null, false, "no executor")
        val httpRequest = AsrRequest().makeReq(executor.authed)
        val request = Request.Builder()
            .url(httpRequest.buildUrl())
            .headers(httpRequest.headers.build())
            .post(audioFile.asRequestBody(OCTET_STREAM))
            .build()
        GLClient.core().newCall(request).execute().use { response ->
            if (!response.isSuccessful) return AsrResult(null, false, "http ${response.code}")
            val raw = response.body?.string() ?: return AsrResult(null, false, "empty response")
            return try {
                val json = JsonParser().parse(raw)?.takeIf { it.isJsonObject }?.asJsonObject
                    ?: return AsrResult(null, false, "invalid response")
                val code = json.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: -1
                if (code != 200) {
                    val reason = json.get("errmsg")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
                    return AsrResult(null, false, reason ?: "code $code")
                }
                val result = json.get("result")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?: return AsrResult(null, false, "no result in response")
                AsrResult(result.get("content")?.takeIf { it.isJsonPrimitive }?.asString, true)
            } catch (e: JsonParseException) {
                Logger.e(TAG, "asr response parse failed", e)
                AsrResult(null, false, "parse error")
            } catch (e: NumberFormatException) {
                Logger.e(TAG, "asr response invalid code", e)
                AsrResult(null, false, "parse error")
            }
        }
    }

    companion object {
        private const val TAG = "AiAsrManager"
        private val OCTET_STREAM = "application/octet-stream".toMediaType()
    }
}
