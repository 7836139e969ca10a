/*
 * A settings screen with one toggle for message notifications. onCreate sets up the data binding
 * and then calls initViews, which wires the toolbar, the toggle and a width limit. The toggle's
 * shown state follows a local value observed from the friend service. A tap sends setMessageNotify
 * with an OpenNotifyCallback, which writes the new state back through mBinding on success.
 * mBinding must be assigned before initViews or any callback runs.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityScoreCommentHintSettingBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.xcrash.Util

class ScoreCommentHintSettingActivity : GLActivity() {

    /**
     * It is not private because OpenNotifyCallback sets ivOpenNotify through it.
     */
    lateinit var mBinding: ActivityScoreCommentHintSettingBinding
    private lateinit var mLayoutInflater: LayoutInflater

    private fun initViews() {
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        Sdks.serviceIMSdk
            .friendService()
            .isNeedMessageNotifyLocal(Util.d(""))
            .observe(this,) {
                // A null value counts as enabled, so the toggle starts selected when nothing is
                // stored.
                mBinding.ivOpenNotify.isSelected = it ?: true
            }

        mBinding.ivOpenNotify.setOnClickListener {
            // When offline, the tap returns before any dialog or request is made.
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showLongToast(this@ScoreCommentHintSettingActivity, R.string.network_fail)
                return@setOnClickListener
            }

            // OpenNotifyCallback dismisses this dialog in each of its three outcomes.
            DialogMaker.showLoadingDialog(this)
            // checked is the state the user asks for, and the service receives its negation. For
            // example, a selected icon gives checked = false, and the request is sent with true.
            val checked = !mBinding.ivOpenNotify.isSelected
            Sdks.serviceIMSdk
                .friendService()
                .setMessageNotify(
                    Util.d(""),
                    !checked,
                    true,
                    OpenNotifyCallback(this, checked)
                )
        }
        // This caps the subtitle at the window width minus 98dp in pixels. For example, a 1080px
        // window at density 3 gives 1080 − 294 = 786px.
        mBinding.tvPushSubTitle.maxWidth =
            DisplayUtil.getWindowWidth(this) - DisplayUtil.dip2px(
                this,
                98f
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_score_comment_hint_setting)
        mLayoutInflater = LayoutInflater.from(this)
        initViews()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScoreCommentHintSettingActivity::class.java))
        }
    }
}
