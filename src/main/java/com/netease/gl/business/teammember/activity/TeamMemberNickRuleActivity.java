/*
 * Lets a user view and change the member nickname rule of one team. The screen gets a team id from
 * its launching intent and shows which of two rules is current. On save it asks for confirmation,
 * then sends the chosen rule to the team service. The current rule comes from the team provider's
 * cache, or else from a remote fetch, and later from team update notifications that stay
 * registered while the activity lives. Every selection, whether loaded or tapped, goes through
 * select, which stores it in mCurrentRule and toggles the two check marks; a successful save
 * closes the screen.
 */
package com.netease.gl.business.teammember.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityTeamMemberNickRuleBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.Iterator;
import java.util.List;

public class TeamMemberNickRuleActivity extends UI {
    /**
     * Each method and anonymous class here begins with a PatchProxy.proxy check; when it reports
     * isSupported, the call has been handled through the patch framework and the original body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate before any view method runs; every other method assumes it is non-null.
     */
    ActivityTeamMemberNickRuleBinding mBinding;
    /**
     * The rule code currently shown as selected, written only by select; the row click handlers
     * and the save handler compare against it.
     */
    String mCurrentRule;
    /**
     * Read once from the launching intent; null if the activity was started without the extra.
     */
    String mTeamId;
    /**
     * Created lazily on the first save and reused afterwards, so its title, content and both
     * actions are reset on every showDialog call.
     */
    CommonDialog mCommonDialog;

    /**
     * Kept as a field so the same instance can be both registered and unregistered through
     * setObserver.
     */
    TeamDataChangedObserver mTeamDataObserver = new TeamDataChangedObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (PatchProxy.proxy(new Object[]{teams}, this, changeQuickRedirect, false, 11360, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Updates carry many teams; only the first whose id matches mTeamId refreshes the
            // view, and the loop stops there.
            for (Team team : teams) {
                if (TextUtils.equals(team.getId(), mTeamId)) {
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
     * Callers should open this screen through this method so the team id is stored under the same
     * extra key that initExtra reads.
     */
    public static void start(Activity activity, String teamId) {
        if (PatchProxy.proxy(new Object[]{activity, teamId}, null, changeQuickRedirect, true, 11341, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, TeamMemberNickRuleActivity.class);
        intent.putExtra(Util.d(""), teamId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11342, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and loadData, because both touch its views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_team_member_nick_rule);
        initExtra();
        initView();
        loadData();
        // Registration comes after loadData, so a cached team is shown first and later remote
        // changes still reach the screen; onDestroy undoes it.
        setObserver(true);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregisters before the superclass teardown so no team update calls updateTeamView on a
        // finished activity.
        setObserver(false);
        super.onDestroy();
    }

    private void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // With no intent, mTeamId stays null and loadData looks up a null id.
        if (intent != null) {
            mTeamId = intent.getStringExtra(Util.d(""));
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitle("");
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11361, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBackPressed();
            }
        });
        // Tapping a row only changes the local selection and enables save; nothing is sent until
        // save is confirmed.
        mBinding.layoutCustom.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11362, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String rule = Util.d("");
                // Tapping the row that is already selected does nothing, so no duplicate tracking
                // event is logged.
                if (TextUtils.equals(mCurrentRule, rule)) {
                    return;
                }
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), mTeamId, Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                select(rule);
            }
        });
        mBinding.layoutGameRoleFirst.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11363, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String rule = Util.d("");
                if (TextUtils.equals(mCurrentRule, rule)) {
                    return;
                }
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), mTeamId, Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                select(rule);
            }
        });

        // The dialog text depends on which rule is currently selected; if mCurrentRule matches
        // neither code, for example before any team data has loaded, the tap does nothing.
        mBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11364, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String rule = Util.d("");
                if (TextUtils.equals(mCurrentRule, rule)) {
                    showDialog(getString(R.string.set_team_member_nick_rule_dialog_content_game_role_first), rule);
                    return;
                }
                rule = Util.d("");
                if (TextUtils.equals(mCurrentRule, rule)) {
                    showDialog(getString(R.string.set_team_member_nick_rule_dialog_content_custom), rule);
                    return;
                }
            }
        });
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cache is tried first, so the common case needs no network round trip.
        Team team = NimUIKit.getTeamProvider().getTeamById(mTeamId);
        if (team != null) {
            updateTeamView(team);
            return;
        }
        // A remote fetch runs only on a cache miss; its callback either fills the view or closes
        // the screen.
        NimUIKit.getTeamProvider().fetchTeamById(mTeamId, new SimpleCallback<Team>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean success, Team result, int code) {
                if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, result, new Integer(code)}, this, changeQuickRedirect, false, 11365, new Class[]{Boolean.TYPE, Team.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A reported success with a null team is treated as a failure.
                if (success && result != null) {
                    updateTeamView(result);
                } else {
                    onGetTeamInfoFailed();
                }
            }
        });
    }

    private void updateTeamView(Team team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 11347, new Class[]{Team.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routes the server's rule through select, so the screen and mCurrentRule always agree
        // with the latest team data.
        select(team.getNickRule());
    }

    private void onGetTeamInfoFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(this, getString(R.string.normal_team_not_exist));
        // Finishes right after the toast, because without team data there is no rule to show or
        // edit.
        finish();
    }

    /**
     * Shared failure path for a save. It closes the loading dialog from setupTeamNickRule and
     * shows a toast, choosing the text by connectivity and by whether the server sent a message.
     */
    private void onSetupFailed(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 11351, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogMaker.dismissProgressDialog();
        // Offline, the network error string is shown and msg is ignored; online, an empty msg
        // falls back to the busy/retry string.
        if (NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, TextUtils.isEmpty(msg) ?
                    this.getString(R.string.load_system_busy_retry) : msg);
        } else {
            ToastUtil.showToast(this, R.string.load_network_error);
        }
    }

    private void select(String ruleCode) {
        if (PatchProxy.proxy(new Object[]{ruleCode}, this, changeQuickRedirect, false, 11350, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mCurrentRule = ruleCode;
        // The first code selects the game-role-first row; any other value, including null, selects
        // the custom row.
        if (TextUtils.equals(ruleCode, Util.d(""))) {
            mBinding.ivCustomSelected.setVisibility(View.GONE);
            mBinding.ivGameRoleFirstSelected.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivCustomSelected.setVisibility(View.VISIBLE);
            mBinding.ivGameRoleFirstSelected.setVisibility(View.GONE);
        }
        // Save becomes usable only after a rule is known, whether loaded or tapped.
        mBinding.tvSave.setEnabled(true);
    }

    private void setObserver(boolean register) {
        if (PatchProxy.proxy(new Object[]{register ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11346, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The boolean picks between registering and unregistering the same observer instance.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(mTeamDataObserver, register);
    }

    /**
     * Sends the rule to the server under a loading dialog. Each outcome closes that dialog, either
     * directly on success or through onSetupFailed.
     */
    private void setupTeamNickRule(String ruleCode) {
        if (PatchProxy.proxy(new Object[]{ruleCode}, this, changeQuickRedirect, false, 11349, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogMaker.showLoadingDialog(this);
        Sdks.serviceIMSdk.teamService().setupTeamNickRule(mTeamId, ruleCode, new SimpleRequestCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void uVoid) {
                if (PatchProxy.proxy(new Object[]{uVoid}, this, changeQuickRedirect, false, 11369, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                // Finishes only after the server accepts the rule; the screen is not updated
                // locally first.
                finish();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{code, errorMsg}, this, changeQuickRedirect, false, 11370, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Calls the base callback first, then shows the server's message via
                // onSetupFailed.
                super.onFailed(code, errorMsg);
                onSetupFailed(errorMsg);
            }

            @Override
            public void onException(Throwable exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 11371, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An exception gets no server message, so onSetupFailed picks the text from
                // connectivity.
                onSetupFailed("");
            }
        });
    }

    /**
     * ruleCode is captured by the confirm listener, so each call binds that button to the rule
     * chosen at that moment.
     */
    private void showDialog(String content, String ruleCode) {
        if (PatchProxy.proxy(new Object[]{content, ruleCode}, this, changeQuickRedirect, false, 11348, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(this);
        }
        mCommonDialog.setTitle(getString(R.string.set_team_member_nick_rule_dialog_title));
        mCommonDialog.setContent(content);
        // Cancel only closes the dialog; mCurrentRule and the visible selection stay as they were.
        mCommonDialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11367, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setRightAction(getString(R.string.set_team_member_nick_rule_dialog_confirm),
                R.color.dialog_confirm_text_color,
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11368, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The request and its loading dialog start before the confirmation dialog
                        // is dismissed.
                        setupTeamNickRule(ruleCode);
                        mCommonDialog.dismiss();
                    }
                });
        // Touching outside does not close the dialog, so it ends through its buttons.
        mCommonDialog.setCanceledOnTouchOutside(false);
        mCommonDialog.show();
    }
}
