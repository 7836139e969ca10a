/*
 * Handles a broadcast that carries a serialized GameInfoEntity. If an activity is in the
 * foreground, GameInstallHelper requests permission and installs the APK that the downloader finds
 * for the entity's squareId. Otherwise it starts an activity for a URL built from the appKey. In
 * both cases an install-create-task event is logged, and intents without the entity are ignored.
 */
package com.netease.gl.servicegamecenter.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.helper.GameInstallHelper
import com.netease.gl.servicegamecenter.log.InstallGameLogUtils
import com.netease.xcrash.Util

class GLGameDownloadReceiver : BaseBroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent makes obj null, so the type check below skips all work.
        val obj = intent?.getSerializableExtra(Util.d(""))
        if (obj is GameInfoEntity) {
            val topActivity = BaseActivityManager.getInstance().getCurrentActivity()
            if (null != topActivity) {
                GameInstallHelper.getInstance().requestPermissionAndInstall(
                    topActivity,
                    GLGameDownloader.getInstance().getDownloadApkPath(obj.squareId),
                    obj
                )
            } else {
                // No foreground activity: open the app through a deep link instead
                val url = Util.d("") + obj.appKey
                // This local shadows the broadcast intent. FLAG_ACTIVITY_NEW_TASK is needed
                // because a receiver's context is not an activity.
                val intent = Intent(Util.d("")).apply {
                    data = Uri.parse(url)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // With a null context no activity starts, but the install log below is still
                // written.
                context?.startActivity(intent)
            }
            InstallGameLogUtils.logInstallCreateTask(obj)
        }
    }

    companion object {
        const val EXTRA_GAME_DOWNLOAD_INFO = "EXTRA_GAME_DOWNLOAD_INFO"
    }
}
