/*
 * Describes one queued dialog by its tag, priority, container and weakly held builder and
 * lifecycle owner. Identity rests on tag and containerTag alone. Two tasks that differ only in
 * priority, builder or owner therefore compare equal and hash alike.
 */
package com.netease.gl.service.dialogqueue.component

import androidx.lifecycle.LifecycleOwner
import callback.ActionCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.xcrash.Util
import java.lang.ref.WeakReference

data class DialogTask(
    val tag: String,
    val priority: Int,
    val dialogBuilder: WeakReference<() -> IDialog>,
    val lifecycleOwner: WeakReference<LifecycleOwner>,
    val containerTag: Int) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 94350, arrayOf(Any::class.java), Boolean::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else {
            when {
                this === other -> true
                // A null other, or one whose runtime class differs even as a subclass, is never
                // equal.
                javaClass != other?.javaClass -> false
                else -> {
                    other as DialogTask
                    containerTag == other.containerTag && tag == other.tag
                }
            }
        }
    }

    override fun hashCode(): Int {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 94351, arrayOf(), Int::class.javaPrimitiveType)
        // Hashes the concatenated string: tag "home" with containerTag 3 hashes "home3", so equal
        // tasks always get equal hashes.
        return if (patchRedirect.isSupported) patchRedirect.result as Int else (tag + containerTag).hashCode()
    }

    override fun toString(): String {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 94354, arrayOf(), String::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as String
        } else
            Util.d("") + tag +
                    Util.d("") + priority +
                    Util.d("") + dialogBuilder +
                    Util.d("") + lifecycleOwner +
                    Util.d("") + containerTag +
                    ')'
    }
}
