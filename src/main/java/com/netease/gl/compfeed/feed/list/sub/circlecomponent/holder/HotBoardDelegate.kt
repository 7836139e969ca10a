/*
 * Picks and builds view holders for ranking list items. The list calls the untyped
 * getItemViewType, which casts the item and passes it to the typed overload. The typed overload
 * turns the delegate's shared `type` string into one of four view type constants, so every item
 * gets the same type until `type` is set again. onCreateViewHolder turns that constant into a text
 * or image holder and passes `isBlockType` on to it. Each method first asks PatchProxy and returns
 * its result when `isSupported` is true.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util

class HotBoardDelegate(private val isBlockType: Boolean = false) : BaseDelegate() {
    companion object {
        const val TEXT = 0
        const val TEXT_WITH_TAG = 1
        const val VIDEO = 2
        const val IMAGE_TEXT = 3

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * When the proxy handles the call, the setter returns early and the stored value stays
     * unchanged.
     */
    var type: String = Util.d("")
        set(type) {
            if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 40802, arrayOf<Class<*>?>(String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = type
        }

    /**
     * The result comes only from `type`; `data` and `position` are used only when handing the call
     * to the proxy.
     */
    fun getItemViewType(data: SquareRankingItemInfo, position: Int): Int {
        val args = arrayOf<Any?>(data, position)
        val changeQuickRedirect = HotBoardDelegate.changeQuickRedirect
        val cs = arrayOfNulls<Class<*>>(2)
        cs[0] = SquareRankingItemInfo::class.java
        cs[1] = Int::class.javaPrimitiveType
        val proxy: PatchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 40804, cs, Int::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else when (type) {
            Util.d("") -> TEXT_WITH_TAG
            Util.d("") -> VIDEO
            Util.d("") -> IMAGE_TEXT
            else -> TEXT
        }
    }

    public override fun getItemViewType(item: Any, position: Int): Int {
        val args = arrayOf<Any?>(item, position)
        val changeQuickRedirect = HotBoardDelegate.changeQuickRedirect
        val cs = arrayOfNulls<Class<*>>(2)
        cs[0] = Any::class.java
        cs[1] = Int::class.javaPrimitiveType
        val proxy: PatchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 40805, cs, Int::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else getItemViewType(item as SquareRankingItemInfo, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val result = PatchProxy.proxy(arrayOf(parent, Integer.valueOf(viewType)),
            this, changeQuickRedirect, false, 40803,
            arrayOf(ViewGroup::class.java, Int::class.java),
            BaseViewHolder::class.java)
        return if (result.isSupported) {
            result.result as BaseViewHolder<*>
        } else when (viewType) {
            // Both text variants share one holder class, and VIDEO, IMAGE_TEXT and any other value
            // get the image holder. The holder also receives `viewType`.
            TEXT, TEXT_WITH_TAG -> HotBoardTextViewHolder(parent, viewType, isBlockType)
            else -> HotBoardImgViewHolder(parent, viewType, isBlockType)
        }
    }
}
