/*
 * Shows a centered queue dialog for a currency gift. It inflates a data-bound layout, slides the
 * body in from below, fills the icon, title and texts from the FlatbreadInfo and FlatBread it is
 * given, and logs an exposure. initView and initData read the lateinit binding, so they may only
 * run after onCreate has inflated it. The close icon and the action button both dismiss the dialog
 * and log the same click event with a "name*amount" label; the action button goes through
 * onAction. Each method first calls PatchProxy.proxy and returns at once when that call reports
 * isSupported.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogVideoStreamPounceFaceCurrencyBinding
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.FlatBread
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * fragment supplies the context the dialog is built on and the page id used for logging. task and
 * info may be null, and every read of them is null-safe.
 */
class VideoStreamPounceFaceCurrencyDialog(val fragment: Fragment,
                                          val task: FlatBread?,
                                          val info: FlatbreadInfo?) :
        SafeQueueDialog(fragment.requireContext(), R.style.GlDialog) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var mBinding: DialogVideoStreamPounceFaceCurrencyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 42156, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) return
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_video_stream_pounce_face_currency, null, false)
        setContentView(mBinding.root)
        window?.setGravity(Gravity.CENTER)
        // The body starts transparent and 100dp below its place so that the enter animation has a
        // start state. post defers the animation until the root has been laid out.
        mBinding.llBody.alpha = 0f
        mBinding.llBody.translationY = DisplayUtil.dip2px(context, 100f).toFloat()
        mBinding.root.post {
            BottomEntranceDialogAnimator.enterAnimation(mBinding.llBody)
        }
        initView()
        initData()
        // The label comes from a string template over nullable fields, so a missing part prints as
        // "null". For example, name "Gold" with amount 5 gives "Gold*5", and with no amount it
        // gives "Gold*null".
        ImmerseVideoLogHelper.expVideoPopupInfoForFlatBread(PageUtils.findPageId(fragment), "${info?.priActFlatBreadCurrencyDTO?.name}*${info?.priCurrencyGift?.grantAmount}")
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42158, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        GLImageLoader.build(context)
                .displayImage(info?.priActFlatBreadCurrencyDTO?.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(mBinding.ivIcon)
        // This is the same template as the exposure label, so the title text and the logged label
        // always match.
        mBinding.tvTitle.text = "${info?.priActFlatBreadCurrencyDTO?.name}*${info?.priCurrencyGift?.grantAmount}"
        // The elvis operator turns a missing task or text into an empty label instead of "null".
        mBinding.tvReward.text = task?.pushFaceText ?: ""
        mBinding.tvAction.text = task?.pushFaceButton ?: ""
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42157, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        mBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            // This private field belongs to the anonymous listener and is never assigned here, so
            // the onClick check below receives null.
            private var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 42161, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
                // The dialog is dismissed before logging. The log still reads the page id through
                // fragment.
                dismiss()
                ImmerseVideoLogHelper.clkVideoPopupInfoForFlatBread(PageUtils.findPageId(fragment),"${info?.priActFlatBreadCurrencyDTO?.name}*${info?.priCurrencyGift?.grantAmount}", Util.d(""))
            }
        })
        mBinding.tvAction.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 42162, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
                onAction()
                ImmerseVideoLogHelper.clkVideoPopupInfoForFlatBread(PageUtils.findPageId(fragment),"${info?.priActFlatBreadCurrencyDTO?.name}*${info?.priCurrencyGift?.grantAmount}", Util.d(""))
            }
        })
    }

    /**
     * The action button's only effect here is to dismiss, the same as the close icon.
     */
    private fun onAction() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42159, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        dismiss()
    }
}
