/*
 * Shows a centered dialog with caller-supplied text whose links can be tapped, plus agree and
 * disagree buttons, and no way to dismiss it by tapping outside or pressing back. Construction
 * inflates the binding and styles the window, then callers supply the text and the two click
 * handlers. Agree dismisses the dialog before running its handler, while disagree only runs its
 * handler and leaves the dialog open, so the caller decides whether to close it. Each setter and
 * click callback first asks Robust's PatchProxy whether a patch handles it.
 */
package com.netease.gl.ui.util.agreement

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.R
import com.netease.gl.databinding.DialogUpdatePrivacyBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import tracking.ViewClickTracker

class UpdatePrivacyDialog(context: Context) : SafeAppCompatDialog(context) {

    /**
     * Inflated without a parent so its root can be set as the content view in init; this property
     * is initialized before the init block because it is declared above it.
     */
    private val binding = DataBindingUtil.inflate<DialogUpdatePrivacyBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_update_privacy,
        null,
        false
    )

    init {
        setContentView(binding.root)

        // If the dialog has no window, all styling here is skipped.
        window?.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.welcomeScaleDialogStyle)
            // A transparent background and zero decor padding leave the layout's own shape as the
            // visible edge, and wrap_content sizes the window to that layout.
            setBackgroundDrawable(this@UpdatePrivacyDialog.context.getDrawable(R.color.transparent))
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Together with the empty back handler, this means only the buttons, or code holding the
        // dialog, can close it.
        setCanceledOnTouchOutside(false)
    }

    // 屏蔽返回键，弹窗只能通过按钮关闭
    override fun onBackPressed() {

    }

    fun setContent(content: CharSequence) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(content),
                this,
                changeQuickRedirect,
                false,
                135487,
                arrayOf<Class<*>>(CharSequence::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        binding.tvContent.text = content
        // Without LinkMovementMethod, clickable spans in the text would be drawn but would not
        // respond to taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnAgreeClickListener(onAgreeClick: (View) -> Unit){
        if (PatchProxy.proxy(
                arrayOf<Any?>(onAgreeClick),
                this,
                changeQuickRedirect,
                false,
                135488,
                arrayOf<Class<*>>(Function1::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // Each call replaces any listener set earlier on the agree button.
        binding.tvAgree.setOnClickListener(
            object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tracking runs before the patch check, so the click is recorded even when a
                    // patch handles it.
                    ViewClickTracker.trackClick(v)
                    // Inside the listener object, this refers to the listener, while
                    // changeQuickRedirect resolves to the dialog's companion field.
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(
                                v
                            ),
                            this,
                            changeQuickRedirect,
                            false,
                            135490,
                            arrayOf<Class<*>>(
                                View::class.java
                            ),
                            Void.TYPE
                        ).isSupported) {
                        return
                    }
                    // Dismissal happens first, so the handler runs with the dialog already
                    // closing.
                    this@UpdatePrivacyDialog.dismiss()
                    onAgreeClick(v!!)
                }
            },
        )
    }

    fun setOnDisagreeClickListener(onDisagreeClick: (View) -> Unit){
        if (PatchProxy.proxy(
                arrayOf<Any?>(onDisagreeClick),
                this,
                changeQuickRedirect,
                false,
                135489,
                arrayOf<Class<*>>(Function1::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        binding.tvDisagree.setOnClickListener(
            object: View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(
                                v
                            ),
                            this,
                            changeQuickRedirect,
                            false,
                            135491,
                            arrayOf<Class<*>>(
                                View::class.java
                            ),
                            Void.TYPE
                        ).isSupported) {
                        return
                    }
                    // No dismiss here; the dialog stays open unless the handler closes it.
                    onDisagreeClick(v!!)
                }
            },
        )
    }

    /**
     * Robust hook shared by all instances of this dialog and read by every PatchProxy call in it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
