/*
 * Narrows AndroidBadge support to a single listed launcher package. Both the parent check and list
 * membership must pass.
 */
package com.netease.gl.badger.impl

import com.netease.xcrash.Util

/**
 * Badge extension for Nokia devices.
 *
 */
internal class NokiaBadge : AndroidBadge("") {

    private val supportedLaunchers = listOf(
            Util.d("")
    )

    override fun isLauncherSupport(launcherPackage: String): Boolean =
            super.isLauncherSupport(launcherPackage) && launcherPackage in supportedLaunchers
}
