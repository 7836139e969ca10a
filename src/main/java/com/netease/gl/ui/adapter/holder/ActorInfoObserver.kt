/*
 * Binds an actor's user info to the holder once, on the first emission, and then stops observing.
 */
package com.netease.gl.ui.adapter.holder

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class ActorInfoObserver(
    private val userInfoLd: LiveData<UserInfoEntity?>,
    private val holder: NotificationPageViewHolderV2,
    private val actorUid: String,
) : Observer<UserInfoEntity?> {

    override fun onChanged(t: UserInfoEntity?) {
        userInfoLd.removeObserver(this)
        // The holder may have moved on to another actor in the meantime, and a result for the old
        // one is dropped.
        if (!holder.isCurrentUid(actorUid)) return
        if (null != t) {
            holder.bindActor(t, actorUid)
        }
    }
}
