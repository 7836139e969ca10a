/*
 * Welfare-center variant of the common V2 incentive card. After the base bind, it applies its own
 * background and a subtitle taken from configExt's redbookGiftMoreTitle, with an arrow icon.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity

/**
 * 福利中心
 */
class RedBookIncentiveWelfareCenterV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycle: LifecycleOwner
) : RedBookIncentiveCommonV2Holder(parent, viewModel, pageId, squareId, lifecycle) {

    /**
     * Lazy, so each drawable is loaded once per holder on first bind and reused on later binds.
     * ContextCompat may return null here.
     */
    private val arrowDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.gl_arrow_redbook_incentive_welfare_center) }

    private val backgroundDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.gl_bg_redbook_incentive_welfare_center) }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        setCardBackground(backgroundDrawable)
        setSubTitle(configExt?.redbookGiftMoreTitle, arrowDrawable)
    }
}
