/*
 * Shows and edits the settings of one chat group: the header with name, number and avatar, the
 * member strip, the announcement, pinning, the mute and archive notification mode, the bound
 * square, labels, the group clock, and quit or dismiss. onCreate reads the team id from the intent
 * and loads the team from the local provider, fetching it when it is not cached. It then fetches
 * the members, and team, member and user-info observers plus EventBus subscriptions keep the
 * screen current until onDestroy unregisters them. Member data flows from memberList through
 * refreshMembers and addMember into memberAccounts, then through updateDataSource into dataSource
 * and the adapter. Pickers started for a result report back through onActivityResult, which
 * invites members, quits after a transfer, shows a newly bound square and records tracking events.
 */
package com.netease.gl.business.teammanage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.componentview.annotion.ComponentView;
import com.netease.componentview.annotion.ComponentViewData;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.team.TeamMemberDataChangedObserver;
import com.netease.gl.badgetree.BadgeHelper;
import com.netease.gl.badgetree.node.Badge;
import com.netease.gl.badgetree.node.DataSourceBadge;
import com.netease.gl.badgetree.observer.IBadgeObserver;
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.componentview.ChatTeamInfoClearMemberTipsView;
import com.netease.gl.business.feed.utils.CircleJumpChatGroupHelper;
import com.netease.gl.business.home.MessageHomeEventListener;
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper;
import com.netease.gl.business.teammanage.cache.GroupArchiveCache;
import com.netease.gl.business.teammanage.event.StartNormalGroupClockEvent;
import com.netease.gl.business.teammanage.utils.TeamExtraHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammanage.utils.TeamShareUtils;
import com.netease.gl.business.teammanage.widget.ChatGroupLabelEditDialog;
import com.netease.gl.business.teammember.adapter.GLTeamMemberAdapter;
import com.netease.gl.business.teammember.model.ContactSelectOption;
import com.netease.gl.business.teammember.model.DeleteTeamMemberInfo;
import com.netease.gl.business.teammember.model.TeamSelectOption;
import com.netease.gl.common.log.GroupParamEx;
import com.netease.gl.common.log.TeamInfoLogHelper;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.common.ui.widget.SwitchButton;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimTeamInfoActivityBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.im.UpdateIdentityIconEvent;
import com.netease.gl.service.base.event.user.UserInfoCacheEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.dialog.OptionSheetDialog;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.session.base.utils.ChatLogHelper;
import com.netease.gl.session.base.utils.MessageListPanelHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群资料界面
 */
@ComponentView(viewClass = ChatTeamInfoClearMemberTipsView.class)
public class NormalTeamInfoActivity extends UI implements View.OnClickListener, GLTeamMemberAdapter.RemoveMemberCallback, GLTeamMemberAdapter.AddMemberCallback, GLTeamMemberAdapter.TeamMemberHolderEventListener {

    private static final String TAG = "TeamInfoActivity";

    private static final String EXTRA_ID = "EXTRA_ID";

    private static final String KEY_MSG_NOTICE = "msg_notice";

    /**
     * Request codes for pickers started from this screen. onActivityResult has branches for
     * REQUEST_CODE_CONTACT_SELECT, REQUEST_CODE_NAME, REQUEST_CODE_TRANSFER_WITH_QUIT and
     * REQUEST_CODE_BINDING_GAME, and for the literal 8 used by onRemoveMember. Any result whose
     * code is not RESULT_OK is dropped before these are compared.
     */
    private static final int REQUEST_CODE_NAME = 101;
    private static final int REQUEST_CODE_CONTACT_SELECT = 102;
    private static final int REQUEST_CODE_MY_NICK = 103;
    private static final int REQUEST_CODE_EDIT_AVATAR = 104;
    private static final int REQUEST_CODE_TRANSFER = 105;
    private static final int REQUEST_CODE_TRANSFER_WITH_QUIT = 106;
    // 绑定游戏
    private static final int REQUEST_CODE_BINDING_GAME = 107;

    /**
     * updateDataSource compares the item count, including a trailing ADD item, against this limit.
     * Past it the strip keeps items 0 to 3 plus the last item. For example, 7 members plus an ADD
     * item make 8 items, and the strip shows members 0 to 3 and the ADD item.
     */
    private static final int DEFAULT_MAX_COUNT = 5; // 默认显示群成员的个数

    /**
     * Action id given to the single copy entry in showActionDialog. The click handler compares
     * against it and does nothing, not even dismiss, for any other action.
     */
    private static final int ACTION_COPY = 0;
    private static final String EXTRA_JUMP_WHEN_FINISH = "jump_when_finish";
    /**
     * Created in onCreate by DataBindingUtil.setContentView. Every view update goes through it, so
     * nothing that touches views may run before that call.
     */
    private NimTeamInfoActivityBinding mBinding;


    /**
     * Read from the intent in parseIntentData, defaulting to false. When true, findViews hides the
     * back icon and the more button, and shows a finish button that opens the team session.
     * Several tracking maps also pick different values depending on it.
     */
    private boolean needJumpToMessageActivityWhenFinish = false;//显示完成按钮，点击后进入群聊会话

    private String teamId;

    /**
     * Stays null until updateDataSource first runs with member data, which creates it lazily. This
     * is why the back handling and the user-info refresh callbacks check it for null.
     */
    private GLTeamMemberAdapter adapter; // 群成员

    /**
     * ************************ 群成员 ****************************
     */
    private List<GLTeamMemberAdapter.TeamMemberItem> dataSource; // 根据群成员帐号缓存生成的TeamMemberItem，用于显示，满足UI展示需求。
    /**
     * Allocated in initAdapter before any observer is registered, so the member callbacks never
     * see it null. refreshMembers rebuilds it in memberList order. Invites append to it, and
     * member removals delete from it.
     */
    private List<String> memberAccounts; // 群成员帐号缓存，仅用于计算、生成dataSource数据。
    /**
     * Reset to an empty string in loadTeamInfo so the creator.equals call in updateDataSource
     * never runs on null. refreshMembers then sets it to the account of the member TeamHelper
     * reports as owner.
     */
    private String creator; // 创建者账号
    /**
     * Recomputed in refreshMembers from the current user's TeamMember. It decides whether
     * refreshMembers re-runs updateTeamInfo. updateDataSource keeps its own local of the same
     * name, taken from the provider instead.
     */
    private boolean isTeamCharger = false; //群主或管理员

    /**
     * True only when the team has no bound square id and the current user is the owner. When true,
     * a click on the binding row opens the square picker. When false, the click jumps to the bound
     * square, if there is one. A successful bind result clears it.
     */
    private boolean mBindSquareAble;
    private String mBindGameName;

    /**
     * ************************ 群成员 end ****************************
     */

    private final MutableLiveData<List<String>> userInfoLiveData = new MutableLiveData<>();
    private Boolean expanded; // 已展开
    /**
     * Set by every updateDataSource run: true when an ADD item was appended to dataSource because
     * the current member may invite, false otherwise.
     */
    private boolean isDisplayAdd = false;
    /**
     * Cleared and refilled on each refreshMembers with the members TeamHelper.isTeamManager
     * accepts.
     */
    private List<TeamMember> managersList = new ArrayList<>();
    /**
     * 最近联系人
     */
    private RecentContact recentContact;
    /**
     * 群信息
     */
    @ComponentViewData(ChatTeamInfoClearMemberTipsView.class)
    private Team team;
    /**
     * Holds the last member in memberList that TeamHelper.isTeamOwner accepts. It keeps its old
     * value if a later refresh finds no owner.
     */
    private TeamMember owner;
    /**
     * The full member objects. A successful fetch in requestMembers replaces the list, and the
     * member observer edits it in place. It is sorted with TeamHelper.teamMemberComparator before
     * each refreshMembers, so the order in memberAccounts, and so in the strip, follows that
     * comparator.
     */
    private List<TeamMember> memberList = new ArrayList<>();

    // 群资料变动通知和群成员变动通知观察者，用于更新相关UI。
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        // Only swaps in the removed team object when its id matches. It neither refreshes the
        // views nor closes the screen, so the shown data stays as it was until another update
        // arrives.
        @Override
        public void onRemoveTeam(Team resultTeam) {
            if (resultTeam.getId().equals(teamId)) {
                team = resultTeam;
            }
        }

        // Scans the batch for this team's id and applies only the first match. updateTeamInfo
        // rebinds every header view and issues a new announcement query each time.
        @Override
        public void onUpdateTeams(List<Team> teams) {
            for (Team t : teams) {
                if (t.getId().equals(teamId)) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }
    };

    /**
     * Keeps memberList in step with remote member changes. Both callbacks ignore members whose tid
     * belongs to another team.
     */
    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {

        // Each matching removal drops the member object by account and then the account itself.
        // Because removeMember rebuilds dataSource, a batch of three removals rebuilds the strip
        // three times.
        @Override
        public void onRemoveTeamMember(List<TeamMember> t) {
            for (TeamMember tm : t) {
                if (tm.getTid().equals(teamId)) {
                    removeTeamMemberByUid(tm);
                    removeMember(tm.getAccount());
                }
            }
        }

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // The flag is set when any entry in the batch belongs to this team, not only the
            // current user. Known accounts, judged by memberAccounts rather than memberList, are
            // replaced; unknown ones are appended. Sorting and refreshMembers run once per batch,
            // and only when the flag was set.
            boolean amIInTeam = false; // 变更列表中是否包含本群成员。
            for (TeamMember tm : members) {
                if (tm.getTid().equals(teamId)) {
                    if (memberAccounts.contains(tm.getAccount())) {
                        replaceSameUidTeamMember(tm);
                    } else {
                        memberList.add(tm);
                    }
                    amIInTeam = true;
                }
            }
            if (amIInTeam) {
                Collections.sort(memberList, TeamHelper.teamMemberComparator);
                refreshMembers();
            }
        }
    };

    /**
     * List.remove(Object) deletes only the first matching account and does nothing when the
     * account is absent. dataSource is rebuilt either way, which also refreshes the title count
     * and the nickname row.
     */
    private void removeMember(String account) {
        this.memberAccounts.remove(account);
        updateDataSource();
    }


    // 用户信息变化
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        // Posting to the LiveData moves the refresh to the main thread. The lifecycle-bound
        // observer in onCreate delivers it only while the activity is at least started. Several
        // posts made before dispatch can collapse into one refresh.
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            userInfoLiveData.postValue(accounts);
        }
    };


    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * screen is started for a result with request code 4, and quitTeamSuccess sets RESULT_OK with
     * an extra before it finishes.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), teamId);
        intent.setClass(context, NormalTeamInfoActivity.class);
        ((Activity) context).startActivityForResult(intent, 4);
    }

    /**
     * Same as the one-argument start, but also passes the flag that parseIntentData reads into
     * needJumpToMessageActivityWhenFinish.
     */
    public static void start(Context context, String teamId, boolean needJumpToMessageActivityWhenFinish) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), needJumpToMessageActivityWhenFinish);
        intent.setClass(context, NormalTeamInfoActivity.class);
        ((Activity) context).startActivityForResult(intent, 4);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Built from teamId, so the page info carries the group id only once parseIntentData has
        // run.
        return new PageViewInfo(new GroupParamEx(Util.d(""), teamId, Util.d("")));
    }

    // 成员数与本地不一致时从服务器刷新群成员
    public void checkTeamMemberCount(@Nullable Team pTeam) {
        // A null team is ignored, so callers may pass the result of a cache lookup directly.
        if (pTeam == null) {
            return;
        }

        // The callback does nothing when count is null. When the server count differs from the
        // team's stored member count, it asks for the remote member list with a null callback, so
        // its result is not handled here.
        Sdks.serviceIMSdk.teamService().queryTeamMembeListCount(pTeam.getId(), new RequestCallbackWrapper<Integer>() {
            @Override
            public void onResult(int code, Integer count, Throwable exception) {
                if (pTeam != null && count != null) {
                    if (pTeam.getMemberCount() != count) {
                        Sdks.serviceIMSdk.teamService().queryMemberListRemote(pTeam.getId(), null);
                    }
                }
            }
        });

    }

    @Override
    @SuppressLint("WrongThread")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        // 获取传递参数
        parseIntentData();
        // parseIntentData runs before this, so teamId is set. Everything after it dereferences
        // mBinding. loadTeamInfo runs before requestMembers, and requestMembers returns early,
        // leaving the member strip hidden, if team is still null at that point. Only a cached
        // team, or a fetch that has already answered, sets it by then.
        mBinding = DataBindingUtil.setContentView(this, R.layout.nim_team_info_activity);
        // 初始化群资料
        initToggleBtn();
        initBadge();
        loadTeamInfo();

        // 初始化群成员
        initAdapter();
        // findViews must follow initAdapter and loadTeamInfo. Its visibility choices for the
        // management row, the clock and the more button then overwrite those made by a cached
        // updateTeamInfo call.
        findViews();
        requestMembers();
        getStickTop();

        // Registered after initAdapter has allocated memberAccounts and dataSource, because the
        // member callbacks use both.
        registerObservers(true);

        // Any user-info change, whether from the observable or from either EventBus event, ends
        // here. The strip is redrawn as a whole; the account list itself is not used.
        userInfoLiveData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> accounts) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        if (!TextUtils.isEmpty(teamId)) {
            TeamHelper.getTeamMemberList(teamId);
        }
    }

    /**
     * The observer only reacts to onChange, turning the label's red point on or off from the
     * badge's dot. setGroupLabelRedPoint later sets that dot on the badge found by id, and onClick
     * for group_label clears it. onDestroy clears the badge data.
     */
    private void initBadge() {
        IBadgeObserver<Badge> labelBadgeObserver = new IBadgeObserver<Badge>() {
            @Override
            public void onAction(@NonNull String action, @NonNull Badge badge) {
            }

            @Override
            public void onAdd(@NonNull Badge badge) {
            }

            @Override
            public void onChange(@NonNull Badge badge) {
                mBinding.groupLabel.showRedPoint(badge.hasDot());
            }

            @Override
            public void onMerge(@NonNull Badge badge) {
            }

            @Override
            public void onRemove(@NonNull Badge badge) {
            }
        };
        BadgeHelper.createBoolDataSourceBadge(Util.d(""), Util.d(""), labelBadgeObserver);
    }

    private void getStickTop() {
        // The result is stored even when it is null. setStickTop then returns without touching the
        // toggle, and a later toggle click creates the recent contact instead.
        Sdks.serviceIMSdk.msgService().queryRecentContact(
                teamId, SessionTypeEnum.Team.getValue(), new RequestCallbackWrapper<RecentContact>() {

                    @Override
                    public void onResult(int code, RecentContact recent, Throwable exception) {
                        recentContact = recent;
                        setStickTop(recentContact);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Observers and EventBus are dropped before super.onDestroy. This stops callbacks from
        // reaching mBinding after the screen is gone.
        registerObservers(false);
        BadgeHelper.clearData(Util.d(""));
        super.onDestroy();
    }

    /**
     * One boolean drives both registration and removal on all three NimUIKit observables. Only the
     * EventBus unregister is wrapped, so a failure there is logged instead of crashing onDestroy.
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        if (register) {
            EventbusUtil.register(this);
        } else {
            try {
                EventbusUtil.unregister(this);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
        }
    }

    private void initAdapter() {
        // Only the lists are allocated here. The adapter is created in updateDataSource once there
        // is data to show.
        memberAccounts = new ArrayList<>();
        dataSource = new ArrayList<>();
    }

    private void loadAnnouncement() {
        // team must already be set, since its id is read directly; updateTeamInfo assigns it just
        // before calling this. The query takes the arguments 1 and 1, and only the first entry of
        // the result is read.
        final LiveData<GLResult<List<AnnouncementEntity>>> announcements = RepoHelper.getChatExtRepo().queryTeamAnnouncementList(team.getId(), 1, 1);
        // observeForever is not tied to the lifecycle, so the observer removes itself on the first
        // emission and ignores later ones. A null result or an empty list leaves the announcement
        // view unchanged. Empty content hides it, and any other content shows that text.
        announcements.observeForever(new Observer<GLResult<List<AnnouncementEntity>>>() {
            @Override
            public void onChanged(GLResult<List<AnnouncementEntity>> lists) {
                announcements.removeObserver(this);
                if (lists != null
                        && lists.getSpecific() != null
                        && lists.getSpecific().size() >= 1) {
                    if (lists.getSpecific().get(0) != null) {
                        if (TextUtils.isEmpty(lists.getSpecific().get(0).content)) {
                            mBinding.tvGroupAnnouncement.setVisibility(View.GONE);
                        } else {
                            mBinding.tvGroupAnnouncement.setVisibility(View.VISIBLE);
                            mBinding.tvGroupAnnouncement.setText(lists.getSpecific().get(0).content);
                        }
                    }
                }
            }
        });
    }


    private void loadTeamInfo() {
        // Reset before any lookup so updateDataSource can compare against creator without a null
        // check.
        creator = "";
        // The cached team is used right away and its member count is checked against the server.
        // Only when it is not cached is the team fetched. A failed or empty fetch shows a toast
        // and closes the screen through onGetTeamInfoFailed.
        Team t = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (t != null) {
            updateTeamInfo(t);
            checkTeamMemberCount(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team t, int code) {
                    if (success && t != null) {
                        updateTeamInfo(t);
                        checkTeamMemberCount(t);
                    } else {
                        onGetTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void onGetTeamInfoFailed() {
        ToastUtil.showToast(this, getString(R.string.normal_team_not_exist));
        // finish is called straight after the toast, so a group that cannot be loaded never leaves
        // a half-filled screen open.
        finish();
    }

    private void parseIntentData() {
        teamId = getIntent().getStringExtra(Util.d(""));
        // A missing flag extra defaults to false. A missing id extra leaves teamId null, and
        // onCreate then skips the member-list preload guarded by TextUtils.isEmpty.
        needJumpToMessageActivityWhenFinish = getIntent().getBooleanExtra(Util.d(""), false);
    }

    // 切换扩展按钮
    private void initToggleBtn() {
        mBinding.topConversation.setToggleClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the current one. It is computed before the
                // network check, but nothing changes when offline. With a known recent contact, a
                // timestamp extension is written, the sticky flag is saved and the toggle is
                // updated. Without one, a sticky recent contact is created and stored, and the
                // toggle view is left as it is. The extra-time cache is updated in both branches.
                boolean isChecked = !mBinding.topConversation.isToggleSelected();
                if (!NetworkUtil.isNetAvailable(NormalTeamInfoActivity.this)) {
                    ToastUtil.showToast(NormalTeamInfoActivity.this, R.string.network_is_not_available);
                    return;
                }
                if (recentContact != null) {
                    RecentContactHelper.putExtension(recentContact, Util.d(""), System.currentTimeMillis());
                    RecentContactHelper.saveExtension(recentContact, Util.d(""), isChecked);
                    mBinding.topConversation.setToggle(isChecked);
                } else {
                    recentContact = RecentContactHelper.saveRecentContactWithSticky(teamId, SessionTypeEnum.Team.getValue(),
                            true);
                }
                RecentContactExtraTimeCache.INSTANCE.updateStick(recentContact);
            }
        });

        // Sets the notify-setting label from the archive state once, before any click can change
        // it.
        updateNotifySetting();

        mBinding.tvMessageNotifySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        teamId
                );
                // Each click observes the archive state with the activity lifecycle and builds a
                // fresh sheet in onChanged. Ids 1 and 2 are the normal and archive entries, and 0
                // is cancel. The entry matching the current state is passed the extra true
                // argument, which the switch below reads back as actionItem.check.
                GroupArchiveCache.isInGroupArchiveList(teamId).observe(NormalTeamInfoActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isInGroupArchiveList) {
                        ActionSheetDialog dialog = new ActionSheetDialog(NormalTeamInfoActivity.this);
                        String archiveName = Util.d("");
                        String normalName = Util.d("");

                        if (isInGroupArchiveList) {
                            dialog.addAction(1, normalName);
                            dialog.addAction(2, archiveName, true);
                        } else {
                            dialog.addAction(1, normalName, true);
                            dialog.addAction(2, archiveName);
                        }

                        dialog.addAction(0, getResources().getString(R.string.cancel));
                        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                            @Override
                            public void onClick(View v, int pos, ActionSheetDialog.ActionItem actionItem) {
                                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                                        Util.d(""),
                                        Util.d(""),
                                        teamId,
                                        Util.d(""),
                                        pos + ""
                                );
                                // Picking the entry that is already checked only dismisses the
                                // sheet. Picking the other one calls archiveTeam with a mode
                                // string. On success the archive cache is added to or removed from
                                // and the label is refreshed. On failure or exception a
                                // network-failure toast appears and the cache stays unchanged.
                                switch (actionItem.action) {
                                    case 2:
                                        if (!actionItem.check) {
                                            DialogMaker.showLoadingDialog(NormalTeamInfoActivity.this);
                                            Sdks.serviceIMSdk.teamService().archiveTeam(teamId, Util.d(""), new RequestCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void param) {
                                                    DialogMaker.dismissProgressDialog();
                                                    GroupArchiveCache.addInGroupArchiveList(teamId);
                                                    updateNotifySetting();
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showToast(NormalTeamInfoActivity.this, R.string.network_fail);
                                                }

                                                @Override
                                                public void onException(Throwable exception) {
                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showToast(NormalTeamInfoActivity.this, R.string.network_fail);
                                                }
                                            });
                                        }
                                        dialog.dismiss();
                                        break;
                                    case 1:
                                        if (!actionItem.check) {
                                            DialogMaker.showLoadingDialog(NormalTeamInfoActivity.this);
                                            Sdks.serviceIMSdk.teamService().archiveTeam(teamId, Util.d(""), new RequestCallback<Void>() {
                                                @Override
                                                public void onSuccess(Void param) {
                                                    DialogMaker.dismissProgressDialog();
                                                    GroupArchiveCache.removeInGroupArchiveList(teamId);
                                                    updateNotifySetting();
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showToast(NormalTeamInfoActivity.this, R.string.network_fail);
                                                }

                                                @Override
                                                public void onException(Throwable exception) {
                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtil.showToast(NormalTeamInfoActivity.this, R.string.network_fail);
                                                }
                                            });
                                        }
                                        dialog.dismiss();
                                        break;
                                    case 0:// 取消
                                        dialog.dismiss();
                                        break;
                                }
                            }

                            @Override
                            public boolean onLongClick(View v, int pos, ActionSheetDialog.ActionItem actionItem) {
                                return false;
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });

        // 消息免打扰
        mBinding.notifyNoAttention.setToggleClicked(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tracking event is sent before the network check, so it is recorded even when
                // offline. Checked maps to TeamMessageNotifyTypeEnum.Mute, unchecked to All. The
                // toggle only moves after muteTeam succeeds, so a failed call leaves the old state
                // on screen.
                final boolean isChecked = !mBinding.notifyNoAttention.isToggleSelected();
                Map<String, String> map = new HashMap<>();
                map.put(Util.d(""), team.getName());
                map.put(Util.d(""), team.getId());
                String checkedValue = Util.d("");
                String muteStateValue = isChecked ? checkedValue : Util.d("");
                map.put(Util.d(""), muteStateValue);
                map.put(Util.d(""), checkedValue);
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
                if (!NetworkUtil.isNetAvailable(NormalTeamInfoActivity.this)) {
                    ToastUtil.showToast(NormalTeamInfoActivity.this, R.string.network_is_not_available);
                    return;
                }
                final TeamMessageNotifyTypeEnum notifyTypeEnum =
                        isChecked ? TeamMessageNotifyTypeEnum.Mute : TeamMessageNotifyTypeEnum.All; // 是否为全部打开消息通知
                Sdks.serviceIMSdk.teamService().muteTeam(team.getId(), notifyTypeEnum, new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Unmuting also returns the group to normal mode through archiveTeam. On
                        // success that clears the archive switch and cache, refreshes the label
                        // and writes false into the recent-contact extension. Its failure
                        // callbacks are empty. Muting writes true into the extension instead.
                        if (notifyTypeEnum == TeamMessageNotifyTypeEnum.All) {
                            // 取消屏蔽
                            Sdks.serviceIMSdk.teamService().archiveTeam(teamId, Util.d(""),
                                    new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            mBinding.tvMessageNotifySetting.setToggle(false);
                                            GroupArchiveCache.removeInGroupArchiveList(teamId);
                                            updateNotifySetting();
                                            // 更新keyvalue DB
                                            RecentContactHelper.putExtension(recentContact, Util.d(""), false);
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                        }
                                    });
                        } else {
                            RecentContactHelper.putExtension(recentContact, Util.d(""), true);
                        }
                        // Runs after either branch: the toggle, the mute cache, the visibility of
                        // the notify-setting row and its label are updated, and a
                        // RecentContactRefreshEvent is posted so the contact list picks up the
                        // change.
                        mBinding.notifyNoAttention.setToggle(isChecked);
                        GroupArchiveCache.updateInGroupMuteList(teamId, isChecked);
                        updateNotifySettingWhenNotifyChange();
                        updateNotifySetting();
                        EventbusUtil.post(new RecentContactRefreshEvent());
                    }

                    @Override
                    public void onFailed(int code) {
                        // A 408 code is shown as the network-unavailable toast. Every other
                        // failure code, and any exception, shows the generic mute-setting failure
                        // text.
                        if (code == 408) {
                            ToastUtil.showToast(NormalTeamInfoActivity.this, R.string.network_is_not_available);
                        } else {
                            ToastUtil.showToast(NormalTeamInfoActivity.this,
                                    AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_message_disturbance_free_settings_failed));
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtil.showToast(NormalTeamInfoActivity.this,
                                AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_message_disturbance_free_settings_failed));
                    }
                });
            }
        });
    }

    public void updateNotifySetting() {
        // The label gets one of two texts, chosen by the archive-state boolean. Each call adds
        // another lifecycle-bound observer on the LiveData that GroupArchiveCache returns.
        GroupArchiveCache.isInGroupArchiveList(teamId).observe(NormalTeamInfoActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isInGroupArchiveList) {
                if (isInGroupArchiveList) {
                    mBinding.tvMessageNotifySetting.setText(Util.d(""));
                } else {
                    mBinding.tvMessageNotifySetting.setText(Util.d(""));
                }
            }
        });
    }

    private void setToggleBtn(Team team) {
        // The toggle is on only for TeamMessageNotifyTypeEnum.Mute; every other notify type shows
        // as off. updateNotifySettingWhenNotifyChange must follow, because it reads the toggle
        // just set.
        mBinding.notifyNoAttention.setToggle(team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute);
        updateNotifySettingWhenNotifyChange();
    }

    public void updateNotifySettingWhenNotifyChange() {
        // The notify-setting row, with its normal and archive choice, is shown only while the mute
        // toggle is selected. Muted groups are therefore the only ones offered that choice.
        if (mBinding.notifyNoAttention.isToggleSelected()) {
            mBinding.tvMessageNotifySetting.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvMessageNotifySetting.setVisibility(View.GONE);
        }
    }

    // 加载群组信息
    private void updateTeamInfo(final Team t) {
        if (t == null) {
            return;
        }
        team = t;
        // The more button is shown only when the group has a number and the screen is not in
        // finish mode. It is never hidden here. findViews sets it again from
        // needJumpToMessageActivityWhenFinish alone.
        if (!TextUtils.isEmpty(TeamHelper.getGlTeamNum(team))) {
            if (!needJumpToMessageActivityWhenFinish)
                mBinding.ivGroupSettingMore.setVisibility(View.VISIBLE);
        }
        // Uses the team's stored member count. The no-argument updateTitle, called from
        // updateDataSource, uses the local dataSource count instead, so the two can differ until
        // members are loaded.
        updateTitle(team.getMemberCount());
        String teamName = team.getName();

        // 群名称
        mBinding.teamName.setText(teamName);
        mBinding.tvGroupName.setText(TextUtils.isEmpty(teamName)
                ? AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_group_chat) : teamName);

        mBinding.tvGroupNum.setText(TeamHelper.getGlTeamNum(team));
        // 显示群头像
        mBinding.ivTeamAvatar.loadTeamIconByTeam(team);
        // 群公告
        loadAnnouncement();
        // 群描述
        mBinding.tvGroupIntroduce.setText(TextUtils.isEmpty(team.getIntroduce())
                ? AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_the_group_owner_was_lazy_and_did_not_write_group_introduction) : team.getIntroduce());

        // Only the owner sees the clock row. Its text counts the enabled clocks. For example,
        // three clocks with two enabled put "2" into the format string, while zero enabled clocks,
        // or none at all, show the no-clock text.
        boolean isTeamOwner = TeamHelper.isTeamOwner(teamId, RepoHelper.getUid());
        if (isTeamOwner) {
            mBinding.groupClock.setVisibility(View.VISIBLE);
            String clockDesc = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_no_work_clock);
            //群打卡
            if (team != null && team.getGroupClocks() != null && team.getGroupClocks().size() > 0) {
                int count = 0;
                for (int i = 0; i < team.getGroupClocks().size(); i++) {
                    if (team.getGroupClocks().get(i).isEnable()) {
                        count++;
                    }
                }
                String content = String.format(Util.d(""), String.valueOf(count));
                clockDesc = count == 0 ? AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_no_work_clock) : content;
                mBinding.groupClock.setText(clockDesc);
            } else {
                mBinding.groupClock.setText(clockDesc);
            }

        } else {
            mBinding.groupClock.setVisibility(View.GONE);
        }

        // Picks background type 3 only when the current user owns an Advanced team with more than
        // one member, and type 2 otherwise.
        if (isTeamOwner && t.getMemberCount() > 1 && team != null && team.getType() == TeamTypeEnum.Advanced) {
            mBinding.groupManagement.updateBackgroundType(3);
        } else {
            mBinding.groupManagement.updateBackgroundType(2);
        }

        // TeamHelper.isTeamCharger is the owner-or-manager check. A true result makes the
        // management row clickable and visible and queries its red point. A false result hides
        // both the row and its heading.
        boolean isManager = TeamHelper.isTeamCharger(teamId, RepoHelper.getUid());
        if (isManager) {
            mBinding.groupManagement.setOnClickListener(this);
            mBinding.groupManagement.setVisibility(View.VISIBLE);
            mBinding.tvManageTeam.setVisibility(View.VISIBLE);
            setGroupManageRedPoint();
        } else {
            mBinding.groupManagement.setVisibility(View.GONE);
            mBinding.tvManageTeam.setVisibility(View.GONE);
        }

        setToggleBtn(team);

        mBinding.bindingGame.setVisibility(View.VISIBLE);
        mBinding.bindingGame.setTitle(getString(R.string.team_bind_square));
        mBinding.bindingGame.showRedPoint(false);

        // A bound square id shows that square's name and turns binding off for everyone. Without
        // one, a deduced square's name is shown if there is one, or the unbound text otherwise. On
        // the unbound text a non-owner also loses the arrow. The owner may bind whenever no square
        // is bound, even while a deduced name is showing.
        if (!TextUtils.isEmpty(t.getSquareId())) {
            AppConfigEntity game = ImSdks.serviceFeedSdk.squareCache().getSquare(t.getSquareId());
            if (game != null) {
                mBinding.bindingGame.setText(game.name);
            }
            mBindSquareAble = false;
        } else {
            if (!TextUtils.isEmpty(t.getDeduceSquareId())) {
                AppConfigEntity game = ImSdks.serviceFeedSdk.squareCache().getSquare(t.getDeduceSquareId());
                if (game != null) {
                    mBinding.bindingGame.setText(game.name);
                }
            } else {
                mBinding.bindingGame.setText(AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_unbound));
                if (!isTeamOwner) {
                    mBinding.bindingGame.showArrow(false);
                }
            }
            if (isTeamOwner) {
                mBindSquareAble = true;
            } else {
                mBindSquareAble = false;
            }
        }

        // The label row is clickable for everyone. Only managers get the editable tag list and the
        // red point, and onClick checks the permission again before opening the editor.
        mBinding.groupLabel.setOnClickListener(this);
        if (isManager) {
            mBinding.groupLabel.bindTagList(team.getInterestTags(), true);
            setGroupLabelRedPoint();
        } else {
            mBinding.groupLabel.bindTagList(team.getInterestTags(), false);
        }
    }

    private void setGroupManageRedPoint() {
        HomeRepo mHomeRepo = RepoHelper.getHomeRepo();
        if (mHomeRepo != null) {
            // The red point shows whenever the stored setting differs from the comparison value.
            // onClick for group_management writes the setting through updateSetting and hides the
            // point at once.
            mHomeRepo.querySetting(Util.d("")).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    mBinding.groupManagement.showRedPoint(!TextUtils.equals(data, Util.d("")));
                }
            });
        } else {
            mBinding.groupManagement.showRedPoint(false);
        }
    }

    /**
     * 设置群组标签小红点
     */
    private void setGroupLabelRedPoint() {
        HomeRepo mHomeRepo = RepoHelper.getHomeRepo();
        if (mHomeRepo != null) {
            // On each setting emission, finds the badge that initBadge created, attaches it to its
            // parent and sets its dot. The label view follows through initBadge's onChange. If the
            // badge is missing nothing happens, and a null HomeRepo leaves the red point
            // untouched.
            mHomeRepo.querySetting(Util.d("")).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    String groupLabelBadgeId = Util.d("");

                    DataSourceBadge node = (DataSourceBadge) BadgeHelper.findBadge(groupLabelBadgeId);
                    if (node != null) {
                        // 设置父节点
                        BadgeHelper.setParent(groupLabelBadgeId, Util.d(""));
                        node.setDot(!TextUtils.equals(data, Util.d("")));
                    }
                }
            });
        }
    }

    private void updateTitle() {
        // Counts only NORMAL items. getMemberCount subtracts ADD and DELETE items, so 4 members
        // plus an ADD item give 4.
        updateTitle(getMemberCount());
    }

    private void updateTitle(int memberNum) {
        // The count is turned into a string before it is put into the localized format string.
        String memberStr = String.format(getString(R.string.team_info_see_more_members), memberNum + "");
        mBinding.tvTeamMemberNum.setText(memberStr);
    }

    private void updateUserInfo() {
        // The nickname row exists only for Advanced teams; for other types it is hidden and
        // nothing else runs. An empty team nickname falls back to the user's display name.
        // updateDataSource calls this at the end of every rebuild.
        if (team != null && team.getType() == TeamTypeEnum.Advanced) {
            mBinding.myNickname.setVisibility(View.VISIBLE);
        } else {
            mBinding.myNickname.setVisibility(View.GONE);
            return;
        }

        String myNickname = TeamHelper.getTeamNick(teamId, RepoHelper.getUid());
        if (TextUtils.isEmpty(myNickname)) {
            myNickname = UserInfoHelper.getUserName(RepoHelper.getUid());
        }

        mBinding.myNickname.setText(myNickname);
    }

    private void findViews() {
        mBinding.teamName.setOnClickListener(this);
        mBinding.quitTeam.setOnClickListener(this);
        mBinding.bindingGame.setOnClickListener(this);
        mBinding.groupQrCode.setOnClickListener(this);
        mBinding.myNickname.setOnClickListener(this);
        mBinding.ivGroupSettingMore.setOnClickListener(this);
        // Permissions here come from the member record available when onCreate runs.
        // updateTeamInfo later reapplies the management visibility through
        // TeamHelper.isTeamCharger. The clock click listener, though, is attached only if the user
        // is owner at this point.
        TeamMember teamMember = TeamHelper.getTeamMember(teamId, RepoHelper.getUid());
        boolean isCharger = TeamHelper.isTeamOwner(teamMember) || TeamHelper.isTeamManager(teamMember);
        if (isCharger) {
            mBinding.groupManagement.setOnClickListener(this);
            mBinding.groupManagement.setVisibility(View.VISIBLE);
            mBinding.tvManageTeam.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupManagement.setVisibility(View.GONE);
            mBinding.tvManageTeam.setVisibility(View.GONE);
        }
        if (TeamHelper.isTeamOwner(teamMember)) {
            mBinding.groupClock.setOnClickListener(this);
            mBinding.groupClock.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupClock.setVisibility(View.GONE);
        }


        mBinding.clearChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageHistoryDialog();
            }
        });
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBinding.layoutGroupHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the risk check returns false, nothing opens, and the check method shows the
                // toast itself. Otherwise the simple info screen opens in edit mode.
                if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_GROUP_INFO_UPDATE)) {
                    return;
                }


                SimpleTeamInfoActivity.startFromEdit(NormalTeamInfoActivity.this, teamId, true);
            }
        });

        mBinding.groupAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event is sent before the null check. The announcement list and its
                // exposure log run only once team is loaded. isCharger is the value captured when
                // findViews ran.
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        PageUtils.findPageId(NormalTeamInfoActivity.this)
                );

                if (team != null) {
                    ChatMainBridge.goGroupAnnouncementList(NormalTeamInfoActivity.this,
                            team.getId());
                    //群聊_打开群公告列表 事项曝光
                    TeamAnnouncementLogHelper.INSTANCE.expGroupChatOpenGroupNoticeList(
                            NormalTeamInfoActivity.this,
                            Util.d(""),
                            Util.d(""),
                            isCharger);
                }
            }
        });

        mBinding.tvGroupNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed while the copy sheet is shown.
                showActionDialog(view);
                return false;
            }
        });
        mBinding.llGroupMembersContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps anywhere in the member area are forwarded to the member-count view, but
                // only while that view is visible, so its own guard decides.
                if (mBinding.tvTeamMemberNum.getVisibility() == View.VISIBLE) {
                    mBinding.tvTeamMemberNum.callOnClick();
                }
            }
        });
        mBinding.tvTeamMemberNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full member list opens only once dataSource has items, which means members
                // have been loaded. The team id is passed with the argument 0.
                if (dataSource != null && !dataSource.isEmpty()) {
                    NimUIKit.startTeamMember(NormalTeamInfoActivity.this, teamId, 0);
                    ChatLogHelper.logClickGroupMember(teamId, team.getName(), Util.d(""));
                }
            }
        });
        // 显示完成按钮，点击后进入群聊会话
        if (needJumpToMessageActivityWhenFinish) {
            mBinding.ivBack.setVisibility(View.GONE);
            mBinding.tvFinish.setVisibility(View.VISIBLE);
            mBinding.ivGroupSettingMore.setVisibility(View.GONE);
            mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the team session first, then logs the finish with group and user
                    // fields, then closes this screen.
                    NimUIKit.startTeamSession(NormalTeamInfoActivity.this, teamId);
                    Map<String, String> params = new HashMap<>();
                    params.put(Util.d(""), team.getName());
                    params.put(Util.d(""), RepoHelper.getUid());
                    params.put(Util.d(""), RepoHelper.getNick());
                    params.put(Util.d(""), team.getId());
                    ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
                    finish();
                }
            });
        } else {
            mBinding.tvFinish.setVisibility(View.GONE);
            mBinding.ivGroupSettingMore.setVisibility(View.VISIBLE);
        }

    }

    private void showActionDialog(View view) {
        // The single copy entry writes the group number, concatenated with an empty string, to the
        // legacy android.text ClipboardManager. The toast and tracking happen only when both team
        // and the clipboard service are present.
        OptionSheetDialog dialog = new OptionSheetDialog(view.getContext());
        dialog.addAction(ACTION_COPY, AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_copy), R.color.textColorPrimary);
        dialog.setOnItemClickListener(new DefaultItemClickLister<OptionSheetDialog.ActionItem>() {

            @Override
            public void onClick(View v, int pos, OptionSheetDialog.ActionItem actionItem) {
                if (actionItem.action == ACTION_COPY) {
                    if (team != null) {
                        ClipboardManager clipboardManager = (ClipboardManager) NormalTeamInfoActivity.this.getSystemService(Util.d(""));
                        if (clipboardManager != null) {
                            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                            clipboardManager.setText(TeamHelper.getGlTeamNum(team) + "");
                            ToastUtil.showToast(NormalTeamInfoActivity.this,
                                    AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_replication_success));
                        }
                    }

                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    // 群成员点击
    @Override
    public void onHeadImageViewClick(String account) {
        // Avatar clicks are passed to the globally registered contact listener with this team's
        // id. Without a listener the click does nothing.
        if (NimUIKitImpl.getContactEventListener() != null) {
            NimUIKitImpl.getContactEventListener().onAvatarClick(this, account, teamId);
        }
    }

    @Override
    public void onAddMember() {
        // The tracking map is filled before the full check, so the event is sent even when the
        // invite is refused.
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), team.getName());
        params.put(Util.d(""), RepoHelper.getUid());
        UserInfo userInfo = ImSdks.serviceUserSdk.userInfoCache().getUserInfo(team.getCreator());
        if (userInfo != null && userInfo.getUinfo() != null) {
            params.put(Util.d(""), userInfo.getUinfo().getNick());
        }
        params.put(Util.d(""), team.getId());
        String jumpStateValue = needJumpToMessageActivityWhenFinish ? Util.d("") : Util.d("");
        params.put(Util.d(""), jumpStateValue);
        String jumpSwitchValue = needJumpToMessageActivityWhenFinish ? Util.d("") : Util.d("");
        params.put(Util.d(""), jumpSwitchValue);
        String groupIdValue = needJumpToMessageActivityWhenFinish ? Util.d("") : team.getId();
        params.put(Util.d(""), groupIdValue);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);

        TeamInfoLogHelper.clkGroupMemberPageMoreInvite(PageUtils.findPageId(this));
        // isMemberFull stops the picker once the member count reaches the limit, which also keeps
        // maxSelectNum above zero.
        if (isMemberFull()) {
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_has_reached_maximum_number_of_group_chats));
            return;
        }

        ContactSelectOption option = new ContactSelectOption();
        option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_invited_members);

        ArrayList<String> list = new ArrayList<>();
        String curUserId = RepoHelper.getUid();
        // Every member account except the current user's goes in as already selected, so the
        // picker shows them as taken. maxSelectNum is the remaining room. For example, a limit of
        // 200 with 180 members allows 20 more. The second selectTitle assignment replaces the
        // first.
        for (String accoutId : memberAccounts) {

            if (accoutId != null && accoutId.equals(curUserId)) {
                continue;
            }
            list.add(accoutId);
        }
        option.alreadySelectedAccounts = list;
        option.maxSelectNum = team.getMemberLimit() - memberAccounts.size();
        option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_choose_friends);
        NimUIKit.startContactSelector2(NormalTeamInfoActivity.this, option, REQUEST_CODE_CONTACT_SELECT);
    }


    @Override
    public void onRemoveMember() {
        TeamSelectOption option = new TeamSelectOption();
        option.searchTitle = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_remove_members);
        option.maxSelectNum = 99999;
        option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_remove_members);
        option.teamId = teamId;

        // An owner cannot pick the owner. A manager cannot pick the owner or other managers.
        // Anyone else gets no filter. The picker's result comes back under request code 8, which
        // onActivityResult only logs.
        if (TeamHelper.isTeamOwner(teamId, RepoHelper.getUid())) {
            option.needFilterOwner = true;
        }

        if (TeamHelper.isTeamManager(teamId, RepoHelper.getUid())) {
            option.needFilterManager = true;
            option.needFilterOwner = true;
        }


        // maxSelectNum is set to 99999 above, so the picker applies no practical limit on how many
        // members are picked.
        NimUIKit.startRemoveTeamMember(NormalTeamInfoActivity.this, option, 8);
    }

    public void onTransferTeam(int requestCode) {
        TeamSelectOption option = new TeamSelectOption();
        option.searchTitle = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_selection_of_new_group_owners);
        option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_selection_of_new_group_owners);
        // The picker allows one choice and hides the current user. The request code passed in
        // decides what onActivityResult does afterwards; REQUEST_CODE_TRANSFER_WITH_QUIT makes it
        // quit right away.
        option.singleSelectMode = true;
        option.teamId = teamId;
        option.needFilterMyself = true;
        NimUIKit.startTransferTeam(this, option, requestCode);
    }


    private SwitchButton.OnChangedListener onChangedListener = new SwitchButton.OnChangedListener() {
        @Override
        public void OnChanged(View v, boolean checkState) {

        }
    };

    private void clearMessageHistory() {
        // Clears the stored history and tells the message panel for this team to empty itself. The
        // success toast is shown at once, because the clear call returns no result to wait on.
        Sdks.serviceIMSdk.msgService().clearChattingHistory(teamId, SessionTypeEnum.Team.getValue());
        MessageListPanelHelper.getInstance().notifyClearMessages(teamId);
        ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_successful_clearance));
    }

    private void showMessageHistoryDialog() {
        CommonDialog dialog = new CommonDialog(NormalTeamInfoActivity.this);
        dialog.setContent(AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_clear_chat_record_));
        dialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the right, red action clears history, and it dismisses the dialog first. The left
        // action only dismisses.
        dialog.setRightAction(R.string.clean_up, R.color.color_red_E74742, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clearMessageHistory();
            }
        });
        dialog.show();
    }

    private void showQuitTeamDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addAction(1,
                getString(R.string.ok),
                R.color.color_red_E74742);
        dialog.addAction(0,
                getString(R.string.cancel));
        dialog.setTitle(AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_after_deleting_and_exiting__you_will_no_longer_accept_message_of_this_group_chat_));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {

            @Override
            public void onClick(View view, int pos, ActionSheetDialog.ActionItem item) {
                // Action 1 dismisses and runs quitTeam, which may still ask the owner to transfer
                // or dismiss the group. Action 0 only dismisses.
                switch (item.action) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        quitTeam();
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int pos, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();
    }


    /**
     * 解散群，成功后按退群处理
     */
    private void dismissTeam() {
        DialogMaker.showLoadingDialog(NormalTeamInfoActivity.this);
        // A successful dismissal reuses quitTeamSuccess, so the session, history and notification
        // cache are cleared exactly as after a normal quit.
        Sdks.serviceIMSdk.teamService().deleteTeam(teamId, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                quitTeamSuccess();
            }

            @Override
            public void onFailed(int code) {
                quitTeamFailed();
            }

            @Override
            public void onException(Throwable exception) {
                quitTeamFailed();
            }
        });
    }

    //点击屏幕上返回键
    @Override
    public void onBackPressed() {
        // The adapter is asked first. switchMode returning true means it handled the press, for
        // example by leaving a mode, and the screen stays open. Only otherwise does the default
        // back run.
        if (adapter == null || !adapter.switchMode()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware back key when the adapter handled it. In every
        // other case the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter != null && adapter.switchMode()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void quitTeam() {
        // Refuses with a failure toast until both the team and its member list are loaded, because
        // the owner branch needs a real member count.
        if (team == null || dataSource == null || dataSource.isEmpty()) {
            ToastUtil.showToast(this, R.string.quit_normal_team_failed);
            return;
        }

        boolean isTeamCaptain = TeamHelper.isTeamOwner(teamId, RepoHelper.getUid());//是否是群主
        // The owner of an Advanced team with more members must pick a new owner first, which leads
        // to REQUEST_CODE_TRANSFER_WITH_QUIT. An owner alone in the group dismisses it. Everyone
        // else, and owners of other team types, quit directly.
        if (isTeamCaptain && team.getType() == TeamTypeEnum.Advanced) {
            if (getMemberCount() > 1) {
                final CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setContent(AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_the_group_owner_withdraws_from_group__and_needs_to_designate_member_to_become_group_owner_));
                commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.setRightAction(R.string.transfer_and_quit, R.color.textColorEmphasize, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        onTransferTeam(REQUEST_CODE_TRANSFER_WITH_QUIT);
                    }
                });
                commonDialog.show();
            } else {
                //群解散
                dismissTeam();
            }
        } else {
            quitTeamInternal();
        }
    }

    private void quitTeamInternal() {
        DialogMaker.showLoadingDialog(NormalTeamInfoActivity.this);
        Sdks.serviceIMSdk.teamService().quitTeam(teamId, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                quitTeamSuccess();
            }

            @Override
            public void onFailed(int code) {
                quitTeamFailed();
            }

            @Override
            public void onException(Throwable exception) {
                quitTeamFailed();
            }
        });

    }

    private int getMemberCount() {
        // dataSource.size minus the ADD and DELETE items. For example, 4 members plus an ADD item
        // make 5 items, so the result is 4. It returns 0 before dataSource exists.
        int count = 0;
        if (dataSource != null) {
            count = dataSource.size();
            for (GLTeamMemberAdapter.TeamMemberItem item : dataSource) {
                if (item.getTag() == GLTeamMemberAdapter.TeamMemberItemTag.ADD || item.getTag() == GLTeamMemberAdapter.TeamMemberItemTag.DELETE) {
                    count--;
                }
            }
        }
        return count;
    }

    private void quitTeamSuccess() {
        DialogMaker.dismissProgressDialog();
        ToastUtil.showToast(this, R.string.quit_normal_team_success);
        // setResult comes before finish so the starter receives RESULT_OK. The session, the chat
        // history and the per-group notification cache are cleared before the screen closes.
        setResult(Activity.RESULT_OK, new Intent().putExtra(Util.d(""), Util.d("")));
        Sdks.serviceIMSdk.msgService().deleteSession(SessionTypeEnum.Team.getValue(), teamId);
        // 清空聊天记录
        Sdks.serviceIMSdk.msgService().clearChattingHistory(teamId, SessionTypeEnum.Team.getValue());

        UInfoRepo mUInfoRepo = RepoHelper.getUInfoRepo();
        if (mUInfoRepo != null) {
            // 清空某个群组的通知是否打开的数据库缓存
            mUInfoRepo.deleteCCLiveNotifyListFromDbByTeamId(teamId);
        }
        finish();
    }

    private void quitTeamFailed() {
        DialogMaker.dismissProgressDialog();
        ToastUtil.showToast(this, R.string.quit_normal_team_failed);
    }

    /**
     * Offline calls return at once. Otherwise a static method is looked up by reflection and
     * called with the team id and 0L. Any reflection failure is logged and swallowed.
     */
    private void resetTeamTimeTag() {
        if (!NetworkUtil.isNetAvailable(this)) {
            return;
        }
        try {
            Class<?> targetClass = Class.forName(Util.d(""));
            targetClass.getDeclaredMethod(Util.d(""), String.class, long.class).invoke(null, teamId, 0L);
            Log.e(getClass().getSimpleName(), Util.d(""));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    public boolean isMemberFull() {
        // Uses the team's own member limit, falling back to the global maxGroupChatCount option
        // while team is null. Full means size is at least the limit, so 200 members under a limit
        // of 200 counts as full.
        int max = team == null ? NimUIKitImpl.getOptions().maxGroupChatCount : team.getMemberLimit();
        if (memberAccounts.size() >= max) {
            return true;
        }
        return false;
    }

    public Team getTeam() {
        return team;
    }

    /**
     * ************************ 群成员 ****************************
     */
    private void requestMembers() {
        // The strip is hidden and the accounts cleared before the fetch, so a failed fetch leaves
        // an empty, hidden strip. An empty result is treated as a failure and gets the failure
        // toast.
        mBinding.llGroupMembersContent.setVisibility(View.GONE);
        memberAccounts.clear();
        if (team == null) {
            return;
        }
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (success && result != null && !result.isEmpty()) {
                    memberList = result;
                    Collections.sort(memberList, TeamHelper.teamMemberComparator);
                    refreshMembers();
                } else {
                    ToastUtil.showToast(NormalTeamInfoActivity.this,
                            AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_failed_to_get_membership_list));
                }
            }
        });
    }

    private void refreshMembers() {
        mBinding.llGroupMembersContent.setVisibility(View.VISIBLE);
        List<String> accounts = new ArrayList<>();
        managersList.clear();
        TeamMember me = null;
        // One pass sets creator and owner, refills managersList and finds the current user's
        // record. If the user is not in the list, me stays null, and the charger check runs on
        // null.
        for (TeamMember m : memberList) {
            if (TeamHelper.isTeamOwner(m)) {
                creator = m.getAccount();
                owner = m;
            }
            if (TeamHelper.isTeamManager(m)) {
                managersList.add(m);
            }
            if (m.getAccount().equals(RepoHelper.getUid())) {
                me = m;
            }
            accounts.add(m.getAccount());
        }
        isTeamCharger = TeamHelper.isTeamCharger(me);
        // When the user is owner or manager, the header is rebound so the permission-dependent
        // rows reflect the loaded member data. Then memberAccounts is rebuilt from scratch with
        // clear true.
        if (isTeamCharger && team != null) {
            updateTeamInfo(team);
        }
        addMember(accounts, null, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are dropped, so cancelled pickers have no effect. The
        // branches below assume data is present where they read it without a check.
        if (resultCode != RESULT_OK) {
            return;
        }

        String defaultJumpMode = Util.d("");
        String keyTeamName = Util.d("");
        String keyCreatorNick = Util.d("");
        String keyGroupId = Util.d("");
        String defaultSource = Util.d("");
        String keySource = Util.d("");
        String keyTeamId = Util.d("");
        String keyJumpMode = Util.d("");
        String keyUid = Util.d("");

        if (requestCode == REQUEST_CODE_CONTACT_SELECT) {
            ArrayList<String> selected = data.getStringArrayListExtra(Util.d(""));
            // Only a non-empty selection sends invites. This branch returns early and never
            // reaches the branches below.
            if (selected != null && !selected.isEmpty()) {
                addMembersToTeam(selected);
            }
            Map<String, String> map = new HashMap<>();
            if (team != null) {
                map.put(keyTeamName, team.getName());
                map.put(keyTeamId, team.getId());
                map.put(keyUid, team.getCreator());
                map.put(keyJumpMode, defaultJumpMode);
                map.put(keySource, defaultSource);
                map.put(keyGroupId, team.getId());
                UserInfo userInfo = ImSdks.serviceUserSdk.userInfoCache().getUserInfo(team.getCreator());
                if (userInfo != null && userInfo.getUinfo() != null) {
                    map.put(keyCreatorNick, userInfo.getUinfo().getNick());
                }
            }
            return;
        }

        String jumpGroupId = Util.d("");
        String jumpSource = Util.d("");
        String otherJumpMode = Util.d("");

        // Logs the rename with the current user, the creator's nickname if it is cached and two
        // string extras from the returned intent. The source and group fields change with the
        // finish-mode flag.
        if (requestCode == REQUEST_CODE_NAME) {
            Map<String, String> map = new HashMap<>();
            map.put(keyUid, RepoHelper.getUid());
            UserInfo userInfo = ImSdks.serviceUserSdk.userInfoCache().getUserInfo(team.getCreator());
            if (userInfo != null && userInfo.getUinfo() != null) {
                map.put(keyCreatorNick, userInfo.getUinfo().getNick());
            }
            map.put(keyJumpMode, needJumpToMessageActivityWhenFinish ? Util.d("") : otherJumpMode);
            map.put(keyTeamId, teamId);
            if (data != null) {
                map.put(Util.d(""), data.getStringExtra(Util.d("")));
                map.put(Util.d(""), data.getStringExtra(Util.d("")));
            }
            map.put(keySource, needJumpToMessageActivityWhenFinish ? jumpSource : defaultSource);
            map.put(keyGroupId, needJumpToMessageActivityWhenFinish ? jumpGroupId : team.getId());
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } else if (requestCode == 8) {
            if (data != null) {
                // Logs the removed members' ids and nicknames from the returned
                // DeleteTeamMemberInfo. The list itself is updated through the member observer,
                // not here.
                DeleteTeamMemberInfo deleteTeamMemberInfo = (DeleteTeamMemberInfo) data.getSerializableExtra(Util.d(""));
                if (deleteTeamMemberInfo != null) {
                    ChatLogHelper.logDeleteGroupMemberSuc(team.getId(), team.getName(), deleteTeamMemberInfo.getUserIdList(),
                            deleteTeamMemberInfo.getUserNickList(), otherJumpMode);
                }
            }
        } else if (requestCode == REQUEST_CODE_TRANSFER_WITH_QUIT) {
            // After a successful transfer the quit starts at once, with no second confirmation.
            // The log records the new owner's id and name, or empty strings when no data came
            // back.
            quitTeamInternal();
            String memberId = "";
            String memberName = "";
            if (data != null) {
                memberId = data.getStringExtra(Util.d(""));
                memberName = data.getStringExtra(Util.d(""));
            }
            ChatLogHelper.logTransferAndQuitTeam(team.getId(), team.getName(), memberId, memberName);
        } else if (requestCode == REQUEST_CODE_BINDING_GAME) {
            String gameId = data.getStringExtra(Util.d(""));
            // Only a square found in the cache turns binding off, shows its name and sends the
            // tracking event. An unknown id changes nothing.
            AppConfigEntity game = ImSdks.serviceFeedSdk.squareCache().getSquare(gameId);
            if (game != null) {
                mBindSquareAble = false;
                mBinding.bindingGame.setText(game.name);
                Map<String, String> map = new HashMap<>();
                map.put(keyTeamName, team.getName());
                map.put(keyUid, RepoHelper.getUid());
                UserInfo userInfo = ImSdks.serviceUserSdk.userInfoCache().getUserInfo(team.getCreator());
                if (userInfo != null && userInfo.getUinfo() != null) {
                    map.put(keyCreatorNick, userInfo.getUinfo().getNick());
                }
                map.put(keyTeamId, team.getId());
                map.put(keyJumpMode, !needJumpToMessageActivityWhenFinish ? defaultJumpMode : otherJumpMode);
                map.put(Util.d(""), mBindGameName);
                map.put(Util.d(""), game.id);
                map.put(keySource, !needJumpToMessageActivityWhenFinish ? defaultSource : jumpSource);
                map.put(keyGroupId, !needJumpToMessageActivityWhenFinish ? team.getId() : jumpGroupId);
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
            }

        }
    }


    private void addMember(List<String> teamMemberAccids, final List<String> failedAccids, boolean clear) {

        // A null or empty list leaves everything, including dataSource, untouched.
        if (teamMemberAccids == null || teamMemberAccids.isEmpty()) {
            return;
        }

        if (clear) {
            memberAccounts.clear();
        }

        // When the list starts empty, everything is copied as given, with no duplicate or
        // failed-account filtering. Otherwise only new accounts that did not fail are appended.
        // For example, [a, b] merged with [c, d] where d failed gives [a, b, c].
        if (memberAccounts.isEmpty()) {
            memberAccounts.addAll(teamMemberAccids);
        } else {
            for (String account : teamMemberAccids) {
                if (!memberAccounts.contains(account) && (failedAccids == null || !failedAccids.contains(account))) {
                    memberAccounts.add(account);
                }
            }
        }

        //生成群名称
        TeamHelper.genTeamNameOfMembers(teamId);
        // After any change the group name and avatar are regenerated from the members, and the
        // recent-contact list is told to refresh.
        TeamHelper.genTeamAvatarOfMembers(teamId);
        EventbusUtil.post(new RecentContactRefreshEvent());

        updateDataSource();
    }

    private void updateDataSource() {
        // The whole list is rebuilt from memberAccounts. The creator's item alone gets a tag.
        dataSource.clear();

        // data
        for (String account : memberAccounts) {
            String tag = null;
            if (creator.equals(account)) {
                tag = Util.d("");
            }

            dataSource.add(new GLTeamMemberAdapter.TeamMemberItem(GLTeamMemberAdapter.TeamMemberItemTag.NORMAL, teamId, account, tag));
        }

        // add or remove
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        TeamMember teamMember = NimUIKit.getTeamProvider().getTeamMember(teamId, RepoHelper.getUid());
        boolean isTeamCharger = TeamHelper.isTeamCharger(teamMember);

        // 有邀请的权限
        if (team != null && teamMember != null &&
            (team.getTeamInviteMode() == TeamInviteModeEnum.All
            || (team.getTeamInviteMode() == TeamInviteModeEnum.Manager && isTeamCharger))) {
            String tagAdd = null;
            if (isMemberFull()) {
                tagAdd = Util.d("");
            }

            isDisplayAdd = true;
            dataSource.add(new GLTeamMemberAdapter.TeamMemberItem(GLTeamMemberAdapter.TeamMemberItemTag.ADD, null, null, tagAdd));
        } else {
            isDisplayAdd = false;
        }
        // 超过5项时只显示前4项和最后一项
        List<GLTeamMemberAdapter.TeamMemberItem> UIShow = null;
        // See DEFAULT_MAX_COUNT. The last item is the ADD item when one was added, and otherwise
        // the last member.
        if (dataSource.size() > DEFAULT_MAX_COUNT) {
            UIShow = new ArrayList<>(dataSource.subList(0, 4));
            UIShow.add(dataSource.get(dataSource.size() - 1));
        }

        if (adapter == null) {
            // Created once, with the provider's team id, and attached to the recycler. Later
            // rebuilds only swap the data.
            adapter = new GLTeamMemberAdapter(this, this, this, false, team.getId());
            adapter.setEventListener(this);
            mBinding.rvGroupMembers.setAdapter(adapter);
        }

        adapter.setData(UIShow == null ? dataSource : UIShow);
        adapter.notifyDataSetChanged();

        updateTitle();
        updateUserInfo();
    }

    private void addMembersToTeam(ArrayList<String> selected) {
        DialogMaker.showLoadingDialog(this);
        // onSuccess receives the accounts that could not be added, and addMember skips them when
        // merging. Any failures go to TeamHelper.onMemberTeamNumOverrun; otherwise a success toast
        // appears. An exception only closes the loading dialog.
        Sdks.serviceIMSdk.teamService().addMembers(teamId, selected, new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> failedMembers) {
                DialogMaker.dismissProgressDialog();
                // 界面刷新
                addMember(selected, failedMembers, false);

                if (failedMembers != null && !failedMembers.isEmpty()) {
                    TeamHelper.onMemberTeamNumOverrun(failedMembers, NormalTeamInfoActivity.this);
                } else {
                    ToastUtil.showToast(NormalTeamInfoActivity.this, R.string.invite_member_success);
                }
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.showToast(NormalTeamInfoActivity.this, R.string.invite_member_failed);

            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }


    /**
     * Delivered on the main thread. The accounts are copied into a new list before posting, so the
     * event's own collection is not handed to the LiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoCacheEvent event) {
        userInfoLiveData.postValue(new ArrayList<>(event.accounts));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasUpdateEvent event) {
        // An alias change for one user goes through the same LiveData path, so the strip redraws
        // with that user's new alias.
        userInfoLiveData.postValue(Collections.singletonList(event.uid));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateIdentityIconEvent event) {
        // Redraws the strip directly, without the LiveData, when identity icons change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.quit_team) {
            // An owner with other members goes straight into quitTeam, which then asks for a
            // transfer. Everyone else sees the confirmation sheet first, which also calls
            // quitTeam. The log is written either way, before anything completes.
            if (TeamHelper.isTeamOwner(team.getId(), RepoHelper.getUid()) && getMemberCount() > 1) {
                quitTeam();
            } else {
                showQuitTeamDialog();
            }
            ChatLogHelper.logDeleteAndQuitTeam(teamId, team.getName());
        } else if (id == R.id.team_name) {

            // Only the owner opens the editor, which returns under REQUEST_CODE_NAME for logging.
            // Others get a view of the current name.
            if (TeamHelper.isTeamOwner(team.getId(), RepoHelper.getUid())) {
                TeamPropertyActivity.start(this, teamId, TeamFieldEnum.Name, mBinding.teamName.getText().toString(), REQUEST_CODE_NAME);
            } else {
                TeamNameActivity.start(this, mBinding.teamName.getText());
            }

            TeamInfoLogHelper.clkGroupSettingPageGroupName(PageUtils.findPageId(this));
        } else if (id == R.id.my_nickname) {
            if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_GROUP_INFO_UPDATE)) {
                return;
            }
            // The nickname-rule LiveData decides the editor. When rules are supported, the new
            // editor gets the whole team. Otherwise the old editor gets the current text and
            // REQUEST_CODE_MY_NICK.
            TeamExtraHelper.INSTANCE.isSupportNickRule(team).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean supportNickRule) {
                    if (supportNickRule) {
                        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                                Util.d(""),
                                Util.d(""),
                                teamId,
                                Util.d(""),
                                Util.d("")
                        );
                        MyTeamNickNameNewActivity.start(NormalTeamInfoActivity.this, team);
                    } else {
                        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                        MyTeamNickNameActivity.start(NormalTeamInfoActivity.this, teamId, mBinding.myNickname.getText(), REQUEST_CODE_MY_NICK);
                    }
                }
            });
        } else if (id == R.id.group_management) {
            HomeRepo mHomeRepo = RepoHelper.getHomeRepo();
            if (mHomeRepo != null) {
                // Writing the setting marks the management entry as seen, matching the comparison
                // in setGroupManageRedPoint, and the red point is hidden at once.
                mHomeRepo.updateSetting(Util.d(""), Util.d(""));
            }
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
            mBinding.groupManagement.showRedPoint(false);
            TeamManageActivity.start(this, team);
        } else if (id == R.id.iv_group_setting_more) {
            TeamShareUtils.showShareDialog(this, team);
        } else if (id == R.id.group_qr_code) {
            navQrCodePage();
        } else if (id == R.id.binding_game) {
            // Uses the flag computed in updateTeamInfo. Without binding rights, the click jumps to
            // the team's square when TeamExtraHelper reports one, and otherwise does nothing but
            // log.
            if (mBindSquareAble) {
                clickToBindSquare();
            } else {
                if (team != null && !TextUtils.isEmpty(TeamExtraHelper.INSTANCE.getTeamSquareId(team))) {
                    String squareId = TeamExtraHelper.INSTANCE.getTeamSquareId(team);
                    CircleJumpChatGroupHelper
                            .getInstance()
                            .jumpFromGod(this, squareId, teamId);
                }
            }
            TeamInfoLogHelper.clkGroupSettingPageBindCommunity(PageUtils.findPageId(this),
                    TeamExtraHelper.INSTANCE.getTeamSquareId(team));
        } else if (id == R.id.group_clock) {
            if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_GROUP_INFO_UPDATE)) {
                return;
            }
            if (team != null) {
                // The clock screen is not opened here. A StartNormalGroupClockEvent carrying the
                // team and this activity is posted for its subscribers.
                EventbusUtil.post(new StartNormalGroupClockEvent(team, this));
            }
        } else if (id == R.id.group_label) {
            // Only the owner or a manager gets the label editor, has the seen setting written and
            // has the label badge's dot cleared. The log records whether the editor was allowed.
            if (TeamHelper.isTeamCharger(teamId, RepoHelper.getUid())) {
                List selectedTags = team != null ? team.getInterestTags() : null;
                ChatGroupLabelEditDialog dialog = new ChatGroupLabelEditDialog(this, teamId, selectedTags);
                dialog.show();

                HomeRepo mHomeRepo = RepoHelper.getHomeRepo();
                if (mHomeRepo != null) {
                    mHomeRepo.updateSetting(Util.d(""), Util.d(""));
                }

                Badge badge = BadgeHelper.findBadge(Util.d(""));
                if (badge != null) {
                    badge.setDot(false);
                }
                TeamInfoLogHelper.clkGroupLabel(PageUtils.findPageId(this), teamId, true);
            } else {
                TeamInfoLogHelper.clkGroupLabel(PageUtils.findPageId(this), teamId, false);
            }
        }
    }

    public void removeTeamMemberByUid(TeamMember tm) {
        // Removes only the first member whose account matches. A null list or member is ignored.
        if (memberList == null || tm == null) {
            return;
        }
        TeamMember tp = null;
        for (TeamMember h : memberList) {
            if (h != null && h.getAccount() != null && h.getAccount().equals(tm.getAccount())) {
                tp = h;
                break;
            }
        }
        if (tp != null) {
            memberList.remove(tp);
        }
    }

    public void replaceSameUidTeamMember(TeamMember team) {
        removeTeamMemberByUid(team);
        // The member is removed and appended again, so it moves to the end. onUpdateTeamMember
        // re-sorts the list afterwards.
        memberList.add(team);
    }

    /**
     * 跳转到绑定圈子
     */
    private void clickToBindSquare() {
        // Logs the bind click with group and user fields, then hands the picker to the registered
        // MessageHomeEventListener under REQUEST_CODE_BINDING_GAME. Without a listener nothing
        // opens.
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), team.getName());
        params.put(Util.d(""), RepoHelper.getUid());
        UserInfo userInfo = ImSdks.serviceUserSdk.userInfoCache().getUserInfo(team.getCreator());
        if (userInfo != null && userInfo.getUinfo() != null) {
            params.put(Util.d(""), userInfo.getUinfo().getNick());
        }
        params.put(Util.d(""), team.getId());
        String jumpStateValue = needJumpToMessageActivityWhenFinish ? Util.d("") : Util.d("");
        params.put(Util.d(""), jumpStateValue);
        jumpStateValue = needJumpToMessageActivityWhenFinish ? Util.d("") : Util.d("");
        params.put(Util.d(""), jumpStateValue);
        String groupIdValue = needJumpToMessageActivityWhenFinish ? Util.d("") : team.getId();
        params.put(Util.d(""), groupIdValue);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
        MessageHomeEventListener mMessageHomeEventListener = NimUIKitImpl.getMessageHomeEventListener();
        if (mMessageHomeEventListener != null) {
            mMessageHomeEventListener.jumpBindSquare(this, teamId, REQUEST_CODE_BINDING_GAME);
        }
    }

    /**
     * 进入二维码页面
     */
    private void navQrCodePage() {
        // The QR page is opened through an explicit ComponentName in this package, with the int 2
        // and the team id as extras. team must be loaded, since its id and name are read directly.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), this.team.getId(),
                Util.d(""), this.team.getName()
        );

        Intent qrIntent = new Intent();
        qrIntent.setComponent(new ComponentName(this, Util.d("")));
        qrIntent.putExtra(Util.d(""), 2);
        qrIntent.putExtra(Util.d(""), this.team.getId());
        startActivity(qrIntent);
    }

    public void setStickTop(RecentContact recentContact) {
        if (recentContact == null) {
            return;
        }
        boolean isToggleSelected = false;
        // A missing extension shows the toggle as off. A stored value is read as a Boolean.
        Boolean data = (Boolean) RecentContactHelper.getExtension(recentContact, Util.d(""));
        if (data != null) {
            isToggleSelected = data.booleanValue();
        }
        mBinding.topConversation.setToggle(isToggleSelected);
    }


}
