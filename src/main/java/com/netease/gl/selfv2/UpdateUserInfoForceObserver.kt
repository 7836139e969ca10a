/*
 * Delivers a single user-info value from a LiveData to a SelfFragmentV1, then stops listening.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.self.ui.SelfFragmentV1
import com.netease.gl.serviceuser.proto.model.UserInfo

class UpdateUserInfoForceObserver(
    private val ld: LiveData<UserInfo>,
    private val fragment: SelfFragmentV1
) : Observer<UserInfo> {

    override fun onChanged(userInfo: UserInfo?) {
        // Detaching before dispatch keeps this one-shot; a null value is still forwarded.
        ld.removeObserver(this)
        fragment.dispatchUserInfoChanged(userInfo)
    }
}
