/*
 * A dialog, placed at the bottom and sized to the full window, guides the user to grant the
 * floating-window permission for a game's hover ball. onCreate sets up the window, inflates the
 * binding and wires the clicks. Tapping close or the background calls tryShowHoverBall, and
 * tapping the action button calls goToOpen; each tap then dismisses the dialog. Close, action and
 * dialog creation each log a tracking event carrying the game's appKey and whether the app is in
 * the foreground. onAttachedToWindow dismisses the dialog if permission is already granted or it
 * is already showing.
 */
package com.netease.gl.servicegamecenter.cps.floating

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.util.FloatWindowPermissionUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.databinding.DialogGameDownloadHoverPermissionGuideBinding
import com.netease.xcrash.Util

class DialogGameHoverPermissionGuide(
    context: Context,
    private val gameInfo: GameInfoEntity?,
    private val tryShowHoverBall: (() -> Unit)?,
    private val goToOpen: (() -> Unit)?,
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    private lateinit var mBinding: DialogGameDownloadHoverPermissionGuideBinding
    private var isShowing = false
    private var guideDrawable: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        mBinding = DialogGameDownloadHoverPermissionGuideBinding.inflate(
            LayoutInflater.from(context), null, true
        ).also {
            setContentView(it.root)
        }
        initView()
    }

    private fun initWindow() {
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setCanceledOnTouchOutside(true)
            this.setDimAmount(0.5f)
        }
    }

    private fun initView() {
        // guideDrawable is read only here, so setGuideImage has an effect only if it is called
        // before the dialog is first created; otherwise the default guide drawable is used.
        mBinding.ivGuide.setImageDrawable(
            guideDrawable ?: ContextCompat.getDrawable(
                context,
                R.drawable.ic_game_download_permission_guide
            )
        )
        mBinding.layoutHoverBall.tvContent.text = Util.d("")
        mBinding.ivClose.setOnClickListener {
            logEvent(Util.d(""), gameInfo)
            tryShowHoverBall?.invoke()
            this@DialogGameHoverPermissionGuide.dismiss()
        }
        mBinding.tvAction.setOnClickListener {
            logEvent(Util.d(""), gameInfo)
            goToOpen?.invoke()
            this@DialogGameHoverPermissionGuide.dismiss()
        }
        // The root fills the whole window, so a tap anywhere outside the inner controls acts like
        // close, but it logs no event.
        mBinding.root.setOnClickListener {
            tryShowHoverBall?.invoke()
            this@DialogGameHoverPermissionGuide.dismiss()
        }
        // An event is logged once per creation of the dialog's views, before the user has
        // interacted.
        logEvent(Util.d(""), gameInfo)
    }

    private fun logEvent(eventId: String, gameInfo: GameInfoEntity?) {
        // The map holds the game's appKey, which is null when gameInfo is null, and a value chosen
        // by whether the app is in the foreground. Both keys come from Util.d.
        val map = mutableMapOf<String, String?>()
        map[Util.d("")] = gameInfo?.appKey
        map[Util.d("")] =
            if (BaseActivityManager.getInstance().isAppOnForeground) Util.d("") else Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, map)
    }

    // Only shown while the overlay permission is missing and the dialog isn't already showing.
    override fun onAttachedToWindow() {
        if (FloatWindowPermissionUtil.checkPermission() || isShowing) {
            dismiss()
            return
        }
        super.onAttachedToWindow()
        // This is set only after a successful attach, so any later show() returns early.
        isShowing = true
    }

    fun setGuideImage(drawable: Drawable?) {
        guideDrawable = drawable
    }

    /**
     * This guard ignores repeated show() calls once the dialog has attached.
     */
    override fun show() {
        if (isShowing) return
        super.show()
    }
}
