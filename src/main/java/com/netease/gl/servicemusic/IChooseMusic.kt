package com.netease.gl.servicemusic

import com.netease.gl.servicemusic.bean.MusicEntity

interface IChooseMusic {
    fun enter()
    fun exit()

    val visibility: Int
    fun setActionListener(callback: ActionCallback?)
    fun initViewPageIfNeed()
    val currentEntity: MusicEntity?

    interface ActionCallback {
        fun onEnter()
        fun onExit()
    }
}
