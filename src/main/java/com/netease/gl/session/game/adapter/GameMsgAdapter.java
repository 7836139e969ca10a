/*
 * Adapts a list of IM messages for a game chat RecyclerView, on top of the shared MsgAdapter. The
 * constructor asks GameMsgViewHolderFactory for each view-holder class valid for the session's app
 * key and numbers them as view types. getViewType later maps a message to its holder class and
 * then back to that number. Each holder gets a DefaultGameMsgViewHolderMode, and the adapter also
 * carries a free-form property map and a uuid that callers can use to share state with its
 * holders.
 */
package com.netease.gl.session.game.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.session.base.adapter.MsgAdapter;
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.game.adapter.mode.DefaultGameMsgViewHolderMode;
import com.netease.gl.session.game.adapter.vh.GameMsgViewHolderFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameMsgAdapter extends MsgAdapter {
    /**
     * Static redirect slot read by every PatchProxy check in this class; when a check succeeds,
     * the call is dispatched through PatchProxy and the normal body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String uuid;
    /**
     * String-keyed properties; a later put with the same key replaces the earlier value, and null
     * keys are never stored.
     */
    private Map<String, Object> mProperties = new HashMap<>();

    public GameMsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data, container);
        holder2ViewType = new HashMap<>();
        // View types start at 1 and follow the factory's list order, e.g. three holder classes get
        // types 1, 2 and 3, all sharing the layout from getLayoutId().
        Class[] classArray = GameMsgViewHolderFactory.getAllViewHolders(container.messageSession.getAppKey()).toArray(new Class[0]);
        int index = 0;
        for (Class itemClass : classArray) {
            ++index;
            addItemType(index, getLayoutId(), itemClass);
            holder2ViewType.put(itemClass, index);
        }
        this.container = container;
    }

    @Override
    public int getViewType(IMMessage item) {
        if (PatchProxy.isSupport(new Object[]{item} ,this, changeQuickRedirect, false, 129453, new Class[]{IMMessage.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 129453, new Class[]{IMMessage.class}, Integer.TYPE)).intValue();
        } else {
            // The holder class chosen for the message must be one registered in the constructor,
            // because the map result is unboxed with no null check.
            return this.holder2ViewType.get(GameMsgViewHolderFactory.getViewHolderByType(item)).intValue();
        }
    }

    @Override
    public int getViewType(Object item) {
        if (PatchProxy.isSupport(new Object[]{item} ,this, changeQuickRedirect, false, 129456, new Class[]{Object.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 129456, new Class[]{Object.class}, Integer.TYPE)).intValue();
        } else {
            // Assumes every item in this adapter is an IMMessage; any other type fails the cast.
            return getViewType((IMMessage) item);
        }
    }

    @Override
    public MsgViewHolderMode getMsgViewHolderMode(MsgViewHolderBase holder) {
        return PatchProxy.isSupport(new Object[]{holder} ,this, changeQuickRedirect, false, 129452, new Class[]{MsgViewHolderBase.class}, MsgViewHolderMode.class) ? (MsgViewHolderMode) PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 129452, new Class[]{MsgViewHolderBase.class}, MsgViewHolderMode.class) : new DefaultGameMsgViewHolderMode(holder);
    }

    public void putProp(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value} ,this, changeQuickRedirect, false, 129454, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{key, value}, this, changeQuickRedirect, false, 129454, new Class[]{String.class, Object.class}, Void.TYPE);
        } else if(key != null) {
            this.mProperties.put(key, value);
        }
    }

    public <T> T getProp(String key) {
        // The cast to T is unchecked, so the caller's expected type must match what putProp
        // stored; a null key returns null without touching the map.
        return PatchProxy.isSupport(new Object[]{key} ,this, changeQuickRedirect, false, 129455, new Class[]{String.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 129455, new Class[]{String.class}, Object.class) : key==null ? null : (T) this.mProperties.get(key);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    @Override
    public Container getContainer() {
        return container;
    }
}
