/*
 * Builds a circle home page whose sub fragments allow pull to refresh and filter inserted configs
 * down to community types flagged for the video community page.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.os.Bundle
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.compfeed.feed.list.sub.circle.IFilterInsertConfigCallback

class CircleCommunityHomePageFragment : GameCircleHomePageFragment() {

    companion object {
        private const val EXTRA_PARAMS = "extra_params"
        fun newInstance(params: CirclePageExtras.Params): CircleCommunityHomePageFragment = CircleCommunityHomePageFragment().apply {
            //将传递的数据放set到arguments中
            arguments = Bundle().apply { putParcelable(EXTRA_PARAMS, params) }
        }
    }

    /**
     * True only for the type codes 41, 42, 43 and 44.
     */
    private fun isCommunityType(type: Int): Boolean {
        return type == 42 || type == 43 || type == 44 || type == 41
    }

    override fun getSubFragment(orderType: Int): GameCircleHomePageSubFragment {
        val fragment = super.getSubFragment(orderType)
        fragment.setPullToRefreshEnabled(true)
        fragment.setFilterInsertConfigCallback(object : IFilterInsertConfigCallback {
            override fun filterConfigList(configList: MutableList<AppConfigEntity>?) {
                // A null list is left alone, and removal goes through the iterator so the list can
                // shrink while it is walked.
                configList?.iterator()?.let {
                    while (it.hasNext()) {
                        val config = it.next()
                        val type = Sdks.serviceConfigSdk.getConfigTypeResolver().resolveType(config)
                        // Removes a config unless both checks hold: type 42 with
                        // showOnVideoCommunityPage false is removed, as is type 10 with the flag
                        // true.
                        if (!isCommunityType(type) || !(config.ext != null && config.ext?.showOnVideoCommunityPage == true)) {
                            it.remove()
                        }
                    }
                }
            }
        })
        return fragment
    }

}
