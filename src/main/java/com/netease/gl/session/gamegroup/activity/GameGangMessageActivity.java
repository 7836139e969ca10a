/*
 * Runs the chat page for a game group session: the peer and own roles are parsed out of the
 * session id, and the group is read from GangDataCache or fetched, then posted into the gameGroup
 * LiveData. Its observer sets the title and avatar and starts the member, team-info, weekly-rank
 * and announcement requests. Member and team-info results then feed updateGuildTeamInfo, which
 * posts the own member into gameGroupInfoUpdate to drive the all-silence view. Header and toolbar
 * differences are delegated to an IGameGangUIStrategy picked by isV2(). EventBus registration and
 * Rx subscriptions are opened in onCreate and the request paths, and released in onDestroy.
 */
package com.netease.gl.session.gamegroup.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.netease.gl.ImSdks;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.business.common.event.ImportEditedChatTextEvent;
import com.netease.gl.business.common.utils.ChatQuickEntryLogHelper;
import com.netease.gl.business.common.utils.ChatShareCardLogHelper;
import com.netease.gl.business.common.utils.GroupChatLogHelper;
import com.netease.gl.business.common.utils.MessageSessionHelper;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.feed.utils.CircleJumpChatGroupRankHelper;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.business.gamegroup.widget.GLGameGangSessionCustomization;
import com.netease.gl.business.home.event.PopupTeamGuideEvent;
import com.netease.gl.business.home.teammessage.TeamTabHelper;
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper;
import com.netease.gl.business.teamannouncement.activity.GroupAnnouncementDetailActivity;
import com.netease.gl.business.teamannouncement.activity.GroupAnnouncementListActivity;
import com.netease.gl.business.teamannouncement.utils.TeamAnnounceHelper;
import com.netease.gl.common.log.TeamInfoLogHelper;
import com.netease.gl.common.ui.dialog.AnnouncementDialog;
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.LayoutGameGangMessageHeaderBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.event.ReceiveAllSilenceMsgEvent;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.team.event.TeamAnnouncementUpdateEvent;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.business.team.model.ChatGroupRankOfWeekEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.serviceim.event.MessageHomeTabEvent;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.viewmodel.MessageViewModel;
import com.netease.gl.session.game.activity.ITransparentWebViewContainer;
import com.netease.gl.session.game.activity.TransparentWebViewContainerProxy;
import com.netease.gl.session.game.fragment.GameMessageFragment;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.gl.session.gamegroup.event.GameGangMemberRefreshEvent;
import com.netease.gl.session.gamegroup.fragment.GameGangMessageFragment;
import com.netease.gl.session.team.viewmodel.TeamQuickEntryViewModel;
import com.netease.gl.util.MsgFloatNotifyManager;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏群聊页面
 */
public class GameGangMessageActivity extends BaseMessageActivity implements PageItemProxy, ITransparentWebViewContainer {
    /**
     * Session id read from the intent; GlGameChatHelper parses both the peer (group) role and the
     * own role out of it, so every lookup below depends on it.
     */
    protected String sessionId;
    /**
     * Square id remembered by checkSignStatus; it is matched against UpdateCircleSignInBtnEvent
     * and handed to the sign-in listener in onSignClick.
     */
    protected String mSquareId;
    /**
     * Peer role parsed from the session id; its app key, server and role are the key used for
     * GangDataCache group lookups, where the role acts as the group id.
     */
    protected ChatRoleEntity sessionPeerRole;
    /**
     * Own role parsed from the session id; supplies the role id for team info, announcements and
     * the member lookup that decides charger status.
     */
    protected ChatRoleEntity sessionMineRole;
    /**
     * Team info written by the cached Rx stream, the LiveData query and the all-silence refresh;
     * stays null until the first one arrives, and the methods that need it return early until
     * then.
     */
    protected GameGuildTeamInfo gameGuildTeamInfo;
    /**
     * Assigned only in onChanged when a non-null group arrives, so code reached before that must
     * null-check it.
     */
    protected IGameGroup gangEntity;
    protected GangMemberViewModel gangMemberViewModel;
    protected LayoutGameGangMessageHeaderBinding headerBinding;
    protected GameGangMessageFragment fragment;
    protected MessageViewModel mMessageViewModel;
    protected TeamQuickEntryViewModel mQuickEntryViewModel;
    /**
     * Holds the Rx subscriptions from requestTeamInfo, checkAnnouncementStatus and checkSignStatus
     * so onDestroy can cancel them together.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Posted by loadGang or onGangFetched; observed in initView and routed to onChanged.
     */
    protected MutableLiveData<IGameGroup> gameGroup = new MutableLiveData<>();
    /**
     * Filled by requestMembers, with an empty list on failure, and observed by refreshMembers.
     */
    protected MutableLiveData<List<ChatRoleEntity>> chatRoleList = new MutableLiveData<>();
    /**
     * Carries the own member entry; its observer toggles the all-silence view.
     */
    protected MutableLiveData<ChatRoleEntity> gameGroupInfoUpdate = new MutableLiveData<>();

    /**
     * Null when V2 is active but no header binding was inflated, which is why most callers check
     * it first.
     */
    protected IGameGangUIStrategy uiStrategy;

    /**
     * Pixel height of the V2 notification strip, recomputed whenever its visible count changes and
     * added to the message list top inset.
     */
    protected int curNotificationContainerHeight = 0;

    private TransparentWebViewContainerProxy mWebViewContainerProxy;
    /**
     * True between onResume and onStop.
     */
    protected boolean isResume = false;

    /**
     * Timestamp taken in onResume; onStop subtracts it to report how long the page stayed visible.
     */
    private long entryTime = 0;

    /**
     * Opens the page for a session, using a fresh GLGameGangSessionCustomization when none is
     * given and attaching the anchor message only when present. CLEAR_TOP with SINGLE_TOP makes an
     * existing instance come to the top and receive the intent instead of stacking a second copy.
     */
    public static void start(Context context, String sessionId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), sessionId);
        if (customization == null) {
            customization = new GLGameGangSessionCustomization();
        }
        intent.putExtra(Util.d(""), customization);
        if (anchor != null) {
            intent.putExtra(Util.d(""), anchor);
        }
        intent.setClass(context, GameGangMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the page in float mode: like start, but always with a new customization, no anchor and
     * an extra boolean set to true.
     */
    public static void startFloat(Context context, String sessionId) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), sessionId);
        GLGameGangSessionCustomization customization = new GLGameGangSessionCustomization();
        intent.putExtra(Util.d(""), customization);
        intent.putExtra(Util.d(""), true);
        intent.setClass(context, GameGangMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so the slide-from-bottom animation is
        // applied only when the caller is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_exit_from_top);
        }
    }

    /**
     * The order matters. initView registers the LiveData observers before initGangInfo can post
     * into them. initViewModel must run before initGangInfo because initGangInfo uses
     * gangMemberViewModel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventbusUtil.register(this);
        setTitle("");
        sessionId = getIntent().getStringExtra(Util.d(""));
        // A null session id, or one containing the marker substring, cannot be parsed into roles,
        // so the user is told and the page is finished.
        if (sessionId == null || sessionId.contains(Util.d(""))) {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_game_gang_message_activity_exceptional_session_could_not_be_opened));
            finish();
        }
        // For V2 the strategy is created only if headerBinding already exists, so initHeader has
        // to have inflated the header before this call.
        initUIStrategy();
        initView();
        initViewModel();
        initGangInfo();
        initNodeInfo();
        // Reports the session as opened and clears the recent-contact announcement marker, both
        // keyed by session type value and id.
        MessageSessionHelper.onCreate(getSessionType().getValue(), sessionId);
        TeamAnnounceHelper.clearRecentContactAnnounce(sessionId, getSessionType().getValue());

        // The transparent web view proxy is created last; finish and loadWebView consult it and
        // skip their proxy step while it is null.
        mWebViewContainerProxy = new TransparentWebViewContainerProxy(this);
        mWebViewContainerProxy.attach();
    }

    /**
     * Parses both roles from the session id, starts the group load, and runs a one-shot query of
     * the group's god users. The result fills the role-to-uid map of the square user level cache,
     * which onDestroy clears.
     */
    private void initGangInfo() {
        sessionPeerRole = GlGameChatHelper.parsePeerRole(sessionId);
        sessionMineRole = GlGameChatHelper.parseMineRole(sessionId);

        loadGang();

        // The final flag is true only for the GameGroup session type; with this class's
        // getSessionType returning GameGang it is false.
        LiveData<List<GangRoleInfoEntity>> liveData = gangMemberViewModel.queryGodUserByRoleInfo(sessionPeerRole.getAppKey(), sessionPeerRole.getServer(), sessionPeerRole.getRole(), getSessionType() == SessionTypeEnum.GameGroup ? true : false);
        liveData.observeForever(new Observer<List<GangRoleInfoEntity>>() {
            @Override
            public void onChanged(List<GangRoleInfoEntity> gangRoleInfoEntities) {
                // The observer removes itself on its first value. This makes the observeForever
                // registration one-shot and keeps it from outliving the activity.
                liveData.removeObserver(this);
                Sdks.getServiceUserSdk().chatSquareUserLevelCache().updateRoleUidMap(gangRoleInfoEntities);
            }
        });
    }

    /**
     * Tags the content view with a location node used by the page location logging.
     */
    private void initNodeInfo() {
        PageLocationUtils.putInfo(contentView, new LocationNode(Util.d("")));
    }

    /**
     * Chooses the V2 strategy, which needs the inflated header binding, or the V1 strategy, which
     * works only on the toolbar.
     */
    private void initUIStrategy() {
        if (isV2()) {
            if (headerBinding != null) {
                uiStrategy = new GameGangV2UIStrategy(this, headerBinding, getToolBar());
            }
        } else {
            uiStrategy = new GameGangV1UIStrategy(this, getToolBar());
        }
    }

    /**
     * Only V2 inflates a header, attached straight into headerLayout. Each change in the
     * notification strip's visible count expands or collapses the top gradient, stores the new
     * strip height and asks the fragment to recompute its inset. The lambda returns null to
     * satisfy the listener's return type.
     */
    @Override
    public void initHeader(FrameLayout headerLayout) {
        if (isV2()) {
            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_game_gang_message_header, headerLayout, true);
            if (headerBinding.notificationContainer != null) {
                headerBinding.notificationContainer.setOnVisibleCountChangedListener(count -> {
                    updateTopGradientViewExpandState(count > 0);
                    curNotificationContainerHeight = calculateNotificationContainerHeight(count);
                    if (fragment != null) {
                        fragment.checkResetInset();
                    }
                    return null;
                });
            }
        }
    }

    /**
     * Top padding the message list should reserve under the header; delegated to
     * calMessageListTopInset.
     */
    @Override
    public int messageListTopInset() {
        return calMessageListTopInset();
    }

    /**
     * Maps the visible notification count to a strip height: 0 gives 0, 1 gives 50dp, and 2 or
     * more give 68dp. At a density of 3, one notification yields 150px.
     */
    private int calculateNotificationContainerHeight(int count) {
        if (count == 0) {
            return 0;
        } else if (count == 1) {
            return DisplayUtil.dip2px(this, 50);
        }
        return DisplayUtil.dip2px(this, 68);
    }

    /**
     * Starts from a fixed 100dp and adds the notification strip height only when a V2 header
     * exists. At density 2 with one notification, this is 200 + 100 = 300px.
     */
    public int calMessageListTopInset() {
        int base = DisplayUtil.dip2px(this, 100);
        if (headerBinding != null) {
            if (curNotificationContainerHeight > 0) {
                base += curNotificationContainerHeight;
            }
        }
        return base;
    }

    /**
     * The page hides the toolbar navigation icon.
     */
    @Override
    public boolean needNavigateIcon() {
        return false;
    }

    /**
     * Binds the three LiveData fields to this activity's lifecycle so updates are delivered only
     * while it is active.
     */
    private void initView() {
        gameGroup.observe(this, new Observer<IGameGroup>() {
            @Override
            public void onChanged(IGameGroup gang) {
                GameGangMessageActivity.this.onChanged(gang);
            }
        });
        chatRoleList.observe(this, new Observer<List<ChatRoleEntity>>() {
            @Override
            public void onChanged(List<ChatRoleEntity> gangMemberEntities) {
                refreshMembers(gangMemberEntities);
            }
        });
        gameGroupInfoUpdate.observe(this, new Observer<ChatRoleEntity>() {
            @Override
            public void onChanged(ChatRoleEntity chatRoleEntity) {
                // Both team info and own role are needed to judge silence; until then the current
                // silence view is left unchanged.
                if (gameGuildTeamInfo == null || sessionMineRole == null) {
                    return;
                }
                // Everyone except a charger, as judged by GameGangHelper.isCharger, sees the
                // all-silence view while the group is fully silenced. Any other state hides it.
                if (gameGuildTeamInfo.isAllSilence()
                        && !GameGangHelper.isCharger(chatRoleEntity)) {
                    if (fragment != null) {
                        fragment.showAllSilenceView();
                    }
                } else {
                    if (fragment != null) {
                        fragment.hideAllSilenceView();
                    }
                }
            }
        });
    }

    /**
     * Creates the activity-scoped view models and binds the mute config, the unviewed announcement
     * banner and the entry-hidden flags to their handlers.
     */
    private void initViewModel() {
        mMessageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        // The game chat config for this session decides the mute icon state via updateMuteState.
        mMessageViewModel.observeGameChatConfig(Util.d(""), sessionId).observe(this, config -> updateMuteState(config));

        gangMemberViewModel = ViewModelProviders.of(this).get(GangMemberViewModel.class);

        mQuickEntryViewModel = ViewModelProviders.of(this).get(TeamQuickEntryViewModel.class);
        mQuickEntryViewModel.getUnViewDetailAnnouncementLd().observe(this, entity -> showAnnouncementEntity(entity));
        mQuickEntryViewModel.getEntryHiddenLd().observe(this, status -> updateEntryActions(status));

    }

    /**
     * Shows the banner for an unviewed announcement. Its click marks the announcement as viewed,
     * and when team info, entity and own role are all present it opens the detail page. The
     * tracking runs only after that page is started and sits inside a try, so a logging error
     * cannot stop the navigation.
     */
    private void showAnnouncementEntity(AnnouncementEntity entity) {
        showGroupAnnouncement(entity, v -> {
            String typeId = Util.d("");
            ViewClickTracker.trackClick(v);
            mQuickEntryViewModel.viewDetailAnnouncement(entity);
            // The detail page needs the team id from gameGuildTeamInfo and the own role id, so the
            // click only marks the item viewed when either is missing.
            if (gameGuildTeamInfo != null && entity != null && sessionMineRole != null) {
                GroupAnnouncementDetailActivity.start(this, getSessionType().getValue(), entity.getAncId(), entity.getAppKey(), entity.getGuildId(), gameGuildTeamInfo.getId(), sessionMineRole.getRole(), entity.getServer());
                try {
                    // typeId is reused as the flag value in several parameters. Each conditional
                    // entry picks it when its condition holds (confirmation needed, own member is
                    // a charger) and another constant otherwise.
                    Map<String, String> eventParams = new IEventTracker.MapBuilder()
                            .put(Util.d(""), PageUtils.findPageId(GameGangMessageActivity.this))
                            .put(Util.d(""), typeId)
                            .put(Util.d(""), GlGameChatHelper.getGroupId(entity.getAppKey(), entity.getServer(), entity.getGuildId()))
                            .put(Util.d(""), entity.getAncId())
                            .put(Util.d(""), entity.isNeedConfirm() ? Util.d("") : typeId)
                            .put(Util.d(""), Util.d(""))
                            .put(Util.d(""), (GameGangHelper.isCharger(GangDataCache.getInstance().getGangMember(entity.getAppKey(), entity.getServer(), entity.getGuildId(), sessionMineRole.getRole())) ? typeId : Util.d("")))
                            .build();
                    ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParams);
                    // The last argument marks whether the click came from a TextView or from
                    // another view of the banner.
                    TeamAnnouncementLogHelper.INSTANCE.clkGroupChatGroupNoticeBanner(this, entity.isNeedConfirm(), v instanceof TextView ? typeId : Util.d(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * status is a bit set: bit 0 hides the announcement entry and bit 1 hides the sign-in entry.
     * For example, 2 hides only sign-in and 3 hides both.
     */
    private void updateEntryActions(Integer status) {
        boolean announcementHidden = (status & 1) != 0;
        boolean signHidden = (status & 2) != 0;
        fragment.updateActions(announcementHidden, signHidden);
    }

    private void updateMuteState(GameChatConfig gameChatConfig) {
        // Muted only when the config exists and its map entry for the mute key is true.
        boolean muteState = gameChatConfig != null && gameChatConfig.getConfigMap().get(Util.d(""));
        if (uiStrategy != null) {
            uiStrategy.setMuteState(muteState);
        }
    }

    /**
     * Only the V2 strategy has a top gradient, so V1 ignores the call.
     */
    private void updateTopGradientViewExpandState(boolean isExpand) {
        if (uiStrategy instanceof GameGangV2UIStrategy) {
            ((GameGangV2UIStrategy) uiStrategy).updateTopGradientViewExpandState(isExpand);
        }
    }

    private void updateAvatarView(String url) {
        uiStrategy.setAvatar(url);
    }

    /**
     * Resolves the group avatar URL from the app icon and forwards each value to the strategy for
     * as long as the activity is active.
     */
    private void loadGangAvatar(String appKey, AppInfoEntity appInfoEntity) throws Exception {
        ImSdks.serviceUserSdk.gameUtil().getAvatar(appKey, appInfoEntity.getIcon()).observe(this, url -> updateAvatarView(url));
    }

    /**
     * Avatars are shown only by the V2 header. App info is fetched on the IO scheduler and
     * delivered on the main thread, and errors are only printed.
     */
    @SuppressLint("CheckResult")
    private void loadAvatar(String appKey) {
        if (uiStrategy == null || !isV2()) {
            return;
        }
        ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(appKey)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(info -> loadGangAvatar(appKey, info), Throwable::printStackTrace);
    }

    /**
     * Session type passed to every helper here; subclasses can return another type, which also
     * changes the god-user query flag and the type values sent to announcement pages.
     */
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.GameGang;
    }

    /**
     * A cache hit posts the group at once; a miss fetches it and posts the result from the
     * callback. Both paths use postValue, so onChanged runs later on the main thread. The
     * membership check then runs separately.
     */
    public void loadGang() {
        GangEntity gang = GangDataCache.getInstance().getGang(sessionPeerRole.getAppKey(), sessionPeerRole.getServer(), sessionPeerRole.getRole());
        if (gang == null) {
            // The fetch takes the app key and group role from the peer role but the server and
            // role from the own role.
            GangDataCache.getInstance().fetch(sessionPeerRole.getAppKey(), sessionMineRole.getServer(), sessionMineRole.getRole(), sessionPeerRole.getRole(), (success, entity, errorCode) -> onGangFetched(success, entity, errorCode));
        } else {
            gameGroup.postValue(gang);
        }

        TeamTabHelper.INSTANCE.checkMyGang(sessionId)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean done) {
                        // A true result means the membership check passed, so no dialog is shown.
                        if (done) {
                            return;
                        }
                        CommonDialog dialog = new CommonDialog(GameGangMessageActivity.this);
                        dialog.setTitle(Util.d(""));
                        dialog.setContent(Util.d(""));
                        // The left action removes this session from recent contacts, switches the
                        // home tab via MessageHomeTabEvent(3) and closes the page. The right
                        // action only dismisses.
                        dialog.setLeftAction(Util.d(""), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                dialog.dismiss();
                                RecentContactHelper.deleteRecentContact(GameGangMessageActivity.this.sessionId, GameGangMessageActivity.this.getSessionType());
                                EventbusUtil.post(new MessageHomeTabEvent(3));
                                GameGangMessageActivity.this.finish();
                            }
                        });
                        dialog.setLeftTextColor(R.color.mkey_guide_header_bg_start);
                        dialog.setRightAction(Util.d(""), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
    }

    /**
     * Posts whatever the fetch returned, even on failure. A null entity sends onChanged down its
     * default-title branch.
     */
    private void onGangFetched(boolean success, GangEntity entity, int errorCode) {
        gameGroup.postValue(entity);
    }

    /**
     * A non-null group is stored and triggers the announcement popup, the title and avatar, the
     * members, share-card info, team info and weekly rank, then the fragment's load. A null group
     * only resets the title and clears the U5 flag.
     */
    private void onChanged(IGameGroup groupEntity) {
        if (groupEntity != null) {
            // 请求当前群组群公告弹窗
            queryGangAnnouncementPopup(groupEntity, sessionMineRole.getRole());

            this.gangEntity = groupEntity;
            // An unnamed group falls back to the generic group title string.
            if (TextUtils.isEmpty(gangEntity.getName())) {
                updateTitle(ContextProvider.getGlobalContext().getString(R.string.main_game_gang_message_activity_gang_group));
            } else {
                updateTitle(gangEntity.getName());
            }
            // The U5 flag is true only when the group's app key equals one fixed app key.
            updateU5GangTitleInfo(TextUtils.equals(Util.d(""), gangEntity.getAppKey()));
            loadAvatar(gangEntity.getAppKey());
            requestMembers();
            setChatShareCardLogInfo(gangEntity);
            requestTeamInfo(groupEntity, sessionMineRole.getRole());
            requestRankOfWeek(sessionId, gangEntity);
            if (fragment != null) {
                fragment.loadDataWhenGangReady(groupEntity);
            }
        } else {
            updateTitle(ContextProvider.getGlobalContext().getString(R.string.main_game_gang_message_activity_gang_group));
            updateU5GangTitleInfo(false);
        }
    }

    /**
     * Asks the team service whether an announcement popup is due for this role. The dialog opens
     * only when both parts of the returned pair are non-null, and failures are ignored.
     */
    private void queryGangAnnouncementPopup(IGameGroup entity, String roleId) {
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().queryGangAnnouncementPopup(entity.getAppKey(), entity.getGid(), roleId, entity.getServer(), false, new RequestCallback<Pair<String, AnnouncementEntity>>() {
            @Override
            public void onSuccess(Pair<String, AnnouncementEntity> announcementPair) {
                if (announcementPair != null && announcementPair.first != null && announcementPair.second != null) {
                    new AnnouncementDialog(GameGangMessageActivity.this, announcementPair.second, false, announcementPair.first, roleId, getSessionType().getValue()).show();
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * The count text is rebuilt only for a non-empty list, so the empty list posted on failure
     * leaves the previous count. Team info is re-checked on every load so the silence state
     * follows the latest member data.
     */
    private void refreshMembers(List<ChatRoleEntity> members) {
        if (members != null && !members.isEmpty()) {
            String count = Util.d("") + members.size() + Util.d("");
            updateCountView(count);
            EventbusUtil.post(new GameGangMemberRefreshEvent(sessionId));
        }
        updateGuildTeamInfo();
    }

    /**
     * Reuses the title icon if the toolbar already has it, or else inflates the title layout
     * centred in the toolbar. A positive resource shows the icon, and 0 hides it.
     */
    public void setTitleDrawableRight(Context context, Toolbar toolbar, @DrawableRes int src) {
        ImageView icon = toolbar.findViewById(R.id.toolbar_title_icon_im);
        if (icon == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.toolbar_title_text_gang_message, getToolBar(), false);
            toolbar.addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            icon = view.findViewById(R.id.toolbar_title_icon_im);
        }

        if (src > 0) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        icon.setImageDrawable(SkinUtils.getDrawable(context, src));
    }

    /**
     * Forwards the U5 flag to the strategy when one exists.
     */
    private void updateU5GangTitleInfo(boolean isU5) {
        if (uiStrategy != null) {
            uiStrategy.updateU5GangInfo(isU5);
        }
    }

    /**
     * Forwards the preformatted member count to the strategy when one exists.
     */
    public void updateCountView(String memberCnt) {
        if (uiStrategy != null) {
            uiStrategy.updateMemberCount(memberCnt);
        }
    }

    /**
     * Sets the title through the strategy and also on the float window title view, which exists
     * only in the float layout.
     */
    public void updateTitle(String title) {
        if (uiStrategy != null) {
            uiStrategy.setTitle(title);
        }

        TextView tv = findViewById(R.id.tv_float_title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    /**
     * Queries the weekly chat rank using a date string for a point getWeekOfDate(now) days before
     * now. If it returned 3, the offset would be 3 × 86,400,000 = 259,200,000 ms. It returns early
     * when rank is unsupported or the id is empty.
     */
    private void requestRankOfWeek(String gangId, IGameGroup gangEntity) {
        if (!supportGroupRank() || TextUtils.isEmpty(gangId)) {
            return;
        }

        long now = System.currentTimeMillis();
        long weekOffset = TimeUtil.getWeekOfDate(now) * 24 * 60 * 60 * 1000;
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().queryGameChatRankWeek(GlGameChatHelper.getGroupId(gangId), TimeUtil.getDateString(now - weekOffset), new RequestCallback<ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek data) {
                if (data == null) {
                    return;
                }
                // With no square or rank 0, the app's configured square is loaded and shown with
                // the placeholder rank. Otherwise, the returned square and rank are used.
                if (TextUtils.isEmpty(data.squareId) || data.rank == 0) {
                    Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKeyRx(gangEntity.getAppKey())
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(appInfoEntity -> onAppInfoLoaded(appInfoEntity), Throwable::printStackTrace);
                } else {
                    AppConfigEntity entity = Sdks.getServiceFeedSdk().squareCache().getSquare(data.squareId);
                    if (entity != null) {
                        updateSquareRankView(entity.id, entity.name, data.rank);
                        checkSignStatus(entity.id);
                    }
                }
            }

            // Falls back to the square from the app's game config. Nothing is shown when the
            // config or the cached square is missing.
            private void onAppInfoLoaded(AppInfoEntity appInfo) throws Exception {
                AppInfoEntity.GameConfig config = appInfo.getGameConfig();
                if (config != null) {
                    AppConfigEntity entity = Sdks.getServiceFeedSdk().squareCache().getSquare(config.getSquareId());
                    if (entity != null) {
                        // 501 is above the 500 cutoff in updateSquareRankView, so the badge shows
                        // the over-500 text instead of a number.
                        updateSquareRankView(entity.id, entity.name, 501);
                        checkSignStatus(entity.id);
                    }
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Subclasses can return false to skip the weekly rank request.
     */
    public boolean supportGroupRank() {
        return true;
    }

    /**
     * V1 only. It inflates the toolbar title layout once and wires the title area to the group
     * info page. The rank badge is hidden when the name is empty or the rank is not positive.
     * Above 500, a fixed text replaces the number; for 42, the prefix is followed by 42.
     */
    public void updateSquareRankView(String squareId, String gangName, int rank) {
        if (isV2()) {
            return;
        }

        LinearLayout layout = getToolBar().findViewById(R.id.layout_square);
        // This method looks for its own layout_square child before inflating the shared title
        // layout. Calling it again reuses the views and only refreshes text and listeners.
        if (layout == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.toolbar_title_text_gang_message, getToolBar(), false);
            view.findViewById(R.id.layout_main).setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                navGangMessageInfoActivity();
                TeamInfoLogHelper.clkGroupName(PageUtils.findPageId(fragment));
            });
            getToolBar().addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            layout = getToolBar().findViewById(R.id.layout_square);
        }

        if (TextUtils.isEmpty(gangName) || rank <= 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            TextView tvName = getToolBar().findViewById(R.id.tv_square_name);
            TextView tvRank = getToolBar().findViewById(R.id.tv_square_rank);
            tvName.setText(gangName + Util.d(""));
            StringBuilder rankNo = new StringBuilder(Util.d(""));
            if (rank > 500) {
                rankNo.append(Util.d(""));
            } else {
                rankNo.append(rank);
            }
            tvRank.setText(rankNo.toString());
            // The listener is replaced on each call, so a click always uses the latest square id.
            // It opens the circle rank page, then logs the group id and square.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    CircleJumpChatGroupRankHelper.getInstance().jumpFromGame(GameGangMessageActivity.this, squareId, sessionId);

                    Map<String, String> params = new HashMap<>();
                    params.put(Util.d(""), GlGameChatHelper.getGroupId(gangEntity));
                    params.put(Util.d(""), Util.d(""));
                    params.put(Util.d(""), squareId);
                    ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
                }
            });
        }
    }

    /**
     * Posts the member list on success and an empty list on failure or exception. This way
     * refreshMembers, and through it updateGuildTeamInfo, runs whatever the outcome.
     */
    public void requestMembers() {
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk
                .msgService()
                .getGangMembers(sessionId, new RequestCallback<List<ChatRoleEntity>>() {
                    @Override
                    public void onSuccess(List<ChatRoleEntity> gangMemberEntities) {
                        chatRoleList.postValue(gangMemberEntities);
                    }

                    @Override
                    public void onFailed(int code) {
                        chatRoleList.postValue(new ArrayList<>());
                    }

                    @Override
                    public void onException(Throwable exception) {
                        chatRoleList.postValue(new ArrayList<>());
                    }
                });
    }

    /**
     * Writes static fields read by the share-card logger. onResume applies them again because
     * other pages can overwrite these shared values.
     */
    private void setChatShareCardLogInfo(IGameGroup gangEntity) {
        if (gangEntity != null) {
            ChatShareCardLogHelper.shareLocation = 3;
            ChatShareCardLogHelper.gameGangGameId = gangEntity.getAppKey();
            ChatShareCardLogHelper.gameGangGroupId = gangEntity.getGid();
        }
    }

    /**
     * Team info comes from two paths: a cached Rx stream, tracked in the disposables, and a
     * lifecycle-bound LiveData query. Both set gameGuildTeamInfo, and only the LiveData path also
     * checks announcement status. The banner check follows.
     */
    private void requestTeamInfo(IGameGroup gangEntity, String mineRole) {
        if (gangEntity == null) {
            return;
        }
        mCompositeDisposable.add(mMessageViewModel.getGameGuildTeamInfoCache(gangEntity.getAppKey(), gangEntity.getGid(), gangEntity.getServer())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(gameGuildTeamInfo -> {
                    onTeamInfoLoaded(gameGuildTeamInfo);
                }));
        mMessageViewModel.getGameGuildTeamInfo(gangEntity.getAppKey(), gangEntity.getGid(), mineRole, gangEntity.getServer())
                .observe(this, gameGuildTeamInfo -> {
                    onTeamInfoObserved(gameGuildTeamInfo);
                });

        if (mQuickEntryViewModel != null) {
            mQuickEntryViewModel.checkGangAnnouncementBanner(gangEntity.getAppKey(), gangEntity.getGid(), gangEntity.getServer());
        }
    }

    /**
     * Cached team info updates the silence state but does not start the announcement status check.
     */
    private void onTeamInfoLoaded(GameGuildTeamInfo gameGuildTeamInfo) throws Exception {
        GameGangMessageActivity.this.gameGuildTeamInfo = gameGuildTeamInfo;
        updateGuildTeamInfo();
    }

    /**
     * Live team info also checks announcement status, which needs the team id it carries.
     */
    private void onTeamInfoObserved(GameGuildTeamInfo gameGuildTeamInfo) {
        GameGangMessageActivity.this.gameGuildTeamInfo = gameGuildTeamInfo;
        updateGuildTeamInfo();
        checkAnnouncementStatus();
    }

    /**
     * Parses the roles from the session id again, then opens the group info flow with the cached
     * group or, on a miss, whatever the fetch returns.
     */
    public void navGangMessageInfoActivity() {
        ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole(sessionId);
        ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(sessionId);

        GangEntity gang = GangDataCache.getInstance().getGang(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
        if (gang == null) {
            GangDataCache.getInstance().fetch(peerRole.getAppKey(), mineRole.getServer(), mineRole.getRole(), peerRole.getRole(), new SimpleCallback<GangEntity>() {
                @Override
                public void onResult(boolean success, GangEntity entity, int errorCode) {
                    GLGameGangSessionCustomization.getNewGang(GameGangMessageActivity.this, entity, sessionId);
                }
            });
        } else {
            GLGameGangSessionCustomization.getNewGang(this, gang, sessionId);
        }
    }

    /**
     * Needs both team info and group. The server and role id come from the own role and the group
     * id from the peer role, and the returned disposable is tracked for onDestroy.
     */
    private void checkAnnouncementStatus() {
        if (gameGuildTeamInfo != null && gangEntity != null) {
            String appKey = gangEntity.getAppKey();
            String server = sessionMineRole.getServer();
            String guidId = gameGuildTeamInfo.getId();
            String roleId = sessionMineRole.getRole();
            String gangId = sessionPeerRole.getRole();
            Disposable disposable = mQuickEntryViewModel.checkAnnouncementStatus(appKey, gangId, guidId, roleId, server);
            if (disposable != null) {
                mCompositeDisposable.add(disposable);
            }
        }
    }

    /**
     * Looks up the own member in GangDataCache by the guild id from team info and posts it, so the
     * gameGroupInfoUpdate observer redoes the silence decision. It does nothing while the member
     * is not cached.
     */
    public void updateGuildTeamInfo() {
        if (gameGuildTeamInfo == null || sessionMineRole == null) {
            return;
        }
        ChatRoleEntity chatRoleEntity = GangDataCache.getInstance().getGangMember(sessionMineRole.getAppKey(), sessionMineRole.getServer(), gameGuildTeamInfo.getGuildId(), sessionMineRole.getRole());
        if (chatRoleEntity != null) {
            gameGroupInfoUpdate.postValue(chatRoleEntity);
        }
    }

    /**
     * Marks the session active for the float notification manager, restores the shared share-card
     * fields and starts the stay timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        MsgFloatNotifyManager.addActiveSession(this, sessionId, getSessionType());
        setChatShareCardLogInfo(gangEntity);
        entryTime = System.currentTimeMillis();
    }

    /**
     * Logs stay time only once the timer is set and the group is known. Each resume and stop pair
     * reports its own interval.
     */
    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
        if (entryTime != 0 && gangEntity != null) {
            long stay = System.currentTimeMillis() - entryTime;
            GroupChatLogHelper.logPageStay(gangEntity.getGid(), gangEntity.getName(), stay, true);
        }
    }

    /**
     * Releases what onCreate and the requests set up: active session, EventBus, Rx subscriptions,
     * the role-to-uid map from initGangInfo and the web view proxy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MsgFloatNotifyManager.removeActiveSession(this);
        EventbusUtil.unregister(this);
        mCompositeDisposable.dispose();
        Sdks.getServiceUserSdk().chatSquareUserLevelCache().clearRoleUidMap();
        if (mWebViewContainerProxy != null) {
            mWebViewContainerProxy.onDestroy();
        }
    }

    /**
     * A visible transparent web view consumes the finish by hiding itself, so the page stays open.
     * Otherwise the session is deactivated, the page closes and a team guide popup event is posted
     * for this session.
     */
    @Override
    public void finish() {
        if (mWebViewContainerProxy != null && mWebViewContainerProxy.tryHideWebView()) {
            return;
        }
        MsgFloatNotifyManager.removeActiveSession(this);
        super.finish();
        if (sessionId != null) {
            EventbusUtil.post(new PopupTeamGuideEvent(sessionId));
        }
    }

    /**
     * Logs the switch from float to normal window.
     */
    @Override
    public void showAsNormalWindow() {
        super.showAsNormalWindow();
        logClkFlowWindow(Util.d(""));
    }

    /**
     * Logs leaving the float window.
     */
    @Override
    public void exitFloatWindow() {
        super.exitFloatWindow();
        logClkFlowWindow(Util.d(""));
    }

    /**
     * Builds two attribute maps, serialises each to JSON and sends them as one event; the group
     * app key is added only once the group is loaded. Exceptions are swallowed so logging never
     * blocks the window switch.
     */
    private void logClkFlowWindow(String type) {
        try {
            Map<String, String> att1 = new HashMap<>();
            att1.put(Util.d(""), Util.d(""));
            att1.put(Util.d(""), sessionId);
            if (gangEntity != null) {
                att1.put(Util.d(""), gangEntity.getAppKey());
            }
            Map<String, String> att2 = new HashMap<>();
            att2.put(Util.d(""), type);
            Map<String, String> event = new HashMap<>();
            event.put(Util.d(""), JsonUtil.toJsonString(att1));
            event.put(Util.d(""), JsonUtil.toJsonString(att2));
            com.netease.gl.service.base.componnet.Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), event);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only events whose page hash matches this instance are handled. This keeps other open chat
     * pages from importing the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImportEditedChatTextEvent event) {
        if (event.pageHashCode != GameGangMessageActivity.this.hashCode()) {
            return;
        }

        fragment.importEditedChatText(event.charSequence);
    }

    /**
     * Passes the current follow state and remembered square id to the session listener's circle
     * sign-in handler.
     */
    public void onSignClick() {
        boolean followed = mQuickEntryViewModel.hasFollowed();
        NimUIKitImpl.getSessionListener().onCircleSign(this, fragment, mSquareId, followed);
    }

    /**
     * A toast is shown while team info or the group is missing. Otherwise it opens the
     * announcement list, then logs the entry click with a group id formatted from app key, server
     * and group id, plus whether the own member is a charger.
     */
    public void onAnnouncementClick() {
        if (gameGuildTeamInfo == null || gangEntity == null) {
            ToastUtil.showToast(GameGangMessageActivity.this, Util.d(""));
            return;
        }
        String appKey = gangEntity.getAppKey();
        String guidId = gameGuildTeamInfo.getId();
        String gangId = gangEntity.getGid();
        String roleId = sessionMineRole.getRole();
        String server = gangEntity.getServer();
        GroupAnnouncementListActivity.start(GameGangMessageActivity.this, getSessionType().getValue(), appKey, gangId, guidId, roleId, server);

        String groupId = String.format(Util.d(""), appKey, server, gangId);
        String source = Util.d("");
        ChatQuickEntryLogHelper.clkQuickEntryPub(groupId, source);
        ChatRoleEntity member = GangDataCache.getInstance().getGangMember(appKey, server, gangId, sessionMineRole.getRole());
        boolean isMaster = GameGangHelper.isCharger(member);
        TeamAnnouncementLogHelper.INSTANCE.expGroupChatOpenGroupNoticeList(GameGangMessageActivity.this, source, Util.d(""), isMaster);
    }

    /**
     * Marks sign-in complete only when the event's square is the one this page checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateCircleSignInBtnEvent event) {
        if (mQuickEntryViewModel != null && TextUtils.equals(mSquareId, event.squareId)) {
            mQuickEntryViewModel.circleSignComplete();
        }
    }

    /**
     * Applies the announcement status changes to the view model, then decides whether the banner
     * must be queried again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamAnnouncementUpdateEvent event) {
        if (mQuickEntryViewModel != null) {
            mQuickEntryViewModel.updateAnnouncementStatus(event.list);
            checkAnnouncementBanner(event);
        }
    }

    /**
     * Reacts only when the attachment's game, server and group id match the peer role. It
     * re-queries team info so the silence state follows the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveAllSilenceMsgEvent event) {
        if (event == null || event.attachment == null) {
            return;
        }
        GameAttachment gameAttachment = event.attachment;
        if (sessionMineRole == null || sessionPeerRole == null || gangEntity == null) {
            return;
        }
        if (TextUtils.equals(gameAttachment.getGame(), sessionPeerRole.getAppKey())
                && TextUtils.equals(gameAttachment.getRoleServer(), sessionPeerRole.getServer())
                && TextUtils.equals(gameAttachment.getGroupId(), sessionPeerRole.getRole())) {
            mMessageViewModel.getGameGuildTeamInfo(gangEntity.getAppKey(), gangEntity.getGid(), sessionMineRole.getRole(), gangEntity.getServer())
                    .observe(GameGangMessageActivity.this, gameGuildTeamInfo -> {
                        onGameGuildTeamInfoReceived(gameGuildTeamInfo);
                    });
        }
    }

    /**
     * Stores the refreshed team info and re-evaluates the silence view.
     */
    private void onGameGuildTeamInfoReceived(GameGuildTeamInfo gameGuildTeamInfo) {
        this.gameGuildTeamInfo = gameGuildTeamInfo;
        updateGuildTeamInfo();
    }

    /**
     * Entries viewed in detail with a status other than 1 are marked viewed locally. Any other
     * entry causes one banner query after the loop. For example, a list of one viewed entry and
     * one unviewed entry marks the first, then queries once.
     */
    private void checkAnnouncementBanner(TeamAnnouncementUpdateEvent event) {
        if (event.list == null || event.list.isEmpty()) {
            return;
        }
        boolean needCheck = false;
        for (TeamAnnouncementUpdateEvent.Data data : event.list) {
            if (data.hasViewDetail
                    && data.status != 1) {
                AnnouncementEntity unviewDetailEntity = mQuickEntryViewModel.getUnViewDetailAnnouncementEntity(data.announcementId);
                if (unviewDetailEntity != null) {
                    mQuickEntryViewModel.viewDetailAnnouncement(unviewDetailEntity);
                }
            } else {
                needCheck = true;
            }
        }
        if (needCheck) {
            mQuickEntryViewModel.checkGangAnnouncementBanner(gangEntity.getAppKey(), gangEntity.getGid(), gangEntity.getServer());
        }
    }

    /**
     * Remembers the square id for later sign-in events and clicks, and tracks the check's
     * disposable.
     */
    public void checkSignStatus(String squareId) {
        mSquareId = squareId;
        Disposable disposable = mQuickEntryViewModel.checkSignStatus(squareId);
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Builds the message fragment from the intent extras plus the session type and keeps it in the
     * field used across this class. It returns null when the intent has no extras.
     */
    @Override
    public GameMessageFragment fragment() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        extras.putSerializable(Util.d(""), getSessionType());
        fragment = getGameGangMessageFragment();
        fragment.setArguments(extras);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * Factory hook so subclasses can supply their own fragment type.
     */
    public GameGangMessageFragment getGameGangMessageFragment() {
        return new GameGangMessageFragment();
    }

    /**
     * V1 only. The announcement banner is drawn by the fragment, which must already exist.
     */
    public void showGroupAnnouncement(AnnouncementEntity announcementEntity, View.OnClickListener listener) {
        if (isV2()) {
            return;
        }
        if (fragment != null) {
            fragment.showGroupAnnouncement(announcementEntity, listener);
        }
    }

    /**
     * Float mode is read from the base class flag.
     */
    @Override
    public boolean isShowAsFloatWindow() {
        return isFloatWindow;
    }

    /**
     * This page always reports support for V2 features.
     */
    @Override
    public boolean supportV2Feature() {
        return true;
    }

    /**
     * Page logging uses the fragment's page id for this activity.
     */
    @Override
    public String getProxyPageId() {
        return PageUtils.findPageId(fragment);
    }

    /**
     * Returns the fragment created in fragment(), or null before then.
     */
    public GameMessageFragment getFragment() {
        return fragment;
    }

    /**
     * Delegates to the transparent web view proxy; nothing happens before onCreate has created it.
     */
    @Override
    public void loadWebView(@Nullable String url) {
        if (mWebViewContainerProxy != null) {
            mWebViewContainerProxy.loadWebView(url);
        }
    }
}
