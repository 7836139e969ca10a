/*
 * A bottom-gravity dialog with no dimming and a transparent background, sized to the window, that
 * plays a looping Lottie animation loaded from a URL. Its confirm button opens the channel
 * notification settings for the given chatroom and channel, and its close button only dismisses
 * it. The layout is inflated once when the dialog is built. Each onStart attaches that layout,
 * reapplies the window settings, rewires the views and records an event.
 */
package com.netease.gl.business.channel.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.airbnb.lottie.LottieDrawable
import com.netease.gl.ImSdks
import com.netease.gl.business.channel.activity.ChannelNotifySettingActivity
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogChannelOpenNotifyGuideBinding
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class ChannelOpenNotifyGuideDialog(context: Context, val chatroomId: String?, val channelId: String?) : SafeAppCompatDialog(context) {

    /**
     * This is inflated eagerly with no parent. onStart sets it as the window content, so the views
     * exist before initViews runs.
     */
    private val mBinding: DialogChannelOpenNotifyGuideBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_channel_open_notify_guide, null, false
    )

    override fun onStart() {
        super.onStart()
        //设置全屏
        window?.let {
            it.setContentView(mBinding.root)
        }
        window?.let { window ->
            val lp = window.attributes ?: return
            lp.dimAmount = 0f //调节透明度
            lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = lp
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(
                DisplayUtil.getWindowWidth(context), DisplayUtil.getWindowHeight(context)
            ) //调节大小
            window.setBackgroundDrawableResource(R.color.transparent)
            val decorView = window.decorView
            decorView.setPadding(0, 0, 0, 0) //消除边距
        }
        // This runs on every onStart, so showing the dialog again restarts the animation and sets
        // the listeners again.
        initViews()
        exp_chat_room_msg_info()

    }

    private fun exp_chat_room_msg_info() {
        //埋点
        ImSdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(context))
    }

    fun initViews() {
        mBinding.lottieView.setAnimationFromUrl(String.format(Util.d(""), Util.d("")), Util.d(""))
        mBinding.lottieView.setFailureListener { result ->
            LogUtil.e(Util.d(""), Util.d("") + result.message)
        }
        // RESTART with INFINITE replays from the first frame without end while the view is
        // attached.
        mBinding.lottieView.repeatMode = LottieDrawable.RESTART
        mBinding.lottieView.repeatCount = LottieDrawable.INFINITE
        mBinding.lottieView.playAnimation()

        mBinding.tvOk.setOnClickListener {
            // The ids may be null and are passed on unchanged. The dialog closes after the
            // activity is started.
            ChannelNotifySettingActivity.start(context, chatroomId, channelId)
            dismiss()
        }

        mBinding.ivClose.setOnClickListener {
            dismiss()

        }
    }
}
