package com.netease.gl.mkey.helper

import androidx.lifecycle.LiveData
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicewallet.model.VerifyBindPhoneResult

/**
 * Checks that an account's safe mobile number is bound, for pages that need it before going on.
 */
interface IMkeyViewModel {
    fun observeSafeMobileResult(): LiveData<GLResult<VerifyBindPhoneResult>>

    fun verifySafeMobile(account: String?, ursId: String?, ursToken: String?, scene: Int)
}
