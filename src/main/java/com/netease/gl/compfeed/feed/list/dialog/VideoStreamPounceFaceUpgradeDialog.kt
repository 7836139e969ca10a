/*
 * Shows a centered queue dialog announcing a currency upgrade described by a FlatBreadUpgradeInfo,
 * and closes itself after two seconds. onCreate inflates the layout, starts the timer and fills
 * the icon, amount and subtitle. show and dismiss keep isShow in step with visibility, so the
 * timer only dismisses a dialog that is showing. show also asks TaskFlatBreadUpgradeHelper to
 * remove the entry for this asId.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogVideoStreamPounceFaceUpgradeBinding
import com.netease.gl.compfeed.immerseVideo.helper.FlatBreadUpgradeInfo
import com.netease.gl.compfeed.immerseVideo.helper.TaskFlatBreadUpgradeHelper
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog
import java.util.concurrent.TimeUnit

class VideoStreamPounceFaceUpgradeDialog(val fragment: GLFragment, private val upgradeInfo: FlatBreadUpgradeInfo?) : SafeQueueDialog(fragment.requireContext(), R.style.GlDialog) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var mBinding: DialogVideoStreamPounceFaceUpgradeBinding
    /**
     * The flag is set true after super.show and false after super.dismiss. The timer callback
     * reads it.
     */
    private var isShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 42164, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) return
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_video_stream_pounce_face_upgrade, null, false)
        setContentView(mBinding.root)
        window?.setGravity(Gravity.CENTER)
        initView()
        initData()
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42165, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        super.show()
        isShow = true
        // The entry is removed only when the dialog is actually shown, not when it is built. A
        // null upgradeInfo passes a null asId.
        TaskFlatBreadUpgradeHelper.removeFlatBreadUpgradeInfo(upgradeInfo?.asId)
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42167, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Close the dialog automatically two seconds after it was created, if still showing
        fragment.addDispose(Observable.timer(2, TimeUnit.SECONDS).subscribe {
            // If the user closed the dialog before the timer fired, isShow is already false and
            // the callback does nothing.
            if (isShow) {
                dismiss()
            }
        })
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42168, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        GLImageLoader.build(context)
                .displayImage(upgradeInfo?.iconUrl)
                .into(mBinding.ivIcon)
        // When upgradeInfo is null the text is set to null, which a TextView displays as empty.
        mBinding.tvAmount.text = upgradeInfo?.gainString
        mBinding.tvSubTitle.text = upgradeInfo?.currencyString
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42166, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        super.dismiss()
        // The flag is cleared after the base dismiss, so a later timer tick will not dismiss
        // again.
        isShow = false
    }
}
