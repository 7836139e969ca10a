/*
 * A frame for the game detail download button that switches between an action layout and a
 * progress layout, and also holds a tips line. The action text and tips are set apart from the
 * state, so they stay the same when the state changes. The binding is attached in the constructor.
 */
package com.netease.gl.service.base.gamecenter.gamedetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.LayoutGameDetailDownloadViewBinding

class GameDetailDownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mBinding: LayoutGameDetailDownloadViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_game_detail_download_view,
        this,
        true
    )

    fun setActionText(text: String?) {
        mBinding.tvAction.text = text
    }

    /**
     * Only sets the text; whether the tips show is decided by the two calls below.
     */
    fun setDownloadTips(text: CharSequence?) {
        mBinding.tvDownloadTips.text = text
    }

    fun enableDownloadTips() {
        mBinding.tvDownloadTips.visibility = VISIBLE
    }

    fun disableDownloadTips() {
        mBinding.tvDownloadTips.visibility = GONE
    }

    fun showDefaultType() {
        mBinding.layoutDownload.visibility = VISIBLE
        mBinding.layoutProgress.visibility = GONE
    }

    /**
     * The maximum is set to 100 on each call, so progress is a percent: 75 fills three quarters of
     * the bar and shows "75%". The bar limits values to its range, but the label does not, so 150
     * gives a full bar and "150%".
     */
    fun showProgressType(progress: Int) {
        mBinding.layoutDownload.visibility = GONE
        mBinding.layoutProgress.visibility = VISIBLE
        mBinding.downloadProgressbar.max = 100
        mBinding.downloadProgressbar.progress = progress
        mBinding.tvStart.text = "$progress%"
    }
}
