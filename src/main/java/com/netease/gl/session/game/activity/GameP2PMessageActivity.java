/*
 * Opens and runs a one-to-one game chat screen between the current game role and a peer role taken
 * from the session id. The static start methods pack the session id, a session customization, an
 * optional anchor message, an extra string, a boolean and a JSON-encoded peer role into an intent.
 * onCreate reads these back and resolves the peer role from the intent, the local cache or a
 * remote fetch. It then sends the title, avatar, online state, mute state and friend tag to a UI
 * strategy chosen by isV2(). The message list lives in a GameMessageFragment made through
 * fragment(), and tips requested before that fragment's view exists are held in pending fields and
 * shown again from onFragmentViewCreated.
 */
package com.netease.gl.session.game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.ImSdks;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.business.common.utils.ChatShareCardLogHelper;
import com.netease.gl.business.common.utils.MessageSessionHelper;
import com.netease.gl.business.gamerelation.FriendRelationManager;
import com.netease.gl.business.statemachine.StateMachineConfigHelper;
import com.netease.gl.common.fragment.TFragment;
import com.netease.gl.common.ui.widget.BaseGameRoleTipsView;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.LayoutImGameP2pHeaderBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.game.event.ChatRoleFetchedEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity;
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.serviceim.helper.GameRoleUtils;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.viewmodel.MessageViewModel;
import com.netease.gl.session.game.fragment.GameMessageFragment;
import com.netease.gl.session.game.log.GameChatCallbackLogGamep2p;
import com.netease.gl.session.game.utils.GameProfileUtils;
import com.netease.gl.session.game.viewmodel.GameMessageViewModel;
import com.netease.gl.session.game.widget.p2p.GLGameP2PSessionCustomization;
import com.netease.gl.util.MsgFloatNotifyManager;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * PageItemProxy lets page logging use the fragment's page id, and the container interfaces give
 * the fragment a callback when its view is created, a top inset for the message list and a way to
 * load a transparent web view through the proxy.
 */
public class GameP2PMessageActivity extends BaseMessageActivity implements PageItemProxy, IMessageFragmentContainer,
        ITransparentWebViewContainer{
    /**
     * Set only in createFragment, so it stays null until fragment() has been called; most uses
     * here check for null first.
     */
    private GameMessageFragment fragment;
    private boolean isResume = false;
    private MessageViewModel mMessageViewModel;
    private GameMessageViewModel gameMessageViewModel;
    /**
     * Created together with the activity so createFragment can hand the same instance to the
     * fragment, and the peer role is set on it once it is known.
     */
    private GameChatCallbackLogGamep2p mLogGamep2p = new GameChatCallbackLogGamep2p();
    /**
     * Null until resolved from the intent, the cache or the fetch callback; a matching
     * ChatRoleFetchedEvent can replace it later.
     */
    private ChatRoleEntity peerRole;
    /**
     * Can stay null in V2 when headerBinding was not yet inflated at initUIStrategy time, so every
     * caller checks it before use.
     */
    private IGameP2PUIStrategy uiStrategy;
    private TransparentWebViewContainerProxy mWebViewContainerProxy;
    /**
     * Filled in by initHeader; initUIStrategy builds the V2 strategy only if this is already
     * non-null.
     */
    @Nullable
    private LayoutImGameP2pHeaderBinding headerBinding;
    /**
     * Convenience entry with no customization, anchor or extra and the boolean set to false; the
     * full overload puts in the default customization.
     */
    public static void start(Context context, String sessionId, ChatRoleEntity peerRole) {
        start(context, sessionId, null, null, peerRole, null, false);
    }
    /**
     * The anchor is put in only when non-null, so the receiver sees it as absent rather than null.
     * The peer role goes in as JSON through JsonUtil, which is why onCreate reads it back with a
     * TypeToken. SINGLE_TOP with CLEAR_TOP sends the intent to an existing instance's onNewIntent
     * and pops any activities above it. The slide animation needs an Activity, so it is skipped
     * for other contexts.
     */
    public static void start(Context context, String sessionId, SessionCustomization customization, IMMessage anchor, ChatRoleEntity chatRoleEntity, String extra, boolean show) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), sessionId);
        if(customization == null) {
            customization = new GLGameP2PSessionCustomization();
        }
        intent.putExtra(Util.d(""), customization);
        if(anchor != null) {
            intent.putExtra(Util.d(""), anchor);
        }
        intent.putExtra(Util.d(""), extra);
        intent.putExtra(Util.d(""), show);
        JsonUtil.putExtra(intent, Util.d(""), chatRoleEntity);
        intent.setClass(context, GameP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim);
        }
    }

    /**
     * No peer role is passed, so onCreate falls back to the role cache keyed by the values parsed
     * from the session id.
     */
    public static void start(Context context, String sessionId, String extra, boolean show) {
        start(context, sessionId, null, null, null, extra, show);
    }

    public static void startFromWidget(Context context, String sessionId, SessionCustomization customization) {
        startFromWidget(context, sessionId, customization, null, null, null, false);
    }

    /**
     * Same extras as start, but REORDER_TO_FRONT brings an existing instance forward without
     * finishing the activities stacked above it, where CLEAR_TOP would pop them.
     */
    public static void startFromWidget(Context context, String sessionId, SessionCustomization customization, IMMessage anchor, ChatRoleEntity chatRoleEntity, String extra, boolean show) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), sessionId);
        if(customization == null) {
            customization = new GLGameP2PSessionCustomization();
        }
        intent.putExtra(Util.d(""), customization);
        if(anchor != null) {
            intent.putExtra(Util.d(""), anchor);
        }
        intent.putExtra(Util.d(""), extra);
        intent.putExtra(Util.d(""), show);
        JsonUtil.putExtra(intent, Util.d(""), chatRoleEntity);
        intent.setClass(context, GameP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim);
        }
    }

    /**
     * Passes only the session id, a default customization and a true boolean under its own key,
     * with no peer role or extra, and uses the bottom-opening animation instead of the
     * right-to-left slide.
     */
    public static void startFloat(Context context, String sessionId) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), sessionId);
        SessionCustomization customization = new GLGameP2PSessionCustomization();
        intent.putExtra(Util.d(""), customization);
        intent.putExtra(Util.d(""), true);
        intent.setClass(context, GameP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_exit_from_top);
        }
    }

    /**
     * V2 needs the header binding for its views, while V1 works from the activity and toolbar
     * alone; in V2 without a binding, uiStrategy stays null.
     */
    private void initUIStrategy(){
        if(isV2()){
            if(headerBinding!=null){
                uiStrategy = new GameP2PV2UIStrategy(headerBinding, getToolBar());
            }
        } else{
            uiStrategy = new GameP2PV1UIStrategy(this, getToolBar());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this activity, so they outlive configuration changes and
        // are shared with anything else asking the same provider.
        mMessageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        gameMessageViewModel = ViewModelProviders.of(this).get(GameMessageViewModel.class);
        // add layout
        ViewGroup toolbarParent = getToolBar();
        // Inflated with the toolbar as parent so its layout params apply, then added by hand; it
        // is hidden in V2, where the header binding shows the title instead.
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_title_game_p2p, toolbarParent, false);
        toolbarParent.addView(view);
        view.setVisibility(isV2()?View.GONE:View.VISIBLE);

        // Registered before any role lookup starts, so a ChatRoleFetchedEvent posted while the
        // lookups run is still received.
        registerObservers(true);

        initNodeInfo();

        // Must run before the peer-role handling below, because setTitle, updateOnlineStatus and
        // updateRoleInfo all go through uiStrategy and do nothing while it is null.
        initUIStrategy();

        final String sessionId = getIntent().getStringExtra(Util.d(""));
        // A null session id, or one containing the rejected marker, shows a toast and finishes.
        // The rest of setup is skipped, so mWebViewContainerProxy stays null, and finish,
        // onDestroy and loadWebView all handle that.
        if(sessionId == null || sessionId.contains(Util.d(""))){
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_game_p2_p_message_activity_exceptional_session_could_not_be_opened));
            finish();
        } else {
            Bundle data = getIntent().getExtras();
            TypeToken<ChatRoleEntity> token = new TypeToken<ChatRoleEntity>() {
            };
            // The intent's role is the preferred source; entity, parsed from the session id, only
            // supplies the app key, server and role used as cache keys.
            ChatRoleEntity peerRole = JsonUtil.getExtra(data, Util.d(""), token.getType());
            ChatRoleEntity entity = GlGameChatHelper.parsePeerRole(sessionId);

            // There are three sources in order: the intent, the synchronous cache and the remote
            // fetch. Each path ends with fetchRoleInfo(entity), so the remote refresh and tips
            // check happen whichever source won.
            if(peerRole != null){
                this.peerRole = peerRole;
                setTitle(peerRole.getNick());
                updateRoleInfo(this.peerRole);
                updateOnlineStatus();
                fetchRoleInfo(entity);
                mLogGamep2p.setChatRoleEntity(this.peerRole);
            } else{
                ChatRoleEntity entityLocal = ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(entity.getAppKey(), entity.getServer(), entity.getRole());
                this.peerRole = entityLocal;
                if(entityLocal == null){
                    // If the fetch gives no role, the title and avatar stay unset, but
                    // fetchRoleInfo still runs so the tips check is not lost.
                    ImSdks.serviceUserSdk.chatRoleDataCache().fetchChatRole(entity.getAppKey(), entity.getServer(), entity.getRole(), new SimpleCallback<ChatRoleEntity>() {
                        @Override
                        public void onResult(boolean success, ChatRoleEntity chatRoleEntity, int code) {
                            if(chatRoleEntity != null){
                                GameP2PMessageActivity.this.peerRole = chatRoleEntity;
                                setTitle(chatRoleEntity.getNick());
                                updateRoleInfo(GameP2PMessageActivity.this.peerRole);
                                updateOnlineStatus();
                                mLogGamep2p.setChatRoleEntity(GameP2PMessageActivity.this.peerRole);
                            }
                            fetchRoleInfo(entity);
                        }
                    });
                } else{
                    setTitle(entityLocal.getNick());
                    updateOnlineStatus();
                    updateRoleInfo(this.peerRole);
                    fetchRoleInfo(entity);
                    mLogGamep2p.setChatRoleEntity(this.peerRole);
                }
            }

            // When the relation is already known, tips are checked at once; fetchRoleInfo checks
            // again after its remote fetch, so checkShowGameRoleTipsView can run more than once
            // per screen.
            if(ImSdks.serviceUserSdk.chatRoleDataCache().ensureHasUserInfoRelation(entity.getAppKey(), entity.getServer(), entity.getRole())) {
                checkShowGameRoleTipsView(entity);
            }

            // 免打扰状态监听
            mMessageViewModel.observeGameChatConfig(Util.d(""), sessionId).observe(this, new Observer<GameChatConfig>() {
                @Override
                public void onChanged(@Nullable GameChatConfig config) {
                    // Each emission of the config replaces the mute icon; a null config counts as
                    // not muted.
                    updateMuteState(config);
                }
            });
            // 好友关系
            updateFriendRelation();
            // Passes the game session type value and this session id to the shared session helper.
            MessageSessionHelper.onCreate(SessionTypeEnum.Game.getValue(), sessionId);
            // Created only for a valid session and attached last, after every other part of setup.
            mWebViewContainerProxy = new TransparentWebViewContainerProxy(this);
            mWebViewContainerProxy.attach();
        }
    }

    private void initNodeInfo(){
        // Tags the content view with a location node that page-location logging can read.
        PageLocationUtils.putInfo(contentView, new LocationNode(Util.d("")));
    }


    /**
     * The fetched role is not used here; the callback only runs the tips check again, which reads
     * the cache afresh, whether or not the fetch succeeded.
     */
    private void fetchRoleInfo(ChatRoleEntity entity){
        ImSdks.serviceUserSdk.chatRoleDataCache().fetchChatRoleRemote(entity.getAppKey(), entity.getServer(), entity.getRole(), new SimpleCallback<ChatRoleEntity>() {
            @Override
            public void onResult(boolean success, ChatRoleEntity chatRoleEntity, int code) {
                checkShowGameRoleTipsView(entity);
            }
        });
    }

    /**
     * Role and user info saved when the tips view could not be found yet because the fragment's
     * view did not exist; consumed and cleared in onFragmentViewCreated.
     */
    private ChatRoleEntity pendingShowTipsRole;
    private UserInfoEntity pendingShowTipsUserInfo;

    /**
     * Does nothing unless the cache holds a user-info relation for the role. With user info
     * present, tips wait on the follow LiveData and show on each emission of false. Without user
     * info, tips show at once with null user info. The P2P log call runs once per call, whatever
     * the follow state.
     */
    private void checkShowGameRoleTipsView(ChatRoleEntity entity){

        if(entity != null && ImSdks.serviceUserSdk.chatRoleDataCache().hasUserInfoRelation(entity.getAppKey(), entity.getServer(), entity.getRole())){
            final UserInfoEntity userInfo = ImSdks.serviceUserSdk.chatRoleDataCache().getUserInfo(entity.getAppKey(), entity.getServer(), entity.getRole());
            if(userInfo != null) {
                gameMessageViewModel.isFollowed(userInfo.getUid()).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isFollowed) {
                        // 已关注 则不展示
                        if(isFollowed) {
                            return;
                        }
                        showGameRoleTipsView(entity, userInfo);
                        fragment.updatePageInfo();
                    }
                });
            } else {
                showGameRoleTipsView(entity, userInfo);
                fragment.updatePageInfo();
            }
            if (mLogGamep2p != null) {
                mLogGamep2p.logGameP2P(entity, userInfo);
            }
        }
    }


    /**
     * In V2 the tips view is looked up in the activity layout, in V1 inside the fragment's root
     * view. If the V1 fragment view is not ready, the request is parked in the pending fields
     * instead of being dropped.
     */
    private void showGameRoleTipsView(ChatRoleEntity role, UserInfoEntity userInfo){
        BaseGameRoleTipsView roleTipsView;
        if(isV2()){
            roleTipsView = findViewById(R.id.game_role_tips_view);
        } else{
            if(fragment != null && fragment.getRootView() != null){
                roleTipsView = fragment.getRootView().findViewById(R.id.game_role_tips_view);
            } else{
                pendingShowTipsRole = role;
                pendingShowTipsUserInfo = userInfo;
                return;
            }
        }

        if(roleTipsView != null){
            roleTipsView.show(GameP2PMessageActivity.this, role, userInfo, gameMessageViewModel);
        }
    }

    /**
     * Pixel height of the V2 tips layout as last seen by the global layout listener; 0 means no
     * tips are showing.
     */
    private int curLayoutTipsHeight = 0;
    /**
     * Starts at 100 dp, adds 25 dp while the state summary is visible, then adds the tips height
     * in pixels. For example, if 100 dp converts to 300 px and 25 dp to 75 px, a visible summary
     * and a 120 px tips layout give 300 + 75 + 120 = 495 px.
     */
    public int calMessageListTopInset(){
        int topInset = DisplayUtil.dip2px(this, 100);
        if(headerBinding!=null && headerBinding.tvStateInfoSummary.getVisibility()==View.VISIBLE){
            topInset+= DisplayUtil.dip2px(this, 25);
        }
        // if tips layout exists, add curLayoutTipsHeight
        if(curLayoutTipsHeight>0){
            topInset+=curLayoutTipsHeight;
        }
        return topInset;
    }

    /**
     * Unregistering is wrapped in try/catch, so an exception from the event bus during onDestroy
     * is logged instead of crashing teardown.
     */
    private void registerObservers(boolean register) {
        if (register) {
            EventbusUtil.register(this);
        } else {
            try{
                EventbusUtil.unregister(this);
            }catch(Exception e){
                android.util.Log.e(GameP2PMessageActivity.this.getClass().getSimpleName(), Util.d(""), e);
            }

        }
    }



    /**
     * Lets the fragment recompute its top inset after the tips height changes; nothing happens
     * before the fragment exists.
     */
    private void notifyTopExtraViewHeightChanged(){
        if(fragment!=null){
            fragment.checkResetInset();
        }
    }

    /**
     * Reached when a SINGLE_TOP launch reuses this instance. An empty session id is ignored, and
     * the same session id only logs. A different one finishes this instance and relaunches with
     * the same intent, so the new session gets a fresh activity.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        String logTag = Util.d("");
        super.onNewIntent(intent);
        try {
            String newSessionId = intent.getStringExtra(Util.d(""));
            if (TextUtils.isEmpty(newSessionId)) {
                LogUtil.w(logTag, Util.d(""));
                return;
            }
            if (!newSessionId.equals(sessionId)) {
                LogUtil.i(logTag, Util.d("") + sessionId + Util.d("") + newSessionId);
                // finish() goes through this class's override, so if a transparent web view is
                // showing, it is hidden and the activity stays open.
                if (!isFinishing()) {
                    finish();
                }
                try {
                    intent.setClass(this, GameP2PMessageActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtil.e(logTag, Util.d(""), e);
                    try {
                        // Fallback launch with only the session id, through the three-argument
                        // overload with a null peer role.
                        GameP2PMessageActivity.start(GameP2PMessageActivity.this, newSessionId, null);
                    } catch (Exception e1) {
                        LogUtil.e(logTag, Util.d(""), e1);
                    }
                }
            } else {
                LogUtil.i(logTag, Util.d(""));
            }
        } catch (Exception e) {
            LogUtil.e(logTag, Util.d(""), e);
        }
    }

    /**
     * Builds two maps, turns each into a JSON string inside the payload, and sends one tracking
     * event; the app key is added only when the peer is known. Any exception is swallowed, so a
     * logging failure cannot break the window switch that called it.
     */
    private void logClkFlowWindow(String type) {
        try {
            Map<String, String> map = new HashMap<>();

            map.put(Util.d(""), Util.d(""));
            map.put(Util.d(""), sessionId);
            if(peerRole!=null){
                map.put(Util.d(""), peerRole.getAppKey());
            }

            Map<String, Object> attributes = new HashMap<>();
            attributes.put(Util.d(""), type);

            Map<String, String> payload = new HashMap<>();
            payload.put(Util.d(""), JsonUtil.toJsonString(map));
            payload.put(Util.d(""), JsonUtil.toJsonString(attributes));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), payload);
        } catch (Exception e) {

        }
    }


    /**
     * Needs a known peer, an app that supports online display and a built strategy. A
     * flagGameActive of 1 means online and gets the configured logo; any other value means offline
     * and passes a null icon.
     */
    private void updateOnlineStatus(){
        if(peerRole!=null && GameRoleUtils.isGameSupportOnlineForGameP2P(peerRole.getAppKey()) && uiStrategy!= null){
            boolean isOnline = (peerRole.getFlagGameActive() == 1);
            String icon = isOnline? StateMachineConfigHelper.INSTANCE.getConfigLogoWithAppKey(peerRole.getAppKey()): null;
            uiStrategy.setOnlineStatus(isOnline, icon, peerRole);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks this session active for the floating notification manager; both finish and
        // onDestroy remove it again.
        isResume = true;
        MsgFloatNotifyManager.addActiveSession(this, sessionId, SessionTypeEnum.Game);
        // Refreshed on each resume because the peer role may have been resolved or replaced since
        // the last one.
        setChatShareCardLogInfo(peerRole);
    }

    /**
     * Writes static fields on the share-card helper: a fixed location value of 4 and the peer's
     * role id. With a null role the earlier values are left as they were.
     */
    private void setChatShareCardLogInfo(ChatRoleEntity peerRole) {
        if (peerRole != null) {
            ChatShareCardLogHelper.shareLocation = 4;
            ChatShareCardLogHelper.gameP2PRoleId = peerRole.getRole();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also called from finish, so removal can happen twice; this call covers destruction
        // without finish, such as a system-killed activity.
        MsgFloatNotifyManager.removeActiveSession(this);
        registerObservers(false);
        if(mWebViewContainerProxy != null) {
            mWebViewContainerProxy.onDestroy();
        }
    }

    @Override
    public void finish() {
        // A non-null proxy whose tryHideWebView returns true uses up the finish request, and the
        // activity stays. When the proxy is null, as after an invalid session id, the activity
        // finishes normally.
        if(mWebViewContainerProxy == null || !mWebViewContainerProxy.tryHideWebView()) {
            MsgFloatNotifyManager.removeActiveSession(this);
            super.finish();
        }
    }

    @Override
    public boolean supportV2Feature() {
        return true;
    }

    @Override
    public boolean needNavigateIcon() {
        return false;
    }
    @Override
    public boolean isShowAsFloatWindow() {
        // Backed by the isFloatWindow field from the base activity.
        return isFloatWindow;
    }

    @Override
    public void showAsNormalWindow() {
        super.showAsNormalWindow();
        // Logs the switch to a normal window after the base class has done it; exitFloatWindow
        // below logs with a different type string.
        logClkFlowWindow(Util.d(""));
    }

    @Override
    public void exitFloatWindow() {
        super.exitFloatWindow();
        logClkFlowWindow(Util.d(""));
    }

    @Override
    public boolean isWithSubTitle() {
        return true;
    }

    @Override
    public void initHeader(FrameLayout parent) {
        // Inflated straight into the parent. Only V2 adds the tips-height listener and avatar
        // click handling; V1 just keeps the binding.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_im_game_p2p_header_, parent, true);
        if(headerBinding!=null){
            if(isV2()){
                // Global layout fires on each layout pass, so the height is compared with the
                // cached value and the inset and gradient work run only on a real change. For
                // example, tips growing from 0 to 120 px store 120, ask the fragment to redo its
                // inset and show the expanded gradient; going back to 0 shows the collapsed one.
                headerBinding.layoutTips.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int newHeight = headerBinding.layoutTips.getHeight();
                        if(newHeight != curLayoutTipsHeight){
                            android.util.Log.d(Util.d(""), Util.d("") +curLayoutTipsHeight+Util.d("")+newHeight);
                            curLayoutTipsHeight = newHeight;
                            notifyTopExtraViewHeightChanged();

                            boolean showLayoutTip = (newHeight>0);
                            updateTopGradientViewExpandState(showLayoutTip);
                        }

                    }
                });

                headerBinding.ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        // Opens the profile even when peerRole is null, then logs. Unknown peer
                        // fields are sent as empty strings, and if building the JSON throws, the
                        // event is still tracked without attributes.
                        GameProfileUtils.jumpToGameProfile(GameP2PMessageActivity.this, peerRole);

                        try {
                            String serverId = peerRole != null ? peerRole.getServer() : "";
                            String appKey = peerRole != null ? peerRole.getAppKey() : "";
                            String role = peerRole != null ? peerRole.getRole() : "";
                            JSONObject jsonObject = new JSONObject()
                                    .put(Util.d(""), serverId)
                                    .put(Util.d(""), appKey)
                                    .put(Util.d(""), role);
                            String extra = jsonObject.toString();
                            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(GameP2PMessageActivity.this), Util.d(""), extra);
                        } catch (Exception e1) {
                            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(GameP2PMessageActivity.this));
                        }
                    }
                });

            }
        }
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        // With a null strategy nothing is set, including the float title, which exists only in
        // layouts that contain it.
        if(uiStrategy!= null){
            uiStrategy.setTitle(title.toString());
            // float title
            TextView floatTitle = findViewById(R.id.tv_float_title);
            if(floatTitle!=null){
                floatTitle.setText(title.toString());
            }
        }
    }

    /**
     * V2 shows the DM friend tag with no icon; V1 shows the game friend type and icon only when
     * the relation's app key matches the current role's. Both look up the cache by the current
     * role's app key, role id and server plus the peer role parsed from the session id; with no
     * current role, null is passed.
     */
    private void updateFriendRelation(){
        if(uiStrategy==null){
            return;
        }
        RoleEntity selfRole = com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.getCurrentRole();
        ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(sessionId);
        if(isV2()){
            String friendTypeName = null;
            if(selfRole != null){
                FriendRelationManager manager = FriendRelationManager.INSTANCE;
                DmFriendTagEntity tagEntity = manager.getDmFriendRelation(manager.getCacheKey(selfRole.getAppKey(), selfRole.getRoleId(), selfRole.getServer()), peerRole.getRole());
                if(tagEntity!=null){
                    friendTypeName = tagEntity.getTag();
                }
            }
            uiStrategy.setFriendRelation(friendTypeName, null);
            // Exposure logging is posted to a later main-thread message instead of running inside
            // onCreate.
            getWindow().getDecorView().post(()->logExpGameFrdInfo());
        } else{
            String friendTypeName = null;
            String icon = null;
            if(selfRole!= null){
                FriendRelationManager manager = FriendRelationManager.INSTANCE;
                GameFriendInfoEntity friendRel = manager.getGameFriendRelation(manager.getCacheKey(selfRole.getAppKey(), selfRole.getRoleId(), selfRole.getServer()), peerRole.getRole());
                if(friendRel!=null && friendRel.getAppKey()!=null && friendRel.getAppKey().equals(selfRole.getAppKey())){
                    friendTypeName = friendRel.getFriendTypeName();
                    icon = manager.getFriendRelationIcon(selfRole.getAppKey(), friendRel.getFriendType(), false);
                }
            }
            uiStrategy.setFriendRelation(friendTypeName, icon);
        }
    }

    /**
     * Adds the fragment's page key and parameters when present, plus the peer's app key and role
     * and the DM tag and uid when known. Any exception, including a missing fragment, is swallowed
     * so that logging never surfaces an error.
     */
    private void logExpGameFrdInfo(){
        try{
            if(peerRole != null){
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                PageViewInfo viewInfo = fragment.getSinglePageInfo();
                if(viewInfo != null && viewInfo.param != null){
                    builder.put(Util.d(""), viewInfo.param.key);
                    builder.put(Util.d(""), viewInfo.param.toJsonString());
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(Util.d(""), peerRole.getAppKey());
                jsonObject.addProperty(Util.d(""), peerRole.getRole());
                RoleEntity selfRole = com.netease.gl.serviceim.sdk.Sdks.serviceIMSdk.getCurrentRole();
                if(selfRole != null){
                    FriendRelationManager manager = FriendRelationManager.INSTANCE;
                    DmFriendTagEntity tagEntity = manager.getDmFriendRelation(manager.getCacheKey(selfRole.getAppKey(), selfRole.getRoleId(), selfRole.getServer()),
                            peerRole.getRole());
                    if(tagEntity!=null){
                        String tag = tagEntity.getTag();
                        if(tag != null) jsonObject.addProperty(Util.d(""), tag);
                        String uid = tagEntity.getUid();
                        if(uid != null) jsonObject.addProperty(Util.d(""), uid);
                    }
                }

                builder.put(Util.d(""), jsonObject.toString());
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
            }
        } catch (Exception e){

        }
    }

    /**
     * Runs on the main thread and reacts only when the fetched role equals the peer parsed from
     * this session id; events for other chats are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatRoleFetchedEvent event) {
        if(GlGameChatHelper.parsePeerRole(sessionId).equals(event.chatRole)){
            peerRole = event.chatRole;
            setTitle(peerRole.getNick());
            updateOnlineStatus();
            updateRoleInfo(peerRole);
            setChatShareCardLogInfo(peerRole);
        }
    }

    @Override
    public TFragment fragment() {
        return createFragment();
    }

    /**
     * Returns null without extras. Intent.getExtras returns a copy, so the session type put into
     * it travels with the fragment's arguments and does not change the intent itself.
     */
    public GameMessageFragment createFragment() {
        Bundle arguments = getIntent().getExtras();
        if(arguments == null) {
            return null;
        }
        arguments.putSerializable(Util.d(""), SessionTypeEnum.Game);
        fragment = new GameMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        fragment.setICallBackLogGameP2P(mLogGamep2p);
        return fragment;
    }

    public GameMessageFragment getFragment() {
        return fragment;
    }


    @Override
    public String getProxyPageId() {
        // Page logging for the activity resolves to the fragment's page id.
        return PageUtils.findPageId(fragment);
    }

    @Override
    public void setSubTitle(String title) {
        // A null or empty title hides the subtitle view instead of showing blank text.
        TextView textView = getToolBar().findViewById(R.id.toolbar_sub_title_text);
        if(TextUtils.isEmpty(title)){
            textView.setVisibility(View.GONE);
        } else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }

    }

    private void setToolbarMute(boolean isMute){
        if(uiStrategy!= null){
            uiStrategy.setMuteState(isMute);
        }
    }

    /**
     * A null config means not muted; otherwise a boolean flag in the config map decides whether
     * the mute icon shows.
     */
    private void updateMuteState(GameChatConfig config) {
        if (config == null) {
            setToolbarMute(false);
        } else {
            if (config.getConfigMap().get(Util.d(""))) {
                setToolbarMute(true);
            } else {
                setToolbarMute(false);
            }
        }
    }

    /**
     * Shows any tips parked while the fragment view was missing, exactly once, since the pending
     * fields are cleared right after.
     */
    @Override
    public void onFragmentViewCreated() {
        if(pendingShowTipsRole!=null){
            showGameRoleTipsView(pendingShowTipsRole, pendingShowTipsUserInfo);
            pendingShowTipsRole = null;
            pendingShowTipsUserInfo = null;
        }
    }

    @Override
    public void loadWebView(@Nullable String url) {
        if(mWebViewContainerProxy != null) {
            mWebViewContainerProxy.loadWebView(url);
        }
    }
    /**
     * The expanded and collapsed gradients are mutually exclusive: tips showing use the expanded
     * one, otherwise the plain gradient shows.
     */
    private void updateTopGradientViewExpandState(boolean expand){
        if(headerBinding!=null){
            Log.d(Util.d(""), Util.d("")+expand);
            headerBinding.llTopGradientExpand.setVisibility(expand?View.VISIBLE:View.GONE);
            headerBinding.topGradientView.setVisibility(expand?View.GONE:View.VISIBLE);
        }
    }

    /**
     * Only the avatar is refreshed here; title and online state are updated separately by the
     * callers.
     */
    private void updateRoleInfo (ChatRoleEntity role) {
        if (role != null && uiStrategy != null) {
            uiStrategy.updateAvatar(role.getAvatar());
        }
    }

    @Override
    public int messageListTopInset() {
        return calMessageListTopInset();
    }
}
