/*
 * A text-only home tab tip: it inflates its layout under itself, hands its arrow and text views to
 * HomeTabTipsViewBase, and lets callers such as GameDownTipView set the text through setTips.
 */
package com.netease.gl.ui.componentview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.R
import com.netease.gl.databinding.LayoutHomeTipsViewBinding

class HomeTabTipsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : HomeTabTipsViewBase(context, attributeSet, defStyle) {
    /**
     * Inflated with attachToRoot true at construction, so binding.tvTips and binding.ivArrow exist
     * before the overrides or setTips run.
     */
    private val binding: LayoutHomeTipsViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_home_tips_view, this, true)

    /**
     * Gives the base class the arrow view to position; a patch may return a different view.
     */
    override fun arrowView(): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134094, arrayOf<Class<*>>(), View::class.java)
        return if (result.isSupported) (result.result as View)
        else binding.ivArrow
    }

    override fun contentView(): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134095, arrayOf<Class<*>>(), View::class.java)
        return if (result.isSupported) (result.result as View)
        else binding.tvTips
    }

    /**
     * Only replaces the text. GameDownTipView calls updateLocation after this to place the tip.
     */
    fun setTips(tips: String) {
        if (PatchProxy.proxy(arrayOf<Any>(tips), this, changeQuickRedirect, false, 134093, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        binding.tvTips.text = tips
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
