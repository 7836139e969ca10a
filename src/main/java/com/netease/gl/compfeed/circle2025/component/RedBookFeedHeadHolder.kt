/*
 * Holds the header block of a recommended-feed list. It binds the block's config into its logic
 * object and reloads recommendations when that config changes, when the role changes with strategy
 * on, or when the app returns to the foreground after five minutes. onFindViews wires the
 * observers once. onBindViewHolder applies config and header actions. The loading-state observer
 * swaps the skeleton views for the header, or collapses the item on error. onViewRecycled clears
 * pending events and the exposed-data observer.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookSquareFeedBlockBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.FeedLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.FeedExtConfig
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import mathutil.FloatMath

open class RedBookFeedHeadHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner, cacheViewTypeWithPos: Int) : AbsComponentVH<FeedLogic, ItemRedBookSquareFeedBlockBinding>(parent, R.layout.item_red_book_square_feed_block, viewModel, pageId, squareId, lifecycleOwner, cacheViewTypeWithPos) {
    /**
     * Time of the last non-empty result, in ms. While it is 0, the first foreground event always
     * passes the interval check.
     */
    private var lastRefresh = 0L
    private var liveData: LiveData<String?>? = null
    private var observer: ((String?) -> Unit)? = null

    companion object {
        /**
         * 1000 * 60 * 5 = 300000 ms, the minimum gap between foreground-triggered reloads.
         */
        const val INTERNAL = 1000 * 60 * 5
    }

    init {
        // Reloads with the emitted value as the square id whenever the exposed LiveData emits.
        observer = {
            logic.loadRecommendList(it, viewModel.roleLd?.value)
        }
    }

    private val loadingObserver = Observer<LoadingState> { loadingState ->
        val loading = loadingState == LoadingState.LOADING
        // LOADING hides the header with INVISIBLE, so its space is kept, and shows the skeleton
        // views.
        binding.headerLayout.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.rlFramework.visibility = if (loading) View.VISIBLE else View.GONE
        binding.vFramework.visibility = if (loading) View.VISIBLE else View.GONE
        val lp = itemView.layoutParams
        // ERROR collapses the item to 0x0 and GONE so the list leaves no gap. Any other state
        // restores full width and wrapped height.
        if (loadingState == LoadingState.ERROR) {
            itemView.visibility = View.GONE
            lp.height = 0
            lp.width = 0
        } else {
            itemView.visibility = View.VISIBLE
            lp.height = RecyclerView.LayoutParams.WRAP_CONTENT
            lp.width = RecyclerView.LayoutParams.MATCH_PARENT
        }
        // Reassigning the params makes the size change take effect.
        itemView.layoutParams = lp
    }

    fun getLoadingObserver(): Observer<LoadingState> {
        return loadingObserver
    }

    override fun extraCacheKey(): String {
        return buildDefaultExtraCacheKey()
    }

    override fun onFindViews() {

        logic.recommendFeeds().observe(lifecycleOwner) {
            // An empty or null result still clears the config but leaves lastRefresh unchanged, so
            // the next foreground event can reload again.
            if (it == null || it.isEmpty()) {
                viewModel.updateFeedConfig(emptyList(), mBindData)
            } else {
                viewModel.updateFeedConfig(it, mBindData)
                lastRefresh = System.currentTimeMillis()
            }
        }
        viewModel.circleEvent().observe(lifecycleOwner) {
            // reload only when returning to foreground after the refresh interval has passed
            if (it is OnForegroundCircleEvent && System.currentTimeMillis() - lastRefresh > INTERNAL) {
                logic.loadRecommendList(logic.squareId, viewModel.roleLd?.value)
            }
        }

        viewModel.roleLd?.observe(lifecycleOwner) {
            // A role change reloads only when the ext config has strategy set to true.
            if (logic.extConfig?.strategy == true) {
                logic.loadRecommendList(logic.squareId, viewModel.roleLd?.value)
            }
        }

        liveData = ComponentCacheHelper.getExposedLiveData()
        observer?.let {
            liveData?.observe(lifecycleOwner, it)
        }
    }

    override fun getLogicClass(): Class<FeedLogic> {
        return FeedLogic::class.java
    }

    override fun logExposure() {
        super.logExposure()
        logExposureSingle(mBindData?.config)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        val ext = data?.config?.extString
        var extConfig = FeedExtConfig.covertJsonString(ext)
        // Runs only when the ext string parses. If it does not, no reload happens and the consume
        // number keeps its old value.
        extConfig?.run {
            content_num = FloatMath.coerceAtLeast(content_num, 2)
            // Comparing configs means rebinding with the same config does not trigger a second
            // fetch.
            if (logic.extConfig != extConfig) {
                logic.extConfig = extConfig
                logic.loadRecommendList(logic.squareId, viewModel.roleLd?.value)
            }
            ComponentCacheHelper.mConsumeNumber = this.content_num
        }
        // Registers the same observer instance on every bind. LiveData treats a repeat add with
        // the same owner as a no-op.
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        // Becomes null when the config has no content.
        ComponentCacheHelper.mShieldUids = data?.config?.content?.split(Util.d(""))
        binding.headerLayout.setTitle(data?.config, Util.d(""))
        binding.headerLayout.setActionTextAndFunction(true, Util.d("")) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, extConfig?.redbook_more_link)
            logClickSingle(data?.config)
        }
    }

    override fun onViewRecycled() {
        // LiveData replays its last value to new observers. Clearing these events stops a stale
        // foreground or auth event from firing a reload in a later holder.
        if (viewModel.circleEvent().value is LoadDataWithAuthEvent || viewModel.circleEvent().value is OnForegroundCircleEvent) {
            viewModel.postCircleEvent(null)
        }
        // Removes the exposed-data observer before dropping both references, so the shared
        // LiveData keeps no reference to this holder.
        observer?.let {
            liveData?.removeObserver(it)
        }
        liveData = null
        observer = null
        super.onViewRecycled()
    }
}
