/*
 * Fills one feed card from an ad card of hot groups: the title comes from the card's reason, up to
 * three child views are filled in order and shown, each filled slot logs an exposure, and a click
 * on the card hides the red dot and opens the group list. The layout binding is built lazily from
 * itemView and reused on every later bind. A null card, or a null or empty group list, binds
 * nothing.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualSquareGroupLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.AdBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.group.list.GroupListActivity
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup
import com.netease.xcrash.Util

class DualColumnAdSquareGroupHolder(parent: ViewGroup, fragment: GLFragment) : AdBaseViewHolder<List<AdHotGroup>>(
    parent,
    R.layout.holder_dual_square_group_layout, fragment
), IStaggeredItem {
    private val bindingDelegate = lazy {
        HolderDualSquareGroupLayoutBinding.bind(itemView)
    }
    private val binding: HolderDualSquareGroupLayoutBinding
        get() = bindingDelegate.value

    private fun logExpose(groupId: String, groupName: String) {
        GroupLogHelper.exposureTeamPlace(
            PageUtils.findPageId(glFragment),
            Util.d(""),
            "",
            groupId,
            groupName,
            Util.d("")
        )
    }

    override fun onBindViewHolder(data: AdCard<List<AdHotGroup>>?, payloads: MutableList<Any>?) {
        if (data == null) {
            return
        }
        val obj = data.obj
        if (obj.isNullOrEmpty()) {
            return
        }
        binding.tvTitle.text =
            if (data.reason.isNullOrEmpty()) Util.d("") else data.reason
        // At most three groups are taken because viewList holds exactly three slots; with five
        // groups, only the first three are bound and logged.
        val groupList = data.obj.take(3)
        val isAd = data.adResource?.ext == Util.d("")
        // 遍历子view，设置部分数据
        val viewList = arrayListOf(binding.viewGroup1, binding.viewGroup2, binding.viewGroup3)
        groupList.forEachIndexed { index, hotGroup ->
            val view = viewList[index]
            // The last argument is a 1-based position, so the groups get 1, 2 and 3.
            view.setData(hotGroup, glFragment, isAd, index + 1)
            view.setVisibility(View.VISIBLE)
            logExpose(hotGroup.groupInfo.group.id, hotGroup.groupInfo.group.name)
        }
        // The square is read when the card is bound, not when it is clicked; if none is cached,
        // empty id and name are passed on.
        val square = Sdks.serviceFeedSdk.squareCache().lastGameSquare
        binding.root.setOnClickListener {
            binding.vRedDot.visibility = View.GONE
            GroupListActivity.start(
                context,
                square?.id.orEmpty(),
                square?.name.orEmpty(),
                "",
                Util.d("")
            )
        }
    }
}
