/*
 * A right-side sidebar entry. It inflates its layout into itself and tints the sidebar icon on
 * request. It holds state for the header game display, the current tab and square, and the
 * red-book mode fragment. Callback reports when the header is shown or hidden.
 */
package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeFragment
import com.netease.gl.compfeed.databinding.MergeRedbookSidebarEntryBinding
import com.netease.gl.service.runtime.reference.WeakObject

/**
 * 小红书右侧边栏入口布局
 */
class RedBookSidebarEntryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<MergeRedbookSidebarEntryBinding>(
        LayoutInflater.from(context), R.layout.merge_redbook_sidebar_entry, this, true
    )
    /**
     * Created with this view's context but not added to any parent here.
     */
    private val gameStatusView = RedBookSidebarGameStatusView(context)
    private var redbookHeaderGameShow = true
    private var canShow = false
    private var tabFragment: Fragment? = null
    private var squareId: String? = null
    private var redbookModeDisplay = false
    /**
     * Holds the mode fragment through WeakObject rather than a direct field reference.
     */
    private var redbookModeFragmentRef: WeakObject<CircleRedBookModeFragment>? = null

    /**
     * Applies the colour as a filter over the sidebar icon's drawable.
     */
    fun updateSideEntryColor(@ColorInt iconColor: Int) {
        binding.ivSideBar.setColorFilter(iconColor)
    }

    interface Callback {
        fun onHeaderChanged(isShow: Boolean)
    }
}
