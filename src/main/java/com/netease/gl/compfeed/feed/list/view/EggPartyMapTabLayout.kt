/*
 * Builds a horizontal row of image tabs from TabConfig entries, followed by one fixed image that
 * opens a favorites screen, or a login screen for a user who is not logged in. setupWithList must
 * run first. It creates an inner container, adds one Tab per config sized by its weight, and
 * shifts each tab after the first to the left with a negative margin so neighbours overlap. A tap
 * on a tab image reads the index stored in its tag and calls selectTab, which swaps drawables and
 * notifies the listeners. The current index is kept in selectedPosition and the tabs in mTabs.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.helper.EggPartyMapTabHelper
import com.netease.gl.compfeed.feed.list.sub.favorite.LikeFavoriteActivity
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.xcrash.Util

class EggPartyMapTabLayout @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(ctx, attrs, defStyle) {
    companion object {
        /**
         * These values use the same unit as TabConfig weights. setupWithList converts them to
         * pixels as a share of packageTotalMargin multiplied by the screen width.
         */
        const val TAB_MARGIN = 13f
        const val PERMANENT_WEIGHT = 68f
        const val PERMANENT_MARGIN = 11f
    }

    private val mTabs = ArrayList<Tab>()

    private var mTabContainerLayout: LinearLayout? = null

    /**
     * Stays -1 until setupWithList sets it to initIndex. getTabAt returns null for -1, so the
     * first selection has no previous tab to clear.
     */
    private var selectedPosition = -1

    private var mPermanentView: ImageView? = null

    private var mOnTabSelectedListener: OnTabSelectedListener? = null

    private var mCustomClickListener: OnTabClickListener? = null

    private var mPageId: String? = null

    interface OnTabClickListener {
        fun onTabClicked(tab: Tab)
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)

        /**
         * Has a no-op default so listeners only need to implement onTabSelected.
         */
        fun onTabUnselected(tab: Tab) {
            // no-op
        }

        fun onTabReselected(tab: Tab) {
            // no-op
        }
    }

    /**
     * Each Tab owns one ImageView whose tag holds the tab's index. mOnTabClickListener reads that
     * tag back to call selectTab.
     */
    inner class Tab(
        private val index: Int = 0,
        private var unSelectedId: Int = 0,
        private var selectedId: Int = 0,
        val tabConfig: TabConfig,
        var imageView: ImageView? = null,
        private var isSelected: Boolean = false
    ) {
        init {
            initView()
        }

        private fun initView() {
            if (imageView == null) {
                imageView = ImageView(context)
            }
            imageView?.scaleType = ImageView.ScaleType.FIT_XY
            setDrawable()
            imageView?.tag = index
        }

        /**
         * If getDrawable returns null, the image keeps whatever drawable it already had.
         */
        private fun setDrawable() {
            val res = if (isSelected) {
                selectedId
            } else {
                unSelectedId
            }

            val drawable = ContextCompat.getDrawable(context, res)

            drawable?.also {
                imageView?.setImageDrawable(it)
            }
        }

        fun setTabType(isSelected: Boolean) {
            this.isSelected = isSelected
            setDrawable()
        }
    }

    data class TabConfig(
        val weight: Float,
        val selectedId: Int,
        val unSelectedId: Int,
        @EggPartyMapTabHelper.TabType val tabType: Int
    ) {
        override fun toString(): String {
            return Util.d("") + weight + Util.d("") + selectedId + Util.d("") + unSelectedId + Util.d("") + tabType + ")"
        }
    }

    private fun addTabContainerLayout() {
        // The container is created once and kept. Later setups only empty it through
        // removeAllTabs.
        if (mTabContainerLayout == null) {
            mTabContainerLayout = LinearLayout(context)
            val params = ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
            mTabContainerLayout?.orientation = HORIZONTAL
            addView(mTabContainerLayout, params)
        }
    }

    private fun removeAllTabs() {
        mTabContainerLayout?.removeAllViews()
        mTabs.clear()
    }


    fun getTabAt(position: Int): Tab? {

        // A position out of range, including -1, returns null instead of throwing.
        return if (position in 0 until mTabs.size) {
            mTabs[position]
        } else {
            null
        }
    }

    fun selectTab(position: Int) {
        val tab = getTabAt(position)
        // An out-of-range position does nothing. For a valid position the custom click listener
        // fires on every call, including calls made from code rather than taps.
        tab?.also { it ->
            mCustomClickListener?.onTabClicked(it)

            if (selectedPosition == position) {
                mOnTabSelectedListener?.onTabReselected(it)
            } else {
                it.setTabType(true)

                mOnTabSelectedListener?.onTabSelected(it)

                // The new tab is marked and reported before the old one is cleared, so
                // onTabSelected runs while the previous tab still shows its selected image.
                getTabAt(selectedPosition)?.also { lastTab ->
                    lastTab.setTabType(false)
                    mOnTabSelectedListener?.onTabUnselected(lastTab)
                }
            }
            selectedPosition = position
        }
    }

    fun setCustomClickListener(listener: OnTabClickListener) {
        mCustomClickListener = listener
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        mOnTabSelectedListener = listener
    }

    fun setPageId(pageId: String?) {
        this.mPageId = pageId
    }

    fun setupWithList(list: List<TabConfig>, initIndex: Int = 0) {

        // An empty list falls back to the helper's tab list. If that list is null, no tabs are
        // built and only the fixed image is added.
        val configs = list.takeIf { it.isNotEmpty() } ?: EggPartyMapTabHelper.getEggPartyTabList().orEmpty()

        var totalWeight = 0f

        var packageTotalMargin = 0f

        if (mTabContainerLayout == null) {
            addTabContainerLayout()
        } else {
            removeAllTabs()
        }

        configs.forEach { it ->
            totalWeight += it.weight
            packageTotalMargin += it.weight

        }

        // Worked example: three tabs of weight 100 give 300. Subtracting 13×2 for the two overlaps
        // and adding 68−11 for the fixed image gives 331.
        packageTotalMargin -= TAB_MARGIN * (configs.size - 1)
        packageTotalMargin += (PERMANENT_WEIGHT - PERMANENT_MARGIN)

        configs.forEachIndexed { index, tabConfig ->

            val isSelect = initIndex == index

            val tab = Tab(
                index,
                tabConfig.unSelectedId,
                tabConfig.selectedId,
                tabConfig,
                isSelected = isSelect
            )
            mTabs.add(tab)

            tab.imageView?.setOnClickListener(mOnTabClickListener)

            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT,
            )

            params.weight = tabConfig.weight

            // With the 331 above and a screen 1080 pixels wide, each tab after the first gets a
            // start margin of −42, since 13/331×1080 ≈ 42.4 and toInt truncates it to 42.
            if (index != 0) {
                //通过layout_margin负值来实现view部分重叠的样式
                params.marginStart = -(TAB_MARGIN / packageTotalMargin * ScreenUtil.screenWidth).toInt()
            }

            tab.imageView?.layoutParams = params

            mTabContainerLayout?.addView(tab.imageView)
        }

        // initIndex is not checked against the list. If it matches no tab, no image starts
        // selected, and the first tap on any tab is reported as a new selection.
        selectedPosition = initIndex

        ContextCompat.getDrawable(context, R.drawable.ic_egg_party_tab_layout_background)
            ?.also { drawable ->
                mTabContainerLayout?.background = drawable
            }

        // weightSum equals the sum of tab weights, so the tabs divide the container in proportion
        // to their weights. The outer layout then divides its width between the container (weight
        // totalWeight) and the fixed image (weight 68).
        mTabContainerLayout?.weightSum = totalWeight

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )

        params.weight = totalWeight

        mTabContainerLayout?.layoutParams = params

        mPermanentView = ImageView(context)

        val permanentParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )

        // In the same example, 11/331×1080 ≈ 35.9, which gives a margin of −35, so the fixed image
        // overlaps the last tab.
        permanentParams.marginStart = -(PERMANENT_MARGIN / packageTotalMargin * ScreenUtil.screenWidth).toInt()
        permanentParams.weight = PERMANENT_WEIGHT

        mPermanentView?.layoutParams = permanentParams
        mPermanentView?.scaleType = ImageView.ScaleType.FIT_XY
        ContextCompat.getDrawable(context, R.drawable.ic_my_fav)?.also {
            mPermanentView?.setImageDrawable(it)
        }

        mPermanentView?.setOnClickListener(mOnClickListener)

        // It is added after the container, so it sits at the end of the row.
        addView(mPermanentView)
    }


    /**
     * Listener when the permanent view is clicked.
     */
    private val mOnClickListener = OnClickListener {
        // Users who are not logged in are sent to login instead of the favorites map tab.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        } else {
            LikeFavoriteActivity.launchMapTab(context)
        }
        // The click is logged with the page id from setPageId in both branches, including when the
        // login screen opened instead.
        mPageId.orEmpty().let { it ->
            EggPartyLogHelper.clkU5MapLibraryCategory(it, Util.d(""))
        }
    }

    /**
     * Listener when the tab is clicked.
     */
    private val mOnTabClickListener = OnClickListener {
        (it.tag as? Int)?.also { index ->
            selectTab(index)
        }
    }


}
