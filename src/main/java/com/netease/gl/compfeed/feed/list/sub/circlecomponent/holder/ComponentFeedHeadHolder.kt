/*
 * Loads and shows a block of recommended feeds inside a circle component list. On bind, the
 * entity's ext JSON becomes a FeedExtConfig, and FeedLogic reloads whenever that config changes.
 * It also reloads when the role changes while strategy is true, on a foreground event once five
 * minutes have passed, and when an exposed game id arrives. Results return through
 * recommendFeeds() into the view model. A loading-state observer swaps the header for a
 * placeholder while loading and collapses the item on error, and recycling clears pending circle
 * events and detaches the game-id observer.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.compfeed.databinding.ItemSquareFeedBlockBinding
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.event.CircleJumpToFirstFeedEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.FeedLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.FeedExtConfig
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

class ComponentFeedHeadHolder(
    parent: ViewGroup,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int
) : AbsComponentVH<FeedLogic, ItemSquareFeedBlockBinding>(
    parent, R.layout.item_square_feed_block, viewModel, pageId, squareId, lifecycleOwner,
    cacheViewTypeWithPos
) {
    override fun getLogicClass(): Class<FeedLogic> = FeedLogic::class.java

    /**
     * In milliseconds: 300000 ms is five minutes.
     */
    companion object {
        // 限频5分钟
        const val INTERNAL = 300000
    }

    /**
     * Stays zero until the first non-empty result, so the first foreground event always passes the
     * throttle check.
     */
    private var lastRefresh: Long = 0L

    override fun extraCacheKey(): String {
        return buildDefaultExtraCacheKey()
    }

    override fun onFindViews() {

        logic.recommendFeeds().observe(lifecycleOwner, Observer {
            // A null or empty result still pushes an empty list to the view model but leaves
            // lastRefresh untouched, so the next foreground event can retry at once.
            if (it.isNullOrEmpty()) {
                viewModel.updateFeedConfig(listOf(), mBindData as CircleComponentEntity?)
            } else {
                viewModel.updateFeedConfig(it, mBindData as CircleComponentEntity?)
                lastRefresh = System.currentTimeMillis()
            }
        })

        viewModel.circleEvent().observe(lifecycleOwner, Observer {
            if (it is OnForegroundCircleEvent) {
                val now = System.currentTimeMillis()
                // With a refresh at t, a foreground event at t+200000 is skipped and one at
                // t+300001 reloads.
                if (now - lastRefresh > INTERNAL) {
                    logic.loadRecommendList(logic.squareId, viewModel.roleLd?.value)
                }
            }
        })
        // When roleLd is null, no role observer is registered.
        viewModel.roleLd?.observe(lifecycleOwner, Observer {
            // 只有允许更新的时候才刷新
            if (logic.extConfig?.strategy == true) {
                logic.loadRecommendList(logic.squareId, viewModel.roleLd?.value)
            }
        })

        // The observer reloads with the emitted game id rather than logic.squareId.
        liveData = ComponentCacheHelper.getExposedLiveData()
        observer?.let {
            liveData?.observe(lifecycleOwner, it)
        }
    }

    override fun logExposure() {
        super.logExposure()
        logExposureSingle((mBindData as? CircleComponentEntity)?.config)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        val ext = data?.config?.extString
        val extConfig = FeedExtConfig.covertJsonString(ext)
        if (extConfig != null) {
            // 默认两个节点
            extConfig.content_num = extConfig.content_num.coerceAtLeast(2)
            val old = logic.extConfig
            // Compares with the stored config using equals, so the reload runs only when the
            // result says the config differs.
            if (old != extConfig) {
                logic.extConfig = extConfig
                logic.loadRecommendList(logic.squareId, viewModel.roleLd?.value)
            }
            // Written to the shared helper on every bind with a parsed config, changed or not.
            ComponentCacheHelper.mConsumeNumber = extConfig.content_num
        }

        // LiveData ignores a second observe call that passes the same observer and owner, so
        // binding again does not stack observers.
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)

        ComponentCacheHelper.mShieldUids = data?.config?.content?.split(Util.d(""))

        binding.headerLayout.setTitle(data?.config, Util.d(""))
        binding.headerLayout.setActionTextAndFunction(true, Util.d("")) {
            EventbusUtil.post(CircleJumpToFirstFeedEvent(Util.d(""), viewModel.squareId))
            logClickSingle(data?.config)
        }
    }

    private val loadingObserver = object : Observer<LoadingState> {
        override fun onChanged(enum: LoadingState) {
            val isLoading = enum == LoadingState.LOADING

            binding.headerLayout.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            binding.rlFramework.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.vFramework.visibility = if (isLoading) View.VISIBLE else View.GONE

            // Collapse the whole item when loading failed
            val layoutParams = itemView.layoutParams
            // ERROR hides the item and gives it zero size so the list leaves no gap; every other
            // state restores WRAP_CONTENT height and MATCH_PARENT width.
            if (enum == LoadingState.ERROR) {
                itemView.visibility = View.GONE
                layoutParams.height = 0
                layoutParams.width = 0
            } else {
                itemView.visibility = View.VISIBLE
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Assigning the params again requests a new layout with the changed size.
            itemView.layoutParams = layoutParams
        }
    }

    private var liveData: LiveData<String?>? = null
    private var observer: Observer<String?>? = Observer { gameId ->
        logic.loadRecommendList(gameId, viewModel.roleLd?.value)
    }

    override fun onViewRecycled() {
        val event = viewModel.circleEvent().value
        // LiveData keeps its last value, so these two events are cleared to keep them from
        // reaching observers that register later.
        if (event is LoadDataWithAuthEvent || event is OnForegroundCircleEvent) {
            viewModel.postCircleEvent(null)
        }
        observer?.let {
            liveData?.removeObserver(it)
        }
        liveData = null
        observer = null

        // The local cleanup runs before the base class's recycle handling.
        super.onViewRecycled()
    }
}
