/*
 * Serializable set of seven nullable strings, V1 to V7; equals, hashCode and toString first let
 * PatchProxy answer when a patch supports the call, then fall back to comparing, hashing or
 * printing all seven fields in order.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

import java.io.Serializable

data class VipBackgroundImage(
  val V1: String?,
  val V2: String?,
  val V3: String?,
  val V4: String?,
  val V5: String?,
  val V6: String?,
  val V7: String?
) : Serializable {
  override fun equals(other: Any?): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 100097,
      arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
    if (result.isSupported) return result.result as Boolean
    if (this === other) return true

    // Any other type, including null, skips this block and returns false.
    if (other is VipBackgroundImage) {
      if (this.V1 == other.V1
        && this.V2 == other.V2
        && this.V3 == other.V3
        && this.V4 == other.V4
        && this.V5 == other.V5
        && this.V6 == other.V6
        && this.V7 == other.V7) return true
    }

    return false
  }

  override fun hashCode(): Int {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 100096,
      arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
    if (proxyResult.isSupported) return proxyResult.result as Int
    // Folds the seven hashes left to right, multiplying the running value by 31 before each add;
    // null fields add 0, so all-null gives 0, and with only V7 set the result is just V7's hash.
    var result = V1.hashCode()
    result = 31 * result + V2.hashCode()
    result = 31 * result + V3.hashCode()
    result = 31 * result + V4.hashCode()
    result = 31 * result + V5.hashCode()
    result = 31 * result + V6.hashCode()
    result = 31 * result + V7.hashCode()
    return result
  }

  override fun toString(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 100095,
      arrayOf<Class<*>>(), String::class.java)
    if (result.isSupported) return result.result as String
    // Each field is preceded by a Util.d result and appended as text, so null fields print as
    // null, and the output ends with ")".
    return Util.d("") + V1 + Util.d("") + V2 + Util.d("") + V3 + Util.d("") + V4 + Util.d("") + V5 + Util.d("") +
      V6 + Util.d("") + V7 + ")"
  }

  companion object {
    // Robust hot-patch hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
