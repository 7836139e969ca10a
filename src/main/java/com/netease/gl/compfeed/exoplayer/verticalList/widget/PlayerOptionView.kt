/*
 * Builds a panel of playback settings with four rows: floating window, clear-screen mode,
 * continuous autoplay and playback speed. The host passes state in through setVideoInfo and
 * updateClearScreenMode, and learns of the user's choices through four nullable callbacks. The
 * only setting the panel writes itself is the floating-window flag in FloatVideoManager. Most
 * choices also ask the share SDK to dismiss its share dialog 200 ms later.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.WidgetPlayerOptionLayoutBinding
import com.netease.gl.compfeed.exoplayer.FloatVideoManager
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper
import com.netease.gl.compfeed.immerseVideo.helper.VideoSceneOptAbtHelper
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.util.FloatWindowPermissionUtil
import com.netease.xcrash.Util

class PlayerOptionView : LinearLayout {
    /**
     * Each constructor body runs after the property initializers. So initView sees videoInfo as
     * null and isColumnVideo as false, and the float and speed rows start hidden until
     * setVideoInfo is called.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Inflated on first access and attached to this layout, so the first binding read in initView
     * both inflates the child views and adds them.
     */
    private val bindingDelegate = lazy {
        DataBindingUtil.inflate<WidgetPlayerOptionLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.widget_player_option_layout,
            this,
            true
        )
    }

    private val binding: WidgetPlayerOptionLayoutBinding get() = bindingDelegate.value

    private var videoInfo: VideoInfo? = null
    private var isColumnVideo = false
    private var isClearScreenMode = false

    var autoContinuousCallback: ((Boolean) -> Unit)? = null
    var floatWindowCallback: ((Boolean) -> Unit)? = null
    var playbackSpeedCallback: ((Float) -> Unit)? = null
    var clearScreenCallback: ((Boolean) -> Unit)? = null

    /**
     * Stores the state, then rebuilds every row from it. The float and speed rows show only for a
     * non-null videoInfo, and a column video hides the autoplay row.
     */
    fun setVideoInfo(videoInfo: VideoInfo?, isColumnVideo: Boolean = false, isClearScreenMode: Boolean = false) {
        this.videoInfo = videoInfo
        this.isColumnVideo = isColumnVideo
        this.isClearScreenMode = isClearScreenMode
        initPipOption(videoInfo)
        initClearScreenOption()
        initPlaybackSpeed(videoInfo)
        updateAutoContinuousPlayVisibility()
        updateAutoContinuousPlaySwitch()
    }

    private fun initView() {
        initPipOption(videoInfo)
        initClearScreenOption()
        binding.cbSettingAutoPlay.isChecked = if (isColumnVideo) {
            VideoAutoContinuousPlayHelper.isColumnContinuousPlayOn()
        } else {
            VideoAutoContinuousPlayHelper.isNormalContinuousPlayOn()
        }
        // This listener is set once and kept for the view's life. It runs on any change to the
        // checked state, and the share dialog is dismissed only when a callback is set.
        binding.cbSettingAutoPlay.setOnCheckedChangeListener { _, isChecked ->
            autoContinuousCallback?.let {
                it.invoke(isChecked)
                binding.root.postDelayed({
                    Sdks.serviceShareSdk.share().dismissShareDialog()
                }, 200)
            }
        }
        initPlaybackSpeed(videoInfo)
    }

    private fun initPipOption(videoInfo: VideoInfo?) {
        binding.llSettingFloat.isVisible = videoInfo != null
        binding.cbSettingFloat.isChecked =
            FloatWindowPermissionUtil.checkPermission() && FloatVideoManager.isFloatVideoEnable
        // Turning the box on without permission opens the permission dialog instead of enabling
        // the window. Turning it off always clears the manager flag, but reports the change and
        // dismisses the dialog only while permission is held. For example, if the user cancels the
        // dialog, the box is unchecked and this listener runs with false: the flag is cleared and,
        // since permission is missing, no callback fires.
        binding.cbSettingFloat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {// 用户主动开启小窗，如果没有权限，提示权限
                if (FloatWindowPermissionUtil.checkPermission()) {
                    FloatVideoManager.updateFloatVideoEnable(true)
                    floatWindowCallback?.invoke(true)
                    binding.root.postDelayed({
                        Sdks.serviceShareSdk.share().dismissShareDialog()
                    }, 200)
                } else {
                    showFloatPermissionDialog()
                }
            } else {
                FloatVideoManager.updateFloatVideoEnable(false)
                if (FloatWindowPermissionUtil.checkPermission()) {
                    floatWindowCallback?.invoke(false)
                    binding.root.postDelayed({
                        Sdks.serviceShareSdk.share().dismissShareDialog()
                    }, 200)
                }
            }
        }
    }

    private fun showFloatPermissionDialog() {
        val dialog = CommonDialog(context)
        dialog.setTitle(Util.d(""))
        dialog.setContent(Util.d(""))

        dialog.setLeftAction(Util.d("")) {
            dialog.dismiss()
            ToastUtil.showToast(context, Util.d(""))
            binding.cbSettingFloat.isChecked = false
        }

        dialog.setRightAction(Util.d("")) {
            dialog.dismiss()
            openFloatPermission()
        }

        dialog.show()
    }

    private fun openFloatPermission() {
        // Without an Activity context no permission request is made, and the box stays checked.
        val activity = (context as? Activity) ?: return
        FloatWindowPermissionUtil.requestPermission(activity) { isGrant ->
            FloatVideoManager.updateFloatVideoEnable(isGrant)
            floatWindowCallback?.invoke(isGrant)
            // If permission was refused, the box flips from checked to unchecked, which reruns the
            // off branch above. Since permission is still missing there, no second callback is
            // sent.
            binding.cbSettingFloat.isChecked = isGrant
            true
        }
    }


    private fun initClearScreenOption() {
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val clearModeEnable = VideoSceneOptAbtHelper.videoClearModeEnable()

        // 清屏模式：仅在开关开启且非横屏时显示
        binding.llSettingClearScreen.isVisible = !isLandscape && clearModeEnable

        // 更新图标和文本
        updateClearScreenUI(isClearScreenMode)

        // 点击事件处理
        binding.llSettingClearScreen.setOnClickListener {
            // Reports the inverse of the current mode but does not change it. The flag and the
            // icon flip only when the host calls updateClearScreenMode.
            clearScreenCallback?.let {
                it.invoke(!isClearScreenMode)
                binding.root.postDelayed({
                    Sdks.serviceShareSdk.share().dismissShareDialog()
                }, 200)
            }
        }
    }

    fun updateClearScreenMode(isClearScreen: Boolean) {
        isClearScreenMode = isClearScreen
        updateClearScreenUI(isClearScreen)
    }

    /**
     * Shows the collapse icon while clear-screen mode is on and the expand icon while it is off.
     */
    private fun updateClearScreenUI(isClearScreen: Boolean) {
        if (isClearScreen) {
            binding.tvClearScreenText.text = Util.d("")
            binding.ivClearScreenIcon.setImageResource(R.drawable.ic_clear_mode_collapse)
        } else {
            binding.tvClearScreenText.text = Util.d("")
            binding.ivClearScreenIcon.setImageResource(R.drawable.ic_clear_mode_expand)
        }
    }

    private fun updateAutoContinuousPlayVisibility() {
        // Column videos hide the autoplay row, but its checkbox is still synced below.
        binding.llSettingAutoPlay.isVisible = !isColumnVideo
    }

    private fun updateAutoContinuousPlaySwitch() {
        binding.cbSettingAutoPlay.isChecked = if (isColumnVideo) {
            VideoAutoContinuousPlayHelper.isColumnContinuousPlayOn()
        } else {
            VideoAutoContinuousPlayHelper.isNormalContinuousPlayOn()
        }
    }

    /**
     * Rebuilt on every call. The click listeners capture this videoInfo, so later taps compare
     * against its playbackSpeed.
     */
    private fun initPlaybackSpeed(videoInfo: VideoInfo?) {
        if (videoInfo == null) {
            binding.llSettingSpeed.isVisible = false
            return
        }

        binding.llSettingSpeed.isVisible = true

        // 速度值与视图的映射
        val speedViewMap = mapOf(
            0.75f to binding.tv075x,
            1.0f to binding.tv100x,
            1.25f to binding.tv125x,
            1.5f to binding.tv150x,
            2.0f to binding.tv200x,
            3.0f to binding.tv300x
        )

        // 更新UI状态
        updateSpeedUI(speedViewMap, videoInfo.playbackSpeed)

        // 设置点击事件
        speedViewMap.forEach { (speed, view) ->
            view.setOnClickListener {
                handleSpeedSelection(videoInfo, speed, speedViewMap)
            }
        }
    }

    /**
     * Greys every option, then highlights the one whose key equals currentSpeed exactly. A speed
     * missing from the map, such as 1.75f, highlights the 1.0x option instead.
     */
    private fun updateSpeedUI(speedViewMap: Map<Float, TextView>, currentSpeed: Float) {
        speedViewMap.values.forEach {
            it.setTextColor(ContextCompat.getColor(context, R.color.color_99FFFFFF))
        }
        (speedViewMap[currentSpeed] ?: binding.tv100x).setTextColor(
            ContextCompat.getColor(context, R.color.color_fa4a4a)
        )
    }

    private fun handleSpeedSelection(
        videoInfo: VideoInfo,
        speed: Float,
        speedViewMap: Map<Float, TextView>
    ) {
        // With playbackSpeed at 1.0f, tapping 1.5x highlights that option, reports 1.5f and
        // dismisses the dialog after 200 ms. Tapping 1.0x returns here without doing anything.
        if (speed == videoInfo.playbackSpeed) return // 如果点击的是当前选中的速度，不做任何操作

        // 更新UI
        updateSpeedUI(speedViewMap, speed)
        playbackSpeedCallback?.invoke(speed)
        // Unlike the other rows, this dismissal is posted even when no speed callback is set.
        binding.root.postDelayed({
            Sdks.serviceShareSdk.share().dismissShareDialog()
        }, 200)
    }
}
