/*
 * Serializable value pairing a reward count with an optional task id; equals, hashCode and
 * toString each first ask PatchProxy whether an installed patch handles the call and, if so,
 * return its result, otherwise falling back to field-based logic.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

import java.io.Serializable

data class TaskProgressItem(
  val rewardCount: Int,
  val taskId: String?
) : Serializable {
  override fun equals(other: Any?): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 100083,
      arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
    // When a patch supports this call, its Boolean result replaces the field comparison below.
    if (result.isSupported) return result.result as Boolean
    if (this === other) return true
    if (other is TaskProgressItem) {
      if (this.rewardCount == other.rewardCount && this.taskId == other.taskId) return true
    }
    return false
  }

  override fun hashCode(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 100082,
      arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
    if (result.isSupported) return result.result as Int
    // An Int hashes to itself and a null taskId hashes to 0, so rewardCount 2 with a null taskId
    // gives 2 * 31 + 0 = 62.
    return rewardCount.hashCode() * 31 + taskId.hashCode()
  }

  override fun toString(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 100081,
      arrayOf<Class<*>>(), String::class.java)
    if (result.isSupported) return result.result as String
    return Util.d("") + rewardCount + Util.d("") + taskId + ")"
  }

  companion object {
    // Robust hot-patch hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
