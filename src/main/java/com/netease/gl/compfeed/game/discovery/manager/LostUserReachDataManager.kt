/*
 * Keeps one UserReachSession per logged-in user inside a singleton, driven by auth-state changes
 * that init() starts observing. An Auth state with a usable uid switches to, or keeps, that user's
 * session; any other state disposes the session and resets the shared LiveData. Each session
 * fetches material items behind an AB flag, replays the result through a BehaviorSubject, and
 * posts red-dot and card data into the manager's own LiveData based on a persisted per-user,
 * per-first-itemId flag. Big-card loading waits briefly on that subject and builds one card from
 * the first item plus the game-library cache. Until a session exists every query returns false,
 * null or empty.
 */
package com.netease.gl.compfeed.game.discovery.manager

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.compfeed.game.discovery.entity.ReturnUserBigCardVBean
import com.netease.gl.compfeed.game.discovery.model.LostUserReachCardVBeanFactory
import com.netease.gl.compfeed.game.sdk.ILostUserReachHelper
import com.netease.gl.compfeed.game.sdk.LostUserReachCardVBean
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.plugin.component.SdkManager
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 挽留用户触达数据管理器
 *
 * 精简版单例 + UserReachSession 内部实现（自动监听登录状态切换）。
 *
 * 生命周期：
 * - init(): 开始监听登录状态（只执行一次）
 * - clear(): 清除所有状态（兜底方法）
 *
 * 登录状态由 observeForever 自动监听，登录/登出时自动切换 Session。
 */
object LostUserReachDataManager : ILostUserReachHelper {

    private const val TAG = "LostUserReachDataManager"

    /** 返回用户大卡片（阻断式）的等待超时时间（毫秒） */
    private const val RETURN_USER_BIG_CARD_TIMEOUT_MS = 200L

    // ==================== 用户会话内部类 ====================

    /**
     * 单个用户的挽留触达数据管理器
     *
     * 每个用户一个独立实例，选取 materialItems[0] 的 itemId 作为唯一标识，
     * 通过持久化存储判断是否需要展示小红点。
     *
     * @param userId 用户ID
     * @param showRedDotBridge 外部红点回流通道（Manager 自身 LiveData）
     * @param cardDataBridge 外部卡片数据回流通道（Manager 自身 LiveData）
     */
    class UserReachSession(
        val userId: String,
        private val showRedDotBridge: MutableLiveData<Boolean>,
        private val cardDataBridge: MutableLiveData<LostUserReachCardVBean?>
    ) {

        companion object {
            private const val TAG = "LostUserReachSession"

            /** 持久化存储 key 前缀 */
            private const val KEY_SHOWN_PREFIX = "lost_user_reach_shown_"

            /** 资源位 scene */
            private const val SCENE = "CPS_REC_MATERIAL_GAME"

            /**
             * 是否忽略本地存档状态，始终展示小红点。
             * 调试用开关。
             */
            private val ignoreLocalShownState get() = false

            /**
             * 是否使用 Mock 数据替代真实网络请求。
             * 调试用开关。
             */
            private val useMockData get() = false
        }

        /** 素材数据（原始数据） */
        var materialItems: List<MaterialItem>? = null
            /**
             * Written only through updateMaterialItems from handleFetchSuccess. It is null before
             * the first result, on a missing SDK or repo, and on error; it is an empty list when
             * the AB flag is off.
             */
            private set

        /**
         * 素材数据结果信号（响应式）。
         *
         * 每次 [fetch] 完成后发射一次（无论成功/失败/空），
         * **值为 [Optional]**：`Optional(list)` 表示有数据，`Optional.empty()` 表示无数据。
         */
        val materialItemsSubject: io.reactivex.subjects.BehaviorSubject<Optional<List<MaterialItem>>> = io.reactivex.subjects.BehaviorSubject.create()

        /** 本次会话是否展示过小红点 */
        var hasEverShownRedDot = false
            /**
             * Set to true only when handleFetchSuccess decides to show the dot, and never reset
             * afterwards. A new session starts at false, so wasRedDotShown reports per login
             * session.
             */
            private set

        /** 取消订阅容器 */
        private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

        /** 请求状态标记（原子操作防止重复并发请求） */
        private val isFetching = AtomicBoolean(false)

        // ==================== 公开 API ====================

        /**
         * 获取素材数据并判断是否需要展示小红点。
         *
         * 核心逻辑：
         * 1. AB 实验开启时请求资源位素材数据，否则按无素材处理
         * 2. 取第一条的 itemId 作为唯一标识
         * 3. 从持久化存储查询是否需要展示
         */
        fun fetch() {
            // A call made while a fetch is in flight is dropped, not queued. Every exit path below
            // must reset the flag: the synchronous ones after handleFetchSuccess, the Rx one in
            // doFinally.
            if (!isFetching.compareAndSet(false, true)) {
                LogUtil.i(Util.d(""), "[$userId${Util.d("")}")
                return
            }

            // The mock path skips the AB check and the repo and feeds the mock items straight into
            // the normal decision logic.
            if (useMockData) {
                LogUtil.i(Util.d(""), "[$userId${Util.d("")}")
                val items = LostUserReachMockData.getMockItems()
                handleFetchSuccess(items)
                isFetching.set(false)
                return
            }

            val abTestSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)?.abtestV2()
            val adRepo = RepoHelper.getAdRepo()

            // A missing SDK or repo is treated as having no material. The subject still emits an
            // empty Optional, so anything waiting in loadReturnUserBigCardData gets an answer
            // instead of timing out.
            if (abTestSdk == null) {
                LogUtil.w(Util.d(""), "[$userId${Util.d("")}")
                handleFetchSuccess(null)
                isFetching.set(false)
                return
            }
            if (adRepo == null) {
                LogUtil.w(Util.d(""), "[$userId${Util.d("")}")
                handleFetchSuccess(null)
                isFetching.set(false)
                return
            }

            LogUtil.i(Util.d(""), "[$userId${Util.d("")}")

            // The AB flag is read on the io scheduler, and each emission is flat-mapped to either
            // the repo load or an empty list. There is no observeOn, so handleFetchSuccess runs on
            // the emitting thread; the LiveData writes use postValue, which is valid off the main
            // thread.
            val disposable: Disposable = abTestSdk.isGameReturnGiftsEnabled()
                .subscribeOn(Schedulers.io())
                .doOnComplete { LogUtil.i(Util.d(""), "[$userId${Util.d("")}") }
                .flatMap { enabled ->
                    LogUtil.i(Util.d(""), "[$userId${Util.d("")}$enabled")
                    if (enabled) {
                        adRepo.loadCpsRecMaterialRx(Util.d(""), null, emptyList())
                    } else {
                        Observable.just(emptyList<MaterialItem>())
                    }
                }
                .doFinally { isFetching.set(false) }
                .subscribe(
                    { items ->
                        LogUtil.i(Util.d(""), "[$userId${Util.d("")}${items?.size ?: 0}")
                        handleFetchSuccess(items)
                    },
                    { error ->
                        LogUtil.e(Util.d(""), "[$userId${Util.d("")}${error.message}")
                        // Errors are handled like a missing repo: the dot is hidden, the card is
                        // cleared and an empty Optional is emitted.
                        handleFetchSuccess(null)
                    }
                )
            // Tracked so that dispose() can cancel a load that is still running.
            compositeDisposable.add(disposable)
        }

        /**
         * 标记大卡片已展示。
         *
         * 标记后 [shouldShowBigCard] 返回 false，大卡片不再展示。
         */
        fun markBigCardAsShown() {
            LogUtil.i(Util.d(""), "[$userId${Util.d("")}")
            // With no first itemId nothing is persisted, so calling this before a fetch has
            // produced items does nothing.
            val itemId = getFirstItemId() ?: return
            setLocalShownState(userId, itemId, true)
        }

        /**
         * 本批次是否应展示回流大卡片。
         *
         * 首条素材的 itemId 存在且本地未标记为已展示时返回 true。
         */
        fun shouldShowBigCard(): Boolean {
            val itemId = getFirstItemId() ?: return false
            // Keyed on the first item only. If itemId "A" was never marked, this returns true and
            // shouldShowSmallCard returns false; after markBigCardAsShown the two swap. A new
            // batch whose first item differs shows the big card again.
            return !getLocalShownState(userId, itemId)
        }

        /**
         * 本批次是否应展示回流关联节点入口。
         *
         * 与 [shouldShowBigCard] 相反：首条素材的 itemId 已在本地标记为已展示时返回 true。
         */
        fun shouldShowSmallCard(): Boolean {
            val itemId = getFirstItemId() ?: return false
            // Both methods return false when there is no first itemId, so at most one of them is
            // true at a time.
            return getLocalShownState(userId, itemId)
        }

        /**
         * 消费红点。
         *
         * 隐藏红点并清除卡片数据，不写入持久化存储。
         */
        fun consumeRedDot() {
            LogUtil.i(Util.d(""), "[$userId${Util.d("")}")
            // Unlike markAsExposed, this also clears the card data. Neither one writes the
            // persisted flag.
            updateShowRedDot(false, Util.d(""))
            updateCardData(null, Util.d(""))
        }

        /**
         * 曝光上报调用。
         *
         * 行为：将红点隐藏，但不更新持久化存储。
         * 这样 App 重启后仍可再次展示红点。
         */
        fun markAsExposed() {
            LogUtil.i(Util.d(""), "[$userId${Util.d("")}")
            updateShowRedDot(false, Util.d(""))
        }

        /**
         * 释放所有订阅资源。
         *
         * 在 Manager 清除会话和 UserReachSession 替换时调用，
         * 避免 RxJava Disposable 资源泄漏。
         */
        fun dispose() {
            // clear() keeps the container usable; disposing a pending load triggers doFinally,
            // which resets isFetching.
            compositeDisposable.clear()
            LogUtil.i(Util.d(""), "[$userId${Util.d("")}")
        }

        // ==================== 内部方法 ====================

        /**
         * 处理拉取成功的逻辑
         *
         * 核心决策：取第一条 MaterialItem 的 itemId，检查持久化存储：
         * - 未存储 → showRedDot = true（首次展示）
         * - 已存储 → showRedDot = false
         */
        private fun handleFetchSuccess(items: List<MaterialItem>?) {
            // The list is stored before the subject emits, so a subscriber reacting to the
            // emission, such as buildReturnUserBigCard through shouldShowBigCardForCurrentUser,
            // reads the new items. Optional.ofNullable maps null to an empty Optional but wraps an
            // empty list as present.
            updateMaterialItems(items)
            // 先发射 Optional 包装的 list，再根据情况更新红点和卡片状态
            materialItemsSubject.onNext(Optional.ofNullable(items))

            if (items.isNullOrEmpty()) {
                updateShowRedDot(false, Util.d(""))
                updateCardData(null, Util.d(""))
                return
            }

            // Items exist, but the first one carries no itemId, so there is no key to check and
            // nothing is shown.
            val firstItemId = getFirstItemId() ?: run {
                LogUtil.w(Util.d(""), "[$userId${Util.d("")}")
                updateShowRedDot(false, Util.d(""))
                updateCardData(null, Util.d(""))
                return
            }

            // Only markBigCardAsShown sets this flag. The dot therefore comes back on every fetch,
            // for example after each login or restart, until the big card for this first item is
            // marked as shown.
            val localShownState = getLocalShownState(userId, firstItemId)
            val isNeedShowRedDot = !localShownState

            LogUtil.i(Util.d(""), "[$userId${Util.d("")}$firstItemId${Util.d("")}$localShownState${Util.d("")}$isNeedShowRedDot")

            // 控制红点展示
            updateShowRedDot(isNeedShowRedDot, Util.d(""))

            // 控制卡片数据展示（小红点和大卡同一时间点）
            if (isNeedShowRedDot) {
                hasEverShownRedDot = true
                // The card is built from the same first item whose itemId was checked.
                updateCardData(LostUserReachCardVBeanFactory.fromMaterialItem(items.firstOrNull()), Util.d(""))
            } else {
                updateCardData(null, Util.d(""))
            }
        }

        /** 获取第一条素材的 itemId */
        private fun getFirstItemId() = materialItems?.firstOrNull()?.itemId

        /** 检查本地存储是否已展示 */
        private fun getLocalShownState(userId: String, itemId: String): Boolean {
            if (ignoreLocalShownState) return false
            // The key is the prefix, then userId, "_" and itemId; for example user "u1" and item
            // "42" give the prefix followed by "u1_42". setLocalShownState builds the same form,
            // and the two must match or written flags are never read back.
            val key = "${Util.d("")}${userId}_$itemId"
            return GlSharePreferencesUtil.getBoolean(key, false)
        }

        /** 写入持久化存储标记为"已展示" */
        private fun setLocalShownState(userId: String, itemId: String, value: Boolean) {
            val key = "${Util.d("")}${userId}_$itemId"
            GlSharePreferencesUtil.putBoolean(key, value)
            LogUtil.i(Util.d(""), "[$userId${Util.d("")}$key${Util.d("")}$value")
        }

        private fun updateCardData(value: LostUserReachCardVBean?, reason: String) {
            cardDataBridge.postValue(value)
            LogUtil.i(Util.d(""), "[$userId${Util.d("")}${value?.let { Util.d("") } ?: Util.d("")}${Util.d("")}$reason")
        }

        private fun updateShowRedDot(value: Boolean, reason: String) {
            // The previous value is read only for the log. A value still waiting from an earlier
            // postValue is not visible here yet.
            val prevShowRedDot = showRedDotBridge.value
            showRedDotBridge.postValue(value)
            LogUtil.i(Util.d(""), "[$userId${Util.d("")}$prevShowRedDot${Util.d("")}$value${Util.d("")}$reason")
        }

        private fun updateMaterialItems(value: List<MaterialItem>?) {
            val prevCount = materialItems?.size ?: 0
            val newCount = value?.size ?: 0
            materialItems = value
            LogUtil.i(Util.d(""), "[$userId${Util.d("")}$prevCount${Util.d("")}$newCount")
        }
    }

    // ==================== 内部属性 ====================

    /** App 启动后是否已初始化（确保只执行一次） */
    private var isInitialized = false

    /** 当前用户的会话 */
    private var currentSession: UserReachSession? = null

    // ==================== 外部可观察的 LiveData ====================

    /**
     * 小红点展示状态的 LiveData。
     */
    val showRedDot: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 卡片数据的 LiveData（由 Manager 从 Session 回流而来）。
     *
     * Session 通过 cardDataBridge 直接写入此属性。
     * 接口 [cardData] 直接返回此属性，外部订阅时无需再桥接。
     */
    private val cardDataLiveData = MutableLiveData<LostUserReachCardVBean?>()

    /**
     * 登录状态变更时的自动处理
     * 自动切换账号或清除数据
     */
    private val authStateObserver = Observer<GLAuthState<*>?> { state ->
        when (state?.state) {
            // A null state, or any state other than Auth, falls through to clearSession. An Auth
            // state with a null or empty uid changes nothing and keeps the existing session.
            GLAuthState.State.Auth -> {
                getCurrentUserId()?.let { userId ->
                    LogUtil.i(Util.d(""), Util.d("") + userId)
                    switchToUser(userId)
                }
            }
            else -> {
                LogUtil.i(Util.d(""), Util.d(""))
                clearSession()
            }
        }
    }

    /**
     * 获取当前登录用户ID
     */
    private fun getCurrentUserId(): String? = RepoHelper.getUid()?.takeIf { it.isNotEmpty() }

    /**
     * 回流场景：加载大卡片数据（阻断式）
     *
     * 等待素材数据就绪后直接构建大卡片数据返回。
     * 数据已就绪时 take(1) 立即返回，超时后以空数据兜底，异常时返回空列表。
     */
    @JvmStatic
    @JvmOverloads
    fun loadReturnUserBigCardData(timeoutMs: Long = RETURN_USER_BIG_CARD_TIMEOUT_MS): Observable<List<ChronicleCardWrapper>> {
        // 等待素材数据第一次发射
        return getMaterialItemsObservable()
            .take(1L)
            .timeout(timeoutMs, TimeUnit.MILLISECONDS, Observable.just(Optional.empty()))
            .map { optional -> buildReturnUserBigCard(optional.orElse(null)) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { e ->
                LogUtil.e(Util.d(""), Util.d(""), e)
                // This fallback covers errors. A slow fetch is handled by the timeout, which emits
                // an empty Optional after 200 ms by default; that becomes
                // buildReturnUserBigCard(null) and an empty list. When the fetch has already
                // finished, the BehaviorSubject replays its cached value, so take(1) returns at
                // once. With no session the result is empty immediately.
                emptyList()
            }
    }

    /**
     * 基于素材数据构建大卡片数据。
     *
     * - 卡片背景图用 extra.image
     * - 游戏名/图标优先取 GameCenterCache，其次取 extra
     * - 游戏图标列表取第 2~4 条素材在游戏库中的图标（去重，最多3个）
     * - 主题色取 extra 的 cardThemeColor
     */
    private fun buildReturnUserBigCard(materialItems: List<MaterialItem>?): List<ChronicleCardWrapper> {
        // This reads the current session's own list and persisted flag, not the parameter. A card
        // that is already marked as shown yields an empty list even when materials are passed in.
        if (!shouldShowBigCardForCurrentUser()) {
            return emptyList()
        }

        if (materialItems.isNullOrEmpty()) return emptyList()

        val firstItem = materialItems.first()

        // 游戏名称：直接从游戏库缓存读取（覆盖增量同步后的实时数据）
        val firstSquareId = firstItem.squareId
        // A cache lookup happens only when squareId is present; a lookup with no match leaves name
        // and icon null for the extra fallback.
        val gameInfoFromLib = if (!firstSquareId.isNullOrEmpty()) {
            Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(firstSquareId)
        } else null
        val gameNameFromLib = gameInfoFromLib?.name
        val gameIconFromLib = gameInfoFromLib?.icon

        // 构建游戏图标列表（从索引1开始，跳过索引0，最多3个）
        val icons = buildList {
            // The range is 1..min(3, lastIndex): two items give 1..1, five give 1..3, and a single
            // item gives the empty range 1..0. Items with no squareId or no cached icon, and
            // duplicate URLs, are skipped, so there can be fewer than three icons.
            for (i in 1..minOf(3, materialItems.lastIndex)) {
                val squareId = materialItems[i].squareId
                if (!squareId.isNullOrEmpty()) {
                    val info = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                    val iconUrl = info?.icon
                    if (iconUrl != null && iconUrl.isNotEmpty() && !contains(iconUrl)) add(iconUrl)
                }
            }
        }

        // 推荐策略数据
        val strategyData = firstItem.extra
        // A blank or unparseable colour falls back to the default theme colour.
        val themeColor = parseThemeColor(strategyData?.cardThemeColor) ?: ReturnUserBigCardVBean.DEFAULT_THEME_COLOR
        val cardBackground = strategyData?.image

        // 礼包图标（giftIcons）
        val giftIcons = strategyData?.giftIcons ?: emptyList()

        // 游戏名称：优先用游戏库最新名称，其次用策略数据
        val gameName = gameNameFromLib ?: strategyData?.gameName

        // 游戏图标：优先用游戏库最新图标，其次用策略数据
        val gameIcon = gameIconFromLib ?: strategyData?.gameIcon

        // Always a single-element list when it gets this far, so callers can treat "empty" as "no
        // card".
        return listOf(
            ChronicleCardWrapper.ReturnUserBigCard(
                ReturnUserBigCardVBean(
                    mainImageUrl = cardBackground,
                    themeColor = themeColor,
                    rewardIcons = giftIcons,
                    moreGameIcons = icons,
                    gameName = gameName,
                    gameIcon = gameIcon,
                    squareId = firstItem.squareId,
                    link = strategyData?.link,
                    rawMaterialItem = firstItem,
                    bannerImage = strategyData?.bannerImage,
                    bannerTintColor = strategyData?.bannerTintColor
                )
            )
        )
    }


    /** 解析颜色字符串（如 "#RRGGBB" / "#AARRGGBB"，为空或解析失败返回 null） */
    private fun parseThemeColor(colorString: String?): Int? {
        if (colorString.isNullOrEmpty()) return null
        return try {
            // Color.parseColor also accepts some colour names and throws IllegalArgumentException
            // for unknown input.
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * 是否应展示大卡片
     */
    @JvmStatic
    fun shouldShowBigCardForCurrentUser(): Boolean {
        // With no session, for example before login or after logout, this is false.
        return currentSession?.shouldShowBigCard() ?: false
    }

    /**
     * 是否应展示小卡片
     */
    @JvmStatic
    fun shouldShowSmallCard(): Boolean {
        return currentSession?.shouldShowSmallCard() ?: false
    }

    /**
     * 标记当前会话的大卡片已展示（无会话时返回 null）
     */
    @JvmStatic
    fun markBigCardAsShown(): Unit? = currentSession?.markBigCardAsShown()

    /**
     * 切换用户
     *
     * 流程：
     * 1. 如果 currentSession 不为空且新 userId 相同 → 保持不变
     * 2. 如果 userId 不同，清除 currentSession → 释放旧 Session 资源，清除旧数据
     * 3. 创建新 Session → 拉取新用户的素材数据
     *
     * 此方法由 observeForever 在登录成功时自动触发。
     */
    private fun switchToUser(userId: String) {
        // 检查用户是否已切换
        if (currentSession?.userId == userId) {
            // The same uid leaves the session as it is, so repeated Auth emissions do not refetch.
            LogUtil.i(Util.d(""), Util.d("") + userId)
            return
        }

        // 用户已切换，清除旧数据
        currentSession?.dispose()
        // The shared LiveData is reset before the new session posts. Because postValue delivers
        // only the latest pending value, the new session's later posts override this reset.
        showRedDot.postValue(false)
        cardDataLiveData.postValue(null)

        // 直接创建 Session 并拉取数据
        val session = UserReachSession(
            userId,
            showRedDotBridge = showRedDot,
            cardDataBridge = cardDataLiveData
        )
        // fetch() runs before currentSession is assigned. A synchronous result, such as a missing
        // SDK, is still replayed to later subscribers because the subject is a BehaviorSubject.
        session.fetch()
        currentSession = session
        LogUtil.i(Util.d(""), Util.d("") + userId)
    }

    /**
     * 清除会话数据
     *
     * 释放当前会话并重置红点与卡片数据。
     */
    private fun clearSession() {
        // Disposing cancels any pending load, so its results can no longer reach the shared
        // LiveData.
        currentSession?.dispose()
        currentSession = null
        showRedDot.postValue(false)
        cardDataLiveData.postValue(null)
        LogUtil.i(Util.d(""), Util.d(""))
    }

    // ==================== 接口实现 ====================

    override fun init() {
        // Repeated calls return at once, so the observer is registered only once. If the auth repo
        // is null here, nothing is observed and later calls still return early.
        if (isInitialized) return
        isInitialized = true

        // observeForever must be called on the main thread. It delivers the current auth state
        // right away if one is set, so a user who is already logged in gets a session immediately.
        RepoHelper.getAuthRepo()?.authState?.observeForever(authStateObserver)
        LogUtil.i(Util.d(""), Util.d(""))
    }

    /**
     * Exposes the same instance the sessions post into, so observers keep working across session
     * switches.
     */
    override val cardData: LiveData<LostUserReachCardVBean?>
        get() = cardDataLiveData

    /**
     * Null with no session or before the first result.
     */
    fun getMaterialItems(): List<MaterialItem>? = currentSession?.materialItems

    /** 当前会话的素材数据流；无会话时发射 Optional.empty() */
    fun getMaterialItemsObservable(): Observable<Optional<List<MaterialItem>>> =
        (currentSession?.materialItemsSubject?.hide() ?: Observable.just(Optional.empty()))

    /**
     * A null value counts as false; the value lags behind posts that have not yet been applied.
     */
    fun hasRedDot(): Boolean = showRedDot.value == true

    /**
     * Reflects only the current session; after a user switch it starts at false again.
     */
    override fun wasRedDotShown(): Boolean = currentSession?.hasEverShownRedDot ?: false

    override fun consumeRedDot() {
        currentSession?.consumeRedDot()
    }

    override fun markAsExposed() {
        currentSession?.markAsExposed()
    }

    // ==================== 清除数据 ====================

    /**
     * 清除所有会话数据
     *
     * 此方法作为兜底调用，清除所有状态并释放资源。
     * 内部调用 clearSession() 完成实际清理。
     */
    fun clear() {
        // Same effect as a logout: the session is disposed and both LiveData values are reset. The
        // auth observer stays registered, so a later Auth state creates a new session.
        clearSession()
    }
}
