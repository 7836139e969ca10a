/*
 * Reads a channel string from the APK signing block of an installed app through Walle's
 * PayloadReader, and checks it for any of four markers.
 */
package com.netease.gl.servicegamecenter.helper

import androidx.annotation.WorkerThread

import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util

import java.io.File

import com.meituan.android.walle.PayloadReader

object GameChannelUtil : IGameChannelUtil {
    @WorkerThread
    override fun getV2Channel(packageName: String?): String? {
        // A null package name gives an empty string, while any failure, such as the app not being
        // installed, gives null.
        if (packageName == null) return ""
        return try {
            val packageInfo =
                AppProfile.getContext().getPackageManager().getApplicationInfo(packageName, 0)
            PayloadReader.getString(File(packageInfo.sourceDir), -15322781)
        } catch (e: Exception) {
            null
        }
    }

    @WorkerThread
    override fun isDsCps(packageName: String?): Boolean {
        val v2Channel = getV2Channel(packageName)
        // A null channel gives false; otherwise the result is true if the channel contains any of
        // four values obtained from Util.d.
        return v2Channel?.let {
            it.contains(Util.d("")) || it.contains(
                Util.d("")
            ) || it.contains(Util.d("")) || it.contains(
                Util.d("")
            )
        } ?: false
    }

}
