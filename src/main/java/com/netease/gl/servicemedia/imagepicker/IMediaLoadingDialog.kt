/*
 * Abstracts a progress dialog that callers update, read back and listen to for cancellation.
 */
package com.netease.gl.servicemedia.imagepicker

import kotlin.Unit
import callback.ActionCallback

interface IMediaLoadingDialog {
    fun setMessage(msg: String)

    fun setProgress(progress: Int)

    fun getProgress(): Int

    fun setOnCancelListener(onCancel: ActionCallback<Unit>)
}
