/*
 * Shows network delay from a CloudVideoDelayInfo as a colored dot and a text label, inflated from
 * a data-binding layout. Callers push each new reading through showDelay, which picks one of three
 * color tiers and formats the number.
 */
package com.netease.gl.service.cg

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.cg.zennorio.cloud.CloudVideoDelayInfo
import com.netease.gl.service.cg.databinding.ViewZennoRioFloatDelayBinding
import com.netease.xcrash.Util

class ZennoRioFloatingDelayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    /**
     * Binding to the inflated layout; tvDelay's text and vDelay's background are the only views
     * showDelay changes.
     */
    private val mBinding: ViewZennoRioFloatDelayBinding

    init {
        // Inflates with attachToParent true, so the layout becomes this FrameLayout's child and
        // the binding is ready before any showDelay call.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_cloud_game_float_delay, this@ZennoRioFloatingDelayView, true
        )
    }

    @SuppressLint("")
    fun showDelay(videoDelayInfo: CloudVideoDelayInfo?) {
        // Robust patch hook: when an installed redirect handles this call, the body below is
        // skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    videoDelayInfo
                ), this, changeQuickRedirect, false, 93520, arrayOf<Class<*>?>(
                    CloudVideoDelayInfo::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null reading leaves the previous color and text on screen.
        if (videoDelayInfo == null) return
        // Tiers by netDelay are 100 and above, 70 to 99, and below 70; for example, 85 takes the
        // middle branch.
        if (videoDelayInfo.netDelay >= 100) {
            mBinding.tvDelay.setTextColor(Color.parseColor(Util.d("")))
            mBinding.vDelay.setBackgroundResource(R.drawable.sh_oval_c20606)
        } else if (videoDelayInfo.netDelay >= 70) {
            mBinding.tvDelay.setTextColor(Color.parseColor(Util.d("")))
            mBinding.vDelay.setBackgroundResource(R.drawable.sh_oval_e5631a)
        } else {
            mBinding.tvDelay.setTextColor(Color.parseColor(Util.d("")))
            mBinding.vDelay.setBackgroundResource(R.drawable.sh_oval_06c25a)
        }
        // Values over 999 show a fixed string instead of digits, so 1200 keeps the top color tier
        // but not its number, while 85 shows "85" plus a suffix.
        if (videoDelayInfo.netDelay > 999) {
            mBinding.tvDelay.text = Util.d("")
        } else {
            mBinding.tvDelay.text = videoDelayInfo.netDelay.toString() + Util.d("")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
