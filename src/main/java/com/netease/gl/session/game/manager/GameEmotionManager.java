/*
 * Maps a game name to an IGameEmotion handler and forwards emotion queries to it. getInstance
 * lazily builds one shared instance and, right after construction, registers an XyqGameEmotion in
 * emotionHashMap under the key returned by Util.d. Each query method first lets a Robust patch
 * answer. It then rejects an empty name, looks up the handler and answers null or false when none
 * is registered.
 */
package com.netease.gl.session.game.manager;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameEmotion;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameEmotionManager;
import com.netease.gl.session.game.manager.xyq.XyqGameEmotion;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class GameEmotionManager implements IGameEmotionManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private volatile static GameEmotionManager sInstance;

    public static GameEmotionManager getInstance() {
        // PatchProxy.proxy lets an installed Robust patch take over this method. When the result
        // is supported, the patched value is returned and the body below is skipped. Every method
        // in these managers opens with this step.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 129655, new Class[0], GameEmotionManager.class);
        if (result.isSupported) {
            return (GameEmotionManager) result.result;
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one. The volatile
        // field makes the write visible across threads.
        if (sInstance == null) {
            synchronized (GameEmotionManager.class) {
                if (sInstance == null) {
                    sInstance = new GameEmotionManager();
                    //先把游戏表情都麻溜的填进来
                    sInstance.emotionHashMap.put(Util.d(""), new XyqGameEmotion());
                }
            }
        }
        return sInstance;
    }

    /**
     * Lookups use the game name as an exact key, so any name that was never put here finds no
     * handler.
     */
    public HashMap<String, IGameEmotion> emotionHashMap = new HashMap<>();


    @Override
    public String getUrl(String gameName, Context context, GameAttachment attachment, int attribute) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameName, context, attachment, new Integer(attribute)}, this, changeQuickRedirect, false, 129657, new Class[]{String.class, Context.class, GameAttachment.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty name returns null without reading the map, and so does a name with no
        // handler. For example, getUrl("", ctx, att, 0) returns null.
        if (TextUtils.isEmpty(gameName)) {
            return null;
        }
        IGameEmotion gameEmotion = emotionHashMap.get(gameName);
        if (gameEmotion == null) {
            return null;
        }

        return gameEmotion.getUrl(context, attachment, attribute);
    }

    @Override
    public boolean isEmotionEnable(String gameName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameName}, this, changeQuickRedirect, false, 129656, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The query methods never throw for a missing game: an empty name or an unregistered name
        // both give false.
        if (TextUtils.isEmpty(gameName)) {
            return false;
        }
        IGameEmotion gameEmotion = emotionHashMap.get(gameName);
        return gameEmotion != null && gameEmotion.isEmotionEnable();
    }

    @Override
    public boolean ifEmotion(String gameName, String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameName, message}, this, changeQuickRedirect, false, 129658, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(gameName)) {
            return false;
        }
        IGameEmotion gameEmotion = emotionHashMap.get(gameName);
        // The message is passed to the handler unchecked, so how a null or empty message is
        // treated depends on that handler's ifEmotion.
        return gameEmotion != null && gameEmotion.ifEmotion(message);
    }
}
