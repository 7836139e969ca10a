/*
 * Routes clicks to a Kotlin lambda through ViewUtils.OnUnShiveringClickListener, which is
 * constructed with 300L. The base class decides when onUnShiveringClick runs.
 */
package com.netease.gl.compfeed.sidebar

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.ps.widget.ViewUtils

class UnShiveringClickListener(
        private val action: (View) -> Unit
) : ViewUtils.OnUnShiveringClickListener(300L) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onUnShiveringClick(view: View?) {
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 68501, arrayOf(View::class.java), Void.TYPE).isSupported) {
            // A null view is dropped, because the lambda accepts only a non-null View.
            if (view != null) {
                action.invoke(view)
            }
        }
    }
}
