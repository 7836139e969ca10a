/*
 * Shows a circle's medal pages in a view pager, set up from intent extras that onCreate reads. The
 * static start overloads build those extras. Three of them write true as their first boolean and
 * include a tab flag. The uid overload writes false and adds a user id. With the flag true, the
 * screen has two pages, a home page and a user page, plus a tab strip. With it false, there is one
 * user page and the tabs are hidden. updateDataResult, called with a load outcome, shows a "more"
 * button only outside the main state.
 */
package com.netease.gl.compfeed.circle.medal.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityCircleMedalLayoutBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class CircleMedalActivity : GLActivity() {

    companion object {
        const val MEDAL_ID = "MEDAL_ID"
        const val SQUARE_ID = "SQUARE_ID"
        const val USER_ID = "USER_ID"
        const val STATE = "STATE"
        const val TAB = "TAB"

        @JvmStatic
        fun start(context: Context?, squareId: String) {
            // Delegates with circleTab set to true.
            start(context, squareId, true)
        }

        @JvmStatic
        fun start(context: Context?, squareId: String, circleTab: Boolean) {
            // An empty squareId shows a toast and returns without launching. A null context also
            // launches nothing, since startActivity is reached through a safe call.
            if (TextUtils.isEmpty(squareId)) {
                ToastUtil.showToast(context, Util.d(""))
                return
            }
            val intent = Intent(context, CircleMedalActivity::class.java).apply {
                putExtra(Util.d(""), true)
                putExtra(Util.d(""), circleTab)
                putExtra(Util.d(""), squareId)
                putExtra(Util.d(""), "")
            }
            context?.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, squareId: String, medalId: String, circleTab: Boolean) {
            if (TextUtils.isEmpty(squareId)) {
                ToastUtil.showToast(context, Util.d(""))
                return
            }
            context.startActivity(Intent(context, CircleMedalActivity::class.java).apply {
                putExtra(Util.d(""), true)
                putExtra(Util.d(""), circleTab)
                putExtra(Util.d(""), squareId)
                putExtra(Util.d(""), "")
                putExtra(Util.d(""), medalId)
            })
        }

        @JvmStatic
        fun start(context: Context, squareId: String, uid: String) {
            // Both ids must be non-empty. If either is empty, a toast is shown and nothing starts.
            if (TextUtils.isEmpty(squareId) || TextUtils.isEmpty(uid)) {
                ToastUtil.showToast(context, Util.d(""))
                return
            }
            context.startActivity(Intent(context, CircleMedalActivity::class.java).apply {
                // Unlike the other overloads, this one writes false here and writes no tab flag.
                putExtra(Util.d(""), false)
                putExtra(Util.d(""), squareId)
                putExtra(Util.d(""), uid)
            })
        }

        const val TAB_MAIN_TEXT = ""
        const val TAB_CIRCLE_TEXT = ""
    }

    private lateinit var binding: ActivityCircleMedalLayoutBinding

    /**
     * Chooses between the two-page layout (true) and the single user page (false). This default
     * stands when the intent lacks the extra.
     */
    private var isMainState = true
    private var selectCircleTab = false
    private var appConfigEntity: AppConfigEntity? = null

    private var squareId: String = ""
    private var useId: String = ""
    private var medalId: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemBarColor(
            this,
            R.color.gl_color_transparent
        )
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_circle_medal_layout
        )
        // parseIntent must run before initView, because initPage reads the ids and flags that
        // parseIntent fills.
        parseIntent()
        initView()
    }


    private fun parseIntent() {
        // Missing string extras fall back to an empty string, so the ids are never null.
        intent?.also {
            isMainState = it.getBooleanExtra(Util.d(""), isMainState)
            selectCircleTab = it.getBooleanExtra(Util.d(""), selectCircleTab)

            squareId = it.getStringExtra(Util.d("")) ?: ""
            useId = it.getStringExtra(Util.d("")) ?: ""
            medalId = it.getStringExtra(Util.d("")) ?: ""
        }
    }


    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            onBackPressed()
        }

        initPage()
    }

    private fun initPage() {
        // With no cached square for squareId, a toast is shown, the activity finishes, and
        // initPage returns before any pager or tab setup.
        val config =
            Sdks.serviceFeedSdk.squareCache().getSquare(squareId) ?: run {
                ToastUtil.showToast(this, Util.d(""))
                finish()
                return
            }
        appConfigEntity = config

        binding.titleView.text = "${config.name}${Util.d("")}"

        val title = mutableListOf(Util.d(""), Util.d(""))
        binding.pager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                // In main state, position 0 is the home fragment and position 1 is the user
                // fragment with true. Otherwise the only page is a user fragment with false.
                override fun getItem(position: Int): Fragment {
                    return if (isMainState) {
                        if (position == 0) {
                            CircleMedalHomeFragment.instance(squareId)
                        } else {
                            CircleMedalUserFragment.instance(squareId, useId, medalId, true)
                        }
                    } else {
                        CircleMedalUserFragment.instance(squareId, useId, medalId, false)
                    }
                }

                override fun getPageTitle(position: Int): CharSequence {
                    // Only main state has titles. The single-page mode returns an empty title.
                    return if (isMainState) title[position] else ""
                }

                override fun getCount() = if (isMainState) 2 else 1
            }

        if (isMainState) {
            // For example, selectCircleTab false puts the pager on position 1, the user page.
            // Selecting the tab keeps the strip in step.
            binding.pager.currentItem = if (selectCircleTab) 0 else 1
            binding.tabLayout.selectAndScrollTab(binding.pager.currentItem)
        }

        // The indicator size is set from 15dp and 3dp, converted to pixels for this screen.
        val builder =
            GradientIndicatorHelper.Builder().setIndicatorSize(
                DisplayUtil.dip2px(
                    this,
                    15f
                ), DisplayUtil.dip2px(this, 3f)
            )
        binding.tabLayout.setIndicatorDrawer(builder.build(this))
        binding.tabLayout.setOnTabClickedListener(object : CustomTabLayout.OnTabClickListener {
            override fun onTabClicked(tab: CustomTabLayout.Tab) {
                // Pages switch only when a different tab is tapped, but the click is logged every
                // time, including taps on the current tab.
                if (tab.position != binding.pager.currentItem) {
                    binding.pager.currentItem = tab.position
                    binding.tabLayout.selectAndScrollTab(tab.position)
                }

                MedalLogHelper.logClkCommunityFansPageTab(
                    binding.pager.adapter?.getPageTitle(tab.position).toString()
                )
            }

        })
        if (isMainState) {
            // The tab strip is bound to the pager and shown only in main state.
            binding.tabLayout.setupWithViewPager(binding.pager)
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }


    fun updateDataResult(success: Boolean) {
        // In main state the call is ignored, and the more button keeps its layout state.
        if (isMainState)
            return

        binding.more.visibility = if (success) View.VISIBLE else View.GONE
        binding.more.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // Opens a new instance for the same square via start with circleTab false. The
            // listener is set again on each call.
            start(this@CircleMedalActivity, squareId, false)
        }
    }


}
