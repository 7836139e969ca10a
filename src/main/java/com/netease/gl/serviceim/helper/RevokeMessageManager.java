/*
 * Applies message revocations to the local message store in two passes: first by client uuid, then
 * by server id. addRevokeMessage saves a revoke record and queues its uuid, revoking account and a
 * (uuid, fromAccount) pair. loadRevokeMessages refills the uuid queue from saved records on an IO
 * thread. processPendingRevokes starts queryRevokedByUuids, which marks found messages revoked,
 * notifies the observer, queues their server ids and then chains into queryRevokedByServerIds. All
 * state lives in static synchronized collections shared by these calls and their worker threads.
 * Each query copies its waiting list into a query list before it runs.
 */
package com.netease.gl.serviceim.helper;

import android.util.Pair;

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.RevokeMsgNotification;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;

import com.netease.gl.serviceim.sdk.Sdks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class RevokeMessageManager {

    /**
     * Uuids still to be matched with a local message; an entry leaves only when the uuid pass
     * marks that message revoked.
     */
    private static List<String> uuidWattingList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Uuid to revoking account; the uuid pass uses it as the account in the revoke notification.
     */
    private static Map<String, String> uuidAccountMap = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Only addRevokeMessage fills this; each uuid query drains it completely, and pairs whose
     * message is not stored locally are reported as event 9.
     */
    private static List<Pair<String, String>> noLocalMesssageList = Collections.synchronizedList(new ArrayList<Pair<String, String>>());

    /**
     * Snapshot of the uuid queue taken when a query starts; it is cleared once the result is
     * handled.
     */
    private static List<String> uuidQueryList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Server ids of messages revoked in the uuid pass, waiting for the server-id query.
     */
    private static List<String> serverIdWattingList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Snapshot for the server-id query; its ids are removed from the waiting list after the result
     * is handled.
     */
    private static List<String> serverIdQueryList = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Package-private accessor; the uuid pass removes handled uuids through it.
     */
    static List getUuidWaitingList() {
        return uuidWattingList;
    }

    /**
     * Saving the record first lets loadRevokeMessages restore the revoke later; this method only
     * queues and does not start a query, so callers follow it with processPendingRevokes.
     */
    public static void addRevokeMessage(String uuid, String account, String fromAccount) {
        RevokeMessageEntity revokeMessage = new RevokeMessageEntity();
        revokeMessage.setUuid(uuid);
        revokeMessage.setRevokeAccount(account);
        Sdks.serviceIMSdk.getMessageService().saveRevokeMessage(revokeMessage);

        uuidWattingList.add(uuid);
        uuidAccountMap.put(uuid, account);
        noLocalMesssageList.add(new Pair(uuid, fromAccount));
    }

    /**
     * The store read runs on an IO thread and the result is applied on the main thread; errors go
     * to RxObservables.errorConsumer.
     */
    public static void loadRevokeMessages() {
        RxObservables.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return loadPendingRevokeList();
            }
        }).compose(RxSchedulers.ioToMain())
            .subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object revokeMessageEntityList) {
                    handlePendingRevokeList((List) revokeMessageEntityList);
                }
            }, RxObservables.errorConsumer());
    }

    /**
     * Never returns null; a null query result becomes an empty list.
     */
    private static List loadPendingRevokeList(){
        List<RevokeMessageEntity> revokeMessageEntityList = Sdks.serviceIMSdk.getMessageService().queryRevokeMessages();
        if (revokeMessageEntityList == null) {
            return new ArrayList();
        }
        return revokeMessageEntityList;
    }

    /**
     * Restored records fill only the uuid queue and account map, not the not-found pairs, so they
     * never produce event 9; an empty list still calls processPendingRevokes, which then returns
     * at once.
     */
    private static void handlePendingRevokeList(List revokeMessageEntityList) {
        if (revokeMessageEntityList != null) {
            for (RevokeMessageEntity entity : (List<RevokeMessageEntity>) revokeMessageEntityList) {
                uuidWattingList.add(entity.getUuid());
                uuidAccountMap.put(entity.getUuid(), entity.getRevokeAccount());
            }
            processPendingRevokes();
        }
    }

    /**
     * Clears the uuid queue, the account map and the server-id queue; the not-found pairs and both
     * query lists are left as they are.
     */
    public static void clearRevokeCache() {
        try {
            uuidWattingList.clear();
            uuidAccountMap.clear();
            serverIdWattingList.clear();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both the query and its callback run on Schedulers.io threads.
     */
    public static void queryRevokedByServerIds() {
        if (serverIdWattingList.size() == 0) {
            return;
        }
        serverIdQueryList.addAll(serverIdWattingList);

        RxObservables.fromCallable(new Callable<List<IMMessage>>() {
            @Override
            public List<IMMessage> call() throws Exception {
                // Passes a copy so later changes to the query list do not reach the store call.
                return Sdks.serviceIMSdk.getMessageService().queryMessagesByServerIds(new ArrayList<>(serverIdQueryList));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object result) {
                    List<IMMessage> messageList = (List<IMMessage>) result;

                    if (messageList != null) {
                        List messages = messageList;
                        for (Object obj : messages) {
                            IMMessage message = (IMMessage) obj;
                            if (message == null) {
                                continue;
                            }

                            // Messages already revoked are skipped; the others are marked and
                            // announced as event 6, with the message's own sender as the account.
                            if (message.getStatus() != MsgStatusEnum.revoke) {
                                Sdks.serviceIMSdk.getMessageService().markMessageRevoked(message);
                                if (Sdks.serviceIMSdk.getMessageService().getMsgObserver() != null) {
                                    RevokeMsgNotification notification = new RevokeMsgNotification(message, message.getFromAccount());
                                    Sdks.serviceIMSdk.getMessageService().getMsgObserver().notifyEvent(6, notification);
                                }
                            }
                        }
                    }

                    // Queried ids are removed; any server id queued while the query ran stays queued.
                    try {
                        serverIdWattingList.removeAll(new ArrayList<>(serverIdQueryList));
                        serverIdQueryList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }, RxObservables.errorConsumer());
    }

    /**
     * Does not check for an empty queue itself; processPendingRevokes does that before calling it.
     */
    public static void queryRevokedByUuids() {
        final Map<String, Pair<String, String>> filterNoLocalMessageList = new HashMap<>();
        // Iterating a Collections.synchronizedList needs a lock on the list itself, and clearing
        // it inside the same block hands each pair to one query only; keying the map by uuid keeps
        // the last pair when a uuid repeats.
        synchronized (noLocalMesssageList) {
            for (Pair<String, String> pair : noLocalMesssageList) {
                filterNoLocalMessageList.put(pair.first, pair);
            }
            noLocalMesssageList.clear();
        }


        // Snapshot of the uuid queue; the worker reads a copy of it.
        uuidQueryList.addAll(uuidWattingList);
        RxObservables.fromCallable(new Callable<List<IMMessage>>() {
            @Override
            public List<IMMessage> call() throws Exception {
                return Sdks.serviceIMSdk.getMessageService().queryMessagesByUuids(new ArrayList<>(uuidQueryList));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object result) {
                        List<IMMessage> messageList = (List<IMMessage>) result;

                        if (messageList != null) {
                            List messages = messageList;
                            for (Object obj : messages) {
                                IMMessage message = (IMMessage) obj;
                                if (message == null) {
                                    continue;
                                }

                                // Any uuid found locally leaves the not-found set, even when its
                                // message is already revoked.
                                filterNoLocalMessageList.remove(message.getUuid());

                                // An already-revoked message is skipped here, so its queue and
                                // account entries are left in place.
                                if (message.getStatus() == MsgStatusEnum.revoke) {
                                    continue;
                                }
                                // Marks the message, deletes its saved revoke record and sends
                                // event 6, using the account stored for this uuid.
                                Sdks.serviceIMSdk.getMessageService().markMessageRevoked(message);
                                Sdks.serviceIMSdk.getMessageService().deleteRevokeMessage(message.getUuid());
                                if (Sdks.serviceIMSdk.getMessageService().getMsgObserver() != null) {
                                    RevokeMsgNotification notification = new RevokeMsgNotification(message, uuidAccountMap.get(message.getUuid()));
                                    Sdks.serviceIMSdk.getMessageService().getMsgObserver().notifyEvent(6, notification);
                                }
                                try {
                                    if (message instanceof IMMessageImpl) {
                                        // Only IMMessageImpl exposes a server id; it is queued for
                                        // the server-id pass that runs at the end.
                                        serverIdWattingList.add(((IMMessageImpl) message).getServerId());
                                    }
                                    // Removing the uuid keeps the next processPendingRevokes from
                                    // querying it again.
                                    getUuidWaitingList().remove(message.getUuid());
                                    uuidAccountMap.remove(message.getUuid());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // revokes whose message was not found locally
                        if (!filterNoLocalMessageList.isEmpty()
                                && Sdks.serviceIMSdk.getMessageService().getMsgObserver() != null) {
                            // Sent only when an observer exists; otherwise these pairs are lost,
                            // because their source list was already cleared.
                            ArrayList messageList1 = new ArrayList(filterNoLocalMessageList.values());
                            Sdks.serviceIMSdk.getMessageService().getMsgObserver().notifyEvent(9, messageList1);
                        }

                        uuidQueryList.clear();

                        // Example: after addRevokeMessage("u1", "a", "b") and
                        // processPendingRevokes, u1 is found, marked, announced with account "a",
                        // and its server id is queued; that call then finds the message already
                        // revoked, skips it and removes the id.
                        queryRevokedByServerIds();
                    }
                }, RxObservables.errorConsumer());
    }

    /**
     * Entry point for a pass; an empty uuid queue means no query.
     */
    public static void processPendingRevokes() {
        if (uuidWattingList.size() == 0) {
            return;
        }
        queryRevokedByUuids();
    }
}
