/*
 * Reuses RedBookFeedBodyHolder for the red-book V2 list. After the parent finds its views it calls
 * adjustForRedBookV2, it hides ivAction each time user info is set, and it runs
 * adjustBackgroundAndMargin on the item data before the parent binds it.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.databinding.ItemRedBookSquareFeedBlockNormalBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class RedBookV2FeedBodyHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    cacheViewTypeWithPos: Int
) : RedBookFeedBodyHolder(parent, viewModel, pageId, squareId, lifecycleOwner, cacheViewTypeWithPos) {

    override fun onFindViews() {
        super.onFindViews()
        adjustForRedBookV2()
    }

    override fun initUserInfo(info: UserInfoEntity?) {
        super.initUserInfo(info)
        (binding as ItemRedBookSquareFeedBlockNormalBinding).ivAction.visibility = View.GONE
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        // Runs before the parent's bind, so the adjustment is applied even when the parent's
        // binding returns early.
        adjustBackgroundAndMargin(data)
        super.onBindViewHolder(data, payloads)
    }
}
