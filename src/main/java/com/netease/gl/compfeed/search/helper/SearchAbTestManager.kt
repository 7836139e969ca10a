/*
 * Tracks the AI search intent strategy from an AB config and publishes it through LiveData. init
 * runs loadConfigs once; each loader runs on the io scheduler, and its result or failure updates
 * configCache and the LiveData on the main thread. getIntentStrategy and loadIntentStrategy read
 * the same cache, and loadIntentStrategy fetches and caches when it is empty. While
 * AiAssistantBusinessGate is off, every path yields CONTROL and no config is requested.
 */
package com.netease.gl.compfeed.search.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate
import com.netease.gl.glbase.util.log.Logger
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 搜索 AI 意图策略的 AB 测试管理器
 */
object SearchAbTestManager {

    private val disposables = CompositeDisposable()
    /**
     * Keyed by request object; a failed load removes its entry, so later reads pass null to
     * fromValue instead of an older result.
     */
    private val configCache = mutableMapOf<ABTestRequest<*>, Any?>()
    /**
     * Starts at CONTROL so observers get a value before any config arrives.
     */
    private val mutableAiSearchIntentStrategy = MutableLiveData(AiSearchIntentStrategy.CONTROL)
    private val aiSearchIntentStrategyLiveData: LiveData<AiSearchIntentStrategy> = mutableAiSearchIntentStrategy
    /**
     * Guards init; disposeRequests and any failed load clear it so a later init can reload.
     */
    private val isInitialized = AtomicBoolean(false)
    @Volatile private var debugAiSearchIntentTarget: String? = null

    /**
     * 需要加载的 AB 配置
     */
    private val ALL_REQUESTS: List<ABTestRequest<String>> = listOf(ABTestRequest.AiSearchStrategy)

    private const val KEY_DEBUG_AI_SEARCH_INTENT_TARGET = "DEBUG_SEARCH_AI_INTENT_TARGET"

    /** 调试用的意图目标设置（空实现） */
    @JvmStatic
    fun applyDebugIntentTarget(target: String?) {
    }

    private fun loadConfigs() {
        // With the gate off nothing is requested, yet isInitialized stays set, so init does not
        // retry until reset or disposeRequests.
        val requests = when {
            AiAssistantBusinessGate.isEnabled() -> ALL_REQUESTS
            else -> emptyList()
        }

        requests.forEach { item ->
            val disposable = item.loader.invoke()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { result -> onConfigLoaded(item, result) },
                    { error -> onConfigLoadFailed(item, error) }
                )
            // Kept so disposeRequests and reset can cancel loads still in flight.
            disposables.add(disposable)
        }
    }

    private fun onConfigLoaded(item: ABTestRequest<String>, result: String?) {
        configCache[item] = result
        // The published value is recomputed through getIntentStrategy, so if the gate turned off
        // meanwhile, observers still get CONTROL.
        if (item == ABTestRequest.AiSearchStrategy) {
            mutableAiSearchIntentStrategy.value = getIntentStrategy()
        }
        
        Logger.info(
            "SearchABTestManager",
            "AB测试配置加载成功: ${item.key} = $result"
        )
    }

    private fun onConfigLoadFailed(item: ABTestRequest<*>, error: Throwable) {
        if (item == ABTestRequest.AiSearchStrategy) {
            configCache.remove(item)
            mutableAiSearchIntentStrategy.value = getIntentStrategy()
        }
        Logger.error(
            "SearchABTestManager",
            "AB测试配置加载失败: ${item.key}",
            error
        )
        
        // 重置状态，允许重试
        isInitialized.set(false)
    }

    /**
     * Cancels pending loads, forgets cached and debug values and posts CONTROL; postValue lets
     * callers on any thread use it, with the LiveData change arriving later on the main thread.
     */
    fun reset() {
        disposeRequests()
        configCache.clear()
        debugAiSearchIntentTarget = null
        mutableAiSearchIntentStrategy.postValue(AiSearchIntentStrategy.CONTROL)
    }

    fun disposeRequests() {
        disposables.clear()
        isInitialized.set(false)
    }

    /**
     * 缓存测试目标并解析为策略
     */
    private fun parseIntentStrategy(target: String): AiSearchIntentStrategy {
        // Caching here lets later getIntentStrategy and loadIntentStrategy calls answer without a
        // new request.
        configCache[ABTestRequest.AiSearchStrategy] = target
        return AiSearchIntentStrategy.fromValue(target)
    }

    /**
     * 返回当前 AI 搜索意图策略
     */
    fun getIntentStrategy(): AiSearchIntentStrategy {
        if (!AiAssistantBusinessGate.isEnabled()) {
            return AiSearchIntentStrategy.CONTROL
        }
        
        return AiSearchIntentStrategy.fromValue(configCache[ABTestRequest.AiSearchStrategy] as? String)
    }

    /**
     * 加载 AI 搜索意图策略，优先使用缓存
     */
    fun loadIntentStrategy(): Observable<AiSearchIntentStrategy> {
        if (!AiAssistantBusinessGate.isEnabled()) {
            return Observable.just(AiSearchIntentStrategy.CONTROL)
        }
        
        (configCache[ABTestRequest.AiSearchStrategy] as? String)?.let {
            return Observable.just(AiSearchIntentStrategy.fromValue(it))
        }
        // With nothing cached, the result is mapped on the main thread and cached; a loader error
        // becomes CONTROL, which is published but not cached, so the next call requests again.
        return ABTestRequest.AiSearchStrategy.loader.invoke()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { parseIntentStrategy(it) }
            .onErrorReturnItem(AiSearchIntentStrategy.CONTROL)
            .doOnNext { postStrategy(it) }
    }

    private fun postStrategy(strategy: AiSearchIntentStrategy) {
        mutableAiSearchIntentStrategy.value = strategy
    }

    /**
     * AI 搜索意图策略 LiveData
     */
    fun getAiSearchIntentStrategyLiveData(): LiveData<AiSearchIntentStrategy> {
        return aiSearchIntentStrategyLiveData
    }

    fun init() {
        // 确保初始化只执行一次
        if (!isInitialized.compareAndSet(false, true)) {
            return
        }
        
        loadConfigs()
    }

    /**
     * 判断入口是否为开启 AI 搜索时的发现页入口
     */
    fun isAiSearchEntrance(entranceType: String?): Boolean {
        val isEnabled = AiAssistantBusinessGate.isEnabled()
        if (!isEnabled) return false
        // Exact, case-sensitive match; null or any other value gives false.
        return entranceType == "DISCOVERY"
    }


}
