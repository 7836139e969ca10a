package com.netease.gl.servicegamecenter.helper

import androidx.annotation.WorkerThread

import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util

import java.io.File

import k9.g_2

object GameChannelUtil : IGameChannelUtil {
    @WorkerThread
    override fun getV2Channel(packageName: String?): String? {
        if (packageName == null) return ""
        return try {
            val packageInfo =
                AppProfile.getContext().getPackageManager().getApplicationInfo(packageName, 0)
            g_2.d(File(packageInfo.sourceDir), -15322781)
        } catch (e: Exception) {
            null
        }
    }

    @WorkerThread
    override fun isDsCps(packageName: String?): Boolean {
        val v2Channel = getV2Channel(packageName)
        return v2Channel?.let {
            it.contains(Util.d("")) || it.contains(
                Util.d("")
            ) || it.contains(Util.d("")) || it.contains(
                Util.d("")
            )
        } ?: false
    }

}
