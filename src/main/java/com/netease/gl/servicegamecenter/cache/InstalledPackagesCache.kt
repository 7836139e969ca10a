/*
 * Builds the set of installed game package names by combining a fresh repository query with names
 * persisted in SharedPreferences as JSON. getValidPackages drives the flow: it queries or reuses
 * the installed list, reads still-valid stored names, merges the two, then writes the current
 * names back with the present time and refreshes the in-memory set. The freshness check and the
 * stored entries share the 12-hour window of 43,200,000 ms. The methods are marked @WorkerThread
 * because they do preference and JSON I/O.
 */
package com.netease.gl.servicegamecenter.cache

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.xcrash.Util
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArraySet

object InstalledPackagesCache : IInstalledPackagesCache {
    const val TAG = "InstalledPackagesCache"

    // 缓存过期时间12小时（毫秒）
    const val CACHE_DURATION = 12 * 60 * 60 * 1000L

    // SharedPreferences key
    const val PACKAGE_CACHE_KEY = "key_installed_packages_cache"

    // 内存缓存
    private val mergedPackageList = CopyOnWriteArraySet<String>()
    // 内存缓存的最后更新时间
    private var lastUpdateTime = 0L

    /**
     * Last installed-package list from the repository. getValidPackages reuses it until it is
     * null, forced, or the memory cache check fails.
     */
    private var allInstalledNeteasePackages: List<String>? = null

    /**
     * 检查内存缓存是否有效（12小时内）
     */
    private fun isMemoryCacheValid(): Boolean {
        // The set must be non-empty and updated less than 43,200,000 ms ago. For example, an
        // update 11 hours earlier passes and one 13 hours earlier fails.
        return mergedPackageList.isNotEmpty() &&
                System.currentTimeMillis() - lastUpdateTime < CACHE_DURATION
    }

    /**
     * 更新内存缓存
     */
    private fun updateMemoryCache(packages: Set<String>, updateTime: Long) {
        // Replaces the contents outright rather than merging, so the set holds only the latest
        // merged result.
        mergedPackageList.clear()
        mergedPackageList.addAll(packages)
        lastUpdateTime = updateTime
    }

    /**
     * 合并包列表并缓存（带指定时间戳）
     */
    @WorkerThread
    private fun cachePackagesWithTimestamp(packages: Set<String>, timestamp: Long) {
        try {
            // An empty input returns before any read or write, leaving the stored JSON unchanged.
            if (packages.isEmpty()) return

            // 获取已有缓存
            val cachedJson = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "")
            val existingCache = if (TextUtils.isEmpty(cachedJson)) {
                PackageCache()
            } else {
                // A null parse result falls back to an empty cache, so the new names are still
                // saved.
                JsonUtil.fromJson<PackageCache>(cachedJson, object : TypeToken<PackageCache>() {}) ?: PackageCache()
            }

            // 合并新包并清理过期包
            val updatedCache = existingCache
                .addPackages(packages, timestamp)
                .removeExpired(System.currentTimeMillis(), CACHE_DURATION)

            // 保存到SharedPreferences
            val jsonToSave = JsonUtil.toJsonString(updatedCache, object : TypeToken<PackageCache>() {})
            // Overwrites the previous JSON with the merged result that has expired entries pruned.
            GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), jsonToSave)

            LogUtil.d(Util.d(""), Util.d("") + jsonToSave)
        } catch (e: Exception) {
            // Errors are only logged, so getValidPackages carries on with its own result.
            LogUtil.e(Util.d(""), Util.d("") + e.message)
        }
    }

    /**
     * 获取缓存中有效的包列表（指定当前时间）
     */
    @WorkerThread
    private fun getCachedValidPackages(currentTime: Long): Set<String> {
        return try {
            val cachedJson = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "")
            if (TextUtils.isEmpty(cachedJson)) {
                emptySet()
            } else {
                val cache = JsonUtil.fromJson<PackageCache>(cachedJson, object : TypeToken<PackageCache>() {})
                // A JSON string that parses to null gives an empty set rather than failing.
                cache?.getValidPackages(currentTime, CACHE_DURATION) ?: emptySet()
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message)
            // On any read or parse error, the merge proceeds with only the current packages.
            emptySet()
        }
    }

    /**
     * 获取当前安装包与缓存中有效包合并后的列表
     * @param force 是否强制查询，默认false
     */
    @WorkerThread
    override fun getValidPackages(force: Boolean): Set<String> {
        try {
            LogUtil.d(Util.d(""), Util.d(""))

            // 检查内存缓存
            if (allInstalledNeteasePackages == null || !isMemoryCacheValid() || force) {
                // A null repository or null result leaves the field null, which then gives the
                // empty return below.
                allInstalledNeteasePackages = GameCenterRepoHelper.getGameCenterRepoForHome()
                    ?.getAllInstalledNeteaseGamesInfo()
                    ?.mapNotNull { it.packageInfo }
            }

            val installedPackages = allInstalledNeteasePackages

            // 获取当前安装包
            val currentInstalledSet: Set<String>
            // 没有安装包时返回空集合
            if (installedPackages.isNullOrEmpty()) {
                LogUtil.d(Util.d(""), Util.d(""))
                // Returns before touching stored or memory state, so earlier cached names are not
                // reported.
                return emptySet()
            } else {
                // Drops empty names and collapses duplicates.
                currentInstalledSet = installedPackages.filterNot { TextUtils.isEmpty(it) }.toSet()
            }
            LogUtil.d(Util.d(""), Util.d("") + installedPackages)

            // 获取当前时间
            val currentTime = System.currentTimeMillis()

            // 从缓存获取有效包
            val cachedValidPackages = getCachedValidPackages(currentTime)

            // 合并当前包和缓存包
            val mergedPackageSet =
                LinkedHashSet<String>().apply {
                    // Insertion order puts current packages first. For current {a,b} and cached
                    // {b,c}, the result is a, b, c.
                    addAll(currentInstalledSet) // 先加入当前包
                    addAll(cachedValidPackages)  // 再加入缓存中的有效包
                }

            // 缓存当前包（使用当前时间作为时间戳）并更新内存缓存
            cachePackagesWithTimestamp(currentInstalledSet, currentTime)
            // Only the current names get the new timestamp in storage, while the memory cache
            // records the merged set.
            updateMemoryCache(mergedPackageSet, currentTime)

            LogUtil.d(
                Util.d(""),
                Util.d("") + currentInstalledSet.size + Util.d("") + cachedValidPackages.size + Util.d("") + mergedPackageSet.size
            )
            return mergedPackageSet
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message)
            e.printStackTrace()
            // Any failure yields an empty set, even if the stored JSON was already rewritten.
            return emptySet()
        }
    }
}
