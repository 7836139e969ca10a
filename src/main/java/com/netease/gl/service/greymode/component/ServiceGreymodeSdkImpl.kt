/*
 * Exposes grey mode through the ServiceGreymodeSdk interface by delegating each switch query and
 * match to the object GreyModeManager.newInstance() returns. makeGrey goes to GreyModelProxy.
 */
package com.netease.gl.service.greymode.component

import com.netease.gl.glbase.grey.GreyModelProxy
import com.netease.gl.glbase.grey.IGreyItem
import com.netease.gl.glbase.proxy.AppProxy
import com.netease.gl.service.greymode.GreyModeManager
import com.netease.gl.service.sdk.greymode.ServiceGreymodeSdk

class ServiceGreymodeSdkImpl : ServiceGreymodeSdk {
    override val isSwitchOpen: Boolean
        get() {
            return GreyModeManager.newInstance().isSwitchOpen
        }

    override fun match(greyItem: IGreyItem): Boolean {
        return GreyModeManager.newInstance().match(greyItem)
    }

    /**
     * The same GreyModeManager object is returned as the AppProxy, so GreyModeManager must
     * implement AppProxy.
     */
    override val proxy: AppProxy
        get() {
            return GreyModeManager.newInstance()
        }

    override fun makeGrey(greyItem: IGreyItem) {
        GreyModelProxy.makeGrey(greyItem)
    }
}
