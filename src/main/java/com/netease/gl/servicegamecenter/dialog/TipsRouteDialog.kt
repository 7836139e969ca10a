/*
 * Shows a dialog whose text is replaced by `tips` when that is not blank. Tapping the backdrop
 * closes it; tapping confirm starts the account login flow with routeInfo and then closes it.
 */
package com.netease.gl.servicegamecenter.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import tracking.ViewClickTracker
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.databinding.DialogU5TiyanServerTipsBinding
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

class TipsRouteDialog(private val context: Context, private val tips:String?, val routeInfo: String?) : BaseDialog(context, R.style.GlDialog) {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val mBinding: DialogU5TiyanServerTipsBinding by lazy { createBinding() }

    private fun createBinding(): DialogU5TiyanServerTipsBinding {
        return DialogU5TiyanServerTipsBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // Null or blank tips leave whatever text the layout already holds.
        if (!tips.isNullOrBlank()) {
            mBinding.tvContent.text = tips
        }
        mBinding.root.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            this.dismiss()
        }
        // 拦截内容区域的点击，避免触发根布局的关闭
        mBinding.contentLayout.setOnClickListener { }
        mBinding.tvConfirm.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            // routeInfo is passed to the login builder as is, even when null, and the dialog is
            // dismissed only after startLogin returns.
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()).setRouteInfo(routeInfo))
            this.dismiss()
        }
        setCanceledOnTouchOutside(true)
    }
}
