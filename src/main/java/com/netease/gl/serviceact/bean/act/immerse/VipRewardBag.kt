/*
 * Serializable flag wrapper whose effective value defaults to false; hashCode and toString consult
 * PatchProxy first, but equals always compares directly.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

import java.io.Serializable

data class VipRewardBag(
  val effective: Boolean = false
) : Serializable {
  override fun equals(other: Any?): Boolean {
    // Identity short-circuits first; any other VipRewardBag matches only on effective, so two
    // default-constructed bags are equal.
    return this === other ||
      ((other is VipRewardBag) && this.effective == other.effective)
  }

  override fun hashCode(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 100101,
      arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
    if (result.isSupported) return result.result as Int
    // A Boolean hashes to 1231 for true and 1237 for false.
    return effective.hashCode()
  }

  override fun toString(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 100100,
      arrayOf<Class<*>>(), String::class.java)
    if (result.isSupported) return result.result as String
    return Util.d("") + effective + ")"
  }

  companion object {
    // Robust hot-patch hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
