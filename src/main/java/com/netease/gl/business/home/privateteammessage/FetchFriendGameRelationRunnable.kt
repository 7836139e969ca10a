/*
 * A runnable that calls the fragment's game friend relation refresh check when run.
 */
package com.netease.gl.business.home.privateteammessage

class FetchFriendGameRelationRunnable(
    private val fragment: PrivateTeamMessageFragment
) : Runnable {

    override fun run() {
        fragment.checkRefreshGameFriendRelation()
    }
}
