/*
 * Wraps a BeidouAdEntity as an AppConfigEntity, so banner code can read the ad through config
 * fields that are set once at construction.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity

/**
 * banner广告包装类
 *
 */
class BannerAdWrapper(val beidouAdEntity: BeidouAdEntity) :
    AppConfigEntity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        id = beidouAdEntity.id
        // A missing static config or field becomes an empty string, so background, value and name
        // are non-null after init.
        background = beidouAdEntity.staticConfig?.image ?: ""
        value = beidouAdEntity.staticConfig?.link ?: ""
        name = beidouAdEntity.staticConfig?.title ?: ""
    }
}
