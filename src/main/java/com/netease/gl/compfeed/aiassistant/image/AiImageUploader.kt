/*
 * Starts file uploads through FileUploadManager and reduces the listener's success, failure and
 * cancel events to one nullable URL passed to UploadCallback. uploadFile checks the file,
 * registers an anonymous listener in activeListeners, then starts the task. Each terminal listener
 * event and each failed start removes that listener from the set again. A null or blank URL is
 * reported as null, the same as a failure. cancelUpload only forwards a task id to the manager.
 */
package com.netease.gl.compfeed.aiassistant.image

import com.netease.gl.glbase.http.upload.UploadListener
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.nos.NosTokenResult
import com.netease.gl.glbase.util.log.Logger
import java.io.File
import java.util.Collections
import java.util.LinkedHashSet

class AiImageUploader {
    interface UploadCallback {
        fun onResult(url: String?)
    }

    private companion object {
        const val TAG = "AiImageUploader"
    }

    /**
     * Synchronized insertion-ordered set that holds a strong reference to each listener from its
     * registration until a terminal event or a failed start removes it.
     */
    private val activeListeners = Collections.synchronizedSet(LinkedHashSet<UploadListener>())

    /**
     * 取消指定的上传任务，taskId 小于 0 时不处理。
     */
    fun cancelUpload(taskId: Int) {
        if (taskId < 0) return
        // Exceptions from the manager are logged rather than thrown to the caller.
        runCatching { FileUploadManager.getInstance().cancelUploadFile(taskId) }
            .onFailure { Logger.exception(TAG, "cancelUploadFile failed, taskId=$taskId", it) }
    }

    /**
     * 返回上传任务 id，小于 0 表示未能开始上传；结果通过 callback 返回，失败时为 null。
     */
    fun uploadFile(
        filePath: String,
        mimeType: String,
        usageType: Int = 36,
        callback: UploadCallback
    ): Int {
        val file = File(filePath)
        // isFile is false both for a missing path and for a directory; in either case the callback
        // gets null before -1 is returned.
        if (!file.isFile) {
            Logger.error(TAG, "upload skipped, file missing: $filePath")
            callback.onResult(null)
            return -1
        }

        val uploadCallback = object : UploadListener {
            override fun onSuccess(url: String?) {
                activeListeners.remove(this)
                if (url.isNullOrBlank()) {
                    Logger.error(TAG, "upload success but empty url: $filePath")
                    callback.onResult(null)
                } else {
                    callback.onResult(url)
                }
            }

            override fun onFailure(result: NosTokenResult?) {
                activeListeners.remove(this)
                Logger.error(TAG, "upload failed: $filePath, result=${result?.code}")
                callback.onResult(null)
            }

            override fun onCanceled() {
                activeListeners.remove(this)
                callback.onResult(null)
            }

            override fun onStart() {}
            override fun onProgress(current: Long, total: Long) {}
        }
        // The listener is added before the upload starts, and every exit path below or in the
        // listener removes it.
        activeListeners.add(uploadCallback)

        val request = UploadInfo(
            filePath,
            mimeType,
        )
        // A thrown Exception becomes -1, so the negative-id check below also reports null to the
        // callback.
        val taskId = try {
            FileUploadManager.getInstance().uploadFile(request, uploadCallback, usageType)
        } catch (th: Exception) {
            activeListeners.remove(uploadCallback)
            Logger.exception(TAG, "uploadFile throw for $filePath", th)
            -1
        }
        // A negative id means the task did not start; the caller receives that same negative id.
        if (taskId < 0) {
            activeListeners.remove(uploadCallback)
            Logger.error(TAG, "uploadFile returned $taskId for $filePath")
            callback.onResult(null)
        }
        return taskId
    }

}
