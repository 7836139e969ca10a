/*
 * Wraps a Beidou ad entity as an AppConfigEntity so it can sit in a list of config tool items.
 * buildAdList puts such an ad at the head of a list while keeping the list length unchanged.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity

/**
 * 用于展示北斗广告位的封装模型
 * */
class GameGuideAdWrapper(val beidouAdEntity: BeidouAdEntity) : AppConfigEntity() {

    /**
     * Copies name, icon and value from the ad's static config, using empty strings when that
     * config is null. The type comes from a string resource so the entry is treated as a
     * helper-link config.
     */
    init {
        val staticConfig = beidouAdEntity.staticConfig
        id = beidouAdEntity.id
        name = staticConfig?.name ?: ""
        icon = staticConfig?.icon ?: ""
        value = staticConfig?.value ?: ""
        type = AppProfile.getContext().getString(R.string.service_config_type_helper_link)
    }

    companion object{
        /**
         * 将北斗广告插入到推荐列表头部，如果推荐列表为空，北斗广告也不展示
         * 塞入广告位数据时，会把最后一个工具items移除，保持与原列表的长度一致
         * @param originalList 原始数据列表
         * @param adEntity 北斗广告位数据
         * @return 处理后的列表
         * */
        fun buildAdList(originalList: List<AppConfigEntity>?, adEntity: BeidouAdEntity?): List<AppConfigEntity>? {
            // A null list becomes an empty list, and an empty list is returned as is, so no ad
            // appears.
            return if (originalList.isNullOrEmpty()) {
                if (originalList == null) {
                    emptyList()
                } else {
                    originalList
                }
            } else {
                val staticConfig = adEntity?.staticConfig
                // The ad is skipped when it or its static config is null, or when both name and
                // icon are empty, since && binds tighter than ||.
                if (adEntity == null || staticConfig == null || staticConfig.name.isNullOrEmpty() && staticConfig.icon.isNullOrEmpty()) {
                    originalList
                } else {
                    val dataWrapper = GameGuideAdWrapper(adEntity)
                    val newList = mutableListOf<AppConfigEntity>().apply {
                        add(dataWrapper)
                        addAll(originalList)
                    }
                    // Truncating to the original size drops the last tool. For example, [t1, t2,
                    // t3, t4] becomes [ad, t1, t2, t3].
                    return newList.take(originalList.size)
                }
            }
        }
    }
}
