/*
 * Prepares feed data and list setup for the two-column feed. It filters entities and gives each
 * survivor a view type code chosen from its feed type. It builds a delegate that can let a caller
 * create some view holders first, and it attaches a FeedItemDecoration that uses the spacing
 * values defined here. Each method first passes its arguments to PatchProxy.proxy and returns that
 * result when it reports support; otherwise it runs the body below. The pixel sizes are computed
 * once from the global context when the object is first used.
 */
package com.netease.gl.compfeed.circle2025

import android.graphics.Paint
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegateV2
import com.netease.gl.compfeed.feed.list.view.IVideoAction
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.StringDecrept

/**
 * 新双流UI
 */
object DualStyleV2Utils {

    /**
     * Exposed as a plain static field through JvmField, and passed to every PatchProxy.proxy call
     * in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val feedSpace = 0
    val itemSpace = DisplayUtil.dip2px(ContextProvider.globalContext, 15f)
    val itemInner = DisplayUtil.dip2px(ContextProvider.globalContext, 10f)
    val feedSpaceForMomentsFragment = DisplayUtil.dip2px(ContextProvider.globalContext, 20f)
    /**
     * Outer horizontal margin for two-column cards. FeedItemDecoration gives it to the outer edge
     * of each column and to both sides of full-span items, while each column's inner edge gets
     * half of dualItemHorInner, so neighbouring cards end up about 8dp apart.
     */
    val dualItemHor = DisplayUtil.dip2px(ContextProvider.globalContext, 9f)
    val dualItemHorInner = DisplayUtil.dip2px(ContextProvider.globalContext, 8f)
    val dualItemVer = DisplayUtil.dip2px(ContextProvider.globalContext, 12f)

    private val recommendTypes = setOf<String>(StringDecrept.de(""))

    /**
     * 新双流需要，过滤数据，然后trandata
     */
    fun filterAndTranTypeToDualFeedType(feedEntity: FeedEntity?): FeedEntity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(feedEntity), this, changeQuickRedirect, false, 19506, arrayOf(FeedEntity::class.java), FeedEntity::class.java)
        return if (result.isSupported) {
            result.result as FeedEntity?
        } else if (feedEntity == null) null else {
            // 按feed类型转换成双流viewType，其余类型过滤掉
            when (feedEntity.type) {
                1 -> {
                    feedEntity.viewType = 19796
                    feedEntity
                }

                2, 3 -> {
                    feedEntity.viewType = 19794
                    feedEntity
                }

                6 -> {
                    feedEntity.viewType = 19795
                    feedEntity
                }

                10 -> {
                    feedEntity.viewType = 19797
                    feedEntity
                }

                11 -> {
                    feedEntity.viewType = 19798
                    feedEntity
                }

                else -> null
            }
        }
    }

    fun filterAndTranTypeToDualFeedType(source: List<FeedEntity>?): List<FeedEntity> {
        val result = PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 19505, arrayOf(List::class.java), MutableList::class.java)
        return if (result.isSupported) {
            result.result as List<FeedEntity>
        } else {
            // A new list is always built, so a null or empty source gives an empty list rather
            // than null, and the surviving entities keep their input order.
            val list = mutableListOf<FeedEntity>()

            if (!source.isNullOrEmpty()) {
                for (feed in source) {
                    val converted = filterAndTranTypeToDualFeedType(feed)
                    if (converted != null) list.add(converted)
                }
            }

            list
        }
    }

    fun isValidAdType(type: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 19507, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else type != null && type.isNotEmpty() && recommendTypes.contains(type)
    }

    /**
     * 创建双流delegate，传入回调时先由回调创建viewHolder，回调返回null再交给DualFeedDelegateV2
     */
    fun setupDelegate(fragment: GLFragment, blockId: String?, iVideoAction: IVideoAction, fullSpanTypeHolderCallbackBlock: ((parent: ViewGroup, viewType: Int) -> BaseViewHolder<*>?)? = null): AdvancedDelegate {
        val result = PatchProxy.proxy(arrayOf<Any?>(fragment, blockId, iVideoAction, fullSpanTypeHolderCallbackBlock), this, changeQuickRedirect, false, 19501, arrayOf(GLFragment::class.java, String::class.java, IVideoAction::class.java, Function2::class.java), AdvancedDelegate::class.java)
        return if (result.isSupported) {
            result.result as AdvancedDelegate
        } else {
            // A null blockId is handed to DualFeedDelegateV2 as an empty string, and this local
            // name shadows the parameter.
            val blockId = blockId ?: ""
            val delegate = DualFeedDelegateV2(fragment, blockId, iVideoAction)
            // Without a callback the plain DualFeedDelegateV2 is returned. With one, the delegate
            // is wrapped so the callback gets the first chance at each viewType, and a null from
            // it falls back to the delegate.
            if (fullSpanTypeHolderCallbackBlock == null) {
                return delegate
            } else {
                return FullSpanHolderDelegate(fullSpanTypeHolderCallbackBlock, delegate)
            }
        }
    }

    fun setupItemDecoration(feedList: MediaList, decorationColor: Int, feedAdapter: FeedAdapter, forMomentsFragment: Boolean = false) {
        // The Boolean goes into the proxy argument array as a byte, 1 or 0, while the type array
        // lists the primitive boolean.
        if (!PatchProxy.proxy(arrayOf<Any?>(feedList, decorationColor, feedAdapter, (if (forMomentsFragment) 1 else 0).toByte()), this, changeQuickRedirect, false, 19503, arrayOf(MediaList::class.java, Integer.TYPE, FeedAdapter::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            val paint = Paint()
            // decorationColor is treated as a color resource id and resolved against the global
            // context, not used as a ready color value.
            paint.color = ContextCompat.getColor(ContextProvider.globalContext, decorationColor)
            paint.style = Paint.Style.FILL

            feedList.addItemDecoration(FeedItemDecoration(feedList, feedAdapter, forMomentsFragment, paint))
        }
    }
}
