/*
 * Enables AndroidBadge for one manufacturer's stock launchers. It needs isAtLeastOVersion, a
 * listed launcher package and a matching Build.MANUFACTURER.
 */
package com.netease.gl.badger.impl

import android.os.Build
import com.netease.xcrash.Util

/**
 * Badge extension for original OS.
 */
internal class NativeBadge : AndroidBadge(Util.d("")) {

    // Resolved lazily on first use.
    private val manufacturerName: String by lazy {
        Build.MANUFACTURER
    }

    private val supportedLaunchers = listOf(
            Util.d(""),
            Util.d("")
    )

    /**
     * The comparison is exact and case-sensitive against the lazily read manufacturer.
     */
    private fun isTargetManufacturers() = Util.d("") == manufacturerName

    /**
     * Unlike its sibling classes, this check does not consult super.isLauncherSupport.
     */
    override fun isLauncherSupport(launcherPackage: String): Boolean =
            isAtLeastOVersion && launcherPackage in supportedLaunchers
                    && isTargetManufacturers()
}
