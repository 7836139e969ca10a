package com.netease.gl.compfeed.game.sdk

import androidx.lifecycle.LiveData

/**
 * The game tab's red dot as the home screen drives it: loaded ahead of the tab, cleared when the
 * tab is opened, and asked whether a served red dot outranks the lost-user card.
 */
interface IGameTabRedDotHelper {

    fun preload()

    fun clearRedDot()

    fun hasHighPriorityRedDot(): Boolean

    fun hasGameTabRedDotShowing(): Boolean

    /** True once the red dot check of [preload] has finished. */
    fun getRedDotCheckComplete(): LiveData<Boolean>
}
