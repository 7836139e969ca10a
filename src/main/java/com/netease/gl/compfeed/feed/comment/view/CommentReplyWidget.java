/*
 * Builds a vertical stack of second-level reply rows under one comment, with an optional trailing
 * row that asks for more replies. A caller first calls reset with the parent comment and feed. It
 * then calls addChildItem once per row, passing each returned child index into the next call, and
 * ends with onFinishAddChild. Reply rows are drawn by CommentReplyHolder objects, taken from a
 * pool of usable holders when one is there and inflated fresh otherwise. Each holder binds user,
 * text, media, time, location and like state, and sends user actions to a
 * CommentItemClickListener; like results come back through the holder's own observer.
 */
package com.netease.gl.compfeed.feed.comment.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.comment.dialog.CommentAudioPlayWidget;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class CommentReplyWidget extends LinearLayout {
    private int _2dp = ScreenUtil.dip2px(2);
    private int _6dp = ScreenUtil.dip2px(6);
    private int _5dp = ScreenUtil.dip2px(5);
    //缓存已产生的Holder
    private ArrayList<CommentReplyHolder> mCommentReplyItemList = new ArrayList<>();
    //从缓存中区分出可用的Holder再使用
    private ArrayList<CommentReplyHolder> mUsableCommentReplyItemList = new ArrayList<>();
    private Comment mComment = null;
    private FeedEntity mFeed = null;

    /**
     * addChildItem treats TYPE_MORE_COMMENT as the load-more row; any other value, TYPE_DEFAULT
     * included, produces a reply row bound by a holder.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MORE_COMMENT = 1;

    /**
     * Each holder keeps the fragment it was built with, so this must be set before the first
     * addChildItem call that inflates a new holder.
     */
    public Fragment fragment = null;

    public CommentReplyWidget(Context context) {
        this(context, null);
    }

    public CommentReplyWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentReplyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks rows top to bottom in the order addChildItem appends them.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Appends at most one row and returns the child index plus one when a row is added, or
     * unchanged when nothing is added; callers feed the result back in as the next childIndex.
     */
    public int addChildItem(int childIndex, CharSequence leftStr, UserInfoEntity data, final int type, Comment comment, FeedEntity feed, boolean isReview, CommentItemClickListener listener) {
        Context context = getContext();
        if(type == TYPE_MORE_COMMENT) {
            // The more row is skipped when childIndex equals the comment's reply count: with a
            // count of 3 and three replies already added, 3 - 3 == 0 returns 3 untouched; with a
            // count of 5 and childIndex 3, the row is added and 4 is returned.
            if (comment.getRecord().getCommentCount() - childIndex == 0){
                //没有更多回复 不展示『全部回复』
                return childIndex;
            }
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_more_loading, this, false);
            LinearLayout moreLayout = itemView.findViewById(R.id.more_ll);
            TextView moreText = itemView.findViewById(R.id.more_tv);
            ImageView loadingImage = itemView.findViewById(R.id.loading_iv);
            View startLine = itemView.findViewById(R.id.start_line);
            ImageView arrowImage = itemView.findViewById(R.id.arrow_iv);
            // Media feeds outside review mode get the styled row with a start line, an arrow and a
            // loading animation; every other case gets a plain blue-text row with no loading
            // state.
            if (feed.isMediaFeed() && !isReview){
                startLine.setVisibility(View.VISIBLE);
                arrowImage.setVisibility(View.VISIBLE);
                moreText.setText(leftStr);
                // The cast throws ClassCastException if comment_loading is not an
                // AnimationDrawable; the click lambda captures this same instance so it starts the
                // animation that is actually shown.
                AnimationDrawable drawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.comment_loading);
                loadingImage.setImageDrawable(drawable);
                itemView.setOnClickListener((view)->{
                    // The text is hidden and the spinner shown before the listener is asked to
                    // load more replies.
                    moreLayout.setVisibility(View.GONE);
                    loadingImage.setVisibility(View.VISIBLE);
                    drawable.start();
                    //加载更多评论
                    listener.onClick(comment);
                });
                childIndex++;
                addView(itemView);
            }else {
                startLine.setVisibility(View.INVISIBLE);
                arrowImage.setVisibility(View.GONE);
                moreText.setText(leftStr);
                moreText.setTextColor(ContextCompat.getColor(context, R.color.color_4C97F0));
                itemView.setOnClickListener((view)->{
                    //加载更多评论
                    listener.onClick(comment);
                });
                childIndex++;
                addView(itemView);
            }
        }else {
            CommentReplyHolder holder = null;

            // Holders are taken from the end of the pool, so removal does not shift the rest of
            // the list.
            if (mUsableCommentReplyItemList.isEmpty()) {
                holder = new CommentReplyHolder(fragment, this);
            } else {
                holder = mUsableCommentReplyItemList.remove(mUsableCommentReplyItemList.size() - 1);
            }

            // bindData writes this reply into the holder's views before its root view is appended.
            holder.bindData(data, comment, feed, listener);
            addView(holder.rootView);
            childIndex++;
        }
        return childIndex;
    }

    /**
     * Drops any pooled holders left unused after the rows for this comment have been added.
     */
    public void onFinishAddChild() {
        mUsableCommentReplyItemList.clear();
    }

    /**
     * Saves the comment and feed, then copies the non-null cached holders at indices below the
     * current child count into the usable pool.
     */
    public void reset(Comment comment, FeedEntity feed) {
        mComment = comment;
        mFeed = feed;
        //重置时，将已添加的Holder放入可用队列
        mUsableCommentReplyItemList.clear();
        for (int i = 0; i < getChildCount(); i++) {
            if (i < mCommentReplyItemList.size()) {
                if (mCommentReplyItemList.get(i) != null) {
                    mUsableCommentReplyItemList.add(mCommentReplyItemList.get(i));
                }
            }
        }

        mCommentReplyItemList.clear();
        // Removing all children detaches holder root views; without this, re-adding a pooled
        // holder's root view in addChildItem would throw IllegalStateException because it would
        // still have a parent.
        removeAllViews();
    }


    /**
     * onClick asks for more replies, onClickLike gets the observer that must receive the like
     * result, onClickReply gets the replying user, and onLongClick gets the pressed reply.
     */
    public interface CommentItemClickListener {
        void onClick(Comment comment);

        void onClickLike(Comment comment, Observer<GLResult<Boolean>> likeObserver);

        void onClickReply(UserInfoEntity userInfo, Comment comment);

        void onLongClick(Comment comment);
    }

    /**
     * Holds the views of one inflated reply row so they can be bound repeatedly with different
     * replies.
     */
    public static class CommentReplyHolder {
        Context context;
        TextView userName;
        CommentImageWidget commentImageWidget;
        View commentImageWidgetContainer;
        ImageView userHead;
        TextView content;
        TextView time;
        TextView tvReply;
        TextView commentLike;
        TextView ipLocation;
        public View rootView;
        Comment data;
        Fragment fragment;
        View contentContainer;
        CommentAudioPlayWidget commentAudioPlayWidget;

        public CommentReplyHolder(Fragment fragment, ViewGroup parent) {
            context = parent.getContext();
            this.fragment = fragment;
            // Inflated with attachToRoot false, so the row joins the widget only when addChildItem
            // adds it.
            rootView = LayoutInflater.from(context).inflate(R.layout.item_child_comment_reply, parent, false);
            userHead = rootView.findViewById(R.id.user_head);
            userName = rootView.findViewById(R.id.user_name);
            contentContainer = rootView.findViewById(R.id.content_container);
            content = rootView.findViewById(R.id.content);
            commentImageWidget = rootView.findViewById(R.id.image_widget);
            commentImageWidgetContainer = rootView.findViewById(R.id.image_widget_container);
            commentAudioPlayWidget = rootView.findViewById(R.id.v_audio);
            time = rootView.findViewById(R.id.time);
            tvReply = rootView.findViewById(R.id.tv_reply);
            commentLike = rootView.findViewById(R.id.comment_like);
            ipLocation = rootView.findViewById(R.id.tv_ip_location);
            // Caps the name width at the window width minus 162dp; on a 360dp-wide window that
            // leaves 198dp.
            userName.setMaxWidth(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 162));
        }

        /**
         * A null record counts as zero likes, and zero or fewer likes shows empty text instead of
         * a number.
         */
        private void setLikeCount(Comment.Record record) {
            int likeCount = (record != null ? record.getLikeCount() : 0);
            commentLike.setText(likeCount > 0 ?
                    ProfileNumberFormatUtil.formatPostInfoNumber(likeCount) :
                    "");
        }

        public void bindData(final UserInfoEntity data, final Comment comment, FeedEntity feed, CommentItemClickListener listener) {
            // The field stores the comment, not the user; startHomePage and likeObserver both read
            // it.
            this.data = comment;
            // A user in the dark-room state gets the default avatar and placeholder name and
            // content, and no profile or long-click listeners are set here.
            if (data != null && data.isDarkRoomedState()) {
                userHead.setImageResource(R.drawable.avatar_default_head);
                userName.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util_user_blocked));
                contentContainer.setVisibility(VISIBLE);
                content.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util_content_unavaliable));
                tvReply.setVisibility(GONE);
                commentLike.setVisibility(GONE);
            }else {
                if (data != null) {
                    GLImageLoader.build(userHead).displayTinyAvatar(data.getIcon()).into(userHead);
                    userName.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(data));
                    // Both the avatar and the name open the profile through startHomePage.
                    userHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startHomePage();
                        }
                    });
                    userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startHomePage();
                        }
                    });
                } else {
                    userName.setText("");
                    userHead.setImageResource(R.drawable.avatar_default_head);
                }
                String contentStr = comment.content;
                // Rich comments show the image widget and strip their tags from the text, audio
                // comments show the player and strip audio tags, and plain comments hide both
                // widgets.
                if (comment.isRichComment()) {
                    commentAudioPlayWidget.setVisibility(GONE);
                    commentImageWidget.setFeed(feed);
                    commentImageWidget.setData(comment.commentRich);
                    commentImageWidgetContainer.setVisibility(VISIBLE);
                    contentStr = FeedContentUtil.deleteTagFromComment(comment);
                } else if(comment.isAudioComment()) {
                    commentImageWidgetContainer.setVisibility(GONE);
                    commentAudioPlayWidget.setVisibility(VISIBLE);
                    commentAudioPlayWidget.setData((int) comment.commentMediaRich.duration, comment.commentMediaRich.url);
                    // Without a feed the player gets only its duration and URL, with no feed data.
                    if (feed != null) {
                        commentAudioPlayWidget.setFeedData(feed.getId(), String.valueOf(feed.getType()), comment.id);
                    }
                    contentStr = FeedContentUtil.deleteAudioTagFromComment(contentStr);
                } else {
                    commentImageWidgetContainer.setVisibility(GONE);
                    commentAudioPlayWidget.setVisibility(GONE);
                }

                // Text that is empty after tag stripping hides the whole text container, as for a
                // reply that is only an image.
                if (TextUtils.isEmpty(contentStr)) {
                    contentContainer.setVisibility(GONE);
                } else {
                    contentContainer.setVisibility(VISIBLE);
                    SpannableString ss = new SpannableString(contentStr);
                    // getGlContent returns a pair; only its first element, the formatted text, is
                    // shown.
                    SpannableString result = FeedContentUtil.getGlContent(new FeedClientContent.Builder()
                            .fragment(fragment)
                            .context(context)
                            .source(ss).mask(FeedContentUtil.createDefaultMask())
                            .contentClickColorId(R.color.feed_at_color)
                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                            .isLinkTagShowTitle(true)
                            .feedEntity(feed)
                            .isTopicShowIcon(false)
                            .isReplayShowAt(true)
                            .build()).first;
                    content.setText(result);
                }

                // Returning true consumes the long press so it does not also count as a click.
                rootView.setOnLongClickListener((v) -> {
                    if (listener != null) listener.onLongClick(comment);
                    return true;
                });
            }

            time.setText(TimeUtil.getTimeShowString(comment.createTime, TimeUtil.ShowLocation.FEED_COMMENT));
            if (!TextUtils.isEmpty(this.data.getIpLocation())){
                ipLocation.setVisibility(VISIBLE);
                // The location is prefixed with the string returned by Util.d.
                ipLocation.setText(Util.d("")+this.data.getIpLocation());
            }else {
                ipLocation.setVisibility(GONE);
            }

            // This runs on every binding, after the blocked-user branch: replies under review hide
            // like and reply, and others show like and show reply unless localHideReply is set.
            if (comment.reviewing) {
                //二级评论审核中
                commentLike.setVisibility(GONE);
                tvReply.setVisibility(GONE);
            } else {
                if (!comment.localHideReply) {
                    tvReply.setVisibility(VISIBLE);
                } else {
                    tvReply.setVisibility(GONE);
                }
                commentLike.setVisibility(VISIBLE);
            }

            // The user entity passed on may be null when the reply was bound without one.
            tvReply.setOnClickListener(v -> {
                if (listener != null) listener.onClickReply(data, comment);
            });

            // Selection state and count are set from the comment for the current uid at bind time.
            final boolean like = comment.isLike(RepoHelper.getUid());
            commentLike.setSelected(like);
            setLikeCount(comment.getRecord());
            commentLike.setOnClickListener((v) -> {
                // A click does nothing when the login helper intercepts it or a request is still
                // pending; requestLike is set before the listener is called and cleared only in
                // likeObserver.
                if (!Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, Util.d("")) && !requestLike) {
                    requestLike = true;
                    if (listener != null) {
                        listener.onClickLike(comment, likeObserver);
                    }
                }
            });
        }

        /**
         * Opens the home page for the bound comment's uid, and only while the screen is in
         * portrait.
         */
        public void startHomePage() {
            if (data != null && ActivityUtils.isPortrait(context)) {
                HomePageActivity.start(fragment, context, data.uid);
            }
        }

        /**
         * Pending-request flag shared by all bindings of this holder, so a reused holder keeps it
         * until likeObserver runs.
         */
        boolean requestLike = false;
        /**
         * On success the selected state and count are re-read from the bound comment rather than
         * toggled locally; on failure the view keeps its state and a toast shows the message if
         * one is given.
         */
        private Observer<GLResult<Boolean>> likeObserver = new Observer<GLResult<Boolean>>() {
            @Override
            public void onChanged(@Nullable GLResult<Boolean> booleanGLResult) {
                requestLike = false;
                if (booleanGLResult.getResult().isSuccess()) {
                    if (CommentReplyHolder.this.data.isLike(RepoHelper.getUid())) {
                        commentLike.setSelected(true);
                    } else {
                        commentLike.setSelected(false);
                    }
                    setLikeCount(CommentReplyHolder.this.data.record);
                } else {
                    String message = booleanGLResult.getResult().getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showToast(context, booleanGLResult.getResult().getMessage());
                    }
                }
            }
        };

    }

}
