package com.netease.gl.compfeed.search.helper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * The search page's A/B switches ([ABTestRequest]): loaded once when the page opens and read from
 * the cache while it is open. A switch not loaded (yet, or after an error) reads as off.
 */
object SearchABTestManager {
    private val requests: List<ABTestRequest<*>> = listOf(ABTestRequest.AiSearchStrategy, ABTestRequest.AiTop1CardRequest)
    private val cache = ConcurrentHashMap<ABTestRequest<*>, Any>()
    private var disposables = CompositeDisposable()

    fun initialize() {
        if (disposables.isDisposed) disposables = CompositeDisposable()
        requests.forEach { request ->
            disposables.add(
                request.loader.invoke()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ value -> if (value != null) cache[request] = value }, { })
            )
        }
    }

    fun getBooleanAbConfig(request: ABTestRequest<Boolean>): Boolean = cache[request] as? Boolean ?: false

    fun getStringAbConfig(request: ABTestRequest<String>): String? = cache[request] as? String

    /** Game recommendations go with the plain search, not with the AI search entrances. */
    fun isGameRecFeatureEnabled(entranceType: String?): Boolean = !SearchAbTestManager.isAiSearchEntrance(entranceType)

    /** Stops the loads still running; the values stay for the next page. */
    fun destroy() {
        disposables.dispose()
    }

    /** Forgets the values (the account changed). */
    fun clearCache() {
        cache.clear()
    }
}
