/*
 * Finishes the given activity whenever the dialog it is attached to is dismissed, tying the
 * screen's lifetime to the dialog.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

class PostSyncThirdFragmentDismissListener(private val parentActivity: FragmentActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        parentActivity.finish()
    }
}
