/*
 * Contract for a music chooser that is entered and exited, reports those transitions through
 * ActionCallback and exposes the current MusicEntity.
 */
package com.netease.gl.servicemusic

import com.netease.gl.servicemusic.bean.MusicEntity

interface IChooseMusic {
    fun enter()
    fun exit()

    fun getVisibility(): Int
    fun setActionListener(callback: ActionCallback)
    fun initViewPageIfNeed()
    fun getCurrentEntity(): MusicEntity?

    interface ActionCallback {
        fun onEnter()
        fun onExit()
    }
}
