/*
 * Shows and edits the settings of a game gang chat session: gang name, avatar and bound game, a
 * member preview, the announcement, clock, broadcast and manage entries, and the pin, mute,
 * notification-mode and clear-history controls. onViewCreated reads the Bundle arguments into
 * mSessionId, mServer, mGuildId and mAppKey. initViews then starts several separate async loads
 * (recent contact, members, app info, chat config) whose callbacks fill shared fields such as
 * mRecentContact, gangEntity, data and mGameGuildTeamInfo. Those callbacks lead into
 * refreshGangName, onMembersLoaded and updateGangViews, which only touch views while getView() is
 * non-null, so results that arrive after the view is gone are dropped. Gang team info is fetched
 * once, unless a GangRefreshEvent from the event bus forces a new fetch; the bus is registered in
 * onViewCreated and unregistered in onDestroyView.
 */
package com.netease.gl.session.gamegroup.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import tracking.ViewClickTracker;
import com.netease.gl.ServiceSdks;
import com.netease.gl.business.common.syncImProfile.SessionPinSyncer;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.gamegroup.activity.GameGangBroadcastActivity;
import com.netease.gl.business.gamegroup.activity.GameGangManageActivity;
import com.netease.gl.business.gamegroup.activity.GameGangMembersActivity;
import com.netease.gl.business.gamegroup.activity.GameGangSimpleInfoActivity;
import com.netease.gl.business.gamegroup.activity.MyGangNameActivity;
import com.netease.gl.business.gamegroup.activity.clock.GameGangAlarmClockListActivity;
import com.netease.gl.business.gamegroup.adapter.GangMemberAdapter;
import com.netease.gl.business.gamegroup.utils.GangDataHelper;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.business.teamannouncement.activity.GroupAnnouncementListActivity;
import com.netease.gl.business.teamannouncement.AnnouncementReporter;
import com.netease.gl.business.teammanage.cache.GroupArchiveManager;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.glbase.log.page.core.PageInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.list.OnItemClickListener;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimGameGangMessageInfoFragmentBinding;
import com.netease.gl.mkey.util.MKeyUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.cache.GangCacheManager;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.helper.MessageHelper;
import com.netease.gl.session.base.utils.SessionHistoryHelper;
import com.netease.gl.session.game.manager.GameVoiceManager;
import com.netease.gl.session.base.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.CacheCallback;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import gangname.GangNameEvent;
import gangpermission.GangPermissionChecker;
import gangrole.ChatRoleHelper;
import launcher.GameLauncher;
import profile.ProfileNavigator;
import refresh.GangRefreshEvent;
import tracker.GroupLogger;
import tracker.PageLogData;
import up.GroupInfo;

/**
 * Fragment for the gang chat settings screen; it is also the click listener for the member preview
 * list, where the clicked position indexes into data.
 */
public class GameGangMessageInfoFragment extends GLFragment implements OnItemClickListener {
    /**
     * Bundle key for the session id; parseArguments turns a missing value into an empty string.
     */
    public static final String EXTRA_P2P_ACCOUNT_ID = "EXTRA_P2P_ACCOUNT_ID";

    public static final String EXTRA_GUILD_ID = "EXTRA_GUILD_ID";

    public static final String EXTRA_SERVER = "EXTRA_SERVER";

    private static final String TAG = "GameGangMessageInfo";

    private static final int NETWORK_IS_NOT_AVAILABLE = 408;

    protected NimGameGangMessageInfoFragmentBinding mBinding;

    /**
     * Gang of this session; loadGangEntity first fills it from the cache, then queryGang or
     * fetchGang results replace it, and it may stay null, so click handlers check it before use.
     */
    protected GroupInfo gangEntity;

    /**
     * Full member list, sorted in place by ChatRoleHelper.RoleComparator in onMembersLoaded; the
     * preview adapter shows a prefix of this same order, so its positions are valid indices here.
     */
    protected List<ChatRoleEntity> data;

    /**
     * Null until loadRecentContact answers, and still null when no contact exists or the query
     * fails; the pin toggle then creates and saves a session itself.
     */
    protected RecentContact mRecentContact;
    protected MessageViewModel mMessageViewModel;

    /**
     * Set in loadAnnouncement from parseMineRole, which only runs after team info arrives, so the
     * announcement and manage clicks do nothing before that.
     */
    protected ChatRoleEntity mChatRoleEntity;
    /**
     * Result of queryGuildTeamInfo; gates the role-based rows in updateGangViews and the manage,
     * clock and announcement clicks.
     */
    protected GameGuildTeamInfo mGameGuildTeamInfo;

    protected String mGuildId;
    protected String mServer;

    /**
     * Number of members shown in the preview row; longer lists are cut to this many.
     */
    private static final int DEFAULT_MAX_COUNT = 5;
    protected String mAppKey;
    protected GangMemberViewModel mGangMemberViewModel;
    /**
     * Null until loadGangRoles gets a result; once non-null, loadGangRoles stops querying.
     */
    protected List<GangRoleInfoEntity> mGangRoleInfoList;
    /**
     * 打开帮派简介页的请求码
     */
    protected final int REQ_GANG_INFO = 1001;

    /**
     * True when a parent secondary pane host exists; closeSelf then closes the page inside the
     * pane instead of finishing the activity.
     */
    protected boolean paneHosted = false;

    /**
     * Never null: parseArguments falls back to an empty string, which onViewCreated treats as
     * missing information.
     */
    protected String mSessionId = "";
    /**
     * True while a team info query is in flight, so non-forced calls do not start a second one;
     * the observer clears it.
     */
    private boolean mIsRequestGameGuildTeamInfo = false;


    /**
     * The session id must be non-empty, or onViewCreated shows a toast and skips all setup.
     */
    public static GameGangMessageInfoFragment newInstance(String sessionId, String server,
                                                          String guildId
    ) {
        GameGangMessageInfoFragment fragment = new GameGangMessageInfoFragment();
        fragment.setArguments(buildArguments(sessionId, server, guildId));
        return fragment;
    }

    /**
     * Non-forced calls return when info is already loaded or a request is pending; forced calls
     * (from GangRefreshEvent) always query again. The observer stores the info, loads the
     * announcement from it and redraws the role-dependent rows.
     */
    private void requestGuildTeamInfo(boolean force) {
        if (!force && (mGameGuildTeamInfo != null || mIsRequestGameGuildTeamInfo)) return;
        // The observer needs the view lifecycle owner, which only exists while the view does.
        if (getView() == null) {
            return;
        }
        // Without the own role or gangEntity nothing is sent and the pending flag stays false, so
        // a later call can retry.
        ChatRoleEntity role = GlGameChatHelper.parseMineRole(mSessionId);
        if (role != null && gangEntity != null) {
            mIsRequestGameGuildTeamInfo = true;
            mMessageViewModel.queryGuildTeamInfo(role.getAppKey(),
                    gangEntity.getGid(), role.getRole(), role.getServer())
                    .observe(getViewLifecycleOwner(), info -> {
                        mIsRequestGameGuildTeamInfo = false;
                        mGameGuildTeamInfo = info;
                        loadAnnouncement(info);
                        updateGangViews();
                    });
        }
    }

    /**
     * Queries role details for the whole member list at most until a result is cached; it skips
     * while members are not loaded yet or the view is gone. Called from onMembersLoaded (owners
     * only) and updateGangViews.
     */
    private void loadGangRoles() {

        if (mGangRoleInfoList != null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (getView() == null) {
            return;
        }

        // The observer is tied to the view lifecycle, so a result after the view is destroyed is
        // not delivered.
        mGangMemberViewModel.queryGangRoles(data)
                .observe(getViewLifecycleOwner(), this::setGangRoleInfoList);
    }

    /**
     * Cancel only dismisses; confirm dismisses first and then clears the history.
     */
    private void showClearHistoryDialog() {
        final CommonDialog dialog = new CommonDialog(context());
        dialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_game_gang_message_info_activity_confirm_to_clear_chat_records_));
        dialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                dialog.dismiss();
            }
        });
        dialog.setRightAction(R.string.confirm_delete, R.color.red_tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                dialog.dismiss();
                clearMessageHistory();
            }
        });
        dialog.show();
    }

    /**
     * Sets the mute toggle from the config map entry keyed "MUTE", then shows or hides the
     * notification-mode row to match it. A null config changes nothing.
     */
    private void applyChatConfig(GameChatConfig config) {
        if (config == null) {
            return;
        }
        HashMap<String, Boolean> cnbMap = config.getConfigMap();
        mBinding.notifyNoAttention.setToggle(cnbMap.get("MUTE"));

        updateNotifySettingWhenNotifyChange();
    }

    /**
     * Writes the gang name into both name views, asks for team info on session types that allow
     * gang management, and posts a GangNameEvent so other subscribers see the name.
     */
    private void refreshGangName() {
        if (getView() == null) {
            return;
        }
        if (gangEntity == null) {
            return;
        }
        String name = gangEntity.getName();
        mBinding.gangName.setText(name);
        mBinding.tvGangName.setText(name);
        // Non-forced, so once team info is loaded or pending, repeated name refreshes send no new
        // query.
        if (canManageGang()) requestGuildTeamInfo(false);
        EventBusHelper.post(new GangNameEvent(name));
    }

    /**
     * Clears both the IM service store and the SessionHistoryHelper copy for this session id, then
     * shows the success toast without waiting on any result.
     */
    private void clearMessageHistory() {
        Sdks.serviceIMSdk.getMessageService().clearChatHistory(mSessionId, getSessionType().getValue());
        SessionHistoryHelper.getInstance().clearHistory(mSessionId);
        ToastUtil.show(context(), R.string.clear_success);
    }

    /**
     * EXTRA_P2P_ACCOUNT_ID holds the session id; server and guild id may be null.
     */
    public static Bundle buildArguments(String sessionId, String server, String guildId) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_P2P_ACCOUNT_ID, sessionId);
        arguments.putString(EXTRA_GUILD_ID, guildId);
        arguments.putString(EXTRA_SERVER, server);
        return arguments;
    }

    /**
     * Called twice: from initViews before the recent contact is loaded (pin shows off), and again
     * from onRecentContactLoaded with the loaded contact, which rebinds both listeners. A missing
     * "sticky" extension counts as not pinned.
     */
    private void initToggleBtn() {
        if (getView() == null) {
            return;
        }
        Boolean isStick = (Boolean) RecentContactHelper.getExtension(mRecentContact, "sticky");
        isStick = isStick == null ? false : isStick;
        mBinding.topConversation.setToggle(isStick);
        mBinding.topConversation.setToggleClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                // Passing true flips the pin toggle at once and returns the new state.
                boolean stickNow = toggleItem(mBinding.topConversation, true);
                // With no recent contact, an empty success message for this session is turned into
                // a saved session so the pin has a contact to attach to.
                if (mRecentContact == null) {
                    ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(mSessionId);
                    IMMessage message = MessageHelper.createEmptyMessage(mSessionId, "", mineRole, getSessionType().getValue());
                    message.setStatus(MsgStatusEnum.success);
                    SessionEntity entity = SessionEntity.parse(message);
                    RecentContact recentContact = entity.toRecentContact();
                    Sdks.serviceIMSdk.getMessageService().saveSessions(Collections.singletonList(entity));
                    SessionPinSyncer.INSTANCE.setPin(recentContact, stickNow);
                } else {
                    SessionPinSyncer.INSTANCE.setPin(mRecentContact, stickNow);
                }

            }
        });
        mBinding.notifyNoAttention.setToggleClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                // Offline taps show a toast and leave the toggle unchanged.
                if (!NetworkUtil.isNetworkAvailable(context())) {
                    ToastUtil.show(context(), R.string.network_fail);
                    return;
                }
                // Passing false only computes the target mute state; the toggle changes later,
                // after the server confirms.
                final boolean checkState = toggleItem(mBinding.notifyNoAttention, false);
                mMessageViewModel.setMute("group",
                        mSessionId, checkState)
                        .observe(getViewLifecycleOwner(), booleanStringPair -> {
                            // first tells whether the call worked; second carries a server message
                            // for the failure toast.
                            if (booleanStringPair.first) {
                                // After each successful mute change, an archived session is taken
                                // out of the archive with state "0", the notification-mode toggle
                                // is reset and its label refreshed.
                                GroupArchiveManager.isArchived(mSessionId).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean aBoolean) {
                                        if (aBoolean) {
                                            Sdks.serviceIMSdk.getTeamService().setArchiveState(mSessionId, "0", new RequestCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void data) {
                                                    if (getView() == null) return;
                                                    mBinding.tvMessageNotifySetting.setToggle(false);
                                                    GroupArchiveManager.removeArchived(mSessionId);
                                                    updateNotifySetting();
                                                }

                                                @Override
                                                public void onException(Throwable t) {
                                                    ToastUtil.showFailure(context(), R.string.network_fail);
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    ToastUtil.showFailure(context(), R.string.network_fail);
                                                }
                                            });
                                        }
                                    }
                                });
                                // The rest of the success path runs right after the archive check
                                // starts, not after it finishes.
                                if (getView() == null) {
                                    return;
                                }
                                mBinding.notifyNoAttention.setToggle(checkState);
                                updateNotifySettingWhenNotifyChange();
                                // Mirrors the toggle's new state into GroupArchiveManager's mute
                                // record for this session.
                                GroupArchiveManager.setMuted(mSessionId, mBinding.notifyNoAttention.isToggleSelected());
                                updateNotifySetting();

                            } else {
                                // The server message is shown when present; otherwise a generic
                                // failure string is shown.
                                if (!TextUtils.isEmpty(booleanStringPair.second)) {
                                    ToastUtil.show(context(), booleanStringPair.second);
                                } else {
                                    ToastUtil.show(context(),
                                            ContextProvider.getGlobalContext()
                                                    .getString(R.string.main_game_gang_message_info_activity_message_disturbance_free_settings_failed));
                                }
                            }
                        });


            }
        });
    }

    /**
     * Used when queryGang yields no entity; asks by the peer's app key with the own server and
     * role. A null result leaves gangEntity as it was.
     */
    private void fetchGangEntity(ChatRoleEntity sessionPeerRole, ChatRoleEntity sessionMineRole) {
        GangCacheManager.getInstance().fetchGang(sessionPeerRole.getAppKey(), sessionMineRole.getServer(), sessionMineRole.getRole(), new CacheCallback<GangEntity>() {
            @Override
            public void onResult(boolean success, GangEntity entity, int code) {
                if (entity != null) {
                    gangEntity = entity;
                    refreshGangName();
                }
            }
        });
    }

    /**
     * Returns the negation of the current state, and applies it to the view only when the second
     * argument is true. Example: toggle off, call with false, returns true, view still off.
     */
    private boolean toggleItem(ChatSettingItem item, boolean stickNow) {
        final boolean checkState = !item.isToggleSelected();
        if (stickNow) {
            item.setToggle(checkState);
        }
        return checkState;
    }

    /**
     * Title looked up by the app key derived from the session id.
     */
    public static String getSessionTitle(String sessionId) {
        return GameVoiceManager.getInstance().getTitle(GlGameChatHelper.getAppKey(sessionId));
    }

    private void onBackClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        // When MKeyUtil intercepts back, the page stays open.
        if (MKeyUtil.shouldInterceptBack()) return;
        closeSelf();
    }

    private void setupToolbar() {
        Toolbar toolbar = mBinding.toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        // Replaced later by onMembersLoaded with the member count added.
        setToolbarTitle(getSessionTitle(mSessionId));
    }

    /**
     * Runs after every recent contact query, with null on failure. loadGangEntity assigns the
     * cached gang first, so refreshGangName can show a name before the gang query answers.
     */
    private void onRecentContactLoaded(RecentContact recent) {
        if (getView() == null) return;
        mRecentContact = recent;
        loadGangEntity();
        initToggleBtn();
        refreshGangName();
    }

    /**
     * Missing arguments give an empty session id and null server and guild id; the app key is
     * derived only from a non-empty session id, so otherwise mAppKey stays null.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        mSessionId = (arguments != null && arguments.getString(EXTRA_P2P_ACCOUNT_ID) != null) ? arguments.getString(EXTRA_P2P_ACCOUNT_ID) : "";
        mServer = arguments != null ? arguments.getString(EXTRA_SERVER) : null;
        mGuildId = arguments != null ? arguments.getString(EXTRA_GUILD_ID) : null;
        if (!TextUtils.isEmpty(mSessionId)) {
            mAppKey = GlGameChatHelper.getAppKey(mSessionId);
        }
    }

    private void onGangNameClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        // Before the gang is loaded the click does nothing.
        if (gangEntity != null) {
            GroupLogger.logGangNameClick(PageLogUtil.getPageName(this));
            MyGangNameActivity.start(context(), gangEntity.getName());
        }
    }

    private void onBindGameClick(AppInfoEntity.GameConfig gameConfig, View view) {
        ViewClickTracker.trackViewOnClick(view);
        GroupLogger.logBindGameClick(PageLogUtil.getPageName(this), gameConfig.getGameId());
        // Launches the bound game, passing this session id along.
        GameLauncher.getInstance().launch(context(), gameConfig.getGameId(), mSessionId);
    }

    /**
     * The avatar is loaded through GangAvatarObserver; the bound-game row is filled and made
     * clickable only when both the game config and its app config exist.
     */
    private void bindGameInfo(AppInfoEntity result) {
        if (getView() == null) {
            return;
        }
        com.netease.gl.ServiceSdks.serviceUserSdk.getAvatarService().loadIcon(mAppKey, result.getIcon()).observe(getViewLifecycleOwner(), new GangAvatarObserver(this));
        AppInfoEntity.GameConfig gameConfig = result.getGameConfig();
        if (gameConfig != null) {
            AppConfigEntity configEntity = com.netease.gl.ServiceSdks.serviceFeedSdk.getAppConfigService().getAppConfig(gameConfig.getGameId());
            if (configEntity != null) {
                mBinding.myBindGame.setText(configEntity.name);
                mBinding.myBindGame.setOnClickListener(v -> onBindGameClick(gameConfig, v));
            }
        }


    }

    /**
     * Falls back to the default gang icon when the app info query fails.
     */
    private void onAppInfoError(Throwable e) {
        e.printStackTrace();
        if (getView() == null) {
            return;
        }
        mBinding.ivAvatar.setImageResource(R.drawable.ic_gangs);
    }

    private void setGangRoleInfoList(List<GangRoleInfoEntity> infoEntities) {
        mGangRoleInfoList = infoEntities;
    }

    /**
     * Shows the content of the first announcement returned by the query; the label is hidden when
     * announcements are not allowed, the list is empty, or the first entry has no content.
     * Exceptions and failures leave the label as it was.
     */
    private void loadAnnouncement(GameGuildTeamInfo info) {
        if (getView() == null) {
            return;
        }
        mChatRoleEntity = GlGameChatHelper.parseMineRole(mSessionId);
        if (!canViewAnnouncement()) {
            mBinding.tvGangAnnouncement.setVisibility(View.GONE);
            return;
        }
        // Without team info or the own role the label keeps its current state.
        if (info == null || mChatRoleEntity == null) {

            return;
        }

        Sdks.serviceIMSdk.getMessageService()
                .queryAnnouncements(mChatRoleEntity.getAppKey(), info.getGuildId(), info.getId(), mChatRoleEntity.getRole(), mChatRoleEntity.getServer(), 1, 1, new RequestCallback<List<AnnouncementEntity>>() {
                    @Override
                    public void onSuccess(List<AnnouncementEntity> data) {
                        if (getView() == null) return;
                        // Example: a list of one entry with empty content hides the label just
                        // like an empty list.
                        if (data == null || data.size() < 1 || data.get(0) == null || TextUtils.isEmpty(data.get(0).content)) {
                            mBinding.tvGangAnnouncement.setVisibility(View.GONE);
                        } else {
                            mBinding.tvGangAnnouncement.setText(data.get(0).content);
                            mBinding.tvGangAnnouncement.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onException(Throwable e) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }
                });

    }

    /**
     * Every outcome ends in onRecentContactLoaded; failures pass null.
     */
    private void loadRecentContact() {
        Sdks.serviceIMSdk.getMessageService().queryRecentContact(mSessionId, getSessionType().getValue(), new RequestCallback<RecentContact>() {
            @Override
            public void onSuccess(RecentContact data) {
                onRecentContactLoaded(data);
            }

            @Override
            public void onException(Throwable t) {
                onRecentContactLoaded(null);
            }

            @Override
            public void onFailed(int code) {
                onRecentContactLoaded(null);
            }
        });
    }

    /**
     * Shows the members section even for an empty list. For a non-empty list the toolbar title
     * gets the count, e.g. title "T" with 12 members becomes "T（12）", and the members hint uses
     * the same count. Then the list is sorted, stored, shared in ChatRoleHelper's static cache and
     * bound to a new adapter.
     */
    protected void onMembersLoaded(List<ChatRoleEntity> data) {
        if (getView() == null) return;
        mBinding.llGroupMembersContent.setVisibility(View.VISIBLE);

        if (data != null && !data.isEmpty()) {
            String account = GlGameChatHelper.getAppKey(mSessionId);
            String s = GameVoiceManager.getInstance().getTitle(account);
            s += "（" + data.size() + "）";
            setToolbarTitle(s);
            mBinding.tvGangMemberText.setText(String.format(ContextProvider.getGlobalContext().getString(R.string.see_group_members), data.size()));
        }

        if (data != null) {
            // Sorting in place before storing keeps adapter positions aligned with the indices
            // onItemClick reads from data.
            Collections.sort(data, new ChatRoleHelper.RoleComparator());
        }
        this.data = data;
        GangMemberAdapter adapter = new GangMemberAdapter(context());
        // Static cache shared through ChatRoleHelper; onDestroy clears it.
        ChatRoleHelper.sChatRoleListCache = data;
        // Example: with 8 members the adapter gets a new list holding items 0 to 4; with 5 or
        // fewer it gets data itself.
        if (data != null && data.size() > DEFAULT_MAX_COUNT) {
            List<ChatRoleEntity> members = data.subList(0, DEFAULT_MAX_COUNT);
            ArrayList<ChatRoleEntity> chatRoleEntities = new ArrayList<>(members);
            adapter.setData(chatRoleEntities);
        } else {
            adapter.setData(data);
        }

        adapter.setOnItemClickListener(this);
        mBinding.rvGroupMembers.setAdapter(adapter);
        // updateGangViews below also calls loadGangRoles; that returns early once roles are
        // cached.
        if (mGameGuildTeamInfo != null && mGameGuildTeamInfo.isOwner()) {
            loadGangRoles();
        }
        updateGangViews();
    }

    /**
     * Depends on session type and app key, so mAppKey must be parsed first.
     */
    protected boolean canViewAnnouncement() {
        return GangPermissionChecker.INSTANCE.supportsAnnouncement(getSessionType(), mAppKey);
    }

    protected boolean canUseClock() {
        return GangPermissionChecker.INSTANCE.supportsClock(getSessionType());
    }

    protected boolean canManageGang() {
        return GangPermissionChecker.INSTANCE.supportsGangManage(getSessionType(), mAppKey);
    }

    /**
     * Needs an attached context because requireContext throws otherwise.
     */
    protected void setToolbarTitle(String title) {
        ToolbarHelper.setTitle(requireContext(), mBinding.toolbar, title);
    }

    /**
     * Only hides rows; updateGangViews is what later shows the clock row.
     */
    protected void updatePermissionViews() {
        if (!canViewAnnouncement()) {
            mBinding.gangAnnouncement.setVisibility(View.GONE);
        }
        if (!canUseClock()) {
            mBinding.gangClock.setVisibility(View.GONE);
        }
    }

    /**
     * May be called before onViewCreated, so arguments are parsed here if the session id is still
     * empty. Example: app key "a", server "s1", guild "g9" give "a_s1_g9"; null parts print as
     * "null".
     */
    @Override
    public PageInfo buildPageInfo() {
        if (TextUtils.isEmpty(mSessionId)) {
            parseArguments();
        }
        PageLogData page = new PageLogData("38", String.format("%s_%s_%s", mAppKey, mServer, mGuildId), "1");
        return new PageInfo(page);
    }

    protected void closeSelf() {
        if (paneHosted) {
            closeCurrentPage();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Falls back to the application context when detached, so late callbacks still have a context
     * for toasts.
     */
    protected Context context() {
        Context context = getContext();
        return context != null ? context : AppContextHolder.getContext();
    }

    /**
     * Needs team info, the own role and a cached gang role; otherwise all rows stay as they are.
     * Managers see the manage rows. Leaders in clock-capable sessions see the clock row, and
     * leaders see broadcast only when the gang's app key is "xyq".
     */
    protected void updateGangViews() {
        if (getView() == null) {
            return;
        }
        ChatRoleEntity mineRole = GlGameChatHelper.parseMineRole(mSessionId);
        if (mGameGuildTeamInfo != null && mineRole != null) {
            ChatRoleEntity gangRole = GangCacheManager.getInstance()
                    .getGangRole(mineRole.getAppKey(), mineRole.getServer(), mGameGuildTeamInfo.getGuildId(), mineRole.getRole());
            if (gangRole == null) {
                return;
            }
            boolean isManager = ChatRoleHelper.isManager(gangRole);
            if (isManager) {
                mBinding.tvGangManage.setVisibility(View.VISIBLE);
                mBinding.gangManage.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvGangManage.setVisibility(View.GONE);
                mBinding.gangManage.setVisibility(View.GONE);
            }
            if (canUseClock() && ChatRoleHelper.isLeader(gangRole)) {
                mBinding.gangClock.setVisibility(View.VISIBLE);
                // Example: three clocks with two enabled show "2个生效闹钟"; none enabled shows the
                // no-active-clock string, as does an empty or null list.
                if (mGameGuildTeamInfo.getClocks() != null && mGameGuildTeamInfo.getClocks().size() > 0) {
                    int enabledCount = 0;
                    for (int i = 0; i < mGameGuildTeamInfo.getClocks().size(); i++) {
                        GroupClock clock = mGameGuildTeamInfo.getClocks().get(i);
                        if (clock.isEnable()) {
                            enabledCount++;
                        }
                    }
                    String clockText = String.format("%1$s个生效闹钟", String.valueOf(enabledCount));
                    String text = enabledCount == 0
                            ? AppContextHolder.getContext().getString(R.string.gang_alarm_no_work_clock)
                            : clockText;
                    mBinding.gangClock.setText(text);
                } else {
                    mBinding.gangClock.setText(AppContextHolder.getContext().getString(R.string.gang_alarm_no_work_clock));
                }
            } else {
                mBinding.gangClock.setVisibility(View.GONE);
            }
            if (ChatRoleHelper.isLeader(gangRole)) {
                mBinding.gangBroadcast.setVisibility("xyq".equals(gangEntity.getAppKey()) ? View.VISIBLE : View.GONE);
            } else {
                mBinding.gangBroadcast.setVisibility(View.GONE);
            }
            // Runs on every redraw; loadGangRoles returns at once after roles are cached.
            loadGangRoles();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paired with startForResult in initViews, so a matching result from the gang info page
        // also closes this page.
        if (requestCode == REQ_GANG_INFO && resultCode == 10001) {
            closeSelf();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here, before onViewCreated uses it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.nim_game_gang_message_info_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Clears the static member cache filled in onMembersLoaded.
        ChatRoleHelper.sChatRoleListCache = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Registration only happens when onViewCreated gets past the empty-session check, so
        // failures here are caught and logged.
        try {
            EventBusHelper.unregister(this);
        } catch (RuntimeException e) {
            Logger.warn(TAG, "unregister eventbus failed", e);
        }
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread; only sessions with clock support force a new team info query,
     * so clock counts and the announcement are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GangRefreshEvent refreshEvent) {
        try {
            if (!canUseClock()) {
                return;
            }
            requestGuildTeamInfo(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be parsed before the empty-session check and before any load that uses
        // mSessionId or mAppKey.
        parseArguments();
        if (TextUtils.isEmpty(mSessionId)) {
            ToastUtil.show(context(), ContextProvider.getGlobalContext().getString(R.string.main_game_gang_message_info_activity_lack_of_information));
            return;
        }
        paneHosted = findParentSecondaryPaneHost() != null;
        // View models are obtained before initViews, which reads both.
        mMessageViewModel = getViewModel(MessageViewModel.class);
        mGangMemberViewModel = getViewModel(GangMemberViewModel.class);
        EventBusHelper.register(this);
        setupToolbar();
        initViews();
    }

    /**
     * Passed to the members page with %d as the member count placeholder.
     */
    protected String getMemberTitleFormat() {
        return "帮派成员 (%d)";
    }

    /**
     * Protected, so a subclass can change the type used for history, recent contact, permission
     * checks and message creation.
     */
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.GameGang;
    }

    /**
     * Starts the async loads, binds static text and every click listener, then sets the
     * notification-mode label from the archive state.
     */
    protected void initViews() {
        loadRecentContact();
        requestMembers();
        initToggleBtn();
        setToolbarTitle(getSessionTitle(mSessionId));
        updatePermissionViews();
        loadAppInfo();
        mBinding.gangName.setTitle(GameVoiceManager.getInstance().getGangTitle(mAppKey));
        mBinding.gangName.setOnClickListener(v -> onGangNameClick(v));
        // Nickname and server row come from the current role; with no role they keep the layout
        // defaults.
        RoleEntity role = ServiceSdks.serviceUserSdk.getRoleService().getCurrentRole();
        if (role != null) {
            mBinding.myNickname.setText(role.getNick());
            mBinding.myGameServer.setText(role.getGame() + "-" + role.getServerName());
        }
        mBinding.clearChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                showClearHistoryDialog();
            }
        });
        // Each config emission reapplies the mute toggle.
        mMessageViewModel
                .queryChatConfig("group", mSessionId)
                .observe(getViewLifecycleOwner(), new Observer<GameChatConfig>() {
                    @Override
                    public void onChanged(GameChatConfig config) {

                        applyChatConfig(config);
                    }
                });

        mBinding.rlGangSimpleInfo.setOnClickListener(view -> {
            ViewClickTracker.trackViewOnClick(view);
            // Started for result with REQ_GANG_INFO so onActivityResult can close this page.
            GameGangSimpleInfoActivity.startForResult(this, mSessionId, mServer, mGuildId, REQ_GANG_INFO);
        });
        mBinding.rlGangMemberInfo.setOnClickListener(view -> {
            ViewClickTracker.trackViewOnClick(view);
            if (data != null && !data.isEmpty()) {
                // The member list is passed through a static setter before the members page
                // starts; empty lists open nothing.
                GameGangMembersActivity.setMembers(data);
                GameGangMembersActivity.start(context(), mSessionId, mGuildId, getMemberTitleFormat());
            }
        });
        mBinding.gangBroadcast.setOnClickListener(view -> {
            ViewClickTracker.trackViewOnClick(view);
            // An empty name is sent when the gang is not loaded yet.
            GameGangBroadcastActivity.start(context(), mSessionId, gangEntity != null ? gangEntity.getName() : "");
        });
        mBinding.gangManage.setOnClickListener(view -> {
            ViewClickTracker.trackViewOnClick(view);
            // Ignored silently until team info, own role and gang are all loaded.
            if (mGameGuildTeamInfo == null || mChatRoleEntity == null || gangEntity == null) {
                return;
            }
            GameGangManageActivity.launch(context(), mChatRoleEntity.getAppKey(), gangEntity.getGid(), mChatRoleEntity.getRole(), mChatRoleEntity.getServer(), mSessionId);
        });
        mBinding.gangClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                if (!canUseClock()) {
                    return;
                }
                ChatRoleEntity roleEntity = GlGameChatHelper.parseMineRole(mSessionId);
                // Unlike the manage row, a missing piece here shows a failure toast.
                if (mGameGuildTeamInfo == null || roleEntity == null || gangEntity == null) {
                    ToastUtil.showFailure(context(), "缺少信息");
                } else {
                    GangDataHelper helper = new GangDataHelper(roleEntity.getAppKey(),
                            gangEntity.getGid(),
                            roleEntity.getRole(),
                            roleEntity.getServer());
                    GameGangAlarmClockListActivity.launch(context(), helper);
                }
            }
        });
        mBinding.tvMessageNotifySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                ServiceSdks.serviceLogSdk.getTracker().trackEvent("clk_groupchat_mangement_notification","group_id", mSessionId);
                // The action sheet checks the current mode: archived checks action 2, otherwise
                // action 1; action 0 cancels.
                GroupArchiveManager.isArchived(mSessionId).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        ActionSheetDialog dialog = new ActionSheetDialog(context());
                        if (aBoolean) {
                            dialog.addAction(1, "接收消息但不提醒");
                            dialog.addCheckedAction(2, "收进群助手且不提醒", true);
                        } else {
                            dialog.addCheckedAction(1, "接收消息但不提醒", true);
                            dialog.addAction(2, "收进群助手且不提醒");
                        }
                        dialog.addAction(0, context().getString(R.string.cancel));
                        dialog.setOnItemClickListener(new com.netease.gl.glbase.ui.adpter.OnItemClickListener<ActionSheetDialog.ActionItem>() {
                            @Override
                            public void onClick(View view, int position, ActionSheetDialog.ActionItem data) {
                                // The position is logged as the choice next to the session id.
                                ServiceSdks.serviceLogSdk.getTracker().trackEvent("clk_groupchat_mangement_notification_settings","group_id",mSessionId,"choice","" + position );
                                switch (data.action) {
                                    case 0:
                                        dialog.dismiss();
                                        GroupLogger.logNotifySettingChoice(mSessionId, "0");
                                        break;
                                    case 1:
                                        // Choosing the option that is already checked only
                                        // dismisses the sheet.
                                        if (!data.check) {
                                            DialogMaker.showLoadingDialog(context());
                                            // State "0" takes the session out of the archive; on
                                            // success the local archive record and label follow.
                                            Sdks.serviceIMSdk.getTeamService().setArchiveState(mSessionId, "0", new RequestCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    DialogMaker.dismissProgressDialog();

                                                    GroupArchiveManager.removeArchived(mSessionId);
                                                    updateNotifySetting();
                                                }

                                                @Override
                                                public void onException(Throwable t) {
                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showFailure(context(), R.string.network_fail);
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showFailure(context(), R.string.network_fail);
                                                }
                                            });
                                            // Logged when the request starts, not after its
                                            // result.
                                            GroupLogger.logNotifySettingChoice(mSessionId, "1");
                                        }
                                        dialog.dismiss();
                                        break;
                                    case 2:
                                        if (!data.check) {
                                            DialogMaker.showLoadingDialog(context());
                                            // State "1" archives the session; on success it is
                                            // added to the local archive record and the label
                                            // refreshed.
                                            Sdks.serviceIMSdk.getTeamService().setArchiveState(mSessionId, "1", new RequestCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    DialogMaker.dismissProgressDialog();
                                                    GroupArchiveManager.addArchived(mSessionId);
                                                    updateNotifySetting();
                                                }

                                                @Override
                                                public void onException(Throwable t) {
                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showFailure(context(), R.string.network_fail);
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showFailure(context(), R.string.network_fail);
                                                }
                                            });
                                            GroupLogger.logNotifySettingChoice(mSessionId, "2");
                                        }
                                        dialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public boolean onLongClick(View view, int action, ActionSheetDialog.ActionItem data) {
                                return false;
                            }
                        });
                        dialog.show();
                    }
                });
                // Logged on the click, before the archive state answers and the sheet opens.
                GroupLogger.logNotifySettingClick(mSessionId);
            }
        });
        mBinding.gangAnnouncement.setOnClickListener(view -> {
            ViewClickTracker.trackViewOnClick(view);
            if (!canViewAnnouncement()) {
                return;
            }
            if (mGameGuildTeamInfo == null) {
                return;
            }
            if (mChatRoleEntity == null || gangEntity == null) {
                return;
            }

            GroupAnnouncementListActivity.launch(context(),
                    getSessionType().getValue(), mChatRoleEntity.getAppKey(),gangEntity.getGid(),
                    mGameGuildTeamInfo.getId(), mChatRoleEntity.getRole(), mChatRoleEntity.getServer());
            // The admin flag for the report comes from the role parsed from the session.
            boolean isAnnouncementAdmin = ChatRoleHelper.isManager(mChatRoleEntity);
            AnnouncementReporter.INSTANCE.reportClick(context(), "2", "2", isAnnouncementAdmin);
        });
        // Sets the initial label from the stored archive state.
        updateNotifySetting();
    }

    /**
     * Hides the section until members load; exceptions and failures pass an empty list, which
     * shows the section with no members and leaves the title unchanged.
     */
    protected void requestMembers() {
        mBinding.llGroupMembersContent.setVisibility(View.GONE);
        Sdks.serviceIMSdk.getMessageService().queryGangMembers(mSessionId, new RequestCallback<List<ChatRoleEntity>>() {
            @Override
            public void onSuccess(List<ChatRoleEntity> data) {
                onMembersLoaded(data);
            }

            @Override
            public void onException(Throwable t) {
                onMembersLoaded(new ArrayList<>());
            }

            @Override
            public void onFailed(int code) {
                onMembersLoaded(new ArrayList<>());
            }
        });
    }

    /**
     * Loads remote role info for the clicked member under a loading dialog. observeForever is not
     * tied to the lifecycle, so the observer removes itself on its first emission. A non-empty uid
     * opens the user profile, otherwise the role profile opens; an empty result only dismisses the
     * dialog.
     */
    @Override
    public void onItemClick(View view, int position) {
        final ChatRoleEntity user = data.get(position);
        if (user != null) {
            DialogMaker.showLoadingDialog(context());
            List<ChatRoleEntity> items = new ArrayList<>();
            items.add(user);
            final LiveData<List<GangRoleInfoEntity>> liveData = RepoHelper.getChatExtRepo().queryGangRolesRemote(items);
            Observer<List<GangRoleInfoEntity>> observer = new Observer<List<GangRoleInfoEntity>>() {
                @Override
                public void onChanged(List<GangRoleInfoEntity> infoEntities) {
                    liveData.removeObserver(this);
                    DialogMaker.dismissProgressDialog();
                    if (CollectionUtils.isNotEmpty(infoEntities) && infoEntities.get(0) != null) {
                        GangRoleInfoEntity entity = infoEntities.get(0);
                        String account = entity.getUid();
                        if (TextUtils.isEmpty(account)) {
                            ProfileNavigator.getInstance().openRoleProfile(GameGangMessageInfoFragment.this.context(), user, true);
                        } else {
                            ProfileNavigator.getInstance().openUserProfile(GameGangMessageInfoFragment.this.context(), account);
                        }

                    }
                }
            };
            liveData.observeForever(observer);

        }
    }

    /**
     * Label follows the archive state: archived shows the group-assistant option, otherwise the
     * receive-without-alert option.
     */
    public void updateNotifySetting() {
        if (getView() == null) {
            return;
        }
        GroupArchiveManager.isArchived(mSessionId).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mBinding.tvMessageNotifySetting.setText("收进群助手且不提醒");
                } else {
                    mBinding.tvMessageNotifySetting.setText("接收消息但不提醒");
                }
            }
        });
    }

    /**
     * Shows the notification-mode row only while the mute toggle is on.
     */
    public void updateNotifySettingWhenNotifyChange() {
        if (getView() == null) {
            return;
        }
        if (mBinding.notifyNoAttention.isToggleSelected()) {
            mBinding.tvMessageNotifySetting.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvMessageNotifySetting.setVisibility(View.GONE);
        }
    }

    /**
     * Results are delivered on the main thread and go to bindGameInfo or onAppInfoError.
     */
    protected void loadAppInfo() {
        com.netease.gl.ServiceSdks.serviceConfigSdk.getAppInfoService().queryAppInfo(mAppKey).observeOn(RxSchedulers.mainThread())
                .subscribe(result -> bindGameInfo(result), e -> onAppInfoError(e));
    }

    /**
     * The cached gang is looked up by the peer's app key, server and role; the query uses the
     * peer's app key, the own server and role and the peer's role. A null query result falls back
     * to fetchGangEntity.
     */
    protected void loadGangEntity() {
        ChatRoleEntity sessionPeerRole = GlGameChatHelper.parsePeerRole(mSessionId);
        ChatRoleEntity sessionMineRole = GlGameChatHelper.parseMineRole(mSessionId);
        gangEntity = GangCacheManager.getInstance().getCachedGang(sessionPeerRole.getAppKey(), sessionPeerRole.getServer(), sessionPeerRole.getRole());
        GangCacheManager.getInstance().queryGang(sessionPeerRole.getAppKey(), sessionMineRole.getServer(),
                sessionMineRole.getRole(), sessionPeerRole.getRole(), new CacheCallback<GangEntity>() {
                    @Override
                    public void onResult(boolean success, GangEntity entity, int code) {
                        if (entity != null) {
                            gangEntity = entity;
                            refreshGangName();
                        } else {
                            fetchGangEntity(sessionPeerRole, sessionMineRole);
                        }
                    }
                });
    }
}
