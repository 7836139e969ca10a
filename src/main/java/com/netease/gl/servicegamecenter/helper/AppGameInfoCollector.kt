/*
 * Builds the list of installed builds of one game, looked up by square id, each with its channel,
 * version name and version code. collect gets the game from GameCenterCache, then runs
 * collectOfficialPackage and collectChannelPackages in that order on a shared dedupe set and
 * result list, so the official build comes first. Channel builds come from a static config list
 * filtered by the game's app key. Each installed package is matched against those configs, exact
 * names first and then patterns. Any exception in collect is logged and gives an empty list.
 */
package com.netease.gl.servicegamecenter.helper

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceconfig.proto.StaticConfig
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.bean.PackageChannelInfo
import com.netease.gl.servicegamecenter.cache.GameCenterCache
import com.netease.gl.servicegamecenter.mygame.entity.ChannelGamePackageConfig
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.xcrash.Util

internal object AppGameInfoCollector {
    private const val TAG = ""

    @JvmStatic
    fun collect(squareId: String?): List<PackageChannelInfo> {
        // A null or blank id returns at once, without reading the cache.
        if (squareId.isNullOrBlank()) return emptyList()

        return try {
            val gameInfo = GameCenterCache.getInstance().getBySquareId(squareId) ?: return emptyList()
            val result = ArrayList<PackageChannelInfo>()
            // Because both collectors share this set, a package matched both as the official name
            // and by a channel config is added only once.
            val dedupeSet = mutableSetOf<String>()
            collectOfficialPackage(gameInfo, dedupeSet, result)
            collectChannelPackages(gameInfo, dedupeSet, result)
            result
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), "${Util.d("")}$squareId${Util.d("")}${e.message}", e)
            emptyList()
        }
    }

    private fun collectOfficialPackage(
        gameInfo: GameInfoEntity,
        dedupeSet: MutableSet<String>,
        result: MutableList<PackageChannelInfo>
    ) {
        val pkg = gameInfo.packageName ?: return
        // A missing repo counts as no installed packages, so nothing is added.
        val allPkgNames = GameCenterRepoHelper.getGameCenterRepoForHome()?.allInstalledPackages
            ?: emptySet()
        if (pkg in allPkgNames) {
            addPackageInfo(pkg, dedupeSet, result)
        }
    }

    private fun collectChannelPackages(
        gameInfo: GameInfoEntity,
        dedupeSet: MutableSet<String>,
        result: MutableList<PackageChannelInfo>
    ) {
        val appKey = gameInfo.appKey
        if (appKey.isNullOrBlank()) return

        val allChannelConfigs = getChannelPackageConfigs()
        val appChannelConfigs = allChannelConfigs.filter {
            it.appKey == appKey && it.isChannelPackage
        }
        if (appChannelConfigs.isEmpty()) return

        val allInstalledPkgs = GameCenterRepoHelper.getGameCenterRepoForHome()?.allInstalledPackages
            ?: emptySet()
        if (allInstalledPkgs.isEmpty()) return

        // The loop runs over installed packages, not configs, so one pattern config can add
        // several installed packages.
        for (installedPkg in allInstalledPkgs) {
            val matchedConfig = findMatchingChannelConfig(installedPkg, appChannelConfigs) ?: continue
            if (!matchedConfig.packageName.isNullOrBlank()) {
                addPackageInfo(installedPkg, dedupeSet, result)
            }
        }
    }

    private fun findMatchingChannelConfig(
        installedPkg: String,
        configs: List<ChannelGamePackageConfig>
    ): ChannelGamePackageConfig? {
        // An exact config wins even when a pattern config comes earlier in the list: with configs
        // [pattern "com\\.a\\..*", exact "com.a.b"] and installed "com.a.b", the exact one is
        // returned. The packageName field holds the literal name for exact configs and the pattern
        // for regex configs.
        val exactConfig = configs.firstOrNull {
            it.isRegexExact && it.packageName == installedPkg
        }
        if (exactConfig != null) return exactConfig

        for (config in configs) {
            if (config.isRegexMatch && matchRegexPackageName(installedPkg, config.packageName)) {
                return config
            }
        }
        return null
    }

    /**
     * When the stored list is non-empty, it is returned at once and a remote fetch is started
     * without waiting for it. A failure anywhere gives an empty list.
     */
    private fun getChannelPackageConfigs(): List<ChannelGamePackageConfig> {
        val key = Util.d("")
        return try {
            val cached = Sdks.serviceConfigSdk.staticConfigManager()
                .getStaticConfig(key, object : TypeToken<List<ChannelGamePackageConfig>>() {}).orEmpty()
            if (cached.isNotEmpty()) {
                // Cached configs are returned at once; the remote config is refreshed in the background
                Sdks.serviceConfigSdk.configApi().getStaticConfig(key)
                    .compose<StaticConfig>(Rx2Schedulers.observableIoToMain())
                    .subscribe({ }, { })
                cached
            } else {
                // With nothing stored, the remote fetch is started and the stored list is read
                // once more. Whatever that second read holds, possibly still nothing, is returned.
                Sdks.serviceConfigSdk.configApi().getStaticConfig(key).subscribe()
                cached.ifEmpty {
                    Sdks.serviceConfigSdk.staticConfigManager()
                        .getStaticConfig(key, object : TypeToken<List<ChannelGamePackageConfig>>() {})
                        .orEmpty()
                }
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun matchRegexPackageName(installedPkg: String, regex: String?): Boolean {
        if (regex.isNullOrBlank()) return false
        return try {
            // matches requires the whole name to fit the pattern, so "com\\.a" does not match
            // "com.a.b". An invalid pattern throws, and that is caught as no match.
            Regex(regex).matches(installedPkg)
        } catch (_: Exception) {
            false
        }
    }

    private fun addPackageInfo(
        packageName: String?,
        dedupeSet: MutableSet<String>,
        result: MutableList<PackageChannelInfo>
    ) {
        // add returns false for a name already seen, so duplicates stop here. The name stays in
        // the set even if the lookups below throw, so it is not tried again.
        if (packageName.isNullOrBlank() || !dedupeSet.add(packageName)) return
        try {
            val appManager = GameUpdateHelper.getInstance()
            val packageChannelInfo = PackageChannelInfo(packageName, GameChannelUtil.getV2Channel(packageName))
            val version = appManager.getAppVersion(packageName)
            val versionCode = appManager.getAppVersionCode(packageName)
            packageChannelInfo.versionName = version
            // A version code of 0 becomes an empty string; for example, 120 becomes "120".
            packageChannelInfo.versionCode = versionCode.takeIf { it != 0L }?.toString().orEmpty()
            result.add(packageChannelInfo)
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), "${Util.d("")}$packageName${Util.d("")}${e.message}", e)
        }
    }
}
