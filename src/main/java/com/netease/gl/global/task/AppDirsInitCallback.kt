package com.netease.gl.global.task

import android.text.TextUtils

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.IInitCallback
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class AppDirsInitCallback : IInitCallback {
    override fun hasStoragePermission(): String? {
        return GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), null)
    }

    override fun checkInstall330Before() {
        val key = Util.d("")
        val value = GlSharePreferencesUtil.getString(AppProfile.getContext(), key, null)
        if (TextUtils.isEmpty(value)) {
            GlSharePreferencesUtil.putString(AppProfile.getContext(), key, Util.d(""))
        }
    }
}
