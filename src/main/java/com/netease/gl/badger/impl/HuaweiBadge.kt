/*
 * Sets the launcher badge count by calling a launcher content provider with a bundle holding the
 * target component's package name, class name and the count. Support is decided by exact
 * membership in a one-entry launcher list. Errors are logged rather than thrown.
 */
package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.netease.gl.badger.Badge
import com.netease.gl.badger.BadgeApplyType
import com.netease.xcrash.Util

/**
 * Badge extension for Huawei devices.
 *
 */
internal class HuaweiBadge : Badge(Util.d("")) {

    private val supportLauncherList = listOf(Util.d(""))

    override fun isLauncherSupport(launcherPackage: String): Boolean = launcherPackage in supportLauncherList

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    override fun executeBadge(context: Context, count: Int, name: ComponentName?) {
        // A null component gives nothing to address, so the update is skipped silently.
        name ?: return
        try {
            val bundle = Bundle().apply {
                putString(Util.d(""), name.packageName)
                putString(Util.d(""), name.className)
                putInt(Util.d(""), count)
            }
            // No string argument is passed, so all data travels in the bundle.
            context.contentResolver.call(Uri.parse(Util.d("")), Util.d(""), null, bundle)
        } catch (e: Exception) {
            // Any exception is logged through debug with its stack trace and then swallowed, so a
            // failed update never reaches the caller.
            debug(Util.d("") + Log.getStackTraceString(e))
        }
    }

    override fun getApplyType(): BadgeApplyType = BadgeApplyType.MANUAL
}
