/*
 * Builds the IMMessage objects that the app sends, plus local tips, dividers and placeholders, for
 * ordinary, chat room, bot, AI pet and game sessions. Nearly every builder first asks the Robust
 * PatchProxy whether a hot patch supplies the result and only otherwise runs its own body. The
 * public overloads narrow step by step to a few core builders: an account string and an int
 * session type, with defaults filled in for missing content, config, reply or NOS scene key. Those
 * core builders start from one of the private init methods at the end, which fix UUID, ids,
 * direction, status and time. Game sessions branch off into text-type messages whose payload is a
 * GameAttachment sent as a game role.
 */
package com.netease.gl.serviceim.helper;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.AiPetRandomTopicAttachment;
import com.netease.gl.coreim.chat.common.attach.AiPetTextAndSuggestionAttachment;
import com.netease.gl.coreim.chat.common.attach.AudioAttachment;
import com.netease.gl.coreim.chat.common.attach.CommentAttachment;
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachment;
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachmentData;
import com.netease.gl.coreim.chat.common.attach.DividerAttachment;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.ForwardAttachmentConvertToText;
import com.netease.gl.coreim.chat.common.attach.GameRoleCardAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.coreim.chat.common.model.MessageComment;
import com.netease.gl.coreim.chat.common.model.MessageReply;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.serviceim.business.chatroom.attach.BotLocalMsgAttachment;
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatRoomManager;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomUpdateMsg;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.ImageBean;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.team.utils.CommentMessageHelper;
import com.netease.gl.serviceim.business.team.utils.DiscussMessageHelper;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.net.pet.RandomTopicResponse;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import java.io.File;

import org.json.JSONObject;

/**
 * 构建消息内容
 */
public class CustomMessageBuilder {
    /**
     * Robust hot-patch redirect that every PatchProxy.proxy call in this class consults; when no
     * patch handles a method, proxy reports isSupported false and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IMMessage createFileMessage(String account, SessionTypeEnum sessionType, File file, String displayName) {
        // Every method starts this way: the arguments are boxed into an Object array, a parallel
        // Class array describes the signature, the receiver is null because the methods are
        // static, and the integer identifies the method to a patch. When isSupported is true, the
        // patched result is returned and none of the code below it runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, file, displayName}, null,
                changeQuickRedirect, true, 114482,
                new Class[]{String.class, SessionTypeEnum.class, File.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        // Delegates with the result of Util.d as the NOS scene key and adds nothing else.
        return createFileMessage(account, sessionType, file, displayName, Util.d(""));
    }

    public static IMMessage createFileMessage(String account, SessionTypeEnum sessionType, File file, String displayName, String nosSceneKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, file, displayName, nosSceneKey},
                null, changeQuickRedirect, true, 114483,
                new Class[]{String.class, SessionTypeEnum.class, File.class, String.class, String.class}, IMMessage.class);
        // 未打补丁时抛出 NullPointerException
        if (!proxyResult.isSupported) {
            throw null;
        }
        return (IMMessage) proxyResult.result;
    }

    /**
     * Plain text message whose uuid and server id come from the caller instead of being generated.
     * When incoming is set, the message is turned into one received from account.
     */
    public static IMMessage createTextMessage(String account, SessionTypeEnum sessionType, String text, boolean incoming,
                                              String uuid, String sequenceId) {
        // Boolean arguments are boxed as a Byte of 1 or 0 for the proxy while the Class array
        // lists Boolean.TYPE; every boolean-taking method here uses this pairing, so keep both
        // arrays in step when a signature changes.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, text, new Byte(incoming ? (byte) 1 : (byte) 0), uuid, sequenceId},
                null, changeQuickRedirect, true, 114471,
                new Class[]{String.class, SessionTypeEnum.class, String.class, Boolean.TYPE, String.class, String.class},
                IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        // initSendMessage supplies a fresh UUID, our uid as sender, direction Out, status sending
        // and the current time; the next line replaces that UUID with the caller's.
        MessageEntity entity = initSendMessage(account, sessionType.getValue());
        entity.setUuid(uuid);
        entity.setMsgType(MsgTypeEnum.text.getValue());
        entity.setContent(text);
        // The caller's sequence id is stored as the entity's server id.
        entity.setServerId(sequenceId);
        // Incoming messages replace the Out direction and own-uid sender set by initSendMessage,
        // so the peer account shows as sender; status is left at sending.
        if (incoming) {
            entity.setDirect(MsgDirectionEnum.In.getValue());
            entity.setFromId(account);
        }

        return entity.toIMMessage();
    }

    /**
     * Custom-type message whose CommentAttachment points at the commented message through
     * comment.replyId and carries commentText. Content is left unset, unlike the discuss-cluster
     * builder below.
     */
    public static IMMessage createCommentMessage(MessageSession session, String commentText, MessageComment comment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, commentText, comment}, null,
                changeQuickRedirect, true, 114453,
                new Class[]{MessageSession.class, String.class, MessageComment.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initSendMessage(session.sessionId, session.sessionType.getValue());
        // Comments travel as custom messages; the text lives only inside the serialized
        // attachment.
        entity.setMsgType(MsgTypeEnum.custom.getValue());
        CommentAttachment attachment = new CommentAttachment();
        attachment.setCommentMsgId(comment.replyId);
        attachment.setText(commentText);
        // Comment and discuss-cluster attachments are serialized with toJson(true), whereas the
        // custom, image, video and audio builders pass false.
        entity.setAttach(attachment.toJson(true));
        return entity.toIMMessage();
    }

    /**
     * Custom message carrying a DiscussClusterAttachment built from the text and the replied
     * message; the text is also stored as content.
     */
    public static IMMessage createDiscussClusterMessage(MessageSession session, String text, MessageReply reply) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, text, reply}, null,
                changeQuickRedirect, true, 114491,
                new Class[]{MessageSession.class, String.class, MessageReply.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initSendMessage(session.sessionId, session.sessionType.getValue());
        entity.setMsgType(MsgTypeEnum.custom.getValue());
        DiscussClusterAttachment attachment = DiscussClusterAttachment.from(text, reply);
        entity.setAttach(attachment.toJson(true));
        entity.setContent(text);
        return entity.toIMMessage();
    }

    /**
     * Core custom-message builder that the SessionTypeEnum overloads end at. The attachment is
     * serialized into the entity with toJson(false), and the config is stored beside it.
     */
    public static IMMessage createCustomMessage(String account, int sessionType, String content, MsgAttachment attachment,
                                                CustomMessageConfig config, String nosSceneKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, new Integer(sessionType), content, attachment, config, nosSceneKey},
                null, changeQuickRedirect, true, 114489,
                new Class[]{String.class, Integer.TYPE, String.class, MsgAttachment.class, CustomMessageConfig.class,
                        String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initSendMessage(account, sessionType);
        entity.setMsgType(MsgTypeEnum.custom.getValue());
        entity.setContent(content);
        // Only FileAttachment instances receive the scene key; any other attachment is serialized
        // without it and the key is dropped.
        if (attachment != null && attachment instanceof FileAttachment) {
            ((FileAttachment) attachment).setNosTokenSceneKey(nosSceneKey);
        }
        entity.setAttach(attachment.toJson(false));
        // The shorter overloads pass a null config, which is stored as it is.
        entity.setMessageConfig(config);
        return entity.toIMMessage();
    }

    /**
     * Overload without content or config; goes through the five-argument form to the
     * int-session-type core.
     */
    public static IMMessage createCustomMessage(String account, SessionTypeEnum sessionType, MsgAttachment attachment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, attachment}, null,
                changeQuickRedirect, true, 114486,
                new Class[]{String.class, SessionTypeEnum.class, MsgAttachment.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createCustomMessage(account, sessionType, null, attachment, null);
    }

    /**
     * Overload without config; content is passed through unchanged.
     */
    public static IMMessage createCustomMessage(String account, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, content, attachment}, null,
                changeQuickRedirect, true, 114487,
                new Class[]{String.class, SessionTypeEnum.class, String.class, MsgAttachment.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createCustomMessage(account, sessionType, content, attachment, null);
    }

    /**
     * Converts the enum to its int value and supplies the result of Util.d as the scene key before
     * calling the core builder.
     */
    public static IMMessage createCustomMessage(String account, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, content, attachment, config},
                null, changeQuickRedirect, true, 114488,
                new Class[]{String.class, SessionTypeEnum.class, String.class, MsgAttachment.class,
                        CustomMessageConfig.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createCustomMessage(account, sessionType.getValue(), content, attachment, config, Util.d(""));
    }

    /**
     * Ordinary sessions get a standard image message through the account-based overloads. Game
     * sessions copy the file into the game image store and send a text-type message whose
     * GameAttachment carries native content made by the game image manager.
     */
    public static IMMessage createImageMessage(MessageSession session, File file, String displayName) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, file, displayName}, null,
                changeQuickRedirect, true, 114457,
                new Class[]{MessageSession.class, File.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else if (!session.isGameSession()) {
            message = createImageMessage(session.sessionId, session.sessionType, file, displayName);
        } else {
            ChatRoleEntity role = session.getSender();
            String sessionId = session.sessionId;
            // The copy's name is the current time in milliseconds joined with the source path as a
            // string, e.g. 12345 and /tmp/a.jpg give 12345/tmp/a.jpg, so repeated sends of one
            // file get distinct copies.
            File mediaFile = Sdks.serviceIMSdk.gameService().gameImageManager()
                    .getGMediaFile(System.currentTimeMillis() + file.getPath());
            // The copy, not the caller's file, backs the ImageBean that is converted below.
            FileUtil.copyFile(file, mediaFile);
            ImageBean imageBean = new ImageBean(mediaFile.getPath());
            // The returned pair supplies the content string and the flag passed as setContent's
            // second argument, the position where createGameCustomMessage passes isObjectContent.
            Pair<String, Boolean> nativeContent = Sdks.serviceIMSdk.gameService().gameImageManager()
                    .makeGameNativeContent(role.getAppKey(), imageBean);

            // Game images use an IMMessageImpl so the GameAttachment can be set as an object
            // rather than serialized into the entity.
            IMMessageImpl imMessage = initSendMessageImpl(sessionId, session.getSessionTypeValue());
            // The message type is text with attach status def; the image is represented only by
            // the GameAttachment content.
            imMessage.setMsgType(MsgTypeEnum.text);
            imMessage.setAttachStatus(AttachStatusEnum.def);
            GameAttachment attachment = GameAttachment.empty();
            attachment.setContent(nativeContent.first, nativeContent.second);
            attachment.setContentType(Util.d(""));
            attachment.setGame(role.getAppKey());
            attachment.setMsgSender(true);
            attachment.setSender(role);
            // The receiver is first taken from the session; non-guild sessions overwrite it below
            // with the role parsed from the session id, while guild sessions keep it and also get
            // a group id.
            attachment.setReceiver(session.getReceiver());
            // Guild sessions address the group through the role parsed from the session id; other
            // game sessions address that parsed role as receiver.
            if (GlGameChatHelper.isGameGuild(session.getSessionTypeValue())) {
                attachment.setGroupId(GlGameChatHelper.parsePeerRole(sessionId).getRole());
            } else {
                attachment.setReceiver(GlGameChatHelper.parsePeerRole(sessionId));
            }
            imMessage.setAttachment(attachment);
            message = imMessage;
        }

        return message;
    }

    /**
     * Shortest image overload: no display name, and the result of Util.d as the scene key.
     */
    public static IMMessage createImageMessage(String account, SessionTypeEnum sessionType, File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, file}, null,
                changeQuickRedirect, true, 114474,
                new Class[]{String.class, SessionTypeEnum.class, File.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createImageMessage(account, sessionType.getValue(), file, null, Util.d(""));
    }

    /**
     * Same as above but keeps the caller's display name.
     */
    public static IMMessage createImageMessage(String account, SessionTypeEnum sessionType, File file, String displayName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, file, displayName}, null,
                changeQuickRedirect, true, 114475,
                new Class[]{String.class, SessionTypeEnum.class, File.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createImageMessage(account, sessionType.getValue(), file, displayName, Util.d(""));
    }

    /**
     * Core image builder. It records path, byte size, pixel size, display name, lower-cased
     * extension and scene key in an ImageAttachment serialized into the entity.
     */
    public static IMMessage createImageMessage(String account, int sessionType, File file, String displayName, String nosSceneKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, new Integer(sessionType), file, displayName, nosSceneKey},
                null, changeQuickRedirect, true, 114476,
                new Class[]{String.class, Integer.TYPE, File.class, String.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initSendMessage(account, sessionType);
        // Unlike the game branch, ordinary images carry the image message type.
        entity.setMsgType(MsgTypeEnum.image.getValue());

        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        // The size is the file's length in bytes at build time.
        attachment.setSize(file.length());
        // getFileInfo returns width at index 0 and height at index 1; both are copied straight
        // into the attachment.
        int[] fileInfo = MessageExtraHelper.getFileInfo(file);
        int width = fileInfo[0];
        attachment.setWidth(width);
        int height = fileInfo[1];
        attachment.setHeight(height);
        attachment.setDisplayName(displayName);
        String extension = MessageExtraHelper.getExtension(file.getName());
        // Extensions are lower-cased only when present, e.g. JPG is stored as jpg; a null or empty
        // extension is stored as returned. The video and audio builders keep the extension's case.
        if (!TextUtils.isEmpty(extension)) {
            extension = extension.toLowerCase();
        }
        attachment.setExtension(extension);
        // The scene key is stored on the attachment before serialization, so it ends up in the
        // JSON saved on the entity.
        attachment.setNosTokenSceneKey(nosSceneKey);
        entity.setAttach(attachment.toJson(false));

        return entity.toIMMessage();
    }

    /**
     * Ordinary sessions go to the account-based video builder. Game sessions get a video-type
     * IMMessageImpl with the VideoAttachment set as an object rather than serialized, and without
     * a scene key.
     */
    public static IMMessage createVideoMessage(MessageSession session, File file, long duration, int width, int height,
                                               String displayName) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, file, new Long(duration), new Integer(width), new Integer(height), displayName},
                null, changeQuickRedirect, true, 114459,
                new Class[]{MessageSession.class, File.class, Long.TYPE, Integer.TYPE, Integer.TYPE, String.class},
                IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else if (!session.isGameSession()) {
            message = createVideoMessage(session.sessionId, session.sessionType, file, duration, width, height, displayName);
        } else {
            // The message is assigned before it is filled in; the same object is returned after
            // the attachment is set.
            IMMessageImpl imMessage = initSendMessageImpl(session.sessionId, session.getSessionTypeValue());
            message = imMessage;
            imMessage.setMsgType(MsgTypeEnum.video);
            VideoAttachment attachment = new VideoAttachment();
            attachment.setPath(file.getPath());
            attachment.setSize(file.length());
            attachment.setDuration(duration);
            attachment.setWidth(width);
            attachment.setHeight(height);
            attachment.setDisplayName(displayName);
            // This branch takes the extension from StringUtil.getExtension, while the
            // account-based builder uses MessageExtraHelper.getExtension.
            attachment.setExtension(StringUtil.getExtension(file.getName()));
            imMessage.setAttachment(attachment);
            // The thumbnail is written to getThumbPathForSave of the attachment that was just
            // attached to the message.
            MessageExtraHelper.createVideoThumb(file.getPath(), attachment.getThumbPathForSave());
        }

        return message;
    }

    /**
     * Converts the enum to its int value and supplies the result of Util.d as scene key.
     */
    public static IMMessage createVideoMessage(String account, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, file, new Long(duration), new Integer(width), new Integer(height), displayName},
                null, changeQuickRedirect, true, 114480,
                new Class[]{String.class, SessionTypeEnum.class, File.class, Long.TYPE, Integer.TYPE, Integer.TYPE,
                        String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createVideoMessage(account, sessionType.getValue(), file, duration, width, height, displayName, Util.d(""));
    }

    /**
     * Core video builder. Duration, width and height come from the caller rather than from the
     * file; path, size and extension come from the file.
     */
    public static IMMessage createVideoMessage(String account, int sessionType, File file, long duration,
                                               int width, int height, String displayName, String sceneKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, new Integer(sessionType), file, new Long(duration), new Integer(width), new Integer(height), displayName, sceneKey},
                null, changeQuickRedirect, true, 114481,
                new Class[]{String.class, Integer.TYPE, File.class, Long.TYPE, Integer.TYPE, Integer.TYPE,
                        String.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initSendMessage(account, sessionType);
        entity.setMsgType(MsgTypeEnum.video.getValue());

        VideoAttachment attachment = new VideoAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDuration(duration);
        attachment.setWidth(width);
        attachment.setHeight(height);
        attachment.setDisplayName(displayName);
        String extension = MessageExtraHelper.getExtension(file.getName());
        attachment.setExtension(extension);
        attachment.setNosTokenSceneKey(sceneKey);
        entity.setAttach(attachment.toJson(false));
        // The thumbnail is created at the save path reported by the same attachment whose JSON was
        // stored above.
        MessageExtraHelper.createVideoThumb(file.getPath(), attachment.getThumbPathForSave());

        return entity.toIMMessage();
    }

    /**
     * Sends an already prepared VideoAttachment. Game sessions route it through
     * createGameCustomMessage, which returns null when there is no current role or no game content
     * type; other sessions embed it directly.
     */
    public static IMMessage createVideoMessage(String account, SessionTypeEnum sessionType, VideoAttachment attachment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, attachment}, null,
                changeQuickRedirect, true, 114458,
                new Class[]{String.class, SessionTypeEnum.class, VideoAttachment.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        IMMessage message;
        // The check uses the enum session type, while createGameCustomMessage receives its int
        // value.
        if (GlGameChatHelper.isGameSession(sessionType)) {
            message = createGameCustomMessage(attachment, account, sessionType.getValue());
        } else {
            MessageEntity entity = initSendMessage(account, sessionType.getValue());
            entity.setMsgType(MsgTypeEnum.video.getValue());
            // The file-based builders do not set this status; this path marks the supplied
            // attachment as transferred.
            entity.setStatus2(AttachStatusEnum.transferred.getValue());
            entity.setAttach(attachment.toJson(false));
            message = entity.toIMMessage();
        }

        return message;
    }

    public static IMMessage createLocationMessage(String account, SessionTypeEnum sessionType, double latitude,
                                                  double longitude, String address) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, new Double(latitude), new Double(longitude), address},
                null, changeQuickRedirect, true, 114479,
                new Class[]{String.class, SessionTypeEnum.class, Double.TYPE, Double.TYPE, String.class}, IMMessage.class);
        // 未打补丁时抛出 NullPointerException
        if (!proxyResult.isSupported) {
            throw null;
        }
        return (IMMessage) proxyResult.result;
    }

    /**
     * Game text message sent as the given role and addressed through the account string. The
     * message is custom type with trimmed content, while the GameAttachment holds the untrimmed
     * content.
     */
    public static IMMessage createTextMessage(String account, String content, ChatRoleEntity my,
                                              ChatRoleEntity peer, int sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, content, my, peer, new Integer(sessionType)},
                null, changeQuickRedirect, true, 114448,
                new Class[]{String.class, String.class, ChatRoleEntity.class, ChatRoleEntity.class, Integer.TYPE},
                IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        IMMessageImpl imMessage = initSendMessageImpl(account, sessionType);
        // Unlike the session-based game text builder, which uses the text type, this one uses the
        // custom type.
        imMessage.setMsgType(MsgTypeEnum.custom);
        imMessage.setAttachStatus(AttachStatusEnum.def);
        // A null content becomes an empty string on the message, while the attachment below still
        // receives the raw value, including null or surrounding spaces.
        imMessage.setContent(content == null ? "" : content.trim());
        GameAttachment attachment = GameAttachment.empty();
        // Guild sessions get a group id from the role parsed from account; other sessions use that
        // parsed role as receiver.
        if (GlGameChatHelper.isGameGuild(sessionType)) {
            attachment.setGroupId(GlGameChatHelper.parsePeerRole(account).getRole());
        } else {
            attachment.setReceiver(GlGameChatHelper.parsePeerRole(account));
        }
        attachment.setContent(content);
        attachment.setContentType(Util.d(""));
        attachment.setGame(my.getAppKey());
        attachment.setMsgSender(true);
        attachment.setSender(my);
        imMessage.setAttachment(attachment);

        return imMessage;
    }

    /**
     * Like the role-based game text builder, but the session type is always GameGang and the
     * message always goes to a group whose id is the role parsed from account.
     */
    public static IMMessage createGangTextMessage(String account, String content, ChatRoleEntity role) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, content, role}, null,
                changeQuickRedirect, true, 114447,
                new Class[]{String.class, String.class, ChatRoleEntity.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        int sessionTypeValue = SessionTypeEnum.GameGang.getValue();
        IMMessageImpl imMessage = initSendMessageImpl(account, sessionTypeValue);
        imMessage.setMsgType(MsgTypeEnum.custom);
        imMessage.setAttachStatus(AttachStatusEnum.def);
        imMessage.setContent(content == null ? "" : content.trim());
        GameAttachment attachment = GameAttachment.empty();
        attachment.setContent(content);
        attachment.setContentType(Util.d(""));
        attachment.setGame(role.getAppKey());
        attachment.setMsgSender(true);
        attachment.setSender(role);
        // No receiver is set; only the group id addresses the message.
        attachment.setGroupId(GlGameChatHelper.parsePeerRole(account).getRole());
        imMessage.setAttachment(attachment);

        return imMessage;
    }

    // 消息转发
    public static IMMessage createForwardMessage(IMMessage old, String account, SessionTypeEnum sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{old, account, sessionType}, null,
                changeQuickRedirect, true, 114460,
                new Class[]{IMMessage.class, String.class, SessionTypeEnum.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        // The attachment is read once here; the non-game branch below reads it again from old.
        MsgAttachment attachment = old.getAttachment();
        IMMessage newMessage = null;
        if (GlGameChatHelper.isGameSession(sessionType)) {
            if (old.getMsgType() == MsgTypeEnum.notification
                    || old.getMsgType() == MsgTypeEnum.avchat
                    || old.getMsgType() == MsgTypeEnum.robot) {
                newMessage = null;
            } else if (attachment != null && attachment instanceof GameAttachment) {
                GameAttachment ga = (GameAttachment) attachment;
                // Game content is turned back into displayable form by the content filter manager,
                // using the original sender's app key and the message's uuid and source type.
                Object content = Sdks.serviceIMSdk.gameService().gameContentFilterManager()
                        .transformToShow(ga.getSender().getAppKey(),
                                AppProfile.getContext(), old.getUuid(), ga.getContent(), false, false,
                                old.getSourceType());
                // The non-game text builder is used here, so the forwarded game message becomes an
                // ordinary MessageEntity text message carrying the displayable string rather than
                // a GameAttachment.
                newMessage = createTextMessage(account, sessionType, content.toString());
            }
        } else {
            // Messages that are not IMMessageImpl cannot be cloned at entity level and yield null.
            if (old instanceof IMMessageImpl) {// 普通的可转发的消息
                // The entity is cloned so the resets and overwrites below leave the original
                // message untouched.
                MessageEntity messageEntity = ((IMMessageImpl) old).getMessageEntity().clone();
                if (messageEntity != null) {
                    // At most one attachment-specific reset runs on the clone, chosen by the
                    // original's attachment class, and always before the generic reset.
                    if (old.getAttachment() instanceof DiscussClusterAttachment) { // 话题消息转发特殊处理
                        DiscussMessageHelper.resetDiscussMessage(old, messageEntity);
                    } else if (old.getAttachment() instanceof CommentAttachment) {
                        CommentMessageHelper.resetCommentMessage(old, messageEntity);
                    } else if (old.getAttachment() instanceof ForwardAttachmentConvertToText) {
                        ((ForwardAttachmentConvertToText) old.getAttachment()).onConvert(old, messageEntity);
                    }

                    // Reactions, dynamic data and remote extension of the source must not travel
                    // with the copy.
                    resetForwardMessageInteractiveState(messageEntity);
                    // The copy gets our uid as sender, Out direction, sending status, current time
                    // and the target session, so it goes out as a new outgoing message.
                    IMMessageImpl newIMMessage = new IMMessageImpl(messageEntity);
                    newIMMessage.setFromAccount(Sdks.serviceIMSdk.configManager().getUid());
                    newIMMessage.setDirect(MsgDirectionEnum.Out);
                    newIMMessage.setStatus(MsgStatusEnum.sending);
                    newIMMessage.setTime(System.currentTimeMillis());
                    newIMMessage.setSessionId(account);
                    newIMMessage.setSessionType(sessionType);
                    newIMMessage.setMessageReply(null); // 转发时引用消息需要置空
                    // A fresh UUID keeps the copy's identity distinct from the source message.
                    newIMMessage.setUUID(MessageExtraHelper.get32UUID());
                    newMessage = newIMMessage;
                }
            }
        }
        return newMessage;
    }

    /**
     * Clears per-message interactive data on the cloned entity; createForwardMessage calls it
     * before the entity is wrapped in a new IMMessageImpl.
     */
    private static void resetForwardMessageInteractiveState(MessageEntity messageEntity) {
        if (PatchProxy.proxy(new Object[]{messageEntity}, null, changeQuickRedirect,
                true, 114461, new Class[]{MessageEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        messageEntity.setReactions(null); // 表态清空
        messageEntity.setDynamic(null); // 动态信息清空
        // The remote extension is cleared together with the reactions and dynamic data.
        messageEntity.setRemoteExt(null);
    }

    /**
     * Forwards into a game session as the current role. Returns null without a current role or for
     * GameAttachment messages of notification, avchat or robot type. Text messages are rebuilt
     * from their content; anything else goes through createGameCustomMessage.
     */
    public static IMMessage createGameForwardMessage(IMMessage old, String account, int sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{old, account, new Integer(sessionType)}, null,
                changeQuickRedirect, true, 114465,
                new Class[]{IMMessage.class, String.class, Integer.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        if (Sdks.serviceIMSdk.getCurrentRole() == null) {
            return null;
        }
        // The type filter applies only when the attachment is a GameAttachment; any other
        // notification, avchat or robot message passes and reaches the branches below.
        if ((old.getAttachment() instanceof GameAttachment)
                && (old.getMsgType() == MsgTypeEnum.notification
                || old.getMsgType() == MsgTypeEnum.avchat
                || old.getMsgType() == MsgTypeEnum.robot)) {
            return null;
        }
        IMMessageImpl newMessage = null;
        if (old.getMsgType() == MsgTypeEnum.text) {
            newMessage = initSendMessageImpl(account, sessionType);
            newMessage.setMsgType(MsgTypeEnum.text);
            newMessage.setAttachStatus(AttachStatusEnum.def);
            // The sender role comes from the SDK's current role rather than from the original
            // message, so the forward appears to come from the user.
            ChatRoleEntity my = GlGameChatHelper.fromRoleEntity(Sdks.serviceIMSdk.getCurrentRole());
            GameAttachment attachment = GameAttachment.empty();
            attachment.setGame(my.getAppKey());
            attachment.setMsgSender(true);
            attachment.setSender(my);
            attachment.setContentType(Util.d(""));
            // The original content is copied with the second argument false, whereas
            // createGameCustomMessage passes isObjectContent there.
            attachment.setContent(old.getContent(), false);
            if (GlGameChatHelper.isGameGuild(sessionType)) {
                attachment.setGroupId(GlGameChatHelper.parsePeerRole(account).getRole());
            } else {
                attachment.setReceiver(GlGameChatHelper.parsePeerRole(account));
            }
            newMessage.setAttachment(attachment);
        } else {
            // The cast relies on createGameCustomMessage returning an IMMessageImpl or null, which
            // its body here does.
            newMessage = (IMMessageImpl) createGameCustomMessage(old.getAttachment(), account, sessionType);
        }
        return newMessage;
    }

    /**
     * Delegates with isInternal false.
     */
    public static IMMessage createGameCustomMessage(MsgAttachment attachment, String account, int sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attachment, account, new Integer(sessionType)},
                null, changeQuickRedirect, true, 114466,
                new Class[]{MsgAttachment.class, String.class, Integer.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createGameCustomMessage(attachment, account, sessionType, false);
    }

    /**
     * Delegates without a dynamic id.
     */
    public static IMMessage createGameCustomMessage(MsgAttachment attachment, String sessionId, int sessionType,
                                                    boolean isInternal) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attachment, sessionId, new Integer(sessionType), new Byte(isInternal ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 114467,
                new Class[]{MsgAttachment.class, String.class, Integer.TYPE, Boolean.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createGameCustomMessage(attachment, sessionId, sessionType, isInternal, null);
    }

    /**
     * Wraps any attachment into a text-type message whose fresh GameAttachment is sent as the
     * current role. A GameAttachment source has its content type, content and object-content flag
     * copied; any other attachment is converted by the game attachment manager, and null is
     * returned if no content type is found for it.
     */
    public static IMMessage createGameCustomMessage(MsgAttachment attachment, String sessionId, int sessionType,
                                                    boolean isInternal, String dynamicEID) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attachment, sessionId, new Integer(sessionType), new Byte(isInternal ? (byte) 1 : (byte) 0), dynamicEID},
                null, changeQuickRedirect, true, 114468,
                new Class[]{MsgAttachment.class, String.class, Integer.TYPE, Boolean.TYPE, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        // Without a current role there is no sender or app key, so no message is built.
        if (Sdks.serviceIMSdk.getCurrentRole() == null) {
            return null;
        }
        IMMessageImpl message = initSendMessageImpl(sessionId, sessionType);
        message.setMsgType(MsgTypeEnum.text);
        message.setAttachStatus(AttachStatusEnum.def);
        ChatRoleEntity my = GlGameChatHelper.fromRoleEntity(Sdks.serviceIMSdk.getCurrentRole());
        GameAttachment gameAttachment = GameAttachment.empty();
        gameAttachment.setGame(my.getAppKey());
        gameAttachment.setMsgSender(true);
        gameAttachment.setSender(my);
        gameAttachment.setInternal(isInternal);
        // The dynamic id is stored as ext only when non-empty; null or empty leaves ext unset.
        if (!TextUtils.isEmpty(dynamicEID)) {
            gameAttachment.setExt(dynamicEID);
        }
        // Guild sessions get a group id from the role parsed from sessionId; other sessions use
        // that parsed role as receiver.
        if (GlGameChatHelper.isGameGuild(sessionType)) {
            gameAttachment.setGroupId(GlGameChatHelper.parsePeerRole(sessionId).getRole());
        } else {
            gameAttachment.setReceiver(GlGameChatHelper.parsePeerRole(sessionId));
        }

        // Only the content and content type are taken from a GameAttachment source; its sender,
        // game and addressing are replaced by those set above.
        if (attachment instanceof GameAttachment) {
            GameAttachment ga = (GameAttachment) attachment;
            gameAttachment.setContentType(ga.getContentType());
            gameAttachment.setContent(ga.getContent(), ga.isObjectContent());
            message.setAttachment(gameAttachment);
        } else {
            // The content type and the content are both computed before the empty check, so
            // toGameContent also runs for attachments that end up rejected.
            String contentType = Sdks.serviceIMSdk.gameService().gameMsgAttachmentManager().getContentType(my.getAppKey(), attachment);
            Pair<String, Boolean> content = Sdks.serviceIMSdk.gameService().gameMsgAttachmentManager().toGameContent(my.getAppKey(), attachment, GlGameChatHelper.isGameGuild(sessionType));
            if (TextUtils.isEmpty(contentType)) {
                return null;
            }
            gameAttachment.setContentType(contentType);
            gameAttachment.setContent(content.first, content.second);
            message.setAttachment(gameAttachment);
        }

        return message;
    }

    /**
     * Text message with no reply.
     */
    public static IMMessage createTextMessage(MessageSession session, String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, text}, null,
                changeQuickRedirect, true, 114449,
                new Class[]{MessageSession.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createTextMessage(session, text, null);
    }

    /**
     * Text message with internal false.
     */
    public static IMMessage createTextMessage(MessageSession session, String text, MessageReply reply) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, text, reply}, null,
                changeQuickRedirect, true, 114450,
                new Class[]{MessageSession.class, String.class, MessageReply.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createTextMessage(session, text, reply, false);
    }

    /**
     * Text message with no ext.
     */
    public static IMMessage createTextMessage(MessageSession session, String text,
                                              MessageReply reply, boolean internal) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, text, reply, new Byte(internal ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 114451,
                new Class[]{MessageSession.class, String.class, MessageReply.class, Boolean.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createTextMessage(session, text, reply, internal, null);
    }

    /**
     * Text builder behind the session-based overloads. Ordinary sessions get a plain text message
     * with the reply set afterwards; game sessions get a text-type message whose GameAttachment is
     * sent as the session's sender role and carries the internal flag and an optional ext.
     */
    public static IMMessage createTextMessage(MessageSession session, String text,
                                              MessageReply reply, boolean internal, String ext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, text, reply, new Byte(internal ? (byte) 1 : (byte) 0), ext},
                null, changeQuickRedirect, true, 114452,
                new Class[]{MessageSession.class, String.class, MessageReply.class, Boolean.TYPE, String.class},
                IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        IMMessage message = null;
        if (!session.isGameSession()) {
            message = createTextMessage(session.sessionId, session.sessionType, text);
            // The reply is set on the IMMessage after conversion, not on the underlying entity
            // before it.
            message.setMessageReply(reply);
        } else {
            IMMessageImpl imMessage = initSendMessageImpl(session.sessionId, session.getSessionTypeValue());
            imMessage.setMsgType(MsgTypeEnum.text);
            imMessage.setAttachStatus(AttachStatusEnum.def);
            // A null text becomes an empty content string, while the attachment keeps the raw
            // text, including null or surrounding spaces.
            imMessage.setContent(text == null ? "" : text.trim());
            ChatRoleEntity my = session.getSender();
            GameAttachment attachment = GameAttachment.empty();
            attachment.setContent(text);
            attachment.setContentType(Util.d(""));
            attachment.setGame(my.getAppKey());
            attachment.setMsgSender(true);
            attachment.setSender(my);
            attachment.setInternal(internal);
            if (!TextUtils.isEmpty(ext)) {
                attachment.setExt(ext);
            }
            // Guild sessions get a group id parsed from the session id; other sessions use the
            // session's receiver as it is, unlike the account-based game builders, which parse the
            // receiver from the id.
            if (GlGameChatHelper.isGameGuild(session.getSessionTypeValue())) {
                attachment.setGroupId(GlGameChatHelper.parsePeerRole(session.sessionId).getRole());
            } else {
                attachment.setReceiver(session.getReceiver());
            }
            imMessage.setAttachment(attachment);
            imMessage.setMessageReply(reply);
            message = imMessage;
        }
        return message;
    }

    /**
     * Chat room counterpart of the session text builder. Every message is based on a
     * ChatRoomMsgEntity from initChatRoomSendMessage, and game sessions add a GameAttachment with
     * no internal flag or ext.
     */
    public static IMMessage createChatroomTextMessage(MessageSession session, String text, MessageReply reply) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, text, reply}, null,
                changeQuickRedirect, true, 114454,
                new Class[]{MessageSession.class, String.class, MessageReply.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        IMMessage message;
        if (!session.isGameSession()) {
            // incoming is false, so the message keeps the Out direction and our uid as sender.
            message = createChatroomTextMessage(session.sessionId, session.sessionType, text, false);
            message.setMessageReply(reply);
        } else {
            // The chat room entity is wrapped directly, since initSendMessageImpl would create an
            // ordinary MessageEntity.
            IMMessageImpl imMessage = new IMMessageImpl(initChatRoomSendMessage(session.sessionId, session.getSessionTypeValue()));
            imMessage.setMsgType(MsgTypeEnum.text);
            imMessage.setAttachStatus(AttachStatusEnum.def);
            imMessage.setContent(text == null ? "" : text.trim());
            ChatRoleEntity my = session.getSender();
            GameAttachment attachment = GameAttachment.empty();
            attachment.setContent(text);
            attachment.setContentType(Util.d(""));
            attachment.setGame(my.getAppKey());
            attachment.setMsgSender(true);
            attachment.setSender(my);
            if (GlGameChatHelper.isGameGuild(session.getSessionTypeValue())) {
                attachment.setGroupId(GlGameChatHelper.parsePeerRole(session.sessionId).getRole());
            } else {
                attachment.setReceiver(session.getReceiver());
            }

            imMessage.setAttachment(attachment);
            imMessage.setMessageReply(reply);
            message = imMessage;
        }

        return message;
    }

    /**
     * Same as the account-based ordinary text builder but starting from a ChatRoomMsgEntity;
     * incoming turns it into a message received from account.
     */
    public static IMMessage createChatroomTextMessage(String account, SessionTypeEnum sessionType,
                                                      String text, boolean incoming) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, text, new Byte(incoming ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 114473,
                new Class[]{String.class, SessionTypeEnum.class, String.class, Boolean.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initChatRoomSendMessage(account, sessionType.getValue());
        entity.setMsgType(MsgTypeEnum.text.getValue());
        entity.setContent(text);
        if (incoming) {
            entity.setDirect(MsgDirectionEnum.In.getValue());
            entity.setFromId(account);
        }

        return entity.toIMMessage();
    }

    /**
     * Defaults incoming to false.
     */
    public static IMMessage createTextMessage(String account, SessionTypeEnum sessionType, String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, text}, null,
                changeQuickRedirect, true, 114469,
                new Class[]{String.class, SessionTypeEnum.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        return createTextMessage(account, sessionType, text, false);
    }

    /**
     * Plain text message on an ordinary MessageEntity; incoming replaces the direction and sender
     * so the message appears received from account.
     */
    public static IMMessage createTextMessage(String account, SessionTypeEnum sessionType, String text, boolean incoming) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, text, new Byte(incoming ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 114470,
                new Class[]{String.class, SessionTypeEnum.class, String.class, Boolean.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initSendMessage(account, sessionType.getValue());

        entity.setMsgType(MsgTypeEnum.text.getValue());
        entity.setContent(text);
        if (incoming) {
            entity.setDirect(MsgDirectionEnum.In.getValue());
            entity.setFromId(account);
        }

        return entity.toIMMessage();
    }

    /**
     * Tip message that is already marked success and carries a GameAttachment filled from the
     * session's sender role. getSender() is dereferenced, so the session must have a sender role.
     */
    public static IMMessage createTipMessage(MessageSession session, String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, text}, null,
                changeQuickRedirect, true, 114462,
                new Class[]{MessageSession.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        IMMessageImpl imMessage = initSendMessageImpl(session.sessionId, session.getSessionTypeValue());
        imMessage.setMsgType(MsgTypeEnum.tip);
        imMessage.setContent(text);
        imMessage.setAttachStatus(AttachStatusEnum.def);
        // The status is success rather than sending, so the tip is not treated as an outgoing
        // message in progress.
        imMessage.setStatus(MsgStatusEnum.success);
        ChatRoleEntity my = session.getSender();
        GameAttachment gameAttachment = GameAttachment.empty();
        gameAttachment.setContent(text);
        gameAttachment.setContentType(Util.d(""));
        gameAttachment.setGame(my.getAppKey());
        gameAttachment.setMsgSender(true);
        gameAttachment.setSender(my);
        // Guild sessions get a group id parsed from the session id; others use the session's
        // receiver.
        if (GlGameChatHelper.isGameGuild(session.getSessionTypeValue())) {
            gameAttachment.setGroupId(GlGameChatHelper.parsePeerRole(session.sessionId).getRole());
        } else {
            gameAttachment.setReceiver(session.getReceiver());
        }
        imMessage.setAttachment(gameAttachment);
        return imMessage;
    }

    /**
     * Bare tip message without content, left outgoing and in sending status as initSendMessage set
     * it.
     */
    public static IMMessage createTipMessage(String account, SessionTypeEnum sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType}, null,
                changeQuickRedirect, true, 114485,
                new Class[]{String.class, SessionTypeEnum.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initSendMessage(account, sessionType.getValue());
        entity.setMsgType(MsgTypeEnum.tip.getValue());
        return entity.toIMMessage();
    }

    /**
     * Builds a chat room tip. It creates an incoming entity for the account, lets the chat room
     * manager parse it into a ChatRoomMsgEntity, then fills in the server and channel ids the
     * manager holds for that account. Returns null when parsing yields nothing.
     */
    public static IMMessage createChatRoomCustomTipsMessage(String account, SessionTypeEnum sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType}, null, changeQuickRedirect,
                true, 114494, new Class[]{String.class, SessionTypeEnum.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        IMMessage message;
        IChatRoomManager manager = Sdks.serviceIMSdk.getChatRoomManager();
        // initGetMessage makes account the entity id, with no sender id, direction In and status
        // success.
        ChatRoomMsgEntity tempMsg = manager.parseChatRoomMsg(initGetMessage("", account, sessionType.getValue()).toIMMessage());
        if (tempMsg == null) {
            return null;
        }
        tempMsg.setMsgType(MsgTypeEnum.tip.getValue());
        // Server and channel ids come from the manager's state for this account rather than from
        // the caller.
        tempMsg.setServerId(manager.getServerId(account));
        tempMsg.setChannelId(manager.getChannelId(account));
        message = tempMsg.toIMMessage();

        return message;
    }

    /**
     * Variant that takes the server and channel ids from an update message. Returns null when the
     * update is null, when any of serverId, channelId or account is empty, or when parsing fails.
     */
    public static IMMessage createChatRoomCustomTipsMessage(String account, SessionTypeEnum sessionType,
                                                            ChatRoomUpdateMsg chatRoomUpdateMsg) {
        IMMessage message = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, chatRoomUpdateMsg},
                null, changeQuickRedirect, true, 114493,
                new Class[]{String.class, SessionTypeEnum.class, ChatRoomUpdateMsg.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        if (chatRoomUpdateMsg != null) {
            if (TextUtils.isEmpty(chatRoomUpdateMsg.serverId) || TextUtils.isEmpty(chatRoomUpdateMsg.channelId)
                    || TextUtils.isEmpty(account)) {
                return null;
            }

            IChatRoomManager manager = Sdks.serviceIMSdk.getChatRoomManager();
            ChatRoomMsgEntity tempMsg = manager.parseChatRoomMsg(initGetMessage("", account, sessionType.getValue()).toIMMessage());
            if (tempMsg == null) {
                return null;
            }
            tempMsg.setMsgType(MsgTypeEnum.tip.getValue());
            tempMsg.setServerId(chatRoomUpdateMsg.serverId);
            tempMsg.setChannelId(chatRoomUpdateMsg.channelId);
            message = tempMsg.toIMMessage();
        }
        return message;
    }

    /**
     * Custom message with empty content whose GameRoleCardAttachment holds the given card data,
     * set as an object on an ordinary outgoing entity.
     */
    public static IMMessage createRoleCardMessage(MessageSession session, ChatRoomCardDisplayEntity attachmentData) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, attachmentData}, null, changeQuickRedirect,
                true, 114495, new Class[]{MessageSession.class, ChatRoomCardDisplayEntity.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        IMMessageImpl imMessage = new IMMessageImpl(initSendMessage(session.sessionId, session.getSessionTypeValue()));
        GameRoleCardAttachment attachment = new GameRoleCardAttachment();
        attachment.setData(attachmentData);
        imMessage.setMsgType(MsgTypeEnum.custom);
        imMessage.setContent("");
        imMessage.setAttachment(attachment);
        message = imMessage;
        return message;
    }

    /**
     * Same role card message, addressed by account and enum session type.
     */
    public static IMMessage createRoleCardMessage(String account, SessionTypeEnum sessionType, ChatRoomCardDisplayEntity attachmentData) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, attachmentData}, null, changeQuickRedirect,
                true, 114496, new Class[]{String.class, SessionTypeEnum.class, ChatRoomCardDisplayEntity.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        IMMessageImpl imMessage = new IMMessageImpl(initSendMessage(account, sessionType.getValue()));
        GameRoleCardAttachment attachment = new GameRoleCardAttachment();
        attachment.setData(attachmentData);
        imMessage.setMsgType(MsgTypeEnum.custom);
        imMessage.setContent("");
        imMessage.setAttachment(attachment);
        message = imMessage;
        return message;
    }

    /**
     * Chat room variant: same attachment and empty content, but built on a ChatRoomMsgEntity.
     */
    public static IMMessage createChatRoomRoleCardMessage(MessageSession session, ChatRoomCardDisplayEntity attachmentData) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, attachmentData}, null, changeQuickRedirect, true, 114497,
                new Class[]{MessageSession.class, ChatRoomCardDisplayEntity.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            IMMessageImpl imMessage = new IMMessageImpl(initChatRoomSendMessage(session.sessionId, session.getSessionTypeValue()));
            GameRoleCardAttachment attachment = new GameRoleCardAttachment();
            attachment.setData(attachmentData);
            imMessage.setMsgType(MsgTypeEnum.custom);
            imMessage.setContent("");
            imMessage.setAttachment(attachment);
            message = imMessage;
        }

        return message;
    }

    /**
     * Custom message with empty content carrying a CreatorCardAttachment with the given data, on
     * an ordinary outgoing entity.
     */
    public static IMMessage createCreatorMessage(MessageSession session, CreatorCardAttachmentData attachmentData) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, attachmentData}, null, changeQuickRedirect, true, 114498,
                new Class[]{MessageSession.class, CreatorCardAttachmentData.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            IMMessageImpl imMessage = new IMMessageImpl(initSendMessage(session.sessionId, session.getSessionTypeValue()));
            CreatorCardAttachment attachment = new CreatorCardAttachment();
            attachment.setData(attachmentData);
            imMessage.setMsgType(MsgTypeEnum.custom);
            imMessage.setContent("");
            imMessage.setAttachment(attachment);
            message = imMessage;
        }
        return message;
    }

    /**
     * Chat room variant of the creator card message, built on a ChatRoomMsgEntity.
     */
    public static IMMessage createChatRoomCreatorCardMessage(MessageSession session, CreatorCardAttachmentData attachmentData) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, attachmentData}, null, changeQuickRedirect, true, 114499,
                new Class[]{MessageSession.class, CreatorCardAttachmentData.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            IMMessageImpl imMessage = new IMMessageImpl(initChatRoomSendMessage(session.sessionId, session.getSessionTypeValue()));
            CreatorCardAttachment attachment = new CreatorCardAttachment();
            attachment.setData(attachmentData);
            imMessage.setMsgType(MsgTypeEnum.custom);
            imMessage.setContent("");
            imMessage.setAttachment(attachment);
            message = imMessage;
        }

        return message;
    }

    /**
     * Incoming tip with status success; following initGetMessage's parameter order, sessionId
     * becomes the entity id and toAccount the sender.
     */
    public static IMMessage createReceiveTipMessage(String toAccount, String sessionId, SessionTypeEnum sessionType) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{toAccount, sessionId, sessionType}, null, changeQuickRedirect,
                true, 114484,
                new Class[]{String.class, String.class, SessionTypeEnum.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initGetMessage(toAccount, sessionId, sessionType.getValue());
        entity.setMsgType(MsgTypeEnum.tip.getValue());
        message = entity.toIMMessage();
        return message;
    }

    /**
     * Outgoing entity with no type or content whose time is overwritten with timeStamp.
     */
    public static IMMessage createEmptyMessage(String account, SessionTypeEnum sessionType, long timeStamp) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, new Long(timeStamp)},
                null, changeQuickRedirect, true, 114490,
                new Class[]{String.class, SessionTypeEnum.class, Long.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initSendMessage(account, sessionType.getValue());
        entity.setTime(timeStamp);
        message = entity.toIMMessage();
        return message;
    }

    /**
     * When the session has no type, a bare MessageEntity holding only the id and time is built,
     * without UUID, sender, direction or status.
     */
    public static IMMessage createEmptyMessage(MessageSession session, long timeStamp) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, new Long(timeStamp)}, null, changeQuickRedirect, true, 114455, new Class[]{MessageSession.class, Long.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else if (session.sessionType != null) {
            message = createEmptyMessage(session.sessionId, session.sessionType, timeStamp);
        } else {
            MessageEntity entity = new MessageEntity();
            entity.setId(session.sessionId);
            entity.setTime(timeStamp);
            message = entity.toIMMessage();
        }

        return message;
    }

    /**
     * Local custom divider already marked success. Its time comes from timeStamp rather than now,
     * and the text serves as both content and DividerAttachment text.
     */
    public static IMMessage createDividerMessage(MessageSession session, String text, long timeStamp) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, text, new Long(timeStamp)}, null, changeQuickRedirect, true, 114463, new Class[]{MessageSession.class, String.class, Long.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            IMMessageImpl imMessage = initSendMessageImpl(session.sessionId, session.getSessionTypeValue());
            imMessage.setMsgType(MsgTypeEnum.custom);
            imMessage.setContent(text);
            imMessage.setAttachStatus(AttachStatusEnum.def);
            imMessage.setStatus(MsgStatusEnum.success);
            // Overrides the current time set by initSendMessage.
            imMessage.setTime(timeStamp);
            DividerAttachment attachment = new DividerAttachment(text);
            imMessage.setAttachment(attachment);
            message = imMessage;
        }
        return message;
    }

    /**
     * Chat room divider. Instead of a timestamp it stores msgId in the chat room info when the
     * wrapped entity exposes one; otherwise msgId is dropped.
     */
    public static IMMessage createChatRoomDividerMessage(MessageSession session, String text, long msgId) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, text, new Long(msgId)}, null,
                changeQuickRedirect, true, 114464,
                new Class[]{MessageSession.class, String.class, Long.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            IMMessageImpl imMessage = new IMMessageImpl(initChatRoomSendMessage(session.sessionId, session.getSessionTypeValue()));
            imMessage.setMsgType(MsgTypeEnum.custom);
            imMessage.setContent(text);
            imMessage.setAttachStatus(AttachStatusEnum.def);
            imMessage.setStatus(MsgStatusEnum.success);
            if (imMessage.getChatRoomInfo() != null) {
                imMessage.getChatRoomInfo().setMsgId(msgId);
            }
            DividerAttachment attachment = new DividerAttachment(text);
            imMessage.setAttachment(attachment);
            message = imMessage;
        }
        return message;
    }

    /**
     * Incoming botSendingTips message in a Bot_P2P session, shown as coming from the bot session
     * itself; status stays sending as initSendMessage set it.
     */
    public static IMMessage createBotP2PSendingTipsMessage(String sessionId) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, null, changeQuickRedirect, true, 114500,
                new Class[]{String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            MessageEntity entity = initSendMessage(sessionId, SessionTypeEnum.Bot_P2P.getValue());
            entity.setMsgType(MsgTypeEnum.botSendingTips.getValue());
            entity.setDirect(MsgDirectionEnum.In.getValue());
            entity.setFromId(sessionId);
            message = entity.toIMMessage();
        }

        return message;
    }

    /**
     * Same as the bot sending tip, but for BOT_PET_P2P sessions.
     */
    public static IMMessage createAiPetSendingTipsMessage(String account) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, null, changeQuickRedirect, true, 114501,
                new Class[]{String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            MessageEntity entity = initSendMessage(account, SessionTypeEnum.BOT_PET_P2P.getValue());
            entity.setMsgType(MsgTypeEnum.botSendingTips.getValue());
            entity.setDirect(MsgDirectionEnum.In.getValue());
            entity.setFromId(account);
            message = entity.toIMMessage();
        }

        return message;
    }

    /**
     * Received AI pet message that shows a random topic. Question and answer go into the
     * attachment model with a third argument of true; the message is incoming from account, with
     * empty content and status success.
     */
    public static IMMessage createAiPetTopicMessage(String account, RandomTopicResponse data) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, data}, null, changeQuickRedirect, true, 114502,
                new Class[]{String.class, RandomTopicResponse.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            AiPetTextAndSuggestionAttachment.AiPetTextAndSuggestionAttachmentJModel model = new AiPetTextAndSuggestionAttachment.AiPetTextAndSuggestionAttachmentJModel(
                    data.getQuestion(), data.getAnswer(), true
            );
            IMMessageImpl imMessage = new IMMessageImpl(initSendMessage(account, SessionTypeEnum.BOT_PET_P2P.getValue()));
            AiPetRandomTopicAttachment topicAttachment = new AiPetRandomTopicAttachment();
            topicAttachment.setData(model);
            imMessage.setMsgType(MsgTypeEnum.custom);
            imMessage.setDirect(MsgDirectionEnum.In);
            imMessage.setFromAccount(account);
            imMessage.setContent("");
            imMessage.setAttachment(topicAttachment);
            imMessage.setStatus(MsgStatusEnum.success);
            message = imMessage;
        }

        return message;
    }

    /**
     * Local chat room welcome text from a bot. Returns null when sessionData is null, when any of
     * serverId, channelId, fromId, fromNick or schemeText is empty, or when the chat room manager
     * cannot parse the entity; alertContent is optional.
     */
    public static IMMessage CreateChatRoomBotWelcomeMessage(MessageSession sessionData, String serverId,
                                                            String channelId, String fromId, String fromNick, String alertContent, String schemeText) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionData, serverId, channelId, fromId, fromNick, alertContent, schemeText},
                null, changeQuickRedirect, true, 114492,
                new Class[]{MessageSession.class, String.class, String.class, String.class, String.class,
                        String.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        if (sessionData == null || TextUtils.isEmpty(serverId) || TextUtils.isEmpty(channelId)
                || TextUtils.isEmpty(fromId) || TextUtils.isEmpty(fromNick) || TextUtils.isEmpty(schemeText)) {
            message = null;
        } else {
            IChatRoomManager manager = Sdks.serviceIMSdk.getChatRoomManager();
            // initGetMessage makes fromId the sender and the session id the entity id, with
            // direction In and status success.
            ChatRoomMsgEntity tempMsg = manager.parseChatRoomMsg(initGetMessage(fromId,
                    sessionData.sessionId, sessionData.sessionType.getValue()).toIMMessage());
            if (tempMsg == null) {
                message = null;
            } else {
                tempMsg.setMsgType(MsgTypeEnum.text.getValue());
                tempMsg.setServerId(serverId);
                tempMsg.setChannelId(channelId);
                tempMsg.setFromNick(fromNick);
                // Content is joined in this order: a fixed lead, then the alert content with its
                // own prefix only if non-empty, then the scheme text with its prefix.
                StringBuilder content = new StringBuilder();
                content.append(Util.d(""));
                if (!TextUtils.isEmpty(alertContent)) {
                    content.append(Util.d("") + alertContent);
                }
                content.append(Util.d("") + schemeText);
                tempMsg.setContent(content.toString());
                message = tempMsg.toIMMessage();
                // The BotLocalMsgAttachment is set on the converted IMMessage, after toIMMessage,
                // and is not part of the entity.
                message.setAttachment(new BotLocalMsgAttachment());
            }
        }

        return message;
    }

    /**
     * Ordinary sessions go to the account-based audio builders. Game sessions encode the recording
     * through the game voice manager into a text-type message with a GameAttachment.
     */
    public static IMMessage createAudioMessage(MessageSession session, File file, long duration) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session, file, new Long(duration)}, null,
                changeQuickRedirect, true, 114456,
                new Class[]{MessageSession.class, File.class, Long.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else if (!session.isGameSession()) {
            message = createAudioMessage(session.sessionId, session.sessionType, file, duration);
        } else {
            ChatRoleEntity role = session.getSender();
            // Durations of 1 to 999 ms are raised to 1000, e.g. 350 becomes 1000; 0, negative
            // values and values of 1000 or more stay as given.
            if (duration > 0 && duration < 1000) {
                duration = 1000;
            }
            String eKey = null;
            // An optional key is read from the session's JSON extra info. When the info is empty,
            // or fails to parse and the error is logged, eKey stays null and the message is still
            // built.
            String extraInfo = session.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                try {
                    JSONObject obj = new JSONObject(extraInfo);
                    eKey = obj.optString(Util.d(""));
                } catch (Exception e) {
                    Log.e(CustomMessageBuilder.class.getSimpleName(), Util.d(""), e);
                }
            }

            RecordBean recordBean = new RecordBean(file.getPath(), duration);
            recordBean.eKey = eKey;
            Pair<String, Boolean> nativeContent = Sdks.serviceIMSdk.gameService().gameVoiceManager()
                    .makeGameNativeContent(role.getAppKey(), recordBean);

            IMMessageImpl imMessage = initSendMessageImpl(session.sessionId, session.getSessionTypeValue());
            imMessage.setMsgType(MsgTypeEnum.text);
            imMessage.setAttachStatus(AttachStatusEnum.def);
            GameAttachment attachment = GameAttachment.empty();
            attachment.setContent(nativeContent.first, nativeContent.second);
            attachment.setContentType(Util.d(""));
            attachment.setGame(role.getAppKey());
            attachment.setMsgSender(true);
            attachment.setSender(role);
            // Guild sessions get a group id parsed from the session id; others use the session's
            // receiver.
            if (GlGameChatHelper.isGameGuild(session.getSessionTypeValue())) {
                attachment.setGroupId(GlGameChatHelper.parsePeerRole(session.sessionId).getRole());
            } else {
                attachment.setReceiver(session.getReceiver());
            }
            imMessage.setAttachment(attachment);
            message = imMessage;
        }

        return message;
    }

    /**
     * Core audio builder. It records path, byte size, clamped duration, extension and scene key in
     * an AudioAttachment serialized into the entity.
     */
    public static IMMessage createAudioMessage(String account, int sessionType, File file, long duration, String nosSceneKey) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, new Integer(sessionType), file, new Long(duration), nosSceneKey},
                null, changeQuickRedirect, true, 114478,
                new Class[]{String.class, Integer.TYPE, File.class, Long.TYPE, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        MessageEntity entity = initSendMessage(account, sessionType);
        entity.setMsgType(MsgTypeEnum.audio.getValue());

        AudioAttachment attachment = new AudioAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        // Same clamping as the game branch: positive durations under one second become exactly
        // 1000 ms.
        if (duration > 0 && duration < 1000) {
            duration = 1000;
        }
        attachment.setDuration(duration);
        String extension = MessageExtraHelper.getExtension(file.getName());
        attachment.setExtension(extension);
        attachment.setNosTokenSceneKey(nosSceneKey);
        entity.setAttach(attachment.toJson(false));

        message = entity.toIMMessage();
        return message;
    }

    /**
     * Converts the enum to its int value and supplies the result of Util.d as the scene key.
     */
    public static IMMessage createAudioMessage(String account, SessionTypeEnum sessionType, File file, long duration) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, sessionType, file, new Long(duration)},
                null, changeQuickRedirect, true, 114477,
                new Class[]{String.class, SessionTypeEnum.class, File.class, Long.TYPE}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            message = createAudioMessage(account, sessionType.getValue(), file, duration, Util.d(""));
        }

        return message;
    }

    /**
     * Incoming markdownTyping message in a Bot_P2P session from fromId, already marked success,
     * carrying the caller's uuid instead of a generated one.
     */
    public static IMMessage createMarkdownTypingMessage(String fromId, String uuid) {
        IMMessage message;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromId, uuid}, null, changeQuickRedirect, true, 114472,
                new Class[]{String.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            message = (IMMessage) proxyResult.result;
        } else {
            MessageEntity entity = initSendMessage(fromId, SessionTypeEnum.Bot_P2P.getValue());
            entity.setUuid(uuid);
            entity.setMsgType(MsgTypeEnum.markdownTyping.getValue());
            entity.setDirect(MsgDirectionEnum.In.getValue());
            entity.setFromId(fromId);
            entity.setStatus(MsgStatusEnum.success.getValue());
            message = entity.toIMMessage();
        }
        return message;
    }

    /**
     * Base for every outgoing MessageEntity here: fresh UUID from get32UUID, account as the entity
     * id, our uid as sender, direction Out, status sending, the given session type and the current
     * time. Callers then set the message type and override fields as they need.
     */
    private static MessageEntity initSendMessage(String account, int sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, new Integer(sessionType)},
                null, changeQuickRedirect, true, 114444,
                new Class[]{String.class, Integer.TYPE}, MessageEntity.class);
        if (proxyResult.isSupported) {
            return (MessageEntity) proxyResult.result;
        }
        MessageEntity entity = new MessageEntity();
        entity.setUuid(MessageExtraHelper.get32UUID());
        entity.setId(account);
        entity.setFromId(Sdks.serviceIMSdk.configManager().getUid());
        entity.setDirect(MsgDirectionEnum.Out.getValue());
        entity.setStatus(MsgStatusEnum.sending.getValue());
        entity.setSessionType(sessionType);
        entity.setTime(System.currentTimeMillis());

        return entity;
    }

    /**
     * Wraps initSendMessage's entity in an IMMessageImpl so callers can set enum-typed fields and
     * object attachments directly.
     */
    private static IMMessageImpl initSendMessageImpl(String account, int sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, new Integer(sessionType)},
                null, changeQuickRedirect, true, 114446,
                new Class[]{String.class, Integer.TYPE}, IMMessageImpl.class);
        if (proxyResult.isSupported) {
            return (IMMessageImpl) proxyResult.result;
        }
        return new IMMessageImpl(initSendMessage(account, sessionType));
    }

    /**
     * Sets the same fields as initSendMessage, but on a ChatRoomMsgEntity, for the chat room
     * builders.
     */
    private static MessageEntity initChatRoomSendMessage(String account, int sessionType) {
        MessageEntity tempMsg;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, new Integer(sessionType)},
                null, changeQuickRedirect, true, 114445,
                new Class[]{String.class, Integer.TYPE}, MessageEntity.class);
        if (proxyResult.isSupported) {
            tempMsg = (MessageEntity) proxyResult.result;
        } else {
            tempMsg = new ChatRoomMsgEntity();
            tempMsg.setUuid(MessageExtraHelper.get32UUID());
            tempMsg.setId(account);
            tempMsg.setFromId(Sdks.serviceIMSdk.configManager().getUid());
            tempMsg.setDirect(MsgDirectionEnum.Out.getValue());
            tempMsg.setStatus(MsgStatusEnum.sending.getValue());
            tempMsg.setSessionType(sessionType);
            tempMsg.setTime(System.currentTimeMillis());
        }

        return tempMsg;
    }

    /**
     * Base for locally created incoming messages: the second argument becomes the entity id and
     * the first the sender, with direction In, status success, a fresh UUID, the session type and
     * the current time. Callers pass the sender first and the session id second.
     */
    private static MessageEntity initGetMessage(String toAccount, String fromAccount, int sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{toAccount, fromAccount, new Integer(sessionType)},
                null, changeQuickRedirect, true, 114443,
                new Class[]{String.class, String.class, Integer.TYPE}, MessageEntity.class);
        if (proxyResult.isSupported) {
            return (MessageEntity) proxyResult.result;
        }
        MessageEntity entity = new MessageEntity();
        entity.setUuid(MessageExtraHelper.get32UUID());
        entity.setId(fromAccount);
        entity.setFromId(toAccount);
        entity.setDirect(MsgDirectionEnum.In.getValue());
        entity.setStatus(MsgStatusEnum.success.getValue());
        entity.setSessionType(sessionType);
        entity.setTime(System.currentTimeMillis());

        return entity;
    }

}
