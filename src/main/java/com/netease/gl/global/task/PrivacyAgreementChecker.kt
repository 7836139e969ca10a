/*
 * Tells YXFDeviceInfo whether the user has already accepted the user agreement, by asking
 * AgreeUserAgreementUtil.
 */
package com.netease.gl.global.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.ui.util.agreement.AgreeUserAgreementUtil

object PrivacyAgreementChecker : YXFDeviceInfo.PrivacyAgreement {
    override fun isAlreadyConfirmed(): Boolean {
        return PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            77117,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        ).run {
            // A patch that handles the call supplies the Boolean. Otherwise the agreement is
            // checked anew on every call, since no value is cached here.
            if (isSupported) result as Boolean else AgreeUserAgreementUtil.checkAgreeUserAgreement()
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
