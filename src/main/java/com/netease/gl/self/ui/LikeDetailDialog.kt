/*
 * Shows a centered dialog with a record's feed and like counts, each formatted through a
 * DecimalFormat, and the static show helper builds and shows it when a context is present.
 * onCreate inflates the binding, sets it as the window content and fixes the window width, then
 * initView fills the two counts and wires the confirm button, which logs a click and dismisses. An
 * exposure log is sent at the end of each onCreate.
 */
package com.netease.gl.self.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.netease.gl.R
import com.netease.gl.databinding.DialogLikeDetailBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.serviceuser.proto.model.RecordEntity
import com.netease.xcrash.Util

import java.text.DecimalFormat

class LikeDetailDialog(context: Context, private val recordEntity: RecordEntity?) :
    SafeAppCompatDialog(context, R.style.GlDialog) {

    private lateinit var mBinding: DialogLikeDetailBinding
    private val mSeparatorFormat: DecimalFormat = DecimalFormat(Util.d(""))

    private fun initView() {
        // A null record puts the same placeholder text in both count views instead of formatted
        // numbers.
        recordEntity?.run {
            mBinding.tvFeedCount.text = mSeparatorFormat.format(feedCount)
            mBinding.tvLikeCount.text = mSeparatorFormat.format(likeCount)
        } ?: run {
            val emptyText = Util.d("")
            mBinding.tvFeedCount.text = emptyText
            mBinding.tvLikeCount.text = emptyText
        }
        mBinding.tvOk.setOnClickListener(object: UnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                SelfPageLogHelper.clk_infopage_like()
                dismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before anything else because initView, run at the end of
        // onCreate, reads it, and any read of this lateinit field before this line throws.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_like_detail, null, false)
        super.onCreate(savedInstanceState)
        window?.run {
            setWindowAnimations(R.style.bottomDialogStyle)
            setContentView(mBinding.root)
            setGravity(Gravity.CENTER)
            // The width is 315dp converted to pixels for the current display, and the height
            // follows the content.
            setLayout(
                DisplayUtil.dip2px(context, 315f),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        setCancelable(true)
        // Back dismisses the dialog but a tap outside does not, which leaves the confirm button as
        // the other way out.
        setCanceledOnTouchOutside(false)
        initView()
        SelfPageLogHelper.exp_infopage_like()
    }

    companion object {
        @JvmStatic
        fun show(ctx: Context?, recordEntity: RecordEntity?) {
            // With a null context nothing is created or shown.
            ctx?.run {
                LikeDetailDialog(ctx, recordEntity).show()
            }
        }
    }
}
