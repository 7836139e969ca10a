/*
 * Acts as an app component whose attach step configures the MusicRN runtime with local bundle,
 * RPC, network, app-ground, log and environment service implementations. It then marks RN as
 * initialised in Sdks.
 */
package com.netease.gl.service.rn.component

import android.app.Application

import com.netease.cloudmusic.reactnative.MusicRN
import com.netease.gl.service.rn.flacon.rnservice.RNAppGroundServiceImp
import com.netease.gl.service.rn.flacon.rnservice.RNBundleServiceImp
import com.netease.gl.service.rn.flacon.rnservice.RNEnvServiceImp
import com.netease.gl.service.rn.flacon.rnservice.RNLogServiceImp
import com.netease.gl.service.rn.flacon.rnservice.RNNetworkServiceImp
import com.netease.gl.service.rn.flacon.rnservice.RNRPCServiceImp

import component.AppComponent

class ServiceRnComponent : AppComponent {

    private fun initRN(application: Application) {
        MusicRN.serviceBuilder(application)
            .bundleService(RNBundleServiceImp(application))
            .rpcService(RNRPCServiceImp.rpcServiceImp)
            .networkService(RNNetworkServiceImp())
            .appGroundService(RNAppGroundServiceImp())
            .logService(RNLogServiceImp())
            .envService(RNEnvServiceImp())
            .build()

        // This runs only after build() returns, so if building throws, the flag stays false.
        Sdks.isRNInit = true
    }

    /**
     * The application is handed to initRN, which passes it to both the builder and the bundle
     * service.
     */
    override fun attachComponent(application: Application) {
        initRN(application)
    }
    fun detachComponent() {

    }

}
