/*
 * Passes each user info update, null included, straight to the video card holder's setupUserInfo.
 */
package com.netease.gl.compfeed.search.viewholder

import androidx.lifecycle.Observer
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class UserInfoObserver (private val holder: SearchCompositeMediaCardViewHolder.VideoCardHolder): Observer<UserInfoEntity?> {
    override fun onChanged(t: UserInfoEntity?) {
        holder.setupUserInfo(t)
    }
}
