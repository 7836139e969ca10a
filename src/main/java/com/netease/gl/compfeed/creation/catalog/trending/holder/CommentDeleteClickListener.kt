/*
 * Confirms deletion of a comment. It closes the dialog, asks the holder's view model to delete the
 * comment by id, and observes the returned LiveData with the fragment's lifecycle owner. A true
 * result that the holder also removes from its UI shows one toast, while a false result or a
 * failed UI removal shows the failure toast.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.View
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicefeed.feed.model.Comment
import tracking.ViewClickTracker

class CommentDeleteClickListener(private val dialog: CommonDialog, private val holder: ScoreCommentHolder, private val comment: Comment?) : View.OnClickListener {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override// android.view.View.OnClickListener
    fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 26101, arrayOf(View::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        dialog.dismiss()
        // comment must be non-null here. Tying the observer to the fragment's lifecycle owner
        // means it stops receiving results once that owner is destroyed.
        holder.viewModel.delComment(comment!!.id).observe(holder.fragment.tryGetLifecycleOwner(), Observer<Boolean> { result->
            val failTip = com.netease.xcrash.Util.d("")
            if (result!!) {
                if (holder.removeCommentFromUi(comment)) {
                    ToastUtil.showToast(dialog.context, com.netease.xcrash.Util.d(""))
                } else {
                    ToastUtil.showToast(dialog.context, failTip)
                }
            } else {
                ToastUtil.showToast(dialog.context, failTip)
            }
        })
    }
}
