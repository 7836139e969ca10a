/*
 * Fills in missing content Uris on YixinImage objects by turning their file paths into
 * FileProvider Uris. The list overload calls the single-image overload for each item. That
 * overload calls getUriByPath only when the image has no usable Uri yet. Every method first gives
 * the Robust patch hook a chance to take over the call.
 */
package com.netease.gl.service.base.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.geo.model.YixinImage
import com.netease.xcrash.Util
import java.io.File

object GlPathToUriUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getUriByPath(path: String?, context: Context): Uri? {
        val proxy = PatchProxy.proxy(arrayOf(path, context), this, changeQuickRedirect, false, 91943, arrayOf<Class<*>>(String::class.java, Context::class.java), Uri::class.java)
        if (proxy.isSupported) return proxy.result as Uri?
        var r: Uri? = null
        // A null path leaves the result null. Any exception from FileProvider, such as a file
        // outside its configured roots, also leaves it null.
        if (path != null) {
            try {
                r = FileProvider.getUriForFile(
                    context, context.packageName + Util.d(""),
                    File(path)
                )
            } catch (e: Exception) {
            }
        }
        return r
    }

    fun setupUriIfNull(yixinImage: YixinImage, context: Context) {
        if (PatchProxy.proxy(arrayOf(yixinImage, context), this, changeQuickRedirect, false, 91944, arrayOf<Class<*>>(YixinImage::class.java, Context::class.java), Void.TYPE).isSupported) return
        // A Uri whose string form is empty counts as missing, so it is replaced too. A non-empty
        // Uri is kept as it is.
        if (yixinImage.uri == null || yixinImage.uri.toString().isEmpty()) {
            yixinImage.uri = getUriByPath(yixinImage.path, context)
        }
    }

    fun setupUriIfNull(yixinImages: List<YixinImage>?, context: Context) {
        if (PatchProxy.proxy(arrayOf(yixinImages, context), this, changeQuickRedirect, false, 91945, arrayOf<Class<*>>(List::class.java, Context::class.java), Void.TYPE).isSupported) return
        if (yixinImages.isNullOrEmpty()) return
        yixinImages.forEach {
            setupUriIfNull(it, context)
        }
    }
}
