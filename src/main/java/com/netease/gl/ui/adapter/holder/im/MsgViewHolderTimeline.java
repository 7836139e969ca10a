/*
 * Renders a chat message whose attachment carries a shared feed post as a card: the author's
 * avatar, name and identity badges, the post text, a media preview picked by the post's content
 * type, a link or equipment preview, and, in group chats, an action bar. inflateContentView caches
 * the child views once, and bindContentView runs on every bind. Each bind first hides the optional
 * views and then shows only the ones the post needs. The feed field set during binding is read
 * later by logFeedLogInfo for exposure and consumption logging. Author info that is not cached
 * locally is fetched asynchronously, and the adapter is refreshed when it arrives.
 */
package com.netease.gl.ui.adapter.holder.im;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.ChatShareCardLogHelper;
import com.netease.gl.business.common.utils.ReplyMessageHelper;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.widget.sudoku.NimGridImageWidget;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.servicelog.constant.ILogCircle;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.base.utils.MessageCommentLogHelper;
import com.netease.gl.session.base.utils.NimFeedContentUtil;
import com.netease.gl.session.team.activity.TeamMessageActivity;
import com.netease.gl.ui.activity.MessageCommentActivity;
import com.netease.gl.ui.widget.MsgFeedActionView;
import com.netease.gl.util.AvatarUtils;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message view holder for feed-share attachments; the ILogCircle methods at the end
 * (isVailLogUnit, exposure_pre, log_consume) build their log payload from the feed captured by the
 * last bindContentView.
 */
public class MsgViewHolderTimeline extends MsgViewHolderBase implements ILogCircle {

    private HeadImageView userAvatar;

    private TextView userNick;

    private ImageView ivIconV;

    private TextView contentTv;

    private NimGridImageWidget gridLayoutImage;

    private View messageItemThumbLayout;

    private MsgThumbImageView msgThumbImageView;

    private TextView tvVideoDuration;

    private View llForwardingLayout;

    private TextView tvForwardingContent;

    private TextView tvLinkText;

    private TextView tvLinkSubTitle;

    private ViewGroup vgLinkContentContainer;

    private ImageView ivLinkImg;

    private TextView contentLinkTv;

    private View messageItemVideoPlay;

    private View messageItemArticleLabel;

    private ImageView ivAfterNameInner;

    private RelativeLayout rlAction;

    private MsgFeedActionView feedActionView;

    private TextView feedType;

    private ImageView achievementImg;

    private TextView tvLabel;

    /**
     * Reassigned on every bind whose attachment is a TimelineAttachment. For a repost it ends up
     * holding the original post rather than the repost, so logging reports the original's id and
     * type. If a later bind carries another attachment type, the previous value is kept.
     */
    private FeedEntity feed;

    @Keep
    public MsgViewHolderTimeline(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // Both layouts must contain every id looked up in inflateContentView, because the results
        // are cast and later used without null checks.
        return isVersion2()? R.layout.nim_message_item_timeline_v2 : R.layout.nim_message_item_timeline;
    }

    @Override
    public String getModuleInfo() {
        return null;
    }

    public MsgAttachment getTimelineAttachment(){
        // Returns the raw attachment; every caller checks for TimelineAttachment before using it
        // as a feed share.
        return message.getAttachment();
    }

    @Override
    public void inflateContentView() {

        // Runs once per holder; bindContentView assumes all of these references are non-null.
        userAvatar = (HeadImageView) findViewById(R.id.user_avatar);
        userNick = (TextView) findViewById(R.id.user_nick);
        contentTv = (TextView) findViewById(R.id.tv_message_content);
        achievementImg = (ImageView)findViewById(R.id.achievement_img);
        gridLayoutImage = (NimGridImageWidget) findViewById(R.id.gridLayout_image);

        messageItemThumbLayout = findViewById(R.id.message_item_thumb_layout);
        msgThumbImageView = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        tvVideoDuration = (TextView) findViewById(R.id.tv_video_duration);
        llForwardingLayout = findViewById(R.id.ll_forwarding_layout);
        tvForwardingContent = (TextView) findViewById(R.id.tv_forwarding_content);
        ivIconV = (ImageView) findViewById(R.id.iv_icon_v);

        messageItemVideoPlay = findViewById(R.id.message_item_video_play);

        messageItemArticleLabel = findViewById(R.id.message_item_article_label);

        vgLinkContentContainer = (ViewGroup) findViewById(R.id.ll_link_content_container);
        ivLinkImg = (ImageView) findViewById(R.id.iv_link_img);
        tvLinkText = (TextView) findViewById(R.id.tv_link_text);
        tvLinkSubTitle = (TextView) findViewById(R.id.tv_link_desc);
        contentLinkTv = (TextView) findViewById(R.id.tv_link_msg_content);

        feedType = (TextView) findViewById(R.id.tv_feed_type);

        tvLabel = (TextView)findViewById(R.id.tv_label);

        ivAfterNameInner = (ImageView) findViewById(R.id.iv_after_name_inner);

        rlAction = (RelativeLayout) findViewById(R.id.rl_action);
        feedActionView = (MsgFeedActionView) findViewById(R.id.feedActionView);
    }

    @Override
    public void bindContentView() {
        // Collects uids of authors whose user info is not cached locally. At most two are added:
        // the shared post's author and, for a repost, the original post's author.
        ArrayList<String> accounts = new ArrayList<>(2);// account
        MsgAttachment attachment = getTimelineAttachment();
        if (attachment instanceof TimelineAttachment) {
            TimelineAttachment tattch = (TimelineAttachment) attachment;
            // The feed is rebuilt from the attachment on every bind rather than reused, so a
            // recycled holder never shows a stale post.
            feed = IMFeedEntityUtils.getAttachmentFeedEntity(tattch);
            RecentContactIdentityAuthHelper.IdentityData identityData;//动态发布者的身份信息
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String text = null;
            String userName = "";
            // Null-safe chain down to the first media item; media stays null when there is no
            // content, no body, or an empty media list, and that null skips the whole preview
            // switch below.
            FeedContent feedContent = feed.getFeedContent();
            FeedContentBody body = feedContent != null ? feedContent.body : null;
            List<Media> medias = body != null ? feedContent.body.medias : null;
            Media media = medias != null && medias.size() != 0 ? medias.get(0) : null;
            // The user embedded in the attachment's extension is preferred. Otherwise the local
            // user-info provider is tried. If neither has the user, the uid is queued for an async
            // fetch and a blank avatar is shown until the refresh rebinds.
            GodLikeNimUserInfo userInfo = tattch.getUserFromExt();
            if (userInfo != null) {
                userName = userInfo.getName();
                AvatarUtils.INSTANCE.loadUserIcon(userAvatar, userInfo.getAvatar());
                identityData = RecentContactIdentityAuthHelper
                        .newIdentifyData(tattch.getUid(), userInfo.getIdentityType());
            } else {
                // Looks up the feed's uid, while the identity data below is keyed by the
                // attachment's uid.
                UserInfo nim = NimUIKit.getUserInfoProvider().getUserInfo(feed.getUid());
                if (nim != null) {
                    userAvatar.loadBuddyAvatar(nim.getAccount());
                    userName = nim.getName();
                } else {
                    accounts.add(feed.getUid());
                    userAvatar.loadBuddyAvatar("");
                }
                identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(),
                        tattch.getUid());
            }
            if (!TextUtils.isEmpty(userName)) {
                userNick.setText(userName);
            } else if (TextUtils.isEmpty("")) {

            }

            // Identity badges and the nick color go through the skin-aware variant when skins are
            // supported, so the name color follows the active theme.
            if (supportSkin()) {
                IdentityUiHelper.updateIdentityUiWithSkin(identityData, ivAfterNameInner, userNick, ivIconV, R.color.nim_timeline_msg_title, false);
            } else {
                IdentityUiHelper.updateIdentityUi(identityData, ivAfterNameInner, userNick, ivIconV, R.color.nim_timeline_msg_title);
            }

            //需要根据不同的动态来设置UI的可见性
            contentTv.setVisibility(View.GONE);
            // Recycled holders keep the previous message's visibility, so every optional view is
            // hidden here and each branch below re-shows only what its post type needs.
            gridLayoutImage.setVisibility(View.GONE);
            achievementImg.setVisibility(View.GONE);
            messageItemThumbLayout.setVisibility(View.GONE);
            llForwardingLayout.setVisibility(View.GONE);
            messageItemArticleLabel.setVisibility(View.GONE);

            //视频动态显示视频时长
            tvVideoDuration.setVisibility(View.GONE);
            messageItemVideoPlay.setVisibility(View.GONE);
            contentLinkTv.setVisibility(View.GONE);

            // Reset on each bind so that a scale type set by an earlier preview cannot carry over.
            msgThumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // For a deleted post only a centered notice is shown. The author fetch still runs so
            // the header can fill in later.
            if (feed.isInvalidFeed()) {
                contentTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_timeline_sorry__this_dynamic_has_been_deleted_by_author));
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
                tryFetchUserInfo(accounts);
            } else {

                // The top-level text is the reposter's own comment for a repost, or the post body
                // otherwise.
                if (feedContent.body != null) {
                    text = feedContent.body.getText();
                }

                //是否是转发动态
                boolean isRepostFeed = feed.isRepostFeed();
                // For a repost, the forwarding bar shows the reposter's comment, or a default
                // label when it is empty. Then feed, feedContent, body, medias and media are all
                // switched to the original post, so every step below renders the original.
                // Example: a repost with an empty comment of a video post shows the default label
                // in the bar and the original's text and video thumbnail below.
                if (isRepostFeed) {
                    llForwardingLayout.setVisibility(View.VISIBLE);
                    if (feedContent.body == null || TextUtils.isEmpty(text)) {
                        tvForwardingContent.setText(ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_timeline_forwarding_dynamics));
                    } else {
                        tvForwardingContent.setText(getGlContent(text));
                    }
                    // This also overwrites the field, which later drives the link checks, the
                    // cover lookups in the switch, and the logging.
                    feed = body != null ? body.origin : null;
                    feedContent = feed != null ? feed.getFeedContent() : null;
                    body = feedContent != null ? feedContent.body : null;
                    medias = body != null ? feedContent.body.medias : null;
                    media = medias != null && medias.size() != 0 ? medias.get(0) : null;
                    // The original author is queued too, so one async request can cover both uids.
                    if (NimUIKit.getUserInfoProvider().getUserInfo(feed.getUid()) == null) {
                        accounts.add(feed.getUid());
                    }

                    //动态内容
                    String contentText = body != null ? body.getText() : null;

                    // When the original post has been deleted, the notice replaces the content and
                    // is centered.
                    if (feed.isInvalidFeed()) {
                        sb.append(ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_timeline_sorry__this_dynamic_has_been_deleted_by_author));
                        contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else if (!TextUtils.isEmpty(contentText)) {
                        // Builds "author name, separator, content": the original author's display
                        // name as a colored prefix span, then the styled original text.
                        sb.append(NimFeedContentUtil.getPrefixAtNickSpannable(context, UserInfoHelper.getUserDisplayName(feed.getUid()),R.color.nim_gl_content_text_color));
                        sb.append(new SpannableString(Util.d("")));
                        sb.append(getGlContent(contentText));
                    }
                } else {
                    // A plain post shows its own text, styled by getGlContent.
                    sb.append(getGlContent(text));
                }

                // Runs after both possible uids have been added, so at most one request is sent
                // per bind.
                tryFetchUserInfo(accounts);

                // If sb ends up empty (no text, no notice), contentTv stays hidden from the reset
                // above.
                if (!TextUtils.isEmpty(sb)) {
                    contentTv.setText(sb);
                    contentTv.setVisibility(View.VISIBLE);
                }

                // The preview is chosen from the numeric content type, using the case labels in
                // the comments. Other types, or a post with no media, get no preview.
                if (media != null) {
                    switch (feedContent.type) {
                        case 2:
                            // image feed
                            gridLayoutImage.setVisibility(View.VISIBLE);
                            gridLayoutImage.setClickable(false);
                            // The grid receives the whole media list plus the creation time, with
                            // 0 when there is no feed. Clicks are turned off so taps on the grid
                            // do not stop at it.
                            gridLayoutImage.setData(medias);
                            gridLayoutImage.setFeedTime(feed != null ? feed.getCreateTime() : 0);
                            break;
                        case 3:
                            // short video feed
                            messageItemThumbLayout.setVisibility(View.VISIBLE);
                            tvVideoDuration.setVisibility(View.VISIBLE);
                            messageItemVideoPlay.setVisibility(View.VISIBLE);
                            // Cover choice: a video item uses its appended cover. Otherwise the
                            // first media url of the feed field is used (the original post after a
                            // repost). If neither exists, null is passed to the loader.
                            String pre = null;
                            if (media.isVideo()) {
                                pre = media.getAppendCover();
                            } else if (null != this.feed.getFeedContent()
                                    && null != this.feed.getFeedContent().body) {
                                List<Media> media2 = this.feed.getFeedContent().body.medias;
                                if (null != media2 && media2.size() > 0) {
                                    pre = media2.get(0).url;
                                }
                            }
                            if(isVersion2()){
                                msgThumbImageView.loadAsUrl(pre,R.drawable.nim_message_item_round_bg_12);
                            }else{
                                msgThumbImageView.loadAsUrl(pre,R.drawable.nim_message_item_round_bg_4);
                            }
                            // The duration badge is shown only for positive durations; zero or
                            // negative hides it again even though it was just made visible.
                            long vd = media.duration;
                            if (vd > 0) {
                                tvVideoDuration.setText(TimeUtil.getVideoDuration(vd));
                                tvVideoDuration.setVisibility(View.VISIBLE);
                            } else {
                                tvVideoDuration.setVisibility(View.GONE);
                            }
                            // Attaches page-location params to the card view so that later page
                            // logging can read where the video card sits.
                            LocationNode locationNode = new LocationNode(Util.d(""));
                            Map<String, String> pageParams = new HashMap<>();
                            pageParams.put(Util.d(""), Util.d(""));
                            locationNode.setParams(pageParams);
                            PageLocationUtils.putInfo(view, locationNode);

                            break;
                        case 6:
                            // long text feed
                            messageItemThumbLayout.setVisibility(View.VISIBLE);
                            messageItemArticleLabel.setVisibility(View.VISIBLE);
                            if(isVersion2()){
                                // The label text depends on the layout version: v2 uses a fixed
                                // string, the older layout uses the long-text resource.
                                tvLabel.setText(Util.d(""));
                            }else{
                                tvLabel.setText(context.getString(R.string.god_long_text));
                            }
                            String post = null;
                            if (media.isVideo()) {
                                post = media.getAppendCover();
                            } else if (null != this.feed.getFeedContent()
                                    && null != this.feed.getFeedContent().body) {
                                List<Media> med = this.feed.getFeedContent().body.medias;
                                if (null != med && med.size() > 0) {
                                    post = med.get(0).url;
                                }
                            }
                            if(isVersion2()){
                                msgThumbImageView.loadAsUrl(post,R.drawable.nim_message_item_round_bg_8);
                            }else{
                                msgThumbImageView.loadAsUrl(post,R.drawable.nim_message_item_round_bg_4);
                            }
                            break;
                        case 8:
                            // comic feed
                            messageItemThumbLayout.setVisibility(View.VISIBLE);
                            messageItemArticleLabel.setVisibility(View.VISIBLE);
                            tvLabel.setText(context.getString(R.string.god_vcomic));
                            String postVComic = "";
                            if (media.isVideo()) {
                                postVComic = media.getAppendCover();
                            } else if (null != this.feed.getFeedContent()
                                    && null != this.feed.getFeedContent().body) {
                                List<Media> med = this.feed.getFeedContent().body.medias;
                                if (null != med && med.size() > 0) {
                                    postVComic = med.get(0).url;
                                }
                            }
                            // The comic thumbnail always loads media.cover, with rectangle
                            // placeholders for loading and error, whatever cover was computed
                            // above.
                            msgThumbImageView.loadAsUrl(media.cover, R.drawable.nim_message_item_round_bg_4, R.drawable.placeholder_pic_rectangle, R.drawable.placeholder_pic_rectangle, true);
                            break;
                        case 5:
                            // achievement share feed
                            achievementImg.setVisibility(View.VISIBLE);
                            // The achievement image is loaded from the first media item's url into
                            // its own ImageView, not the thumbnail.
                            GLImageLoader.build(achievementImg).displayFeedImage(media.url, 0).into(achievementImg);
                            break;
                        default:
                            break;
                    }
                }

                //处理link字段,link字段显示
                if (feed.isLinkFeed()) {
                    // A link post moves the built text into contentLinkTv and hides contentTv. The
                    // link card is shown only when the body actually has a link object; otherwise
                    // the container keeps its previous visibility.
                    contentLinkTv.setText(sb);
                    contentLinkTv.setVisibility(View.VISIBLE);
                    contentTv.setVisibility(View.GONE);
                    FeedContentBodyLink contentBodyLink = null;
                    if (feed.getFeedContent().body != null && feedContent.body.link != null) {
                        contentBodyLink = feed.getFeedContent().body.link;
                    }
                    if (contentBodyLink != null) {
                        vgLinkContentContainer.setVisibility(View.VISIBLE);
                        FeedLinkHolder.displayFeedLink(context, contentBodyLink.linkUrl, contentBodyLink.linkTitle, contentBodyLink.linkSubTitle, contentBodyLink.imgUrl, tvLinkText, tvLinkSubTitle, ivLinkImg, false);
                    }
                } else if (feed.isCbgEquipType()) {
                    // An equipment post shows the text without spans, because sb is flattened to a
                    // String. Only the first equipment entry is shown: its icon, when present, is
                    // loaded rounded with a link-logo placeholder.
                    contentLinkTv.setText(sb.toString());
                    contentLinkTv.setVisibility(View.VISIBLE);
                    contentTv.setVisibility(View.GONE);
                    if (feed.getFeedExt() != null && feed.getFeedExt().cbgEquipInfo != null && !feed.getFeedExt().cbgEquipInfo.equips.isEmpty()) {
                        vgLinkContentContainer.setVisibility(View.VISIBLE);
                        CbgEquipInfo equipInfo = feed.getFeedExt().cbgEquipInfo.equips.get(0);
                        String iconUrl = equipInfo.icon;
                        if (!TextUtils.isEmpty(iconUrl)) {
                            GLImageLoader.build(view).displayRoundImage(iconUrl, 6, true).setPlaceHolder(R.drawable.feed_link_logo).into(ivLinkImg);
                        }
                        //显示cbg角色信息
                        tvLinkText.setText(equipInfo.equipName + Util.d("") + equipInfo.subtitle + Util.d("") + equipInfo.descSumup);
                    }
                } else {
                    // Neither a link nor an equipment post, so both link views are hidden to clear
                    // any recycled state.
                    contentLinkTv.setVisibility(View.GONE);
                    vgLinkContentContainer.setVisibility(View.GONE);
                }

                //feed类型
                if (feed.getFeedExt() != null && !TextUtils.isEmpty(feed.getFeedExt().debateSide)) {//说理动态
                    // Posts whose extension carries a non-empty debate side get the debate label;
                    // all others get the default feed-type label.
                    feedType.setText(ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_timeline_the_point_of_view_of_rhetoric));
                } else {
                    feedType.setText(ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_timeline_the_great_god_dynamics));
                }

                // The action bar appears only when the host is the group chat activity; everywhere
                // else it is hidden.
                if (context instanceof TeamMessageActivity) {

                    rlAction.setVisibility(View.VISIBLE);

                    feedActionView.updateData((TeamMessageActivity) context, message, true);
                    // The first listener opens the comment page for this session and message id.
                    // The second and third forward event codes 3 and 2 to the adapter's event
                    // listener, and do nothing when no listener is set.
                    feedActionView.setOnClickListener(v -> MessageCommentActivity.start(context, message.getSessionId(), ReplyMessageHelper.getMessageId(message)), v -> {
                        if (getMsgAdapter().getEventListener() != null) {
                            getMsgAdapter().getEventListener().onViewHolderEvent(contentContainer, view, message, 3);
                        }
                    }, v -> {
                        if (getMsgAdapter().getEventListener() != null) {
                            getMsgAdapter().getEventListener().onViewHolderEvent(contentContainer, view, message, 2);
                        }
                    });

                } else {
                    rlAction.setVisibility(View.GONE);//干掉action
                }
            }
        }

    }

    /**
     * Text color priority: the skin color when skins are supported, then a fixed color for v2
     * layouts, then the helper's default styling.
     */
    private SpannableString getGlContent(String content) {
        if (supportSkin()) {
            return NimFeedContentUtil.getGlContent(context, content, UISpecialHelper.getColor(context, R.color.nim_gl_content_text_color));
        } else if (isVersion2()) {
            return NimFeedContentUtil.getGlContent(context, content, ContextCompat.getColor(context, R.color.color_4d6cb8));
        }else{
            return NimFeedContentUtil.getGlContent(context, content);
        }
    }

    /**
     * 通知repo拉取发帖人信息
     */
    private void tryFetchUserInfo(ArrayList<String> accounts) {
        // Returns early when every author was cached, so no request is made.
        if (accounts.isEmpty()) return;
        // On success the whole list is refreshed on the main thread, as adapter changes must run
        // there, and the rebind then finds the fetched info in the provider. On failure nothing
        // happens and the blank avatar stays.
        NimUIKit.getUserInfoProvider().getUserInfoAsync(accounts, new SimpleCallback<List>() {
            @Override
            public void onResult(boolean success, List result, int code) {
                if (success) {
                    MainThreadPoster.getInstance()
                            .post(() -> getAdapter().notifyDataSetChanged());
                }
            }
        });
    }

    @Override
    public boolean isSupportShark() {
        return true;
    }

    @Override
    public int leftBackground() {
        // Both sides use the same background, so shared feed cards look the same whichever side
        // sent them.
        return R.drawable.bg_msg_bot;
    }

    @Override
    public int rightBackground() {
        return R.drawable.bg_msg_bot;
    }

    @Override
    public void onItemClick() {
        // Rebuilds the feed from the attachment, so a repost is judged by the repost entity itself
        // and not by the original stored in the field.
        MsgAttachment attachment = getTimelineAttachment();
        if (attachment instanceof TimelineAttachment) {
            TimelineAttachment tattch = (TimelineAttachment) attachment;
            FeedEntity feedEntity = IMFeedEntityUtils.getAttachmentFeedEntity(tattch);

            JSONObject logObject = new JSONObject();
            // The click is logged with the attachment id and uid before any navigation. A
            // JSONException is only printed, and the log is still sent with whatever fields were
            // set.
            try {
                logObject.put(Util.d(""), ((TimelineAttachment) attachment).getId());
                logObject.put(Util.d(""), ((TimelineAttachment) attachment).getUid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ChatShareCardLogHelper.getInstance().log(
                    Util.d(""),
                    logObject.toString());
            // A deleted post only shows a toast. A media post is re-queried first. Every other
            // post opens the detail page straight away.
            if (feedEntity.isInvalidFeed()) {
                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_timeline_sorry__this_dynamic_has_been_deleted_by_author));
            } else if(feedEntity.isMediaFeed()){
                FeedRepo feedRepo = RepoHelper.getFeedRepo();
                if (feedRepo != null) {
                    // The query runs on the IO scheduler and delivers on the main thread. A failed
                    // result, an empty result, or an error falls back to the detail page. If the
                    // repo is null the click does nothing.
                    feedRepo.queryFeedAsyncV2Rx(feedEntity.getId(), null).compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(result -> {
                                if (!result.isSuccess() || result.getSpecific() == null) {
                                    FeedDetailActivityVM.start(context, ((TimelineAttachment) attachment).getId(),
                                            ((TimelineAttachment) attachment).getUid());
                                } else {
                                    FeedEntity feed = result.getSpecific();
                                    if (!feed.isInvalidFeed()) {
                                        // The video params from this view are pushed before the
                                        // stream opens. The stream starts at the fresh feed, in
                                        // its square, fetches more items, and records the current
                                        // page key as its source.
                                        VideoParamHelper.INSTANCE.pushVideoParam(view);
                                        new GlVideoStreamActivityV2.Builder()
                                                .setFeedEntity(feed).setSquareId(feed.getSquareId()).setFetchMore(true).setFromPageKey(ActivityUtils.getPageKey(context)).startVideoStream(context);
                                    } else {
                                        // The fresh copy may show the post deleted even though the
                                        // attachment's copy did not, so the later check decides.
                                        ToastUtil.showLongToast(context, context.getString(R.string.feed_already_delete));
                                    }
                                }
                            }, error -> FeedDetailActivityVM.start(context, ((TimelineAttachment) attachment).getId(),
                                    ((TimelineAttachment) attachment).getUid()));
                }
            }else{
                FeedDetailActivityVM.start(context, ((TimelineAttachment) attachment).getId(),
                        ((TimelineAttachment) attachment).getUid());
            }
        }

    }

    @Override
    public boolean isVailLogUnit() {
        // Delegates to the shared feed helper, which judges from this holder's view whether the
        // card counts as a log unit.
        return FeedContentUtil.isVailLogUnit(view);
    }

    @Override
    public void exposure_pre() {
        // Card exposure is always logged from the bound feed. Group chats additionally log a
        // group-chat feed-card exposure with the feed id.
        FeedLogInfo info = logFeedLogInfo();
        CardLogger.card_exposure(info, getPageId(context));
        //群聊动态卡片曝光
        if (context instanceof TeamMessageActivity) {
            MessageCommentLogHelper.INSTANCE.expGroupchatFeedCard(getPageId(context), info.id, Util.d(""));
        }
    }

    @Override
    public void log_consume(long beginTime, long endTime) {
        // The reported duration is endTime minus beginTime; for example, begin 1000 and end 3500
        // give 2500.
        CardLogger.card_consume(logFeedLogInfo(), endTime - beginTime, getPageId(context));
    }

    public FeedLogInfo logFeedLogInfo() {
        // Safe to call before any bind: with a null feed the id, type and reason fields fall back
        // to empty strings or 0, and the optional fields stay unset.
        FeedLogInfo feedLogInfo = new FeedLogInfo();
        feedLogInfo.id = feed != null ? feed.getId() : "";
        feedLogInfo.type = feed != null ? String.valueOf(feed.getType()) : "";
        feedLogInfo.topicId = "";
        feedLogInfo.gameCircleName = "";
        feedLogInfo.tab = "";
        feedLogInfo.subTab = "";
        // haveReason is 1 only when a recommendation reason exists, and only then is the reason
        // serialized into recInfo.
        int haveReason = feed != null && feed.feedReason != null ? 1 : 0;
        feedLogInfo.haveReason = haveReason;
        if (haveReason == 1) {
            feedLogInfo.recInfo = JsonUtil.toJsonString(feed.feedReason);
        }
        if (feed != null && feed.getFeedExt() != null) {
            // Reads the link stored in the feed extension, not the body link used for display.
            FeedContentBodyLink contentBodyLink = feed.getFeedExt().contentBodyLink;
            if (contentBodyLink != null) {
                try {
                    JSONObject object = new JSONObject();
                    if (!TextUtils.isEmpty(contentBodyLink.linkType)) {
                        String linkType = contentBodyLink.linkType;
                        // The link type string is mapped to item type 1 to 5 by exact match. A
                        // type that matches none stays -1 and is left out, while the url and title
                        // are still reported.
                        int itemType = -1;
                        if (linkType.equals(Util.d(""))) {
                            itemType = 1;
                        } else if (linkType.equals(Util.d(""))) {
                            itemType = 2;
                        } else if (linkType.equals(Util.d(""))) {
                            itemType = 3;
                        } else if (linkType.equals(Util.d(""))) {
                            itemType = 4;
                        } else if (linkType.equals(Util.d(""))) {
                            itemType = 5;
                        }
                        // unknown link types are not reported
                        if (itemType != -1) {
                            object.put(Util.d(""), itemType);
                        }
                    }
                    object.put(Util.d(""), contentBodyLink.linkUrl);
                    object.put(Util.d(""), contentBodyLink.linkTitle);
                    feedLogInfo.adCardInfo = object.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (feed != null && feed.feedRecommentData != null) {
            // Recommendation data is serialized to JSON, and the request id comes from the proto
            // extension; each is set only when its source exists.
            feedLogInfo.aiInfo = JsonUtil.toJsonString(feed.feedRecommentData);
        }
        if (feed != null && feed.feedProtoExt != null) {
            feedLogInfo.reqId = feed.feedProtoExt.getReqId();
        }
        return feedLogInfo;
    }
}
