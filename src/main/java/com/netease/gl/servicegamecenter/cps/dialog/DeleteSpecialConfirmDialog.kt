/*
 * Offers a richer delete confirmation built from the game's gameStartupInfo: a picture, a text
 * and, when a jump link exists, a "查看" link that opens it. Close only dismisses, continue
 * dismisses and then calls onContinue(), and delete dismisses and then calls delete(). Every tap
 * and every show is logged together with the jump link. Like the plain delete dialog, showing
 * records a DELETE_GAME show time keyed by squareId.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import tracking.ViewClickTracker
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.cps.helper.RetentionDialogScene
import com.netease.gl.servicegamecenter.cps.helper.GameRetentionDialogFrequencyManager
import com.netease.gl.servicegamecenter.databinding.DialogDeleteDoubleConfirmSpecialBinding
import com.netease.gl.servicegamecenter.log.DialogLogger

class DeleteSpecialConfirmDialog(
    context: Context,
    val fragment: GLFragment?,
    val gameInfoEntity: GameInfoEntity?,
) : BaseDialog(context, R.style.GlDialog) {
    private var callback: DeleteListener? = null

    /**
     * The binding is inflated in onCreate on the first show(). initView reads the entity's fields
     * once at that point, so later changes to gameInfoEntity do not appear in the dialog.
     */
    private lateinit var binding: DialogDeleteDoubleConfirmSpecialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.dialog_delete_double_confirm_special, null, false)
        window?.apply {
            setWindowAnimations(R.style.bottomDialogStyle)
            setContentView(binding.root)
            setGravity(Gravity.CENTER)
            setLayout(-1, -2)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        // Each button calls dismiss() before it invokes its listener method, so the listener runs
        // after the dialog has been told to close.
        binding.ivClose.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss()
            DialogLogger.clickLog(PageLogUtil.pageName(fragment), gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink, "2", "2")
        }
        binding.btnContinue.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss()
            callback?.onContinue()
            DialogLogger.clickLog(PageLogUtil.pageName(fragment), gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink, "2", "2")
        }
        binding.btnDelete.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss()
            callback?.delete()
            DialogLogger.clickLog(PageLogUtil.pageName(fragment), gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink, "2", "1")
        }

        val picUrl = gameInfoEntity?.gameStartupInfo?.taskDelToastPic
        val title = gameInfoEntity?.gameStartupInfo?.taskDelToastText
        val jumpUrl = gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // link row.
        if (!TextUtils.isEmpty(jumpUrl)) {
            binding.tvGo.visibility = View.VISIBLE
            binding.tvGo.text = "查看"
            // setCompoundDrawables draws the drawable at the bounds it is given, so the arrow is
            // first sized to a 16dp square and then attached on the end side.
            val rightSize = DisplayUtil.dpToPx(context, 16f)
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_16)?.apply {
                setBounds(0, 0, rightSize, rightSize)
            }
            binding.tvGo.setCompoundDrawables(null, null, icon, null)
            // The link opens jumpUrl through the navigator and closes the dialog without calling
            // the DeleteListener, so neither delete nor continue is reported.
            binding.tvGo.setOnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                Sdks.sdk.navigator.open(context, jumpUrl)
                dismiss()
                DialogLogger.clickLog(PageLogUtil.pageName(fragment), jumpUrl, "2", "3")
            }
        } else {
            binding.tvGo.visibility = View.GONE
        }
        // A missing picture URL is passed to the loader as an empty string rather than null.
        ImageLoader.with(binding.rivImage).load(picUrl ?: "").into(binding.rivImage)
        binding.tvTitle.text = title
    }

    override fun show() {
        super.show()
        // The time is recorded only when the entity and its squareId are both non-null. The show
        // log is sent regardless.
        gameInfoEntity?.squareId?.let {
            GameRetentionDialogFrequencyManager.saveShowTime(it, RetentionDialogScene.DELETE_GAME)
        }
        DialogLogger.showLog(PageLogUtil.pageName(fragment), gameInfoEntity?.gameStartupInfo?.taskDelToastJumpLink, "2")
    }

    fun setCallback(func: DeleteListener) {
        callback = func
    }
}
