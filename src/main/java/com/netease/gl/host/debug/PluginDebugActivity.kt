/*
 * Hosts a two-page debug screen: the view pager shows a PluginManagerDebugFragment on page 0 and a
 * PluginDebugFragment on page 1, and the tab layout is tied to that pager with a gradient
 * indicator. onCreate must assign the binding before init runs, because init reads every view
 * through it.
 */
package com.netease.gl.host.debug

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.pluginhost.R
import com.netease.gl.pluginhost.databinding.ActivityPluginDebugBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.xcrash.Util

class PluginDebugActivity : GLActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding lives in a lateinit field, so any use of it before this assignment throws.
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_plugin_debug)
        init()
    }

    private fun init() {
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        mBinding.viewpager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount() = 2

                override fun getItem(position: Int): Fragment {
                    // Any position other than 0 falls through to the plugin list page.
                    return if (position == 0) {
                        PluginManagerDebugFragment.newInstance()
                    } else {
                        PluginDebugFragment.newInstance()
                    }
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return (if (position==0) Util.d("") else Util.d(""))
                }
            }

        // The indicator is 20dp wide and 3dp tall, converted to pixels for this display.
        val gradientIndicatorDrawer = GradientIndicatorHelper.Builder()
            .setIndicatorSize(
                DisplayUtil.dip2px(this, 20f),
                DisplayUtil.dip2px(this, 3f)
            )
            .build(this)

        mBinding.tabLayout.setIndicatorDrawer(gradientIndicatorDrawer)
        // This runs after the adapter is set, so the tabs take their count and titles from it.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)
    }

    private lateinit var mBinding: ActivityPluginDebugBinding
}
