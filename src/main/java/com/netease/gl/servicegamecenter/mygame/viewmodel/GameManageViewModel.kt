/*
 * Builds the installed-game list for the game management screen and exposes it, a load state and
 * the download guide config through LiveData. loadInstalledGames runs getInstalledGamesWithConfig
 * on the scheduler that observableIoToMain applies. That method first matches installed package
 * names exactly against the online game list, then matches the rest against channel package
 * configs by exact name or regex. It then adds friend-play counts, event descriptions and guide
 * data to each item, and sorts the list. Guide data reads guideConfigResult, which only
 * loadDownloadGuideConfig fills, so items built before that config arrives get no guide data.
 */
package com.netease.gl.servicegamecenter.mygame.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.proto.StaticConfig
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.cps.viewmodel.GameCenterViewModel
import com.netease.gl.servicegamecenter.helper.GameChannelUtil
import com.netease.gl.servicegamecenter.mygame.entity.ChannelGamePackageConfig
import com.netease.gl.servicegamecenter.mygame.entity.ChannelGuideData
import com.netease.gl.servicegamecenter.mygame.entity.InstalledGameItem
import com.netease.gl.servicegamecenter.mygame.entity.PackageType
import com.netease.gl.servicegamecenter.mygame.helper.GameSortHelper
import com.netease.gl.servicegamecenter.proto.DownloadGuideConfig
import com.netease.gl.servicegamecenter.proto.DownloadGuideConfigResult
import com.netease.gl.servicegamecenter.proto.DownloadGuideGlobalConfig
import com.netease.gl.servicegamecenter.proto.GetDownloadGuideConfigProto
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * 游戏管理页 ViewModel
 *
 * 功能：
 * - 加载手机安装的游戏（包含渠道包匹配）
 * - 获取好友玩数量和游戏动态
 * - 构造渠道包引导数据
 *
 * 配置来源：
 * - 静态配置（StaticConfig）：游戏包配置映射
 * - 下载引导配置（DownloadGuideConfig）：渠道包引导数据
 */
class GameManageViewModel(application: Application) : GameCenterViewModel(application) {

    companion object {
        private const val TAG = "GameManageViewModel"

        private const val CHANNEL_TYPE_CHANNEL = "channel"

        private const val CHANNEL_TYPE_OFFICIAL = "official"
    }

    /** 安装游戏列表 */
    private val _installedGamesLiveData = MutableLiveData<List<InstalledGameItem>>()
    /**
     * Read-only view. Only the subscribe callbacks in loadInstalledGames post to the backing
     * field.
     */
    val installedGamesLiveData: LiveData<List<InstalledGameItem>> = _installedGamesLiveData

    /** 加载状态 */
    private val _loadingState = MutableLiveData<Int>()
    /**
     * Only loadInstalledGames sets this, posting 1 or 8. It holds no value until the first load
     * finishes.
     */
    val loadingState: LiveData<Int> = _loadingState

    /** 下载引导配置 */
    private val _guideConfigLiveData = MutableLiveData<DownloadGuideConfigResult>()
    /**
     * Posted only when a response carries a non-null configResult, at the same moment
     * guideConfigResult is updated.
     */
    val guideConfigLiveData: LiveData<DownloadGuideConfigResult> = _guideConfigLiveData

    /** 缓存的下载引导配置结果 */
    private var guideConfigResult: DownloadGuideConfigResult? = null

    /**
     * 获取已安装游戏列表（带渠道包配置匹配）
     *
     * 功能：
     * 1. 获取静态配置，判断是否需要拉取远程配置
     * 2. 获取游戏中心游戏列表
     * 3. 获取设备安装的所有包
     * 4. 遍历安装包，匹配正式包或渠道包
     * 5. 标记渠道包信息和 packageType
     * 6. 根据 packageType 构造 channelGuideData
     *
     * @return 安装游戏列表（包含渠道包信息）
     */
    private fun getInstalledGamesWithConfig(): Observable<List<InstalledGameItem>> {
        // fromCallable defers all work until subscription, so the package scan, the config reads
        // and the cache calls run on the subscriber's scheduler. Any exception thrown inside
        // reaches the error consumer in loadInstalledGames.
        return Observable.fromCallable(Callable<List<InstalledGameItem>> {
            // A missing repository yields an empty list rather than an error, so the caller still
            // reports success, with no items.
            val gameCenterRepoForHome = GameCenterRepoHelper.getGameCenterRepoForHome()
                ?: return@Callable emptyList()

            // 1. 获取安装包列表
            val packageNames = gameCenterRepoForHome.allInstalledPackages ?: emptySet()
            // 2. 获取服务端游戏列表
            val onlineGames = gameCenterRepoForHome.gameCenterListSync ?: emptyList()
            // 3. 获取渠道包配置
            val mappingList = getChannelPackageConfigs()

            // matchedPkgs keeps a package that the exact-name pass claimed from being matched
            // again by the config pass.
            val list = mutableListOf<InstalledGameItem>()
            val matchedPkgs = mutableSetOf<String>()

            // 4.0 第一轮：正式包优先匹配（精确匹配 packageName）
            packageNames.forEach { pkg: String ->
                val matchedGame = onlineGames.firstOrNull { game ->
                    game.packageName?.isNotEmpty() == true
                            && pkg == game.packageName
                            && game.appKey?.contains(Util.d("")) != true
                }

                // Exact matches are always marked as non-channel packages. getPackageType still
                // decides between DS_OFFICIAL and CHANNEL_OFFICIAL for them.
                if (matchedGame != null) {
                    val packageType = getPackageType(pkg)
                    list.add(
                        InstalledGameItem(
                            gameInfo = matchedGame,
                            installedPackageName = pkg,
                            isChannelPackage = false,
                            channelName = null,
                            packageType = packageType
                        )
                    )
                    matchedPkgs.add(pkg)
                }
            }

            // 4.1 第二轮：配置匹配（精确匹配 + 正则匹配，packageName 支持 regex）
            val handledAppKeys = list.mapNotNull { it.gameInfo.appKey }.toSet()
            // Second pass. A game that an exact package already matched is skipped by its appKey.
            // For example, if game A matched its package in the first pass, another installed
            // package whose config points to A's appKey is not added.
            packageNames.forEach { pkg: String ->
                if (pkg in matchedPkgs) return@forEach
                val packageConfig = findMatchingChannelConfig(pkg, mappingList)
                if (packageConfig != null) {
                    val appKey = packageConfig.appKey
                    // handledAppKeys is computed once, before this loop, and never updated. So two
                    // installed packages whose configs share one appKey both produce items.
                    if (!appKey.isNullOrEmpty() && appKey !in handledAppKeys) {
                        val matchedGame = onlineGames.firstOrNull { game ->
                            game.appKey == appKey
                                    && game.appKey?.contains(Util.d("")) != true
                        }
                        if (matchedGame != null) {
                            list.add(
                                InstalledGameItem(
                                    gameInfo = matchedGame,
                                    installedPackageName = pkg,
                                    isChannelPackage = true,
                                    channelName = getChannelName(packageConfig),
                                    packageType = PackageType.SDK_CHANNEL
                                )
                            )
                            matchedPkgs.add(pkg)
                        }
                    }
                }
            }

            // 初始化好友玩数量缓存
            val appKeys = list.mapNotNull { it.gameInfo.appKey }
            // The friend-play cache is initialised only when at least one game matched.
            // getFriendPlayCount reads from this cache when the list is enriched below.
            if (appKeys.isNotEmpty()) {
                Sdks.compFeedSdk.initFriendPlayCountCache(appKeys)
            }

            // 预加载前后 90 天的游戏事件列表（缓存）
            try {
                // The window spans 90 days on each side of the start of today: 90 * 86,400,000 ms
                // = 7,776,000,000 ms each way. Exceptions thrown here are only printed, so they
                // cannot abort building the list.
                val now = TimeUtil.getTodayBegin()
                RepoHelper.getDiscoveryRepo()
                    ?.loadGameEventListResult(
                        now - 90 * 86400_000L,
                        now + 90 * 86400_000L
                    )
                    ?.subscribe()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 5. 从缓存获取好友玩数量和游戏事件描述，并构造引导数据
            val enrichedList = list.map { item ->
                item.copy(
                    friendPlayCount = Sdks.compFeedSdk.getFriendPlayCount(item.gameInfo.appKey ?: ""),
                    gameEventDesc = Sdks.compfeedGameSdk.getGameEventDesc(item.gameInfo.squareId),
                    channelGuideData = buildChannelGuideData(item)
                )
            }

            // 6. 排序
            enrichedList.sortedWith(GameSortHelper.getInstalledGameComparator(getApplication<Application>()))
        })
    }

    /** 获取渠道包配置：有缓存时返回缓存并在后台刷新，无缓存时同步拉取后再读取 */
    private fun getChannelPackageConfigs(): List<ChannelGamePackageConfig> {
        // With a non-empty cache, the method starts a refresh whose values and errors are ignored
        // and returns the cached list. Otherwise it subscribes to the refresh and reads the
        // manager again.
        val configKey = Util.d("")
        return try {
            val cachedConfig: List<ChannelGamePackageConfig>? = Sdks.serviceConfigSdk.staticConfigManager()
                .getStaticConfig(configKey, object : TypeToken<List<ChannelGamePackageConfig>>() {})
            if (!cachedConfig.isNullOrEmpty()) {
                addDispose(
                    Sdks.serviceConfigSdk.configApi().getStaticConfig(configKey)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            Consumer<StaticConfig> { },
                            Consumer<Throwable> { }
                        )
                )
                cachedConfig
            } else {
                // This subscribe has no scheduler and no error consumer. The manager is read right
                // after it, and the result is an empty list when that read still finds nothing.
                Sdks.serviceConfigSdk.configApi().getStaticConfig(configKey).subscribe()
                Sdks.serviceConfigSdk.staticConfigManager()
                    .getStaticConfig(configKey, object : TypeToken<List<ChannelGamePackageConfig>>() {})
                    ?: emptyList()
            }
        } catch (e: Exception) {
            // An exception on either path gives an empty list, which makes the second matching
            // pass add nothing.
            emptyList()
        }
    }

    /** 根据包名匹配渠道包配置（先精确匹配，再按 packageName 正则匹配） */
    private fun findMatchingChannelConfig(
        installedPkg: String,
        configs: List<ChannelGamePackageConfig>
    ): ChannelGamePackageConfig? {
        // Only entries flagged as channel packages take part. Exact-name entries win over regex
        // entries whatever their order: a regex entry listed first still loses to a later exact
        // entry for the same package.
        val channelConfigs = configs.filter { it.isChannelPackage }
        return channelConfigs.firstOrNull { it.isRegexExact && it.packageName == installedPkg }
            ?: channelConfigs.firstOrNull { it.isRegexMatch && matchRegexPackageName(installedPkg, it.packageName) }
    }

    /** 从配置中获取渠道包名称（有名称返回名称，无则返回默认值） */
    private fun getChannelName(config: ChannelGamePackageConfig): String? {
        // When channelName is null or empty, the name comes from Util.d instead.
        return if (!TextUtils.isEmpty(config.channelName)) config.channelName
        else Util.d("")
    }

    /** 判断安装包类型 */
    private fun getPackageType(packageName: String): PackageType {
        // A failure in isDsCps is logged and counted as not official, so the package gets
        // CHANNEL_OFFICIAL.
        val isOfficial = try {
            GameChannelUtil.isDsCps(packageName)
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + packageName, e)
            false
        }
        return if (isOfficial) PackageType.DS_OFFICIAL else PackageType.CHANNEL_OFFICIAL
    }

    /** 正则匹配包名 */
    private fun matchRegexPackageName(installedPkg: String, pattern: String?): Boolean {
        // Regex.matches needs the whole package name to match, not a substring. A null or empty
        // pattern, or one that fails to compile, counts as no match. A new Regex is built on every
        // call.
        if (pattern.isNullOrEmpty()) return false
        return try {
            Regex(pattern).matches(installedPkg)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 构造渠道包引导数据
     *
     * 根据安装包的 packageType 决定引导提示：
     * - DS_OFFICIAL: 不显示引导（返回 null）
     * - CHANNEL_OFFICIAL / SDK_CHANNEL: 从 downloadGuideConfig 获取引导数据
     *
     * @param item 单个安装游戏项
     * @return 渠道包引导数据，如果不需要引导则返回 null
     */
    fun buildChannelGuideData(item: InstalledGameItem): ChannelGuideData? {
        val appKey = item.gameInfo?.appKey

        // DS_OFFICIAL never gets guide data. CHANNEL_OFFICIAL accepts only a game-level config,
        // while SDK_CHANNEL can fall back to the global config. Every branch returns null while
        // guideConfigResult is unset.
        return when (item.packageType) {
            PackageType.DS_OFFICIAL -> {
                // DS 官方包不显示引导
                null
            }
            PackageType.CHANNEL_OFFICIAL -> {
                // CHANNEL_OFFICIAL → 查找游戏级别的 DownloadGuideConfig
                val guideConfig = findOfficialGuideConfig(appKey)
                if (guideConfig != null) {
                    ChannelGuideData.createFromGameConfig(item, guideConfig)
                } else {
                    null
                }
            }
            PackageType.SDK_CHANNEL -> {
                // SDK_CHANNEL → 查找配置
                val config = findChannelGuideConfig(appKey)
                // findChannelGuideConfig returns Any?, so the runtime type picks the factory. Any
                // other type, including null, gives no guide.
                when (config) {
                    is DownloadGuideConfig -> {
                        ChannelGuideData.createFromGameConfig(item, config)
                    }
                    is DownloadGuideGlobalConfig -> {
                        ChannelGuideData.createFromGlobalConfig(item, config)
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * 根据 appKey 查找渠道包引导配置
     *
     * 逻辑：
     * 1. 先查找该 appKey 对应的游戏配置
     * 2. 如果找到，返回游戏配置
     * 3. 如果找不到，返回全局兜底配置
     * 4. 如果都找不到，返回 null
     *
     * @param appKey 游戏的 appKey
     * @return 游戏配置或全局配置，如果都没有则返回 null
     */
    fun findChannelGuideConfig(appKey: String?): Any? {
        // No cached result means no fallback either; the global config is used only once a result
        // exists.
        val result = guideConfigResult ?: return null

        // 如果 appKey 为空，直接返回全局兜底配置
        if (appKey.isNullOrEmpty()) {
            // An empty appKey skips the game lookup and goes straight to the global config, which
            // may itself be null.
            return result.globalConfig
        }

        // 第一步：查找游戏级别的配置
        val gameConfig = result.gameConfigs?.find {
            // A game-level entry must match both the appKey and a channelType from Util.d. The
            // first such entry in gameConfigs wins.
            it.appKey == appKey && it.channelType == Util.d("")
        }
        if (gameConfig != null) {
            return gameConfig
        }

        // 第二步：未找到游戏配置，返回全局兜底配置（可能为 null）
        return result.globalConfig
    }

    /**
     * 根据 appKey 查找 CHANNEL_OFFICIAL 类型的引导配置
     *
     * 只查找游戏级别的配置（不回退到全局配置）
     *
     * @param appKey 游戏的 appKey
     * @return 游戏配置，如果没有则返回 null
     */
    fun findOfficialGuideConfig(appKey: String?): DownloadGuideConfig? {
        val result = guideConfigResult ?: return null
        if (appKey.isNullOrEmpty()) return null

        // Returns the first game config whose appKey and channelType both match. With no global
        // fallback, null here means the item shows no guide.
        return result.gameConfigs?.find {
            it.appKey == appKey && it.channelType == Util.d("")
        }
    }

    /**
     * 加载下载引导配置
     */
    fun loadDownloadGuideConfig() {
        // Returns without any request when the repository is missing, leaving guideConfigResult
        // and the LiveData unchanged.
        val gameCenterRepoForHome = GameCenterRepoHelper.getGameCenterRepoForHome() ?: return
        val observable: Observable<GetDownloadGuideConfigProto> = gameCenterRepoForHome.getDownloadGuideConfig()
        addDispose(
            observable
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    Consumer<GetDownloadGuideConfigProto> { config: GetDownloadGuideConfigProto ->
                        if (config.configResult != null) {
                            // A response without configResult leaves any earlier cached result and
                            // LiveData value in place.
                            guideConfigResult = config.configResult
                            _guideConfigLiveData.postValue(config.configResult)
                        }
                    },
                    Consumer<Throwable> { throwable: Throwable ->
                        LogUtil.e(Util.d(""), Util.d(""), throwable)
                    }
                )
        )
    }

    /**
     * 加载安装游戏列表（带渠道包配置）
     */
    fun loadInstalledGames() {
        // Every call builds a fresh list from the current installed packages, configs and
        // guideConfigResult. Call loadDownloadGuideConfig first if items need guide data.
        addDispose(
            getInstalledGamesWithConfig()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    Consumer<List<InstalledGameItem>> { list ->
                        _loadingState.postValue(1)  // 加载成功
                        _installedGamesLiveData.postValue(list)
                    },
                    Consumer<Throwable> {
                        _loadingState.postValue(8)  // 加载失败
                        // On error the list is reset to empty, so observers do not keep an earlier
                        // list alongside the failure state.
                        _installedGamesLiveData.postValue(emptyList())
                    }
                )
        )
    }
}
