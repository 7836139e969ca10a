/*
 * Keeps two kinds of shared, process-wide state: a map of game config entries keyed by product
 * name, and a parsed guide config. The map is filled by the async query, while the guide config is
 * parsed from a locally stored entry. getGameConfig and getMultiCount only see entries after the
 * Observable from queryGameConfig has been subscribed and has emitted. Before that they return
 * null or the default count. The tip and title getters return parsed text only after
 * initGuideConfig has run; until then they return fallback strings.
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
 * 优化混合登录账号多账号
 */
object QrCodeMixedLoginMultiConfigHelper {

    /**
     * Null until initGuideConfig finds a non-empty extString, and set back to null whenever a
     * later call finds none.
     */
    private var mGuideConfig: GuideConfigEntity? = null

    /**
     * Keyed by config name, rebuilt on each query result and emptied on error.
     */
    private val mConfigsCache: MutableMap<String, AppConfigEntity> = mutableMapOf()

    /**
     * 查询所有游戏配置
     */
    fun queryGameConfig(): Observable<Boolean> {
        return Sdks.serviceConfigSdk.configApi().getConfigByFilter(
            Util.d(""),
            Util.d("")
        ).doOnNext {
            // Only the first entity's items are read. The cache is cleared before refilling so
            // that entries from an earlier query do not linger.
            val firstEntity = if (it.isNotEmpty()) it[0] else null
            mConfigsCache.clear()
            firstEntity?.itemList?.forEach { config ->
                if (TextUtils.equals(config.value, Util.d(""))) {
                    // 缓存
                    mConfigsCache[config.name] = config
                }
            }
        }.doOnError {
            mConfigsCache.clear()
        }.map {
            // True when at least one entity came back, even if no item matched the value filter.
            !it.isNullOrEmpty()
        }.compose(Rx2Schedulers.observableIoToMain())
    }

    fun getGameConfig(product: String?): AppConfigEntity? {
        var config: AppConfigEntity? = null
        if (product != null) {
            config = mConfigsCache[product]
        }
        return config
    }

    /**
     * 获取最大能展示的账号个数
     */
    fun getMultiCount(product: String?): Int {
        val config = getGameConfig(product)
        // Returns 10 when product is null, not cached, or has null content.
        val content = config?.content ?: return 10
        // Content "5" yields 5; non-numeric content such as "abc" makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(content)
    }

    /**
     * 获取绑定mkey tip
     */
    fun getMkeyBindTip(): String {
        return mGuideConfig?.mkeyBindTips ?: Util.d("")
    }

    /**
     * 获取绑定mkey 按钮title
     */
    fun getMkeyBindBtnTitle(): String {
        return mGuideConfig?.mkeyBindButtonTitle ?: Util.d("")
    }

    /**
     * 获取激活mkey tip
     */
    fun getMkeyActivateTip(): String {
        return mGuideConfig?.mkeyActivateTips ?: Util.d("")
    }

    /**
     * 获取激活mkey 按钮title
     */
    fun getMkeyActivateBtnTitle(): String {
        return mGuideConfig?.mkeyActivateButtonTitle ?: Util.d("")
    }

    /**
     * 获取gl登录tip
     */
    fun getGlLoginTip(): String {
        return mGuideConfig?.glLoginTips ?: Util.d("")
    }

    /**
     * 获取gl登录button title
     */
    fun getGlLoginBtnTitle(): String {
        return mGuideConfig?.glLoginButtonTitle ?: Util.d("")
    }

    /**
     * 初始化数据
     */
    fun initGuideConfig() {
        val entity = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(AppProfile.getContext(), 283)
        // A null entity also counts as invalid, since its extString is then null. Valid JSON text
        // is parsed into GuideConfigEntity.
        val valid = !entity?.extString.isNullOrEmpty()
        mGuideConfig = if (valid) {
            JsonUtil.fromJson(entity?.extString, GuideConfigEntity::class.java)
        } else {
            null
        }
    }


}
