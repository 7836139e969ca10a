/*
 * Shows a swipeable pager of welfare sub-cards inside one card of a dual-column feed. Binding a
 * container config asks the welfare logic, taken from the fragment as an IStaggeredPlugin, to load
 * sub-configs in a coroutine. The resulting list arrives through a LiveData observer, which sizes
 * the pager, shows or hides the indicator and feeds the inner PagerAdapter. The adapter builds one
 * child holder per sub-config through WelfareFactory, keys it by config id and reuses it when the
 * page is instantiated again. A role change clears the logic's data and reloads, and exposure
 * logging for the current sub-card waits behind a flag until its holder exists.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.dual.welfare.AnyViewHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareAccumulateViewHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareActViewHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareBaseViewHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareBindRoleViewHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareFresherViewHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareGameLaunchMonthHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareGameLaunchWeekHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareVipMonthViewHolder
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareVipWeekViewHolder
import com.netease.gl.compfeed.databinding.HolderDualColumnWelfareContainerBinding
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 福利卡片容器，子卡片按 viewType 创建：
 *
 *     ACTIVITY = 19777;
 *     GAME_LAUNCH_WEEK = 19778;
 *     GAME_LAUNCH_MONTH = 19779;
 *     VIP_WEEK = 19780;
 *     ACCUMULATE = 19781;
 *     ACCUMULATE_HISTORY = 19782;
 *     BIND_ROLE = 19783;
 *     FRESHER = 19784;
 *     VIP_MONTH = 19785;
 */

class DualColumnWelfareContainerHolder(
    parent: ViewGroup,
    val mFragment: GLFragment,
    val mSquareId: String?,
) : DualColumnFeedSpecialBaseHolder<HolderDualColumnWelfareContainerBinding, AppConfigWrapData>(
    parent,
    R.layout.holder_dual_column_welfare_container,
    mFragment,
) {

    /**
     * Built lazily so the inner adapter captures this holder's fragment and square id; findViews
     * attaches it to the pager.
     */
    private val mWelfareAdapter by lazy {
        Adapter(mFragment, mSquareId)
    }

    /**
     * Null when the fragment is not an IStaggeredPlugin; every use is null-safe, so in that case
     * no sub-configs are ever loaded or observed.
     */
    private val mWelfareLogic by lazy {
        (mFragment as? IStaggeredPlugin)?.getWelfareLogic()
    }

    /**
     * Set by logExposure when the current page's holder may not exist yet. It is cleared once
     * logCurrentItem reaches a holder or when the view detaches, so a later sub-config update can
     * finish the pending exposure.
     */
    private var mNeedLogExposure = false

    //单个卡片高度246-10dp
    private val mSingeCardHeight by lazy {
        // Used only when exactly one sub-card is shown and the indicator is hidden.
        DisplayUtil.dip2px(context, 236f)
    }

    //有多个卡片，高度246dp
    private val mNormalCardHeight by lazy {
        DisplayUtil.dip2px(context, 246f)
    }

    /**
     * Copies id, name, type, value and bdId of the container config into the report object; a null
     * bdId becomes an empty string.
     */
    private fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        val promote =
            PromoteInfo(config.id, config.name, config.type)
        promote.generalValue = config.value
        promote.bdIds = config.bdId ?: ""
        return promote
    }

    /**
     * Collapses the whole card to zero height rather than changing its visibility, so the list
     * keeps the item but it takes no space; WRAP_CONTENT restores it.
     */
    private fun show(show: Boolean) {
        val viewHeight = if (show) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            0
        }
        with(binding as HolderDualColumnWelfareContainerBinding) {
            root.layoutParams.height = viewHeight
            root.requestLayout()
        }
    }

    /**
     * Receives the sub-config list the welfare logic publishes after initSubConfig; it is
     * registered in findViews and removed in onDestroy.
     */
    private val subConfigObserver = object : Observer<List<AppConfigWrapData>> {
        override fun onChanged(dataList: List<AppConfigWrapData>?) {
            updateView(dataList)
        }
    }

    /**
     * A null or empty list hides the card. For example, with 3 sub-configs the indicator is shown
     * and linked to the pager, the pager is 246dp tall and the offscreen limit becomes 2, keeping
     * all three pages alive; with 1 sub-config the indicator is hidden and the pager is 236dp
     * tall.
     */
    private fun updateView(dataList: List<AppConfigWrapData>?) {
        if (dataList.isNullOrEmpty()) {
            show(false)
        } else {
            (binding as HolderDualColumnWelfareContainerBinding).apply {
                if (dataList.size == 1) {
                    indicatorView.visibility = View.GONE
                    viewPager.layoutParams.height = mSingeCardHeight
                } else {
                    indicatorView.visibility = View.VISIBLE
                    indicatorView.setupWithViewPager(viewPager)
                    viewPager.layoutParams.height = mNormalCardHeight
                }
                // Runs in both branches so the indicator count always matches the list, even while
                // hidden.
                indicatorView.setCount(dataList.size)
            }
            show(true)
            mWelfareAdapter.updateData(dataList)
            (binding as HolderDualColumnWelfareContainerBinding).viewPager.offscreenPageLimit =
                dataList.size - 1
            // Completes a sub-card exposure that logExposure requested before the pages existed.
            if (mNeedLogExposure) {
                logCurrentItem()
            }
        }
    }

    /**
     * Besides wiring the adapter, the page listener tells the newly selected sub-card's holder it
     * is visible, so sub-card exposure follows swipes.
     */
    override fun findViews() {
        super.findViews()
        (binding as HolderDualColumnWelfareContainerBinding).apply {
            viewPager.adapter = mWelfareAdapter
            viewPager.addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    mWelfareAdapter.getHolder(position)?.onVisible(position)
                }
            })
        }
        // Both observers are removed again in onDestroy.
        mWelfareLogic?.subConfigListLd()
            ?.observe(fragment.tryGetLifecycleOwner(), subConfigObserver)
        mWelfareLogic?.getRoleLd()?.observe(fragment.tryGetLifecycleOwner(), roleObserver)
    }

    /**
     * Only checks that the container config has items; the loading runs in the fragment's
     * lifecycleScope, so it stops with the fragment, and any exception is caught by the handler
     * and only logged. Results come back through subConfigObserver, not a return value.
     */
    private fun initSubConfig(data: AppConfigWrapData?) {
        val configList = data?.mConfig?.itemList
        if (configList.isNullOrEmpty()) {
            show(false)
        } else {
            mFragment.lifecycleScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
                    LogUtil.d(Util.d(""), throwable.message)
                }) {
                mWelfareLogic?.initSubConfig(data)
            }
        }
    }

    /**
     * If the holder for the pager's current page is not cached yet, for example before the first
     * data arrives, the flag stays set and updateView retries.
     */
    private fun logCurrentItem() {
        val adapter = mWelfareAdapter
        val currentItem = (binding as HolderDualColumnWelfareContainerBinding).viewPager.currentItem
        adapter.getHolder(currentItem)?.let {
            mNeedLogExposure = false
            it.onVisible(currentItem)
        }
    }

    /**
     * Reports the container card itself under the fragment's page id; nothing is logged when the
     * config or the page id is missing.
     */
    private fun logExposure(data: AppConfigWrapData?) {
        data?.mConfig?.let { config ->
            PageUtils.findPageId(fragment)?.let { pageId ->
                CardLogger.exposure_promote_card_general(getBlockPromoteInfo(config), pageId)
            }
        }
    }

    /**
     * Logs the container card at once, then marks the current sub-card as pending and tries to log
     * it immediately.
     */
    override fun logExposure() {
        logExposure(mBindData as AppConfigWrapData?)
        mNeedLogExposure = true
        logCurrentItem()
    }

    /**
     * Sub-configs reload only when the data is null or differs in content from the config the
     * welfare logic returns, so rebinding the same card only logs exposure again; null data hides
     * the card through initSubConfig.
     */
    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: List<Any>) {

        if (data == null || !data.isContentSame(mWelfareLogic?.getWelfareContainerConfig())) {
            initSubConfig(data)
        }
        logExposure()
    }

    /**
     * On a role change the logic's data is cleared and the container config it returns is loaded
     * again, so the sub-cards are rebuilt for the new role.
     */
    private val roleObserver = object : Observer<RoleEntity> {
        override fun onChanged(t: RoleEntity?) {
            mWelfareLogic?.clearData()
            mWelfareLogic?.getWelfareContainerConfig()?.let { initSubConfig(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mWelfareLogic?.subConfigListLd()
            ?.removeObserver(subConfigObserver)
        mWelfareLogic?.getRoleLd()
            ?.removeObserver(roleObserver)
    }

    /**
     * A detached card must not log on later data updates, so any pending exposure is dropped.
     */
    override fun onViewDetach() {
        super.onViewDetach()
        mNeedLogExposure = false
    }

    /**
     * Inner so that instantiateItem can pass the outer holder's welfare logic to the factory.
     * Because getItemPosition returns POSITION_NONE, every updateData makes the pager destroy and
     * re-instantiate all pages, reusing cached holders with fresh data.
     */
    inner class Adapter(val fragment: GLFragment, val squareId: String?) : PagerAdapter() {

        val dataList = mutableListOf<AppConfigWrapData>()
        /**
         * Keyed by sub-config id; a config with a null or empty id is never cached, so it gets a
         * new holder on each instantiation and getHolder returns null for it.
         */
        private val cacheHolderList = HashMap<String, DualColumnWelfareBaseViewHolder>()

        /**
         * Page objects are the child holders themselves; removing a page detaches its view and
         * calls its onDestroy, while its cache entry stays.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val data = dataList.getOrNull(position)
            val lastHolder = obj as? DualColumnWelfareBaseViewHolder
            if (lastHolder != null) {
                container.removeView(lastHolder.itemView)
                lastHolder.onDestroy()
            }

        }


        override fun getCount(): Int {
            return dataList.size
        }

        /**
         * Resolves position to config id to cached holder; returns null for an out-of-range
         * position or an uncached config.
         */
        fun getHolder(position: Int): DualColumnWelfareBaseViewHolder? {
            return dataList.getOrNull(position)?.mConfig?.id?.let { cacheHolderList[it] }
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        /**
         * On a cache hit the existing holder is rebound and its view added again; on a miss a
         * holder is built by WelfareFactory, gets onViewCreate before bindData, is cached and then
         * added. The returned holder is the page key that isViewFromObject checks.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val data = dataList.getOrNull(position)
            var holder =
                data?.mConfig?.id?.let { cacheHolderList[it] }

            if (holder == null) {
                holder = DualColumnWelfareContainerHolder.WelfareFactory.createView(
                    container,
                    fragment,
                    squareId,
                    mWelfareLogic,
                    data
                )
                LogUtil.d(Util.d(""), "${Util.d("")}$position${Util.d("")}${data?.mConfig?.name}")
                holder.onViewCreate()
                holder.bindData(data)

                (holder)?.let { holderNotNull ->
                    data?.mConfig?.id?.let { id ->
                        if (id.isNotEmpty()) {
                            cacheHolderList[id] = holderNotNull
                        }
                    }
                }
                container.addView(holder?.itemView)
                return holder!!
            } else {
                LogUtil.d(Util.d(""), "${Util.d("")}$position${Util.d("")}${data?.mConfig?.name}")
                holder?.bindData(data)
                holder?.itemView?.let {
                    container.addView(it)
                }
                return holder!!
            }

        }

        /**
         * Matches a page view to its holder through the holder's itemView.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == (obj as? DualColumnWelfareBaseViewHolder)?.itemView
        }

        /**
         * Replaces the whole list and returns the adapter for chaining.
         */
        fun updateData(data: List<AppConfigWrapData>): Adapter {
            dataList.clear()
            dataList.addAll(data)
            notifyDataSetChanged()
            return this
        }
    }

    /**
     * Maps a sub-config's viewType to a child holder class; 19781 and 19782 share
     * DualColumnWelfareAccumulateViewHolder, the latter with an extra true argument. Null data or
     * an unlisted viewType yields an AnyViewHolder around an empty View, so the pager still gets a
     * page.
     */
    object WelfareFactory {


        fun createView(
            parent: ViewGroup,
            fragment: GLFragment,
            squareId: String?,
            welfareLogic: DualColumnWelfareLogic?,
            data: AppConfigWrapData?
        ): DualColumnWelfareBaseViewHolder {
            if (data == null) {
                return AnyViewHolder(View(parent.context))
            } else {
                when (data.viewType) {
                    19781 -> {
                        return DualColumnWelfareAccumulateViewHolder(
                            parent,
                            fragment,
                            squareId,
                            welfareLogic
                        )
                    }

                    19782 -> {
                        return DualColumnWelfareAccumulateViewHolder(
                            parent,
                            fragment,
                            squareId,
                            welfareLogic,
                            true
                        )
                    }

                    19777 -> {
                        return DualColumnWelfareActViewHolder(
                            parent,
                            fragment,
                            squareId,
                            welfareLogic
                        )
                    }

                    19783 -> {
                        return DualColumnWelfareBindRoleViewHolder(
                            parent,
                            fragment,
                            squareId,
                            welfareLogic
                        )
                    }

                    19784 -> {
                        return DualColumnWelfareFresherViewHolder(
                            parent,
                            fragment,
                            squareId,
                            welfareLogic
                        )
                    }

                    19779 -> {
                        return DualColumnWelfareGameLaunchMonthHolder(
                            parent,
                            fragment,
                            squareId,
                            welfareLogic
                        )
                    }

                    19778 -> {
                        return DualColumnWelfareGameLaunchWeekHolder(
                            parent,
                            fragment,
                            squareId,
                            welfareLogic
                        )
                    }

                    19785 -> {
                        return DualColumnWelfareVipMonthViewHolder(
                            parent,
                            fragment,
                            squareId,
                            welfareLogic
                        )
                    }

                    19780 -> {
                        return DualColumnWelfareVipWeekViewHolder(
                            parent,
                            fragment,
                            squareId,
                            welfareLogic
                        )
                    }
                    else -> {
                        // An unknown type is logged with its config name before the fallback
                        // holder is returned.
                        LogUtil.d(Util.d(""), "${Util.d("")}${data.mConfig?.name}")
                        return AnyViewHolder(View(parent.context))
                    }
                }

            }

        }
    }

    companion object {
        const val TAG = ""
    }

}
