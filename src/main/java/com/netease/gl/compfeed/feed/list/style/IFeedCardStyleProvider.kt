package com.netease.gl.compfeed.feed.list.style

import android.content.Context
import com.netease.gl.service.base.widget.FollowBtnV2

/**
 * The card look of a feed list that shows its feeds as cards: background, spacing, colours and icons.
 */
interface IFeedCardStyleProvider {
    val isCardStyleEnabled: Boolean

    fun getCardBackgroundRes(): Int

    fun getCardVerticalSpacing(context: Context): Int

    fun getCardHorizontalMargin(context: Context): Int

    fun getActionTextColorRes(): Int

    fun getFollowBtnStyleConfig(): FollowBtnV2.FollowStyle

    fun getLikeIconRes(): Int

    fun getUnlikeIconRes(): Int
}
