package com.netease.cloudmusic.lcp

import com.netease.cloudmusic.core.reactnative.IRNNoProguard
import java.io.Serializable

/**
 * react native 性能监控相关的配置项
 *
 * @param maxCount 最大界面数
 * @param pageName 主页页面名称
 * @param maxTime 最大有效时间
 */
data class Config(val maxCount: Int, val pageName: String, val maxTime:Long = 30000L):IRNNoProguard,Serializable{
    companion object {
        /**
         * Serialized Config data reads back only while this value stays the same; changing it
         * makes deserializing earlier streams fail.
         */
        const val serialVersionUID = -382677969234561L
    }
}
