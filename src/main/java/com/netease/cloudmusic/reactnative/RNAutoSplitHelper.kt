/*
 * Works out the name of an automatically split bundle for a module, in the form "module@suffix".
 * Splitting must be switched on by the init config, either globally or per module through an
 * interceptor. The remote custom config can then exclude a module or give it a special suffix.
 * Names that already contain "@" are never split again.
 */
package com.netease.cloudmusic.reactnative

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter

object RNAutoSplitHelper {

    private const val CONFIG_SPLIT_CONFIG = "rnBundle#splitConfig"
    private const val CONFIG_UN_AVAIL_SPLIT = "unavailSplit" // 不可用自动融合拆分的bundle列表
    private const val CONFIG_SPECIAL_NAME_SPLIT = "specialNameSplit" // 特殊名称的拆分配置


    /**
     * Splitting is on when the global flag is true, or when the interceptor returns true for this
     * module. A missing init config or a missing interceptor counts as off.
     */
    private fun isEnableAutoSplit(moduleName: String): Boolean {
        return RNContainerManager.rnInitConfig?.enableAutoSplit == true ||
                RNContainerManager.rnInitConfig?.autoSplitInterceptor?.invoke(moduleName) ?: false
    }

    // 获取配置的拆分bundle信息
    fun getSplitConfigInfo(): JSONObject? {
        val rnConfigService = RNServiceCenter.get(RNCustomConfigService::class.java) as RNCustomConfigService?
        return rnConfigService?.getMainAppCustomConfig(JSONObject(), CONFIG_SPLIT_CONFIG)
    }

    // 获取拆分后的moduleName
    fun getSplitModuleName(moduleName: String): String? {
        // Example: with splitting on, module "home" and no entry for it under specialNameSplit,
        // the result is "home@index". With specialNameSplit {"home":"main"}, it is "home@main".
        val enableAutoSplit = isEnableAutoSplit(moduleName)

        if (!enableAutoSplit || isSplitBundle(moduleName)) {
            return null
        }

        val splitConfigInfo = getSplitConfigInfo()
        if (splitConfigInfo.isNullOrEmpty()) {
            return null
        }

        val unAvailSplits = splitConfigInfo.getJSONArray(CONFIG_UN_AVAIL_SPLIT)
        // A module listed in unavailSplit never gets a split name, even when a special name is
        // configured for it.
        val unAvailSplit = unAvailSplits != null && unAvailSplits.contains(moduleName)
        if (unAvailSplit) {
            return null
        }
        val special = splitConfigInfo.getJSONObject(CONFIG_SPECIAL_NAME_SPLIT)?.getString(moduleName)
        return "$moduleName@${special ?: "index"}"
    }

    /**
     * Any "@" counts, so a name such as "a@b" is treated as already split and getSplitModuleName
     * returns null for it.
     */
    fun isSplitBundle(bundleName: String) = bundleName.contains("@")

}
