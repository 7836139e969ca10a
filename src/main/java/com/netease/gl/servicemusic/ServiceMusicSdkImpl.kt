/*
 * Implements the SDK by delegating to concrete classes. Each call to a fragment factory builds a
 * new fragment. The player manager and the editor come from getInstance, and repos come from
 * MusicRepoHelper.
 */
package com.netease.gl.servicemusic

import androidx.fragment.app.Fragment
import com.netease.gl.servicemusic.fragment.ChooseMusicFragment
import com.netease.gl.servicemusic.fragment.VideoMusicEditFragment
import com.netease.gl.servicemusic.music.repo.MusicRepoHelper
import com.netease.gl.servicemusic.repo.MusicRepo
import com.netease.gl.servicemusic.utils.MediaPlayerManager
import com.netease.gl.servicemusic.utils.MusicEditor

class ServiceMusicSdkImpl : ServiceMusicSdk {

    override fun isVideoMusicEditFragment(fragment: Fragment?): Boolean {
        // Pure type check, which returns false for null or for any other fragment class.
        return fragment is VideoMusicEditFragment
    }

    override fun newMusicRepo(repo: Any?, repos: Any?): MusicRepo {
        return MusicRepoHelper.newMusicRepo(repo, repos)
    }

    override fun getMusicRepo(): MusicRepo {
        // Throws NullPointerException while MusicRepoHelper.musicRepo is still null, so a repo
        // must exist before this is called.
        return MusicRepoHelper.musicRepo!!
    }

    override fun newChooseMusicFragment(): IChooseMusic {
        return ChooseMusicFragment()
    }

    override fun mediaPlayerManager(): IMediaPlayerManager {
        return MediaPlayerManager.getInstance()
    }

    override fun musicEditor(): IMusicEditor {
        return MusicEditor.getInstance()
    }

    override fun newVideoMusicEditFragment(
        isImage: Boolean,
        musicId: String?
    ): IVideoMusicEditFragment {
        return VideoMusicEditFragment.newInstance(isImage, musicId)
    }


}
