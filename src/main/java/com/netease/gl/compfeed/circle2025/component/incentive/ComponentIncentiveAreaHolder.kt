/*
 * Shows a horizontal strip of incentive sub-cards inside a feed component, collapsing the holder
 * to zero height when it has nothing to show. On bind, the config item list is turned into
 * CircleComponentEntity rows and given both to IncentiveLogic and to the nested
 * IncentiveAreaAdapter. Visibility then follows the logic's showSubConfigListLd: each emitted id
 * set is matched against subConfigListLd, and the holder expands only when a sub-config id is in
 * the set. The adapter filters rows by type and applies a DiffUtil update, its delegate builds
 * child holders by view type, and ItemDecoration spaces them.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.databinding.HolderComponentWelfareAreaBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentDiffCallback
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaEmptyViewHolder
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

open class ComponentIncentiveAreaHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String,
                                        squareId: String?, lifecycleOwner: LifecycleOwner) :
    AbsComponentVH<IncentiveLogic, HolderComponentWelfareAreaBinding>(parent, R.layout.holder_component_welfare_area, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Created in onFindViews and read by logExposure and by the fragment visibility callback, so
     * onFindViews has to run before either of them.
     */
    private lateinit var cardLogScrollListener: CommonCardLogScrollListener
    /**
     * Lazy, so onFindViews and onBindViewHolder both work on this single adapter instance.
     */
    private val cardPageAdapter: IncentiveAreaAdapter by lazy {
        IncentiveAreaAdapter()
    }
    /**
     * Null until the first show call, so that first call always applies a height, whether it is
     * true or false.
     */
    private var show: Boolean? = null

    override fun onFindViews() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The layout manager recycles its children when it is detached from the RecyclerView.
        layoutManager.recycleChildrenOnDetach = true
        (binding as HolderComponentWelfareAreaBinding).welfareAreaRecyclerView.itemAnimator = null
        (binding as HolderComponentWelfareAreaBinding).welfareAreaRecyclerView.layoutManager = layoutManager
        (binding as HolderComponentWelfareAreaBinding).welfareAreaRecyclerView.addItemDecoration(ItemDecoration())
        // The delegate is only set when the fragment is a GLFragment; otherwise initDelegate does
        // nothing.
        cardPageAdapter.initDelegate(fragment as? GLFragment, viewModel, squareId)
        (binding as HolderComponentWelfareAreaBinding).welfareAreaRecyclerView.adapter = cardPageAdapter
        cardLogScrollListener = CommonCardLogScrollListener((binding as HolderComponentWelfareAreaBinding).welfareAreaRecyclerView)
        (fragment as? GLFragment)?.addOnVisibilityChangedListener(object : OnFragmentVisibilityChangedListener {
            override fun onFragmentVisibilityChanged(visible: Boolean) {
                cardLogScrollListener.logWhenPagerCheckoutVisible(visible)
            }
        })
    }

    override fun getLogicClass(): Class<IncentiveLogic> {
        return IncentiveLogic::class.java
    }

    override fun logExposure() {
        super.logExposure()
        // Child-card exposure is only reported while the strip is expanded; a null or false state
        // skips it.
        if (show == true) {
            cardLogScrollListener.initVisibleCardAndExposureWithFilter()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        val incentiveConfigList = data?.config?.itemList
        // A null or empty list collapses the holder and never starts observing the logic.
        if (incentiveConfigList.isNullOrEmpty()) {
            show(false)
        } else {
            // The observer is one shared instance, so repeating this on every bind with the same
            // owner adds no duplicate, because LiveData ignores an observer already attached to
            // that owner.
            logic.showSubConfigListLd().observe(lifecycleOwner, showSubConfigObserver)
            logic.initSubConfig()
            // Each config item becomes a row whose view type comes from
            // ComponentTypeHelper.configTypeToViewType on its type. The same ArrayList goes to
            // both the logic and the adapter.
            data?.config?.itemList?.map { entity ->
                CircleComponentEntity(ComponentTypeHelper.configTypeToViewType(entity.type), entity)
            }?.let {
                val list = ArrayList(it)
                logic.setSubConfigList(list)
                cardPageAdapter.setCompList(list)
            }
        }
    }

    /**
     * Reads the sub-config list at the moment a set arrives; if it has no value yet, checkShow
     * gets null and collapses the strip.
     */
    private val showSubConfigObserver: Observer<Set<String>> = Observer { showSet ->
        val subConfigList = logic.subConfigListLd().value
        checkShow(subConfigList, showSet)
    }

    /**
     * Example: sub-config ids [a, b] with a show set of {b} finds b and expands the strip; an
     * empty or null set finds nothing and collapses it.
     */
    private fun checkShow(subConfigList: List<CircleComponentEntity>?, showSet: Set<String>?) {
        val dataList = cardPageAdapter.dataList
        val first = dataList.firstOrNull()
        // When the adapter's first row has view type -1, the current visibility is left unchanged.
        if (first != null && first.viewType == -1) {
            //默认空View,不过滤
        } else {
            val config = subConfigList?.firstOrNull { subConfig ->
                showSet?.contains(subConfig.itemId) ?: false
            }
            show(config != null)
        }
    }

    /**
     * The height is only touched when the state changes, which avoids redundant relayouts. It is
     * 124dp converted to pixels, or 0.
     */
    private fun show(show: Boolean) {
        if (this.show != show) {
            this.show = show
            (binding as HolderComponentWelfareAreaBinding).root.layoutParams.height = if (show) {
                DisplayUtil.dip2px(context, 124f)
            } else {
                0
            }
            (binding as HolderComponentWelfareAreaBinding).root.requestLayout()
        }
    }

    class IncentiveAreaAdapter : AdvancedAdapter() {

        /**
         * Forwards recycling to child holders that implement IComponentItem.
         */
        override fun onViewRecycled(holder: BaseViewHolder<*>) {
            super.onViewRecycled(holder)
            if (holder is IComponentItem) {
                holder.onViewRecycled()
            }
        }

        /**
         * Uses the page id found for the fragment; a null squareId becomes an empty string.
         */
        fun initDelegate(glFragment: GLFragment?, componentViewModel: CircleComponentViewModel, squareId: String?) {
            glFragment?.let { fragment ->
                val pageId = PageUtils.findPageId(fragment)
                super.setDelegate(IncentiveAreaDelegate(fragment, componentViewModel, pageId, squareId ?: ""))
            }
        }

        /**
         * Snapshots the old rows, clears the list, adds the rows that pass the filter, then
         * refreshes with either a full notify or a DiffUtil diff. Callers here keep the defaults,
         * so filtering is on and the diff path runs. Any exception raised along the way is caught
         * and dropped.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setCompList(compEntityList: MutableList<CircleComponentEntity>?, filterSupport: Boolean = true, notify: Boolean = false) {
            //第一步
            LogUtil.i(Util.d(""), Util.d("") + compEntityList?.map { it.type })
            try {
                // Copied before clear() so DiffUtil compares against the previous contents rather
                // than the emptied list.
                val oldList = dataList.toList()
                //第二步
                clear()

                //第三步
                compEntityList?.let {
                    // With filterSupport true, only entities whose type is in supportType are
                    // added, each under its own viewType.
                    it.filter { entity ->
                        !filterSupport || supportType.contains(entity.type)
                    }.forEach { entity ->
                        add(entity.viewType, entity)
                    }
                }
                val newDataList = dataList.toList()
                if (notify) {
                    //第四步,通知更新
                    notifyDataSetChanged()
                } else {
                    //计算差异，执行精细更新
                    val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(ComponentDiffCallback(oldList, newDataList))
                    //更新到列表中
                    result.dispatchUpdatesTo(this)
                }
            } catch (e: Exception) {
                //ignore
            }
        }

        /**
         * The type strings that the filter in setCompList keeps.
         */
        private val supportType: MutableSet<String> = mutableSetOf(
            Util.d(""),
            Util.d(""))
    }

    class IncentiveAreaDelegate(
        val lifecycleOwner: LifecycleOwner,
        val viewModel: CircleComponentViewModel,
        val pageId: String,
        val squareId: String
    ) : AdvancedDelegate() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            // View type 2016 builds the watch-video holder and 2017 the welfare holder. Any other
            // value, including -1, builds WelfareAreaEmptyViewHolder.
            return when (viewType) {
                2016 -> {
                    ComponentIncentiveWatchVideoHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
                2017 -> {
                    ComponentIncentiveWelfareHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
                }
                else -> WelfareAreaEmptyViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner)
            }
        }
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Example with three cards: position 0 gets 16dp left and 8dp right, position 1 gets
            // 8dp on each side, and position 2 gets 8dp left and 16dp right. That gives 16dp outer
            // margins and 16dp gaps between cards. A single card takes the first branch.
            val position = parent.getChildLayoutPosition(view)
            if (position == 0) {
                outRect.left = DisplayUtil.dip2px(context, 16f)
                outRect.right = DisplayUtil.dip2px(context, 8f)
            } else if (parent.adapter != null && position == parent.adapter?.itemCount?.minus(1)) {
                outRect.left = DisplayUtil.dip2px(context, 8f)
                outRect.right = DisplayUtil.dip2px(context, 16f)
            } else {
                outRect.left = DisplayUtil.dip2px(context, 8f)
                outRect.right = DisplayUtil.dip2px(context, 8f)
            }
        }
    }

    companion object {
        const val TAG = ""
    }

}
