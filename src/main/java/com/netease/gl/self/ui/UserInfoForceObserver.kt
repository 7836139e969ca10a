/*
 * Observes user info once: on the first value it unregisters itself, then forwards that value,
 * possibly null, to the fragment.
 */
package com.netease.gl.self.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.serviceuser.proto.model.UserInfo

class UserInfoForceObserver(private val ld: LiveData<UserInfo>, private val fragment: SelfFragmentV2) : Observer<UserInfo> {
    override fun onChanged(info: UserInfo?) {
        ld.removeObserver(this)
        fragment.dispatchUserInfoChanged(info)
    }
}
