/*
 * Handles a tab tap by checking that the holder's position is valid. If the tap is on a different
 * tab, it moves the selection, refreshes both rows and reports the tapped entity through
 * onTabSelected.
 */
package com.netease.gl.compfeed.game.category.adapter

import android.view.View
import com.netease.gl.serviceconfig.config.AppConfigEntity

class GameCategoryTabItemClickListener(
	private val holder: GameCategoryTabAdapter.TabViewHolder,
	private val adapter: GameCategoryTabAdapter,
	private val data: AppConfigEntity,
) : View.OnClickListener {

	override fun onClick(v: View) {
		val position = holder.adapterPosition
		// adapterPosition is RecyclerView.NO_POSITION (-1) while a row is being removed or is not
		// yet laid out, so such taps are ignored.
		if (position < 0 || position >= adapter.dataList.size) return
			// Tapping the already selected tab does nothing, so onTabSelected fires only on a real
			// change.
			if (position != adapter.selectedPosition) {
				val previousPosition = adapter.selectedPosition
				adapter.selectedPosition = position
				adapter.notifyItemChanged(previousPosition)
				adapter.notifyItemChanged(position)
				adapter.onTabSelected?.invoke(data)
		}
	}
}
