/*
 * Restricts AndroidBadge to one listed launcher package. The launcher must pass the parent check
 * and also appear in the list.
 */
package com.netease.gl.badger.impl

import com.netease.xcrash.Util

/**
 * Badge extension for OnePlus devices.
 *
 */
internal class OnePlusBadge : AndroidBadge(Util.d("")) {

    private val supportedLaunchers = listOf(
            Util.d("")
    )

    override fun isLauncherSupport(launcherPackage: String): Boolean =
            super.isLauncherSupport(launcherPackage) && launcherPackage in supportedLaunchers
}
