/*
 * Binds a circle-component block showing a feed list under a header. The holder's FeedV2Logic
 * loads the feed; its list LiveData is forwarded to the view model, and its loading-state LiveData
 * switches between the header and placeholder views. Each bind parses the block's extra config,
 * reloads only when that config changes, then sets up the header action with click and exposure
 * logging. On recycle it clears two kinds of pending circle event before the base cleanup.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSquareFeedBlockBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.FeedV2Logic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.FeedExtConfig
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

internal class ComponentFeedHeadV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int
) :
    AbsComponentVH<FeedV2Logic, ItemSquareFeedBlockBinding>(
        parent,
        R.layout.item_square_feed_block,
        viewModel,
        pageId,
        squareId,
        lifecycleOwner,
        cacheViewTypeWithPos
    ) {

    override fun extraCacheKey(): String {
        return buildDefaultExtraCacheKey()
    }

    override fun onFindViews() {
        // Null and empty lists both reach updateFeedConfig as an empty list, so the view model is
        // always told about the result.
        logic.feedListLd().observe(lifecycleOwner) {
            it?.takeIf { it.isNotEmpty() }?.let {
                viewModel.updateFeedConfig(it, mBindData, true)
            } ?: viewModel.updateFeedConfig(emptyList(), mBindData, true)
        }
    }

    override fun getLogicClass(): Class<FeedV2Logic> {
        return FeedV2Logic::class.java
    }

    /**
     * One shared observer instance, so re-observing with the same owner on every bind is ignored
     * by LiveData rather than stacking observers.
     */
    private val loadingObserver = Observer<LoadingState> {
        val isLoading = it == LoadingState.LOADING
        // isInvisible keeps the header's space while loading, so the placeholder swap does not
        // shift layout.
        binding.headerLayout.isInvisible = isLoading
        binding.rlFramework.isVisible = isLoading
        binding.vFramework.isVisible = isLoading
        // Only ERROR hides the whole item; LOADING and other states keep it shown.
        setItemViewVisible(it != LoadingState.ERROR)
    }


    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        val config = FeedExtConfig.covertJsonString(data?.config?.extString);
        config?.let{
            // Keep the number of shown items within 2..10
            config.content_num = config.content_num.coerceIn(2,10)
            // Reload happens only when the parsed config differs, so rebinding the same data does
            // not refetch the list.
            if (!(logic.extConfig == it)){
                logic.extConfig = it
                logic.loadFeedList(logic.squareId)
            }
        }
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        binding.headerLayout.setTitle(data?.config, "")
        val title = data?.config?.value ?: ""
        // Without a value the action is hidden and no exposure is logged.
        if (title.isNullOrBlank()) {
            binding.headerLayout.setActionTextAndFunction(false)
            return
        } else {
            val pageId = PageUtils.findPageId(fragment)
            val actionText = data?.config?.content?.let {
                // A blank content string is replaced by the fallback text; null content stays
                // null.
                if (it.isBlank()) Util.d("") else it
            }
            binding.headerLayout.setActionTextAndFunction(true, actionText) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, title)
                ComponentLogHelper.legoModuleClick(pageId, Util.d(""), data?.config?.id, title, actionText)
            }
            // Exposure is logged on every bind that reaches this branch.
            ComponentLogHelper.legoModuleExposure(pageId, Util.d(""), data?.config?.id, title, actionText)
        }
    }

    override fun onViewRecycled() {
        // Clears a pending LoadDataWithAuthEvent or OnForegroundCircleEvent so it is not delivered
        // again after recycling; other events are left in place.
        val value = viewModel.circleEvent().value
        if (value is LoadDataWithAuthEvent ||
            value is OnForegroundCircleEvent
        ) {
            viewModel.postCircleEvent(null)
        }
        super.onViewRecycled()
    }
}
