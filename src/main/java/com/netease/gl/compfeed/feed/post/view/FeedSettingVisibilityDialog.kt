/*
 * Lets the user choose feed visibility, 0 for All or 1 for Friends, in a bottom sheet. Tapping a
 * row moves the check mark, reports the value through onSelect and closes the sheet. setData can
 * be called before show to preselect a value, because the lazy binding is shared with onCreate.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogFeedSettingVisibilitySheetBinding
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog

class FeedSettingVisibilityDialog(context: Context) : SafeBottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    //选择结果 参数为0:All 1:Friends
    var onSelect: ((visibility: Int) -> Unit)? = null

    private val bindingDelegate: DialogFeedSettingVisibilitySheetBinding by lazy {
        DataBindingUtil.inflate<DialogFeedSettingVisibilitySheetBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_feed_setting_visibility_sheet, null, false
        )
    }

    private fun getBinding(): DialogFeedSettingVisibilitySheetBinding {
        return bindingDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(getBinding().root)
        super.onCreate(savedInstanceState)

        // The check mark is updated and the callback runs before dismiss, so the callback runs
        // while the sheet is still showing.
        getBinding().layoutForAll.setOnClickListener {
            setData(0)
            onSelect?.invoke(0)
            dismiss()
        }

        getBinding().layoutForOnlyFriend.setOnClickListener {
            setData(1)
            onSelect?.invoke(1)
            dismiss()
        }
    }

    fun setData(value:Int?){
        // Any value other than 1, including null, marks All as chosen, so exactly one check mark
        // is visible.
        if (value != 1) {
            getBinding().ivChooseAll.visibility=View.VISIBLE
            getBinding().ivChooseFriend.visibility=View.GONE
        } else {
            getBinding().ivChooseAll.visibility=View.GONE
            getBinding().ivChooseFriend.visibility=View.VISIBLE
        }
    }
    override fun show() {
        super.show()
    }
}
