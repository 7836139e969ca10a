/*
 * Hosts a screen for picking and managing circles. It has a recent-circle strip at the top and,
 * below it, one visible fragment: a letter-grouped list, a category-grouped list or a search
 * panel. onCreate gets the view model, inflates the binding, reads the current circle id from the
 * intent, builds the views and asks the view model to load config. Only then does it observe the
 * view model's LiveData, which fills the strip. Picks from the strip, the lists and the search
 * panel all reach onSelectSquare, which either refuses or hands the id to CommonCircleConfigHelper
 * and closes the page.
 */
package com.netease.gl.compfeed.circle.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CombinedCircleData
import com.netease.gl.compfeed.circle.entity.CommonCircleItemData
import com.netease.gl.compfeed.circle.fragment.CircleGroupByCategoryFragment
import com.netease.gl.compfeed.circle.fragment.CircleGroupByLetterFragment
import com.netease.gl.compfeed.circle.fragment.SearchCircleFragment
import com.netease.gl.compfeed.circle.interfaces.CommonCircleCallback
import com.netease.gl.compfeed.circle.interfaces.IGameFragmentSwitchCallback
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle.viewmodel.SquareManageViewModel
import com.netease.gl.compfeed.databinding.ActivitySquareManageBinding
import com.netease.gl.compfeed.post.anno.SquareListEnterType
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.CommonCircleConfigHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 圈子管理与切换页面
 */
class SquareManageActivity : GLActivity() {

    /**
     * Set to true whenever the recent-circle strip reports a change to its circles, including drag
     * reorders.
     */
    private var isCirclesListDataChanged: Boolean = false

    private lateinit var mBinding: ActivitySquareManageBinding

    private lateinit var mViewModel: SquareManageViewModel

    private var mCircleGroupByLetterFragment: CircleGroupByLetterFragment? = null

    private var mCircleGroupByCategoryFragment: CircleGroupByCategoryFragment? = null

    /**
     * 是否按字母分组显示
     */
    private var mSortByLetter = true

    /**
     * The fragment now shown in the container. exchangeFragment hides it before showing the next
     * one, and the click logs use its page id.
     */
    private var mCurrentFragment: GLFragment? = null

    private var mSearchFragment: SearchCircleFragment? = null

    /**
     * While true, the group toggle is dimmed and inert, taps in the strip are ignored, and list
     * picks add to the strip instead of selecting a circle.
     */
    private var mEditMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = getViewModel(SquareManageViewModel::class.java)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_square_manage)
        parseIntent()
        initView()
        loadData()
        subscribeToViewModel()
    }

    companion object {
        /**
         * Elapsed-realtime millis of the last accepted start call, shared by all callers. It
         * starts at -1, so any call made once the device has been up for at least a second passes.
         */
        var lastStartTime: Long = -1L

        /**
         * 打开页面，1 秒内重复调用会被忽略
         */
        @JvmStatic
        fun start(context: Context?, squareId: String = "") {
            // Uses elapsedRealtime so wall-clock changes cannot affect the debounce. For example,
            // calls at 5000 and 5600 ms open one page, and a call at 6000 ms opens another, since
            // the rejected call did not move the timestamp.
            val thisTime = SystemClock.elapsedRealtime()
            if (thisTime - lastStartTime >= 1000) {
                // The timestamp is recorded even when context is null, so a null call still blocks
                // further calls for the next second.
                lastStartTime = thisTime
                context?.let {
                    val intent = Intent(it, SquareManageActivity::class.java).apply {
                        putExtra(Util.d(""), squareId)
                    }
                    it.startActivity(intent)
                    // The transition can only be overridden on an Activity context.
                    if (it is Activity) {
                        try {
                            it.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }


        }
    }

    /**
     * Calls super first and then overrides the exit transition, so the page leaves with
     * exit_from_top to match the bottom-up entry used in start.
     */
    override fun finish() {
        super.finish()
        try {
            overridePendingTransition(0, R.anim.exit_from_top)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards to whichever list fragment is current. Nothing happens while the search fragment is
     * current.
     */
    private fun updatePageInfo() {
        if (mCurrentFragment == mCircleGroupByLetterFragment) {
            mCircleGroupByLetterFragment?.updatePageInfo()
        } else if (mCurrentFragment == mCircleGroupByCategoryFragment) {
            mCircleGroupByCategoryFragment?.updatePageInfo()
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return super.buildPageInfo()
    }

    /**
     * Shows the list for the current mSortByLetter value and creates that fragment on first use,
     * wiring it to mSwitchListener. The label and icon describe the other mode, the one a tap on
     * groupLayout switches to.
     */
    private fun checkCircleSelectFragment() {
        mBinding.groupLayout.visibility = View.VISIBLE
        if (mSortByLetter) {
            mBinding.tvGroupType.text = ContextProvider.getGlobalContext().getString(R.string.main_select_square_activity_classified_search)
            mBinding.ivGroupType.setImageResource(R.drawable.ic_circle_group_category)
            if (mCircleGroupByLetterFragment == null) {
                mCircleGroupByLetterFragment = CircleGroupByLetterFragment.instanceForCircle(false, false)
                mCircleGroupByLetterFragment?.setGameFragmentSwitchCallback(mSwitchListener)
            }
            exchangeFragment(mCircleGroupByLetterFragment)
        } else {
            mBinding.tvGroupType.text = ContextProvider.getGlobalContext().getString(R.string.main_select_square_activity_alphabetic_search)
            mBinding.ivGroupType.setImageResource(R.drawable.ic_circle_group_letter)
            if (mCircleGroupByCategoryFragment == null) {
                mCircleGroupByCategoryFragment = CircleGroupByCategoryFragment.newInstance(SquareListEnterType.DEFAULT, false)
                mCircleGroupByCategoryFragment?.setSwitchListener(mSwitchListener)
            }
            exchangeFragment(mCircleGroupByCategoryFragment)
        }
    }

    /**
     * Adds the target to the container only if it is not yet added, then hides the old fragment
     * and shows the new one, so fragments keep their state between switches. A null target leaves
     * the old fragment hidden and mCurrentFragment unchanged.
     */
    private fun exchangeFragment(fragmentToShow: GLFragment?) {
        fragmentToShow?.let {
            if (!it.isAdded) {
                addFragment(R.id.fl_fragment_container, it)
            }
        }
        mCurrentFragment?.let {
            hideFragment(it)
        }
        fragmentToShow?.let {
            showFragment(it)
            mCurrentFragment = it
        }
    }

    /**
     * Disables the group toggle at half opacity while editing and restores it to clickable at full
     * opacity otherwise.
     */
    private fun handleEditMode() {
        if (mEditMode) {
            mBinding.groupLayout.isClickable = false
            mBinding.groupLayout.alpha = 0.5f
        } else {
            mBinding.groupLayout.isClickable = true
            mBinding.groupLayout.alpha = 1f
        }
    }

    private fun initView() {
        checkCircleSelectFragment()

        mBinding.layoutRecentCircle.setCallback(mCommonCircleCallback)

        mBinding.ivClose.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
            // The click is logged after finish() is requested, against the fragment still stored
            // in mCurrentFragment.
            logClkSelectorPage(Util.d(""))
        }

        mBinding.groupLayout.setOnClickListener {
            ViewClickTracker.trackClick(it)
            // The log type is chosen before the toggle, so it reflects the list being left.
            logClkSelectorPage(if (mSortByLetter) Util.d("") else Util.d(""))
            mSortByLetter = !mSortByLetter
            checkCircleSelectFragment()
        }
        mBinding.tvSearch.setOnClickListener {
            ViewClickTracker.trackClick(it)
            showSearchFragment()
        }
    }

    private fun loadData() {
        mViewModel.loadCommonConfigData()
    }

    /**
     * Receives events from the recent-circle strip. A tap selects a circle unless editing, and a
     * delete removes the circle from the strip and logs it.
     */
    private val mCommonCircleCallback = object : CommonCircleCallback {
        override fun onCircleClick(circleData: CommonCircleItemData) {
            circleData ?: return
            if (!mEditMode) {
                onSelectSquare(circleData.circleId)
            }
        }

        override fun onCirclesDataChanged(isDragMove: Boolean) {
            isCirclesListDataChanged = true
        }

        override fun onCircleDelete(circleData: CommonCircleItemData) {
            circleData ?: return
            mBinding.layoutRecentCircle.removeCircleData(circleData.circleId)
            GameCircleLogHelper.clkAddCommunity(PageUtils.findPageId(mCurrentFragment), circleData.circleId, circleData.circleName, Util.d(""), Util.d(""))
        }

        override fun onEditModeChange(editMode: Boolean) {
        }
    }

    /**
     * Does nothing when there is no current fragment. Exceptions from the page lookup or the
     * logging are caught and printed.
     */
    private fun logClkSelectorPage(type: String) {
        try {
            mCurrentFragment?.let {
                GameCircleLogHelper.clkGameSelectorPage(PageUtils.findPageId(it), type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared end point for strip taps, list picks and search picks. When
     * showToastWhenOverMaxCircles returns true, nothing is switched and the page stays open.
     * Otherwise the switch is handed on and the page closes.
     */
    private fun onSelectSquare(squareId: String?) {
        if (mBinding.layoutRecentCircle.showToastWhenOverMaxCircles(squareId)) {
            return
        }
        CommonCircleConfigHelper.switchNewCircleInManagePage(squareId)
        finish()
    }

    private fun parseIntent() {
        intent?.let {
            val squareId = it.getStringExtra(Util.d(""))
            // A missing extra becomes an empty id, so the view model never holds null here.
            mViewModel.currentCircleId = squareId ?: ""
        }
    }

    /**
     * 显示搜索相关Fragment
     */
    private fun showSearchFragment() {
        // Hides the surrounding views so the search fragment takes the screen. onCancel makes them
        // visible again.
        mBinding.groupHideBySearch.visibility = View.GONE
        mBinding.group2HideBySearch.visibility = View.GONE
        // The search fragment is built and wired once. Later opens reuse the same instance and
        // callbacks.
        if (mSearchFragment == null) {
            mSearchFragment = SearchCircleFragment.getInstance()
            mSearchFragment!!.setSwitchListener(object : IGameFragmentSwitchCallback {

                override fun onGameDetailFragmentOpen(entity: AppConfigEntity?) {
                    // Search picks always go to onSelectSquare, even in edit mode, unlike list
                    // picks in mSwitchListener. A null entity passes a null id.
                    onSelectSquare(entity?.id)
                }

            })
            mSearchFragment!!.setCallback(object : SearchCircleFragment.Callback {
                override fun onCancel() {
                    mBinding.groupHideBySearch.visibility = View.VISIBLE
                    mBinding.group2HideBySearch.visibility = View.VISIBLE
                    // Cancelling returns to whichever list mSortByLetter selects, and that list
                    // replaces the search fragment as current.
                    checkCircleSelectFragment()
                }
            })

        }
        exchangeFragment(mSearchFragment)
        mSearchFragment?.showKeyboard()
    }

    private val mSwitchListener: IGameFragmentSwitchCallback = object : IGameFragmentSwitchCallback {

        override fun onGameDetailFragmentOpen(entity: AppConfigEntity) {
            // Picks that arrive after finish() has been requested are dropped, so a second pick
            // cannot switch circles again.
            if (isFinishing) {
                return
            }
            if (mEditMode) {
                mBinding.layoutRecentCircle.addCircleData(entity)
            } else {
                onSelectSquare(entity.id)
            }
            // Logged both when adding to the strip in edit mode and when selecting.
            GameCircleLogHelper.clkAddCommunity(PageUtils.findPageId(mCurrentFragment), entity.id, entity.name,
                    entity.logJson, Util.d(""))
        }

    }

    private fun subscribeToViewModel() {
        // Each emission replaces the strip's data. The observer is bound to this activity's
        // lifecycle, so updates stop once the activity is destroyed.
        mViewModel.commonItemDataLd.observe(this, Observer { combinedCircleData: CombinedCircleData ->
            mBinding.layoutRecentCircle.initData(combinedCircleData)
        })
    }

    override fun filterBetaLogo(): Boolean {
        return true
    }

}
