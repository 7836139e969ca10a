/*
 * Keeps mixed-login settings in process-wide state. initGuideConfig parses guide texts from a
 * locally stored config entity, and queryGameConfig fills a per-product cache from the first entry
 * of a fetched config list. The getters read this state without loading it, so they return the
 * Util.d fallback or null until the matching load has run.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.config

import android.text.TextUtils
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.xcrash.Util

/**
 * @Description: Mixed login config helper
 */
object QrCodeMixedLoginConfigHelper {

    /**
     * Keyed by item name; rebuilt on each emitted list and emptied on error.
     */
    private val mConfigsCache = mutableMapOf<String, AppConfigEntity>()
    private var mGuideConfig: GuideConfigEntity? = null

    fun getGameConfig(product: String?): AppConfigEntity? {
        var config: AppConfigEntity? = null
        if (product != null) {
            // Null for unknown products or before queryGameConfig has emitted.
            config = mConfigsCache[product]
        }
        return config
    }

    fun getGlLoginTip(): String {
        return mGuideConfig?.glLoginTips ?: Util.d("")
    }

    fun getGlLoginBtnTitle(): String {
        return mGuideConfig?.glLoginButtonTitle ?: Util.d("")
    }

    fun getMkeyActivateTip(): String {
        return mGuideConfig?.mkeyActivateTips ?: Util.d("")
    }

    fun getMkeyActivateBtnTitle(): String {
        return mGuideConfig?.mkeyActivateButtonTitle ?: Util.d("")
    }

    fun getMkeyBindTip(): String {
        return mGuideConfig?.mkeyBindTips ?: Util.d("")
    }

    fun getMkeyBindBtnTitle(): String {
        return mGuideConfig?.mkeyBindButtonTitle ?: Util.d("")
    }

    fun initGuideConfig() {
        val result = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(AppProfile.getContext(), 256)
        // A missing entity or empty extString resets the guide config to null instead of keeping
        // an earlier one.
        mGuideConfig = if (!result?.extString.isNullOrEmpty()) {
            JsonUtil.fromJson(result?.extString, GuideConfigEntity::class.java)
        } else {
            null
        }
    }

    fun queryGameConfig(): Observable<Boolean> {
        return Sdks.serviceConfigSdk.configApi().getConfigByFilter(Util.d(""), Util.d(""))
            .doOnNext { t: List<AppConfigEntity?> ->
                val parent: AppConfigEntity? = if (t.isNotEmpty()) t[0] else null
                // Only the first list element is read, so an empty list just clears the cache.
                mConfigsCache.clear()
                parent?.itemList?.forEach {
                    // Items whose value differs from the Util.d result are not cached.
                    if (TextUtils.equals(it.value, Util.d(""))) {
                        mConfigsCache[it.name] = it
                    }
                }
            }
            .doOnError { mConfigsCache.clear() }
            .map {
                // True whenever the list had entries, even if no item was cached.
                t -> t.isNotEmpty()
            }
            .compose(Rx2Schedulers.observableIoToMain())
    }
}
