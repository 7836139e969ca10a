/*
 * Shows a centered, fixed-width dialog that offers a download with a welfare card, a details link
 * and an auto-download-on-Wi-Fi toggle. Callers build it with the chainable setters, attach a
 * Callback and show it. The setters work before show() because the view binding is inflated lazily
 * on first access, and onCreate later installs that same root view. Clicks on close, download and
 * details go to the Callback, and only close also dismisses. The toggle's state is read from
 * shared preferences when the view is set up; each tap writes it back and broadcasts it on
 * EventBus.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.event.WifiAutoDownloadEvent
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.DialogMobileDownloadWelfareTipsBinding
import com.netease.xcrash.Util
import org.greenrobot.eventbus.EventBus
import tracking.ViewClickTracker

/**
 * Every non-trivial method first asks PatchProxy whether a Robust patch handles the call; if so,
 * the patch's result is returned and the body below is skipped.
 */
class DownloadWelfareTipsDialog(context: Context) : SafeAppCompatDialog(
    context,
    R.style.GlDialog
) {
    /**
     * Inflated at most once, on first use, with the constructor's context; a patch for this static
     * hook may supply the binding instead of inflating it.
     */
    private val bindingDelegate by lazy {
        PatchProxy.proxy(
            arrayOf<Any>(context),
            null,
            changeQuickRedirect,
            true,
            108130,
            arrayOf<Class<*>>(Context::class.java),
            DialogMobileDownloadWelfareTipsBinding::class.java
        ).let {
            if (it.isSupported) {
                it.result as DialogMobileDownloadWelfareTipsBinding
            } else {
                DialogMobileDownloadWelfareTipsBinding.inflate(LayoutInflater.from(context))
            }
        }
    }

    /**
     * Each read goes through PatchProxy and otherwise returns the single lazy instance, so the
     * setters, onCreate and the listeners all touch the same views.
     */
    private val binding: DialogMobileDownloadWelfareTipsBinding
        get() = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            108121,
            arrayOf<Class<*>>(),
            DialogMobileDownloadWelfareTipsBinding::class.java
        ).let {
            if (it.isSupported) it.result as DialogMobileDownloadWelfareTipsBinding else bindingDelegate
        }

    /**
     * Set only through setVipLevel and read back through vipLevel; nothing in this class displays
     * it.
     */
    private var mVipLevel: String? = null
    /**
     * Assigned once at construction from Util.d and never changed here; giftType returns it.
     */
    private var mGiftType: String = Util.d("")
    val vipLevel: String?
        get() = mVipLevel

    val giftType: String get() = mGiftType

    /**
     * Nullable: every click path calls it with ?., so without a callback the close button still
     * dismisses and the other clicks do nothing beyond tracking.
     */
    var callback: Callback? = null

    interface Callback {
        fun onDownloadClick()
        fun onCloseClick()
        fun onWelfareDetailClick()
    }

    /**
     * A patch that takes over onCreate also skips super.onCreate, the window setup and initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this, changeQuickRedirect, false, 108122,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // If the dialog has no window, the content view and layout are never applied, but initView
        // still runs against the lazily inflated binding.
        window?.run {
            setContentView(binding.root)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.bottomDialogStyle)
            // Width is a fixed 338 dp converted to pixels, and height follows the content.
            setLayout(DisplayUtil.dip2px(context, 338f), WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
            // Window has no such method, so this resolves to the dialog's own
            // setCanceledOnTouchOutside; with false, a tap outside does not close the dialog.
            setCanceledOnTouchOutside(false)
        }
        // Runs after the content view is set, so the listeners are attached to the views that are
        // actually shown.
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                108123,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The anonymous listeners each keep their own patch redirect field, separate from the
        // companion's.
        binding.ivClose.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this, changeQuickRedirect, false, 108133,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // The callback is notified before dismiss, so it runs while the dialog is still
                // showing.
                callback?.onCloseClick()
                dismiss()
            }
        })
        binding.tvDownload.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this, changeQuickRedirect, false, 108134,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // This click does not dismiss the dialog; the callback owner decides whether to
                // close it.
                callback?.onDownloadClick()
            }
        })
        binding.llWelfareDetail.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this, changeQuickRedirect, false, 108135,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // This click also leaves the dialog open.
                callback?.onWelfareDetailClick()
            }
        })
        // Called last in initView, so the toggle is wired only when initView itself is not
        // patched.
        initAutoWifiDownloadCheckbox()
    }

    private fun initAutoWifiDownloadCheckbox() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                108124,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // When no value has been stored yet, the default of true makes the box start checked.
        GlSharePreferencesUtil.getBoolean(
                AppProfile.getContext(),
                Util.d(""), true
            )
            .also {
                binding.ivCheck.isSelected = it
            }
        // The whole row toggles the check, not just the icon.
        binding.llCheckAutoWifiDownload.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this, changeQuickRedirect, false, 108132,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // The selected state is flipped first, so the stored value and the event below
                // both carry the new state: a first tap on an unset preference stores false and
                // posts false.
                binding.ivCheck.isSelected = !binding.ivCheck.isSelected
                GlSharePreferencesUtil.putBoolean(
                    AppProfile.getContext(),
                    Util.d(""),
                    binding.ivCheck.isSelected
                )
                // Posted on every tap, even when the value matches an earlier state, so
                // subscribers receive each change.
                EventBus.getDefault().post(WifiAutoDownloadEvent(binding.ivCheck.isSelected))
            }
        })
    }

    /**
     * Returns this so calls can be chained; it can be called before show because it only touches
     * the lazy binding.
     */
    fun setTitle(title: String): DownloadWelfareTipsDialog {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(title),
            this,
            changeQuickRedirect,
            false,
            108125,
            arrayOf<Class<*>>(String::class.java),
            DownloadWelfareTipsDialog::class.java
        )
        if (patch.isSupported) {
            return patch.result as DownloadWelfareTipsDialog
        }
        binding.tvTitle.text = title
        return this
    }

    fun setContent(content: String): DownloadWelfareTipsDialog {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(content),
            this,
            changeQuickRedirect,
            false,
            108126,
            arrayOf<Class<*>>(String::class.java),
            DownloadWelfareTipsDialog::class.java
        )
        if (patch.isSupported) {
            return patch.result as DownloadWelfareTipsDialog
        }
        binding.tvContent.text = content
        return this
    }

    /**
     * Unlike the other setters, this one has no patch check and changes no view.
     */
    fun setVipLevel(vipLevel: String?): DownloadWelfareTipsDialog {
        this.mVipLevel = vipLevel
        return this
    }

    /**
     * A null URL loads nothing, so the card keeps whatever image or placeholder it already has.
     */
    fun setWelfareCardImage(imageUrl: String?): DownloadWelfareTipsDialog {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(imageUrl),
            this,
            changeQuickRedirect,
            false,
            108127,
            arrayOf<Class<*>>(String::class.java),
            DownloadWelfareTipsDialog::class.java
        )
        if (patch.isSupported) {
            return patch.result as DownloadWelfareTipsDialog
        }
        // The placeholder is shown while the rounded image loads into the card view.
        imageUrl?.run {
            GLImageLoader.build(binding.ivWelfareCard.context).displayRoundImage(this, 8)
                .setPlaceHolder(R.drawable.sh_round_image_default).into(binding.ivWelfareCard)
        }
        return this
    }

    /**
     * Sets only the label; the click behaviour comes from initView.
     */
    fun setDownloadButtonText(text: String): DownloadWelfareTipsDialog {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(text),
            this,
            changeQuickRedirect,
            false,
            108128,
            arrayOf<Class<*>>(String::class.java),
            DownloadWelfareTipsDialog::class.java
        )
        if (patch.isSupported) {
            return patch.result as DownloadWelfareTipsDialog
        }
        binding.tvDownload.text = text
        return this
    }

    fun setWelfareDetailText(text: String): DownloadWelfareTipsDialog {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(text),
            this,
            changeQuickRedirect,
            false,
            108129,
            arrayOf<Class<*>>(String::class.java),
            DownloadWelfareTipsDialog::class.java
        )
        if (patch.isSupported) {
            return patch.result as DownloadWelfareTipsDialog
        }
        binding.tvWelfareDetail.text = text
        return this
    }

    companion object {
        // Robust hot-patch redirect for this class's methods.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
