/*
 * Lets the user mute a whole team or pick individual members to mute. The team id comes in as an
 * intent extra set by start. onCreate binds the layout, init reads the id and wires both click
 * handlers, and initData loads the team so the mute-all toggle shows its current state. Flipping
 * the toggle first checks a config switch off the main thread, then asks the team service to
 * change mute-all, and moves the toggle only on success. Choosing members queries the member list
 * remotely and opens a selection page with currently muted members preselected.
 */
package com.netease.gl.business.teammanage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import tracking.ViewClickTracker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.model.TeamSelectOption;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityMuteSettingBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.cms.model.IMCmsConfig;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言设置
 */
public class SilenceSettingActivity extends  UI {


    /**
     * Consulted by every PatchProxy.proxy check in this class's methods and lambdas; whenever a
     * check reports the call as supported, the surrounding body returns early and is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreate before init runs, so every listener and callback below can use it without a
     * null check.
     */
    private ActivityMuteSettingBinding mBinding;

    private Team mTeam;

    /**
     * Read from the intent in init; stays null when the extra is absent, and is then passed
     * unchanged to the team provider and team service calls.
     */
    private String mTeamId;

    private static String EXTRA_TEAM_ID = "team_id";

    /**
     * Request code handed to startMuteTeamMember when the member-selection page is opened for a
     * result.
     */
    private static final int REQUEST_CODE_MUTE = 274;

    public static void start(Context context, String teamId) {
        if (PatchProxy.proxy(new Object[]{context, teamId}, null, changeQuickRedirect, true, 10729, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds an explicit intent carrying the team id under EXTRA_TEAM_ID, which init reads
        // back.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        intent.setClass(context, SilenceSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10730, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init attaches listeners to its views and
        // initData may set the toggle.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mute_setting);
        init();
        initData();
    }

    /**
     * Holds the subscription from the latest mute-all click; each click replaces it, and onDestroy
     * disposes whatever is held so a late config result is not delivered.
     */
    private Disposable mDisposable;

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Still null when the toggle was never clicked.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the cached team when the provider has it, otherwise fetches it; a failed fetch or a
        // null team leaves the toggle at its layout default.
        Team teamById = NimUIKit.getTeamProvider().getTeamById(mTeamId);
        if (teamById != null) {
            updateTeamInfo(teamById);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(mTeamId, (success, team, code) -> {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), team, new Integer(code)}, this, changeQuickRedirect, false, 10736, new Class[]{Boolean.TYPE, Team.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (success && team != null) {
                    updateTeamInfo(team);
                }
            });
        }
    }


    private void updateTeamInfo(Team team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 10734, new Class[]{Team.class}, Void.TYPE).isSupported) {
            return;
        }
        if (team != null) {
            mTeam = team;
            // Mirrors the team's current mute-all flag onto the toggle, which the toggle click
            // later reads to choose the target state.
            mBinding.muteAll.setToggle(team.isAllSilence());
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards against a missing intent; mTeamId then stays null.
        if (getIntent() != null) {
            mTeamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        }
        mBinding.muteAll.setToggleClicked(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10738, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            DialogMaker.showLoadingDialog(this);
            // target state: the opposite of the current toggle
            final boolean isAllMute = !mBinding.muteAll.isToggleSelected();
            // The config check runs inside the observable, and the composed schedulers move it to
            // the IO thread and deliver the result on the main thread, so the subscriber can touch
            // views.
            mDisposable = Rx2Creator.createObservable(() -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10740, new Class[0], Boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Reads config entry 70 and parses its extended string into IMCmsConfig; with no
                // entry or an unparsable body the switch counts as enabled (true).
                AppConfigEntity entity = ImSdks.serviceConfigSdk.configManager().getConfigEntity(this, 70);
                if (entity != null) {
                    IMCmsConfig imCmsConfig = JsonUtil.fromJson(entity.getExtString(), IMCmsConfig.TYPE_TOKEN);
                    if (imCmsConfig != null) {
                        // The switch is off only when allSilenceTeamSwitch equals the string from
                        // Util.d; any other value, including null, gives true.
                        return !Util.d("").equals(imCmsConfig.allSilenceTeamSwitch);
                    }
                }
                return true;
            }).compose(Rx2Schedulers.observableIoToMain()).subscribe(enabled -> {
                if (PatchProxy.proxy(new Object[]{new Byte(isAllMute ? (byte) 1 : (byte) 0), enabled}, this, changeQuickRedirect, false, 10739, new Class[]{Boolean.TYPE, Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A disabled switch blocks only turning mute-all on. Example: the toggle is off,
                // so isAllMute is true; if enabled is false, the dialog closes and a toast is
                // shown with no request sent. Turning mute-all off, or a null enabled, always
                // reaches the service.
                if (enabled != null && !enabled && isAllMute) {
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.showToast(this, Util.d(""));
                } else {
                    Sdks.serviceIMSdk.teamService()
                            .muteAllTeamMembers(mTeamId, isAllMute, new RequestCallback<Void>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess(Void param) {
                                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 10742, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    DialogMaker.dismissProgressDialog();
                                    // The toggle moves only after the server accepts, so a failure
                                    // leaves it showing the old state.
                                    mBinding.muteAll.setToggle(!mBinding.muteAll.isToggleSelected());
                                    // Logs the change with the team id and a final attribute
                                    // chosen by isAllMute.
                                    ImSdks.serviceLogSdk.eventTracker()
                                            .trackEventWithAttributes(Util.d(""), Util.d(""), mTeamId, Util.d(""), Util.d(""), Util.d(""), isAllMute ? Util.d("") : Util.d(""));
                                }

                                @Override
                                public void onFailed(int code) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 10743, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Both failure paths close the dialog and show the same retry
                                    // toast, leaving the toggle untouched.
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtil.showToast(SilenceSettingActivity.this, R.string.load_system_busy_retry);
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10744, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtil.showToast(SilenceSettingActivity.this, R.string.load_system_busy_retry);
                                }
                            });
                }
            });
        });

        mBinding.selectMute.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10737, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The dialog stays up until one of the three callbacks closes it.
            DialogMaker.showLoadingDialog(this);
            // Records the click with the team id before the member query starts.
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mTeamId);
            // Members come from the remote query, and the selection page opens only from
            // onSuccess.
            Sdks.serviceIMSdk.teamService().queryMemberListRemote(mTeamId, new RequestCallback<List<TeamMember>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(List<TeamMember> param) {
                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 10746, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogMaker.dismissProgressDialog();
                    navGroupMuteSelectPage(param);
                }


                @Override
                public void onFailed(int code) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 10747, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failure closes the dialog without any message, so the user stays on this
                    // page.
                    DialogMaker.dismissProgressDialog();
                }

                @Override
                public void onException(Throwable exception) {
                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10748, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogMaker.dismissProgressDialog();
                }
            });
        });
    }

    private void navGroupMuteSelectPage(List<TeamMember> memberList) {
        if (PatchProxy.proxy(new Object[]{memberList}, this, changeQuickRedirect, false, 10735, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list opens nothing; the caller has already closed the loading dialog.
        if (CollectionUtil.isEmpty(memberList)) {
            return;
        }

        TeamSelectOption teamSelectOption = new TeamSelectOption();
        ArrayList<String> alreadySelectedAccounts = new ArrayList<String>();
        String myId = RepoHelper.getUid();
        long currentTime = System.currentTimeMillis();


        // A member is preselected only when it is non-null, is not the current user, and is muted
        // until a time after now. Example: with currentTime at 1000, a silenceTime of 1500 is
        // added, while 1000 or 0 is skipped.
        for (TeamMember member : memberList) {
            if (member != null && TextUtils.equals(member.getAccount(), myId)) {
                continue;
            }
            if (member == null || member.getSilenceTime() <= currentTime) {
                continue;
            }
            alreadySelectedAccounts.add(member.getAccount());
        }

        teamSelectOption.alreadySelectedAccounts = alreadySelectedAccounts;
        // The page allows selecting up to 99999 members.
        teamSelectOption.maxSelectNum = 99999;
        teamSelectOption.selectTitle = AppProfile.getContext().getString(R.string.serviceuikit_normal_team_info_activity_set_mute);
        teamSelectOption.searchTitle = "";
        teamSelectOption.teamId = mTeamId;
        // Other managers are filtered out only when the current user is a manager; the owner and
        // the current user are filtered out in every case.
        if (TeamHelper.isTeamManager(teamSelectOption.teamId, RepoHelper.getUid())) {
            teamSelectOption.needFilterManager = true;
        }
        teamSelectOption.needFilterOwner = true;
        teamSelectOption.needFilterMyself = true;

        // Opens the selection page for a result under REQUEST_CODE_MUTE.
        NimUIKit.startMuteTeamMember(this, teamSelectOption, REQUEST_CODE_MUTE);
    }
}
