package com.netease.gl.servicedebug.helper

import java.util.HashMap

interface IDebugCmsConfigHelper {

    fun getForceSquareType(): Int

    /**
     * 某个配置类型是否已加锁
     *
     * @param key 配置类型的key
     */
    fun isLocked(key: Int): Boolean

    /**
     * 保存名称和key到map中
     *
     * @param key        key
     * @param configName 配置名
     */
    fun saveConfigNameKeyMap(key: Int, configName: String)

    /**
     * 名称和key的映射
     *
     * @return 名称和key的映射
     */
    fun getConfigNameKeyMap(): HashMap<Int, String>?
}
