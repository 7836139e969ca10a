package com.netease.gl.global.profile

import android.text.TextUtils
import com.netease.gl.app.GLAppProfileImp
import com.netease.gl.glbase.util.ProcessTag
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.xcrash.Util

object GLProfileFactory {

    @JvmStatic
    fun createAppProfile(processTag: String): GLAppProfileImp {
        X5WebUtils.handleMultiProcess(processTag)

        // the main process first: the other processes' tags are hidden strings (README) and come out as its tag
        return when {
            ProcessTag.isMainProcess(processTag) -> MainAppProfile(processTag)
            TextUtils.equals(processTag, Util.d("")) -> FileDownloaderProfile(processTag)
            TextUtils.equals(processTag, Util.d("")) -> PluginProfile(processTag)
            else -> DefaultAppProfile(processTag)
        }
    }
}
