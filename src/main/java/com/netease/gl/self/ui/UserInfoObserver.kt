/*
 * One-shot LiveData observer that detaches itself on the first value and forwards that value,
 * which may be null, to the fragment's dispatchUserInfoChanged; later emissions never reach the
 * fragment.
 */
package com.netease.gl.self.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.proto.model.UserInfo

class UserInfoObserver(
    private val liveData: LiveData<UserInfo?>,
    private val fragment: SelfFragmentV1
) : Observer<UserInfo?> {

    override fun onChanged(userInfo: UserInfo?) {
        if (PatchProxy.proxy(arrayOf(userInfo), this, changeQuickRedirect, false, 83395, arrayOf(
                UserInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        liveData.removeObserver(this)
        fragment.dispatchUserInfoChanged(userInfo)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
