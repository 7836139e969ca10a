/*
 * Updates the badge on two listed launchers by broadcasting an intent that carries the count and
 * the component's package and class names. Below Android O, getApplyType reports MANUAL and
 * executeBadge sends the broadcast. From O onward it reports NOTIFICATION and executeBadge does
 * nothing.
 */
package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.netease.gl.badger.Badge
import com.netease.gl.badger.BadgeApplyType
import com.netease.xcrash.Util

/**
 * Badge extension for Samsung devices.
 *
 */
internal class SamsungBadge : Badge(Util.d("")) {

    private val supportLaunchers = listOf(
            Util.d(""),
            Util.d("")
    )

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    override fun executeBadge(context: Context, count: Int, name: ComponentName?) {
        // At API 26 or higher, or with a null component, no broadcast is sent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && name != null) {
            context.sendBroadcast(
                    Intent(Util.d(""))
                            .putExtra(Util.d(""), count)
                            .putExtra(Util.d(""), name.packageName)
                            .putExtra(Util.d(""), name.className)
            )
        }
    }

    /**
     * Membership is checked directly, with no parent check, because this class extends Badge.
     */
    override fun isLauncherSupport(launcherPackage: String): Boolean =
            launcherPackage in supportLaunchers

    /**
     * This uses the same SDK threshold as executeBadge, so MANUAL is reported exactly when the
     * broadcast would run.
     */
    override fun getApplyType(): BadgeApplyType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BadgeApplyType.NOTIFICATION
            } else {
                BadgeApplyType.MANUAL
            }
}
