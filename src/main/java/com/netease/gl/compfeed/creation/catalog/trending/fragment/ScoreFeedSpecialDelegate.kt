/*
 * Maps the score feed's integer view types to their view holders and returns null for any type it
 * does not handle. Every holder gets the parent and the shared GLFragment. The comment-list holder
 * also gets itemId and the capture-style flag. The empty holder gets a fixed height that is
 * computed once.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.view.ViewGroup
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreBottomMaskHolder
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreFeedCardViewHolder
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreFeedCommentListV2Holder
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreFeedEmptyVH
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreFeedHeaderHolder
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreSchemeReplyHolder
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.glbase.ui.util.DisplayUtil

internal class ScoreFeedSpecialDelegate(
    private val glFragment: GLFragment,
    private val itemId: String,
    private val catpureStyle: Boolean
) : AdvancedDelegate() {
    /**
     * Computed on first use from the application context as 50dp in pixels, then reused for every
     * later empty holder.
     */
    private val emptyHolderHeight by lazy {
        val context = AppProfile.getContext()
        DisplayUtil.dp2px(context, 50f)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        // View types are matched as exact literals, so any other value yields null.
        return when (viewType) {
            569101 -> {
                ScoreFeedEmptyVH(parent, glFragment).apply {
                    setEmptyViewHeight(emptyHolderHeight)
                }
            }

            19768 -> ScoreFeedCommentListV2Holder(
                parent,
                glFragment,
                itemId,
                catpureStyle
            )

            19769 -> ScoreFeedCardViewHolder(parent, glFragment)
            19770 -> ScoreFeedHeaderHolder(parent,glFragment)
            19793 -> ScoreSchemeReplyHolder(parent,glFragment)
            19792 -> ScoreBottomMaskHolder(parent, glFragment)
            else -> null
        }
    }
}
