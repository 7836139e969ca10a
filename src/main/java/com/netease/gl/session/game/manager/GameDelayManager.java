/*
 * Keeps per-game delay queues for outgoing IM messages: a game code selects an IGameDelay that
 * accepts a message, reports a delay time and hands back the next queued message. A singleton
 * registers two game implementations on first access. addMessage returns true without queuing
 * anything when the game code is empty or has no implementation, and otherwise returns what the
 * implementation's add reports. In the same cases getDelay returns 0 and getNextMessage returns
 * null, while clearDelayMessage empties every registered implementation regardless of game code.
 */
package com.netease.gl.session.game.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.serviceim.business.game.interfaces.IGameDelay;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameDelayManager;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.session.game.manager.g17.G17GameDelay;
import com.netease.gl.session.game.manager.g37.G37GameDelay;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class GameDelayManager implements IGameDelayManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile GameDelayManager sInstance;
    /**
     * Game code to delay queue; public, and filled only inside getInstance in this class.
     */
    public HashMap<String, IGameDelay> delayHashMap = new HashMap<>();

    public static GameDelayManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 129649, new Class[0], GameDelayManager.class);
        if (result.isSupported) {
            return (GameDelayManager) result.result;
        }
        if (sInstance == null) {
            synchronized (GameDelayManager.class) {
                // Inner check of double-checked locking, so two threads that both passed the outer
                // null check create only one manager.
                if (sInstance == null) {
                    sInstance = new GameDelayManager();
                    sInstance.delayHashMap.put(Util.d(""), new G37GameDelay());
                    sInstance.delayHashMap.put(Util.d(""), new G17GameDelay());
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean addMessage(String gameCode, IMMessage iMMessage, boolean resend, RequestCallback<Void> requestCallback, SessionEntity sessionEntity, MessageEntity messageEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, iMMessage, new Byte(resend ? (byte) 1 : 0), requestCallback, sessionEntity, messageEntity}, this, changeQuickRedirect, false, 129653, new Class[]{String.class, IMMessage.class, Boolean.TYPE, RequestCallback.class, SessionEntity.class, MessageEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Bundles the separate arguments into one IGameDelay.Message and uses the other overload,
        // so both entry points share the same routing.
        return addMessage(gameCode, new IGameDelay.Message(iMMessage, resend, requestCallback, sessionEntity, messageEntity));
    }

    @Override
    public boolean addMessage(String gameCode, IGameDelay.Message message) {
        IGameDelay iGameDelay;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, message}, this, changeQuickRedirect, false, 129652, new Class[]{String.class, IGameDelay.Message.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Trace: empty code gives true, unregistered code gives true, registered code gives the
        // result of add(message); a true result therefore does not by itself mean the message was
        // queued.
        return TextUtils.isEmpty(gameCode) || (iGameDelay = this.delayHashMap.get(gameCode)) == null || iGameDelay.add(message);
    }

    @Override
    public void clearDelayMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every registered implementation is cleared, whatever game it belongs to; game codes with
        // no implementation have nothing to clear.
        for (Map.Entry<String, IGameDelay> entry : this.delayHashMap.entrySet()) {
            entry.getValue().clear();
        }
    }

    @Override
    public long getDelay(String gameCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode}, this, changeQuickRedirect, false, 129650, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (TextUtils.isEmpty(gameCode)) {
            // 0 is the delay for an empty or null game code, and likewise below for a code with no
            // implementation.
            return 0;
        }
        IGameDelay iGameDelay = this.delayHashMap.get(gameCode);
        if (iGameDelay != null) {
            return iGameDelay.getDelayTime();
        }
        return 0;
    }

    @Override
    public IGameDelay.Message getNextMessage(String gameCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode}, this, changeQuickRedirect, false, 129651, new Class[]{String.class}, IGameDelay.Message.class);
        if (result.isSupported) {
            return (IGameDelay.Message) result.result;
        }
        if (TextUtils.isEmpty(gameCode)) {
            return null;
        }
        IGameDelay iGameDelay = this.delayHashMap.get(gameCode);
        // null either when the code has no implementation or when that implementation's next()
        // itself returns null; callers cannot tell the two apart.
        return iGameDelay == null ? null : iGameDelay.next();
    }
}
