/*
 * Routes a tapped message push to the matching chat screen. When the router params carry a
 * MessagePushItem with a receiver, a sender and a message type, handle maps the type string to an
 * index, checks that the push was addressed to the logged-in account or the current game role, and
 * opens that kind of session. After dispatch it posts a home-page checkout event through
 * OrderEventHelper, plus a MessageHomeTabEvent when the branch built one, so the home screen can
 * switch tabs. Pushes that fail these checks end by launching WelcomeActivity as a new task.
 */
package com.netease.gl.router.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.nim.MessagePushItem;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.customerservice.utils.GMMessageHelper;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.obsator.utils.CustomObsaTorAccountUtils;
import com.netease.gl.serviceim.event.MessageHomeTabEvent;
import com.netease.gl.session.gamesystem.activity.GameSystemMessageActivity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.gl.ui.helper.JumpHelper;
import com.netease.xcrash.Util;

/**
 * 功能描述：消息tab页面
 */
public class MessagePageHandler extends AbsRouterHandler {
    /**
     * Patch redirect consulted by PatchProxy.proxy at the top of each method; when a patch reports
     * the call as supported, the method returns at once instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 24;
    }

    @SuppressLint("CheckResult")
    @Override
    public void handle(Context context, @NonNull GlRouterParams glRouterParams) {
        // Hot-patch hook: a supporting patch replaces the whole routing logic below.
        if (PatchProxy.proxy(new Object[]{context, glRouterParams}, this, changeQuickRedirect, false, 82218, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ends true only when a session was opened or a chatroom lookup started; if it is still
        // false at the end, the welcome screen is launched as a fallback.
        boolean isCentsSecret = false;
        if (glRouterParams != null && glRouterParams.getExtObj() != null && (glRouterParams.getExtObj() instanceof MessagePushItem)) {
            MessageHomeTabEvent event = null;
            MessagePushItem messagePushItem = (MessagePushItem) glRouterParams.getExtObj();
            // Every branch below dereferences receiver and sender, so all three fields are
            // required; if any is missing, dispatch is skipped and only the welcome fallback runs.
            if (messagePushItem.getReceiver() != null && messagePushItem.getSender() != null && !TextUtils.isEmpty(messagePushItem.getMsgType())) {
                // Set before dispatch; each branch resets it to false when the push does not
                // belong to the current account or role.
                isCentsSecret = true;
                String msgType = messagePushItem.getMsgType();
                // 按消息类型分发
                int typeIndex = -1;
                // Two-step string switch: the hash picks a candidate and equals confirms it, so a
                // hash collision cannot select the wrong branch. A type that matches nothing
                // leaves typeIndex at -1 and reaches the default branch.
                switch (msgType.hashCode()) {
                    case -1896611806:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 0;
                        }
                        break;
                    case -1833998801:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 1;
                        }
                        break;
                    case -1592831339:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 2;
                        }
                        break;
                    case -1359562600:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 3;
                        }
                        break;
                    case -1237985532:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 4;
                        }
                        break;
                    case -81719082:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 5;
                        }
                        break;
                    case 78510:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 6;
                        }
                        break;
                    case 2570845:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 7;
                        }
                        break;
                    case 509473457:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 8;
                        }
                        break;
                    case 511257372:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 9;
                        }
                        break;
                    case 787888150:
                        if (msgType.equals(Util.d(""))) {
                            typeIndex = 10;
                        }
                        break;
                    default:
                        break;
                }
                switch (typeIndex) {
                    case 0: {
                        // Game-chat cases match on the current role (game code, receiver server
                        // and receiver role id) rather than on uid. The contact id combines the
                        // sender's server and role with the receiver's.
                        if (Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRoleNotNull().equals(messagePushItem.getGameCode(), messagePushItem.getReceiver().server, messagePushItem.getReceiver().roleId)) {
                            event = new MessageHomeTabEvent(1);
                            JumpHelper.startGameP2PSession(context, GlGameChatHelper.getContactId(messagePushItem.getGameCode(),
                                    messagePushItem.getSender().server, messagePushItem.getSender().roleId, messagePushItem.getReceiver().server, messagePushItem.getReceiver().roleId));
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 1: {
                        // Account-based cases compare the logged-in uid with the receiver uid,
                        // then open a session keyed by the sender uid.
                        if (RepoHelper.getUid().equals(messagePushItem.getReceiver().uid)) {
                            event = new MessageHomeTabEvent(3);
                            NimUIKit.startP2SSession(context, messagePushItem.getSender().uid);
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 2: {
                        if (RepoHelper.getUid().equals(messagePushItem.getReceiver().uid)
                                && CustomObsaTorAccountUtils.isServiceNeedRecentContact(messagePushItem.getSender().uid)) {
                            event = new MessageHomeTabEvent(3);
                            NimUIKit.startObsaTorSession(context, messagePushItem.getSender().uid);
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 3: {
                        if (RepoHelper.getUid().equals(messagePushItem.getReceiver().uid)) {
                            event = new MessageHomeTabEvent(1);
                            NimUIKit.startWeworkSession(context, messagePushItem.getSender().uid);
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 4: {
                        // The chatroom case also needs a chatroom repo and a non-empty groupId,
                        // which packs the chatroom id and the entry source into one string.
                        if (RepoHelper.getUid().equals(messagePushItem.getReceiver().uid)
                                && RepoHelper.getChatroomRepo() != null && !TextUtils.isEmpty(messagePushItem.getGroupId())) {
                            String[] ids = messagePushItem.getGroupId().split(Util.d(""));
                            // A groupId that splits into exactly two pieces gives chatroomId from
                            // the first and from from the second. One piece or three pieces
                            // returns immediately, so neither the checkout events below nor the
                            // welcome fallback run.
                            if (ids.length == 2) {
                                String chatroomId = ids[0];
                                String from = ids[1];
                                // The detail request runs on an IO thread and delivers on the main
                                // thread. handle returns before it completes, so only the home
                                // checkout event is posted right away, and the chatroom page event
                                // follows later.
                                RepoHelper.getChatroomRepo().getChatroomDetail(chatroomId).compose(Rx2Schedulers.observableIoToMain()).subscribe(chatroomInfoResponse -> {
                                    // A response without a chatroom shows a not-exist toast built
                                    // from the response result and opens nothing.
                                    if (chatroomInfoResponse.getSpecific() == null) {
                                        ChatRoomManager.INSTANCE.toastChatroomNotExist(chatroomInfoResponse.getResult());
                                        return;
                                    }
                                    Chatroom chatroom = chatroomInfoResponse.getSpecific();
                                    boolean versionSupport = chatroom.serverTypeSupport();
                                    // A chatroom whose server type this build does not support
                                    // shows a version toast instead of opening.
                                    if (!versionSupport) {
                                        ChatRoomManager.INSTANCE.toastVersionNotSupport(context);
                                        return;
                                    }
                                    // The fetched chatroom and the from piece of groupId go into
                                    // the page event; the remaining arguments are null and false.
                                    ChatroomPageCheckoutEvent pageCheckoutEvent = new ChatroomPageCheckoutEvent(chatroomInfoResponse.getSpecific(), from, null, null, false);
                                    OrderEventHelper.getInstance().toDo(pageCheckoutEvent, Util.d(""), Util.d(""));
                                }, throwable -> {

                                });
                            } else {
                                return;
                            }
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 5: {
                        if (RepoHelper.getUid().equals(messagePushItem.getReceiver().uid)) {
                            event = new MessageHomeTabEvent(1);
                            NimUIKit.startAiPetSession(context, messagePushItem.getSender().uid);
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 6: {
                        if (RepoHelper.getUid().equals(messagePushItem.getReceiver().uid)) {
                            // A sender recognised as GM customer service opens the
                            // customer-service session and builds no tab event. Any other sender
                            // gets an ordinary P2P session and tab event 1.
                            if (GMMessageHelper.isGMCustomerService(messagePushItem.getSender().uid)) {
                                JumpHelper.startCustomerServiceSession(context, messagePushItem.getSender().uid);
                            } else {
                                event = new MessageHomeTabEvent(1);
                                NimUIKit.startP2PSession(context, messagePushItem.getSender().uid);
                            }
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 7: {
                        if (RepoHelper.getUid().equals(messagePushItem.getReceiver().uid)) {
                            // The groupId serves directly as the team id, and the tab event uses
                            // code 2, as the gang case does.
                            event = new MessageHomeTabEvent(2);
                            NimUIKit.startTeamSession(context, messagePushItem.getGroupId());
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 8: {
                        if (Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRoleNotNull().equals(messagePushItem.getGameCode(), messagePushItem.getReceiver().server, messagePushItem.getReceiver().roleId)) {
                            event = new MessageHomeTabEvent(2);
                            // Unlike the P2P game case, the contact id takes the groupId in place
                            // of the sender's role id.
                            JumpHelper.startGameGangSession(context, GlGameChatHelper.getContactId(messagePushItem.getGameCode(),
                                    messagePushItem.getSender().server, messagePushItem.getGroupId(), messagePushItem.getReceiver().server, messagePushItem.getReceiver().roleId));
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 9: {
                        if (Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRoleNotNull().equals(messagePushItem.getGameCode(), messagePushItem.getReceiver().server, messagePushItem.getReceiver().roleId)) {
                            // Game system messages open their activity directly with the
                            // GameSystem session type, and no tab event is built.
                            GameSystemMessageActivity.start(context, GlGameChatHelper.getContactId(messagePushItem.getGameCode(),
                                    messagePushItem.getSender().server, messagePushItem.getSender().roleId, messagePushItem.getReceiver().server, messagePushItem.getReceiver().roleId), SessionTypeEnum.GameSystem);
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    case 10: {
                        if (RepoHelper.getUid().equals(messagePushItem.getReceiver().uid)) {
                            event = new MessageHomeTabEvent(1);
                            NimUIKit.startBotP2PSession(context, messagePushItem.getSender().uid);
                        } else {
                            isCentsSecret = false;
                        }
                        break;
                    }
                    default:
                        // Reached for an unmatched message type, so the welcome fallback runs.
                        isCentsSecret = false;
                        break;
                }
                // Posted whenever the three-field check passed, even when the branch reset the
                // flag. A push meant for another account therefore posts this event and also
                // launches the welcome screen.
                HomePageCheckoutEvent homePageCheckoutEvent = new HomePageCheckoutEvent(Util.d(""));
                OrderEventHelper.getInstance().toDo(homePageCheckoutEvent, Util.d(""), Util.d(""));
                // The event is null for the chatroom, customer-service, game-system and mismatched
                // branches, so no tab switch is posted for them.
                if (event != null ) {
                    OrderEventHelper.getInstance().toDo(event, Util.d(""), Util.d(""));
                }
            }
        }
        // Reached when the params hold no MessagePushItem, a required field is missing, the type
        // is unmatched, or the receiver does not match the current user.
        if (!isCentsSecret)
        {
            WelcomeActivity.startNewTask(context, Util.d(""));
        }
    }
}
