/*
 * Shows the user's comment list screen. onCreate sets the status bar mode, inflates the data-bound
 * layout, makes the toolbar back button close the screen and log a click event, centres the
 * toolbar title, and then places a UserCommentListFragment in the container. Click logging finds
 * its page id from this activity, and buildPageInfo supplies the page identity.
 */
package com.netease.gl.compfeed.mycomment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityMyCommentsBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.service.base.base.ui.BaseAuthActivity
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.xcrash.Util

class MyCommentsListActivity : BaseAuthActivity() {

    companion object {
        const val TAG = "MyCommentsActivity"

        @JvmStatic
        fun start(context: Activity) {
            context.startActivity(Intent(context, MyCommentsListActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMyCommentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarLightMode(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityMyCommentsBinding>(
            this, R.layout.activity_my_comments
        )
        binding.toolbar.setNavigationOnClickListener {
            // The click event is still logged after finish(), because finish() only schedules
            // teardown.
            finish()
            clkCommentRecordPage(Util.d(""))
        }
        ToolbarHelper.layoutTitleCenter(this, binding.toolbar, Util.d(""))

        initFragment()
    }

    /**
     * A null position is sent as an empty string, so the tracker always gets a non-null value.
     */
    private fun clkCommentRecordPage(clkPos: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""), PageUtils.findPageId(this), Util.d(""), clkPos ?: ""
        )
    }

    /**
     * Runs on every onCreate, including recreation, and each time it replaces whatever fragment
     * the container holds with a new one; commitAllowingStateLoss avoids an exception if state is
     * already saved.
     */
    private fun initFragment() {
        val fragment = UserCommentListFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_layout, fragment)
            .commitAllowingStateLoss()
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(Param(Util.d("")))
    }

}
