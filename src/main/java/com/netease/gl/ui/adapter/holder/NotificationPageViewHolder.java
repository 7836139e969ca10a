/*
 * Binds one notification row. It shows the sender's avatar and name, an action line chosen from
 * the notification type, the time, and a quoted feed or comment with a preview of the related
 * feed. The quoted content and the preview are loaded off the main thread. The row's comment and
 * like buttons either open the hosting activity's shared comment dialog or toggle a like through
 * the feed repository. Binding stores notificationEntity, mFeedEntity and userNameStr, and the
 * click handlers and exposure logging read them later, so a click always acts on the row's latest
 * binding. Binding uses feedRepo, followRepo and activity, which only the four-argument
 * constructor sets.
 */
package com.netease.gl.ui.adapter.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.input.scene.comment.CommentPanelListener;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.CommentMediaRich;
import com.netease.gl.servicefeed.feed.model.CommentRich;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.ui.activity.NotificationPageActivity;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Row holder that also implements the CardLogFeed hooks. Of these, only logExposure and
 * isVailLogUnit do any work; the other two return nothing.
 */
public class NotificationPageViewHolder extends BaseViewHolder implements CardLogFeed {

    private static final String TAG = "NotificationPageViewHol";
    private View lineV;
    private View vTopMargin;
    private View vBottomMargin;
    private TextView extraTv;
    private RelativeLayout rootLayout;
    private ImageView ivIdentityIcon;
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView actionTv;
    private TextView contentTv;
    private TextView timeTv;
    private View feedLayout;
    private ImageView feedIv;
    private TextView feedTv;
    private ImageView commentIv;
    private ImageView likeIv;
    /**
     * Entity from the most recent bind. Listeners created during earlier binds also read this
     * field at click time, so they see the current entity rather than the one they were created
     * for.
     */
    private GLNotificationEntity notificationEntity;
    /**
     * Nickname from the user record, or empty when no record was found. onClickToComment uses it
     * before the text in nameTv, which may show an alias or a placeholder instead.
     */
    private String userNameStr = "";
    /**
     * Set only by the four-argument constructor. It is used for user, feed and comment queries and
     * for like requests.
     */
    private FeedRepo feedRepo;
    private FollowRepo followRepo;
    /**
     * Host activity used for the avatar image loader, page-id lookups and tracking. It is separate
     * from the activity that onClickToComment finds from context.
     */
    private Activity activity;
    /**
     * Last non-null feed that showFeedView received. It is not cleared when showFeedView gets
     * null, and logExposure reads it.
     */
    private FeedEntity mFeedEntity;

    /**
     * Only inflates the given layout. The repositories and the activity stay null.
     */
    public NotificationPageViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    /**
     * Inflates the notification row layout and stores the collaborators that binding and the click
     * handlers depend on.
     */
    public NotificationPageViewHolder(ViewGroup parent, FeedRepo feedRepo, FollowRepo followRepo, Activity activity) {
        this(parent, R.layout.item_notification_page);
        this.feedRepo = feedRepo;
        this.followRepo = followRepo;
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void findViews() {
        rootLayout = itemView.findViewById(R.id.rl_root);
        avatarIv = itemView.findViewById(R.id.iv_avatar);
        ivIdentityIcon = itemView.findViewById(R.id.iv_identity_authentic);
        nameTv = itemView.findViewById(R.id.tv_user_name);
        actionTv = itemView.findViewById(R.id.tv_action);
        contentTv = itemView.findViewById(R.id.tv_content);
        timeTv = itemView.findViewById(R.id.tv_time);
        feedLayout = itemView.findViewById(R.id.layout_feed);
        feedIv = itemView.findViewById(R.id.iv_feed);
        feedTv = itemView.findViewById(R.id.tv_feed);
        commentIv = itemView.findViewById(R.id.iv_comment);
        likeIv = itemView.findViewById(R.id.iv_like);
        lineV = itemView.findViewById(R.id.v_line);
        vTopMargin = itemView.findViewById(R.id.v_top_margin);
        vBottomMargin = itemView.findViewById(R.id.v_bottom_margin);
        extraTv = itemView.findViewById(R.id.tv_extra);
        // Both text views share the single LinkMovement instance as their touch listener, so spans
        // built by FeedContentUtil in them get touch handling.
        contentTv.setOnTouchListener(LinkMovement.getInstance());
        feedTv.setOnTouchListener(LinkMovement.getInstance());
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((GLNotificationEntity) data, payloads);
    }

    public void onBindViewHolder(GLNotificationEntity entity, List<Object> payloads) {
        // A null entity returns before anything is touched, so the row keeps whatever the previous
        // bind showed.
        if (entity == null) return;
        notificationEntity = entity;
        // The in-memory user cache is tried first. On a miss, the asynchronous query result is
        // observed until its first emission, which can be null and then leads to the placeholder
        // name in updateUserInfo.
        UserInfoEntity userInfoEntity = Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(entity.getUid());
        if (userInfoEntity != null) {
            updateUserInfo(userInfoEntity);
        } else {
            LiveData<UserInfoEntity> userInfoEntityLd = feedRepo.queryUserInfoAsync(entity.getUid());
            userInfoEntityLd.observeForever(new Observer<UserInfoEntity>() {
                @Override
                public void onChanged(UserInfoEntity userInfoEntity) {
                    // The observer detaches itself before handling the value, so each query
                    // triggers updateUserInfo at most once.
                    userInfoEntityLd.removeObserver(this);
                    updateUserInfo(userInfoEntity);
                }
            });
        }

        // The action line depends only on the type code. Types 4 and 5 share one string, type 2
        // splits on whether a reply id pair exists, type 6 depends on the body JSON, and any
        // unlisted type gets empty text.
        final int type = entity.getType();
        if (1 == type) {
            actionTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_forwarding_your_developments));
        } else if (5 == type || 4 == type) {
            actionTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_mention_you));
        } else if (2 == type) {
            if (entity.getReplyIdAndReplyUid() != null) {
                actionTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_reply_to_your_comments));
            } else {
                actionTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_respond_to_your_developments));
            }
        } else if (6 == type) {
            // For type 6 the body is parsed as JSON and one string field is compared with a second
            // value: a match picks the first string, anything else picks the second. A missing
            // field, a non-object body or a parse failure clears the action text.
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject json = jsonParser.parse(entity.getBody()).getAsJsonObject();
                String commentObj = json.get(Util.d("")).getAsString();
                String actionStr;
                if (Util.d("").equals(commentObj)) {
                    actionStr = ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_thank_you_for_your_progress_);
                } else {
                    actionStr = ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_comment_on_your_comments);
                }
                actionTv.setText(actionStr);
            } catch (Exception e) {
                e.printStackTrace();
                actionTv.setText("");
            }

        } else if (21 == type) {
            actionTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_comment_feed_you_like));
        } else if (20 == type) {
            actionTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_reply_feed_you_like));
        } else {
            actionTv.setText("");
        }

        // Parsing the body and querying the feed run on the IO scheduler, and the pair is
        // delivered on the main thread. An exception here goes to onError, which only logs, so the
        // content text and feed preview keep their previous state.
        Rx2Creator.createObservable(() -> {
            Pair<JsonObject, FeedEntity> comment;
            JsonParser jsonParser = new JsonParser();
            JsonObject json = jsonParser.parse(entity.getBody()).getAsJsonObject();
            // The feed lookup may return null. That makes the Pair's second element null, which
            // later hides the preview through showFeedView.
            FeedEntity feedEntity = feedRepo.queryFeed(entity.getFeedIdAndUid());
            comment = new Pair<>(json, feedEntity);
            return comment;

        }).compose(Rx2Schedulers.observableIoToMain()).subscribeWith(new DisposableObserver<Pair<JsonObject, FeedEntity>>() {

            @Override
            public void onNext(@NonNull Pair<JsonObject, FeedEntity> jsonObjectFeedEntityPair) {
                JsonObject json = jsonObjectFeedEntityPair.first;
                FeedEntity feedEntity = jsonObjectFeedEntityPair.second;
                // Builder that collects the quoted text. Its contents are written to contentTv
                // once, after the type-specific branches below.
                SpannableStringBuilder contentSsb = new SpannableStringBuilder();
                try {
                    // Types 1 and 4 quote the feed itself. An invalid feed shows a deletion
                    // notice, worded by author or by system according to isDeleteByUser, and a
                    // null feed leaves the builder empty.
                    if (1 == type || 4 == type) {
                        if (feedEntity != null) {
                            if (feedEntity.isInvalidFeed()) {
                                String deleteTip = feedEntity.isDeleteByUser() ?
                                        ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_dynamic_has_been_deleted_by_author) :
                                        ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_dynamic_has_been_deleted_by_system);
                                contentSsb.append(deleteTip);
                            } else {
                                // getGlContent turns raw body text into styled spans using the
                                // default mask, the at-colour and the link icon. Only the
                                // SpannableString half of the returned pair is used.
                                Pair<SpannableString, ?> clientSpan = FeedContentUtil.getGlContent(new FeedClientContent.Builder()
                                        .context(context)
                                        .source(new SpannableString(feedEntity.getFeedContent().body.getText()))
                                        .mask(FeedContentUtil.createDefaultMask())
                                        .contentClickColorId(R.color.feed_at_color)
                                        .linkDrawableId(R.drawable.ic_feed_link_icon)
                                        .feedEntity(feedEntity)
                                        .isLinkTagShowTitle(true)
                                        .build());
                                contentSsb.append(clientSpan.first);
                            }
                        }
                    } else if (2 == type || 5 == type
                            || 21 == type || 20 == type) {
                        Comment comment = feedRepo.queryComment(new Pair<>(entity.getFeedIdAndUid().first, entity.getCommentId()));
                        if (comment != null) {
                            if (comment.isInvalidComment()) {
                                // This check is on isDeleteBySystem, whereas the feed branch
                                // checks isDeleteByUser, so the two ternaries list their strings
                                // in opposite order.
                                String deleteTip = comment.isDeleteBySystem() ?
                                        ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_comment_has_been_deleted_by_system_) :
                                        ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_comment_has_been_deleted_by_author_);
                                contentSsb.append(deleteTip);
                            } else {
                                String comContent = comment.content;
                                // Rich and audio comments first get their stripped text, if any is
                                // left. Then either the rich span or, when commentRich is null,
                                // the media-rich span is appended. When both are null, only the
                                // text remains.
                                if (comment.isRichComment() || comment.isAudioComment()) {
                                    String deletedCommentStr = FeedContentUtil.deleteTagFromComment(comment);
                                    if (!TextUtils.isEmpty(deletedCommentStr)) {
                                        Pair<SpannableString, ?> clientSpan = FeedContentUtil.getGlContent(new FeedClientContent.Builder()
                                                .context(context)
                                                .source(new SpannableString(deletedCommentStr))
                                                .mask(FeedContentUtil.createDefaultMask())
                                                .contentClickColorId(R.color.feed_at_color)
                                                .linkDrawableId(R.drawable.ic_feed_link_icon)
                                                .feedEntity(feedEntity)
                                                .isLinkTagShowTitle(true)
                                                .build());
                                        contentSsb.append(clientSpan.first);
                                    }
                                    CommentRich commentRich = comment.commentRich;
                                    if (commentRich != null) {
                                        contentSsb
                                                .append(FeedContentUtil.getCommentRichSpanStr(
                                                        context, commentRich));
                                    } else {
                                        CommentMediaRich commentMediaRich = comment.commentMediaRich;
                                        if (commentMediaRich != null) {
                                            contentSsb
                                                    .append(
                                                            FeedContentUtil
                                                                    .getCommentMediaRichSpanStr(
                                                                            context, commentMediaRich));
                                        }
                                    }
                                } else {
                                    // Plain comments style the raw content string directly, with
                                    // the same styling options as the feed text.
                                    Pair<SpannableString, ?> clientSpan = FeedContentUtil.getGlContent(new FeedClientContent.Builder()
                                            .context(context)
                                            .source(new SpannableString(comContent))
                                            .mask(FeedContentUtil.createDefaultMask())
                                            .contentClickColorId(R.color.feed_at_color)
                                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                                            .feedEntity(feedEntity)
                                            .isLinkTagShowTitle(true)
                                            .build());
                                    contentSsb.append(clientSpan.first);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For type 6 the builder is still empty at this point, so contentTv is cleared
                // first and the block below fills it or hides it.
                contentTv.setText(contentSsb, TextView.BufferType.SPANNABLE);
                if (6 == type) {
                    try {
                        // Reads two fields, a kind and an id. The kind is compared with two
                        // values: the first shows the feed, the second looks up a comment using
                        // both fields. Any other kind leaves contentTv empty but visible.
                        String commentStrType = json.get(Util.d("")).getAsString();
                        String commentStrId = json.get(Util.d("")).getAsString();
                        if (Util.d("").equals(commentStrType)) {
                            // When the feed is missing, contentTv is hidden rather than left
                            // blank.
                            if (feedEntity != null) {
                                contentTv.setVisibility(View.VISIBLE);
                                if (feedEntity.isInvalidFeed()) {
                                    String deleteTip = feedEntity.isDeleteByUser() ?
                                            ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_dynamic_has_been_deleted_by_author) :
                                            ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_dynamic_has_been_deleted_by_system);
                                    contentSsb.append(deleteTip);
                                } else {
                                    FeedClientContent sf = null;
                                    try {
                                        // Long-text feeds show only their title. Other feeds show
                                        // styled body text built like the quote above.
                                        if (feedEntity.isLongTextFeed()) {
                                            contentTv.setText(feedEntity.getFeedContent().body.title);
                                        } else {
                                            sf = new FeedClientContent.Builder()
                                                    .context(context)
                                                    .source(new SpannableString(feedEntity.getFeedContent().body.getText()))
                                                    .mask(FeedContentUtil.createDefaultMask())
                                                    .contentClickColorId(R.color.feed_at_color)
                                                    .linkDrawableId(R.drawable.ic_feed_link_icon)
                                                    .feedEntity(feedEntity)
                                                    .isLinkTagShowTitle(true)
                                                    .build();
                                            contentTv.setText(FeedContentUtil.getGlContent(sf).first);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        contentTv.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                contentTv.setVisibility(View.GONE);
                            }
                        } else if (Util.d("").equals(commentStrType)) {
                            // getIdPair builds the lookup key from the kind and id read out of the
                            // body, instead of from getCommentId as the other types do.
                            Comment comment = feedRepo.queryComment(entity.getIdPair(commentStrType, commentStrId, true));
                            if (comment != null) {
                                contentTv.setVisibility(View.VISIBLE);
                                if (comment.isInvalidComment()) {
                                    String deleteTip = comment.isDeleteBySystem() ?
                                            ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_comment_has_been_deleted_by_system_) :
                                            ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_comment_has_been_deleted_by_author_);
                                    contentSsb.append(deleteTip);
                                } else {
                                    String comContent = comment.content;
                                    // Only isRichComment is checked here, so audio comments take
                                    // the plain-content path. commentRich is appended even when it
                                    // is null.
                                    if (comment.isRichComment()) {
                                        String deletedCommentStr = FeedContentUtil.deleteTagFromComment(comment);
                                        if (!TextUtils.isEmpty(deletedCommentStr)) {
                                            Pair<SpannableString, ?> clientSpan = FeedContentUtil.getGlContent(new FeedClientContent.Builder()
                                                    .context(context)
                                                    .source(new SpannableString(deletedCommentStr))
                                                    .mask(FeedContentUtil.createDefaultMask())
                                                    .contentClickColorId(R.color.feed_at_color)
                                                    .linkDrawableId(R.drawable.ic_feed_link_icon)
                                                    .feedEntity(feedEntity)
                                                    .isLinkTagShowTitle(true)
                                                    .build());
                                            contentSsb.append(clientSpan.first);
                                        }
                                        CommentRich commentRich = comment.commentRich;
                                        contentSsb.append(FeedContentUtil.getCommentRichSpanStr(context, commentRich));
                                    } else {
                                        Pair<SpannableString, ?> clientSpan = FeedContentUtil.getGlContent(new FeedClientContent.Builder()
                                                .context(context)
                                                .source(new SpannableString(comContent))
                                                .mask(FeedContentUtil.createDefaultMask())
                                                .contentClickColorId(R.color.feed_at_color)
                                                .linkDrawableId(R.drawable.ic_feed_link_icon)
                                                .feedEntity(feedEntity)
                                                .isLinkTagShowTitle(true)
                                                .build());
                                        contentSsb.append(clientSpan.first);
                                    }
                                    // Written without the SPANNABLE buffer type, unlike the
                                    // earlier setText call.
                                    contentTv.setText(contentSsb);
                                }
                            } else {
                                contentTv.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called for every type after the content is set. A null feed hides the preview
                // and leaves the buttons as they were.
                showFeedView(feedEntity);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });

        // Time is formatted with the notification/feed-list rule in TimeUtil.
        timeTv.setText(TimeUtil.getTimeShowString(entity.getTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST));

        // The extra label appears only for type 21. Every other type hides it, so a recycled row
        // does not keep the label.
        if (21 == type) {
            extraTv.setVisibility(View.VISIBLE);
            extraTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_author_comment));
        } else {
            extraTv.setVisibility(View.GONE);
        }

        // The divider is hidden on the last item, and the rounded normal background and both
        // margins are reset on every bind.
        lineV.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
        rootLayout.setBackgroundResource(R.drawable.se_round_list_normal_item);
        vTopMargin.setVisibility(View.GONE);
        vBottomMargin.setVisibility(View.GONE);
        //昵称占比24%
        nameTv.setMaxWidth((int) (ScreenUtil.getDisplayWidth(context) * 0.24));
        // Visibilities are read synchronously, before the background result calls showFeedView. So
        // they reflect this holder's previous binding, or the layout's initial state on first use.
        ViewGroup.LayoutParams layoutParams = commentIv.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            // With only the comment icon visible, its right margin is 0. Otherwise there is a 10
            // dp gap before the like icon.
            if (commentIv.getVisibility() == View.VISIBLE && likeIv.getVisibility() == View.GONE) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = 0;
            } else {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(context, 10);
            }
            commentIv.setLayoutParams(layoutParams);
        }

    }

    /**
     * Builds the feed preview and sets up the comment and like buttons from the feed and the
     * current notification type. The whole body is wrapped in a catch that only logs, so a failure
     * part-way leaves the views as far as they got.
     */
    private void showFeedView(FeedEntity feedEntity) {
        if (feedEntity == null) {
            feedLayout.setVisibility(View.GONE);
            return;
        }
        // mFeedEntity is recorded before anything can throw, so logExposure sees the feed even if
        // building the preview fails.
        mFeedEntity = feedEntity;
        feedLayout.setVisibility(View.VISIBLE);
        // Both preview views start hidden. Exactly one is made visible below, and feedIv's
        // visibility is later used to choose between image and text.
        feedIv.setVisibility(View.GONE);
        feedTv.setVisibility(View.GONE);
        try {
            FeedEntity originFeed;
            // When the content type is 4, the preview comes from body.origin instead of the
            // notification's own feed. Every other type previews the feed itself.
            if (4 == feedEntity.getFeedContent().type) {
                originFeed = feedEntity.getFeedContent().body.origin;
            } else {
                originFeed = feedEntity;
            }

            if (originFeed.isInvalidFeed()) {
                feedIv.setVisibility(View.GONE);
                feedTv.setVisibility(View.VISIBLE);
                // The notice text is chosen from the outer feed's isDeleteByUser, even when origin
                // is the feed being previewed.
                String deleteTip = feedEntity.isDeleteByUser() ?
                        ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_dynamic_has_been_deleted_by_author) :
                        ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_sorry__this_dynamic_has_been_deleted_by_system);
                feedTv.setText(deleteTip, TextView.BufferType.SPANNABLE);
            } else {
                // The loop stops at the first usable media. For content type 3 that is the first
                // media, using its appended cover. Otherwise it is the first media with a
                // non-empty url. Images are rounded with radius 6.
                if (originFeed.getFeedContent().body.medias != null && originFeed.getFeedContent().body.medias.size() > 0) {
                    for (Media media : originFeed.getFeedContent().body.medias) {
                        if (3 == originFeed.getFeedContent().type) {
                            feedIv.setVisibility(View.VISIBLE);
                            GLImageLoader.build(feedIv).asBitmap().displayRoundImage(
                                    media.getAppendCover(), 6, false
                            )
                                    .into(feedIv);
                            break;
                        } else if (!TextUtils.isEmpty(media.url)) {
                            feedIv.setVisibility(View.VISIBLE);
                            GLImageLoader.build(feedIv).asBitmap().displayRoundImage(
                                    media.url, 6, false
                            )
                                    .into(feedIv);
                            break;
                        }
                    }
                }
                // If no image was loaded (no medias, or none with a url), a text preview is shown
                // instead. It uses the notification colour and the normal link icon rather than
                // the feed styling.
                if (View.GONE == feedIv.getVisibility()) {
                    feedTv.setVisibility(View.VISIBLE);
                    FeedClientContent sf = new FeedClientContent.Builder()
                            .context(context)
                            .source(new SpannableString(originFeed.getFeedContent().body.getText()))
                            .mask(FeedContentUtil.createDefaultMask())
                            .contentClickColorId(R.color.notification_page_content)
                            .linkDrawableId(R.drawable.ic_normal_link_icon)
                            .feedEntity(originFeed)
                            .isLinkTagShowTitle(true)
                            .build();
                    SpannableString spannableString = FeedContentUtil.getGlContent(sf).first;
                    feedTv.setText(spannableString, TextView.BufferType.SPANNABLE);
                } else {
                    feedTv.setVisibility(View.GONE);
                }
            }

            // Buttons follow the outer feed. If it is invalid, both are shown disabled, whatever
            // the notification type.
            if (feedEntity.isInvalidFeed()) {
                showCommentView(false);
                showLikeView(false);
            } else {
                // Types 1, 4, 6 and 20 act on the feed, and types 2, 5 and 21 act on the comment.
                // Any other type leaves both buttons as the last binding set them.
                int type = notificationEntity.getType();
                if (1 == type || 4 == type
                        || 6 == type || 20 == type) {
                    // The comment button is hidden for like-comment notifications and for types 6
                    // and 20. Otherwise it opens the dialog for the feed with no reply target, and
                    // isLikeFeed decides whether the draft addresses the sender.
                    if (notificationEntity.isLikeComment() || 20 == type || 6 == type) {
                        commentIv.setVisibility(View.GONE);
                    } else {
                        showCommentView(true);
                        commentIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (notificationEntity.isLikeFeed()) {
                                    // Tracking event sent only for like-feed notifications.
                                    // logExposure sends the same attribute set when the row is
                                    // shown.
                                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                                            Util.d(""), PageUtils.findPageId(activity),
                                            Util.d(""), notificationEntity.getUid(),
                                            Util.d(""), feedEntity.getUid(),
                                            Util.d(""), feedEntity.getId(),
                                            Util.d(""), String.valueOf(feedEntity.getType()));
                                }
                                // The feed passed here is the one captured when the listener was
                                // created. The notification fields are read when the click
                                // happens.
                                onClickToComment(feedEntity, null, notificationEntity.isLikeFeed());
                                if (notificationEntity != null) {
                                    int type = notificationEntity.getType();
                                    if (type == 4) {
                                        FeedLogger.logReply(PageUtils.findPageId(activity), Util.d(""));
                                    }
                                }

                                Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), feedEntity.getId(), Util.d(""), feedEntity.getUid());
                            }
                        });
                    }

                    // The like button is hidden for types 6 and 20. For types 1 and 4,
                    // showLikeView sets the enabled icon first, and the next line replaces it with
                    // the liked or unliked icon for the recipient getTo().
                    if (6 == type || 20 == type) {
                        likeIv.setVisibility(View.GONE);
                    } else {
                        showLikeView(true);
                        likeIv.setImageResource(feedEntity.isLike(notificationEntity.getTo()) ? R.drawable.ic_notification_liked : R.drawable.ic_notification_like_enable);
                        likeIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (feedEntity != null) {
                                    onClickToLikeFeed(feedEntity);

                                    FeedLogger.logLike(PageUtils.findPageId(context), feedEntity.getId(), feedEntity.getType());

                                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), feedEntity.getId(), Util.d(""), feedEntity.getUid());
                                }
                            }
                        });
                    }
                } else if (2 == type || 5 == type || 21 == type) {
                    // The same comment key as in the background lookup, queried again here on the
                    // main thread. A missing comment hides both buttons.
                    Comment comment = feedRepo.queryComment(new Pair<>(notificationEntity.getFeedIdAndUid().first, notificationEntity.getCommentId()));
                    if (comment == null) {
                        commentIv.setVisibility(View.GONE);
                        likeIv.setVisibility(View.GONE);
                    } else {
                        if (comment.isInvalidComment()) {
                            showCommentView(false);
                            showLikeView(false);
                        } else {
                            showCommentView(true);
                            commentIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passing the comment makes onClickToComment reply to it,
                                    // using the notification's commentId and reply fields.
                                    onClickToComment(feedEntity, comment, false);

                                    if (notificationEntity != null) {
                                        int type = notificationEntity.getType();
                                        // Types 2 and 5 log the reply with separate values. Type
                                        // 21 logs no reply.
                                        if (type == 2) {
                                            FeedLogger.logReply(PageUtils.findPageId(activity), Util.d(""));
                                        } else if (type == 5) {
                                            FeedLogger.logReply(PageUtils.findPageId(activity), Util.d(""));
                                        }
                                    }
                                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), feedEntity.getId(), Util.d(""), feedEntity.getUid());
                                }
                            });

                            showLikeView(true);
                            // The like icon shows the comment's like state for the recipient
                            // getTo(), not the feed's.
                            likeIv.setImageResource(comment.isLike(notificationEntity.getTo()) ? R.drawable.ic_notification_liked : R.drawable.ic_notification_like_enable);
                            likeIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (feedEntity != null) {
                                        onClickToLikeComment(feedEntity, comment);

                                        FeedLogger.logLike(PageUtils.findPageId(context), feedEntity.getId(), feedEntity.getType());
                                        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), feedEntity.getId(), Util.d(""), feedEntity.getUid());
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and each returns without opening anything: no feed (logged), minor mode
     * (toast), comments disabled on the feed (toast), and a host that is not
     * NotificationPageActivity (silent). Only after that is the activity's shared dialog set up
     * and shown.
     */
    public void onClickToComment(final FeedEntity feedEntity, final Comment replyTargetComment, boolean isCommentFeedLike) {
        if (feedEntity == null) {
            Log.e(Util.d(""), Util.d(""));
            return;
        }

        if (MinorHelper.isMinorMode()) {
            Sdks.getServiceFeedSdk().feedUtil().toastDisableTeenAction();
            return;
        }

        if (feedEntity.isCommentDisabled()) {
            Sdks.getServiceFeedSdk().feedUtil().toastDisableComment(feedEntity);
            return;
        }


        // The host is resolved from the holder's context, not from the activity field. The dialog
        // is owned by that NotificationPageActivity and reused across rows.
        final Activity activity = ActivityUtils.scanForActivity(context);
        if (activity == null || !(activity instanceof NotificationPageActivity)) {
            return;
        }
        FeedCommentDialogV2 feedCommentDialog = ((NotificationPageActivity) activity).getFeedCommentDialog();
        feedCommentDialog.setFeed(feedEntity);

        // When replying to a comment, the reply id comes from the notification's commentId, not
        // from the comment object's own id.
        String replyCommentId = null;
        if (replyTargetComment != null) {
            replyCommentId = notificationEntity.getCommentId();
        }

        CommentPanelListener commentPanelListener = new CommentPanelListener() {
            @Override
            public void onPic() {

            }

            @Override
            public void onAt() {

            }

            @Override
            public void onEmoji(boolean isEnable) {

            }

            @Override
            public void onReplyPanelOpen() {

            }

            @Override
            public void onReplyPanelClosed() {

            }

            @Override
            public boolean onSendCommit(Comment comment) {
                // The draft type depends on the reply target. A reply where a reply id pair exists
                // is built under commentParent. A reply to a top-level comment uses commentId as
                // both ids and the sender uid as the reply uid. A feed comment adds the sender uid
                // only for like-feed notifications.
                Comment commentDraft;
                if (replyTargetComment != null) {
                    String commentId = notificationEntity.getCommentId();
                    String replyUid = notificationEntity.getUid();
                    if (notificationEntity.getReplyIdAndReplyUid() != null) {
                        commentDraft = new Comment();
                        commentDraft.buildByParent(feedEntity.getUid(), feedEntity.getId(), notificationEntity.getCommentParent(), commentId);

                    } else {
                        commentDraft = Comment.buildCommentCommentDraft(feedEntity.getUid(), feedEntity.getId(), commentId, commentId, replyUid);
                    }
                } else {
                    if (isCommentFeedLike) {
                        commentDraft = Comment.buildFeedCommentDraft(feedEntity.getUid(), feedEntity.getId(), notificationEntity.getUid());
                    } else {
                        commentDraft = Comment.buildFeedCommentDraft(feedEntity.getUid(), feedEntity.getId());
                    }
                }

                // Only the content-related fields are copied from the panel's comment. The ids and
                // parents come from the draft builders above.
                commentDraft.content = comment.content;
                commentDraft.commentRich = comment.commentRich;
                commentDraft.commentMediaRich = comment.commentMediaRich;
                commentDraft.isRepostToFeed = comment.isRepostToFeed;
                commentDraft.repostContent = comment.repostContent;

                // Empty or non-postable drafts reset the dialog cover, show a toast and return
                // false, and no event is posted.
                if (!commentDraft.meetToPost() || feedCommentDialog.isNoManualInput(commentDraft.content)) {
                    feedCommentDialog.resetCover();
                    ToastUtil.showLongToast(context, context.getString(R.string.content_is_empty));
                    return false;
                }

                commentDraft.resetType();

                // The post is handed off through the event bus, tagged with the hash code of this
                // holder's context, rather than sent directly.
                CommentPostEvent commentSendEvent = new CommentPostEvent(commentDraft, feedEntity,
                        context.hashCode(), null);

                EventbusUtil.post(commentSendEvent);
                return true;
            }

        };

        ReplyTarget replyTarget = new ReplyTarget();
        // Uses the nickname when known. Otherwise it falls back to whatever nameTv shows, which
        // may be an alias or the placeholder.
        String replyName = !TextUtils.isEmpty(userNameStr) ? userNameStr : nameTv.getText().toString();

        // Comment replies get a hint with the name and the original comment text as repost
        // content. A prefix is added only when the notification has a reply id pair. Like-feed
        // notifications get a name hint, and everything else gets the generic hint.
        if (replyTargetComment != null && !TextUtils.isEmpty(replyName)) {
            if (notificationEntity.getReplyIdAndReplyUid() != null) {
                replyTarget.setPreContent(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_reply__) + replyName + Util.d(""));
            }
            replyTarget.setsHint(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_reply__) + replyName);
            replyTarget.setRepostContent(replyTargetComment.content);
        } else if (isCommentFeedLike && !TextUtils.isEmpty(replyName)) {
            replyTarget.setsHint(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_reply__) + replyName + Util.d(""));
        } else {
            replyTarget.setsHint(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_say_something_));
        }

        FeedLogger.recordCommentFeedType(feedEntity.getType());
        feedCommentDialog.setFeed(feedEntity);
        feedCommentDialog.show(replyTarget, replyCommentId, commentPanelListener);

        FeedLogger.logComment(PageUtils.findPageId(activity), feedEntity.getId(), feedEntity.getType());
    }

    /**
     * isLike is read when clicked and the opposite is requested. On success, setLike stores 2 when
     * a like was removed and 1 when one was added. For example, isLike true gives 2, the enabled
     * icon and the cancel toast.
     */
    public void onClickToLikeFeed(final FeedEntity feedEntity) {
        final boolean isLike = feedEntity.isLike(notificationEntity.getTo());
        LiveData<GLResult<Boolean>> likeResult = feedRepo.likeFeed(!isLike, feedEntity);
        likeResult.observeForever(new Observer<GLResult<Boolean>>() {
            @Override
            public void onChanged(@Nullable GLResult<Boolean> result) {
                if (result != null) {
                    if (result.getSpecific()) {
                        feedEntity.setLike(notificationEntity.getTo(), isLike ? 2 : 1);
                        likeIv.setImageResource(isLike ? R.drawable.ic_notification_like_enable : R.drawable.ic_notification_liked);
                        String toastContent = isLike ? ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_cancel_some_praise_for_success) : ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_praise_for_success);
                        ToastUtil.showToast(context, toastContent);
                    } else {
                        // On failure, the server message is mapped to a toast through
                        // toErrorToast.
                        String errMsg = toErrorToast(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_praise_failed), result.getResult().getMessage());
                        ToastUtil.showToast(context, errMsg);
                    }
                }
                // The observer detaches on the first emission, null included, so one click
                // produces at most one toast.
                likeResult.removeObserver(this);
            }
        });
    }

    /**
     * Same flow as onClickToLikeFeed, but it uses the comment's like state and updates the comment
     * by its id under the feed's uid and id.
     */
    public void onClickToLikeComment(final FeedEntity feedEntity, final Comment comment) {
        final boolean isLike = comment.isLike(notificationEntity.getTo());
        LiveData<GLResult<Boolean>> likeResult = feedRepo.likeComment(feedEntity.getUid(), feedEntity.getId(), comment.id, !isLike);
        likeResult.observeForever(new Observer<GLResult<Boolean>>() {
            @Override
            public void onChanged(@Nullable GLResult<Boolean> result) {
                if (result != null) {
                    if (result.getSpecific()) {
                        comment.setLike(notificationEntity.getTo(), isLike ? 2 : 1);
                        likeIv.setImageResource(isLike ? R.drawable.ic_notification_like_enable : R.drawable.ic_notification_liked);
                        String toastContent = isLike ? ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_cancel_some_praise_for_success) : ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_praise_for_success);
                        ToastUtil.showToast(context, toastContent);
                    } else {
                        String errMsg = toErrorToast(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_praise_failed), result.getResult().getMessage());
                        ToastUtil.showToast(context, errMsg);
                    }
                }
                likeResult.removeObserver(this);
            }
        });
    }

    /**
     * Builds the failure text. Two message values append the deleted-comment suffix and a third
     * appends the deleted-feed suffix. Any other non-empty message replaces the prefix entirely,
     * and null or empty returns the prefix alone.
     */
    private String toErrorToast(String prefix, String msg) {
        StringBuilder errMsg = new StringBuilder(prefix);
        if (Util.d("").equals(msg)
                || Util.d("").equals(msg)) {
            errMsg.append(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_the_comment_has_been_deleted));
        } else if (Util.d("").equals(msg)) {
            errMsg.append(ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_the_dynamic_has_been_deleted));
        } else if (!TextUtils.isEmpty(msg)) {
            return msg;
        }

        return errMsg.toString();
    }

    /**
     * Always makes the icon visible. A disabled view ignores taps, and the icon changes to the
     * disabled drawable.
     */
    public void showCommentView(boolean enable) {
        commentIv.setVisibility(View.VISIBLE);
        commentIv.setEnabled(enable);
        commentIv.setImageResource(enable ? R.drawable.ic_notification_comment_enable : R.drawable.ic_notification_comment_disable);
    }

    /**
     * Like showCommentView. Callers that show a real like state overwrite the icon right after
     * this.
     */
    public void showLikeView(boolean enable) {
        likeIv.setVisibility(View.VISIBLE);
        likeIv.setEnabled(enable);
        likeIv.setImageResource(enable ? R.drawable.ic_notification_like_enable : R.drawable.ic_notification_like_disable);
    }

    /**
     * A known user gets the avatar at once. The name and identity badge appear only when the alias
     * query emits, and an empty alias falls back to the nickname. An unknown user gets the
     * placeholder name, an empty avatar url and a hidden badge.
     */
    private void updateUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            userNameStr = userInfoEntity.getNick();
            GLImageLoader.build(activity).displayAvatar(
                    userInfoEntity.getIcon()
            ).into(avatarIv);

            LiveData<String> userAliasLd = followRepo.queryFollowerAlias(userInfoEntity.getUid());
            userAliasLd.observeForever(new Observer<String>() {
                @Override
                public void onChanged(String uAlias) {
                    // A one-shot observer, as in onBindViewHolder. The alias query runs once per
                    // call.
                    userAliasLd.removeObserver(this);
                    String userDesc = TextUtils.isEmpty(uAlias) ? userNameStr : uAlias;

                    IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity), ivIdentityIcon);
                    nameTv.setText(userDesc);
                }
            });
        } else {
            userNameStr = "";
            String name = ContextProvider.getGlobalContext().getString(R.string.main_notification_page_view_holder_someone);
            GLImageLoader.build(activity).displayAvatar("").into(avatarIv);
            ivIdentityIcon.setVisibility(View.INVISIBLE);
            nameTv.setText(name);
        }

        // Listeners are set in both branches. For an unknown user, startToHomePageActivity returns
        // early, so taps do nothing.
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToHomePageActivity(userInfoEntity);
            }
        });

        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startToHomePageActivity(userInfoEntity);
            }
        });
    }

    public void startToHomePageActivity(UserInfoEntity userInfoEntity) {
        // Null users and empty uids both end here without navigation.
        String uid = userInfoEntity != null ? userInfoEntity.getUid() : null;
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        HomePageActivity.start(context, uid);
    }

    @Override
    public boolean isVailLogUnit() {
        // Whether this row counts as a log unit is decided by the view-based check in
        // FeedContentUtil.
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    @Override
    public void logExposure() {
        try {
            // Exposure is tracked only for like-feed notifications whose preview feed is recorded
            // and whose comment icon is visible, the same case in which the comment click sends
            // this event.
            if ( notificationEntity != null &&  notificationEntity.isLikeFeed()&& mFeedEntity != null && commentIv.getVisibility() == View.VISIBLE) {
                Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), PageUtils.findPageId(activity),
                    Util.d(""), notificationEntity.getUid(),
                    Util.d(""), mFeedEntity.getUid(),
                    Util.d(""), mFeedEntity.getId(),
                    Util.d(""), String.valueOf(mFeedEntity.getType()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public FeedLogInfo logFeedLogInfo() {
        // No feed log info is given for notification rows.
        return null;
    }

    @Override
    public void logConsume(long duration) {

    }
}
