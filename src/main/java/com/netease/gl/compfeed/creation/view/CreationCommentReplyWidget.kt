package com.netease.gl.compfeed.creation.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.databinding.ItemScoreChildCommentBinding
import com.netease.gl.compfeed.databinding.ViewScoreCommentMoreLoadingBinding
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo

/**
 * The replies under a score comment: one row a reply (author, text, time, like, reply, share) and,
 * last, a row that loads the next page of replies or collapses them.
 */
class CreationCommentReplyWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** What the comment holder does for the replies' clicks. */
    interface CommentItemClickListener {
        fun onClick(entity: CreationSubCommentInfo?)

        fun onClickLike(entity: CreationSubCommentInfo?, observer: Observer<Pair<Boolean, String>>)

        /** Loads the replies after [nextPageBound]. */
        fun onClickMore(nextPageBound: Long?)

        fun onClickReply(entity: CreationSubCommentInfo?)

        fun onClickShare(entity: CreationSubCommentInfo?)

        fun onCollapse()

        fun onLongClick(entity: CreationSubCommentInfo?)

        /** Replies to the main comment. */
        fun onReplyMain()
    }

    var fragment: GLFragment? = null
        private set

    var commentItemClickListener: CommentItemClickListener? = null
        private set

    private val items = ArrayList<CreationSubCommentInfo>()
    private val replyAdapter = ReplyAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = replyAdapter
        isNestedScrollingEnabled = false
    }

    fun init(fragment: GLFragment?, listener: CommentItemClickListener?) {
        this.fragment = fragment
        this.commentItemClickListener = listener
    }

    fun updateData(list: List<CreationSubCommentInfo>) {
        items.clear()
        items.addAll(list)
        replyAdapter.notifyDataSetChanged()
    }

    fun appendData(list: List<CreationSubCommentInfo>) {
        if (list.isEmpty()) return
        val start = items.size
        items.addAll(list)
        replyAdapter.notifyItemRangeInserted(start, list.size)
    }

    /** The replies shown, the load-more row not counted. */
    fun getCount(): Int = items.count { it !is CreationSubCommentMoreInfo }

    /** Drops from [list] the replies that are shown already. */
    fun distinctCommentList(list: List<CreationSubCommentInfo>?) {
        val target = list as? MutableList<CreationSubCommentInfo> ?: return
        val shownIds = HashSet<String>()
        ListUtils.foreach(items, DistinctCommentCallback(shownIds))
        ListUtils.filter(target, DistinctCommentQueryable(shownIds))
    }

    /**
     * Removes the load-more row; with [showCollapse] the replies are all loaded and a row that
     * collapses them takes its place.
     */
    fun removeLoadMore(showCollapse: Boolean) {
        val last = items.lastOrNull { it is CreationSubCommentMoreInfo } as CreationSubCommentMoreInfo?
        ListUtils.filter(items, RemoveLoadMoreQueryable)
        if (showCollapse) {
            items.add(CreationSubCommentMoreInfo().apply {
                comment = last?.comment
                isCollapse = true
            })
        }
        replyAdapter.notifyDataSetChanged()
    }

    private inner class ReplyAdapter : Adapter<ViewHolder>() {

        override fun getItemViewType(position: Int): Int =
            if (items[position] is CreationSubCommentMoreInfo) TYPE_MORE else TYPE_REPLY

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_MORE) {
                MoreCommentViewHolder(ViewScoreCommentMoreLoadingBinding.inflate(inflater, parent, false))
            } else {
                CommentReplyViewHolder(ItemScoreChildCommentBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val info = items[position]
            when (holder) {
                is MoreCommentViewHolder -> holder.bind(info as CreationSubCommentMoreInfo)
                is CommentReplyViewHolder -> holder.bind(info)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    inner class CommentReplyViewHolder(val binding: ItemScoreChildCommentBinding) : ViewHolder(binding.root) {
        val context: Context = binding.root.context
        var mBindData: Any? = null
        var requestLike = false

        val likeObserver = Observer<Pair<Boolean, String>> { result ->
            requestLike = false
            val info = mBindData as? CreationSubCommentInfo ?: return@Observer
            if (result.first) {
                bindLike(info)
            } else if (!TextUtils.isEmpty(result.second)) {
                ToastUtil.showToast(context, result.second)
            }
        }

        fun bind(info: CreationSubCommentInfo) {
            mBindData = info
            val userInfo = info.userInfo
            binding.userName.text = userInfo?.nick ?: ""
            GLImageLoader.build(binding.userHead).displayTinyAvatar(userInfo?.icon).into(binding.userHead)
            val openAuthor = View.OnClickListener { userInfo?.uid?.let { HomePageActivity.start(context, it) } }
            binding.userHead.setOnClickListener(openAuthor)
            binding.userName.setOnClickListener(openAuthor)
            val comment = info.comment
            binding.content.text = comment?.content ?: ""
            binding.time.text = if (comment != null) TimeUtil.getTimeShowString(comment.createTime, TimeUtil.Style.ADAPTIVE) else ""
            if (!TextUtils.isEmpty(comment?.ipLocation)) {
                binding.tvIpLocation.visibility = View.VISIBLE
                binding.tvIpLocation.text = comment?.ipLocation
            } else {
                binding.tvIpLocation.visibility = View.GONE
            }
            bindLike(info)
            binding.commentLike.setOnClickListener(CommentReplyLikeClickListener(this@CreationCommentReplyWidget, this, info))
            binding.tvReply.setOnClickListener(CommentReplyBindOtherClickListener(this@CreationCommentReplyWidget, this))
            binding.tvShare.setOnClickListener(CommentReplyShareClickListener(this@CreationCommentReplyWidget, info))
            binding.contentContainer.setOnClickListener(CommentReplySubInfoClickListener(info, this))
            binding.root.setOnClickListener { commentItemClickListener?.onClick(info) }
            binding.root.setOnLongClickListener(CommentReplyLongClickListener(this@CreationCommentReplyWidget, this))
        }

        private fun bindLike(info: CreationSubCommentInfo) {
            val likeCount = info.comment?.record?.likeCount ?: 0
            binding.commentLike.text = if (likeCount > 0) ProfileNumberFormatUtil.formatPostInfoNumber(likeCount.toLong()) else ""
            val like = info.likeInfo
            binding.commentLike.isSelected = like != null && like.flag == 1 && TextUtils.equals(like.uid, RepoHelper.getUid())
        }
    }

    inner class MoreCommentViewHolder(val binding: ViewScoreCommentMoreLoadingBinding) : ViewHolder(binding.root) {

        fun bind(info: CreationSubCommentMoreInfo) {
            binding.loadingIv.visibility = View.GONE
            if (info.isCollapse) {
                binding.moreLl.visibility = View.GONE
                binding.tvCollapse.visibility = View.VISIBLE
                binding.tvCollapse.setOnClickListener(MoreCommentCollapseClickListener(this@CreationCommentReplyWidget))
                return
            }
            binding.tvCollapse.visibility = View.GONE
            binding.moreLl.visibility = View.VISIBLE
            binding.moreTv.visibility = if (info.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.moreTv.text = info.title
            val loading = binding.loadingIv.drawable as? AnimationDrawable
            binding.moreLl.setOnClickListener(
                if (loading != null) {
                    MoreCommentExpandClickListener(this, this@CreationCommentReplyWidget, loading, info)
                } else {
                    MoreCommentMoreClickListener(this, this@CreationCommentReplyWidget, info)
                }
            )
        }
    }

    companion object {
        private const val TYPE_REPLY = 0
        private const val TYPE_MORE = 1
    }
}
