/*
 * Exposes typed lookups over a remote app config entity, id 234, which is fetched once on first
 * use and then cached. Each getter finds a top-level item by comparing its name with a Util.d
 * result. It then reads a field of that item, splits its content, parses a number, or looks up a
 * child item by appKey. A missing config, item or field yields null, an empty list or 0.
 * openAdSlotConfig reads a separate entity, id 235, and fetches it anew on every call.
 */
package com.netease.gl.business.statemachine

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.helper.IStateMachineConfigHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import org.json.JSONObject

object StateMachineConfigHelper : IStateMachineConfigHelper {
    /**
     * Kotlin's lazy caches whatever the first access returns, including null. So if the config is
     * not available then, every later getter sees null for the life of the process.
     */
    private val configDelegate: Lazy<AppConfigEntity?> = lazy {
        Sdks.serviceConfig.configManager().getConfigEntity(AppProfile.getContext(), 234)
    }

    fun getConfig(): AppConfigEntity? {
        return configDelegate.value
    }

    // 黑名单：返回该配置下所有子项的 value
    override fun getPrivacyAgreementRoleBindBlacklist(): List<String> {
        return getConfig()?.itemList?.firstOrNull {
            it.name == Util.d("")
        }?.itemList?.map { it.value } ?: emptyList()
    }

    fun openAdSlotConfig(): Boolean {
        // Not cached like configDelegate, so each call queries the config manager again.
        val value = Sdks.serviceConfig.configManager().getConfigEntity(AppProfile.getContext(), 235)?.value
        return value == Util.d("")
    }

    fun getChatText(): String? {
        return getConfig()?.itemList?.firstOrNull { it.name == Util.d("") }?.content
    }

    /**
     * 按分隔符拆分配置内容，得到 APPkey 列表
     */
    fun getOnlineStatus(): List<String> {
        return getConfig()?.itemList?.firstOrNull { it.name == Util.d("") }?.content?.split(Util.d("")) ?: emptyList()
    }

    /**
     * getStatusGLFriendShowCount 状态详情GL好友展示数量 默认0
     */
    fun getStatusGLFriendShowCount(): Int {
        return try {
            // toIntOrNull turns a non-numeric value into null, so "7" gives 7 while "7a" or a
            // missing item gives 0.
            getConfig()?.itemList?.firstOrNull { it.name == Util.d("") }?.value?.toIntOrNull() ?: 0 
        } catch (e: Throwable) {
            0
        }
    }

    fun getTopNCount(): Int {
        return try {
            getConfig()?.itemList?.firstOrNull { it.name == Util.d("") }?.value?.toIntOrNull() ?: 0
        } catch (e: Throwable) {
            0
        }

    }

    /**
     * getStatusListChatTabExt
     */
    fun getStatusListChatTabExt() :GameStatusListExtConfig? {
        return JsonUtil.fromJson<GameStatusListExtConfig>(getConfig()?.itemList?.firstOrNull({ it.name == Util.d("")})?.extString, GameStatusListExtConfig::class.java)
    }

    /**
     * 分享配置
     */
    fun getShareConfig(appKey: String) : Pair<String?, GameStatusShareExtConfig?>  {
        val key = Util.d("")
        val itemList = getConfig()?.itemList
        // TextUtils.equals compares null-safely, and the first child whose value equals appKey
        // wins.
        val item = itemList?.firstOrNull({ it.name == key})?.itemList?.firstOrNull { TextUtils.equals(appKey,it.value) }
        if(item != null) {
            val subTitle = item.content
            // A matching child with null or empty content counts as a miss, so the code falls
            // through to the default child even if the match has extString.
            if(!subTitle.isNullOrEmpty()) {
                return subTitle to JsonUtil.fromJson<GameStatusShareExtConfig>(item.extString, GameStatusShareExtConfig::class.java)
            }
        }
        // 未命中当前 appKey 时使用默认项
        itemList?.firstOrNull({ it.name == key})?.itemList?.firstOrNull { TextUtils.equals(Util.d(""),it.value) }?.let {
            val subTitle = it.content
            if(!subTitle.isNullOrEmpty()) {
                return subTitle to JsonUtil.fromJson<GameStatusShareExtConfig>(it.extString, GameStatusShareExtConfig::class.java)
            }
        }
        // Reached when neither the appKey child nor the default child has non-empty content.
        return null to null
    }

    /**
     * 根据当前appKey 判断跳转链接
     */
    fun isConfigJumpLink(appKey: String): String? {
        val ext = getConfig()?.itemList?.firstOrNull({ it.name == Util.d("")})?.itemList?.firstOrNull { it.value == appKey }?.extString
        var jumpLink: String? = null
        if(ext != null) {
            try {
                // getString throws when the key is absent or the text is not a JSON object. The
                // catch logs it and leaves jumpLink null.
                jumpLink = JSONObject(ext).getString(Util.d(""))
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), "${Util.d("")}$e")
            }
        }
        return jumpLink
    }

    /**
    广场获取app项目配置
     */
    fun getSquareConfigList(): List<String> {
        // Keeps only children whose content equals a fixed value and returns their value fields in
        // list order.
        return getConfig()?.itemList?.firstOrNull { it.name == Util.d("") }?.itemList?.filter { it.content == Util.d("") }?.map { it.value }
                ?: emptyList()

    }

    /**
     * 根据appKey获取logo
     */
    fun getConfigLogoWithAppKey(appKey: String) : String? {
        return getConfig()?.itemList?.firstOrNull({ it.name == Util.d("")})?.itemList?.firstOrNull { it.value == appKey }?.icon
    }

    /**
     * 获取appKey配置列表
     */
    fun getAppKeyConfigList(): List<String> {
        // Same shape as getSquareConfigList, differing only in the Util.d arguments.
        return getConfig()?.itemList?.firstOrNull { it.name == Util.d("") }?.itemList?.filter { it.content == Util.d("") }?.map { it.value }
                ?: emptyList()
    }

}
