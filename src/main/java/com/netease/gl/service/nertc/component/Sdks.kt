package com.netease.gl.service.nertc.component

import appcomponent.ServiceLocator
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
 * 语音房模块用到的其他模块的服务，从 ServiceLocator 取得（首次使用本类时）；
 * NertcBusinessProxy 由宿主经 ServiceNertcSdk.setBusinessProxy 交来。
 */
object Sdks {

    private var nertcBusinessProxy: NertcBusinessProxy? = null

    @JvmField
    @JvmStatic val serviceIMSdk: ServiceIMSdk = ServiceLocator.getService(ServiceIMSdk::class.java)!!

    @JvmField
    @JvmStatic val serviceAccountSdk: ServiceAccountSdk = ServiceLocator.getService(ServiceAccountSdk::class.java)!!

    private val logSdk: ServiceLogSdk by lazy { ServiceLocator.getService(ServiceLogSdk::class.java)!! }

    @JvmStatic val serviceLogSdk: ServiceLogSdk
        @JvmName("serviceLogSdk") get() = logSdk

    @JvmStatic
    fun getServiceLogSdk(): ServiceLogSdk = logSdk

    @JvmStatic
    fun getServiceImSdk(): ServiceIMSdk = serviceIMSdk

    @JvmStatic
    fun getServiceAccountSdk(): ServiceAccountSdk = serviceAccountSdk

    @JvmStatic
    fun getServiceFeedSdk(): ServiceFeedSdk = ServiceLocator.getService(ServiceFeedSdk::class.java)!!

    @JvmStatic
    fun getServiceUserSdk(): ServiceUserSdk = ServiceLocator.getService(ServiceUserSdk::class.java)!!

    @JvmStatic
    fun getServiceShareSdk(): ServiceShareSdk = ServiceLocator.getService(ServiceShareSdk::class.java)!!

    @JvmStatic
    fun getServiceConfigSdk(): ServiceConfigSdk = ServiceLocator.getService(ServiceConfigSdk::class.java)!!

    @JvmStatic
    fun getServiceRuntime(): ServiceRuntimeSdk = ServiceLocator.getService(ServiceRuntimeSdk::class.java)!!

    @JvmStatic
    fun getServiceHostSdk(): ServicePluginHostSdk = ServiceLocator.getService(ServicePluginHostSdk::class.java)!!

    @JvmStatic
    fun getCompFeedSdk(): CompFeedSdk = ServiceLocator.getService(CompFeedSdk::class.java)!!

    @JvmStatic
    fun getNertcBusinessProxy(): NertcBusinessProxy? = nertcBusinessProxy

    @JvmStatic
    fun setNertcBusinessProxy(proxy: NertcBusinessProxy) {
        nertcBusinessProxy = proxy
    }
}
