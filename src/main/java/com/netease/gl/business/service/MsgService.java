/*
 * Implements IMsgService as a facade over the chat extension repository inherited through
 * BaseService, plus a few helper singletons and repos. Most methods first ask PatchProxy whether a
 * replacement exists under their own integer index and return its result when it reports support.
 * Otherwise they check hasChatExtRepo and forward to the repository, falling back to null, an
 * empty list, -1, notifyUpdateRequired or nothing at all when it is missing. A few methods hold
 * real logic: choosing a message id by session kind and direction, choosing thumbnail or original
 * download URLs, filtering game messages and sessions before insert, and folding each contact's
 * batch of socket messages into one session with merged extension and summed unread count before
 * writing sessions and then messages. Shared state is the lazily built singleton, one
 * GodLikeMsgServiceObserve and the list of no-new-message observers.
 */
package com.netease.gl.business.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.cbg.utils.CbgMsgSquareHelper;
import com.netease.gl.business.common.utils.SendGameMessageTipsHelper;
import com.netease.gl.business.teamannouncement.utils.TeamAnnounceHelper;
import com.netease.gl.business.teammanage.utils.TeamGroupClockHelper;
import com.netease.gl.business.teammanage.utils.TeamRedPacketHelper;
import com.netease.gl.business.teammember.utils.TeamMemberAitHelper;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.AbortableFuture;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.socket.observer.GodLikeMsgServiceObserve;
import com.netease.gl.coreim.utils.NosThumbImageUtil;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.chatroom.model.ChatTabFolderEntity;
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity;
import com.netease.gl.serviceim.business.functionservice.ProfileEntity;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity;
import com.netease.gl.serviceim.business.team.model.discuss.TeamBotDiscussInfo;
import com.netease.gl.serviceim.business.team.utils.CommentMessageHelper;
import com.netease.gl.serviceim.business.team.utils.DiscussMessageHelper;
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageColumnEntity;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.helper.MessageUnreadCountHelper;
import com.netease.gl.serviceim.service.IMsgService;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.session.functionservice.FunctionServiceDataCache;
import com.netease.gl.session.game.manager.GameMessageFilterManager;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All persistence goes through getChatExtRepo, so nearly every call here quietly degrades to a
 * no-op or a fallback value when hasChatExtRepo reports no repository. Callers must therefore
 * treat null returns and callbacks that never fire as normal outcomes, not errors.
 */
public class MsgService extends BaseService implements IMsgService {

    /**
     * Hook target passed to every PatchProxy.proxy call in this class. Each call also passes its
     * own integer index, its argument values and their declared classes, so the hook can take over
     * one method at a time.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Observers registered through observeNoNewMsg and notified by notifyNoNewMsg. It is mutated
     * only through the inherited updateObserver and read only by dispatchEvent.
     */
    private List<Observer<Boolean>> mNoNewMsgObList = new ArrayList<>();
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a partly constructed instance.
     */
    private static volatile MsgService sInstance;
    /**
     * Context given at construction; getInstance passes AppProfile's context. In this class it is
     * only read by the forced branch of transVoiceToText, where it is handed to showUpdateTips.
     */
    private Context mContext;
    /**
     * Created once per MsgService and returned unchanged by getMsgServiceObserve.
     * saveMessageToLocal reaches it through Sdks.serviceIMSdk.msgService(), so that path notifies
     * this object only when that lookup returns this instance.
     */
    private GodLikeMsgServiceObserve mGodLikeMsgServiceObserve;

    /**
     * Public, so instances besides the singleton can be built; each such instance gets its own
     * observe object and its own empty observer list rather than sharing the singleton's.
     */
    public MsgService(Context context) {
        mContext = context;
        mGodLikeMsgServiceObserve = new GodLikeMsgServiceObserve();
    }

    /**
     * Lazy singleton accessor. A PatchProxy result, when supported, replaces the whole lookup and
     * is returned without touching sInstance.
     */
    public static MsgService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9185,
            new Class[0], MsgService.class);
        if (result.isSupported) {
            return (MsgService) result.result;
        }
        // Double-checked locking: the unsynchronized null test keeps the common path lock-free,
        // and the second test inside the lock stops two racing threads from each building an
        // instance.
        if (sInstance == null) {
            synchronized (MsgService.class) {
                if (sInstance == null) {
                    sInstance = new MsgService(AppProfile.getContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Readiness guard used by every function-service method in this class before it dereferences
     * getmFunctionServiceRepo().
     */
    private boolean isFunctionServiceRepoReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9310,
            new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The && short-circuits, so getChatExtRepo() is only dereferenced after hasChatExtRepo()
        // has confirmed a repository exists.
        return hasChatExtRepo() && getChatExtRepo().getmFunctionServiceRepo() != null;
    }

    @Override
    public void appendPushConfig(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9288,
            new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        // Delegates straight to MessageHelper with no repository check, so it works even when the
        // chat repository is unavailable.
        MessageHelper.getInstance().appendPushConfig(message);
    }

    @Override
    public void cacheFunctionServiceProfile(List<ProfileEntity> profileEntities) {
        if (PatchProxy.proxy(new Object[]{profileEntities}, this, changeQuickRedirect, false, 9307,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Profiles go to the in-memory FunctionServiceDataCache singleton, not the database, so
        // this too needs no repository.
        FunctionServiceDataCache.INSTANCE.cacheProfiles(profileEntities);
    }

    @Override
    public void checkIfAllowP2P(String uid, RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{uid, callback}, this, changeQuickRedirect, false, 9255,
            new Class[]{String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Without a repository the callback is never invoked, so a caller waiting on it gets
        // neither success nor failure.
        if (hasChatExtRepo()) {
            getChatExtRepo().checkIfAllowP2P(uid, callback);
        }
    }

    @Override
    public void clearChattingHistory(String sessionId, int sessionType) {
        if (PatchProxy.proxy(new Object[]{sessionId, sessionType}, this, changeQuickRedirect, false, 9215,
            new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        // The three steps run in this order: stored messages for the session are deleted, then its
        // message-column rows, and only after both deletes is the session updated by
        // updateAfterClearMessages.
        if (hasChatExtRepo()) {
            getChatExtRepo().deleteMessages(sessionId, sessionType);
            getChatExtRepo().deleteMessageColumnBySession(sessionId, sessionType);
            getChatExtRepo().updateAfterClearMessages(sessionId, sessionType);
        }
    }

    @Override
    public void clearUnread(int sessionType, String sessionId) {
        if (PatchProxy.proxy(new Object[]{sessionType, sessionId}, this, changeQuickRedirect, false, 9202,
            new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Note the argument order flips here: this method takes (sessionType, sessionId) but
            // the repository takes (sessionId, sessionType).
            getChatExtRepo().clearUnreadCount(sessionId, sessionType);
        }
    }

    @Override
    public void clearUnread(SessionTypeEnum sessionTypeEnum, String sessionId) {
        if (PatchProxy.proxy(new Object[]{sessionTypeEnum, sessionId}, this, changeQuickRedirect, false, 9201,
            new Class[]{SessionTypeEnum.class, String.class}, void.class).isSupported) {
            return;
        }
        // A null enum is mapped to the integer value of SessionTypeEnum.None rather than throwing,
        // then the int overload does the work.
        clearUnread(sessionTypeEnum == null ? SessionTypeEnum.None.getValue()
            : sessionTypeEnum.getValue(), sessionId);
    }

    @Override
    public void clearUnread(List<RecentContact> recentContacts) {
        if (PatchProxy.proxy(new Object[]{recentContacts}, this, changeQuickRedirect, false, 9203,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Clears unread counts for the whole list in one repository call instead of looping
            // over the int overload.
            getChatExtRepo().clearUnreadCount(recentContacts);
        }
    }

    @Override
    public void deleteFeedComment(String feedId, String commentId, String replyId) {
        if (PatchProxy.proxy(new Object[]{feedId, commentId, replyId}, this, changeQuickRedirect, false, 9298,
            new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The feed repository comes from RepoHelper and may be null; in that case the deletion is
        // silently skipped.
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo != null) {
            feedRepo.delComment(feedId, commentId, replyId);
        }
    }

    @Override
    public void deleteFunctionServiceInfo(String serviceId) {
        if (PatchProxy.proxy(new Object[]{serviceId}, this, changeQuickRedirect, false, 9306,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (isFunctionServiceRepoReady()) {
            getChatExtRepo().getmFunctionServiceRepo().deleteFunctionService(serviceId);
        }
    }

    @Override
    public void deleteMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9210,
            new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        // A null message or a missing repository both end the call with nothing deleted and no
        // signal to the caller.
        if (!hasChatExtRepo() || message == null) {
            return;
        }
        int sessionType;
        // For IMMessageImpl the raw int stored on its MessageEntity is used; any other
        // implementation goes through getSessionType().getValue(), which must then be non-null.
        if (message instanceof IMMessageImpl) {
            sessionType = ((IMMessageImpl) message).getMessageEntity().getSessionType();
        } else {
            sessionType = message.getSessionType().getValue();
        }
        // Deletes by session id, type and uuid, and updates the matching recent-contact row in the
        // same repository call.
        getChatExtRepo().deleteMessageAndUpdateRecentContact(message.getSessionId(), sessionType, message.getUuid());
    }

    @Override
    @WorkerThread
    public void deleteMessageBlock(IMMessage message) {
        // Same session-type resolution as deleteMessage, but calls the blocking repository
        // variant, so it must run off the main thread.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9211,
            new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        if (!hasChatExtRepo() || message == null) {
            return;
        }
        int sessionType;
        if (message instanceof IMMessageImpl) {
            sessionType = ((IMMessageImpl) message).getMessageEntity().getSessionType();
        } else {
            sessionType = message.getSessionType().getValue();
        }
        getChatExtRepo().deleteMessageAndUpdateRecentContactBlock(message.getSessionId(), sessionType, message.getUuid());
    }

    @Override
    public void deleteMessageByMsgType(String sessionId, int sessionType, int msgType) {
        if (PatchProxy.proxy(new Object[]{sessionId, sessionType, msgType}, this, changeQuickRedirect, false, 9291,
            new Class[]{String.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Removes every stored message of the given type in the session; the blocking twin below
        // uses the same arguments.
        if (hasChatExtRepo()) {
            getChatExtRepo().deleteMessageByMsgType(sessionId, sessionType, msgType);
        }
    }

    @Override
    public void deleteMessageByMsgTypeBlock(String sessionId, int sessionType, int msgType) {
        if (PatchProxy.proxy(new Object[]{sessionId, sessionType, msgType}, this, changeQuickRedirect, false, 9292,
            new Class[]{String.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().deleteMessageByMsgTypeBlock(sessionId, sessionType, msgType);
        }
    }

    @Override
    @WorkerThread
    public void deleteMessageByUUID(String sessionId, SessionTypeEnum sessionTypeEnum, String uuid) {
        if (PatchProxy.proxy(new Object[]{sessionId, sessionTypeEnum, uuid}, this, changeQuickRedirect, false, 9198,
            new Class[]{String.class, SessionTypeEnum.class, String.class}, void.class).isSupported) {
            return;
        }
        // Returns early on an empty sessionId or null type; the uuid itself is not validated here
        // and goes to the repository as given.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        if (sessionTypeEnum == null) {
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        // The message is deleted first, then the recent contact is removed if the session is now
        // empty; reversing the two would test emptiness before the deletion.
        getChatExtRepo().deleteMessageAndUpdateRecentContact(sessionId, sessionTypeEnum.getValue(), uuid);
        getChatExtRepo().deleteRecentContactIfEmpty(sessionId, sessionTypeEnum.getValue());
    }

    @Override
    public void deleteMessageColumnSync(String columnId) {
        if (PatchProxy.proxy(new Object[]{columnId}, this, changeQuickRedirect, false, 9297,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Synchronous repository delete keyed only by column id; no session is needed.
        if (hasChatExtRepo()) {
            getChatExtRepo().deleteMessageColumnSync(columnId);
        }
    }

    @Override
    public void deleteRevokeMessage(String messageId) {
        if (PatchProxy.proxy(new Object[]{messageId}, this, changeQuickRedirect, false, 9272,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Removes the stored revoke record for one message id; insertRevokeMessage and
            // queryRevokeMessage work on the same records.
            getChatExtRepo().deleteRevokeMessage(messageId);
        }
    }

    @Override
    public void deleteSession(int sessionType, String sessionId) {
        if (PatchProxy.proxy(new Object[]{sessionType, sessionId}, this, changeQuickRedirect, false, 9214,
            new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Deletes the session row by type and id; stored messages are not touched by this
            // call, unlike clearChattingHistory.
            getChatExtRepo().deleteSession(sessionType, sessionId);
        }
    }

    @Override
    public void deleteSession(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 9213,
            new Class[]{RecentContact.class}, void.class).isSupported) {
            return;
        }
        // The contact is null-checked here, but its getSessionType() must be non-null for the
        // value lookup.
        if (hasChatExtRepo() && recentContact != null) {
            getChatExtRepo().deleteSession(recentContact.getSessionType().getValue(), recentContact.getContactId());
        }
    }

    @Override
    public void deleteWeworkSessionAsync(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 9290,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty uids and a missing repository are both ignored before any background work is
        // scheduled.
        if (!TextUtils.isEmpty(uid)) {
            if (hasChatExtRepo()) {
                // The deletion runs in an Observable built by Rx2Creator and composed with
                // observableIoToMain, and this method returns right after subscribing, so the
                // caller cannot tell when the delete finishes.
                Rx2Creator.createObservable(() -> {
                    // The lambda has its own PatchProxy index, so a patch can replace just the
                    // background body while keeping the scheduling.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, MsgService.this,
                        changeQuickRedirect, false, 9311, new Class[]{String.class}, Boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Checked again inside the task because it runs later on another thread.
                    // Boolean.TRUE only gives the Observable a value to emit; nothing reads it.
                    if (hasChatExtRepo()) {
                        getChatExtRepo().deleteWeworkSession(uid);
                    }
                    return Boolean.TRUE;
                }).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe();
            }
        }
    }

    @Override
    public AbortableFuture downloadAttachment(IMMessage message, boolean thumbForMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message, Byte.valueOf((byte) (thumbForMessage ? 1 : 0))},
            this, changeQuickRedirect, false, 9266, new Class[]{IMMessage.class, boolean.class},
            AbortableFuture.class);
        if (result.isSupported) {
            return (AbortableFuture) result.result;
        }
        // Forwards with a null callback: the download still starts and its future is returned, but
        // success and failure are dropped.
        return downloadAttachment(message, thumbForMessage, null);
    }

    @Override
    public AbortableFuture downloadAttachment(IMMessage message, boolean thumbForMessage,
        RequestCallback<Pair<IMMessage, String>> callback) {
        PatchProxyResult result = PatchProxy.proxy(
            new Object[]{message, Byte.valueOf((byte) (thumbForMessage ? 1 : 0)), callback}, this,
            changeQuickRedirect, false, 9267, new Class[]{IMMessage.class, boolean.class, RequestCallback.class},
            AbortableFuture.class);
        if (result.isSupported) {
            return (AbortableFuture) result.result;
        }
        AbortableFuture abortableFuture;
        // Held weakly so the pending download does not keep the caller's callback, and whatever it
        // references, reachable. If it has been collected before completion, the result is
        // discarded.
        WeakReference<RequestCallback<Pair<IMMessage, String>>> weakReference = new WeakReference<>(callback);
        // No download is started and null is returned when there is no attachment, when it is not
        // a FileAttachment, or when its URL is empty.
        if (message.getAttachment() == null
            || !(message.getAttachment() instanceof FileAttachment)) {
            return null;
        } else if (TextUtils.isEmpty(((FileAttachment) message.getAttachment()).getUrl())) {
            return null;
        } else {
            // 需要缩略图时下载缩略图，否则下载原文件
            FileAttachment attachment = (FileAttachment) message.getAttachment();
            // url starts as the attachment URL and may become a thumbnail URL below; originalImage
            // starts as the same URL and may become a webp variant.
            String url = attachment.getUrl();
            String originalImage = attachment.getUrl();
            boolean thumb = (attachment instanceof ImageAttachment) || (attachment instanceof VideoAttachment);
            // Only images and videos have thumbnails, and the caller must also ask for one.
            // Example: a video with thumbForMessage true downloads its thumb URL to
            // getThumbPathForSave(); a plain file always downloads its own URL to
            // getPathForSave().
            final boolean needThumb = thumb && thumbForMessage;

            if (attachment instanceof ImageAttachment) {
                // For a non-GIF image the full-size download uses a webp URL built from the
                // original URL and extension; a GIF keeps its original URL.
                if (!((ImageAttachment) attachment).isGif()) {
                    // 非 GIF 图片使用 webp 地址
                    originalImage = NosThumbImageUtil.getWebp(url, attachment.getExtension());
                }

                // Example: a non-GIF image with thumbForMessage false downloads the webp URL to
                // getPathForSave(); with true it downloads getThumbUrl() to getThumbPathForSave(),
                // with needThumb passed as true.
                url = ((ImageAttachment) attachment).getThumbUrl();
            } else if (attachment instanceof VideoAttachment) {
                url = ((VideoAttachment) attachment).getThumbUrl();
            }
            // 开始下载
            abortableFuture = Sdks.serviceIMSdk.nosService()
                .download(
                    needThumb ? url : originalImage,
                    needThumb ? attachment.getThumbPathForSave() : attachment
                        .getPathForSave(),
                    needThumb,
                    attachment.getSize(),
                    attachment.getMd5(),
                    message,
                    new RequestCallback<String>() {
                        // Anonymous classes get their own static hook field, so patches target
                        // them separately from MsgService.
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String file) {
                            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 9318,
                                new Class[]{String.class}, void.class).isSupported) {
                                return;
                            }
                            // Skipped when the callback was null or has already been
                            // garbage-collected; the same check guards onFailed and onException.
                            if (weakReference.get() != null) {
                                weakReference
                                    .get()
                                    .onSuccess(new Pair<>(
                                        message, file));
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 9319,
                                new Class[]{int.class}, void.class).isSupported) {
                                return;
                            }
                            if (weakReference.get() != null) {
                                weakReference.get().onFailed(code);
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 9320,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                                return;
                            }
                            if (weakReference.get() != null) {
                                weakReference.get().onException(exception);
                            }
                        }
                    });
        }
        // The future comes from the NOS download service and can be used by the caller to abort
        // the transfer.
        return abortableFuture;
    }

    @Override
    public void getGameGroupMembers(String sessionId, RequestCallback<List<ChatRoleEntity>> callback) {
        if (PatchProxy.proxy(new Object[]{sessionId, callback}, this, changeQuickRedirect, false, 9260,
            new Class[]{String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // The session id is parsed into app key, server and role before the repository check; the
        // result must be non-null for the calls below.
        ChatRoleEntity chatRoleEntity = GlGameChatHelper.parsePeerRole(sessionId);
        if (hasChatExtRepo()) {
            // The remote member query is keyed by the peer role parsed from the session id, not by
            // the id string itself.
            getChatExtRepo().getGameGroupMemberRemote(
                chatRoleEntity.getAppKey(),
                chatRoleEntity.getServer(),
                chatRoleEntity.getRole(),
                callback);
        }
    }

    @Override
    public void getGangMembers(GangEntity gangEntity, RequestCallback<List<ChatRoleEntity>> callback) {
        if (PatchProxy.proxy(new Object[]{gangEntity, callback}, this, changeQuickRedirect, false, 9261,
            new Class[]{GangEntity.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Two overloads exist: this one takes a GangEntity, the next a bare gang id; both
            // reach the repository unchanged.
            getChatExtRepo().getGangMembers(gangEntity, callback);
        }
    }

    @Override
    public void getGangMembers(String gangId, RequestCallback<List<ChatRoleEntity>> callback) {
        if (PatchProxy.proxy(new Object[]{gangId, callback}, this, changeQuickRedirect, false, 9259,
            new Class[]{String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().getGangMembers(gangId, callback);
        }
    }

    /**
     * Picks the id used to identify a message: the server id in some cases, otherwise the client
     * uuid; a null message gives null.
     */
    @Override
    public String getMessageId(IMMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9186,
            new Class[]{IMMessage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (message == null) {
            return null;
        } else {
            if (message instanceof IMMessageImpl) {
                // In game sessions the server id wins only for incoming messages. Example: an
                // incoming game message with server id "s1" yields "s1"; the same message outgoing
                // yields its uuid.
                if (GlGameChatHelper.isGameSession(message)) {
                    IMMessageImpl imMessageImpl = (IMMessageImpl) message;
                    if (!TextUtils.isEmpty(imMessageImpl.getServerId()) && message
                        .getDirect() == MsgDirectionEnum.In) {
                        return imMessageImpl.getServerId();
                    }
                } else {
                    IMMessageImpl imMessageImpl = (IMMessageImpl) message;
                    // In other sessions the rule flips: the server id wins only for outgoing
                    // messages that have one. Incoming messages, or any message that is not
                    // IMMessageImpl, fall through to the uuid.
                    if (!TextUtils.isEmpty(imMessageImpl.getServerId()) && message
                        .getDirect() == MsgDirectionEnum.Out) {
                        return imMessageImpl.getServerId();
                    }
                }
            }
            return message.getUuid();
        }
    }

    @Override
    public GodLikeMsgServiceObserve getMsgServiceObserve() {
        // No PatchProxy check here; always returns the observe object built in the constructor.
        return mGodLikeMsgServiceObserve;
    }

    @Override
    public Observable<TeamBotDiscussInfo> getTeamBotDiscuss(String sessionId, List<String> teamList,
        String discussId, int limit, long start, long end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId, teamList, discussId, limit, start, end},
            this, changeQuickRedirect, false, 9279,
            new Class[]{String.class, List.class, String.class, int.class, long.class, long.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Returns a null Observable, not an empty one, when the repository is missing, so callers
        // must null-check before subscribing.
        if (!hasChatExtRepo()) {
            return null;
        }
        return getChatExtRepo().getTeamBotDiscuss(sessionId, teamList, discussId, limit, start, end);
    }

    @Override
    public void initGameGroupList(String appKey, String server, String roleId,
        RequestCallback<List<GameGroupEntity>> callback) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId, callback}, this, changeQuickRedirect, false, 9228,
            new Class[]{String.class, String.class, String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Loads the game-group list for one role identified by app key, server and role id; no
            // callback fires without a repository.
            getChatExtRepo().initGameGroupList(appKey, server, roleId, callback);
        }
    }

    @Override
    public void insertFunctionServiceInfo(FunctionServiceInfoEntity infoEntity) {
        if (PatchProxy.proxy(new Object[]{infoEntity}, this, changeQuickRedirect, false, 9304,
            new Class[]{FunctionServiceInfoEntity.class}, void.class).isSupported) {
            return;
        }
        if (isFunctionServiceRepoReady()) {
            // Single insert; the list variant below forwards the whole list in one call. Both do
            // nothing until isFunctionServiceRepoReady.
            getChatExtRepo().getmFunctionServiceRepo().insertFunctionService(infoEntity);
        }
    }

    @Override
    public void insertFunctionServiceList(List<FunctionServiceInfoEntity> infoEntities) {
        if (PatchProxy.proxy(new Object[]{infoEntities}, this, changeQuickRedirect, false, 9305,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (isFunctionServiceRepoReady()) {
            getChatExtRepo().getmFunctionServiceRepo().insertFunctionServices(infoEntities);
        }
    }

    @Override
    public void insertMessageColumn(MessageColumnEntity messageColumnEntity) {
        if (PatchProxy.proxy(new Object[]{messageColumnEntity}, this, changeQuickRedirect, false, 9295,
            new Class[]{MessageColumnEntity.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Two variants exist, this one and insertMessageColumnSync, each calling its own
            // repository method.
            getChatExtRepo().insertMessageColumn(messageColumnEntity);
        }
    }

    @Override
    public void insertMessageColumnSync(MessageColumnEntity messageColumnEntity) {
        if (PatchProxy.proxy(new Object[]{messageColumnEntity}, this, changeQuickRedirect, false, 9296,
            new Class[]{MessageColumnEntity.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().insertMessageColumnSync(messageColumnEntity);
        }
    }

    @Override
    public void insertRevokeMessage(RevokeMessageEntity revokeMessageEntity) {
        if (PatchProxy.proxy(new Object[]{revokeMessageEntity}, this, changeQuickRedirect, false, 9270,
            new Class[]{RevokeMessageEntity.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Stores a revoke record that queryRevokeMessage can later list and
            // deleteRevokeMessage can remove by message id.
            getChatExtRepo().insertRevokeMessage(revokeMessageEntity);
        }
    }

    @Override
    public void insertVoteEntity(TeamVoteEntity teamVoteEntity) {
        if (PatchProxy.proxy(new Object[]{teamVoteEntity}, this, changeQuickRedirect, false, 9299,
            new Class[]{TeamVoteEntity.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Stored votes are read back by queryVoteEntity through the repository's
            // queryTeamVoteEntity.
            getChatExtRepo().insertVoteEntity(teamVoteEntity);
        }
    }

    @Override
    @WorkerThread
    public boolean isDuplicateMessageBlock(MessageEntity messageEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{messageEntity}, this, changeQuickRedirect, false,
            9216, new Class[]{MessageEntity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null entity and a missing repository both report false, so such messages count as not
        // duplicate; saveSocketMessageEntityBlock then counts them as unread.
        if (messageEntity == null) {
            return false;
        } else if (!hasChatExtRepo()) {
            return false;
        } else {
            return getChatExtRepo().isDuplicateMessageBlock(messageEntity);
        }
    }

    @Override
    public void notifyNoNewMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9278,
            new Class[0], void.class).isSupported) {
            return;
        }
        // Fires true to each observer registered through observeNoNewMsg; the event carries no
        // other data.
        dispatchEvent(mNoNewMsgObList, true);
    }

    @Override
    public void observeNoNewMsg(Observer<Boolean> booleanObserver, boolean addOrRemove) {
        if (PatchProxy.proxy(new Object[]{booleanObserver, Byte.valueOf((byte) (addOrRemove ? 1 : 0))}, this,
            changeQuickRedirect, false, 9277, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // The flag is passed through as given; whether true adds or removes the observer is
        // decided by the inherited updateObserver.
        updateObserver(mNoNewMsgObList, booleanObserver, addOrRemove);
    }

    @Override
    public void pullMessageHistory(IMMessage message, int count, boolean persist,
        RequestCallback<List<IMMessage>> callback) {

    }

    @Nullable
    @Override
    public Observable<List<RecentContact>> queryAggregateRecentContacts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9233,
            new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Null without a repository; otherwise the repository's Observable of aggregated contacts
        // is returned unsubscribed.
        if (!hasChatExtRepo()) {
            return null;
        }
        return getChatExtRepo().queryAggregateRecentContacts();
    }

    @Nullable
    @Override
    public List<FunctionServiceInfoEntity> queryAllFunctionServiceInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9302,
            new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns null, not an empty list, until the function-service repository is ready.
        if (isFunctionServiceRepoReady()) {
            return getChatExtRepo().getmFunctionServiceRepo().queryAll();
        } else {
            return null;
        }
    }

    @Override
    @WorkerThread
    public List<IMMessage> queryAllMessagesByUuidBlock(List<String> uuids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uuids}, this, changeQuickRedirect, false, 9190,
            new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Looks messages up by uuid with the repository's queryMessageByUUid;
        // queryGodLikeMessagesByUuidBlock below uses queryGodLikeMessageByUUid instead.
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryMessageByUUid(uuids);
        }
    }

    @Nullable
    @WorkerThread
    @Override
    public List<SessionEntity> queryAllObsaTor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9285,
            new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Forwards to the repository method of the same name; null when no repository exists.
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryAllObsaTor();
        }
        return null;
    }

    @Nullable
    @WorkerThread
    @Override
    public List<SessionEntity> queryAllP2PSessions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9286,
            new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Blocking query of P2P session rows, returned as SessionEntity rather than RecentContact.
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryAllP2PSessions();
        }
        return null;
    }

    @Override
    public List<RecentContact> queryAllPrivateContact() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9234,
            new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Runs the repository's synchronous private-session query on the calling thread, though
        // this method carries no WorkerThread annotation.
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryAllPrivateSessionSync();
        }
        return null;
    }

    @Override
    public List<RecentContact> queryAllTeamMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9280,
            new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns recent contacts from the repository's team-session query, not message rows,
        // despite the method name.
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryAllTeamSessionSync();
        }
        return null;
    }

    @Override
    public void queryChatRole(String appKey, String server, String roleId,
        RequestCallback<ChatRoleEntity> callback) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId, callback}, this, changeQuickRedirect, false, 9222,
            new Class[]{String.class, String.class, String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // The local and remote variants differ only in the repository method called; neither
        // invokes the callback when the repository is missing.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryChatRole(appKey, server, roleId, callback);
        }
    }

    @Override
    public void queryChatRoleRemote(String appKey, String server, String roleId,
        RequestCallback<ChatRoleEntity> callback) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId, callback}, this, changeQuickRedirect, false, 9223,
            new Class[]{String.class, String.class, String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().queryChatRoleRemote(appKey, server, roleId, callback);
        }
    }

    @Nullable
    @Override
    public Observable<List<RecentContact>> queryChatRoomRecentContacts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9231,
            new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Same shape as the aggregate and system queries: a null Observable when there is no
        // repository.
        if (!hasChatExtRepo()) {
            return null;
        }
        return getChatExtRepo().queryChatRoomRecentContacts();
    }

    @WorkerThread
    @Override
    public List<String> queryColumnMsgIds(String sessionId, int sessionType, String columnId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId, sessionType, columnId}, this,
            changeQuickRedirect, false, 9294, new Class[]{String.class, int.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Null session or column ids, or no repository, give an empty list rather than null, so
        // callers can iterate safely. sessionType is not checked.
        if (sessionId == null || columnId == null) {
            return new ArrayList<>();
        } else if (!hasChatExtRepo()) {
            return new ArrayList<>();
        } else {
            return getChatExtRepo().queryColumnMsgIds(sessionId, sessionType, columnId);
        }
    }

    @Nullable
    @Override
    public FunctionServiceInfoEntity queryFunctionServiceInfo(String serviceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceId}, this, changeQuickRedirect, false, 9303,
            new Class[]{String.class}, FunctionServiceInfoEntity.class);
        if (result.isSupported) {
            return (FunctionServiceInfoEntity) result.result;
        }
        // Null both when the repository is not ready and when the repository finds no such
        // service.
        if (isFunctionServiceRepoReady()) {
            return getChatExtRepo().getmFunctionServiceRepo().queryFunctionService(serviceId);
        } else {
            return null;
        }
    }

    @Override
    public void queryGameGroup(String appKey, String server, String roleId,
        RequestCallback<GameGroupEntity> callback) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId, callback}, this, changeQuickRedirect, false, 9226,
            new Class[]{String.class, String.class, String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Unlike the chat-role queries, a missing repository here hands the callback to
        // notifyUpdateRequired instead of leaving it unanswered.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryGameGroup(appKey, server, roleId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public GameGroupEntity queryGameGroupSync(String appKey, String server, String roleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, server, roleId}, this, changeQuickRedirect,
            false, 9227, new Class[]{String.class, String.class, String.class}, GameGroupEntity.class);
        if (result.isSupported) {
            return (GameGroupEntity) result.result;
        }
        // Synchronous twin of queryGameGroup; null on a missing repository as well as on a missing
        // group.
        if (!hasChatExtRepo()) {
            return null;
        }
        return getChatExtRepo().queryGameGroupSync(appKey, server, roleId);
    }

    @Override
    public void queryGameMessageList(int queryType, IMMessage imMessage, QueryDirectionEnum sessionTypeEnum,
        int limit, boolean reverse, RequestCallback<List<IMMessage>> callback) {
        if (PatchProxy.proxy(new Object[]{queryType, imMessage, sessionTypeEnum, limit,
                Byte.valueOf((byte) (reverse ? 1 : 0)), callback}, this, changeQuickRedirect, false, 9200,
            new Class[]{int.class, IMMessage.class, QueryDirectionEnum.class, int.class, boolean.class,
                RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Calls the same repository method, queryMessageListEx, as queryMessageList; only the
        // PatchProxy index differs. The parameter named sessionTypeEnum is actually a query
        // direction.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryMessageListEx(queryType, imMessage, sessionTypeEnum, limit, reverse, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryGameRecentContacts(RequestCallback<List<RecentContact>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9237,
            new Class[]{RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // No fallback branch here: without a repository the callback never fires.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryGameRecentContacts(callback);
        }
    }

    @Override
    public void queryGang(String appKey, String server, String roleId,
        RequestCallback<GangEntity> callback) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId, callback}, this, changeQuickRedirect, false, 9224,
            new Class[]{String.class, String.class, String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().queryGang(appKey, server, roleId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryGangAnnouncementList(String appKey, String server, String roleId,
        String gangId, String lastId, int offset, int limit,
        RequestCallback<List<AnnouncementEntity>> callback) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId, gangId, lastId, offset, limit, callback}, this,
            changeQuickRedirect, false, 9263,
            new Class[]{String.class, String.class, String.class, String.class, String.class, int.class, int.class,
                RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Paging values lastId, offset and limit pass through unchanged; their meaning is defined
        // by the repository query.
        if (hasChatExtRepo()) {
            getChatExtRepo()
                .queryGangAnnouncementList(appKey, server, roleId, gangId, lastId, offset, limit, callback);
        }
    }

    @Override
    public void queryGangByRoleRemote(String appKey, String server, String roleId,
        RequestCallback<GangEntity> callback) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId, callback}, this, changeQuickRedirect, false, 9229,
            new Class[]{String.class, String.class, String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Remote lookup of the gang for a role; a missing repository goes to notifyUpdateRequired
        // like queryGang.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryGangByRoleRemote(appKey, server, roleId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public GangEntity queryGangSync(String appKey, String server, String roleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, server, roleId}, this, changeQuickRedirect,
            false, 9225, new Class[]{String.class, String.class, String.class}, GangEntity.class);
        if (result.isSupported) {
            return (GangEntity) result.result;
        }
        // Synchronous counterpart of queryGang; null without a repository.
        if (!hasChatExtRepo()) {
            return null;
        }
        return getChatExtRepo().queryGangSync(appKey, server, roleId);
    }

    @Override
    @WorkerThread
    public IMMessage queryGodLikeMessageBySessionAndUUIDBlock(String sessionId, int sessionType,
        String uuid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId, sessionType, uuid}, this,
            changeQuickRedirect, false, 9195, new Class[]{String.class, int.class, String.class}, IMMessage.class);
        if (result.isSupported) {
            return (IMMessage) result.result;
        }
        // Blocking single-message lookup scoped to one session by uuid; null without a repository
        // or a match.
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryGodLikeMessageBySessionAndUUID(sessionId, sessionType, uuid);
        }
    }

    @Override
    @WorkerThread
    public List<IMMessage> queryGodLikeMessagesByServerIdBlock(List<String> serverIds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serverIds}, this, changeQuickRedirect, false, 9192,
            new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Bulk lookup by server id; the uuid-based variant follows. Both return null, not an empty
        // list, without a repository.
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryGodLikeMessageByServerId(serverIds);
        }
    }

    @Override
    @WorkerThread
    public List<IMMessage> queryGodLikeMessagesByUuidBlock(List<String> uuids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uuids}, this, changeQuickRedirect, false, 9191,
            new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryGodLikeMessageByUUid(uuids);
        }
    }

    @WorkerThread
    public List<MessageEntity> queryMessageByMsgType(String sessionId, int sessionType, int msgType, int limit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId, sessionType, msgType, limit}, this,
            changeQuickRedirect, false, 9276, new Class[]{String.class, int.class, int.class, int.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryMessageByMsgType(sessionId, sessionType, msgType, limit);
        }
    }

    @Override
    @WorkerThread
    public IMMessage queryMessageByReplyMessageId(String sessionId, int sessionType, String replyMessageId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId, sessionType, replyMessageId}, this,
            changeQuickRedirect, false, 9194, new Class[]{String.class, int.class, String.class}, IMMessage.class);
        if (result.isSupported) {
            return (IMMessage) result.result;
        }
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryMessageByReplyMessageId(sessionId, sessionType, replyMessageId);
        }
    }

    @WorkerThread
    @Override
    public void queryMessageByReplyMessageId(String sessionId, int sessionType, String replyMessageId,
        RequestCallback<IMMessage> callback) {
        if (PatchProxy.proxy(new Object[]{sessionId, sessionType, replyMessageId, callback}, this,
            changeQuickRedirect, false, 9197,
            new Class[]{String.class, int.class, String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Marked WorkerThread although it answers through a callback; a missing repository goes to
        // notifyUpdateRequired.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryMessageByReplyMessageId(sessionId, sessionType, replyMessageId, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @WorkerThread
    @Override
    public List<MessageEntity> queryMessageBySquareUnRead(String sessionId, int sessionType, String squareId,
        int limit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId, sessionType, squareId, limit}, this,
            changeQuickRedirect, false, 9275, new Class[]{String.class, int.class, String.class, int.class},
            List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns up to limit messages for the given square id, as decided by the repository; null
        // without a repository.
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryMessageBySquareUnRead(sessionId, sessionType, squareId, limit);
        } else {
            return null;
        }
    }

    @Override
    @WorkerThread
    public IMMessage queryMessageByUUidOrServerId(String messageId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{messageId}, this, changeQuickRedirect, false, 9193,
            new Class[]{String.class}, IMMessage.class);
        if (result.isSupported) {
            return (IMMessage) result.result;
        }
        // The repository matches the one id against uuids or server ids, so callers need not know
        // which kind of id they hold.
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryMessageByUUidOrServerId(messageId);
        }
    }

    @Override
    public void queryMessageList(int queryType, IMMessage imMessage, QueryDirectionEnum sessionTypeEnum,
        int limit, boolean reverse, RequestCallback<List<IMMessage>> callback) {
        if (PatchProxy.proxy(new Object[]{queryType, imMessage, sessionTypeEnum, limit,
                Byte.valueOf((byte) (reverse ? 1 : 0)), callback}, this, changeQuickRedirect, false, 9187,
            new Class[]{int.class, IMMessage.class, QueryDirectionEnum.class, int.class, boolean.class,
                RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Non-blocking list query; the result arrives through the callback, or
        // notifyUpdateRequired handles it when there is no repository.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryMessageListEx(queryType, imMessage, sessionTypeEnum, limit, reverse, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    /**
     * Not an interface override: converts an anchor message into a session id and timestamp for
     * the overload below.
     */
    public List<IMMessage> queryMessageListBlock(int queryType, IMMessage imMessage,
        QueryDirectionEnum nimDirection, int limit, boolean reverse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryType, imMessage, nimDirection, limit,
                Byte.valueOf((byte) (reverse ? 1 : 0))}, this, changeQuickRedirect, false, 9188,
            new Class[]{int.class, IMMessage.class, QueryDirectionEnum.class, int.class, boolean.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A null anchor yields an empty list, not null, matching the no-repository case of the
        // overload below.
        if (imMessage == null) {
            return new ArrayList<>();
        } else {
            // A zero time is replaced by Long.MAX_VALUE, which is later than any stored time.
            // Example: an anchor with time 5000 queries from 5000; an anchor with time 0 queries
            // from 9223372036854775807.
            long time = imMessage.getTime() == 0 ? Long.MAX_VALUE : imMessage.getTime();
            return queryMessageListBlock(queryType, imMessage.getSessionId(), time, nimDirection, limit, reverse);
        }
    }

    @Override
    public List<IMMessage> queryMessageListBlock(int queryType, String sessionId, long time,
        QueryDirectionEnum nimDirection, int limit, boolean reverse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryType, sessionId, time, nimDirection, limit,
                Byte.valueOf((byte) (reverse ? 1 : 0))}, this, changeQuickRedirect, false, 9189,
            new Class[]{int.class, String.class, long.class, QueryDirectionEnum.class, int.class, boolean.class},
            List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // An empty list rather than null when the repository is missing, so blocking callers can
        // iterate directly.
        if (!hasChatExtRepo()) {
            return new ArrayList<>();
        } else {
            return getChatExtRepo().queryMessageListExBlock(queryType, sessionId, time, nimDirection, limit, reverse);
        }
    }

    @Override
    public void queryMessageListByType(MsgTypeEnum msgTypeEnum, IMMessage anchor, int limit,
        RequestCallback<List<IMMessage>> callback) {
        if (PatchProxy.proxy(new Object[]{msgTypeEnum, anchor, limit, callback}, this, changeQuickRedirect, false,
            9264, new Class[]{MsgTypeEnum.class, IMMessage.class, int.class, RequestCallback.class},
            void.class).isSupported) {
            return;
        }
        // Queries one message type starting from the anchor, up to limit results.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryMessageListByType(msgTypeEnum, anchor, limit, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryMessageListByTypes(List<MsgTypeEnum> msgTypes, IMMessage imMessage, int count,
        QueryDirectionEnum sessionTypeEnum, int limit, boolean reverse,
        RequestCallback<List<IMMessage>> callback) {
        if (PatchProxy.proxy(new Object[]{msgTypes, imMessage, count, sessionTypeEnum, limit,
                Byte.valueOf((byte) (reverse ? 1 : 0)), callback}, this, changeQuickRedirect, false, 9265,
            new Class[]{List.class, IMMessage.class, int.class, QueryDirectionEnum.class, int.class, boolean.class,
                RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Only the type list, anchor and limit reach the repository overload used here; count,
        // direction and reverse are not forwarded to it.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryMessageListByType(msgTypes, imMessage, limit, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @WorkerThread
    @Override
    public List<MessageEntity> queryMessageOrderByTimeDesc(String sessionId, int sessionType, int limit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId, sessionType, limit}, this,
            changeQuickRedirect, false, 9274, new Class[]{String.class, int.class, int.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Up to limit newest messages of the session, as the repository defines; null without a
        // repository.
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryMessageOrderByTimeDesc(sessionId, sessionType, limit);
        }
    }

    @WorkerThread
    @Override
    public int queryMessageSendedCount(int sessionType, String sessionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionType, sessionId}, this, changeQuickRedirect,
            false, 9196, new Class[]{int.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // -1 marks a missing repository, so callers can tell it apart from a real count of 0.
        if (!hasChatExtRepo()) {
            return -1;
        } else {
            return getChatExtRepo().queryMessageSendedCount(sessionType, sessionId);
        }
    }

    @Override
    public void queryNimRecentContacts(RequestCallback<List<RecentContact>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9236,
            new Class[]{RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Forwards to the repository's queryNIMRecentContacts; notifyUpdateRequired handles the
        // no-repository case.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryNIMRecentContacts(callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryRecentContact(String contactId, int sessionType, RequestCallback<RecentContact> callback) {
        if (PatchProxy.proxy(new Object[]{contactId, sessionType, callback}, this, changeQuickRedirect, false, 9238,
            new Class[]{String.class, int.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Looks up one recent contact by id and integer session type through the callback.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryRecentContact(contactId, sessionType, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public RecentContact queryRecentContactBlock(String contactId, int sessionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contactId, sessionType}, this, changeQuickRedirect,
            false, 9245, new Class[]{String.class, int.class}, RecentContact.class);
        if (result.isSupported) {
            return (RecentContact) result.result;
        }
        // Converts the stored SessionEntity to a RecentContact; null when the repository is
        // missing or has no such row. querySessionEntityBlock returns the raw entity from the same
        // query.
        if (hasChatExtRepo()) {
            SessionEntity sessionEntity = getChatExtRepo().queryRecentContactBlock(contactId, sessionType);
            if (sessionEntity != null) {
                return sessionEntity.toRecentContact();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void queryRecentContactBySessionType(SessionTypeEnum sessionTypeEnum,
        RequestCallback<List<RecentContact>> callback) {
        if (PatchProxy.proxy(new Object[]{sessionTypeEnum, callback}, this, changeQuickRedirect, false, 9240,
            new Class[]{SessionTypeEnum.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // sessionTypeEnum must be non-null, since its value is read as soon as a repository
        // exists.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryRecentContactBySessionType(sessionTypeEnum.getValue(), callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public List<RecentContact> queryRecentContactBySessionTypeSync(SessionTypeEnum sessionTypeEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionTypeEnum}, this, changeQuickRedirect, false,
            9239, new Class[]{SessionTypeEnum.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (!hasChatExtRepo()) {
            return null;
        } else {
            // Synchronous form; it also requires a non-null type and returns null without a
            // repository.
            return getChatExtRepo().queryRecentContactBySessionType(sessionTypeEnum.getValue());
        }
    }

    @Override
    public void queryRecentContactBySessionTypes(List<SessionTypeEnum> sessionTypes,
        RequestCallback<List<RecentContact>> callback) {
        if (PatchProxy.proxy(new Object[]{sessionTypes, callback}, this, changeQuickRedirect, false, 9242,
            new Class[]{List.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // The enum list is mapped in order to integer values, so sessionTypes must be non-null
            // with no null elements; the query goes through getmSessionRepo() rather than
            // ChatExtRepo directly.
            List<Integer> arrayList = new ArrayList<>();
            for (SessionTypeEnum s : sessionTypes) {
                arrayList.add(s.getValue());
            }
            getChatExtRepo().getmSessionRepo().queryRecentContactBySessionType(arrayList, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public List<RecentContact> queryRecentContactBySessionTypesSync(List<SessionTypeEnum> sessionTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionTypes}, this, changeQuickRedirect, false,
            9241, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Synchronous twin of the method above, with the same enum-to-int conversion and null when
        // there is no repository.
        if (hasChatExtRepo()) {
            List<Integer> arrayList = new ArrayList<>();
            for (SessionTypeEnum s : sessionTypes) {
                arrayList.add(s.getValue());
            }
            return getChatExtRepo().getmSessionRepo().queryRecentContactBySessionTypes(arrayList);
        } else {
            return null;
        }
    }

    @Override
    public void queryRecentContacts(RequestCallback<List<RecentContact>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9230,
            new Class[]{RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Base recent-contact query; queryRecentContactsNotStranger layers its own filtering on
        // top of it.
        if (hasChatExtRepo()) {
            getChatExtRepo().queryRecentContacts(callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void queryRecentContactsNotStranger(RequestCallback<List<RecentContact>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9235,
            new Class[]{RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // The wrapper receives code, list and throwable together and decides whether to report
        // failure or a filtered list to the caller.
        queryRecentContacts(new RequestCallbackWrapper<List<RecentContact>>() {
            // Each anonymous class declares its own hook field, so this wrapper can be patched
            // separately.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, List<RecentContact> recentContacts, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{code, recentContacts, throwable}, this, changeQuickRedirect, false,
                    9316, new Class[]{int.class, List.class, Throwable.class}, void.class).isSupported) {
                    return;
                }
                // A null or empty list is reported as onFailed with the code the base query
                // returned, even if that query itself succeeded.
                if (recentContacts == null || recentContacts.size() == 0) {
                    if (callback != null) {
                        callback.onFailed(code);
                    }
                } else if (hasFollowRepo()) {
                    // The allow-list is the followed uids plus the assistant id, so a P2P chat
                    // with the assistant always survives the filter.
                    List<String> uids = Sdks.serviceUserSdk.followUidsNotifyHelper().getFollowedUid();
                    if (uids == null) {
                        uids = new ArrayList<>();
                    }
                    uids.add(GLAssistantHelper.sASSISTANT_ID);
                    if (uids.size() > 0) {
                        List<RecentContact> recentContactList = new ArrayList<>();
                        for (RecentContact contact : recentContacts) {
                            // Null contacts and those failing isCommonSessionType are dropped.
                            // Example: P2P "u1" followed, P2P "u2" not, and a group contact
                            // passing the type check give [u1, the group].
                            if (contact != null && SessionTypeEnum.isCommonSessionType(contact.getSessionType())) {
                                if (contact.getSessionType() == SessionTypeEnum.P2P) {
                                    if (uids.contains(contact.getContactId())) {
                                        recentContactList.add(contact);
                                    }
                                } else {
                                    recentContactList.add(contact);
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess(recentContactList);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                } else {
                    // When there is no follow repository the callback goes to notifyUpdateRequired
                    // and the fetched contacts are discarded.
                    notifyUpdateRequired(callback);
                }
            }
        });
    }

    @Override
    public List<RevokeMessageEntity> queryRevokeMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9271,
            new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns the stored revoke records kept by insertRevokeMessage; null without a
        // repository.
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryRevokeMessage();
        }
    }

    @Override
    public SessionEntity querySessionEntityBlock(String contactId, int sessionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contactId, sessionType}, this, changeQuickRedirect,
            false, 9246, new Class[]{String.class, int.class}, SessionEntity.class);
        if (result.isSupported) {
            return (SessionEntity) result.result;
        }
        // Same repository query as queryRecentContactBlock, but without converting the row to a
        // RecentContact.
        if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryRecentContactBlock(contactId, sessionType);
        }
    }

    @Override
    public Observable<List<RecentContact>> querySystemRecentContacts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9232,
            new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Null Observable without a repository, like the chat-room and aggregate queries.
        if (!hasChatExtRepo()) {
            return null;
        }
        return getChatExtRepo().querySystemRecentContacts();
    }

    @WorkerThread
    public Boolean queryTabFolderState(String folderId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{folderId}, this, changeQuickRedirect, false, 9283,
            new Class[]{String.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when a folder row exists and its getUnFold() is true; a missing row, a folded
        // row or a missing repository all give false.
        if (hasChatExtRepo()) {
            ChatTabFolderEntity folderEntity = getChatExtRepo().queryChatTabFolder(folderId);
            if (folderEntity != null && folderEntity.getUnFold()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public List<MessageEntity> queryTeamAllMessagesByTeamIdAndVoteId(String teamId, String voteId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId, voteId}, this, changeQuickRedirect, false,
            9301, new Class[]{String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Blank team or vote ids short-circuit to null before the repository is consulted.
        if (TextUtils.isEmpty(teamId)) {
            return null;
        } else if (TextUtils.isEmpty(voteId)) {
            return null;
        } else if (!hasChatExtRepo()) {
            return null;
        } else {
            return getChatExtRepo().queryTeamAllMessagesByTeamIdAndVoteId(teamId, voteId);
        }
    }

    @Override
    public TeamVoteEntity queryVoteEntity(String voteId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{voteId}, this, changeQuickRedirect, false, 9300,
            new Class[]{String.class}, TeamVoteEntity.class);
        if (result.isSupported) {
            return (TeamVoteEntity) result.result;
        }
        // Null for a blank vote id or a missing repository; otherwise the repository's lookup
        // result.
        if (TextUtils.isEmpty(voteId)) {
            return null;
        } else if (!hasChatExtRepo()) {
            return null;
        }
        return getChatExtRepo().queryTeamVoteEntity(voteId);
    }

    @Override
    public void revokeMessage(IMMessage imMessage, RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{imMessage, callback}, this, changeQuickRedirect, false, 9199,
            new Class[]{IMMessage.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Asynchronous revoke through the repository; notifyUpdateRequired handles the callback
        // when there is none.
        if (hasChatExtRepo()) {
            getChatExtRepo().revokeGodLikeMessage(imMessage, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void revokeMessageBlock(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9212,
            new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        // A missing repository or a null message skips the revoke and both helper updates.
        if (!hasChatExtRepo() || message == null) {
            return;
        }
        int sessionType;
        if (message instanceof IMMessageImpl) {
            sessionType = ((IMMessageImpl) message).getMessageEntity().getSessionType();
        } else {
            sessionType = message.getSessionType().getValue();
        }
        // The stored message is revoked first, then the discuss count and comment helpers update
        // their own state for the same message.
        getChatExtRepo().revokeMessageAndUpdateRecentContactBlock(message.getSessionId(), sessionType, message.getUuid());
        DiscussMessageHelper.revokeDiscussCount(message);
        CommentMessageHelper.revokeComment(message);
    }

    @Override
    public void saveChatRole(List<ChatRoleEntity> chatRoles) {
        if (PatchProxy.proxy(new Object[]{chatRoles}, this, changeQuickRedirect, false, 9219,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Null or empty lists are ignored. The repository is fetched and null-checked directly
        // here rather than through hasChatExtRepo.
        if (chatRoles == null) {
            return;
        } else if (chatRoles.isEmpty()) {
            return;
        } else {
            ChatExtRepo chatExtRepo = getChatExtRepo();
            if (chatExtRepo != null) {
                chatExtRepo.updateChatRoles(chatRoles);
            }
        }
    }

    @Override
    public void saveGameMessageEntity(List<MessageEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9217,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (list == null) {
            return;
        } else if (list.isEmpty()) {
            return;
        } else {
            // The app key comes from the first message's id via parseMineRole and is used to
            // filter every message in the list, so the list must share one own-role app key.
            String appKey = GlGameChatHelper.parseMineRole(list.get(0).getId()).getAppKey();
            List<MessageEntity> filtered = new ArrayList<>();
            for (MessageEntity anniu : list) {
                // A message is kept only when filter returns false. Example: three messages where
                // the second is filtered give an insert of two; when all are filtered nothing is
                // inserted.
                if (!GameMessageFilterManager.getInstance().filter(appKey, anniu)) {
                    filtered.add(anniu);
                }
            }
            if (!filtered.isEmpty() && hasChatExtRepo()) {
                getChatExtRepo().insertMessages(filtered);
            }
        }
    }

    @Override
    public void saveGameSessions(List<SessionEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9218,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (list == null) {
            return;
        } else if (list.isEmpty()) {
            return;
        } else {
            List<SessionEntity> filtered = new ArrayList<>();
            for (SessionEntity sessionEntity : list) {
                // The peer role is parsed from each uid before the null check; the filter below
                // needs its app key and role.
                ChatRoleEntity chatRoleEntity = GlGameChatHelper.parsePeerRole(sessionEntity.getUid());
                if (sessionEntity.getUid() == null) {
                    continue;
                }
                // Sessions whose uid contains the string returned by Util.d are skipped along with
                // null uids.
                if (sessionEntity.getUid().contains(Util.d(""))) {
                    continue;
                }
                // Sessions whose peer role is filtered by GameMessageFilterManager are dropped;
                // the remainder are inserted together in one call.
                if (GameMessageFilterManager.getInstance()
                    .filter(chatRoleEntity.getAppKey(), chatRoleEntity.getRole())) {
                    continue;
                }
                filtered.add(sessionEntity);
            }
            if (!filtered.isEmpty() && hasChatExtRepo()) {
                getChatExtRepo().insertGameSessions(filtered);
            }
        }
    }

    @Override
    public void saveIMMessageDB(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9208,
            new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        if (message != null) {
            // The message is converted once to a MessageEntity so it takes the same path as entity
            // saves.
            saveMessageEntityDB(MessageEntity.parse(message));
        }
    }

    @Override
    public void saveMessageEntityDB(MessageEntity tempDbMessage) {
        if (PatchProxy.proxy(new Object[]{tempDbMessage}, this, changeQuickRedirect, false, 9205,
            new Class[]{MessageEntity.class}, void.class).isSupported) {
            return;
        }
        // tempDbMessage must be non-null; it is converted to an IMMessage both for the game check
        // and for the session update.
        if (!hasChatExtRepo()) {
            return;
        }
        // Non-game messages update their session from the message before the message row is
        // inserted; game messages skip the session update.
        if (!GlGameChatHelper.isGameSession(tempDbMessage.toIMMessage())) {
            getChatExtRepo().updateNimSession(SessionEntity.parse(tempDbMessage.toIMMessage()));
        }
        getChatExtRepo().insertNimMessage(tempDbMessage);
    }

    @Override
    public void saveMessageEntityDBNotUpdateSession(MessageEntity tempDbMessage) {
        if (PatchProxy.proxy(new Object[]{tempDbMessage}, this, changeQuickRedirect, false, 9206,
            new Class[]{MessageEntity.class}, void.class).isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        // Inserts the message row only; the session list is left as it is.
        getChatExtRepo().insertNimMessage(tempDbMessage);
    }

    @Override
    public void saveMessageToLocal(IMMessage message, boolean isNeedNotify, long time) {
        if (PatchProxy.proxy(new Object[]{message, Byte.valueOf((byte) (isNeedNotify ? 1 : 0)), time}, this,
            changeQuickRedirect, false, 9257, new Class[]{IMMessage.class, boolean.class, long.class},
            void.class).isSupported) {
            return;
        }
        // time above 0 overrides the parsed timestamp; 0 or a negative value keeps the message's
        // own time.
        MessageEntity tempDbMessage = MessageEntity.parse(message);
        if (time > 0) {
            tempDbMessage.setTime(time);
        }
        List<IMMessage> messages = new ArrayList<>();
        // The notification list is built from the parsed entity; the database copy is written next
        // by saveIMMessageDB, and only then are observers notified with code 0.
        messages.add(tempDbMessage.toIMMessage());
        //数据库中插入此消息
        saveIMMessageDB(message);
        //通知消息更新
        Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(0, messages);
    }

    @Override
    public void saveRole(List<RoleEntity> roleEntities) {
        if (PatchProxy.proxy(new Object[]{roleEntities}, this, changeQuickRedirect, false, 9221,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (roleEntities == null) {
            return;
        } else if (roleEntities.isEmpty()) {
            return;
        } else {
            // Each RoleEntity is converted with fromRoleEntity into a list presized to the input,
            // then stored through saveChatRole.
            List<ChatRoleEntity> roleEntities1 = new ArrayList<>(roleEntities.size());
            for (RoleEntity r : roleEntities) {
                roleEntities1.add(GlGameChatHelper.fromRoleEntity(r));
            }
            saveChatRole(roleEntities1);
        }
    }

    @Override
    @WorkerThread
    public void saveSocketMessageEntityBlock(List<MessageEntity> messageEntityList,
        Map<String, List<MessageEntity>> contactEntityMap) {
        // contactEntityMap groups the batch per contact or group for session updates, while
        // messageEntityList is the full batch inserted at the end.
        if (PatchProxy.proxy(new Object[]{messageEntityList, contactEntityMap}, this, changeQuickRedirect, false,
            9207, new Class[]{List.class, Map.class}, void.class).isSupported) {
            return;
        }
        // This is the only repository check guarding the final insertMessagesBlock call.
        if (!hasChatExtRepo()) {
            return;
        }
        //处理相同 contact 或者 群组的多条消息
        List<SessionEntity> gameList = new ArrayList<>();
        List<SessionEntity> commonList = new ArrayList<>();
        HashMap<String, WeworkSessionEntity> weworkMap = new HashMap<>();
        // A null map skips session aggregation entirely, but the message list is still inserted
        // below.
        if (contactEntityMap != null && contactEntityMap.entrySet() != null) {
            Iterator iterator = contactEntityMap.entrySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry != null) {
                        List<MessageEntity> msgList = (List<MessageEntity>) entry.getValue();
                        // Empty groups produce no session update.
                        if (msgList == null || msgList.size() == 0) {
                            continue;
                        }
                        int size = msgList.size();
                        // Sorted newest first with nulls last, so index 0 holds the newest
                        // message, and that message seeds the session.
                        Collections.sort(msgList, messageComparator);
                        MessageEntity msg = msgList.get(0);
                        IMMessage tempImgIMessage = msg.toIMMessage();
                        // The session row, its unread count and its extension all start from the
                        // newest message.
                        SessionEntity unReadSession = SessionEntity.parse(tempImgIMessage);
                        //更新 @ 消息有关的 session 扩展字段
                        TeamMemberAitHelper.updateSessionAitedExtension(unReadSession, tempImgIMessage);
                        TeamAnnounceHelper.updateSessionAnnounceExtension(unReadSession, tempImgIMessage);
                        TeamGroupClockHelper.updateSessionGroupClockExtension(unReadSession, tempImgIMessage);

                        //更新 redPacket 扩展字段
                        TeamRedPacketHelper.updateSessionRedPacketExtension(unReadSession,
                            tempImgIMessage);
                        //更新 cbg 扩展字段
                        CbgMsgSquareHelper.addSessionCbgMsgSquareExtension(unReadSession, tempImgIMessage);
                        // Each older message's session extension is merged into the running one
                        // with mergeJsonStr, then the same extension helpers run again for that
                        // message.
                        for (int i = 1; i < msgList.size(); i++) {
                            if (msgList.get(i) != null) {
                                IMMessage imMessage = msgList.get(i).toIMMessage();
                                SessionEntity entity = SessionEntity.parse(imMessage);
                                String oldExt = unReadSession.getExtension();
                                String getExt = entity.getExtension();
                                oldExt = ChatExtRepo.mergeJsonStr(oldExt, getExt);
                                unReadSession.setExtension(oldExt);
                                //更新 @ 消息有关的 session 扩展字段
                                TeamMemberAitHelper.updateSessionAitedExtension(unReadSession, imMessage);
                                TeamAnnounceHelper.updateSessionAnnounceExtension(unReadSession, imMessage);
                                TeamGroupClockHelper.updateSessionGroupClockExtension(unReadSession, imMessage);

                                //更新 redPacket 扩展字段
                                TeamRedPacketHelper.updateSessionRedPacketExtension(unReadSession, imMessage);
                                //更新 cbg 扩展字段
                                CbgMsgSquareHelper.addSessionCbgMsgSquareExtension(unReadSession, imMessage);
                            }
                        }
                        // Unread starts from the newest message's count; each older message adds
                        // its own count only if it is incoming and not yet stored. Example: newest
                        // counts 1, an incoming new one adds 1, an outgoing one adds nothing,
                        // giving 2.
                        if (msgList.size() > 1) {
                            int unRead = unReadSession.getUnreadNum();
                            for (int i = 1; i < msgList.size(); i++) {
                                // 只累加方向为 In 且不重复的消息未读数
                                unRead = (msgList.get(i) != null && msgList.get(i)
                                    .getDirect() == MsgDirectionEnum.In.getValue() && !Sdks.serviceIMSdk
                                    .msgService().isDuplicateMessageBlock(msgList.get(i)))
                                    ? (unRead + MessageUnreadCountHelper.getMessageUnreadNum(msgList.get(i)
                                    .toIMMessage())) : unRead;
                            }
                            unReadSession.setUnreadNum(unRead);
                        }
                        // WXScrmP2P groups also produce a wework session keyed by godUid; a later
                        // group with the same godUid replaces the earlier entry.
                        if (msg.getSessionType()
                            == SessionTypeEnum.WXScrmP2P.getValue()) {
                            WeworkSessionEntity weworkSessionEntity = WeworkSessionEntity.parse(msg);
                            if (weworkSessionEntity != null) {
                                weworkMap.put(weworkSessionEntity.getGodUid(), weworkSessionEntity);
                            }
                        }
                        //聚合分类
                        if (GlGameChatHelper.isGameSession(msg.getSessionType())) {
                            gameList.add(unReadSession);
                        } else {
                            commonList.add(unReadSession);
                        }
                    }
                }
            }
        }

        //更新 weworkSession 会话列表
        saveWeworkSessionsIfNeed(weworkMap);

        //入库游戏会话
        if (!gameList.isEmpty()) {
            // Game sessions are written before the common ones; all session writes come before the
            // message insert that follows.
            saveGameSessions(gameList);
        }
        //入库非游戏会话
        if (!commonList.isEmpty() && hasChatExtRepo()) {
            // Common sessions are updated in one repository call; the message list is then
            // inserted last, in a single blocking batch.
            getChatExtRepo().updateGodlikeSession(commonList);
        }
        //入库消息
        getChatExtRepo().insertMessagesBlock(messageEntityList);
    }

    @WorkerThread
    private void saveWeworkSessionsIfNeed(Map<String, WeworkSessionEntity> weworkMap) {
        if (PatchProxy.proxy(new Object[]{weworkMap}, this, changeQuickRedirect, false, 9293,
            new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        // A null or empty map is ignored; otherwise each wework session is inserted one at a time.
        if (weworkMap == null || weworkMap.isEmpty()) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }

        for (WeworkSessionEntity entity : weworkMap.values()) {
            getChatExtRepo().insertWeworkSession(entity);
        }
    }

    @Override
    public void sendCustomNotificaion(CustomNotification notification) {

    }

    @Override
    public void sendGameInviteMessage(IMMessage imMessage, boolean isServiceMessage,
        RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{imMessage, Byte.valueOf((byte) (isServiceMessage ? 1 : 0)), callback},
            this, changeQuickRedirect, false, 9253,
            new Class[]{IMMessage.class, boolean.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // A null message goes to notifyUpdateRequired; a missing repository sends nothing and
        // never calls the callback.
        if (imMessage == null) {
            notifyUpdateRequired(callback);
            return;
        }
        if (hasChatExtRepo()) {
            // The invite tips message is saved right after the send call returns, not in the send
            // callback, so it is stored even if the send later fails.
            getChatExtRepo().sendGameMessage(imMessage, isServiceMessage, callback);
            //保存邀请提示消息
            String str = AppProfile.getContext().getString(R.string.gang_game_invite_tips);
            int sessionType = imMessage.getSessionType().getValue();

            // A tips message is only saved for GameAttachment payloads; the sender and receiver
            // roles are copied from the attachment.
            if (imMessage.getAttachment() instanceof GameAttachment) {
                GameAttachment gameAttachment = (GameAttachment) imMessage.getAttachment();
                ChatRoleEntity sender = gameAttachment.getSender();
                ChatRoleEntity receiver = gameAttachment.getReceiver();
                // Guild session types mark the tips message as a gang message.
                boolean isGangMsg = GlGameChatHelper.isGameGuild(sessionType);
                MessageEntity msg = MessageEntity.createTipsMessage(sessionType, imMessage.getSessionId(),
                    str, sender, receiver, isGangMsg);
                // Saved through saveGameMessageEntity, so the same game message filter can drop
                // the tip.
                saveGameMessageEntity(Collections.singletonList(msg));
            }
        }
    }

    @Override
    public void sendGameMessage(IMMessage imMessage, boolean isServiceMessage,
        RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{imMessage, Byte.valueOf((byte) (isServiceMessage ? 1 : 0)), callback},
            this, changeQuickRedirect, false, 9254,
            new Class[]{IMMessage.class, boolean.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        if (imMessage == null) {
            notifyUpdateRequired(callback);
            return;
        }
        if (hasChatExtRepo()) {
            // After sending, the tips helpers look at the message for revoke and sticker cases, in
            // that order.
            getChatExtRepo().sendGameMessage(imMessage, isServiceMessage, callback);
            SendGameMessageTipsHelper.handleSendGameRevokeTips(imMessage);
            SendGameMessageTipsHelper.handleSendGameStickerTips(imMessage);
        }
    }

    @Override
    public void sendGodLikeMessage(IMMessage imMessage, boolean isServiceMessage,
        RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{imMessage, Byte.valueOf((byte) (isServiceMessage ? 1 : 0)), callback},
            this, changeQuickRedirect, false, 9248,
            new Class[]{IMMessage.class, boolean.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // The three-argument form fills in Util.d output as the owner name and an empty receiver
        // name, and marks the message non-anonymous.
        sendGodLikeMessage(imMessage, isServiceMessage, Util.d(""),
            "", false, callback);
    }

    @Override
    public void sendGodLikeMessage(IMMessage imMessage, boolean isServiceMessage, String receiverName,
        boolean isAnon, RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{imMessage, Byte.valueOf((byte) (isServiceMessage ? 1 : 0)), receiverName,
                Byte.valueOf((byte) (isAnon ? 1 : 0)), callback}, this, changeQuickRedirect, false, 9249,
            new Class[]{IMMessage.class, boolean.class, String.class, boolean.class, RequestCallback.class},
            void.class).isSupported) {
            return;
        }
        // This form fills only the owner name, then joins the six-argument form.
        sendGodLikeMessage(imMessage, isServiceMessage, Util.d(""), receiverName, isAnon, callback);
    }

    @Override
    public void sendGodLikeMessage(IMMessage imMessage, boolean isServiceMessage, String ownerName,
        String receiverName, boolean isAnon, RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{imMessage, Byte.valueOf((byte) (isServiceMessage ? 1 : 0)), ownerName,
                receiverName, Byte.valueOf((byte) (isAnon ? 1 : 0)), callback}, this, changeQuickRedirect, false,
            9250, new Class[]{IMMessage.class, boolean.class, String.class, String.class, boolean.class,
                RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // All sendGodLikeMessage overloads end here; without a repository nothing is sent and the
        // callback never fires.
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo()
            .sendGodLikeMessage(imMessage, isServiceMessage, ownerName, receiverName, isAnon, callback);
    }

    @Override
    public void sendGodLikeTextMessageNotSave(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9251,
            new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        // Forwards to the repository's sendGodLikeTextMessageNotSave; nothing is done here without
        // a repository.
        getChatExtRepo().sendGodLikeTextMessageNotSave(message);
    }

    @Override
    public void sendGodLikeTextMessageNotSaveDelay(IMMessage message, long delayTime) {
        if (PatchProxy.proxy(new Object[]{message, delayTime}, this, changeQuickRedirect, false, 9252,
            new Class[]{IMMessage.class, long.class}, void.class).isSupported) {
            return;
        }
        if (!hasChatExtRepo()) {
            return;
        }
        // delayTime passes through unchanged; its unit and scheduling are up to the repository.
        getChatExtRepo().sendGodLikeTextMessageNotSaveDelay(message, delayTime);
    }

    @Override
    public void sendWeworkScrmMessage(IMMessage imMessage, String sessionId, WeworkSessionEntity weworkSessionEntity,
        RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{imMessage, sessionId, weworkSessionEntity, callback}, this,
            changeQuickRedirect, false, 9289,
            new Class[]{IMMessage.class, String.class, WeworkSessionEntity.class, RequestCallback.class},
            void.class).isSupported) {
            return;
        }
        // No callback is invoked when the repository is missing.
        if (hasChatExtRepo()) {
            getChatExtRepo().sendWeworkScrmMessage(imMessage, sessionId, weworkSessionEntity, callback);
        }
    }

    @Override
    public void setLiveNotify(boolean b, RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (b ? 1 : 0)), callback}, this, changeQuickRedirect,
            false, 9273, new Class[]{boolean.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        // A missing user-info repository fails at once with -1; callback must be non-null on every
        // path here.
        if (uInfoRepo == null) {
            callback.onFailed(-1);
            return;
        }
        // The setting request runs on the io scheduler and its result is delivered on the Android
        // main thread.
        uInfoRepo.setNotifyDisturbState(b)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                isSuccess -> {
                    // This lambda's hook call is static, with a null target and the flag set to
                    // true, because the lambda captures only the callback.
                    if (PatchProxy.proxy(new Object[]{callback, isSuccess}, null, changeQuickRedirect, true, 9312,
                        new Class[]{RequestCallback.class, Boolean.class}, void.class).isSupported) {
                        return;
                    }
                    // A null or false result is reported as onFailed(-1); only true gives
                    // onSuccess(null). Stream errors go to onException.
                    if (isSuccess == null ? false : isSuccess) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(-1);
                    }
                }, callback::onException);
    }

    @Override
    public Observable<String> transVoiceToText(String audioPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{audioPath}, this, changeQuickRedirect, false, 9269,
            new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        if (hasChatExtRepo()) {
            // The translation runs when the returned Observable is subscribed, not when this
            // method is called.
            return Rx2Creator.createObservable(() -> {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[]{audioPath}, MsgService.this,
                    changeQuickRedirect, false, 9313, new Class[]{String.class}, String.class);
                if (result1.isSupported) {
                    return (String) result1.result;
                }
                return getChatExtRepo().handleAudioTranslate(audioPath);
            });
        } else {
            // Without a repository the Observable emits a single empty string, so subscribers
            // always get exactly one value.
            return Observable.just("");
        }
    }

    @Override
    public AbortableFuture transVoiceToText(String audioUrl, String audioPath, long time,
        boolean isForce) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{audioUrl, audioPath, time,
                Byte.valueOf((byte) (isForce ? 1 : 0))}, this, changeQuickRedirect, false, 9268,
            new Class[]{String.class, String.class, long.class, boolean.class}, AbortableFuture.class);
        if (result.isSupported) {
            return (AbortableFuture) result.result;
        }
        // This overload never starts a download or transcription and always returns null; a forced
        // call only shows the update tips using the stored context.
        if (isForce) {
            showUpdateTips(mContext);
        }
        return null;
    }

    @Override
    public void updateAttach(String uuid, String sessionId, String attach) {
        if (PatchProxy.proxy(new Object[]{uuid, sessionId, attach}, this, changeQuickRedirect, false, 9262,
            new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Replaces the stored attachment string of the message found by uuid within the
            // session.
            getChatExtRepo().updateAttach(uuid, sessionId, attach);
        }
    }

    @Override
    public void updateChatRolesNameOrAvatar(List<ChatRoleEntity> chatRoles) {
        if (PatchProxy.proxy(new Object[]{chatRoles}, this, changeQuickRedirect, false, 9220,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Null or empty role lists and a missing repository all return early.
        if (chatRoles == null) {
            return;
        } else if (chatRoles.isEmpty()) {
            return;
        } else if (!hasChatExtRepo()) {
            return;
        } else {
            getChatExtRepo().updateChatRolesNameOrAvatar(chatRoles);
        }
    }

    @Override
    public void updateGameMsgReadStatus(IMMessage imMessage) {
        if (PatchProxy.proxy(new Object[]{imMessage}, this, changeQuickRedirect, false, 9258,
            new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        // The && order means the GameAttachment cast only happens for game-session messages. Only
        // messages this user did not send are updated, and the repository is checked last.
        if (GlGameChatHelper.isGameSession(imMessage) && !((GameAttachment) imMessage
            .getAttachment()).isMsgSender() && hasChatExtRepo()) {
            getChatExtRepo().updateGameMsgReadStatus(imMessage);
        }
    }

    @Override
    public void updateIMMessageNivStatus(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9287,
            new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // The status written is the one already set on the message, so callers set it on the
            // message before calling.
            getChatExtRepo().updateIMMessageNivStatus(message, message.getNivStatus());
        }
    }

    @Override
    public void updateIMMessageStatus(IMMessage imMessage) {
        if (PatchProxy.proxy(new Object[]{imMessage}, this, changeQuickRedirect, false, 9256,
            new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Same pattern as the method above, but for the message's send or receive status.
            getChatExtRepo().updateIMMessageState(imMessage, imMessage.getStatus());
        }
    }

    @Override
    @WorkerThread
    public void updateLinkMsgState(IMMessage message, String link, String linkPrice, String linkFileSize,
        String extra) {
        if (PatchProxy.proxy(new Object[]{message, link, linkPrice, linkFileSize, extra}, this, changeQuickRedirect,
            false, 9309, new Class[]{IMMessage.class, String.class, String.class, String.class, String.class},
            void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // One overload finds the message from an IMMessage, the other by uuid; both forward
            // the link, price, file size and extra values unchanged.
            getChatExtRepo().updateLinkMsgState(message, link, linkPrice, linkFileSize, extra);
        }
    }

    @Override
    @WorkerThread
    public void updateLinkMsgState(String uuid, String link, String linkPrice, String linkFileSize,
        String extra) {
        if (PatchProxy.proxy(new Object[]{uuid, link, linkPrice, linkFileSize, extra}, this, changeQuickRedirect,
            false, 9308, new Class[]{String.class, String.class, String.class, String.class, String.class},
            void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().updateLinkMsgState(uuid, link, linkPrice, linkFileSize, extra);
        }
    }

    @Override
    public void updateOneMessageRead(MessageEntity messageEntity) {
        if (PatchProxy.proxy(new Object[]{messageEntity}, this, changeQuickRedirect, false, 9204,
            new Class[]{MessageEntity.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Marks one stored message as read through the repository.
            getChatExtRepo().updateOneMessageRead(messageEntity);
        }
    }

    @Override
    public void updateRecentContact(SessionEntity sessionEntity) {
        if (PatchProxy.proxy(new Object[]{sessionEntity}, this, changeQuickRedirect, false, 9243,
            new Class[]{SessionEntity.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Single-session update; updateRecentContacts below forwards a whole list in one call.
            getChatExtRepo().updateSession(sessionEntity);
        }
    }

    @Override
    public void updateRecentContactTag(RecentContact recent) {
        if (PatchProxy.proxy(new Object[]{recent}, this, changeQuickRedirect, false, 9247,
            new Class[]{RecentContact.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Updates the stored tag of the recent contact through the repository's
            // updateSessionTag.
            getChatExtRepo().updateSessionTag(recent);
        }
    }

    @Override
    public void updateRecentContacts(List<SessionEntity> sessionEntities) {
        if (PatchProxy.proxy(new Object[]{sessionEntities}, this, changeQuickRedirect, false, 9244,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().updateSessions(sessionEntities);
        }
    }

    @Override
    public void updateSessionExtension(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 9209,
            new Class[]{RecentContact.class}, void.class).isSupported) {
            return;
        }
        // The contact is converted to a SessionEntity only to obtain its extension in stored form;
        // it must be non-null, since this runs before the repository check.
        SessionEntity session = SessionEntity.parse(recentContact);
        if (hasChatExtRepo()) {
            getChatExtRepo()
                .updateSessionExtension(
                    recentContact.getContactId(),
                    recentContact.getSessionType().getValue(),
                    session.getExtension());
        }
    }

    public void updateSessionExtensionSync(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 9282,
            new Class[]{RecentContact.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Unlike updateSessionExtension, the contact is handed over whole for the repository
            // to handle.
            getChatExtRepo().updateSessionExtensionSync(recentContact);
        }
    }

    public void updateSessionListExtension(List<RecentContact> recentContacts) {
        if (PatchProxy.proxy(new Object[]{recentContacts}, this, changeQuickRedirect, false, 9281,
            new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Batch form that forwards the contact list in one call.
            getChatExtRepo().updateSessionListExtension(recentContacts);
        }
    }

    public void updateTabFolderState(String folderId, Boolean isUnFold) {
        if (PatchProxy.proxy(new Object[]{folderId, isUnFold}, this, changeQuickRedirect, false, 9284,
            new Class[]{String.class, Boolean.class}, void.class).isSupported) {
            return;
        }
        if (hasChatExtRepo()) {
            // Writes the fold state that queryTabFolderState reads back.
            getChatExtRepo().updateTabFolder(folderId, isUnFold);
        }
    }

    // 按时间倒序排列，null 排在最后
    private Comparator<MessageEntity> messageComparator = new Comparator<MessageEntity>() {
        // The comparator's own hook field, separate from the class field.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(MessageEntity lhs, MessageEntity rhs) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false,
                9314, new Class[]{MessageEntity.class, MessageEntity.class}, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Nulls sort after every non-null entry, so after sorting, index 0 holds a real
            // message whenever the list has one.
            if (lhs == null) {
                return rhs == null ? 0 : 1;
            } else if (rhs == null) {
                return -1;
            } else {
                // Larger times sort first. Example: 200 against 100 gives a diff of 100 and
                // returns -1. Returning only a sign, rather than casting the long diff to int,
                // keeps large gaps from being truncated.
                long diff = lhs.getTime() - rhs.getTime();
                return diff == 0 ? 0 : (diff < 0 ? 1 : -1);
            }
        }
    };
}
