/*
 * Drives the AI question page: it loads the home config and the quick-question list for a square
 * from the AI assist repository, publishes each as LiveData, and keeps a session context that
 * callers change through a transform. Each load is skipped when its square id matches the last
 * request. Otherwise it disposes its previous subscription before starting a new one and registers
 * the new one with addDispose. The home config merges a Lynx bundle config, read synchronously,
 * with the async server config, and themeState is derived from that result. clearState resets the
 * square-id keys so the next requests go out again, and onCleared releases the session manager.
 */
package com.netease.gl.compfeed.aiassistant

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.netease.gl.compfeed.aiassistant.session.SessionManager
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.service.rn.lynx.config.LynxBundleConfig
import com.netease.gl.servicefeed.aiassist.entity.CardTheme
import com.netease.gl.servicefeed.aiassist.entity.ChatHomeCard
import com.netease.gl.servicefeed.aiassist.entity.ChatHomeConfig
import com.netease.gl.servicefeed.aiassist.entity.HeroAnimResources
import com.netease.gl.servicefeed.aiassist.experiment.ExperimentInfoCache
import io.reactivex.disposables.Disposable
import quickquestion.QuickQuestionData
import aiguide.AiGuideResponse
import com.netease.gl.servicefeed.aiassist.repo.AiAssistRepository

/**
 * AI 问答页 ViewModel。
 *
 * 持有会话上下文、首页配置与快捷问题列表，订阅通过 [addDispose] 随 ViewModel 释放。
 */
class AiAssistantViewModel(application: Application) : DefaultViewModel(application) {

    /** 会话管理器，ViewModel 清理时释放 */
    val sessionManager = SessionManager()

    // ---- 快捷问题数据 ----
    private val _quickQuestions = MutableLiveData<List<QuickQuestionData.QuickQuestion>>()
    val quickQuestions: LiveData<List<QuickQuestionData.QuickQuestion>> = _quickQuestions

    /**
     * Square id of the last quick-question request. It is set before the request starts and reset
     * to null only on failure, so the same id is fetched again only after an error or clearState.
     */
    private var requestedQuickQuestionsSquareId: String? = null
    private var quickQuestionsDisposable: Disposable? = null

    /**
     * Needed next to requestedHomeConfigSquareId because null is a valid key. Without it, a first
     * call with a null or blank squareId would match the initial null and be skipped.
     */
    private var hasRequestedHomeConfig = false
    private var requestedHomeConfigSquareId: String? = null
    private var homeConfigDisposable: Disposable? = null

    /** 用户仓库中的 AI 助手仓库（与其他 repo 一样取自 getUserRepos()） */
    private val aiAssistantRepo: AiAssistRepository
        get() = userRepos.aiAssistantRepo

    // ---- 首页配置 → LiveData<AiHomePageConfig> ----
    // 首页卡片、Hero 动画 URL、思考动画 URL 发布时都写入本对象。

    /**
     * 首页配置数据容器。
     *
     * 承载 Lynx Bundle 配置、Hero 动画 URL、卡片列表与主题标识。
     * 配置为空时各字段均为 null/emptyList，不做默认降级。
     */
    data class AiHomePageConfig(
        val squareId: String? = null,
        val bundleConfig: LynxBundleConfig? = null,
        private val heroAnimResources: HeroAnimResources? = null,
        val cards: List<ChatHomeCard> = emptyList(),
        val rawCards: JsonArray? = null,
        val cardTheme: CardTheme? = null,
        val thinkingAnimUrl: String? = null,
    ) {
        val heroAnimPrimaryUrl: String?
            get() = heroAnimResources?.primaryUrl

        val heroAnimSecondaryUrl: String?
            get() = heroAnimResources?.secondaryUrl
    }

    private val _homePageConfig = MutableLiveData<AiHomePageConfig>()
    val homePageConfig: LiveData<AiHomePageConfig> = _homePageConfig

    // ---- 会话上下文 → LiveData<AiSessionContext?> ----

    /** The theme the input bar ([cardTheme]) and the top bar ([navTheme], null: default icons) follow. */
    data class ThemeState(
        val cardTheme: CardTheme,
        val navTheme: CardTheme?
    )

    /**
     * Recomputed for every published home config. When the server theme is missing or disabled,
     * publishHomePageConfig stores null, so the input bar gets a default CardTheme() while
     * navTheme stays null.
     */
    val themeState: LiveData<ThemeState> = androidx.lifecycle.Transformations.map(homePageConfig) { config ->
        ThemeState(cardTheme = config?.cardTheme ?: CardTheme(), navTheme = config?.cardTheme)
    }

    private val _sessionContext = MutableLiveData<AiSessionContext?>(AiSessionContext())
    val sessionContext: LiveData<AiSessionContext?> = _sessionContext

    /** 重置请求标记并清空实验参数缓存 */
    fun clearState() {
        // Only the square-id keys are reset; the published LiveData values, the session context
        // and any running subscriptions are left as they are.
        requestedQuickQuestionsSquareId = null
        hasRequestedHomeConfig = false
        requestedHomeConfigSquareId = null
        // 清空实验参数缓存
        try {
            ExperimentInfoCache.clearAll()
        } catch (e: RuntimeException) {
            Logger.exception(TAG, "AiAssistantExperimentStore.clearAll failed", e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // 释放 SessionManager
        sessionManager.release()
    }

    /**
     * 按 squareId 加载首页配置，结果写入 [homePageConfig]。
     *
     * 同一 squareId 只请求一次（防重复），并在切换 squareId 时重新请求。
     * Lynx 配置同步获取，接口请求异步；失败时发布空配置字段（不做默认降级）。
     *
     * @param context Activity 或 Application 上下文，内部转为 applicationContext 使用
     * @param squareId 广场 ID，可为空
     */
    fun requestHomeConfig(context: Context, squareId: String?) {
        // Null, empty and blank ids all become null and share one key; for example, "" followed by
        // "  " sends only one request.
        val targetSquareId = squareId?.takeIf { it.isNotBlank() }
        // Example: the sequence null, null, "a", "a", null sends three requests. A failed load
        // keeps the key too, so the same id is not retried until clearState runs or a different id
        // is requested.
        if (hasRequestedHomeConfig && requestedHomeConfigSquareId == targetSquareId) return
        hasRequestedHomeConfig = true
        requestedHomeConfigSquareId = targetSquareId
        val appContext = context.applicationContext
        // Read once before the request and captured by both callbacks, so success and failure
        // publish the same bundle config, which may be null.
        val lynxConfig = loadLynxConfig(appContext)

        // 取消上一次请求，避免竞态覆盖最新结果
        homeConfigDisposable?.dispose()
        val disposable = aiAssistantRepo
            .loadSquare(targetSquareId)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                { config ->
                    onHomeConfigLoaded(targetSquareId, lynxConfig, config)
                },
                { error ->
                    onHomeConfigError(targetSquareId, lynxConfig, error)
                },
            )
        // Kept so the next call can dispose this subscription before it delivers, while addDispose
        // ties it to the ViewModel's clean-up.
        homeConfigDisposable = disposable
        addDispose(disposable)
    }

    /** 请求快捷问题列表，结果写入 [quickQuestions] */
    fun requestQuickQuestions(squareId: String) {
        // The id is non-null, so the first call always goes out. Repeated calls with the same id
        // are skipped until onQuickQuestionsError resets the key or clearState runs.
        if (requestedQuickQuestionsSquareId == squareId) return
        requestedQuickQuestionsSquareId = squareId
        // Disposing the older request stops a slow response for a previous square from overwriting
        // the list.
        quickQuestionsDisposable?.dispose()
        val disposable = aiAssistantRepo
            .loadSquareScene(squareId, QUICK_SCENE)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(
                { response -> onQuickQuestionsLoaded(response) },
                { error -> onQuickQuestionsError(error) },
            )
        quickQuestionsDisposable = disposable
        addDispose(disposable)
    }

    /** 更新会话上下文，通过 LiveData 通知订阅者 */
    fun updateSessionContext(transform: (AiSessionContext) -> AiSessionContext) {
        val current = _sessionContext.value ?: AiSessionContext()
        _sessionContext.value = transform(current)
    }

    // ---- 私有辅助 ----

    /** 获取 Lynx 卡片配置 */
    private fun loadLynxConfig(context: Context): LynxBundleConfig? {
        return try {
            val config: LynxBundleConfig? = Sdks.serviceRnSdk.getLynxBundle(context, LYNX_CONFIG_NAME)
            // A missing config or blank bundle url is only logged, and the config is still returned
            // as-is, possibly null.
            if (config?.url.isNullOrBlank()) {
                Logger.warn(TAG, "Lynx Bundle 配置为空，configName=$LYNX_CONFIG_NAME")
            }
            config
        } catch (e: RuntimeException) {
            Logger.exception(TAG, "获取 Lynx 配置失败", e)
            // Any RuntimeException yields null, so the home config request still goes out without
            // a bundle config.
            null
        }
    }

    private fun onHomeConfigLoaded(
        squareId: String?,
        bundleConfig: LynxBundleConfig?,
        config: ChatHomeConfig,
    ) {
        publishHomePageConfig(
            squareId = squareId,
            bundleConfig = bundleConfig,
            config = config,
        )
    }

    private fun onHomeConfigError(
        squareId: String?,
        bundleConfig: LynxBundleConfig?,
        error: Throwable,
    ) {
        Logger.error(TAG, "loadHomeConfig failed: ${error.message}")
        // On failure an empty ChatHomeConfig is published with the same squareId and bundle
        // config, so observers still get one value for the request, with no cards, theme or
        // animation URLs.
        publishHomePageConfig(
            squareId = squareId,
            bundleConfig = bundleConfig,
            config = ChatHomeConfig(),
        )
    }

    /** 快捷问题加载成功：提取问题列表，过滤无效值 */
    private fun onQuickQuestionsLoaded(response: AiGuideResponse) {
        // Null data or a null item list gives an empty list. Items whose query is null or blank
        // are dropped; each other query becomes one quick question.
        val questions = response.data?.items
            ?.filter { !it.query.isNullOrBlank() }
            ?.map { QuickQuestionData.QuickQuestion(it.query) }
            ?: emptyList()
        Logger.info(TAG, "loadQuickQuestions success, count=${questions.size}")
        _quickQuestions.value = questions
    }

    /** 快捷问题加载失败：记录日志，清空已请求标记允许重试 */
    private fun onQuickQuestionsError(error: Throwable) {
        Logger.error(TAG, "loadQuickQuestions failed: ${error.message}")
        requestedQuickQuestionsSquareId = null
        // Observers get an empty list rather than keeping the previous square's questions.
        _quickQuestions.value = emptyList()
    }

    /** 合并所有首页字段，构建统一的 [AiHomePageConfig] 并通过 [_homePageConfig] 发布 */
    private fun publishHomePageConfig(
        squareId: String?,
        bundleConfig: LynxBundleConfig?,
        config: ChatHomeConfig,
    ) {
        // A null card list is treated as empty, so cards is never null in the published config.
        val rawCards = config.cards.orEmpty()
        // 去掉卡片展示文本中的换行符
        val cards = rawCards.map { card ->
            card.copy(
                title = stripLineBreaks(card.title),
                prompt = stripLineBreaks(card.prompt),
            )
        }
        // Only cards have their line breaks removed; rawCards is passed through unchanged. A card
        // theme is kept only when isEnabled is true and is null otherwise.
        _homePageConfig.value = AiHomePageConfig(
            squareId = squareId,
            bundleConfig = bundleConfig,
            heroAnimResources = config.extras?.heroAnimResources,
            cards = cards,
            rawCards = config.rawCards,
            cardTheme = config.extras?.cardTheme?.takeIf { it.isEnabled },
            thinkingAnimUrl = config.extras?.thinkingAnimUrl,
        )
    }

    // ---- 常量 ----

    companion object {
        private const val TAG = "AIAssistantViewModel"
        const val LYNX_CONFIG_NAME = "ai-assistant-card"
        private const val QUICK_SCENE = "QUICK_QUESTION"
        private const val DEFAULT_SQUARE_ID = ""
        /**
         * Matches each single \r or \n, so "a\r\nb" becomes "ab" with no space in between.
         */
        private val DISPLAY_LINE_BREAK_REGEX = Regex("[\\r\\n]")

        fun stripLineBreaks(value: String?): String? {
            return value?.replace(DISPLAY_LINE_BREAK_REGEX, "")
        }
    }
}
