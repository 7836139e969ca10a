/*
 * Badge that sends a broadcast carrying the component's package, its class, the count as a string
 * and a flag that is true only for a positive count. The broadcast goes out only when a receiver
 * from a listed launcher package resolves for the intent. It is applied manually, and launcher
 * support is a plain membership test on the same list.
 */
package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.netease.gl.badger.Badge
import com.netease.gl.badger.BadgeApplyType
import com.netease.xcrash.Util

class AsusBadge : Badge(Util.d("")) {
    private val supportLaunchers = listOf(
            Util.d("")
    )

    /**
     * Sends at most once: the first resolved receiver whose package is listed triggers the
     * broadcast and returns true. If none match, including when nothing resolves, it logs and
     * returns false.
     */
    private fun executeBadgeByBroadcast(context: Context, intent: Intent): Boolean {
        val infos = context.packageManager.queryBroadcastReceivers(intent, 0)
        for (info in infos) {
            if (info.activityInfo.packageName in supportLaunchers) {
                context.sendBroadcast(intent)
                return true
            }
        }
        debug(Util.d(""))
        return false;
    }
    override fun executeBadge(context: Context, badgeCount: Int, componentName: ComponentName?) {
        // A null component sends nothing.
        componentName?.let {
            val intent = Intent(Util.d(""))
                    .putExtra(Util.d(""), it.packageName)
                    .putExtra(Util.d(""), it.className)
                    .putExtra(Util.d(""), badgeCount.toString())
                    .putExtra(Util.d(""), badgeCount > 0)
            executeBadgeByBroadcast(context, intent)
        }
    }

    override fun getApplyType(): BadgeApplyType {
        return BadgeApplyType.MANUAL
    }

    override fun isEnable(): Boolean {
        return false;
    }

    override fun isLauncherSupport(launcherPackage: String): Boolean {
        return launcherPackage in supportLaunchers
    }
}
