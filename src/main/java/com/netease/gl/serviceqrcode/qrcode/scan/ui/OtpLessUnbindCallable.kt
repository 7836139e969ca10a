/*
 * Callable wrapper so that the otpLessUnbind request for one account can be run by an executor or
 * an Rx source. Each call builds a fresh API helper.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import androidx.fragment.app.FragmentActivity
import com.netease.gl.mkey.core.StInfo
import com.netease.gl.serviceqrcode.component.Sdks
import java.util.concurrent.Callable

class OtpLessUnbindCallable(
    private val currentActivity: FragmentActivity,
    private val urs: String
) : Callable<StInfo<String?>?> {
    override fun call(): StInfo<String?>? {
        return Sdks.compMKeySdk.newMkeyAPIHelper().otpLessUnbind(currentActivity, urs)
    }
}
