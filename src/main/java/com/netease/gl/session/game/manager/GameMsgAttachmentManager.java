/*
 * Routes questions about game-message attachments to a per-game handler chosen by the gotoWhere
 * string. getInstance builds the singleton once and fills managerHashMap with keyed handlers of
 * three kinds. Each public method then looks up gotoWhere in that map and delegates to the handler
 * it finds, or to the shared BaseGameMsgAttachmentManager when the key has no entry. A null or
 * empty gotoWhere returns false or null before any lookup. Every method first lets PatchProxy take
 * the call and returns its result when the redirect supports it.
 */
package com.netease.gl.session.game.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameMsgAttachment;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameMsgAttachmentManager;
import com.netease.gl.session.game.manager.common.BaseGameMsgAttachmentManager;
import com.netease.gl.session.game.manager.common.CommonGameMsgAttachmentManager;
import com.netease.gl.session.game.manager.common.SupportStickerGameMsgAttachmentManager;
import com.netease.gl.session.game.manager.g66.G66GameMsgAttatchmentManager;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class GameMsgAttachmentManager implements IGameMsgAttachmentManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile GameMsgAttachmentManager sInstance;

    /**
     * 所有游戏在这里初始化
     */
    public HashMap<String, IGameMsgAttachment> managerHashMap = new HashMap<>();

    /**
     * Fallback handler for any non-empty gotoWhere that has no entry in managerHashMap.
     */
    private IGameMsgAttachment sBaseMsgAttachmentManager = new BaseGameMsgAttachmentManager();

    public static GameMsgAttachmentManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 129693, new Class[0], GameMsgAttachmentManager.class);
        if (proxyResult.isSupported) {
            return (GameMsgAttachmentManager) proxyResult.result;
        }
        if (sInstance == null) {
            synchronized (GameMsgAttachmentManager.class) {
                if (sInstance == null) {
                    sInstance = new GameMsgAttachmentManager();
                    // Keys come from Util.d at run time. The same handler class can sit under
                    // several keys, each key getting its own new instance. If two keys come out
                    // equal, the later put replaces the earlier handler.
                    String commonGameKey = Util.d("");
                    sInstance.managerHashMap.put(commonGameKey,new CommonGameMsgAttachmentManager());
                    String secondCommonGameKey = Util.d("");
                    sInstance.managerHashMap.put(secondCommonGameKey,new CommonGameMsgAttachmentManager());

                    String stickerGameKey =  Util.d("");
                    sInstance.managerHashMap.put(stickerGameKey,new SupportStickerGameMsgAttachmentManager());

                    String g66GameKey =  Util.d("");
                    sInstance.managerHashMap.put(g66GameKey,new G66GameMsgAttatchmentManager());

                    String secondStickerGameKey =  Util.d("");
                    sInstance.managerHashMap.put(secondStickerGameKey,new SupportStickerGameMsgAttachmentManager());

                    String thirdStickerGameKey =  Util.d("");
                    sInstance.managerHashMap.put(thirdStickerGameKey,new SupportStickerGameMsgAttachmentManager());

                }
            }
        }
        return sInstance;
    }

    @Override
    public String getContentType(String gotoWhere, MsgAttachment msgAttachment) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gotoWhere, msgAttachment}, this, changeQuickRedirect, false, 129695, new Class[]{String.class, MsgAttachment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // A null or empty gotoWhere yields null, while an unregistered non-empty key still gets
        // the base handler's answer, so callers must handle null.
        String ContentType = null;
        if (TextUtils.isEmpty(gotoWhere)) {
            return ContentType;
        }
        IGameMsgAttachment model = managerHashMap.get(gotoWhere);
        if (model != null) {
            ContentType = model.getContentType(msgAttachment);
        } else {
            ContentType = sBaseMsgAttachmentManager.getContentType(msgAttachment);

        }

        return ContentType;
    }

    @Override
    public boolean isSupportForwardToGame(String gotoWhere, int type) {

        // The int is boxed into an Integer so it fits the Object argument array, while the class
        // array still declares int.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gotoWhere, new Integer(type)}, this, changeQuickRedirect, false, 129696, new Class[]{String.class, int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        // This check runs before lookup, so the base handler is never consulted for a null or
        // empty gotoWhere.
        if (TextUtils.isEmpty(gotoWhere)) {
            return false;
        }

        IGameMsgAttachment model = managerHashMap.get(gotoWhere);
        if (model != null) {
            result = model.isSupportForwardToGame(type);
        } else {
            result = sBaseMsgAttachmentManager.isSupportForwardToGame(type);
        }

        return result;
    }

    @Override
    public boolean isSupportForwardToGame(String gotoWhere, boolean isPcQuickReply, int type) {

        // The boolean travels as a Byte, 1 for true and 0 for false, in the argument array, while
        // the class array declares boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gotoWhere, new Byte(isPcQuickReply ? (byte) 1 : (byte) 0), new Integer(type)}, this, changeQuickRedirect, false, 129697, new Class[]{String.class, boolean.class, int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean result = false;
        if (TextUtils.isEmpty(gotoWhere)) {
            return false;
        }

        IGameMsgAttachment model = managerHashMap.get(gotoWhere);
        if (model != null) {
            // The handlers take type first and isPcQuickReply second, the reverse of this method's
            // parameter order, so both values are swapped when passed on.
            result = model.isSupportForwardToGame(type, isPcQuickReply);
        } else {
            result = sBaseMsgAttachmentManager.isSupportForwardToGame(type, isPcQuickReply);

        }
        return result;
    }

    @Override
    public Pair<String, Boolean> toGameContent(String gotoWhere, MsgAttachment msgAttachment, boolean isExistLocation) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gotoWhere, msgAttachment, new Byte(isExistLocation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129694, new Class[]{String.class, MsgAttachment.class, boolean.class}, Pair.class);
        if (proxyResult.isSupported) {
            // Unchecked cast; the redirect's result is trusted to be a Pair of String and Boolean.
            return (Pair<String, Boolean>) proxyResult.result;
        }
        // Null is returned for an empty gotoWhere. GameVideoManager.toGameContent returns a Pair
        // of null and false in that case instead.
        Pair<String, Boolean> resultPair = null;
        if (TextUtils.isEmpty(gotoWhere)) {
            return resultPair;
        }
        IGameMsgAttachment model = managerHashMap.get(gotoWhere);
        if (model != null) {
            resultPair = model.toGameContent(msgAttachment, isExistLocation);
        } else {
            resultPair = sBaseMsgAttachmentManager.toGameContent(msgAttachment, isExistLocation);
        }
        return resultPair;
    }
}
