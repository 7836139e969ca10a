package com.netease.gl.serviceshare.share.ui

import android.content.DialogInterface
import android.view.View
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption

/** A share panel: what it shows besides its targets, and who hears which target the user picked. */
interface IShareDialog {

    /** Hears a pick: a third-party platform by its tag, or one of the app's own contacts. */
    interface OnShareItemClickListener {
        fun onClick(tag: String?)

        fun onContactClick(item: ShareItem?)
    }

    var onShareItemClickListener: OnShareItemClickListener?

    fun addTopLayout(view: View?, shareOption: ShareOption?)

    fun addBottomLayout(view: View?, shareOption: ShareOption?)

    fun addHintLayout(view: View?)

    fun setExtraDismissListener(listener: DialogInterface.OnDismissListener?)

    fun getItemTextColor(): String?
}
