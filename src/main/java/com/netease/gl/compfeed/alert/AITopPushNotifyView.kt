package com.netease.gl.compfeed.alert

import android.content.Context
import com.netease.gl.serviceim.business.system.model.AppAlertEntity

/**
 * The AI assistant's top push: a common notice whose main content runs the action the trigger
 * hands in, instead of opening the alert's link.
 */
class AITopPushNotifyView(context: Context) : CommonNotifyView(context) {

    private var onContentClick: (() -> Unit)? = null

    fun setupView() {
        initView()
    }

    fun setOnContentClickListener(listener: () -> Unit) {
        onContentClick = listener
    }

    override fun onClickMainContent(alert: AppAlertEntity) {
        val click = onContentClick
        if (click != null) {
            click()
        } else {
            super.onClickMainContent(alert)
        }
    }
}
