/*
 * Builds a MusicRepoImp from two untyped arguments and stores the newest one in musicRepo, which
 * callers can read but only newMusicRepo can set.
 */
package com.netease.gl.servicemusic.music.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicemusic.repo.MusicRepo
import com.netease.xcrash.Util

object MusicRepoHelper {

    @JvmStatic
    var musicRepo: MusicRepo? = null
        private set

    @JvmStatic
    fun newMusicRepo(repo: Any?, repos: Any?): MusicRepo {
        return if (repo is UserRepoImp && repos is UserRepos) {
            MusicRepoImp(repo, repos).also { musicRepo = it }
        } else {
            throw IllegalArgumentException(Util.d(""))
        }
    }
}
