/*
 * Shows and edits the settings of one game gang chat session, keyed by the session id read from
 * the launch intent. Work starts in onCreate, where initViews starts three independent loads: the
 * recent-contact record, the member list and the chat config, each finishing in its own callback.
 * The recent-contact callback resolves the gang from GangDataCache, and once a gang is known
 * updateUserInfoView requests the guild team info. When that arrives, mGameGuildTeamInfo is
 * stored, the latest announcement is loaded and checkGameGuildEntrance shows or hides the leader
 * and manager entries. These replies can land in any order, so click handlers and
 * checkGameGuildEntrance re-check the shared fields gangEntity, mGameGuildTeamInfo,
 * mChatRoleEntity and data for null before using them, while notification and archive state is
 * read from and written back to GroupArchiveCache.
 */
package com.netease.gl.session.gamegroup.activity;

import androidx.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.feed.utils.CircleJumpChatGroupHelper;
import com.netease.gl.business.gamegroup.activity.GameGangBroadcastActivity;
import com.netease.gl.business.gamegroup.activity.GameGangManageActivity;
import com.netease.gl.business.gamegroup.activity.GameGangMembersActivity;
import com.netease.gl.business.gamegroup.activity.GameGangSimpleInfoActivity;
import com.netease.gl.business.gamegroup.activity.MyGangNameActivity;
import com.netease.gl.business.gamegroup.activity.clock.GameGangAlarmClockListActivity;
import com.netease.gl.business.gamegroup.adapter.GangMemberAdapter;
import com.netease.gl.business.gamegroup.event.GangInfoUpdateEvent;
import com.netease.gl.business.gamegroup.utils.GangDataHelper;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper;
import com.netease.gl.business.teamannouncement.activity.GroupAnnouncementListActivity;
import com.netease.gl.business.teammanage.cache.GroupArchiveCache;
import com.netease.gl.business.teammanage.event.GroupClockRefreshEvent;
import com.netease.gl.common.log.GroupSettingsParams;
import com.netease.gl.common.log.TeamInfoLogHelper;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.list.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimGameGangMessageInfoActivityBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.session.base.utils.MessageListPanelHelper;
import com.netease.gl.session.base.viewmodel.MessageViewModel;
import com.netease.gl.session.game.manager.GameGangInfoManager;
import com.netease.gl.session.game.utils.GameGangHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnItemClickListener so the member preview adapter reports taps to onItemClick. Each
 * method starts with a PatchProxy guard: when the call through changeQuickRedirect reports
 * isSupported, its result is returned and the rest of the body is skipped.
 */
public class GameGangMessageInfoActivity extends UI implements OnItemClickListener {

    /**
     * Passed to every PatchProxy guard in this class, including the guards inside the inner
     * callbacks and listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of members shown in the preview row; refreshMembers hands the adapter at most this
     * many, while data keeps the full list.
     */
    private static final int DEFAULT_MAX_COUNT = 5;

    protected static final String EXTRA_SERVER = "EXTRA_SERVER";
    protected static final String EXTRA_P2P_ACCOUNT_ID = "EXTRA_P2P_ACCOUNT_ID";
    protected static final String EXTRA_GUILD_ID = "EXTRA_GUILD_ID";
    private static final int NETWORK_IS_NOT_AVAILABLE = 408;

    /**
     * True from the moment a guild team info request is issued until its observer fires, so
     * requestGameGuildTeamInfo(false) does not issue a second one meanwhile; a forced request
     * ignores it.
     */
    private boolean mIsRequestGameGuildTeamInfo = false;

    protected NimGameGangMessageInfoActivityBinding mBinding;
    /**
     * Filled once by requestGangUserRoleInfo; while it is still null that method may query again.
     */
    protected List<GangRoleInfoEntity> mGangRoleInfoList;
    /**
     * Full member list after sorting by GangJobComparatorByChatRole, null until requestMembers
     * answers; onItemClick indexes it directly, which works because the preview adapter shows a
     * prefix of this same list.
     */
    protected List<ChatRoleEntity> data;
    protected MessageViewModel mMessageViewModel;
    protected GangMemberViewModel mGangMemberViewModel;
    /**
     * Session id from the launch intent; every service call on this screen and the mine and peer
     * role parsing are keyed by it.
     */
    protected String mSessionId = "";
    /**
     * Null until the first guild team info reply; the manage, clock and announcement entries stay
     * inert or hidden until it is set.
     */
    protected GameGuildTeamInfo mGameGuildTeamInfo;
    /**
     * Set only by loadAnnouncement, from the session's own role; the manage and announcement
     * clicks do nothing while it is null.
     */
    protected ChatRoleEntity mChatRoleEntity;
    /**
     * Taken from GangDataCache in loadGangEntity and replaced by a fetch result;
     * requestGameGuildTeamInfo needs its gid.
     */
    protected IGameGroup gangEntity;

    /**
     * May stay null when the query fails or finds nothing; the pin toggle then builds and saves a
     * new session instead of updating this record.
     */
    protected RecentContact mRecentContact;
    protected String mAppKey;
    protected String mGuildId;
    protected String mServer;
    /**
     * Request code for the simple-info screen; onActivityResult matches it before deciding to
     * finish.
     */
    protected final int REQ_GANG_INFO = 1001;

    /**
     * Builds the launch intent with the account, guild id and server extras that parseIntentData
     * reads back.
     */
    public static void start(Context context, String account, String server, String guildId) {
        if (PatchProxy.proxy(new Object[]{context, account, server, guildId}, null, changeQuickRedirect, true, 130373, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), account);
        intent.putExtra(Util.d(""), guildId);
        intent.putExtra(Util.d(""), server);
        intent.setClass(context, GameGangMessageInfoActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance in the task to the front and
        // closes the activities above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130376, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        // The middle argument is built from mAppKey, mServer and mGuildId, so it reflects whatever
        // those fields hold when the page info is built; mAppKey is only assigned partway through
        // initViews.
        GroupSettingsParams extra = new GroupSettingsParams(Util.d(""), String.format(Util.d(""), mAppKey, mServer, mGuildId), Util.d(""));
        return new PageViewInfo(extra);
    }

    /**
     * Asks the IM message service for this session's recent-contact record. All three outcomes
     * reach initRecentContact, failure and exception with null, so the gang loading that follows
     * runs whatever the query returns.
     */
    private void loadRecentContact() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130384, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The session type comes from getSessionType, so the query looks up a GameGang session.
        Sdks.serviceIMSdk.msgService().queryRecentContact(mSessionId, getSessionType().getValue(), new RequestCallback<RecentContact>() {
            @Override
            public void onSuccess(RecentContact param) {
                if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 130462, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
                    return;
                }

                initRecentContact(param);
            }

            @Override
            public void onFailed(int code) {
                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 130463, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }

                initRecentContact(null);
            }

            @Override
            public void onException(Throwable exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 130464, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }

                initRecentContact(null);
            }
        });
    }

    /**
     * Stores the contact, then does the work that needs it: loads the gang, rebinds the pin and
     * mute toggles from the contact's extensions and, when a gang is already cached, fills the
     * name views.
     */
    private void initRecentContact(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 130385, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
            return;
        }

        mRecentContact = recentContact;

        // Order matters: loadGangEntity assigns gangEntity from the cache synchronously, so
        // updateUserInfoView below can already show a cached name before the fetch answers.
        loadGangEntity();
        initToggleBtn();
        updateUserInfoView();
    }

    /**
     * Returns the opposite of the item's current toggle state and, only when apply is true, also
     * shows it. Example: a toggle that is on yields false; with apply true it now shows off, with
     * apply false it stays on until the caller sets it.
     */
    private boolean getAndSetupToggleItemNextState(ChatSettingItem item, boolean apply) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item, (byte) (apply ? 1 : 0)}, this, changeQuickRedirect, false, 130394, new Class[]{ChatSettingItem.class, boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean nextCheckState = !item.isToggleSelected();
        if (apply) {
            item.setToggle(nextCheckState);
        }

        return nextCheckState;
    }

    /**
     * Load Avatar
     */
    @SuppressLint("CheckResult")
    public void loadAvatar() {
        // The app info lookup runs on the IO scheduler and its result is handled on the main
        // thread; the Disposable returned by subscribe is not kept, which is what the CheckResult
        // suppression covers.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130379, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(mAppKey)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(entity -> {
                    if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 130408, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Inside this lambda this is still the activity, so the avatar LiveData is
                    // observed with the activity's lifecycle; inside the anonymous Observer below,
                    // this is the Observer instead.
                    ImSdks.serviceUserSdk.gameUtil().getAvatar(mAppKey, entity.getIcon())
                            .observe(this, new Observer<String>() {
                                @Override
                                public void onChanged(String icon) {
                                    if (PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 130440, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }

                                    GLImageLoader.build(GameGangMessageInfoActivity.this)
                                            .displayAvatar(icon)
                                            .into(mBinding.ivAvatar);
                                }
                            });
                    // The bound-community row is filled only when the app has a game config and
                    // the square cache already holds that square; otherwise the row keeps its
                    // default text and gets no click handler.
                    AppInfoEntity.GameConfig gameConfig = entity.getGameConfig();
                    if (gameConfig != null) {
                        AppConfigEntity appConfigEntity = ImSdks.serviceFeedSdk.squareCache().getSquare(gameConfig.getSquareId());
                        if (appConfigEntity != null) {
                            mBinding.myBindGame.setText(appConfigEntity.name);
                            mBinding.myBindGame.setOnClickListener(v -> {
                                ViewClickTracker.trackClick(v);

                                if (PatchProxy.proxy(new Object[]{gameConfig, v}, this, changeQuickRedirect, false, 130409, new Class[]{AppInfoEntity.GameConfig.class, View.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                // this in the lambda is the activity, so the page id found here is
                                // this screen's.
                                String from = PageUtils.findPageId(this);
                                TeamInfoLogHelper.clkGroupSettingPageBindCommunity(from, gameConfig.getSquareId());
                                // Opens the community for the game's square id, passing this
                                // session id along.
                                CircleJumpChatGroupHelper.getInstance().jumpFromGame(this, gameConfig.getSquareId(), mSessionId);
                            });
                        }
                    }

                }, error -> {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 130407, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On failure the avatar falls back to the ic_gangs drawable; the community row
                    // is left untouched.
                    error.printStackTrace();
                    mBinding.ivAvatar.setImageResource(R.drawable.ic_gangs);
                });
    }

    /**
     * Called once from onCreate after the binding, intent data and view models exist. It starts
     * the asynchronous loads first and then wires every click handler; handlers read the shared
     * fields at click time, so a tap before the data arrives does nothing, shows a toast or uses
     * defaults.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // init recentContact
        loadRecentContact();
        // The member request runs in parallel with the contact query; its reply also calls
        // checkGameGuildEntrance, which does nothing until the guild team info has arrived.
        requestMembers();
        // Binds the toggles now with mRecentContact still null; initRecentContact binds them again
        // once the contact query answers.
        initToggleBtn();

        // mAppKey is assigned only here, after the two requests above have started; loadAvatar and
        // the title lookups below depend on it.
        mAppKey = GlGameChatHelper.getAppKey(mSessionId);

        setTitle(GameGangInfoManager.getInstance().getGangInfoTitle(mAppKey));
        loadAvatar();

        mBinding.gangName.setTitle(GameGangInfoManager.getInstance().getGangNameSettingTitle(mAppKey));
        mBinding.gangName.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);

            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130406, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Ignored until a gang is known, since the rename screen is started with the current
            // name.
            if (gangEntity != null) {
                String pageId = PageUtils.findPageId(this);
                TeamInfoLogHelper.clkGroupSettingPageGroupName(pageId);

                MyGangNameActivity.start(this, gangEntity.getName());
            }
        });

        RoleEntity roleEntity = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        if (roleEntity != null) {
            mBinding.myNickname.setText(roleEntity.getNick());
            // Shows the game name and the server name joined by a separator string.
            mBinding.myGameServer.setText(roleEntity.getGame() + Util.d("") + roleEntity.getServerName());
        }

        // 清空聊天记录
        mBinding.clearChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130442, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                showClearChatHistoryDialog();

            }
        });

        // Each emission of the config LiveData drives the mute toggle through
        // updateGameChatConfig.
        mMessageViewModel.getGameChatConfig(Util.d(""), mSessionId).observe(this, new Observer<GameChatConfig>() {
            @Override
            public void onChanged(@Nullable GameChatConfig gameChatConfig) {
                if (PatchProxy.proxy(new Object[]{gameChatConfig}, this, changeQuickRedirect, false, 130443, new Class[]{GameChatConfig.class}, Void.TYPE).isSupported) {
                    return;
                }

                updateGameChatConfig(gameChatConfig);
            }
        });


        mBinding.rlGangSimpleInfo.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);

            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130405, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Started for a result so that onActivityResult can close this screen when the info
            // screen returns the matching code.
            GameGangSimpleInfoActivity.startForResult(this, mSessionId, mServer, mGuildId, REQ_GANG_INFO);
        });

        mBinding.rlGangMemberInfo.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);

            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130404, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // The member list is handed over through a static setter before the start; with no
            // members loaded the tap does nothing.
            if (data != null && !data.isEmpty()) {
                GameGangMembersActivity.setData(data);
                GameGangMembersActivity.start(this, mSessionId, mGuildId, getMemberTitle());
            }
        });

        mBinding.gangBroadcast.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);

            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130403, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Falls back to an empty name when the gang is not loaded yet.
            GameGangBroadcastActivity.start(this, mSessionId, gangEntity != null ? gangEntity.getName() : "");
        });

        mBinding.gangManage.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);

            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130402, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Needs the guild team info, the role set by loadAnnouncement and the gang; until all
            // three exist the tap is silently ignored.
            if (mGameGuildTeamInfo == null || mChatRoleEntity == null || gangEntity == null) {
                return;
            }
            GameGangManageActivity.start(this, mChatRoleEntity.getAppKey(), gangEntity.getGid(), mChatRoleEntity.getRole(), mChatRoleEntity.getServer(), mSessionId);
        });

        mBinding.gangClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130445, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Parses the own role afresh from the session id rather than using
                // mChatRoleEntity, and shows a toast instead of silently returning when something
                // is missing.
                ChatRoleEntity chatRoleEntity = GlGameChatHelper.parseMineRole(mSessionId);
                if (mGameGuildTeamInfo == null || chatRoleEntity == null || gangEntity == null) {
                    ToastUtil.showToast(GameGangMessageInfoActivity.this, Util.d(""));
                    return;
                }

                // GangDataHelper carries app key, gang id, role and server to the alarm clock
                // list.
                GangDataHelper gangDataHelper = new GangDataHelper(chatRoleEntity.getAppKey(), gangEntity.getGid(),
                        chatRoleEntity.getRole(), chatRoleEntity.getServer());
                GameGangAlarmClockListActivity.start(GameGangMessageInfoActivity.this, gangDataHelper);
            }
        });

        mBinding.tvMessageNotifySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130446, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Records the tap on the notify setting row before the sheet is built.
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                        mSessionId);
                // The sheet is built when the archive membership LiveData emits, so its check
                // marks follow the current state: an archived session marks action 2, otherwise
                // action 1 is marked; action 0 is cancel.
                GroupArchiveCache.isInGroupArchiveList(mSessionId).observe(GameGangMessageInfoActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isIn) {
                        if (PatchProxy.proxy(new Object[]{isIn}, this, changeQuickRedirect, false, 130447, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(GameGangMessageInfoActivity.this);
                        String notifyWhenAttention = Util.d("");
                        String noNotifyWhenAttention = Util.d("");
                        if (isIn) {
                            actionSheetDialog.addAction(1, notifyWhenAttention);
                            actionSheetDialog.addAction(2, noNotifyWhenAttention, true);
                        } else {
                            actionSheetDialog.addAction(1, notifyWhenAttention, true);
                            actionSheetDialog.addAction(2, noNotifyWhenAttention);
                        }

                        actionSheetDialog.addAction(0, getResources().getString(R.string.cancel));
                        actionSheetDialog.setOnItemClickListener(new com.netease.gl.glbase.ui.adpter.OnItemClickListener<ActionSheetDialog.ActionItem>() {
                            @Override
                            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                                if (PatchProxy.proxy(new Object[]{view, position, item}, this, changeQuickRedirect, false, 130449, new Class[]{View.class, int.class, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                // Logs the picked position before acting on it.
                                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                                        Util.d(""),
                                        mSessionId, Util.d(""),
                                        position + "");
                                // type sent when leaving the archive list; also the log tag of the cancel action
                                String unarchiveType = Util.d("");
                                // An action whose item is already checked only closes the sheet,
                                // so choosing the current state sends no request.
                                switch (item.action) {
                                    case 0:
                                        actionSheetDialog.dismiss();
                                        TeamInfoLogHelper.clk_group_msg_set_pop(mSessionId, unarchiveType);
                                        break;
                                    case 1: {
                                        String archiveType = Util.d("");
                                        // Action 1 unchecked means the session is in the archive
                                        // list; the request is sent with unarchiveType, and only
                                        // on success is the cache entry removed and the label
                                        // refreshed.
                                        if (!item.check) {
                                            DialogMaker.showLoadingDialog(GameGangMessageInfoActivity.this);
                                            Sdks.serviceIMSdk.teamService().archiveGameGang(mSessionId, unarchiveType, new RequestCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void param) {
                                                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 130452, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }

                                                    DialogMaker.dismissProgressDialog();
                                                    GroupArchiveCache.removeInGroupArchiveList(mSessionId);
                                                    updateNotifySetting();
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 130453, new Class[]{int.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }

                                                    DialogMaker.dismissProgressDialog();
                                                    // On failure the cache and label stay as they were
                                                    // and only a toast is shown.
                                                    ToastUtil.showToast(GameGangMessageInfoActivity.this, R.string.network_fail);
                                                }

                                                @Override
                                                public void onException(Throwable exception) {
                                                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 130454, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }

                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showToast(GameGangMessageInfoActivity.this, R.string.network_fail);
                                                }
                                            });
                                            TeamInfoLogHelper.clk_group_msg_set_pop(mSessionId, archiveType);
                                        }
                                        // The sheet closes at once; the request result arrives
                                        // after it is gone.
                                        actionSheetDialog.dismiss();
                                        break;
                                    }
                                    case 2: {
                                        String archiveType = Util.d("");
                                        // Mirror of action 1: sent with archiveType when the
                                        // session is not archived, and on success the session is
                                        // added to the archive cache before the label is
                                        // refreshed.
                                        if (!item.check) {
                                            DialogMaker.showLoadingDialog(GameGangMessageInfoActivity.this);
                                            Sdks.serviceIMSdk.teamService().archiveGameGang(mSessionId, archiveType, new RequestCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void param) {
                                                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 130456, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }

                                                    DialogMaker.dismissProgressDialog();
                                                    GroupArchiveCache.addInGroupArchiveList(mSessionId);
                                                    updateNotifySetting();
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 130457, new Class[]{int.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }

                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showToast(GameGangMessageInfoActivity.this, R.string.network_fail);
                                                }

                                                @Override
                                                public void onException(Throwable exception) {
                                                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 130458, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }

                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showToast(GameGangMessageInfoActivity.this, R.string.network_fail);
                                                }
                                            });
                                            TeamInfoLogHelper.clk_group_msg_set_pop(mSessionId, Util.d(""));
                                        }
                                        actionSheetDialog.dismiss();
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                                return false;
                            }
                        });
                        actionSheetDialog.show();
                    }
                });
                // Logged when the observer is registered, which can be before the sheet actually
                // appears.
                TeamInfoLogHelper.exp_group_msg_set_pop(mSessionId);
            }
        });

        mBinding.gangAnnouncement.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);

            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130401, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Same readiness check as the manage entry: all three of guild team info, own role and
            // gang must be present.
            if (mGameGuildTeamInfo == null || mChatRoleEntity == null || gangEntity == null) {
                return;
            }
            GroupAnnouncementListActivity.start(this, getSessionType().getValue(), mChatRoleEntity.getAppKey(),
                    gangEntity.getGid(), mGameGuildTeamInfo.getId(), mChatRoleEntity.getRole(), mChatRoleEntity.getServer());

            // The announcement list exposure log records whether the own role counts as a charger.
            boolean isManager = GameGangHelper.isCharger(mChatRoleEntity);
            TeamAnnouncementLogHelper.INSTANCE.expGroupChatOpenGroupNoticeList(this, Util.d(""), Util.d(""), isManager);
        });
        // Sets the notify label text from the archive cache at start.
        updateNotifySetting();
    }

    /**
     * Called after the guild team info arrives and after every member refresh; does nothing until
     * both the team info and the own member record in GangDataCache are available. Chargers see
     * the manage entry and its label; leaders see the alarm clock entry with a count of enabled
     * clocks and, for one app key only, the broadcast entry. It ends by requesting the members'
     * role info.
     */
    public void checkGameGuildEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChatRoleEntity chatRoleEntity = GlGameChatHelper.parseMineRole(mSessionId);
        if (mGameGuildTeamInfo == null || chatRoleEntity == null) {
            return;
        }
        // The own member record is looked up by app key, server, guild id and role, so it is found
        // only once the member data is cached.
        ChatRoleEntity mineRole = GangDataCache.getInstance().getGangMember(chatRoleEntity
                .getAppKey(), chatRoleEntity.getServer(), mGameGuildTeamInfo.getGuildId(), chatRoleEntity.getRole());
        if (mineRole == null) {
            return;
        }
        if (GameGangHelper.isCharger(mineRole)) {
            mBinding.tvGangManage.setVisibility(View.VISIBLE);
            mBinding.gangManage.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvGangManage.setVisibility(View.GONE);
            mBinding.gangManage.setVisibility(View.GONE);
        }
        if (GameGangHelper.isLeader(mineRole)) {
            mBinding.gangClock.setVisibility(View.VISIBLE);
            if (mGameGuildTeamInfo.getClocks() != null && mGameGuildTeamInfo.getClocks().size() > 0) {
                // Counts enabled clocks. Example: clocks enabled, disabled, enabled give openCount
                // 2 and the formatted text with "2"; all disabled gives 0 and the no-working-clock
                // string, which a missing or empty clock list also shows.
                int openCount = 0;
                for (int i = 0; i < mGameGuildTeamInfo.getClocks().size(); i++) {
                    GroupClock clock = mGameGuildTeamInfo.getClocks().get(i);
                    if (clock.isEnable()) {
                        openCount++;
                    }
                }
                String openClockText = String.format(Util.d(""), String.valueOf(openCount));
                if (openCount == 0) {
                    Context context = AppProfile.getContext();
                    String noWorkClockText = context.getString(R.string.gang_alarm_no_work_clock);
                    mBinding.gangClock.setText(noWorkClockText);
                } else {
                    mBinding.gangClock.setText(openClockText);
                }
            } else {
                Context context = AppProfile.getContext();
                String noWorkClockText = context.getString(R.string.gang_alarm_no_work_clock);
                mBinding.gangClock.setText(noWorkClockText);
            }

        } else {
            mBinding.gangClock.setVisibility(View.GONE);
        }
        if (GameGangHelper.isLeader(mineRole)) {
            // Leaders see the broadcast entry only when the gang's app key equals the given
            // string; non-leaders never see it.
            mBinding.gangBroadcast.setVisibility(Util.d("").equals(gangEntity.getAppKey()) ? View.VISIBLE : View.GONE);
        } else {
            mBinding.gangBroadcast.setVisibility(View.GONE);
        }
        // Reached only when both guards above passed.
        requestGangUserRoleInfo();
    }

    /**
     * Title passed to the members screen when it is opened.
     */
    public String getMemberTitle() {
        return Util.d("");
    }

    /**
     * Queries extra role info for the loaded members; skipped when a result is already stored or
     * members have not loaded, and the result is kept in mGangRoleInfoList.
     */
    private void requestGangUserRoleInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGangRoleInfoList == null && data != null) {
            mGangMemberViewModel.queryGodUserByRoleInfo(data).observe(this, infoList -> {
                mGangRoleInfoList = infoList;
            });
        }
    }

    /**
     * Session type used for the recent-contact query, history clearing and the announcement list.
     */
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.GameGang;
    }

    /**
     * Binds both toggles; called from initViews and again from initRecentContact, each call
     * replacing the click listeners set before.
     */
    private void initToggleBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130393, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The pin state is read from the contact's extension map; a missing or non-true value
        // shows the toggle off.
        Boolean isSticky = (Boolean) RecentContactHelper.getExtension(mRecentContact, Util.d(""));
        boolean state = isSticky != null && isSticky;
        mBinding.topConversation.setToggle(state);
        mBinding.topConversation.setToggleClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130424, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The pin toggle flips immediately, before anything is saved.
                boolean nextCheckState = getAndSetupToggleItemNextState(mBinding.topConversation, true);

                RecentContact currentContact = mRecentContact;
                String stickKey = Util.d("");
                String timeKey = Util.d("");
                // With no recent contact yet, a session is built from an empty gang text message
                // of the own role, marked successful, converted through SessionEntity, given the
                // current time and pin flag as extensions, and saved.
                if (currentContact == null) {
                    ChatRoleEntity chatRoleEntity = GlGameChatHelper.parseMineRole(mSessionId);
                    IMMessage message = CustomMessageBuilder.createGangTextMessage(mSessionId, "", chatRoleEntity);
                    message.setStatus(MsgStatusEnum.success);
                    SessionEntity sessionEntity = SessionEntity.parse(message);
                    RecentContact recentContact = sessionEntity.toRecentContact();
                    RecentContactHelper.putExtension(recentContact, timeKey, System.currentTimeMillis());
                    RecentContactHelper.putExtension(recentContact, stickKey, nextCheckState);
                    Sdks.serviceIMSdk.msgService().saveGameSessions(Collections.singletonList(sessionEntity));
                } else {
                    // With an existing contact, the time extension is updated, the pin flag saved,
                    // and the extra time cache told about the new pin state.
                    RecentContactHelper.putExtension(currentContact, timeKey, System.currentTimeMillis());
                    RecentContactHelper.saveExtension(mRecentContact, stickKey, nextCheckState);

                    RecentContactExtraTimeCache.INSTANCE.updateStick(mRecentContact);
                }
            }
        });

        mBinding.notifyNoAttention.setToggleClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130425, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Without a network the toggle is left unchanged and only a toast is shown.
                if (!NetworkUtil.isNetAvailable(GameGangMessageInfoActivity.this)) {
                    ToastUtil.showLongToast(GameGangMessageInfoActivity.this, R.string.network_fail);
                } else {
                    // Unlike the pin toggle, the mute toggle is not flipped yet; it changes only
                    // after the server confirms, further below.
                    boolean nextCheckState = getAndSetupToggleItemNextState(mBinding.notifyNoAttention, false);
                    String type = Util.d("");
                    mMessageViewModel.setGameChatMute(type, mSessionId, nextCheckState).observe(GameGangMessageInfoActivity.this, new Observer<Pair<Boolean, String>>() {
                        @Override
                        public void onChanged(@Nullable Pair<Boolean, String> pair) {
                            if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 130426, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // A failed reply shows the server's message when it has one, otherwise
                            // a default string, and leaves the toggle as it was.
                            if (!pair.first) {
                                if (!TextUtils.isEmpty(pair.second)) {
                                    ToastUtil.showLongToast(GameGangMessageInfoActivity.this, pair.second);
                                } else {
                                    ToastUtil.showLongToast(GameGangMessageInfoActivity.this,
                                            ContextProvider.getGlobalContext().getString(R.string.main_game_gang_message_info_activity_message_disturbance_free_settings_failed));
                                }
                                return;
                            }
                            // After a successful mute change, a session in the archive list is
                            // taken out through archiveTeam; on success the notify setting row's
                            // toggle is cleared, the cache entry removed and the label refreshed.
                            GroupArchiveCache.isInGroupArchiveList(mSessionId).observe(GameGangMessageInfoActivity.this, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean isIn) {
                                    if (PatchProxy.proxy(new Object[]{isIn}, this, changeQuickRedirect, false, 130428, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                        return;
                                    }

                                    if (isIn) {
                                        Sdks.serviceIMSdk.teamService().archiveTeam(mSessionId, Util.d(""), new RequestCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void param) {
                                                if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 130430, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }

                                                mBinding.tvMessageNotifySetting.setToggle(false);
                                                GroupArchiveCache.removeInGroupArchiveList(mSessionId);
                                                updateNotifySetting();
                                            }

                                            @Override
                                            public void onFailed(int code) {
                                                ToastUtil.showToast(GameGangMessageInfoActivity.this, R.string.network_fail);
                                            }

                                            @Override
                                            public void onException(Throwable exception) {
                                                ToastUtil.showToast(GameGangMessageInfoActivity.this, R.string.network_fail);
                                            }
                                        });
                                    }
                                }
                            });

                            // Applies the confirmed state, shows or hides the notify setting row
                            // to match, records the new mute state in GroupArchiveCache and
                            // refreshes the label, all without waiting for the archive request
                            // above.
                            mBinding.notifyNoAttention.setToggle(nextCheckState);
                            updateNotifySettingWhenNotifyChange();
                            GroupArchiveCache.updateInGroupMuteList(mSessionId, mBinding.notifyNoAttention.isToggleSelected());
                            updateNotifySetting();
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the guild team info for the own role and the current gang. With boost false it
     * returns when the info is already loaded or a request is pending; boost true, used by the
     * clock refresh event, always asks again. Nothing is sent while the role cannot be parsed or
     * no gang is known, and the pending flag then keeps its value.
     */
    private void requestGameGuildTeamInfo(boolean boost) {
        if (PatchProxy.proxy(new Object[]{(byte) (boost ? 1 : 0)}, this, changeQuickRedirect, false, 130389, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!boost) {
            if (mGameGuildTeamInfo != null || mIsRequestGameGuildTeamInfo) {
                return;
            }
        }

        ChatRoleEntity chatRoleEntity = GlGameChatHelper.parseMineRole(mSessionId);
        if (chatRoleEntity == null || gangEntity == null) {
            return;
        }
        // Set before observing so that calls made while waiting are dropped by the check above.
        mIsRequestGameGuildTeamInfo = true;
        mMessageViewModel.getGameGuildTeamInfo(chatRoleEntity.getAppKey(), gangEntity.getGid(), chatRoleEntity.getRole(), chatRoleEntity.getServer())
                .observe(this, new Observer<GameGuildTeamInfo>() {
                    @Override
                    public void onChanged(GameGuildTeamInfo gameGuildTeamInfo) {
                        if (PatchProxy.proxy(new Object[]{gameGuildTeamInfo}, this, changeQuickRedirect, false, 130422, new Class[]{GameGuildTeamInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Each emission clears the pending flag, replaces the stored info, a null
                        // emission included, loads the announcement and re-evaluates the
                        // entrances.
                        mIsRequestGameGuildTeamInfo = false;
                        mGameGuildTeamInfo = gameGuildTeamInfo;
                        loadAnnouncement(gameGuildTeamInfo);
                        checkGameGuildEntrance();
                    }
                });
    }

    /**
     * Also sets mChatRoleEntity as a side effect, which the manage and announcement clicks depend
     * on. Only the first entry of the returned list is shown; failures and exceptions leave the
     * announcement view as it was.
     */
    private void loadAnnouncement(GameGuildTeamInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 130378, new Class[]{GameGuildTeamInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        mChatRoleEntity = GlGameChatHelper.parseMineRole(mSessionId);
        if (info == null || mChatRoleEntity == null) {
            return;
        }

        Sdks.serviceIMSdk.msgService().queryGangAnnouncementList(mChatRoleEntity.getAppKey(), info.getGuildId(),
                info.getId(), mChatRoleEntity.getRole(), mChatRoleEntity.getServer(), 1, 1,
                new RequestCallback<List<AnnouncementEntity>>() {
                    @Override
                    public void onSuccess(List<AnnouncementEntity> param) {
                        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 130418, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A list that is null, empty, starts with null or has empty content hides
                        // the announcement text.
                        if (param != null && param.size() >= 1 && param.get(0) != null) {
                            if (!TextUtils.isEmpty(param.get(0).content)) {
                                mBinding.tvGangAnnouncement.setText(param.get(0).content);
                                mBinding.tvGangAnnouncement.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.tvGangAnnouncement.setVisibility(View.GONE);
                            }
                        } else {
                            mBinding.tvGangAnnouncement.setVisibility(View.GONE);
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
     * Resolves the gang of the session's peer role: the cached entry is used at once, then a fetch
     * keyed by the peer's app key, the own server and role and the peer role may replace it. A
     * fetch with no result falls through to fetchRemote.
     */
    public void loadGangEntity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130386, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ChatRoleEntity sessionPeerRole = GlGameChatHelper.parsePeerRole(mSessionId);
        ChatRoleEntity sessionMineRole = GlGameChatHelper.parseMineRole(mSessionId);
        // The parsed peer and own roles are dereferenced directly, so the session id must parse
        // into both.
        gangEntity = GangDataCache.getInstance().getGang(sessionPeerRole.getAppKey(), sessionPeerRole.getServer(), sessionPeerRole.getRole());
        GangDataCache.getInstance().fetch(sessionPeerRole.getAppKey(), sessionMineRole.getServer(), sessionMineRole.getRole(),
                sessionPeerRole.getRole(), new SimpleCallback<GangEntity>() {
                    @Override
                    public void onResult(boolean success, GangEntity result, int errorCode) {
                        if (PatchProxy.proxy(new Object[]{(byte) (success ? 1 : 0), result, new Integer(errorCode)}, this, changeQuickRedirect, false, 130466, new Class[]{boolean.class, GangEntity.class, int.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The result, not the success flag, decides: a successful fetch with a
                        // null result still goes to the remote lookup.
                        if (result != null) {
                            gangEntity = result;
                            updateUserInfoView();
                        } else {
                            // not cached locally, query the server instead
                            fetchRemote(sessionPeerRole, sessionMineRole);
                        }
                    }
                });
    }

    /**
     * Hides the member block while loading; failures and exceptions are treated as an empty list
     * so refreshMembers always runs and shows the block again.
     */
    public void requestMembers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130397, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mBinding.llGroupMembersContent.setVisibility(View.GONE);
        Sdks.serviceIMSdk.msgService().getGangMembers(mSessionId, new RequestCallback<List<ChatRoleEntity>>() {
            @Override
            public void onSuccess(List<ChatRoleEntity> param) {
                if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 130434, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                refreshMembers(param);
            }

            @Override
            public void onFailed(int code) {
                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 130435, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                refreshMembers(new ArrayList<>());
            }

            @Override
            public void onException(Throwable exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 130436, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                refreshMembers(new ArrayList<>());
            }
        });
    }

    /**
     * Shows the member block, sorts the list, stores it in data and in the shared GameGangHelper
     * cache, and fills the preview adapter. Example: with 8 members the title and member text show
     * 8 and the adapter gets a copy of the first 5; with 3 it gets all 3. An empty or null list
     * leaves title and text unchanged.
     */
    public void refreshMembers(List<ChatRoleEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 130398, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        mBinding.llGroupMembersContent.setVisibility(View.VISIBLE);
        if (list != null && !list.isEmpty()) {
            String appKey = GlGameChatHelper.getAppKey(mSessionId);
            setTitle(GameGangInfoManager.getInstance().getGangInfoTitle(appKey) + Util.d("") + list.size() + Util.d(""));
            mBinding.tvGangMemberText.setText(String.format(ContextProvider.getGlobalContext().getString(R.string.see_group_members), list.size()));
        }
        if (list != null) {
            // Sorted in place, so data and sChatRoleListCache hold the same sorted list instance
            // that was passed in.
            Collections.sort(list, new GameGangHelper.GangJobComparatorByChatRole());
        }
        this.data = list;
        GangMemberAdapter adapter = new GangMemberAdapter(GameGangMessageInfoActivity.this);
        GameGangHelper.sChatRoleListCache = list;
        if (list != null && list.size() > DEFAULT_MAX_COUNT) {
            // The sub-list is copied into a new ArrayList so the adapter does not hold a view
            // backed by data.
            adapter.setData(new ArrayList<>(list.subList(0, DEFAULT_MAX_COUNT)));
        } else {
            adapter.setData(list);
        }
        adapter.setOnItemClickListener(this);
        mBinding.rvGroupMembers.setAdapter(adapter);
        // Owners request the role info here; checkGameGuildEntrance below may request it as well,
        // behind the same null check.
        if (mGameGuildTeamInfo != null && mGameGuildTeamInfo.isOwner()) {
            requestGangUserRoleInfo();
        }
        checkGameGuildEntrance();
    }

    /**
     * The binding must exist and the intent data and view models must be ready before initViews,
     * which reads all of them. EventBus registration comes last and is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NimGameGangMessageInfoActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        parseIntentData();
        mMessageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        mGangMemberViewModel = ViewModelProviders.of(this).get(GangMemberViewModel.class);
        initViews();
        EventbusUtil.register(this);
    }

    /**
     * Reads the session id, server and guild id extras; a missing extra leaves the field null,
     * replacing the empty default of mSessionId.
     */
    private void parseIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130392, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mSessionId = getIntent().getStringExtra(Util.d(""));
        mServer = getIntent().getStringExtra(Util.d(""));
        mGuildId = getIntent().getStringExtra(Util.d(""));
    }

    /**
     * Looks the gang up remotely by the first argument's app key and the second argument's server
     * and role; loadGangEntity passes the peer role first and the own role second. A null result
     * keeps the current gangEntity.
     */
    private void fetchRemote(ChatRoleEntity myChatRoleEntity, ChatRoleEntity recordChatRoleEntity) {
        if (PatchProxy.proxy(new Object[]{myChatRoleEntity, recordChatRoleEntity}, this, changeQuickRedirect, false, 130387, new Class[]{ChatRoleEntity.class, ChatRoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        GangDataCache.getInstance().fetchByRoleRemote(myChatRoleEntity.getAppKey(),
                recordChatRoleEntity.getServer(), recordChatRoleEntity.getRole(), new SimpleCallback<GangEntity>() {
                    @Override
                    public void onResult(boolean success, GangEntity result, int errorCode) {
                        if (PatchProxy.proxy(new Object[]{(byte) (success ? 1 : 0), result, new Integer(errorCode)}, this, changeQuickRedirect, false, 130420, new Class[]{boolean.class, GangEntity.class, int.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (result != null) {
                            gangEntity = result;
                            updateUserInfoView();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, final int position) {
        if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 130399, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // position indexes data, which works because the preview shows data's first entries in the
        // same order.
        final ChatRoleEntity user = data.get(position);
        if (user != null) {
            DialogMaker.showLoadingDialog(this);
            List<ChatRoleEntity> chatRoleEntityList = new ArrayList<>();
            chatRoleEntityList.add(user);
            // The tapped member's role info is queried remotely with observeForever; the observer
            // removes itself on the first emission, so it reacts once. An empty uid opens the role
            // info page, a non-empty one the user's home page, and an empty result only closes the
            // loading dialog.
            LiveData<List<GangRoleInfoEntity>> liveData = RepoHelper.getChatExtRepo().queryGangRolesRemote(chatRoleEntityList);
            liveData.observeForever(new Observer<List<GangRoleInfoEntity>>() {
                @Override
                public void onChanged(List<GangRoleInfoEntity> gangRoleInfoEntities) {
                    if (PatchProxy.proxy(new Object[]{gangRoleInfoEntities}, this, changeQuickRedirect, false, 130438, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    liveData.removeObserver(this);
                    DialogMaker.dismissProgressDialog();
                    if (CollectionUtil.isNoEmpty(gangRoleInfoEntities) && gangRoleInfoEntities.get(0) != null) {
                        String uid = gangRoleInfoEntities.get(0).getUid();
                        if (TextUtils.isEmpty(uid)) {
                            NimUIKitImpl.getSessionListener().jumpRoleInfoActivity(GameGangMessageInfoActivity.this, user, true);
                        } else {
                            NimUIKitImpl.getSessionListener().onHomePage(GameGangMessageInfoActivity.this, uid);
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing until a gang is known; otherwise shows its name in both name views, asks for
     * the guild team info if it is neither loaded nor pending, and posts a GangInfoUpdateEvent
     * with the name. It runs from initRecentContact and from both fetch callbacks, so the event
     * can be posted more than once.
     */
    private void updateUserInfoView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130388, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (gangEntity == null) {
            return;
        }
        String teamName = gangEntity.getName();
        mBinding.gangName.setText(teamName);
        mBinding.tvGangName.setText(teamName);

        requestGameGuildTeamInfo(false);

        EventbusUtil.post(new GangInfoUpdateEvent(teamName));
    }

    private void clearMessageHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the stored history for this session and type, then tells message panels showing
        // this session to drop their messages before the toast.
        Sdks.serviceIMSdk.msgService().clearChattingHistory(mSessionId, getSessionType().getValue());
        MessageListPanelHelper.getInstance().notifyClearMessages(mSessionId);
        ToastUtil.showLongToast(this, R.string.clear_success);
    }

    private void showClearChatHistoryDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130395, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Confirmation dialog; only the right action clears history, and both actions dismiss it
        // first.
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_game_gang_message_info_activity_confirm_to_clear_chat_records_));
        commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130432, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                commonDialog.dismiss();
            }
        });
        commonDialog.setRightAction(R.string.confirm_delete, R.color.red_tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130433, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                commonDialog.dismiss();
                clearMessageHistory();
            }
        });
        commonDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 130375, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // When the simple-info screen returns result code 10001, this screen finishes as well;
        // other results are ignored.
        if (requestCode == REQ_GANG_INFO && resultCode == 10001) {
            finish();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the EventBus registration made in onCreate.
        EventbusUtil.unregister(this);
    }

    /**
     * Runs on the main thread; a clock change forces a fresh guild team info request so the clock
     * count in checkGameGuildEntrance is recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupClockRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 130400, new Class[]{GroupClockRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            //刷新闹钟
            requestGameGuildTeamInfo(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateGameChatConfig(GameChatConfig gameChatConfig) {
        if (PatchProxy.proxy(new Object[]{gameChatConfig}, this, changeQuickRedirect, false, 130381, new Class[]{GameChatConfig.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null config is ignored; otherwise the mute toggle takes the map value and the notify
        // setting row is shown or hidden to match.
        if (gameChatConfig == null) {
            return;
        }
        HashMap<String, Boolean> configMap = gameChatConfig.getConfigMap();
        mBinding.notifyNoAttention.setToggle(configMap.get(Util.d("")));
        updateNotifySettingWhenNotifyChange();
    }

    public void updateNotifySettingWhenNotifyChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130383, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The notify setting row is visible only while the mute toggle is on.
        if (mBinding.notifyNoAttention.isToggleSelected()) {
            mBinding.tvMessageNotifySetting.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvMessageNotifySetting.setVisibility(View.GONE);
        }
    }

    public void updateNotifySetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130382, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Picks the notify label text from archive membership; each call observes a new LiveData
        // bound to this activity.
        GroupArchiveCache.isInGroupArchiveList(mSessionId).observe(GameGangMessageInfoActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isIn) {
                if (PatchProxy.proxy(new Object[]{isIn}, this, changeQuickRedirect, false, 130460, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                // One text for sessions in the archive list, another for all other sessions.
                if (isIn) {
                    mBinding.tvMessageNotifySetting.setText(Util.d(""));
                } else {
                    mBinding.tvMessageNotifySetting.setText(Util.d(""));
                }
            }
        });
    }
}
