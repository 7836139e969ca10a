/*
 * Turns an app config entity into a read-only list of creator items, kept in config order. The
 * entity's own ext is parsed once into a BubbleConfig. Then each named entry in its item list
 * becomes a CreatorItem. An item gets that bubble only when its name equals bubbleName. Each item
 * also reads redDotVersion from its own ext.
 */
package zenrotro

import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * creator item config
 */
class CreatorConfig(appConfigEntity: AppConfigEntity?) : AppConfigItem(appConfigEntity) {

    /**
     * creator item config list
     */
    private val mutableCreatorItemConfigList = ArrayList<CreatorItem>()
    val creatorItemConfigList: List<CreatorItem>
        get() = mutableCreatorItemConfigList


    /**
     * creator config item
     */
    class CreatorItem {
        var name: String? = null
        var link: String? = null
        var icon: String? = null
        var redDotVersion: String? = null
        // bubble 配置
        var bubbleConfig: BubbleConfig? = null
    }

    /**
     * Bubble config
     */
    class BubbleConfig {
        var bubbleVersion: String? = null
            private set
        var bubbleName: String? = null
            private set
        var bubbleContent: String? = null
            private set
    }

    init {
        mutableCreatorItemConfigList.clear()
        appConfigEntity?.let {
            // 解析 bubble 配置
            val bubbleConfig = try {
                if (it.ext != null)
                    JsonUtil.fromJson(it.extString, BubbleConfig::class.java)
                else null
            } catch (e: Exception) {
                null
            }
            it.itemList?.forEach {
                // Entries with a null or empty name are dropped. The link comes from the entry's
                // value field, not a field called link.
                if (it.name.isNullOrEmpty()) return@forEach
                val config = CreatorItem()
                config.name = it.name
                config.icon = it.icon
                config.link = it.value
                if (it.name == bubbleConfig?.bubbleName) config.bubbleConfig = bubbleConfig
                if (it.ext != null)
                    try {
                        // If the key is missing, the ext is not an object, or parsing throws,
                        // redDotVersion stays null and the item is still added.
                        config.redDotVersion = JsonParser.parseString(it.extString)
                            .asJsonObject?.get(EXT_RED_DOT_VERSION)?.asString
                    } catch (e: Exception) {
                    }
                mutableCreatorItemConfigList += config
            }

        }
    }

    companion object {

        private const val EXT_RED_DOT_VERSION = "redDotVersion"
        private const val EXT_YELLOW_BUBBLE_CONFIG = "yellowBubbleConfig"

    }

}
