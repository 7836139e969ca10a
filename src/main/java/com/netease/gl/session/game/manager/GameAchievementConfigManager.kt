/*
 * Keeps an in-memory set of the app keys that support game achievements, filled from the chat ext
 * repository. initialize fetches the list on the IO scheduler and delivers it on the main thread.
 * It caches the keys, marks the manager initialized and reports true. On error it reports false
 * and leaves the flag unset, so a later call tries again. isSupportedAppKey answers from the cache
 * alone and returns false until a fetch has succeeded. clearCache resets the cache.
 */
package com.netease.gl.session.game.manager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import io.reactivex.functions.Consumer

object GameAchievementConfigManager {
    // Robust hot-fix redirect, assigned at runtime when a patch is loaded
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val supportedAppKeys = mutableSetOf<String>()
    private var initialized = false

    fun initialize(callback: ((Boolean) -> Unit)? = null) {
        if (!PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 129626, arrayOf<Class<*>>(Function1::class.java), Void.TYPE).isSupported) {
            // Once a fetch has succeeded, later calls reply at once without a request. The flag is
            // set only when a result arrives, so overlapping calls before then each send their own
            // request.
            if (initialized) {
                callback?.invoke(true)
                return
            }

            // If RepoHelper returns no repository, the safe-call chain stops here and neither
            // callback runs.
            RepoHelper.getChatExtRepo()?.getGameAchievementTypes()?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(
                Consumer<List<String>> { appKeyList ->
                    if (!PatchProxy.proxy(arrayOf<Any?>(callback, appKeyList), null, changeQuickRedirect, true, 129631, arrayOf<Class<*>>(Function1::class.java, List::class.java), Unit::class.java).isSupported) {
                        parseAndCacheConfig(appKeyList)
                        // The flag is set only after the keys are cached, so a caller told true
                        // can query them straight away.
                        initialized = true
                        callback?.invoke(true)
                    }
                },
                Consumer<Throwable> { e ->
                    if (!PatchProxy.proxy(arrayOf<Any?>(callback, e), null, changeQuickRedirect, true, 129632, arrayOf<Class<*>>(Function1::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        e.printStackTrace()
                        callback?.invoke(false)
                    }
                }
            )
        }
    }

    private fun parseAndCacheConfig(appKeyList: List<String>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(appKeyList), this, changeQuickRedirect, false, 129628, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            try {
                // addAll merges into any keys already held. The set absorbs duplicates, and an
                // empty list leaves the cache unchanged but still counts as initialized.
                supportedAppKeys.addAll(appKeyList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isSupportedAppKey(appKey: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey), this, changeQuickRedirect, false, 129629, arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE)
        return if (result.isSupported) {
            result.result as Boolean
        } else if (appKey.isNullOrEmpty()) {
            false
        } else {
            supportedAppKeys.contains(appKey)
        }
    }

    /**
     * After this call, the next initialize call fetches again, and lookups return false until that
     * fetch succeeds.
     */
    fun clearCache() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129630, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            supportedAppKeys.clear()
            initialized = false
        }
    }
}
