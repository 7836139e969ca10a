/*
 * Shows a list of ColumnContentTag items as a horizontal strip of text chips and reports taps back
 * to the owner. setTagList is the entry point. On first use it builds the adapter, delegate and
 * layout manager through initView, then replaces the adapter's items and refreshes the whole list.
 * Each row is a ComicTagViewHolder whose root view is a TextView, and clicks pass from the
 * adapter's item listener to onTagClickListener. Every method first asks PatchProxy whether
 * changeQuickRedirect supports the call, and if so returns early or returns the patch's result
 * instead of running its own body.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag

class ComicTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defAttr: Int = 0
) : RecyclerView(context, attrs, defAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var tagAdapter: AdvancedAdapter? = null
    /**
     * Receives the tapped tag, or null when the clicked item's data is not a ColumnContentTag;
     * while unset, taps are ignored.
     */
    var onTagClickListener: ((ColumnContentTag?) -> Unit)? = null

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                35679,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // This guard makes setup run only once: setTagList calls initView on every update, and
        // without it a new adapter and layout manager would replace the old ones each time.
        if (tagAdapter != null) return
        tagAdapter = AdvancedAdapter()
        // Every item gets view type 0, so the single holder class ComicTagViewHolder serves all
        // rows.
        tagAdapter!!.setDelegate(object : BaseDelegate<BaseViewHolderData>() {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
                val patchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(parent, viewType),
                    this,
                    changeQuickRedirect,
                    false,
                    35682,
                    arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType),
                    BaseViewHolder::class.java
                )
                return if (patchProxyResult.isSupported) {
                    patchProxyResult.result as BaseViewHolder<*>
                } else ComicTagViewHolder(parent)
            }

            override fun getItemViewType(data: BaseViewHolderData?, pos: Int): Int {
                return 0
            }
        })
        tagAdapter?.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            override fun onClick(v: View?, pos: Int, data: BaseViewHolderData?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(v, pos, data),
                        this,
                        changeQuickRedirect,
                        false,
                        35684,
                        arrayOf<Class<*>?>(
                            View::class.java,
                            Int::class.javaPrimitiveType,
                            BaseViewHolderData::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // The safe cast yields null rather than throwing when the item carries some other
                // data type.
                val tag = data?.data as? ColumnContentTag
                onTagClickListener?.invoke(tag)
            }

            override fun onLongClick(v: View?, pos: Int, data: BaseViewHolderData?): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })
        // A horizontal, non-reversed layout makes the tags scroll sideways in one row.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = tagAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTagList(tagList: List<ColumnContentTag>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(tagList),
                this,
                changeQuickRedirect,
                false,
                35678,
                arrayOf<Class<*>>(List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Setup happens lazily here, so the view shows nothing until the first setTagList call.
        initView()
        // A null tagList skips the loop, so the call only clears and refreshes.
        tagAdapter?.clear()
        tagList?.forEach {
            tagAdapter?.add(0, it)
        }
        // Refreshes the whole list after the rebuild; the lint warning about notifyDataSetChanged
        // is suppressed above.
        tagAdapter?.notifyDataSetChanged()
    }

    class ComicTagViewHolder(parent: ViewGroup?) :
        BaseViewHolder<ColumnContentTag?>(parent, R.layout.item_comic_tag_layout) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onBindViewHolder(data: ColumnContentTag?, payloads: MutableList<Any?>?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(data, payloads),
                    this,
                    changeQuickRedirect,
                    false,
                    35680,
                    arrayOf<Class<*>>(ColumnContentTag::class.java, List::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            (itemView as TextView).text = data?.displayName ?: data?.name
        }

        /**
         * There are no child views to look up, because the root view itself holds the text.
         */
        override fun findViews() {}
    }
}
