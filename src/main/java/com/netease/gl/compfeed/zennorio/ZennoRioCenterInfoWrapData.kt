/*
 * Wraps a GetZennoRioMySelfInfoResult as a feed item with a fixed view type. Both the identity
 * check and the content check come down to isSame. replace copies the payload in from another
 * wrapper of the same class. The patched methods first defer to the Robust proxy.
 */
package com.netease.gl.compfeed.zennorio

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicegamecenter.proto.GetZennoRioMySelfInfoResult

class ZennoRioCenterInfoWrapData : IFeed {

  companion object {
    // Robust hot-patch redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  private val mViewType = 19734

  var zennoRioInfo: GetZennoRioMySelfInfoResult? = null

  constructor(zennoRioInfo: GetZennoRioMySelfInfoResult?) {
    this.zennoRioInfo = zennoRioInfo
  }

  override fun getType(): Int {
    val patch: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23730, arrayOf<Class<*>>(), Int::class.java)
    return if (patch.isSupported) patch.result as Int else viewType
  }

  override fun getViewType(): Int = mViewType

  override fun isContentSame(feed: IFeed): Boolean {
    val patch: PatchProxyResult = PatchProxy.proxy(arrayOf(feed), this, changeQuickRedirect, false, 23731, arrayOf<Class<*>>(IFeed::class.java), Boolean::class.java)
    return if (patch.isSupported) patch.result as Boolean else isSame(feed)
  }

  override fun isIdSame(feed: IFeed): Boolean {
    val patch: PatchProxyResult = PatchProxy.proxy(arrayOf(feed), this, changeQuickRedirect, false, 23732, arrayOf<Class<*>>(IFeed::class.java), Boolean::class.java)
    // Identity uses the same payload comparison as content, so two wrappers with equal info count
    // as the same item.
    return if (patch.isSupported) patch.result as Boolean else isSame(feed)
  }

  fun isSame(feed: IFeed): Boolean {
    val patch: PatchProxyResult = PatchProxy.proxy(arrayOf(feed), this, changeQuickRedirect, false, 23733, arrayOf<Class<*>>(IFeed::class.java), Boolean::class.java)
    // Any other IFeed type gives false. For a wrapper, the payloads are compared with ==, so two
    // null payloads match and non-null ones use the result class's equals.
    return if (patch.isSupported) patch.result as Boolean else if (feed is ZennoRioCenterInfoWrapData) this.zennoRioInfo == (feed as? ZennoRioCenterInfoWrapData)?.zennoRioInfo else false
  }

  override fun replace(feed: IFeed?) {
    // Other feed types and null are ignored and leave the current payload unchanged; this method
    // has no patch hook.
    if (feed is ZennoRioCenterInfoWrapData) {
      this.zennoRioInfo = (feed as? ZennoRioCenterInfoWrapData)?.zennoRioInfo
    }
  }
}
