/*
 * On tap, logs the tap and clears the red dot, then opens the like and favorite list on tab 1 if
 * the host reports an authorized state.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context

import com.netease.gl.R
import com.netease.gl.compfeed.feed.list.sub.favorite.LikeFavoriteActivity
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost

class LikeAndCollectController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost): EntranceItemController(config, entranceHost) {
    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_like_and_collect
    }

    override fun enter(context: Context) {
        logEnter()
        enterUpdateRedDot()
        if (entranceHost.checkHostAuthState()) {
            LikeFavoriteActivity.launchWithTab(context, 1)
        }
    }
}
