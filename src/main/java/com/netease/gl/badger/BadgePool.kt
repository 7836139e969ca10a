/*
 * Picks one Badge implementation for the running device and caches it. On the first acquire with a
 * Context, or any acquire with useCache false, initBadgerIfNeed resets the choice to emptyBadge.
 * It then tries the installed launchers against badgeList, trying the default launcher first, and
 * falls back to matching the device manufacturer. Whichever enabled badge matches first is stored
 * in currentbadge and returned until the next forced re-selection.
 */
package com.netease.gl.badger

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.netease.gl.badger.callback.EmptyBadgeSessionCallback
import com.netease.gl.badger.impl.AsusBadge
import com.netease.gl.badger.impl.EmptyBadge
import com.netease.gl.badger.impl.GoogleBadge
import com.netease.gl.badger.impl.HTCBadge
import com.netease.gl.badger.impl.HonorBadge
import com.netease.gl.badger.impl.HuaweiBadge
import com.netease.gl.badger.impl.LGBadge
import com.netease.gl.badger.impl.NativeBadge
import com.netease.gl.badger.impl.NokiaBadge
import com.netease.gl.badger.impl.OnePlusBadge
import com.netease.gl.badger.impl.OppoBadge
import com.netease.gl.badger.impl.SamsungBadge
import com.netease.gl.badger.impl.SonyBadge
import com.netease.gl.badger.impl.VivoBadge
import com.netease.gl.badger.impl.XiaomiBadge
import com.netease.gl.badger.impl.ZukBadge
import com.netease.xcrash.Util

object BadgePool {

    private val manufacturer by lazy {
        Build.MANUFACTURER
    }

    private val emptyBadge = EmptyBadge()

    /**
     * Stays emptyBadge whenever neither the launcher pass nor the manufacturer pass finds an
     * enabled match.
     */
    private var currentbadge: Badge = emptyBadge

    /**
     * Set once selection has run, so later acquire calls skip it; acquire with useCache false
     * clears it to force a new selection.
     */
    private var isInitBadger = false

    internal val defaultSessionCallback = EmptyBadgeSessionCallback()

    /**
     * Resolved at most once, from the app's launch intent; it stays null if the package has no
     * launch activity.
     */
    internal var componentName: ComponentName? = null
        private set


    /**
     * Badge实现类的注册列表，如果有新的Badge实现，需要在此处注册。
     * 注册的时候，需要遵守以下注释：
     *
     * 注册的顺序如下（当Android出现重合的时候，以此顺序做排序）：
     * 1. 厂商为主
     * 2. 原生 或 不支持的。
     * 3. 空Badge，不要注册到badgeList中。
     */
    private val badgeList = mutableListOf<Badge>()

    /**
     * Order matters: both matching loops take the first enabled badge that matches, so earlier
     * entries win ties.
     */
    init {
        badgeList += HonorBadge()
        badgeList += HuaweiBadge()
        badgeList += XiaomiBadge()
        badgeList += VivoBadge()
        badgeList += OnePlusBadge()
        badgeList += OppoBadge()
        badgeList += LGBadge()
        badgeList += SamsungBadge()
        badgeList += SonyBadge()
        badgeList += ZukBadge()
        badgeList += HTCBadge()
        badgeList += AsusBadge()
        badgeList += NokiaBadge()
        badgeList += GoogleBadge()
        badgeList += NativeBadge()
    }

    private fun initBadgerIfNeed(context: Context) {
        if (isInitBadger) {
            return
        }

        // The flag is set before matching, so a failed or partial selection is not retried unless
        // useCache is false.
        isInitBadger = true
        if (currentbadge != emptyBadge) {
            currentbadge = emptyBadge
        }

        if (componentName == null) {
            componentName =
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
        }

        // This one intent is used both to list the candidate launcher activities and to resolve
        // the default one.
        val main = Intent(Util.d("")).addCategory(Util.d(""))
        val launcherInfoList = context.packageManager.queryIntentActivities(main, PackageManager.MATCH_DEFAULT_ONLY)

        // 把默认的Launcher移到列表最前面，优先匹配
        val defaultLauncher = context.packageManager.resolveActivity(main, PackageManager.MATCH_DEFAULT_ONLY)
        var hasDefaultLauncher = false
        if (defaultLauncher != null) {
            hasDefaultLauncher = launcherInfoList.any {
                TextUtils.equals(
                    it.activityInfo.packageName,
                    defaultLauncher.activityInfo.packageName
                )
            }
            if (hasDefaultLauncher) {
                // Example: for launchers [A, B, C] with C as the default, index is 2 and the list
                // becomes [C, A, B]; nothing moves when the default is already at index 0.
                val index = launcherInfoList.indexOfFirst { it.activityInfo.packageName == defaultLauncher.activityInfo.packageName }
                if (index != -1 && index != 0) {
                    launcherInfoList.add(0, launcherInfoList.removeAt(index))
                }
            }
        }

        // Launchers are the outer loop, so the earliest launcher that any enabled badge supports
        // decides the choice; return exits initBadgerIfNeed immediately.
        launcherInfoList.forEach { resolveInfo ->
            badgeList.forEach { badge ->
                if (badge.isLauncherSupport(resolveInfo.activityInfo.packageName)
                    && badge.isEnable()
                ) {
                    currentbadge = badge
                    return
                }
            }
        }

        // Reached only when no launcher matched; an empty manufacturer string leaves currentbadge
        // as emptyBadge.
        if (!TextUtils.isEmpty(manufacturer)) {
            badgeList.forEach { badge ->
                if (badge.isManufacturerSupport(manufacturer)
                    && badge.isEnable()
                ) {
                    currentbadge = badge
                    return
                }
            }
        }
    }

    /**
     * 核心方法，获取能够处理当前环境的 Badge 实现类
     * 本方法会做以下处理：
     * 1. 翻阅所有的Badge实现，看看当前launcher能否处理badge
     * 2. 如果找到合适的Badge实现类，则设置当前badge为第一位置的Badge实现类
     * 3. 如果遍历完所有的Badge都没有合适的，则当前Badge为 空Badge
     *
     * @param ctx 上下文环境
     * @return 一个Badge管理类
     */
    fun acquire(ctx: Context?, useCache: Boolean = true): Badge {
        // Without a context no selection can run, so this returns the current choice, which is
        // emptyBadge if selection has never run.
        if (ctx == null) {
            return currentbadge
        }

        if (!useCache) {
            isInitBadger = false
        }

        initBadgerIfNeed(ctx)
        return currentbadge
    }
}
