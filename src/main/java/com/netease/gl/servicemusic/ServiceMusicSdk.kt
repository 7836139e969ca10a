/*
 * Public surface of the music module: fragment factories, a type check for the music-edit
 * fragment, repo creation and lookup, the player manager and the editor.
 */
package com.netease.gl.servicemusic

import androidx.fragment.app.Fragment
import com.netease.gl.servicemusic.repo.MusicRepo

interface ServiceMusicSdk {

    fun isVideoMusicEditFragment(fragment: Fragment?): Boolean

    /**
     * 创建新的音乐repo
     * @return repo
     */
    fun newMusicRepo(repo: Any?, repos: Any?): MusicRepo

    fun getMusicRepo(): MusicRepo

    fun newChooseMusicFragment(): IChooseMusic

    fun mediaPlayerManager(): IMediaPlayerManager

    fun musicEditor(): IMusicEditor

    fun newVideoMusicEditFragment(
        isImage: Boolean,
        musicId: String? = null
    ): IVideoMusicEditFragment

}
