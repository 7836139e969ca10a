/*
 * Applies message revocations that may arrive before the revoked message exists locally.
 * addRevokeId persists a pending revoke and queues its uuid, account and optional server id, and
 * init reloads the persisted uuids. tryRevoke runs revokeByUUID, which looks the queued uuids up
 * on an io thread, revokes and notifies each found message that is not yet revoked, and reports
 * queued uuids with no local message. It then calls revokeByServerId for a second pass by the
 * server ids it collected. All state is static and shared between callers and the io callbacks.
 */
package com.netease.gl.serviceim.helper;

import android.util.Pair;

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.RevokeMsgNotification;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;
import com.netease.gl.serviceim.sdk.Sdks;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.schedulers.Schedulers;

public class RevokeMessageHelper {
    /**
     * Uuids waiting to be revoked, filled by addRevokeId and init; an entry leaves only when the
     * uuid query finds its message not yet revoked.
     */
    private static List<String> uuidWattingList = new ArrayList<>();
    /**
     * Maps a uuid to the revoking account passed into its revoke notification.
     */
    private static Map<String, String> uuidAccountMap = new HashMap<>();
    /**
     * Uuid and server id pairs added since the last revokeByUUID; the server id is null from the
     * two-argument overload. Only these pairs can be reported as missing locally.
     */
    private static List<Pair<String, String>> noLocalMesssageList = new ArrayList<>();
    /**
     * Snapshot of waiting uuids read by the background query, cleared once its result is handled.
     */
    private static List<String> uuidQueryList = new ArrayList<>();
    /**
     * Server ids of messages revoked by uuid, kept for the second pass in revokeByServerId.
     */
    private static List<String> serverIdWattingList = new ArrayList<>();
    private static List<String> serverIdQueryList = new ArrayList<>();

    public static void addRevokeId(String uuid, String revokeAccount) {
        addRevokeId(uuid, revokeAccount, null);
    }

    /**
     * Persists the entry first so the pending revoke comes back through init after a restart.
     * Nothing is revoked until tryRevoke runs.
     */
    public static void addRevokeId(String uuid, String revokeAccount, String serverId) {
        RevokeMessageEntity entity = new RevokeMessageEntity();
        entity.setUuid(uuid);
        entity.setRevokeAccount(revokeAccount);
        Sdks.serviceIMSdk.msgService().insertRevokeMessage(entity);
        uuidWattingList.add(uuid);
        uuidAccountMap.put(uuid, revokeAccount);
        noLocalMesssageList.add(new Pair(uuid, serverId));
    }

    /**
     * Restores only the waiting uuids and accounts; noLocalMesssageList is not filled here, so
     * reloaded entries are never reported as missing.
     */
    public static void init() {
        List<RevokeMessageEntity> entityList = Sdks.serviceIMSdk.msgService().queryRevokeMessage();
        if (entityList != null) {
            for (RevokeMessageEntity entity : entityList) {
                uuidWattingList.add(entity.getUuid());
                uuidAccountMap.put(entity.getUuid(), entity.getRevokeAccount());
            }

        }
    }

    /**
     * Clears in-memory state only; persisted entries stay for the next init.
     */
    public static void release() {
        try {
            uuidWattingList.clear();
            uuidAccountMap.clear();
            serverIdWattingList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries messages by the collected server ids and revokes any that are not yet revoked,
     * notifying with code 6 and the message's sender account. Both server id lists are cleared
     * after the result, so each id gets one pass.
     */
    public static void revokeByServerId() {
        if (serverIdWattingList.size() == 0) {
            return;
        }
        serverIdQueryList.addAll(serverIdWattingList);
        Rx2Creator.createObservable(new Callable<List<IMMessage>>() {
            @Override
            public List<IMMessage> call() throws Exception {
                return Sdks.serviceIMSdk.msgService().queryGodLikeMessagesByServerIdBlock(serverIdQueryList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<IMMessage>>() {
                    @Override
                    public void accept(List<IMMessage> list) throws Exception {
                        if (list != null) {
                            for (IMMessage msg : list) {
                                if (msg != null) {
                                    if (msg.getStatus() != MsgStatusEnum.revoke) {
                                        Sdks.serviceIMSdk.msgService().revokeMessageBlock(msg);
                                        if (Sdks.serviceIMSdk.msgService().getMsgServiceObserve() != null) {
                                            RevokeMsgNotification messageNotification = new RevokeMsgNotification(msg, msg.getFromAccount());
                                            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(6, messageNotification);
                                        }
                                    }
                                }
                            }
                        }
                        try {
                            serverIdQueryList.clear();
                            serverIdWattingList.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, Rx2Creator.emptyThrowable());
    }

    public static void revokeByUUID() {
        // Indexes the pending pairs by uuid, and a duplicate uuid keeps the last pair: (u1,s1)
        // then (u1,null) leaves u1 mapped to (u1,null). The source list is cleared at once, so
        // each pair is considered only once.
        Map<String, Pair<String, String>> filterNoLocalMessageList = new HashMap<>();
        for (Pair<String, String> pair : noLocalMesssageList) {
            filterNoLocalMessageList.put(pair.first, pair);
        }
        noLocalMesssageList.clear();
        // The query covers all waiting uuids, including those restored by init.
        uuidQueryList.addAll(uuidWattingList);

        Rx2Creator.createObservable(new Callable<List<IMMessage>>() {
            @Override
            public List<IMMessage> call() throws Exception {
                return Sdks.serviceIMSdk.msgService().queryGodLikeMessagesByUuidBlock(uuidQueryList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<IMMessage>>() {
                    @Override
                    public void accept(List<IMMessage> list) throws Exception {
                        if (list != null) {
                            for (IMMessage msg : list) {
                                if (msg != null) {
                                    // Any local match, revoked or not, shows that the message
                                    // exists, so its uuid is dropped from the missing report.
                                    filterNoLocalMessageList.remove(msg.getUuid());
                                    // Messages already revoked are skipped and stay both in the
                                    // waiting list and in storage.
                                    if (msg.getStatus() != MsgStatusEnum.revoke) {
                                        Sdks.serviceIMSdk.msgService().revokeMessageBlock(msg);
                                        // Removes the persisted entry so that init does not
                                        // restore it.
                                        Sdks.serviceIMSdk.msgService().deleteRevokeMessage(msg.getUuid());
                                        if (Sdks.serviceIMSdk.msgService().getMsgServiceObserve() != null) {
                                            RevokeMsgNotification messageNotification = new RevokeMsgNotification(msg, uuidAccountMap.get(msg.getUuid()));
                                            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(6, messageNotification);
                                        }
                                        try {
                                            //记录服务器id，随后按服务器id再撤回一次
                                            if (msg instanceof IMMessageImpl) {
                                                // Only an IMMessageImpl supplies a server id, so
                                                // other message types get no second pass.
                                                serverIdWattingList.add(((IMMessageImpl) msg).getServerId());
                                            }


                                            uuidWattingList.remove(msg.getUuid());
                                            uuidAccountMap.remove(msg.getUuid());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                        }
                        // Reports the pairs whose uuid had no local message, with notification
                        // code 9.
                        if (!filterNoLocalMessageList.isEmpty()) {
                            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(9, new ArrayList<>(filterNoLocalMessageList.values()));
                        }
                        uuidQueryList.clear();

                        // Runs only after this result is handled, so it sees the server ids added
                        // above; it returns at once if none were added.
                        revokeByServerId();
                    }
                }, Rx2Creator.emptyThrowable());
    }

    /**
     * Does nothing when no uuid is waiting, so pending pairs are not reported in that case either.
     */
    public static void tryRevoke() {
        if (uuidWattingList.size() == 0) {
            return;
        }
        revokeByUUID();
    }
}
