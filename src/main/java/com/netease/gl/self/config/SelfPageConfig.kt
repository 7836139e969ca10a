/*
 * Base for the self page configs: keeps the source entity and flags reserve when none was given.
 */
package com.netease.gl.self.config

import com.netease.gl.serviceconfig.config.AppConfigEntity

abstract class SelfPageConfig(appConfigEntity: AppConfigEntity?) {
    //[reserve] 是否使用预置数据（即没有配置数据）
    var reserve = false
    var appConfigEntity: AppConfigEntity? = null

    fun isReserve() = reserve

    /**
     * Runs before any subclass property initializer or init block, so reserve is already set when
     * subclasses parse.
     */
    init {
        this.appConfigEntity = appConfigEntity
        reserve = appConfigEntity == null
    }
}
