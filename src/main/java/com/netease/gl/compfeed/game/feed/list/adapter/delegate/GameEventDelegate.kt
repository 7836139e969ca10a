/*
 * Turns view type codes into holders for a game event list. Three codes map to detail, timeline
 * title and recommendation holders. Every other code falls back to UnknownItemVH, so the method
 * never returns null. The fragment and GameEventViewModel given to the constructor go only to the
 * holders that take them.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.delegate

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.compfeed.game.feed.list.adapter.holder.special.GameEventDetailVH
import com.netease.gl.compfeed.game.feed.list.adapter.holder.special.GameEventRecommendVH
import com.netease.gl.compfeed.game.feed.list.adapter.holder.special.GameEventTimeLineTitleVH
import com.netease.gl.compfeed.game.game.viewModel.GameEventViewModel
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class GameEventDelegate (
        private val fragment: Fragment,
        private val gameInfoViewModel: GameEventViewModel
) : AdvancedDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = when (viewType) {
        // Only the detail holder receives the GameEventViewModel. The recommendation holder gets
        // just the fragment.
        19759 -> GameEventDetailVH(parent,fragment,gameInfoViewModel)
        19760 -> GameEventTimeLineTitleVH(parent)
        19761 -> GameEventRecommendVH(parent,fragment)
        else -> UnknownItemVH(parent)
    }
}
