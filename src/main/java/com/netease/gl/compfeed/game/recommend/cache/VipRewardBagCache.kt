/*
 * Keeps an in-memory map from square id to NeteaseVipCustomizedInfo, filled from the user-info
 * repository's VIP reward bag list. load starts at most one fetch at a time, queues the caller's
 * callback and runs every queued callback when the fetch ends, whether it succeeded, failed or
 * could not start. get only reads the map, and clear resets the flags, callbacks and subscription
 * so that the next load fetches again.
 */
package com.netease.gl.compfeed.game.recommend.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipCustomizedInfo
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.schedulers.Schedulers

object VipRewardBagCache {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = ""

    private val cache = ConcurrentHashMap<String, NeteaseVipCustomizedInfo>()
    /**
     * loaded stays false after a failed fetch, so the next load retries, while loading blocks a
     * second fetch during one in flight.
     */
    private val loaded = AtomicBoolean(false)
    private val loading = AtomicBoolean(false)
    private val pendingCallbacks = CopyOnWriteArrayList<() -> Unit>()
    private var loadDisposable: Disposable? = null

    operator fun get(squareId: String?): NeteaseVipCustomizedInfo? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 57348, arrayOf<Class<*>>(String::class.java), NeteaseVipCustomizedInfo::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as NeteaseVipCustomizedInfo?
        } else {
            // Null or empty ids return null without touching the map, and before a successful load
            // every id misses.
            return squareId?.takeIf { it.isNotEmpty() }?.let { cache[it] }
        }
    }

    fun load(callback: (() -> Unit)? = null) {
        if (!PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 57345, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            // Queued before the checks so the callback runs on every path: at once if already
            // loaded, otherwise when the pending fetch ends.
            callback?.let(pendingCallbacks::add)

            if (loaded.get()) {
                drainCallbacks()
                return
            }

            // Only the caller that flips loading from false to true starts the fetch, and
            // concurrent callers just leave their callbacks queued for it.
            if (!loading.compareAndSet(false, true)) return

            val uInfoRepo = RepoHelper.getUInfoRepo() ?: kotlin.run {
                loading.set(false)
                LogUtil.e(Util.d(TAG), Util.d(""))
                drainCallbacks()
                return
            }

            // Entries without a squareId are skipped and a repeated squareId keeps the last entry.
            // With no observeOn, the handlers and drained callbacks run on the thread that emits
            // the list, not the caller's.
            loadDisposable = uInfoRepo.vipRewardBagList
                .subscribeOn(Schedulers.io())
                .subscribe({ list ->
                    list.orEmpty().forEach { e ->
                        e.squareId?.let { cache[it] = e }
                    }
                    loaded.set(true)
                    loading.set(false)
                    drainCallbacks()
                }, { throwable ->
                    loading.set(false)
                    LogUtil.e(Util.d(TAG), "${Util.d("")}${throwable.message}")
                    drainCallbacks()
                })
        }
    }

    // Runs every queued callback once and empties the queue.
    private fun drainCallbacks() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57347, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // Running a snapshot lets a callback that calls load again queue into the emptied list
            // rather than the one being iterated.
            val tasks = ArrayList(pendingCallbacks)
            pendingCallbacks.clear()
            tasks.forEach { it.invoke() }
        }
    }

    fun clear() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57349, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // Disposing keeps an in-flight fetch from refilling the map or draining callbacks, and
            // queued callbacks are dropped without running.
            loadDisposable?.dispose()
            loadDisposable = null
            cache.clear()
            loaded.set(false)
            loading.set(false)
            pendingCallbacks.clear()
        }
    }
}
