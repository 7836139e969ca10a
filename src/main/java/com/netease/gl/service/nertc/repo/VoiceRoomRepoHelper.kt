/*
 * Returns the voice room repository as its concrete VoiceRoomRepoImp type, and builds new
 * instances from untyped arguments after checking their types.
 */
package com.netease.gl.service.nertc.repo

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicenertc.repo.VoiceRoomRepo
import com.netease.xcrash.Util

object VoiceRoomRepoHelper {
    /**
     * The cast throws if RepoHelper holds any other repo type, so callers get either the concrete
     * class or an exception.
     */
    fun voiceRoomRepo(): VoiceRoomRepoImp {
        return RepoHelper.getVoiceRoomRepo() as VoiceRoomRepoImp
    }

    fun newVoiceRoomRepo(repo: Any, repos: Any): VoiceRoomRepo {
        if (repo is UserRepoImp && repos is UserRepos) {
            return VoiceRoomRepoImp(repo, repos)
        } else throw IllegalArgumentException(Util.d(""))
    }
}
