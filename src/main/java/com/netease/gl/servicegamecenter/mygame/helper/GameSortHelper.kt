/*
 * Builds comparators that order games by most recent open time from GameOpenTimeCache, falling
 * back to the package's lastUpdateTime; both comparators apply the same rules to their two item
 * types.
 */
package com.netease.gl.servicegamecenter.mygame.helper

import android.content.Context
import android.content.pm.PackageManager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.mygame.cache.GameOpenTimeCache
import com.netease.gl.servicegamecenter.mygame.entity.InstalledGameItem

object GameSortHelper {

    /**
     * Returns the package's lastUpdateTime, or 0 when the name is empty or the package is not
     * installed, so such games sort last among unopened ones.
     */
    private fun getInstallTime(context: Context, packageName: String?): Long {
        if (packageName.isNullOrEmpty()) return 0
        return try {
            context.packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
    }

    fun getInstalledGameComparator(context: Context): Comparator<InstalledGameItem> {
        return Comparator { item, item2 ->
            val time = GameOpenTimeCache.getOpenTime(item?.gameInfo?.squareId)
            val otherOpenTime = GameOpenTimeCache.getOpenTime(item2?.gameInfo?.squareId)
            // Games with an open time come before those without; e.g. open times 500 and 300 give
            // 300.compareTo(500) = -1, so the newer one comes first.
            if (time > 0 && otherOpenTime > 0) {
                otherOpenTime.compareTo(time)
            } else if (time > 0) {
                -1
            } else if (otherOpenTime > 0) {
                1
            } else {
                // Reached only when neither game has a positive open time; compares update times
                // in descending order.
                val installTime = getInstallTime(context, item?.installedPackageName)
                val otherInstallTime = getInstallTime(context, item2?.installedPackageName)
                otherInstallTime.compareTo(installTime)
            }
        }
    }

    fun getOpenTimeAndInstallTimeComparator(context: Context): Comparator<GameInfoEntity> {
        return Comparator { item, item2 ->
            val openTime = GameOpenTimeCache.getOpenTime(item?.squareId)
            val otherOpenTime = GameOpenTimeCache.getOpenTime(item2?.squareId)
            if (openTime > 0 && otherOpenTime > 0) {
                otherOpenTime.compareTo(openTime)
            } else if (openTime > 0) {
                -1
            } else if (otherOpenTime > 0) {
                1
            } else {
                // Same fallback as the installed-game comparator, keyed by the entity's
                // packageName.
                val installTime = getInstallTime(context, item?.packageName)
                val otherInstallTime = getInstallTime(context, item2?.packageName)
                otherInstallTime.compareTo(installTime)
            }
        }
    }
}
