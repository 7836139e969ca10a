/*
 * Caches two per-user discovery tab settings: a top-tab anchor string and a bottom-tab anchor
 * flag. Both are stored in the home repository under keys built from the current uid. Readers
 * check login first, then fill the in-memory cache lazily from the repository.
 * updateDiscoverTopTabAnchorConfig refreshes the top value from the A/B test service. The caches
 * carry no uid, so the reset() in onAuthEvent is what stops one user's values from answering for
 * the next.
 */
package com.netease.gl.compfeed.discovery.helper

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.google.gson.JsonParser
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Handles the top and bottom tab anchors of the discovery page.
 */
object DiscoveryTabAnchorHelper {

    private const val DISCOVER_TOP_TAB_ANCHOR_VIDEO = "discover_anchor_video"
    private const val DISCOVER_TOP_TAB_ANCHOR_DISCOVER = "discover_anchor_discover"
    private const val DISCOVER_TOP_TAB_ONLY_VIDEO = "only_video"

    /**
     * Empty means not loaded yet; checkDiscoverTopAnchorCache and queryDiscoverTopHasDiscoverTab
     * reload from the repository while it stays empty.
     */
    private var discoveryTopTabAnchorValue = ""
    /**
     * Null means not computed yet; checkAppBottomTabAnchorCache fills it once per login, and
     * reset() sets it back to null.
     */
    private var appBottomTabAnchorDiscovery: Boolean? = null
    /**
     * Tracks the background subscription started by updateAppBottomTabAnchorConfig.
     */
    private val disposableList = CompositeDisposable()

    /**
     * Top tab anchor
     */
    fun queryDiscoverTopHasDiscoverTab(): Observable<Boolean> {
        if (!RepoHelper.isLogined()) {
            return Observable.just(false)
        }
        // A cached value answers at once without touching the repository.
        if (!TextUtils.isEmpty(discoveryTopTabAnchorValue)) {
            return Observable.just(!TextUtils.equals(discoveryTopTabAnchorValue, Util.d("")))
        }

        // The callable runs on the io scheduler set below and stores the loaded value in the cache
        // as a side effect, so later synchronous reads see it.
        val loadSingle: Observable<String> = Rx2Creator.createObservable(Callable<String> {
            discoveryTopTabAnchorValue = RepoHelper.getHomeRepo()?.querySettingBlock(getDiscoverTopTabAnchorKey())
                ?: Util.d("")
            discoveryTopTabAnchorValue
        })
        return loadSingle.flatMap { t ->
            Observable.just(!TextUtils.equals(t, Util.d("")))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Top tab anchor
     */
    fun isDiscoverTopHasDiscoverTab(): Boolean {
        // Reads only the cache and never loads it, so before any load it compares the initial
        // empty string; the Sync variant loads first.
        return if (!RepoHelper.isLogined()) false else !TextUtils.equals(discoveryTopTabAnchorValue, Util.d(""))
    }

    /**
     * Top tab anchor
     */
    @WorkerThread
    fun isDiscoverTopHasDiscoverTabSync(): Boolean {
        // Holds the same lock as updateDiscoverTopAnchorCache, so the lazy load and the comparison
        // see one consistent value.
        synchronized(this) {
            if (!RepoHelper.isLogined()) {
                return false
            }
            checkDiscoverTopAnchorCache()
            return !TextUtils.equals(discoveryTopTabAnchorValue, Util.d(""))
        }
    }

    /**
     * Top tab anchor
     */
    fun isDiscoverTopAnchorDiscover(): Boolean {
        synchronized(this) {
            if (!RepoHelper.isLogined()) {
                return false
            }
            checkDiscoverTopAnchorCache()
            // Inverse of isDiscoverTopHasDiscoverTabSync: true exactly when the cached value
            // equals the Util.d result.
            return TextUtils.equals(discoveryTopTabAnchorValue, Util.d(""))
        }
    }

    /**
     * Bottom tab anchor
     */
    fun isAppBottomTabAnchorDiscover(): Boolean {
        if (!RepoHelper.isLogined()) {
            return false
        }
        checkAppBottomTabAnchorCache()
        return appBottomTabAnchorDiscovery ?: false
    }

    /**
     * Top tab anchor
     * Fetches the tab anchor and stores it locally
     */
    fun updateDiscoverTopTabAnchorConfig(): Observable<String> {
        if (!RepoHelper.isLogined()) {
            return Observable.just("")
        }

        val key = getDiscoverTopTabAnchorKey()
        val rxValue = Sdks.serviceConfigSdk.abtestV2().getDiscoveryTopTabAnchor(true)
        return rxValue.doOnNext {
            // The cache is written before the repository, and an error thrown here or upstream
            // reaches onErrorReturn below, so subscribers get an empty string instead of an error.
            updateDiscoverTopAnchorCache(it!!)
            RepoHelper.getHomeRepo()?.updateSettingBlock(key, it)
        }.subscribeOn(Schedulers.io()).onErrorReturn {
            ""
        }
    }

    private fun updateDiscoverTopAnchorCache(value: String) {
        synchronized(this) {
            discoveryTopTabAnchorValue = value
        }
    }

    private fun checkDiscoverTopAnchorCache() {
        if (!RepoHelper.isLogined()) {
            return
        }
        // Loads only while the cache is empty; if the repository has no entry, the Util.d fallback
        // is stored instead.
        if (TextUtils.isEmpty(discoveryTopTabAnchorValue)) {
            discoveryTopTabAnchorValue = RepoHelper.getHomeRepo()?.querySettingBlock(getDiscoverTopTabAnchorKey())
                ?: Util.d("")
        }
    }

    private fun getDiscoverTopTabAnchorKey(): String {
        val uid = RepoHelper.getUid()
        // The key is a format template filled with the uid, so each user gets a separate setting
        // entry.
        return String.format(Util.d(""), uid)
    }

    /**
     * Bottom tab anchor
     */
    private fun updateAppBottomTabAnchorConfig() {
        if (!RepoHelper.isLogined()) {
            return
        }
        val key = getAppBottomTabAnchorKey()
        // Evaluates the bottom tab anchor from app config entity 238 and the user's bd status
        val dis = Rx2Creator.createObservable(Callable<Boolean> {
            val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 238)
            var result = false
            if (configEntity != null) {
                try {
                    // Every early return yields false, and any parse or cast error is caught and
                    // leaves result false, so malformed config never turns the anchor on.
                    if (TextUtils.isEmpty(configEntity.extString)) {
                        return@Callable false
                    }
                    val jsonObject = JsonParser().parse(configEntity.extString).asJsonObject
                        ?: return@Callable false
                    val typeKey = Util.d("")
                    if (!jsonObject.has(typeKey)) {
                        return@Callable false
                    }
                    val type = jsonObject.get(typeKey).asString
                    // The type field picks direct or inverted matching. For example, with
                    // invertMatch true, a user for whom isBdUser returns false gets result true.
                    // Any other type returns false.
                    val invertMatch = when {
                        TextUtils.equals(type, Util.d("")) -> false
                        TextUtils.equals(type, Util.d("")) -> true
                        else -> return@Callable false
                    }
                    val listKey = Util.d("")
                    if (!jsonObject.has(listKey)) {
                        return@Callable false
                    }
                    // The list field is one string split on a separator into the uid list passed
                    // to isBdUser; an empty split result gives false.
                    val uidStr = jsonObject.get(listKey).asString?.split(Util.d(""))
                    if (uidStr == null || uidStr.isEmpty()) {
                        return@Callable false
                    }
                    val isBdUser =
                        RepoHelper.getUInfoRepo()?.isBdUser(uidStr) ?: false
                    result = if (invertMatch) !isBdUser else isBdUser
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            result
        }).doOnNext {
            // The boolean is stored as one of two Util.d strings; checkAppBottomTabAnchorCache
            // later compares the stored text against one of them.
            val value = if (it) {
                Util.d("")
            } else {
                Util.d("")
            }
            RepoHelper.getHomeRepo()?.updateSettingBlock(key, value)
        }.subscribeOn(Schedulers.io()).subscribe()
        disposableList.add(dis)
    }

    private fun getAppBottomTabAnchorKey(): String {
        val uid = RepoHelper.getUid()
        return String.format(Util.d(""), uid)
    }

    private fun checkAppBottomTabAnchorCache() {
        // Computed at most once per login, because a non-null cache returns early until reset().
        if (!RepoHelper.isLogined() || appBottomTabAnchorDiscovery != null) {
            return
        }

        // The stored value counts only when the A/B test helper matches; otherwise false is cached
        // whatever the repository holds.
        if (Sdks.serviceConfigSdk.abtestHelper().isMatchAppBottomAnchor()) {
            val value = RepoHelper.getHomeRepo()?.querySettingBlock(getAppBottomTabAnchorKey()) ?: ""
            appBottomTabAnchorDiscovery = TextUtils.equals(
                value,
                Util.d("")
            )
        } else {
            appBottomTabAnchorDiscovery = false
        }
    }

    fun onAuthEvent(isLogin: Boolean) {
        // Reset runs on both login and logout, so no cached value from the previous user survives.
        reset()
        if (isLogin) {
            // Only the bottom anchor is recomputed here; the top anchor reloads lazily from the
            // repository on its next read.
            updateAppBottomTabAnchorConfig()
        }
    }

    private fun reset() {
        discoveryTopTabAnchorValue = ""
        appBottomTabAnchorDiscovery = null
    }
}
