/*
 * Fills a RecyclerView with score comments in a fixed order: a header row with no data, then the
 * highlighted and pop-up comments, then the recommended and normal comments, and sometimes a
 * footer. setCommentList and setFeedComments clear the list and rebuild it, while appendComment
 * adds a further page and keeps an existing footer at the end. The delegate set in init builds a
 * ScoreCommentHolder for each comment row and passes it the uiController and captureStyle. The
 * adapter keeps the RecyclerView it is attached to, so notifyExcellentCommentPopFinished can reach
 * the on-screen holder of the pop-up comment.
 */
package com.netease.gl.compfeed.creation.catalog.trending.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreCommentHolder
import com.netease.gl.compfeed.creation.catalog.trending.holder.UIController
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreCommentViewModel
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util
import java.net.MalformedURLException

class ScoreCommentV2Adapter(
    fragment: GLFragment,
    viewModel: ScoreCommentViewModel,
    itemId: String,
    val uiController: UIController? = null,
    val captureStyle: Boolean = false
) : ScoreCommentAdapter(fragment, viewModel, itemId) {
    /**
     * Non-null only between attach and detach; while null, notifyExcellentCommentPopFinished
     * returns without doing anything.
     */
    private var attachedRecyclerView: RecyclerView? = null

    init {
        // View types other than the header and comment types go to the base delegate, and fall
        // back to UnknownItemVH when that returns null.
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_NORMAL_HEADER -> UnknownItemVH(parent)
                    TYPE_SCORE_COMMENT -> ScoreCommentHolder(fragment, viewModel, parent, itemId, uiController, captureStyle)
                    else -> super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                }
            }
        })
    }

    override fun normalHeaderViewType(): Int {
        return TYPE_NORMAL_HEADER
    }

    override fun commentViewType(): Int {
        return TYPE_SCORE_COMMENT
    }

    fun setCommentList(
        highLightComment: ScoreCommentDisplayWrapper?,
        recommendList: MutableList<ScoreCommentDisplayWrapper>,
        normalList: MutableList<ScoreCommentDisplayWrapper>,
        isLikeDesc: Boolean,
    ) {
        // Order is header, highlight, recommended, normal, then footer. For example, two
        // recommended comments and an empty normal list give header plus two rows and no footer.
        clear()
        this.isLikeDesc = isLikeDesc
        add(TYPE_NORMAL_HEADER, null)
        if (highLightComment != null) {
            add(commentViewType(), highLightComment)
        }
        if (recommendList.isNotEmpty()) {
            recommendList.forEach { add(commentViewType(), it) }
        }
        if (normalList.isNotEmpty()) {
            normalList.forEach { add(commentViewType(), it) }
        }
        // Only the normal list decides hasComment and the footer; recommended and highlighted
        // comments do not count.
        hasComment = normalList.isNotEmpty()
        if (hasComment) {
            val entity = FooterEntity(fragment.hashCode(), 1)
            entity.footerTextMap = mapOf(Pair(6, Util.d("")))
            // 569103: footer view type
            add(569103, entity)
        }
        notifyDataSetChanged()
    }

    fun setFeedComments(
        highLightComment: ScoreCommentDisplayWrapper?, popExcellentComment: ScoreCommentDisplayWrapper?,
        recommendList: MutableList<ScoreCommentDisplayWrapper>,
        normalList: MutableList<ScoreCommentDisplayWrapper>, isLikeDesc: Boolean,
    ) {
        clear()
        this.isLikeDesc = isLikeDesc
        add(TYPE_NORMAL_HEADER, null)
        if (popExcellentComment != null) {
            // This flag is how notifyExcellentCommentPopFinished later finds the pop-up row among
            // the visible holders.
            popExcellentComment.isExcellentCommentPopUp = true
            add(commentViewType(), popExcellentComment)
            val id = highLightComment?.comment?.id
            val id2 = popExcellentComment.comment?.id
            // The highlight is added after the pop-up comment only when both ids are non-empty and
            // differ. Pop-up "a" with highlight "b" gives both rows, while a matching id, a
            // missing id or a null highlight gives the pop-up row alone.
            if (!id2.isNullOrEmpty() && !id.isNullOrEmpty() && id2 != id) {
                add(commentViewType(), highLightComment)
            }
        } else {
            if (highLightComment != null) {
                add(commentViewType(), highLightComment)
            }
        }
        if (recommendList.isNotEmpty()) {
            recommendList.forEach { add(commentViewType(), it) }
        }
        if (normalList.isNotEmpty()) {
            normalList.forEach { add(commentViewType(), it) }
        }
        // Unlike setCommentList, this path never adds a footer and leaves hasComment unchanged.
        notifyDataSetChanged()
    }

    fun appendComment(list: MutableList<ScoreCommentDisplayWrapper>) {
        // Take the footer off so it stays at the end after the new comments
        val footer = if (!dataList.isNullOrEmpty() && dataList!![itemCount - 1].data is FooterEntity) {
            dataList!!.removeAt(itemCount - 1).data as FooterEntity
        } else {
            null
        }
        // An empty page sets hasComment to false, but a footer taken off above is still put back.
        hasComment = list.isNotEmpty()
        list.forEach { add(commentViewType(), it) }
        if (footer != null) {
            add(569103, footer)
        }
        notifyDataSetChanged()
    }

    @Throws(MalformedURLException::class)
    fun notifyExcellentCommentPopFinished(isToShare: Boolean) {
        // Only child views currently laid out are scanned. If the pop-up row is not among them,
        // nothing is notified, and the loop stops at the first flagged holder.
        val recyclerView = attachedRecyclerView ?: return
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val childView = recyclerView.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(childView)
            if (holder is ScoreCommentHolder && (holder.mBindData as? ScoreCommentDisplayWrapper)?.isExcellentCommentPopUp == true) {
                holder.onExcellentCommentPopFinished(isToShare)
                return
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    companion object {
        const val TYPE_NORMAL_HEADER = 1

        const val TYPE_SCORE_COMMENT = 2
    }
}
