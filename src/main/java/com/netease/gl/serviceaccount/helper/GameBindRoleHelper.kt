/*
 * Finds a bind-role web page URL for an appKey in a remote config entry and opens it with the H5
 * web launcher. checkJumpUrl asks getBindRoleJumpUrl for the URL. That method reads the config
 * item matching the appKey, parses its extString JSON into a URL list, and lets findLatestConfig
 * choose an entry. Each result, including a miss, is cached per appKey for the life of the
 * process, and the config entity is loaded once and then reused.
 */
package com.netease.gl.serviceaccount.helper

import android.content.Context
import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceh5.webview.ServerTypeExtProvider
import java.util.concurrent.ConcurrentHashMap

/**
 *
 * @Description 游戏绑角色帮助
 */
object GameBindRoleHelper {
    /**
     * Maps appKey to its URL; an empty string records a lookup that found nothing, so that key is
     * not looked up again.
     */
    private val mJumpUrlMap = ConcurrentHashMap<String, String>()
    @Volatile
    private var mConfig: AppConfigEntity? = null

    // 将游戏按版本号排序，取出最新一个版本的跳转链接
    private fun findLatestConfig(configList: List<BindRoleUrlConfig>?): BindRoleUrlConfig? {
        val context = AppProfile.getContext() ?: return null
        if (configList == null || configList.isEmpty()) {
            return null
        }
        val appVersionName = AppUtils.getAppVersionName(context)
        val list = ArrayList<BindRoleUrlConfig>()
        for (config in configList) {
            // Keeps only entries whose version is set and not newer than the installed app; with
            // app 2.3.0, entries 2.0 and 2.3 stay and 2.4 is dropped.
            if (!config.version.isNullOrEmpty() && VersionCompareUtil.compareVersion(appVersionName, config.version) >= 0) {
                // app版本号大于等于配置的版本
                list.add(config)
            }
        }
        // The comparator takes o2 before o1 to sort in descending order, so the first element is
        // the highest eligible version; an empty list gives null.
        return list.sortedWith { o1, o2 ->
            VersionCompareUtil.compareVersion(
                o2.version,
                o1.version
            )
        }
            .firstOrNull()
    }

    private fun getBindRoleJumpUrl(appKey: String?): String? {
        if (appKey == null || appKey.isEmpty()) {
            return null
        }
        if (mJumpUrlMap.containsKey(appKey)) {
            return mJumpUrlMap[appKey]
        } else {
            // If loading returns null, mConfig stays null and the load is tried again on the next
            // uncached key.
            if (mConfig == null) {
                mConfig = Sdks.serviceConfigSdk.configManager()
                    .getConfigEntity(AppProfile.getContext(), 213)
            }
            //获取 appKey 对应的配置
            val entity = mConfig?.itemList?.findLast { TextUtils.equals(appKey, it.value) }
            val value = entity?.extString ?: ""
            val bindRoleUrlEntity: BindRoleUrlExtConfig? =
                JsonUtil.fromJson(value, BindRoleUrlExtConfig::class.java)
            val configList = bindRoleUrlEntity?.urlList
            val result = findLatestConfig(configList)
            // Even a null result is cached, stored as an empty string.
            mJumpUrlMap[appKey] = result?.url ?: ""
            return result?.url
        }
    }

    /**
     * 是否有跳转链接
     */
    fun checkJumpUrl(context: Context?, appKey: String?, serverType: String? = null): Boolean {
        if (appKey == null || context == null) {
            return false
        }
        val jumpUrl = getBindRoleJumpUrl(appKey)
        if (!jumpUrl.isNullOrEmpty()) {
            // With a server type, the launch passes it through ServerTypeExtProvider; without one,
            // it uses the plain launch.
            if (serverType.isNullOrEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpUrl)
            } else {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(
                    context, jumpUrl, "",
                    ServerTypeExtProvider(serverType)
                )
            }
            // True means a page was actually launched, not only that a URL exists.
            return true
        } else {
            return false
        }
    }

}
