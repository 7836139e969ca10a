/*
 * Answers per-game chat feature questions for an app key: bun, emoji, reply, sticker, revoke tips,
 * video, unread-count blocking and chat blocking. A lazily built singleton fills a map once with
 * four game-specific IGameChat implementations, and after that this class only reads it. Most
 * checks look the app key up in that map and fall back to a shared CommonGameChat, or to a fixed
 * true or false, when there is no entry. Two checks skip the map: unread-count blocking always
 * asks CommonGameChat, and chat blocking asks ConfigManagerHelper with the app key and server.
 */
package com.netease.gl.session.game.manager;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.serviceim.business.game.interfaces.IGameChat;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameChatManager;
import com.netease.gl.session.game.manager.common.CommonGameChat;
import com.netease.gl.session.game.manager.d90.D90GameChat;
import com.netease.gl.session.game.manager.g37.G37GameChat;
import com.netease.gl.session.game.manager.g66.G66GameChat;
import com.netease.gl.session.game.manager.h72.H72GameChat;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class GameChatManager implements IGameChatManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that the unlocked null check in getInstance reads the most recent write of the
     * field from any thread.
     */
    private static volatile GameChatManager sInstance;
    /**
     * App key to game-specific chat rules; a missing entry selects commonGameChat or the method's
     * fixed default.
     */
    private HashMap<String, IGameChat> gameChatHashMap = new HashMap<>();
    /**
     * Shared rules used for any app key without its own entry, so no map lookup needs a null check
     * on the caller's side.
     */
    private CommonGameChat commonGameChat = new CommonGameChat();

    public static GameChatManager getInstance() {
        // When a patch supplies the result, that object is returned and no singleton is created on
        // this path.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 129634, new Class[0], GameChatManager.class);
        if (result.isSupported) {
            return (GameChatManager) result.result;
        }
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads that both saw null from each building a manager.
        if (sInstance == null) {
            synchronized (GameChatManager.class) {
                if (sInstance == null) {
                    sInstance = new GameChatManager();
                    // Each implementation is stored under a key from Util.d; as with any HashMap,
                    // a later put with an equal key replaces the earlier entry.
                    sInstance.gameChatHashMap.put(Util.d(""), new G37GameChat());
                    sInstance.gameChatHashMap.put(Util.d(""), new G66GameChat());
                    sInstance.gameChatHashMap.put(Util.d(""), new D90GameChat());
                    sInstance.gameChatHashMap.put(Util.d(""), new H72GameChat());
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean supportBun(String appKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 129636, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // HashMap.get gives null for an unknown or null appKey, which selects the common rules.
        IGameChat iGameChat = this.gameChatHashMap.get(appKey);
        return iGameChat == null ? this.commonGameChat.supportBun() : iGameChat.supportBun();
    }

    @Override
    public boolean supportEmoji(String appKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 129635, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        IGameChat iGameChat = this.gameChatHashMap.get(appKey);
        return iGameChat == null ? this.commonGameChat.supportEmoji() : iGameChat.supportEmoji();
    }

    @Override
    public boolean supportFixUnreadCountBlock(@Nullable String appKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 129640, new Class[]{String.class}, Boolean.TYPE);
        // Unlike the other checks, the app key is handed to CommonGameChat itself and the game map
        // is never consulted.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.commonGameChat.supportFixUnreadCountBlock(appKey);
    }

    @Override
    public boolean supportGameChatBlock(@Nullable String appKey, @Nullable String server) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, server}, this, changeQuickRedirect, false, 129641, new Class[]{String.class, String.class}, Boolean.TYPE);
        // Decided by configuration from the app key and server together; neither the game map nor
        // CommonGameChat takes part.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : ConfigManagerHelper.isSupportGameChatBlock(appKey, server);
    }

    @Override
    public boolean supportReply(String appKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 129642, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        IGameChat iGameChat = this.gameChatHashMap.get(appKey);
        return iGameChat == null ? this.commonGameChat.supportReply() : iGameChat.supportReply();
    }

    @Override
    public boolean supportRevokeTips(String appKey, boolean isGuild) {
        // The boolean is boxed as a Byte holding 1 or 0 for the patch's argument array, while the
        // declared parameter type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, new Byte(isGuild ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 129639, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        IGameChat iGameChat = this.gameChatHashMap.get(appKey);
        // Revoke tips are on by default: an app key without an entry returns true, and only a
        // registered game can turn them off, per guild or non-guild chat.
        if (iGameChat == null) {
            return true;
        }
        return iGameChat.supportRevokeTips(isGuild);
    }

    @Override
    public boolean supportSticker(String appKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 129637, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        IGameChat iGameChat = this.gameChatHashMap.get(appKey);
        return iGameChat == null ? this.commonGameChat.supportSticker() : iGameChat.supportSticker();
    }

    @Override
    public boolean supportVideo(String appKey, boolean isGuild) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, new Byte(isGuild ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 129638, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        IGameChat iGameChat = this.gameChatHashMap.get(appKey);
        // Video is off by default: an app key without an entry returns false, and only a
        // registered game can enable it, per guild or non-guild chat.
        if (iGameChat == null) {
            return false;
        }
        return iGameChat.supportVideo(isGuild);
    }
}
