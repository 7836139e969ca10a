/*
 * Fetches config items asynchronously and caches by name only those carrying a non-empty
 * extString. getConfig reads that cache, so it returns null until the Observable from queryConfig
 * has emitted. The remaining helpers read fields from an entry's ext, giving false or a fallback
 * string when the entry, its ext or the field is null.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.config

import io.reactivex.Observable
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.xcrash.Util

/**
 * Ursconfig
 */
object UrsLoginConfigHelper {


    private val mConfigsCache: MutableMap<String, AppConfigEntity> = mutableMapOf()

    fun queryConfig(): Observable<Boolean> {
        return Sdks.serviceConfigSdk.configApi()
            .getConfigByFilter(Util.d(""), Util.d(""))
            .doOnNext {
                // Only the first entity's items are considered. The cache is cleared before
                // refilling and also on error.
                val firstEntity = if (it.isNotEmpty()) it[0] else null
                mConfigsCache.clear()
                firstEntity?.itemList?.forEach { config ->
                    if (config.extString.isNullOrEmpty().not()) {
                        // 缓存
                        mConfigsCache[config.name] = config
                    }
                }
            }
            .doOnError {
                mConfigsCache.clear()
            }
            .map {
                // True when any entity came back, whatever number of items were cached.
                !it.isNullOrEmpty()
            }
            .compose(Rx2Schedulers.observableIoToMain())

    }

    fun getConfig(product: String?): AppConfigEntity? {
        return product?.let { mConfigsCache[it] }
    }

    fun isSupportSwitchAccount(config: AppConfigEntity?): Boolean {
        // A null config, null ext or unset flag all mean no account switching.
        return config?.getExt()?.supportSwitchAccount?:false
    }

    fun getActionText(config: AppConfigEntity?): String {
        return config?.getExt()?.actionText?:Util.d("")
    }

    fun getActionSuccessToast(config: AppConfigEntity?): String {
        return config?.getExt()?.actionSuccessToast?:Util.d("")
    }
}
