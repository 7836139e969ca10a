/*
 * Turns installed games into a flat list of section headers and game rows for a delegate-driven
 * adapter. submitList puts the official package types in one group and all other games in a second
 * group. updateGuideConfig later rewrites game rows whose channel guide data the view model now
 * builds differently. Both methods end with a full notifyDataSetChanged.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicegamecenter.mygame.entity.InstalledGameItem
import com.netease.gl.servicegamecenter.mygame.entity.PackageType
import com.netease.gl.servicegamecenter.mygame.viewmodel.GameManageViewModel
import com.netease.xcrash.Util

class GameManageAdapter(
    fragment: GLFragment
) : AdvancedAdapter() {

    init {
        // The delegate picks a holder by view type, so the rows built below must use its type
        // constants.
        setDelegate(GameManageDelegate(fragment))
    }

    fun submitList(list: List<InstalledGameItem>) {
        // Two passes keep the input order within each group, and every game lands in exactly one
        // group because the conditions are complements.
        val guideList = arrayListOf<InstalledGameItem>()
        list.forEach {
            if (it.packageType == PackageType.DS_OFFICIAL
                || it.packageType == PackageType.CHANNEL_OFFICIAL
            ) {
                guideList += it
            }
        }
        val normalList = arrayListOf<InstalledGameItem>()
        list.forEach {
            if (it.packageType != PackageType.DS_OFFICIAL
                && it.packageType != PackageType.CHANNEL_OFFICIAL
            ) {
                normalList += it
            }
        }
        val targetList = arrayListOf<BaseViewHolderData>()
        // An empty group gets no header. Example: two official games and three other games give
        // seven rows: header, 2 games, header, 3 games.
        if (guideList.isNotEmpty()) {
            targetList += BaseViewHolderData(GameManageDelegate.TYPE_SECTION_HEADER,
                GameManageListItem.Header(
                    title = Util.d("") + guideList.size + "",
                    showDivider = false
                )
            )
            guideList.forEach {
                targetList += BaseViewHolderData(GameManageDelegate.TYPE_GAME_MANAGE, it)
            }
        }
        if (normalList.isNotEmpty()) {
            targetList += BaseViewHolderData(GameManageDelegate.TYPE_SECTION_HEADER,
                GameManageListItem.Header(
                    title = Util.d("") + normalList.size + "",
                    showDivider = guideList.isNotEmpty()
                )
            )
            normalList.forEach {
                targetList += BaseViewHolderData(GameManageDelegate.TYPE_GAME_MANAGE, it)
            }
        }
        dataList = targetList
        notifyDataSetChanged()
    }

    fun updateGuideConfig(viewModel: GameManageViewModel) {
        dataList.forEachIndexed { index, baseViewHolderData ->
            baseViewHolderData.data.let {
                if (it is InstalledGameItem) {
                    val newData = viewModel.buildChannelGuideData(it)
                    if (newData != it.channelGuideData) {
                        // Elements are only replaced, never added or removed, so the indices stay
                        // valid. The row is copied rather than changed in place.
                        dataList[index] = BaseViewHolderData(
                            baseViewHolderData.viewType,
                            it.copy(channelGuideData = newData)
                        )
                    }
                }
            }
        }
        // This runs even when no row changed.
        notifyDataSetChanged()
    }
}
