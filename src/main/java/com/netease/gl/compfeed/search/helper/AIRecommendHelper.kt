/*
 * Decides for each square whether to show the AI recommendation card, and builds that card's
 * request URL. isShowAIRecommend checks a square in order: the user's role, the A/B switch, the
 * remote config entity, the matching item and the minimum version. Along the way it stores the
 * config URL, the role info and the card count in this object's fields. getSquareConfig runs the
 * check on the calling thread, and cacheSquareConfig runs it in the background; both store the
 * result that getSquareConfigFromCache reads. buildUrlWithParams only reads this state, so it
 * carries role and count data only after a check has run.
 */
package com.netease.gl.compfeed.search.helper

import android.net.Uri
import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

/**
 * AI推荐功能配置Helper
 */
internal object AIRecommendHelper {
    
    /**
     * Base URL for buildUrlWithParams; it is rewritten by setConfigUrl each time a config entity
     * is loaded.
     */
    private var configUrl: String = ""
    // 缓存卡片数量，默认为3
    private var cachedCardCount: Int = 3
    // 缓存 per-square 的配置结果
    private val cachedSquareMap = ConcurrentHashMap<String, Boolean>()
    /**
     * Null role id and server are stored as "" by hasSquareRole, so readers test for emptiness
     * rather than null.
     */
    data class RoleInfo(val roleId: String, val server: String, val appKey: String)

    // 缓存角色信息，key 为 squareId_uid
    private val cachedRoleInfoMap: LinkedHashMap<String, RoleInfo> = LinkedHashMap()
    /**
     * The viewport height and card count are always appended; the squareId and role fields are
     * appended only when they are non-empty.
     */
    @JvmStatic
    fun buildUrlWithParams(squareId: String?, viewportHeight: Int = 300): String {
        val builder = Uri.parse(configUrl).buildUpon()

        // 可视窗口内的可用高度
        builder.appendQueryParameter(
            Util.d(""),
            viewportHeight.toString()
        )
        builder.appendQueryParameter(
            Util.d(""),
            cachedCardCount.toString()
        )
        if (!TextUtils.isEmpty(squareId)) {
            builder.appendQueryParameter(
                Util.d(""),
                squareId
            )
        }

        // 已缓存的角色信息
        val uid = RepoHelper.getUid()
        // Role fields come only from a cache entry that hasSquareRole wrote for the same user,
        // e.g. squareId "12" and uid "u1" give the key "12_u1".
        if (!TextUtils.isEmpty(squareId) && !TextUtils.isEmpty(uid)) {
            val cacheKey = "${squareId}_${uid}"
            val roleInfo = cachedRoleInfoMap[cacheKey]
            if (roleInfo != null) {
                if (!TextUtils.isEmpty(roleInfo.roleId)) {
                    builder.appendQueryParameter(
                        Util.d(""),
                        roleInfo.roleId
                    )
                }
                if (!TextUtils.isEmpty(roleInfo.server)) {
                    builder.appendQueryParameter(
                        Util.d(""),
                        roleInfo.server
                    )
                }
                if (!TextUtils.isEmpty(roleInfo.appKey)) {
                    builder.appendQueryParameter(
                        Util.d(""),
                        roleInfo.appKey
                    )
                }
            }
        }

        return builder.build().toString()
    }
    /**
     * 从配置实体中缓存卡片数量
     */
    private fun cacheCardCount(configEntity: AppConfigEntity) {
        // A parse that fails, or any value that is not a positive integer, resets the count to 3;
        // it does not keep the previous count. For example, "5" gives 5, while "0" or "abc" gives
        // 3.
        try {
            val cardCountStr = configEntity.ext?.searchAiListNum
            if (!TextUtils.isEmpty(cardCountStr)) {
                val cardCount = cardCountStr?.toIntOrNull()
                if (cardCount != null && cardCount > 0) {
                    cachedCardCount = cardCount
                    return
                }
            }
        } catch (e: Exception) {
            // 解析失败，使用默认值
        }
        // 使用默认值3
        cachedCardCount = 3
    }

    /**
     * Returns the first item whose value equals squareId; a null squareId would match an item
     * whose value is null.
     */
    private fun findMatchedConfig(
        configList: List<AppConfigEntity>,
        squareId: String?
    ): AppConfigEntity? {
        for (item in configList) {
            if (squareId == item.value) {
                return item
            }
        }
        return null
    }

    /**
     * 检查当前 squareId 是否开启 AI 推荐
     * 同步方法，可能有卡顿
     */
    @JvmStatic
    private fun isShowAIRecommend(squareId: String?): Boolean {
        // The role check runs first, so the role cache can be filled even when a later check
        // returns false.
        val hasRole = hasSquareRole(squareId)
        if (!hasRole) {
            return false
        }
        val abt = Sdks.serviceConfigSdk.abtestHelper().isSearchAICardEnabled(squareId)
        if (!abt) {
            return false
        }
        val configEntity =
            Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(GLAppProfile.getContext(), 286)
        if (configEntity == null) {
            return false
        }
        // The URL is updated before the square is matched, so it changes even when this square is
        // then rejected.
        setConfigUrl(configEntity.value)
        val itemList = configEntity.itemList
        val matched = findMatchedConfig(itemList, squareId) ?: return false
        if (!isVersionMatch(matched)) {
            return false
        }
        // The card count is only written when every check passes, so it holds the count of the
        // square that most recently passed.
        cacheCardCount(matched)
        return true
    }

    /**
     * 同步获取 squareId 对应配置，并写入缓存
     */
    @JvmStatic
    fun getSquareConfig(squareId: String?): Boolean {
        if (squareId == null) {
            return false
        }
        val result = isShowAIRecommend(squareId)
        // A false result is stored too, so the cache holds the latest outcome rather than only
        // positive ones.
        cachedSquareMap[squareId] = result
        return result
    }
    /**
     * 从缓存获取 per-square 的配置结果
     * @return 配置值，如果缓存中没有则返回 false
     */
    @JvmStatic
    fun getSquareConfigFromCache(squareId: String?): Boolean {
        if (squareId == null) {
            return false
        }
        // A square that was never evaluated has no entry, and the null lookup compares as false.
        return cachedSquareMap[squareId] == true
    }

    /**
     * 获取缓存的卡片数量
     * @return 卡片数量，默认为3
     */
    @JvmStatic
    fun getCardCount(): Int {
        return cachedCardCount
    }
    // 未配置最低生效版本时视为匹配
    private fun isVersionMatch(configEntity: AppConfigEntity): Boolean {
        // Passes when the current app version compares greater than or equal to the first active
        // version; a comparison that throws counts as no match.
        val firstActiveVersion = configEntity.ext?.searchAiAppFirstActiveVersion
        if (TextUtils.isEmpty(firstActiveVersion)) {
            return true
        }
        return try {
            val currentVersionName = AppUtils.getAppVersionName(GLAppProfile.getContext())
            val comparison = VersionCompareUtil.compareVersion(currentVersionName, firstActiveVersion)
            comparison >= 0
        } catch (e: Exception) {
            false
        }
    }
    private fun setConfigUrl(value: String?) {
        // A null or empty value, or one equal to a fixed value from Util.d, is replaced by another
        // fixed value from Util.d.
        configUrl = if (value.isNullOrEmpty() || Util.d("") == value) {
            Util.d("")
        } else {
            value
        }
    }
    /**
     * 缓存指定 squareId 的 AI 推荐配置结果
     * 异步方法，不会阻塞主线程
     */
    fun cacheSquareConfig(squareId: String?) {
        if (squareId == null) {
            return
        }
        // The check runs on an IO thread and the result is written on the main thread; on an error
        // the stack trace is printed and the old cache entry is kept.
        Rx2Creator.createObservable<Boolean> {
            isShowAIRecommend(squareId)
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                cachedSquareMap[squareId] = result
            }, { throwable ->
                throwable.printStackTrace()
            })
    }

    /**
     * Requires a uid, an appKey for the square, a stored role open id and a role found by appKey
     * plus open id. Any exception is printed and yields false.
     */
    private fun hasSquareRole(squareId: String?): Boolean {
        if (TextUtils.isEmpty(squareId)) {
            return false
        }

        try {
            val uid = RepoHelper.getUid()
            if (TextUtils.isEmpty(uid)) {
                return false
            }
            val cacheKey = "${squareId}_$uid"

            // 获取appKey
            val gameInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
            val appKey = gameInfo?.appKey
            if (TextUtils.isEmpty(appKey)) {
                return false
            }

            // The setting key is a Util.d template formatted with the squareId, so each square has
            // its own stored role open id.
            val settingKey = String.format(Util.d(""), squareId)
            val roleOpenId = RepoHelper.getUInfoRepo()?.getSettingSync(settingKey)

            if (TextUtils.isEmpty(roleOpenId)) {
                return false
            }
            val roleEntity = RepoHelper.getUInfoRepo()?.queryRoleSync(appKey, roleOpenId)
            return if (roleEntity != null) {
                // 缓存角色信息，包括appKey
                val roleInfo = RoleInfo(
                    roleId = roleEntity.roleId ?: "",
                    server = roleEntity.server ?: "",
                    appKey = appKey ?: ""
                )
                // Overwrites any earlier role cached for the same squareId and uid.
                cachedRoleInfoMap[cacheKey] = roleInfo
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
