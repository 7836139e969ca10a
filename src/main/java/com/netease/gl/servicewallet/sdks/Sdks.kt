package com.netease.gl.servicewallet.sdks

import android.app.Application
import com.netease.gl.serviceaccount.ServiceAccountSdk
import serviceloader.SdkInitializer
import serviceloader.ServiceLocator

object Sdks {

    @JvmStatic
    fun init(app: Application) {
        SdkInitializer.init(app)
    }

    @JvmStatic val serviceAccountSdk: ServiceAccountSdk by lazy {
        ServiceLocator.getService(ServiceAccountSdk::class.java)!!
    }


}
