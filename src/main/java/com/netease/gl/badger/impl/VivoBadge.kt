package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.netease.gl.badger.Badge
import com.netease.gl.badger.BadgeApplyType

/**
 * Badge extension for vivo devices: the launcher takes the count by a broadcast.
 */
internal class VivoBadge : Badge("vivo") {

    private val supportLaunchers = listOf("com.vivo.launcher", "com.bbk.launcher2")

    override fun executeBadge(context: Context, count: Int, componentName: ComponentName?) {
        componentName ?: return
        context.sendBroadcast(
            Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                .putExtra("packageName", componentName.packageName)
                .putExtra("className", componentName.className)
                .putExtra("notificationNum", count)
        )
    }

    override fun isLauncherSupport(launcherPackage: String): Boolean = launcherPackage in supportLaunchers

    override fun getApplyType(): BadgeApplyType = BadgeApplyType.MANUAL
}
