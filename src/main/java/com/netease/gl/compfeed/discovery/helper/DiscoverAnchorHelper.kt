/*
 * Keeps two per-user discovery anchor settings, a bottom-tab flag and a top-tab value, each cached
 * in memory and loaded lazily from uid-keyed setting blocks in the home repo. The public checks
 * return false when logged out; otherwise they fill the cache on first use and answer from it.
 * onLoginChanged clears both caches so the next check reads the current user's blocks. On login it
 * also computes the bottom-tab flag from remote app config and hands it to saveBottomTabAnchor.
 */
package com.netease.gl.compfeed.discovery.helper

import android.text.TextUtils
import com.google.gson.JsonParser
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable

object DiscoverAnchorHelper {

    private const val DISCOVER_TOP_TAB_ONLY_VIDEO = "only_video" // 默认值
    private const val DISCOVER_TOP_TAB_ANCHOR_DISCOVER = "discover_anchor_discover"
    private const val DISCOVER_TOP_TAB_ANCHOR_VIDEO = "discover_anchor_video"

    private val disposableList = CompositeDisposable()
    /**
     * An empty string means not loaded for the current login, and reset puts it back to empty.
     */
    private var discoveryTopTabAnchorValue = ""

    /**
     * Null means not loaded for the current login, and reset puts it back to null.
     */
    private var appBottomTabAnchorDiscovery: Boolean? = null

    private fun initBottomTabAnchor() {
        if (!RepoHelper.isLogined()) return

        // This loads at most once per login. If the remote switch is off, the flag is set to false
        // without reading the repo.
        if (appBottomTabAnchorDiscovery == null) {
            if (Sdks.serviceConfigSdk.getSwitchConfig().isAppBottomTabAnchorOpen()) {
                val anchorValue = RepoHelper.getHomeRepo()?.querySettingBlock(buildBottomTabAnchorKey()) ?: ""
                // Only a stored "1" enables it; "0", an empty string or a missing repo give false.
                appBottomTabAnchorDiscovery = TextUtils.equals(anchorValue, "1")
            }else {
                appBottomTabAnchorDiscovery = false
            }
        }
    }

    private fun initTopTabAnchor() {
        if (!RepoHelper.isLogined()) return

        if (TextUtils.isEmpty(discoveryTopTabAnchorValue)) {
            // A missing repo or a null result falls back to only_video, which
            // isTopTabAnchorDiscover treats as false. An empty stored string leaves the cache
            // empty, so the next call queries again.
            val anchorValue = RepoHelper.getHomeRepo()?.querySettingBlock(buildTopTabAnchorKey()) ?:
            DISCOVER_TOP_TAB_ONLY_VIDEO
            discoveryTopTabAnchorValue = anchorValue
        }
    }

    private fun buildBottomTabAnchorKey(): String {
        return String.format("key_app_bottom_tab_anchor_%s", RepoHelper.getUid())
    }

    private fun buildTopTabAnchorKey(): String {
        return String.format("key_discovery_top_tab_anchor_%s", RepoHelper.getUid())
    }

    private fun reset() {
        discoveryTopTabAnchorValue = ""
        appBottomTabAnchorDiscovery = null
    }

    private fun syncBottomTabAnchor() {
        if (!RepoHelper.isLogined()) return

        // The key is built now from the current uid, so the result is stored under the user who
        // was logged in when the sync began.
        val settingBlockKey = buildBottomTabAnchorKey()
        disposableList.c(
            RxObservables.fromCallable(Callable {
                val entity = Sdks.serviceConfigSdk.getAppConfigManager()
                    .getAppConfig(AppContextHolder.getContext(), 238)
                // Missing config, an empty ext string, an unknown userChoice, a missing or empty
                // id list, or a parse error all leave this false.
                var result = false
                if (entity != null) {
                    try {
                        if (!TextUtils.isEmpty(entity.extString)) {
                            val jsonObject = JsonParser().parse(entity.extString).asJsonObject
                            if (jsonObject != null && jsonObject.has("beidou_userChoice")) {
                                val userChoice = jsonObject.get("beidou_userChoice").asString
                                // "1": 命中名单时展示；"2": 未命中名单时展示
                                val showWhenNotMatched: Boolean? = if (TextUtils.equals(userChoice, "1")) {
                                    false
                                } else if (TextUtils.equals(userChoice, "2")) {
                                    true
                                } else {
                                    null
                                }
                                if (showWhenNotMatched != null && jsonObject.has("beidou_id")) {
                                    // The ids are one comma-separated string; for example "a,b"
                                    // becomes the list [a, b].
                                    val idList = jsonObject.get("beidou_id").asString?.split(",")
                                    if (!idList.isNullOrEmpty()) {
                                        val matched = RepoHelper.getUInfoRepo()?.matchesIdList(idList) ?: false
                                        // With userChoice "2" and the user not in the list,
                                        // matched is false and result becomes true. With "1",
                                        // result simply equals matched.
                                        result = if (showWhenNotMatched) !matched else matched
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Errors are caught here so the callable still returns its default false.
                        e.printStackTrace()
                    }
                }
                result
            })
                .Z { saveBottomTabAnchor(settingBlockKey, it) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.d())
                .d1()
        )
    }

    private fun saveBottomTabAnchor(key: String, isBottomTabAnchorDiscovery: Boolean) {
        val anchorValue = if (isBottomTabAnchorDiscovery) "1" else "0"
        RepoHelper.getHomeRepo()?.updateSettingBlock(key, anchorValue)
    }

    /**
     * The cached value is kept until the next reset, so a sync that finishes after the first check
     * is not seen until the login changes.
     */
    fun isBottomTabAnchorEnabled(): Boolean {
        if (!RepoHelper.isLogined()) return false

        initBottomTabAnchor()
        return appBottomTabAnchorDiscovery ?: false
    }

    /**
     * 是否发现tab
     */
    @Synchronized
    fun isTopTabAnchorDiscover(): Boolean {
        if (!RepoHelper.isLogined()) return false

        initTopTabAnchor()
        return TextUtils.equals(
            discoveryTopTabAnchorValue,
            DISCOVER_TOP_TAB_ANCHOR_DISCOVER
        )
    }

    fun onLoginChanged(isLogin: Boolean) {
        // Reset also runs on logout, so a later login starts from empty caches and rereads the
        // repo.
        reset()
        if (isLogin) {
            syncBottomTabAnchor()
        }
    }
}
