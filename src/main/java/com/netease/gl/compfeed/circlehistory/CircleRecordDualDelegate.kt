/*
 * Adapter delegate that builds the history page's dual-column holders by view type, passing each
 * the fragment, the square id and both selection callbacks. The delegate's isSourceSelectMode and
 * listeners are read when a holder is created, so changing them later does not reach holders
 * already built. Unknown view types yield null.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment

class CircleRecordDualDelegate(private val glFragment: GLFragment, private val squareId: String?) : AdvancedDelegate() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 是否处于"选择来源"模式
     */
    var isSourceSelectMode: Boolean = false

    /**
     * 选择状态变化回调
     */
    var onSelectChangedListener: (() -> Unit)? = null

    /**
     * 来源选择回调（传入 null 表示取消）
     */
    var onSourceSelectedListener: ((HistoryFeedEntity?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(parent, viewType),
                this,
                changeQuickRedirect,
                false,
                23588,
                arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType),
                BaseViewHolder::class.java
            )
        // A patch result replaces holder creation entirely, including the mode copy below.
        if (result.isSupported)
        {
            return result.result as BaseViewHolder<*>?
        }
        // Each of the five view type codes maps to one holder class with identical arguments; e.g.
        // 19823 builds HistoryDualColumnFeedLongTextHolderV2, while any other code returns null.
        return when(viewType){
            // The qualified this reads the delegate's flag, since the holder has a property of the
            // same name that is being set.
            19820 -> HistoryDualColumnFeedHolderV2(parent, glFragment, squareId, onSelectChangedListener, onSourceSelectedListener).apply {
                isSourceSelectMode = this@CircleRecordDualDelegate.isSourceSelectMode
            }
            19821 -> HistoryDualColumnFeedTextHolderV2(parent, glFragment, squareId, onSelectChangedListener, onSourceSelectedListener).apply {
                isSourceSelectMode = this@CircleRecordDualDelegate.isSourceSelectMode
            }
            19822 -> HistoryDualColumnVoteHolderV2(parent, glFragment, squareId, onSelectChangedListener, onSourceSelectedListener).apply {
                isSourceSelectMode = this@CircleRecordDualDelegate.isSourceSelectMode
            }
            19823 -> HistoryDualColumnFeedLongTextHolderV2(parent, glFragment, squareId, onSelectChangedListener, onSourceSelectedListener).apply {
                isSourceSelectMode = this@CircleRecordDualDelegate.isSourceSelectMode
            }
            19824 -> HistoryDualColumnCBGHolderV2(parent, glFragment, squareId, onSelectChangedListener, onSourceSelectedListener).apply {
                isSourceSelectMode = this@CircleRecordDualDelegate.isSourceSelectMode
            }
            else -> null
        }
    }

}
