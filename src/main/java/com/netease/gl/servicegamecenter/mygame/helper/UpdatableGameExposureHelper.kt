/*
 * Decides whether an updatable game may be shown by comparing its combinedVersion with a
 * squareId-to-version map stored as JSON in shared preferences. shouldShowUpdatableGame takes that
 * map as a parameter, as returned by loadExposedVersions. markUpdatableGamesAsExposed merges a
 * batch into the stored map and adds its ids to an in-process set. That set keeps those games
 * visible for the rest of the process.
 */
package com.netease.gl.servicegamecenter.mygame.helper

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

/**
 * 可升级游戏曝光去重工具
 *
 * 规则：
 * 1. 已曝光过的相同版本不再展示
 * 2. 本次进程内已曝光的游戏保持可展示
 *
 * 数据持久化：已曝光的版本信息（squareId -> combinedVersion）保存在 SharedPreferences 中
 */
internal object UpdatableGameExposureHelper {

    // 本次进程生命周期内已经曝光过的 squareId
    private val currentSessionExposedIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * 读取已曝光的版本信息（squareId -> combinedVersion），读取或解析失败时返回空表。
     */
    @JvmStatic
    fun loadExposedVersions(): Map<String, String> {
        // A missing key yields the "" default, which is handled the same as an empty stored value.
        val raw = GlSharePreferencesUtil.getString(Util.d(""), "")
        if (TextUtils.isEmpty(raw)) {
            return emptyMap()
        }
        // Malformed JSON and a null parse result both give an empty map, so every game then counts
        // as not yet exposed.
        return try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val parsed: Map<String, String>? = JsonUtil.fromJson(raw, type)
            parsed ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * 将当前批次的可升级游戏标记为已曝光。
     */
    @JvmStatic
    fun markUpdatableGamesAsExposed(games: List<GameInfoEntity>) {
        if (games.isEmpty()) return

        // Starts from the stored map, so entries from earlier batches that are absent from this
        // one are kept.
        val updatedCache = loadExposedVersions().toMutableMap()
        for (game in games) {
            // A game with no squareId or an empty version is neither stored nor added to the
            // session set.
            val id = game.squareId ?: continue
            val combinedVersion = game.combinedVersion!!
            if (combinedVersion.isEmpty()) continue

            // Adding to the session set lets this game keep passing shouldShowUpdatableGame in
            // this process, even though its version is now stored.
            currentSessionExposedIds.add(id)
            updatedCache[id] = combinedVersion
        }

        // The whole map is written back even when no entry changed.
        GlSharePreferencesUtil.putString(Util.d(""), JsonUtil.toJsonString(updatedCache))
    }

    /**
     * 判断一个可升级游戏是否可以展示：
     * true  - 无 squareId 或版本、本次进程内已曝光，或当前版本尚未在历史曝光中出现；
     * false - 相同版本已在历史曝光中出现，本次不再展示该游戏。
     */
    @JvmStatic
    fun shouldShowUpdatableGame(
        game: GameInfoEntity,
        exposedVersions: Map<String, String>
    ): Boolean {
        // Example with stored {"a":"1.2"}: game a at 1.2 is hidden and at 1.3 is shown. Once a is
        // in the session set, it is shown whatever its version.
        val id = game.squareId ?: return true
        val combinedVersion = game.combinedVersion!!
        if (combinedVersion.isEmpty()) return true

        if (currentSessionExposedIds.contains(id)) {
            return true
        }

        val exposedVersion = exposedVersions[id]
        val isSameVersion = exposedVersion != null && exposedVersion == combinedVersion

        return !isSameVersion
    }

}
