/*
 * Shows a centered dialog that asks the user to confirm deleting a game, and reports the answer
 * through a GameDeleteDoubleConfirm callback. onCreate inflates the layout, sizes the window and
 * wires the two buttons. Cancel only closes the dialog, while confirm closes it and then calls
 * delete() on the callback. Both buttons log a click. show() records the show time under the
 * DELETE_GAME scene and logs an exposure, and the callback should be set with setDeleteFunction
 * before the user can tap confirm.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.cps.helper.GameRetentionDialogFrequencyManager
import com.netease.gl.servicegamecenter.cps.helper.RetentionDialogScene
import com.netease.gl.servicegamecenter.databinding.DialogDeleteDoubleConfirmBinding
import com.netease.gl.servicegamecenter.log.GameCenterLogger
import com.netease.xcrash.Util

/**
 * 删除游戏二次确认弹窗
 */
internal class GameDeleteDoubleConfirmDialog(
    context: Context,
    val fragment: GLFragment?,
    val gameInfoEntity: GameInfoEntity?
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * Assigned only in onCreate, so initView must run after inflation, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogDeleteDoubleConfirmBinding

    /**
     * Stays null until setDeleteFunction is called, and a confirm tap with no callback just
     * dismisses without deleting.
     */
    private var callback: GameDeleteDoubleConfirm? = null


    private fun initView() {
        binding.tvCancel.setOnClickListener {
            dismiss()
            GameCenterLogger.logClkGameCenterDeletedPopups(
                PageUtils.findPageId(fragment),
                null,
                Util.d(""),
                Util.d("")
            )
        }
        // Dismisses first, then runs delete(), then logs, so the click is logged only after the
        // callback returns.
        binding.tvConfirm.setOnClickListener {
            dismiss()
            callback?.delete()
            GameCenterLogger.logClkGameCenterDeletedPopups(
                PageUtils.findPageId(fragment),
                null,
                Util.d(""),
                Util.d("")
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the window settings below set the dialog's size.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_delete_double_confirm, null, false)
        window?.run {
            setWindowAnimations(R.style.bottomDialogStyle)
            setContentView(binding.root)
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Back press and outside touch close the dialog without running either click handler, so
        // no click is logged and nothing is deleted.
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        initView()
    }

    fun setDeleteFunction(func: GameDeleteDoubleConfirm) {
        callback = func
    }

    override fun show() {
        super.show()
        // The show time is saved only when both gameInfoEntity and its squareId are non-null.
        gameInfoEntity?.squareId?.let {
            GameRetentionDialogFrequencyManager.saveShowTime(
                it,
                RetentionDialogScene.DELETE_GAME
            )
        }
        GameCenterLogger.logExpGameCenterDeletedPopups(
            PageUtils.findPageId(fragment),
            null,
            Util.d("")
        )
    }
}
