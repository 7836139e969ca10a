/*
 * A watch-video incentive card that adds no behaviour of its own and passes its constructor
 * arguments straight to ComponentIncentiveCommonV2Holder.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel

class ComponentIncentiveWatchVideoV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : ComponentIncentiveCommonV2Holder(parent, viewModel, pageId, squareId, lifecycleOwner)
