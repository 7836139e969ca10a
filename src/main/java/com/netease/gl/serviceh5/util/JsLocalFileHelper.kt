/*
 * Maps resource identifiers received from JS to local file paths, and deletes local assets, for
 * IJsLocalFileHelper. getDirPath resolves a base directory through the storage helpers. delete and
 * queryLocalPath strip a prefix from each identifier and append the remainder to a base directory.
 * isRelativeName rejects names with a ".." segment, so the joined path cannot climb out of that
 * base directory.
 */
package com.netease.gl.serviceh5.util

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.astorage.util.FileUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.DataFilesDirTargetDir
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.storage.SimpleFilePath
import com.netease.gl.glbase.storage.StorageModule
import com.netease.gl.serviceh5.helper.IJsLocalFileHelper
import com.netease.xcrash.Util

object JsLocalFileHelper: IJsLocalFileHelper {
    override fun getDirPath(): String? {
        // This returns null when there is no app context, and delete then does nothing.
        val context = AppProfile.getContext() ?: return null
        return GodLikeTargetDirCreatorHelper.getFileTargetDir(
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        )
    }

    override fun delete(localAssets: List<String>?) {
        val localPath = getDirPath()
        if (localPath != null && localAssets != null) {
            for (localAsset in localAssets) {
                // Null or empty entries, and entries without the prefix, are skipped.
                if (!localAsset.isNullOrEmpty() && localAsset.startsWith(Util.d(""))) {
                    // replace removes every occurrence of the prefix, not only the leading one.
                    val name = localAsset.replace(Util.d(""), "")
                    if (isRelativeName(name)) {
                        // The base path and the name are joined directly, with no separator added.
                        FileUtil.deleteFile(localPath + name)
                    }
                }
            }
        }
    }

    /**
     * The first branch queries JsSelectPictureDBHelper, so this call belongs off the main thread.
     */
    @WorkerThread
    override fun queryLocalPath(resourceStr: String?): String? {
        return when {
            resourceStr.isNullOrEmpty() -> {
                null
            }
            // The branches are tested in order, and the first matching prefix decides the result.
            resourceStr.startsWith(Util.d("")) -> {
                JsSelectPictureDBHelper.getInstance().getJsPictureByLocalId(resourceStr)?.path
            }
            resourceStr.startsWith(Util.d("")) -> {
                // If neither inner prefix matches, the result is null.
                if (resourceStr.startsWith(Util.d(""))) {
                    val name = resourceStr.replace(Util.d(""), "")
                    if (isRelativeName(name)) {
                        "${GodLikeTargetDirCreatorHelper.getOpenShareDir(AppProfile.getContext())}$name"
                    } else {
                        null
                    }
                } else if (resourceStr.startsWith(Util.d(""))) {
                    val localPath = getDirPath()
                    val name = resourceStr.replace(Util.d(""), "")

                    if (!TextUtils.isEmpty(localPath) && isRelativeName(name)) {
                        "$localPath$name"
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    private fun isRelativeName(name: String): Boolean {
        // Both '/' and '\' split the name; for example, "a/../b" gives false and "a/..b" gives
        // true.
        return name.split('/', '\\').none { it == ".." }
    }
}
