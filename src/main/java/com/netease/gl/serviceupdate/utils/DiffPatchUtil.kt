/*
 * Rebuilds a new APK from the installed one plus a downloaded patch file, and builds the file
 * paths used for patches and their output. increaseUpdate runs on the IO dispatcher. It passes the
 * installed APK and a path derived from the patch name to patchInner, which calls HPatch.a, logs
 * the status and accepts the result only when the status is zero and the package manager can parse
 * the output. On success it logs, then on the main thread sends a status-1 broadcast and posts an
 * InstallApkEvent. On failure or any exception it sets a per-version flag in common config, calls
 * UpdateUtil.downloadNotify and logs the error.
 */
package com.netease.gl.serviceupdate.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.sisong.HPatch
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog
import com.netease.gl.servicelog.constant.LogMap
import com.netease.gl.serviceupdate.Sdks
import com.netease.gl.serviceupdate.event.InstallApkEvent
import com.netease.xcrash.Util
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DiffPatchUtil {
    const val FULL_UPDATE_PREFIX = ""

    /**
     * Sent through LocalBroadcastManager, so only receivers in this app's process get it;
     * increaseUpdate sends status 1, and only on success.
     */
    private fun sendBroadCast(c: Context, status: Int) {
        val intent = Intent()
        intent.action = Util.d("")
        intent.putExtra(Util.d(""), status)
        LocalBroadcastManager.getInstance(c).sendBroadcast(intent)
    }

    /**
     * This only checks that the archive parses; with flags 0, getPackageArchiveInfo requests no
     * extra package details.
     */
    fun checkApkIsInstallable(context: Context, apkFilePath: String): Boolean {
        val packageInfo = context.packageManager.getPackageArchiveInfo(apkFilePath, 0)
        return packageInfo != null
    }

    private fun patchInner(
        context: Context,
        patchFilePath: String,
        oldApkFile: String,
        newApkFile: String
    ): Boolean {
        var result: Boolean
        // Every non-zero status returns false without inspecting the output file; the status is
        // logged either way.
        val status = HPatch.a(oldApkFile, patchFilePath, newApkFile)
        AbsNimLog.i(Util.d(""), "${Util.d("")}$status${Util.d("")}${oldApkFile}${Util.d("")}${patchFilePath}${Util.d("")}${newApkFile}")
        val map = LogMap()
        map.put(Util.d(""), patchFilePath)
        map.put(Util.d(""), status.toString())
        map.commit(Util.d(""))
        if (status == 0) {
            result = checkApkIsInstallable(context, newApkFile)
        } else {
            result = false
        }
        return result
    }

    /**
     * 根据patch信息获取patch文件的下载路径
     */
    fun getDownloadPatchPath(patch: AppConfigEntity.Patch, build: String?): String {
        // If md5, fromBuild or build is empty, every such patch gets the same fixed file name in
        // the APK directory; fromBuild is only tested, never part of the name.
        return if (TextUtils.isEmpty(patch.md5)
            || TextUtils.isEmpty(patch.fromBuild)
            || build.isNullOrBlank()) {
            GodLikeTargetDirCreatorHelper.getApkDir(AppProfile.getContext()) + Util.d("")
        } else {
            // Otherwise the name joins md5, then build, then abi, before a suffix, so each
            // md5/build/abi combination gets its own file.
            GodLikeTargetDirCreatorHelper.getApkDir(AppProfile.getContext()) +
                    patch.md5 + "" + build + "" + patch.abi + Util.d("")
        }
    }

    fun getDownloadPatchTempPath(patch: AppConfigEntity.Patch, build: String?): String {
        // Derived from the final path, so the temp file always sits beside it and changes name
        // with it.
        return "${getDownloadPatchPath(patch, build)}${Util.d("")}"
    }

    fun getNewApkPathFromPatch(patchFilePath: String): String {
        // Only the patch file's name is used, so patches with equal names in different directories
        // map to the same output APK.
        val patchFile = File(patchFilePath)
        return GodLikeTargetDirCreatorHelper.getApkDir(AppProfile.getContext()) +
                patchFile.name + Util.d("")
    }

    /**
     * 增量更新
     */
    fun increaseUpdate(context: Context, patchFilePath: String) {
        // Each call creates its own scope on the IO dispatcher, keeping patching and file checks
        // off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val logContentTag = Util.d("")
            val logTag = Util.d("")
            val logFile = Util.d("")
            val logIgnorDialogCount = Util.d("")
            val logKeyErrorMsg = Util.d("")
            val logKeyPatchPath = Util.d("")
            try {
                // The running app's installed APK serves as the old file the patch is applied to.
                val oldApkFile = context.applicationInfo.sourceDir

                val newApkFile = getNewApkPathFromPatch(patchFilePath)
                // A null sourceDir throws here, and the catch block below treats it like a failed
                // patch.
                val success = patchInner(context, patchFilePath, oldApkFile!!, newApkFile)
                if (success) {
                    val map = LogMap()
                    map.put(logKeyPatchPath, patchFilePath)
                    map.commit(Util.d(""))
                    // The broadcast and the event are both sent from the main thread, after the
                    // patched APK has passed the parse check.
                    withContext(Dispatchers.Main) {
                        sendBroadCast(context, 1)
                        EventbusUtil.post(InstallApkEvent(newApkFile))
                    }
                } else {
                    // The key is the dialog-count key followed by the current version code, so the
                    // flag applies only to this app version.
                    Sdks.serviceCacheSdk?.commonConfig?.putBlock(
                        logIgnorDialogCount
                                + "${AppUtils.getAppVersionCode(context)}",
                        true
                    )
                    UpdateUtil.downloadNotify(context, UpdateUtil.getUpdateConfig())
                    val map = LogMap()
                    map.put(logKeyPatchPath, patchFilePath)
                    map.put(logKeyErrorMsg, Util.d(""))
                    map.commit(logFile)
                    AbsNimLog.i(logTag, logContentTag)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Sdks.serviceCacheSdk?.commonConfig?.putBlock(
                    logIgnorDialogCount +
                            "${AppUtils.getAppVersionCode(context)}", true
                )
                UpdateUtil.downloadNotify(context, UpdateUtil.getUpdateConfig())
                val map = LogMap()
                map.put(logKeyPatchPath, patchFilePath)
                map.put(logKeyErrorMsg, e.message ?: "")
                map.commit(logFile)
                AbsNimLog.i(logTag, logContentTag)
            }
        }
    }
}
