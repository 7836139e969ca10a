/*
 * Shows a centred prize popup with the prize icon and name, then closes itself three seconds after
 * it is created. onCreate inflates the binding, fills it from prize through initData and starts
 * the countdown timer. When the timer finishes it dismisses the dialog, and detaching from the
 * window cancels the timer so no late dismiss fires. A tap outside closes it sooner.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogVideoStreamFlatbreadGitBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.dialogqueue.SafeQueueDialog
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeInfo

class VideoStreamFlatbreadDialog(
    val fragment: GLFragment?,
    val prize: WinPrizeInfo?
) : SafeQueueDialog(fragment?.context!!, R.style.GlDialog) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var binding: DialogVideoStreamFlatbreadGitBinding

    // Dismisses the dialog automatically after three seconds
    private val mDismissTimer = object : CountDownTimer(3000L, 1000L) {
        // Runs once after 3000 ms, and the 1000 ms ticks do nothing.
        override fun onFinish() {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(), this, changeQuickRedirect, false, 36945,
                    arrayOf<Class<*>>(), Void.TYPE
                ).isSupported
            ) return
            dismiss()
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 36942,
                arrayOf<Class<*>>(Bundle::class.java), Void.TYPE
            ).isSupported
        ) return
        super.onCreate(savedInstanceState)

        // 绑定布局
        val inflater = LayoutInflater.from(context)
        // binding is lateinit and must be assigned here, before initData reads it, or an
        // UninitializedPropertyAccessException is thrown.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_video_stream_flatbread_git, null, false)
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
        initData()
        // The timer starts only after the content is set, so the three seconds count from
        // onCreate, not from construction.
        mDismissTimer.start()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 36944,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return
        super.onDetachedFromWindow()
        // Cancelling stops onFinish from calling dismiss on a dialog that is already gone.
        mDismissTimer.cancel()
    }

    private fun initData() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 36943,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) return

        // The loader is built from the fragment, and a null prize passes a null icon and a null
        // name.
        GLImageLoader.build(fragment)
            .displayImage(prize?.prizeIcon)
            .into(binding.ivIcon)
        binding.tvAmount.text = prize?.prizeName
    }
}
