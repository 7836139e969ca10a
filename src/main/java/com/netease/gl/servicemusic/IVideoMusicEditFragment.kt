/*
 * Contract for the screen that edits a video's music, reporting selection, cancel and done through
 * ActionCallback, each with the MusicEntity involved.
 */
package com.netease.gl.servicemusic

import com.netease.gl.servicemusic.bean.MusicEntity

interface IVideoMusicEditFragment {

    fun setCallback(callback: ActionCallback)


    fun initCurrentMusic()

    fun logOnShow()

    fun interceptOnBackPressed(): Boolean

    interface ActionCallback {
        fun onMusicSelected(music: MusicEntity)
        fun onMusicEditCancel(music: MusicEntity)
        fun onMusicEditDone(music: MusicEntity)
    }

}
