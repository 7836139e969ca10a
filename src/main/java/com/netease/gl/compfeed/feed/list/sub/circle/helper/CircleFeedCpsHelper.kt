/*
 * Decides which game distribution bar, if any, a circle feed shows for a square, and keeps the
 * per-square results and per-user records that steer that choice. createCpsObservable fetches the
 * game and picks the top-weight parent config. It prefers an ad card; otherwise buildConfigWarp
 * filters and ranks the config's child buttons and returns the first one whose game state fits.
 * buildMatchTabWarps does the same for each match tab, but without the hard exposure cut. The
 * companion holds in-memory caches keyed by square id, plus helpers that read and write a
 * closed-id list and an exposure-count map, both stored per user id. Closing a bar drops its
 * cached warp and records its id, so later builds filter that id out.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.ad.AdCardProvider
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.list.sub.circle.model.CircleItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.UserChoiceExtConfig
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouItem
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import event.CpsConfigRemovedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Instance methods build warps from live game and config data; the shared caches and the per-user
 * store helpers live in the companion.
 */
class CircleFeedCpsHelper {

    companion object {
        private const val TAG = "CircleFeedCpsHelper"
        private const val CONFIG_PARENT_TYPE = "动态流游戏分发条"
        private const val CONFIG_TYPE_BOOK = "游戏操作按钮-预约"
        private const val CONFIG_TYPE_DOWNLOAD = "游戏操作按钮-下载"
        private const val CONFIG_TYPE_UPDATE = "游戏操作按钮-更新"
        private const val CONFIG_TYPE_AD = "游戏操作按钮-纯投放"
        const val CONFIG_TYPE_REDBOOK_MAP = "小红书化-映射内容"

        /**
         * Prefix of the per-user key for the comma-joined list of closed ids kept through
         * GlSharePreferencesUtil; RepoHelper.getUid() is appended.
         */
        private const val CLOSED_CPS_CONFIG_ID_LIST = "closed_cps_config_id_list_"
        /**
         * Prefix of the per-user key for the JSON map of config id to exposure count, kept in the
         * keyValueStore, which is a different store from the closed list.
         */
        private const val EXPOSED_CPS_CONFIG_ID_LIST = "exposed_cps_config_id_list_"

        const val BANNER_SOURCE_CIRCLE = "circle"
        const val BANNER_SOURCE_MATCH_TAB = "match_tab"

        /**
         * Current warp per square id, filled by putCpsConfigWarp; removing an entry posts
         * CpsConfigRemovedEvent.
         */
        private val cpsConfigWarpMap = linkedMapOf<String, CpsConfigWarp>()
        /**
         * Maps square id to a map of match tab id to MatchCpsConfig; an empty result for a square
         * removes its entry instead of storing an empty map.
         */
        private val matchCpsConfigMap = linkedMapOf<String, MutableMap<String, MatchCpsConfig>>()
        /**
         * Squares for which putMatchCpsConfigs has run, kept even when the stored map was empty,
         * so isSquareLoaded can tell "loaded with nothing" from "never loaded".
         */
        private val matchCpsLoadedSquares = linkedSetOf<String>()

        /**
         * Serializes the read-append-write of the closed-id list inside recordClosedConfigId.
         */
        private val closedIdLock = Any()

        /**
         * Gathers the ids that match tab configs point to through CONFIG_TYPE_REDBOOK_MAP items,
         * reading each item's value as the target id. Configs rejected by isMatchTab are skipped,
         * blank values are dropped and repeats collapse in the set. A null list gives an empty
         * set.
         */
        fun collectMappedConfigIds(
            configList: List<AppConfigEntity>?,
            isMatchTab: (AppConfigEntity) -> Boolean
        ): Set<String> {
            configList ?: return emptySet()
            val mappedIds = linkedSetOf<String>()
            configList.forEach { config ->
                if (!isMatchTab(config)) return@forEach
                config.itemList?.forEach { item ->
                    if (item.type == CONFIG_TYPE_REDBOOK_MAP) {
                        val childId = item.value
                        if (!childId.isNullOrBlank()) {
                            mappedIds.add(childId)
                        }
                    }
                }
            }
            return mappedIds
        }

        /**
         * Returns the parent-type config with the largest weight, leaving out any config a match
         * tab maps to, so a mapped child is never chosen as the square's default bar. maxByOrNull
         * keeps the first of equal weights: weights 5, 8, 8 give the first config with 8. A null
         * list or no candidate gives null.
         */
        fun pickHighestWeightConfig(
            configList: List<AppConfigEntity>?,
            isMatchTab: (AppConfigEntity) -> Boolean
        ): AppConfigEntity? {
            configList ?: return null
            val mappedChildIds = collectMappedConfigIds(configList, isMatchTab)
            return configList
                .filter { config ->
                    config.type == getParentType() &&
                            !mappedChildIds.contains(config.id)
                }
                .maxByOrNull { it.weight }
        }

        /**
         * Maps each match tab id to the parent config it resolves to, in the children's order. All
         * children of circleConfig are indexed by id so mapping items can point at siblings; with
         * duplicate ids the later child wins the index. Tabs without an id, or that resolve to
         * nothing, are left out.
         */
        fun buildMatchTabMap(
            circleConfig: AppConfigEntity?,
            isMatchTab: (AppConfigEntity) -> Boolean
        ): Map<String, AppConfigEntity> {
            val allChildren = circleConfig?.itemList ?: return emptyMap()
            val childById = allChildren.mapNotNull { child ->
                child.id?.let { it to child }
            }.toMap(HashMap(allChildren.size))

            return allChildren
                .filter { isMatchTab(it) }
                .mapNotNull { tab ->
                    val tabId = tab.id ?: return@mapNotNull null
                    val resolved = resolveTabConfig(tab, childById) ?: return@mapNotNull null
                    tabId to resolved
                }
                .toMap(LinkedHashMap())
        }

        /**
         * 根据是否为赛事tab区分 bannerSource
         */
        fun getBannerSource(isMatchTabBanner: Boolean): String {
            return if (isMatchTabBanner) BANNER_SOURCE_MATCH_TAB else BANNER_SOURCE_CIRCLE
        }

        /**
         * Gives "-9999" for a non-match-tab banner or for a null or blank tab id, and the tab id
         * itself otherwise.
         */
        fun getBannerTabId(isMatchTabBanner: Boolean, matchTabId: String?): String {
            if (!isMatchTabBanner) return "-9999"
            if (matchTabId.isNullOrBlank()) return "-9999"
            return matchTabId
        }

        fun getLogTag(): String = TAG

        fun getParentType(): String = CONFIG_PARENT_TYPE

        fun getUpdateType(): String = CONFIG_TYPE_UPDATE

        /**
         * A null square id or warp leaves the map unchanged; a later put for the same square
         * replaces the earlier warp.
         */
        fun putCpsConfigWarp(squareId: String?, cpsConfigWarp: CpsConfigWarp?) {
            if (squareId == null) return
            if (cpsConfigWarp == null) return
            cpsConfigWarpMap[squareId] = cpsConfigWarp
        }

        fun getCpsConfigWarp(squareId: String?): CpsConfigWarp? {
            squareId ?: return null
            return cpsConfigWarpMap[squareId]
        }

        /**
         * The square is marked loaded before the empty check, so an empty map still counts as
         * loaded while any earlier tab map for it is dropped. The map is copied into a mutable one
         * so resetMatchTabWarp can replace entries later.
         */
        fun putMatchCpsConfigs(squareId: String?, configs: Map<String, MatchCpsConfig>) {
            if (squareId == null) return
            matchCpsLoadedSquares += squareId
            if (configs.isEmpty()) {
                matchCpsConfigMap.remove(squareId)
                return
            }
            matchCpsConfigMap[squareId] = configs.toMutableMap()
        }

        /**
         * Null or empty ids give null, as does a square or tab with no entry.
         */
        fun getMatchCpsConfig(squareId: String?, tabId: String?): MatchCpsConfig? {
            if (squareId.isNullOrEmpty() || tabId.isNullOrEmpty()) return null
            return matchCpsConfigMap[squareId]?.get(tabId)
        }

        fun isSquareLoaded(squareId: String?): Boolean {
            if (squareId.isNullOrEmpty()) return false
            return matchCpsLoadedSquares.contains(squareId)
        }

        /**
         * Posts CpsConfigRemovedEvent, carrying the removed warp's source id, only when an entry
         * really existed.
         */
        fun removeCpsConfigWarp(squareId: String?) {
            if (squareId == null) return
            cpsConfigWarpMap.remove(squareId)?.run {
                EventBusHelper.post(CpsConfigRemovedEvent(this.configSource.id))
            }
        }

        /**
         * A null or empty config id does nothing, not even removing the warp. Otherwise the
         * square's default warp goes at once, while the id is written on a background coroutine,
         * so closeConfig returns before isConfigClosed can see the id.
         */
        fun closeConfig(squareId: String?, configId: String?) {
            configId ?: return
            if (configId.isEmpty()) {
                return
            }
            removeCpsConfigWarp(squareId) // 关闭当前默认分发条，设置为无
            recordClosedConfigId(configId)
        }

        /**
         * Clears both the tab map and the loaded mark, so isSquareLoaded turns false and
         * getMatchCpsConfig returns null for this square.
         */
        fun removeSquareCache(squareId: String?) {
            if (squareId == null) return
            matchCpsConfigMap.remove(squareId)
            matchCpsLoadedSquares.remove(squareId)
        }

        /**
         * Does the same as removeSquareCache.
         */
        fun discardSquareCache(squareId: String?) {
            if (squareId == null) return
            matchCpsConfigMap.remove(squareId)
            matchCpsLoadedSquares.remove(squareId)
        }

        /**
         * Records the id as closed and replaces the tab's warp with null while keeping the tab
         * entry; a tab with no cached entry is left as it is. A null or empty config id does
         * nothing.
         */
        fun closeMatchTabConfig(squareId: String?, tabId: String?, configId: String?) {
            configId ?: return
            if (configId.isEmpty()) {
                return
            }
            recordClosedConfigId(configId)
            resetMatchTabWarp(squareId, tabId)
        }

        /**
         * An exposure counts only for a source with a non-empty id, a platform of "Both" or
         * "Expose", and a game that the game center's type checker does not exclude.
         */
        fun shouldCountExpose(configSource: CircleItem?, game: GameInfoEntity?): Boolean {
            configSource ?: return false
            val cpsConfigId = configSource.id
            if (cpsConfigId.isNullOrEmpty()) return false
            val platform = configSource.platform
            if (platform != "Both" && platform != "Expose") return false
            if (ComponentRegistry.gameCenterApi().gameTypeChecker().isExcludedFromExpose(game)) return false
            return true
        }

        /**
         * Read-increment-write of the stored count for this source: a missing map or entry starts
         * at 0, so the first counted exposure stores 1.
         */
        fun recordExposedCount(configSource: CircleItem?, game: GameInfoEntity?) {
            configSource ?: return
            val configId = configSource.id ?: return
            if (!shouldCountExpose(configSource, game)) return
            val key = EXPOSED_CPS_CONFIG_ID_LIST + RepoHelper.getUid()
            val typeToken = object : TypeToken<MutableMap<String, Int>>() {}
            val map = JsonUtil.fromJson<MutableMap<String, Int>>(
                ComponentRegistry.storageApi()
                    .keyValueStore().getString(key, null), typeToken
            ) ?: mutableMapOf()
            val next = (map[configId] ?: 0) + 1
            map[configId] = next
            val json = JsonUtil.toJson(map)
            ComponentRegistry.storageApi().keyValueStore().putString(key, json)
        }

        /**
         * Null input, or a parse that throws, gives null.
         */
        fun parseExtConfig(ext: String?): ExtConfig? {
            ext ?: return null
            return try {
                JsonUtil.fromJson(ext, ExtConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Checks a match tab's cached warp against the stored exposure count, using the source's
         * platform as the close type and its displayType as the limit. No cached config, a null
         * warp or a source without an id all give false.
         */
        fun isMatchTabExposeLimited(squareId: String?, tabId: String?, sessionCountedConfigIds: Set<String>): Boolean {
            val config = getMatchCpsConfig(squareId, tabId) ?: return false
            val warp = config.warp ?: return false
            val cpsSource = warp.configSource
            val configId = cpsSource.id ?: return false
            return isExposeLimitReached(
                configId = configId,
                closeType = cpsSource.platform,
                exposeNum = cpsSource.displayType,
                sessionCounted = configId in sessionCountedConfigIds
            )
        }

        /**
         * Only close types "Both" and "Expose" have a limit; any other value, null included, is
         * never limited. A limit of 0 is read as 2. When this session already counted the config,
         * one stored exposure is discounted, without going below 0. Example: rawCount 2 and
         * exposeNum 2 with sessionCounted true give 1 < 2, not met; with sessionCounted false they
         * give 2 >= 2, met.
         */
        fun isExposeLimitMet(
            rawCount: Int,
            closeType: String?,
            exposeNum: Int,
            sessionCounted: Boolean
        ): Boolean {
            when (closeType) {
                "Both", "Expose" -> {
                    val adjustedCount = if (sessionCounted) (rawCount - 1).coerceAtLeast(0) else rawCount
                    return adjustedCount >= (if (exposeNum == 0) 2 else exposeNum)
                }

                else -> {}
            }
            return false
        }

        /**
         * Picks the config that a single tab resolves to. A parent-type child is used as it is. A
         * CONFIG_TYPE_REDBOOK_MAP child is looked up in rootById by its value, and counts only if
         * that target is a parent-type config with items. Among usable candidates, the one whose
         * tab child has the highest weight wins, and the first wins ties. Example: a parent child
         * of weight 3 and a mapping child of weight 5 pointing at X give X. No usable child gives
         * null.
         */
        fun resolveTabConfig(
            tab: AppConfigEntity?,
            rootById: Map<String, AppConfigEntity>,
        ): AppConfigEntity? {
            tab ?: return null
            val allChildren = tab.itemList ?: emptyList()

            return allChildren
                .fold(Pair<AppConfigEntity?, Int>(null, 0)) { acc, child ->
                    val configEntity = when {
                        child.type == getParentType() -> child

                        child.type == CONFIG_TYPE_REDBOOK_MAP -> {
                            val childId = child.value.orEmpty()
                            if (childId.isBlank()) {
                                null
                            } else {
                                val mapped = rootById[childId]
                                if (mapped != null &&
                                    mapped.type == getParentType() &&
                                    !mapped.itemList.isNullOrEmpty()
                                ) mapped else null
                            }
                        }

                        else -> null
                    }

                    // Unusable children leave the accumulator unchanged. The weight compared is
                    // the tab child's own, not the mapped target's, and the strict greater-than
                    // keeps the earlier candidate on a tie.
                    if (configEntity == null) {
                        acc
                    } else if (acc.first == null || child.weight > acc.second) {
                        configEntity to child.weight
                    } else {
                        acc
                    }
                }
                .first
        }

        /**
         * Only an existing tab entry is replaced; withWarp copies it with a null warp.
         */
        fun resetMatchTabWarp(squareId: String?, tabId: String?) {
            if (squareId.isNullOrEmpty() || tabId.isNullOrEmpty()) return
            val current = matchCpsConfigMap[squareId]?.get(tabId) ?: return
            matchCpsConfigMap[squareId]?.set(
                tabId,
                current.withWarp(null)
            )
        }

        /**
         * Reads the stored count for the id from the per-user exposure map and passes it to
         * isExposeLimitMet. A null or empty id is never limited, and a missing map or entry counts
         * as 0.
         */
        private fun isExposeLimitReached(
            configId: String?,
            closeType: String?,
            exposeNum: Int,
            sessionCounted: Boolean = false
        ): Boolean {
            if (configId.isNullOrEmpty()) return false
            val key = EXPOSED_CPS_CONFIG_ID_LIST + RepoHelper.getUid()
            val typeToken = object : TypeToken<MutableMap<String, Int>>() {}
            val map = JsonUtil.fromJson<MutableMap<String, Int>>(
                ComponentRegistry.storageApi()
                    .keyValueStore().getString(key, null), typeToken
            ) ?: mutableMapOf()
            val count = (map[configId] ?: 0)
            return isExposeLimitMet(count, closeType, exposeNum, sessionCounted)
        }

        /**
         * Appends the id to the comma-joined per-user closed list on an IO coroutine; the lock
         * keeps two concurrent closes from losing each other's ids. An id that is already present
         * leaves the store untouched.
         */
        private fun recordClosedConfigId(configId: String) {
            CoroutineScope(Dispatchers.IO).launch {
                synchronized(closedIdLock) {
                val key = CLOSED_CPS_CONFIG_ID_LIST + RepoHelper.getUid()
                val stored = GlSharePreferencesUtil.getString(
                    AppContextHolder.getContext(),
                    key,
                    null
                )
                // No stored value starts an empty list.
                val closedList = stored?.split(",")?.toMutableList() ?: mutableListOf()
                if (!closedList.contains(configId)) {
                    closedList.add(configId)
                    GlSharePreferencesUtil.putString(
                        AppContextHolder.getContext(),
                        CLOSED_CPS_CONFIG_ID_LIST + RepoHelper.getUid(),
                        closedList.joinToString(",")
                    )
                }
                }
            }
        }
    }

    // ==================== EXT 配置 ====================

    /**
     * Banner 配置的 ext 字段
     */
    data class ExtConfig(
        /** 是否屏蔽所有渠道 */
        val shieldAllChannel: Boolean = false,

        /** 屏蔽的渠道列表（包名） */
        val shieldChannel: List<String>? = null,

        /** APK 下载地址 */
        val apkUrl: String? = null,
        val closeType: String = "Both", // 为 "Both" 或 "Expose" 时计入曝光次数
        val exposeNum: Int = 2,

        /** 自定义 banner 配置 */
        @SerializedName("home_banner_icon")
        val cpsIcon: String? = null,
        @SerializedName("home_banner_title")
        val cpsTitle: String? = null,
        @SerializedName("home_banner_subtitle")
        val cpsSubTitle: String? = null,
        @SerializedName("home_banner_button_text")
        val cpsButtonText: String? = null
    )

    /**
     * 按钮状态
     */
    enum class ButtonStatus {
        /** 不展示 */
        NONE,

        /** 展示下载 */
        DOWNLOAD,

        /** 展示预约（可预约且未预约） */
        BOOK,

        /** 展示更新 & 下载（可更新且可下载）*/
        NEW_VERSION_DOWNLOAD,

        /** 展示更新 & 预约 */
        NEW_VERSION_BOOK,

        /** 展示广告 */
        AD
    }


    /**
     * Result of a build: which button to show, the source that produced it, and the game and
     * booking data that button needs. configSource is either a CMS config item or an ad item.
     */
    data class CpsConfigWarp(
        val buttonStatus: ButtonStatus,
        val squareId: String?,
        val configSource: CircleItem,
        val game: GameInfoEntity?,
        val bookingResultEntity: GameBookingResultEntity?,
        val gameNewVersionBookInfo: GameNewVersionBookInfo?,
    ) {
        /**
         * ConfigSource 是 AppConfigEntity 时，直接作为配置实体使用。
         * 其他来源（例如广告）则返回空。
         */
        val appConfigEntity: AppConfigEntity?
            get() = (configSource as? CircleItem.CmsConfigItem)?.config
    }

    /**
     * Per-tab cache entry; a null warp means the tab has nothing to show, because its build failed
     * or it was closed.
     */
    data class MatchCpsConfig(
        val warp: CpsConfigWarp?
    ) {
        fun withWarp(warp: CpsConfigWarp?): MatchCpsConfig = copy(warp = warp)
    }

    /**
     * 构建游戏相关 CPS 配置
     *
     * @param squareId 详情页游戏
     * @return 游戏相关 CPS 配置 RX
     */
    fun createCpsObservable(
        context: Context?,
        squareId: String?,
        isFeedDetail: Boolean = false
    ): io.reactivex.Observable<CpsConfigWarp> {
        // The work runs inside a Callable handed to RxObservables.createObservable, and every
        // throw below ends that Callable without a warp.
        val callable = Callable {
            // A missing game throws before any config or ad is looked at.
            val game = requireGameInfo(squareId)
            val configParent = selectTopAppConfig(squareId)

            // In feed detail, a chosen config must opt in through showInDetail in its ext. When no
            // config is found this check is skipped, so an ad can still show there.
            if (isFeedDetail && configParent != null && !isShowInDetail(configParent.extString)) {
                throw IllegalStateException("不展示在动态详情页")
            }
            // 优先展示广投。
            val adWarp = buildAdWarp(squareId, game)
            // An ad card that passes the closed and exposure checks wins over any CMS config.
            if (adWarp != null) return@Callable adWarp

            var config  = configParent
            if (config == null) {
                throw java.lang.IllegalStateException("没有配置动态流游戏分发条")
            }

            // The hard exposure limit is on, with no session discount.
            buildConfigWarp(context, squareId, config, game, applyExposeLimit = true, sessionCountedConfigIds = emptySet())
        }

        return RxObservables.createObservable(callable)
    }

    /**
     * Throws when the repo is missing or returns no game for the square.
     */
    private fun requireGameInfo(squareId: String?): GameInfoEntity {
        return ComponentRegistry.gameCenterApi()
            .gameInfoRepo()?.getGameInfo(squareId)
            ?: throw IllegalStateException("动态流游戏为空")
    }

    /**
     * Picks the top-weight parent config from the square's items; isAppConfigValid only decides
     * which configs count as match tabs for the mapping exclusion.
     */
    private fun selectTopAppConfig(squareId: String?): AppConfigEntity? {
        val supporting = ComponentRegistry.configCenterApi()
            .squareConfigProvider().getSquareConfig(squareId)
        val configList = supporting?.itemList
        return pickHighestWeightConfig(configList) {
            isAppConfigValid(it)
        }
    }

    /**
     * True when the parser returns 157; buildMatchTabWarps uses it to pick match tabs.
     */
    private fun isAppConfigSupported(config: AppConfigEntity): Boolean {
        return ComponentRegistry.configApi()
            .configTypeParser().parseType(config) == 157
    }

    /**
     * Same test as isAppConfigSupported, used by selectTopAppConfig.
     */
    private fun isAppConfigValid(config: AppConfigEntity): Boolean {
        return ComponentRegistry.configApi()
            .configTypeParser().parseType(config) == 157
    }

    /**
     * Builds one MatchCpsConfig per resolved match tab of the square. A null or empty square id, a
     * null circle config or no resolved tab gives an empty map. applyExposeLimit is false, so a
     * config at its limit stays available only if its id is in sessionCountedConfigIds.
     */
    fun buildMatchTabWarps(
        context: Context?,
        squareId: String?,
        circleConfig: AppConfigEntity?,
        sessionCountedConfigIds: Set<String>
    ): Map<String, MatchCpsConfig> {
        if (squareId.isNullOrEmpty() || circleConfig == null) return emptyMap()
        val tabConfigMap = buildMatchTabMap(circleConfig) {
            isAppConfigSupported(it)
        }
        if (tabConfigMap.isEmpty()) return emptyMap()
        // A failing game lookup becomes null here; with no game, every tab still gets an entry
        // with a null warp.
        val game = runCatching {
            ComponentRegistry.gameCenterApi()
                .gameInfoRepo()?.getGameInfo(squareId)
        }.getOrNull()
        val result = linkedMapOf<String, MatchCpsConfig>()
        tabConfigMap.forEach { (circleTabId, parentConfig) ->
            val warp = game?.let {
                // A failing build for one tab is logged and stored as a null warp, so the other
                // tabs are still built.
                runCatching {
                    buildConfigWarp(context, squareId, parentConfig, it, applyExposeLimit = false, sessionCountedConfigIds = sessionCountedConfigIds)
                }.onFailure { error ->
                    Logger.error(TAG, "build match cps failed, tab=$circleTabId", error)
                }.getOrNull()
            }
            result[circleTabId] = MatchCpsConfig(warp = warp)
        }
        return result
    }

    /**
     * Turns a parent config into one warp. Children are sorted by weight descending, filtered,
     * reduced to the first child of each type, then tried in that order; the first child whose
     * game state fits returns. It throws when the config has no children or when no child fits.
     */
    fun buildConfigWarp(
        context: Context?,
        squareId: String?,
        parentConfig: AppConfigEntity,
        game: GameInfoEntity,
        applyExposeLimit: Boolean = true,
        sessionCountedConfigIds: Set<String> = emptySet()
    ): CpsConfigWarp {
        val children = parentConfig.itemList?.toMutableList()
        if (children.isNullOrEmpty()) {
            throw IllegalStateException("动态流游戏分发条配置为空")
        }

        // Looks up the user's selected role for this square so role-dependent ext rules can be
        // checked; the role stays null when any lookup is missing.
        val currentRoleKey = String.format("key_selected_role_id_%s", squareId)
        val currentRoleId = RepoHelper.getUInfoRepo()?.getSettingSync(currentRoleKey)
        val supportedGame = ComponentRegistry.configApi().appInfoProvider().getAppInfo(squareId)
        val currentRoleInfo = RepoHelper.getUInfoRepo()
            ?.queryRolesSync(RepoHelper.getUid(), supportedGame?.appKey ?: "")
            ?.firstOrNull { it.roleId == currentRoleId }

        // sortWith is stable, so equal weights keep their configured order.
        if (children.size > 1) {
            children.sortWith(WeightDescComparator())
        }

        // A child with a non-blank ext must pass the role check. Every child needs the four style
        // fields, an allowed install state and an open state. distinctBy then keeps only the
        // first, heaviest, child of each type. Example: UPDATE 10, DOWNLOAD 8 and DOWNLOAD 5 leave
        // UPDATE 10 and DOWNLOAD 8, and if the update yields NONE the download child is tried.
        val supportedChildren = children
            .filter { config ->
                if (!config.extString.isNullOrBlank() &&
                    !UserChoiceExtConfig.checkValidConfig(config, currentRoleInfo)
                ) {
                    return@filter false
                }
                if (!hasRequiredExt(config)) return@filter false
                if (!isInstallAllowed(context, config, game)) return@filter false
                if (isConfigClosed(config)) return@filter false
                // With applyExposeLimit on, any config at its limit is dropped.
                if (applyExposeLimit && isConfigExposeLimited(config, game)) return@filter false
                // With it off, a config at its limit stays only if this session already counted
                // it.
                if (!applyExposeLimit && isConfigExposeLimited(config, game) &&
                    config.id !in sessionCountedConfigIds
                ) return@filter false
                true
            }
            .distinctBy { it.type }

        for (child in supportedChildren) {
            when (child.type) {
                CONFIG_TYPE_BOOK -> {
                    // Falls through to the next child when the game can't be booked or is already
                    // booked.
                    val (bookableGame, bookingResult) = findBookableGame(squareId, game)
                    if (bookableGame != null && bookingResult != null) {
                        return CpsConfigWarp(
                            buttonStatus = ButtonStatus.BOOK,
                            squareId = squareId,
                            configSource = CircleItem.CmsConfigItem(child),
                            game = bookableGame,
                            bookingResultEntity = bookingResult,
                            gameNewVersionBookInfo = null
                        )
                    }
                }

                CONFIG_TYPE_UPDATE -> {
                    // The third value is the new-version booking info and goes into
                    // gameNewVersionBookInfo; a NONE status falls through to the next child.
                    val (status, downloadableGame, bookingResult) = resolveVersionStatus(
                        context, squareId, game
                    )
                    if (status != ButtonStatus.NONE) {
                        return CpsConfigWarp(
                            buttonStatus = status,
                            squareId = squareId,
                            configSource = CircleItem.CmsConfigItem(child),
                            game = downloadableGame,
                            bookingResultEntity = null,
                            gameNewVersionBookInfo = bookingResult
                        )
                    }
                }

                CONFIG_TYPE_DOWNLOAD -> {
                    val downloadableGame = findDownloadableGame(context, squareId, game)
                    if (downloadableGame != null) {
                        return CpsConfigWarp(
                            buttonStatus = ButtonStatus.DOWNLOAD,
                            squareId = squareId,
                            configSource = CircleItem.CmsConfigItem(child),
                            game = downloadableGame,
                            bookingResultEntity = null,
                            gameNewVersionBookInfo = null
                        )
                    }
                }

                // An ad child always yields a warp, so children after it are never tried.
                CONFIG_TYPE_AD -> {
                    return CpsConfigWarp(
                        buttonStatus = ButtonStatus.AD,
                        squareId = squareId,
                        configSource = CircleItem.CmsConfigItem(child),
                        game = game,
                        bookingResultEntity = null,
                        gameNewVersionBookInfo = null
                    )
                }
            }
        }

        // Reached when every surviving child fell through, or when no child passed the filter.
        throw IllegalStateException("没有可展示的动态流游戏分发条")
    }

    /**
     * Only the top-priority card for the distribution bar slot is considered. If that card is
     * closed or over its exposure limit the result is null, and lower cards are not tried.
     */
    private fun buildAdWarp(squareId: String?, game: GameInfoEntity?): CpsConfigWarp? {
        val beidou = AdCardProvider.getCards(
            squareId,
            "FEED_STREAM_DISTRIBUTION_BAR"
        )
            .sortedWith(AdPriorityComparator())
            .firstOrNull() ?: return null

        val configSource = CircleItem.BeidouAdItem(beidou)
        if (isSourceClosed(configSource) || isSourceExposeLimited(configSource)) {
            return null
        }

        return CpsConfigWarp(
            buttonStatus = ButtonStatus.AD,
            squareId = squareId,
            configSource = configSource,
            game = game,
            bookingResultEntity = null,
            gameNewVersionBookInfo = null
        )
    }

    /**
     * A missing ext, malformed JSON or no showInDetail key all give false.
     */
    private fun isShowInDetail(ext: String?): Boolean {
        if (ext.isNullOrEmpty()) return false
        return runCatching {
            JSONObject(ext).optBoolean("showInDetail", false)
        }.getOrElse { false }
    }

    /**
     * A child shows only when its ext parses and all four style fields are non-empty.
     */
    private fun hasRequiredExt(config: AppConfigEntity): Boolean {
        val ext = JsonUtil.fromJson(config.extString, ExtConfig::class.java) ?: return false
        // 需要有必要的样式字段才出现
        return !ext.cpsIcon.isNullOrEmpty() &&
                !ext.cpsTitle.isNullOrEmpty() &&
                !ext.cpsSubTitle.isNullOrEmpty() &&
                !ext.cpsButtonText.isNullOrEmpty()
    }

    /**
     * Splits the stored comma-joined list and tests for an exact id match; no id or no stored list
     * gives false.
     */
    private fun isConfigClosed(config: AppConfigEntity?): Boolean {
        val configId = config?.id ?: return false
        val key = CLOSED_CPS_CONFIG_ID_LIST + RepoHelper.getUid()
        val stored = GlSharePreferencesUtil.getString(
            AppContextHolder.getContext(),
            key,
            null
        )
        val closedList = stored?.split(",")?.toMutableList() ?: mutableListOf()
        return configId in closedList
    }

    /**
     * Same lookup as isConfigClosed, keyed by the source's id.
     */
    private fun isSourceClosed(configSource: CircleItem?): Boolean {
        val sourceId = configSource?.id ?: return false
        val key = CLOSED_CPS_CONFIG_ID_LIST + RepoHelper.getUid()
        val stored = GlSharePreferencesUtil.getString(
            AppContextHolder.getContext(),
            key,
            null
        )
        val closedList = stored?.split(",")?.toMutableList() ?: mutableListOf()
        return sourceId in closedList
    }

    /**
     * Takes the close type and limit from the config's ext. An ext that doesn't parse gives a null
     * close type, which isExposeLimitMet never treats as limited.
     */
    private fun isConfigExposeLimited(config: AppConfigEntity?, game: GameInfoEntity): Boolean {
        val configId = config?.id ?: return false
        val ext = JsonUtil.fromJson(config.extString, ExtConfig::class.java)
        return isExposeLimitReached(
            configId = configId,
            closeType = ext?.closeType,
            exposeNum = ext?.exposeNum ?: 2,
            sessionCounted = false
        )
    }

    /**
     * Uses the source's platform as the close type and its displayType as the limit.
     */
    private fun isSourceExposeLimited(configSource: CircleItem?): Boolean {
        val sourceId = configSource?.id ?: return false
        return isExposeLimitReached(
            configId = sourceId,
            closeType = configSource.platform,
            exposeNum = configSource.displayType,
            sessionCounted = false
        )
    }

    /**
     * A null context, config or game blocks the child. Only download and update children are
     * checked against installed packages; other types pass. An ext that doesn't parse, or an error
     * while reading packages, also lets the child pass.
     */
    private fun isInstallAllowed(
        context: Context?,
        config: AppConfigEntity?,
        game: GameInfoEntity?
    ): Boolean {
        config ?: return false
        if (context == null) return false
        game ?: return false
        if (config.type != CONFIG_TYPE_DOWNLOAD && config.type != CONFIG_TYPE_UPDATE) {
            return true
        }

        val ext = parseExtConfig(config.extString) ?: return true

        return try {
            val installedPackages =
                context.packageManager.getInstalledPackages(0) ?: emptyList()

            // 屏蔽所有渠道包
            if (ext.shieldAllChannel) {
                // Any installed package whose name contains the game's package name but differs
                // from it blocks the child; for example, game "com.a.b" with "com.a.b.x"
                // installed.
                val hasChannelPackage = installedPackages.any { info ->
                    val packageName = info?.applicationInfo?.packageName ?: return@any false
                    packageName.contains(game.packageName) &&
                            packageName != game.packageName
                }
                if (hasChannelPackage) return false
            }

            // 屏蔽特定渠道包
            ext.shieldChannel?.let { channels ->
                val hasMatch = channels.any { channelPkg ->
                    installedPackages.any { it.packageName == channelPkg }
                }
                // A listed channel package installed under its exact name blocks the child.
                if (hasMatch) return false
            }

            true
        } catch (t: Exception) {
            true
        }
    }

    /**
     * A game with neither its full nor its mini package installed counts as allowed, while an
     * installed game without a newer version does not. Otherwise the role-based channel decides.
     * For a CPS channel, "HIDE_CPS" in the update button range types hides the update. Where
     * isNeteaseChannel holds, "HIDE_NETEASE" hides it. Any other channel passes.
     */
    private fun isUpdateAllowed(
        context: Context?,
        game: GameInfoEntity
    ): Boolean {
        val notInstalled = !InstallUtil.isInstalled(context, game.packageName) &&
                !InstallUtil.isInstalled(context, game.miniPackageName)
        if (notInstalled) return true
        val hasNewVersion = ComponentRegistry.gameCenterApi()
            .gameStatusHelper()
            .hasNewVersion(game, false)
        if (!hasNewVersion) return false

        val squareId = game.squareId
        val currentRoleId = RepoHelper.getUInfoRepo()?.getSettingSync(String.format("key_selected_role_id_%s", squareId))
        val supportedGame = ComponentRegistry.configApi().appInfoProvider().getAppInfo(squareId)
        val currentRoleInfo = RepoHelper.getUInfoRepo()
            ?.queryRolesSync(RepoHelper.getUid(), supportedGame?.appKey ?: "")
            ?.firstOrNull { it.roleId == currentRoleId }

        val channel = ComponentRegistry.gameCenterApi()
            .channelResolver().resolveChannel(squareId, currentRoleInfo)
        val status = ComponentRegistry.gameCenterApi()
            .gameStatusHelper()

        val types = game.versionDownloadInfo?.updateButtonRangeTypes
        return when {
            status.isCpsChannel(channel) -> !(types?.contains("HIDE_CPS") ?: false)
            status.isNeteaseChannel(channel) -> !(types?.contains("HIDE_NETEASE") ?: false)
            else -> true
        }
    }

    /**
     * Uses the cached booking result when there is one; otherwise it fetches the result blocking
     * and treats any failure as null. The game is offered only when it is bookable and not yet
     * booked; any other case gives two nulls.
     */
    private fun findBookableGame(
        squareId: String?,
        gameInfo: GameInfoEntity
    ): Pair<GameInfoEntity?, GameBookingResultEntity?> {
        val repo = RepoHelper.getGameCenterRepo()

        val bookingResult = repo?.getBookResultCache(squareId)
        if (bookingResult == null) {
            val b = kotlin.runCatching { repo?.getGameBookingResultRx(gameInfo)?.blockingFirst()?.get(squareId) }.getOrNull()
            if (gameInfo.isBookAble && b != null && !b.isBookSucceed) return gameInfo to b
        } else {
            if (gameInfo.isBookAble
                && !bookingResult.isBookSucceed
            ) return gameInfo to bookingResult
        }
        return null to null
    }

    /**
     * Offers the game only when neither its package nor its mini package is installed and its
     * Android button type is one of the two listed values.
     */
    private fun findDownloadableGame(
        context: Context?,
        squareId: String?,
        game: GameInfoEntity
    ): GameInfoEntity? {
        val needDownload = !InstallUtil.isInstalled(context, game.packageName) &&
                !InstallUtil.isInstalled(context, game.miniPackageName) &&
                (game.androidBtnType == "抢先试玩" || game.androidBtnType == "下载")

        return if (needDownload) game else null
    }

    /**
     * Returns NONE unless version download is enabled. An allowed update with a valid download URL
     * inside the download window wins over booking. Booking shows when the user hasn't booked and
     * either booking info exists or the user is logged out inside the booking window. Example:
     * logged out, inside bookStartTime..bookEndTime, download window closed gives NEW_VERSION_BOOK
     * with null info.
     */
    private fun resolveVersionStatus(
        context: Context?,
        squareId: String?,
        game: GameInfoEntity
    ): Triple<ButtonStatus, GameInfoEntity?, GameNewVersionBookInfo?> {
        // 是否可以更新
        val canUpdate = game.versionDownloadInfo?.enableVersionDownload ?: false
        if (!canUpdate) {
            return Triple(ButtonStatus.NONE, null, null)
        }

        // 预约状态
        val p = if (RepoHelper.isLogined()) {
            // When logged in this is the repo result, which may be null; when logged out it counts
            // as not booked with no info.
            RepoHelper.getGameCenterRepo()
                ?.getGameNewVersionBookInfoSync(squareId)
        } else {
            android.util.Pair<Boolean, GameNewVersionBookInfo?>(false, null)
        }

        // 是否可以更新
        val ableUpdate = isUpdateAllowed(context, game)
        // 是否可以下载
        val ableDownload = game.isDownloadAbleWithValidDownloadUrl
        // 是否在更新下载时间范围
        val currentTimeMillis = System.currentTimeMillis()
        // Inclusive time range; missing version info gives false.
        val ableDownloadTime = game.versionDownloadInfo?.let {
            currentTimeMillis in it.downloadStartTime..it.downloadEndTime
        } ?: false
        // 是否在更新预约时间范围
        val ableBook = game.versionDownloadInfo?.let {
            currentTimeMillis in it.bookStartTime..it.bookEndTime
        } ?: false

        // 可更新且可下载
        if (ableUpdate && ableDownload && ableDownloadTime) {
            return Triple(ButtonStatus.NEW_VERSION_DOWNLOAD, game, null)
        }

        // 未预约时，有预约信息或在预约时间范围内未登录则展示更新预约
        val isBooked = p?.first ?: false
        val bookInfo: GameNewVersionBookInfo? = p?.second
        if (!isBooked && (bookInfo != null || (ableBook && !RepoHelper.isLogined()))) {
            return Triple(ButtonStatus.NEW_VERSION_BOOK, game, bookInfo)
        }

        return Triple(ButtonStatus.NONE, null, null)
    }

    /**
     * Orders by priority descending, reading a null priority as 0.
     */
    private class AdPriorityComparator : Comparator<BeidouItem> {
        override fun compare(left: BeidouItem, right: BeidouItem): Int {
            return (right.priority() ?: 0).compareTo(left.priority() ?: 0)
        }
    }

    /**
     * Orders by weight descending.
     */
    private class WeightDescComparator : Comparator<AppConfigEntity> {
        override fun compare(left: AppConfigEntity, right: AppConfigEntity): Int {
            return right.weight.compareTo(left.weight)
        }
    }
}
