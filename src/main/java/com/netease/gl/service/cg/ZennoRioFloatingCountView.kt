/*
 * Floating overlay for a seconds countdown: showCount shows its label for values up to 60 and
 * hides the inflated content otherwise.
 */
package com.netease.gl.service.cg

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.service.cg.databinding.ViewZennoRioFloatCountBinding
import com.netease.xcrash.Util

class ZennoRioFloatingCountView @JvmOverloads constructor(context: Context,
                                                           attributes: AttributeSet? = null, defStyle: Int = 0):
        FrameLayout(context, attributes, defStyle) {

    /**
     * Attached to this frame, so toggling the root's visibility hides the content while the frame
     * itself stays.
     */
    private val mBinding = DataBindingUtil.inflate<ViewZennoRioFloatCountBinding>(
            LayoutInflater.from(context), R.layout.view_cloud_game_float_count, this, true);

    @SuppressLint("")
    fun showCount(second: Int?) {
        // For example, null or 75 hides the content, while 7 and 45 show it, and negative values
        // also pass this check.
        if (second != null && second <= 60) {
            mBinding.root.visibility = View.VISIBLE
            // Both branches append the number unpadded after the prefix, so 7 shows as a single
            // digit.
            if (second < 10) {
                mBinding.tvRemian.text = Util.d("") + "$second"
            } else {
                mBinding.tvRemian.text = Util.d("") + "$second"
            }
        } else {
            mBinding.root.visibility = View.GONE
        }
    }

}
