/*
 * Builds the creator page's item list from one config entity: an optional bubble config is read
 * from the entity's own ext JSON, then each named item in its item list becomes a
 * CreatorItemConfig. The bubble is attached only to the item whose name matches its bubbleName,
 * and each item's red dot version is read from that item's own ext JSON. Parse failures are
 * swallowed, leaving the affected fields null.
 */
package com.netease.gl.self.config

import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class CreatorConfig(appConfigEntity: AppConfigEntity?) : SelfPageConfig(appConfigEntity) {

    companion object {
        //深创者配置中黄色文本气泡配置的字段名
        private const val EXT_YELLOW_BUBBLE_CONFIG = "yellowBubbleConfig"
        //深创者Item配置中红点版本号的字段名
        private const val EXT_RED_DOT_VERSION = "redDotVersion"
    }

    /**
     * 深创者页面的配置
     */
    val creatorItemConfigList = mutableListOf<CreatorItemConfig>()

    /**
     * 申创者按钮的文本气泡
     * [bubbleName] 文本气泡对应的按钮文案
     * [bubbleContent] 文本气泡的文案内容
     * [bubbleVersion] 文本气泡的版本号
     */
    class CreatorYellowBubbleConfig {
        var bubbleName: String? = null
            private set
        var bubbleContent: String? = null
            private set
        var bubbleVersion: String? = null
            private set
    }

    /**
     * 深创者页面的Item配置
     * [name] 配置名称
     * [icon] 配置图标
     * [link] 跳转链接
     * [bubbleConfig] 按钮黄色文本气泡配置
     * [redDotVersion] 红点版本号（版本号更新时显示红点）
     */
    class CreatorItemConfig {
        var name: String? = null
        var icon: String? = null
        var link: String? = null
        var bubbleConfig: CreatorYellowBubbleConfig? = null
        var redDotVersion: String? = null
    }

    /**
     * 解析配置文件
     */
    init {
        creatorItemConfigList.clear()
        if (appConfigEntity != null) {
            parse(appConfigEntity)
        }
    }

    private fun parse(appConfigEntity: AppConfigEntity) {
        val yellowBubbleConfig = appConfigEntity.extString?.let {
            try {
                // Any JSON error yields a null bubble, so no item gets one.
                JsonUtil.fromJson(appConfigEntity.extString, CreatorYellowBubbleConfig::class.java)
            } catch (_: Exception) {
                null
            }
        }
        appConfigEntity.itemList?.forEach {
            // Items with a null or empty name are dropped entirely rather than added unnamed.
            if (it.name.isNullOrEmpty()) {
                return@forEach
            }
            val creatorItemConfig = CreatorItemConfig().also { config ->
                config.name = it.name
                config.icon = it.icon
                config.link = it.value
                // A null bubble or bubbleName never matches, since names reaching here are
                // non-empty; several items with the same name would share one bubble instance.
                if (it.name == yellowBubbleConfig?.bubbleName) {
                    config.bubbleConfig = yellowBubbleConfig
                }
                it.ext?.let { ext ->
                    try {
                        // A malformed ext, a missing key or a non-string value leaves
                        // redDotVersion null without dropping the item.
                        config.redDotVersion =
                            JsonParser.parseString(it.extString).asJsonObject?.get(Util.d(""))?.asString
                    } catch (_: Exception) {
                    }
                }
            }
            creatorItemConfigList.add(creatorItemConfig)
        }
    }
}
