/*
 * Adapter for a comment thread: an optional main comment at index 0, then a title row, the sub
 * comments, and a footer item of type 569103 at the end. The delegate maps each view type to a
 * holder, falling back to its own default and then to UnknownItemVH. setSubCommentList rebuilds
 * everything after the main comment, appendSubCommentList adds comments while keeping the footer
 * last, and updateFooterView changes only the footer's status. Every list-changing method ends
 * with notifyDataSetChanged.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5MapSubCommentHolder
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.xcrash.Util

class U5MapSubCommentAdapter : AdvancedAdapter() {
    /**
     * True when the latest set or append call received a non-empty list; only this class can
     * change it.
     */
    var hasSubComment = false
        private set

    private val delegate = object : GLAdvancedDelegate(this) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            var holder: BaseViewHolder<*>? = null
            when (viewType) {
                TYPE_SUB_TITLE -> holder = SubCommentTitleHolder(parent)

                TYPE_MAIN_COMMENT, TYPE_SUB_COMMENT -> holder = U5MapSubCommentHolder(parent)

                else -> {
                    // If the default delegate has no holder for this type, UnknownItemVH is used,
                    // so a non-null holder is always returned.
                    holder = super.onCreateViewHolder(parent, viewType)
                    if (holder == null) {
                        holder = UnknownItemVH(parent)
                    }
                }
            }
            return holder
        }
    }

    init {
        setDelegate(delegate)
    }

    /**
     * Removes the title, the sub comments and the footer but leaves the main comment in place.
     */
    private fun clearSubComment() {
        //这里列举了所有需要被清理的底部item
        removeByTypeAll(TYPE_SUB_TITLE)
        removeByTypeAll(TYPE_SUB_COMMENT)
        removeByTypeAll(569103)
    }

    fun setSubCommentList(list: List<CreationSubCommentInfo>?) {
        clearSubComment()

        // A null or empty list adds neither a title nor a footer, leaving only the main comment.
        hasSubComment = !list.isNullOrEmpty()
        if (hasSubComment) {
            add(TYPE_SUB_TITLE, "")
        }

        for (item in list.orEmpty()) {
            add(TYPE_SUB_COMMENT, item)
        }

        if (hasSubComment) {
            add(569103, FooterEntity(hashCode(), 1).apply {
                footerTextMap = mapOf(6 to Util.d(""))
            })
        }

        notifyDataSetChanged()
    }

    fun appendSubCommentList(list: List<CreationSubCommentInfo>?) {
        // The footer is detached first when it is the last item, so the new comments land before
        // it. For example, [main, title, c1, footer] plus [c2] becomes [main, title, c1, c2,
        // footer]. On an empty list the emptiness check short-circuits, so itemCount - 1 is never
        // used as an index.
        val footerEntity = if (dataList.isNullOrEmpty() || dataList[itemCount - 1].data !is FooterEntity) {
            null
        } else {
            dataList.removeAt(itemCount - 1)
                .data as FooterEntity
        }
        hasSubComment = !list.isNullOrEmpty()

        for (item in list.orEmpty()) {
            add(TYPE_SUB_COMMENT, item)
        }

        if (footerEntity != null) {
           add(569103, footerEntity)
        }
        notifyDataSetChanged()
    }

    /**
     * 在子评列表顶部插入子评
     * @param commentWrapper 子评
     */
    fun insertSubCommentTop(commentWrapper: CreationSubCommentInfo) {
        // The comment goes right under the title, so a title at index 1 puts it at 2. Without a
        // title, the title is appended at the end and the comment is placed at index 1.
        val index: Int = dataList.indexOfFirst { it.type == TYPE_SUB_TITLE }
        if (index==-1){
            add(TYPE_SUB_TITLE,"")
        }
        add(TYPE_SUB_COMMENT, commentWrapper, if (index>=0){index+1}else{1})
        notifyDataSetChanged()
    }

    /**
     * 顶部显示主评
     * @param mainCommentWrapper 主评
     */
    fun initMainComment(mainCommentWrapper: CreationSubCommentInfo?) {
        // Drops the previous main comment before placing the new one at index 0; a null argument
        // is still added as an item.
        removeByType(TYPE_MAIN_COMMENT)
        add(TYPE_MAIN_COMMENT, mainCommentWrapper, 0)
        notifyDataSetChanged()
    }

    fun updateFooterView(type: Int) {
        // Does nothing unless the last item is a FooterEntity, and then rebinds only that row.
        if (itemCount > 0) {
            val lastData = dataList[itemCount - 1].data
            if (lastData is FooterEntity) {
                lastData.statusType = type
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    /**
     * Static title row with nothing to bind.
     */
    class SubCommentTitleHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_u5_map_sub_comment_title) {
        override fun onBindViewHolder(data: String?, payloads: MutableList<Any>?) {
            // no-op
        }

        override fun findViews() {
            // no-op
        }
    }

    companion object {
        const val TYPE_SUB_TITLE = 1
        const val TYPE_MAIN_COMMENT = 2
        const val TYPE_SUB_COMMENT = 3
    }
}
