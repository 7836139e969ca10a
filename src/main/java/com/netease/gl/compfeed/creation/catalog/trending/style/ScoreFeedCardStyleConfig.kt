/*
 * Supplies the fixed card look for the score feed list through IFeedCardStyleProvider. The card
 * style is always on. Background, action text colour, like and unlike icons and the follow button
 * style come from fixed resources. Vertical spacing and horizontal margin are 8dp constants
 * converted to pixels for the caller's Context. The three methods that compute or pick a
 * non-resource value first call PatchProxy.proxy with the shared changeQuickRedirect, and return
 * its result instead of running their own body when that result is supported.
 */
package com.netease.gl.compfeed.creation.catalog.trending.style

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.style.IFeedCardStyleProvider
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.widget.FollowBtnV2

/**
 * 卡片式Feed流样式配置
 * - 控制是否启用卡片样式
 * - 定义卡片布局参数
 * - 提供样式资源访问
 *
 */
object ScoreFeedCardStyleConfig : IFeedCardStyleProvider {

    /**
     * Shared by every proxied method of this object and passed to PatchProxy.proxy together with a
     * per-method numeric ID (26307, 26308, 26309), so each method is told apart by its ID.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 是否启用卡片样式
     */
    override val isCardStyleEnabled: Boolean
        get() = true

    /**
     * 卡片间距（纵向间距，dp）
     */
    private const val CARD_SPACING_DP = 8f

    /**
     * 卡片左右边距（dp）
     */
    private const val CARD_MARGIN_DP = 8f

    /**
     * 获取卡片背景 Drawable 资源ID
     */
    override fun getCardBackgroundRes(): Int = R.drawable.bg_score_feed_card

    /**
     * 获取卡片间距（像素）
     */
    override fun getCardVerticalSpacing(context: Context): Int {
        // Proxy step: the argument array and the Context class array must match this method's
        // signature, and the result is cast to Int only when isSupported is true.
        val patch = ScoreFeedCardStyleConfig.changeQuickRedirect
        val patchClasses = arrayOf<Class<*>>(Context::class.java)
        val patchResultType = Int::class.javaPrimitiveType
        val patchResult = PatchProxy.proxy(arrayOf(context), this, patch, false, 26308, patchClasses, patchResultType)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Pixels depend on the given context's display metrics, so callers should pass a context
        // of the screen where the card is shown.
        return DisplayUtil.dip2px(context, CARD_SPACING_DP)
    }

    /**
     * 获取卡片左右边距（像素）
     */
    override fun getCardHorizontalMargin(context: Context): Int {
        val patch = ScoreFeedCardStyleConfig.changeQuickRedirect
        val patchClasses = arrayOf<Class<*>>(Context::class.java)
        val patchResultType = Int::class.javaPrimitiveType
        val patchResult = PatchProxy.proxy(arrayOf(context), this, patch, false, 26307, patchClasses, patchResultType)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Uses its own constant, separate from the spacing one, so the two can diverge even though
        // both are 8dp today.
        return DisplayUtil.dip2px(context, CARD_MARGIN_DP)
    }

    // ========== IFeedCardStyleProvider 扩展 ==========

    override fun getActionTextColorRes(): Int = R.color.score_feed_action_text_color

    override fun getFollowBtnStyleConfig(): FollowBtnV2.FollowStyle {
        val patch = ScoreFeedCardStyleConfig.changeQuickRedirect
        val patchClasses = arrayOf<Class<*>>()
        val patchResultType = FollowBtnV2.FollowStyle::class.java
        val patchResult = PatchProxy.proxy(arrayOf(), this, patch, false, 26309, patchClasses, patchResultType)
        if (patchResult.isSupported) {
            return patchResult.result as FollowBtnV2.FollowStyle
        }
        // Fallback follow button style shared through FollowBtnV2's static field rather than built
        // here.
        return FollowBtnV2.sScoreListStyle
    }

    override fun getLikeIconRes(): Int = R.drawable.ic_score_feed_like

    override fun getUnlikeIconRes(): Int = R.drawable.ic_score_feed_unlike

    /**
     * Declared without override, so the comment and share icons are not part of
     * IFeedCardStyleProvider and need a direct reference to this object.
     */
    fun getCommentIconRes(): Int = R.drawable.ic_score_feed_comment

    fun getShareIconRes(): Int = R.drawable.ic_score_feed_share

}
