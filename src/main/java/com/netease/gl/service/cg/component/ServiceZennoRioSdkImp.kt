/*
 * Implements the ServiceZennoRio SDK by handing out the ZennoRioManager singleton and keeping the
 * router passed to setRouter in a shared companion field.
 */
package com.netease.gl.service.cg.component

import com.netease.gl.service.cg.ZennoRioManager
import com.netease.gl.servicecg.IZennoRioManager
import com.netease.gl.servicecg.ServiceZennoRioRouter
import com.netease.gl.servicecg.ServiceZennoRioSdk

class ServiceZennoRioSdkImp: ServiceZennoRioSdk {
    companion object {
        /**
         * Reading this before setRouter is called throws UninitializedPropertyAccessException, and
         * each later call replaces the stored router.
         */
        lateinit var sRouter: ServiceZennoRioRouter
    }

    override fun zennoRioManager(): IZennoRioManager {
        return ZennoRioManager.getInstance()
    }

    override fun setRouter(router: ServiceZennoRioRouter) {
        sRouter = router
    }
}
