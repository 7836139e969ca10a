/*
 * Serializable holder of two nullable strings, tips and title; equals, hashCode and toString each
 * use a PatchProxy result when a patch supports the call and otherwise work from both fields.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

import java.io.Serializable

data class TipsAndTitle(
  val tips: String?,
  val title: String?
) : Serializable {
  override fun equals(other: Any?): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 100092,
      arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
    if (result.isSupported) return result.result as Boolean
    if (this === other) return true
    if (other is TipsAndTitle) {
      // Both fields use ==, so two null tips compare equal, and field position matters: swapping
      // the tips and title values makes the objects unequal.
      if (this.tips == other.tips && this.title == other.title) return true
    }
    return false
  }

  override fun hashCode(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 100091,
      arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
    if (result.isSupported) return result.result as Int
    // Nullable hashCode yields 0 for null, so a null tips leaves only title's hash, and both null
    // gives 0.
    return tips.hashCode() * 31 + title.hashCode()
  }

  override fun toString(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 100090,
      arrayOf<Class<*>>(), String::class.java)
    if (result.isSupported) return result.result as String
    return Util.d("") + tips + Util.d("") + title + ")"
  }

  companion object {
    // Robust hot-patch hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
