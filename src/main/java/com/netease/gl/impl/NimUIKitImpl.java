/*
 * Static hub for the IM UI layer: it keeps the application context, the kit options, providers,
 * listeners, message filters and one SessionCustomization per session type in static fields, and
 * it opens chat, selector and team screens. Nearly every method with logic first calls
 * PatchProxy.proxy and runs its own body only when the result's isSupported is false. init must
 * run first: it stores the context and options, fills any empty slots with defaults and, when an
 * account is present, builds the data cache. Later, start* calls read those slots, pick a
 * customization per session type, and pass it to the matching message activity through
 * startChatting or a hand-built Intent.
 */
package com.netease.gl.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.api.UIKitInitStateListener;
import com.netease.gl.api.UIKitOptions;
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
import com.netease.gl.business.chatroom.activity.ChatRoomUserInfoActivity;
import com.netease.gl.business.contact.activity.ChatSelectActivity;
import com.netease.gl.business.contact.activity.ChatroomSelectActivity;
import com.netease.gl.business.contact.activity.ContactSelect2Activity;
import com.netease.gl.business.home.MessageHomeEventListener;
import com.netease.gl.business.home.aggregatemessage.AggregateMessageListActivity;
import com.netease.gl.business.sticker.activity.EmojiPreviewActivity;
import com.netease.gl.business.teammanage.activity.NormalTeamInfoActivity;
import com.netease.gl.business.teammanage.activity.TransferTeamActivity;
import com.netease.gl.business.teammember.activity.MuteTeamMemberActivity;
import com.netease.gl.business.teammember.activity.RemoveTeamMemberActivity;
import com.netease.gl.business.teammember.activity.TeamMemberActivity;
import com.netease.gl.business.teammember.activity.TeamMemberSelectActivity;
import com.netease.gl.business.teammember.model.ContactSelectOption;
import com.netease.gl.business.teammember.model.TeamSelectOption;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.storage.StorageUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.cache.DataCacheManager;
import com.netease.gl.impl.cache.customization.DefaultRecentCustomization;
import com.netease.gl.impl.customization.DefaultContactEventListener;
import com.netease.gl.impl.provider.DefaultContactProvider;
import com.netease.gl.impl.provider.DefaultTeamProvider;
import com.netease.gl.impl.provider.DefaultUserInfoProvider;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.session.aipet.activity.AiPetMessageActivity;
import com.netease.gl.session.aipet.widget.DefaultAiPetSessionCustomization;
import com.netease.gl.session.base.module.MsgForwardFilter;
import com.netease.gl.session.base.module.MsgRevokeFilter;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.gl.session.botp2p.activity.BotP2PMessageActivity;
import com.netease.gl.session.botp2p.widget.DefaultBotP2PSessionCustomization;
import com.netease.gl.session.chatroom.activity.ChatRoomMessageActivity;
import com.netease.gl.session.functionservice.DefaultFunctionServiceSessionCustomization;
import com.netease.gl.session.functionservice.activity.FunctionServiceMessageActivity;
import com.netease.gl.session.game.activity.GameP2PMessageActivity;
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity;
import com.netease.gl.session.gamegroup.activity.GameGroupMessageActivity;
import com.netease.gl.session.officialservice.activity.ServiceMessageActivity;
import com.netease.gl.session.p2p.activity.P2PMessageActivity;
import com.netease.gl.session.p2p.widget.DefaultP2PSessionCustomization;
import com.netease.gl.session.system.activity.P2SMessageActivity;
import com.netease.gl.session.system.widget.DefaultP2SSessionCustomization;
import com.netease.gl.session.team.activity.TeamCbgBotMessageActivity;
import com.netease.gl.session.team.activity.TeamMessageActivity;
import com.netease.gl.session.team.widget.DefaultTeamSessionCustomization;
import com.netease.gl.session.fenlaren.FenlaRenMessageActivity;
import com.netease.gl.session.wework.activity.WeworkMessageActivity;
import com.netease.gl.session.wework.widget.DefaultWeworkSessionCustomization;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * All state is static and the class is final with no instance members, so every caller in the
 * process shares one set of providers, listeners and customizations. Setters and init write the
 * same fields, and the last write wins.
 */
public final class NimUIKitImpl
{
    /**
     * Handed to every PatchProxy.proxy call in this class. Whenever a call returns a result with
     * isSupported true, the surrounding method returns that result, or returns nothing, and skips
     * its own body.
     */
    public static ChangeQuickRedirect       changeQuickRedirect;
    /**
     * Holds the application context from init, not the caller's context. The lazily created
     * observables and the Fragment variant of startContactSelector2 build on it, so they need init
     * to have run first.
     */
    private static Context                  context;
    /**
     * Filled with DefaultContactEventListener by init only if nothing was set beforehand, so a
     * listener set before init is kept.
     */
    private static ContactEventListener     contactEventListener;
    private static ContactProvider          contactProvider;
    /**
     * Notified only from notifyCacheBuildComplete. The synchronous cache build in init sets
     * buildCacheComplete directly and never calls onFinish.
     */
    private static UIKitInitStateListener   initStateListener;
    /**
     * Stored by init. isInitComplete reads initAsync from it without a null check, so init has to
     * come before any call to isInitComplete.
     */
    private static UIKitOptions             options;
    private static RecentCustomization      recentCustomization;
    private static TeamChangedObservable    teamChangedObservable;

    private static SessionEventListener     sessionListener;
    private static TeamProvider             teamProvider;
    private static UserInfoObservable       userInfoObservable;
    private static IUserInfoProvider        userInfoProvider;
    /**
     * Assigned only true in this class: after the synchronous build in init, or in
     * notifyCacheBuildComplete. isInitComplete reads it only when options.initAsync is set and an
     * account exists.
     */
    private static boolean                  buildCacheComplete;
    /**
     * Each session customization slot gets a default in initDefaultSessionCustomization only while
     * it is null, so a setter called before init survives init, and a setter called later replaces
     * the default. The bot, AI pet and function-service slots have no setter in this class, so
     * they always hold their defaults.
     */
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionCustomization commonTeamSessionCustomization;
    private static SessionCustomization commonP2SSessionCustomization;
    private static SessionCustomization commonServiceSessionCustomization;
    private static SessionCustomization commonBotP2PSessionCustomization;
    private static SessionCustomization commonAiPetSessionCustomization;
    private static SessionCustomization commonGLServiceSessionCustomization;
    private static SessionCustomization commonWeworkSessionCustomization;

    private static MessageHomeEventListener messageHomeEventListener;
    /**
     * Has no default. The getter returns null until setCustomPushContentProvider is called.
     */
    private static CustomPushContentProvider customPushContentProvider;

    /**
     * Neither filter gets a default here. Their getters return null until the matching setter
     * runs, so callers have to handle null.
     */
    private static MsgRevokeFilter msgRevokeFilter;
    private static MsgForwardFilter msgForwardFilter;

    /**
     * Splits the peer account into app key, server and role with parsePeerRole, looks up the
     * cached chat role for that triple, and passes it to GameP2PMessageActivity together with the
     * raw account.
     */
    public static void startGameP2PSession(Context context, String account) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 78852, new Class[]{Context.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            ChatRoleEntity roleEntity = GlGameChatHelper.parsePeerRole(account);
            GameP2PMessageActivity.start(context, account, ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRole()));
        }
    }
    
    /**
     * Opens a user card over the welcome activity held by BaseActivityManager rather than over any
     * caller context. If there is no welcome activity, nothing happens. The input must be JSON
     * text. Four string fields are read with optString, which yields an empty string for a missing
     * key, and a fixed value from Util.d goes along with the scene.
     */
    public static void ccOpenGameCard(String input, String scene) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{input, scene}, null, changeQuickRedirect, true, 78896, new Class[]{String.class, String.class}, Void.TYPE);
        if (redirectParams.isSupported) {
            return;
        }
        Activity activity = BaseActivityManager.getInstance().getWelcomeActivity();
        if (activity != null) {
            try {
                JSONObject jsonObject = new JSONObject(input);
                ChatRoomUserInfoActivity.start(activity, jsonObject.optString(Util.d("")),
                        jsonObject.optString(Util.d("")), jsonObject.optString(Util.d("")),
                        jsonObject.optString(Util.d("")), Util.d(""), scene);
            } catch (Exception e) {
                // malformed card data is ignored
            }

        }
    }

    /**
     * Reads the current uid from RepoHelper. init and isInitComplete treat an empty value as
     * having nothing to cache, so they skip the cache build and report completion.
     */
    public static String getAccount() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 78895, new Class[0], String.class);
        return redirectParams.isSupported ? (String) redirectParams.result : RepoHelper.getUid();
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    /**
     * Lazily creates a DefaultContactProvider on first use and keeps it in the static field. The
     * contactProvider argument of init is not assigned to this field, so the lazy default applies
     * unless something else sets it.
     */
    public static ContactProvider getContactProvider() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 78892, new Class[0], ContactProvider.class);
        return redirectParams.isSupported ? (ContactProvider) redirectParams.result : contactProvider == null ? (contactProvider = new DefaultContactProvider()) : contactProvider;
    }

    public static Context getContext() {
        return context;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static MessageHomeEventListener getMessageHomeEventListener() {
        return messageHomeEventListener;
    }

    public static MsgForwardFilter getMsgForwardFilter() {
        return msgForwardFilter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    /**
     * Created lazily with the static context on first call. If this runs before init, the
     * observable is built with a null context and kept for all later calls.
     */
    public static TeamChangedObservable getTeamChangedObservable() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 78894, new Class[0], TeamChangedObservable.class);
        return redirectParams.isSupported ? (TeamChangedObservable) redirectParams.result : teamChangedObservable == null ? (teamChangedObservable = new TeamChangedObservable(context)) : teamChangedObservable;
    }

    /**
     * Falls back to a lazily created DefaultTeamProvider if setTeamProvider was never called. A
     * provider set afterwards replaces it.
     */
    public static TeamProvider getTeamProvider() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 78893, new Class[0], TeamProvider.class);
        return redirectParams.isSupported ? (TeamProvider) redirectParams.result : teamProvider == null ? (teamProvider = new DefaultTeamProvider()) : teamProvider;
    }

    /**
     * Like getTeamChangedObservable, it builds once from the static context and caches the
     * instance, so the first call should come after init.
     */
    public static UserInfoObservable getUserInfoObservable() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 78891, new Class[0], UserInfoObservable.class);
        return redirectParams.isSupported ? (UserInfoObservable) redirectParams.result : userInfoObservable == null ? (userInfoObservable = new UserInfoObservable(context)) : userInfoObservable;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * Shortest entry point: default UIKitOptions and null providers, so the user info provider
     * becomes DefaultUserInfoProvider and everything else follows the defaults described for the
     * full init.
     */
    public static void init(Context context) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 78841, new Class[]{Context.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            init(context, new UIKitOptions(), (IUserInfoProvider) null, (ContactProvider) null);
        }
    }

    /**
     * Caller-supplied options with null providers. The options must be non-null because init reads
     * appCacheDir and initAsync from them.
     */
    public static void init(Context context, UIKitOptions options) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, options}, (Object) null, changeQuickRedirect, true, 78842, new Class[]{Context.class, UIKitOptions.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            init(context, options, (IUserInfoProvider) null, (ContactProvider) null);
        }
    }

    /**
     * Full initialisation. Order matters: context and options are stored first because the storage
     * setup, the default providers and the cache build after them depend on them, and the cache is
     * built only after the user info provider and customizations exist. Calling init again
     * replaces the context, options and user info provider, but leaves non-null customizations and
     * the contact listener as they are.
     */
    public static void init(Context context, UIKitOptions options, IUserInfoProvider userInfoProvider, ContactProvider contactProvider) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, options, userInfoProvider, contactProvider}, (Object) null, changeQuickRedirect, true, 78844, new Class[]{Context.class, UIKitOptions.class, IUserInfoProvider.class, ContactProvider.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            // getApplicationContext keeps the static field from pinning whatever Activity or
            // Service was passed in. The context argument itself is still used below for
            // StorageUtil and ScreenUtil.
            NimUIKitImpl.context = context.getApplicationContext();
            NimUIKitImpl.options = options;
            // Storage is rooted at options.appCacheDir, so a null options object fails here,
            // before any provider is set up.
            StorageUtil.init(context, options.appCacheDir);
            ScreenUtil.init(context);
            LogUtil.d(Util.d(""), Util.d(""));
            initUserInfoProvider(userInfoProvider);
            initDefaultSessionCustomization();
            initDefaultContactEventListener();
            // Starts observing SDK data changes before any cache is built, so changes that arrive
            // during the build are not lost to an unregistered observer.
            DataCacheManager.observeSDKDataChanged(true);
            // With no account there is no cache to build yet: buildCacheComplete stays false, and
            // isInitComplete still reports true because of its empty-account branch. loginSuccess
            // starts the build later.
            if (!TextUtils.isEmpty(getAccount())) {
                // Asynchronous mode leaves buildCacheComplete false until notifyCacheBuildComplete
                // runs. Synchronous mode blocks here and sets the flag itself, without notifying
                // initStateListener or posting a refresh event.
                if (options.initAsync) {
                    DataCacheManager.buildDataCacheAsync();
                } else {
                    DataCacheManager.buildDataCache();
                    buildCacheComplete = true;
                }
            }

        }
    }

    /**
     * Default options with caller providers. Only userInfoProvider is kept; contactProvider is
     * passed along to the four-argument init.
     */
    public static void init(Context context, IUserInfoProvider userInfoProvider, ContactProvider contactProvider) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, userInfoProvider, contactProvider}, (Object) null, changeQuickRedirect, true, 78843, new Class[]{Context.class, IUserInfoProvider.class, ContactProvider.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            init(context, new UIKitOptions(), userInfoProvider, contactProvider);
        }
    }

    /**
     * Fills the contact event listener only when it is still null, so one installed through
     * setContactEventListener before init is not overwritten.
     */
    private static void initDefaultContactEventListener() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 78851, new Class[0], Void.TYPE);
        if (!redirectParams.isSupported && contactEventListener == null) {
            contactEventListener = new DefaultContactEventListener();
        }
    }

    /**
     * Fills each of the eight session customization slots, and the recent-contact customization,
     * only if the slot is null. The service slot gets a DefaultP2SSessionCustomization, the same
     * class as the P2S slot but a separate instance, so changing one does not change the other.
     */
    private static void initDefaultSessionCustomization() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 78850, new Class[0], Void.TYPE);
        if (!redirectParams.isSupported) {
            if (commonP2PSessionCustomization == null) {
                commonP2PSessionCustomization = new DefaultP2PSessionCustomization();
            }

            if (commonTeamSessionCustomization == null) {
                commonTeamSessionCustomization = new DefaultTeamSessionCustomization();
            }

            if (commonP2SSessionCustomization == null) {
                commonP2SSessionCustomization = new DefaultP2SSessionCustomization();
            }

            if (commonServiceSessionCustomization == null) {
                commonServiceSessionCustomization = new DefaultP2SSessionCustomization();
            }
            if (commonWeworkSessionCustomization == null) {
                commonWeworkSessionCustomization = new DefaultWeworkSessionCustomization();
            }
            if (commonBotP2PSessionCustomization == null) {
                commonBotP2PSessionCustomization = new DefaultBotP2PSessionCustomization();
            }
            if (commonAiPetSessionCustomization == null) {
                commonAiPetSessionCustomization = new DefaultAiPetSessionCustomization();
            }
            if (commonGLServiceSessionCustomization == null) {
                commonGLServiceSessionCustomization = new DefaultFunctionServiceSessionCustomization();
            }


            if (recentCustomization == null) {
                recentCustomization = new DefaultRecentCustomization();
            }

        }
    }

    /**
     * Unlike the other defaults, this always overwrites the field: a null argument installs a
     * fresh DefaultUserInfoProvider even if a provider was stored by an earlier init.
     */
    private static void initUserInfoProvider(IUserInfoProvider userInfoProvider) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{userInfoProvider}, (Object) null, changeQuickRedirect, true, 78849, new Class[]{IUserInfoProvider.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            NimUIKitImpl.userInfoProvider = userInfoProvider == null ? new DefaultUserInfoProvider() : userInfoProvider;
        }
    }

    /**
     * Returns true in three cases, tested in order: synchronous mode, because init already built
     * the cache; no account, because there is nothing to build; otherwise whatever
     * buildCacheComplete holds. Example: initAsync true and account "u1" gives false until
     * notifyCacheBuildComplete runs, then true. A null options field throws here.
     */
    public static boolean isInitComplete() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 78845, new Class[0], Boolean.TYPE);
        return redirectParams.isSupported ? ((Boolean) redirectParams.result).booleanValue() : !options.initAsync || TextUtils.isEmpty(getAccount()) || buildCacheComplete;
    }

    /**
     * Looks up a single key, named by Util.d, in the extras map. Only an actual Boolean value
     * counts. Null extras, a null inner map, a missing key, or a non-Boolean value such as the
     * string "true" all yield false.
     */
    public static boolean isSessionFloatWindow(SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{extras}, (Object) null, changeQuickRedirect, true, 78874, new Class[]{SerializableMap.class}, Boolean.TYPE);
        if (redirectParams.isSupported) {
            return ((Boolean) redirectParams.result).booleanValue();
        } else {
            Object object = null;
            if (extras != null) {
                Map<String, Object> extra = extras.getMap();
                if (extra != null) {
                    object = extra.get(Util.d(""));
                }
            }

            if (object instanceof Boolean) {
                return ((Boolean) object).booleanValue();
            } else {
                return false;
            }
        }
    }

    /**
     * Starts an asynchronous cache build whatever options.initAsync says. On this path
     * buildCacheComplete changes only through notifyCacheBuildComplete.
     */
    public static void loginSuccess(String account) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{account}, (Object) null, changeQuickRedirect, true, 78847, new Class[]{String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            DataCacheManager.buildDataCacheAsync();
        }
    }

    /**
     * Clears the data cache only. Providers, customizations, listeners and buildCacheComplete keep
     * their values for the next login.
     */
    public static void logout() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 78848, new Class[0], Void.TYPE);
        if (!redirectParams.isSupported) {
            DataCacheManager.clearDataCache();
        }
    }

    /**
     * Sets the flag before notifying, so a listener that calls isInitComplete inside onFinish
     * already sees true. The refresh event is posted last, after the listener, with or without a
     * listener.
     */
    public static void notifyCacheBuildComplete() {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 78846, new Class[0], Void.TYPE);
        if (!redirectParams.isSupported) {
            buildCacheComplete = true;
            if (initStateListener != null) {
                initStateListener.onFinish();
            }

            RecentContactRefreshEvent event = new RecentContactRefreshEvent();
            EventbusUtil.post(event);
        }
    }

    /**
     * Replaces the slot used by startP2PSession for ordinary accounts. Assistant accounts skip
     * this slot and always get a fresh DefaultP2SSessionCustomization.
     */
    public static void setCommonP2PSessionCustomization(SessionCustomization commonP2PSessionCustomization) {
        NimUIKitImpl.commonP2PSessionCustomization = commonP2PSessionCustomization;
    }

    /**
     * Used by startP2SSession for System sessions. Set before init, it is kept, because init fills
     * only null slots.
     */
    public static void setCommonP2SSessionCustomization(SessionCustomization commonP2SSessionCustomization) {
        NimUIKitImpl.commonP2SSessionCustomization = commonP2SSessionCustomization;
    }


    /**
     * Used by startObsaTorSession, except when that method swaps in a fresh
     * DefaultP2SSessionCustomization.
     */
    public static void setCommonServiceSessionCustomization(SessionCustomization commonServiceSessionCustomization) {
        NimUIKitImpl.commonServiceSessionCustomization = commonServiceSessionCustomization;
    }

    /**
     * Shared by all three startTeamSession overloads.
     */
    public static void setCommonTeamSessionCustomization(SessionCustomization commonTeamSessionCustomization) {
        NimUIKitImpl.commonTeamSessionCustomization = commonTeamSessionCustomization;
    }

    /**
     * Read by startWeworkSession when it starts a WXScrmP2P session.
     */
    public static void setCommonWeworkSessionCustomization(SessionCustomization commonWeworkSessionCustomization) {
        NimUIKitImpl.commonWeworkSessionCustomization = commonWeworkSessionCustomization;
    }

    /**
     * Set before init, it prevents the DefaultContactEventListener from being installed. Setting
     * null after init leaves the getter returning null.
     */
    public static void setContactEventListener(ContactEventListener contactEventListener) {
        NimUIKitImpl.contactEventListener = contactEventListener;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider customPushContentProvider) {
        NimUIKitImpl.customPushContentProvider = customPushContentProvider;
    }

    /**
     * Must be registered before the asynchronous build finishes, since onFinish fires only once,
     * from notifyCacheBuildComplete.
     */
    public static void setInitStateListener(UIKitInitStateListener initStateListener) {
        NimUIKitImpl.initStateListener = initStateListener;
    }

    public static void setMessageHomeEventListener(MessageHomeEventListener messageHomeEventListener) {
        NimUIKitImpl.messageHomeEventListener = messageHomeEventListener;
    }

    public static void setMsgForwardFilter(MsgForwardFilter msgForwardFilter) {
        NimUIKitImpl.msgForwardFilter = msgForwardFilter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter msgRevokeFilter) {
        NimUIKitImpl.msgRevokeFilter = msgRevokeFilter;
    }

    /**
     * Overrides the DefaultRecentCustomization, or pre-empts it when called before init.
     */
    public static void setRecentCustomization(RecentCustomization recentCustomization) {
        NimUIKitImpl.recentCustomization = recentCustomization;
    }

    public static void setSessionListener(SessionEventListener sessionListener) {
        NimUIKitImpl.sessionListener = sessionListener;
    }

    /**
     * Replaces the lazily created DefaultTeamProvider. Passing null makes the next getTeamProvider
     * call create a new default.
     */
    public static void setTeamProvider(TeamProvider teamProvider) {
        NimUIKitImpl.teamProvider = teamProvider;
    }

    /**
     * Calls the Kotlin companion start method of the aggregate message list, with no extras.
     */
    public static void startAggregationSession(Context context) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 78872, new Class[]{Context.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            AggregateMessageListActivity.Companion.start(context);
        }
    }

    /**
     * Uses the AI pet customization slot, whose only value is the default from init, and routes
     * through startChatting with type BOT_PET_P2P. anchor may be null.
     */
    public static void startAiPetSession(Context context, String sessionId, IMMessage anchor, SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, anchor, extras}, (Object) null, changeQuickRedirect, true, 78869, new Class[]{Context.class, String.class, IMMessage.class, SerializableMap.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            SessionCustomization customization = commonAiPetSessionCustomization;
            startChatting(context, sessionId, SessionTypeEnum.BOT_PET_P2P, customization, anchor, extras);
        }
    }

    /**
     * Convenience form that passes a null anchor.
     */
    public static void startAiPetSession(Context context, String sessionId, SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, extras}, (Object) null, changeQuickRedirect, true, 78868, new Class[]{Context.class, String.class, SerializableMap.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            startAiPetSession(context, sessionId, (IMMessage) null, extras);
        }
    }

    /**
     * Same pattern as the AI pet entry point but with the Bot_P2P type and its own default
     * customization.
     */
    public static void startBotP2PSession(Context context, String sessionId, IMMessage anchor, SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, anchor, extras}, (Object) null, changeQuickRedirect, true, 78867, new Class[]{Context.class, String.class, IMMessage.class, SerializableMap.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            SessionCustomization customization = commonBotP2PSessionCustomization;
            startChatting(context, sessionId, SessionTypeEnum.Bot_P2P, customization, anchor, extras);
        }
    }

    /**
     * Convenience form that passes a null anchor.
     */
    public static void startBotP2PSession(Context context, String sessionId, SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, extras}, (Object) null, changeQuickRedirect, true, 78866, new Class[]{Context.class, String.class, SerializableMap.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            startBotP2PSession(context, sessionId, (IMMessage) null, extras);
        }
    }

    /**
     * The context is cast to Activity for startActivityForResult, so it must be an Activity or a
     * ClassCastException is thrown. The attachment goes into the Intent under a key from Util.d.
     */
    public static void startChatRoomSelector(Context context, MsgAttachment attach, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, attach, requestCode}, (Object) null, changeQuickRedirect, true, 78884, new Class[]{Context.class, MsgAttachment.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent intent = new Intent(context, ChatroomSelectActivity.class);
            intent.putExtra(Util.d(""), attach);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static void startChatRoomSession(Context context, String roomId, String account, String avatarUrl, String call) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, roomId, account, avatarUrl, call}, (Object) null, changeQuickRedirect, true, 78863, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            ChatRoomMessageActivity.start(context, roomId, account, avatarUrl, call);
        }
    }

    /**
     * When the game-auth helper's intercept returns true for this context, no selector opens.
     * Otherwise the message is attached and the context, which must be an Activity, launches
     * ChatSelectActivity for a result.
     */
    public static void startChatSelector(Context context, IMMessage message, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, message, requestCode}, (Object) null, changeQuickRedirect, true, 78882, new Class[]{Context.class, IMMessage.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported && !Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(context, Util.d(""))) {
            Intent intent = new Intent(context, ChatSelectActivity.class);
            intent.putExtra(Util.d(""), message);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same intercept check and launch as the IMMessage overload, but it carries a MsgAttachment in
     * a separate extra.
     */
    public static void startChatSelector(Context context, MsgAttachment attach, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, attach, requestCode}, (Object) null, changeQuickRedirect, true, 78883, new Class[]{Context.class, MsgAttachment.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported && !Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(context, Util.d(""))) {
            Intent intent = new Intent(context, ChatSelectActivity.class);
            intent.putExtra(Util.d(""), attach);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Dispatches on session type. P2P, Team, WXScrmP2P, Bot_P2P, BOT_PET_P2P and FunctionService
     * receive the anchor and extras. System and ObsaTor receive only the id and customization, so
     * any anchor or extras passed for them are dropped. Any other enum value falls through every
     * branch and opens nothing.
     */
    public static void startChatting(Context context, String sessionId, SessionTypeEnum sessionType, SessionCustomization customization, IMMessage anchor, SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, sessionType, customization, anchor, extras}, (Object) null, changeQuickRedirect, true, 78873, new Class[]{Context.class, String.class, SessionTypeEnum.class, SessionCustomization.class, IMMessage.class, SerializableMap.class}, Void.TYPE);
        if (redirectParams.isSupported) {
            return;
        }
        if (sessionType == SessionTypeEnum.P2P) {
            P2PMessageActivity.start(context, sessionId, customization, anchor, extras);
        } else if (sessionType == SessionTypeEnum.Team) {
            // No back-to class here. The seven-argument startChatting overload supplies one for
            // team sessions.
            TeamMessageActivity.start(context, sessionId, customization, (Class) null, anchor, extras);
        } else if (sessionType == SessionTypeEnum.System) {
            P2SMessageActivity.start(context, sessionId, customization);
        } else if (sessionType == SessionTypeEnum.ObsaTor) {
            ServiceMessageActivity.start(context, sessionId, customization);
        } else if (sessionType == SessionTypeEnum.WXScrmP2P) {
            WeworkMessageActivity.start(context, sessionId, customization, anchor, extras);
        } else if (sessionType == SessionTypeEnum.Bot_P2P) {
            BotP2PMessageActivity.start(context, sessionId, customization, anchor, extras);
        } else if (sessionType == SessionTypeEnum.BOT_PET_P2P) {
            AiPetMessageActivity.start(context, sessionId, customization, anchor, extras);
        } else if (sessionType == SessionTypeEnum.FunctionService) {
            FunctionServiceMessageActivity.start(context, sessionId, customization, anchor, extras);
        }
    }

    /**
     * Handles only Team. Any other session type returns without opening a screen, even though the
     * signature accepts it.
     */
    public static void startChatting(Context context, String sessionId, SessionTypeEnum sessionType, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor, SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, sessionType, customization, backToClass, anchor, extras}, (Object) null, changeQuickRedirect, true, 78875, new Class[]{Context.class, String.class, SessionTypeEnum.class, SessionCustomization.class, Class.class, IMMessage.class, SerializableMap.class}, Void.TYPE);
        if (!redirectParams.isSupported && sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, sessionId, customization, backToClass, anchor, extras);
        }
    }

    /**
     * Copies the ContactSelectOption fields one by one into Intent extras, then appends a fixed
     * false flag. The context must be an Activity because of the cast.
     */
    public static void startContactSelector2(Context context, ContactSelectOption option, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, option, requestCode}, (Object) null, changeQuickRedirect, true, 78876, new Class[]{Context.class, ContactSelectOption.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent intent = new Intent(context, ContactSelect2Activity.class);
            intent.putStringArrayListExtra(Util.d(""), option.alreadySelectedAccounts);
            intent.putExtra(Util.d(""), option.maxSelectNum);
            intent.putExtra(Util.d(""), option.singleSelectMode);
            intent.putExtra(Util.d(""), option.selectTitle);
            intent.putExtra(Util.d(""), option.searchTitle);
            intent.putExtra(Util.d(""), option.includeTeamMode);
            intent.putExtra(Util.d(""), option.maxSelectTips);
            intent.putExtra(Util.d(""), option.teamId);
            intent.putExtra(Util.d(""), false);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds the Intent from the static application context rather than from the fragment, so init
     * must have run. The result comes back to the fragment's onActivityResult through its own
     * startActivityForResult.
     */
    public static void startContactSelector2(Fragment fragment, ContactSelectOption option, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{fragment, option, requestCode}, (Object) null, changeQuickRedirect, true, 78877, new Class[]{Fragment.class, ContactSelectOption.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent intent = new Intent(context, ContactSelect2Activity.class);
            intent.putStringArrayListExtra(Util.d(""), option.alreadySelectedAccounts);
            intent.putExtra(Util.d(""), option.maxSelectNum);
            intent.putExtra(Util.d(""), false);
            intent.putExtra(Util.d(""), option.selectTitle);
            intent.putExtra(Util.d(""), option.searchTitle);
            intent.putExtra(Util.d(""), option.includeTeamMode);
            intent.putExtra(Util.d(""), option.maxSelectTips);
            intent.putExtra(Util.d(""), option.teamId);
            intent.putExtra(Util.d(""), false);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the gang chat with no customization or anchor. If the context is an Activity, the
     * opening transition is replaced with a right-to-left slide. The inner try makes a failing
     * transition print a trace without affecting the launch, and the outer try catches a failing
     * launch the same way.
     */
    public static void startGameGangSession(Context context, String account) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, account}, (Object) null, changeQuickRedirect, true, 78853, new Class[]{Context.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            try {
                GameGangMessageActivity.start(context, account, (SessionCustomization) null, (IMMessage) null);

                try {
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same launch-then-slide structure as startGameGangSession, but GameGroupMessageActivity.start
     * takes only the context and account.
     */
    public static void startGameGroupSession(Context context, String account) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, account}, (Object) null, changeQuickRedirect, true, 78854, new Class[]{Context.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            try {
                GameGroupMessageActivity.start(context, account);

                try {
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    /**
     * Same extras as startContactSelector2. When the option is a TeamSelectOption, two more flags
     * are added: filter the owner and filter the managers. A plain ContactSelectOption omits both
     * extras.
     */
    public static void startMuteTeamMember(Context context, ContactSelectOption option, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, option, requestCode}, (Object) null, changeQuickRedirect, true, 78886, new Class[]{Context.class, ContactSelectOption.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent intent = new Intent(context, MuteTeamMemberActivity.class);
            intent.putStringArrayListExtra(Util.d(""), option.alreadySelectedAccounts);
            intent.putExtra(Util.d(""), option.maxSelectNum);
            intent.putExtra(Util.d(""), option.singleSelectMode);
            intent.putExtra(Util.d(""), option.selectTitle);
            intent.putExtra(Util.d(""), option.searchTitle);
            intent.putExtra(Util.d(""), option.includeTeamMode);
            intent.putExtra(Util.d(""), option.maxSelectTips);
            intent.putExtra(Util.d(""), option.teamId);
            intent.putExtra(Util.d(""), false);
            if (option instanceof TeamSelectOption) {
                TeamSelectOption teamOption = (TeamSelectOption) option;
                intent.putExtra(Util.d(""), teamOption.needFilterOwner);
                intent.putExtra(Util.d(""), teamOption.needFilterManager);
            }

            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Starts from the service customization slot but switches to a new
     * DefaultP2SSessionCustomization when sessionId equals the Util.d value or when the abtest
     * helper reports IM v2. Example: with isIMV2 false and a different id, the shared slot is
     * used. Because the session type is ObsaTor, startChatting passes only the id and
     * customization.
     */
    public static void startObsaTorSession(Context context, String sessionId) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId}, (Object) null, changeQuickRedirect, true, 78862, new Class[]{Context.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            SessionCustomization customization = commonServiceSessionCustomization;
            if (Util.d("").equals(sessionId) || Sdks.serviceConfig.abtestHelper().isIMV2()){
                customization = new DefaultP2SSessionCustomization();
            }
            startChatting(context, sessionId, SessionTypeEnum.ObsaTor, customization, (IMMessage) null, (SerializableMap) null);
        }
    }

    /**
     * Delegates with a null anchor, which also means null extras.
     */
    public static void startP2PSession(Context context, String account) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, account}, (Object) null, changeQuickRedirect, true, 78855, new Class[]{Context.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            startP2PSession(context, account, (IMMessage)null);
        }
    }

    /**
     * Assistant accounts, as judged by GLAssistantHelper.isAssistant, get a fresh
     * DefaultP2SSessionCustomization. All other accounts get the shared P2P slot. Extras are
     * always null here.
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, account, anchor}, (Object) null, changeQuickRedirect, true, 78856, new Class[]{Context.class, String.class, IMMessage.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            SessionCustomization customization = commonP2PSessionCustomization;
            if (GLAssistantHelper.isAssistant(account)){
                customization = new DefaultP2SSessionCustomization();
            }
            startChatting(context, account, SessionTypeEnum.P2P, customization, anchor, (SerializableMap) null);
        }
    }

    /**
     * Same customization choice as the three-argument overload, but the caller's extras reach
     * P2PMessageActivity.
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor, SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, account, anchor, extras}, (Object) null, changeQuickRedirect, true, 78857, new Class[]{Context.class, String.class, IMMessage.class, SerializableMap.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            SessionCustomization customization = commonP2PSessionCustomization;
            if (GLAssistantHelper.isAssistant(account)){
                customization = new DefaultP2SSessionCustomization();
            }
            startChatting(context, account, SessionTypeEnum.P2P, customization, anchor, extras);

        }
    }

    /**
     * Starts a System session with the shared P2S slot and no anchor or extras. startChatting
     * would drop them for this type anyway.
     */
    public static void startP2SSession(Context context, String sessionId) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId}, (Object) null, changeQuickRedirect, true, 78861, new Class[]{Context.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            startChatting(context, sessionId, SessionTypeEnum.System, commonP2SSessionCustomization, (IMMessage) null, (SerializableMap) null);
        }
    }

    /**
     * Passes the message, the attachment and both sticker flags as separate extras. The context is
     * cast to Activity for the result-returning launch.
     */
    public static void startPreviewSticker(Context context, MsgAttachment attach, IMMessage message, boolean isBuiltInSticker, boolean isSelfSticker, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, attach, message, isBuiltInSticker, isSelfSticker, requestCode}, (Object) null, changeQuickRedirect, true, 78880, new Class[]{Context.class, MsgAttachment.class, IMMessage.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent intent = new Intent(context, EmojiPreviewActivity.class);
            intent.putExtra(Util.d(""), message);
            intent.putExtra(Util.d(""), attach);
            intent.putExtra(Util.d(""), isBuiltInSticker);
            intent.putExtra(Util.d(""), isSelfSticker);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same extras layout as startMuteTeamMember, launched against RemoveTeamMemberActivity. The
     * owner and manager filter flags exist only for TeamSelectOption inputs.
     */
    public static void startRemoveTeamMember(Context context, ContactSelectOption option, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, option, requestCode}, (Object) null, changeQuickRedirect, true, 78885, new Class[]{Context.class, ContactSelectOption.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent intent = new Intent(context, RemoveTeamMemberActivity.class);
            intent.putStringArrayListExtra(Util.d(""), option.alreadySelectedAccounts);
            intent.putExtra(Util.d(""), option.maxSelectNum);
            intent.putExtra(Util.d(""), option.singleSelectMode);
            intent.putExtra(Util.d(""), option.selectTitle);
            intent.putExtra(Util.d(""), option.searchTitle);
            intent.putExtra(Util.d(""), option.includeTeamMode);
            intent.putExtra(Util.d(""), option.maxSelectTips);
            intent.putExtra(Util.d(""), option.teamId);
            intent.putExtra(Util.d(""), false);
            if (option instanceof TeamSelectOption) {
                TeamSelectOption teamOption = (TeamSelectOption) option;
                intent.putExtra(Util.d(""), teamOption.needFilterOwner);
                intent.putExtra(Util.d(""), teamOption.needFilterManager);
            }

            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same extras layout again, this time for TeamMemberSelectActivity. The context must be an
     * Activity.
     */
    public static void startSelectTeamMember(Context context, ContactSelectOption option, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, option, requestCode}, (Object) null, changeQuickRedirect, true, 78881, new Class[]{Context.class, ContactSelectOption.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent intent = new Intent(context, TeamMemberSelectActivity.class);
            intent.putStringArrayListExtra(Util.d(""), option.alreadySelectedAccounts);
            intent.putExtra(Util.d(""), option.maxSelectNum);
            intent.putExtra(Util.d(""), option.singleSelectMode);
            intent.putExtra(Util.d(""), option.selectTitle);
            intent.putExtra(Util.d(""), option.searchTitle);
            intent.putExtra(Util.d(""), option.includeTeamMode);
            intent.putExtra(Util.d(""), option.maxSelectTips);
            intent.putExtra(Util.d(""), option.teamId);
            intent.putExtra(Util.d(""), false);
            if (option instanceof TeamSelectOption) {
                TeamSelectOption teamOption = (TeamSelectOption) option;
                intent.putExtra(Util.d(""), teamOption.needFilterOwner);
                intent.putExtra(Util.d(""), teamOption.needFilterManager);
            }

            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Uses the function-service slot, which has no setter here and so always holds its init
     * default, with type FunctionService.
     */
    public static void startServiceSession(Context context, String sessionId, IMMessage anchor, SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, anchor, extras}, (Object) null, changeQuickRedirect, true, 78871, new Class[]{Context.class, String.class, IMMessage.class, SerializableMap.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            SessionCustomization customization = commonGLServiceSessionCustomization;
            startChatting(context, sessionId, SessionTypeEnum.FunctionService, customization, anchor, extras);
        }
    }

    /**
     * Targets an activity by component name, made from this app's package name and a class name
     * from Util.d, so no compile-time class reference is needed. The extras are the localized send
     * label, a false flag and the number 3. The caller receives the result.
     */
    public static void startShortVideoActivity(Activity activity, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{activity, requestCode}, (Object) null, changeQuickRedirect, true, 78887, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent startIntent = new Intent();
            startIntent.putExtra(Util.d(""), activity.getString(R.string.send));
            startIntent.putExtra(Util.d(""), false);
            startIntent.putExtra(Util.d(""), 3);
            startIntent.setComponent(new ComponentName(activity.getPackageName(), Util.d("")));
            activity.startActivityForResult(startIntent, requestCode);
        }
    }

    /**
     * Identical to startShortVideoActivity, with one extra true flag added before the launch.
     */
    public static void startShortVideoActivityOnlyPhoto(Activity activity, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{activity, requestCode}, (Object) null, changeQuickRedirect, true, 78888, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent startIntent = new Intent();
            startIntent.putExtra(Util.d(""), activity.getString(R.string.send));
            startIntent.putExtra(Util.d(""), false);
            startIntent.putExtra(Util.d(""), 3);
            startIntent.putExtra(Util.d(""), true);
            startIntent.setComponent(new ComponentName(activity.getPackageName(), Util.d("")));
            activity.startActivityForResult(startIntent, requestCode);
        }
    }

    /**
     * Uses plain startActivity, with no result. Any exception from Intent setup or launch, for
     * example from a non-Activity context that needs a new-task flag, is caught and printed
     * instead of propagating.
     */
    public static void startTeamCbgMsgActivity(Context context, String teamId, String cbgAccount, ArrayList<String> accounts) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, teamId, cbgAccount, accounts}, (Object) null, changeQuickRedirect, true, 78890, new Class[]{Context.class, String.class, String.class, ArrayList.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            try {
                Intent intent = new Intent(context, TeamCbgBotMessageActivity.class);
                intent.putExtra(Util.d(""), cbgAccount);
                intent.putExtra(Util.d(""), teamId);
                intent.putStringArrayListExtra(Util.d(""), accounts);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Does nothing if the context or teamId is null. This is the only launcher here that checks
     * its arguments.
     */
    public static void startTeamInfo(Context context, String teamId) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, teamId}, (Object) null, changeQuickRedirect, true, 78889, new Class[]{Context.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported && context != null && teamId != null) {
            NormalTeamInfoActivity.start(context, teamId);
        }

    }

    /**
     * Passes only the team id. The context must be an Activity so that the caller receives the
     * result.
     */
    public static void startTeamMember(Context context, String teamId, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, teamId, requestCode}, (Object) null, changeQuickRedirect, true, 78878, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent intent = new Intent(context, TeamMemberActivity.class);
            intent.putExtra(Util.d(""), teamId);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Delegates with a null anchor and null extras.
     */
    public static void startTeamSession(Context context, String sessionId) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId}, (Object) null, changeQuickRedirect, true, 78858, new Class[]{Context.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            startTeamSession(context, sessionId, (IMMessage)null);
        }
    }

    /**
     * All team session overloads share commonTeamSessionCustomization and reach
     * TeamMessageActivity with a null back-to class.
     */
    public static void startTeamSession(Context context, String sessionId, IMMessage anchor) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, anchor}, (Object) null, changeQuickRedirect, true, 78859, new Class[]{Context.class, String.class, IMMessage.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            startChatting(context, sessionId, SessionTypeEnum.Team, commonTeamSessionCustomization, anchor, (SerializableMap) null);
        }
    }

    /**
     * Same as the anchor overload, but it forwards the caller's extras.
     */
    public static void startTeamSession(Context context, String sessionId, IMMessage anchor, SerializableMap extras) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, anchor, extras}, (Object) null, changeQuickRedirect, true, 78860, new Class[]{Context.class, String.class, IMMessage.class, SerializableMap.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            startChatting(context, sessionId, SessionTypeEnum.Team, commonTeamSessionCustomization, anchor, extras);
        }
    }

    /**
     * Bypasses startChatting and any customization slot, and passes the team id and account
     * straight to FenlaRenMessageActivity.
     */
    public static void startFenlaRenSession(Context context, String teamId, String account) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, teamId, account}, (Object) null, changeQuickRedirect, true, 78870, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            FenlaRenMessageActivity.start(context, teamId, account);
        }
    }

    /**
     * Unlike the other team selectors, it appends no trailing false flag. With a TeamSelectOption
     * it adds three filter flags: owner, manager, and the current user.
     */
    public static void startTransferTeam(Context context, ContactSelectOption option, int requestCode) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, option, requestCode}, (Object) null, changeQuickRedirect, true, 78879, new Class[]{Context.class, ContactSelectOption.class, Integer.TYPE}, Void.TYPE);
        if (!redirectParams.isSupported) {
            Intent intent = new Intent(context, TransferTeamActivity.class);
            intent.putStringArrayListExtra(Util.d(""), option.alreadySelectedAccounts);
            intent.putExtra(Util.d(""), option.maxSelectNum);
            intent.putExtra(Util.d(""), option.singleSelectMode);
            intent.putExtra(Util.d(""), option.selectTitle);
            intent.putExtra(Util.d(""), option.searchTitle);
            intent.putExtra(Util.d(""), option.includeTeamMode);
            intent.putExtra(Util.d(""), option.maxSelectTips);
            intent.putExtra(Util.d(""), option.teamId);
            if (option instanceof TeamSelectOption) {
                TeamSelectOption teamOption = (TeamSelectOption) option;
                intent.putExtra(Util.d(""), teamOption.needFilterOwner);
                intent.putExtra(Util.d(""), teamOption.needFilterManager);
                intent.putExtra(Util.d(""), teamOption.needFilterMyself);
            }

            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Delegates with a null anchor.
     */
    public static void startWeworkSession(Context context, String sessionId) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId}, (Object) null, changeQuickRedirect, true, 78864, new Class[]{Context.class, String.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            startWeworkSession(context, sessionId, (IMMessage)null);
        }
    }

    /**
     * Always passes null extras, since neither wework overload accepts any.
     */
    public static void startWeworkSession(Context context, String sessionId, IMMessage anchor) {
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{context, sessionId, anchor}, (Object) null, changeQuickRedirect, true, 78865, new Class[]{Context.class, String.class, IMMessage.class}, Void.TYPE);
        if (!redirectParams.isSupported) {
            SessionCustomization customization = commonWeworkSessionCustomization;
            startChatting(context, sessionId, SessionTypeEnum.WXScrmP2P, customization, anchor, (SerializableMap) null);
        }

    }

}
