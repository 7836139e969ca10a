/*
 * Forwards a ZennoRio play click to the ZennoRio manager, opening it in the adapter fragment's
 * activity; the click is dropped while the fragment has no activity.
 */
package com.netease.gl.compfeed.game.category.adapter

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.gamecenter.ZennoRioPlayView
import com.netease.gl.serviceconfig.game.GameInfoEntity

class GameCategoryGameListZennoRioClickListener(
	private val adapter: GameCategoryGameListAdapter
) : ZennoRioPlayView.OnZennoRioClickListener {

	override fun onZennoRioClick(entity: GameInfoEntity) {
		adapter.fragment.activity?.let {
			Sdks.serviceZennoRioSdk.zennoRioManager().openZennoRio(entity, it)
		}
	}
}
