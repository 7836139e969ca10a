/*
 * The toolbar form of the sandbox download view: one call shows the sandbox entry and another
 * shows a progress bar with a percent label. Each call hides the other state's layout, so only one
 * state is seen at a time.
 */
package com.netease.gl.service.base.gamecenter.gamedetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.LayoutGameDetailSandboxDownloadViewToolbarBinding

class GameDetailDownloadSandboxViewToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated once in the constructor and attached to this frame, so the show calls can run right
     * after it is built.
     */
    private var mBinding: LayoutGameDetailSandboxDownloadViewToolbarBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_game_detail_sandbox_download_view_toolbar,
        this,
        true
    )

    fun showDefaultType() {
        mBinding.layoutSandbox.visibility = VISIBLE
        mBinding.layoutProgress.visibility = GONE
    }

    /**
     * The bar's maximum comes from the layout; with 42 the label reads "42%", and the number is
     * shown unchanged.
     */
    fun showProgressType(progress: Int) {
        mBinding.layoutSandbox.visibility = GONE
        mBinding.layoutProgress.visibility = VISIBLE
        mBinding.downloadProgressbar.setProgress(progress)
        mBinding.tvStart.setText("$progress%")
    }
}
