/*
 * Chooses which view holder class renders each game chat message. Holders live in two static maps.
 * One is keyed by attachment class: it is filled through register(Class, ...) and gets the divider
 * mapping at class load. The other is keyed by string and filled through register(String, ...).
 * getViewHolderByType reads both maps, the content type of a GameAttachment and feature checks on
 * the game managers, and falls back to MsgViewHolderUnknown. getAllViewHolders returns the fixed
 * holders plus whatever is registered when it runs, so registrations must happen before that call
 * for the list to include them.
 */
package com.netease.gl.session.game.adapter.vh;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.DividerAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.utils.MessageAttachmentParser;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.service.base.nim.TimelineAttachmentHelper;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.u5eggshell.EggShellMapAttachment;
import com.netease.gl.session.base.adapter.vh.GameMsgViewHolderTextAndItem;
import com.netease.gl.session.base.adapter.vh.GameMsgViewHolderU5Map;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderDivider;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderUnknown;
import com.netease.gl.session.game.manager.GameChatManager;
import com.netease.gl.session.game.manager.GameEmotionManager;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.gl.session.game.manager.GameVoiceManager;
import com.netease.gl.session.game.module.GameMsgContentShare;
import com.netease.gl.session.game.module.notify.GameMsgNotifyContent;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps game message attachments and content types to their view holder classes.
 */
public class GameMsgViewHolderFactory {
    /**
     * Handed to every PatchProxy.proxy call below; each method here returns the proxy's result in
     * place of its own body whenever isSupported comes back set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Attachment class to holder class. getViewHolderByType looks up the attachment's own class
     * first and then its ancestors via getSuperClass, so a holder registered for a base class also
     * covers subclasses that have no entry of their own. A second register call for the same class
     * replaces the first.
     */
    private static HashMap<Class<? extends MsgAttachment>,Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    /**
     * Holder classes keyed by string. The share branch of getViewHolderByType uses the parsed
     * shareType itself as the key, so share holders must be registered under those exact share
     * type strings; a missing key gives null there, which ends as MsgViewHolderUnknown.
     */
    private static HashMap<String, Class<? extends MsgViewHolderBase>> stringViewHolders = new HashMap<>();

    /**
     * Builds a new list on each call: every class-keyed holder registered at that moment, then the
     * fixed holders, then ten string-keyed lookups, kept in insertion order.
     */
    public static List<Class<? extends MsgViewHolderBase>> getAllViewHolders(String sessionId) {
        // hotfix patch redirect
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId}, null, changeQuickRedirect, true, 129487,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List<Class<? extends MsgViewHolderBase>>) result.result;
        }

        List<Class<? extends MsgViewHolderBase>> holders = new ArrayList<>();
        holders.addAll(viewHolders.values());
        holders.add(GameMsgViewHolderTip.class);
        holders.add(MsgViewHolderUnknown.class);
        holders.add(GameMsgViewHolderText.class);
        holders.add(GameMsgViewHolderSticker.class);
        holders.add(GameMsgViewHolderVideo.class);
        holders.add(GameMsgViewHolderSharePage.class);
        holders.add(GameMsgViewHolderSharePicture.class);
        holders.add(GameMsgViewHolderNotify.class);
        holders.add(GameMsgViewHolderTextAndItem.class);
        holders.add(GameSpecialEventMsgViewHolder.class);

        // Ten entries read from the string-keyed map; each adds whatever is registered under that
        // key at the time this method runs.
        holders.add(stringViewHolders.get(Util.d("")));
        holders.add(stringViewHolders.get(Util.d("")));
        holders.add(stringViewHolders.get(Util.d("")));
        holders.add(stringViewHolders.get(Util.d("")));
        holders.add(stringViewHolders.get(Util.d("")));
        holders.add(stringViewHolders.get(Util.d("")));
        holders.add(stringViewHolders.get(Util.d("")));
        holders.add(stringViewHolders.get(Util.d("")));
        holders.add(stringViewHolders.get(Util.d("")));
        holders.add(stringViewHolders.get(Util.d("")));

        holders.add(GameMsgViewHolderEmotion.class);

        holders.add(GameMsgViewHolderAudio.class);
        holders.add(GameMsgViewHolderPicture.class);
        return holders;
    }

    /**
     * Returns one step up the hierarchy: the superclass when it is itself a MsgAttachment,
     * otherwise the first directly implemented interface that extends MsgAttachment, else null.
     * Interfaces are only inspected when the superclass does not qualify, so a class whose parent
     * is a MsgAttachment has its own interfaces skipped. Example: for a subclass of
     * DividerAttachment this returns DividerAttachment.
     */
    private static Class<? extends MsgAttachment> getSuperClass(Class<? extends MsgAttachment> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 129486,
                new Class[]{Class.class}, Class.class);
        if (result.isSupported) {
            return (Class<? extends MsgAttachment>) result.result;
        }

        // getSuperclass gives null for an interface, which the null check handles before the
        // interface scan runs.
        Class<? extends MsgAttachment> superClass = (Class<? extends MsgAttachment>)clazz.getSuperclass();
        if(superClass != null && MsgAttachment.class.isAssignableFrom(superClass))
            return superClass;
        for(Class<?> i: clazz.getInterfaces()) {
            if (MsgAttachment.class.isAssignableFrom(i)) {
                superClass = (Class<? extends MsgAttachment>) i;
                return superClass;
            }
        }
        // Null here ends the lookup loop in getViewHolderByType.
        return null;
    }

    /**
     * Text messages are routed by the GameAttachment content type through an ordered chain in
     * which the first matching branch decides. Tip messages go to the tip holder, and anything
     * else is matched by attachment class. The emotion branch needs both its content type and
     * ifEmotion to hold; otherwise checking continues down the chain. Unmatched cases return
     * MsgViewHolderUnknown, never null.
     */
    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 129485,
                new Class[]{IMMessage.class}, Class.class);
        if (result.isSupported) {
            return (Class<? extends MsgViewHolderBase>) result.result;
        }

        GameAttachment attachment;
        Class<? extends MsgViewHolderBase> tmpViewHolerClass;
        if (message.getMsgType() == MsgTypeEnum.text) {

            // A text message without a GameAttachment has no content type to inspect, so it
            // renders with the plain text holder.
            if (!(message.getAttachment() instanceof GameAttachment)) {
                return GameMsgViewHolderText.class;
            }
            attachment = (GameAttachment) message.getAttachment();

            if (Util.d("").equals(attachment.getContentType())) {
                return GameMsgViewHolderTip.class;
            }

            // This and the next three media branches are gated by per-game feature checks on the
            // managers; when the game does not support that kind of content, the unknown holder is
            // returned instead.
            if (Util.d("").equals(attachment.getContentType())) {
                if(GameVoiceManager.getInstance().isAudioEnable(attachment.getGame())) {
                    return GameMsgViewHolderAudio.class;
                }else {
                    return MsgViewHolderUnknown.class;
                }
            } else if (Util.d("").equals(attachment.getContentType())) {
                if(GameImageManager.getInstance().isShowImageEnable(attachment.getGame(), message.getSessionType())) {
                    return GameMsgViewHolderPicture.class;
                }else {
                    return MsgViewHolderUnknown.class;
                }
            } else if (Util.d("").equals(attachment.getContentType())) {
                // Video support also depends on whether GlGameChatHelper reports the session type
                // as a game guild.
                if(GameChatManager.getInstance().supportVideo(attachment.getGame(),GlGameChatHelper.isGameGuild(message.getSessionType()))) {
                    return GameMsgViewHolderVideo.class;
                }else {
                    return MsgViewHolderUnknown.class;
                }
            } else if (Util.d("").equals(attachment.getContentType())) {
                if(GameChatManager.getInstance().supportSticker(attachment.getGame())) {
                    return GameMsgViewHolderSticker.class;
                }else {
                    return MsgViewHolderUnknown.class;
                }
            } else if (Util.d("").equals(attachment.getContentType())) {
                // A second content type goes through the same sticker check to the same holder.
                if(GameChatManager.getInstance().supportSticker(attachment.getGame())){
                    return GameMsgViewHolderSticker.class;
                }else {
                    return MsgViewHolderUnknown.class;
                }
            } else if (Util.d("").equals(attachment.getContentType())) {
                // The share content is parsed, and its shareType picks a string-keyed holder.
                // Several types first require shareData to be present and of a particular type;
                // otherwise tmpViewHolerClass stays null and the result is MsgViewHolderUnknown.
                GameMsgContentShare gameMsgContentShare = GameMsgContentShare.parse(attachment.getContent());
                tmpViewHolerClass = null;
                if (Util.d("").equals(gameMsgContentShare.shareType)) {
                    tmpViewHolerClass = stringViewHolders.get(gameMsgContentShare.shareType);
                } else if (Util.d("").equals(gameMsgContentShare.shareType)) {
                    // Only shares whose shareData type TimelineAttachmentHelper reports as
                    // supported get the registered holder.
                    if (gameMsgContentShare.shareData!=null
                            && TimelineAttachmentHelper.isSupportedType(gameMsgContentShare.shareData.type)) {
                        tmpViewHolerClass = stringViewHolders.get(gameMsgContentShare.shareType);
                    }
                } else if (Util.d("").equals(gameMsgContentShare.shareType)) {
                    if (gameMsgContentShare.shareData!=null
                            && gameMsgContentShare.shareData.type == 6) {
                        tmpViewHolerClass = stringViewHolders.get(gameMsgContentShare.shareType);
                    }
                } else if (Util.d("").equals(gameMsgContentShare.shareType)) {
                    if (gameMsgContentShare.shareData!=null
                            && gameMsgContentShare.shareData.type == 8) {
                        tmpViewHolerClass = stringViewHolders.get(gameMsgContentShare.shareType);
                    }
                } else if (Util.d("").equals(gameMsgContentShare.shareType)) {
                    tmpViewHolerClass = stringViewHolders.get(gameMsgContentShare.shareType);
                } else if (Util.d("").equals(gameMsgContentShare.shareType)) {
                    tmpViewHolerClass = stringViewHolders.get(gameMsgContentShare.shareType);
                } else if (Util.d("").equals(gameMsgContentShare.shareType)) {
                    tmpViewHolerClass = stringViewHolders.get(gameMsgContentShare.shareType);
                } else if (Util.d("").equals(gameMsgContentShare.shareType)) {
                    tmpViewHolerClass = stringViewHolders.get(gameMsgContentShare.shareType);
                } else if (Util.d("").equals(gameMsgContentShare.shareType)) {
                    // This share type reads the payload as a ShareAttachment instead. Type 1
                    // returns the picture holder and any type other than -1 returns the page
                    // holder. A null attachment or type -1 falls through to the unknown result
                    // below.
                    final ShareAttachment msgAttachment = ShareAttachment.from(GameMsgContentShare.getShareData(attachment.getContent()));
                    if (msgAttachment != null) {
                        if (msgAttachment.getType() == 1) {
                            return GameMsgViewHolderSharePicture.class;
                        } else if (msgAttachment.getType() != -1) {
                            return GameMsgViewHolderSharePage.class;
                        }
                    }
                }
                // Reached by every share case except a recognized ShareAttachment; a null lookup,
                // including an unregistered key, becomes MsgViewHolderUnknown.
                return tmpViewHolerClass != null ? tmpViewHolerClass : MsgViewHolderUnknown.class;
            } else if (Util.d("").equals(attachment.getContentType())
                    && GameEmotionManager.getInstance().ifEmotion(attachment.getSender().getAppKey(),attachment.getContent())) {
                // 表情
                return GameMsgViewHolderEmotion.class;
            } else if (Util.d("").equals(attachment.getContentType())) {
                // The notify content may parse to null. Only a non-null result with the expected
                // notify type tries the string-keyed override, and without a registration under
                // that key the default notify holder is used.
                GameMsgNotifyContent notifyContent = GameMsgNotifyContent.parse(attachment.getContent());
                if (notifyContent != null && TextUtils.equals(notifyContent.getNotifyType(), Util.d(""))) {
                    tmpViewHolerClass = stringViewHolders.get(Util.d(""));
                    if (tmpViewHolerClass != null) {
                        return tmpViewHolerClass;
                    }
                }
                return GameMsgViewHolderNotify.class;    // 群通知
            } else if (Util.d("").equals(attachment.getContentType())) {
                // The content is parsed as a custom attachment. If it is not an
                // EggShellMapAttachment, this branch returns nothing and control drops to the
                // plain text return after the chain.
                if (MessageAttachmentParser.INSTANCE.parseAttachment(MsgTypeEnum.custom.getValue(), attachment.getContent()) instanceof EggShellMapAttachment) {
                    return GameMsgViewHolderU5Map.class;
                }
            } else if (Util.d("").equals(attachment.getContentType())) {
                return GameMsgViewHolderTextAndItem.class;
            } else if (Util.d("").equals(attachment.getContentType())) {
                return GameSpecialEventMsgViewHolder.class;
            } else if (!Util.d("").equals(attachment.getContentType())) {
                // Any content type not matched above and different from this final one is unknown.
                // Only that type, and map content that is not an EggShellMapAttachment, reach the
                // text holder below.
                return MsgViewHolderUnknown.class;
            }
            return GameMsgViewHolderText.class;
        }

        if (message.getMsgType() == MsgTypeEnum.tip) {
            // 消息tip
            return GameMsgViewHolderTip.class;
        }

        Class<? extends MsgAttachment> clazz = null;
        if (message.getAttachment() != null) {
            clazz = message.getAttachment().getClass(); // 先尝试用附件类型去获取
            tmpViewHolerClass = null;

            // Walks from the attachment's class up through getSuperClass until a registered holder
            // is found or null ends the chain; for example, a DividerAttachment hits the static
            // registration on the first lookup.
            while (tmpViewHolerClass == null && clazz != null) {
                tmpViewHolerClass = viewHolders.get(clazz);
                if (tmpViewHolerClass == null) {
                    clazz = getSuperClass(clazz);
                }
            }

            if (tmpViewHolerClass!=null) {
                return tmpViewHolerClass;
            }
        }

        // Reached when there is no attachment or when no class in its ancestry is registered.
        return MsgViewHolderUnknown.class;
    }

    // 注册会话窗口自定义消息类型
    public static void register(Class<? extends MsgAttachment> clazz, Class<? extends MsgViewHolderBase> viewHolder) {
        // Overwrites any earlier holder for the same class. Lookups read the map at call time, so
        // later registrations affect subsequent calls.
        if (PatchProxy.proxy(new Object[]{clazz, viewHolder}, null, changeQuickRedirect, true, 129483,
                new Class[]{Class.class, Class.class}, void.class).isSupported) {
            return;
        }
        viewHolders.put(clazz, viewHolder);
    }

    /**
     * Keys must match the strings getViewHolderByType looks up, such as a share's shareType; a
     * later call with the same key replaces the earlier holder.
     */
    public static void register(String contentType,Class<? extends MsgViewHolderBase> viewHolder){
        if (PatchProxy.proxy(new Object[]{contentType, viewHolder}, null, changeQuickRedirect, true, 129484,
                new Class[]{String.class, Class.class}, void.class).isSupported) {
            return;
        }
        stringViewHolders.put(contentType,viewHolder);
    }

    static {
        // Runs at class load, after the two map fields above are initialized in textual order;
        // moving this block above them would call register while viewHolders is still null.
        register(DividerAttachment.class, MsgViewHolderDivider.class);
    }
}
