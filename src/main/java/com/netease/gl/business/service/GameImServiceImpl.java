/*
 * Implements the MessageStore contract as a lazily created, app-wide singleton whose methods
 * typically check hasChatExtRepo and then forward to the ChatExtRepo from BaseService. Without a
 * repository, query methods return null or an empty list, and callback methods either do nothing
 * or pass the callback to notifyUpdateRequired. Outgoing game messages go through GameSendQueue,
 * attachment downloads through the IM SDK's nos service, and read and sync markers through
 * ImCursorBaselineManager. updateMessageExtensions folds an incoming batch into sessions: it sorts
 * each session's messages newest first, merges their extensions and unread counts, applies pending
 * pins from ScopedStateCache, and splits game sessions from the rest before the messages are
 * stored. Observers registered through observeMessageStore get true each time resetMessageState
 * runs.
 */
package com.netease.gl.business.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.netease.gl.coreim.chat.common.interfaces.AbortableFuture;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import io.reactivex.Observable;

import com.netease.gl.business.cbg.utils.CbgMsgSquareHelper;
import com.netease.gl.business.common.syncImProfile.PinStorage;
import com.netease.gl.business.common.syncImProfile.PinTarget;
import com.netease.gl.business.common.syncImProfile.PinTargetResolver;
import com.netease.gl.business.common.syncImProfile.ScopedStateCache;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.common.utils.SendGameMessageTipsHelper;
import com.netease.gl.business.teamannouncement.utils.TeamAnnounceHelper;
import com.netease.gl.business.teammanage.utils.GroupClockHelper;
import com.netease.gl.business.teammanage.utils.TeamRedPacketHelper;
import com.netease.gl.business.teammember.utils.TeamMemberAitHelper;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.socket.observer.GodLikeMsgServiceObserve;
import com.netease.gl.coreim.utils.NosThumbImageUtil;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.serviceim.business.chatroom.model.ChatTabFolderEntity;
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity;
import com.netease.gl.serviceim.business.team.utils.CommentMessageHelper;
import com.netease.gl.serviceim.business.team.utils.DiscussMessageHelper;
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageColumnEntity;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.helper.MessageUnreadCountHelper;
import com.netease.gl.session.base.utils.SentMessageCache;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.gl.session.game.manager.queue.GameSendQueue;
import com.netease.gl.session.game.manager.GameMessageFilterManager;


import app.chat.api2.MessageStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameImServiceImpl extends BaseService implements MessageStore {

    /**
     * Holds the single instance built by getInstance. It is volatile so that a thread skipping the
     * synchronized block in getInstance sees a fully constructed object.
     */
    private static volatile GameImServiceImpl sInstance = null;

    /**
     * Observer returned by getSocketObserver. updateMessageDelay announces messages through the
     * socket observer it gets from Sdks.serviceIMSdk.getMessageStore().
     */
    private GodLikeMsgServiceObserve mGodLikeMsgServiceObserve;
    private Context mContext;
    /**
     * Observers added and removed through observeMessageStore. resetMessageState dispatches true
     * to each of them after the sync baseline is closed.
     */
    private List<Observer<Boolean>> mNoNewMsgObList = new ArrayList<>();

    /**
     * The constructor is public, so instances other than the singleton can be made. The context is
     * kept only for showUpdateTips in fetchMessagesRemote.
     */
    public GameImServiceImpl(Context context) {
        mContext = context;
        mGodLikeMsgServiceObserve = new GodLikeMsgServiceObserve();
    }

    // Newest message first; null entries go last.
    private Comparator<MessageEntity> messageComparator = new Comparator<MessageEntity>() {
        @Override
        public int compare(MessageEntity t1, MessageEntity t2) {
            // A null first argument sorts after a non-null second; two nulls are equal.
            if (t1 == null) {
                return t2 == null ? 0 : 1;
            }

            if (t2 == null) {
                return -1;
            }

            // Worked example: t1 at 200 and t2 at 100 give diff 100, so the result is -1 and t1
            // sorts first. Swapping them gives -100 and a result of 1. Equal times return 0, and
            // Collections.sort is stable, so tied messages keep their incoming order.
            long diff = t1.getTime() - t2.getTime();
            return diff == 0 ? 0 : (diff >= 0 ? -1 : 1);
        }
    };

    @Override
    public void resetMessageState() {
        // The baseline manager is told the sync finished before any observer runs, so every
        // observer is called after onSyncFinished has returned.
        ImCursorBaselineManager.onSyncFinished();
        dispatchEvent(mNoNewMsgObList, true);
    }

    @Override
    public void observeMessageStore(Observer observer, boolean register) {
        // The register flag goes straight to updateObserver on mNoNewMsgObList, which is the same
        // list resetMessageState dispatches to.
        updateObserver(mNoNewMsgObList, observer, register);
    }

    @Override
    public GodLikeMsgServiceObserve getSocketObserver() {
        return mGodLikeMsgServiceObserve;
    }

    public static GameImServiceImpl getInstance() {
        // Double-checked locking. The unsynchronized check keeps later calls free of the lock. The
        // second check inside the lock stops two threads that both saw null from each building an
        // instance. The app context from AppContextHolder is used, not any caller's context.
        if (sInstance == null) {
            synchronized (GameImServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new GameImServiceImpl(AppContextHolder.getContext());
                }
            }
        }
        return sInstance;
    }

    private void postSendGameMessage(IMMessage message, boolean isGodLikeOrNim, RequestCallback callback) {
        final GameSendQueue managerGuard = GameSendQueue.INSTANCE;
        // The send is wrapped in a lambda and handed to GameSendQueue together with the message.
        // sendGameMessageNow runs only when the queue invokes that lambda, so the queue, not the
        // caller, decides when the repository send happens.
        managerGuard.enqueue(message, () -> sendGameMessageNow(message, isGodLikeOrNim, callback));
    }

    // Applies a pending pin state to the session's extension JSON.
    private void stickSessionIfNeeded(SessionEntity sessionEntity) {
        // A null session is ignored. Only sessions whose pin target resolves with
        // PinStorage.EXTENSION are handled; unresolved targets and other storages return with the
        // session untouched.
        if (sessionEntity == null) return;
        PinTarget pinTarget = PinTargetResolver.INSTANCE.toPinTarget(sessionEntity.toRecentContact());
        if (pinTarget == null || pinTarget.getStorage() != PinStorage.EXTENSION) return;

        ScopedStateCache store = ScopedStateCache.INSTANCE;
        ScopedStateCache.ScopedEntry entry = store.getEntry(pinTarget.getMsgType(), pinTarget.getTargetId());
        // No cached entry means there is no pending pin. An entry whose isValue is false is
        // removed without editing the extension, so only a pending pin changes the session here.
        if (entry == null) return;
        if (!entry.isValue()) {
            store.removeEntry(pinTarget.getMsgType(), pinTarget.getTargetId());
            return;
        }
        try {
            JSONObject json;
            // A null or empty extension starts a fresh JSON object. Otherwise the existing keys
            // are kept, and only the four sticky keys below are overwritten.
            if (TextUtils.isEmpty(sessionEntity.getExtension())) {
                json = new JSONObject();
            } else {
                json = new JSONObject(sessionEntity.getExtension());
            }
            json.put("sticky", true);
            // sticky_time and sticky_update_time both take the entry's update time. sticky_pending
            // is set false because the pin is now written into the session itself.
            json.put("sticky_time", entry.getUpdateTime());
            json.put("sticky_update_time", entry.getUpdateTime());
            json.put("sticky_pending", false);
            sessionEntity.setExtension(json.toString());
            // The entry is removed only after setExtension. If the stored extension is not valid
            // JSON, the JSONException is swallowed: the session keeps its old extension and the
            // entry stays in the cache.
            store.removeEntry(pinTarget.getMsgType(), pinTarget.getTargetId());
        } catch (JSONException ignored) {}
    }

    private void sendGameMessageNow(IMMessage message, boolean isGodLikeOrNim, RequestCallback callback) {
        getChatExtRepo().sendGameMessage(message, isGodLikeOrNim, callback);
    }

    private String translateAudio(String audioPath) {
        return getChatExtRepo().handleAudioTranslate(audioPath);
    }

    private void insertWeworkSessions(Map weworkSessions) {
        // Null or empty maps return early. The values are cast to WeworkSessionEntity without a
        // check, so the map must hold only those; its keys are not used here.
        if (weworkSessions == null || weworkSessions.isEmpty()) return;
        if (hasChatExtRepo()) {
            // Each session is inserted on its own, and only when a repository is present. Without
            // one, the whole map is dropped.
            for (WeworkSessionEntity weworkSessionEntity : (Collection<WeworkSessionEntity>) weworkSessions.values()) {
                getChatExtRepo().insertWeworkSession(weworkSessionEntity);
            }
        }
    }

    /**
     * The function-service repository is reached through ChatExtRepo, so both must exist.
     * listAllSessionIds, saveSessionList, saveFunctionService and queryFunctionService2 use this
     * guard instead of hasChatExtRepo alone.
     */
    private boolean isFunctionServiceReady() {
        return hasChatExtRepo() && getChatExtRepo().getmFunctionServiceRepo() != null;
    }

    // Downloads the file of an attachment message, or its thumbnail for images and videos.
    @Override
    public AbortableFuture sendMessage(IMMessage message, boolean thumb, RequestCallback listener) {
        // The weak reference lets the listener be collected while the download runs; once it is
        // gone, results are dropped silently. prepareMessageSend passes null, so every result of
        // its downloads is dropped and only the returned future matters.
        final WeakReference<RequestCallback> weakReference = new WeakReference<>(listener);
        // Returns null and starts nothing when the attachment is missing, is not a FileAttachment,
        // or has an empty URL.
        if (message.getAttachment() == null || !(message.getAttachment() instanceof FileAttachment) ||
                TextUtils.isEmpty(((FileAttachment) message.getAttachment()).getUrl())) {
            return null;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String url = attachment.getUrl();
        String oriUrl = attachment.getUrl();
        // Images and videos carry a separate thumbnail URL. Any other file has none, so thumb is
        // forced to false and the full file is downloaded whatever the caller asked for.
        if (attachment instanceof ImageAttachment || attachment instanceof VideoAttachment) {
            if (attachment instanceof ImageAttachment) {
                url = ((ImageAttachment) attachment).getThumbUrl();
                // For non-GIF images, the original is fetched through the URL that
                // NosThumbImageUtil.getWebp builds from the extension. GIFs keep their raw URL.
                if (!((ImageAttachment) attachment).isGif()) {
                    oriUrl = NosThumbImageUtil.getWebp(oriUrl, attachment.getExtension());
                }
            } else {
                url = ((VideoAttachment) attachment).getThumbUrl();
            }
        } else {
            thumb = false;
        }
        // thumb chooses the save path and the URL together. An image with thumb true downloads
        // getThumbUrl into getThumbPathForSave. With thumb false, it downloads the webp original
        // into getPathForSave.
        String localThumbPath = thumb ? attachment.getThumbPathForSave() : attachment.getPathForSave();
        String thumbUrl = thumb ? url : oriUrl;

        AbortableFuture future = Sdks.serviceIMSdk.nosService().download(thumbUrl, localThumbPath, thumb,
                attachment.getSize(), attachment.getMd5(), message, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String path) {
                        // On success the listener receives a Pair of the original message and the
                        // local path, not the path alone.
                        if (weakReference.get() != null) {
                            (weakReference.get()).onSuccess(new Pair<>(message, path));
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        if (weakReference.get() != null) {
                            (weakReference.get()).onException(e);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (weakReference.get() != null) {
                            (weakReference.get()).onFailed(code);
                        }
                    }
                });
        return future;
    }

    @Override
    public AbortableFuture prepareMessageSend(IMMessage message, boolean isThumbnail) {
        // Passing a null listener means only the returned AbortableFuture tells the caller
        // anything about the download.
        return sendMessage(message, isThumbnail, null);
    }

    @Override
    public void resendFailedMessage(IMMessage message, boolean isGodLikeOrNim, RequestCallback callBack) {
        // Uses the same path as sendMessageWithRetry with msgType GOD_LIKE, an empty chat type and
        // isImage false.
        sendMessageWithAttachment(message, isGodLikeOrNim, "GOD_LIKE", "", false, callBack);
    }

    @Override
    public void resendMessage(IMMessage message, boolean isGodLikeOrNim, RequestCallback callBack) {
        // A null message is never sent; its callback goes to notifyUpdateRequired. Without a
        // repository nothing happens, and the callback is never called.
        if (message == null) {
            notifyUpdateRequired(callBack);
            return;
        }
        if (hasChatExtRepo()) {
            postSendGameMessage(message, isGodLikeOrNim, callBack);
            // The revoke and sticker tip helpers run right after the message is queued, not after
            // the send completes.
            SendGameMessageTipsHelper.handleSendGameRevokeTips(message);
            SendGameMessageTipsHelper.handleSendGameStickerTips(message);
        }
    }

    @Override
    public void sendMessageWithRetry(IMMessage message, boolean isGodLikeOrNim, String chatType, boolean isImage,
                                     RequestCallback callBack) {
        // The msgType is always GOD_LIKE; only chatType and isImage come from the caller.
        sendMessageWithAttachment(message, isGodLikeOrNim, "GOD_LIKE", chatType, isImage, callBack);
    }

    @Override
    public void sendWeworkMessage(IMMessage message, String localPath, WeworkSessionEntity weworkSessionEntity,
                                  RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Without a repository the callback is never called.
            getChatExtRepo().sendWeworkScrmMessage(message, localPath, weworkSessionEntity, callback);
        }
    }

    @Override
    public void deleteMessage(IMMessage message) {
        // Only game-session messages are handled. The cast below assumes a game-session message
        // carries a GameAttachment.
        if (!GlGameChatHelper.isGameSession(message)) {
            return;
        }
        // Messages the local role sent are skipped. A received one is passed to
        // updateGameMsgReadStatus, so its read state changes and nothing is removed.
        if (((GameAttachment) message.getAttachment()).isMsgSender()) {
            return;
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().updateGameMsgReadStatus(message);
        }
    }

    public void deleteMessageList(List names) {
        // The list goes to updateChatRolesNameOrAvatar. Null or empty lists do nothing.
        if (names == null || names.isEmpty()) return;
        if (hasChatExtRepo()) {
            getChatExtRepo().updateChatRolesNameOrAvatar(names);
        }
    }

    @Override
    public void deleteColumnMessages(List columns) {
        if (columns == null || columns.isEmpty()) return;
        // Each RoleEntity becomes a ChatRoleEntity, and updateMessageList then stores them as chat
        // roles. The raw list is cast, so it must hold only RoleEntity.
        List<ChatRoleEntity> rolesList = new ArrayList<>(columns.size());
        for (RoleEntity c : (List<RoleEntity>) columns) {
            rolesList.add(GlGameChatHelper.fromRoleEntity(c));
        }
        updateMessageList(rolesList);
    }

    @Override
    public void deleteSessionMessages(String sessionId) {
        if (!hasChatExtRepo()) return;
        // Without a repository the call does nothing.
        getChatExtRepo().deleteMessageColumnSync(sessionId);
    }

    @Override
    public void deleteColumnMessage(String sessionId, String msgIds) {
        if (hasChatExtRepo()) {
            getChatExtRepo().deleteMessageColumnSync(msgIds);
        }
    }

    @Override
    public void deleteRecentContacts(List recentContacts) {
        // A null list is ignored. Each contact is deleted through RecentContactHelper, one at a
        // time, with no repository check here.
        if (recentContacts == null) return;
        for (RecentContact recentContact : (List<RecentContact>) recentContacts) {
            RecentContactHelper.deleteRecentContact(recentContact);
        }
    }

    @Override
    public void deleteRecentContact(String sessionId) {
        if (hasChatExtRepo()) {
            // The id is forwarded to deleteRevokeMessage, not to any session or recent-contact
            // delete.
            getChatExtRepo().deleteRevokeMessage(sessionId);
        }
    }

    public void updateAttach(String uuid, String sessionId, String attach) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateAttach(uuid, sessionId, attach);
        }
    }

    @Override
    public void removeMessage(IMMessage message) {
        if (hasChatExtRepo() && message != null) {
            int sessionType;
            // An IMMessageImpl supplies the raw session-type int from its entity. Other messages
            // convert their SessionTypeEnum. The repository then deletes by session id, type and
            // uuid and updates the recent contact.
            if (message instanceof IMMessageImpl) {
                sessionType = ((IMMessageImpl) message).getMessageEntity().getSessionType();
            } else {
                sessionType = message.getSessionType().getValue();
            }
            getChatExtRepo().deleteMessageAndUpdateRecentContact(message.getSessionId(), sessionType, message.getUuid());
        }
    }

    @Override
    public List queryMessagesByIds(List messageServerIds) {
        if (hasChatExtRepo()) {
            // Without a repository the result is null, not an empty list, so callers must check
            // for null.
            return getChatExtRepo().queryGodLikeMessageByServerId(messageServerIds);
        }
        return null;
    }

    @Override
    public List listAllSessionIds() {
        if (isFunctionServiceReady()) {
            // Reads every function-service row; null when either repository is missing.
            return getChatExtRepo().getmFunctionServiceRepo().queryAll();
        }
        return null;
    }

    @Override
    public void fetchMessageBatch(String sessionId, int sessionType, String replyMessageId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // The callback path of the reply lookup; queryMessageByTime uses the blocking overload
            // with the same arguments.
            getChatExtRepo().queryMessageByReplyMessageId(sessionId, sessionType, replyMessageId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void searchMessages(String appKey, String server, String role, String gangId, String cursor,
                               int offset, int limit, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryGangAnnouncementList(appKey, server, role, gangId, cursor, offset, limit, callback);
        }
    }

    @Override
    public RecentContact queryRecentContact2(String appKey, int sessionType) {
        if (hasChatExtRepo()) {
            SessionEntity sessionEntity = getChatExtRepo().queryRecentContactBlock(appKey, sessionType);
            // The blocking session lookup is converted to a RecentContact. A missing row gives
            // null, just as a missing repository does.
            return sessionEntity == null ? null : sessionEntity.toRecentContact();
        }
        return null;
    }

    @Override
    public SessionEntity querySession(String accountId, int type) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryRecentContactBlock(accountId, type);
        }
        return null;
    }

    @Override
    public List querySessionsByType(SessionTypeEnum groupOrRole) {
        if (hasChatExtRepo()) {
            // Uses the blocking overload with the enum's int value; loadSessionsByType uses the
            // callback overload.
            return getChatExtRepo().queryRecentContactBySessionType(groupOrRole.getValue());
        }
        return null;
    }

    @Override
    public void loadAllSessions(RequestCallback callback) {
        // Fetches every recent contact through queryRecentContacts2, then filters the list inside
        // the callback before answering.
        queryRecentContacts2(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recentContacts, Throwable throwable) {
                // A null or empty result ends with onFailed, carrying the repository's code even
                // when the query itself succeeded.
                if (recentContacts == null || recentContacts.size() == 0) {
                    if (callback != null) {
                        callback.onFailed(code);
                    }
                    return;
                }
                // Without the follow repository nothing is filtered, and the callback goes to
                // notifyUpdateRequired.
                if (GameImServiceImpl.this.hasFollowRepo()) {
                    List followIds = Sdks.serviceUserSdk.followUidsNotifyHelper().getFollowedUid();
                    if (followIds == null) {
                        followIds = new ArrayList<>();
                    }
                    // The assistant id is added so that the assistant's P2P session passes the
                    // follow check like a followed contact.
                    followIds.add(GLAssistantHelper.sASSISTANT_ID);
                    if (followIds.size() > 0) {
                        List<RecentContact> recentListTemp = new ArrayList<>();
                        for (RecentContact item : recentContacts) {
                            // Null entries and non-common session types are dropped. For example,
                            // a followed P2P contact, an unfollowed P2P contact and a common
                            // non-P2P session give a list of the followed contact and the non-P2P
                            // session.
                            if (item != null && SessionTypeEnum.isCommonSessionType(item.getSessionType())) {
                                // P2P sessions are kept only for followed contacts
                                if (item.getSessionType() == SessionTypeEnum.P2P) {
                                    if (followIds.contains(item.getContactId())) {
                                        recentListTemp.add(item);
                                    }
                                } else {
                                    recentListTemp.add(item);
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess(recentListTemp);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                } else {
                    GameImServiceImpl.this.notifyUpdateRequired(callback);
                }
            }
        });
    }

    public void queryRecentContacts2(RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Shares its no-repository fallback with loadAllSessions, which calls it and then
            // filters the result.
            getChatExtRepo().queryRecentContacts(callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void loadSessionsByType(SessionTypeEnum type, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryRecentContactBySessionType(type.getValue(), callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    public List queryRecentContacts(List sessionTypes) {
        if (hasChatExtRepo()) {
            // Each SessionTypeEnum becomes its int value, in order, for the session repository.
            // The raw list must hold only SessionTypeEnum.
            List<Integer> temp = new ArrayList<>();
            for (SessionTypeEnum i : (List<SessionTypeEnum>) sessionTypes) {
                temp.add(i.getValue());
            }
            return getChatExtRepo().getmSessionRepo().queryRecentContactBySessionTypes(temp);
        }
        return null;
    }

    @Override
    public boolean isMessageExists(MessageEntity message) {
        if (message == null) return false;
        if (hasChatExtRepo()) {
            // Returns the repository's duplicate check. A null message, or a missing repository,
            // counts as not stored.
            return getChatExtRepo().isDuplicateMessageBlock(message);
        }
        return false;
    }

    // The messages of the list that are not stored yet.
    @Override
    public List filterDuplicateMessages(List messages) {
        if (messages == null || messages.isEmpty() || !hasChatExtRepo()) {
            // The input list itself is returned, not a copy, when it is null or empty or there is
            // no repository. Otherwise a new list is built without nulls and without stored
            // messages: for example, [a, null, b] with b stored gives [a].
            return messages;
        }
        List<MessageEntity> result = new ArrayList<>();
        for (MessageEntity item : (List<MessageEntity>) messages) {
            if (item != null && !getChatExtRepo().isDuplicateMessageBlock(item)) {
                result.add(item);
            }
        }
        return result;
    }

    // The messages of the list that the game's block filter lets through, as saveMessageList keeps them.
    @Override
    public List filterMessages(List messages) {
        if (messages == null || messages.isEmpty()) {
            return messages;
        }
        List<MessageEntity> result = new ArrayList<>();
        for (MessageEntity item : (List<MessageEntity>) messages) {
            if (item == null) continue;
            // Each message's app key is parsed from its own id. A true result from filter drops
            // the message.
            String appKey = GlGameChatHelper.parseMineRole(item.getId()).getAppKey();
            if (!GameMessageFilterManager.getInstance().filter(appKey, item)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void saveSessionList(List names) {
        if (isFunctionServiceReady()) {
            getChatExtRepo().getmFunctionServiceRepo().insertFunctionServices(names);
        }
    }

    @Override
    public void saveColumnMessage(MessageColumnEntity columnMessageEntity) {
        if (!hasChatExtRepo()) return;
        getChatExtRepo().insertMessageColumnSync(columnMessageEntity);
    }

    @Override
    public void saveGangInfo(GangEntity gangEntity, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().getGangMembers(gangEntity, callback);
        }
    }

    @Override
    public void loadSessionHistory(String gangId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().getGangMembers(gangId, callback);
        }
    }

    @Override
    public void saveMessages(List recentContacts) {
        if (hasChatExtRepo()) {
            if (recentContacts != null) {
                for (RecentContact contact : (List<RecentContact>) recentContacts) {
                    // Contacts that are null or have no session type are skipped when marking the
                    // baseline, but clearUnreadCount still receives the whole list.
                    if (contact == null || contact.getSessionType() == null) continue;
                    ImCursorBaselineManager.markSessionRead(contact.getContactId(), contact.getSessionType().getValue());
                }
            }
            getChatExtRepo().clearUnreadCount(recentContacts);
        }
    }

    @Override
    public void saveRecentContact(RecentContact recentContact) {
        if (hasChatExtRepo() && recentContact != null) {
            // Deletes the stored session for the contact's session type and id; a null contact is
            // ignored.
            getChatExtRepo().deleteSession(recentContact.getSessionType().getValue(), recentContact.getContactId());
        }
    }

    @Override
    public void saveRevokeRecord(RevokeMessageEntity revokeMessageEntity) {
        if (hasChatExtRepo()) {
            getChatExtRepo().insertRevokeMessage(revokeMessageEntity);
        }
    }

    @Override
    public void saveSystemMessages(List systemMessages) {
        if (systemMessages == null || systemMessages.isEmpty()) return;
        if (hasChatExtRepo()) {
            // A null or empty list returns before the repository is checked.
            getChatExtRepo().insertTeamSystemMessage(systemMessages);
        }
    }

    @Override
    public void saveSession(SessionEntity sessionEntity) {
        if (hasChatExtRepo()) {
            // Without a repository the session is not stored.
            getChatExtRepo().updateSession(sessionEntity);
        }
    }

    public void updateSessions(List sessions) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateSessions(sessions);
        }
    }

    @Override
    public void saveSessionEntities(List entities) {
        if (entities == null || entities.isEmpty()) return;
        List<SessionEntity> sessionEntityList = new ArrayList<>();
        for (int index = 0; index < entities.size(); index++) {
            SessionEntity item = (SessionEntity) entities.get(index);
            // An entry passes only with a non-null uid that does not contain the text "null" and
            // whose app key and role the block filter lets through.
            ChatRoleEntity chatRoleEntity = GlGameChatHelper.parseMineRole(item.getUid());
            if (item.getUid() != null && !item.getUid().contains("null")
                    && !GameMessageFilterManager.getInstance().filter(chatRoleEntity.getAppKey(), chatRoleEntity.getRole())) {
                sessionEntityList.add(item);
            }
        }
        // When every entry is dropped, the repository is never called.
        if (sessionEntityList.isEmpty()) {
            return;
        }

        if (hasChatExtRepo()) {
            getChatExtRepo().insertGameSessions(sessionEntityList);
        }
    }

    @Override
    public void saveMessageList(List messages) {
        if (messages == null || messages.isEmpty()) return;
        // The app key is parsed once, from the first message's id, and every message in the batch
        // is filtered against that one key.
        String appKey = GlGameChatHelper.parseMineRole(((MessageEntity) messages.get(0)).getId()).getAppKey();
        List<MessageEntity> messageEntityList = new ArrayList<>();
        for (int index = 0; index < messages.size(); index++) {
            MessageEntity item = (MessageEntity) messages.get(index);
            if (!GameMessageFilterManager.getInstance().filter(appKey, item)) {
                messageEntityList.add(item);
            }
        }
        // When the filter drops every message, nothing reaches the repository.
        if (messageEntityList.isEmpty()) {
            return;
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().insertMessages(messageEntityList);
        }
    }

    @Override
    public void saveMessageLocal(IMMessage message) {
        if (hasChatExtRepo()) {
            // The niv status written is the one the message already carries.
            getChatExtRepo().updateIMMessageNivStatus(message, message.getNivStatus());
        }
    }

    @Override
    public void saveTeamVote(TeamVoteEntity teamVoteEntity) {
        if (!hasChatExtRepo()) return;
        getChatExtRepo().insertVoteEntity(teamVoteEntity);
    }

    @Override
    public void saveFunctionService(FunctionServiceInfoEntity functionServiceInfoEntity) {
        if (isFunctionServiceReady()) {
            getChatExtRepo().getmFunctionServiceRepo().insertFunctionService(functionServiceInfoEntity);
        }
    }

    @Override
    public void saveSentMessage(IMMessage message) {
        // Goes to SentMessageCache only, never to the repository, so it works without one.
        SentMessageCache.getInstance().add(message);
    }

    public void updateTabFolder2(String recentContactId, Boolean unFold) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateTabFolder(recentContactId, unFold);
        }
    }

    public Boolean queryChatTabFolderUnfold(String recentContactId) {
        if (hasChatExtRepo()) {
            ChatTabFolderEntity chatTabFolderEntity = getChatExtRepo().queryChatTabFolder(recentContactId);
            // False when there is no repository, no folder row, or the folder is not unfolded.
            return (chatTabFolderEntity != null && chatTabFolderEntity.getUnFold());
        }
        return false;
    }

    @Override
    public boolean insertMessage(MessageEntity messageEntity) {
        if (hasChatExtRepo()) {
            // True only means a repository was present and the insert was handed to it.
            getChatExtRepo().insertNimMessage(messageEntity);
            return true;
        }
        return false;
    }

    @Override
    public void saveMessageEntity(MessageEntity messageEntity) {
        if (hasChatExtRepo()) {
            // For a non-game message, the NIM session is updated from the message before the
            // insert. Game-session messages are stored without touching a session here.
            if (!GlGameChatHelper.isGameSession(messageEntity.toIMMessage())) {
                getChatExtRepo().updateNimSession(SessionEntity.parse(messageEntity.toIMMessage()));
            }
            getChatExtRepo().insertNimMessage(messageEntity);
        }
    }

    @Override
    public void updateMessageTime(IMMessage message, long newImTime) {
        if (hasChatExtRepo()) {
            getChatExtRepo().sendGodLikeTextMessageNotSaveDelay(message, newImTime);
        }
    }

    @Override
    public void markMessageSent(IMMessage message, boolean isGodLikeOrNim, RequestCallback callback) {
        // A null message is never queued; its callback goes to notifyUpdateRequired.
        if (message == null) {
            notifyUpdateRequired(callback);
            return;
        }
        if (hasChatExtRepo()) {
            postSendGameMessage(message, isGodLikeOrNim, callback);
            String sysTips = AppContextHolder.getContext().getString(R.string.gang_game_invite_tips);
            int sessionType = message.getSessionType().getValue();
            // For a GameAttachment message, a local tips message is saved alongside the send. It
            // carries the invite text, the sender and receiver roles, and whether the session type
            // is a game guild. It goes through saveMessageList, so the block filter may drop it;
            // other attachments get no tips.
            if (message.getAttachment() instanceof GameAttachment) {
                GameAttachment gameAttachment = (GameAttachment) message.getAttachment();
                ChatRoleEntity chatRoleEntity = gameAttachment.getSender();
                ChatRoleEntity chatRoleEntity2 = gameAttachment.getReceiver();
                saveMessageList(Collections.singletonList(MessageEntity.createTipsMessage(sessionType,
                        message.getSessionId(), sysTips, chatRoleEntity, chatRoleEntity2,
                        GlGameChatHelper.isGameGuild(sessionType))));
            }
        }
    }

    @Override
    public void updateUnreadCount(String sessionId, int sessionType) {
        if (hasChatExtRepo()) {
            // Clears the session in three steps: its messages, then its column entries, then
            // updateAfterClearMessages for the session record.
            getChatExtRepo().deleteMessages(sessionId, sessionType);
            getChatExtRepo().deleteMessageColumnBySession(sessionId, sessionType);
            getChatExtRepo().updateAfterClearMessages(sessionId, sessionType);
        }
    }

    /** Nothing calls it; its body, on a feed-state update the tree doesn't hold, is in GameImServiceImplOtherVersion. */
    @Override
    public void updateSessionLast(String sessionId, String status, String newImageHash) {
    }

    @Override
    public void updateMessageEntity(MessageEntity messageEntity) {
        if (hasChatExtRepo()) {
            // Stores the read state of the single entity through the repository.
            getChatExtRepo().updateOneMessageRead(messageEntity);
        }
    }

    // Stores the read state of each received message of the list.
    @Override
    public void markMessagesRead(List messages) {
        if (messages == null || messages.isEmpty()) return;
        if (hasChatExtRepo()) {
            for (IMMessage message : (List<IMMessage>) messages) {
                if (message != null && message.getDirect() == MsgDirectionEnum.In) {
                    getChatExtRepo().updateGameMsgReadStatus(message);
                }
            }
        }
    }

    @Override
    public void updateMessageAttachment(IMMessage message, String newMsgAttach, String newAttachHash,
                                        String newMsgContent, String newSubContent) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateLinkMsgState(message, newMsgAttach, newAttachHash, newMsgContent, newSubContent);
        }
    }

    @Override
    public void updateMessageStatus(String serverId, String status, String newImageHash, String sessionId,
                                    String extensionJson) {
        if (hasChatExtRepo()) {
            getChatExtRepo().updateLinkMsgState(serverId, status, newImageHash, sessionId, extensionJson);
        }
    }

    @Override
    public void updateRecentContact(RecentContact recentContact) {
        // SessionEntity.parse runs before the repository check. Only the parsed extension is
        // written, keyed by contact id and session-type int.
        SessionEntity sessionEntity = SessionEntity.parse(recentContact);
        if (hasChatExtRepo()) {
            getChatExtRepo().updateSessionExtension(recentContact.getContactId(), recentContact.getSessionType().getValue(),
                    sessionEntity.getExtension());
        }
    }

    @Override
    public void queryMessagesOffline(String appKey, String server, String role, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Without a repository, the callback goes to notifyUpdateRequired.
            getChatExtRepo().queryGameGroup(appKey, server, role, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryMessageRange(String appKey, String server, String role, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Same repository call as fetchMessageExtension, but this one answers through
            // notifyUpdateRequired when there is no repository.
            getChatExtRepo().initGameGroupList(appKey, server, role, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    public List queryGodLikeMessagesByUuid(List uuidList) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryGodLikeMessageByUUid(uuidList);
        }
        return null;
    }

    @Override
    public void queryMessageCount(String chatRoleId, RequestCallback callback) {
        // The role id is parsed into app key, server and role for the remote member query. Without
        // a repository, the callback is never called.
        ChatRoleEntity chatRoleEntity = GlGameChatHelper.parseMineRole(chatRoleId);
        if (hasChatExtRepo()) {
            getChatExtRepo().getGameGroupMemberRemote(chatRoleEntity.getAppKey(), chatRoleEntity.getServer(), chatRoleEntity.getRole(), callback);
        }
    }

    @Override
    public void queryRemoteHistory(String appKey, String server, String role, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryChatRole(appKey, server, role, callback);
        }
    }

    @Override
    public void fetchQuotedMessage(String appKey, String server, String role, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryGangByRoleRemote(appKey, server, role, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public IMMessage queryMessageById(String messageId) {
        if (hasChatExtRepo()) {
            // The id may be either a uuid or a server id; the repository looks it up as either.
            return getChatExtRepo().queryMessageByUUidOrServerId(messageId);
        }
        return null;
    }

    @Override
    public IMMessage queryMessageByTime(String sessionId, int sessionType, String replyMessageId) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryMessageByReplyMessageId(sessionId, sessionType, replyMessageId);
        }
        return null;
    }

    @Override
    public IMMessage queryLastMessage(String sessionId, int sessionType, String msgId) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryGodLikeMessageBySessionAndUUID(sessionId, sessionType, msgId);
        }
        return null;
    }

    @Override
    public List queryMessagesBetween(String teamId, String voteId) {
        // An empty team id or vote id gives null without a query.
        if (!TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(voteId) && hasChatExtRepo()) {
            return getChatExtRepo().queryTeamAllMessagesByTeamIdAndVoteId(teamId, voteId);
        }
        return null;
    }

    @Override
    public void queryMessagesPage(String sessionId, int sessionType, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryRecentContact(sessionId, sessionType, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryMessagesPageDirected(int sessionType, IMMessage anchor, QueryDirectionEnum direction, int limit,
                                          boolean asc, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Without a repository the callback goes to notifyUpdateRequired;
            // queryMessagesByDirection makes the same call.
            getChatExtRepo().queryMessageListEx(sessionType, anchor, direction, limit, asc, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public List queryMessagesByTime(int sessionType, String sessionId, long startTime, QueryDirectionEnum direction,
                                    int limit, boolean asc) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryMessageListExBlock(sessionType, sessionId, startTime, direction, limit, asc);
        } else {
            // Without a repository this returns an empty list, whereas queryMessageOrderByTimeDesc
            // returns null.
            return new ArrayList<>();
        }
    }

    @Override
    public void queryMessagesAround(List msgTypes, IMMessage anchor, int sessionType, QueryDirectionEnum direction,
                                    int limit, boolean asc, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryMessageListByType(msgTypes, anchor, limit, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void fetchMessageExtension(String appKey, String server, String role, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // Without a repository the callback is never called, unlike queryMessageRange.
            getChatExtRepo().initGameGroupList(appKey, server, role, callback);
        }
    }

    @Override
    public void fetchMessageDetail(String appKey, String server, String role, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryGang(appKey, server, role, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void refreshSessions(RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryNIMRecentContacts(callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public Observable observeSessionList() {
        if (hasChatExtRepo()) {
            // Returns null without a repository, so subscribers must check before subscribing.
            return getChatExtRepo().queryChatRoomRecentContacts();
        }
        return null;
    }

    @Override
    public Observable observeMessageChanges() {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryAggregateRecentContacts();
        }
        return null;
    }

    // The newest stored message of the P2P session with the account; completes empty when there is none.
    @Override
    public Observable observeSessionLastMessage(String accountId) {
        if (TextUtils.isEmpty(accountId) || !hasChatExtRepo()) {
            // An empty account id also gives an empty observable, without touching the repository.
            return Observable.empty();
        }
        return RxObservables.fromCallable(() -> {
            // Asks for at most one message, newest first, from the P2P session keyed by the
            // account id.
            List<MessageEntity> latest = getChatExtRepo().queryMessageOrderByTimeDesc(accountId,
                    SessionTypeEnum.P2P.getValue(), 1);
            return latest == null || latest.isEmpty() ? null : latest.get(0).toIMMessage();
        });
    }

    public Observable observeSession(String group) {
        if (hasChatExtRepo()) {
            // The audio translation is wrapped in RxObservables.fromCallable. Without a repository
            // the observable emits an empty string instead.
            return RxObservables.fromCallable(() -> translateAudio(group));
        }
        return Observable.just("");
    }

    @Override
    public Observable queryMessagesObservable(String timeTag, List sessionEntities, String scene, int end,
                                       long serverTime, long startTime) {
        if (hasChatExtRepo()) {
            // Returns null without a repository.
            return getChatExtRepo().getTeamBotDiscuss(timeTag, sessionEntities, scene, end, serverTime, startTime);
        }
        return null;
    }

    @Override
    public void loadSessionExtra(String sessionId, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().checkIfAllowP2P(sessionId, callback);
        }
    }

    @Override
    public List queryAllP2PSessions() {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryAllP2PSessions();
        }
        return null;
    }

    @Override
    public FunctionServiceInfoEntity queryFunctionService2(String functionServiceId) {
        if (isFunctionServiceReady()) {
            return getChatExtRepo().getmFunctionServiceRepo().queryFunctionService(functionServiceId);
        }
        return null;
    }

    @Override
    public List queryAllObsaTor() {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryAllObsaTor();
        }
        return null;
    }

    @Override
    public GameGroupEntity queryGameGroup2(String appKey, String server, String role) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryGameGroupSync(appKey, server, role);
        }
        return null;
    }

    @Override
    public GangEntity queryGangInfo(String appKey, String server, String role) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryGangSync(appKey, server, role);
        }
        return null;
    }

    @Override
    public List queryColumnMsgIds(String columnId, int itemCount, String startId) {
        // A null column id or start id, or no repository, gives an empty list rather than null.
        if (columnId != null && startId != null && hasChatExtRepo()) {
            return getChatExtRepo().queryColumnMsgIds(columnId, itemCount, startId);
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public List queryMessageBySquareUnRead(String sessionId, int sessionType, String anchorId, int limit) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryMessageBySquareUnRead(sessionId, sessionType, anchorId, limit);
        }
        return null;
    }

    @Override
    public TeamVoteEntity queryTeamVote(String voteId) {
        // An empty vote id gives null without a query.
        if (!TextUtils.isEmpty(voteId) && hasChatExtRepo()) {
            return getChatExtRepo().queryTeamVoteEntity(voteId);
        }
        return null;
    }

    @Override
    public List queryMessageOrderByTimeDesc(String sessionId, int sessionType, int limit) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryMessageOrderByTimeDesc(sessionId, sessionType, limit);
        }
        return null;
    }

    @Override
    public void queryRemoteMessages(String appKey, String server, String role, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryGangByRoleRemote(appKey, server, role, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void fetchChatHistory(String appKey, String server, String role, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryChatRoleRemote(appKey, server, role, callback);
        }
    }

    @Override
    public AbortableFuture fetchMessagesRemote(String group, String groupType, long serverTime, boolean groupNotice) {
        // Never fetches anything and always returns null. When groupNotice is set, it shows update
        // tips using the context kept at construction.
        if (groupNotice) {
            showUpdateTips(mContext);
        }
        return null;
    }

    @Override
    public void handleCustomNotification(CustomNotification notification) {}

    @Override
    public void clearSessionByType(SessionTypeEnum type, String sessionId) {
        // A null type falls back to the value of SessionTypeEnum.None.
        clearSessionUnread(type != null ? type.getValue() : SessionTypeEnum.None.getValue(),
                sessionId);
    }

    @Override
    public void clearSessionMessages(String sessionId, SessionTypeEnum type, String status) {
        // Returns without any change for an empty session id, a null type or a missing repository.
        if (TextUtils.isEmpty(sessionId) || type == null || TextUtils.isEmpty(sessionId) || !hasChatExtRepo()) {
            return;
        }
        // The third argument, which removeMessage fills with a message uuid, receives status here.
        // Afterwards the recent contact is removed if the session is left empty.
        getChatExtRepo().deleteMessageAndUpdateRecentContact(sessionId, type.getValue(), status);
        getChatExtRepo().deleteRecentContactIfEmpty(sessionId, type.getValue());
    }

    public void clearSessionUnread(int sessionType, String sessionId) {
        if (hasChatExtRepo()) {
            // The baseline is marked read before the repository clears the count, in the same
            // order saveMessages uses.
            ImCursorBaselineManager.markSessionRead(sessionId, sessionType);
            getChatExtRepo().clearUnreadCount(sessionId, sessionType);
        }
    }

    @Override
    public void clearSessionRecords(String sessionKey, String chatKey) {
        // Only records the inbound chat key for the session in the baseline manager; nothing is
        // cleared.
        ImCursorBaselineManager.recordInboundChatKey(sessionKey, chatKey);
    }

    @Override
    public void clearMessageCache() {
        // Starts a new baseline for the current user id from the IM SDK config; no cache is
        // cleared here.
        ImCursorBaselineManager.startBaseline(Sdks.serviceIMSdk.configManager().getUid());
    }

    @Override
    public void markMessageRead(IMMessage message) {
        if (message == null) {
            return;
        }
        // The message is parsed into a MessageEntity and stored through saveMessageEntity, so a
        // non-game message also updates its session.
        saveMessageEntity(MessageEntity.parse(message));
    }

    @Override
    public void revokeMessage(IMMessage message, RequestCallback callBack) {
        if (hasChatExtRepo()) {
            getChatExtRepo().revokeGodLikeMessage(message, callBack);
        } else {
            notifyUpdateRequired(callBack);
        }
    }

    @Override
    public void queryMessagesByDirection(int sessionType, IMMessage anchor, QueryDirectionEnum direction,
                                         int limit, boolean asc, RequestCallback callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().queryMessageListEx(sessionType, anchor, direction, limit, asc,
                    callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void updateMessageDelay(IMMessage message, boolean isResend, long time) {
        MessageEntity messageEntity = MessageEntity.parse(message);
        // A time of zero or less keeps the message's own time.
        if (time > 0) {
            messageEntity.setTime(time);
        }
        List<IMMessage> targetMessages = new ArrayList<>();
        targetMessages.add(messageEntity.toIMMessage());

        // The stored copy is written from the original message through markMessageRead. The
        // observer receives the entity's copy, which carries the new time.
        markMessageRead(message);
        // Observers get a one-element list under TYPE_RECEIVE_MESSAGE, the same notice type used
        // for a newly received message.
        Sdks.serviceIMSdk.getMessageStore().getSocketObserver().onNotify(GodLikeMsgServiceObserve.TYPE_RECEIVE_MESSAGE, targetMessages);
    }

    @Override
    public void updateSessionType(int sessionType, String sessionId) {
        if (hasChatExtRepo()) {
            // Deletes the stored session for this type and id.
            getChatExtRepo().deleteSession(sessionType, sessionId);
        }
    }

    @Override
    public void updateMessageList(List names) {
        if (names == null || names.isEmpty()) return;
        // Guards on getChatExtRepo() returning non-null instead of calling hasChatExtRepo.
        ChatExtRepo chatExtRepo = getChatExtRepo();
        if (chatExtRepo != null) {
            chatExtRepo.updateChatRoles(names);
        }
    }

    // Builds one session per entry from its newest message, merging the extensions and unread counts of the rest.
    @Override
    public void updateMessageExtensions(List messageList, Map sessionList) {
        if (hasChatExtRepo()) {
            List<SessionEntity> nimRecentContacts = new ArrayList<>();
            List<SessionEntity> entities = new ArrayList<>();
            Map weworkSessionEntityMap = new HashMap<>();
            if (sessionList != null && sessionList.entrySet() != null) {
                Iterator it = sessionList.entrySet().iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        Map.Entry next = (Map.Entry) it.next();
                        if (next == null) continue;
                        // Each value must be a list of MessageEntity; null or empty lists are
                        // skipped.
                        List<MessageEntity> messageEntities = (List<MessageEntity>) next.getValue();
                        if (messageEntities == null || messageEntities.size() == 0) continue;
                        int messageEntitiesSize = messageEntities.size();
                        // The caller's list is sorted in place, newest first, so index 0 is the
                        // latest message and the session is built from it.
                        Collections.sort(messageEntities, messageComparator);
                        MessageEntity messageEntity = messageEntities.get(0);
                        IMMessage firstMessage = messageEntity.toIMMessage();
                        SessionEntity firstEntity = SessionEntity.parse(firstMessage);
                        // The five helpers add mention, announcement, clock, red-packet and
                        // CbgMsgSquare data from the newest message to the session. The loop below
                        // repeats them for every older message.
                        TeamMemberAitHelper.updateSessionAitedExtension(firstEntity, firstMessage);
                        TeamAnnounceHelper.updateSessionAnnounceExtension(firstEntity, firstMessage);
                        GroupClockHelper.attachGroupClockExtension(firstEntity, firstMessage);
                        TeamRedPacketHelper.updateSessionRedPacketExtension(firstEntity, firstMessage);
                        CbgMsgSquareHelper.addSessionCbgMsgSquareExtension(firstEntity, firstMessage);
                        for (int i = 1; i < messageEntities.size(); i++) {
                            if (messageEntities.get(i) != null) {
                                IMMessage nextMsg = messageEntities.get(i).toIMMessage();
                                SessionEntity nextEntity = SessionEntity.parse(nextMsg);
                                // Each older message's extension is merged into the session's with
                                // ChatExtRepo.mergeJsonStr before the helpers run on it.
                                firstEntity.setExtension(ChatExtRepo
                                        .mergeJsonStr(firstEntity.getExtension(), nextEntity.getExtension()));

                                TeamMemberAitHelper.updateSessionAitedExtension(firstEntity, nextMsg);
                                TeamAnnounceHelper.updateSessionAnnounceExtension(firstEntity, nextMsg);
                                GroupClockHelper.attachGroupClockExtension(firstEntity, nextMsg);
                                TeamRedPacketHelper.updateSessionRedPacketExtension(firstEntity, nextMsg);
                                CbgMsgSquareHelper.addSessionCbgMsgSquareExtension(firstEntity, nextMsg);
                            }
                        }
                        if (messageEntities.size() > 1) {
                            int unread = firstEntity.getUnreadNum();
                            for (int i = 1; i < messageEntities.size(); i++) {
                                // Only older incoming messages that are not yet stored add to the
                                // unread count. Example: a first entity with unread 1, plus two
                                // older incoming new messages that MessageUnreadCountHelper counts
                                // as 1 each, ends at 3. A stored message or an outgoing one adds
                                // nothing.
                                if (messageEntities.get(i) != null && messageEntities.get(i).getDirect() == MsgDirectionEnum.In.getValue()
                                        && !Sdks.serviceIMSdk.getMessageStore().isMessageExists(messageEntities.get(i))) {
                                    unread += MessageUnreadCountHelper.getMessageUnreadNum(messageEntities.get(i).toIMMessage());
                                }
                            }
                            firstEntity.setUnreadNum(unread);
                        }
                        // Pending pins are applied after all merges, so the sticky keys are
                        // written last.
                        stickSessionIfNeeded(firstEntity);

                        // For WXScrmP2P sessions, a WeworkSessionEntity is built from the newest
                        // message. The map is keyed by god uid, so a later entry with the same uid
                        // replaces an earlier one.
                        if (messageEntity.getSessionType() == SessionTypeEnum.WXScrmP2P.getValue()) {
                            WeworkSessionEntity weworkSessionEntity = WeworkSessionEntity.parse(messageEntity);
                            if (weworkSessionEntity != null) {
                                weworkSessionEntityMap.put(weworkSessionEntity.getGodUid(), weworkSessionEntity);
                            }
                        }
                        // Game sessions go through saveSessionEntities and its uid and block
                        // filters. All other sessions are written with updateGodlikeSession.
                        if (GlGameChatHelper.isGameSession(messageEntity.getSessionType())) {
                            nimRecentContacts.add(firstEntity);
                        } else {
                            entities.add(firstEntity);
                        }
                    }
                }
            }
            // Sessions are written before messages: wework sessions, then game sessions, then the
            // rest, and finally the whole messageList, which is not filtered here.
            insertWeworkSessions(weworkSessionEntityMap);
            if (!nimRecentContacts.isEmpty()) {
                saveSessionEntities(nimRecentContacts);
            }
            if (!entities.isEmpty()) {
                if (hasChatExtRepo()) {
                    getChatExtRepo().updateGodlikeSession(entities);
                }
            }
            getChatExtRepo().insertMessagesBlock(messageList);
        }
    }

    @Override
    public List filterExistingMessages(List uuidList) {
        if (hasChatExtRepo()) {
            // The uuids go to queryMessageByUUid; null without a repository.
            return getChatExtRepo().queryMessageByUUid(uuidList);
        }
        return null;
    }

    @Override
    public List listPendingMessages() {
        if (hasChatExtRepo()) {
            // Reads the stored revoke messages; null without a repository.
            return getChatExtRepo().queryRevokeMessage();
        }
        return null;
    }

    @Override
    public void archiveMessage(IMMessage nimUpdateMessage) {
        if (hasChatExtRepo() && nimUpdateMessage != null) {
            int sessionType;
            if (nimUpdateMessage instanceof IMMessageImpl) {
                sessionType = ((IMMessageImpl) nimUpdateMessage).getMessageEntity().getSessionType();
            } else {
                sessionType = nimUpdateMessage.getSessionType().getValue();
            }
            // As in removeMessage, the session-type int is taken from the entity when the message
            // is an IMMessageImpl. The repository revokes by session, type and uuid and updates
            // the recent contact.
            getChatExtRepo().revokeMessageAndUpdateRecentContactBlock(nimUpdateMessage.getSessionId(), sessionType, nimUpdateMessage.getUuid());

            // Discussion counts and comments are adjusted only after the repository revoke, for
            // the same message.
            DiscussMessageHelper.revokeDiscussCount(nimUpdateMessage);
            CommentMessageHelper.revokeComment(nimUpdateMessage);
        }
    }

    // Game messages use the server id when received, other messages when sent; otherwise the uuid.
    @Override
    public String getMessageText(IMMessage message) {
        if (message == null) {
            return null;
        }
        if (message instanceof IMMessageImpl) {
            if (GlGameChatHelper.isGameSession(message)) {
                // Example: a received game message with a server id returns that id, while the
                // same message sent out returns its uuid. Other messages do the reverse, and any
                // message that is not an IMMessageImpl always gives its uuid.
                if (!TextUtils.isEmpty(((IMMessageImpl) message).getServerId()) && message.getDirect() == MsgDirectionEnum.In) {
                    return ((IMMessageImpl) message).getServerId();
                }
            } else {
                if (!TextUtils.isEmpty(((IMMessageImpl) message).getServerId()) && message.getDirect() == MsgDirectionEnum.Out) {
                    return ((IMMessageImpl) message).getServerId();
                }
            }
        }
        return message.getUuid();
    }

    @Override
    public void sendMessageWithAttachment(IMMessage message, boolean isGodLikeOrNim, String msgType, String chatType,
                                          boolean isImage, RequestCallback callBack) {
        if (hasChatExtRepo()) {
            // Every send variant here ends in sendGodLikeMessage. Without a repository the
            // callback is never called.
            getChatExtRepo().sendGodLikeMessage(message, isGodLikeOrNim, msgType, chatType, isImage, callBack);
        }
    }

    @Override
    public void markMessageFailed(IMMessage message) {
        if (hasChatExtRepo()) {
            // The status written is whatever the message currently holds, not a fixed failure
            // value.
            getChatExtRepo().updateIMMessageState(message, message.getStatus());
        }
    }

    @Override
    public void cacheMessage(IMMessage message) {
        if (hasChatExtRepo()) {
            // Forwards to sendGodLikeTextMessageNotSave; nothing is added to SentMessageCache
            // here.
            getChatExtRepo().sendGodLikeTextMessageNotSave(message);
        }
    }
}
