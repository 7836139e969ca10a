/*
 * Receives patch lifecycle callbacks, logs each one, and turns most of them into reports through
 * GlReporter backed by GlEventTracker. Reporting goes through execute, so the upload, the hash
 * read and the cache refresh run off the caller's thread on a single scheduler, and errors are
 * only printed. Applied and fetched events also refresh the patch log cache through GlPatchCache,
 * using GlPatchManager.sContext.
 */
package com.netease.hotfix.robust.trace

import android.util.Log
import com.meituan.robust.Patch
import com.meituan.robust.RobustApkHashUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.hotfix.robust.GlPatchCache
import com.netease.hotfix.robust.GlPatchManager
import com.netease.hotfix.robust.bean.VersionInfo

class GlRobustCallBackImpl : GlRobustCallBack {

    private val glReporter = GlReporter(GlEventTracker())

    private fun logPatch(patch: Patch) =
        "patch => name[${patch.name}]," +
                "url[${patch.url}]," +
                "md5[${patch.md5}]," +
                "appHash[${patch.appHash}]"

    override fun exceptionNotify(throwable: Throwable?, where: String?) {
        Log.e("robust", "exceptionNotify where: $where", throwable)
    }

    override fun logNotify(log: String?, where: String?) {
        LogUtil.d("robust", "logNotify log: $log")
        LogUtil.d("robust", "logNotify where: $where")
    }

    override fun onPatchApplied(result: Boolean, patch: Patch?) {
        LogUtil.d("robust", "onPatchApplied result:$result patch:${patch?.let { logPatch(it) }}")
        // A null patch is only logged. Nothing is reported or cached for it.
        patch?.run {
            glReporter.execute {
                // The log info is stamped with the apply time in milliseconds and uploaded. Then
                // the same object is written to the patch log cache.
                toPatchLogInfo().run {
                    patchTime = System.currentTimeMillis().toString()
                    uploadPatchApplied(result, this)
                    GlPatchCache.refreshPatchLogCache(GlPatchManager.sContext, this)
                }
            }
        }
    }

    override fun onPatchFetched(result: Boolean, isNet: Boolean, patch: Patch?) {
        LogUtil.d("robust", "onPatchFetched result:$result patch:${patch?.let { logPatch(it) }}")
        patch?.run {
            glReporter.execute {
                toPatchLogInfo().run {
                    downloadTime = System.currentTimeMillis().toString()
                    // For a fetch, downloadTime gets the current time and patchTime is emptied
                    // before the record is uploaded and cached.
                    patchTime = ""
                    uploadPatchFetched(result, isNet, this)
                    GlPatchCache.refreshPatchLogCache(GlPatchManager.sContext, this)
                }
            }
        }
    }

    override fun onPatchListFetched(result: Boolean, isNet: Boolean, patches: MutableList<Patch>?) {
        LogUtil.d("robust", "onPatchListFetched result:$result isNet:$isNet")
        // A null or empty list only skips the per-patch log. The list-fetched event is still
        // reported.
        patches?.takeIf { it.isNotEmpty() }?.forEach {
            LogUtil.d("robust", "onPatchListFetched patch:${logPatch(it)}")
        }
        glReporter.execute {
            val apkHash = RobustApkHashUtils.readRobustApkHash(GlPatchManager.sContext)
            uploadPatchListFetched(result, isNet, apkHash)
        }
    }

    override fun onPatchRollBacked(result: Boolean, patch: Patch) {
        LogUtil.d("robust", "onPatchRollBacked result:$result patch:${logPatch(patch)}")
        // Unlike applied and fetched events, a rollback is reported without timestamps and does
        // not touch the patch log cache.
        glReporter.execute {
            uploadPatchRollback(result, patch.toPatchLogInfo())
        }
    }

    override fun onPatchMatched(result: Boolean, versionInfo: VersionInfo) {
        LogUtil.d("robust", "onPatchMatched result:$result version:${versionInfo.apkHash}")
        glReporter.execute {
            uploadPatchMatched(result, versionInfo.apkHash)
        }
    }

}
