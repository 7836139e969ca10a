/*
 * Deletes one directory under the app's external files area at most once, and only when its
 * last-modified time, formatted and read as an integer, is no greater than a given bound.
 * checkDeleteU5NpkResource deletes only if the directory exists, passes isFileModifiedWithinRange,
 * and a boolean preference (default true) is still true; that preference is then set to false.
 * Each method first hands its call to Robust's PatchProxy, so a loaded patch can replace its body.
 */
package com.netease.gl.sandbox.patch

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object OnceUsePatchLogic {
    const val KEY = "u5_once_use_patch_logic"

    /**
     * Robust sets this when a patch is loaded; while it is null, the original method bodies run.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun checkDeleteU5NpkResource(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 82863, arrayOf<Class<*>>(Context::class.java),Void.TYPE).isSupported) {
            return
        }
        val dir = File(context.getExternalFilesDir(null), Util.d(""))
        // The existence check comes first because lastModified() reports 0 for a missing file.
        if (dir.exists() && isFileModifiedWithinRange(dir, Util.d(""))) {
            // The preference flag makes the deletion happen only once
            val key = Util.d("")
            if (GlSharePreferencesUtil.getBoolean(context, key, true)) {
                FileUtil.deleteFile(dir)
                GlSharePreferencesUtil.putBoolean(context, key, false)
            }
        }
    }

    private fun isFileModifiedWithinRange(file: File, endDate: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(file, endDate), this, changeQuickRedirect, false, 82864, arrayOf<Class<*>>(File::class.java, String::class.java),Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return try {
            val lastModified = file.lastModified()
            val date = Date(lastModified)
            val simpleDateFormat = SimpleDateFormat(Util.d(""), Locale.getDefault())
            val formattedDate = simpleDateFormat.format(date)
            // A blank formatted value counts as in range. Otherwise, with a formatted value of 12
            // and an endDate of 15, 12 <= 15 gives true, while 16 would give false.
            if (formattedDate.isBlank() || formattedDate.toInt() <= endDate.toInt()) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any format or parse failure also returns true, so an unreadable time lets the
            // deletion go ahead.
            true
        }
    }
}
