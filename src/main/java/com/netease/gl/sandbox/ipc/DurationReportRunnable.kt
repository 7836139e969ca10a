/*
 * Reports a sandbox game's stored play duration once. It reads the value saved under
 * sandbox_duration_key_<package> and sends a sandbox-close event with the square id, the package,
 * the sandbox version name and that duration. It then clears the stored value.
 */
package com.netease.gl.sandbox.ipc

import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import crash.SandboxEventTracker

class DurationReportRunnable(private val entity: GameInfoEntity, private val msg: String) : Runnable {

    override fun run() {
        val key = String.format("sandbox_duration_key_%s",entity.packageName)
        val oldLong = GlSharePreferencesUtil.getLong(AppContextHolder.getContext(), key, 0)
        if (oldLong <= 0) {
            return
        }
        Logger.d(SandboxIpcBinder.getTag(), "MSG_TYPE_ON_BACKGROUND: $msg , $oldLong")
        try{

            SandboxEventTracker.trackSandboxClose(
                entity.squareId,
                entity.packageName,
                VirtualCoreManager.getPackageInfo(entity.packageName ?: "", 0)?.versionName,
                oldLong
            )
            // The value is reset only after tracking succeeds, so a failed report keeps the
            // duration for a later run and a successful one is not sent twice.
            GlSharePreferencesUtil.putLong(AppContextHolder.getContext(), key, 0)
        }catch (e: Exception){

        }
    }

}
