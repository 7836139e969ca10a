package com.netease.gl.business.home.privateteammessage

class FetchFriendGameRelationRunnable(
    private val fragment: MessageTabHomeFragment
) : Runnable {

    override fun run() {
        fragment.checkRefreshGameFriendRelation()
    }
}
