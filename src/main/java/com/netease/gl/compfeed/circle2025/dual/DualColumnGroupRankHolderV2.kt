/*
 * Binds a V2 card listing at most three ranked chat groups. The groups come from the fragment's
 * CircleDualColumFeedViewModel, not from the bound item. Each shown group view is given the
 * current role's cached gang when found, the square config, its group entry and its position. The
 * title is taken from the wrapped config's name when non-blank. A click on the card root starts
 * GroupRankActivity with the square config.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.activity.GroupRankActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualGroupRankLayoutV2Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CircleDualColumFeedViewModel
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.gl.serviceim.cache.GangDataCache

class DualColumnGroupRankHolderV2(
    parent: ViewGroup,
    fragment: GLFragment,
    private val squareConfigEntity: AppConfigEntity
) : FeedSpecialBaseViewHolder<HolderDualGroupRankLayoutV2Binding, AppConfigWrapData>(parent, R.layout.holder_dual_group_rank_layout_v2, fragment),
    IStaggeredItem {
    /**
     * Builds the cache key by concatenating the current role's appKey, server and roleId. It
     * returns null if no role is set or the cache has no gang for that key, and runs the lookup on
     * each access.
     */
    private val gangEntity: GangEntity?
        get() {
            var gangEntity: GangEntity? = null
            val currentRole = Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRole
            currentRole?.let {
                gangEntity = GangDataCache.getInstance().getGangForRelationMap(
                    it.appKey + it.server + it.roleId
                )
            }
            return gangEntity
        }

    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>?) {
        // Nothing is bound for a null item.
        if (data == null) return
        // At most three groups are shown
        val list = fragment.getViewModel(CircleDualColumFeedViewModel::class.java)
            .getGroupRankLd().value?.take(3)
        // Slots for ranks 0 to 2; because the list was cut to three, index can never go past the
        // last slot.
        val groups = arrayListOf<DualGroupRankViewV2>(
            (binding as HolderDualGroupRankLayoutV2Binding).viewGroup1,
            (binding as HolderDualGroupRankLayoutV2Binding).viewGroup2,
            (binding as HolderDualGroupRankLayoutV2Binding).viewGroup3
        )

        // Captured once so every group view gets the same gang from a single lookup.
        val gangEntity = this.gangEntity
        // Slots past the list's size are not hidden here; e.g. with one group, only viewGroup1 is
        // made visible and the others stay as before. No LiveData value means no slot is updated.
        list?.forEachIndexed { index, rankChatGroupEntity ->
            val rankChatGroupItemView = groups[index]
            // When no gang is found, the view's gangEntity is not reset and keeps any earlier
            // value.
            gangEntity?.let { rankChatGroupItemView.gangEntity = it }
            // index passes the group's 0-based rank among the three.
            rankChatGroupItemView.setData(squareConfigEntity, rankChatGroupEntity, fragment, index)
            rankChatGroupItemView.visibility = View.VISIBLE
        }

        // The layout's existing title stays when the config name is null or blank.
        if (data.mConfig?.name != null && !data.mConfig?.name!!.isBlank()) {
            (binding as HolderDualGroupRankLayoutV2Binding).tvTitle.setText(data.mConfig?.name)
        }

        (binding as HolderDualGroupRankLayoutV2Binding).root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The fragment may have no activity when detached, in which case nothing is
                // started.
                val activity = fragment.getActivity()
                if (activity != null) GroupRankActivity.Companion.start(
                    activity,
                    squareConfigEntity
                )
            }
        })

    }


}
