/*
 * Limits AndroidBadge to one listed launcher package. It also reports itself as disabled through
 * isEnable.
 */
package com.netease.gl.badger.impl

import com.netease.xcrash.Util

/**
 * Badge extension for OPPO devices.
 *
 */
internal class OppoBadge : AndroidBadge(Util.d("")) {

    private val supportedLaunchers = listOf(
            Util.d("")
    )

    override fun isLauncherSupport(launcherPackage: String): Boolean =
            super.isLauncherSupport(launcherPackage) && launcherPackage in supportedLaunchers

    /**
     * This always returns false, whatever isLauncherSupport decides for the launcher.
     */
    override fun isEnable(): Boolean = false
}
