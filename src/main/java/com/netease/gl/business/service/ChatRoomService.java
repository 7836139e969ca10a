/*
 * Chat room service singleton that forwards message, unread, session and channel requests to the
 * chat extension repository or the chatroom repository, and keeps one observer list per event kind
 * that other code registers with and notifies through. Each request method first offers the call
 * to a PatchProxy redirect. It then checks that the repository it needs exists, and if that
 * repository is missing it returns without touching the callback. Asynchronous queries run on a
 * background scheduler and report back through the callback on a main-thread scheduler. Each
 * event's observe method and its notify method share that event's list through the BaseService
 * helpers updateObserver and dispatchEvent. queryOrFetchChannel chains a local query into
 * fetchChannel, and initMyJoinedChatRoom turns the joined-room query, with a database fallback,
 * into a notifyJoinedChatRoom event.
 */
package com.netease.gl.business.service;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.coreim.chat.common.attach.ChatroomApplyJoinAttachment;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.chatroom.event.ChatroomNotifySettingEvent;
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatRoomManager;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChannelMemberChangeMsg;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomBotUpdateMsg;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelGroupMsg;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelMsg;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMemberChangeMsg;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomUpdateMsg;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.chatroom.socket.ChatRoomEnterEffect;
import com.netease.gl.serviceim.net.chatroom.ChatroomChannelListProto;
import com.netease.gl.serviceim.net.chatroom.SpecifyChannelMsg;
import com.netease.gl.serviceim.service.IChatRoomService;
import com.netease.gl.servicenet.proto.result.GLResult;

import de.MainThreadPoster;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import io.reactivex.schedulers.Schedulers;

/**
 * Lint's CheckResult warning is suppressed for the whole class because the Disposables returned by
 * subscribe are not kept here; the only Disposable handed to a caller comes from
 * fetchChatRoomLastMsg.
 */
@SuppressLint("CheckResult")
public class ChatRoomService extends BaseService implements IChatRoomService{
    /**
     * Static hook read by every PatchProxy.proxy call in this class, including those inside
     * lambdas; nothing in this class assigns it. When a call's result reports isSupported, the
     * method returns that result, or returns at once if it is void, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Observers for the connect-success event; the event carries no value, so
     * notifyChatRoomConnectSuccessChange dispatches null to them.
     */
    private List<Observer<Void>> mChatRoomConnectSuccessObservers = new ArrayList<>();
    /**
     * Observers that receive a whole list of message records at once, unlike the single-record
     * lists that follow.
     */
    private List<Observer<List<ChatRoomMsgRecord>>> mChatRoomRecordObservers = new ArrayList<>();
    /**
     * Observers of single-record recent-contact changes for a channel, read by
     * notifyChannelRecentContactChange; the field name is used as it stands.
     */
    private List<Observer<ChatRoomMsgRecord>> mChannelRecentContactChangebservers = new ArrayList<>();
    /**
     * Kept apart from mChatRoomMentionMsgObservers, so a record sent through notifyChatRoomNewMsg
     * does not reach mention observers, and the reverse.
     */
    private List<Observer<ChatRoomMsgRecord>> mChatRoomNewMsgObservers = new ArrayList<>();
    private List<Observer<ChatRoomMsgRecord>> mChatRoomMentionMsgObservers = new ArrayList<>();
    /**
     * Each update event pairs the update message with a string supplied by whoever calls
     * notifyChatRoomUpdateMsg; this class passes the pair through unchanged.
     */
    private List<Observer<Pair<ChatRoomUpdateMsg, String>>> mChatRoomUpdateMsgObservers = new ArrayList<>();
    private List<Observer<ChatRoomMemberChangeMsg>> mChatRoomMemberChangeObservers = new ArrayList<>();
    /**
     * Holds observers of ChannelMemberChangeMsg, whatever the field name suggests;
     * observeChannelMemberChange writes it and notifyChannelMemberChange reads it.
     */
    private List<Observer<ChannelMemberChangeMsg>> mChannelMemberChangeMsg = new ArrayList<>();
    private List<Observer<ChatRoomChannelGroupMsg>> mChatRoomChannelGroupMsgObservers = new ArrayList<>();
    private List<Observer<ChatRoomChannelMsg>> mChatRoomChannelMsgObservers = new ArrayList<>();
    private List<Observer<ChatRoomBotUpdateMsg>> mChatRoomBotUpdateObservers = new ArrayList<>();
    /**
     * In events sent by initMyJoinedChatRoom, the pair's first value is true with the emitted room
     * list, or false with a null list when that chain ends in an error.
     */
    private List<Observer<Pair<Boolean, List<Chatroom>>>> mJoinedChatRoomObservers = new ArrayList<>();
    private List<Observer<ChatroomNotifySettingEvent>> mChatRoomNotifySettingObservers = new ArrayList<>();
    /**
     * Observers told about a single added chat room through notifyChatRoomAdd.
     */
    private final List<Observer<Chatroom>> mChatRoomAddObservers = new ArrayList<>();
    /**
     * Draft events are triples of two strings and a RecentContact, passed to observers as given.
     */
    private List<Observer<Triple<String, String, RecentContact>>> mChatRoomDraftObservers = new ArrayList<>();
    private List<Observer<String>> mChatRoomRecordsInitObservers = new ArrayList<>();
    private List<Observer<Pair<String, RoleEntity>>> mChatRoomRoleObservers = new ArrayList<>();
    /**
     * Tab enter effects and ordinary enter effects share a type but not a list, so each notify
     * method reaches only its own observers.
     */
    private List<Observer<ChatRoomEnterEffect>> mChatRoomTabEnterEffectObservers = new ArrayList<>();
    private List<Observer<ChatRoomEnterEffect>> mChatRoomEnterEffectObservers = new ArrayList<>();
    /**
     * Observers of game card role changes, separate from the (String, RoleEntity) pairs in
     * mChatRoomRoleObservers.
     */
    private final List<Observer<RoleEntity>> mGameCardRoleObservers = new ArrayList<>();
    /**
     * Observers of join-application notices, each delivered as a ChatroomApplyJoinAttachment.
     */
    private List<Observer<ChatroomApplyJoinAttachment>> mChatroomApplyNoticeObservers = new ArrayList<>();

    /**
     * volatile lets the double-checked lock in getInstance publish the instance: a thread that
     * reads it as non-null outside the lock also sees every write made by the constructor.
     */
    private static volatile ChatRoomService sInstance;

    /**
     * Returns the process-wide instance, creating it lazily on the first call unless a supported
     * redirect supplies the object instead.
     */
    public static ChatRoomService getInstance() {
        // Static method, so the redirect receives a null receiver and a static flag of true.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9070,
                new Class[0], ChatRoomService.class);
        if (redirect.isSupported) {
            return (ChatRoomService) redirect.result;
        }
        // The outer check skips the lock once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (ChatRoomService.class) {
                if (sInstance == null) {
                    sInstance = new ChatRoomService();
                }
            }
        }
        return sInstance;
    }

    /**
     * The time window and limit go to the repository unchanged; this class checks neither their
     * range nor their order, and the results arrive only through callback.
     */
    @Override
    public void fetchChatRoomMsg(final String roomId, final String channelId, long fromTime, long toTime, long limit, RequestCallback<List<IMMessage>> callback) {
        // Primitive arguments are boxed into the redirect's argument array, longs as Long here and
        // booleans as a Byte of 1 or 0 elsewhere, next to a matching array of parameter types.
        PatchProxyResult redirect = PatchProxy.proxy(
                new Object[]{roomId, channelId, new Long(fromTime), new Long(toTime), new Long(limit), callback},
                this, changeQuickRedirect, false, 9109, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        // Without a chat extension repository the request is dropped and callback is never called,
        // so callers get no failure signal; the same guard recurs in the repository-backed methods
        // below.
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().fetchChatRoomMsg(roomId, channelId, fromTime, toTime, limit, callback);
    }

    /**
     * Asynchronous form of fetchBatchSpecialChatRoomMsgSync: the list of channel and message
     * specifications is forwarded to the repository's fetchBatchChatRoomMsg as it is.
     */
    @Override
    public void fetchBatchSpecialChatRoomMsg(String roomId, List<SpecifyChannelMsg> channelMsgList, RequestCallback<List<IMMessage>> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, channelMsgList, callback},
                this, changeQuickRedirect, false, 9111, new Class[]{String.class, List.class, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().fetchBatchChatRoomMsg(roomId, channelMsgList, callback);
    }

    /**
     * Blocking variant meant for worker threads; it returns the repository's list directly.
     */
    @WorkerThread
    @Override
    public List<IMMessage> fetchBatchSpecialChatRoomMsgSync(String roomId, List<SpecifyChannelMsg> channelMsgList) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, channelMsgList},
                this, changeQuickRedirect, false, 9112, new Class[]{String.class, List.class}, List.class);
        if (redirect.isSupported) {
            // The redirect result is cast without checking its element type, so a patch must
            // return a list of IMMessage.
            return (List) redirect.result;
        }
        if (!hasChatExtRepo()) {
            // A missing repository yields an empty list rather than null, so callers can iterate
            // the result without a null check.
            return new ArrayList<>();
        }
        return getChatExtRepo().fetchBatchChatRoomMsgSync(roomId, channelMsgList);
    }

    /**
     * Loads messages for a pinned message, identified by its id and pinStime, through the
     * repository; results go only to callback.
     */
    @Override
    public void fetchChatRoomPinMsg(String roomId, String pinMsgId, long pinStime, RequestCallback<List<IMMessage>> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, pinMsgId, new Long(pinStime), callback},
                this, changeQuickRedirect, false, 9110, new Class[]{String.class, String.class, Long.TYPE, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().fetchChatRoomPinMsg(roomId, pinMsgId, pinStime, callback);
    }

    /**
     * Calls the repository's queryChatRoomMsg, which is a different method from the one
     * fetchChatRoomMsg uses, and takes no time window or limit.
     */
    @Override
    public void fetchChatRoomMsgLocal(String roomId, String channelId, RequestCallback<List<IMMessage>> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, channelId, callback},
                this, changeQuickRedirect, false, 9120, new Class[]{String.class, String.class, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().queryChatRoomMsg(roomId, channelId, callback);
    }

    /**
     * Loads messages for one message id and time through the repository's fetchChatRoomSpecifyMsg.
     */
    @Override
    public void fetchChatRoomSpecifyMsg(String roomId, String msgId, long time, RequestCallback<List<IMMessage>> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, msgId, new Long(time), callback},
                this, changeQuickRedirect, false, 9121, new Class[]{String.class, String.class, Long.TYPE, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().fetchChatRoomSpecifyMsg(roomId, msgId, time, callback);
    }

    /**
     * resend travels to the redirect as a Byte; all six arguments then reach the repository
     * unchanged, and the callback receives a Long.
     */
    @Override
    public void sendChatRoomMessage(IMMessage message, boolean resend, String roomId, String uuid, String content, RequestCallback<Long> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(
                new Object[]{message, new Byte(resend ? (byte) 1 : (byte) 0), roomId, uuid, content, callback},
                this, changeQuickRedirect, false, 9107, new Class[]{IMMessage.class, Boolean.TYPE, String.class, String.class, String.class, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().sendChatRoomMessage(message, resend, roomId, uuid, content, callback);
    }

    /**
     * The three uuid arguments are forwarded in the order given; this class does not interpret
     * them.
     */
    @Override
    public void revokeChatRoomMessage(IMMessage message, String uuid1, String uuid2, String uuid3, RequestCallback<Void> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{message, uuid1, uuid2, uuid3, callback},
                this, changeQuickRedirect, false, 9108, new Class[]{IMMessage.class, String.class, String.class, String.class, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().revokeChatRoomMessage(message, uuid1, uuid2, uuid3, callback);
    }

    /**
     * Clears unread messages for a whole room; clearChannelUnreadMsg does the same for a single
     * channel.
     */
    @Override
    public void clearChatRoomUnreadMsg(String roomId, RequestCallback<Boolean> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, callback},
                this, changeQuickRedirect, false, 9123, new Class[]{String.class, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().clearChatRoomUnreadMsg(roomId, callback);
    }

    /**
     * Channel-scoped counterpart of clearChatRoomUnreadMsg; both report a Boolean to their
     * callback.
     */
    @Override
    public void clearChannelUnreadMsg(String roomId, String channelId, RequestCallback<Boolean> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, channelId, callback},
                this, changeQuickRedirect, false, 9124, new Class[]{String.class, String.class, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().clearChannelUnreadMsg(roomId, channelId, callback);
    }

    /**
     * Condensed form of the usual guard: the repository is called only when the redirect is not
     * supported and a chat extension repository exists, otherwise nothing happens.
     */
    @Override
    public void getChatRoomUnreadMsgRecord(String roomId, String channelId, RequestCallback<ChatRoomMsgRecord> callback) {
        if (!PatchProxy.proxy(new Object[]{roomId, channelId, callback},
                this, changeQuickRedirect, false, 9125, new Class[]{String.class, String.class, RequestCallback.class}, Void.TYPE).isSupported
                && hasChatExtRepo()) {
            getChatExtRepo().getChatRoomUnreadMsgRecord(roomId, channelId, callback);
        }
    }

    /**
     * Reports a read position, given as a message id and time, to the repository; the result
     * arrives as a Boolean.
     */
    @Override
    public void uploadChatRoomReadMsg(String roomId, String msgId, long time, RequestCallback<Boolean> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, msgId, new Long(time), callback},
                this, changeQuickRedirect, false, 9122, new Class[]{String.class, String.class, Long.TYPE, RequestCallback.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().uploadChatRoomReadMsg(roomId, msgId, time, callback);
    }

    /**
     * Takes a RequestCallbackWrapper instead of the RequestCallback that the other repository
     * calls use.
     */
    @Override
    public void queryChatroomRecentSession(RequestCallbackWrapper<List<RecentContact>> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{callback},
                this, changeQuickRedirect, false, 9130, new Class[]{RequestCallbackWrapper.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().queryChatroomRecentSession(callback);
    }

    /**
     * Takes no callback, so callers cannot learn whether the insert happened, and nothing at all
     * is done when the repository is missing.
     */
    @Override
    public void insertChatroomRecentSession(String roomId, String channelId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, channelId},
                this, changeQuickRedirect, false, 9129, new Class[]{String.class, String.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().insertChatroomRecentSession(roomId, channelId);
    }

    /**
     * Returns the repository's Disposable so the caller can cancel the request; a missing
     * repository gives null, so callers must check for null before disposing.
     */
    @Override
    public Disposable fetchChatRoomLastMsg(String roomId, List<String> channelIds, RequestCallback<List<IMMessage>> callback) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, channelIds, callback},
                this, changeQuickRedirect, false, 9119, new Class[]{String.class, List.class, RequestCallback.class}, Disposable.class);
        if (redirect.isSupported) {
            return (Disposable) redirect.result;
        }
        if (!hasChatExtRepo()) {
            return null;
        }
        return getChatExtRepo().fetchChatRoomLastMsg(roomId, channelIds, callback);
    }

    /**
     * The extension is passed on already serialized; this class neither parses nor validates it.
     */
    @Override
    public void updateChatRoomExtension(String chatRoomId, String serializedExtension) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{chatRoomId, serializedExtension},
                this, changeQuickRedirect, false, 9127, new Class[]{String.class, String.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }

        getChatExtRepo().updateChatRoomExtension(chatRoomId, serializedExtension);
    }

    /**
     * Loads the channel from the server through the chatroom repository rather than the chat
     * repository. It therefore depends on RepoHelper.getChatroomRepo() and not on
     * hasChatExtRepo(). When that repository is null, the callback is never called.
     */
    @Override
    public void fetchChannel(String channelId, RequestCallbackWrapper<ChannelEntity> callbackWrapper) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{channelId, callbackWrapper},
                this, changeQuickRedirect, false, 9132, new Class[]{String.class, RequestCallbackWrapper.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (RepoHelper.getChatroomRepo() == null) {
            return;
        }

        // The Rx2Schedulers transformer sets the threads that the server request and both
        // callbacks run on.
        RepoHelper.getChatroomRepo().getChannelInfo(channelId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result -> {
                    // This lambda captures only parameters, so its redirect uses a null receiver
                    // and the static flag true; the same holds for the other lambdas that pass
                    // null.
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, channelId, result},
                            null, changeQuickRedirect, true, 9144, new Class[]{RequestCallbackWrapper.class, String.class, GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Success alone is not enough: specific must also be non-null, because it is
                    // cast to a kotlin.Pair whose first value is the Channel and whose second is a
                    // List, both used to build the ChannelEntity for channelId.
                    if (result.isSuccess() && result.getSpecific() != null) {
                        ChannelEntity entity = new ChannelEntity(channelId,
                                (Channel) ((kotlin.Pair) result.getSpecific()).getFirst(),
                                (List) ((kotlin.Pair) result.getSpecific()).getSecond());
                        callbackWrapper.onSuccess(entity);
                    } else {
                        // A failed result and a successful one with no payload are both reported
                        // as onFailed(400).
                        callbackWrapper.onFailed(400);
                    }
                }, (error) -> {
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, error},
                            null, changeQuickRedirect, true, 9143, new Class[]{RequestCallbackWrapper.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Errors raised by the stream itself, rather than a failed result, go to
                    // onException.
                    callbackWrapper.onException(error);
                });
    }

    /**
     * Reads the stored channel through the chat extension repository's queryChannel and reports it
     * unchanged to the callback.
     */
    @Override
    public void queryChannel(String channelId, RequestCallbackWrapper<ChannelEntity> callbackWrapper) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{channelId, callbackWrapper},
                this, changeQuickRedirect, false, 9131, new Class[]{String.class, RequestCallbackWrapper.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().queryChannel(channelId)
                .subscribeOn(getChatExtRepo().getExecutors().databaseIOScheduler())
                .observeOn(MainThreadPoster.mainThread())
                .subscribe(entity -> {
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, entity},
                            null, changeQuickRedirect, true, 9146, new Class[]{RequestCallbackWrapper.class, ChannelEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callbackWrapper.onSuccess(entity);
                }, (error) -> {
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, error},
                            null, changeQuickRedirect, true, 9145, new Class[]{RequestCallbackWrapper.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callbackWrapper.onException(error);
                });
    }

    /**
     * The callback can be called twice, first with the stored entity and then again by
     * fetchChannel with the server result or a failure. An error in the local query goes to
     * onException, and then no server fetch follows.
     */
    @Override
    public void queryOrFetchChannel(String channelId, RequestCallbackWrapper<ChannelEntity> callbackWrapper) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{channelId, callbackWrapper},
                this, changeQuickRedirect, false, 9133, new Class[]{String.class, RequestCallbackWrapper.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().queryChannel(channelId)
                .subscribeOn(getChatExtRepo().getExecutors().databaseIOScheduler())
                .observeOn(MainThreadPoster.mainThread())
                .subscribe(entity -> {
                    // This redirect passes this and a non-static flag, unlike the static lambdas,
                    // because the lambda calls the instance method fetchChannel.
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, channelId, entity},
                            this, changeQuickRedirect, false, 9142, new Class[]{RequestCallbackWrapper.class, String.class, ChannelEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Hand out the locally stored channel first, then refresh it from the server.
                    if (entity != null) {
                        callbackWrapper.onSuccess(entity);
                    }
                    // fetchChannel runs whether or not a stored entity exists, so a channel with
                    // nothing stored locally is still loaded from the server.
                    fetchChannel(channelId, callbackWrapper);
                }, (error) -> {
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, error},
                            null, changeQuickRedirect, true, 9141, new Class[]{RequestCallbackWrapper.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callbackWrapper.onException(error);
                });
    }

    /**
     * Needs only the chatroom repository, not the chat extension repository; if it is missing,
     * callbackWrapper is never called.
     */
    @Override
    public void fetchChannelGroupList(String chatRoomId, RequestCallbackWrapper<List<ChannelGroup>> callbackWrapper) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{chatRoomId, callbackWrapper},
                this, changeQuickRedirect, false, 9135, new Class[]{String.class, RequestCallbackWrapper.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (RepoHelper.getChatroomRepo() == null) {
            return;
        }

        RepoHelper.getChatroomRepo().queryChannelGroupList(chatRoomId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(data -> {
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, data},
                            null, changeQuickRedirect, true, 9137, new Class[]{RequestCallbackWrapper.class, ChatroomChannelListProto.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a null response or a null group list counts as failure; an empty group
                    // list is passed to onSuccess as it is.
                    if (data != null && data.getGroupList() != null) {
                        List<ChannelGroup> gl = data.getGroupList();
                        callbackWrapper.onSuccess(gl);
                    } else {
                        callbackWrapper.onFailed(400);
                    }
                }, (error) -> {
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, error},
                            null, changeQuickRedirect, true, 9136, new Class[]{RequestCallbackWrapper.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callbackWrapper.onException(error);
                });
    }

    /**
     * Wraps the synchronous queryChatRoom call of the repository in an Observable so that it runs
     * on the database scheduler instead of the calling thread.
     */
    @Override
    public void queryChatRoom(String chatRoomId, RequestCallbackWrapper<Chatroom> callbackWrapper) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{chatRoomId, callbackWrapper},
                this, changeQuickRedirect, false, 9134, new Class[]{String.class, RequestCallbackWrapper.class}, Void.TYPE);
        if (redirect.isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        Rx2Creator.createObservable(() -> {
            // This inner redirect passes this with a non-static flag because the supplier calls
            // the instance method getChatExtRepo.
            PatchProxyResult queryRedirect = PatchProxy.proxy(new Object[]{chatRoomId},
                    this, changeQuickRedirect, false, 9140, new Class[]{String.class}, Chatroom.class);
            if (queryRedirect.isSupported) {
                return (Chatroom) queryRedirect.result;
            }
            return this.getChatExtRepo().queryChatRoom(chatRoomId);
        })
                .subscribeOn(getChatExtRepo().getExecutors().databaseIOScheduler())
                .observeOn(MainThreadPoster.mainThread())
                .subscribe(chatroom -> {
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, chatroom},
                            null, changeQuickRedirect, true, 9139, new Class[]{RequestCallbackWrapper.class, Chatroom.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Whatever the repository query returns is handed to onSuccess without any
                    // check.
                    callbackWrapper.onSuccess(chatroom);
                }, (error) -> {
                    if (PatchProxy.proxy(new Object[]{callbackWrapper, error},
                            null, changeQuickRedirect, true, 9138, new Class[]{RequestCallbackWrapper.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callbackWrapper.onException(error);
                });
    }

    /**
     * Each observe method packs register into a Byte for the redirect, then passes that event's
     * list, the observer and the flag to updateObserver; its paired notify method passes the value
     * and the same list to dispatchEvent.
     */
    @Override
    public void observeChatRoomConnectSuccessChange(Observer<Void> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9071, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomConnectSuccessObservers, observer, register);
        }
    }

    /**
     * The event has no value, so null is dispatched to every registered connect-success observer.
     */
    @Override
    public void notifyChatRoomConnectSuccessChange() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9072, new Class[0], Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomConnectSuccessObservers, null);
        }
    }

    @Override
    public void observeChatRoomRecordsInitChange(Observer<String> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9073, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomRecordsInitObservers, observer, register);
        }
    }

    /**
     * The string is forwarded unchanged to the records-init observers.
     */
    @Override
    public void notifyChatRoomRecordsInitSuccess(String unuse) {
        if (!PatchProxy.proxy(new Object[]{unuse}, this, changeQuickRedirect, false, 9074, new Class[]{String.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomRecordsInitObservers, unuse);
        }
    }

    @Override
    public void observeChatRoomMsgRecordChange(Observer<List<ChatRoomMsgRecord>> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9075, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomRecordObservers, observer, register);
        }
    }

    /**
     * Uses an early return instead of the negated condition seen in the other notify methods; the
     * effect is the same.
     */
    @Override
    public void notifyChatRoomMsgRecordChange(List<ChatRoomMsgRecord> records) {
        if (PatchProxy.proxy(new Object[]{records}, this,
                changeQuickRedirect, false, 9077, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        dispatchEvent(mChatRoomRecordObservers, records);
    }

    @Override
    public void observeChannelRecentContactChange(Observer<ChatRoomMsgRecord> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9076, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChannelRecentContactChangebservers, observer, register);
        }
    }

    /**
     * Dispatches one channel record to the recent-contact observers only.
     */
    @Override
    public void notifyChannelRecentContactChange(ChatRoomMsgRecord msgRecord) {
        if (!PatchProxy.proxy(new Object[]{msgRecord}, this, changeQuickRedirect, false, 9078, new Class[]{ChatRoomMsgRecord.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChannelRecentContactChangebservers, msgRecord);
        }
    }

    @Override
    public void observeChatRoomUpdateMsg(Observer<Pair<ChatRoomUpdateMsg, String>> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9079, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomUpdateMsgObservers, observer, register);
        }
    }

    /**
     * Dispatches the (update message, string) pair to the room-update observers.
     */
    @Override
    public void notifyChatRoomUpdateMsg(Pair<ChatRoomUpdateMsg, String> pair) {
        if (!PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 9080, new Class[]{Pair.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomUpdateMsgObservers, pair);
        }
    }

    @Override
    public void observeChatRoomNewMsg(Observer<ChatRoomMsgRecord> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9081, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomNewMsgObservers, observer, register);
        }
    }

    /**
     * Reaches only the new-message observers, not the mention observers.
     */
    @Override
    public void notifyChatRoomNewMsg(ChatRoomMsgRecord record) {
        if (!PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, 9082, new Class[]{ChatRoomMsgRecord.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomNewMsgObservers, record);
        }
    }

    @Override
    public void observeChatRoomMentionMsg(Observer<ChatRoomMsgRecord> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9083, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomMentionMsgObservers, observer, register);
        }
    }

    /**
     * Reaches only the mention observers, even when the same record is also sent as a new message.
     */
    @Override
    public void notifyChatRoomMentionMsg(ChatRoomMsgRecord record) {
        if (!PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, 9084, new Class[]{ChatRoomMsgRecord.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomMentionMsgObservers, record);
        }
    }

    @Override
    public void observeChatRoomMemberChange(Observer<ChatRoomMemberChangeMsg> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9085, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomMemberChangeObservers, observer, register);
        }
    }

    /**
     * Dispatches room-level member changes; channel-level changes go through
     * notifyChannelMemberChange.
     */
    @Override
    public void notifyChatRoomMemberChange(ChatRoomMemberChangeMsg msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9086, new Class[]{ChatRoomMemberChangeMsg.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomMemberChangeObservers, msg);
        }
    }

    @Override
    public void observeChannelMemberChange(Observer<ChannelMemberChangeMsg> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9087, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChannelMemberChangeMsg, observer, register);
        }
    }

    /**
     * Dispatches channel-level member changes to mChannelMemberChangeMsg.
     */
    @Override
    public void notifyChannelMemberChange(ChannelMemberChangeMsg msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9088, new Class[]{ChannelMemberChangeMsg.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChannelMemberChangeMsg, msg);
        }
    }

    @Override
    public void observeChatRoomChannelGroupMsg(Observer<ChatRoomChannelGroupMsg> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9089, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomChannelGroupMsgObservers, observer, register);
        }
    }

    /**
     * Dispatches channel group messages to their own list; channel messages use
     * notifyChatRoomChannelMsg.
     */
    @Override
    public void notifyChatRoomChannelGroupMsg(ChatRoomChannelGroupMsg msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9090, new Class[]{ChatRoomChannelGroupMsg.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomChannelGroupMsgObservers, msg);
        }
    }

    @Override
    public void observeChatRoomChannelMsg(Observer<ChatRoomChannelMsg> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9091, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomChannelMsgObservers, observer, register);
        }
    }

    /**
     * Dispatches channel messages; the group variant uses a separate list.
     */
    @Override
    public void notifyChatRoomChannelMsg(ChatRoomChannelMsg msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9092, new Class[]{ChatRoomChannelMsg.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomChannelMsgObservers, msg);
        }
    }

    /**
     * Registers or removes a bot-update observer; it follows the same pattern as the annotated
     * observe methods.
     */
    public void observeChatRoomBotUpdateMsg(Observer<ChatRoomBotUpdateMsg> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9093, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomBotUpdateObservers, observer, register);
        }
    }

    /**
     * Dispatches bot updates only to observers registered through observeChatRoomBotUpdateMsg.
     */
    public void notifyChatRoomBotUpdateMsg(ChatRoomBotUpdateMsg msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9094, new Class[]{ChatRoomBotUpdateMsg.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomBotUpdateObservers, msg);
        }
    }

    @Override
    public void observeChatRoomEnterEffect(Observer<ChatRoomEnterEffect> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9097, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomEnterEffectObservers, observer, register);
        }
    }

    /**
     * Reaches only mChatRoomEnterEffectObservers; tab observers need notifyChatRoomTabEnterEffect.
     */
    @Override
    public void notifyChatRoomEnterEffect(ChatRoomEnterEffect effect) {
        if (!PatchProxy.proxy(new Object[]{effect}, this, changeQuickRedirect, false, 9098, new Class[]{ChatRoomEnterEffect.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomEnterEffectObservers, effect);
        }
    }

    @Override
    public void observeChatRoomTabEnterEffect(Observer<ChatRoomEnterEffect> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9095, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomTabEnterEffectObservers, observer, register);
        }
    }

    /**
     * Reaches only the tab enter effect observers.
     */
    @Override
    public void notifyChatRoomTabEnterEffect(ChatRoomEnterEffect effect) {
        if (!PatchProxy.proxy(new Object[]{effect}, this, changeQuickRedirect, false, 9096, new Class[]{ChatRoomEnterEffect.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomTabEnterEffectObservers, effect);
        }
    }

    @Override
    public void observeJoinedChatRoom(Observer<Pair<Boolean, List<Chatroom>>> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9099, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mJoinedChatRoomObservers, observer, register);
        }
    }

    /**
     * Called by initMyJoinedChatRoom, and callable directly, with the (success flag, room list)
     * pair.
     */
    @Override
    public void notifyJoinedChatRoom(Pair<Boolean, List<Chatroom>> pair) {
        if (!PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 9100, new Class[]{Pair.class}, Void.TYPE).isSupported) {
            dispatchEvent(mJoinedChatRoomObservers, pair);
        }
    }

    @Override
    public void observeChatRoomAdd(Observer<Chatroom> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9101, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomAddObservers, observer, register);
        }
    }

    /**
     * Dispatches one newly added chat room.
     */
    @Override
    public void notifyChatRoomAdd(Chatroom chatroom) {
        if (!PatchProxy.proxy(new Object[]{chatroom}, this, changeQuickRedirect, false, 9102, new Class[]{Chatroom.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomAddObservers, chatroom);
        }
    }

    @Override
    public void observeChatRoomNotifySettingChange(Observer<ChatroomNotifySettingEvent> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9103, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomNotifySettingObservers, observer, register);
        }
    }

    /**
     * Dispatches a notify setting change event as it is.
     */
    @Override
    public void notifyChatRoomNotifySettingChange(ChatroomNotifySettingEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9104, new Class[]{ChatroomNotifySettingEvent.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomNotifySettingObservers, event);
        }
    }

    @Override
    public void observeChatRoomDraftChange(Observer<Triple<String, String, RecentContact>> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9105, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomDraftObservers, observer, register);
        }
    }

    /**
     * Dispatches the draft triple to the draft observers.
     */
    @Override
    public void notifyChatRoomDraftChange(Triple<String, String, RecentContact> triple) {
        if (!PatchProxy.proxy(new Object[]{triple}, this, changeQuickRedirect, false, 9106, new Class[]{Triple.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomDraftObservers, triple);
        }
    }

    /**
     * Loads the chat rooms, or channels, that the user has joined and announces the outcome
     * through notifyJoinedChatRoom instead of a callback.
     */
    @Override
    @SuppressLint("CheckResult")
    public void initMyJoinedChatRoom(Boolean isIndependentChatroom) {
        if (PatchProxy.proxy(new Object[]{isIndependentChatroom}, this, changeQuickRedirect,
                false, 9128, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both repositories are required: the chatroom repository runs the query and the chat
        // extension repository supplies the fallback, so if either is missing, no event is sent.
        if (RepoHelper.getChatroomRepo() == null || RepoHelper.getChatExtRepo() == null) {
            return;
        }
        // The list holds one observable, chosen by isIndependentChatroom: joined channels when
        // true, joined chat rooms when false; concat over one source simply emits that source's
        // items.
        List observables = new ArrayList<>();
        observables.add(isIndependentChatroom ?
                RepoHelper.getChatroomRepo().queryJoinedChannel() : RepoHelper.getChatroomRepo().queryJoinedChatroom());
        // On a failed query fall back to the joined chat rooms stored in the local database.
        Observable.concat(observables).onErrorReturn(error -> {
                    PatchProxyResult fallbackRedirect = PatchProxy.proxy(new Object[]{error},
                            null, changeQuickRedirect, true, 9149, new Class[]{Throwable.class}, List.class);
                    if (fallbackRedirect.isSupported) {
                        return (List) fallbackRedirect.result;
                    }
                    // A failed remote query is replaced by one emission of the stored joined
                    // rooms, after which the stream completes, so observers still receive a true
                    // event.
                    return RepoHelper.getChatExtRepo().queryAllJoinedChatRoomDBSync();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadPoster.mainThread(), true)
                .subscribe(joinedChatRoom -> {
                    // Non-static redirect with this as receiver, because the lambda calls the
                    // instance method notifyJoinedChatRoom.
                    if (PatchProxy.proxy(new Object[]{joinedChatRoom},
                            this, changeQuickRedirect, false, 9148, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Every emitted list, remote or fallback, is announced with the flag true.
                    notifyJoinedChatRoom(new Pair<>(true, (List) joinedChatRoom));
                }, e -> {
                    // (false, null) is sent only when the chain still ends in an error, for
                    // example when the fallback read itself throws, so observers must allow a null
                    // list.
                    if (!PatchProxy.proxy(new Object[]{e},
                            this, changeQuickRedirect, false, 9147, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        notifyJoinedChatRoom(new Pair<>(false, null));
                    }
                });
    }

    /**
     * Returns the ChatRoomManager singleton directly, with no redirect check.
     */
    @Override
    public IChatRoomManager getChatRoomManager() {
        return ChatRoomManager.INSTANCE;
    }

    /**
     * The session id format comes entirely from ChatRoomManager; this method only adds the
     * redirect check.
     */
    @Override
    public String getSessionId(String roomId, String channelId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roomId, channelId}, this, changeQuickRedirect, false, 9126, new Class[]{String.class, String.class}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        return ChatRoomManager.INSTANCE.getSessionId(roomId, channelId);
    }

    /**
     * Role-change observers receive a pair of a string and the RoleEntity.
     */
    @Override
    public void observeChatRoomRoleChange(Observer<Pair<String, RoleEntity>> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9113, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatRoomRoleObservers, observer, register);
        }
    }

    public void notifyChatRoomRoleChange(Pair<String, RoleEntity> pair) {
        if (!PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 9114, new Class[]{Pair.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatRoomRoleObservers, pair);
        }
    }

    @Override
    public void observeGameCardRoleChange(Observer<RoleEntity> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9115, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mGameCardRoleObservers, observer, register);
        }
    }

    /**
     * Dispatches a game card role to mGameCardRoleObservers only.
     */
    @Override
    public void notifyGameCardRoleChange(RoleEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 9116, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            dispatchEvent(mGameCardRoleObservers, entity);
        }
    }

    @Override
    public void observeChatroomApplyNotice(Observer<ChatroomApplyJoinAttachment> observer, boolean register) {
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9117, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(mChatroomApplyNoticeObservers, observer, register);
        }
    }

    /**
     * Dispatches a join-application notice attachment to its observers unchanged.
     */
    @Override
    public void notifyChatroomApplyNotice(ChatroomApplyJoinAttachment attachment) {
        if (!PatchProxy.proxy(new Object[]{attachment}, this, changeQuickRedirect, false, 9118, new Class[]{ChatroomApplyJoinAttachment.class}, Void.TYPE).isSupported) {
            dispatchEvent(mChatroomApplyNoticeObservers, attachment);
        }
    }
}
