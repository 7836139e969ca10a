/*
 * Implements the sticker service by wrapping each request in a proto object, running it through
 * the injected GLProtoExecutor and turning the LiveData it returns into a single Result callback.
 * The four public operations only build their proto and choose which field to extract.
 * executeProto owns the shared path: observing, checking the result code, extracting the value and
 * reporting failures. Every method, including the inner callbacks, first lets PatchProxy take over
 * the call and returns at once when it does. Callbacks run from the LiveData observer, not from
 * the calling method.
 */
package com.netease.gl.session.base.sticker

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.entity.sticker.EmojiInfo
import com.netease.gl.serviceim.entity.sticker.MessageStickerData
import com.netease.gl.serviceim.entity.sticker.StickerOperationResult
import com.netease.gl.serviceim.net.sticker.CancelStickerProto
import com.netease.gl.serviceim.net.sticker.GetMessageStickersProto
import com.netease.gl.serviceim.net.sticker.GetStickerListProto
import com.netease.gl.serviceim.net.sticker.SendStickerProto
import com.netease.gl.serviceim.service.IStickerService
import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util

/**
 * Keeps no mutable state besides the executor; each call gets its own LiveData and observer.
 */
class StickerServiceImpl(private val protoExecutor: GLProtoExecutor) : IStickerService {

    companion object {
        private const val TAG = ""

        // Robust hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getMessageStickers(
        messageIds: List<String>,
        callback: (Result<Map<String, MessageStickerData>>) -> Unit
    ) {
        // When isSupported is true the patch has handled the call, so the body below is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    messageIds,
                    callback
                ), this, changeQuickRedirect, false, 127424,
                arrayOf<Class<*>>(
                    MutableList::class.java,
                    Function1::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Nothing to query: answer with an empty map right away
        if (messageIds.isEmpty()) {
            callback(Result.success(emptyMap()))
            return
        }
        // A non-empty id list becomes one request; on success the callback receives the proto's
        // stickerMap.
        executeProto(GetMessageStickersProto(messageIds), callback = callback) { proto -> proto.stickerMap }
    }

    override fun getAvailableEmojis(callback: (Result<List<EmojiInfo>>) -> Unit) {
        if (PatchProxy.proxy(
                arrayOf<Any>(callback),
                this, changeQuickRedirect, false, 127421, arrayOf<Class<*>>(Function1::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // On success the emoji list comes straight from the proto's emojiList.
        executeProto(GetStickerListProto(), callback = callback) { proto -> proto.emojiList }
    }

    override fun sendSticker(
        sessionId: String,
        stickerId: String,
        callback: (Result<StickerOperationResult>) -> Unit
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    sessionId,
                    stickerId,
                    callback
                ), this, changeQuickRedirect, false, 127422,
                arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    Function1::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A successful response with no stickerResult still counts as a failure. The throw is
        // caught by runCatching in executeProto and delivered as Result.failure.
        executeProto(SendStickerProto(sessionId, stickerId), callback = callback) { proto ->
            proto.stickerResult ?: throw IllegalStateException(Util.d(""))
        }
    }

    override fun cancelSticker(
        sessionId: String,
        stickerId: String,
        callback: (Result<StickerOperationResult>) -> Unit
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    sessionId,
                    stickerId,
                    callback
                ), this, changeQuickRedirect, false, 127423,
                arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    Function1::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Handled the same way as sendSticker; only the proto differs.
        executeProto(CancelStickerProto(sessionId, stickerId), callback = callback) { proto ->
            proto.stickerResult ?: throw IllegalStateException(Util.d(""))
        }
    }

    /**
     * Generic over the proto type T and the extracted value R, so each caller supplies only a
     * transform from its proto to the value it reports.
     */
    private fun <T : GLBaseProto, R> executeProto(
        proto: T,
        callback: (Result<R>) -> Unit,
        transform: (T) -> R
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    proto,
                    callback,
                    transform
                ), this, changeQuickRedirect, false, 127425,
                arrayOf<Class<*>>(
                    GLBaseProto::class.java,
                    Function1::class.java,
                    Function1::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // execute returns LiveData that later carries the finished proto. onPostExecute here only
        // logs failed result codes and never calls the callback.
        val data = protoExecutor.execute(proto, object: GLProtoExecutor.Callback<GLBaseProto>() {
            override fun onPostExecute(proto: GLBaseProto) {
                if (PatchProxy.proxy(arrayOf<Any>(proto), this, changeQuickRedirect, false, 127432, arrayOf<Class<*>>(GLBaseProto::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (!proto.result.isSuccess) {
                    LogUtil.w(Util.d(""), Util.d("") + proto::class.java.simpleName + Util.d("") + proto.result.code + Util.d("") + proto.result.message)
                }
            }
        })
        // observeForever has no lifecycle owner, so the observer stays registered until it removes
        // itself below.
        data.observeForever(object : Observer<GLBaseProto> {
            override fun onChanged(resultProto: GLBaseProto?) {
                if (PatchProxy.proxy(arrayOf(resultProto), this, changeQuickRedirect, false, 127430, arrayOf<Class<*>>(GLBaseProto::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Removing first means only the first emitted value is handled, even if the
                // callback later throws.
                data.removeObserver(this)
                // A null emission is reported as a failure rather than dropped, so the callback
                // still runs.
                if (resultProto == null) {
                    callback(Result.failure(IllegalStateException(Util.d(""))))
                    return
                }
                // Failures from the response carry the proto's code and message in a
                // CommonProtoException, which keeps them apart from local errors.
                if (!resultProto.result.isSuccess) {
                    callback(Result.failure(CommonProtoException(resultProto.result.code, resultProto.result.message)))
                    return
                }
                // Exceptions from transform, such as a missing stickerResult, are captured here
                // instead of escaping the observer.
                val result = kotlin.runCatching {
                    transform(resultProto as T)
                }
                result.onSuccess {
                    callback(Result.success(it))
                }.onFailure {
                    // Extraction failures are logged with the proto's class name before being
                    // passed on.
                    LogUtil.e(Util.d(""), Util.d("") + resultProto::class.java.simpleName, it)
                    callback(Result.failure(it))
                }
            }
        })
    }
}
