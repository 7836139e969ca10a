/*
 * Handles a failed import coroutine for one image. It prints the error and still adds an entry for
 * that image to the dialog's list, so the import can go on.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.net.Uri
import com.netease.gl.servicefeed.feed.model.ImportQrCodeImageInfo
import com.netease.xcrash.Util
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ImportQrCodeExceptionHandler constructor(
    key: CoroutineExceptionHandler.Key,
    private val position: Int,
    private val imageUri: Uri,
    private val dialog: PostImportQrCodeImgDialog,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        val uriStr = imageUri.toString()
        val info = ImportQrCodeImageInfo(position, uriStr, null, Util.d(""))
        dialog.importImgList.add(info)
        // Refreshing the row and rechecking the confirm button keep the list and button in step
        // with the newly added entry.
        dialog.adapter.notifyItemChanged(position)
        dialog.checkConfirmButton()
    }

}
