package com.netease.gl.serviceconfig

import b00.m_2
import b00.t_2

/**
 * Every result is nullable both as m_2 and inside it, so callers check each level.
 */
interface ConfigLoader {
        fun getStatus(): t_2<Integer?>?
        fun getDefaultConfig(): m_2<Array<NetworkConfig?>?>?
        fun getConfigByName(name: String?): m_2<NetworkConfig?>?
        fun getAllConfig(): m_2<Array<NetworkConfig?>?>?
        fun getModuleConfigs(moduleNameList: ArrayList<String?>?): m_2<Array<NetworkConfig?>?>?
        fun bindExecutors(pGLProtoExecutor: Any?, pExecutor: Any?)
        fun getChildConfig(module: String?, childNameFilter: String?): m_2<NetworkConfig?>?
        fun clearConfig()
    }
