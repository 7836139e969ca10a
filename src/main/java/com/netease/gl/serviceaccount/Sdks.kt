/*
 * Gives lazy, process-wide access to the ServiceBaseSdk looked up from SdkManager, and lets Robust
 * patch both the lookup and the getter.
 */
package com.netease.gl.serviceaccount

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.plugin.component.SdkManager

object Sdks {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * Runs on the first getServiceBaseSdk call and caches its result; if SdkManager returns null,
   * the !! throws, and lazy repeats the lookup on the next access.
   */
  private val serviceBaseSdkDelegate = lazy {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 95258, arrayOf<Class<*>>(), ServiceBaseSdk::class.java)
    if (result.isSupported) {
      result.result as ServiceBaseSdk
    } else {
      SdkManager.getSdk(ServiceBaseSdk::class.java)!! as ServiceBaseSdk
    }
  }

  /**
   * [ServiceBaseSdk] Sdk
   */
  fun getServiceBaseSdk(): ServiceBaseSdk {
    // A patch that answers here bypasses the cached delegate entirely.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 95257, arrayOf<Class<*>>(), ServiceBaseSdk::class.java)
    return if (result.isSupported) {
      result.result as ServiceBaseSdk
    } else {
      serviceBaseSdkDelegate.value
    }
  }
}
