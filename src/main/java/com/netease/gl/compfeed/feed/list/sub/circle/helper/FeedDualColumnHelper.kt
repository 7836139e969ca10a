/*
 * Holds the rules for showing circle feeds in a two-column staggered layout. They cover three
 * jobs: filtering feeds down to staggered-capable types, mapping view types to dual-column
 * holders, and asking the A/B test helper whether a square uses the staggered layout.
 * isStaggeredType is the type whitelist that filterStaggeredUnSupport applies, and its numbers are
 * the same ones hookDualColumnHolder maps to holders. isSupportCircleStaggered combines an
 * order-type check with isCircleStaggered. Every method first passes its arguments to PatchProxy
 * and returns the patch result whenever the patch reports that it supports the call.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper

import android.view.ViewGroup

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle2025.dual.DualColumnCBGHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedLongTextHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnFeedTextHolder
import com.netease.gl.compfeed.circle2025.dual.DualColumnVoteHolder
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.view.IVideoAction
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

object FeedDualColumnHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 过滤出瀑布流可以支持显示的数据
     */
    @JvmStatic
    fun filterStaggeredUnSupport(source: List<IFeed>?): List<IFeed>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(source), null, changeQuickRedirect, true, 43456, arrayOf<Class<*>>(List::class.java), List::class.java)
        if (result.isSupported) {
            return result.result as List<IFeed>?
        }

        // Null or empty input is returned as the same reference, so a null argument gives null
        // back rather than an empty list.
        if (source.isNullOrEmpty()) return source
        // Items that are not FeedEntity always pass. FeedEntity items pass only if isStaggeredType
        // accepts their type. Example: [FeedEntity type 6, FeedEntity type 5, another IFeed] keeps
        // the first and third items.
        return source.filter { it !is FeedEntity || it.isStaggeredType() }
    }

    /**
     * 按viewType创建瀑布流的ViewHolder
     */
    @JvmStatic
    fun hookDualColumnHolder(fragment: GLFragment, squareId: String?, videoAction: IVideoAction, parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(fragment, squareId, videoAction, parent, viewType), null, changeQuickRedirect, true, 43458,
            arrayOf<Class<*>>(GLFragment::class.java, String::class.java, IVideoAction::class.java, ViewGroup::class.java, Int::class.java),
            BaseViewHolder::class.java
        )
        if (result.isSupported) {
            return result.result as BaseViewHolder<*>?
        }

        // View types 1, 2, 3, 6, 10, 11, 21 and 22 are the same numbers isStaggeredType accepts as
        // feed types, and 569101 yields the empty-state holder. Any other view type returns null.
        return when (viewType) {
            1 -> DualColumnFeedTextHolder(parent, fragment, squareId)
            2,
            3,
            21,
            22 -> DualColumnFeedHolder(parent, fragment, squareId, videoAction)
            // This is the only holder that receives squareId through orEmpty, so it is never given
            // null.
            6 -> DualColumnFeedLongTextHolder(parent, fragment, squareId.orEmpty())
            569101 -> FeedEmptyVH(parent)
            10 -> DualColumnVoteHolder(parent, fragment, squareId)
            11 -> DualColumnCBGHolder(parent, fragment, squareId)
            else -> null
        }
    }

    /**
     * Works like hookDualColumnHolder but is keyed by a separate set of view-type numbers. Each
     * number selects one of the five dual-column holders, and there is no empty-state case.
     * Unknown types return null.
     */
    @JvmStatic
    fun hookDualFeedHolder(fragment: GLFragment, squareId: String?, videoAction: IVideoAction, parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(fragment, squareId, videoAction, parent, viewType), null, changeQuickRedirect, true, 43459,
            arrayOf<Class<*>>(GLFragment::class.java, String::class.java, IVideoAction::class.java, ViewGroup::class.java, Int::class.java),
            BaseViewHolder::class.java
        )
        if (result.isSupported) {
            return result.result as BaseViewHolder<*>?
        }

        return when (viewType) {
            19757 -> DualColumnFeedHolder(parent, fragment, squareId, videoAction)
            19764 -> DualColumnFeedTextHolder(parent, fragment, squareId)
            19765 -> DualColumnFeedLongTextHolder(parent, fragment, squareId.orEmpty())
            19772 -> DualColumnVoteHolder(parent, fragment, squareId)
            19773 -> DualColumnCBGHolder(parent, fragment, squareId)
            else -> null
        }

    }

    /**
     * 是否支持瀑布流显示Feed
     */
    @JvmStatic
    fun FeedEntity.isStaggeredType(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 43457, arrayOf<Class<*>>(FeedEntity::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Plain membership test on the type field: true for 1, 2, 3, 6, 10, 11, 21 and 22 and
        // false otherwise. Example: type 5 returns false, so filterStaggeredUnSupport drops that
        // feed.
        return this.type == 1 ||
                this.type == 2 ||
                this.type == 21 ||
                this.type == 22 ||
                this.type == 3 ||
                this.type == 6 ||
                this.type == 10 ||
                this.type == 11
    }

    /**
     * 圈子广场是否展示有趣玩伴标签
     */
    fun canShowFriendInteractTag(squareId: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(
                squareId
            ), this, changeQuickRedirect, false, 43454, arrayOf<Class<*>>(String::class.java), Boolean::class.java
            )
        if (result.isSupported
        ) {
            return result.result as Boolean
        }
        // Only the square and discovery home tabs consult the A/B helper. The square check is made
        // per squareId, while the discovery check takes no id. Any other tab returns false. If
        // both tab checks were true, the square branch would win, because when takes the first
        // matching condition.
        return when {
            HomeTabHelper.isSquareTab() -> {
                Sdks.serviceConfigSdk.abtestHelper().isSquareShowFriendInteractTagStaggered(squareId)
            }
            HomeTabHelper.isDiscoveryTab() -> {
                Sdks.serviceConfigSdk.abtestHelper().isSpotLightShowFriendInteractTagStaggered()
            }
            else -> {
                false
            }
        }
    }

    /**
     * 主题广场推荐样式
     */
    fun getRecommendStyle(squareId: String?): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(
                squareId
            ), this, changeQuickRedirect, false, 43452, arrayOf<Class<*>>(String::class.java), String::class.java
            )
        if (result.isSupported
        ) {
            return result.result as String
        }
        // The branch taken depends on isCircleStaggered, which queries the A/B helper on each
        // call.
        return when {
            isCircleStaggered(squareId) -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * 主题广场是否支持瀑布流显示
     */
    fun isCircleStaggered(squareId: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(
                squareId
            ), this, changeQuickRedirect, false, 43453, arrayOf<Class<*>>(String::class.java), Boolean::class.java
            )
        if (result.isSupported
        ) {
            return result.result as Boolean
        }
        // Nothing is cached in this object, so every call goes to the A/B helper.
        return Sdks.serviceConfigSdk.abtestHelper().isCircleStaggered(squareId)
    }

    /**
     * 判断当前的模式是否支持加载瀑布流
     */
    fun isSupportCircleStaggered(orderType:Int,squareId: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(orderType,
                squareId
            ), this, changeQuickRedirect, false, 43455, arrayOf<Class<*>>(Int::class.java, String::class.java), Boolean::class.java
            )
        if (result.isSupported
        ) {
            return result.result as Boolean
        }

        var ret = false
        // Both conditions must hold: the order type must be 0, 1 or 3, and the square must be
        // staggered-enabled. Example: orderType 2 returns false without calling isCircleStaggered,
        // because && short-circuits. orderType 3 with an enabled square returns true.
        if ((orderType == 0 ||
            orderType == 3 ||
            orderType == 1)&& isCircleStaggered(squareId)) {
            ret = true
        }

        return ret
    }
}
