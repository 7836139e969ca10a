package com.netease.astorage.scope

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * scope to getRoot the dir of External Files dir or getFilesDir
 *
 */
class AppspecificScope @JvmOverloads constructor(
    var mType: String? = null, //{@link Environment#DIRECTORY_DCIM} etc.
    //mType is the name of a directory, or null for the root of the files directory
    var mDirType: AppspecificScopeDirType = AppspecificScopeDirType.FILE
): RootScope {
    /**
     * True when external storage is mounted, or when it is built in (not removable) whatever its
     * reported state.
     */
    private fun ensure(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()
    }

    fun getDir(context: Context, dirType: AppspecificScopeDirType): File {
        return when (dirType) {
            AppspecificScopeDirType.FILE -> {
                context.filesDir
            }
            AppspecificScopeDirType.CACHE -> {
                context.cacheDir
            }
        }
    }

    /**
     * Either call may return null. mType only narrows the FILE case, and CACHE ignores it.
     */
    fun getExternalDir(context: Context, dirType: AppspecificScopeDirType): File? {
        return when (dirType) {
            AppspecificScopeDirType.FILE -> {
                context.getExternalFilesDir(mType)
            }
            AppspecificScopeDirType.CACHE -> {
                context.externalCacheDir
            }
        }
    }

    /**
     * getRoot root of AppSpecificScope
     *
     * @return
     */
    override fun getRoot(context: Context): File {
        return if (ensure()) {
            // The external dir can be null even when ensure() passes, so fall back to the internal
            // dir of the same type.
            getExternalDir(context, mDirType) ?: getDir(context, mDirType)
        } else {
            getDir(context, mDirType)
        }
    }
}
