/*
 * Holds at most one score comment dialog through a weak reference and forwards onActivityResult
 * calls to it. A dialog registers itself and later clears itself, and getDialog returns it while
 * it has not been collected. handleActivityResult passes the result to the dialog's
 * hookPickerImage only when that dialog still exists and is showing; otherwise the result is
 * dropped. Each method first calls PatchProxy.proxy with the shared changeQuickRedirect and a
 * per-method ID, and returns early when that result is supported.
 */
package com.netease.gl.compfeed.creation.catalog.trending.view

import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

/**
 * 打分评论弹窗管理器
 * 管理评论弹窗实例，分发 onActivityResult
 */
object ScoreCommentDialogManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Weak, so the dialog can be garbage-collected even if clearDialog is never called, after
     * which get() returns null.
     */
    private var dialogRef: WeakReference<ScoreCommentDialog>? = null

    /**
     * 注册弹窗实例
     */
    fun registerDialog(dialog: ScoreCommentDialog?) {
        val patch = ScoreCommentDialogManager.changeQuickRedirect
        val patchClasses = arrayOf<Class<*>>(ScoreCommentDialog::class.java)
        val patchResultType = Void.TYPE
        val patchResult = PatchProxy.proxy(arrayOf(dialog), this, patch, false, 26402, patchClasses, patchResultType)
        if (patchResult.isSupported) {
            return
        }
        // Registering replaces any earlier dialog without clearing its reference, and passing null
        // unregisters.
        dialogRef = dialog?.let { WeakReference(it) }
    }

    /**
     * 清除弹窗实例
     */
    fun clearDialog() {
        val patch = ScoreCommentDialogManager.changeQuickRedirect
        val patchClasses = arrayOf<Class<*>>()
        val patchResultType = Void.TYPE
        val patchResult = PatchProxy.proxy(arrayOf(), this, patch, false, 26405, patchClasses, patchResultType)
        if (patchResult.isSupported) {
            return
        }
        // Clears the referent before dropping the reference, so any copy of the old WeakReference
        // also returns null.
        dialogRef?.clear()
        dialogRef = null
    }

    /**
     * 获取当前弹窗实例
     */
    fun getDialog(): ScoreCommentDialog? {
        val patch = ScoreCommentDialogManager.changeQuickRedirect
        val patchClasses = arrayOf<Class<*>>()
        val patchResultType = ScoreCommentDialog::class.java
        val patchResult = PatchProxy.proxy(arrayOf(), this, patch, false, 26403, patchClasses, patchResultType)
        if (patchResult.isSupported) {
            return patchResult.result as ScoreCommentDialog?
        }
        // May be null either because nothing is registered or because the registered dialog was
        // collected.
        return dialogRef?.get()
    }

    /**
     * 处理 onActivityResult
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val patch = ScoreCommentDialogManager.changeQuickRedirect
        val patchClasses = arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java)
        val patchResultType = Void.TYPE
        val patchResult = PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, patch, false, 26404, patchClasses, patchResultType)
        if (patchResult.isSupported) {
            return
        }
        // Taken into a local strong reference so the dialog cannot be collected between the
        // isShowing check and the call.
        val strongRef = dialogRef?.get()
        // Results arriving while the dialog is hidden or gone are not queued; they are discarded.
        if (strongRef != null && strongRef.isShowing) {
            strongRef.hookPickerImage(requestCode, resultCode, data)
        }
    }
}
