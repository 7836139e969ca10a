/*
 * Asks the user to confirm deleting a game: cancel just closes the dialog, while confirm closes it
 * and then calls the DeleteListener's delete(). Every tap and every show is reported through
 * DialogLogger. Showing also records a show time with GameRetentionDialogFrequencyManager under
 * the DELETE_GAME scene.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.databinding.DataBindingUtil
import tracking.ViewClickTracker
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.cps.helper.RetentionDialogScene
import com.netease.gl.servicegamecenter.cps.helper.GameRetentionDialogFrequencyManager
import com.netease.gl.servicegamecenter.databinding.DialogDeleteDoubleConfirmBinding
import com.netease.gl.servicegamecenter.log.DialogLogger

class DeleteConfirmDialog(
        context: Context,
        val fragment: GLFragment?,
        private val gameInfoEntity: GameInfoEntity?,
    ) : BaseDialog(context, R.style.GlDialog) {
    private var callback: DeleteListener? = null

    /**
     * The binding is inflated in onCreate, so it exists only after the first show(). Nothing in
     * this class reads it earlier.
     */
    private lateinit var binding: DialogDeleteDoubleConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_delete_double_confirm, null, false)
        window?.apply {
            setWindowAnimations(R.style.bottomDialogStyle)
            setContentView(binding.root)
            setGravity(Gravity.CENTER)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is full width and its
            // height wraps the content.
            setLayout(-1, -2)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        binding.tvCancel.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss()
            DialogLogger.clickLog(PageLogUtil.pageName(fragment), null, "1", "2")
        }
        binding.tvConfirm.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dismiss()
            // This runs after dismiss(). If setCallback was never called, confirming only closes
            // the dialog.
            callback?.delete()
            DialogLogger.clickLog(PageLogUtil.pageName(fragment), null, "1", "1")
        }
    }

    override fun show() {
        super.show()
        // The time is recorded only when both the entity and its squareId are non-null. The show
        // log below is sent either way.
        gameInfoEntity?.squareId?.let {
            GameRetentionDialogFrequencyManager.saveShowTime(it, RetentionDialogScene.DELETE_GAME)
        }
        DialogLogger.showLog(PageLogUtil.pageName(fragment), null, "1")
    }

    fun setCallback(func: DeleteListener) {
        callback = func
    }
}
