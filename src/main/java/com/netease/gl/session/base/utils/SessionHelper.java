/*
 * SessionHelper plugs app-specific rules into the IM UI kit. init registers a forward filter, a
 * revoke filter and a revoke observer, then installs a push-content provider and a ChatMainBridge
 * chat provider. The push provider builds notification text in one of two ways:
 * getPushContentByText replaces emoji tokens in plain text, and getPushContentByMsgAttachment maps
 * each known attachment class to a readable summary. Both filters return true to block the action,
 * and the revoke filter uses isOverTime for its two-minute window. Every method first hands its
 * arguments to PatchProxy.proxy, returns that result when isSupported is set, and otherwise runs
 * its own body.
 */
package com.netease.gl.session.base.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.main.CustomPushContentProvider;
import com.netease.gl.api.wrapper.NimMessageRevokeObserver;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.cache.TeamDataCache;
import com.netease.gl.coreim.chat.common.attach.AudioAttachment;
import com.netease.gl.coreim.chat.common.attach.CommentAttachment;
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachment;
import com.netease.gl.coreim.chat.common.attach.GameRoleCardAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.MiniProgramCardAttachment;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.attach.TeamVoteAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.share.attach.IShareAttachment;
import com.netease.gl.coreim.chat.share.model.ShareAppInfo;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment;
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment;
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment;
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.feed.attach.UserGuideRoleBindAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.session.base.module.MsgForwardFilter;
import com.netease.gl.session.base.module.MsgRevokeFilter;
import com.netease.gl.session.game.manager.GameEmotionManager;
import com.netease.gl.session.game.manager.GameMessageMarkManager;
import com.netease.share.sticker.model.EmojiUtil;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SessionHelper {
    /**
     * Passed to every PatchProxy.proxy call in the static methods of this class; each anonymous
     * class below declares its own field of the same name for its instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tests the attachment against a fixed chain of instanceof checks, and the first match wins.
     * If a class matched two branches, the earlier one would decide, so GroupShareAttachment must
     * stay ahead of IShareAttachment. A null or unlisted attachment falls through every check and
     * gets null. Text is assembled from string resources of the AppProfile context plus fields
     * read from the attachment.
     */
    public static String getPushContentByMsgAttachment(MsgAttachment attachment) {
        // When the proxy reports a supported result, that value replaces everything below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attachment}, null, changeQuickRedirect, true, 127710, new Class[]{MsgAttachment.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (attachment instanceof ArticleAttachment) {
            // The article, comic and timeline branches share one shape: a share prefix resource,
            // then the author's name looked up from the attachment's uid through UserInfoHelper,
            // then a suffix resource specific to the type.
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper_share__) + UserInfoHelper.getUserName(((ArticleAttachment) attachment).getUid()) + AppProfile.getContext().getString(R.string.serviceuikit_session_helper_great_god_s_long_writing_);
        } else if (attachment instanceof ComicAttachment) {
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper_share__) + UserInfoHelper.getUserName(((ComicAttachment) attachment).getUid()) + AppProfile.getContext().getString(R.string.serviceuikit_session_helper_the_great_goddess);
        } else if (attachment instanceof TimelineAttachment) {
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper_share__) + UserInfoHelper.getUserName(((TimelineAttachment) attachment).getUid()) + AppProfile.getContext().getString(R.string.serviceuikit_session_helper_the_great_god_trend_);
        } else if (attachment instanceof TopicAttachment) {
            // The topic name sits between the shared-topic resource and a fixed Util.d string.
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper_shared_topic__) + ((TopicAttachment) attachment).getTopicName() + Util.d("");
        } else if (attachment instanceof AudioAttachment) {
            // Audio, video and image attachments get a fixed resource sentence and read nothing
            // from the attachment itself.
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper_a_voice_came_out_);
        } else if (attachment instanceof VideoAttachment) {
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper_a_video_was_sent_);
        } else if (attachment instanceof ImageAttachment) {
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper_a_picture_was_sent_);
        } else if (attachment instanceof StickerAttachment) {
            // getNameNotNull is used so the sticker name can be concatenated without a null check.
            return Util.d("") + ((StickerAttachment) attachment).getNameNotNull() + Util.d("");
        } else if (attachment instanceof PrivStickerAttachment) {
            PrivStickerAttachment privStickerAttachment = (PrivStickerAttachment) attachment;
            // A private sticker wraps an inner StickerAttachment. When that inner attachment is
            // absent, a fixed Util.d string is returned instead of dereferencing null.
            if (privStickerAttachment.getStickerAttachment() != null) {
                return Util.d("") + privStickerAttachment.getStickerAttachment().getNameNotNull() + Util.d("");
            } else {
                return Util.d("");
            }
        } else if (attachment instanceof GroupShareAttachment) {
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper_recommended_group_chat);
        } else if (attachment instanceof IShareAttachment) {
            String my = "";
            IShareAttachment shareAttachment = (IShareAttachment) attachment;
            // Share types 1 to 4 map to picture, video, music and link resources. Any other type
            // reads the share app: type 5 with an app named N gives the come-from resource, then
            // N, then the share resource. With no ShareAppInfo, the generic application resource
            // takes N's place.
            switch (shareAttachment.getType()) {
                case 1:
                    my = AppProfile.getContext().getString(R.string.serviceuikit_session_helper__shared_picture_);
                    break;
                case 2:
                    my = AppProfile.getContext().getString(R.string.serviceuikit_session_helper__shared_video_);
                    break;
                case 3:
                    my = AppProfile.getContext().getString(R.string.serviceuikit_session_helper__shared_piece_of_music_);
                    break;
                case 4:
                    my = AppProfile.getContext().getString(R.string.serviceuikit_session_helper__shared_link_);
                    break;
                default:
                    ShareAppInfo appInfo = shareAttachment.getShareAppInfo();
                    String from = appInfo != null ? appInfo.name : AppProfile.getContext().getString(R.string.serviceuikit_session_helper_application);
                    my = AppProfile.getContext().getString(R.string.serviceuikit_session_helper_come_from) + from + AppProfile.getContext().getString(R.string.serviceuikit_session_helper_share);
                    break;
            }
            return my;
        } else if (attachment instanceof LinkAttachment) {
            LinkAttachment link = (LinkAttachment) attachment;
            // A null or empty title gives the generic send-link text; otherwise the title follows
            // the link prefix.
            if (TextUtils.isEmpty(link.getTitle())) {
                return AppProfile.getContext().getString(R.string.serviceuikit_session_helper_send_link);
            }
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper__link_) + link.getTitle();
        } else if (attachment instanceof HomePageAttachment) {
            HomePageAttachment homePageAttachment = (HomePageAttachment) attachment;
            // The nickname from the attachment is appended to the recommend prefix.
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper__recommend_god_) + homePageAttachment.getNickname();
        } else if (attachment instanceof UserGuideRoleBindAttachment) {
            UserGuideRoleBindAttachment bindAttachment = (UserGuideRoleBindAttachment) attachment;
            // The bind attachment already carries its display text, so it is returned as is.
            return bindAttachment.getText();
        } else if (attachment instanceof OpinionPkAttachment) {
            OpinionPkAttachment pkAttachment = (OpinionPkAttachment) attachment;
            // The PK title sits between a resource prefix and a fixed Util.d string.
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper__deism_) + pkAttachment.getTitle() + Util.d("");
        } else if (attachment instanceof CCLiveAttachment) {
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper__recommended_live_);
        } else if (attachment instanceof TeamCCLiveAttachment) {
            return AppProfile.getContext().getString(R.string.cc_live_welcome);
        } else if (attachment instanceof ProductAttachment) {
            // Product, discuss-cluster, KOL-seller and comment attachments supply their own text
            // through their getters, and that text is returned unchanged.
            return ((ProductAttachment) attachment).getPushTitle();
        } else if (attachment instanceof SquareGroupAttachment) {
            return Util.d("") + ((SquareGroupAttachment) attachment).getName() + Util.d("");
        } else if (attachment instanceof FeCardShareAttachment) {
            // Reuses the same link prefix as LinkAttachment, followed by the card's brief content.
            return AppProfile.getContext().getString(R.string.serviceuikit_session_helper__link_) + ((FeCardShareAttachment) attachment).getBriefContent();
        } else if (attachment instanceof DiscussClusterAttachment) {
            return ((DiscussClusterAttachment) attachment).getContentText();
        } else if (attachment instanceof RedPacketAttachment) {
            // Red packets get a fixed Util.d string and read no attachment fields.
            return Util.d("");
        } else if (attachment instanceof KolSellerAttachment) {
            return ((KolSellerAttachment) attachment).getDesc();
        } else if (attachment instanceof CommentAttachment) {
            return ((CommentAttachment) attachment).getText();
        } else {
            // Callers must cope with null here, as for a null attachment.
            return null;
        }
    }

    /**
     * Null or empty text yields an empty string. Any other text has each match of emoji pattern 1
     * replaced by the expression resource, and the rest of the text is kept.
     */
    public static String getPushContentByText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 127709, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            Pattern pattern = EmojiUtil.getPattern(1);
            // The pattern is used only when it is non-null and non-empty; otherwise the text comes
            // back unchanged. An empty regex would match at every index, so "ab" would become
            // placeholder, a, placeholder, b, placeholder.
            if (pattern != null && pattern.pattern() != null && !pattern.pattern().isEmpty()) {
                Matcher matcher = pattern.matcher(text);
                // Matcher.appendReplacement and appendTail take a StringBuffer. The resource text
                // is read as a replacement template, so any $ or backslash in it would be treated
                // as a group reference or escape.
                StringBuffer sb = new StringBuffer();
                while (matcher.find()) {
                    matcher.appendReplacement(sb, AppProfile.getContext().getString(R.string.serviceuikit_session_helper__expression_));
                }
                // appendTail copies whatever follows the last match. For text A, token, B, the
                // result is A, placeholder, B; without this call B would be lost.
                matcher.appendTail(sb);
                return sb.toString();
            }
            return text;
        }
    }

    public static void init() {
        // Registration order: forward filter, revoke filter, revoke observer, push provider, chat
        // provider. A supported proxy result skips all five registrations.
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127708, new Class[0], Void.TYPE).isSupported) {
            registerMsgForwardFilter();
            registerMsgRevokeFilter();
            registerMsgRevokeObserver();
            // The push provider supplies content, payload and title for each outgoing message the
            // kit asks about.
            NimUIKit.setCustomPushContentProvider(new CustomPushContentProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public String getPushContent(IMMessage message) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 127716, new Class[]{IMMessage.class}, String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // The attachment is read before branching, so message must be non-null here.
                    MsgAttachment attachment = message.getAttachment();
                    // In game sessions, only a GameAttachment produces push text, and anything
                    // else gives null. If its content type equals a fixed Util.d string, the
                    // message content goes through getPushContentByText; other content types use
                    // the attachment's own getPushContent.
                    if (GlGameChatHelper.isGameSession(message)) {
                        if (attachment == null || !(attachment instanceof GameAttachment)) {
                            return null;
                        } else if (TextUtils.equals(((GameAttachment) attachment).getContentType(), Util.d(""))) {
                            return SessionHelper.getPushContentByText(message.getContent());
                        } else {
                            return attachment.getPushContent();
                        }
                    } else if (message.getMsgType() == MsgTypeEnum.text && !TextUtils.isEmpty(message.getContent())) {
                        return SessionHelper.getPushContentByText(message.getContent());
                    } else {
                        return attachment != null ? attachment.getPushContent() : "";
                    }
                }

                @Override
                public Map<String, Object> getPushPayload(IMMessage message) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 127717, new Class[]{IMMessage.class}, Map.class);
                    if (result.isSupported) {
                        return (Map) result.result;
                    } else if (GlGameChatHelper.isGameSession(message)) {
                        return null;
                    } else {
                        // Entries are put into the map that message.getPushPayload() returns, or
                        // into a fresh map when it returns null.
                        Map<String, Object> payload = message.getPushPayload();
                        if (payload == null) {
                            payload = new HashMap<>();
                        }
                        String extraKey = Util.d("");
                        // An existing value under this key must be a Map, or the cast throws
                        // ClassCastException. A missing value gets a new nested map.
                        Map<String, Object> extraMap = (Map<String, Object>) payload.get(extraKey);
                        if (extraMap == null) {
                            extraMap = new HashMap<>();
                        }
                        // Other entries already in the nested map are kept; only this key is set
                        // to 1. The nested map is then stored back and the sender account is added
                        // under a second key.
                        extraMap.put(Util.d(""), 1);
                        payload.put(extraKey, extraMap);
                        payload.put(Util.d(""), message.getFromAccount());
                        return payload;
                    }
                }

                @Override
                public String getPushTitle(IMMessage message) {
                    // Stays null for session types that none of the branches below handle.
                    String title = null;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 127718, new Class[]{IMMessage.class}, String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    SessionTypeEnum sessionTypeEnum = message.getSessionType();
                    // Team sessions use the cached team name, or null when TeamDataCache has no
                    // team for the session id.
                    if (sessionTypeEnum == SessionTypeEnum.Team) {
                        Team team = TeamDataCache.getInstance().getTeamById(message.getSessionId());
                        if (team != null) {
                            return team.getName();
                        }
                        return null;
                    } else if (sessionTypeEnum == SessionTypeEnum.Chatroom) {
                        String chatRoomId = message.getSessionId();
                        // Chat room titles come from ChatRoomManager, keyed by the session id.
                        return ChatRoomManager.INSTANCE.getPushTitle(chatRoomId);
                    } else if (sessionTypeEnum == SessionTypeEnum.P2P) {
                        // P2P pushes carry the nickname from the IM SDK's config manager, not
                        // anything from the message.
                        return Sdks.serviceIMSdk.configManager().getNick();
                    } else {
                        // Game sessions and game guilds use the nickname of the current role.
                        // getMyCurrentRoleNotNull lets getNick be called without a null check.
                        if (sessionTypeEnum == SessionTypeEnum.Game || GlGameChatHelper.isGameGuild(sessionTypeEnum)) {
                            return Sdks.serviceUserSdk.currentRoleDataCache()
                                    .getMyCurrentRoleNotNull().getNick();
                        }
                        return title;
                    }
                }
            });
            // Each method of this bridge provider passes its arguments straight to one lookup
            // helper once the proxy check has passed.
            ChatMainBridge.setChatProvider(new ChatMainBridge.IChatProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Team getTeam(String teamId) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 127723, new Class[]{String.class}, Team.class);
                    if (result.isSupported) {
                        return (Team) result.result;
                    }
                    // Team lookup goes through NimUIKit's team provider, unlike getPushTitle,
                    // which reads TeamDataCache.
                    return NimUIKit.getTeamProvider().getTeamById(teamId);
                }

                @Override
                public TeamMember getTeamMember(String tid, String account) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{tid, account}, this, changeQuickRedirect, false, 127722, new Class[]{String.class, String.class}, TeamMember.class);
                    if (result.isSupported) {
                        return (TeamMember) result.result;
                    }
                    // getTeamMember, getTeamName and getTeamNameForApplyJoin all delegate to the
                    // matching TeamHelper method.
                    return TeamHelper.getTeamMember(tid, account);
                }

                @Override
                public String getTeamName(String teamId) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 127719, new Class[]{String.class}, String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    return TeamHelper.getTeamDisplayName(teamId);
                }

                @Override
                public String getTeamNameForApplyJoin(String teamId) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 127720, new Class[]{String.class}, String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    return TeamHelper.getTeamDisplayNameForApplyJoin(teamId);
                }

                @Override
                public String getUserName(String account) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 127721, new Class[]{String.class}, String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // Display names come from UserInfoHelper, the same source the article and
                    // comic push texts use.
                    return UserInfoHelper.getUserName(account);
                }
            });
        }
    }

    // A message counts as over time once it is more than two minutes old.
    private static boolean isOverTime(IMMessage message, boolean revokeWebEntry) {
        // The proxy takes an Object array, so the boolean is boxed as a Byte of 1 or 0, while
        // Boolean.TYPE in the class array records its declared type.
        Object[] objArr = new Object[2];
        objArr[0] = message;
        objArr[1] = new Byte(revokeWebEntry ? (byte) 1 : 0);
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 127713, new Class[]{IMMessage.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (ChatRoomManager.INSTANCE.isChatRoomMessage(message)) {
            if (revokeWebEntry) {
                return false;
            }
            if (System.currentTimeMillis() - message.getTime() > 120000) {
                return true;
            }
            return false;
        } else if (System.currentTimeMillis() - message.getTime() > 120000) {
            return true;
        } else {
            return false;
        }
    }

    private static void registerMsgForwardFilter() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127711, new Class[0], Void.TYPE).isSupported) {
            // Returning true removes the message from forwarding. The checks run in order, and the
            // first rule that matches decides.
            NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean shouldIgnore(IMMessage message, boolean revokeWebEntry) {
                    Object[] objArr = new Object[2];
                    objArr[0] = message;
                    objArr[1] = new Byte(revokeWebEntry ? (byte) 1 : 0);
                    PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 127724, new Class[]{IMMessage.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    } else if (ChatRoomManager.INSTANCE.isSpecificVisibleChatRoomMessage(message)) {
                        return true;
                    } else {
                        // Incoming messages whose attachment is still transferring or failed are
                        // blocked, and so is every audio message, whatever its direction.
                        if ((message.getDirect() == MsgDirectionEnum.In && (message.getAttachStatus() == AttachStatusEnum.transferring || message.getAttachStatus() == AttachStatusEnum.fail)) || message.getMsgType() == MsgTypeEnum.audio) {
                            return true;
                        }
                        // In game sessions, only a GameAttachment can be forwarded.
                        if (GlGameChatHelper.isGameSession(message)) {
                            if (message.getAttachment() == null || !(message.getAttachment() instanceof GameAttachment)) {
                                return true;
                            }
                            GameAttachment attachment = (GameAttachment) message.getAttachment();
                            // The attachment must have the fixed Util.d content type, must not be
                            // marked special by uuid, must not be an emotion for the sender's app
                            // key and must not be an express game event. getSender() must be
                            // non-null by this point.
                            if (!Util.d("").equals(attachment.getContentType()) || GameMessageMarkManager.getInstance()
                                    .isSpecial(message.getUuid()) || GameEmotionManager.getInstance().ifEmotion(attachment
                                    .getSender().getAppKey(), attachment.getContent()) || attachment
                                    .isExpressGameEvent()) {
                                return true;
                            }
                            return false;
                        } else if (GLAssistantHelper.isAssistant(message.getSessionId()) ||
                                (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null && (message
                                        .getAttachment() instanceof PrivStickerAttachment)) || message
                                        .getMsgType() == MsgTypeEnum.notification) {
                            // Assistant sessions, custom messages carrying a
                            // PrivStickerAttachment, and notifications cannot be forwarded.
                            return true;
                        } else {
                            // Red packets, game role cards, creator cards and mini program cards
                            // are blocked; every other message may be forwarded.
                            if (message.getAttachment() != null && (message.getAttachment() instanceof RedPacketAttachment || message
                                    .getAttachment() instanceof GameRoleCardAttachment || message
                                    .getAttachment() instanceof CreatorCardAttachment || message
                                    .getAttachment() instanceof MiniProgramCardAttachment)) {
                                return true;
                            }
                            return false;
                        }
                    }
                }
            });
        }
    }

    private static void registerMsgRevokeFilter() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127712, new Class[0], Void.TYPE).isSupported) {
            // Returning true forbids revoking the message.
            NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean shouldIgnore(IMMessage message, boolean revokeWebEntry) {
                    Object[] objArr = new Object[2];
                    objArr[0] = message;
                    objArr[1] = new Byte(revokeWebEntry ? (byte) 1 : 0);
                    // The argument and type arrays are built separately but carry the same data as
                    // in the other proxied filters.
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class[] clsArr = new Class[2];
                    clsArr[0] = IMMessage.class;
                    clsArr[1] = Boolean.TYPE;
                    PatchProxyResult result = PatchProxy.proxy(objArr, this, redirect, false, 127725, clsArr, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    } else if (NimUIKit.getAccount() == null || !NimUIKit.getAccount().equals(message.getSessionId())) {
                        // Revoke is blocked when any rule matches: the message is over time, it is
                        // a notification, it carries a red packet or team vote, or its session is
                        // WXScrmP2P, BOT_PET_P2P or Bot_P2P. The || chain stops at the first
                        // match, so isOverTime runs first.
                        return SessionHelper.isOverTime(message, revokeWebEntry) || message.getMsgType() == MsgTypeEnum.notification || (message
                                .getAttachment() != null && (message.getAttachment() instanceof RedPacketAttachment)) || (message
                                .getAttachment() != null && (message.getAttachment() instanceof TeamVoteAttachment))
                                || message.getSessionType() == SessionTypeEnum.WXScrmP2P || message
                                .getSessionType() == SessionTypeEnum.BOT_PET_P2P || message
                                .getSessionType() == SessionTypeEnum.Bot_P2P;
                    } else {
                        return true;
                    }
                }
            });
        }
    }

    private static void registerMsgRevokeObserver() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127714, new Class[0], Void.TYPE).isSupported) {
            // A new NimMessageRevokeObserver is handed to the IM SDK's message-service observer
            // with the flag true.
            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeRevokeMessage(new NimMessageRevokeObserver(), true);
        }
    }
}
