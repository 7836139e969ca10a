package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.netease.gl.badger.Badge
import com.netease.gl.badger.BadgeApplyType

/**
 * Badge extension for ZUK devices: the launcher's badge provider takes the count.
 */
internal class ZukBadge : Badge("zuk") {

    private val supportLaunchers = listOf("com.zui.launcher")

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    override fun executeBadge(context: Context, count: Int, componentName: ComponentName?) {
        try {
            val extras = Bundle().apply { putInt("app_badge_count", count) }
            context.contentResolver.call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras)
        } catch (e: Exception) {
            debug("executeBadge: " + Log.getStackTraceString(e))
        }
    }

    override fun isLauncherSupport(launcherPackage: String): Boolean = launcherPackage in supportLaunchers

    override fun getApplyType(): BadgeApplyType = BadgeApplyType.MANUAL
}
