/*
 * Presents a centered welfare card with an image and text, and forwards close, download and detail
 * taps to a WelfareCardCallback. A checkbox row toggles Wi-Fi auto download: its state is read
 * from and written to the "key_auto_download_wifi" preference, and each change is posted on the
 * default EventBus. The binding inflates lazily, so the chainable setters may run before show().
 * Their values remain once onCreate installs that binding.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import tracking.ViewClickTracker
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.libmediabase.imageloader.ImageLoaderHost
import com.netease.gl.service.base.event.WifiAutoDownloadEvent
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.DialogMobileDownloadWelfareTipsBinding
import org.greenrobot.eventbus.EventBus

/**
 * Cps 福利弹框：展示福利卡片与内容，提供下载及 Wi-Fi 自动下载选项
 */
class WelfareCardDialog(context: Context) : BaseDialog(context, R.style.GlDialog) {

    private val binding: DialogMobileDownloadWelfareTipsBinding by lazy {
        DialogMobileDownloadWelfareTipsBinding.inflate(LayoutInflater.from(context))
    }

    var callback: WelfareCardCallback? = null
    var mGiftType: String = "1"
        private set

    // vip等级
    var mVipLevel: String? = null
        private set


    private fun bindAutoDownloadCheck() {
        // The value defaults to true when the preference has never been written, so the box starts
        // checked on first use.
        val isChecked = GlSharePreferencesUtil.getBoolean(AppContextHolder.getContext(), "key_auto_download_wifi", true)
        binding.ivCheck.isSelected = isChecked
        binding.llCheckAutoWifiDownload.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            // The selected state is flipped first, so the stored value and the posted event both
            // carry the new state.
            binding.ivCheck.isSelected = !binding.ivCheck.isSelected
            GlSharePreferencesUtil.putBoolean(
                AppContextHolder.getContext(),
                "key_auto_download_wifi",
                binding.ivCheck.isSelected
            )
            EventBus.getDefault().post(WifiAutoDownloadEvent(binding.ivCheck.isSelected))
        }
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            // onClose runs before dismiss(). Download and detail taps leave the dialog open, so
            // their callbacks decide whether to close it.
            callback?.onClose()
            dismiss()
        }
        binding.tvDownload.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            callback?.onDownload()
        }
        binding.llWelfareDetail.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            callback?.onWelfareDetail()
        }
        bindAutoDownloadCheck()
    }

    fun setWelfareCardImage(imageUrl: String?) : WelfareCardDialog {
        // A null URL skips loading and leaves the view as the layout defines it. Otherwise a
        // rounded image loads, with the default placeholder shown while it loads.
        if (imageUrl != null) {
            ImageLoaderHost.loadRoundImage(ImageLoader.with(binding.ivWelfareCard.context), imageUrl, 8)
                .placeholder(R.drawable.sh_round_image_default)
                .into(binding.ivWelfareCard)
        }
        return this
    }

    fun setContent(content: String) : WelfareCardDialog{
        binding.tvContent.text = content
        return this
    }

    fun setVipLevel(vipLevel: String) : WelfareCardDialog {
        // The level is only stored here for callers to read back; the dialog itself does not
        // display it.
        mVipLevel = vipLevel
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setContentView(binding.root)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.bottomDialogStyle)
            setLayout(DisplayUtil.dpToPx(context, 338f), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
            // The width is 338dp converted to pixels. Taps outside the card do not close it.
            setCanceledOnTouchOutside(false)
        }
        initView()
    }

    interface WelfareCardCallback {
        fun onDownload()
        fun onClose()
        fun onWelfareDetail()
    }
}
