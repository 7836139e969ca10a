/*
 * Sets up a 32dp-padded header whose "more" action comes from the server-sent URL in config.value.
 * On bind, the parsed extension config's item count is clamped to 2..10. FeedV2Logic reloads the
 * feed list only when that config changed. If the URL is blank, the action text is disabled and
 * the title's compound drawables are cleared. Otherwise the title gets an arrow, a tap opens the
 * URL and logs a click, and an exposure is logged. All logging uses the same page id, config id,
 * URL and content value.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.FeedV2Logic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.FeedExtConfig
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

/***
 * 使用接口下发的moreUrl进行跳转
 */
class RedBookV2FeedHeadV2Holder(
    parent: ViewGroup,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int,
) : RedBookFeedHeadV2Holder(
    parent,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
    cacheViewTypeWithPos
) {

    /**
     * Lazy so the conversion waits until context is usable in onFindViews.
     */
    private val moduleMarginTop: Int by lazy {
        DisplayUtil.dip2px(context, 32f)
    }
    override fun onFindViews() {
        super.onFindViews()
        binding.flRoot.setPadding(0, moduleMarginTop, 0, 0 )
    }


    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        val extConfig = FeedExtConfig.covertJsonString(data?.config?.extString)
        if(extConfig!=null){
            // Bounded on both sides: 1 becomes 2, 15 becomes 10, and 6 is kept.
            extConfig.content_num = extConfig.content_num.coerceIn(2, 10)
            val preLogic = logic as FeedV2Logic
            // The equals check prevents a repeated bind with an unchanged config from refetching.
            if (preLogic.extConfig != extConfig) {
                preLogic.extConfig = extConfig
                preLogic.loadFeedList(preLogic.squareId  )
            }

        }

        (logic as FeedV2Logic).loadingStateLd().observe(lifecycleOwner, loadingObserver)
        binding.headerLayout.setTitle(data?.config, "")

        // A null config or a null value both count as blank and take the no-link branch.
        val moreUrl = data?.config?.value ?: ""
        if(moreUrl.isBlank()){
            binding.headerLayout.setActionTextAndFunction(false)
            // All four drawables are set to null, so the title shows no icon when there is no
            // link.
            binding.headerLayout.titleView.setCompoundDrawables(
                null,
                null,
                null,
                null
            )
        }else{
            // Resolved once per bind and captured by the click listener below.
            val pageId = PageUtils.findPageId(fragment)
            var moreValue = data?.config?.content
            // Only a non-null blank value is replaced. A null content stays null in the logs.
            if(moreValue!=null&&moreValue.isBlank()){
                moreValue=Util.d("")
            }
            binding.headerLayout.addTitleArrowForV2()
            binding.headerLayout.titleView.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, moreUrl)
                ComponentLogHelper.legoModuleClick(pageId, Util.d(""),data?.config?.id, moreUrl,   moreValue)
            }
            // Runs on every bind with a non-blank URL, so rebinding a recycled holder logs another
            // exposure.
            ComponentLogHelper.legoModuleExposure(pageId, Util.d(""),data?.config?.id, moreUrl,   moreValue)
        }

    }

}
