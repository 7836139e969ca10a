package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.netease.gl.badger.Badge
import com.netease.gl.badger.BadgeApplyType

/**
 * Badge extension for Sony devices: the launcher takes the count by a broadcast.
 */
internal class SonyBadge : Badge("sony") {

    private val supportLaunchers = listOf("com.sonyericsson.home", "com.sonymobile.home")

    override fun executeBadge(context: Context, count: Int, componentName: ComponentName?) {
        componentName ?: return
        context.sendBroadcast(
            Intent("com.sonyericsson.home.action.UPDATE_BADGE")
                .putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", componentName.packageName)
                .putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", componentName.className)
                .putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", count.toString())
                .putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0)
        )
    }

    override fun isLauncherSupport(launcherPackage: String): Boolean = launcherPackage in supportLaunchers

    override fun getApplyType(): BadgeApplyType = BadgeApplyType.MANUAL
}
