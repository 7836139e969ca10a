/*
 * Keeps one observer list per message-service event kind and fans each notified event out to the
 * matching list. Each observe method routes its observer into its own list through
 * registerObserver, passing along the caller's register flag. The ten lists are also held in
 * mObjectList in the order of the TYPE_ constants, so onNotify can find a list by its integer type
 * alone. onNotify drops null data and defers delivery into a Runnable posted through
 * MainThreadPoster. When that Runnable runs, it looks up the list and calls onEvent on each
 * non-null observer.
 */
package com.netease.gl.coreim.socket.observer;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgServiceObserve;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.model.AttachmentProgress;
import com.netease.gl.coreim.chat.common.model.BroadcastMessage;
import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.coreim.chat.common.model.MessageFieldUpdate;
import com.netease.gl.coreim.chat.common.model.RevokeMsgNotification;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GodLikeMsgServiceObserve implements MsgServiceObserve {
    /**
     * Read by each method's opening PatchProxy.proxy call. When that call reports a supported
     * result, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "";
    /**
     * Each value is the index of its list inside mObjectList, so these constants and the
     * constructor's add order must stay in step. For example, TYPE_NO_LOCAL_MESSAGE_REVOKED = 9
     * selects the tenth list added.
     */
    public static final int TYPE_RECEIVE_MESSAGE = 0;
    public static final int TYPE_MESSAGE_STATUS = 1;
    public static final int TYPE_ATTACHMENT = 2;
    public static final int TYPE_RECENT_CONTACT = 3;
    public static final int TYPE_RECENT_CONTACT_DELETE = 4;
    public static final int TYPE_CUSTOM_NOTIFICATION = 5;
    public static final int TYPE_REVOKE_MESSAGE = 6;
    public static final int TYPE_BROADCAST_MESSAGE = 7;
    public static final int TYPE_MESSAGE_FIELD_UPDATE = 8;
    public static final int TYPE_NO_LOCAL_MESSAGE_REVOKED = 9;

    private List<Observer<List<IMMessage>>> receiveMessageList = new ArrayList<>();
    private List<Observer<IMMessage>> msgStatusList = new ArrayList<>();
    private List<Observer<AttachmentProgress>> attachmentList = new ArrayList<>();
    private List<Observer<List<RecentContact>>> recentContactList = new ArrayList<>();
    private List<Observer<RecentContact>> recentContactDeleteList = new ArrayList<>();
    private List<Observer<CustomNotification>> notificationList = new ArrayList<>();
    private List<Observer<RevokeMsgNotification>> revokeMsgList = new ArrayList<>();
    private List<Observer<BroadcastMessage>> broadcastMsgList = new ArrayList<>();
    private List<Observer<MessageFieldUpdate>> messageFieldUpdateList = new ArrayList<>();
    private List<Observer<List<Pair<String, String>>>> noLocalMessageRevokedList = new ArrayList<>();
    // Indexed by observer type
    private List<Object> mObjectList = new ArrayList<>();


    /**
     * Adds the ten lists in TYPE_ order, 0 through 9, so mObjectList.get(type) returns the list
     * for that type. Inserting, removing or reordering a line here shifts every later type onto
     * the wrong list. The lists are stored as Object because their observer types differ.
     */
    public GodLikeMsgServiceObserve() {
        mObjectList.add(receiveMessageList);
        mObjectList.add(msgStatusList);
        mObjectList.add(attachmentList);
        mObjectList.add(recentContactList);
        mObjectList.add(recentContactDeleteList);
        mObjectList.add(notificationList);
        mObjectList.add(revokeMsgList);
        mObjectList.add(broadcastMsgList);
        mObjectList.add(messageFieldUpdateList);
        mObjectList.add(noLocalMessageRevokedList);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        // The arguments are boxed for the proxy. The boolean is passed as a Byte of 1 or 0, while
        // its declared parameter type stays boolean.class.
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72323, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Delegates to registerObserver with the caller's flag. The other observe methods follow
        // this same pattern, each with its own list.
        registerObserver(observer, attachmentList, register);
    }

    @Override
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72328, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        registerObserver(observer, broadcastMsgList, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72326, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        registerObserver(observer, notificationList, register);
    }

    @Override
    public void observeMessageFieldUpdate(Observer<MessageFieldUpdate> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72329, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        registerObserver(observer, messageFieldUpdateList, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72322, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        registerObserver(observer, msgStatusList, register);
    }

    /**
     * Observers here expect a list of string pairs. The raw call in onNotify does not check that
     * the data is such a list, so the notifier must pass one.
     */
    public void observeNoLocalMessageRevoked(Observer<List<Pair<String, String>>> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72330, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        registerObserver(observer, noLocalMessageRevokedList, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72321, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        registerObserver(observer, receiveMessageList, register);
    }


    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72324, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        registerObserver(observer, recentContactList, register);
    }


    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72325, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        registerObserver(observer, recentContactDeleteList, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, Byte.valueOf((byte) (register ? 1 : 0))}, this, changeQuickRedirect,
                false, 72327, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        registerObserver(observer, revokeMsgList, register);
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface ObserverType {
    }

    /**
     * The type must be one of 0 to 9, matching the constructor order. The data is handed to
     * observers as is, so its runtime type has to suit that list's observers, because the raw call
     * skips generic checks.
     */
    public void onNotify(@ObserverType final int type, final Object data) {
        if (PatchProxy.proxy(new Object[]{type, data}, this, changeQuickRedirect, false, 72331,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // A null event is dropped before logging and posting, so this method never delivers null
        // to an observer.
        if (data == null) {
            return;
        }
        LogUtil.d(TAG, Util.d("") + type + Util.d("") + data.toString());
        // Delivery is deferred into a Runnable, and the list is looked up only when it runs. An
        // observer registered or removed between the post and the run is therefore counted as of
        // run time.
        MainThreadPoster.getInstance().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72333, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                // This is a plain positional lookup. A type outside 0 to 9 makes ArrayList.get
                // throw here, inside the posted Runnable rather than in the onNotify caller.
                List observerList = (List) mObjectList.get(type);
                if (observerList != null) {
                    for (Object obj : observerList) {
                        Observer observer = (Observer) obj;
                        // Null entries in the list are skipped rather than invoked.
                        if (observer != null) {
                            observer.onEvent(data);
                        }
                    }
                }
            }
        });
    }

    /**
     * Generic over T, so at compile time each observer can only be paired with a list of the same
     * event type. A null list is ignored; otherwise ListUtils.addOrRemove receives the list, the
     * observer and the register flag.
     */
    public <T> void registerObserver(Observer<T> observer, List<Observer<T>> list, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, list, Byte.valueOf((byte) (register ? 1 : 0))}, this,
                changeQuickRedirect, false, 72332, new Class[]{Observer.class, List.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        if (list != null) {
            ListUtils.addOrRemove(list, observer, register);
        }
    }
}
