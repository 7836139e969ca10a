/*
 * Decides whether a shared link matches configured prefixes and, if it does, asks the home
 * repository which family page it maps to; it can then show a dialog that opens that page. The
 * configuration is parsed from the ext string of a config entity from the service config SDK. It
 * is loaded lazily and cached in a volatile field. refreshConfig reloads it, and clearConfigCache
 * empties it so the next read loads it again. queryFamilyMapping checks support first. Short links
 * are resolved through the repository, and the result must pass the long-link test before it is
 * queried; other supported links are queried directly.
 */
package com.netease.gl.ui.helper

import android.app.Activity
import android.text.TextUtils
import android.view.View
import io.reactivex.Observable
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.KolFamilyMapping
import com.netease.gl.service.base.model.McnKolLinkConfig
import com.netease.gl.service.sdk.dialogqueue.ui.CommonQueueDialog
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * KOL分享链接到家族主页映射帮助类
 *
 * 设计说明：
 * 1. 内部自管配置：从 AppConfigEntity ext字段读取配置
 * 2. 内部解析短链：通过HomeRepo解析短链
 * 3. 通过单例模式管理配置缓存
 */
object KolLinkMappingHelper {
    private const val TAG = "KolLinkMappingHelper"
    private const val CONFIG_KEY = ""

    // 配置缓存
    @Volatile
    private var cachedConfig: McnKolLinkConfig? = null

    /**
     * 刷新配置缓存
     */
    fun refreshConfig() {
        synchronized(this) {
            // The load runs while holding the lock, so it cannot interleave with getConfig's lazy
            // load or with clearConfigCache. A failed load leaves the cache null.
            cachedConfig = loadConfigFromManager()
            LogUtil.d(Util.d(""), Util.d(""))
        }
    }

    /**
     * 清除配置缓存
     */
    fun clearConfigCache() {
        synchronized(this) {
            // The next getConfig call reloads from the config manager.
            cachedConfig = null
            LogUtil.d(Util.d(""), Util.d(""))
        }
    }

    /**
     * 获取完整配置
     */
    private fun getConfig(): McnKolLinkConfig? {
        // This is double-checked locking: the outer check skips the lock once a config is cached,
        // and the inner check stops two threads that both saw null from loading twice.
        if (cachedConfig == null) {
            synchronized(this) {
                if (cachedConfig == null) {
                    cachedConfig = loadConfigFromManager()
                }
            }
        }
        return cachedConfig
    }

    private fun isShortLink(url: String): Boolean {
        val config = getConfig()
        // With no config, no URL counts as short. isLongLink below follows the same rule.
        return config != null && config.isShortLink(url)
    }

    private fun isLongLink(url: String): Boolean {
        val config = getConfig()
        return config != null && config.isLongLink(url)
    }

    /**
     * 从AppConfigManager加载配置
     * 加载失败时返回null
     */
    private fun loadConfigFromManager(): McnKolLinkConfig? {
        return try {
            // Any exception from the SDK lookup or the JSON parsing is caught below and becomes
            // null, so callers only ever see a missing config, never an error.
            val configManager = Sdks.serviceConfigSdk.configManager()
            val configEntity =
                configManager.getConfigEntity(GLAppProfile.getContext(), 287)

            // A missing entity or an empty ext string returns null without trying to parse.
            if (configEntity != null && !TextUtils.isEmpty(configEntity.extString)) {
                val config = JsonUtil.fromJson(configEntity.extString, McnKolLinkConfig::class.java)
                LogUtil.d(Util.d(""), Util.d(""))
                config
            } else {
                LogUtil.w(Util.d(""), Util.d(""))
                null
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            null
        }
    }

    /**
     * 判断链接是否在支持列表中
     */
    fun isSupportedLink(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        val config = getConfig() ?: return false

        // The test is a substring match, not a starts-with match: a prefix found anywhere in the
        // URL counts, and the first match returns true. An empty prefix list gives false.
        val allPrefixes = config.getAllPrefixes()
        for (prefix in allPrefixes) {
            if (url.contains(prefix)) {
                return true
            }
        }

        return false
    }

    /**
     * 查询家族映射
     *
     * @param shareUrl 分享链接（可以是短链或长链）
     * @return 家族映射结果，链接不受支持或无法获取HomeRepo时返回null
     */
    fun queryFamilyMapping(shareUrl: String): Observable<GLResult<KolFamilyMapping>>? {
        // An unsupported link or a missing repository returns null instead of an Observable, so
        // callers must null-check before subscribing.
        if (!isSupportedLink(shareUrl)) {
            LogUtil.d(Util.d(""), Util.d("") + shareUrl)
            return null
        }

        val homeRepo = RepoHelper.getHomeRepo() ?: return null

        // The short-link test runs first, so a URL that matches both short and long rules takes
        // the short path.
        if (isShortLink(shareUrl)) {
            // 短链场景：先解析短链，再用解析出的长链查询
            return homeRepo.resolveExternalShortLink(shareUrl).flatMap { resolved: String ->
                val longUrl = resolved
                // If the resolved URL is empty or fails the long-link rules, the stream emits one
                // GLResult holding error code 6 rather than signalling onError, so subscribers
                // receive the failure in onNext.
                if (longUrl.isEmpty() || !isLongLink(longUrl)) {
                    LogUtil.w(Util.d(""), Util.d("") + shareUrl)
                    // 解析失败时返回错误结果
                    return@flatMap Observable.just(
                        GLResult<KolFamilyMapping>(
                            GLProtoResult(
                                6,
                                Util.d("")
                            )
                        )
                    )
                }
                LogUtil.d(Util.d(""), Util.d("") + shareUrl + Util.d("") + longUrl)
                homeRepo.queryFamilyMapping(longUrl)
            }
        }

        // 长链场景：直接查询
        return homeRepo.queryFamilyMapping(shareUrl)
    }

    /**
     * 显示跳转家族主页的弹框
     */
    fun showJumpDialog(activity: Activity?, kolFamilyMapping: KolFamilyMapping) {
        // No dialog is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }

        val config = getConfig()
        // A default title is used when there is no config or its title is empty.
        val title =
            if (!config?.title.isNullOrEmpty()) config?.title else Util.d("")

        val dialog = CommonQueueDialog(activity)
        dialog.setTitle(title)
        // The 10dp value is converted to pixels for this activity's display density.
        dialog.hideContent(DisplayUtil.dip2px(activity, 10.0f))
        dialog.setRightAction(
            Util.d(""), View.OnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                // The dialog is dismissed before any launch. When familyHomeUrl is empty, the
                // button only closes the dialog.
                dialog.dismiss()
                if (!TextUtils.isEmpty(kolFamilyMapping.familyHomeUrl)) {
                    // 跳转到家族主页
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, kolFamilyMapping.familyHomeUrl)
                }
            })
        dialog.setCloseIconVisible(true)
        dialog.setCancelable(true)
        dialog.show()
    }
}
