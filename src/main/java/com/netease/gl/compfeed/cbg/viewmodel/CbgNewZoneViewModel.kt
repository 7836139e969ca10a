/*
 * Turns app-config entries into the bottom navigation and the home sub-tabs of the new-style zone
 * screen. handleConfig runs on a worker thread and finds the navigation entry. It stores that
 * entry's items by type in cbgNavDataMap, registers link and video tabs with CbgTabDataFactory,
 * and posts the ordered nav ids with their default-selected flags. It then hands stored entries to
 * per-type handlers. The home handler builds CbgTabEntity sub-tabs for mCbgTabListLd and fills
 * productExtraConfigMap, which getProductExtraConfig reads.
 */
package com.netease.gl.compfeed.cbg.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.model.CbgContentExtraEntity
import com.netease.gl.compfeed.cbg.tab.CbgTab
import com.netease.gl.compfeed.cbg.tab.CbgTabDataFactory
import com.netease.gl.compfeed.cbg.tab.CbgTabState
import com.netease.gl.compfeed.cbg.tab.CbgTabStateParams
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecbg.model.CbgTabEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

class CbgNewZoneViewModel(app: Application) : AbCbgZoneViewModel(app) {
    var zoneId: String = ""
        internal set
    var product: String = ""
        internal set
    var squareId: String = ""
        internal set
    /**
     * Nav items from handleConfig, keyed by non-blank type; a later item with the same type
     * replaces the earlier one, and this class never removes entries.
     */
    private val cbgNavDataMap = HashMap<String, AppConfigEntity>()
    /**
     * Parsed content of the video nav item, kept even when the portrait check hides the video tab.
     */
    var navVideoContent: CbgContentExtraEntity? = null
        private set
    /**
     * Sub-tab configs keyed by id; it is cleared and refilled on each home rebuild, so a lookup
     * made in between can return null.
     */
    private val productExtraConfigMap = ConcurrentHashMap<String, AppConfigEntity>()

    /**
     * Each pair is a nav id and whether that tab asks to be selected by default.
     */
    private val _cbgNavIdListLd = MutableLiveData<List<Pair<String, Boolean>>>()
    fun cbgNavIdListLd(): LiveData<List<Pair<String, Boolean>>> {
        return _cbgNavIdListLd
    }

    override fun isCbgNewZoneStyle(): Boolean {
        return true
    }

    @WorkerThread
    override fun handleConfig(bizTypeConfig: List<AppConfigEntity>) {
        val navIdList = ArrayList<Pair<String, Boolean>>()
        // Returns without posting when no entry has the nav type or its item list is null, so
        // observers keep the previous list.
        val navItemList = bizTypeConfig.find { it.type == Util.d("") }?.itemList ?: return
        navItemList.forEach { navItem ->
            val type = navItem.type
            // Blank types can neither be keyed nor matched, so those items are skipped.
            if (type.isNullOrBlank()) {
                return@forEach
            }
            cbgNavDataMap[type] = navItem
            if (type == Util.d("")) {
                // Only a tab that passes the portrait check gets an id; the second flag carries
                // its defaultSelected value.
                addNavLinkTab(navItem).let {
                    if (it.first) {
                        navIdList.add(Util.d("") to it.second)
                    }
                }
            } else if (type == Util.d("")) {
                addNavVideoTab(navItem).let {
                    if (it.first) {
                        navIdList.add(Util.d("") to it.second)
                    }
                }
            }
        }
        // Fixed ids frame the dynamic tabs, one at index 0 and one at the end, neither
        // default-selected; with one accepted link tab the list holds three pairs and the link tab
        // sits in the middle.
        navIdList.add(0, Util.d("") to false)
        navIdList.add(Util.d("") to false)
        // postValue is used because this runs off the main thread; if posts follow each other
        // quickly, observers may see only the latest list.
        _cbgNavIdListLd.postValue(navIdList)
        // Dispatch happens after the nav ids are posted and walks the whole map, including entries
        // left from earlier calls.
        cbgNavDataMap.entries.forEach {
            when (it.key) {
                Util.d("") -> {
                    handleNavHome(it.value)
                }
                Util.d("") -> {
                    handleNavMessage(it.value)
                }
            }
        }
    }

    /**
     * 添加导航Link Tab
     */
    private fun addNavLinkTab(navLinkConfig: AppConfigEntity): Pair<Boolean, Boolean> {
        // The content JSON may parse to null; then the images are null and defaultSelected falls
        // back to false.
        val tabContent = JsonUtil.fromJson(navLinkConfig.content, CbgContentExtraEntity::class.java)
        // A non-empty portraitId restricts the tab: it is dropped when nobody is logged in or when
        // isBdUser returns false or null for that id. Without a portraitId the tab is shown to
        // everyone.
        if (!TextUtils.isEmpty(tabContent?.portraitId) && (!RepoHelper.isLogined() || uInfoRepo.isBdUser(
                tabContent?.portraitId
            ) != true)
        ) {
            return false to false
        }
        // The default and selected states differ in text colour, bundled icon and remote image; a
        // null image URL is passed on unchanged.
        val serviceTab = CbgTab(Util.d(""))
        serviceTab.setStateParams(
            CbgTabState.DEFAULT,
            CbgTabStateParams(
                tabTitle = navLinkConfig.name,
                textColor = R.color.color_cccccc,
                tabIcon = R.drawable.ic_cbg_tab_service,
                tabImgUrl = tabContent?.img
            )
        )
        serviceTab.setStateParams(
            CbgTabState.SELECTED,
            CbgTabStateParams(
                tabTitle = navLinkConfig.name,
                textColor = R.color.color_FA4A4A,
                tabIcon = R.drawable.ic_cbg_tab_service_selected,
                tabImgUrl = tabContent?.activeImg
            )
        )
        CbgTabDataFactory.addCbgDynamicTab(serviceTab)
        // The first flag means the tab was added; the second is its default selection.
        return true to (tabContent?.defaultSelected ?: false)
    }

    /**
     * 添加导航Video Tab
     */
    private fun addNavVideoTab(navVideoConfig: AppConfigEntity): Pair<Boolean, Boolean> {
        val tabContent =
            JsonUtil.fromJson(navVideoConfig.content, CbgContentExtraEntity::class.java)
        // Stored before the check, so navVideoContent follows the config even when the tab is
        // hidden.
        navVideoContent = tabContent
        // Same portrait rule as the link tab; navVideoContent is tabContent at this point.
        if (!TextUtils.isEmpty(tabContent?.portraitId) && (!RepoHelper.isLogined() || uInfoRepo.isBdUser(
                navVideoContent?.portraitId
            ) != true)
        ) {
            return false to false
        }
        val videoTab = CbgTab(Util.d(""))
        videoTab.setStateParams(
            CbgTabState.DEFAULT,
            CbgTabStateParams(
                tabTitle = navVideoConfig.name,
                textColor = R.color.color_cccccc,
                tabIcon = R.drawable.ic_cbg_tab_video,
                tabImgUrl = navVideoContent?.img
            )
        )
        videoTab.setStateParams(
            CbgTabState.SELECTED,
            CbgTabStateParams(
                tabTitle = navVideoConfig.name,
                textColor = R.color.color_FA4A4A,
                tabIcon = R.drawable.ic_cbg_tab_video_selected,
                tabImgUrl = navVideoContent?.activeImg
            )
        )
        CbgTabDataFactory.addCbgDynamicTab(videoTab)
        return true to (navVideoContent?.defaultSelected ?: false)
    }

    /**
     * Returns null for a null or blank id, or for an id not registered by the last home rebuild;
     * only sub-tabs built with type 0 are registered.
     */
    fun getProductExtraConfig(productListId: String?): AppConfigEntity? {
        if (productListId.isNullOrBlank()) {
            return null
        }
        return productExtraConfigMap[productListId]
    }

    private fun handleHomeSubTabList(itemInfo: AppConfigEntity?) {
        if (itemInfo == null) {
            return
        }
        // Cleared first so ids from an older config do not linger.
        productExtraConfigMap.clear()
        val subTabList = mutableListOf<CbgTabEntity>()
        val itemItemList = itemInfo.itemList ?: emptyList()
        for (subTab in itemItemList) {
            // loadBitmap returns the bitmap directly, so this blocks, which fits the worker-thread
            // handleConfig path. Blank content, a missing icon URL or any exception leaves bitmap
            // null.
            val bitmap: Bitmap? = try {
                val subTabIconUrl = if (subTab.content.isNullOrBlank()) {
                    null
                } else {
                    val subTabExtra = JsonUtil.fromJson(subTab.content, CbgContentExtraEntity::class.java)
                    subTabExtra?.subTabIcon?.url ?: ""
                }
                if (subTabIconUrl.isNullOrBlank()) {
                    null
                } else {
                    GLImageLoader.build(ContextProvider.getGlobalContext()).asBitmap().loadBitmap(subTabIconUrl)
                }

            } catch (e: Exception) {
                null
            }

            // Each config type maps to a numeric CbgTabEntity kind. The item's value goes to
            // wikiId, topicName or url depending on the kind. Kinds 0 and 5 keep the whole config
            // instead, and unmatched types are dropped.
            when (subTab.type) {
                Util.d("") -> {
                    val cbgTab = CbgTabEntity().apply {
                        type = 0
                        name = subTab.name
                        originalTabConfig = subTab
                        tabCustomImage = bitmap
                    }
                    subTabList.add(cbgTab)
                    productExtraConfigMap[subTab.id] = subTab
                }
                Util.d("") -> {
                    val cbgTab = CbgTabEntity().apply {
                        type = 2
                        name = subTab.name
                        wikiId = subTab.value
                        tabCustomImage = bitmap
                    }
                    subTabList.add(cbgTab)
                }
                Util.d("") -> {
                    val cbgTab = CbgTabEntity().apply {
                        type = 3
                        name = subTab.name
                        topicName = subTab.value
                        tabCustomImage = bitmap
                    }
                    subTabList.add(cbgTab)
                }
                Util.d("") -> {
                    val cbgTab = CbgTabEntity().apply {
                        type = 4
                        name = subTab.name
                        topicName = subTab.value
                        tabCustomImage = bitmap
                    }
                    subTabList.add(cbgTab)
                }
                Util.d("") -> {
                    val cbgTab = CbgTabEntity().apply {
                        type = 1
                        name = subTab.name
                        url = subTab.value
                        tabCustomImage = bitmap
                    }
                    subTabList.add(cbgTab)
                }
                Util.d("") -> {
                    val cbgTab = CbgTabEntity().apply {
                        type = 5
                        name = subTab.name
                        originalTabConfig = subTab
                        tabCustomImage = bitmap
                    }
                    subTabList.add(cbgTab)
                }
                else -> {}
            }
        }
        // An empty list is still posted, which clears the sub-tabs when the item list is null or
        // no type matched.
        mCbgTabListLd.postValue(subTabList)
    }

    private fun handleNavHome(navHomeConfig: AppConfigEntity) {
        // Only the first matching child is used; with no match the home sub-tabs are left as they
        // were.
        val homeSubTabListConfig =
            navHomeConfig.itemList.firstOrNull { it.type == Util.d("") } ?: return
        handleHomeSubTabList(homeSubTabListConfig)
    }

    // TODO: 待完善
    private fun handleNavMessage(navMsgConfig: AppConfigEntity) {

    }

    /**
     * Returns the raw nav item stored by handleConfig, or null for a null, blank or unknown type.
     */
    fun getNavOriginalData(navType: String?): AppConfigEntity? {
        if (navType.isNullOrBlank()) {
            return null
        }
        return cbgNavDataMap[navType]
    }
}
