/*
 * Binds one list row for a comment the logged-in user wrote on a feed. The row shows a thumbnail
 * chosen by the feed's type, the user's own avatar and nickname, the comment rendered as rich
 * text, and its creation time. A click goes through startFeedDetailActivity, which either toasts
 * or opens the feed detail screen, and then reports a tracking event.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special

import android.content.Intent
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderMyCommentBinding
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.UserCommentItem
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.xcrash.Util
import kotlin.collections.getOrNull

class UserCommentVH(parent: ViewGroup, glFragment: GLFragment) :
    FeedSpecialBaseViewHolder<HolderMyCommentBinding, UserCommentItem>(
        parent,
        R.layout.holder_my_comment,
        glFragment
    ) {

    private fun startFeedDetailActivity(feed: FeedEntity, comment: Comment) {
        // A positive deleteTime marks the comment as deleted, so only a toast is shown; zero or a
        // negative value opens the detail screen.
        if (comment.deleteTime > 0) {
            //删除评论点击时toast提示
            val toastText = Util.d("")
            ToastUtil.showToast(context, toastText)
        } else {
            context.startActivity(Intent(context, FeedDetailActivity::class.java).apply {
                putExtra(Util.d(""), feed.id)
                putExtra(Util.d(""), feed.uid)
                putExtra(Util.d(""), 0)
                putExtra(Util.d(""), 2)
                // The flag is set on the same Comment object the bound item holds, before it is
                // put into the intent, so both the extra and the row's data carry it.
                comment.isHightLight = true
                putExtra(Util.d(""), comment)
            })
        }
    }

    override fun onBindViewHolder(data: UserCommentItem?, playLoad: MutableList<Any>?) {
        if (data == null) return
        // A missing item, feed or comment returns early and leaves the views and click listener
        // from the previous bind in place.
        val feed = data.feed ?: return
        val comment = data.feedComment ?: return
        // Avatar and nickname come from the logged-in account, not the feed's author; with no
        // account the nickname text is set to null and shows empty.
        val nowAuth = RepoHelper.getAuthRepo()?.getLoggedInEntity()

        // getOrNull yields null for an empty media list instead of throwing; media feeds use the
        // first cover plus a play icon, and rich feeds use the first url.
        if (feed.isMediaFeed) {
            binding.playIcon.visibility = View.VISIBLE
            GLImageLoader.build(fragment)
                .displayImage(feed.medias?.getOrNull(0)?.cover)
                .setErrorPlaceHolder(R.drawable.ic_user_comment_video_feed)
                .into(binding.commentImg)
        } else if (feed.isRichFeed) {
            binding.playIcon.visibility = View.GONE
            GLImageLoader.build(fragment)
                .displayImage(feed.medias?.getOrNull(0)?.url)
                .setErrorPlaceHolder(R.drawable.ic_user_comment_img_feed)
                .into(binding.commentImg)
        } else {
            binding.commentImg.setImageResource(R.drawable.ic_user_comment_text_feed)
            binding.playIcon.visibility = View.GONE
        }
        GLImageLoader.build(fragment)
            .displayAvatar(nowAuth?.getIcon())
            .into(binding.avatar)
        binding.userNick.text = nowAuth?.getNick()
        // Only the first element of the returned result is used, and it is cast to
        // SpannableString.
        val feedContent = FeedContentUtil.getGlContent(FeedClientContent.Builder()
            .fragment(fragment)
            .context(context)
            .source(SpannableString(comment.content))
            .mask(FeedContentUtil.createDefaultMask())
            .contentClickColorId(R.color.feed_at_color)
            .linkDrawableId(R.drawable.ic_feed_link_icon)
            .feedEntity(feed)
            .isLinkTagShowTitle(true)
            .isTopicShowIcon(false)
            .isReplayShowAt(true)
            .build()).first as SpannableString
        binding.commentContent.text = feedContent

        binding.time.text =
            TimeUtil.getTimeShowString(comment.createTime, TimeUtil.ShowLocation.FEED_COMMENT)
        // The listener is replaced on every bind, so it captures the current item's feed and
        // comment; the event is tracked even when the deleted-comment toast was shown instead.
        itemView.setOnClickListener {
            startFeedDetailActivity(feed, comment)
            //事件上报
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(context),
                Util.d(""),
                Util.d(""),
            )
        }
    }
}
