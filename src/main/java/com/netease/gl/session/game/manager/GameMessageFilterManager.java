/*
 * Selects a per-game message filter by server id and delegates role filtering, message delay and
 * send checks to it. getInstance builds the singleton and registers the filters once. Each method
 * looks up the filter for the given id and falls back to a default when none is registered: no
 * filtering, zero delay, or sending allowed.
 */
package com.netease.gl.session.game.manager;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameMessageFilter;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameMessageFilterManager;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.session.game.manager.g17.G17GameMessageFilter;
import com.netease.gl.session.game.manager.g37.G37GameMessageFilter;
import com.netease.gl.session.game.manager.xyq.XyqGameMessageFilter;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class GameMessageFilterManager implements IGameMessageFilterManager {

    public HashMap<String, IGameMessageFilter> filterHashMap = new HashMap<>();

    private volatile static GameMessageFilterManager sInstance;

    /**
     * Double-checked locking on the volatile field; the filters are registered inside the lock
     * right after construction.
     */
    public static GameMessageFilterManager getInstance() {
        if (sInstance == null) {
            synchronized (GameMessageFilterManager.class) {
                if (sInstance == null) {
                    sInstance = new GameMessageFilterManager();
                    sInstance.filterHashMap.put(Util.d(""), new XyqGameMessageFilter());
                    sInstance.filterHashMap.put(Util.d(""), new G37GameMessageFilter());
                    sInstance.filterHashMap.put(Util.d(""), new G17GameMessageFilter());
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean filter(String serverId, MessageEntity message) {
        if (TextUtils.isEmpty(serverId)) {
            return false;
        }

        // The attachment is parsed only after a filter is found, and the sender's role is passed
        // on, so this gives the same result as the role overload.
        IGameMessageFilter iGameMessageFilter = filterHashMap.get(serverId);
        if (iGameMessageFilter != null) {
            GameAttachment attach = GameAttachment.parse(message.getAttach());
            return iGameMessageFilter.filter(attach.getSender().getRole());
        }
        return false;
    }


    @Override
    public boolean filter(String serverId, String role) {
        if (TextUtils.isEmpty(serverId)) {
            return false;
        }

        IGameMessageFilter iGameMessageFilter = filterHashMap.get(serverId);
        if (iGameMessageFilter != null) {
            return iGameMessageFilter.filter(role);
        }
        return false;
    }

    @Override
    public long messageDelay(String serverId) {
        if (TextUtils.isEmpty(serverId)) {
            // 0 means no delay and is also returned for an empty or unregistered id.
            return 0L;
        }
        long interval = 0;
        IGameMessageFilter iGameMessageFilter = filterHashMap.get(serverId);
        if (iGameMessageFilter != null) {
            interval = iGameMessageFilter.messageDelay();
        }
        return interval;
    }

    @Override
    public boolean checkSendAble(Context context, String serverId, IMMessage message) {
        // There is no empty-id check here; any id without a registered filter leaves checkSend
        // true, so the message may be sent.
        boolean checkSend = true;
        IGameMessageFilter iGameMessageFilter = filterHashMap.get(serverId);
        if (iGameMessageFilter != null) {
            checkSend = iGameMessageFilter.checkSendAble(context, message);
        }
        return checkSend;
    }

}
