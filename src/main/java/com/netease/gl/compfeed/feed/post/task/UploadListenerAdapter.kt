/*
 * Gives empty bodies to the UploadListener callbacks, so an open subclass overrides only the
 * upload events it cares about.
 */
package com.netease.gl.compfeed.feed.post.task

import com.netease.gl.glbase.http.upload.UploadListener
import com.netease.gl.glbase.http.upload.nos.NosTokenResult

open class UploadListenerAdapter : UploadListener {
    override fun onStart() {}
    override fun onProgress(current: Long, total: Long) {}
    override fun onSuccess(url: String) {}
    override fun onFailure(result: NosTokenResult) {}
    override fun onCanceled() {}
}
