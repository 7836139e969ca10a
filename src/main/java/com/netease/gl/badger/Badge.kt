/*
 * Defines the base type for a launcher badge implementation. BadgePool asks each subclass whether
 * it matches the current launcher package or device manufacturer and is enabled, then calls
 * executeBadge with the count.
 */
package com.netease.gl.badger

import android.content.ComponentName
import android.content.Context
import java.util.Locale

/**
 * 本类为Android中的Badge的基类
 *
 */
abstract class Badge(val manufacturer: String) {
    /**
     * 本Badge实现的应用范围
     */
    open fun getApplyType(): BadgeApplyType = BadgeApplyType.NOTIFICATION

    abstract fun executeBadge(context: Context, count: Int, componentName : ComponentName? = null)

    open fun isEnable(): Boolean {
        return true
    }

    open fun isLauncherSupport(launcherPackage: String): Boolean {
        return false
    }

    /**
     * Only the argument is lowercased, so a subclass must pass its manufacturer name in lowercase,
     * or this can never match.
     */
    open fun isManufacturerSupport(manufacturer: String): Boolean {
        return this.manufacturer == manufacturer.lowercase(Locale.getDefault())
    }

    fun debug(msg: String) {}
}
