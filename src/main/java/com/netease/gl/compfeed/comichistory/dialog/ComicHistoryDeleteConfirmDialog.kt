/*
 * Shows a centered, wrap-content confirmation dialog on a transparent window that displays a
 * caller-supplied message and confirm label. Cancel, back or a tap outside only dismisses it,
 * while confirm dismisses it and then runs onConfirm.
 */
package com.netease.gl.compfeed.comichistory.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.databinding.DataBindingUtil
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogComicHistoryDeleteConfirmBinding
import com.netease.gl.glbase.dialog.BaseDialog

/**
 * @description 删除漫画历史确认弹窗
 */
class ComicHistoryDeleteConfirmDialog(
    context: Context,
    private val message: String,
    private val onConfirm: () -> Unit,
    private val confirmText: String = "确定"
) : BaseDialog(context, R.style.GlDialog) {

    /**
     * Assigned in onCreate before initView runs, so initView's accesses are safe only in that
     * order.
     */
    private lateinit var binding: DialogComicHistoryDeleteConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and then set as the window content, so the window's
        // WRAP_CONTENT layout sizes the dialog.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_comic_history_delete_confirm,
            null,
            false
        )
        window?.run {
            setContentView(binding.root)
            setGravity(Gravity.CENTER)
            setLayout(WRAP_CONTENT, WRAP_CONTENT)
            // 透明背景
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        binding.tvTitle.text = message
        binding.tvConfirm.text = confirmText

        binding.tvCancel.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            dismiss()
        }
        binding.tvConfirm.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            // dismiss() runs before onConfirm, so the dialog is already closing even if the
            // callback throws or opens another screen.
            dismiss()
            onConfirm()
        }
    }
}
