/*
 * Binds a feed block component whose feed list is loaded by FeedV2Logic. Each bind parses the
 * component's extension config and clamps its content count. It then asks the logic to reload the
 * feed only when that config changed, and observes the logic's loading state. The feed list
 * LiveData, observed from onFindViews, pushes every result into the view model's feed config. The
 * header shows the config title and, for a non-blank config value, an action button that opens
 * that value as a web page and logs exposure and clicks. Recycling clears a pending load or
 * foreground circle event from the view model.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.databinding.ItemRedBookSquareFeedBlockBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.FeedV2Logic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.FeedExtConfig
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

open class RedBookFeedHeadV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int
) : AbsComponentVH<FeedV2Logic, ItemRedBookSquareFeedBlockBinding>(
    parent,
    R.layout.item_red_book_square_feed_block,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
    cacheViewTypeWithPos
) {

    /**
     * The casts of logic to FeedV2Logic throughout this holder depend on the base class creating
     * an instance of this class.
     */
    override fun getLogicClass(): Class<FeedV2Logic> = FeedV2Logic::class.java

    /**
     * Null and empty lists are both forwarded as emptyList, so the view model never receives null;
     * the observer stops with lifecycleOwner.
     */
    override fun onFindViews() {
        (logic as FeedV2Logic).feedListLd().observe(lifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                viewModel.updateFeedConfig(emptyList(), mBindData, true)
            } else {
                viewModel.updateFeedConfig(list, mBindData, true)
            }
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        // When no config object is produced, ext is null, the run block is skipped and no reload
        // is triggered.
        val ext = FeedExtConfig.covertJsonString(data?.config?.extString)
        ext?.run {
            // Clamped before the comparison, so for example 0 becomes 2 and 15 becomes 10, while 5
            // stays 5.
            content_num = content_num.coerceIn(2, 10)
            // Inequality uses equals, so rebinding data with an equal config keeps the current
            // list instead of refetching; the reload uses the logic's own squareId.
            if ((logic as FeedV2Logic).extConfig != this) {
                (logic as FeedV2Logic).extConfig = this
                (logic as FeedV2Logic).loadFeedList((logic as FeedV2Logic).squareId)
            }
        }
        (logic as FeedV2Logic).loadingStateLd().observe(lifecycleOwner, loadingObserver)

        binding.headerLayout.setTitle(data?.config, "")
        val value = data?.config?.value ?: ""
        // A blank or missing value hides the action entry, and no exposure is logged for it.
        if (value.isBlank()) {
            binding.headerLayout.setActionTextAndFunction(false)
        } else {
            // The page id is resolved once per bind and shared by the exposure log and the click
            // handler captured below.
            val clickPageId = PageUtils.findPageId(fragment)
            // Blank content falls back to the text returned by Util.d, while null content stays
            // null and is passed through as the button text.
            val buttonText = data?.config?.content?.let { content ->
                if (content.isBlank()) Util.d("") else content
            }
            binding.headerLayout.setActionTextAndFunction(
                true,
                buttonText
            ) { onActionClick(value, clickPageId, data, buttonText) }

            // Logged on every bind that shows the action, with the same fields that the click log
            // uses.
            ComponentLogHelper.legoModuleExposure(
                clickPageId,
                Util.d(""),
                data?.config?.id,
                value,
                buttonText
            )
        }
    }

    override fun extraCacheKey(): String {
        return buildDefaultExtraCacheKey()
    }

    /**
     * Held as one field instance, so re-observing it with the same lifecycleOwner on each bind is
     * ignored by LiveData instead of adding duplicate observers.
     */
    val loadingObserver: Observer<LoadingState> = object : Observer<LoadingState> {
        override fun onChanged(loadingData: LoadingState) {
            // LOADING makes the header INVISIBLE, keeping its space, and shows both placeholder
            // views; any other state shows the header and removes the placeholders.
            val isLoading = loadingData == LoadingState.LOADING
            binding.headerLayout.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            binding.rlFramework.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.vFramework.visibility = if (isLoading) View.VISIBLE else View.GONE
            // Only ERROR hides the whole item, so LOADING and success states keep it visible.
            setItemViewVisible(loadingData != LoadingState.ERROR)
        }
    }

    override fun onViewRecycled() {
        // Drop a pending load or foreground event when the view is recycled
        (viewModel.circleEvent().value as? CircleEvent).let {
            // A value that is not a CircleEvent becomes null through as? and falls into the else
            // branch, as do other event types, which are left in place.
            when (it) {
                is LoadDataWithAuthEvent -> {
                    viewModel.postCircleEvent(null)
                }
                is OnForegroundCircleEvent -> {
                    viewModel.postCircleEvent(null)
                }
                else -> {}
            }
        }
        super.onViewRecycled()
    }

    private fun onActionClick(value: String, clickPageId: String?, data: CircleComponentEntity?, buttonText: String?) {
        // The config value is handed to the H5 SDK as the page to open, and the click is then
        // logged with the button text shown.
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, value)
        ComponentLogHelper.legoModuleClick(
            clickPageId,
            Util.d(""),
            data?.config?.id,
            value,
            buttonText
        )
    }
}
