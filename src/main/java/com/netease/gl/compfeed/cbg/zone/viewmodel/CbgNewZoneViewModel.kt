/*
 * Turns the app configuration list into navigation data for the zone screen. handleConfig is meant
 * for a worker thread. It picks the first matching top-level entry and records each typed sub-item
 * in cbgNavDataMap. It adds link and video tabs to CbgTabDataFactory's dynamic list when the user
 * passes the portrait check, then posts the ordered nav ids with fixed entries at both ends. It
 * then walks the recorded entries to build the home sub-tab list, posting it to mCbgTabListLd and
 * filling productExtraConfigMap; getNavOriginalData and getProductExtraConfig return null until
 * handleConfig has filled these maps.
 */
package com.netease.gl.compfeed.cbg.zone.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.sdk.CbgTab
import com.netease.gl.compfeed.cbg.sdk.CbgTabState
import com.netease.gl.compfeed.cbg.sdk.CbgTabStateParams
import com.netease.gl.compfeed.cbg.viewmodel.AbCbgZoneViewModel
import com.netease.gl.compfeed.cbg.zone.model.CbgContentExtraEntity
import com.netease.gl.compfeed.cbg.zone.tab.CbgTabDataFactory
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecbg.model.CbgTabEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class CbgNewZoneViewModel(
    app: Application
) : AbCbgZoneViewModel(app) {

    var zoneId: String = ""
        internal set
    var product: String = ""
        internal set
    var squareId: String = ""
        internal set

    /**
     * Parsed from the video entry's content before the portrait check, so it is set even when the
     * video tab ends up hidden; it is null when the content does not parse.
     */
    var navVideoContent: CbgContentExtraEntity? = null
        private set

    /**
     * Keyed by item type, so a later item with the same type replaces an earlier one; handleConfig
     * never clears it, so keys from earlier calls stay and are walked again.
     */
    private val cbgNavDataMap = HashMap<String, AppConfigEntity>()
    /**
     * Filled by handleHomeSubTabList during handleConfig with product sub-tab items keyed by item
     * id, and read through getProductExtraConfig.
     */
    private val productExtraConfigMap = java.util.concurrent.ConcurrentHashMap<String, AppConfigEntity>()

    /**
     * Each pair is a nav id and whether that entry is the default selection; the list is rebuilt
     * on every handleConfig call.
     */
    private val _cbgNavIdListLd = MutableLiveData<List<Pair<String, Boolean>>>()

    fun cbgNavIdListLd(): LiveData<List<Pair<String, Boolean>>> {
        return _cbgNavIdListLd
    }

    /**
     * 生成链接tab的配置，并添加到动态tab列表中；
     * 返回值pair：first，该跳转项配置是否可展示；second，该跳转项配置是否为默认展示项；
     * */
    private fun addNavLinkTab(navLinkConfig: AppConfigEntity): Pair<Boolean, Boolean> {
        val linkExtraData = JsonUtil.fromJson(navLinkConfig.content, CbgContentExtraEntity::class.java)
        // A blank or missing portraitId, or content that fails to parse, means no audience
        // restriction, so the tab is shown to every user.
        val hasPortrait = TextUtils.isEmpty(linkExtraData?.portraitId).not()

        //配置指定生态人群时，若打开专区的用户是对应生态人，则跳转项可展示；
        //未配置指定人群时，该跳转项对所有用户生效；
        if (hasPortrait) {//有画像要求
            if (RepoHelper.isLogined()) {
                // Compared with true so a null result counts as not matching; a logged-in user
                // whose isBdUser check returns null gets Pair(false, false) and no tab.
                if (getUInfoRepo().isBdUser(linkExtraData?.portraitId) == true) {
                    // 满足画像要求
                } else {
                    return Pair(false, false)
                }
            } else {
                return Pair(false, false)
            }
        }

        val cbgTab = CbgTab(Util.d(""))
        cbgTab.setStateParams(
            CbgTabState.DEFAULT,
            CbgTabStateParams(
                title = navLinkConfig.name,
                titleColorRes = R.color.color_cccccc,
                iconRes = R.drawable.ic_cbg_tab_service,
                iconUrl = linkExtraData?.img
            )
        )
        cbgTab.setStateParams(
            CbgTabState.SELECTED,
            CbgTabStateParams(
                title = navLinkConfig.name,
                titleColorRes = R.color.gl_color_text_FA4A4A,
                iconRes = R.drawable.ic_cbg_tab_service_selected,
                iconUrl = linkExtraData?.activeImg
            )
        )
        // Reached only after the portrait check passes, so hidden entries never enter the dynamic
        // tab list.
        CbgTabDataFactory.addCbgDynamicTab(cbgTab)
        // A missing or null defaultSelected yields false.
        return Pair(true, linkExtraData?.defaultSelected == true)
    }

    /**
     * 解析并保存视频tab的配置，生成对应的tab并添加到动态tab列表中；
     * 返回值pair：first，该跳转项配置是否可展示；second，该跳转项配置是否为默认展示项；
     * */
    private fun addNavVideoTab(navVideoConfig: AppConfigEntity): Pair<Boolean, Boolean> {
        // Same visibility rules as addNavLinkTab, except the parsed content is kept in
        // navVideoContent for later reads.
        navVideoContent = JsonUtil.fromJson(navVideoConfig.content, CbgContentExtraEntity::class.java)
        val hasPortrait = TextUtils.isEmpty(navVideoContent?.portraitId).not()

        if (hasPortrait) {//有画像要求
            if (RepoHelper.isLogined()) {
                if (getUInfoRepo().isBdUser(navVideoContent?.portraitId) == true) {
                    // 满足画像要求
                } else {
                    return Pair(false, false)
                }
            } else {
                return Pair(false, false)
            }
        }

        val cbgTab = CbgTab(Util.d(""))
        cbgTab.setStateParams(
            CbgTabState.DEFAULT,
            CbgTabStateParams(
                title = navVideoConfig.name,
                titleColorRes = R.color.color_cccccc,
                iconRes = R.drawable.ic_cbg_tab_video,
                iconUrl = navVideoContent?.img
            )
        )
        cbgTab.setStateParams(
            CbgTabState.SELECTED,
            CbgTabStateParams(
                title = navVideoConfig.name,
                titleColorRes = R.color.gl_color_text_FA4A4A,
                iconRes = R.drawable.ic_cbg_tab_video_selected,
                iconUrl = navVideoContent?.activeImg
            )
        )
        CbgTabDataFactory.addCbgDynamicTab(cbgTab)
        return Pair(true, navVideoContent?.defaultSelected == true)
    }

    /**
     * Builds one CbgTabEntity per recognised sub-item of the multi-tab config, in config order,
     * and posts the whole list at once.
     */
    private fun handleHomeSubTabList(tabConfig: AppConfigEntity?) {
        tabConfig ?: return
        // Cleared only when a config is present; with a null config the method returns first and
        // product entries from an earlier call remain.
        productExtraConfigMap.clear()

        val tabList = ArrayList<CbgTabEntity>()

        tabConfig.itemList?.forEach { item ->
            val customBitmap: Bitmap? = try {
                if (item.content.isNullOrBlank()) {
                    null
                } else {
                    val extraContent = JsonUtil.fromJson(item.content, CbgContentExtraEntity::class.java)
                    val subTabIconUrl = extraContent?.subTabIcon?.url ?: ""
                    if (subTabIconUrl.isBlank().not()) {
                        GLImageLoader.build(ContextProvider.getGlobalContext()).asBitmap().loadBitmap(subTabIconUrl)
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                null
            }

            // Items whose type matches no branch are dropped. Each branch sets a different integer
            // type and stores item.value in a different field.
            when (item.type) {
                Util.d("") -> {
                    val tab = CbgTabEntity()
                    tab.type = 0
                    tab.name = item.name
                    // Only this branch and the type 5 branch keep the raw item. This one also
                    // registers it in productExtraConfigMap under item.id for
                    // getProductExtraConfig.
                    tab.originalTabConfig = item
                    tab.tabCustomImage = customBitmap
                    tabList.add(tab)
                    productExtraConfigMap[item.id] = item
                }
                Util.d("") -> {
                    val tab = CbgTabEntity()
                    tab.type = 4
                    tab.name = item.name
                    tab.topicName = item.value
                    tab.tabCustomImage = customBitmap
                    tabList.add(tab)
                }
                Util.d("") -> {
                    val tab = CbgTabEntity()
                    tab.type = 3
                    tab.name = item.name
                    tab.topicName = item.value
                    tab.tabCustomImage = customBitmap
                    tabList.add(tab)
                }
                Util.d("") -> {
                    val tab = CbgTabEntity()
                    tab.type = 2
                    tab.name = item.name
                    tab.wikiId = item.value
                    tab.tabCustomImage = customBitmap
                    tabList.add(tab)
                }
                Util.d("") -> {
                    val tab = CbgTabEntity()
                    tab.type = 1
                    tab.name = item.name
                    tab.url = item.value
                    tab.tabCustomImage = customBitmap
                    tabList.add(tab)
                }
                Util.d("") -> {
                    val tab = CbgTabEntity()
                    tab.type = 5
                    tab.name = item.name
                    tab.originalTabConfig = item
                    tab.tabCustomImage = customBitmap
                    tabList.add(tab)
                }
                else -> {
                }
            }
        }

        // postValue delivers the list on the main thread after this call returns, and a newer post
        // made before delivery replaces it.
        mCbgTabListLd.postValue(tabList)
    }

    /**
     * 处理主页列表数据：取出其中的多tab配置，生成对应的tab列表。
     * */
    private fun handleNavHome(navHomeConfig: AppConfigEntity) {
        // Only the first matching item is used; if none matches, handleHomeSubTabList receives
        // null and posts nothing.
        val multiTabConfig = navHomeConfig.itemList.firstOrNull { item ->
            item.type == Util.d("")
        }
        handleHomeSubTabList(multiTabConfig)
    }

    /**
     * 处理消息数据
     * */
    private fun handleNavMessage(navMessageConfig: AppConfigEntity) {

    }

    /**
     * 获取cbg的json配置原始数据
     * @param navType 配置项的type值
     * */
    fun getNavOriginalData(navType: String?): AppConfigEntity? {
        if (navType.isNullOrBlank()) {
            return null
        }
        return cbgNavDataMap[navType]
    }

    /**
     * 获取产品系列拓展属性
     * */
    fun getProductExtraConfig(productListId: String?): AppConfigEntity? {
        // Null or blank ids return null without a map lookup.
        if (productListId.isNullOrBlank()) {
            return null
        }
        return productExtraConfigMap[productListId]
    }

    @WorkerThread
    override fun handleConfig(configList: List<AppConfigEntity>) {
        val tabIdList = ArrayList<Pair<String, Boolean>>()

        // Only the first matching top-level entry is read; if none exists or it has no itemList,
        // the method returns before posting anything.
        val cbgConfig = configList.firstOrNull { item ->
            item.type == Util.d("")
        }

        val cbgItemList = cbgConfig?.itemList ?: return
        cbgItemList.forEach { item ->
            if (item.type.isNullOrBlank()) {
                return@forEach
            }

            // Items with a blank type were skipped just above, so the non-null assertion holds
            // here.
            cbgNavDataMap[item.type!!] = item

            // Link and video items add a nav id only when their add method reports the entry
            // visible, and the ids keep the config order.
            when (item.type) {
                Util.d("") -> {
                    val result = addNavLinkTab(item)
                    if (result.first) {
                        tabIdList.add(Pair(Util.d(""), result.second))
                    }
                }
                Util.d("") -> {
                    val result = addNavVideoTab(item)
                    if (result.first) {
                        tabIdList.add(Pair(Util.d(""), result.second))
                    }
                }
                else -> {
                }
            }
        }

        // fixed entries at the start and the end of the nav list
        tabIdList.add(0, Pair(Util.d(""), false))
        // For example, one visible link item and one hidden video item give three ids: the fixed
        // head, the link, and this fixed tail.
        tabIdList.add(Pair(Util.d(""), false))
        _cbgNavIdListLd.postValue(tabIdList)

        // Runs after the nav id list is posted and visits every stored entry, including keys left
        // from earlier calls; HashMap gives no fixed order between the home and message entries.
        cbgNavDataMap.forEach { map ->
            when (map.key) {
                Util.d("") -> {
                    handleNavHome(map.value)
                }
                Util.d("") -> {
                    handleNavMessage(map.value)
                }
                else -> {

                }
            }
        }
    }

    override fun isCbgNewZoneStyle(): Boolean {
        return true
    }
}
