/*
 * Builds the one-line digest text shown for a recent-conversation entry from its latest message.
 * The text depends on the message type and, for card and custom types, on the concrete attachment
 * class. getDefaultDigest is the only method. It switches on the contact's message type and
 * returns localized labels from app string resources for plain media. For richer types it reads
 * titles, nicknames or content from the attachment. When nothing usable is found it falls back to
 * a notification-reminder, empty or unsupported-message text. The tip branch queries the message
 * store by id, and the feed and timeline branches resolve user names.
 */
package com.netease.gl.impl.cache.customization;

import android.text.TextUtils;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.recent.RecentCustomization;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.coreim.chat.common.attach.CircleFloatAttachment;
import com.netease.gl.coreim.chat.common.attach.CommonTipCardAttachment;
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachment;
import com.netease.gl.coreim.chat.common.attach.FriendActCardAttachment;
import com.netease.gl.coreim.chat.common.attach.GameRoleCardAttachment;
import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageTextAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.MiniProgramCardAttachment;
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.share.attach.IShareAttachment;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicefeed.feed.model.FeedExt;
import com.netease.gl.serviceim.business.cbg.attach.CBGMessageAttachment;
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment;
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment;
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment;
import com.netease.gl.serviceim.business.chatroom.attach.ChatRoomAnnouncementAttachment;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.CircleRemindAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.FeedPushAttachment;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.feed.attach.IceBreakTipsAttachment;
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment;
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment;
import com.netease.gl.serviceim.business.feed.attach.TextWithEndingLinkAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.feed.attach.UserGuideRoleBindAttachment;
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment;
import com.netease.gl.serviceim.business.pay.attach.RedPacketMineNotifyAttachment;
import com.netease.gl.serviceim.business.pay.attach.WalletCardAttachment;
import com.netease.gl.serviceim.business.team.utils.InvalidTeamNotificationHelper;
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment;
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment;
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapCommentSystemMsgAttachment;
import com.netease.gl.serviceim.business.u5gamemap.attach.U5MapCommentLikeSystemMsgAttachment;
import com.netease.gl.serviceim.business.u5gamemap.attach.U5MapSubCommentSystemMsgAttachment;
import com.netease.gl.session.team.utils.TeamNotificationHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class DefaultRecentCustomization extends RecentCustomization {
    /**
     * Computes the digest for one recent contact. A few case groups deliberately have no break, so
     * a card type whose attachment has an unexpected class continues into the next case's checks.
     * Any message type without its own case gets the unsupported-message text.
     */
    @Override
    public String getDefaultDigest(RecentContact recent) {
        // Read once and shared by every branch. It may be null. Every instanceof test below is
        // false for null, so a missing attachment always drops to that branch's fallback text.
        MsgAttachment attachment = recent.getAttachment();
        // The three suffixes are built once, up front, because the u5 map comment, sub-comment and
        // like cases and the game-creation subtypes all append them after a nickname.
        String subCommentTipSuffix = Util.d("");
        String likeTipSuffix = Util.d("");
        String commentTipSuffix = Util.d("");

        switch (recent.getMsgType()) {
            case text:
                // Plain text messages use their own content as the digest, with no label.
                return recent.getContent();
            case image:
                return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__picture_);
            case video:
                return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__video_);
            case audio:
                return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__voice_);
            case location:
                return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__position_);
            case file:
                return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__document_);
            case tip: {
                // Looks up the full message by the contact's recent message id, wrapped in a
                // one-element list because the query takes a batch of ids.
                List<String> uuids = new ArrayList<>();
                uuids.add(recent.getRecentMessageId());
                List<IMMessage> messages = Sdks.serviceIMSdk.msgService().queryAllMessagesByUuidBlock(uuids);
                // Only the first match is used. A null or empty result gives the generic
                // notification-reminder label instead.
                if (messages != null && messages.size() > 0) {
                    return messages.get(0).getContent();
                }
                return AppProfile.getContext()
                        .getString(R.string.serviceuikit_default_recent_customization__notification_reminder_);
            }
            case imageText:
                // Uses the image-text title when the attachment has that class and a non-empty
                // title. Otherwise it uses the notification-reminder label.
                if (attachment instanceof ImageTextAttachment) {
                    ImageTextAttachment imageTextAttachment = (ImageTextAttachment) attachment;
                    if (!TextUtils.isEmpty(imageTextAttachment.getTitle())) {
                        return imageTextAttachment.getTitle();
                    }
                }
                return AppProfile.getContext()
                        .getString(R.string.serviceuikit_default_recent_customization__notification_reminder_);
            case imageTextTemplate:
                // Template image-text messages always get this fixed Util.d string, whatever their
                // attachment holds.
                return Util.d("");
            case notification:
                // Team notification text is built only for a NotificationAttachment. A null or
                // other attachment gives the notification-reminder label.
                if (recent.getAttachment() != null && recent.getAttachment() instanceof NotificationAttachment) {
                    // Notifications that InvalidTeamNotificationHelper marks as invalid get an
                    // empty digest instead of generated team text.
                    if (!InvalidTeamNotificationHelper.isInvalidTeamNotificationMsg(recent)) {
                        return TeamNotificationHelper.getTeamNotificationText(recent.getContactId(), null, recent.getSessionType(), recent.getFromAccount(), (NotificationAttachment) recent.getAttachment()).toString();
                    } else {
                        return "";
                    }
                } else {
                    return AppProfile.getContext()
                            .getString(R.string.serviceuikit_default_recent_customization__notification_reminder_);
                }
            case robot:
                return AppProfile.getContext()
                        .getString(R.string.serviceuikit_default_recent_customization__robot_news_);
            case cbgActivityCard:
                // A CBG attachment with empty text gets the CBG news label. With any other
                // attachment class, execution continues through the wallet, red-packet and
                // feed-push checks. For example, a cbgActivityCard holding a WalletCardAttachment
                // shows the wallet title.
                if (attachment instanceof CBGMessageAttachment) {
                    CBGMessageAttachment cbgAttachment = (CBGMessageAttachment) attachment;
                    return TextUtils.isEmpty(cbgAttachment.getText()) ? AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__cbg_news_) : cbgAttachment.getText();
                }
                // 类型不匹配时继续尝试下面的类型
            case walletCard:
                // Same pattern as the CBG case: the title, or the my-wallet label when the title
                // is empty. A non-wallet attachment falls through to the red-packet check.
                if (attachment instanceof WalletCardAttachment) {
                    WalletCardAttachment walletCardAttachment = (WalletCardAttachment) attachment;
                    return TextUtils.isEmpty(walletCardAttachment.getTitle()) ? AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_my_wallet) : walletCardAttachment.getTitle();
                }
            case redPacket:
                // Only the mine-notify red-packet attachment is handled here. Any other class
                // continues into the feed-push check and, failing that, ends at the
                // notification-reminder return below.
                if (attachment instanceof RedPacketMineNotifyAttachment) {
                    RedPacketMineNotifyAttachment rp = (RedPacketMineNotifyAttachment) attachment;
                    return TextUtils.isEmpty(rp.getTitle()) ? AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_red_packet) : rp.getTitle();
                }
            case feedPush:
                if (attachment instanceof FeedPushAttachment) {
                    FeedPushAttachment feedPushAttachment = (FeedPushAttachment) attachment;
                    String feedUid = feedPushAttachment.getFeedUid();
                    String feedNickName = feedPushAttachment.getFeedNickName();
                    // Resolves the display name from the feed uid, passing the attachment's
                    // nickname as well. The name is then substituted into the format pattern
                    // returned by Util.d.
                    String feedName = ImSdks.serviceFeedSdk.feedUtil().getUserNameCompat(feedUid, feedNickName);
                    return String.format(Util.d(""), feedName);
                }
                // This is the end of the fall-through chain. It is reached by cbgActivityCard,
                // walletCard, redPacket and feedPush whenever no earlier type test matched.
                return AppProfile.getContext()
                        .getString(R.string.serviceuikit_default_recent_customization__notification_reminder_);
            case u5GameMapCommentTips:
                // The commenter's nickname is followed by the comment suffix. A wrong attachment
                // class yields a fixed Util.d string rather than the unsupported-message text.
                if (attachment instanceof U5GameMapCommentSystemMsgAttachment) {
                    U5GameMapCommentSystemMsgAttachment commentSystemMsg = (U5GameMapCommentSystemMsgAttachment) attachment;
                    return commentSystemMsg.getCommentNick() + commentTipSuffix;
                } else {
                    return Util.d("");
                }
            case u5GameMapSubCommentTips:
                if (attachment instanceof U5MapSubCommentSystemMsgAttachment) {
                    U5MapSubCommentSystemMsgAttachment commentSystemMsg = (U5MapSubCommentSystemMsgAttachment) attachment;
                    // A reply addressed to the author reads like a top-level comment and uses the
                    // comment suffix. Other replies use the sub-comment suffix.
                    if (commentSystemMsg.getToAuthor()) {
                        return commentSystemMsg.getCommentNick() + commentTipSuffix;
                    } else {
                        return commentSystemMsg.getCommentNick() + subCommentTipSuffix;
                    }
                } else {
                    return Util.d("");
                }
            case u5GameMapLikeTips:
                if (attachment instanceof U5MapCommentLikeSystemMsgAttachment) {
                    U5MapCommentLikeSystemMsgAttachment commentSystemMsg = (U5MapCommentLikeSystemMsgAttachment) attachment;
                    // Uses the operator's nickname, not the comment author's, because the digest
                    // names whoever gave the like.
                    return commentSystemMsg.getOperatorNick() + likeTipSuffix;
                } else {
                    return Util.d("");
                }
            case u5GameMapGameCreationNotify:
                if (attachment instanceof GameCreationSystemMsgAttachment) {
                    GameCreationSystemMsgAttachment createGameAttachment = (GameCreationSystemMsgAttachment) attachment;
                    // The subtype chooses the digest by comparison against fixed Util.d values,
                    // tested in order, with the first match returning. One group of four subtypes
                    // shares the brief.
                    String subType = createGameAttachment.getSubType();
                    if (subType.equals(Util.d("")) || subType.equals(Util.d(""))
                            || subType.equals(Util.d("")) || subType.equals(Util.d(""))) {
                        return createGameAttachment.getBrief();
                    } else if (subType.equals(Util.d(""))) {
                        return createGameAttachment.getContent();
                    } else if (subType.equals(Util.d(""))) {
                        return createGameAttachment.getNick() + Util.d("");
                    } else if (subType.equals(Util.d(""))) {
                        // For this subtype, a notice that did not come from the game gets a fixed
                        // Util.d string instead of the nickname sentence.
                        if (!createGameAttachment.isFromGame()) return Util.d("");
                        return Util.d("") + createGameAttachment.getNick() + Util.d("");
                    } else if (subType.equals(Util.d(""))) {
                        return createGameAttachment.getNick() + Util.d("");
                    } else if (subType.equals(Util.d(""))) {
                        // Only a sub-comment not addressed to the author takes the sub-comment
                        // suffix. A top-level comment, or a sub-comment to the author, takes the
                        // comment suffix. For example, isSubComment true with getToAuthor false
                        // gives nick plus the sub-comment suffix.
                        if (createGameAttachment.isSubComment() && !createGameAttachment.getToAuthor())
                            return createGameAttachment.getNick() + subCommentTipSuffix;
                        else
                            return createGameAttachment.getNick() + commentTipSuffix;
                    } else if (subType.equals(Util.d(""))) {
                        return createGameAttachment.getNick() + likeTipSuffix;
                    }
                }
                // Reached when the attachment is not a GameCreationSystemMsgAttachment or its
                // subtype matches none of the compared values.
                return AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view);
            case miniProgramCard:
                if (attachment instanceof MiniProgramCardAttachment) {
                    MiniProgramCardAttachment cardAttachment = (MiniProgramCardAttachment) attachment;
                    String title = cardAttachment.getTitle();
                    // The digest is the card's reply brief with the title appended directly, with
                    // no separator added here.
                    return cardAttachment.getMessageReplyBrief() + title;
                }
                // A miniProgramCard whose attachment has another class gets a fixed Util.d string.
                return Util.d("");
            case botSendingTips:
                // Bot sending tips always show this fixed Util.d string.
                return Util.d("");
            case friendActCard:
                // Only a non-empty title is shown. A wrong class or an empty title leaves the
                // digest empty rather than showing a reminder label.
                if (attachment instanceof FriendActCardAttachment) {
                    FriendActCardAttachment card = (FriendActCardAttachment) attachment;
                    if (!TextUtils.isEmpty(card.getTitle())) {
                        return card.getTitle();
                    }
                }
                return "";
            case commonTipCard:
                // Same rule as friend activity cards: the content if non-empty, otherwise an empty
                // string.
                if (attachment instanceof CommonTipCardAttachment) {
                    CommonTipCardAttachment tips = (CommonTipCardAttachment) attachment;
                    if (!TextUtils.isEmpty(tips.getContent())) {
                        return tips.getContent();
                    }
                }
                return "";
            case custom: {
                // Custom messages are told apart only by attachment class. The instanceof tests
                // below run in order, and the first match returns.
                boolean isArticle = attachment instanceof ArticleAttachment;
                String digestPrefix = Util.d("");
                // Articles and comics are tested first and cast to TimelineAttachment. If this
                // test came after the general timeline test, a timeline-typed article or comic
                // would get the generic trend wording instead.
                if (isArticle || attachment instanceof ComicAttachment) {
                    TimelineAttachment timeline = (TimelineAttachment) attachment;
                    // The fetch is not awaited because its callback is null. The name on the next
                    // line is whatever UserInfoHelper knows right now.
                    if (NimUIKit.getUserInfoProvider().getUserInfo(timeline.getUid()) == null) {//本地没有该用户的信息，需要把该用户信息同步下来
                        NimUIKit.getUserInfoProvider().getUserInfoAsync(timeline.getUid(), null);
                    }
                    String name = UserInfoHelper.getUserName(timeline.getUid());
                    // The prefix and name are followed by the long-writing label for articles, or
                    // the goddess label for comics.
                    return isArticle ? digestPrefix + name + AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_great_god_s_long_writing_)
                            : digestPrefix + name + AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_the_great_goddess);
                }
                if (attachment instanceof TimelineAttachment) {
                    TimelineAttachment timeline = (TimelineAttachment) attachment;
                    // The fetch is not awaited, the same as above. The callback passed here
                    // ignores its result.
                    if (NimUIKit.getUserInfoProvider().getUserInfo(timeline.getUid()) == null) {//本地没有该用户的信息，需要把该用户信息同步下来
                        NimUIKit.getUserInfoProvider().getUserInfoAsync(timeline.getUid(), new SimpleCallback() {
                            @Override
                            public void onResult(boolean success, Object result, int code) {
                                //无需处理结果
                            }
                        });
                    }
                    String name = UserInfoHelper.getUserName(timeline.getUid());
                    FeedExt feedExt = IMFeedEntityUtils.getAttachmentFeedExt(timeline);
                    // A feed extension with a non-empty debate side marks a debate post, which
                    // gets the point-of-view wording. Everything else gets the trend wording.
                    if (feedExt != null && !TextUtils.isEmpty(feedExt.debateSide)) {
                        return digestPrefix + name + AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_what_s_point_of_view_);
                    }
                    return digestPrefix + name + AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_the_great_god_trend_);
                }
                if (attachment instanceof TopicAttachment) {
                    TopicAttachment topicAttach = (TopicAttachment) attachment;
                    // The topic name is wrapped between the link label and a trailing Util.d
                    // string.
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__link_1) + topicAttach.getTopicName() + Util.d("");
                }
                String stickerSuffix = Util.d("");
                if (attachment instanceof StickerAttachment) {
                    // Both sticker kinds produce the prefix, the sticker name from getNameNotNull,
                    // and the shared sticker suffix. The private kind reads the name from its
                    // wrapped StickerAttachment.
                    return digestPrefix + ((StickerAttachment) attachment).getNameNotNull() + stickerSuffix;
                }
                if (attachment instanceof PrivStickerAttachment) {
                    return digestPrefix + ((PrivStickerAttachment) attachment).getStickerAttachment().getNameNotNull() + stickerSuffix;
                }
                if (attachment instanceof GroupShareAttachment) {
                    // The wording depends on the session. A P2P chat always says recommended group
                    // chat. In a team or chatroom, the current account sees the you-recommend
                    // wording for its own share. Other session types get a fixed Util.d string.
                    if (recent.getSessionType() == SessionTypeEnum.P2P) {
                        return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_recommended_group_chat);
                    } else if (recent.getSessionType() == SessionTypeEnum.Team || recent.getSessionType() == SessionTypeEnum.Chatroom) {
                        String account = NimUIKit.getAccount();
                        if (account != null && account.equals(recent.getFromAccount())) {
                            return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_you_recommend_group_chat);
                        } else
                            return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_recommended_group_chat);
                    }
                    return Util.d("");
                }
                if (attachment instanceof IShareAttachment) {
                    // The share type code selects the label. Code 1 shows the picture label alone.
                    // Codes 2, 3 and 4 prepend the video, music or link label to the share title.
                    // Any other code shows the custom-message label.
                    int type = ((IShareAttachment) attachment).getType();
                    switch (type) {
                        case 1:
                            return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__picture_);
                        case 2:
                            return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__video_1) + ((IShareAttachment) attachment).getTitle();
                        case 3:
                            return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__music_) + ((IShareAttachment) attachment).getTitle();
                        case 4:
                            return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__link_) + ((IShareAttachment) attachment).getTitle();
                        default:
                            return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__custom_message_);
                    }
                }
                if (attachment instanceof HomePageAttachment) {
                    HomePageAttachment homePageAttach = (HomePageAttachment) attachment;
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__recommend_god_) + homePageAttach.getNickname();
                }
                if (attachment instanceof LinkAttachment) {
                    LinkAttachment linkAttach = (LinkAttachment) attachment;
                    // A link with an empty title shows the send-link label. Otherwise the link
                    // label is followed by the title.
                    if (linkAttach == null || TextUtils.isEmpty(linkAttach.getTitle()))
                        return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_send_link);
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__link_) + linkAttach.getTitle();
                }
                if (attachment instanceof UserGuideRoleBindAttachment) {
                    UserGuideRoleBindAttachment roleBindAttachment = (UserGuideRoleBindAttachment) attachment;
                    return roleBindAttachment.getText();
                }
                if (attachment instanceof OpinionPkAttachment) {
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__great_god_debate_);
                }
                if (attachment instanceof CCLiveAttachment) {
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__recommended_live_);
                }
                if (attachment instanceof TeamCCLiveAttachment) {
                    TeamCCLiveAttachment liveAttachment = (TeamCCLiveAttachment) attachment;
                    // The live attachment's nickname field is passed to getUserName, and the
                    // living label is appended.
                    return UserInfoHelper.getUserName(liveAttachment.getNickname()) + AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_living);
                }
                if (attachment instanceof TextWithEndingLinkAttachment) {
                    return ((TextWithEndingLinkAttachment) attachment).getText();
                }
                if (attachment instanceof ProductAttachment) {
                    return ((ProductAttachment) attachment).getConversationString();
                }
                if (attachment instanceof CircleRemindAttachment) {
                    return ((CircleRemindAttachment) attachment).getConversationString();
                }
                if (attachment instanceof IceBreakTipsAttachment) {
                    return ((IceBreakTipsAttachment) attachment).getMsg();
                }
                if (attachment instanceof SquareGroupAttachment) {
                    SquareGroupAttachment sgAttach = (SquareGroupAttachment) attachment;
                    return Util.d("") + sgAttach.getName() + Util.d("");
                }
                if (attachment instanceof FeCardShareAttachment) {
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__link_)
                            + ((FeCardShareAttachment) attachment).getBriefContent();
                }
                if (attachment instanceof DiscussClusterAttachment) {
                    return ((DiscussClusterAttachment) attachment).getContentText();
                }
                if (attachment instanceof RedPacketAttachment) {
                    RedPacketAttachment redPacketAttachment = (RedPacketAttachment) attachment;
                    // Red packets the client can show get a Util.d prefix and the title.
                    // Unsupported ones get the update-to-latest-version text.
                    return redPacketAttachment.currentSupport() ? Util.d("") + redPacketAttachment.getTitle()
                            : AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view);
                }
                if (attachment instanceof KolSellerAttachment) {
                    return ((KolSellerAttachment) attachment).getTitle();
                }
                if (attachment instanceof ChatRoomAnnouncementAttachment) {
                    String text = ((ChatRoomAnnouncementAttachment) attachment).getText();
                    // Turns null into an empty string first. Java string concatenation would
                    // otherwise append the literal text null after the prefix.
                    if (TextUtils.isEmpty(text)) {
                        text = "";
                    }
                    return Util.d("") + text;
                }
                if (attachment instanceof GameRoleCardAttachment) {
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_game_role_card);
                }
                if (attachment instanceof U5GameMapAttachment) {
                    return Util.d("");
                }
                if (attachment instanceof CreatorCardAttachment) {
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization_creator_card);
                }
                if (attachment instanceof CircleFloatAttachment) {
                    CircleFloatAttachment circleFloat = (CircleFloatAttachment) attachment;
                    // Shows the floating entity's text when an entity is present. Otherwise it
                    // falls back to the notification-reminder label.
                    if (circleFloat.getEntity() != null) {
                        return circleFloat.getEntity().getText();
                    }
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__notification_reminder_);
                }

                if (attachment instanceof GameTeamInviteAttachment) {
                    return AppProfile.getContext().getString(R.string.serviceuikit_default_recent_customization__link_) + ((GameTeamInviteAttachment) attachment).getTitle();
                }
                if (attachment instanceof CommonTipCardAttachment) {
                    CommonTipCardAttachment tips = (CommonTipCardAttachment) attachment;
                    // Mirrors the commonTipCard case for tip cards that arrive as custom messages:
                    // the non-empty content, or an empty string.
                    return !TextUtils.isEmpty(tips.getContent()) ? tips.getContent() : "";
                }
                // Any other custom attachment supplies its own reply brief. Only a null attachment
                // gets the unsupported-message text.
                return attachment != null ? attachment.getMessageReplyBrief() : AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view);
            }
            case markdownTyping:
            case textTyping:
                // Both typing types share one fixed Util.d string.
                return Util.d("");
            default:
                // Covers every message type without its own case, so new types show the
                // update-to-latest-version text instead of throwing.
                return AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view);
        }
    }
}
