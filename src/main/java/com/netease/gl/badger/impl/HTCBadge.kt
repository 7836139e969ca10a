/*
 * Badge for API levels below 26 that sends two broadcasts, each with the count: one keyed by the
 * component's short flattened name and one by its package. Both go out only if each intent
 * resolves to a receiver in a listed launcher package; otherwise nothing is sent and a debug
 * message is logged. From API 26 on, both launcher and manufacturer support report false.
 */
package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.netease.gl.badger.Badge
import com.netease.gl.badger.BadgeApplyType
import com.netease.xcrash.Util

class HTCBadge : Badge(Util.d("")) {
    private val supportLaunchers = listOf(
            Util.d("")
    )

    /**
     * Returns true as soon as any resolved receiver belongs to a listed package; an empty query
     * result gives false.
     */
    private fun isBroadcastReceiverExists(context: Context, intent: Intent): Boolean {
        val infos = context.packageManager.queryBroadcastReceivers(intent, 0)
        for (info in infos) {
            if (info.activityInfo.packageName in supportLaunchers) {
                return true
            }
        }
        return false
    }

    override fun executeBadge(context: Context, badgeCount: Int, componentName: ComponentName?) {
        componentName?.let {
            val className = componentName.flattenToShortString()
            val packageName = componentName.packageName

            val htcClassIntent = Intent(Util.d(""))
                    .putExtra(Util.d(""), className)
                    .putExtra(Util.d(""), badgeCount)

            val htcPackageIntent = Intent(Util.d(""))
                    .putExtra(Util.d(""), packageName)
                    .putExtra(Util.d(""), badgeCount)

            // Checking both intents first means either both broadcasts are sent or neither is.
            if (isBroadcastReceiverExists(context, htcClassIntent) && isBroadcastReceiverExists(context, htcPackageIntent)) {
                context.sendBroadcast(htcClassIntent)
                context.sendBroadcast(htcPackageIntent)
            } else {
                debug(Util.d(""))
            }
        }
    }

    override fun getApplyType(): BadgeApplyType {
        return BadgeApplyType.MANUAL
    }

    override fun isLauncherSupport(launcherPackage: String): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> false
            else -> launcherPackage in supportLaunchers
        }
    }

    override fun isManufacturerSupport(manufacturer: String): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> false
            else -> super.isManufacturerSupport(manufacturer)
        }
    }
}
