/*
 * Adds to the API-26 base check a rule that the launcher package must be in its own list.
 */
package com.netease.gl.badger.impl

import com.netease.xcrash.Util

class GoogleBadge : AndroidBadge(Util.d("")) {
    private val supportedLaunchers = listOf(
            Util.d("")
    )

    override fun isLauncherSupport(launcherPackage: String): Boolean {
        return super.isLauncherSupport(launcherPackage) && launcherPackage in supportedLaunchers
    }
}
