/*
 * Singleton mutable state shared across platform game views; it computes the empty vertical space
 * left when the game list does not fill its RecyclerView.
 */
package com.netease.gl.servicegamecenter.cps.adapter.viewholder

import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity
import com.netease.gl.servicegamecenter.cps.viewmodel.PlatformGameViewModel

object PlatformGameDataHolder {
    var platformGameViewModel: PlatformGameViewModel? = null
    var titleHeight = 0
    var gameHeight = 0
    /**
     * Any height left at 0 makes spaceHeight return 0; with all set, 1000 - 120 - 600 gives 280.
     */
    var gameRecyclerViewHeight = 0
    /**
     * Must also be non-null before spaceHeight returns anything but 0.
     */
    var lastGameItem: CooperativeGameInfoEntity? = null

    /**
     * 需要适配的空间高度
     *
     * 游戏可能不满一页，没有完全占满屏幕，需要检测空余处高度
     */
    val spaceHeight: Int
        get() = if (isHasSpaceHeight) gameRecyclerViewHeight - titleHeight - gameHeight else 0

    /**
     * 已经拥有计算空间高度的所有前置条件
     */
    val isHasSpaceHeight: Boolean
        get() = titleHeight > 0 && gameHeight > 0 && gameRecyclerViewHeight > 0 && lastGameItem != null
}
