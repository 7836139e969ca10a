package com.netease.gl.serviceconfig

import be.m_2
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.proto.StaticConfig

/**
 * Sdk服务类
 */
interface ConfigApiSdk {

    fun init(pGLProtoExecutor: Any, pExecutor: Any)

    fun getConfigByFilter(key: String, value: String): m_2<List<AppConfigEntity>>

    fun getStaticConfig(key: String): m_2<StaticConfig>

    fun loadAppConfig(): m_2<Boolean>

    fun loadUpdateConfig(): m_2<AppConfigEntity>

    fun loadAppInfoList(): m_2<List<AppInfoEntity>>

    fun loadStaticConfig(cfgNames: ArrayList<String>): m_2<Boolean>

    fun loadStaticConfig()

    fun loadRemoPickConfig(): m_2<AppConfigEntity>
}
