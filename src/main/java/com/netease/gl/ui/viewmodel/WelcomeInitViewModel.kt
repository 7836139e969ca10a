/*
 * Holds, as LiveData, whether the user has accepted the user agreement. checkAgreeUserAgreement
 * posts the stored answer from AgreeUserAgreementUtil, while onAgreeUserAgreement sets true
 * directly. Observers read both through userAgreement.
 */
package com.netease.gl.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.ui.util.agreement.AgreeUserAgreementUtil

class WelcomeInitViewModel(application: Application) : GLViewModel(application) {
    private val expUserAgreement = MutableLiveData<Boolean>()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun checkAgreeUserAgreement() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 135815, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // postValue lets this run off the main thread; observers get the value later, on the main
        // thread.
        expUserAgreement.postValue(AgreeUserAgreementUtil.checkAgreeUserAgreement())
    }

    val userAgreement: LiveData<Boolean>
        get() = expUserAgreement

    fun onAgreeUserAgreement() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 135816, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // setValue delivers the value at once, so this must be called on the main thread.
        expUserAgreement.value = true
    }
}
