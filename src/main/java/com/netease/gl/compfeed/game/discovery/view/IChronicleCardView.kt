package com.netease.gl.compfeed.game.discovery.view

import android.view.View
import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.service.base.base.ui.GLFragment

/**
 * A page of the game chronicle carousel: it binds its card and tells the friend info it logs.
 */
interface IChronicleCardView {
    fun bindData(fragment: GLFragment?, data: ChronicleCardWrapper, position: Int)

    fun getFriendInfo(): String

    fun asView(): View
}
