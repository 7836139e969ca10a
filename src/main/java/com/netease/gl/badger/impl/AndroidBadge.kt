/*
 * Base badge that does nothing when run and reports support only on API level 26 or higher, adding
 * that check to the parent's manufacturer test.
 */
package com.netease.gl.badger.impl

import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.netease.gl.badger.Badge

abstract class AndroidBadge(manufacturer: String) : Badge(manufacturer) {
    /**
     * Evaluated once, on first access, then reused by both support checks.
     */
    internal val isAtLeastOVersion by lazy { Build.VERSION.SDK_INT >= 26 }

    override fun executeBadge(context: Context, badgeCount: Int, componentName: ComponentName?) {
    }

    override fun isLauncherSupport(launcherPackage: String): Boolean {
        return isAtLeastOVersion
    }

    override fun isManufacturerSupport(manufacturer: String): Boolean {
        return isAtLeastOVersion && super.isManufacturerSupport(manufacturer)
    }
}
