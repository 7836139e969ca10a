/*
 * Same card as ChatTeamGroupHolder, but with the V2 layout, ChatTeamItemHolderV2 rows and no
 * divider decoration. Binding rebuilds the nested list only when the bound data object or the team
 * list changes.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemGameWikiChatTeamV2Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData

class ChatTeamGroupHolderV2(
    fragment: Fragment?,
    parent: ViewGroup,
    private val teamMap: Map<String, Team>?
) : AbsWikiBindingVH<ItemGameWikiChatTeamV2Binding>(
    parent, R.layout.item_game_wiki_chat_team_v2, fragment
) {

    private var oldTeamList: List<Team>? = null
    /**
     * Built once per holder; the delegate creates a ChatTeamItemHolderV2 for every viewType and
     * passes the shared teamMap and fragment.
     */
    private val adapter = AdvancedAdapter().apply {
        delegate = object : AdvancedDelegate() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*> {
                return ChatTeamItemHolderV2(parent, teamMap, fragment)
            }
        }
    }

    override fun findViews() {
        super.findViews()
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onBindViewHolderInner(data: GameWikiWrapData?, payLoads: MutableList<Any>?) {
        // teamList is null if teamMap is null; list equality checks values pairwise in map order.
        val teamList = teamMap?.map { it.value }?.toList()

        //绑定数据没有变化 并且 两次的 team 相等时不刷新
        if (data !== mOldBindData || this.oldTeamList != teamList) {
            this.oldTeamList = teamList
            adapter.clear()
            val data = data?.mConfig?.itemList ?: emptyList()
            for(entity in data) {
                // Each entity is pushed to the front, which reverses the order: itemList [A, B]
                // shows as [B, A].
                adapter.add(0,GameWikiWrapData(0, entity))
            }
            adapter.notifyDataSetChanged()
        }
    }
}
