/*
 * Shows a bottom-sheet dialog listing upload tips for the AI image template named by templateId.
 * onCreate inflates dialog_post_ai_tip and wires the close and acknowledge buttons through
 * initView. It then looks up the cached template and passes at most its first three tips to
 * setData, which inflates one item view per tip into tipContainer, with spacing chosen by the tip
 * count. The three views are found by findViewById on their first read. Each method, getter and
 * lazy block first calls PatchProxy and returns that result instead when it reports isSupported.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.model.ai.AiUploadTips
import com.netease.gl.servicemedia.media.R
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class AIImagePickerTipsDialog(val activity: FragmentActivity, val templateId: String) : SafeBottomSheetDialog(activity, com.netease.gl.modulebase.R.style.CustomBottomSheetDialogTheme) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This block runs on the first read of ivClose. Whatever findViewById returns then, null
     * included, is kept for every later read, so the first read must come after setContentView.
     */
    private val ivCloseDelegate = lazy {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 115935, arrayOf<Class<*>>(AIImagePickerTipsDialog::class.java), View::class.java)
        if (result.isSupported) {
            result.result as View?
        } else {
            findViewById<View>(R.id.iv_close)
        }
    }

    /**
     * Reads go through this getter so that PatchProxy can answer first; otherwise the cached lazy
     * value is returned.
     */
    private val ivClose: View?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 115928, arrayOf<Class<*>>(), View::class.java)
            return if (result.isSupported) result.result as View? else ivCloseDelegate.value
        }

    private val tvKnownDelegate = lazy {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 115936, arrayOf<Class<*>>(AIImagePickerTipsDialog::class.java), View::class.java)
        if (result.isSupported) {
            result.result as View?
        } else {
            findViewById<View>(R.id.tv_known)
        }
    }

    private val tvKnown: View?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 115929, arrayOf<Class<*>>(), View::class.java)
            return if (result.isSupported) result.result as View? else tvKnownDelegate.value
        }

    private val tipContainerDelegate = lazy {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 115937, arrayOf<Class<*>>(AIImagePickerTipsDialog::class.java), LinearLayout::class.java)
        if (result.isSupported) {
            result.result as LinearLayout?
        } else {
            findViewById<LinearLayout>(R.id.tip_container)
        }
    }

    private val tipContainer: LinearLayout?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 115930, arrayOf<Class<*>>(), LinearLayout::class.java)
            return if (result.isSupported) result.result as LinearLayout? else tipContainerDelegate.value
        }

    private fun getTipItemView(uploadTipInfo: AiUploadTips): View {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(uploadTipInfo), this, changeQuickRedirect, false, 115933, arrayOf<Class<*>>(AiUploadTips::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        // tipContainer is passed as parent only so the item's layout params resolve against it.
        // attachToRoot is false because setData adds the view with its own margins.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_ai_image_template_tip, this.tipContainer, false)
        val tvTip = itemView.findViewById<TextView>(R.id.tv_tip)
        val ivTip = itemView.findViewById<ImageView>(R.id.iv_tip)

        tvTip.text = uploadTipInfo.tips
        GLImageLoader.build(
                context
        ).displayImage(uploadTipInfo.image)
                .into(ivTip)
        return itemView
    }

    fun initView() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 115934, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The close icon and tvKnown both record the click with ViewClickTracker and then dismiss
        // the dialog. A view that was not found gets no listener.
        ivClose?.setOnClickListener { v: View? ->
            ViewClickTracker.trackClick(v)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 115938, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            dismiss()
        }

        tvKnown?.setOnClickListener { view: View? ->
            ViewClickTracker.trackClick(view)
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 115939, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 115931, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // The layout is set before super.onCreate and initView, which is what lets the lazy view
        // lookups find their views.
        setContentView(R.layout.dialog_post_ai_tip)
        super.onCreate(savedInstanceState)
        initView()
        // Nothing is added when the template is not cached or has no tips. take(3) keeps at most
        // three, so setData receives one to three items from here.
        Sdks.compFeedSdk.getAiPostHelper().getAiImageTemplateCache(templateId)?.uploadTips?.run {
            if (isNotEmpty()) {
                // 设置数据前必须要是已经inflate好的，即onCreate方法之后
                setData(this.take(3))
            }
        }
        // Stores true under a key built from templateId on every onCreate, whether or not any tips
        // were shown.
        Sdks.serviceCacheSdk.mediaConfig.put(String.format(Util.d(""), templateId), true)
    }

    fun setData(data: List<AiUploadTips>) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 115932, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each item gets this margin on both sides: 3 items get 6dp, 2 items get 16dp, and any
        // other count gets 0. For example, three items take 3 × (104 + 6 + 6) = 348dp in total.
        var space = 0
        if (data.size == 3) {
            space = DisplayUtil.dip2px(context, 6f)
        } else if (data.size == 2) {
            space = DisplayUtil.dip2px(context, 16f)
        }
        // Items are appended, not replaced, so calling setData again adds to the views already in
        // tipContainer. If the container is null, item views are still inflated but none is added.
        for (tipsInfo in data) {
            val layoutParams = ViewGroup.MarginLayoutParams(DisplayUtil.dip2px(context, 104f), ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.leftMargin = space
            layoutParams.rightMargin = space
            tipContainer?.addView(getTipItemView(tipsInfo), layoutParams)
        }
    }
}
