/*
 * Shows a modal loading dialog with a circular progress bar, a percentage label, a message and an
 * optional cancel button. Builder collects settings, constructs the dialog, pushes the initial
 * progress into it and wires the listeners; the dialog binds its views in init, so later
 * setProgress and setMessage calls update the screen directly. Progress is clamped to 0..100 in
 * both Builder and dialog, and the cancel listener runs only from the cancel button, just before
 * the dialog dismisses.
 */
package com.netease.gl.service.base.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.netease.gl.glbase.dialog.SafeAlertDialog
import com.netease.gl.modulebase.R
import com.netease.gl.servicemedia.imagepicker.IMediaLoadingDialog
import com.netease.gl.servicemedia.imagepicker.IMediaLoadingDialogBuilder
import com.netease.xcrash.Util
import kotlin.Unit
import callback.ActionCallback

/**
 * 功能描述：多媒体加载对话框，支持进度显示、自定义信息和取消功能
 */
internal class MediaLoadingDialog(
    context: Context,
    private var message: String?,
    private var cancelable: Boolean = true
) : SafeAlertDialog(context, R.style.loadingDialog), IMediaLoadingDialog {

    /**
     * Bound once in initViews during construction; the isInitialized checks below guard updates
     * made before binding.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgress: TextView
    private lateinit var tvMessage: TextView
    private lateinit var btnCancel: Button

    private var onCancelListener: ActionCallback<Unit>? = null
    /**
     * Always kept within 0..100 by setProgress, so getProgress never returns an out-of-range
     * value.
     */
    private var currentProgress = 0

    /**
     * 构建器类，用于创建MediaLoadingDialog实例
     */
    class Builder(private val context: Context) : IMediaLoadingDialogBuilder {

        private var message: String = Util.d("")
        private var cancelable = true
        private var onCancelListener: ActionCallback<Unit>? = null
        private var onDismissListener: ActionCallback<Unit>? = null
        private var initialProgress = 0

        override fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        override fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        override fun setOnCancelListener(listener: ActionCallback<Unit>): Builder {
            this.onCancelListener = listener
            return this
        }

        override fun setOnDismissListener(listener: ActionCallback<Unit>): Builder {
            this.onDismissListener = listener
            return this
        }

        /**
         * 设置初始进度
         * @param progress 初始进度值(0-100)
         */
        override fun setInitialProgress(progress: Int): Builder {
            // Clamped here and again in the dialog's setProgress, e.g. -5 becomes 0 and 150
            // becomes 100.
            this.initialProgress = progress.coerceIn(0, 100)
            return this
        }

        /**
         * 创建MediaLoadingDialog实例，但不显示
         */
        override fun create(): MediaLoadingDialog {
            val dialog = MediaLoadingDialog(context, message, cancelable)

            // 设置初始进度
            dialog.setProgress(initialProgress)

            // Uses the dialog's own ActionCallback overload, which only stores the callback for
            // the cancel button.
            onCancelListener?.let { dialog.setOnCancelListener(it) }
            // Installed even without a Builder listener, so any dismissal (button, back key,
            // dismiss call) forwards to it when one was set.
            dialog.setOnDismissListener {
                onDismissListener?.invoke()
            }

            return dialog
        }
    }

    /**
     * Runs after the property initializers above, so currentProgress and onCancelListener already
     * hold their defaults when initViews reads them.
     */
    init {
        initViews()
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_generate_loading, null)

        setView(view)

        progressBar = view.findViewById(R.id.circularProgressBar)
        tvProgress = view.findViewById(R.id.tvProgress)
        tvMessage = view.findViewById(R.id.tvMessage)
        btnCancel = view.findViewById(R.id.btnCancel)

        // 设置初始值
        tvMessage.text = message
        // Shows 0% on construction; Builder.create then overwrites it with the initial progress.
        updateProgress(currentProgress)

        // 设置按钮逻辑
        btnCancel.setOnClickListener {
            // The callback runs first, then the dialog closes, which in turn fires any dismiss
            // listener.
            onCancelListener?.invoke()
            dismiss()
        }

        // 根据是否可取消设置按钮可见性
        btnCancel.visibility = if (cancelable) View.VISIBLE else View.GONE

        // 设置对话框可取消的行为
        setCanceledOnTouchOutside(false)
        // Back-key cancelling follows the same flag as the button's visibility, while outside
        // touches never cancel.
        this.setCancelable(cancelable)

        // Clears the default dialog frame so only the inflated layout is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * 更新进度显示
     */
    private fun updateProgress(progress: Int) {
        progressBar.progress = progress
        // For progress 42 this shows "42%".
        tvProgress.text = "$progress%"
    }

    override fun setProgress(progress: Int) {
        // The value is stored even when the views are not bound yet, and initViews displays it
        // later.
        currentProgress = progress.coerceIn(0, 100)
        if (::progressBar.isInitialized) {
            updateProgress(currentProgress)
        }
    }

    override fun getProgress(): Int {
        return currentProgress
    }

    override fun setMessage(msg: String) {
        message = msg
        // Same pattern as setProgress: the message field always updates, the label only once
        // bound.
        if (::tvMessage.isInitialized) {
            tvMessage.text = message
        }
    }

    override fun setOnCancelListener(listener: ActionCallback<Unit>) {
        this.onCancelListener = listener
    }
}
