/*
 * Sets up a 32dp-padded header for a feed component. On each bind it parses the component's
 * extension JSON into a FeedExtConfig and raises its item count to at least 2. The shared
 * FeedLogic reloads the recommended list only when that config differs from the one it already
 * holds. The count and a split shield list go into ComponentCacheHelper's static fields. The
 * holder then observes the logic's loading state and turns the title into a tappable arrow that
 * opens the config's more-link page and logs the click.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentCacheHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.FeedLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.FeedExtConfig
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

/**
 * 点击更多跳转
 * */
class RedBookV2FeedHeadHolder(
    parent: ViewGroup,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int,
) : RedBookFeedHeadHolder(
    parent,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
    cacheViewTypeWithPos
) {

    /**
     * Lazy, so the dp-to-px conversion runs once, on first use in onFindViews, after context is
     * available.
     */
    private val moduleMarginTop: Int by lazy {
        DisplayUtil.dip2px(context, 32f)
    }

    override fun onFindViews() {
        super.onFindViews()
        binding.flRoot.setPadding(0, moduleMarginTop, 0, 0)
    }


    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        val extConfig = FeedExtConfig.covertJsonString(data?.config?.extString)
        if(extConfig!=null){
            // Sets a floor with no ceiling: 0 or 1 becomes 2, and 7 stays 7.
            extConfig.content_num = extConfig.content_num.coerceAtLeast(2)
            val preLogic = logic as FeedLogic
            // The comparison uses equals, so rebinding the same config does not trigger another
            // network load.
            if (preLogic.extConfig != extConfig) {
                preLogic.extConfig = extConfig
                preLogic.loadRecommendList(preLogic.squareId, this.viewModel.roleLd?.value)
            }
            // This is shared static state, so the most recent bind with a parsed config wins. A
            // null config leaves the previous value in place.
            ComponentCacheHelper.mConsumeNumber = extConfig.content_num
        }

        (logic as FeedLogic).loadingStateLd().observe(lifecycleOwner, getLoadingObserver())
        // Overwritten on every bind. It becomes null when config or content is null.
        ComponentCacheHelper.mShieldUids = data?.config?.content?.split(Util.d(""))
        binding.headerLayout.setTitle(data?.config, Util.d(""))
        binding.headerLayout.addTitleArrowForV2()
        // The listener is replaced on every bind. It captures this bind's extConfig, so a config
        // that failed to parse passes a null link to the launcher.
        binding.headerLayout.titleView.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(
                context,
                extConfig?.redbook_more_link
            )
            logClickSingle(data?.config)
        }
    }

}
