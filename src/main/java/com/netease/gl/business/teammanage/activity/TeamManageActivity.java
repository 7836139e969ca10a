/*
 * Shows a team's admin settings and sends each change to the team service. start() puts the Team
 * in the launch intent. onCreate reads it back, then initToggleBtn sets the switches from the
 * team's fields and wires their listeners, initView wires the navigation rows and hides rows by
 * role and remote config, and initData loads the live-notify mute state. Switches flip the view
 * first, send updateTeam, and undo the flip on failure. Child screens report back through
 * onActivityResult by request code. updateManager rebuilds the manager summary and stores
 * managerCount, which the manager row's click handler reads.
 */
package com.netease.gl.business.teammanage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.cache.AdminSyncFeedCache;
import com.netease.gl.business.teammanage.utils.TeamExtraHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.activity.TeamMemberNickRuleActivity;
import com.netease.gl.business.teammember.model.DeleteTeamMemberInfo;
import com.netease.gl.business.teammember.model.TeamSelectOption;
import com.netease.gl.common.log.GroupSettingsParams;
import com.netease.gl.common.log.TeamInfoLogHelper;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamTypeEnum;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimTeamManageActivityBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.cms.model.IMCmsConfig;
import com.netease.gl.serviceuser.proto.model.MuteEntity;
import com.netease.gl.session.base.utils.ChatLogHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every method here first asks PatchProxy whether an installed Robust patch handles the call; if
 * so, the patch's result is used and the method body is skipped.
 */
public class TeamManageActivity extends UI {

    private static final String EXTRA_TEAM_INFO = "EXTRA_TEAM_INFO";
    /**
     * Request code for the member picker opened by the add button in the manager strip; in
     * onActivityResult the picked accounts are sent to addManager.
     */
    private static final int REQUEST_SELECT_MEMBER = 276;

    // request
    private static final int REQUEST_ADD_MEMBER = 273;
    /**
     * Request code for SynchronizeFeedSettingActivity; an OK result re-reads the sync type from
     * AdminSyncFeedCache and refreshes the row hint.
     */
    private static final int REQUEST_CHANGE_SYNC_FEED_TYPE = 274;
    /**
     * Request code for the owner-transfer picker; an OK result only logs the chosen account and
     * nick.
     */
    private static final int REQUEST_CODE_TRANSFER = 275;

    private static final int NETWORK_IS_NOT_AVAILABLE = 408;

    /**
     * Robust patch slot; each PatchProxy.proxy call below passes it so a loaded patch can take
     * over that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // data
    private Team mTeam;

    /**
     * Created in onCreate by DataBindingUtil; every view in this screen is reached through it, so
     * it must exist before any init method runs.
     */
    private NimTeamManageActivityBinding mBinding;

    /**
     * -1 means the manager count is not yet known; updateManager sets it once the member list
     * arrives, and the manager row's click handler uses it for logging instead of fetching the
     * list again.
     */
    private int managerCount = -1;

    /**
     * ************************************* 启动 *************************************
     */
    public static void start(Context context, Team team) {
        // When a patch takes this call, no activity is started.
        if (PatchProxy.proxy(new Object[]{context, team}, null, changeQuickRedirect, true, 10875, new Class[]{Context.class, Team.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The team is stored as a Serializable under a key from Util.d, and parseIntentData reads
        // the same key; the cast fails at runtime if the Team implementation is not Serializable.
        bundle.putSerializable(Util.d(""), (java.io.Serializable) team);
        intent.putExtras(bundle);
        intent.setClass(context, TeamManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10876, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns its binding in one step; this must come before any
        // mBinding use in the init methods.
        mBinding = DataBindingUtil.setContentView(this, R.layout.nim_team_manage_activity);
        setTitle(R.string.team_manage);

        // parseIntentData finishes the activity when no team arrives, but finish does not stop
        // this method, so the null check below returns before the init steps that dereference
        // mTeam.
        parseIntentData();
        if (mTeam == null) {
            return;
        }

        // Sets the switches from mTeam and ends by calling updateManager, which starts an
        // asynchronous member-list fetch.
        initToggleBtn();

        initView();

        // Loads the mute state for the live-notify switch asynchronously; until it returns, the
        // switch keeps its layout state.
        initData();

        // Registered last, once the views exist, because updates from the observer go straight to
        // updateTeamView; onDestroy removes it.
        setObserver(true);

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregisters the same observer instance before the view is torn down, so team updates
        // stop calling updateTeamView on a dead screen.
        setObserver(false);
        super.onDestroy();
    }

    /**
     * A null intent, null extras or a missing entry all leave mTeam null, which ends in finish().
     */
    private void parseIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10878, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mTeam = (Team) bundle.getSerializable(Util.d(""));
            }
        }

        if (mTeam == null) {
            // finish only schedules closing; onCreate checks mTeam itself and returns.
            finish();
        }
    }

    /**
     * Fetches every mute entry on an IO thread and handles it on the main thread. It looks for the
     * entry whose targetId equals this team's id and sets the live-notify switch from it. A null
     * or empty list, no matching entry, or an error all leave the switch on. Example: a list
     * holding entries for two other teams only gives a null find result, which falls through to
     * setToggle(true).
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no user-info repo, nothing is fetched and the switch keeps its layout state.
        if (RepoHelper.getUInfoRepo() != null) {
            RepoHelper.getUInfoRepo().getAllMute()
                    .compose(Rx2Schedulers.<List<MuteEntity>>observableIoToMain())
                    .subscribe(muteEntities -> {
                        if (PatchProxy.proxy(new Object[]{muteEntities}, this, changeQuickRedirect, false, 10893, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (CollectionUtil.isNoEmpty(muteEntities)) {
                            MuteEntity myMute = ListUtils.find(muteEntities, muteEntity -> {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{muteEntity}, this, changeQuickRedirect, false, 10894, new Class[]{MuteEntity.class}, Boolean.TYPE);
                                if (result.isSupported) {
                                    return ((Boolean) result.result).booleanValue();
                                }
                                return muteEntity.targetId.equals(mTeam.getId());
                            });
                            if (myMute != null) {
                                // The switch is off only when the entry's value equals the Util.d
                                // string; any other value shows it on.
                                mBinding.liveNotify.setToggle(!myMute.value.equals(Util.d("")));
                                // Returns so the default setToggle(true) below does not overwrite
                                // the state just read.
                                return;
                            }
                        }
                        mBinding.liveNotify.setToggle(true);
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10892, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed fetch is shown the same as having no mute entry: switch on.
                        mBinding.liveNotify.setToggle(true);
                    });
        }
    }

    /**
     * Maps team fields to switches. Invite mode Manager turns on onlyOwnerInvite. Any verify type
     * other than Private turns on enableApplyJoin. needVerify is disabled for Private, and
     * otherwise enabled and on unless the type is Free. Examples: Apply gives apply-join on with
     * needVerify enabled and on; Free gives apply-join on with needVerify enabled and off; Private
     * gives apply-join off with needVerify disabled and its state left as is.
     */
    private void initToggleBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.onlyOwnerInvite.setToggle(mTeam.getTeamInviteMode() == TeamInviteModeEnum.Manager);
        mBinding.enableApplyJoin.setToggle(mTeam.getVerifyType() != VerifyTypeEnum.Private);

        if (mTeam.getVerifyType() == VerifyTypeEnum.Private) {
            mBinding.needVerify.setToggleEnable(false);
        } else {
            mBinding.needVerify.setToggleEnable(true);
            mBinding.needVerify.setToggle(mTeam.getVerifyType() == VerifyTypeEnum.Free ? false : true);
        }

        // Live-notify switch: flips the view at once, logs the click, then sends archiveTeamCCLive
        // and settles the switch from the callback.
        mBinding.liveNotify.setToggleClicked(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10916, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // newState is the state now shown; every callback below either confirms it or puts
                // back !newState.
                final boolean newState = getAndSetupToggleItemNextState(mBinding.liveNotify, true);
                String switchOffValue = Util.d("");
                String switchOnValue = Util.d("");
                // The log call and the archive request map newState in opposite ways: when
                // newState is false, the log receives switchOffValue and the request receives
                // switchOnValue, and the reverse when it is true.
                ImSdks.serviceCC.ccLogHelper().logClkCcvideoSwitch(!newState ? switchOffValue : switchOnValue, mTeam.getId());
                // With no user-info repo, no request is sent and the switch keeps the flipped
                // state.
                if (RepoHelper.getUInfoRepo() != null) {
                    RepoHelper.getUInfoRepo().archiveTeamCCLive(mTeam.getId(), !newState ? switchOnValue : switchOffValue, new RequestCallback<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onException(Throwable throwable) {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10919, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Any exception puts the switch back to the state before the click.
                            mBinding.liveNotify.setToggle(!newState);
                        }

                        @Override
                        public void onFailed(final int code) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, 10918, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Code 408 gets the network-failure toast; any other code gets the
                            // generic setup-failed text. Both then undo the flip.
                            if (code == 408) {
                                ToastUtil.showLongToast(TeamManageActivity.this, R.string.network_fail);
                            } else {
                                ToastUtil.showLongToast(TeamManageActivity.this,
                                        AppProfile.getContext().getString(R.string.serviceuikit_team_manage_activity_setup_failed));
                            }
                            mBinding.liveNotify.setToggle(!newState);
                        }

                        @Override
                        public void onSuccess(Void v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10917, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Confirms the state that was already shown optimistically.
                            mBinding.liveNotify.setToggle(newState);
                        }
                    });
                }
            }
        });

        // 只有群主、管理员能邀请
        mBinding.onlyOwnerInvite.setToggleClicked(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10921, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Flips the view first; the request below sends the mode that matches the new
                // state.
                final boolean newState = getAndSetupToggleItemNextState(mBinding.onlyOwnerInvite, true);
                Sdks.serviceIMSdk.teamService().updateTeam(mTeam.getId(), TeamFieldEnum.InviteMode,
                        newState ? TeamInviteModeEnum.Manager : TeamInviteModeEnum.All, new SimpleRequestCallback<Team>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(Team param) {
                                if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 10922, new Class[]{Team.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                mBinding.onlyOwnerInvite.setToggle(newState);

                                if (TeamManageActivity.this.mTeam != null) {
                                    // Looks the team up again by id with no callback. mTeam itself
                                    // is replaced only when the team-data observer passes the team
                                    // to updateTeamView.
                                    Sdks.serviceIMSdk.teamService().searchTeam(TeamManageActivity.this.mTeam.getId(), null);
                                }
                            }

                            @Override
                            public void onFailed(final int code) {
                                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, 10924, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (code == 408) {
                                    ToastUtil.showLongToast(TeamManageActivity.this, R.string.network_fail);
                                } else {
                                    ToastUtil.showLongToast(TeamManageActivity.this,
                                            AppProfile.getContext().getString(R.string.serviceuikit_team_manage_activity_setup_failed));
                                }
                                mBinding.onlyOwnerInvite.setToggle(!newState);
                            }

                            @Override
                            public void onFailed(final int code, String errorMsg) {
                                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), errorMsg}, this, changeQuickRedirect, false, 10923, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // This failure variant shows the server's message, or a Util.d
                                // fallback when the message is empty, and has no 408 branch.
                                String message = TextUtils.isEmpty(errorMsg) ? Util.d("") : errorMsg;
                                ToastUtil.showToast(TeamManageActivity.this, message);
                                mBinding.onlyOwnerInvite.setToggle(!newState);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10925, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                mBinding.onlyOwnerInvite.setToggle(!newState);
                            }

                        });
                // 统计
                ChatLogHelper.logClickOnlyOwnerInvite(mTeam.getId(), mTeam.getName(), newState);
            }
        });

        // 管理员
        mBinding.addManager.setOnClickListener(new View.OnClickListener() {
            // Manager row: opens TeamAddManagerActivity (an OK result reruns updateManager) and
            // logs the current manager count.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10927, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 跳转到群管理员列表
                TeamAddManagerActivity.start(TeamManageActivity.this, mTeam, REQUEST_ADD_MEMBER);

                // If updateManager has not yet finished, the count is taken from a fresh
                // member-list fetch by counting the non-null members that TeamHelper.isTeamManager
                // accepts. A null result sends no log at all.
                if (managerCount == -1) {
                    NimUIKit.getTeamProvider().fetchTeamMemberList(mTeam.getId(), new SimpleCallback<List<TeamMember>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(boolean success, List<TeamMember> result, int code) {
                            if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), result, Integer.valueOf(code)}, this, changeQuickRedirect, false, 10928, new Class[]{Boolean.TYPE, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (result != null) {
                                List<TeamMember> currentManagers = new ArrayList<>();
                                for (TeamMember teamMember : result) {
                                    if (teamMember != null) {
                                        if (TeamHelper.isTeamManager(teamMember)) {
                                            currentManagers.add(teamMember);
                                        }
                                    }
                                }

                                ChatLogHelper.logClickGroupManager(mTeam.getId(), mTeam.getName(), currentManagers.size());
                            }
                        }
                    });
                } else {
                    ChatLogHelper.logClickGroupManager(mTeam.getId(), mTeam.getName(), managerCount);
                }
            }
        });

        // Apply-join switch. The target verify type comes from mTeam's current type, not from the
        // switch: Apply or Free becomes Private, and any other type becomes Apply. Example: a Free
        // team shows the switch on; a click flips it off and requests Private. Because mTeam
        // changes only through updateTeamView, the decision depends on the observer having
        // delivered the last update.
        mBinding.enableApplyJoin.setToggleClicked(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10930, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                final boolean newState = getAndSetupToggleItemNextState(mBinding.enableApplyJoin, true);
                VerifyTypeEnum requireVerifyType = VerifyTypeEnum.Apply;
                if (mTeam.getVerifyType() == VerifyTypeEnum.Apply || mTeam.getVerifyType() == VerifyTypeEnum.Free) {
                    requireVerifyType = VerifyTypeEnum.Private;
                }
                Sdks.serviceIMSdk.teamService().updateTeam(mTeam.getId(), TeamFieldEnum.VerifyType, requireVerifyType, new SimpleRequestCallback<Team>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Team param) {
                        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 10931, new Class[]{Team.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // After success, the needVerify switch follows the new state: disabled
                        // when applications are closed, and otherwise enabled and on, which
                        // matches the Apply type requested.
                        mBinding.enableApplyJoin.setToggle(newState);
                        if (!newState) {
                            mBinding.needVerify.setToggleEnable(false);
                        } else {
                            mBinding.needVerify.setToggleEnable(true);
                            mBinding.needVerify.setToggle(true);
                        }

                        if (TeamManageActivity.this.mTeam != null) {
                            Sdks.serviceIMSdk.teamService().searchTeam(TeamManageActivity.this.mTeam.getId(), null);
                        }
                    }

                    @Override
                    public void onFailed(final int code) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, 10933, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (code == 408) {
                            ToastUtil.showLongToast(TeamManageActivity.this, R.string.network_fail);
                        } else {
                            ToastUtil.showLongToast(TeamManageActivity.this,
                                    AppProfile.getContext().getString(R.string.serviceuikit_team_manage_activity_setup_failed));
                        }
                        mBinding.enableApplyJoin.setToggle(!newState);
                    }

                    @Override
                    public void onFailed(final int code, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), errorMsg}, this, changeQuickRedirect, false, 10932, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        String message = TextUtils.isEmpty(errorMsg) ? Util.d("") : errorMsg;
                        ToastUtil.showToast(TeamManageActivity.this, message);
                        mBinding.enableApplyJoin.setToggle(!newState);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10934, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mBinding.enableApplyJoin.setToggle(!newState);
                    }

                });
                // 统计
                ChatLogHelper.logClickEnableApplyJoin(mTeam.getId(), mTeam.getName(), newState);
            }
        });

        // Needs-verify switch: Apply becomes Free and Free becomes Apply. For Private it returns
        // before sending a request. Any other type keeps the Apply default.
        mBinding.needVerify.setToggleClicked(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10898, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                final boolean newState = getAndSetupToggleItemNextState(mBinding.needVerify, true);
                VerifyTypeEnum requireVerifyType = VerifyTypeEnum.Apply;
                if (mTeam.getVerifyType() == VerifyTypeEnum.Apply) {
                    requireVerifyType = VerifyTypeEnum.Free;
                } else if (mTeam.getVerifyType() == VerifyTypeEnum.Free) {
                    requireVerifyType = VerifyTypeEnum.Apply;
                } else if (mTeam.getVerifyType() == VerifyTypeEnum.Private) {
                    // Returns without a request or log. initToggleBtn and the apply-join success
                    // path disable this switch for the Private state.
                    return;
                }
                Sdks.serviceIMSdk.teamService().updateTeam(mTeam.getId(), TeamFieldEnum.VerifyType, requireVerifyType, new SimpleRequestCallback<Team>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Team param) {
                        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 10899, new Class[]{Team.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mBinding.needVerify.setToggle(newState);
                        if (TeamManageActivity.this.mTeam != null) {
                            Sdks.serviceIMSdk.teamService().searchTeam(TeamManageActivity.this.mTeam.getId(), null);
                        }
                    }

                    @Override
                    public void onFailed(final int code) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, 10901, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (code == 408) {
                            ToastUtil.showLongToast(TeamManageActivity.this, R.string.network_fail);
                        } else {
                            // Same failure handling as the other switches, but a non-network
                            // failure uses the validation-mode failure text.
                            ToastUtil.showLongToast(TeamManageActivity.this,
                                    AppProfile.getContext().getString(R.string.serviceuikit_team_manage_activity_failure_to_set_group_validation_mode));
                        }
                        mBinding.needVerify.setToggle(!newState);
                    }

                    @Override
                    public void onFailed(final int code, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), errorMsg}, this, changeQuickRedirect, false, 10900, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        String message = TextUtils.isEmpty(errorMsg) ? Util.d("") : errorMsg;
                        ToastUtil.showToast(TeamManageActivity.this, message);
                        mBinding.needVerify.setToggle(!newState);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10902, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mBinding.needVerify.setToggle(!newState);
                    }

                });

                // 统计
                ChatLogHelper.logClickNeedVerify(mTeam.getId(), mTeam.getName(), newState);
            }
        });

        // 初始化管理员列表
        updateManager(new ArrayList<>());
    }

    /**
     * Returns the opposite of the item's current switch state and, when toggleState is true, shows
     * it right away, so the view changes before the server answers. Every caller here passes true.
     * Example: a switch that is on returns false and is turned off at once.
     */
    private boolean getAndSetupToggleItemNextState(ChatSettingItem chatSettingItem, boolean toggleState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatSettingItem, Byte.valueOf(toggleState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10888, new Class[]{ChatSettingItem.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean nextState = !chatSettingItem.isToggleSelected();
        if (toggleState) {
            chatSettingItem.setToggle(nextState);
        }
        return nextState;
    }

    /**
     * Wires the delete-member, mute, nick-rule, sync-feed and transfer rows, and sets row
     * visibility from remote config and the current user's role.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the remove-member picker with an effectively unlimited selection count (99999) and
        // filters based on the caller's role.
        mBinding.deleteMember.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10909, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                TeamSelectOption option = new TeamSelectOption();
                option.searchTitle = AppProfile.getContext().getString(R.string.serviceuikit_team_manage_activity_remove_members);
                option.maxSelectNum = 99999;
                option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_team_manage_activity_remove_members);
                option.teamId = mTeam.getId();
                // An owner filters out only the owner. A manager filters out both managers and the
                // owner. Both checks use NimUIKit.getAccount().
                if (TeamHelper.isTeamOwner(mTeam.getId(), NimUIKit.getAccount())) {
                    option.needFilterOwner = true;
                }
                if (TeamHelper.isTeamManager(mTeam.getId(), NimUIKit.getAccount())) {
                    option.needFilterManager = true;
                    option.needFilterOwner = true;
                }

                // Request code 8 is matched as a literal in onActivityResult to log the removed
                // members.
                NimUIKit.startRemoveTeamMember(TeamManageActivity.this, option, 8);
                TeamInfoLogHelper.clkGroupMemberPageMoreDel(PageUtils.findPageId(TeamManageActivity.this));
                // 统计
                ChatLogHelper.logClickDeleteGroupMember(mTeam.getId(), mTeam.getName(), Util.d(""));
            }
        });

        // Opens silence settings for this team; does nothing if mTeam is null.
        mBinding.groupMute.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10891, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mTeam != null) {
                SilenceSettingActivity.start(this, mTeam.getId());
            }
        });

        // 昵称规则
        TeamExtraHelper.INSTANCE.isSupportNickRule(mTeam).observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 10910, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (aBoolean) {
                    mBinding.teamNickRule.setVisibility(View.VISIBLE);

                    mBinding.teamNickRule.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10912, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mTeam.getId(), Util.d(""), Util.d(""));
                            TeamMemberNickRuleActivity.start(TeamManageActivity.this, mTeam.getId());
                            // Clears the red dot at once and writes a setting through HomeRepo;
                            // the querySetting observer below decides the dot on later emissions.
                            mBinding.teamNickRule.showRedPoint(false);
                            HomeRepo homeRepo = RepoHelper.getHomeRepo();
                            if (homeRepo != null) {
                                homeRepo.updateSetting(Util.d(""), Util.d(""));
                            }
                        }
                    });
                    HomeRepo homeRepo = RepoHelper.getHomeRepo();
                    if (homeRepo != null) {
                        //查询当前统一管理的uid的群组的红点未读的状态
                        homeRepo.querySetting(Util.d("")).observe(TeamManageActivity.this, new Observer<String>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onChanged(String string) {
                                if (PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 10913, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                mBinding.teamNickRule.showRedPoint(!TextUtils.equals(string, Util.d("")));
                            }
                        });
                    } else {
                        // With no HomeRepo, the row never shows a red dot.
                        mBinding.teamNickRule.showRedPoint(false);
                    }
                    // Game-role-first is checked before custom, and neither gives empty text;
                    // updateTeamView repeats this same chain.
                    if (TeamExtraHelper.INSTANCE.isTeamNickGameRoleFirst(mTeam)) {
                        mBinding.teamNickRule.setText(getString(R.string.team_member_nick_game_role_first));
                    } else if (TeamExtraHelper.INSTANCE.isTeamNickCustom(mTeam)) {
                        mBinding.teamNickRule.setText(getString(R.string.team_member_nick_custom));
                    } else {
                        mBinding.teamNickRule.setText("");
                    }
                } else {
                    mBinding.teamNickRule.setVisibility(View.GONE);
                }
            }
        });

        // Sync-feed row: clears its red dot, writes a setting through HomeRepo, and opens the
        // setting screen with REQUEST_CHANGE_SYNC_FEED_TYPE.
        mBinding.synchronizeFeed.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10915, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                HomeRepo homeRepo = RepoHelper.getHomeRepo();
                if (homeRepo != null) {
                    homeRepo.updateSetting(Util.d(""), Util.d(""));
                }
                mBinding.synchronizeFeed.showRedPoint(false);
                SynchronizeFeedSettingActivity.start(TeamManageActivity.this, mTeam, REQUEST_CHANGE_SYNC_FEED_TYPE);
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mTeam.getId(), Util.d(""), Util.d(""));
            }
        });

        // Hidden by default; only the remote-config switch below makes the row visible.
        mBinding.synchronizeFeed.setVisibility(View.GONE);

        // Reads config entity 70 and parses its ext string as JSON into IMCmsConfig. A missing
        // entity or failed parse leaves the row hidden.
        AppConfigEntity mAppConfigEntity = ImSdks.serviceConfigSdk.configManager().getConfigEntity(this, 70);
        if (mAppConfigEntity != null) {
            final IMCmsConfig imCmsConfig = JsonUtil.fromJson(mAppConfigEntity.getExtString(), IMCmsConfig.TYPE_TOKEN);
            if (imCmsConfig != null) {
                // equals is called on the Util.d string, so a null contentShareTeamSwitch gives
                // false and the row stays hidden.
                final boolean shareOpen = Util.d("").equals(imCmsConfig.contentShareTeamSwitch);
                if (shareOpen) {
                    mBinding.synchronizeFeed.setVisibility(View.VISIBLE);
                    HomeRepo homeRepo = RepoHelper.getHomeRepo();
                    // 判断应用icon是否有未读红点
                    boolean hasNoUnread = homeRepo != null && TextUtils.equals(homeRepo.querySettingBlock(Util.d("")), Util.d(""));
                    mBinding.synchronizeFeed.showRedPoint(!hasNoUnread);

                    // The hint comes from the locally cached sync type for this team.
                    setSynchronizeFeedHint(AdminSyncFeedCache.getSyncFeedType(mTeam.getId()));
                }
            }
        }

        // Ownership here is checked against RepoHelper.getUid(). Transfer rows appear only for the
        // owner of an Advanced team with more than one member. Example: the owner of an Advanced
        // team with 1 member gets them hidden.
        boolean isOwner = TeamHelper.isTeamOwner(mTeam.getId(), RepoHelper.getUid());
        if (!isOwner || !(mTeam.getMemberCount() > 1) || mTeam.getType() != TeamTypeEnum.Advanced) {
            mBinding.groupTransfer.setVisibility(View.GONE);
            mBinding.teamOwnerId.setVisibility(View.GONE);
        } else {
            mBinding.groupTransfer.setVisibility(View.VISIBLE);
            mBinding.teamOwnerId.setVisibility(View.VISIBLE);
        }
        if (!isOwner) {
            // Only the owner sees the manager row, so for anyone else updateManager fills a hidden
            // row.
            mBinding.addManager.setVisibility(View.GONE);
        }

        // The live-notify rows are shown only to a charger; updateTeamView closes the screen if
        // the user stops being one.
        boolean isCharger = TeamHelper.isTeamCharger(mTeam.getId(), RepoHelper.getUid());
        mBinding.liveNotify.setVisibility(isCharger ? View.VISIBLE : View.GONE);
        mBinding.liveSettingTv.setVisibility(isCharger ? View.VISIBLE : View.GONE);

        mBinding.groupTransfer.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10890, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The picker's OK result comes back under REQUEST_CODE_TRANSFER and is only logged in
            // onActivityResult.
            onTransferTeam(REQUEST_CODE_TRANSFER);
            //统计
            ChatLogHelper.logClickTransferTeam(mTeam.getId(), mTeam.getName());
        });
    }

    /**
     * The hint shows the original-feed text only when the type equals the Util.d value; any other
     * value, including null, shows the no-sync text.
     */
    private void setSynchronizeFeedHint(String syncFeedType) {
        if (PatchProxy.proxy(new Object[]{syncFeedType}, this, changeQuickRedirect, false, 10881, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String hint = getString(R.string.no_sync);
        if (TextUtils.equals(syncFeedType, Util.d(""))) {
            hint = getString(R.string.original_feed);
        }
        mBinding.synchronizeFeed.setText(hint);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10889, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // An empty id is sent when mTeam is null, for example when the intent carried no team.
        String teamId = mTeam != null ? mTeam.getId() : "";
        return new PageViewInfo(new GroupSettingsParams(Util.d(""), teamId, Util.d("")));
    }

    /**
     * ************************************* team data *************************************
     */
    private void setObserver(boolean register) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10886, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Registers or removes the same observer instance, so the false call in onDestroy removes
        // what onCreate added.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(mTeamDataObserver, register);
    }

    /**
     * Scans each update batch for this team's id and passes only the first match to
     * updateTeamView. Removal is ignored, so a removed team does not close this screen from here.
     */
    TeamDataChangedObserver mTeamDataObserver = new TeamDataChangedObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (PatchProxy.proxy(new Object[]{teams}, this, changeQuickRedirect, false, 10897, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            for (Team team : teams) {
                if (TextUtils.equals(team.getId(), mTeam.getId())) {
                    updateTeamView(team);
                    return;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
        }
    };

    /**
     * Replaces mTeam, so later switch clicks decide their target verify type from the fresh data.
     * The switch states themselves are not re-derived; only the nick-rule label is refreshed, and
     * only while that row is visible. A null team is ignored.
     */
    private void updateTeamView(Team team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 10885, new Class[]{Team.class}, Void.TYPE).isSupported) {
            return;
        }
        if (team != null) {
            this.mTeam = team;

            if (mBinding.teamNickRule.getVisibility() == View.VISIBLE) {
                if (TeamExtraHelper.INSTANCE.isTeamNickGameRoleFirst(mTeam)) {
                    mBinding.teamNickRule.setText(getString(R.string.team_member_nick_game_role_first));
                } else if (TeamExtraHelper.INSTANCE.isTeamNickCustom(mTeam)) {
                    mBinding.teamNickRule.setText(getString(R.string.team_member_nick_custom));
                } else {
                    mBinding.teamNickRule.setText("");
                }
            }

            boolean isCharger = TeamHelper.isTeamCharger(team.getId(), RepoHelper.getUid());
            // The screen closes as soon as an update shows the current user is no longer a
            // charger.
            if (!isCharger) {
                finish();
            }
        }
    }


    /**
     * ************************************* 群转让 *************************************
     */

    // 群主转让
    public void onTransferTeam(int request) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(request)}, this, changeQuickRedirect, false, 10882, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TeamSelectOption option = new TeamSelectOption();
        option.searchTitle = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_selection_of_new_group_owners);
        option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_selection_of_new_group_owners);

        option.singleSelectMode = true;
        option.teamId = mTeam.getId();
        option.needFilterMyself = true;
        NimUIKit.startTransferTeam(this, option, request);
    }

    /**
     * Dispatches on request code, and every branch requires RESULT_OK. Code 8 logs the removed
     * members. REQUEST_ADD_MEMBER rebuilds the manager summary. The sync request refreshes the
     * hint. Transfer logs the new owner. REQUEST_SELECT_MEMBER adds the picked accounts as
     * managers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 10879, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            // remove member finish
            if (data != null) {
                DeleteTeamMemberInfo deleteTeamMemberInfo = (DeleteTeamMemberInfo) data.getSerializableExtra(Util.d(""));
                if (deleteTeamMemberInfo != null) {
                    ChatLogHelper.logDeleteGroupMemberSuc(mTeam.getId(), mTeam.getName(), deleteTeamMemberInfo.getUserIdList(), deleteTeamMemberInfo.getUserNickList(), Util.d(""));
                }
            }
        } else if (requestCode == REQUEST_ADD_MEMBER && resultCode == Activity.RESULT_OK) {
            updateManager(new ArrayList<>());
        } else if (requestCode == REQUEST_CHANGE_SYNC_FEED_TYPE && resultCode == Activity.RESULT_OK) {
            //请求主动分享类型返回处理
            setSynchronizeFeedHint(AdminSyncFeedCache.getSyncFeedType(mTeam.getId()));
        } else if (requestCode == REQUEST_CODE_TRANSFER && resultCode == Activity.RESULT_OK) {
            // Empty defaults are logged when data is null; getStringExtra can still return null
            // for a missing key.
            String account = "";
            String nick = "";
            if (data != null) {
                account = data.getStringExtra(Util.d(""));
                nick = data.getStringExtra(Util.d(""));
            }

            ChatLogHelper.logTransferTeamConfirm(mTeam.getId(), mTeam.getName(), account, nick);

        } else if (requestCode == REQUEST_SELECT_MEMBER && resultCode == Activity.RESULT_OK) {
            ArrayList<String> accounts = data.getStringArrayListExtra(Util.d(""));
            // A missing or empty account list sends no request and shows no dialog.
            if (accounts != null && accounts.size() > 0) {
                DialogMaker.showLoadingDialog(this);
                Sdks.serviceIMSdk.teamService().addManager(mTeam.getId(), accounts, new RequestCallbackWrapper<List<TeamMember>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(int code, List<TeamMember> result, Throwable exception) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), result, exception}, this, changeQuickRedirect, false, 10907, new Class[]{Integer.TYPE, List.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The loading dialog is dismissed before either outcome, so it closes on
                        // success and on failure.
                        DialogMaker.dismissProgressDialog();
                        if (code == 200 && result != null) {
                            // Only code 200 with a non-null result counts as success; the returned
                            // managers are merged into the rebuilt summary.
                            updateManager(result);
                        } else {
                            ToastUtil.showToast(TeamManageActivity.this, AppProfile.getContext().getString(R.string.serviceuikit_team_add_manager_activity_add_failure));
                        }
                    }
                });
            }

        }
    }

    /**
     * Fetches the full member list, then builds the manager list from newTeamManagers plus each
     * non-null fetched member that isTeamManager accepts and the list does not already contain (by
     * equals). The members in newTeamManagers are counted even if the fetched list does not mark
     * them. It also records the owner. It then stores managerCount, sets the count text, sorts by
     * join time, and rebuilds the avatar strip. Example: 5 managers gives a count of 5, avatars
     * for the three earliest joiners, and an add button allowing 5 more picks.
     */
    public void updateManager(final List<TeamMember> newTeamManagers) {
        if (PatchProxy.proxy(new Object[]{newTeamManagers}, this, changeQuickRedirect, false, 10884, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // 请求当前管理员及群主数量
        NimUIKit.getTeamProvider().fetchTeamMemberList(mTeam.getId(), new SimpleCallback<List<TeamMember>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), result, Integer.valueOf(code)}, this, changeQuickRedirect, false, 10904, new Class[]{Boolean.TYPE, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result shows the zero-people text and leaves managerCount and the old
                // avatar strip unchanged.
                if (result != null) {
                    // 组建列表
                    List<TeamMember> currentManagers = new ArrayList<>(newTeamManagers);
                    TeamMember owner = null;
                    for (TeamMember teamMember : result) {
                        if (teamMember != null) {
                            if (TeamHelper.isTeamManager(teamMember) && !currentManagers.contains(teamMember)) {
                                currentManagers.add(teamMember);
                            }

                            if (TeamHelper.isTeamOwner(teamMember)) {
                                owner = teamMember;
                            }

                        }
                    }

                    // 显示群管理员数量并存入缓存
                    managerCount = currentManagers.size();

                    // With no managers, the count text is cleared instead of showing zero.
                    if (currentManagers.size() == 0) {
                        mBinding.addManager.setText("");
                    } else {
                        mBinding.addManager.setText(AppProfile.getContext().getString(R.string.serviceuikit_team_manage_activity_common) + currentManagers.size() + AppProfile.getContext().getString(R.string.serviceuikit_team_manage_activity_people));
                    }

                    // 排序并显示管理员头像
                    Collections.sort(currentManagers, new ManagerComparator());
                    // Removes the previous strip first, so repeated calls (after adding managers)
                    // replace the avatars instead of stacking them.
                    mBinding.addManager.removeViewFromAfterNameContainer();
                    LinearLayout linearLayout = new LinearLayout(TeamManageActivity.this);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayout.setGravity(Gravity.CENTER);
                    linearLayout.setPadding(ScreenUtil.dip2px(10), 0, 0, 0);
                    // Shows at most three avatars, in sorted order; the count text still shows the
                    // full number.
                    for (int i = 0; i < Math.min(3, currentManagers.size()); i++) {
                        // 头像
                        HeadImageView headImageView = new HeadImageView(TeamManageActivity.this);
                        LinearLayout.LayoutParams headImageViewLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(30), ScreenUtil.dip2px(30));
                        headImageViewLayoutParams.leftMargin = ScreenUtil.dip2px(5);
                        headImageView.setLayoutParams(headImageViewLayoutParams);
                        headImageView.loadBuddyAvatar(currentManagers.get(i).getAccount());
                        linearLayout.addView(headImageView);
                    }

                    // 添加按钮
                    ImageView imageView = new ImageView(TeamManageActivity.this);
                    LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(30), ScreenUtil.dip2px(30));
                    imageViewLayoutParams.leftMargin = ScreenUtil.dip2px(5);
                    imageView.setLayoutParams(imageViewLayoutParams);
                    imageView.setImageResource(R.drawable.ic_team_manage_add_manager);
                    // Empty when no fetched member passed isTeamOwner, in which case the owner is
                    // not added to the preselected accounts.
                    final String owenAccount = owner != null ? owner.getAccount() : "";
                    imageView.setOnClickListener(v -> {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{currentManagers, owenAccount, v}, this, changeQuickRedirect, false, 10906, new Class[]{List.class, String.class, View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Uses currentManagers as it was when this strip was built. The managers
                        // and the owner are passed as already selected, and the owner is also
                        // filtered out.
                        TeamSelectOption option = new TeamSelectOption();
                        ArrayList<String> alreadySelectedAccounts = new ArrayList<>();
                        for (TeamMember member : currentManagers) {
                            alreadySelectedAccounts.add(member.getAccount());
                        }

                        if (!TextUtils.isEmpty(owenAccount)) {
                            alreadySelectedAccounts.add(owenAccount);
                        }

                        option.alreadySelectedAccounts = alreadySelectedAccounts;
                        option.searchTitle = AppProfile.getContext().getString(R.string.serviceuikit_team_add_manager_activity_added_administrator);
                        option.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_team_add_manager_activity_added_administrator);
                        // Caps the total at 10 managers. Example: with 7 managers, at most 3 more
                        // can be picked; with 10, the limit is 0 and maxSelectTips supplies the
                        // message.
                        option.maxSelectNum = 10 - currentManagers.size();
                        option.maxSelectTips = AppProfile.getContext().getString(R.string.serviceuikit_team_add_manager_activity_has_reached_maximum_number_of_managers_chatting_group__unable_to_continue_to_add);
                        option.teamId = mTeam.getId();
                        option.needFilterOwner = true;
                        NimUIKit.startSelectTeamMember(TeamManageActivity.this, option, REQUEST_SELECT_MEMBER);
                    });
                    linearLayout.addView(imageView);

                    mBinding.addManager.addViewToAfterNameContainer(linearLayout);
                } else {
                    mBinding.addManager.setText(AppProfile.getContext().getString(R.string.serviceuikit_team_manage_activity_a_total_of_0_people));
                }

            }

        });
    }

    /**
     * Sorts managers by join time, earliest first. A null first argument sorts before the other; a
     * null second argument sorts after. Comparing with < instead of subtracting keeps the result
     * at -1, 0 or 1.
     */
    public static final class ManagerComparator implements Comparator<TeamMember> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(TeamMember s, TeamMember t) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{s, t}, this, changeQuickRedirect, false, 10936, new Class[]{TeamMember.class, TeamMember.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            if (s == null) return -1;
            if (t == null) return 1;
            if (s.getJoinTime() == t.getJoinTime()) return 0;
            return s.getJoinTime() < t.getJoinTime() ? -1 : 1;
        }
    }
}
