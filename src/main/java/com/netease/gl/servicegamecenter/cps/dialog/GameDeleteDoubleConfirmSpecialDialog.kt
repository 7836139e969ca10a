/*
 * Shows a delete confirmation dialog built from the game's startup info, with a picture, a title
 * text and an optional jump link. The dialog offers three choices: close does nothing more,
 * continue calls continueDownload(), and delete calls delete() on the GameDeleteDoubleConfirm
 * callback. The link row appears only when taskDelToastJumpLink is non-empty, and tapping it opens
 * the link through the H5 launcher. show() saves the show time under the same DELETE_GAME scene as
 * the plain confirm dialog, so both dialogs update one frequency record. Every click and exposure
 * log here carries the jump link.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.cps.helper.GameRetentionDialogFrequencyManager
import com.netease.gl.servicegamecenter.cps.helper.RetentionDialogScene
import com.netease.gl.servicegamecenter.databinding.DialogDeleteDoubleConfirmSpecialBinding
import com.netease.gl.servicegamecenter.log.GameCenterLogger
import com.netease.xcrash.Util

/**
 * 删除游戏二次确认弹窗（带配图与跳转）
 */
internal class GameDeleteDoubleConfirmSpecialDialog(
    context: Context,
    val fragment: GLFragment?,
    val gameInfoEntity: GameInfoEntity?
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * Set in onCreate before initView runs, and reading it before onCreate throws.
     */
    private lateinit var binding: DialogDeleteDoubleConfirmSpecialBinding

    /**
     * Both the continue and delete buttons go through this callback, and while it is null they
     * only dismiss and log.
     */
    private var callback: GameDeleteDoubleConfirm? = null


    private fun initView() {
        // Close just dismisses and logs, without calling any callback method.
        binding.ivClose.setOnClickListener {
            dismiss()
            GameCenterLogger.logClkGameCenterDeletedPopups(
                PageUtils.findPageId(fragment),
                gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink,
                Util.d(""),
                Util.d("")
            )
        }
        binding.btnContinue.setOnClickListener {
            dismiss()
            callback?.continueDownload()
            GameCenterLogger.logClkGameCenterDeletedPopups(
                PageUtils.findPageId(fragment),
                gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink,
                Util.d(""),
                Util.d("")
            )
        }
        binding.btnDelete.setOnClickListener {
            dismiss()
            callback?.delete()
            GameCenterLogger.logClkGameCenterDeletedPopups(
                PageUtils.findPageId(fragment),
                gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink,
                Util.d(""),
                Util.d("")
            )
        }
        // If gameInfoEntity or gameStartupInfo is null, all three values come out null through the
        // safe-call chain.
        val pic = gameInfoEntity?.gameStartupInfo?.taskDelToastPic
        val text = gameInfoEntity?.gameStartupInfo?.taskDelToastText
        val jumpLink = gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink
        // TextUtils.isEmpty is true for both null and "", so either value hides the link row.
        val isJumpLinkEmpty = TextUtils.isEmpty(jumpLink)
        if (!isJumpLinkEmpty) {
            binding.tvGo.isVisible = true
            binding.tvGo.text = Util.d("")
            // Although named as padding, this 16dp value sets the arrow's width and height, so at
            // a density of 3 the arrow is 48×48 px.
            val compoundDrawablePadding = DisplayUtil.dip2px(context, 16f)
            // setCompoundDrawables draws using the drawable's own bounds, so without the setBounds
            // call below the arrow would have empty bounds and not show.
            val compoundDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_16)
            compoundDrawable?.let {
                it.setBounds(0, 0, compoundDrawablePadding, compoundDrawablePadding)
            }
            binding.tvGo.setCompoundDrawables(null, null, compoundDrawable, null)
            val url = jumpLink
            // Launches the link first, then dismisses, then logs the same url that was launched.
            binding.tvGo.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                dismiss()
                GameCenterLogger.logClkGameCenterDeletedPopups(
                    PageUtils.findPageId(fragment),
                    url,
                    Util.d(""),
                    Util.d("")
                )
            }
        } else {
            // Setting isVisible to false makes the view GONE, so the hidden row takes no space.
            binding.tvGo.isVisible = false
        }

        // A null picture becomes an empty path here, so the loader always gets a non-null string.
        GLImageLoader.build(binding.rivImage).displayImage(pic ?: "").into(binding.rivImage)
        // A null text leaves the title empty.
        binding.tvTitle.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_delete_double_confirm_special, null, false)
        window?.run {
            setWindowAnimations(R.style.bottomDialogStyle)
            setContentView(binding.root)
            setGravity(Gravity.CENTER)
            // The width fills the screen, while the plain confirm dialog wraps its content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        initView()
    }

    fun setDeleteFunction(func: GameDeleteDoubleConfirm) {
        callback = func
    }

    override fun show() {
        super.show()
        // Runs after super.show(), and the show time is saved only when squareId is non-null.
        gameInfoEntity?.squareId?.let {
            GameRetentionDialogFrequencyManager.saveShowTime(
                it,
                RetentionDialogScene.DELETE_GAME
            )
        }
        GameCenterLogger.logExpGameCenterDeletedPopups(
            PageUtils.findPageId(fragment),
            gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink,
            Util.d("")
        )
    }
}
