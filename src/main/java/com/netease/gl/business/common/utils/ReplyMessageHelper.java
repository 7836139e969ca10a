/*
 * Turns IM messages into the quote data attached when a user replies to or comments on them, and
 * renders and opens those quotes later. getMessageReply and getMessageComment collect the quoted
 * message's id, client id, sender uid, display name, type, source id, time, remote extension and
 * brief by calling the id, type, uid and name helpers, and the comment form also adds feed
 * details. getFullReplyText, getFullCommentText and getFullCommentTitle build display text from a
 * stored quote, resolving the sender's shown name through getReplyShowName. onClickMessageReply
 * opens a screen chosen by the quoted message's type or attachment, and the revoke helpers mark a
 * stored quote as revoked and persist it outside chat rooms.
 */
package com.netease.gl.business.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.team.TeamProvider;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.feed.utils.IMFeedEntityUtils;
import com.netease.gl.business.sticker.activity.EmojiPreviewActivity;
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity;
import com.netease.gl.common.ui.activity.TextMessageActivity;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.CommentType;
import com.netease.gl.coreim.chat.common.model.MessageComment;
import com.netease.gl.coreim.chat.common.model.MessageReply;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment;
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.session.game.manager.GameContentFilterManager;
import com.netease.share.sticker.model.EmojiUtil;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplyMessageHelper {
    /**
     * Extra keys under which a reply or comment quote is passed, kept public for callers that put
     * or read them.
     */
    public static final String EXTRA_REPLY = "extra_reply";
    public static final String EXTRA_COMMENT = "extra_comment";
    /**
     * Twelve entries produced by StringDecrept.de and wrapped in a new ArrayList, so the list can
     * be changed at runtime unlike a bare Arrays.asList view.
     */
    public static final List<String> SUPPORT_REPLY_LIST = new ArrayList<>(Arrays.asList(StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de("")));

    /**
     * 消息是否可以被回复
     */

    public static boolean canReply(IMMessage message) {
        // Null counts as not repliable; otherwise the answer comes from the message's own
        // canReplay().
        return message == null ? false : message.canReplay();
    }

    /**
     * Gates answering, which is stricter than canReply: the message must be non-null, sent
     * successfully and outside a game session.
     */
    public static boolean canAnswer(IMMessage message) {
        if (message == null) {
            return false;
        }
        // A pending or failed message has no settled server identity, so it is excluded before any
        // type check.
        if (message.getStatus() != MsgStatusEnum.success) {
            return false;
        }
        // Game-session messages are refused even if they carry text or images; otherwise only
        // text, image, or a custom message whose attachment is a DiscussClusterAttachment
        // qualifies.
        if (GlGameChatHelper.isGameSession(message)) {
            return false;
        } else if (message.getMsgType() == MsgTypeEnum.text ||
                message.getMsgType() == MsgTypeEnum.image) {
            return true;
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            return message.getAttachment() instanceof DiscussClusterAttachment;
        }
        return false;
    }

    /**
     * 获取消息摘要
     */

    public static Pair<String, String> getBrief(IMMessage message) {
        // Returns (full content, shown brief); a null message gives two empty strings, and a
        // non-game message gives getReplyBrief's value in both slots.
        if (message == null) {
            return new Pair<>("", "");
        }
        String replyComment;
        String replyInitContent = message.getReplyBrief();
        // Only game-attachment messages whose brief is longer than 10 characters are shortened,
        // counting each emoji match as one visible character.
        if (GlGameChatHelper.isGameSession(message) && message.getAttachment() != null
                && message.getAttachment() instanceof GameAttachment && !TextUtils.isEmpty(replyInitContent)
                && replyInitContent.length() > 10) {
            try {
                // Any exception in this block, such as a missing emotion parameter, is caught
                // below and the code falls back to the untouched brief in both slots.
                EmotionParameter emotionRegex = GameContentFilterManager.getInstance().getEmotionParameter(((GameAttachment) message.getAttachment()).getGame());
                // position in the original text after the last emoji
                int index = 0;
                // visible length so far, each emoji counting as one
                int length = 0;
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                Pattern pattern = EmojiUtil.getPattern(emotionRegex.type);
                // With no emoji pattern for this type, the brief is returned whole rather than cut
                // by raw length.
                if (pattern == null) {
                    return new Pair<>(replyInitContent, replyInitContent);
                }
                Matcher matcher = pattern.matcher(replyInitContent);
                // Walks the emoji matches in order, copying plain text and whole emoji into
                // spanBuilder until 10 visible characters are reached. Example with emoji [x] and
                // [y] in "abcdefgh[x]ij[y]kl": the first match copies "abcdefgh[x]" and sets
                // length to 9; at the second, remain is 1 and "ij" is longer, so "i" is added and
                // "abcdefgh[x]i" plus the Util.d suffix is returned.
                while (true) {
                    if (matcher.find()) {
                        String group = matcher.group();
                        String start = replyInitContent.substring(index, matcher.start());
                        // Visible slots left before the 10-character limit; if the plain text
                        // before this emoji would overflow it, the text is cut mid-run so no emoji
                        // is ever split.
                        int remain = 10 - length;
                        if (start.length() > remain) {
                            String tip = start.substring(0, remain);
                            spanBuilder.append(tip);
                            start = spanBuilder + Util.d("");
                            return new Pair<>(replyInitContent, start);
                        }
                        spanBuilder.append(start);
                        spanBuilder.append(group);
                        // spanBuilder holds an exact prefix of the original text, so its length
                        // equals the match end and becomes the start of the next plain run.
                        index = spanBuilder.length();
                        length += start.length() + 1;
                        // An emoji that lands on or past the limit is kept whole and the brief
                        // ends right after it.
                        if (length >= 10) {
                            replyComment = spanBuilder + Util.d("");
                            break;
                        }
                    } else {
                        // When no further emoji is found, the brief is the first 10 raw characters
                        // of the original plus the Util.d suffix.
                        replyComment = replyInitContent.substring(0, 10) + Util.d("");
                        break;
                    }
                }
                return new Pair<>(replyInitContent, replyComment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached for non-game messages, short briefs, or after an exception in the shortening
        // loop.
        replyComment = replyInitContent;

        return new Pair<>(replyInitContent, replyComment);
    }

    /**
     * 获取消息内容
     */
    public static String getFullCommentText(IMMessage message, MessageComment reply) {
        // reply must be non-null; a null or empty content skips the replacement and ends as an
        // empty string.
        String replyComment = reply.getReplyContent();
        if (!TextUtils.isEmpty(replyComment)) {
            try {
                // Swaps one Util.d string for another across the whole text; a failure leaves the
                // content as read.
                replyComment = replyComment.replace(Util.d(""), Util.d(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return replyComment == null ? "" : replyComment;
    }

    /**
     * Title is the commenter's shown name in the message's session followed by one of two Util.d
     * suffixes, picked by whether the comment type names CommentType.FEED.
     */
    public static String getFullCommentTitle(IMMessage message, MessageComment reply) {
        String nick = getReplyShowName(message.getSessionId(), message.getSessionType().getValue(), reply.uid);
        if (TextUtils.equals(reply.getCommentType(), CommentType.FEED.name())) {
            nick += Util.d("");
        } else {
            nick += Util.d("");
        }
        return nick;
    }

    /**
     * Quote text is the sender's shown name and the quoted content, with the same Util.d
     * replacement that getFullCommentText applies to comment content.
     */
    public static CharSequence getFullReplyText(IMMessage message, MessageReply reply) {
        String replyInitContent = reply.replyInitContent;
        if (!TextUtils.isEmpty(replyInitContent)) {
            try {
                replyInitContent = replyInitContent.replace(Util.d(""), Util.d(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String nick = getReplyShowName(message.getSessionId(), message.getSessionType().getValue(), reply.uid);
        // Audio quotes become a spannable with the reply icon drawable placed between the name
        // part and the Util.d prefix plus content; other types return a plain string.
        if (reply.msgType == MsgTypeEnum.audio.getValue()) {
            String extra = Util.d("");
            final Context context = GLAppProfile.getContext();
            final String extraMsg = nick + Util.d("");
            return SpannableHelper.createTextImageTextSpannable(context, extraMsg, R.drawable.ic_msg_reply_icon, extra + replyInitContent);
        }
        // Non-audio form: name, a Util.d separator, then the content joined into one string.
        nick += Util.d("");
        nick += replyInitContent;
        return nick;
    }

    /**
     * Returns true only when the message quotes exactly msgId, and in that case also marks the
     * stored quote revoked as a side effect.
     */
    public static boolean isMessageReplyHasRevoke(IMMessage message, String msgId) {
        if (message != null && message.getMessageReply() != null && !TextUtils.isEmpty(message.getMessageReply().replyId) && (TextUtils.equals(message.getMessageReply().replyId, msgId))) {
            setMessageReplyRevoked(message);
            return true;
        }
        return false;
    }

    /**
     * Needs a non-null quote on the message; the flag is set on the quote, which is then stored
     * back through setMessageReply.
     */
    public static void setMessageReplyRevoked(IMMessage message) {
        MessageReply reply = message.getMessageReply();
        reply.isRevoked = true;
        message.setMessageReply(reply);
        // Only messages without chat-room info are written to the IM message database; chat-room
        // messages keep the flag in memory only.
        if (message.getChatRoomInfo() == null) {
            Sdks.serviceIMSdk.msgService().saveIMMessageDB(message);
        }
    }

    /**
     * True when a custom message's DiscussClusterAttachment names a non-empty source id other than
     * this message's own id, so the card stands for some other message.
     */
    public static boolean isMessageDiscussClusterReply(IMMessage message) {
        if (message != null && message.getMsgType() != null && message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null && message.getAttachment() instanceof DiscussClusterAttachment) {
            DiscussClusterAttachment attachment = (DiscussClusterAttachment) message.getAttachment();
            if (!TextUtils.isEmpty(((DiscussClusterAttachment) message.getAttachment()).getSourceId())) {
                return !TextUtils.equals(attachment.getSourceId(), getMessageId(message));
            }
        }
        return false;
    }

    /**
     * Chooses the id that quotes refer to; a null message gives null and any message that is not
     * an IMMessageImpl falls back to its uuid.
     */
    public static String getMessageId(IMMessage message) {
        String serverId;
        if (message == null) {
            return null;
        }
        if (message instanceof IMMessageImpl) {
            // In game sessions the server id is used only for incoming messages that have one.
            if (GlGameChatHelper.isGameSession(message)) {
                serverId = ((IMMessageImpl) message).getServerId();
                if (!TextUtils.isEmpty(serverId) && message.getDirect() == MsgDirectionEnum.In) {
                    return serverId;
                }
            } else if (ChatRoomManager.INSTANCE.isChatRoomMessage(message)) {
                ChatRoomMsgEntity entity = ChatRoomManager.getChatRoomMessageEntity(message);
                if (entity != null && entity.getMsgId() > 0) {
                    return String.valueOf(entity.getMsgId());
                }
            } else {
                // In other sessions the server id is used only for outgoing messages; incoming
                // ones fall through to the uuid.
                serverId = ((IMMessageImpl) message).getServerId();
                if (!TextUtils.isEmpty(serverId) && message.getDirect() == MsgDirectionEnum.Out) {
                    return serverId;
                }
            }
        }
        // Fallback for every case where no server or chat-room id qualified.
        return message.getUuid();
    }

    /**
     * Incoming IMMessageImpl messages with a server id return that id, and every other non-null
     * message returns its uuid.
     */
    public static String getMessageClientId(IMMessage message) {
        if (message == null) {
            return null;
        }
        if (message instanceof IMMessageImpl) {
            String serverId = ((IMMessageImpl) message).getServerId();
            if (!TextUtils.isEmpty(serverId) && message.getDirect() == MsgDirectionEnum.In) {
                return serverId;
            }
        }
        return message.getUuid();
    }

    /**
     * Reports the type a quote should record: game attachments give their inner type, and
     * discussion cluster cards are folded into image or text.
     */
    public static int getMessageType(IMMessage message) {
        if (message == null) {
            return MsgTypeEnum.undef.getValue();
        }

        if (GlGameChatHelper.isGameSession(message) && message.getAttachment() != null
                && message.getAttachment() instanceof GameAttachment) {
            return ((GameAttachment) message.getAttachment()).getMsgType().getValue();
        }

        // The cluster card counts as an image only when its content type equals a Util.d string;
        // any other content type becomes text.
        if (message.getAttachment() != null && message.getAttachment() instanceof DiscussClusterAttachment) {
            boolean isImage = TextUtils.equals(((DiscussClusterAttachment) message.getAttachment()).getContentType(), Util.d(""));
            return isImage ? MsgTypeEnum.image.getValue() : MsgTypeEnum.text.getValue();
        }
        return message.getMsgType().getValue();
    }

    /**
     * Game-session uids are built from the sender's app key, server and role; a game message
     * without a GameAttachment or sender yields null.
     */
    public static String getMessageUid(IMMessage message) {
        String uid = null;
        if (message == null) {
            return uid;
        }
        if (GlGameChatHelper.isGameSession(message)) {
            if (message.getAttachment() != null && message.getAttachment() instanceof GameAttachment) {
                GameAttachment attachment = (GameAttachment) message.getAttachment();
                if (attachment.getSender() != null) {
                    // Three parts joined by Util.d separators, in app key, server, role order.
                    uid = attachment.getSender().getAppKey() + Util.d("") + attachment.getSender().getServer() + Util.d("") + attachment.getSender().getRole();
                }
            }
        } else {
            uid = message.getFromAccount();
        }
        return uid;
    }

    /**
     * Discussion cluster cards point at their source message; every other message is its own
     * source, via getMessageId.
     */
    private static String getMessageSourceId(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() instanceof DiscussClusterAttachment) {
            return ((DiscussClusterAttachment) message.getAttachment()).getSourceId();
        }
        return getMessageId(message);
    }

    /**
     * Resolves a display name through ordered fallbacks: game role nick, guild member nick, team
     * nick, user alias or nick, then UserInfoHelper, ending with an empty string.
     */
    public static String getReplyShowName(String sessionId, int sessionType, String account) {

        //游戏聊天室
        if (sessionType == SessionTypeEnum.Game.getValue()) {
            // A null account, a missing role or any other exception here is swallowed and the
            // lookup moves on to the later sources.
            try {
                String[] accounts = account.split(Util.d(""));
                // Only an account that splits into exactly three parts is looked up as app key,
                // server and role; other shapes fall through.
                if (accounts.length == 3) {
                    return (ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(accounts[0], accounts[1], accounts[2])).getNick();
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        //游戏帮派聊天室
        if (GlGameChatHelper.isGameGuild(sessionType)) {
            // Guild sessions take the role from the parsed session id and the other three keys
            // from the account parts.
            try {
                ChatRoleEntity chatRoleEntity = GlGameChatHelper.parsePeerRole(sessionId);
                String[] accounts = account.split(Util.d(""));
                if (accounts.length == 3) {
                    return GangDataCache.getInstance().getGangMember(accounts[0], accounts[1], chatRoleEntity.getRole(), accounts[2]).getNick();
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        //普通群
        if (sessionType == SessionTypeEnum.Team.getValue()) {
            // In team sessions a non-empty team nickname wins over profile names; an empty one
            // falls through.
            TeamProvider teamProvider = NimUIKit.getTeamProvider();
            TeamMember tm = teamProvider.getTeamMember(sessionId, account);
            if (tm != null && !TextUtils.isEmpty(tm.getTeamNick())) {
                return tm.getTeamNick();
            }
        }
        //读个人资料表
        UserInfoEntity entity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(account);
        if (entity != null) {
            if (TextUtils.isEmpty(entity.getAlias())) {
                return entity.getNick();
            } else {
                return entity.getAlias();
            }
        }

        // Last resort when no profile is cached; an empty or null result becomes an empty string.
        String name = (UserInfoHelper.getUserName(account));
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return "";
        }
    }

    /**
     * Builds a comment quote with the same basic fields as getMessageReply, then adds feed details
     * for timeline cards.
     */
    public static MessageComment getMessageComment(IMMessage message) {
        if (message == null) {
            return null;
        }
        MessageComment reply = new MessageComment();
        // The brief's second slot is the shortened text shown in the quote and the first the full
        // content kept alongside it.
        Pair<String, String> brief = getBrief(message);
        reply.replyBrief = brief.second;
        reply.replyId = getMessageId(message);
        reply.replyClientMsgId = getMessageClientId(message);
        reply.uid = getMessageUid(message);
        // Uses reply.uid just set above, so the uid must be computed before the name.
        reply.nick = getReplyShowName(message.getSessionId(), message.getSessionType().getValue(), reply.uid);
        reply.replyInitContent = brief.first;
        //对于多样化组合卡片，需要转换成文字和图片
        reply.msgType = getMessageType(message);
        reply.sourceId = getMessageSourceId(message);
        reply.replyMsgTime = message.getTime();
        reply.remoteExt = ModelConvertHelper.map2Json(message.getRemoteExtension());

        // For timeline cards the comment becomes a FEED comment carrying the feed id and the text
        // of the shared feed's body.
        if (message.getAttachment() instanceof TimelineAttachment) {
            TimelineAttachment timelineAttachment = (TimelineAttachment) message.getAttachment();
            reply.setCommentType(CommentType.FEED.name());
            FeedEntity feed = IMFeedEntityUtils.getAttachmentFeedEntity(timelineAttachment);
            reply.setFeedId(feed.getId());
            FeedContent content = feed.getFeedContent();
            FeedContentBody body = content != null ? content.body : null;
            if (body != null) {
                reply.setReplyContent(body.text);
                // For a repost, the type and media come from the original feed when present, while
                // the content text above stays that of the repost.
                if (feed.isRepostFeed()) {
                    FeedEntity origin = body.origin;
                    if (origin != null) {
                        feed = origin;
                        content = feed.getFeedContent();
                        body = content != null ? content.body : null;
                    }
                }
                // Feed type is set only when the first feed had a body; a feed without one leaves
                // type, icon and multi-picture unset.
                reply.setFeedType(feed.getType());
                // Only the first media item is used for the icon.
                List<Media> medias = body != null ? content.body.medias : null;
                Media media = null;
                if (medias != null && !medias.isEmpty()) {
                    media = medias.get(0);
                }
                // Video media uses its cover as the icon; other media need a non-empty url and
                // also record whether the feed has more than one item.
                if (media != null) {
                    if (media.isVideo()) {
                        reply.setReplyIcon(media.getAppendCover());
                    } else if (!TextUtils.isEmpty(media.url)) {
                        reply.setReplyIcon(media.url);
                        reply.setMultiPic(medias.size() > 1 ? true : false);
                    }
                }
            }
        }

        return reply;
    }

    /**
     * Same fields and order as getMessageComment without the feed extras; a null message gives
     * null.
     */
    public static MessageReply getMessageReply(IMMessage message) {
        if (message == null) {
            return null;
        }
        MessageReply reply = new MessageReply();
        Pair<String, String> brief = getBrief(message);
        reply.replyBrief = brief.second;
        reply.replyId = getMessageId(message);
        reply.replyClientMsgId = getMessageClientId(message);
        reply.uid = getMessageUid(message);
        // Name depends on the uid computed just above.
        reply.nick = getReplyShowName(message.getSessionId(), message.getSessionType().getValue(), reply.uid);
        reply.replyInitContent = brief.first;
        //对于多样化组合卡片，需要转换成文字和图片
        reply.msgType = getMessageType(message);
        reply.sourceId = getMessageSourceId(message);
        reply.replyMsgTime = message.getTime();
        reply.remoteExt = ModelConvertHelper.map2Json(message.getRemoteExtension());

        return reply;
    }

    /**
     * Opens the quoted message; when it is null, an OK-only dialog with a Util.d text is shown
     * instead.
     */
    public static void onClickMessageReply(final Context context, IMMessage reply, IMMessage message) {
        if (message == null) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setContent(Util.d(""));
            dialog.setLeftAction(R.string.ok, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }

        // Dispatch depends on the quoted message's type; audio and types not listed do nothing.
        if (message.getMsgType() == MsgTypeEnum.text) {
            TextMessageActivity.start(context, message);
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            // The image viewer gets a one-item list, and context is cast to Activity, so callers
            // must pass an Activity for image quotes.
            ArrayList<IMMessage> messages = new ArrayList<>();
            messages.add(message);
            NimUIKitImpl.getSessionListener().onImageClicked((Activity) context, messages, message, null, null, 1);
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            NimUIKitImpl.getSessionListener().onVideoClick(context, message);
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            // Custom messages without an attachment are ignored; otherwise the attachment class
            // picks the screen.
            if (message.getAttachment() == null) {
                return;
            }

            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof LinkAttachment) {
                LinkAttachment link = (LinkAttachment) attachment;
                NimUIKitImpl.getSessionListener().webLinkClicked(context, link.getTitle(), link.getUrl());
            } else if (attachment instanceof TeamCCLiveAttachment) {
                NimUIKitImpl.getSessionListener().onOpenCCLiveRoom(context, attachment);
            } else if (attachment instanceof HomePageAttachment) {
                NimUIKitImpl.getSessionListener().onHomePage(context, ((HomePageAttachment) attachment).getUid());
            } else if (attachment instanceof ArticleAttachment) {
                // Article and comic cards are handed over as the feed entity built from a
                // TimelineAttachment.
                NimUIKitImpl.getSessionListener().onArticlePage(context, IMFeedEntityUtils.getAttachmentFeedEntity((TimelineAttachment) attachment));
            } else if (attachment instanceof ComicAttachment) {
                NimUIKitImpl.getSessionListener().onComicPage(context, IMFeedEntityUtils.getAttachmentFeedEntity((TimelineAttachment) attachment));
            } else if (attachment instanceof TimelineAttachment) {
                NimUIKitImpl.getSessionListener().onFeedPage(context, IMFeedEntityUtils.getAttachmentFeedEntity((TimelineAttachment) attachment));
            } else if (attachment instanceof TopicAttachment) {
                NimUIKitImpl.getSessionListener().onTopicPage(context, ((TopicAttachment) attachment).getTopicName());
            } else if (attachment instanceof StickerAttachment) {
                EmojiPreviewActivity.start(context, attachment);
            } else if (attachment instanceof PrivStickerAttachment) {
                EmojiPreviewActivity.start(context, ((PrivStickerAttachment) attachment).getStickerAttachment());
            } else if (attachment instanceof SquareGroupAttachment) {
                NimUIKitImpl.getSessionListener().jumpSquareGroupDetail(context, ((SquareGroupAttachment) attachment).getGroupId());
            } else if (attachment instanceof FeCardShareAttachment) {
                NimUIKitImpl.getSessionListener().onFeShareCardClick(context, attachment);
            } else if (attachment instanceof GroupShareAttachment) {
                // A team already known locally opens its info page at once; otherwise a loading
                // dialog is shown while it is searched for.
                TeamProvider teamProvider = NimUIKit.getTeamProvider();
                final Team team = teamProvider.getTeamById(((GroupShareAttachment) attachment).teamId);
                if (team != null) {
                    SimpleTeamInfoActivity.start(context, ((GroupShareAttachment) attachment).teamId);
                } else {
                    DialogMaker.showLoadingDialog(context);
                    final String teamId = ((GroupShareAttachment) attachment).teamId;
                    NimUIKit.getTeamProvider().searchTeam(teamId, new SimpleCallback<Team>() {

                        @Override
                        public void onResult(boolean success, Team result, int code) {
                            // When the first search finds nothing, a second search by gid follows,
                            // and the progress dialog is dismissed in both outcomes.
                            if (result == null) {
                                Sdks.serviceIMSdk.teamService().searchTeamByNimGid(teamId, new RequestCallbackWrapper<Team>() {
                                    @Override
                                    public void onResult(int code, Team t, Throwable exception) {
                                        DialogMaker.dismissProgressDialog();
                                        // On code 200 with a team, the page opens with that team's
                                        // own id; on any other result the original share id is
                                        // used.
                                        if (code == 200 && t != null) {
                                            SimpleTeamInfoActivity.start(context, t.getId());
                                        } else {
                                            SimpleTeamInfoActivity.start(context, teamId);
                                        }
                                    }
                                });
                            } else {
                                DialogMaker.dismissProgressDialog();
                                SimpleTeamInfoActivity.start(context, result.getId());
                            }
                        }
                    });
                }
            }
        }
    }
}
