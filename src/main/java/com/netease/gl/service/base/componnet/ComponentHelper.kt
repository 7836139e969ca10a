/*
 * Maps each ComponentSdkType to an empty-state tip string from Util.d and to an enabled flag, and
 * shows that tip as a toast on the application context. The CC and NERTC shortcuts both route
 * through showEmptyTip, which takes its text from getEmptyTip.
 */
package com.netease.gl.service.base.componnet

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.sdk.base.ComponentSdkType
import com.netease.gl.service.sdk.base.IComponentHelper
import com.netease.xcrash.Util

object ComponentHelper : IComponentHelper {

    override fun getEmptyTip(type: ComponentSdkType): String {
        return when (type) {
            ComponentSdkType.CC -> Util.d("")
            ComponentSdkType.NERTC -> Util.d("")
        }
    }

    /**
     * Delegates to the matching Sdks entry; because the when is exhaustive over the enum, a new
     * constant will not compile here until it is handled.
     */
    fun isEnable(type: ComponentSdkType): Boolean {
        return when (type) {
            ComponentSdkType.CC -> Sdks.serviceCCSdk.isEnable()
            ComponentSdkType.NERTC -> Sdks.serviceNertcSdk.isEnable()
        }
    }

    override fun showCCEmptyTip() {
        showEmptyTip(ComponentSdkType.CC)
    }

    override fun showEmptyTip(type: ComponentSdkType) {
        ToastUtil.showToast(AppProfile.getContext(), getEmptyTip(type))
    }

    override fun showNertcEmptyTip() {
        showEmptyTip(ComponentSdkType.NERTC)
    }
}
