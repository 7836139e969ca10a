/*
 * Runs the one-to-one chat screen: it chooses and hosts a message fragment, then keeps the toolbar
 * current with the title, mute icon, unread count, state-machine status and game-relation icon,
 * and records tracking events along the way. onCreate first validates the session id. It then
 * sends bot and pet identities to their own session screens and finishes this one, and starts the
 * title, status and relation lookups. onResume applies the launch extras once, guarded by
 * isHandleIntent, after the fragment exists. Shared state is the fragment field, the identity data
 * filled asynchronously, and a static cache of sessions already asked to follow. onDestroy undoes
 * the observer, listener and EventBus registrations made in onCreate and initToolBar.
 */
package com.netease.gl.session.p2p.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.business.common.event.BindRoleGuideClickEvent;
import com.netease.gl.business.common.utils.ChatShareCardLogHelper;
import com.netease.gl.business.common.utils.MessageSessionHelper;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.gamerelation.FriendRelationManager;
import com.netease.gl.business.statemachine.StateMachineConfigHelper;
import com.netease.gl.business.statemachine.StateMachineDataHelper;
import com.netease.gl.business.statemachine.StateMachineStatusChatView;
import com.netease.gl.business.statemachine.StateMachineViewModel;
import com.netease.gl.common.fragment.TFragment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.common.model.MuteListChangedNotify;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.cache.LruDataCache;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity;
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.gl.serviceim.event.ToContactActivityEvent;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.statemachine.RoleInfo;
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.fragment.ChatExpFromParam;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.gl.session.base.utils.UnreadMessageHelper;
import com.netease.gl.session.p2p.fragment.GLAssistantMessageFragment;
import com.netease.gl.session.p2p.fragment.P2PMessageFragment;
import com.netease.gl.session.p2p.fragment.P2PMessageFragmentV2;
import com.netease.gl.util.MsgFloatNotifyManager;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PageItemProxy so page tracking resolves its page id through the hosted fragment
 * instead of the activity.
 */
public class P2PMessageActivity extends BaseMessageActivity implements PageItemProxy {
    /**
     * Redirect hook passed to every PatchProxy.proxy guard in this class; each guarded method runs
     * its own body only when the proxy result reports it is not supported, and otherwise returns
     * the proxy's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it outlives any single activity instance; onBackPressed skips the follow dialog
     * for any session id already present, and showFollowKolDialog adds the id before the dialog
     * opens.
     */
    private static final LruDataCache<String, Boolean> kolFollowMap = new LruDataCache<>(StringDecrept.de(""), 50);
    /**
     * Assigned only in createFragment, so it stays null until the base class asks for the
     * fragment, or for good when the intent carries no extras.
     */
    private MessageFragment fragment;
    public static boolean fromAppSettingPage = false;
    /**
     * Created on first need by checkUserStatus or requestStateMachine; ViewModelProvider on the
     * same activity returns the same instance, so both paths share one view model.
     */
    private StateMachineViewModel stateMachineViewModel;
    /**
     * Kept so onDestroy can remove exactly the listener object that initToolBar registered.
     */
    private UnreadMessageHelper.UnreadChangeListener unreadChangeListener;
    /**
     * Built once on the first registration and reused, so unregistering passes the same object the
     * observable holds.
     */
    private UserInfoObserver uinfoObserver;
    /**
     * Starts false and is set after the first handleIntent pass, so launch extras are applied on
     * the first onResume only, not on each return to the screen.
     */
    boolean isHandleIntent;

    /**
     * Filled by the asynchronous callback in onCreate; while it is still null, onBackPressed
     * always takes the plain back path.
     */
    private RecentContactIdentityAuthHelper.IdentityData identityData;

    /**
     * Looks up this session's identity in the user-info repository; the value is local and not the
     * identityData field. When it is a pet, the pet session opens with a one-entry map and this
     * screen finishes.
     */
    private void checkAiPet() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130727, new Class[0], Void.TYPE).isSupported) {
            RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), this.sessionId);
            // A null result or any other identity leaves the screen as is.
            if (identityData != null && identityData.getData() == RecentContactIdentityAuthHelper.IdentityAuth.pet) {
                final Map<String, Object> map = new HashMap<>();
                map.put(Util.d(""), Util.d(""));
                // The map is wrapped as a SerializableMap so it can travel in the new screen's
                // intent.
                NimUIKit.startAiPetSession(this, this.sessionId, SerializableMap.toSerializable(map));
                // finish is overridden below, so this also removes the session from the floating
                // notification manager.
                finish();
            }
        }
    }

    /**
     * Same flow as checkAiPet but for chatbot identities, which open a bot session instead;
     * onCreate runs this check first and the pet check second.
     */
    private void checkP2PBot() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130726, new Class[0], Void.TYPE).isSupported) {
            RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), this.sessionId);
            // Identity holds a single value, so at most one of the bot and pet checks can match
            // for a given lookup.
            if (identityData != null && identityData.getData() == RecentContactIdentityAuthHelper.IdentityAuth.chatbot) {
                final Map<String, Object> map = new HashMap<>();
                map.put(Util.d(""), Util.d(""));
                NimUIKit.startBotP2PSession(this, this.sessionId, SerializableMap.toSerializable(map));
                finish();
            }
        }
    }

    /**
     * Asks the shared state-machine view model to check this contact's status, creating the view
     * model only if requestStateMachine did not already.
     */
    private void checkUserStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130747, new Class[0], Void.TYPE).isSupported) {
            if (this.stateMachineViewModel == null) {
                this.stateMachineViewModel = new ViewModelProvider(this).get(StateMachineViewModel.class);
            }
            this.stateMachineViewModel.checkUserStatus(this.sessionId);
        }
    }

    /**
     * Returns a LiveData that delivers the result of following uid, so the caller can observe it
     * with the activity lifecycle.
     */
    private LiveData<GLProtoResult> follow(String uid) {
        LiveData<GLProtoResult> follow;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 130751, new Class[]{String.class}, LiveData.class);
        if (proxy.isSupported) {
            return (LiveData) proxy.result;
        }
        // Without user repositories there is nothing to call, so a ready-made result is returned
        // instead of null, keeping the caller's observer path the same.
        if (RepoHelper.getUserRepos() == null) {
            MutableLiveData mutableLiveData = new MutableLiveData();
            follow = mutableLiveData;
            // postValue delivers on the main thread later; an observer attached right after this
            // call still receives it. With an empty message, a non-success here falls back to the
            // follow_fail string in the dialog.
            mutableLiveData.postValue(new GLProtoResult(404, ""));
        } else {
            follow = RepoHelper.getUserRepos().getFollowRepo().follow(uid);
        }
        return follow;
    }

    /**
     * For the assistant session, hides the reply and follow views and logs one event; it runs on
     * every onResume, so the event is tracked each time the screen resumes.
     */
    private void handleGLAssistant() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130755, new Class[0], Void.TYPE).isSupported) {
            if (GLAssistantHelper.isAssistant(this.sessionId) && this.fragment != null) {
                this.fragment.setReplyView(false);
                this.fragment.setFollowView(false);
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
            }
        }
    }

    /**
     * Applies the options carried in the launch map to the fragment, in the order draft refresh,
     * reply text, clear draft, keyboard, zone flag and page info.
     */
    private void handleIntent() {
        // The guard stops a second pass on later resumes; it also requires an intent to be
        // present.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130735, new Class[0], Void.TYPE).isSupported && getIntent() != null && !this.isHandleIntent) {
            SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra(Util.d(""));
            // The flag below is still set when the map or fragment is missing, so a missing map is
            // not retried on a later resume.
            if (serializableMap != null && serializableMap.getMap() != null && this.fragment != null) {
                String replyMessage = (String) serializableMap.getMap().get(Util.d(""));
                String forceRefreshKey = Util.d("");
                boolean forceRefreshDraft = false;
                // Only a Boolean under this key has any effect; another type is ignored and
                // forceRefreshDraft stays false.
                if (serializableMap.getMap().get(forceRefreshKey) != null && serializableMap.getMap().get(forceRefreshKey) instanceof Boolean) {
                    Boolean value = (Boolean) serializableMap.getMap().get(forceRefreshKey);
                    // Example: Boolean.FALSE gives false and Boolean.TRUE gives true; either way
                    // the fragment is told explicitly.
                    forceRefreshDraft = value != null && value.booleanValue();
                    this.fragment.setForceRefreshDraft(forceRefreshDraft);
                }
                // Called even when replyMessage is null, passing the refresh flag resolved above,
                // so the fragment decides how to treat an absent reply.
                this.fragment.setReplyMessage(replyMessage, forceRefreshDraft);
                String clearDraftKey = Util.d("");
                if (serializableMap.getMap().get(clearDraftKey) != null && serializableMap.getMap().get(clearDraftKey) instanceof Boolean) {
                    Boolean value = (Boolean) serializableMap.getMap().get(clearDraftKey);
                    this.fragment.setNeedClearDraft(value != null && value.booleanValue());
                }
                String showKeyboardKey = Util.d("");
                if (serializableMap.getMap().get(showKeyboardKey) != null && serializableMap.getMap().get(showKeyboardKey) instanceof Boolean) {
                    Boolean value = (Boolean) serializableMap.getMap().get(showKeyboardKey);
                    if (value != null && value.booleanValue() && this.fragment.getRootView() != null) {
                        // The 100 ms delay on the fragment's root view lets the input view lay out
                        // before the keyboard is requested; the runnable reads the fragment field
                        // when it runs.
                        this.fragment.getRootView().postDelayed(new Runnable() {
                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], P2PMessageActivity.this, changeQuickRedirect, false, 130760, new Class[0], Void.TYPE).isSupported) {
                                    fragment.showInputKeyboard();
                                }
                            }
                        }, 100);
                    }
                }
                String cbgZoneKey = Util.d("");
                if (serializableMap.getMap().get(cbgZoneKey) != null && serializableMap.getMap().get(cbgZoneKey) instanceof Boolean) {
                    Boolean value = (Boolean) serializableMap.getMap().get(cbgZoneKey);
                    if (value != null && value.booleanValue()) {
                        // Only ever set to true here; a false or absent value leaves whatever the
                        // fragment already had.
                        this.fragment.isCbgZone = true;
                    }
                }
                String pageInfoKey = Util.d("");
                if (serializableMap.getMap().get(pageInfoKey) != null && serializableMap.getMap().get(pageInfoKey) instanceof String) {
                    // A string under this key is written into the fragment's page parameters; any
                    // other type is ignored.
                    updatePageInfo((String) serializableMap.getMap().get(pageInfoKey));
                }
            }
            this.isHandleIntent = true;
        }
    }

    /**
     * Tags the content view with a location node so page-location logging can place events from
     * this screen.
     */
    private void initNodeInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130728, new Class[0], Void.TYPE).isSupported) {
            PageLocationUtils.putInfo(this.contentView, new LocationNode(Util.d("")));
        }
    }

    /**
     * Static check of the login state; it returns false when no auth repository is available.
     */
    public static boolean isAuth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130737, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns false rather than throwing when the repository is absent.
        return RepoHelper.getAuthRepo() != null ? RepoHelper.getAuthRepo().isLogined() : false;
    }

    /**
     * Sends one tracking event made of three parts: the fragment's page parameter key and JSON, a
     * friend JSON (session id, follow flag, friend tag), and a state JSON built from
     * stateMachineInfo. It is called with null when the feature is off or no state is known.
     */
    private void logExpChattingFriendInfo(StateMachineInfo stateMachineInfo) {
        if (!PatchProxy.proxy(new Object[]{stateMachineInfo}, this, changeQuickRedirect, false, 130756, new Class[]{StateMachineInfo.class}, Void.TYPE).isSupported) {
            // Any exception is swallowed so a logging failure never interrupts the chat screen.
            try {
                IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
                PageViewInfo singlePageInfo = this.fragment.getSinglePageInfo();
                // The page fields are added only when both the page info and its parameter exist;
                // otherwise the event goes out without them.
                if (!(singlePageInfo == null || singlePageInfo.param == null)) {
                    mapBuilder.put(Util.d(""), singlePageInfo.param.key);
                    mapBuilder.put(Util.d(""), singlePageInfo.param.toJsonString());
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(Util.d(""), this.sessionId);
                Boolean isFollow = ImSdks.serviceUserSdk.followedDataCache().getIsFollow(this.sessionId);
                String trueValue = Util.d("");
                String falseValue = Util.d("");
                // A null follow flag counts as not followed. Example: getIsFollow returns null, so
                // falseValue is written.
                jsonObject.addProperty(Util.d(""), isFollow != null && isFollow.booleanValue() ? trueValue : falseValue);
                RoleEntity roleEntity = com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.getCurrentRole();
                if (roleEntity != null) {
                    // The relation cache is keyed by the current role's app key, role id and
                    // server, so a tag is found only for the role now in use.
                    DmFriendTagEntity dmFriendRelation = FriendRelationManager.INSTANCE.getDmFriendRelation(FriendRelationManager.INSTANCE.getCacheKey(roleEntity.getAppKey(), roleEntity.getRoleId(), roleEntity.getServer()), this.sessionId);
                    String tag = dmFriendRelation != null ? dmFriendRelation.getTag() : null;
                    // The tag property is left out entirely rather than written as null.
                    if (tag != null) {
                        jsonObject.addProperty(Util.d(""), tag);
                    }
                }
                mapBuilder.put(Util.d(""), jsonObject.toString());
                JsonObject jsonObject2 = new JsonObject();
                // The presence flag is trueValue only when state info was passed in.
                jsonObject2.addProperty(Util.d(""), stateMachineInfo != null ? trueValue : falseValue);
                String defaultValue = Util.d("");
                String statusStr = defaultValue;
                // Example: info whose status string is empty keeps defaultValue, and the same rule
                // applies to game name and role id below.
                if (!(stateMachineInfo == null || TextUtils.isEmpty(stateMachineInfo.getStatusStr()))) {
                    statusStr = stateMachineInfo.getStatusStr();
                }
                jsonObject2.addProperty(Util.d(""), statusStr);
                String gameName = defaultValue;
                if (!(stateMachineInfo == null || TextUtils.isEmpty(stateMachineInfo.getGameName()))) {
                    gameName = stateMachineInfo.getGameName();
                }
                jsonObject2.addProperty(Util.d(""), gameName);
                // A null info or a null role info both lead to the default role id.
                RoleInfo roleInfo = stateMachineInfo != null ? stateMachineInfo.getRoleInfo() : null;
                String roleId = defaultValue;
                if (!(roleInfo == null || TextUtils.isEmpty(roleInfo.getRoleId()))) {
                    roleId = roleInfo.getRoleId();
                }
                jsonObject2.addProperty(Util.d(""), roleId);
                mapBuilder.put(Util.d(""), jsonObject2.toString());
                // Sent under a single event name with the built map.
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Adds or removes both observers with one flag: the user-info observer and the mute-list
     * observer. onCreate passes true and onDestroy passes false.
     */
    private void registerObservers(boolean register) {
        if (!PatchProxy.proxy(new Object[]{new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 130739, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (register) {
                if (this.uinfoObserver == null) {
                    this.uinfoObserver = new UserInfoObserver() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onUserInfoChanged(List<String> list) {
                            // Updates sent for other users are ignored; only a change list
                            // containing this session id refreshes the title and mute state.
                            if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 130773, new Class[]{List.class}, Void.TYPE).isSupported && list.contains(P2PMessageActivity.this.sessionId)) {
                                P2PMessageActivity.this.requestBuddyInfo();
                            }
                        }
                    };
                }
                NimUIKit.getUserInfoObservable().registerObserver(this.uinfoObserver, true);
            } else if (this.uinfoObserver != null) {
                NimUIKit.getUserInfoObservable().registerObserver(this.uinfoObserver, false);
            }
            // muteListChangedObserver is a field initializer, so it already exists before onCreate
            // calls this method.
            Sdks.serviceIMSdk.friendService().observeMuteListChangedNotify(this.muteListChangedObserver, register);
        }
    }

    /**
     * Refreshes the title from the current user info and re-reads the mute state; it runs at
     * creation and on each relevant user-info change.
     */
    private void requestBuddyInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130738, new Class[0], Void.TYPE).isSupported) {
            setTitle(UserInfoHelper.getUserTitleName(this.sessionId, SessionTypeEnum.P2P));
            updateMuteState();
        }
    }

    /**
     * Shows the contact's state-machine status. When the feature is off, only the null log is
     * sent. Cached info is applied at once; otherwise a request is made for this one session
     * across the configured app keys.
     */
    private void requestStateMachine() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130746, new Class[0], Void.TYPE).isSupported) {
            StateMachineDataHelper instance = StateMachineDataHelper.INSTANCE;
            if (!instance.isStateMachineEnable()) {
                logExpChattingFriendInfo(null);
                return;
            }
            StateMachineInfo stateMachineInfo = instance.getStateMachineInfo(this.sessionId);
            if (stateMachineInfo == null) {
                // The view model is scoped to this activity, so checkUserStatus, called right
                // after in onCreate, gets this same instance.
                this.stateMachineViewModel = new ViewModelProvider(this).get(StateMachineViewModel.class);
                List<String> appKeyConfigList = StateMachineConfigHelper.INSTANCE.getAppKeyConfigList();
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.sessionId);
                // The observer ignores the emitted list and re-reads the helper's cache for this
                // session, so it relies on the view model storing results there; every emission
                // calls setStateMachine again and logs again.
                this.stateMachineViewModel.getRecentMsgStateMachineLd().observe(this, list -> {
                    if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 130759, new Class[]{List.class}, Void.TYPE).isSupported) {
                        setStateMachine(StateMachineDataHelper.INSTANCE.getStateMachineInfo(sessionId));
                    }
                });
                // The session list holds one id, this session's.
                this.stateMachineViewModel.getStatesByUser(appKeyConfigList, arrayList, true);
                return;
            }
            setStateMachine(stateMachineInfo);
        }
    }

    /**
     * Puts the status view into the toolbar and logs the state. With null input it only logs; when
     * the toolbar is missing, nothing is logged.
     */
    private void setStateMachine(StateMachineInfo stateMachineInfo) {
        if (!PatchProxy.proxy(new Object[]{stateMachineInfo}, this, changeQuickRedirect, false, 130748, new Class[]{StateMachineInfo.class}, Void.TYPE).isSupported) {
            if (stateMachineInfo == null) {
                logExpChattingFriendInfo(null);
                return;
            }
            Toolbar toolBar = getToolBar();
            if (toolBar != null) {
                // Clears the toolbar's built-in title so only the custom title layout shows text.
                toolBar.setTitle("");
                StateMachineStatusChatView stateMachineStatusChatView = (StateMachineStatusChatView) toolBar.findViewById(R.id.toolbar_title_state_machine);
                if (stateMachineStatusChatView == null) {
                    // The toolbar_title_with_state_machine layout is shared with setToolbarMute
                    // and setToolbarTitle; whichever runs first inflates it, and later lookups
                    // find the existing view instead of adding another.
                    View inflate = LayoutInflater.from(this).inflate(R.layout.toolbar_title_with_state_machine, toolBar, false);
                    toolBar.addView(inflate);
                    stateMachineStatusChatView = (StateMachineStatusChatView) inflate.findViewById(R.id.toolbar_title_state_machine);
                }
                // In V2 mode the view is added but not filled with data, while the log still
                // records the state.
                if (!isV2()) {
                    stateMachineStatusChatView.setData(stateMachineInfo);
                }
                logExpChattingFriendInfo(stateMachineInfo);
            }
        }
    }

    /**
     * Shows or hides the no-notify icon; in V2 mode the whole method does nothing.
     */
    private void setToolbarMute(boolean isMuted) {
        ImageView imageView;
        if (!PatchProxy.proxy(new Object[]{new Byte(isMuted ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 130744, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && !isV2()) {
            Toolbar toolBar = getToolBar();
            if (toolBar != null) {
                toolBar.setTitle("");
                ImageView imageView2 = toolBar.findViewById(R.id.iv_no_notify);
                if (imageView2 == null) {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.toolbar_title_with_state_machine, toolBar, false);
                    toolBar.addView(inflate);
                    imageView = inflate.findViewById(R.id.iv_no_notify);
                } else {
                    imageView = imageView2;
                }
                // Visible only when muted. Example: isMuted true gives VISIBLE, false gives GONE.
                imageView.setVisibility((!isMuted || isV2()) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Shows the unread badge text beside the back area, as reported by UnreadMessageHelper.
     */
    private void setToolbarUnreadCount(int unreadCount) {
        if (!PatchProxy.proxy(new Object[]{new Integer(unreadCount)}, this, changeQuickRedirect, false, 130745, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Toolbar toolBar = getToolBar();
            if (toolBar != null) {
                toolBar.setTitle("");
                TextView textView = (TextView) toolBar.findViewById(R.id.tv_back_text);
                // Example: 0 hides the text, 42 shows it as 42, and 150 is above 99 so a fixed
                // label is shown instead of the number.
                textView.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
                textView.setText(unreadCount > 99 ? Util.d("") : String.valueOf(unreadCount));
            }
        }
    }

    /**
     * Asks the user to follow this contact before leaving. The session is recorded in kolFollowMap
     * first, so while the id stays cached onBackPressed will not show the dialog again.
     */
    private void showFollowKolDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130730, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), this.sessionId);
            kolFollowMap.addCache(this.sessionId, true);
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setContent(getString(R.string.kol_follow_dialog_content));
            commonDialog.setLeftAction(getString(R.string.cancel), (View.OnClickListener) new View.OnClickListener() {
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (!PatchProxy.proxy(new Object[]{commonDialog, view}, P2PMessageActivity.this, changeQuickRedirect, false, 130763, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                        commonDialog.dismiss();
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                        // Calls the base onBackPressed directly, bypassing this class's override
                        // so the dialog check does not run again.
                        P2PMessageActivity.super.onBackPressed();
                    }
                }
            });
            commonDialog.setRightAction(getString(R.string.follow), R.color.color_4C97F0, new View.OnClickListener() {
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (!PatchProxy.proxy(new Object[]{commonDialog, view}, P2PMessageActivity.this, changeQuickRedirect, false, 130761, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                        // Each click creates a new follow request and a new lifecycle-bound
                        // observer for it.
                        follow(sessionId).observe(P2PMessageActivity.this, new androidx.lifecycle.Observer<GLProtoResult>() {
                            public void onChanged(GLProtoResult gLProtoResult) {
                                if (!PatchProxy.proxy(new Object[]{commonDialog, gLProtoResult}, P2PMessageActivity.this, changeQuickRedirect, false, 130762, new Class[]{CommonDialog.class, GLProtoResult.class}, Void.TYPE).isSupported) {
                                    // On success the dialog closes, a toast confirms, and the
                                    // screen goes back; on failure the dialog stays open so the
                                    // user can retry or cancel.
                                    if (gLProtoResult != null && gLProtoResult.isSuccess()) {
                                        commonDialog.dismiss();
                                        ToastUtil.showToast(P2PMessageActivity.this, getString(R.string.follow_success));
                                        P2PMessageActivity.super.onBackPressed();
                                    } else if (!NetworkUtil.isNetAvailable(P2PMessageActivity.this)) {
                                        ToastUtil.showToast(P2PMessageActivity.this, getString(R.string.serviceuikit_unfollow_tips_view_unopened_network__please_go_to_settings));
                                    } else {
                                        ToastUtil.showToast(P2PMessageActivity.this, gLProtoResult != null && !TextUtils.isEmpty(gLProtoResult.getMessage()) ? gLProtoResult.getMessage() : getString(R.string.follow_fail));
                                    }
                                }
                            }
                        });
                    }
                }
            });
            commonDialog.show();
        }
    }

    /**
     * Static entry point: packs the contact id, customization, optional message and optional map
     * into an intent, then starts this activity.
     */
    public static void start(Context context, String contactId, SessionCustomization sessionCustomization, IMMessage iMMessage, SerializableMap serializableMap) {
        if (!PatchProxy.proxy(new Object[]{context, contactId, sessionCustomization, iMMessage, serializableMap}, null, changeQuickRedirect, true, 130719, new Class[]{Context.class, String.class, SessionCustomization.class, IMMessage.class, SerializableMap.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.putExtra(Util.d(""), contactId);
            intent.putExtra(Util.d(""), sessionCustomization);
            if (iMMessage != null) {
                intent.putExtra(Util.d(""), iMMessage);
            }
            if (serializableMap != null) {
                intent.putExtra(Util.d(""), serializableMap);
            }
            // The float-window flag is derived from the map and stored in the intent as well, so
            // the new screen knows its mode.
            boolean isSessionFloatWindow = NimUIKitImpl.isSessionFloatWindow(serializableMap);
            intent.putExtra(Util.d(""), isSessionFloatWindow);
            intent.setClass(context, P2PMessageActivity.class);
            context.startActivity(intent);
            // Transitions can only be overridden on an Activity; from another Context the default
            // animation applies. The float window slides up from the bottom, and the normal window
            // slides in from the right.
            if (context instanceof Activity) {
                if (isSessionFloatWindow) {
                    ((Activity) context).overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_exit_from_top);
                } else {
                    ((Activity) context).overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim);
                }
            }
        }
    }

    /**
     * Shows the game-relation icon for the current role's relation with this contact; in V2 mode
     * the whole method does nothing.
     */
    private void updateFriendRelation() {
        ImageView imageView;
        boolean isSameGameFriend;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130750, new Class[0], Void.TYPE).isSupported && !isV2()) {
            ImageView imageView2 = (ImageView) getToolBar().findViewById(R.id.iv_game_relation);
            RoleEntity currentRole = com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.getCurrentRole();
            // With no current role, the icon is hidden.
            if (currentRole == null) {
                imageView2.setVisibility(View.GONE);
                return;
            }
            FriendRelationManager friendRelationManager = FriendRelationManager.INSTANCE;
            GameFriendInfoEntity gameFriendRelation = friendRelationManager.getGameFriendRelation(FriendRelationManager.INSTANCE.getCacheKey(currentRole.getAppKey(), currentRole.getRoleId(), currentRole.getServer()), this.sessionId);
            // A missing relation or one without an app key counts as no relation.
            if (gameFriendRelation == null || gameFriendRelation.getAppKey() == null) {
                imageView = imageView2;
                isSameGameFriend = false;
            } else {
                imageView = imageView2;
                // Example: relation app key A against role app key B gives false, so the icon is
                // hidden; only matching keys show it.
                isSameGameFriend = gameFriendRelation.getAppKey().equals(currentRole.getAppKey());
            }
            if (isSameGameFriend) {
                imageView.setVisibility(View.VISIBLE);
                // The icon image is chosen by the role's app key and the relation's friend type.
                GLImageLoader.build(imageView2).displayImage(friendRelationManager.getFriendRelationIcon(currentRole.getAppKey(), gameFriendRelation.getFriendType(), false)).into(imageView2);
                return;
            }
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads whether this contact's messages should notify and turns that into the mute icon. Each
     * call attaches a new lifecycle-bound observer to the LiveData returned here.
     */
    private void updateMuteState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130749, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(this.sessionId).observe(this, new androidx.lifecycle.Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(Boolean bool) {
                    if (!PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 130777, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        // false means notifications are off, so the muted icon is shown; true
                        // hides it.
                        if (!bool) {
                            P2PMessageActivity.this.setToolbarMute(true);
                        } else {
                            P2PMessageActivity.this.setToolbarMute(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds str as a property on the fragment's page parameter JSON, but only when that parameter
     * is a ChatExpFromParam; other parameter types are left alone.
     */
    private void updatePageInfo(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 130736, new Class[]{String.class}, Void.TYPE).isSupported) {
            PageViewInfo singlePageInfo = this.fragment.getSinglePageInfo();
            if (singlePageInfo != null && (singlePageInfo.param instanceof ChatExpFromParam)) {
                ((ChatExpFromParam) singlePageInfo.param).getValue().addProperty(Util.d(""), str);
            }
        }
    }

    /**
     * Logs the float-window action after the base class has left float mode.
     */
    @Override
    public void exitFloatWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130722, new Class[0], Void.TYPE).isSupported) {
            super.exitFloatWindow();
            logClkFlowWindow(Util.d(""));
        }
    }

    /**
     * Removes this session from the floating notification manager whenever the screen finishes,
     * including the redirect paths in checkP2PBot and checkAiPet.
     */
    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130733, new Class[0], Void.TYPE).isSupported) {
            super.finish();
            MsgFloatNotifyManager.removeActiveSession(this);
        }
    }

    @Override
    public TFragment fragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130758, new Class[0], TFragment.class);
        if (proxy.isSupported) {
            return (TFragment) proxy.result;
        }
        return createFragment();
    }

    /**
     * Chooses the fragment class from the launch extras: the assistant fragment for the assistant
     * contact, the V2 fragment when isV2 holds, and the classic P2P fragment otherwise.
     */
    public MessageFragment createFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130740, new Class[0], MessageFragment.class);
        if (proxy.isSupported) {
            return (MessageFragment) proxy.result;
        }
        Bundle extras = getIntent().getExtras();
        // With no extras there is no contact to show, so null is returned and the fragment field
        // stays unset.
        if (extras == null) {
            return null;
        }
        // The session type is written into the bundle before it becomes the fragment's arguments.
        extras.putSerializable(Util.d(""), SessionTypeEnum.P2P);
        if (GLAssistantHelper.isAssistant(extras.getString(Util.d("")))) {
            this.fragment = new GLAssistantMessageFragment();
        } else if (isV2()) {
            this.fragment = new P2PMessageFragmentV2();
        } else {
            this.fragment = new P2PMessageFragment();
        }
        this.fragment.setArguments(extras);
        this.fragment.setContainerId(R.id.message_fragment_container);
        return this.fragment;
    }

    public MessageFragment getFragment() {
        return this.fragment;
    }

    @Override
    public String getProxyPageId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130724, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return PageUtils.findPageId(this.fragment);
    }

    @Override
    public void initToolBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130742, new Class[0], Void.TYPE).isSupported) {
            super.initToolBar();
            UnreadMessageHelper.UnreadChangeListener listener = new UnreadMessageHelper.UnreadChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUnreadChange(int i) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 130776, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        P2PMessageActivity.this.setToolbarUnreadCount(i);
                    }
                }
            };
            // Stored before registration so onDestroy can remove this exact instance.
            this.unreadChangeListener = listener;
            UnreadMessageHelper.addUnreadChangeListener(listener);
        }
    }

    @Override
    public boolean isShowAsFloatWindow() {
        return this.isFloatWindow;
    }

    @Override
    public int messageListTopInset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130757, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        MessageFragment messageFragment = this.fragment;
        if (messageFragment != null) {
            return messageFragment.calMessageListTopInset();
        }
        return super.messageListTopInset();
    }

    @Override
    public boolean needNavigateIcon() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130729, new Class[0], Void.TYPE).isSupported) {
            // The follow check compares against Boolean.TRUE, so a null or false flag both count
            // as not followed.
            if (this.identityData == null || !this.identityData.isIdentityAuthed() || Sdks.serviceUserSdk.followedDataCache().getIsFollow(this.sessionId) == Boolean.TRUE || kolFollowMap.getCache(this.sessionId) != null || !(this.fragment instanceof P2PMessageFragment)) {
                super.onBackPressed();
            } else if (((P2PMessageFragment) this.fragment).hasSuccessSendMessage) {
                showFollowKolDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 130725, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            String str = this.sessionId;
            // A null id or one containing the marker string is rejected with a toast and the
            // screen finishes before any other setup.
            if (str == null || str.contains(Util.d(""))) {
                ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_game_p2_p_message_activity_exceptional_session_could_not_be_opened));
                finish();
                return;
            }
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(this.sessionId);
            // When user info is not cached, it is fetched; the callback repeats the bot and pet
            // checks because identity data may only become available after that fetch.
            if (!TextUtils.isEmpty(this.sessionId) && userInfo == null) {
                NimUIKit.getUserInfoProvider().getUserInfoAsync(this.sessionId, new SimpleCallback<NimUserInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onResult(boolean z, NimUserInfo nimUserInfo, int i) {
                        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), nimUserInfo, new Integer(i)}, this, changeQuickRedirect, false, 130771, new Class[]{Boolean.TYPE, NimUserInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            P2PMessageActivity.this.checkP2PBot();
                            P2PMessageActivity.this.checkAiPet();
                            // The title is refreshed only when the fetch returned info.
                            if (nimUserInfo != null) {
                                P2PMessageActivity.this.requestBuddyInfo();
                            }
                        }
                    }
                });
            }
            // The checks run again now for the cached case; finish does not stop this method, so
            // the remaining setup still runs after a redirect.
            checkP2PBot();
            checkAiPet();
            requestBuddyInfo();
            // State lookup comes before checkUserStatus, so the view model is created there when
            // no cached info exists.
            requestStateMachine();
            checkUserStatus();
            registerObservers(true);
            initNodeInfo();
            updateFriendRelation();
            MessageSessionHelper.onCreate(SessionTypeEnum.P2P.getValue(), this.sessionId);
            // Fills identityData asynchronously; until the callback runs, onBackPressed treats the
            // contact as unauthenticated.
            RecentContactIdentityAuthHelper.getIdentityData(this.sessionId, data -> this.identityData = data);
            // Registers for the @Subscribe handlers below; onDestroy unregisters.
            EventbusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130732, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            MsgFloatNotifyManager.removeActiveSession(this);
            registerObservers(false);
            UnreadMessageHelper.removeUnreadChangeListener(this.unreadChangeListener);
            try {
                // Any exception here is logged and not rethrown, so the teardown finishes.
                EventbusUtil.unregister(this);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindRoleGuideClickEvent bindRoleGuideClickEvent) {
        if (!PatchProxy.proxy(new Object[]{bindRoleGuideClickEvent}, this, changeQuickRedirect, false, 130754, new Class[]{BindRoleGuideClickEvent.class}, Void.TYPE).isSupported && !isFinishing()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToContactActivityEvent toContactActivityEvent) {
        if (!PatchProxy.proxy(new Object[]{toContactActivityEvent}, this, changeQuickRedirect, false, 130753, new Class[]{ToContactActivityEvent.class}, Void.TYPE).isSupported && !isFinishing()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasUpdateEvent aliasUpdateEvent) {
        if (!PatchProxy.proxy(new Object[]{aliasUpdateEvent}, this, changeQuickRedirect, false, 130752, new Class[]{AliasUpdateEvent.class}, Void.TYPE).isSupported && aliasUpdateEvent.uid != null && aliasUpdateEvent.uid.equals(this.sessionId)) {
            setTitle(UserInfoHelper.getUserTitleName(this.sessionId, SessionTypeEnum.P2P));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 130731, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            super.onNewIntent(intent);
            // The finishing check avoids calling finish twice when the screen is already closing.
            if (!isFinishing()) {
                finish();
            }
            try {
                intent.setClass(this, P2PMessageActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A failing start is logged and swallowed.
                startActivity(intent);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130734, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            MsgFloatNotifyManager.addActiveSession(this, this.sessionId, SessionTypeEnum.P2P);
            ImSdks.serviceFeedSdk.topEnterLogHelper().setCurrentActivityType(7);
            ChatShareCardLogHelper.shareLocation = 1;
            ChatShareCardLogHelper.P2PUid = this.sessionId;
            handleGLAssistant();
            // Runs after super.onResume so the fragment created during setup is available to
            // receive the extras.
            handleIntent();
        }
    }

    @Override
    public void setToolbarTitle(CharSequence charSequence) {
        if (!PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 130743, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            Toolbar toolBar = getToolBar();
            if (toolBar != null) {
                toolBar.setTitle("");
                TextView textView = (TextView) toolBar.findViewById(R.id.toolbar_title_text);
                if (textView == null) {
                    // Inflates the shared title layout if neither the status nor the mute path has
                    // added it yet.
                    View inflate = LayoutInflater.from(this).inflate(R.layout.toolbar_title_with_state_machine, toolBar, false);
                    toolBar.addView(inflate);
                    textView = (TextView) inflate.findViewById(R.id.toolbar_title_text);
                }
                if (isV2()) {
                    textView.setText("");
                } else {
                    textView.setText(charSequence);
                }
            }
        }
    }

    @Override
    public void showAsFloatWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130720, new Class[0], Void.TYPE).isSupported) {
            super.showAsFloatWindow();
            TextView textView = (TextView) findViewById(R.id.tv_float_title);
            if (textView != null) {
                textView.setText(UserInfoHelper.getUserTitleName(this.sessionId, SessionTypeEnum.P2P));
            }
        }
    }

    @Override
    public void showAsNormalWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130721, new Class[0], Void.TYPE).isSupported) {
            super.showAsNormalWindow();
            logClkFlowWindow(Util.d(""));
        }
    }

    @Override
    public boolean showUnreadCount() {
        return false;
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public boolean supportV2Feature() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130741, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !GLAssistantHelper.isAssistant(this.sessionId);
    }

    /**
     * Field observer for mute-list changes; any change re-reads this session's mute state instead
     * of checking which contacts are named in the notification.
     */
    Observer<MuteListChangedNotify> muteListChangedObserver = new Observer<MuteListChangedNotify>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onEvent(MuteListChangedNotify muteListChangedNotify) {
            if (!PatchProxy.proxy(new Object[]{muteListChangedNotify}, this, changeQuickRedirect, false, 130774, new Class[]{MuteListChangedNotify.class}, Void.TYPE).isSupported) {
                updateMuteState();
            }
        }
    };

    /**
     * Sends one click event: a JSON map holding the session id plus one fixed entry, and a JSON
     * map holding the action string passed in by the caller. Exceptions are swallowed so logging
     * cannot affect window switching.
     */
    private void logClkFlowWindow(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 130723, new Class[]{String.class}, Void.TYPE).isSupported) {
            try {
                HashMap hashMap = new HashMap();
                hashMap.put(Util.d(""), Util.d(""));
                hashMap.put(Util.d(""), this.sessionId);
                HashMap hashMap2 = new HashMap();
                hashMap2.put(Util.d(""), str);
                HashMap hashMap3 = new HashMap();
                hashMap3.put(Util.d(""), JsonUtil.toJsonString(hashMap));
                hashMap3.put(Util.d(""), JsonUtil.toJsonString(hashMap2));
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), hashMap3);
            } catch (Exception e) {
            }
        }
    }
}
