package com.netease.gl.service.nertc.component

import com.plugin.component.SdkManager
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.service.pluginhost.ServicePluginHostSdk
import com.netease.gl.service.runtime.ServiceRuntimeSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicenertc.NertcBusinessProxy
import com.netease.gl.serviceshare.ServiceShareSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk

/**
 * 语音房模块用到的其他模块的服务，从 SdkManager 取得（首次使用本类时）；
 * NertcBusinessProxy 由宿主经 ServiceNertcSdk.setBusinessProxy 交来。
 */
object Sdks {

    @JvmStatic
    var nertcBusinessProxy: NertcBusinessProxy? = null

    @JvmField
    val serviceIMSdk: ServiceIMSdk = SdkManager.getSdk(ServiceIMSdk::class.java)!!

    @JvmField
    val serviceAccountSdk: ServiceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java)!!

    @JvmStatic
    val serviceLogSdk: ServiceLogSdk by lazy { SdkManager.getSdk(ServiceLogSdk::class.java)!! }

    @JvmStatic
    val serviceImSdk: ServiceIMSdk
        get() = serviceIMSdk

    @JvmStatic
    val serviceRuntime: ServiceRuntimeSdk
        get() = SdkManager.getSdk(ServiceRuntimeSdk::class.java)!!

    @JvmStatic
    val serviceHostSdk: ServicePluginHostSdk
        get() = SdkManager.getSdk(ServicePluginHostSdk::class.java)!!

    @JvmStatic
    fun getServiceAccountSdk(): ServiceAccountSdk = serviceAccountSdk

    @JvmStatic
    fun getServiceFeedSdk(): ServiceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!

    @JvmStatic
    fun getServiceUserSdk(): ServiceUserSdk = SdkManager.getSdk(ServiceUserSdk::class.java)!!

    @JvmStatic
    fun getServiceShareSdk(): ServiceShareSdk = SdkManager.getSdk(ServiceShareSdk::class.java)!!

    @JvmStatic
    fun getServiceConfigSdk(): ServiceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!

    @JvmStatic
    fun getCompFeedSdk(): CompFeedSdk = SdkManager.getSdk(CompFeedSdk::class.java)!!
}
