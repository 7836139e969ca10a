/*
 * Shows a bottom sheet with two setting rows, visibility and interaction, and forwards a tap on
 * either row to a callback the caller assigns. setData reads a feed's visibility and its
 * interaction comment option and picks a summary text and colour for each row. One lazily inflated
 * binding backs the content view, the click listeners and the row updates, so setData may run
 * before or after the sheet is shown.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogFeedSettingSheetBinding
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class FeedSettingPrimaryDialog(context: Context) : SafeBottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    //可见性
    var onVisibility: (() -> Unit)? = null

    //互动设置
    var onInteract: (() -> Unit)? = null

    /**
     * Inflated on first use and then reused, so text written by setData before onCreate stays on
     * the same views that later become the content view.
     */
    private val bindingDelegate: DialogFeedSettingSheetBinding by lazy {
        DataBindingUtil.inflate<DialogFeedSettingSheetBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_feed_setting_sheet, null, false
        )
    }

    private fun getBinding(): DialogFeedSettingSheetBinding {
        return bindingDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(getBinding().root)
        findViews()
        super.onCreate(savedInstanceState)
    }

    private fun findViews() {
        // Callbacks are read at tap time, so they can be assigned after the sheet is shown; a null
        // callback makes the tap do nothing, and the sheet stays open either way.
        getBinding().layoutFeedVisibilitySetting.setOnClickListener {
            onVisibility?.invoke()
        }
        getBinding().layoutFeedInteractSetting.setOnClickListener {
            onInteract?.invoke()
        }

    }

    fun setData(feed: FeedEntity?) {
        // A null feed, content or option falls back to visibility 0, which is the grey default
        // row, and to the Util.d value for the interaction status.
        val visibility = feed?.feedContent?.visibility ?: 0
        val interactStatus = feed?.feedContent?.feedInteractOption?.comment ?: Util.d("")
        setData(visibility, interactStatus)
    }

    private fun setData(visibility: Int, interactStatus: String) {
        val highlightText = Util.d("")
        val defaultText = Util.d("")

        // 0 shows the default text in the 30% grey colour and 1 shows the highlight text in red;
        // any other value leaves the row as it was.
        when (visibility) {
            0 -> {
                getBinding().tvVisibilitySettingInfo.text = defaultText
                getBinding().tvVisibilitySettingInfo.setTextColor(ContextCompat.getColor(getContext(),R.color.color_283248_30p))
            }
            1 -> {
                getBinding().tvVisibilitySettingInfo.text = highlightText
                getBinding().tvVisibilitySettingInfo.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FA4A4A))
            }
        }
        // The status is checked against each Util.d result in order and the first match wins; a
        // status matching none leaves the interaction row unchanged.
        when (interactStatus) {
            Util.d("") -> {
                getBinding().tvInteractSettingInfo.text = defaultText
                getBinding().tvInteractSettingInfo.setTextColor(ContextCompat.getColor(getContext(),R.color.color_283248_30p))
            }
            Util.d("") -> {
                getBinding().tvInteractSettingInfo.text = Util.d("")
                getBinding().tvInteractSettingInfo.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FA4A4A))
            }
            Util.d("") -> {
                getBinding().tvInteractSettingInfo.text = highlightText
                getBinding().tvInteractSettingInfo.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FA4A4A))
            }
        }
    }

}
