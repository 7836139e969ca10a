/*
 * Finds a group's display name in app configuration. findExtConfig looks in a fixed config entry
 * for the item whose name equals the appKey. It parses that item's ext JSON and caches the object,
 * keyed by the raw ext string. getGroupDefaultName reads game_group_default_name from that object
 * and accepts it only when it is a non-empty JSON string. resolveGroupName then returns the
 * original name, else that config name, else the caller's static fallback.
 */
package gamechat

import android.text.TextUtils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.ListUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceconfig.config.AppConfigEntity

import java.util.concurrent.ConcurrentHashMap

import com.netease.gl.compfeed.component.ComponentRegistry

/**
 * APP 配置的 appKey -> name + ext 映射。
 */
object GameChatFunctionExtConfig {

    private const val TAG = "GameChatFunctionExtConfig"
    private const val KEY_GROUP_DEFAULT_NAME = "game_group_default_name"

    // key = ext 字符串。
    private val extCache = ConcurrentHashMap<String, JsonObject>()

    /**
     * 查找 appKey 对应的 AppConfigEntity；命中时返回其 ext 解析出的 JsonObject，否则返回 null。
     */
    private fun findExtConfig(appKey: String): JsonObject? {
        // 309 为该功能在 APP 配置中的配置 id
        val menuEntity = ComponentRegistry.getInstance().getConfigManager().getConfig(
                AppContextHolder.getContext(), 309
        ) ?: return null
        val itemList = menuEntity.itemList ?: return null
        val matched = ListUtil.find(itemList) { it != null && TextUtils.equals(it.name, appKey) } ?: return null
        val ext = matched.extString
        if (ext.isNullOrEmpty()) return null
        // Because the cache key is the ext text, items with identical ext strings share one parsed
        // object, and changed ext content is parsed afresh.
        val cached = extCache[ext]
        if (cached != null) return cached
        return try {
            // Malformed JSON and non-object JSON both throw RuntimeExceptions here. Such failures
            // are logged and never cached, so each later call tries the parse again.
            val parsed = JsonParser().parse(ext).asJsonObject
            extCache[ext] = parsed
            parsed
        } catch (e: RuntimeException) {
            Logger.log(TAG, "parse ext fail appKey=$appKey ex=${e.javaClass.simpleName}")
            null
        }
    }

    /**
     * 读取 ext 中的 game_group_default_name。
     * null appKey / 未命中 / 无该字段或类型不符 均返回 null。
     */
    fun getGroupDefaultName(appKey: String?): String? {
        if (appKey.isNullOrEmpty()) return null
        val jsonExt = findExtConfig(appKey) ?: return null
        if (!jsonExt.has(KEY_GROUP_DEFAULT_NAME)) return null
        val element = jsonExt.get(KEY_GROUP_DEFAULT_NAME)
        // A JSON null, object or array under the key gives null instead of throwing.
        if (element == null || element.isJsonNull || !element.isJsonPrimitive) return null
        val primitive = element.asJsonPrimitive
        // Numbers and booleans are rejected, so {"game_group_default_name": 5} gives null.
        if (!primitive.isString) return null
        val value = try {
            primitive.asString
        } catch (e: RuntimeException) {
            Logger.log(TAG, "getGameGroupDefaultName asString fail appKey=$appKey ex=${e.javaClass.simpleName}")
            return null
        }
        // An empty string value is treated the same as a missing field.
        return if (value.isNullOrEmpty()) null else value
    }

    /**
     * 组合字段空缺兜底（原群名 > ext 默认名 > staticFallback 静态字符串）。
     * 展示层只读：不改 originalName，不写回 ext。
     */
    fun resolveGroupName(appKey: String?, originalName: String?, staticFallback: String): String {
        // Example: originalName "" with config name "A" returns "A". If no config item matches,
        // staticFallback is returned.
        if (!originalName.isNullOrEmpty()) return originalName
        val configName = getGroupDefaultName(appKey)
        if (!configName.isNullOrEmpty()) return configName
        return staticFallback
    }
}
