/*
 * A popup with three visibility options, built from a data-bound layout. Tapping an option hands
 * that option's Util.d string to clickCallback, and the popup stays open. The back key or a tap on
 * the background dismisses it. setInitSelectVisibility must be called by the owner to mark the
 * current choice.
 */
package com.netease.gl.compsetting.widget

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.PopupWindowGameCardSelectVisibilityBinding
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class PopWindowGameCardSelectVisibility(val context: Context) : SafePopupWindow() {

    /**
     * Inflated with no parent, so the root gets no layout params from a container and the popup's
     * own width and height apply.
     */
    private val binding: PopupWindowGameCardSelectVisibilityBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.popup_window_game_card_select_visibility,
        null,
        false
    )

    var clickCallback: ((visibility: String) -> Unit)? = null

    init {
        initContent()
        initListener()
    }

    private fun initContent() {
        val view = binding.root
        contentView = view
        // Gives the content view a measured size before the popup is ever shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Focus lets the popup receive key events, which the back-key listener below depends on.
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun initListener() {
        // Returning true consumes the back key so it does not also reach the window underneath.
        // Every other key passes through.
        contentView.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        binding.tvOpen.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // Nothing happens when no callback is set. The caller decides whether to dismiss after
            // a choice.
            clickCallback?.invoke(Util.d(""))
        }
        binding.tvOnlyFollow.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            clickCallback?.invoke(Util.d(""))
        }
        binding.tvOnlySelf.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            clickCallback?.invoke(Util.d(""))
        }
        // Tapping the background closes the popup
        contentView.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            dismiss()
        }
    }

    /**
     * A null value leaves every option unselected. The first matching branch wins. It only ever
     * sets isSelected to true and never clears the other options.
     */
    fun setInitSelectVisibility(selectVisibility: String?) {
        if (selectVisibility == null) return
        when (selectVisibility) {
            Util.d("") -> {
                binding.tvOpen.isSelected = true
            }
            Util.d("") -> {
                binding.tvOnlyFollow.isSelected = true
            }
            Util.d("") -> {
                binding.tvOnlySelf.isSelected = true
            }
        }
    }

}
