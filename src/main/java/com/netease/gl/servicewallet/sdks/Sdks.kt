/*
 * Starts the component manager for the app and exposes the account SDK, which is looked up only on
 * first access.
 */
package com.netease.gl.servicewallet.sdks

import android.app.Application
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {

    @JvmStatic
    fun init(app: Application) {
        ComponentManager.init(app)
    }

    @JvmStatic val serviceAccountSdk: ServiceAccountSdk by lazy {
        // The !! throws when the lookup returns null, and lazy then retries on the next access.
        SdkManager.getSdk(ServiceAccountSdk::class.java)!!
    }


}
