package com.netease.astorage.scope

import android.content.Context
import android.os.Build
import android.os.Environment
import java.io.File

/**
 * godLike storage scope
 *
 */
class GLStorageScope() : RootScope {
    val APP_STORAGE = "/netease/godlike"

    //whether to switch to the app specific scope on Android 10+ when legacy external storage is off
    var mIsAutoChangeAppspecificScopeIfNeed: Boolean = true
    /**
     * Stays null with the no-arg constructor, which disables the app-specific switch even when
     * auto-switch is true.
     */
    var mAppspecificScope: AppspecificScope? = null

    constructor(isAutoChangeAppspecificScopeIfNeed: Boolean, appspecificScope: AppspecificScope) : this() {
        mIsAutoChangeAppspecificScopeIfNeed = isAutoChangeAppspecificScopeIfNeed
        mAppspecificScope = appspecificScope
    }

    /**
     * Checks whether external storage is mounted or not removable.
     *
     * @return boolean
     */
    private fun ensure(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()
    }

    /**
     * getRoot root of GLStorageScope
     *
     * @return
     */
    override fun getRoot(context: Context): File  {
        // Scoped storage is in effect on API 29+ when isExternalStorageLegacy() is false, so the
        // shared path is skipped in favour of the app-specific scope.
        val path: String?
        if (mIsAutoChangeAppspecificScopeIfNeed && Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy() && null != mAppspecificScope) {
            return mAppspecificScope!!.getRoot(context)
        }
        // For example, an external root "/storage/emulated/0" gives
        // "/storage/emulated/0/netease/godlike". Otherwise the bare data directory is returned.
        path = if (ensure()) {
            Environment.getExternalStorageDirectory().absolutePath +
                    APP_STORAGE
        } else {
            Environment.getDataDirectory().absolutePath
        }

        return File(path)
    }
}
