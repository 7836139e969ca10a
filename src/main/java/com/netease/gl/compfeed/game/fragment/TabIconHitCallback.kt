/*
 * Each entry that has an icon gets the GameFragment tab at the same position replaced by a
 * GameTabCustomView that shows that icon.
 */
package com.netease.gl.compfeed.game.fragment

import android.text.TextUtils
import com.netease.gl.compfeed.game.view.GameTabCustomView
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicefeed.feed.model.GameTabEntity

class TabIconHitCallback<T>(private val tabList: List<GameTabEntity>, private val fragment: GameFragment): ListUtils.Callback<GameTabEntity> {
    override fun hit(entity: GameTabEntity?) {
        // A null entry throws here, and an entry without an icon keeps its current tab view.
        if (TextUtils.isEmpty(entity!!.icon)) {
            return
        }
        // indexOf compares with equals, so for duplicate entries the first position is used.
        val index: Int = tabList.indexOf(entity)
        val tab: CustomTabLayout.Tab? = fragment.getTabAt(index)
        if (tab != null) {
            val customView: GameTabCustomView = GameTabCustomView(fragment.mContext)
            customView.setTabIcon(entity.icon)
            tab.setCustomView(customView, null)
        }
    }
}
