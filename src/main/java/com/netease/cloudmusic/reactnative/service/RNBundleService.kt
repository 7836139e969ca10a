package com.netease.cloudmusic.reactnative.service

import com.alibaba.fastjson.JSONObject

/**
 * RN服务接口。
 */
interface RNBundleService : RNService {

    /**
     * 请求最新的bundle数据。
     *
     * @param moduleName RN module name.
     * @param version 现有bundle的版本号
     * @param isHermes 是否为Hermes bundle
     * @param src bundle的数据来源
     * @return 最新bundle数据, null when there is none
     */
    fun getNewBundle(moduleName: String, version: String?, isHermes: Boolean, src: String = ""): JSONObject?

    /**
     * 检查模块是否需要强制升级，默认返回false。
     *
     * @param moduleName RN module name.
     * @param moduleVersion 现有bundle的版本号
     * @return 是否需要强制升级
     */
    fun checkMandatoryUpdate(moduleName: String, moduleVersion: String): Boolean {
        return false
    }

    /**
     * 预加载bundle。
     */
    fun preLoadBundles(): JSONObject?
}
