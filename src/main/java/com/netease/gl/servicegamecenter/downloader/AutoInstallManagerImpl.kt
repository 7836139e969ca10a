package com.netease.gl.servicegamecenter.downloader

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * Keeps the one game whose download should install by itself. Once its APK is on the device the
 * foreground reminder takes over (count down, then install); the game stays pending until release.
 */
object AutoInstallManagerImpl : AutoInstallManager {

    override var pendingGameInfo: GameInfoEntity? = null
        private set

    /** Below Android 8 installing from the app needs no grant. */
    override fun canAutoInstall(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                ContextProvider.getGlobalContext().packageManager.canRequestPackageInstalls()
    }

    override fun requestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val context = ContextProvider.getGlobalContext()
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun scheduleAutoInstall(gameInfo: GameInfoEntity) {
        pendingGameInfo = gameInfo
        val downloader = GLGameDownloader.getInstance()
        if (canAutoInstall() && downloader.checkApkDownloaded(gameInfo)) {
            ForegroundAutoInstallReminderController.instance.tryStart(gameInfo, downloader.getDownloadPath(gameInfo))
        }
    }

    override fun release() {
        pendingGameInfo = null
    }
}
