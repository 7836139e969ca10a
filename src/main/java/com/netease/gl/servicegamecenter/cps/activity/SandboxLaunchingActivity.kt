/*
 * Hosts the sandbox launch step. onCreate hands this activity's intent to
 * SandboxLaunchingHelper.init, which either routes the launch itself or posts a
 * SandboxLaunchEvent. onEvent answers that event by opening the welcome screen in a new task and
 * finishing this activity.
 */
package com.netease.gl.servicegamecenter.cps.activity

import android.content.Intent
import android.os.Bundle

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp
import com.netease.gl.servicegamecenter.databinding.ActivitySandboxLaunchingBinding
import com.netease.gl.servicegamecenter.event.SandboxLaunchEvent
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SandboxLaunchingActivity : GLActivity() {
    private lateinit var mBinding: ActivitySandboxLaunchingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Register before init(). The helper can post the event synchronously, and a MAIN-mode
        // subscriber posted to from the main thread is called at once.
        EventbusUtil.register(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    private fun init() {
        SandboxLaunchingHelper.init(this, intent)
    }

    private fun initView() {
        mBinding.loadingWidget.setLoadingText(Util.d(""))
        mBinding.loadingWidget.onStateChanged(2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SandboxLaunchEvent) {
        val intent = ServiceGameCenterSdkImp.router
            .getWelcomeActivityIntent(this)
        // NEW_TASK starts the welcome screen in a fresh task, and finish() then drops this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
