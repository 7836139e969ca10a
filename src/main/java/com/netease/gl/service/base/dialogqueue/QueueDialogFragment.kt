/*
 * Dialog fragment that takes part in the dialog queue. show attaches it to the child fragment
 * manager of the host fragment given at construction. dismiss always runs mNext after trying to
 * close, so the queue moves on even when closing fails. mNext is set through setNextFunction.
 * Every method first lets a PatchProxy redirect take over.
 */
package com.netease.gl.service.base.dialogqueue

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment

open class QueueDialogFragment @JvmOverloads
constructor(private val fragment: Fragment? = null, private val fragmentTag: String? = null) : DiskLogDialogFragment(), IDialog {
    // Runs after dismiss; defaults to an empty function, so a dismiss before setNextFunction only
    // closes the dialog.
    var mNext: () -> Unit = {}
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 75134, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 75135, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // super.dismiss may throw, for example when the fragment is not attached; it is caught so
        // mNext below still runs.
        try {
            super.dismiss()
        } catch (e: Exception) {
            // Failures are ignored so the next dialog is still started
        }

        // Called on every dismiss, whether or not super.dismiss succeeded.
        mNext()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 75140, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun setNextFunction(nextFunction: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(nextFunction), this, changeQuickRedirect, false, 75137, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }

        mNext = nextFunction
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 75136, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }

        // With no host fragment, or once its state is saved, show does nothing, since committing a
        // fragment transaction after state is saved throws. The tag may be null.
        if (fragment != null && !fragment.isStateSaved) {
            show(fragment.childFragmentManager, fragmentTag)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
