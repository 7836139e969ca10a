/*
 * Lets the user choose between two comment-visibility options in a bottom sheet, where each option
 * is a row with its own check icon. The binding is inflated lazily on first use, so setData can
 * prefill the checkmark before or after the dialog is shown. onCreate then attaches that same
 * binding and wires the two rows. A tap marks its row, reports the choice through onSelect as a
 * Boolean (true for the handpick row) and closes the sheet. Every method first offers itself to
 * the Robust patch proxy and returns early when a patch handles it.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogFeedSettingCommentVisibilitySheetBinding
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity

import tracking.ViewClickTracker

class FeedSettingCommentVisibilityDialog(context: Context) :
    SafeBottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {
    /**
     * The caller sets this before a row is tapped. If it is left null, taps still update the
     * checkmark and dismiss, but report nothing.
     */
    var onSelect: ((Boolean) -> Unit)? = null
    /**
     * Created once, on the first read of binding. It inflates with no parent and without
     * attaching, since setContentView attaches the root later. The proxy call is static, so a
     * patch may supply the binding instead.
     */
    private val bindingDelegate = lazy {
        PatchProxy.proxy(
            arrayOf<Any>(context),
            null,
            changeQuickRedirect,
            true,
            53398,
            arrayOf<Class<*>>(Context::class.java),
            DialogFeedSettingCommentVisibilitySheetBinding::class.java
        ).let { if (it.isSupported) it.result as DialogFeedSettingCommentVisibilitySheetBinding else DataBindingUtil.inflate<DialogFeedSettingCommentVisibilitySheetBinding>(
            LayoutInflater.from(
                context
            ), R.layout.dialog_feed_setting_comment_visibility_sheet, null, false
        ) }
    }
    /**
     * Every read goes through the patch check and then returns the single lazily inflated
     * instance, so all callers share one view tree.
     */
    private val binding: DialogFeedSettingCommentVisibilitySheetBinding
        get() = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            53394,
            arrayOf<Class<*>>(),
            DialogFeedSettingCommentVisibilitySheetBinding::class.java
        ).let { if (it.isSupported) it.result as DialogFeedSettingCommentVisibilitySheetBinding else bindingDelegate.value }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                53397,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Reading binding here inflates the layout if setData has not already done so.
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        binding.layoutForAll.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    53399,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            setHandpickStatus(false)
            // The checkmark is updated before the callback and the dismiss, so the state is
            // already consistent when the caller hears of the choice.
            onSelect?.invoke(false)
            dismiss()
        }
        binding.layoutForHandpick.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    53400,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            setHandpickStatus(true)
            onSelect?.invoke(true)
            dismiss()
        }
    }

    fun setData(feedDraftEntity: FeedDraftEntity?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(feedDraftEntity),
                this,
                changeQuickRedirect,
                false,
                53396,
                arrayOf<Class<*>>(FeedDraftEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null draft or a null interact option counts as not handpicked, so the check goes to
        // the row for everyone.
        setHandpickStatus(feedDraftEntity?.getFeedInteractOption()?.handpick == true)
    }

    fun setHandpickStatus(handpick: Boolean) {
        if (PatchProxy.proxy(
                // Robust passes boolean arguments boxed as a byte
                arrayOf<Any?>((if (handpick) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                53395,
                arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // After either branch, exactly one of the two check icons is visible.
        if (handpick) {
            binding.ivChooseAll.visibility = View.GONE
            binding.ivChooseHandpick.visibility = View.VISIBLE
        } else {
            binding.ivChooseAll.visibility = View.VISIBLE
            binding.ivChooseHandpick.visibility = View.GONE
        }
    }

    companion object {
        // Hot-fix hook, assigned at runtime by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
