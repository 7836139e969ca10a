/*
 * Declares a repository that fetches game-friend relations into observable LiveData and fetches Dm
 * friend tags, plus a clear method.
 */
package com.netease.gl.serviceim.business.gamerelation

import androidx.lifecycle.MutableLiveData
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity

interface IGameFriendRelationRepo {

    val friendGameRelationLd: MutableLiveData<List<GameFriendInfoEntity>>

    fun fetchGameFriendRelationData(appKey: String, roleId: String, needInsertGameFriendGreetMsg: Boolean = false)

    fun fetchDmFriendTagData(appKey: String, roleId: String, server: String)

    fun clear()

}
