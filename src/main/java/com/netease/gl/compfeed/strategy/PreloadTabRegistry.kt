package com.netease.gl.compfeed.strategy

import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Which tab a strategy's page preloads, and whether that preload has finished. A strategy is ready once the
 * tab named by the anchor config's preloadShowTab has been marked preloaded (markPreloaded, called by the
 * tab's preloader when its content is in).
 */
object PreloadTabRegistry {

    private const val TAB_COMIC_ENTERTAINMENT = "comicentertainment"

    private val preloadTabIds: Set<String> = setOf(TAB_COMIC_ENTERTAINMENT)
    private val preloadedTabs = mutableSetOf<String>()
    private val preloadedSubject = PublishSubject.create<String>()

    @Volatile
    private var current: TabStrategyInfo? = null

    /** The tab ids whose content can be preloaded. */
    fun preloadTabIds(): Set<String> = preloadTabIds

    /** Makes strategy the one whose preload is awaited. */
    fun register(strategy: TabStrategyInfo) {
        current = strategy
    }

    fun currentStrategy(): TabStrategyInfo? = current

    /** Called when the preload of tabId has its content; wakes the waits on it. */
    fun markPreloaded(tabId: String) {
        synchronized(preloadedTabs) {
            preloadedTabs.add(tabId)
        }
        preloadedSubject.onNext(tabId)
    }

    /** Forgets every finished preload, as when the account changes. */
    fun reset() {
        synchronized(preloadedTabs) {
            preloadedTabs.clear()
        }
        current = null
    }

    /** The tab strategy's page preloads: the anchor config's, else the default one. */
    private fun preloadTabOf(@Suppress("UNUSED_PARAMETER") strategy: TabStrategyInfo): String =
        TabStrategyAnchorConfigStore.preloadShowTab ?: TAB_COMIC_ENTERTAINMENT

    fun isReady(strategy: TabStrategyInfo): Boolean {
        val tab = preloadTabOf(strategy)
        return synchronized(preloadedTabs) { preloadedTabs.contains(tab) }
    }

    /**
     * Calls onReady on the main thread once strategy is ready (at once if it is), or onTimeout when it is
     * not ready within timeoutMs. Disposing the result cancels both.
     */
    fun awaitReady(
        strategy: TabStrategyInfo,
        timeoutMs: Long,
        onReady: () -> Unit,
        onTimeout: () -> Unit,
    ): Disposable {
        if (isReady(strategy)) {
            onReady.invoke()
            return Disposables.disposed()
        }
        val tab = preloadTabOf(strategy)
        return preloadedSubject
            .filter { it == tab }
            .map { true }
            .mergeWith(Observable.fromCallable { synchronized(preloadedTabs) { preloadedTabs.contains(tab) } }.filter { it })
            .take(1)
            .timeout(timeoutMs, TimeUnit.MILLISECONDS, Observable.just(false))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ready ->
                if (ready) onReady.invoke() else onTimeout.invoke()
            }, {
                onTimeout.invoke()
            })
    }
}
