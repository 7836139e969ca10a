/*
 * Builds a GameCircleFragment variant whose square id and location travel in its arguments bundle.
 * When the circle config holds a home-tab entry, it keeps only tabs of types 60, 61 or 124 or tabs
 * whose ids that entry lists. It reuses a view model from an ICircleTabOwner when one is found.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.os.Bundle
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.glbase.util.ListUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.ContentType
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * 社区首页（视频化）fragment
 */
class CommunityFragment : GameCircleFragment() {

    companion object {

        private const val EXTRA_SQUARE_ID = "extra_square_id"
        private const val EXTRA_LOCATION= "extra_location"

        fun newInstance(squareId: String?, location: String?): CommunityFragment {
            return CommunityFragment().apply {
                val bundle = Bundle()
                bundle.putString(EXTRA_SQUARE_ID, squareId)
                bundle.putString(EXTRA_LOCATION, location)
                arguments = bundle
            }
        }
    }

    override fun initDialogHandler() {
        // 无需处理
    }

    override fun filterTabs(tabParams: CircleTabParams?, tabList: MutableList<AppConfigEntity>?): MutableList<AppConfigEntity>? {
        val circleEntity = tabParams?.config
        val cacheConfig = Sdks.serviceConfigSdk.configManager()
        // Without a matching home-tab entry, the list comes back unchanged.
        val homeTabEntity =
            ListUtil.find(circleEntity?.itemList) { entity: AppConfigEntity? ->
                entity != null && cacheConfig.configType(entity) == ContentType.VIDEO_CIRCLE_TAB_HOME
            } ?: return tabList
        if (tabList.isNullOrEmpty()) {
            return tabList
        }
        // A value of "12,34" gives ids ["12","34"]; a missing value gives an empty list, so only
        // type-matched tabs are kept.
        val ids = homeTabEntity.ext?.showOnVideoCommunitySubTabIds?.split(",")?.toMutableList()
            ?: ArrayList()
        val newTabList = mutableListOf<AppConfigEntity>()
        tabList.forEach {
            // 保留类型为 60/61/124 的 tab 以及配置中指定 id 的 tab
            val entity = it as AppConfigEntity
            val tabAction = cacheConfig.configType(entity)
            val isSpGridTab = tabAction == 61 || tabAction == 60
            if (isSpGridTab) {
                // This overwrites the type of the caller's own entity, not a copy.
                entity.type = "视频化首页-社区tab-首页"
            }
            if (isSpGridTab
                || tabAction == 124
                || ids.contains(entity.id ?: "")
            ) {
                newTabList.add(entity)
            }
        }
        return newTabList
    }

    override fun createViewModel(): GameDetailViewModel {
        // The !! throws if neither source gives a view model.
        return ICircleTabOwner.findOrNull(this)?.gameDetailViewModel() ?: getViewModel(GameDetailViewModel::class.java)!!
    }
}
