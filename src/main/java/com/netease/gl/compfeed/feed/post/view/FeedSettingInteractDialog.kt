/*
 * Offers three comment-permission choices in a bottom sheet, each row marked by its own check
 * icon, and reports the picked value as a String through onSelect. setData can hide the first row
 * from outside and then hands the current status to setStatus. Each row tap also calls setStatus,
 * so that one method owns the checkmarks. The binding is inflated lazily on first access and
 * shared by every method, so setData works whether or not the dialog has been created. Each method
 * first consults the Robust patch proxy and skips its body when a patch handles the call.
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
import com.netease.gl.compfeed.databinding.DialogFeedSettingInteractSheetBinding
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class FeedSettingInteractDialog(context: Context) :
    SafeBottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {
    /**
     * Receives the same status string that the tapped row passes to setStatus. If it is null, taps
     * only update the checkmarks and dismiss.
     */
    var onSelect: ((String) -> Unit)? = null
    /**
     * Inflated once, without a parent, because setContentView attaches the root in onCreate. A
     * static patch may return the binding instead.
     */
    private val bindingDelegate = lazy {
        PatchProxy.proxy(
            arrayOf<Any>(context),
            null,
            changeQuickRedirect,
            true,
            53405,
            arrayOf<Class<*>>(Context::class.java),
            DialogFeedSettingInteractSheetBinding::class.java
        ).let { if (it.isSupported) it.result as DialogFeedSettingInteractSheetBinding else DataBindingUtil.inflate<DialogFeedSettingInteractSheetBinding>(
            LayoutInflater.from(
                context
            ), R.layout.dialog_feed_setting_interact_sheet, null, false
        ) }
    }
    /**
     * Each read runs the patch check and then returns the one lazily created binding.
     */
    private val binding: DialogFeedSettingInteractSheetBinding
        get() = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            53403,
            arrayOf<Class<*>>(),
            DialogFeedSettingInteractSheetBinding::class.java
        ).let { if (it.isSupported) it.result as DialogFeedSettingInteractSheetBinding else bindingDelegate.value }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                53404,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The content is set before the base class's onCreate runs, and the row listeners are
        // wired after it.
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        binding.layoutForAll.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    53406,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            // Using one value for both setStatus and onSelect keeps the shown checkmark equal to
            // what the caller is told.
            val status = Util.d("")
            setStatus(status)
            onSelect?.invoke(status)
            dismiss()
        }
        binding.layoutForOnlyFriend.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    53407,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            val status = Util.d("")
            setStatus(status)
            onSelect?.invoke(status)
            dismiss()
        }
        binding.layoutForNone.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    53408,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            val status = Util.d("")
            setStatus(status)
            onSelect?.invoke(status)
            dismiss()
        }
    }

    fun setData(visibility: Int, commentStatus: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(visibility, commentStatus),
                this,
                changeQuickRedirect,
                false,
                53401,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only the value 1 hides the first row and its divider. A value of 0, 2 or any other
        // number shows both.
        if (visibility == 1) {
            binding.layoutForAll.visibility = View.GONE
            binding.vDivider.visibility = View.GONE
        } else {
            binding.layoutForAll.visibility = View.VISIBLE
            binding.vDivider.visibility = View.VISIBLE
        }
        // The status is applied whatever the visibility value, so the checkmark is set even when
        // its row is hidden.
        setStatus(commentStatus)
    }

    fun setStatus(commentStatus: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(commentStatus),
                this,
                changeQuickRedirect,
                false,
                53402,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Branches are tried in order and the first equal string wins. A null or any unmatched
        // status falls to the else branch, which checks the first row.
        when (commentStatus) {
            Util.d("") -> {
                binding.ivChooseAll.visibility = View.GONE
                binding.ivChooseFriend.visibility = View.VISIBLE
                binding.ivChooseNone.visibility = View.GONE
            }

            Util.d("") -> {
                binding.ivChooseAll.visibility = View.GONE
                binding.ivChooseFriend.visibility = View.GONE
                binding.ivChooseNone.visibility = View.VISIBLE
            }

            else -> {
                // In every branch, exactly one of the three check icons stays visible.
                binding.ivChooseAll.visibility = View.VISIBLE
                binding.ivChooseFriend.visibility = View.GONE
                binding.ivChooseNone.visibility = View.GONE
            }
        }
    }

    companion object {
        // Hot-fix hook, assigned at runtime by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
