/*
 * Builds the row views for the introduction dialog's list. Every holder it creates is an
 * InfoViewHolder of the given dialog, which is why the dialog is passed in.
 * GameDetailIntroduceDialog.Adapter installs one of these as its only delegate, so that list's
 * rows come from here unless a patch returns another holder.
 */
package com.netease.gl.compfeed.game.game

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class GameDetailIntroduceAdapterDelegate(
    private val dialog: GameDetailIntroduceDialog
) : AdvancedDelegate() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // Hot-patch hook: a loaded patch may supply the view holder instead
        val args = arrayOf<Any>(parent, viewType)
        val patchRedirect = changeQuickRedirect
        val argsClasses = arrayOf(
            ViewGroup::class.java, Int::class.javaPrimitiveType!!
        )
        val patch = PatchProxy.proxy(
            args,
            this,
            patchRedirect,
            false,
            56617,
            argsClasses,
            BaseViewHolder::class.java
        )
        if (patch.isSupported) {
            // The patch result is cast without a check; a result that is not a BaseViewHolder
            // throws ClassCastException here.
            return patch.result as BaseViewHolder<*>
        }
        return dialog.InfoViewHolder(parent)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
