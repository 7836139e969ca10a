/*
 * Provides a static front door to the chat UI kit. Every public method first offers its arguments
 * to PatchProxy with the hook held in changeQuickRedirect, and runs its own body only when that
 * hook reports no replacement. Most bodies forward to NimUIKitImpl, either unchanged or with fixed
 * null or empty extras, and the setters and getters here hand values to NimUIKitImpl and read them
 * back from it. A few bodies skip NimUIKitImpl: they call the IM team service through Sdks, start
 * activities with explicit Intents, or look up a static method on NotificationPageActivity by
 * reflection. Apart from changeQuickRedirect, the class keeps no state of its own.
 */
package com.netease.gl.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.model.contact.ContactEventListener;
import com.netease.gl.api.model.contact.ContactProvider;
import com.netease.gl.api.model.main.CustomPushContentProvider;
import com.netease.gl.api.model.recent.RecentCustomization;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.api.model.session.SessionEventListener;
import com.netease.gl.api.model.team.TeamChangedObservable;
import com.netease.gl.api.model.team.TeamProvider;
import com.netease.gl.api.model.user.IUserInfoProvider;
import com.netease.gl.api.model.user.UserInfoObservable;
import com.netease.gl.business.home.systemmessage.ChatRoomSystemMessageNotificationEnum;
import com.netease.gl.business.teammember.model.ContactSelectOption;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.gl.session.base.module.MsgForwardFilter;
import com.netease.gl.session.base.module.MsgRevokeFilter;
import com.netease.gl.session.customerservice.activity.CustomerServiceMessageActivity;
import com.netease.gl.session.teamsystem.activity.TeamSystemMessageActivity;
import com.netease.gl.ui.activity.NotificationPageActivity;
import com.netease.xcrash.Util;

import java.lang.reflect.Method;

/**
 * UIkit入口类
 */
public class NimUIKit {
    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 初始化UIkit
     *
     * @param context a Context object.
     */
    public static void init(Context context) {
        // PatchProxy.proxy receives the arguments as an Object array together with their declared
        // Class types. If a patch loaded into changeQuickRedirect takes over this method,
        // isSupported comes back true after the patched code has run, and the normal body is
        // skipped. With no patch, execution falls through to the forward below. Each method in
        // this class passes its own distinct number in this call.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 59, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // Only the context is passed on; the providers and options that the other overloads accept
        // are left for NimUIKitImpl to handle.
        NimUIKitImpl.init(context);
    }

    /**
     * 初始化UIkit
     *
     * @param context     a Context object.
     * @param userInfoProvider
     * @param contactProvider
     */
    public static void init(Context context, IUserInfoProvider userInfoProvider, ContactProvider contactProvider) {
        // The Object array and the Class array list the same three parameters in declaration
        // order. Both must be kept in step with the parameter list whenever the signature changes.
        if (PatchProxy.proxy(new Object[]{context, userInfoProvider, contactProvider}, null, changeQuickRedirect, true, 61, new Class[]{Context.class, IUserInfoProvider.class, ContactProvider.class}, void.class).isSupported) {
            return;
        }
        // Hands both providers over at init time; setTeamProvider is the only provider setter
        // shown here, and it works separately.
        NimUIKitImpl.init(context, userInfoProvider, contactProvider);
    }

    /**
     * 初始化UIkit
     *
     * @param context     a Context object.
     * @param uiKitOptions
     */
    public static void init(Context context, UIKitOptions uiKitOptions) {
        // The options object is boxed alongside the context with its UIKitOptions type, so a patch
        // sees the same two arguments as the forward below.
        if (PatchProxy.proxy(new Object[]{context, uiKitOptions}, null, changeQuickRedirect, true, 60, new Class[]{Context.class, UIKitOptions.class}, void.class).isSupported) {
            return;
        }
        // The options given here are the ones getOptions later reads back from NimUIKitImpl.
        NimUIKitImpl.init(context, uiKitOptions);
    }

    /**
     * 初始化UIkit
     *
     * @param context     a Context object.
     * @param uiKitOptions
     * @param userInfoProvider
     * @param contactProvider
     */
    public static void init(Context context, UIKitOptions uiKitOptions, IUserInfoProvider userInfoProvider, ContactProvider contactProvider) {
        // This is the widest init overload, combining options with both providers; the other three
        // overloads pass subsets of these four values.
        if (PatchProxy.proxy(new Object[]{context, uiKitOptions, userInfoProvider, contactProvider}, null, changeQuickRedirect, true, 62, new Class[]{Context.class, UIKitOptions.class, IUserInfoProvider.class, ContactProvider.class}, void.class).isSupported) {
            return;
        }
        // Hands all four values over in one call.
        NimUIKitImpl.init(context, uiKitOptions, userInfoProvider, contactProvider);
    }


    /**
     * 判断是否初始化完成
     *
     * @return 初始化是否完成
     */
    public static boolean isInitComplete() {
        // For a method with a result, the patched value comes back boxed in result.result. A patch
        // for this method must therefore yield a Boolean: any other type fails the cast below, and
        // a null fails when it is unboxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 102, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Without a patch, the answer comes straight from NimUIKitImpl, so this class adds no
        // caching or checking of its own.
        return NimUIKitImpl.isInitComplete();
    }

    /**
     * 获取用户信息观察者
     *
     * @return
     */
    public static UserInfoObservable getUserInfoObservable() {
        // A patched result is cast to UserInfoObservable; a null result passes the cast and
        // reaches the caller as null.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104, new Class[0], UserInfoObservable.class);
        if (result.isSupported) {
            return (UserInfoObservable) result.result;
        }
        // Returns whatever observable NimUIKitImpl holds; callers subscribe there to hear about
        // user info changes.
        return NimUIKitImpl.getUserInfoObservable();
    }

    /**
     * 用户资料
     *
     * @return
     */
    public static IUserInfoProvider getUserInfoProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103, new Class[0], IUserInfoProvider.class);
        if (result.isSupported) {
            return (IUserInfoProvider) result.result;
        }
        // Returns the provider passed to the init overloads that take one, as held by
        // NimUIKitImpl.
        return NimUIKitImpl.getUserInfoProvider();
    }

    /**
     * 获取通讯录信息
     *
     * @return
     */
    public static ContactProvider getContactProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 105, new Class[0], ContactProvider.class);
        if (result.isSupported) {
            return (ContactProvider) result.result;
        }
        // Returns the contact provider from NimUIKitImpl, alongside getUserInfoProvider, which
        // returns the user info provider.
        return NimUIKitImpl.getContactProvider();
    }

    /**
     * 获取群信息
     *
     * @return
     */
    public static TeamProvider getTeamProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 106, new Class[0], TeamProvider.class);
        if (result.isSupported) {
            return (TeamProvider) result.result;
        }
        // Reads back whatever setTeamProvider last handed to NimUIKitImpl.
        return NimUIKitImpl.getTeamProvider();
    }

    /**
     * 设置群信息
     *
     * @param provider
     */
    public static void setTeamProvider(TeamProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 107, new Class[]{TeamProvider.class}, void.class).isSupported) {
            return;
        }
        // Forwards the provider unchanged; passing null is not checked here.
        NimUIKitImpl.setTeamProvider(provider);
    }

    /**
     * 获取群改变观察者
     *
     * @return
     */
    public static TeamChangedObservable getTeamChangedObservable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 108, new Class[0], TeamChangedObservable.class);
        if (result.isSupported) {
            return (TeamChangedObservable) result.result;
        }
        // Returns the team change observable held by NimUIKitImpl, paired with getTeamProvider
        // above.
        return NimUIKitImpl.getTeamChangedObservable();
    }

    /**
     * 预览表情
     */
    public static void startPreviewSticker(Context context, MsgAttachment attachment, IMMessage message, boolean flag, boolean extraFlag, int value) {
        // Each boolean is packed into the argument array as a Byte of 1 or 0 rather than as a
        // Boolean, while the Class array still declares boolean. The int is boxed as an Integer.
        // For example, flag true and extraFlag false give Byte 1 and Byte 0.
        if (PatchProxy.proxy(new Object[]{context, attachment, message, Byte.valueOf(flag ? (byte) 1 : (byte) 0), Byte.valueOf(extraFlag ? (byte) 1 : (byte) 0), Integer.valueOf(value)}, null, changeQuickRedirect, true, 109, new Class[]{Context.class, MsgAttachment.class, IMMessage.class, boolean.class, boolean.class, int.class}, void.class).isSupported) {
            return;
        }
        // All six arguments pass through unchanged, in the same order.
        NimUIKitImpl.startPreviewSticker(context, attachment, message, flag, extraFlag, value);
    }

    /**
     * 修改群
     *
     * @param groupId
     * @param score
     * @param callback
     */
    public static void notifyGroupGameChange(String groupId, String score, RequestCallback<Team> callback) {
        if (PatchProxy.proxy(new Object[]{groupId, score, callback}, null, changeQuickRedirect, true, 110, new Class[]{String.class, String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Unlike most methods here, this bypasses NimUIKitImpl and calls the IM team service
        // directly. Because the method returns nothing, the outcome reaches the caller only
        // through the callback, which receives a Team.
        Sdks.serviceIMSdk.teamService().updateTeamInterest(groupId, score, callback);
    }

    /**
     * 绑定广场
     *
     * @param groupId
     * @param squareId
     * @param callback
     */
    public static void bindSquare(String groupId, String squareId, RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{groupId, squareId, callback}, null, changeQuickRedirect, true, 111, new Class[]{String.class, String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        // Goes straight to the team service as well; the callback is typed to Void, so it carries
        // success or failure but no payload.
        Sdks.serviceIMSdk.teamService().bindSquare(groupId, squareId, callback);
    }

    /**
     * 获取UIkit options
     *
     * @return
     */
    public static UIKitOptions getOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 63, new Class[0], UIKitOptions.class);
        if (result.isSupported) {
            return (UIKitOptions) result.result;
        }
        // Returns the options NimUIKitImpl holds, which are the ones supplied to an init overload
        // that takes UIKitOptions.
        return NimUIKitImpl.getOptions();
    }


    /**
     * ****************** 生命周期 ******************
     */

    /**
     * 用户登录成功后调用
     *
     * @param account 帐号
     */
    public static void loginSuccess(final String account) {
        if (PatchProxy.proxy(new Object[]{account}, null, changeQuickRedirect, true, 72, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Passes the account to NimUIKitImpl; getAccount below reads the current account from the
        // same place.
        NimUIKitImpl.loginSuccess(account);
    }

    /**
     * 用户注销后调用
     */
    public static void logout() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73, new Class[0], void.class).isSupported) {
            return;
        }
        // Forwards to NimUIKitImpl with no arguments; nothing here clears changeQuickRedirect or
        // any other field.
        NimUIKitImpl.logout();
    }

    /**
     * 获取当前登录用户的id
     *
     * @return 帐号
     */
    public static String getAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A patched result must be a String or null to pass the cast.
        return NimUIKitImpl.getAccount();
    }

    /**
     * 获取UiKit应用的上下文
     *
     * @return 上下文信息 Context
     */
    public static Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 74, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // Returns the context NimUIKitImpl keeps, which is fed by the init overloads.
        return NimUIKitImpl.getContext();
    }


    /**
     * ****************************** options配置 ***********************************
     */


    /**
     * 消息转发过滤器
     *
     * @param msgForwardFilter
     */
    public static void setMsgForwardFilter(MsgForwardFilter msgForwardFilter) {
        if (PatchProxy.proxy(new Object[]{msgForwardFilter}, null, changeQuickRedirect, true, 65, new Class[]{MsgForwardFilter.class}, void.class).isSupported) {
            return;
        }
        // The filter object is handed over as is; NimUIKitImpl decides when to consult it.
        NimUIKitImpl.setMsgForwardFilter(msgForwardFilter);
    }

    /**
     * 消息撤回过滤器
     *
     * @param msgRevokeFilter
     */
    public static void setMsgRevokeFilter(MsgRevokeFilter msgRevokeFilter) {
        if (PatchProxy.proxy(new Object[]{msgRevokeFilter}, null, changeQuickRedirect, true, 66, new Class[]{MsgRevokeFilter.class}, void.class).isSupported) {
            return;
        }
        // Same pattern as the forward filter: the object is stored through NimUIKitImpl rather
        // than in this class.
        NimUIKitImpl.setMsgRevokeFilter(msgRevokeFilter);
    }

    /**
     * 设置回话监听器
     *
     * @param listener
     */
    public static void setSessionListener(SessionEventListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 64, new Class[]{SessionEventListener.class}, void.class).isSupported) {
            return;
        }
        // Registers the listener by forwarding it; this class offers no remove method, so
        // replacing the listener means calling this again.
        NimUIKitImpl.setSessionListener(listener);
    }

    /**
     * 设置通讯录事件监听器
     *
     * @param provider
     */
    public static void setContactEventListener(ContactEventListener provider) {
        if (PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 68, new Class[]{ContactEventListener.class}, void.class).isSupported) {
            return;
        }
        // The parameter is named provider but is typed ContactEventListener, and it is forwarded
        // unchanged.
        NimUIKitImpl.setContactEventListener(provider);
    }


    /**
     * 设置自定义通知的提供者
     *
     * @param provider
     */
    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 67, new Class[]{CustomPushContentProvider.class}, void.class).isSupported) {
            return;
        }
        // Forwards the provider that supplies custom push content.
        NimUIKitImpl.setCustomPushContentProvider(provider);
    }

    /**
     * 设置点对点回话定制化元素
     *
     * @param p2pCustomization
     */
    public static void setCommonP2PSessionCustomization(SessionCustomization p2pCustomization) {
        if (PatchProxy.proxy(new Object[]{p2pCustomization}, null, changeQuickRedirect, true, 69, new Class[]{SessionCustomization.class}, void.class).isSupported) {
            return;
        }
        // Sets one customization object shared by point-to-point sessions, kept apart from the
        // team one below.
        NimUIKitImpl.setCommonP2PSessionCustomization(p2pCustomization);
    }

    /**
     * 设置群组会话定制化元素
     *
     * @param teamCustomization
     */
    public static void setCommonTeamSessionCustomization(SessionCustomization teamCustomization) {
        if (PatchProxy.proxy(new Object[]{teamCustomization}, null, changeQuickRedirect, true, 70, new Class[]{SessionCustomization.class}, void.class).isSupported) {
            return;
        }
        // Sets the team counterpart to the point-to-point customization above, through a separate
        // NimUIKitImpl setter.
        NimUIKitImpl.setCommonTeamSessionCustomization(teamCustomization);
    }

    /**
     * 设置最近联系人页定制化显示项
     *
     * @param recentCustomization
     */
    public static void setRecentCustomization(RecentCustomization recentCustomization) {
        if (PatchProxy.proxy(new Object[]{recentCustomization}, null, changeQuickRedirect, true, 71, new Class[]{RecentCustomization.class}, void.class).isSupported) {
            return;
        }
        // Forwards the recent contacts customization unchanged.
        NimUIKitImpl.setRecentCustomization(recentCustomization);
    }


    /**
     * ****************************** 跳转 ***********************************
     */
    public static void startP2PSession(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 79, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // This is the shortest point-to-point launcher; the overloads below add an anchor message
        // and then an extras map.
        NimUIKitImpl.startP2PSession(context, account);
    }

    /**
     * Carries an anchor message alongside the account; the patch check lists all three argument
     * types.
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        if (PatchProxy.proxy(new Object[]{context, account, anchor}, null, changeQuickRedirect, true, 80, new Class[]{Context.class, String.class, IMMessage.class}, void.class).isSupported) {
            return;
        }
        // The anchor is forwarded in the same position it was received in.
        NimUIKitImpl.startP2PSession(context, account, anchor);
    }

    /**
     * Takes the widest point-to-point argument set: account, anchor and a SerializableMap of
     * extras, all forwarded unchanged.
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor, SerializableMap serializableMap) {
        if (PatchProxy.proxy(new Object[]{context, account, anchor, serializableMap}, null, changeQuickRedirect, true, 81, new Class[]{Context.class, String.class, IMMessage.class, SerializableMap.class}, void.class).isSupported) {
            return;
        }
        NimUIKitImpl.startP2PSession(context, account, anchor, serializableMap);
    }

    /**
     * Team session launcher that takes only the session account.
     */
    public static void startTeamSession(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 82, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        NimUIKitImpl.startTeamSession(context, account);
    }

    /**
     * Unlike the four-argument point-to-point launcher, this overload accepts no anchor message.
     */
    public static void startTeamSession(Context context, String account, SerializableMap serializableMap) {
        if (PatchProxy.proxy(new Object[]{context, account, serializableMap}, null, changeQuickRedirect, true, 83, new Class[]{Context.class, String.class, SerializableMap.class}, void.class).isSupported) {
            return;
        }
        // Fills the third argument with null so the extras map lands in the fourth position of the
        // NimUIKitImpl call.
        NimUIKitImpl.startTeamSession(context, account, null, serializableMap);
    }

    /**
     * 启动客服界面
     *
     * @param context
     * @param serviceId
     */
    public static void startP2SSession(Context context, String serviceId) {
        if (PatchProxy.proxy(new Object[]{context, serviceId}, null, changeQuickRedirect, true, 84, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Forwards the serviceId as the session target.
        NimUIKitImpl.startP2SSession(context, serviceId);
    }

    /**
     * 启动聚合账号
     *
     * @param context
     */
    public static void startAggregationSession(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 122, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // Takes only a context, because no account or session id is involved in this launch.
        NimUIKitImpl.startAggregationSession(context);
    }

    /**
     * 启动官方服务会话
     *
     * @param context
     */
    public static void startObsaTorSession(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 85, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Passes context and account straight through.
        NimUIKitImpl.startObsaTorSession(context, account);
    }

    /**
     * 启动超级小队聊天界面
     */
    public static void startFenlaRenSession(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 89, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Calls a three-argument NimUIKitImpl method and fills the last argument with null.
        NimUIKitImpl.startFenlaRenSession(context, account, null);
    }


    // 聊天室

    /**
     * 启动聊天室
     *
     * @param context
     * @param roomId
     */
    public static void startChatRoomSession(Context context, String roomId, String enterSource) {
        // This overload and the four-argument one both run a patch check, because this one calls
        // the overload on this class rather than NimUIKitImpl. A patch of the four-argument method
        // therefore also covers calls that start here.
        if (PatchProxy.proxy(new Object[]{context, roomId, enterSource}, null, changeQuickRedirect, true, 86, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Supplies an empty isDraw and reuses the overload below.
        startChatRoomSession(context, roomId, enterSource, "");
    }

    /**
     * 启动聊天室
     *
     * @param context
     * @param roomId
     * @param isDraw
     */
    public static void startChatRoomSession(Context context, String roomId, String enterSource, String isDraw) {
        if (PatchProxy.proxy(new Object[]{context, roomId, enterSource, isDraw}, null, changeQuickRedirect, true, 87, new Class[]{Context.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Forwards isDraw and fills the fifth position with an empty string.
        // startChatRoomSessionWithUrl reaches the same NimUIKitImpl method with the two trailing
        // strings the other way round.
        NimUIKitImpl.startChatRoomSession(context, roomId, enterSource, isDraw, "");
    }

    /**
     * 启动聊天室
     *
     * @param context
     * @param roomId
     * @param url
     */
    public static void startChatRoomSessionWithUrl(Context context, String roomId, String enterSource, String url) {
        if (PatchProxy.proxy(new Object[]{context, roomId, enterSource, url}, null, changeQuickRedirect, true, 88, new Class[]{Context.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Puts the url in the fifth position and leaves isDraw empty, so the two public entry
        // points differ only in which trailing string they fill.
        NimUIKitImpl.startChatRoomSession(context, roomId, enterSource, "", url);
    }


    // 启动机器人p2p聊天界面
    public static void startBotP2PSession(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 118, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Reaches a four-argument NimUIKitImpl overload with both extra arguments null, while the
        // overload below uses a three-argument one.
        NimUIKitImpl.startBotP2PSession(context, account, null, null);
    }

    // 启动机器人p2p聊天界面
    public static void startBotP2PSession(Context context, String account, SerializableMap serializableMap) {
        if (PatchProxy.proxy(new Object[]{context, account, serializableMap}, null, changeQuickRedirect, true, 117, new Class[]{Context.class, String.class, SerializableMap.class}, void.class).isSupported) {
            return;
        }
        // Forwards the extras map as the third argument, with no null placeholder between it and
        // the account.
        NimUIKitImpl.startBotP2PSession(context, account, serializableMap);
    }

    // 启动智能AI pet用户界面
    public static void startAiPetSession(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 120, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // As with the bot launcher, the short form passes two nulls to a four-argument
        // NimUIKitImpl overload.
        NimUIKitImpl.startAiPetSession(context, account, null, null);
    }

    // 启动智能AI pet用户界面
    public static void startAiPetSession(Context context, String account, SerializableMap serializableMap) {
        if (PatchProxy.proxy(new Object[]{context, account, serializableMap}, null, changeQuickRedirect, true, 119, new Class[]{Context.class, String.class, SerializableMap.class}, void.class).isSupported) {
            return;
        }
        // Forwards the map directly to the three-argument NimUIKitImpl overload.
        NimUIKitImpl.startAiPetSession(context, account, serializableMap);
    }

    // 功能服务
    public static void startFunctionServiceSession(Context context, String account, SerializableMap serializableMap) {
        if (PatchProxy.proxy(new Object[]{context, account, serializableMap}, null, changeQuickRedirect, true, 121, new Class[]{Context.class, String.class, SerializableMap.class}, void.class).isSupported) {
            return;
        }
        // Calls NimUIKitImpl.startServiceSession, with null in the third position so the map lands
        // fourth.
        NimUIKitImpl.startServiceSession(context, account, null, serializableMap);
    }

    // 启动企业微信用户界面
    public static void startWeworkSession(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 116, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Passes context and account only.
        NimUIKitImpl.startWeworkSession(context, account);
    }

    // 启动在线客服
    public static void startCustomerServiceMessageActivity(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 115, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Starts CustomerServiceMessageActivity directly instead of going through NimUIKitImpl,
        // always passing false as the third argument.
        CustomerServiceMessageActivity.start(context, account, false);
    }

    /**
     * 启动群会话界面
     *
     * @param context
     * @param tid
     */
    public static void startGameGroupSession(Context context, String tid) {
        if (PatchProxy.proxy(new Object[]{context, tid}, null, changeQuickRedirect, true, 78, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Forwards the team id as the session target.
        NimUIKitImpl.startGameGroupSession(context, tid);
    }

    /**
     * 启动大群会话界面
     *
     * @param context
     * @param tid
     */
    public static void startGameGangSession(Context context, String tid) {
        if (PatchProxy.proxy(new Object[]{context, tid}, null, changeQuickRedirect, true, 77, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same shape as startGameGroupSession but a separate NimUIKitImpl entry point.
        NimUIKitImpl.startGameGangSession(context, tid);
    }

    /**
     * Game point-to-point launcher, separate from startP2PSession, taking only context and
     * account.
     */
    public static void startGameP2PSession(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 76, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Forwards both arguments unchanged.
        NimUIKitImpl.startGameP2PSession(context, account);
    }

    /**
     * 启动群组联系人选择
     *
     * @param context
     * @param teamId
     * @param requestCode
     */
    public static void startTeamMember(Context context, String teamId, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, teamId, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 92, new Class[]{Context.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // requestCode is boxed as an Integer for the patch check and forwarded unchanged.
        NimUIKitImpl.startTeamMember(context, teamId, requestCode);
    }

    /**
     * 启动选中群成员
     */
    public static void startSelectTeamMember(Context context, ContactSelectOption option, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, option, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 95, new Class[]{Context.class, ContactSelectOption.class, int.class}, void.class).isSupported) {
            return;
        }
        // The selection rules travel in option; this method only forwards them with the request
        // code.
        NimUIKitImpl.startSelectTeamMember(context, option, requestCode);
    }

    /**
     * 转让群
     */
    public static void startTransferTeam(Context context, ContactSelectOption option, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, option, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 96, new Class[]{Context.class, ContactSelectOption.class, int.class}, void.class).isSupported) {
            return;
        }
        // Same argument shape as startSelectTeamMember, but a separate NimUIKitImpl entry point.
        NimUIKitImpl.startTransferTeam(context, option, requestCode);
    }

    /**
     * 移除群成员
     */
    public static void startRemoveTeamMember(Context context, ContactSelectOption option, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, option, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 98, new Class[]{Context.class, ContactSelectOption.class, int.class}, void.class).isSupported) {
            return;
        }
        // Forwards option and requestCode unchanged to the removal flow.
        NimUIKitImpl.startRemoveTeamMember(context, option, requestCode);
    }

    /**
     * 禁言群成员
     */
    public static void startMuteTeamMember(Context context, ContactSelectOption option, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, option, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 99, new Class[]{Context.class, ContactSelectOption.class, int.class}, void.class).isSupported) {
            return;
        }
        // Forwards option and requestCode unchanged to the mute flow.
        NimUIKitImpl.startMuteTeamMember(context, option, requestCode);
    }

    /**
     * 启动短视频发布页面
     *
     * @param activity
     * @param requestCode
     * @param onlyPhotoCamera
     */
    public static void startShortVideoActivity(Activity activity, int requestCode, boolean onlyPhotoCamera) {
        // Takes an Activity rather than a Context. onlyPhotoCamera is packed as a Byte of 1 or 0
        // for the patch check.
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode), Byte.valueOf(onlyPhotoCamera ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 100, new Class[]{Activity.class, int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // The flag picks between two NimUIKitImpl methods instead of being passed on, so both
        // receive only the activity and the request code.
        if (onlyPhotoCamera) {
            NimUIKitImpl.startShortVideoActivityOnlyPhoto(activity, requestCode);
        } else {
            NimUIKitImpl.startShortVideoActivity(activity, requestCode);
        }
    }


    /**
     * 群信息页面
     */
    public static void startTeamInfo(Context context, final String teamId) {
        if (PatchProxy.proxy(new Object[]{context, teamId}, null, changeQuickRedirect, true, 101, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Forwards the team id unchanged.
        NimUIKitImpl.startTeamInfo(context, teamId);
    }

    /**
     * 启动聊天界面
     */
    public static void startChatting(Context context, String sessionId, SessionTypeEnum sessionType, SessionCustomization customization, IMMessage anchor) {
        if (PatchProxy.proxy(new Object[]{context, sessionId, sessionType, customization, anchor}, null, changeQuickRedirect, true, 90, new Class[]{Context.class, String.class, SessionTypeEnum.class, SessionCustomization.class, IMMessage.class}, void.class).isSupported) {
            return;
        }
        // Adds a trailing null, so this overload reaches the NimUIKitImpl method with no further
        // argument after the anchor.
        NimUIKitImpl.startChatting(context, sessionId, sessionType, customization, anchor, null);
    }

    /**
     * 启动聊天界面
     */
    public static void startChatting(Context context, String sessionId, SessionTypeEnum sessionType, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {
        if (PatchProxy.proxy(new Object[]{context, sessionId, sessionType, customization, backToClass, anchor}, null, changeQuickRedirect, true, 91, new Class[]{Context.class, String.class, SessionTypeEnum.class, SessionCustomization.class, Class.class, IMMessage.class}, void.class).isSupported) {
            return;
        }
        // backToClass sits before anchor here and in the forwarded call, the reverse of what the
        // argument counts alone might suggest. A trailing null is appended as in the overload
        // above.
        NimUIKitImpl.startChatting(context, sessionId, sessionType, customization, backToClass, anchor, null);
    }

    /**
     * 转发，转发最近联系人
     *
     * @param fragment
     * @param option
     * @param requestCode
     */
    public static void startContactSelector2(Fragment fragment, ContactSelectOption option, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, option, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 94, new Class[]{Fragment.class, ContactSelectOption.class, int.class}, void.class).isSupported) {
            return;
        }
        // This overload takes a Fragment as the launching host; the Context overload below
        // forwards to a separate NimUIKitImpl overload.
        NimUIKitImpl.startContactSelector2(fragment, option, requestCode);
    }

    /**
     * 转发，转发最近联系人
     *
     * @param context
     * @param option
     * @param requestCode
     */
    public static void startContactSelector2(Context context, ContactSelectOption option, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, option, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 93, new Class[]{Context.class, ContactSelectOption.class, int.class}, void.class).isSupported) {
            return;
        }
        // Same option and request code as the Fragment overload, with a Context as the launching
        // host.
        NimUIKitImpl.startContactSelector2(context, option, requestCode);
    }

    /**
     * 发送到@页面
     */
    public static void startChatSelector(Context context, IMMessage chatObj, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, chatObj, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 97, new Class[]{Context.class, IMMessage.class, int.class}, void.class).isSupported) {
            return;
        }
        // The message is forwarded as chatObj together with the request code.
        NimUIKitImpl.startChatSelector(context, chatObj, requestCode);
    }


    /**
     * Starts TeamSystemMessageActivity with an explicit Intent instead of delegating to
     * NimUIKitImpl.
     */
    public static void startGroupNotificationActivity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 113, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(context, TeamSystemMessageActivity.class);
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch. An Activity
            // context launches into its own task without it.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any exception from building or starting the Intent is caught just below and ignored,
            // so the caller gets no signal that the launch failed.
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * The archive flag is packed as a Byte of 1 or 0 for the patch check, and then only chooses
     * which branch sets the component.
     */
    public static void startGroupArchiveActivity(Context context, boolean archive) {
        if (PatchProxy.proxy(new Object[]{context, Byte.valueOf(archive ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 112, new Class[]{Context.class, boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            // The Intent starts without a class; its target is set as a ComponentName built from
            // the context package and a class name returned by Util.d.
            Intent intent = new Intent();
            if (archive) {
                intent.setComponent(new ComponentName(context, Util.d("")));
            } else {
                intent.setComponent(new ComponentName(context, Util.d("")));
            }
            // If the component cannot be resolved, the resulting exception ends in the empty
            // catch, and the method returns normally.
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 跳转到通知列表页面
     *
     * @param activity
     * @param msgType
     */
    public static void startNotificationPageActivity(Activity activity, ChatRoomSystemMessageNotificationEnum msgType) {
        // Takes an Activity because the reflected methods below are looked up with a single
        // Activity parameter and receive it.
        if (PatchProxy.proxy(new Object[]{activity, msgType}, null, changeQuickRedirect, true, 114, new Class[]{Activity.class, ChatRoomSystemMessageNotificationEnum.class}, void.class).isSupported) {
            return;
        }
        try {
            Method method = null;
            // Each of the three enum values selects a method on NotificationPageActivity that
            // takes one Activity, whose name comes from Util.d. Enum constants are singletons, so
            // the == comparisons are identity checks.
            if (msgType == ChatRoomSystemMessageNotificationEnum.AT) {
                method = NotificationPageActivity.class.getDeclaredMethod(Util.d(""), new Class[]{Activity.class});
            } else if (msgType == ChatRoomSystemMessageNotificationEnum.COMMENT) {
                method = NotificationPageActivity.class.getDeclaredMethod(Util.d(""), new Class[]{Activity.class});
            } else if (msgType == ChatRoomSystemMessageNotificationEnum.LIKE) {
                method = NotificationPageActivity.class.getDeclaredMethod(Util.d(""), new Class[]{Activity.class});
            }
            // Any other msgType, including null, leaves method null, so nothing is launched.
            if (method != null) {
                // invoke is called with a null receiver, so the looked-up method must be static;
                // lookup or invocation failures end in the empty catch.
                method.invoke(null, activity);
            }
        } catch (Exception e) {

        }
    }
}
