/*
 * Connects the chat layer to the rest of the app when the main process starts. `initOnMainProcess`
 * installs repository callbacks and registers a message-view class for each attachment type. It
 * then starts the UI kit with the listener objects held in static fields, attaches four observers
 * to the IM services, and installs a bridge provider that turns chat-side requests into routing,
 * web pages and activity launches. Each batch of received messages goes through
 * `receiveMessageObserver`, which acts on each message according to its session and attachment
 * type and collects game-role updates into one cache refresh per batch. The session listener
 * answers the UI kit's click and navigation callbacks, choosing a destination page from the
 * message's session type and attachment. The observers and listeners are static final fields built
 * when the class loads, and nothing here reacts to chat events until `initOnMainProcess` attaches
 * them.
 */
package com.netease.gl.nim;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.UIKitOptions;
import com.netease.gl.api.model.session.SessionEventListener;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.bot.dialog.BotDetailDialog;
import com.netease.gl.business.chatroom.ChatRoomUserInfoDialogFragment;
import com.netease.gl.business.chatroom.NewChatRoomUserInfoDialogFragment;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.common.event.OnAitMemberEvent;
import com.netease.gl.business.common.utils.IMSocketBusiness;
import com.netease.gl.business.home.MessageHomeEventListener;
import com.netease.gl.business.home.systemmessage.ChatRoomSystemMessageCache;
import com.netease.gl.business.session.viewholder.MsgViewHolderCreatorCard;
import com.netease.gl.business.sticker.activity.StickerCategoryManagerActivity;
import com.netease.gl.business.sticker.activity.StickerDetailsActivity;
import com.netease.gl.business.teamannouncement.activity.GroupAnnouncementDetailActivity;
import com.netease.gl.business.teamannouncement.activity.GroupAnnouncementListActivity;
import com.netease.gl.business.u5gamemap.adapter.vh.MsgViewHolderU5GameMap;
import com.netease.gl.common.badger.IMBadgeSessionHelper;
import com.netease.gl.compfeed.circle.activity.CycleModuleActivity;
import com.netease.gl.compfeed.circle.entity.GameCircleRankNavOption;
import com.netease.gl.compfeed.circle.event.CircleBackBtnEvent;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper;
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper;
import com.netease.gl.compfeed.circle.view.QueueParams;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedVComicActivity;
import com.netease.gl.compfeed.feed.detail.activity.OpinionPKActivity;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.detail.helper.OpinionPkLogHelper;
import com.netease.gl.compfeed.feed.list.CommentAudioManager;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.group.GroupDetailActivity;
import com.netease.gl.compfeed.group.helper.GroupSwitchHelper;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.activity.TabbedFollowInfoActivity;
import com.netease.gl.compfeed.redpacket.currency.OpenRedPacketActivity;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.coreim.chat.common.attach.AiPetMonologueAttachment;
import com.netease.gl.coreim.chat.common.attach.AiPetRandomTopicAttachment;
import com.netease.gl.coreim.chat.common.attach.AiPetTextAndSuggestionAttachment;
import com.netease.gl.coreim.chat.common.attach.CircleFloatAttachment;
import com.netease.gl.coreim.chat.common.attach.CommentAttachment;
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachment;
import com.netease.gl.coreim.chat.common.attach.DividerAttachment;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.GameRoleCardAttachment;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageTextTemplateAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.MatchRoomAttachment;
import com.netease.gl.coreim.chat.common.attach.MiniProgramCardAttachment;
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.attach.FenlaRenInviteAttachment;
import com.netease.gl.coreim.chat.common.attach.TeamVoteAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.DeviceCallback;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.common.model.ChatStatus;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.coreim.socket.GlChatSocketMessageParser;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LifeFragment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.media.image.activity.NimRemoteImagePreviewActivity;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoActivity;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.router.GlRouter;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.adapter.msg.MsgParams;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.service.sdk.base.ComponentSdkType;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment;
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment;
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment;
import com.netease.gl.serviceim.business.chatroom.attach.ChatRoomAnnouncementAttachment;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.customerservice.attach.CSAMsgAttachment;
import com.netease.gl.serviceim.business.customerservice.attach.SpriteMsgAttachment;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.CircleRemindAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.FeedPushAttachment;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.feed.attach.IceBreakTipsAttachment;
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment;
import com.netease.gl.serviceim.business.feed.attach.RecommendFriendAttachment;
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment;
import com.netease.gl.serviceim.business.feed.attach.TextWithEndingLinkAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.feed.attach.UserGuideRoleBindAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.ImageBean;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.pay.attach.BindAlipayNotificationAttachment;
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment;
import com.netease.gl.serviceim.business.pay.attach.RedPacketNotificationAttachment;
import com.netease.gl.serviceim.business.pay.attach.WalletCardAttachment;
import com.netease.gl.serviceim.business.system.attach.SystemMsgAttachment;
import com.netease.gl.serviceim.business.team.utils.CommentMessageHelper;
import com.netease.gl.serviceim.business.team.utils.DiscussMessageHelper;
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.serviceim.helper.RevokeMessageHelper;
import com.netease.gl.serviceim.helper.RobotHelper;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.helper.IUserInfoProviderHelper;
import com.netease.gl.session.base.adapter.vh.GameMsgViewHolderAnnouncement;
import com.netease.gl.session.base.adapter.vh.GameMsgViewHolderComic;
import com.netease.gl.session.base.adapter.vh.GameMsgViewHolderGroupShare;
import com.netease.gl.session.base.adapter.vh.GameMsgViewHolderHomePage;
import com.netease.gl.session.base.adapter.vh.GameMsgViewHolderLink;
import com.netease.gl.session.base.adapter.vh.GameMsgViewHolderTopic;
import com.netease.gl.session.base.adapter.vh.GameMsgViewHolderU5Map;
import com.netease.gl.session.base.adapter.vh.MsgSpecialEventMiniCardViewHolder;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderAiPetMonologue;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderAiPetRandomTopic;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderAiPetTextAndSuggestion;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderAnnouncement;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBindAlipayNotification;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBindRoleGuide;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderCCLive;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderChannelAnnouncement;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderCircleFloat;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderCircleRemind;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderComic;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderComment;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderDivider;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderFactoryNew;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderFeCardShare;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderFeedPush;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderGameTeamInvite;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderGroupShare;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderHomePage;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderIceBreakTip;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderImageTextTemplate;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderKolSeller;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderLink;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderMatchRoom;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderMiniProgramCard;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderNotification;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderOpinionPK;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderProduct;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderRecommendFriend;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderRedPacket;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderRedPacketNotification;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderRich;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderRoleCard;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderSquareGroup;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderSticker;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderTeamCCLive;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderFenlaRenInvite;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderTextWithEndingLink;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderTopic;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderVote;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.session.base.utils.NimRepoHelper;
import com.netease.gl.session.base.utils.SessionHelper;
import com.netease.gl.session.customerservice.adapter.vh.CSMsgViewHolderCSA;
import com.netease.gl.session.customerservice.adapter.vh.CSMsgViewHolderRich;
import com.netease.gl.session.game.adapter.vh.GameMsgViewHolderFactory;
import com.netease.gl.session.game.adapter.vh.GameSpecialEventMiniCardViewHolder;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.gl.session.game.module.GameMsgContentShare;
import com.netease.gl.session.obsator.widget.GLServiceSessionCustomization;
import com.netease.gl.session.p2p.widget.GLP2PSessionCustomization;
import com.netease.gl.session.system.widget.GLP2SSessionCustomization;
import com.netease.gl.session.wework.widget.GLWeworkSessionCustomization;
import com.netease.gl.ui.activity.ChatGroupSelectSquareActivity;
import com.netease.gl.ui.activity.CreateGroupActivity;
import com.netease.gl.ui.activity.FixedDiscoveryFriendActivity;
import com.netease.gl.ui.activity.GameRoleInfoActivity;
import com.netease.gl.ui.activity.ReportActivity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.gl.ui.adapter.holder.im.GameMsgViewHolderArticle;
import com.netease.gl.ui.adapter.holder.im.GameMsgViewHolderTimeline;
import com.netease.gl.ui.adapter.holder.im.MsgViewHolderArticle;
import com.netease.gl.ui.adapter.holder.im.MsgViewHolderTimeline;
import com.netease.gl.ui.event.WalletRewardArriveEvent;
import com.netease.gl.ui.helper.JumpHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so it is used without an instance. The observer and listener fields
 * below exist from class load, but they stay idle until `initOnMainProcess` registers them with
 * the IM services and the UI kit.
 */
public class NIM {

    public static boolean sMixPushHandle = false;

    /**
     * Receives each batch of incoming messages once `initOnMainProcess` passes it to
     * `observeReceiveMessage`. Per message, the first matching case in the chain below is handled
     * and the later cases are skipped. After the loop, role-cache updates and one revoke pass run
     * for the whole batch.
     */
    private static final com.netease.gl.coreim.chat.common.interfaces.Observer<List<IMMessage>> receiveMessageObserver =
            new com.netease.gl.coreim.chat.common.interfaces.Observer<>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // A null batch returns here, before anything else. So neither the role caches nor
            // `RevokeMessageHelper.tryRevoke` run for it. An empty list, by contrast, skips the
            // loop and still reaches `tryRevoke`.
            if (messages == null) {
                return;
            }

            // Roles are gathered across the whole batch so that the two cache updates after the
            // loop run at most once per batch, not once per game message. The list is not
            // de-duplicated, so a role that appears in several messages is added once per message.
            List<ChatRoleEntity> receivers = new ArrayList<>();
            // The cases are checked in order: game session, then filtered message, wallet card,
            // notification, discuss cluster and comment. A message takes only the first case it
            // matches. Whatever the case, every message in the batch then reaches `showMsgAlert`
            // and `handleLog`, including one just deleted by the filter branch.
            for (IMMessage message : messages) {
                // Inside this case the attachment is cast to `GameAttachment` without a type
                // check. Game-session messages are therefore expected to carry that attachment
                // type; any other type would make the cast throw and end processing of the batch.
                if (GlGameChatHelper.isGameSession(message)) {
                    //游戏消息更新用户信息
                    GameAttachment attachment = (GameAttachment) message.getAttachment();
                    // The sender role is queued when `isMsgSender()` is true or when the recent
                    // contact built from the message is a game guild. Otherwise the receiver role
                    // is queued. For example, a message with `isMsgSender()` false in a session
                    // that is not a guild adds `getReceiver()`.
                    if (attachment.isMsgSender() || GlGameChatHelper.isGameGuild(SessionEntity.parse(message).toRecentContact())) {
                        receivers.add(attachment.getSender());
                    } else {
                        receivers.add(attachment.getReceiver());
                    }
                }  else if (MessageHelper.getInstance().filter(message)) {
                    // 删除不需要显示的消息
                    com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().deleteMessage(message);
                } else if (message.getMsgType() == MsgTypeEnum.walletCard && message.getAttachment() != null && message.getAttachment() instanceof WalletCardAttachment) {
                    // The `instanceof` test above already rejects a null attachment, so the cast
                    // here is safe. `WalletRewardArriveEvent` is posted only when the card's
                    // notify type equals the string returned by `Util.d`; any other notify type is
                    // ignored.
                    if (Util.d("").equals(((WalletCardAttachment) message.getAttachment()).getWalletNotifyType())) {
                        EventbusUtil.post(new WalletRewardArriveEvent());
                    }
                } else if (message.getAttachment() instanceof NotificationAttachment) {
                    // Notification attachments are handed to `MessageHelper` for storage as group
                    // notifications. The message itself is not removed from the batch.
                    MessageHelper.getInstance().saveGroupNotification(message);
                } else if (message.getAttachment() instanceof DiscussClusterAttachment) {
                    // Discuss-cluster messages update the discuss count that
                    // `DiscussMessageHelper` keeps for the matching message.
                    DiscussMessageHelper.findAndSetDiscussCount(message);
                } else if (message.getAttachment() instanceof CommentAttachment) {
                    // Comment messages are resolved by `CommentMessageHelper`, with null as the
                    // second argument.
                    CommentMessageHelper.findAndSetCommentMessage(message, null);
                }
                showMsgAlert(message);
                handleLog(message);
            }

            // When no message in the batch was a game message, the list is empty and both cache
            // calls are skipped.
            if (!receivers.isEmpty()) {
                // The same list updates two stores: the user SDK's chat-role cache and the role
                // name and avatar that the message service holds.
                Sdks.getServiceUserSdk().chatRoleDataCache().updateNameOrAvatar(receivers);
                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().updateChatRolesNameOrAvatar(receivers);
            }
            // Runs once per non-null batch, after every message has been processed and the role
            // caches have been updated.
            RevokeMessageHelper.tryRevoke();
        }
    };

    /**
     * Acts only on a team system message of type `RejectTeamApply` that has a non-empty target id,
     * and only when the chat extension repository exists. In that case the stored apply record for
     * that target id is deleted. Every other system message is ignored.
     */
    private static final com.netease.gl.coreim.chat.common.interfaces.Observer<TeamSystemMessage> receiveSysMessageObserver =
            new com.netease.gl.coreim.chat.common.interfaces.Observer<>() {
        @Override
        public void onEvent(TeamSystemMessage message) {
            // The conditions short-circuit from left to right. A null message is therefore
            // rejected before its target id is read, and a null repository stops the chain before
            // the delete call below.
            if (message != null && !TextUtils.isEmpty(message.getTargetId()) &&
                    message.getType() == TeamSystemMessageType.RejectTeamApply
                    && RepoHelper.getChatExtRepo() != null) {
                RepoHelper.getChatExtRepo().delTeamApplyRecord(message.getTargetId());
            }
        }
    };

    /**
     * Watches the IM online status. Every non-null status is logged, but only a kick-out or a
     * forbidden status is passed to the account's login-invalid handling.
     */
    private static final com.netease.gl.coreim.chat.common.interfaces.Observer<ChatStatus> statusObserver =
            new com.netease.gl.coreim.chat.common.interfaces.Observer<>() {
        @Override
        public void onEvent(ChatStatus status) {
            if (status == null) {
                return;
            }

            // The status description is logged before any check, so statuses that trigger no
            // action still leave a log line.
            LogUtil.d(Util.d(""), status.getDesc());
            // Any status that is neither kicked out nor forbidden stops after the log line above.
            if (status.isKickOut() || status.isForbidden()) {
                // When both flags are set, kick-out wins and the "logged in on another device"
                // string is chosen. Only a status that is forbidden without being kicked out gets
                // the auth-failure string.
                int res = status.isKickOut() ? R.string.account_login_at_another_device : R.string.account_auth_fail;
                // A non-empty description from the status overrides the resource string. For
                // example, a kick-out with an empty description shows
                // `account_login_at_another_device`, while one whose description is non-empty
                // passes that description instead.
                String message = TextUtils.isEmpty(status.getDesc()) ? GLAppProfile.getContext().getString(res) : status.getDesc();
                // Only kick-out or forbidden statuses reach this point, so a banned status without
                // either flag is logged and nothing more. Banned statuses go to `handleBanned`;
                // all others go to `handle`, with the same message text.
                if (status.isBanned()) {
                    Sdks.getServiceAccount().loginInvalidHelper().handleBanned(message);
                } else {
                    Sdks.getServiceAccount().loginInvalidHelper().handle(message);
                }
            }
        }
    };

    /**
     * Registered through `observeNoNewMsg`. The Boolean passed in is never read: every event,
     * including a null value, calls `onReceiveAllMsg` on the push SDK's offline-message alert
     * helper.
     */
    private static final com.netease.gl.coreim.chat.common.interfaces.Observer<Boolean> onNewMsgObserver =
            new com.netease.gl.coreim.chat.common.interfaces.Observer<>() {
        @Override
        public void onEvent(Boolean aBoolean) {
            Sdks.getServicePushSdk().offlineMsgAlertHelper().onReceiveAllMsg();
        }
    };

    /**
     * Must run on the main process before chat features are used. The steps run in this order:
     * repository callbacks, view-holder registration, user-info provider, UI kit and its
     * listeners, the four IM observers, session customizations, the device id source, the main-app
     * bridge, and finally the badge helper.
     */
    public static void initOnMainProcess(final Context context) {
        //初始化SDK
        NimRepoHelper.init(new NimRepoHelper.Callback() {
            // After login, the account id goes to the UI kit first. The chat-room system message
            // cache is then cleared before `init`, so each login starts from an emptied cache.
            @Override
            public void loginSuccess(String accountId) {
                NimUIKit.loginSuccess(accountId);
                ChatRoomSystemMessageCache.INSTANCE.clear();
                ChatRoomSystemMessageCache.INSTANCE.init();
            }

            @Override
            public void logout() {
                // Logout is forwarded only to the UI kit; the chat-room system message cache is
                // not cleared here but on the next login.
                NimUIKit.logout();
            }

            @Override
            public void appendPushConfig(IMMessage message) {
                // Delegates push configuration for a message to `MessageHelper`, which fills it on
                // the message it is given.
                MessageHelper.getInstance().appendPushConfig(message);
            }
        });

        // View holders and socket parsers are registered here, before `NimUIKit.init` runs below.
        initSession();

        // Both callbacks look up `NimUIKit.getUserInfoProvider()` each time they are called rather
        // than capturing it now. As a result, whatever provider is in place at call time, after
        // `NimUIKit.init` below, is the one that answers.
        Sdks.getServiceUserSdk().userInfoProviderHelper().init(new IUserInfoProviderHelper.Callback() {
            @Override
            public UserInfo getUserInfo(String accid) {
                return NimUIKit.getUserInfoProvider().getUserInfo(accid);
            }

            @Override
            public void getUserInfoAsync(String accid, SimpleCallback cb) {
                NimUIKit.getUserInfoProvider().getUserInfoAsync(accid, cb);
            }
        });

        //初始化NIMUIKIt
        NimUIKit.init(context, new UIKitOptions());
        // Both listeners are static final fields, so the kit and `NimUIKitImpl` receive the same
        // instances on every call of this method.
        NimUIKit.setSessionListener(sessionEventListener);
        NimUIKitImpl.setMessageHomeEventListener(messageHomeEventListener);

        //消息监听
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeReceiveMessage(receiveMessageObserver, true);
        // Each observer is attached to its own service: incoming messages above, then team system
        // messages, online status and the no-new-message signal. All four are passed `true`.
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.systemMessageService().observeReceiveTeamSystemMessage(receiveSysMessageObserver, true);
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.authService().observeOnlineStatus(statusObserver, true);
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().observeNoNewMsg(onNewMsgObserver, true);


        //自定义会话展示
        NimUIKitImpl.setCommonP2PSessionCustomization(new GLP2PSessionCustomization());
        // One customization is installed per session kind: P2P, P2S, service and wework. The
        // chat-room and team sessions handled by the listener below are not among them.
        NimUIKitImpl.setCommonP2SSessionCustomization(new GLP2SSessionCustomization());
        NimUIKitImpl.setCommonServiceSessionCustomization(new GLServiceSessionCustomization());
        NimUIKitImpl.setCommonWeworkSessionCustomization(new GLWeworkSessionCustomization());
        //deviceId
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.deviceService().setDeviceCallback(new DeviceCallback() {
            // The device id is fetched from `YXFDeviceInfo` each time the IM device service asks,
            // not stored once at startup.
            @Override
            public String getDeviceId() {
                return YXFDeviceInfo.getDeviceId();
            }
        });

        // Gives the chat module a way to reach main-app features it cannot reference directly:
        // scheme routing, releasing resources, web pages, game sessions and start-up, and
        // group-announcement pages.
        ChatMainBridge.setMainProvider(new ChatMainBridge.IMainProvider() {
            @Override
            public boolean canHandleScheme(String toScheme) {
                // Only asks the router whether the parsed `Uri` has a handler; nothing is opened.
                // `handleScheme` below performs the routing and returns the router's own result.
                Uri uri = Uri.parse(toScheme);
                return GlRouter.getInstance().canHandle(uri);
            }

            @Override
            public void clearResource() {
                // Releases `CommentAudioManager`, the only resource this provider frees.
                CommentAudioManager.release();
            }

            @Override
            public void goToPrivilegeWebPage(Context context, String url) {
                // Opens the url in the H5 SDK's web launcher with an empty title and the fixed
                // flag values shown.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url, "", true, false, false, true);
            }

            @Override
            public void goGameP2PMessageActivity(Context context, String account) {
                // Opens the game P2P session with the given account through `JumpHelper`.
                JumpHelper.startGameP2PSession(context, account);
            }

            @Override
            public void startGame(Context context, String gameId) {
                // Starting a game goes through the router as a `GlRouterParams` built from type 11
                // and the game id, rather than through a dedicated launcher.
                GlRouter.getInstance().handle(context, new GlRouterParams(11, gameId));
            }

            @Override
            public boolean handleScheme(Context context, String url) {
                // Unlike `canHandleScheme`, this performs the routing; its Boolean is whatever
                // `GlRouter.handle` reports.
                Uri uri = Uri.parse(url);
                return GlRouter.getInstance().handle(context, uri);
            }

            @Override
            public void goGroupAnnouncementList(Context context, String teamId) {
                GroupAnnouncementListActivity.start(context, teamId);
            }

            @Override
            public void goGroupAnnouncementDetail(Context context, String teamId, String announcementId) {
                // The short overload knows only the team id and announcement id. It fills in the
                // `Team` session type value and lets the detail page work out the rest.
                GroupAnnouncementDetailActivity.start(context, teamId, SessionTypeEnum.Team.getValue(), announcementId);
            }

            @Override
            public void goGroupAnnouncementDetail(Context context, String teamId, String announcementId, String title, String content, String publisher, String sendDate, int announcementType) {
                // The arguments are reordered for the activity: `announcementType` moves from last
                // place to first, ahead of the team id; the other values keep their relative
                // order.
                GroupAnnouncementDetailActivity.start(context, announcementType, teamId, announcementId, title, content, publisher, sendDate);
            }
        });
        // The badge helper is set up last, after the observers and the bridge are in place.
        IMBadgeSessionHelper.initSession(context);
    }

    /**
     * Maps attachment classes to the view holders that draw them, for regular sessions and for
     * in-game sessions. After the game entries it registers the socket message parser and the
     * socket business handler.
     */
    private static void initSession() {
        SessionHelper.init();

        // Each call pairs an attachment class with a view-holder class in
        // `MsgViewHolderFactoryNew`. An attachment class must be registered here before the
        // factory can draw that attachment with its holder.
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(TimelineAttachment.class, MsgViewHolderTimeline.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(TopicAttachment.class, MsgViewHolderTopic.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(StickerAttachment.class, MsgViewHolderSticker.class);
        // Private stickers share `MsgViewHolderSticker` with regular stickers, so both attachment
        // types render through the same holder.
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(PrivStickerAttachment.class, MsgViewHolderSticker.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(ArticleAttachment.class, MsgViewHolderArticle.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(GroupShareAttachment.class, MsgViewHolderGroupShare.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(HomePageAttachment.class, MsgViewHolderHomePage.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(LinkAttachment.class, MsgViewHolderLink.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(ComicAttachment.class, MsgViewHolderComic.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(CCLiveAttachment.class, MsgViewHolderCCLive.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(TeamCCLiveAttachment.class, MsgViewHolderTeamCCLive.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(UserGuideRoleBindAttachment.class, MsgViewHolderBindRoleGuide.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(OpinionPkAttachment.class, MsgViewHolderOpinionPK.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(ProductAttachment.class, MsgViewHolderProduct.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(TextWithEndingLinkAttachment.class, MsgViewHolderTextWithEndingLink.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(GroupAnnouncementAttachment.class, MsgViewHolderAnnouncement.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(CircleRemindAttachment.class, MsgViewHolderCircleRemind.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(IceBreakTipsAttachment.class, MsgViewHolderIceBreakTip.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(RecommendFriendAttachment.class, MsgViewHolderRecommendFriend.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(SquareGroupAttachment.class, MsgViewHolderSquareGroup.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(FeCardShareAttachment.class, MsgViewHolderFeCardShare.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(RedPacketNotificationAttachment.class, MsgViewHolderRedPacketNotification.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(BindAlipayNotificationAttachment.class, MsgViewHolderBindAlipayNotification.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(KolSellerAttachment.class, MsgViewHolderKolSeller.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(NotificationAttachment.class, MsgViewHolderNotification.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(DividerAttachment.class, MsgViewHolderDivider.class);
        // System messages use `MsgViewHolderRich`, while customer-service sprite messages below
        // use the separate `CSMsgViewHolderRich`.
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(SystemMsgAttachment.class, MsgViewHolderRich.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(ChatRoomAnnouncementAttachment.class, MsgViewHolderChannelAnnouncement.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(CommentAttachment.class, MsgViewHolderComment.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(TeamVoteAttachment.class, MsgViewHolderVote.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(MatchRoomAttachment.class, MsgViewHolderMatchRoom.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(SpriteMsgAttachment.class, CSMsgViewHolderRich.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(CSAMsgAttachment.class, CSMsgViewHolderCSA.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(FeedPushAttachment.class, MsgViewHolderFeedPush.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(GameRoleCardAttachment.class, MsgViewHolderRoleCard.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(CreatorCardAttachment.class, MsgViewHolderCreatorCard.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(U5GameMapAttachment.class, MsgViewHolderU5GameMap.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(CircleFloatAttachment.class, MsgViewHolderCircleFloat.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(ImageTextTemplateAttachment.class, MsgViewHolderImageTextTemplate.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(GameTeamInviteAttachment.class, MsgViewHolderGameTeamInvite.class);
        // The special-event profile attachment maps to a mini-card holder whose name does not
        // follow the `MsgViewHolder` prefix, unlike most entries here.
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(GameSpecialEventProfileAttachment.class, MsgSpecialEventMiniCardViewHolder.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(MiniProgramCardAttachment.class, MsgViewHolderMiniProgramCard.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(FenlaRenInviteAttachment.class, MsgViewHolderFenlaRenInvite.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(AiPetMonologueAttachment.class, MsgViewHolderAiPetMonologue.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(AiPetTextAndSuggestionAttachment.class, MsgViewHolderAiPetTextAndSuggestion.class);
        MsgViewHolderFactoryNew.INSTANCE.registerOuterViewHOlder(AiPetRandomTopicAttachment.class, MsgViewHolderAiPetRandomTopic.class);

        /* 以下为适配游戏内联入境， 新加入的消息类型请按如下方式注册即可 */
        GameMsgViewHolderFactory.register(Util.d(""), GameMsgViewHolderArticle.class);
        // In-game sessions use a separate factory keyed by a string from `Util.d` rather than by
        // attachment class. Ten holders are registered this way, counting the `Article` line
        // above. Several content kinds, such as timeline, topic and link, therefore have one
        // holder here and another in the regular registry above.
        GameMsgViewHolderFactory.register(Util.d(""), GameMsgViewHolderTimeline.class);
        GameMsgViewHolderFactory.register(Util.d(""), GameMsgViewHolderTopic.class);
        GameMsgViewHolderFactory.register(Util.d(""), GameMsgViewHolderHomePage.class);
        GameMsgViewHolderFactory.register(Util.d(""), GameMsgViewHolderLink.class);
        GameMsgViewHolderFactory.register(Util.d(""), GameMsgViewHolderComic.class);
        GameMsgViewHolderFactory.register(Util.d(""), GameMsgViewHolderGroupShare.class);
        GameMsgViewHolderFactory.register(Util.d(""), GameMsgViewHolderAnnouncement.class);
        GameMsgViewHolderFactory.register(Util.d(""), GameMsgViewHolderU5Map.class);
        GameMsgViewHolderFactory.register(Util.d(""), GameSpecialEventMiniCardViewHolder.class);

        /* socket消息解析 */
        GlChatSocketMessageParser.INSTANCE.register();

        /* socket消息下发业务逻辑 */
        IMSocketBusiness.INSTANCE.register();
    }

    /**
     * Answers the UI kit's navigation callbacks by routing to main-app activities, dialogs and web
     * pages. It is installed through `NimUIKit.setSessionListener` in `initOnMainProcess`.
     */
    private static final SessionEventListener sessionEventListener = new SessionEventListener() {

        @Override
        public void backToRecentContact(Context context) {
            // Going back from a session opens `WelcomeActivity` at the home-page index selected by
            // the value from `Util.d`.
            WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""));
        }

        @Override
        public void customUrlClicked(Context context, int routerType, String params) {
            // Router-type clicks from messages are wrapped in `MsgParams`, whereas
            // `onRouterHandle` below wraps the same kind of pair in `GlRouterParams`; both use the
            // same router.
            GlRouter.getInstance().handle(context, new MsgParams(routerType, params));
        }

        @Override
        public void webLinkClicked(Context context, String title, String url) {
            // A null or empty title is passed as an empty string, so the web launcher never
            // receives null for it.
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url, TextUtils.isEmpty(title) ? "" : title, true);
        }

        @Override
        public void handlerScheme(Context context, String url) {
            // Routing here ignores the router's return value, unlike the bridge's `handleScheme`,
            // which returns it.
            GlRouter.getInstance().handle(context, Uri.parse(url));
        }

        @Override
        public Activity getCurrentActivity() {
            // Supplies the kit with whatever activity `GLActivityManager` currently tracks.
            return GLActivityManager.getInstance().getCurrentActivity();
        }

        @Override
        public void onRouterHandle(Context context, int type, String params) {
            GlRouter.getInstance().handle(context, new GlRouterParams(type, params));
        }

        @Override
        public void jumpCircleMedalPage(Context context, String circleId) {
            // Opens the medal page for the circle with `false` as the third argument, the same
            // form `onCircleMedalPage` uses for the current user.
            CircleMedalActivity.start(context, circleId, false);
        }

        @Override
        public void onVideoClick(Context context, IMMessage msg) {
            // A null message, or one whose attachment is not a `VideoAttachment`, is ignored
            // without any feedback.
            if (msg == null || !(msg.getAttachment() instanceof VideoAttachment)) {
                return;
            }
            // The message's video plays in the app's video page: the local file once downloaded, else its url.
            VideoAttachment video = (VideoAttachment) msg.getAttachment();
            Media media = new Media();
            // For example, an empty path with a url set gives `media.url` the url; a non-empty
            // path is used even when a url exists.
            media.url = TextUtils.isEmpty(video.getPath()) ? video.getUrl() : video.getPath();
            media.cover = video.getThumbUrl();
            DefaultVideoActivity.start(context, media);
        }

        @Override
        public void onHomePage(Context context, String accountId) {
            // This overload and the three that follow pass their arguments unchanged to the
            // matching `HomePageActivity.start` overload.
            HomePageActivity.start(context, accountId);
        }

        @Override
        public void onHomePage(Context context, String accountId, int from) {
            HomePageActivity.start(context, accountId, from);
        }

        @Override
        public void onHomePage(Context context, String accountId, boolean showChat, int fromSessionType, String sessionId) {
            HomePageActivity.start(context, accountId, showChat, fromSessionType, sessionId);
        }

        @Override
        public void onHomePage(Fragment fragment, Context context, String accountId, @NonNull String eventName) {
            HomePageActivity.start(fragment, context, accountId, eventName);
        }

        @Override
        public void showChatRoomUserInfoDialog(Context context, IMMessage msg, String fromAccount, boolean isRobot) {
            // The dialog needs a `FragmentActivity`'s fragment manager and the message's chat-room
            // info. Without either, nothing is shown. The message is dereferenced only after the
            // context check passes.
            if ((context instanceof FragmentActivity) && msg.getChatRoomInfo() != null) {
                ChatRoomMsgEntity cr = msg.getChatRoomInfo();
                ChatRoomUserInfoDialogFragment dialogFragment = ChatRoomUserInfoDialogFragment.instance(msg, cr.getServerId(), cr.getChannelId(), fromAccount, isRobot);
                // Picking a member in the dialog posts an `OnAitMemberEvent` with that member's
                // name on the event bus, then dismisses the dialog. The lambda returns null.
                dialogFragment.setOnAitListener(
                        memberName -> {
                            EventbusUtil.post(new OnAitMemberEvent(memberName));
                            dialogFragment.dismiss();
                            return null;
                        });
                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), Util.d(""));
            }
        }

        @Override
        public void showChatRoomUserInfoDialog(Context context, String serverId, String channelId, String fromAccount) {
            // Without a message, both the server id and the channel id must be non-empty. The
            // dialog is then built with a null message and `isRobot` set to false.
            if ((context instanceof FragmentActivity) && !TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(channelId)) {
                ChatRoomUserInfoDialogFragment dialogFragment = ChatRoomUserInfoDialogFragment.instance(null, serverId, channelId, fromAccount, false);
                dialogFragment.setOnAitListener(
                        memberName -> {
                            EventbusUtil.post(new OnAitMemberEvent(memberName));
                            dialogFragment.dismiss();
                            return null;
                        });
                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), Util.d(""));
            }
        }

        @Override
        public void showChatRoomUserInfoDialogNew(Context context, IMMessage msg, String fromAccount, String roomId, String originPage) {
            // The five-argument form delegates to the six-argument one with `showMint` set to
            // false.
            showChatRoomUserInfoDialogNew(context, msg, fromAccount, roomId, originPage, false);
        }

        @Override
        public void showChatRoomUserInfoDialogNew(Context context, IMMessage msg, String fromAccount, String roomId, String originPage, boolean showMint) {
            // The same guards apply as in the older dialog. The room id and origin page are also
            // passed on to `NewChatRoomUserInfoDialogFragment`.
            if ((context instanceof FragmentActivity) && msg.getChatRoomInfo() != null) {
                ChatRoomMsgEntity cr = msg.getChatRoomInfo();
                NewChatRoomUserInfoDialogFragment dialogFragment =
                        NewChatRoomUserInfoDialogFragment.instance(msg, cr.getServerId(), cr.getChannelId(), fromAccount, roomId, originPage, showMint);
                dialogFragment.setOnAitListener(
                        memberName -> {
                            EventbusUtil.post(new OnAitMemberEvent(memberName));
                            dialogFragment.dismiss();
                            return null;
                        });
                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), Util.d(""));
            }
        }

        @Override
        public boolean onAvatarLongClicked(Context context, IMMessage message) {
            // Returns false for every message, so no avatar long-press is claimed here.
            return false;
        }

        @Override
        public void onAvatarClicked(Context context, IMMessage msg) {
            // Game attachments are handled first and return early. Every other message is routed
            // by session type: team, chat room, the quiet kinds, and then all remaining sessions.
            MsgAttachment attachment  = msg.getAttachment();
            if (attachment instanceof GameAttachment) {
                GameAttachment gameAttachment = (GameAttachment) attachment;
                ChatRoleEntity role = gameAttachment.getSender();
                // A cached role for the same app key, server and role replaces the one embedded in
                // the attachment, so the page shows the cached name and avatar when they exist.
                ChatRoleEntity cache = Sdks.getServiceUserSdk().chatRoleDataCache().getChatRole(role.getAppKey(), role.getServer(), role.getRole());
                if (cache != null) {
                    role = cache;
                }

                // In `GameSystem` sessions the avatar opens nothing, even though the role lookup
                // above has already run.
                if (msg.getSessionType() == SessionTypeEnum.GameSystem) {
                    return;
                }
                GameRoleInfoActivity.start(context, role);
                return;
            }


            if (msg.getSessionType() == SessionTypeEnum.Team) {
                // In a team session, the sender's home page opens with a null first argument and
                // the team's session id.
                HomePageActivity.start(null, context, msg.getFromAccount(), msg.getSessionId());

            } else if (msg.getSessionType() == SessionTypeEnum.Chatroom) {
                // Chat-room robots open a bot detail dialog keyed by server, channel and account.
                // If the message has no chat-room info, nothing opens.
                if (RobotHelper.isChatRoomRobot(msg.getFromAccount())) {
                    ChatRoomMsgEntity chatRoomInfo = msg.getChatRoomInfo();
                    if (chatRoomInfo != null) {
                        BotDetailDialog.show(context, chatRoomInfo.getServerId(), chatRoomInfo.getChannelId(), msg.getFromAccount());
                    }
                } else {
                    MessageEntity chatRoomInfo = msg.getChatRoomInfo();
                    if (chatRoomInfo != null) {
                        // The new user-info dialog opens only when the message's server matches a
                        // joined chat room. For example, a non-robot sender in a room that
                        // `findJoinedChatRoom` does not return leads to no dialog at all.
                        Chatroom roomModel = ChatRoomManager.INSTANCE.findJoinedChatRoom(chatRoomInfo.getServerId());
                        if (roomModel != null) {
                            String roomId = roomModel.getSquareId();
                            showChatRoomUserInfoDialogNew(context, msg, msg.getFromAccount(), roomId, Util.d(""));
                        }
                    }
                }
            } else if ((msg.getSessionType() == SessionTypeEnum.System && msg.getDirect() == MsgDirectionEnum.In) ||
                    msg.getSessionType() == SessionTypeEnum.ObsaTor ||
                    msg.getSessionType() == SessionTypeEnum.FunctionService ||
                    msg.getSessionType() == SessionTypeEnum.WXScrmP2P ||
                    GLAssistantHelper.isAssistant(msg.getSessionId())) {
                // 系统、服务号及助手消息不打开主页
            } else {
                // Every other session, such as `P2P`, opens the sender's home page with chat
                // shown, passing the numeric session type and the session id.
                HomePageActivity.start(context, msg.getFromAccount(), true, msg.getSessionType().getValue(), msg.getSessionId());
            }
        }

        @Override
        public void onCircleMedalPage(Context context, String uid, String medalId) {
            // Viewing someone else's medal passes their uid. Viewing your own uses the overload
            // with `false`. A null uid fails the `equals` check and so takes the other-user
            // branch.
            if (!RepoHelper.getUid().equals(uid)) {
                CircleMedalActivity.start(context,  medalId, uid);
            } else {
                CircleMedalActivity.start(context, medalId, false);
            }
        }

        @Override
        public void onImageClicked(Activity activity, ArrayList<IMMessage> messages, IMMessage anchor, View imageView, ArrayList<Rect> imageLocationList, int position) {
            String url = null;
            if (anchor.getAttachment() instanceof FileAttachment) {
                FileAttachment attachment = (FileAttachment) anchor.getAttachment();
                url = attachment.getPath() != null ? attachment.getPath() : attachment.getOriginalUrl();
            } else if (anchor.getAttachment() instanceof DiscussClusterAttachment &&
                       TextUtils.equals(((DiscussClusterAttachment) anchor.getAttachment()).getContentType(), Util.d(""))) {
                FileAttachment attachment = ((DiscussClusterAttachment) anchor.getAttachment()).getImageAttachment();
                if (attachment != null) {
                    url = attachment.getPath() != null ? attachment.getPath() : attachment.getOriginalUrl();
                }
            } else if (anchor.getAttachment() instanceof GameAttachment) {
                GameAttachment attachment = (GameAttachment) anchor.getAttachment();
                if (Util.d("").equals(attachment.getContentType())) {
                    ShareAttachment share = ShareAttachment.from(GameMsgContentShare.getShareData(attachment.getContent()));
                    if (share.getType() == 1) {
                        url = share.getImageUrl();
                    }
                } else {
                    ImageBean image = GameImageManager.getInstance().parseGame(attachment.getGame(), attachment.getContent());
                    if (image != null) {
                        url = image.url;
                    }
                }
            }


            Drawable drawableIcon = null;
            if (imageView instanceof ImageView) {
                drawableIcon = ((ImageView) imageView).getDrawable();
            }
            boolean createBy = false;
            if (url != null && drawableIcon != null) {
                createBy = drawableIcon instanceof BitmapDrawable;
            }
            // The preview receives the whole message list, the tapped message as anchor, the
            // tapped view, every image's on-screen rectangle and the tapped index.
            NimRemoteImagePreviewActivity.launch(activity, messages, anchor, imageView, imageLocationList, position);
        }

        @Override
        public void onReportPage(Context context, String uid) {
            // The report page receives the user id and a label from `Util.d`. The chat-room
            // variant below also passes the room id, and the wework variant passes only the
            // customer uid.
            ReportActivity.start(context, uid, Util.d(""));
        }

        @Override
        public void onReportPageForChatRoom(Context activity, String roomId, String uid) {
            ReportActivity.startForChatRoom(activity, roomId, Util.d(""), uid);
        }

        @Override
        public void onReportPageForWework(Context context, String customerUid) {
            ReportActivity.startForWework(context, customerUid);
        }

        @Override
        public void onFeShareCardClick(Context context, MsgAttachment attachment) {
            // Only `FeCardShareAttachment` cards react; their link opens in the web launcher.
            // Other attachment types are ignored.
            if (attachment instanceof FeCardShareAttachment) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, ((FeCardShareAttachment) attachment).getLink());
            }
        }

        // `onFeedPage`, `onComicPage` and `onArticlePage` share one flow. A null feed is ignored,
        // a feed marked invalid shows the "deleted by author" toast, and any other feed opens the
        // default feed detail page by id and uid.
        @Override
        public void onFeedPage(Context context, FeedEntity feed) {
            if (feed == null) {
                return;
            }

            if (feed.isInvalidFeed()) {
                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_article_sorry__dynamic_has_been_deleted_by_author));
                return;
            }

            FeedDetailActivityVM.start(context, feed.getId(), feed.getUid());
        }

        @Override
        public void onLongText(Context context, String feedId, String uid, String feedTrans) {
            // The long-text variant opens the detail with `FeedLongTextActivity` as the target
            // page, then logs the view with the page id found from the context and the given
            // transfer string.
            FeedDetailActivityVM.start(context, feedId, uid, FeedLongTextActivity.class);
            FeedLogger.log_view_longfeed(PageUtils.findPageId(context), feedTrans);
        }

        @Override
        public void onComicPage(Context context, FeedEntity feed) {
            if (feed == null) {
                return;
            }

            if (feed.isInvalidFeed()) {
                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_article_sorry__dynamic_has_been_deleted_by_author));
                return;
            }

            FeedDetailActivityVM.start(context, feed.getId(), feed.getUid());
        }

        @Override
        public void onTopicPage(Context context, String topicId) {
            TopicDetailActivity.start(context, topicId);
        }

        @Override
        public void openGameCircle(Context context, String gid, @NonNull TextView clickView) {
            GameCircleHelper.openGameCircle(context, gid);

            // The circle back-button event is posted 800 ms after opening the circle, through the
            // clicked view's `postDelayed`, so it runs on that view's message queue.
            clickView.postDelayed(() -> EventbusUtil.post(new CircleBackBtnEvent(4)), 800);
        }

        @Override
        public void onCircleSign(Context context, Fragment fragment, String circleId, boolean needPopupDialog) {
            // One page id and one log id are computed once and used by both the sign-in and the
            // click log below, so the two records carry the same identifiers.
            String pageId = PageUtils.findPageId(context);
            String localLogId = Util.d("");
            GameCircleHelper.signIn(fragment, circleId, needPopupDialog, localLogId, pageId);
            CircleSignInLogHelper.clkSignIn(pageId, circleId, localLogId, null, true);
        }

        @Override
        public boolean isCircleSignAndLevelHidden(Context context, String circleId) {
            // Delegates to `GameCircleHelper.isCircleSignAndLevelHidden`, passing the context and
            // circle id through.
            return GameCircleHelper.isCircleSignAndLevelHidden(context, circleId);
        }

        @Override
        public void onArticlePage(Context context, FeedEntity feed) {
            if (feed == null) {
                return;
            }

            if (feed.isInvalidFeed()) {
                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_msg_view_holder_article_sorry__dynamic_has_been_deleted_by_author));
                return;
            }

            FeedDetailActivityVM.start(context, feed.getId(), feed.getUid());
        }

        @Override
        public void onOpenCCLiveRoom(Context context, MsgAttachment msgAttachment) {
            // CC组件关闭时直接提示
            if (msgAttachment instanceof TeamCCLiveAttachment) {
                // Only team CC live cards are handled; other attachments do nothing. When the CC
                // component is disabled, the empty-state tip is shown and no room lookup is made.
                if (!Sdks.serviceBaseSdk.isEnable(ComponentSdkType.CC)) {
                    Sdks.serviceBaseSdk.componentHelper().showCCEmptyTip();
                } else {
                    // When the check is cancelled, nothing happens. When it continues, the
                    // `successful` flag is not consulted, and the room lookup below runs whenever
                    // this callback fires.
                    Sdks.getServiceRuntime().bigScenesManager().checkBigScenes(context, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                        @Override
                        public void hasCancel() {
                            // ignore
                        }

                        @Override
                        public void hasDisposeOtherScenesAndContinue(boolean successful) {
                            CCLiveAttachment.CCLiveEntity ccLiveEntity = ((TeamCCLiveAttachment) msgAttachment).getCcLiveEntity();
                            // Without a CC repository, no lookup is made and no toast is shown.
                            if (null != RepoHelper.getCCRepo()) {
                                LiveData<GLResult<CCLiveEntity>> ccInfo = RepoHelper.getCCRepo().getCCLiveInfo(ccLiveEntity.getCcId());
                                // `observeForever` needs no lifecycle owner. The observer
                                // therefore removes itself on its first result, so later emissions
                                // from the same `LiveData` are never handled.
                                ccInfo.observeForever(new Observer<GLResult<CCLiveEntity>>() {
                                    @Override
                                    public void onChanged(GLResult<CCLiveEntity> result) {
                                        ccInfo.removeObserver(this);
                                        // Launching requires three things: success, a non-null
                                        // entity and the CC service's validity check. For example,
                                        // a successful result whose entity is null falls through
                                        // to the "live offline" toast.
                                        if (result.isSuccess() && result.getSpecific() != null && Sdks.getServiceCC().businessTransfer().isValidCCLiveData(result.getSpecific())) {
                                            Sdks.getServiceCC().ccRouter().launchCCLiveRoom(context, result.getSpecific(), CCLiveMotiveConstant.INSTANCE.getGROUP_CARD());
                                        } else {
                                            ToastUtil.showToast(context, R.string.cc_live_off_line);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void setupUserHonorClickListener(@NonNull UserHonorWidget widget, @NonNull View.OnClickListener listener, String circleId, String honorId) {
            // Delegates the honor widget's click setup, with its circle and honor ids, to
            // `GameCircleHelper`.
            GameCircleHelper.setupUserHonorClickListener(widget, listener, circleId, honorId);
        }

        @Override
        public void jumpStickerDetailsActivity(Context context, String originPage, String detailId) {
            StickerDetailsActivity.start(context, originPage, detailId);
        }

        @Override
        public void jumpStickerCategoryManagerActivity(Context context, String categoryId) {
            StickerCategoryManagerActivity.start(context, categoryId);
        }

        @Override
        public void jumpRoleInfoActivity(Context context, ChatRoleEntity role, boolean noRecord) {
            GameRoleInfoActivity.start(context, role, noRecord);
        }

        @Override
        public void jumpSquareGroupDetail(Context context, String function) {
            GroupDetailActivity.start(context, function);
        }

        @Override
        public void onFixedDiscoveryFriend(Activity activity, String function) {
            FixedDiscoveryFriendActivity.start(activity, function);
        }

        @Override
        public void onRedPacket(@Nullable Context context, @Nullable String id, @Nullable String from, @Nullable String wish, @Nullable IMMessage message, boolean fromGroup) {
            OpenRedPacketActivity.start(context, id, from, wish, message, fromGroup);
        }

        @Override
        public void onTabbedFollowInfo(Context context) {
            // Both this callback and `goFansTab` open the current user's follow tabs with the same
            // fixed arguments. Only this one also logs a click through `CircleSignInLogHelper`.
            TabbedFollowInfoActivity.start(context, RepoHelper.getUid(), "", true, Util.d(""));
            CircleSignInLogHelper.clkLocalRemindOption(null, Util.d(""));
        }

        @Override
        public void goFansTab(Context context) {
            TabbedFollowInfoActivity.start(context, RepoHelper.getUid(), "", true, Util.d(""));
        }

        @Override
        public void onOptionPK(Context context, String pid, String fromPage) {
            // The PK page opens first; the entrance is then logged with the same pid and the page
            // it came from.
            OpinionPKActivity.start(context, pid);
            OpinionPkLogHelper.entrance(pid, fromPage);
        }

        @Override
        public void onFeedDetail(Context context, String feedId, String uid) {
            FeedDetailActivityVM.start(context, feedId, uid);
        }

        @Override
        public void onFeedVComic(Context context, String feedId, String uid, String tranInfo) {
            // This mirrors `onLongText`, but targets `FeedVComicActivity` and logs with the given
            // transfer info.
            FeedDetailActivityVM.start(context, feedId, uid, FeedVComicActivity.class);
            FeedLogger.log_view_longfeed(PageUtils.findPageId(context), tranInfo);
        }

        @Override
        public void onGroupDetail(@Nullable Context context, @NonNull String gid) {
            GroupDetailActivity.start(context, gid);
        }

        @Override
        public boolean isGroupOpen() {
            // Reports the group feature switch as `GroupSwitchHelper` currently returns it.
            return GroupSwitchHelper.isGroupOpen();
        }

        @Override
        public void onOpenRankList(Context context, String serverId, String gameId, String gameName) {
            // The rank page option combines the server id, game id and game name with a fourth
            // value from `Util.d`.
            CycleModuleActivity.start(context,
                    new GameCircleRankNavOption(
                            serverId, gameId, gameName, Util.d("")
                    ));
        }

        @Override
        public void onOpenSdkCallback(Context context) {
            // Hands the context to the OAuth SDK's callback-activity handling.
            Sdks.getServiceOAuthSdk().glSdkCallbackActivityCallback(context);
        }
    };

    private static void showMsgAlert(IMMessage msg) {
        SessionTypeEnum session = msg.getSessionType();
        MsgDirectionEnum direct = msg.getDirect();
        if (session == SessionTypeEnum.P2P) {
            String text = msg.getContent();
            String sticker = msg.getPushContent();

        }
    }

    private static void handleLog(IMMessage msg) {
        if (msg == null) {
            return;
        }

        if (msg.getAttachment() instanceof SpriteMsgAttachment) {
            boolean fromRemote = ((SpriteMsgAttachment) msg.getAttachment()).isFromRemote();

        } else if (msg.getAttachment() instanceof CSAMsgAttachment) {
            CSAMsgAttachment attachment = (CSAMsgAttachment) msg.getAttachment();

        }
    }

    /**
     * Installed with `NimUIKitImpl.setMessageHomeEventListener` in `initOnMainProcess`. It opens
     * the square-binding, group-creation and search pages, and queues the login guide dialog.
     */
    private static final MessageHomeEventListener messageHomeEventListener = new MessageHomeEventListener() {
        @Override
        public void jumpBindSquare(@NonNull Activity activity, @NonNull String nimAccountId, int type) {
            ChatGroupSelectSquareActivity.start(activity, nimAccountId, type);
        }

        @Override
        public void jumpCreateGroup(@NonNull Context context) {
            CreateGroupActivity.start(context);
        }

        @Override
        public void jumpSearch(@NonNull Context context, @NonNull String keyword, @NonNull String from) {
            // Searching from the message home goes through `startFromFriend`, carrying the keyword
            // and its origin.
            SearchFeedAndUserActivity.startFromFriend(context, keyword, from);
        }

        @Override
        public void jumpLoginGuide(@NonNull LifeFragment fragment, @NonNull String guideName) {
            // The params are built from the fragment's activity and bound to the fragment's
            // lifecycle. The guide name is stored under a key from `Util.d`, and the result is
            // offered to the dialog queue rather than shown directly.
            QueueParams param = new QueueParams(fragment.getActivity());
            param.bindLifecycle(fragment);
            param.put(Util.d(""), guideName);
            GlDialogQueueHelper.INSTANCE.offerLoginGuideDialog(fragment, param);
        }
    };
}
