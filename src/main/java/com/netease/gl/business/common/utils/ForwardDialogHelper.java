/*
 * Shows a confirm dialog for forwarding a chat message or attachment into a target session, then
 * sends it through the IM SDK along one of three routes chosen by session type: game sessions,
 * chatroom, or ordinary P2P and team. The public overloads all reach doForwardAttachment with
 * eight arguments or doForwardMessage; their confirm buttons lead to sendForwardAttachment
 * (optionally after a word review of the share text) or doForwardMessageInternal, which dispatch
 * by type. After the main message, a non-empty share-input text follows as a second message, and
 * team-invite attachments also send a role card. SendCallback hooks are told about cancel,
 * after-send, success and failure, and CommonSendToGodlikeCallback turns each into a tracking
 * event. Most methods open with a PatchProxy guard that lets an installed patch take over the
 * call, skipping the body when it reports isSupported.
 */
package com.netease.gl.business.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.botp2p.BotP2PManager;
import com.netease.gl.business.common.event.RemoveBlackListEvent;
import com.netease.gl.business.pet.AIPetChatManager;
import com.netease.gl.common.ui.dialog.ForwardDialog;
import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.rxjava.Rx2Util;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.environment.ServiceEnvironmentSdk;
import com.netease.gl.service.sdk.environment.bean.ReviewResult;
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.serviceim.api.IForwardDialogHelper;
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.ImUserProfile;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.helper.GameRoleUtils;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.session.base.utils.FailWithBlackListHelper;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.gl.session.base.utils.NimRepoHelper;
import com.netease.gl.session.base.utils.SilentHelper;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.gl.session.game.manager.GameMessageFilterManager;
import com.netease.gl.util.NetEaseVipUtils;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Holds no per-call state: every operation is a static method whose data travels through its
 * arguments and through the final locals captured by the listeners and callbacks it registers.
 */
public class ForwardDialogHelper {
    /**
     * Holds 408, the same code that removeBlackList compares against a failed unblock result to
     * choose the network-failure toast instead of the generic unblock-failure toast.
     */
    private static final int NETWORK_IS_NOT_AVAILABLE = 408;
    /**
     * Redirect hook handed to each PatchProxy.proxy guard in the outer class; the anonymous and
     * nested classes declare their own field of the same name, so each can be targeted separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Route P2P messages to chat bots and AI pets through their own session types.
    private static void checkReplaceChatBotSession(IMMessage message) {
        // A null message returns here, so the callers that pass a freshly built message that could
        // be null do not fail on it.
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 4076, new Class[]{IMMessage.class}, Void.TYPE).isSupported || message == null) {
            return;
        }
        // Only IMMessageImpl exposes the entity whose session type can be rewritten in place, so
        // other implementations are left as P2P; the change mutates the same object that the
        // caller sends next, which is why callers run this after building the message and before
        // handing it to sendGodLikeMessage.
        if (message.getSessionType() == SessionTypeEnum.P2P && BotP2PManager.INSTANCE.isChatBot(message.getSessionId()) && (message instanceof IMMessageImpl)) {
            ((IMMessageImpl) message).getMessageEntity().setSessionType(SessionTypeEnum.Bot_P2P.getValue());
        }
        if (message.getSessionType() == SessionTypeEnum.P2P && AIPetChatManager.INSTANCE.isPet(message.getSessionId()) && (message instanceof IMMessageImpl)) {
            ((IMMessageImpl) message).getMessageEntity().setSessionType(SessionTypeEnum.BOT_PET_P2P.getValue());
        }
    }

    /**
     * Decides asynchronously whether a game message may go out and, only if every check passes,
     * runs the runnable that does the actual send; when a check fails the runnable is simply never
     * called, so nothing is sent and no SendCallback hears about it. The session id str is used
     * both to parse the peer role and to look up the full chat role.
     */
    private static void checkSendImageLimit(final Activity activity, final IMMessage iMMessage, final int i, final String str, final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{activity, iMMessage, new Integer(i), str, runnable}, null, changeQuickRedirect, true, 4083, new Class[]{Activity.class, IMMessage.class, Integer.TYPE, String.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a GameAttachment whose content type equals the value returned by Util.d goes
        // through the friendliness and image-limit branches; every other message falls through to
        // the GameMessageFilterManager check at the bottom.
        if ((iMMessage.getAttachment() instanceof GameAttachment) && ((GameAttachment) iMMessage.getAttachment()).getContentType().equals(Util.d(""))) {
            if (i == SessionTypeEnum.Game.getValue()) {
                // For game P2P the peer role is parsed from the session id, and its friendliness
                // value is read from the game friend cache.
                final ChatRoleEntity parsePeerRole = GlGameChatHelper.parsePeerRole(str);
                final LiveData<Integer> friendliness = ImSdks.serviceUserSdk.gameFriendDataCache().getFriendliness(parsePeerRole);
                // observeForever has no lifecycle owner, so each observer here removes itself on
                // its first callback; without that removal the check and the send would run again
                // on every later change of the LiveData.
                friendliness.observeForever(new Observer<Integer>() {
                    // Each anonymous class carries its own changeQuickRedirect so a patch can
                    // replace this callback independently of the enclosing method.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Integer num) {
                        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 4111, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        friendliness.removeObserver(this);
                        // A missing friendliness value is treated as 0 before it is handed to the
                        // friendliness check.
                        int intValue = num != null ? num.intValue() : 0;
                        Pair<Boolean, Boolean> isCheckFriendliness = GameImageManager.getInstance().isCheckFriendliness(parsePeerRole.getAppKey(), activity, intValue);
                        // The pair stops the send only when first is true and second is false; for
                        // example (true, false) returns here, while (false, false) or (true, true)
                        // go on to the image-limit check.
                        if (isCheckFriendliness.first.booleanValue() && !isCheckFriendliness.second.booleanValue()) {
                            return;
                        }
                        // Short-circuit order matters: isSendImageLimit is only consulted when the
                        // app key has a P2P image limit, and the runnable runs when there is no
                        // limit or when the limit check reports false.
                        if (!GameRoleUtils.isP2PImageLimit(parsePeerRole.getAppKey()) || !GameImageManager.getInstance().isSendImageLimit(activity, parsePeerRole.getAppKey(), parsePeerRole, false)) {
                            runnable.run();
                        }
                    }
                });
            } else if (GlGameChatHelper.isGameGuild(i)) {
                // Game guild sessions look up the full chat role for the session id rather than
                // parsing a peer role, and skip the friendliness step.
                final LiveData<ChatRoleEntity> chatRoleEntityFull = ImSdks.serviceUserSdk.gameFriendDataCache().getChatRoleEntityFull(str);
                chatRoleEntityFull.observeForever(new Observer<ChatRoleEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable ChatRoleEntity chatRoleEntity) {
                        if (PatchProxy.proxy(new Object[]{chatRoleEntity}, this, changeQuickRedirect, false, 4113, new Class[]{ChatRoleEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        chatRoleEntityFull.removeObserver(this);
                        // The guild check passes true as the last argument where the P2P branch
                        // passes false; a true result means the send is dropped without calling
                        // the runnable.
                        if (GameImageManager.getInstance().isSendImageLimit(activity, chatRoleEntity.getAppKey(), chatRoleEntity, true)) {
                            return;
                        }
                        runnable.run();
                    }
                });
            } else {
                // Game session types that are neither P2P game nor guild skip the checks and send
                // at once, still from within this call.
                runnable.run();
            }
        } else {
            // Any message that is not the matching GameAttachment is checked through
            // GameMessageFilterManager.checkSendAble against the app key of the session's full
            // chat role; a false result drops the send.
            final LiveData<ChatRoleEntity> chatRoleEntityFull2 = ImSdks.serviceUserSdk.gameFriendDataCache().getChatRoleEntityFull(str);
            chatRoleEntityFull2.observeForever(new Observer<ChatRoleEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable ChatRoleEntity chatRoleEntity) {
                    if (PatchProxy.proxy(new Object[]{chatRoleEntity}, this, changeQuickRedirect, false, 4115, new Class[]{ChatRoleEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    chatRoleEntityFull2.removeObserver(this);
                    if (!GameMessageFilterManager.getInstance().checkSendAble(activity, chatRoleEntity.getAppKey(), iMMessage)) {
                        return;
                    }
                    runnable.run();
                }
            });
        }
    }

    /**
     * Runs after the dialog is confirmed and any word review has passed: sends through
     * sendForwardAttachment, lets the callback claim the sent message, and then does the timeline
     * bookkeeping. localOnly comes from the review result and decides whether the follow-up share
     * text is sent or only stored locally.
     */
    private static void continueShareMsg(final boolean localOnly, String shareInput, MsgAttachment msgAttachment, Activity activity, String sessionId, final int sessionType, IMMessage iMMessage, IForwardDialogHelper.SendCallback sendCallback) {
        boolean z2 = true;
        if (PatchProxy.proxy(new Object[]{new Byte(localOnly ? (byte) 1 : (byte) 0), shareInput, msgAttachment, activity, sessionId, new Integer(sessionType), iMMessage, sendCallback}, null, changeQuickRedirect, true, 4068, new Class[]{Boolean.TYPE, String.class, MsgAttachment.class, Activity.class, String.class, Integer.TYPE, IMMessage.class, IForwardDialogHelper.SendCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The returned message is whatever the route produced; the game route returns its input
        // unchanged, which may be null when that input was null.
        final IMMessage sendForwardAttachment = sendForwardAttachment(localOnly, activity, sessionId, sessionType, iMMessage, shareInput, msgAttachment, sendCallback);
        // z2 ends up true only when a callback exists and its onAfterSend returns true, meaning
        // the callback has taken over placing the message in the session.
        if (sendCallback == null || !sendCallback.onAfterSend(sendForwardAttachment)) {
            z2 = false;
        }
        if (!z2) {
            // Without a callback, or when onAfterSend returns false, the sent message is handed to
            // MessageSessionHelper.appendSendMessage with the integer session type.
            MessageSessionHelper.appendSendMessage(sendForwardAttachment, sessionType);
        }
        // Timeline shares additionally post a feed event and a share-channel log; only the id and
        // uid are copied into the FeedEntity, so any receiver of the event sees no other feed
        // fields.
        if (iMMessage.getAttachment() instanceof TimelineAttachment) {
            final FeedEntity feedEntity = new FeedEntity();
            feedEntity.setId(((TimelineAttachment) iMMessage.getAttachment()).getId());
            feedEntity.setUid(((TimelineAttachment) iMMessage.getAttachment()).getUid());
            // Posts a FeedObservable built with code 10 and the minimal entity over the event bus.
            EventbusUtil.post(FeedObservable.CREATOR(10, feedEntity));
            ClientEventRepo clientEventRepo = RepoHelper.getClientEventRepo();
            if (clientEventRepo != null) {
                // The share channel value is chosen by whether the target session type equals the
                // Chatroom value, and the post is skipped when no client event repo is available.
                clientEventRepo.postEventWithShareChannel(feedEntity.getId(), sessionType == SessionTypeEnum.Chatroom.getValue() ? Util.d("") : Util.d(""));
            }
        }
    }

    /**
     * Convenience overload that forwards with no dismiss listener.
     */
    public static void doForwardAttachment(Activity activity, String sessionId, int sessionType, IMMessage iMMessage, MsgAttachment msgAttachment, IForwardDialogHelper.SendCallback sendCallback) {
        if (PatchProxy.proxy(new Object[]{activity, sessionId, new Integer(sessionType), iMMessage, msgAttachment, sendCallback}, null, changeQuickRedirect, true, 4065, new Class[]{Activity.class, String.class, Integer.TYPE, IMMessage.class, MsgAttachment.class, IForwardDialogHelper.SendCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        doForwardAttachment(activity, sessionId, sessionType, iMMessage, msgAttachment, sendCallback, null);
    }

    /**
     * Convenience overload with no separate attachment: the null msgAttachment means the dialog
     * preview and the send use only iMMessage, and no role card is ever sent from this path.
     */
    public static void doForwardAttachment(Activity activity, String sessionId, int sessionType, IMMessage iMMessage, IForwardDialogHelper.SendCallback sendCallback) {
        if (PatchProxy.proxy(new Object[]{activity, sessionId, new Integer(sessionType), iMMessage, sendCallback}, null, changeQuickRedirect, true, 4064, new Class[]{Activity.class, String.class, Integer.TYPE, IMMessage.class, IForwardDialogHelper.SendCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        doForwardAttachment(activity, sessionId, sessionType, iMMessage, null, sendCallback);
    }

    /**
     * Converts the enum to its integer value and continues through the integer overloads.
     */
    public static void doForwardAttachment(Activity activity, String sessionId, SessionTypeEnum sessionTypeEnum, IMMessage iMMessage, IForwardDialogHelper.SendCallback sendCallback) {
        if (PatchProxy.proxy(new Object[]{activity, sessionId, sessionTypeEnum, iMMessage, sendCallback}, null, changeQuickRedirect, true, 4063, new Class[]{Activity.class, String.class, SessionTypeEnum.class, IMMessage.class, IForwardDialogHelper.SendCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        doForwardAttachment(activity, sessionId, sessionTypeEnum.getValue(), iMMessage, sendCallback);
    }

    /**
     * Confirm dialog for forwarding an existing message: the left button cancels and the right
     * button builds and sends a forward copy through doForwardMessageInternal. Unlike
     * doForwardAttachment there is no word review and no keyboard handling here.
     */
    public static void doForwardMessage(final Activity activity, final String str, final int i, final IMMessage iMMessage, final IForwardDialogHelper.SendCallback sendCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, new Integer(i), iMMessage, sendCallback}, null, changeQuickRedirect, true, 4061, new Class[]{Activity.class, String.class, Integer.TYPE, IMMessage.class, IForwardDialogHelper.SendCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new dialog is built on every call, and both listeners capture it so they can read its
        // input and dismiss it.
        final ForwardDialog forwardDialog = new ForwardDialog(activity);
        forwardDialog.setContent(str, i, iMMessage, null);
        forwardDialog.setLeftAction(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4099, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is dismissed before logging or callbacks so the cancel path never
                // leaves it on screen.
                forwardDialog.dismiss();
                // logTeamLiveForward ignores every message whose attachment is not a
                // TeamCCLiveAttachment, so this call only records team-live forwards.
                logTeamLiveForward(iMMessage, Util.d(""));
                if (sendCallback == null) {
                    return;
                }
                // onCancelSend is called only from the cancel button; the confirm paths that
                // return early below do not report a cancel.
                sendCallback.onCancelSend();
            }
        });
        forwardDialog.setRightAction(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4125, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                forwardDialog.dismiss();
                // For P2P targets a true isSilentAction stops the forward after the dialog closes,
                // and no callback is told.
                if (i == SessionTypeEnum.P2P.getValue() && SilentHelper.getInstance().isSilentAction(activity, str)) {
                    return;
                }
                // Assistant session ids receive nothing; the dialog just closes and no callback
                // fires.
                if (!GLAssistantHelper.isAssistant(str)) {
                    // The share input has to be read before the dialog's content is gone, so it is
                    // taken right after dismiss and passed down as the follow-up text.
                    String shareInput = forwardDialog.getShareInput();
                    // Returns null when the forward copy could not be built; in that case the
                    // build step has already shown the unsupported-type toast.
                    IMMessage doForwardMessageInternal = doForwardMessageInternal(activity, str, i, iMMessage, shareInput);
                    if (doForwardMessageInternal != null) {
                        // The team-live log runs on the newly built copy, and only when one was
                        // built.
                        logTeamLiveForward(doForwardMessageInternal, Util.d(""));
                    }
                    // Same rule as continueShareMsg: the message is appended to the session unless
                    // a callback's onAfterSend returns true.
                    if (sendCallback == null || !sendCallback.onAfterSend(doForwardMessageInternal)) {
                        MessageSessionHelper.appendSendMessage(doForwardMessageInternal, i);
                    }
                }
            }
        });
        forwardDialog.show();
    }

    /**
     * Main attachment-forward dialog; the optional view is passed to setContent, and the dismiss
     * listener is attached only when given. On confirm the share input is passed through
     * LocalMessageInterceptUtils and, when enabled, the environment word review, before
     * continueShareMsg does the send.
     */
    public static void doForwardAttachment(final Activity activity, final String str, final int i, final IMMessage iMMessage, final MsgAttachment msgAttachment, View view, final IForwardDialogHelper.SendCallback sendCallback, DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.proxy(new Object[]{activity, str, new Integer(i), iMMessage, msgAttachment, view, sendCallback, onDismissListener}, null, changeQuickRedirect, true, 4067, new Class[]{Activity.class, String.class, Integer.TYPE, IMMessage.class, MsgAttachment.class, View.class, IForwardDialogHelper.SendCallback.class, DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        final ForwardDialog forwardDialog = new ForwardDialog(activity);
        forwardDialog.setContent(str, i, iMMessage, msgAttachment, view);
        forwardDialog.setLeftAction(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view1) {
                ViewClickTracker.trackClick(view1);
                if (PatchProxy.proxy(new Object[]{view1}, this, changeQuickRedirect, false, 4136, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The keyboard is hidden through the dialog window's current focus before
                // dismissing, since the share-input field may hold focus and would leave the
                // keyboard open after the window is gone.
                KeyboardUtils.hideKeyboard(forwardDialog.getWindow().getCurrentFocus());
                forwardDialog.dismiss();
                if (sendCallback == null) {
                    return;
                }
                sendCallback.onCancelSend();
            }
        });
        forwardDialog.setRightAction(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view1) {
                ViewClickTracker.trackClick(view1);
                if (PatchProxy.proxy(new Object[]{view1}, this, changeQuickRedirect, false, 4137, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                KeyboardUtils.hideKeyboard(forwardDialog.getWindow().getCurrentFocus());
                forwardDialog.dismiss();
                // Assistant targets are closed without sending and without any callback.
                if (GLAssistantHelper.isAssistant(str)) {
                    return;
                }
                // Captured as a final local so the asynchronous review callbacks below send the
                // text as it was when the button was pressed.
                final String shareInput = forwardDialog.getShareInput();
                // A false canSend ends the flow silently: the dialog is already dismissed, nothing
                // is sent and no callback is told.
                if (LocalMessageInterceptUtils.INSTANCE.canSend(iMMessage)) {
                    // With the environment SDK disabled the share goes straight to
                    // continueShareMsg with localOnly false.
                    if (!ChatEnvSdkHelper.INSTANCE.isEnvSdkEnable()) {
                        continueShareMsg(false, shareInput, msgAttachment, activity, str, i, iMMessage, sendCallback);
                        return;
                    }
                    ServiceEnvironmentSdk serviceEnvironmentSdk = ImSdks.serviceEnvironmentSdk;
                    String findPageId = PageUtils.findPageId(activity);
                    // The review result picks the send mode: is100, is200 and is207 send normally
                    // with the typed text; is201 sends with localOnly true; is202 only shows a
                    // toast; is206 sends with the reviewed message text in place of the typed one.
                    serviceEnvironmentSdk.reviewWordsAsync(shareInput, Util.d(""), Util.d(""), 0, findPageId, new EnvCheckCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void is100() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4138, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            continueShareMsg(false, shareInput, msgAttachment, activity, str, i, iMMessage, sendCallback);
                        }

                        @Override
                        public void is200() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4139, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            continueShareMsg(false, shareInput, msgAttachment, activity, str, i, iMMessage, sendCallback);
                        }

                        @Override
                        public void is201(ReviewResult reviewResult) {
                            if (PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 4140, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // localOnly true keeps the main forward going out but makes the
                            // follow-up share text local: on the common route it is saved with
                            // success status and not sent, and on the game route it is saved
                            // instead of being sent as a game message.
                            continueShareMsg(true, shareInput, msgAttachment, activity, str, i, iMMessage, sendCallback);
                        }

                        @Override
                        public void is202(ReviewResult reviewResult) {
                            if (PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 4141, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Nothing is sent on this result and no SendCallback method is called,
                            // so a caller waiting for onSuccess or onFail hears nothing.
                            ToastUtil.showToast(AppProfile.getContext(), R.string.envir_201_202_error);
                        }

                        @Override
                        public void is206(ReviewResult reviewResult) {
                            if (PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 4142, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The text returned by the review replaces the typed share input
                            // before the send continues normally.
                            continueShareMsg(false, reviewResult.message, msgAttachment, activity, str, i, iMMessage, sendCallback);
                        }

                        @Override
                        public void is207(ReviewResult reviewResult) {
                            if (PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 4143, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            continueShareMsg(false, shareInput, msgAttachment, activity, str, i, iMMessage, sendCallback);
                        }
                    });
                }
            }
        });
        if (onDismissListener != null) {
            forwardDialog.addOnDismissListener(onDismissListener);
        }
        // show() comes after every listener is attached, so no click or dismiss can happen before
        // the handlers exist.
        forwardDialog.show();
    }

    /**
     * Overload without a preview view; it passes null for the view and keeps the dismiss listener.
     */
    public static void doForwardAttachment(Activity activity, String sessionId, int sessionType, IMMessage iMMessage, MsgAttachment msgAttachment, IForwardDialogHelper.SendCallback sendCallback, DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.proxy(new Object[]{activity, sessionId, new Integer(sessionType), iMMessage, msgAttachment, sendCallback, onDismissListener}, null, changeQuickRedirect, true, 4066, new Class[]{Activity.class, String.class, Integer.TYPE, IMMessage.class, MsgAttachment.class, IForwardDialogHelper.SendCallback.class, DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        doForwardAttachment(activity, sessionId, sessionType, iMMessage, msgAttachment, null, sendCallback, onDismissListener);
    }

    /**
     * Builds a forward copy for a chatroom, then looks up the chatroom by the server id derived
     * from the session id and sends once that lookup answers. The copy is returned before the send
     * completes, so the caller can append it at once; a null return means the type could not be
     * forwarded.
     */
    private static IMMessage doForwardMessageChatroomInternal(final Activity activity, final String str, SessionTypeEnum sessionTypeEnum, IMMessage iMMessage, final String str2) {
        final IMMessage createForwardMessage;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, str, sessionTypeEnum, iMMessage, str2}, null, changeQuickRedirect, true, 4086, new Class[]{Activity.class, String.class, SessionTypeEnum.class, IMMessage.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        // Game messages are unwrapped: the inner attachment becomes a custom message, and when
        // there is none the text content is forwarded as a plain text message.
        if (iMMessage.getAttachment() != null && (iMMessage.getAttachment() instanceof GameAttachment)) {
            MsgAttachment msgAttachment = ((GameAttachment) iMMessage.getAttachment()).getMsgAttachment();
            createForwardMessage = msgAttachment == null ? CustomMessageBuilder.createTextMessage(str, sessionTypeEnum, iMMessage.getContent()) : CustomMessageBuilder.createCustomMessage(str, sessionTypeEnum, msgAttachment);
        } else {
            createForwardMessage = CustomMessageBuilder.createForwardMessage(iMMessage, str, sessionTypeEnum);
        }
        // A null copy means CustomMessageBuilder could not build one; the toast is the only
        // feedback and null goes back to the caller.
        if (createForwardMessage == null) {
            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarding_is_not_supported_for_this_type));
            return createForwardMessage;
        }
        MsgTypeEnum msgTypeEnum = createForwardMessage.getMsgType();
        MsgTypeEnum msgTypeEnum2 = MsgTypeEnum.text;
        // For text and audio copies both bubble fields are cleared first, so the forwarded copy
        // carries the current user's bubbles rather than those of the original sender.
        if (msgTypeEnum == msgTypeEnum2 || createForwardMessage.getMsgType() == MsgTypeEnum.audio) {
            createForwardMessage.setChatBubble(null);
            createForwardMessage.setChatBubbleV2(null);
            UserInfoEntity userInfoEntity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(ImSdks.serviceUserSdk.userInfoCache().getMyUid());
            // The first bubble is restored only when the current user's cached profile has a
            // non-empty chat bubble.
            if (userInfoEntity != null && userInfoEntity.getChatBubble() != null && !TextUtils.isEmpty(userInfoEntity.getChatBubble())) {
                createForwardMessage.setChatBubble(userInfoEntity.getChatBubble());
            }
            ImUserProfile myImUserProfile = RepoHelper.getChatRepo().getMyImUserProfile();
            // The second bubble is set only when the VIP check on the copy passes and the IM
            // profile's bubble is non-empty; otherwise it stays null.
            if (myImUserProfile != null && NetEaseVipUtils.INSTANCE.isVip(createForwardMessage) && !TextUtils.isEmpty(myImUserProfile.getBubble())) {
                createForwardMessage.setChatBubbleV2(myImUserProfile.getBubble());
            }
        }
        MessageHelper.getInstance().appendPushConfig(createForwardMessage);
        // Both ids come from the chat room manager using the target session id, and they are
        // captured for the asynchronous callback.
        final String serverId = Sdks.serviceIMSdk.getChatRoomManager().getServerId(str);
        final String channelId = Sdks.serviceIMSdk.getChatRoomManager().getChannelId(str);
        Sdks.serviceIMSdk.chatRoomService().queryChatRoom(serverId, new RequestCallbackWrapper<Chatroom>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int i, Chatroom chatroom, Throwable th) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), chatroom, th}, this, changeQuickRedirect, false, 4126, new Class[]{Integer.TYPE, Chatroom.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null chatroom aborts with the failure toast; nothing is sent and no share text
                // follows.
                if (chatroom == null) {
                    ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                } else {
                    Sdks.serviceIMSdk.chatRoomService().sendChatRoomMessage(createForwardMessage, false, serverId, channelId, chatroom.getSquareId(), new RequestCallback<Long>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onException(Throwable th2) {
                            if (PatchProxy.proxy(new Object[]{th2}, this, changeQuickRedirect, false, 4130, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                            onSendMessageFail(activity, i, createForwardMessage);
                        }

                        @Override
                        public void onFailed(int i2) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false, 4129, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                            onSendMessageFail(activity, i2, createForwardMessage);
                        }

                        @Override
                        public void onSuccess(Long l) {
                            if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 4128, new Class[]{Long.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Success only shows a toast; this path has no SendCallback to notify.
                            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_share_success));
                        }
                    });
                    // The share text is started right after the main send is issued, without
                    // waiting for its result, using the chatroom's square id from the lookup.
                    sendForwardShareChatRoom(false, activity, str, serverId, channelId, chatroom.getSquareId(), sessionTypeEnum, str2);
                }
            }
        });
        return createForwardMessage;
    }

    /**
     * Forwards to a P2P or team session: builds the copy as the chatroom path does, unblocks a
     * blacklisted P2P peer, applies push config and the bot session rewrite, then sends and
     * follows up with the share text. The copy is returned right after the send is issued.
     */
    private static IMMessage doForwardMessageCommonInternal(final Activity activity, final String sessionId, SessionTypeEnum sessionTypeEnum, final IMMessage iMMessage, String shareInput) {
        final IMMessage createForwardMessage;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, sessionId, sessionTypeEnum, iMMessage, shareInput}, null, changeQuickRedirect, true, 4085, new Class[]{Activity.class, String.class, SessionTypeEnum.class, IMMessage.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        // The alias keeps the resolved session type in one local reused by the builder, the
        // unblock step and the follow-up share text.
        SessionTypeEnum sessionTypeEnum2 = sessionTypeEnum;
        if (iMMessage.getAttachment() != null && (iMMessage.getAttachment() instanceof GameAttachment)) {
            MsgAttachment msgAttachment = ((GameAttachment) iMMessage.getAttachment()).getMsgAttachment();
            createForwardMessage = msgAttachment == null ? CustomMessageBuilder.createTextMessage(sessionId, sessionTypeEnum2, iMMessage.getContent()) : CustomMessageBuilder.createCustomMessage(sessionId, sessionTypeEnum2, msgAttachment);
        } else {
            createForwardMessage = CustomMessageBuilder.createForwardMessage(iMMessage, sessionId, sessionTypeEnum2);
        }
        if (createForwardMessage == null) {
            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarding_is_not_supported_for_this_type));
        } else {
            MsgTypeEnum msgTypeEnum = createForwardMessage.getMsgType();
            MsgTypeEnum msgTypeEnum2 = MsgTypeEnum.text;
            if (msgTypeEnum == msgTypeEnum2 || createForwardMessage.getMsgType() == MsgTypeEnum.audio) {
                createForwardMessage.setChatBubble(null);
                createForwardMessage.setChatBubbleV2(null);
                UserInfoEntity userInfoEntity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(ImSdks.serviceUserSdk.userInfoCache().getMyUid());
                if (userInfoEntity != null && userInfoEntity.getChatBubble() != null && !TextUtils.isEmpty(userInfoEntity.getChatBubble())) {
                    createForwardMessage.setChatBubble(userInfoEntity.getChatBubble());
                }
                ImUserProfile myImUserProfile = RepoHelper.getChatRepo().getMyImUserProfile();
                if (myImUserProfile != null && NetEaseVipUtils.INSTANCE.isVip(createForwardMessage) && !TextUtils.isEmpty(myImUserProfile.getBubble())) {
                    createForwardMessage.setChatBubbleV2(myImUserProfile.getBubble());
                }
            }
            // Captured so the failure toasts in the callbacks are skipped when the no-network
            // toast has already been shown; the send is still attempted while offline.
            final boolean isNetAvailable = NetworkUtil.isNetAvailable(activity);
            if (!isNetAvailable) {
                ToastUtil.showToast(activity.getApplicationContext(), R.string.network_is_not_available);
            }
            // The unblock runs asynchronously and is not awaited, so the send below is issued
            // before the blacklist state has changed.
            removeBlackList(activity, sessionId, sessionTypeEnum2);
            MessageHelper.getInstance().appendPushConfig(createForwardMessage);
            // Runs after push config and before the send, so a bot or pet peer receives the copy
            // under its own session type.
            checkReplaceChatBotSession(createForwardMessage);
            Sdks.serviceIMSdk.msgService().sendGodLikeMessage(createForwardMessage, false, new RequestCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onException(Throwable th) {
                    if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 4123, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isNetAvailable) {
                        ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarding_failed));
                    }
                }

                @Override
                public void onFailed(int i) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4122, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isNetAvailable) {
                        ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarding_failed));
                    }
                    // Only onFailed passes the result code to the blacklist-aware failure helper;
                    // onException just shows the toast.
                    onSendMessageFail(activity, i, createForwardMessage);
                }

                @Override
                public void onSuccess(Void r2) {
                    if (PatchProxy.proxy(new Object[]{r2}, this, changeQuickRedirect, false, 4121, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarded));
                }
            });
            // The share text follows as a separate message at once, never local-only on this path.
            sendForwardShareCommon(false, activity, sessionId, sessionTypeEnum2, shareInput);
        }
        return createForwardMessage;
    }

    /**
     * Builds the game forward copy and passes it through checkSendImageLimit, which may run the
     * actual send later or never. The built copy is returned either way, so the caller appends it
     * even when a later check blocks the send.
     */
    private static IMMessage doForwardMessageGameInternal(final Activity activity, final String str, final int i, IMMessage iMMessage, final String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, str, new Integer(i), iMMessage, str2}, null, changeQuickRedirect, true, 4082, new Class[]{Activity.class, String.class, Integer.TYPE, IMMessage.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        // A null source message is treated as an unsupported type and null is returned.
        if (iMMessage == null) {
            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarding_is_not_supported_for_this_type));
            return iMMessage;
        }
        // Messages without an attachment are copied as a game forward message; those with one are
        // rebuilt as a game custom message around the same attachment.
        final IMMessage createGameForwardMessage = iMMessage.getAttachment() == null ? CustomMessageBuilder.createGameForwardMessage(iMMessage, str, i) : CustomMessageBuilder.createGameCustomMessage(iMMessage.getAttachment(), str, i);
        if (createGameForwardMessage == null) {
            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarding_is_not_supported_for_this_type));
            return createGameForwardMessage;
        }
        checkSendImageLimit(activity, createGameForwardMessage, i, str, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4110, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Calls the void overload, which takes the message as its second argument; the
                // send runs only after every limit check has passed.
                doForwardMessageGameInternal(activity, createGameForwardMessage, str, i, str2);
            }
        });
        return createGameForwardMessage;
    }

    /**
     * Sends an already built game message and schedules the share text. The share call is made
     * once right after the send is issued with afterForwardResult false, and once from each result
     * callback with true; sendGameMessageShare acts on exactly one of them, chosen by the game's
     * message delay.
     */
    private static void doForwardMessageGameInternal(final Activity activity, IMMessage iMMessage, final String str, final int i, final String str2) {
        if (PatchProxy.proxy(new Object[]{activity, iMMessage, str, new Integer(i), str2}, null, changeQuickRedirect, true, 4084, new Class[]{Activity.class, IMMessage.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final boolean isNetAvailable = NetworkUtil.isNetAvailable(activity);
        if (!isNetAvailable) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.network_is_not_available);
        }
        // The cast relies on the copy carrying a GameAttachment, as the game builders' output is
        // used here; the attachment supplies the game for the delay lookup and the sender and
        // receiver for the share text.
        final GameAttachment gameAttachment = (GameAttachment) iMMessage.getAttachment();
        // Delay example: 0 ms means the immediate call below sends the text at once and the
        // callback calls do nothing; 2000 ms means the immediate call does nothing and the text
        // goes out 2000 ms after whichever result callback fires.
        final long messageDelay = GameMessageFilterManager.getInstance().messageDelay(gameAttachment.getGame());
        MessageHelper.getInstance().appendPushConfig(iMMessage);
        Sdks.serviceIMSdk.msgService().sendGameMessage(iMMessage, false, new RequestCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void r2) {
                if (PatchProxy.proxy(new Object[]{r2}, this, changeQuickRedirect, false, 4117, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarded));
                // Success, failure and exception all schedule the delayed share text, so the text
                // still follows when the forward itself fails.
                sendGameMessageShare(false, str, i, gameAttachment, str2, messageDelay, true);
            }

            @Override
            public void onException(Throwable th) {
                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 4119, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isNetAvailable) {
                    ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarding_failed));
                }
                sendGameMessageShare(false, str, i, gameAttachment, str2, messageDelay, true);
            }

            @Override
            public void onFailed(int i2) {
                if (PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false, 4118, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isNetAvailable) {
                    ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_forwarding_failed));
                }
                sendGameMessageShare(false, str, i, gameAttachment, str2, messageDelay, true);
            }
        });
        sendGameMessageShare(false, str, i, gameAttachment, str2, messageDelay, false);
    }

    /**
     * Picks the forward route by session type. The game check runs first, so game types never
     * reach the chatroom test; the Team value maps to Team, and every other value maps to P2P, for
     * example a bot session value would be forwarded as P2P.
     */
    private static IMMessage doForwardMessageInternal(Activity activity, String sessionId, int sessionType, IMMessage iMMessage, String shareInput) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, sessionId, new Integer(sessionType), iMMessage, shareInput}, null, changeQuickRedirect, true, 4081, new Class[]{Activity.class, String.class, Integer.TYPE, IMMessage.class, String.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        if (GlGameChatHelper.isGameSession(sessionType)) {
            return doForwardMessageGameInternal(activity, sessionId, sessionType, iMMessage, shareInput);
        }
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.Chatroom;
        return sessionType == sessionTypeEnum.getValue() ? doForwardMessageChatroomInternal(activity, sessionId, sessionTypeEnum, iMMessage, shareInput) : doForwardMessageCommonInternal(activity, sessionId, sessionType != SessionTypeEnum.Team.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, iMMessage, shareInput);
    }

    /**
     * For P2P sessions only, reads whether the peer is blacklisted and, when so, asks the user
     * repo to remove them; other session types return at once. Both LiveData reads are one-shot
     * because each observer removes itself before acting.
     */
    private static void removeBlackList(final Context context, final String str, final SessionTypeEnum sessionTypeEnum) {
        if (PatchProxy.proxy(new Object[]{context, str, sessionTypeEnum}, null, changeQuickRedirect, true, 4087, new Class[]{Context.class, String.class, SessionTypeEnum.class}, Void.TYPE).isSupported || sessionTypeEnum != SessionTypeEnum.P2P) {
            return;
        }
        final LiveData<Boolean> isInBlackList = Sdks.serviceIMSdk.friendService().isInBlackList(str);
        isInBlackList.observeForever(new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean bool) {
                if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 4132, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                isInBlackList.removeObserver(this);
                // False leaves the blacklist alone and nothing else happens.
                if (bool.booleanValue()) {
                    final LiveData<Pair<Boolean, Integer>> removeFromBlackList = RepoHelper.getUInfoRepo().removeFromBlackList(str);
                    removeFromBlackList.observeForever(new Observer<Pair<Boolean, Integer>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(@Nullable Pair<Boolean, Integer> pair) {
                            if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 4134, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            removeFromBlackList.removeObserver(this);
                            // A null pair or a null first element shows nothing.
                            if (pair == null) {
                                return;
                            }
                            if (pair.first != null && pair.first.booleanValue()) {
                                // A successful removal posts RemoveBlackListEvent with the peer id
                                // and session type so other screens can react.
                                EventbusUtil.post(new RemoveBlackListEvent(str, sessionTypeEnum));
                            } else if (pair.first != null && !pair.first.booleanValue()) {
                                // A failure with code 408 shows the network-failure toast; any
                                // other failure, or a null code, shows the unblock-failure
                                // message.
                                if (pair.second != null && pair.second.intValue() == 408) {
                                    ToastUtil.showToast(context, R.string.network_fail);
                                } else {
                                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_failure_to_remove_blacklist));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same dispatch as doForwardMessageInternal, but for an already built message: game types go
     * first, then the Chatroom value, then Team or P2P for everything else. Only the chatroom and
     * common routes receive msgAttachment, so the game route never sends a role card.
     */
    private static IMMessage sendForwardAttachment(boolean localOnly, Activity activity, String sessionId, int sessionType, IMMessage iMMessage, String shareInput, MsgAttachment msgAttachment, IForwardDialogHelper.SendCallback sendCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(localOnly ? (byte) 1 : (byte) 0), activity, sessionId, new Integer(sessionType), iMMessage, shareInput, msgAttachment, sendCallback}, null, changeQuickRedirect, true, 4069, new Class[]{Boolean.TYPE, Activity.class, String.class, Integer.TYPE, IMMessage.class, String.class, MsgAttachment.class, IForwardDialogHelper.SendCallback.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        if (GlGameChatHelper.isGameSession(sessionType)) {
            return sendForwardAttachmentGame(localOnly, activity, sessionId, sessionType, iMMessage, shareInput, sendCallback);
        }
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.Chatroom;
        if (sessionType == sessionTypeEnum.getValue()) {
            return sendForwardAttachmentChatRoom(localOnly, activity, sessionId, sessionTypeEnum, iMMessage, msgAttachment, shareInput, sendCallback);
        }
        return sendForwardAttachmentCommon(localOnly, activity, sessionId, sessionType != SessionTypeEnum.Team.getValue() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, iMMessage, shareInput, msgAttachment, sendCallback);
    }

    /**
     * Sends a built message into a chatroom: after a chatroom lookup it sends the message and,
     * 1500 ms later, a role card (for team invites) and the share text. The message is returned
     * before the lookup finishes; SendCallback hears onFail when the lookup or the send fails and
     * onSuccess when the send succeeds.
     */
    private static IMMessage sendForwardAttachmentChatRoom(final boolean z, final Activity activity, final String str, SessionTypeEnum sessionTypeEnum, final IMMessage iMMessage, final MsgAttachment msgAttachment, final String str2, final IForwardDialogHelper.SendCallback sendCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), activity, str, sessionTypeEnum, iMMessage, msgAttachment, str2, sendCallback}, null, changeQuickRedirect, true, 4073, new Class[]{Boolean.TYPE, Activity.class, String.class, SessionTypeEnum.class, IMMessage.class, MsgAttachment.class, String.class, IForwardDialogHelper.SendCallback.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        // A failure toast is only shown later if the network was available at this point, so an
        // offline user sees one toast, not two.
        final boolean isNetAvailable = NetworkUtil.isNetAvailable(activity);
        if (!isNetAvailable) {
            ToastUtil.showToast(activity, R.string.network_is_not_available);
        }
        MessageHelper.getInstance().appendPushConfig(iMMessage);
        final String serverId = Sdks.serviceIMSdk.getChatRoomManager().getServerId(str);
        final String channelId = Sdks.serviceIMSdk.getChatRoomManager().getChannelId(str);
        final SessionTypeEnum sessionTypeEnum2 = sessionTypeEnum;
        Sdks.serviceIMSdk.chatRoomService().queryChatRoom(serverId, new RequestCallbackWrapper<Chatroom>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int i, final Chatroom chatroom, Throwable th) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), chatroom, th}, this, changeQuickRedirect, false, 4152, new Class[]{Integer.TYPE, Chatroom.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (chatroom == null) {
                    // A null chatroom is reported as a failure to the callback even if the device
                    // is offline, while the toast is shown only when it was online.
                    if (sendCallback != null) {
                        sendCallback.onFail();
                    }
                    if (isNetAvailable) {
                        ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                    }
                } else {
                    Sdks.serviceIMSdk.chatRoomService().sendChatRoomMessage(iMMessage, false, serverId, channelId, chatroom.getSquareId(), new RequestCallback<Long>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onException(Throwable th2) {
                            if (PatchProxy.proxy(new Object[]{th2}, this, changeQuickRedirect, false, 4156, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (isNetAvailable) {
                                ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                            }
                            if (sendCallback != null) {
                                sendCallback.onFail();
                            }
                        }

                        @Override
                        public void onFailed(int i2) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false, 4155, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (isNetAvailable) {
                                ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                            }
                            if (sendCallback != null) {
                                sendCallback.onFail();
                            }
                        }

                        @Override
                        public void onSuccess(Long l) {
                            if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 4154, new Class[]{Long.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (sendCallback != null) {
                                sendCallback.onSuccess();
                            }
                            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_share_success));
                        }
                    });
                    MsgAttachment msgAttachment2 = msgAttachment;
                    // Only a GameTeamInviteAttachment with a role, an app key and a role id
                    // triggers the role card.
                    if (msgAttachment2 instanceof GameTeamInviteAttachment) {
                        final RoleEntity roleEntity = ((GameTeamInviteAttachment) msgAttachment2).getRoleEntity();
                        if (roleEntity != null && roleEntity.getAppKey() != null && roleEntity.getRoleId() != null) {
                            // new Handler() binds to the looper of the thread running onResult;
                            // the card and the share text share the same 1500 ms delay and the
                            // card is posted first.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4158, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The card is built from the role's details fetched from the
                                    // chatroom repo and sent into the same chatroom using the ids
                                    // from the lookup.
                                    sendGameRoleCardChatRoom(activity, str, serverId, channelId, chatroom.getSquareId(), sessionTypeEnum2, roleEntity);
                                }
                            }, 1500L);
                        }
                    }
                    final Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4159, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The share text is sent with the original localOnly flag and the
                            // chatroom square id from the lookup.
                            sendForwardShareChatRoom(z, activity, str, serverId, channelId, chatroom.getSquareId(), sessionTypeEnum2, str2);
                        }
                    }, 1500L);
                }
            }
        });
        // Returned while the lookup is still pending, so the returned message has not been sent
        // yet.
        return iMMessage;
    }

    /**
     * Sends a built message into a P2P or team session: unblock P2P peers, apply push config and
     * the bot rewrite, send, then send a role card for team invites and the share text without any
     * delay. SendCallback hears onSuccess or onFail from the send result.
     */
    private static IMMessage sendForwardAttachmentCommon(final boolean z, final Activity activity, final String str, final SessionTypeEnum sessionTypeEnum, final IMMessage iMMessage, final String str2, MsgAttachment msgAttachment, final IForwardDialogHelper.SendCallback sendCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), activity, str, sessionTypeEnum, iMMessage, str2, msgAttachment, sendCallback}, null, changeQuickRedirect, true, 4075, new Class[]{Boolean.TYPE, Activity.class, String.class, SessionTypeEnum.class, IMMessage.class, String.class, MsgAttachment.class, IForwardDialogHelper.SendCallback.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        final boolean isNetAvailable = NetworkUtil.isNetAvailable(activity);
        if (!isNetAvailable) {
            ToastUtil.showToast(activity, R.string.network_is_not_available);
        }
        // As on the forward path, the unblock is started and not awaited before the send.
        removeBlackList(activity, str, sessionTypeEnum);
        MessageHelper.getInstance().appendPushConfig(iMMessage);
        checkReplaceChatBotSession(iMMessage);
        Sdks.serviceIMSdk.msgService().sendGodLikeMessage(iMMessage, false, new RequestCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onException(Throwable th) {
                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 4102, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isNetAvailable) {
                    ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                }
                if (sendCallback != null) {
                    sendCallback.onFail();
                }
            }

            @Override
            public void onFailed(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4101, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isNetAvailable) {
                    ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                }
                if (sendCallback != null) {
                    sendCallback.onFail();
                }
                // Only onFailed passes the code to the blacklist-aware failure helper, after the
                // callback's onFail.
                onSendMessageFail(activity, i, iMMessage);
            }

            @Override
            public void onSuccess(Void r2) {
                if (PatchProxy.proxy(new Object[]{r2}, this, changeQuickRedirect, false, 4100, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (sendCallback != null) {
                    sendCallback.onSuccess();
                }
                ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_share_success));
            }
        });
        if (msgAttachment instanceof GameTeamInviteAttachment) {
            RoleEntity roleEntity = ((GameTeamInviteAttachment) msgAttachment).getRoleEntity();
            if (roleEntity != null && roleEntity.getAppKey() != null && roleEntity.getRoleId() != null) {
                // Unlike the chatroom route, the role card fetch starts at once rather than after
                // a delay, and needs no chatroom ids.
                sendGameRoleCard(activity, str, sessionTypeEnum, roleEntity);
            }
        }
        // localOnly reaches sendForwardShareCommon here, so a 201 review result keeps the share
        // text local on this route.
        sendForwardShareCommon(z, activity, str, sessionTypeEnum, str2);
        return iMMessage;
    }

    /**
     * Sends a built game message after checkSendImageLimit allows it, with the same share-text
     * scheduling as the game forward path. When a limit check blocks the send, the runnable never
     * runs and SendCallback gets neither onSuccess nor onFail.
     */
    private static IMMessage sendForwardAttachmentGame(final boolean z, final Activity activity, final String str, final int i, final IMMessage iMMessage, final String str2, final IForwardDialogHelper.SendCallback sendCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), activity, str, new Integer(i), iMMessage, str2, sendCallback}, null, changeQuickRedirect, true, 4070, new Class[]{Boolean.TYPE, Activity.class, String.class, Integer.TYPE, IMMessage.class, String.class, IForwardDialogHelper.SendCallback.class}, IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        final boolean isNetAvailable = NetworkUtil.isNetAvailable(activity);
        if (!isNetAvailable) {
            ToastUtil.showToast(activity, R.string.network_is_not_available);
        }
        // A null message shows the resolution-failure toast and is returned as null; no callback
        // is told.
        if (iMMessage == null) {
            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_resolution_failure));
        } else {
            // The attachment and the game's message delay are read before the checks so the
            // runnable can schedule the share text with them.
            final GameAttachment gameAttachment = (GameAttachment) iMMessage.getAttachment();
            final long messageDelay = GameMessageFilterManager.getInstance().messageDelay(gameAttachment.getGame());
            checkSendImageLimit(activity, iMMessage, i, str, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4144, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Push config is applied only once the checks pass, right before sending.
                    MessageHelper.getInstance().appendPushConfig(iMMessage);
                    Sdks.serviceIMSdk.msgService().sendGameMessage(iMMessage, false, new RequestCallback<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onException(Throwable th) {
                            if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 4147, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (isNetAvailable) {
                                ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                            }
                            if (sendCallback != null) {
                                sendCallback.onFail();
                            }
                            // Every result callback, including failures, schedules the delayed
                            // share text, with localOnly z passed through.
                            sendGameMessageShare(z, str, i, gameAttachment, str2, messageDelay, true);
                        }

                        @Override
                        public void onFailed(int i2) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false, 4146, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (sendCallback != null) {
                                sendCallback.onFail();
                            }
                            if (isNetAvailable) {
                                ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_sharing_failure));
                            }
                            sendGameMessageShare(z, str, i, gameAttachment, str2, messageDelay, true);
                        }

                        @Override
                        public void onSuccess(Void r2) {
                            if (PatchProxy.proxy(new Object[]{r2}, this, changeQuickRedirect, false, 4145, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtil.showToast(activity, AppProfile.getContext().getString(R.string.serviceuikit_forward_dialog_helper_share_success));
                            if (sendCallback != null) {
                                sendCallback.onSuccess();
                            }
                            sendGameMessageShare(z, str, i, gameAttachment, str2, messageDelay, true);
                        }
                    });
                    // Immediate share call; by the rule in sendGameMessageShare it sends only when
                    // the game has no message delay.
                    sendGameMessageShare(z, str, i, gameAttachment, str2, messageDelay, false);
                }
            });
        }
        return iMMessage;
    }

    /**
     * Sends the share text into a chatroom as its own text message; an empty share input sends
     * nothing. The message is handed to MessageSessionHelper.appendSendMessage before it is sent,
     * so it is placed in the session regardless of the send result.
     */
    private static void sendForwardShareChatRoom(boolean localOnly, final Activity activity, String sessionId, String serverId, String channelId, String squareId, SessionTypeEnum sessionTypeEnum, String shareInput) {
        if (PatchProxy.proxy(new Object[]{new Byte(localOnly ? (byte) 1 : (byte) 0), activity, sessionId, serverId, channelId, squareId, sessionTypeEnum, shareInput}, null, changeQuickRedirect, true, 4074, new Class[]{Boolean.TYPE, Activity.class, String.class, String.class, String.class, String.class, SessionTypeEnum.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(shareInput)) {
            return;
        }
        final IMMessage createChatroomTextMessage = CustomMessageBuilder.createChatroomTextMessage(sessionId, sessionTypeEnum, shareInput, false);
        NimRepoHelper.appendPushConfig(createChatroomTextMessage);
        MessageSessionHelper.appendSendMessage(createChatroomTextMessage, sessionTypeEnum.getValue());
        Sdks.serviceIMSdk.chatRoomService().sendChatRoomMessage(createChatroomTextMessage, false, serverId, channelId, squareId, new RequestCallback<Long>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onException(Throwable th) {
            }

            @Override
            public void onFailed(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4160, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only onFailed reports to the blacklist-aware failure helper; exceptions and
                // successes are ignored.
                onSendMessageFail(activity, i, createChatroomTextMessage);
            }

            public void onSuccess(Long l) {
            }
        });
    }

    /**
     * Builds the share text as a text message in a P2P or team session, applies the user's
     * bubbles, and then either stores it locally or sends it. An empty share input does nothing.
     */
    private static void sendForwardShareCommon(boolean localOnly, final Activity activity, String sessionId, SessionTypeEnum sessionTypeEnum, String shareInput) {
        if (PatchProxy.proxy(new Object[]{new Byte(localOnly ? (byte) 1 : (byte) 0), activity, sessionId, sessionTypeEnum, shareInput}, null, changeQuickRedirect, true, 4079, new Class[]{Boolean.TYPE, Activity.class, String.class, SessionTypeEnum.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(shareInput)) {
            return;
        }
        final IMMessage createTextMessage = CustomMessageBuilder.createTextMessage(sessionId, sessionTypeEnum, shareInput);
        NimRepoHelper.appendPushConfig(createTextMessage);
        // No reset is needed here, since the message is new; bubbles are only added when the
        // profile has them, with the same conditions as the forward copy.
        if (createTextMessage.getMsgType() == MsgTypeEnum.text || createTextMessage.getMsgType() == MsgTypeEnum.audio) {
            UserInfoEntity userInfoEntity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(ImSdks.serviceUserSdk.userInfoCache().getMyUid());
            if (userInfoEntity != null && userInfoEntity.getChatBubble() != null && !TextUtils.isEmpty(userInfoEntity.getChatBubble())) {
                createTextMessage.setChatBubble(userInfoEntity.getChatBubble());
            }
            ImUserProfile myImUserProfile = RepoHelper.getChatRepo().getMyImUserProfile();
            if (myImUserProfile != null && NetEaseVipUtils.INSTANCE.isVip(createTextMessage) && !TextUtils.isEmpty(myImUserProfile.getBubble())) {
                createTextMessage.setChatBubbleV2(myImUserProfile.getBubble());
            }
        }
        // Local-only mode marks the message successful, saves it with the current time and appends
        // it to the session without it ever reaching the server; this is the path a 201 review
        // result takes.
        if (localOnly) {
            createTextMessage.setStatus(MsgStatusEnum.success);
            Sdks.serviceIMSdk.msgService().saveMessageToLocal(createTextMessage, true, System.currentTimeMillis());
            MessageSessionHelper.appendSendMessage(createTextMessage, sessionTypeEnum.getValue());
            return;
        }
        // Appended before sending, then rewritten for bot or pet peers, so the session change
        // happens on the same object that is sent.
        MessageSessionHelper.appendSendMessage(createTextMessage, sessionTypeEnum.getValue());
        checkReplaceChatBotSession(createTextMessage);
        Sdks.serviceIMSdk.msgService().sendGodLikeMessage(createTextMessage, false, new RequestCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onException(Throwable th) {
            }

            @Override
            public void onFailed(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4108, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Failures go to the blacklist-aware helper; exceptions and successes are ignored.
                onSendMessageFail(activity, i, createTextMessage);
            }

            public void onSuccess(Void r1) {
            }
        });
    }

    /**
     * Either saves the game text locally with success status and the current time, or sends it as
     * a game message; the send result is not checked.
     */
    private static void sendGameMessageShare(boolean localOnly, IMMessage iMMessage) {
        if (PatchProxy.proxy(new Object[]{new Byte(localOnly ? (byte) 1 : (byte) 0), iMMessage}, null, changeQuickRedirect, true, 4072, new Class[]{Boolean.TYPE, IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (localOnly) {
            iMMessage.setStatus(MsgStatusEnum.success);
            Sdks.serviceIMSdk.msgService().saveMessageToLocal(iMMessage, true, System.currentTimeMillis());
        } else {
            Sdks.serviceIMSdk.msgService().sendGameMessage(iMMessage, false, new RequestCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onException(Throwable th) {
                }

                @Override
                public void onFailed(int i) {
                }

                public void onSuccess(Void r1) {
                }
            });
        }
    }

    // Without a delay the share text goes out at once; with one it follows the forward result after that delay.
    private static void sendGameMessageShare(final boolean z, String sessionId, int sessionType, GameAttachment gameAttachment, String shareInput, long delayMillis, boolean afterForwardResult) {
        // The early return on empty share input means nothing is built or scheduled when the user
        // typed nothing.
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), sessionId, new Integer(sessionType), gameAttachment, shareInput, new Long(delayMillis), new Byte(afterForwardResult ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4071, new Class[]{Boolean.TYPE, String.class, Integer.TYPE, GameAttachment.class, String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(shareInput)) {
            return;
        }
        // Only two of the four combinations act: (after result, delay greater than 0) schedules a
        // timer, and (not after result, delay at most 0) sends at once. The other two are the
        // duplicate calls, and they do nothing, which keeps the text to a single send.
        if (afterForwardResult && delayMillis > 0) {
            // The text message is built when the timer is set up, addressed with the attachment's
            // sender and receiver and the given session type.
            final IMMessage createTextMessage = CustomMessageBuilder.createTextMessage(sessionId, shareInput, gameAttachment.getSender(), gameAttachment.getReceiver(), sessionType);
            // The timer both subscribes and observes on MainThreadPoster's scheduler, so the
            // delayed send runs there; errors go to the Rx2Util.emptyThrowable consumer.
            Observable.timer(delayMillis, TimeUnit.MILLISECONDS).subscribeOn(MainThreadPoster.scheduler()).observeOn(MainThreadPoster.scheduler()).subscribe(new Consumer<Long>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Long l) {
                    if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 4149, new Class[]{Long.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    sendGameMessageShare(z, createTextMessage);
                }
            }, Rx2Util.emptyThrowable(ForwardDialogHelper.class, Util.d("")));
        } else if (!afterForwardResult && delayMillis <= 0) {
            sendGameMessageShare(z, CustomMessageBuilder.createTextMessage(sessionId, shareInput, gameAttachment.getSender(), gameAttachment.getReceiver(), sessionType));
        }
    }

    /**
     * Fetches the role card details for the current uid and the role's app key, server and role
     * id, then sends a card message through handleRoleCardResult on the main thread. No chatroom
     * repo means no card; fetch errors go to Rx2Util.emptyThrowable.
     */
    private static void sendGameRoleCard(final Activity activity, final String sessionId, final SessionTypeEnum sessionTypeEnum, final RoleEntity roleEntity) {
        if (PatchProxy.proxy(new Object[]{activity, sessionId, sessionTypeEnum, roleEntity}, null, changeQuickRedirect, true, 4077, new Class[]{Activity.class, String.class, SessionTypeEnum.class, RoleEntity.class}, Void.TYPE).isSupported || RepoHelper.getChatroomRepo() == null) {
            return;
        }
        RepoHelper.getChatroomRepo().getChatroomRoleCardDetail(RepoHelper.getUid(), "", roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRoleId()).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> handleRoleCardResult(sessionId, sessionTypeEnum, activity, result), Rx2Util.emptyThrowable());
    }

    /**
     * Chatroom variant of the role card fetch; it carries the server, channel and square ids
     * through to the chatroom send.
     */
    private static void sendGameRoleCardChatRoom(final Activity activity, final String sessionId, final String serverId, final String channelId, final String squareId, final SessionTypeEnum sessionTypeEnum, final RoleEntity roleEntity) {
        if (PatchProxy.proxy(new Object[]{activity, sessionId, serverId, channelId, squareId, sessionTypeEnum, roleEntity}, null, changeQuickRedirect, true, 4078, new Class[]{Activity.class, String.class, String.class, String.class, String.class, SessionTypeEnum.class, RoleEntity.class}, Void.TYPE).isSupported || RepoHelper.getChatroomRepo() == null) {
            return;
        }
        RepoHelper.getChatroomRepo().getChatroomRoleCardDetail(RepoHelper.getUid(), "", roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRoleId()).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> handleRoleCardResultChatRoom(sessionId, sessionTypeEnum, serverId, channelId, squareId, activity, result), Rx2Util.emptyThrowable());
    }

    /**
     * Drops the card when the result is unsuccessful, carries no specific payload, or has an
     * invisible status of 1. Otherwise it builds a role card message, applies the bot rewrite and
     * sends it, reporting only failures to the blacklist-aware helper.
     */
    private static void handleRoleCardResult(String sessionId, SessionTypeEnum sessionTypeEnum, final Activity activity, GLResult result) throws Exception {
        if (PatchProxy.proxy(new Object[]{sessionId, sessionTypeEnum, activity, result}, null, changeQuickRedirect, true, 4089, new Class[]{String.class, SessionTypeEnum.class, Activity.class, GLResult.class}, Void.TYPE).isSupported
                || !result.isSuccess() || result.getSpecific() == null
                || ((ChatRoomCardDisplayEntity) result.getSpecific()).getCardInvisibleStatus().intValue() == 1) {
            return;
        }
        final IMMessage shareMessage = CustomMessageBuilder.createRoleCardMessage(sessionId, sessionTypeEnum, (ChatRoomCardDisplayEntity) result.getSpecific());
        checkReplaceChatBotSession(shareMessage);
        Sdks.serviceIMSdk.msgService().sendGodLikeMessage(shareMessage, false, new RequestCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onException(Throwable th) {
            }

            @Override
            public void onFailed(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4104, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                onSendMessageFail(activity, i, shareMessage);
            }

            public void onSuccess(Void r1) {
            }
        });
    }

    /**
     * Same filtering as handleRoleCardResult, but sends through the chatroom service with the
     * given ids and skips the bot session rewrite, since the session is a chatroom.
     */
    private static void handleRoleCardResultChatRoom(String sessionId, SessionTypeEnum sessionTypeEnum, String serverId, String channelId, String squareId, final Activity activity, GLResult result) throws Exception {
        if (PatchProxy.proxy(new Object[]{sessionId, sessionTypeEnum, serverId, channelId, squareId, activity, result}, null, changeQuickRedirect, true, 4088, new Class[]{String.class, SessionTypeEnum.class, String.class, String.class, String.class, Activity.class, GLResult.class}, Void.TYPE).isSupported
                || !result.isSuccess() || result.getSpecific() == null
                || ((ChatRoomCardDisplayEntity) result.getSpecific()).getCardInvisibleStatus().intValue() == 1) {
            return;
        }
        final IMMessage shareMessage = CustomMessageBuilder.createRoleCardMessage(sessionId, sessionTypeEnum, (ChatRoomCardDisplayEntity) result.getSpecific());
        Sdks.serviceIMSdk.chatRoomService().sendChatRoomMessage(shareMessage, false, serverId, channelId, squareId, new RequestCallback<Long>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onException(Throwable th) {
            }

            @Override
            public void onFailed(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4106, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                onSendMessageFail(activity, i, shareMessage);
            }

            public void onSuccess(Long l) {
            }
        });
    }

    /**
     * Logs team-live forwards only: messages whose attachment is not a TeamCCLiveAttachment are
     * ignored. str carries the action value chosen by the caller, and the live entity and nickname
     * come from the attachment.
     */
    private static void logTeamLiveForward(IMMessage iMMessage, String str) {
        if (PatchProxy.proxy(new Object[]{iMMessage, str}, null, changeQuickRedirect, true, 4062, new Class[]{IMMessage.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (iMMessage.getAttachment() instanceof TeamCCLiveAttachment) {
            ImSdks.serviceCC.ccLogHelper().logForwardTeamLive(Util.d(""), str, ((TeamCCLiveAttachment) iMMessage.getAttachment()).getCcLiveEntity(), ((TeamCCLiveAttachment) iMMessage.getAttachment()).getNickname());
        }
    }

    /**
     * A new FailWithBlackListHelper is created for each failure with the activity and null, and is
     * given the SDK result code and the failed message.
     */
    private static void onSendMessageFail(Activity activity, int i, IMMessage iMMessage) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), iMMessage}, null, changeQuickRedirect, true, 4080, new Class[]{Activity.class, Integer.TYPE, IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        new FailWithBlackListHelper(activity, null).sendFailWithBlackList(i, iMMessage);
    }

    /**
     * SendCallback that records every forward outcome as a tracking event tagged with share option
     * fields and whether the target is a chatroom. Because onAfterSend returns false, the
     * forwarding code still appends the sent message to the session itself.
     */
    public static class CommonSendToGodlikeCallback implements IForwardDialogHelper.SendCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Only a weak reference is held, since this callback outlives the dialog in async sends;
         * if the context has been collected, get() returns null and that null is what findPageId
         * receives.
         */
        private WeakReference<Context> contextWrf;
        private boolean isChatroom;
        private ShareOption shareOption;

        public CommonSendToGodlikeCallback(Context context, ShareOption shareOption, boolean z) {
            this.contextWrf = new WeakReference<>(context);
            this.shareOption = shareOption;
            this.isChatroom = z;
        }

        /**
         * Builds a fresh map on each call: the share option's content type, detail and location
         * are added only when a share option exists, the act id only when it is non-empty, and the
         * chatroom flag always.
         */
        private IEventTracker.MapBuilder getShareToGodlikeEvent() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4167, new Class[0], IEventTracker.MapBuilder.class);
            if (proxyResult.isSupported) {
                return (IEventTracker.MapBuilder) proxyResult.result;
            }
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            ShareOption shareOption = this.shareOption;
            if (shareOption != null) {
                mapBuilder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeForLog());
                mapBuilder.putWithoutEmpty(Util.d(""), this.shareOption.getContentDetailForLog());
                mapBuilder.putWithoutEmpty(Util.d(""), this.shareOption.getLocationForLog());
            }
            if (this.shareOption != null && !TextUtils.isEmpty(this.shareOption.getActId())) {
                mapBuilder.putWithoutEmpty(Util.d(""), this.shareOption.getActId());
            }
            mapBuilder.putWithoutEmpty(Util.d(""), this.isChatroom ? Util.d("") : Util.d(""));
            return mapBuilder;
        }

        /**
         * Adds the outcome value and the page id of the held context to the base map, then tracks
         * it as one event.
         */
        private void trackEvent(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 4166, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            IEventTracker.MapBuilder shareToGodlikeEvent = getShareToGodlikeEvent();
            shareToGodlikeEvent.putWithoutEmpty(Util.d(""), str);
            shareToGodlikeEvent.putWithoutEmpty(Util.d(""), PageUtils.findPageId(this.contextWrf.get()));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), shareToGodlikeEvent.build());
        }

        /**
         * Tracks the after-send outcome and returns false, which tells the caller to append the
         * sent message to the session itself.
         */
        @Override
        public boolean onAfterSend(IMMessage iMMessage) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{iMMessage}, this, changeQuickRedirect, false, 4162, new Class[]{IMMessage.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            trackEvent(Util.d(""));
            return false;
        }

        /**
         * Called only from the dialog's cancel button, not when the confirm path stops early.
         */
        @Override
        public void onCancelSend() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4163, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            trackEvent(Util.d(""));
        }

        /**
         * Called from the chatroom lookup and from the send result callbacks on the attachment
         * routes.
         */
        @Override
        public void onFail() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4164, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            trackEvent(Util.d(""));
        }

        /**
         * Called once per successful main send; the follow-up share text and the role card never
         * report here.
         */
        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4165, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            trackEvent(Util.d(""));
        }
    }
}
