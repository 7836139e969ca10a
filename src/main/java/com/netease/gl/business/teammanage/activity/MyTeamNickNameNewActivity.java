/*
 * Lets the current user change their nickname inside a team, either by typing custom text or by
 * picking one of their game roles. onCreate reads the Team from the launching intent, loadData
 * finds the user's TeamMember in the local cache or remotely, and updateView uses the member's
 * nick rule or the team setting to choose a mode. showCustomView and showGameRoleView each wire
 * their widgets once behind a flag, swap which section is visible and set mCurrentRule, which the
 * save button then reads to pick saveCustomNick or saveGameRoleNick. Role mode observes LiveData
 * of bound roles and of user-info updates, keeps only roles for the team's app key, sorts them
 * with RoleComparator and hands them to the adapter. Most methods first offer the call to
 * PatchProxy and return early when it handles it.
 */
package com.netease.gl.business.teammanage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.teammanage.adapter.TeamSelectGameRoleAdapter;
import com.netease.gl.business.teammanage.utils.TeamExtraHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityMyTeamNickNameNewBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;

/**
 * 修改群昵称
 */

public class MyTeamNickNameNewActivity extends UI {
    /**
     * Maximum length of a custom nickname, measured with ChineseCharUtil.getLength rather than
     * String.length. The TextWatcher in showCustomView rejects edits that go past it, and the
     * count label shows it as the right-hand number.
     */
    public static final int CUSTOM_COUNT_LIMIT = 30;
    /**
     * Static hook handed to each PatchProxy.isSupport call in this class; each anonymous inner
     * class declares its own field of the same name, so the outer one covers only outer methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One comparator instance, reused every time a role list is sorted in doAfterObserve.
     */
    private final RoleComparator mRoleComparator = new RoleComparator();

    /**
     * Guard flags for showCustomView and showGameRoleView, which run on every mode switch. Without
     * them each switch would attach another TextWatcher or click listener, and the watcher logic
     * would then run several times per keystroke.
     */
    private boolean isCustomViewInitialized = false;
    private boolean isGameRoleViewInitialized = false;
    /**
     * Set once mMyUserInfoUpdatedObserver is registered, so the repeated role loads that call
     * observerRoleChange add no second observer.
     */
    private boolean isObserverRoleChange = false;

    /**
     * Team passed in through the intent. It is non-null whenever initView and loadData run,
     * because onCreate finishes the screen first when initExtra finds it missing.
     */
    private Team mTeam;
    /**
     * The current user's membership record, assigned in updateView before either mode view is
     * shown. The save methods, showCustomView and the role filter read its nicknames and rule.
     */
    private TeamMember mTeamMember;

    /**
     * View binding inflated in onCreate; every view reference in this class goes through it.
     */
    ActivityMyTeamNickNameNewBinding mBinding;

    /**
     * Key of the active mode, written by showCustomView and showGameRoleView. The save click and
     * the user-info observer compare it against a fixed key to decide which path to take.
     */
    private String mCurrentRule;
    /**
     * Adapter for the role list, created lazily the first time showGameRoleView runs.
     */
    private TeamSelectGameRoleAdapter mAdapter;
    /**
     * Role currently chosen in role mode. It is set by an item click or, when nothing is chosen
     * yet, by matching the member's game role nick in doAfterObserve. The adapter reads it back
     * through DataListener to mark the selected row.
     */
    private RoleEntity mSelectRoleEntity;
    /**
     * App info for the team's square, fetched on demand and then reused. The role filter compares
     * role app keys against it, and the bind-role button passes its app key on.
     */
    private AppInfoEntity mCurrentAppInfo;

    /**
     * The binding is inflated before initExtra, so the error toast and finish happen with the
     * layout already set. When the Team is present, initView runs before loadData because loadData
     * may call updateView synchronously when the member is cached, and that immediately shows a
     * mode view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10521, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10521, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_team_nick_name_new);

        boolean error = initExtra();
        if (error) {
            ToastUtil.showToast(this, Util.d(""));
            finish();
        } else {
            initView();
            loadData();
        }
    }

    /**
     * Swipe-back dismissal is turned off for this screen.
     */
    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Only delegates to the superclass after the PatchProxy check; no observers or callbacks are
     * released here.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10534, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10534, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    /**
     * Returns true on failure, not on success. A null intent or a missing Team extra both leave
     * mTeam null and so report an error.
     */
    private boolean initExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10522, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10522, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean error = false;
        Intent intent = getIntent();
        if (intent != null) {
            mTeam = (Team) intent.getSerializableExtra(Util.d(""));
        }
        if (mTeam == null) {
            error = true;
        }
        return error;
    }

    /**
     * Sets an empty title and attaches the fixed listeners: back navigation, save, the two mode
     * rows, and a tap on the content area that hides the keyboard.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10523, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10523, new Class[0], Void.TYPE);
            return;
        }
        setTitle("");
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10570, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10570, new Class[]{View.class}, Void.TYPE);
                } else {
                    onBackPressed();
                }
            }
        });
        // Save chooses the role path when mCurrentRule matches the key checked here and the
        // custom-text path otherwise. Each path first logs a tracking event carrying the team id.
        mBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10571, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10571, new Class[]{View.class}, Void.TYPE);
                } else if (TextUtils.equals(mCurrentRule, Util.d(""))) {
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mTeam.getId(), Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                    saveGameRoleNick(mSelectRoleEntity);
                } else {
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mTeam.getId(), Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                    saveCustomNick();
                }
            }
        });

        // Tapping the custom row logs an event and switches to custom mode; the role row below
        // does the same for role mode.
        mBinding.layoutCustom.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10572, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10572, new Class[]{View.class}, Void.TYPE);
                } else {
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mTeam.getId(), Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                    showCustomView();
                }
            }
        });
        mBinding.layoutGameRoleFirst.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10573, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10573, new Class[]{View.class}, Void.TYPE);
                } else {
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mTeam.getId(), Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                    showGameRoleView();
                }
            }
        });
        // A tap anywhere on the content area closes the soft keyboard opened for the nickname
        // field.
        mBinding.llContent.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10574, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10574, new Class[]{View.class}, Void.TYPE);
                } else {
                    KeyboardUtils.hideKeyboard(mBinding.etNickname);
                }
            }
        });

    }

    /**
     * Tries the cached TeamMember first and calls updateView directly when one is found. Otherwise
     * it shows a loading dialog and queries the server for the member. Both failure callbacks
     * finish the activity through onLoadFailed(..., true), because neither mode can work without a
     * member.
     */
    private void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10524, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10524, new Class[0], Void.TYPE);
            return;
        }

        TeamMember teamMember = TeamHelper.getTeamMember(mTeam.getId(), RepoHelper.getUid());
        if (teamMember != null) {
            updateView(teamMember);
        } else {
            DialogMaker.showLoadingDialog(this);
            Sdks.serviceIMSdk.teamService().queryTeamMemberRemote(mTeam.getId(), RepoHelper.getUid(), new SimpleRequestCallback<TeamMemberEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(TeamMemberEntity data) {
                    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 10575, new Class[]{TeamMemberEntity.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 10575, new Class[]{TeamMemberEntity.class}, Void.TYPE);
                        return;
                    }
                    // The loading dialog is dismissed before updateView, which may go on to open
                    // the keyboard or start a role load.
                    DialogMaker.dismissProgressDialog();

                    TeamMember teamMember = data.toTeamMember();
                    updateView(teamMember);
                }

                @Override
                public void onFailed(int code, String error) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 10576, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 10576, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    super.onFailed(code, error);
                    onLoadFailed(error, true);
                }

                @Override
                public void onException(Throwable exception) {
                    if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 10577, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 10577, new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    // An empty message makes onLoadFailed fall back to the generic busy-retry text
                    // when the network is up.
                    onLoadFailed("", true);
                }
            });
        }
    }

    /**
     * Puts the empty view into state 2 before observing the user's bound roles with this activity
     * as lifecycle owner; results arrive in mGameRoleObserver. If either repo is null, no observer
     * is attached and the empty view stays in state 2.
     */
    private void loadGameRoleData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10529, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10529, new Class[0], Void.TYPE);
            return;
        }

        mBinding.emptyView.onStateChanged(2);
        final UserRepos userRepos = RepoHelper.getUserRepos();
        if (userRepos != null) {
            final UInfoRepo uInfoRepo = userRepos.getUInfoRepo();
            if (uInfoRepo != null) {
                uInfoRepo.getBindRoles(RepoHelper.getUid()).observe(this, mGameRoleObserver);
            }
        }
    }

    /**
     * Subscribes to the user's own info-update events at most once. The flag is set only after
     * observe succeeds, so a missing repo leaves it false and a later call tries again.
     */
    private void observerRoleChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10528, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10528, new Class[0], Void.TYPE);
            return;
        }
        if (!isObserverRoleChange) {
            final UserRepos userRepos = RepoHelper.getUserRepos();
            if (userRepos != null) {
                final UInfoRepo uInfoRepo = userRepos.getUInfoRepo();
                if (uInfoRepo != null) {
                    uInfoRepo.getMyUserInfoUpdated().observe(this, mMyUserInfoUpdatedObserver);
                    isObserverRoleChange = true;
                }
            }
        }
    }

    /**
     * Reacts to updates of the user's own profile by reloading the role list, but only while
     * mCurrentRule matches the key checked here; in any other mode the event is ignored.
     */
    Observer<Object> mMyUserInfoUpdatedObserver = new Observer<Object>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(Object object) {
            //自己的昵称/头像有更新事件
            if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 10546, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 10546, new Class[]{Object.class}, Void.TYPE);
                return;
            }
            if (TextUtils.equals(mCurrentRule, Util.d(""))) {
                loadGameRoleData();
            }
        }
    };

    /**
     * On each delivered role list it first makes sure the info-update observer exists. If the app
     * info has not been fetched and a HomeRepo exists, it looks up the app info by the team's
     * square id on an IO thread, stores it, and continues on the main thread. In every other case
     * it filters straight away.
     */
    Observer<List<RoleEntity>> mGameRoleObserver = new Observer<List<RoleEntity>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressLint("CheckResult")
        @Override
        public void onChanged(List<RoleEntity> roleList) {
            if (PatchProxy.isSupport(new Object[]{roleList}, this, changeQuickRedirect, false, 10566, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{roleList}, this, changeQuickRedirect, false, 10566, new Class[]{List.class}, Void.TYPE);
                return;
            }

            observerRoleChange();
            final HomeRepo homeRepo = RepoHelper.getHomeRepo();
            if (mCurrentAppInfo == null && homeRepo != null) {
                String squareId = TeamExtraHelper.INSTANCE.getTeamSquareId(mTeam);
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(squareId)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(pair -> {
                            if (PatchProxy.isSupport(new Object[]{roleList, homeRepo, pair}, this, changeQuickRedirect, false, 10569, new Class[]{List.class, HomeRepo.class, Pair.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{roleList, homeRepo, pair}, this, changeQuickRedirect, false, 10569, new Class[]{List.class, HomeRepo.class, Pair.class}, Void.TYPE);
                                return;
                            }
                            mCurrentAppInfo = pair.getSecond();
                            doAfterObserve(roleList, homeRepo);
                        });
            } else {
                // This also runs when HomeRepo is null; doAfterObserve then produces an empty list
                // and disables save.
                doAfterObserve(roleList, homeRepo);
            }
        }

        // Keeps only non-null roles whose app key equals the team's app key. The list is empty if
        // the input is null or empty, or if HomeRepo or app info is missing. Example: roles A (key
        // k1, nick "X") and B (key k2), team key k1, member game role nick "X": the result is [A],
        // A becomes selected, the empty view goes to state 1 and save is enabled.
        private void doAfterObserve(List<RoleEntity> roleList, HomeRepo homeRepo) {
            if (PatchProxy.isSupport(new Object[]{roleList, homeRepo}, this, changeQuickRedirect, false, 10567, new Class[]{List.class, HomeRepo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{roleList, homeRepo}, this, changeQuickRedirect, false, 10567, new Class[]{List.class, HomeRepo.class}, Void.TYPE);
                return;
            }

            List<RoleEntity> result = new ArrayList<>();
            if (roleList != null && !roleList.isEmpty() && homeRepo != null && mCurrentAppInfo != null) {
                for (RoleEntity roleEntity : roleList) {
                    if (roleEntity != null && TextUtils.equals(roleEntity.getAppKey(), mCurrentAppInfo.getAppKey())) {
                        result.add(roleEntity);
                        // The auto-match applies only while nothing is selected and the member has
                        // a game role nick, so a role the user already clicked is kept across
                        // refreshes, and only the first matching role is taken.
                        if (!TextUtils.isEmpty(mTeamMember.getGameRoleNick()) && mSelectRoleEntity == null
                                && TextUtils.equals(mTeamMember.getGameRoleNick(), roleEntity.getNick())) {
                            mSelectRoleEntity = roleEntity;
                        }
                    }
                }
            }
            // State 4 is the empty state that showGameRoleView configured with an image and a
            // no-roles text; state 1 shows the sorted list.
            if (result.isEmpty()) {
                mBinding.emptyView.onStateChanged(4);
            } else {
                Collections.sort(result, mRoleComparator);
                mBinding.emptyView.onStateChanged(1);
            }

            // The adapter is updated even with an empty result, so rows from an earlier load are
            // cleared.
            mAdapter.updateList(result);

            // With a selection the list is redrawn so its mark appears; with none, save stays
            // disabled because there is nothing to send.
            if (mSelectRoleEntity != null) {
                mBinding.tvSave.setEnabled(true);
                mAdapter.notifyDataSetChanged();
            } else {
                mBinding.tvSave.setEnabled(false);
            }
        }
    };

    /**
     * Reports a failure without closing the screen; the save paths use this so the user can retry.
     */
    private void onLoadFailed(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 10532, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 10532, new Class[]{String.class}, Void.TYPE);
            return;
        }
        onLoadFailed(message, false);
    }

    /**
     * Always dismisses the progress dialog. With the network up it shows the given message, or the
     * busy-retry text when the message is empty; with the network down it shows the network-error
     * text whatever the message is. It then finishes the activity only when asked to.
     */
    private void onLoadFailed(String message, boolean finish) {
        if (PatchProxy.isSupport(new Object[]{message, new Byte(finish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10533, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, new Byte(finish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10533, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DialogMaker.dismissProgressDialog();
        if (NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.load_system_busy_retry) : message);
        } else {
            ToastUtil.showToast(this, R.string.load_network_error);
        }
        if (finish) {
            finish();
        }
    }

    /**
     * Hides the keyboard and sends the trimmed text as the team nick. The member's current game
     * role nick goes along unchanged, so only the custom part changes. Without a network it
     * reports failure without calling the server; on success the screen closes.
     */
    private void saveCustomNick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10530, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10530, new Class[0], Void.TYPE);
            return;
        }

        showKeyboard(false);
        String nick = mBinding.etNickname.getText().toString().trim();
        if (!NetworkUtil.isNetAvailable(this)) {
            onLoadFailed("");
        } else {
            DialogMaker.showLoadingDialog(this);
            Sdks.serviceIMSdk.teamService().updateTeamNick(mTeam.getId(), nick, mTeamMember.getGameRoleNick(), Util.d(""), new SimpleRequestCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void aVoid) {
                    if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, 10558, new Class[]{Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, 10558, new Class[]{Void.class}, Void.TYPE);
                        return;
                    }
                    DialogMaker.dismissProgressDialog();
                    finish();
                }

                @Override
                public void onFailed(int code, String error) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 10559, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 10559, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    super.onFailed(code, error);
                    onLoadFailed(error);
                }

                @Override
                public void onException(Throwable exception) {
                    if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 10560, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 10560, new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    onLoadFailed("");
                }
            });
        }
    }

    /**
     * Mirror of saveCustomNick: the member's real team nick is sent unchanged and the chosen
     * role's nick replaces the game role part. A null role sends an empty string. The keyboard is
     * not touched here because showGameRoleView already hid it.
     */
    private void saveGameRoleNick(RoleEntity roleEntity) {
        if (PatchProxy.isSupport(new Object[]{roleEntity}, this, changeQuickRedirect, false, 10531, new Class[]{RoleEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{roleEntity}, this, changeQuickRedirect, false, 10531, new Class[]{RoleEntity.class}, Void.TYPE);
            return;
        }

        if (!NetworkUtil.isNetAvailable(this)) {
            onLoadFailed("");
        } else {
            DialogMaker.showLoadingDialog(this);
            String nick = roleEntity != null ? roleEntity.getNick() : "";
            Sdks.serviceIMSdk.teamService().updateTeamNick(mTeam.getId(), mTeamMember.getRealTeamNick(), nick, Util.d(""), new SimpleRequestCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void aVoid) {
                    if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, 10562, new Class[]{Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, 10562, new Class[]{Void.class}, Void.TYPE);
                        return;
                    }
                    DialogMaker.dismissProgressDialog();
                    finish();
                }

                @Override
                public void onFailed(int code, String error) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 10563, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 10563, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    super.onFailed(code, error);
                    onLoadFailed(error);
                }

                @Override
                public void onException(Throwable exception) {
                    if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 10564, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 10564, new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    onLoadFailed("");
                }
            });
        }
    }

    /**
     * On first use it attaches the clear button and the length-limiting TextWatcher. On every call
     * it shows the custom section, marks its row, hides the role section, sets the mode key and
     * fills the field with the current nickname.
     */
    private void showCustomView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10526, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10526, new Class[0], Void.TYPE);
            return;
        }
        //初始化
        if (!isCustomViewInitialized) {
            mBinding.ivWipe.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackViewOnClick(v);
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10579, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10579, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Clearing the text fires the TextWatcher, which then hides this button and
                    // disables save.
                    mBinding.etNickname.setText("");
                    mBinding.etNickname.setFocusableInTouchMode(true);
                }
            });

            mBinding.etNickname.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;
                String oldText;
                int lastPointerPosition = 0;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 10547, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 10547, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Snapshots the text and a non-negative cursor position before each edit, so
                    // an over-limit edit can be undone.
                    oldText = s.toString();
                    lastPointerPosition = Math.max(0, mBinding.etNickname.getSelectionStart());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 10548, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 10548, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // When an edit changes the text and pushes the measured length past the limit,
                    // the old text is restored. setText calls this watcher again synchronously;
                    // that nested pass sees the restored text, which is within the limit, so it
                    // does not revert again.
                    if (!oldText.contentEquals(s) && ChineseCharUtil.getLength(s) > CUSTOM_COUNT_LIMIT) {
                        int difference = Math.abs(s.length() - oldText.length());
                        // Back to old text
                        mBinding.etNickname.setText(oldText);
                        // The cursor is moved back by the size change and clamped to the text.
                        // Example: 29-char text with the cursor at 29, a 3-char paste overflows;
                        // difference is 3, so the cursor lands at min(26, 29) = 26.
                        mBinding.etNickname.setSelection(Math.max(0, Math.min(lastPointerPosition - difference, mBinding.etNickname.getText().length())));
                    }
                    // Runs after any revert, so the label and buttons reflect the text actually in
                    // the field. The count uses trimmed text, save needs non-blank trimmed text,
                    // and the clear button shows whenever the untrimmed field is non-empty.
                    String nick = mBinding.etNickname.getText().toString().trim();
                    int length = ChineseCharUtil.getLength(nick);
                    // The label is the measured length, a fixed separator string and the limit.
                    String countStr = length + Util.d("") + CUSTOM_COUNT_LIMIT;
                    mBinding.tvCount.setText(countStr);
                    mBinding.tvSave.setEnabled(!TextUtils.isEmpty(nick));
                    mBinding.ivWipe.setVisibility(!TextUtils.isEmpty(mBinding.etNickname.getText().toString()) ? View.VISIBLE : View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            isCustomViewInitialized = true;
        }

        mBinding.layoutCustomRoot.setVisibility(View.VISIBLE);
        mBinding.ivCustomSelected.setVisibility(View.VISIBLE);
        mBinding.layoutGameRoleRoot.setVisibility(View.GONE);
        mBinding.ivGameRoleFirstSelected.setVisibility(View.GONE);

        // Records custom mode so save and the user-info observer behave accordingly.
        mCurrentRule = Util.d("");
        // Starts from the member's real team nick and falls back to the user's display name when
        // that is empty.
        String nick = TextUtils.isEmpty(mTeamMember.getRealTeamNick()) ? UserInfoHelper.getUserName(RepoHelper.getUid()) : mTeamMember.getRealTeamNick();
        if (!TextUtils.isEmpty(nick)) {
            mBinding.tvSave.setEnabled(true);
            // setText also fires the TextWatcher, which updates the count label and the clear
            // button for the prefilled text.
            mBinding.etNickname.setText(nick);
            mBinding.etNickname.setSelection(nick.length());
            // The keyboard request is posted to the field's queue so it runs after the current
            // layout pass instead of during it.
            mBinding.etNickname.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10549, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10549, new Class[0], Void.TYPE);
                        return;
                    }
                    showKeyboardDelayed(mBinding.etNickname);
                }
            });
        } else {
            // With no starting nickname, setText is skipped, so the watcher never runs. The count
            // label is therefore filled in here and save is disabled.
            String countStr = ChineseCharUtil.getLength(nick) + Util.d("") + CUSTOM_COUNT_LIMIT;
            mBinding.tvCount.setText(countStr);
            mBinding.tvSave.setEnabled(false);
        }
    }

    /**
     * Hides the keyboard, then on first use sets up the empty state, adapter, selection source,
     * layout manager, item click and bind-role button. On every call it shows the role section,
     * sets the mode key, disables save and reloads roles.
     */
    private void showGameRoleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10527, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10527, new Class[0], Void.TYPE);
            return;
        }
        //初始化
        showKeyboard(false);
        if (!isGameRoleViewInitialized) {
            mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye);
            mBinding.emptyView.putStateText(4, R.string.have_not_bound_role);

            // The adapter is created only if missing. doAfterObserve relies on it being present,
            // and that holds because loadGameRoleData runs only from this method or from the
            // user-info observer, which is registered after the first role delivery.
            if (mAdapter == null) {
                mAdapter = new TeamSelectGameRoleAdapter();
            }
            mAdapter.setListener(new TeamSelectGameRoleAdapter.DataListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public RoleEntity getSelectedRole() {
                    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10550, new Class[0], RoleEntity.class) ? (RoleEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10550, new Class[0], RoleEntity.class) : mSelectRoleEntity;
                }
            });

            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mBinding.recyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view, int position, BaseViewHolderData data) {
                    if (PatchProxy.isSupport(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 10551, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 10551, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE);
                        return;
                    }
                    // Only items of view type 1 carry a RoleEntity; clicks on other rows change
                    // nothing.
                    if (data.getViewType() == 1) {
                        RoleEntity roleEntity = (RoleEntity) data.getData();
                        mSelectRoleEntity = roleEntity;
                        mBinding.tvSave.setEnabled(mSelectRoleEntity != null);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public boolean onLongClick(View view, int position, BaseViewHolderData data) {
                    return false;
                }
            });

            mBinding.tvBindRole.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @SuppressLint("CheckResult")
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackViewOnClick(v);
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10554, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10554, new Class[]{View.class}, Void.TYPE);
                        return;
                    }

                    // Makes sure the app info is loaded, fetching it by square id on an IO thread
                    // if needed, before acting on it in doAfterObserve.
                    if (mCurrentAppInfo == null) {
                        String squareId = TeamExtraHelper.INSTANCE.getTeamSquareId(mTeam);
                        Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(squareId)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(pair -> {
                                    if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 10556, new Class[]{Pair.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 10556, new Class[]{Pair.class}, Void.TYPE);
                                        return;
                                    }
                                    mCurrentAppInfo = pair.getSecond();
                                    doAfterObserve();
                                });
                    } else {
                        doAfterObserve();
                    }
                }

                private void doAfterObserve() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10555, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10555, new Class[0], Void.TYPE);
                        return;
                    }
                    // If the fetch produced no app info, the click has no effect.
                    if (mCurrentAppInfo == null) {
                        return;
                    }
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mTeam.getId(), Util.d(""), Util.d(""), Util.d(""), mCurrentAppInfo.getAppKey());
                    // With 50 or more items in the adapter, a dialog whose only action dismisses
                    // it is shown instead of starting the next screen.
                    if (mAdapter.getItemCount() >= 50) {
                        CommonDialog commonDialog = new CommonDialog(MyTeamNickNameNewActivity.this);
                        commonDialog.setTitle(Util.d(""));
                        commonDialog.setContent(Util.d(""));
                        View.OnClickListener onRightActionClickListener = new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackViewOnClick(v);
                                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10557, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10557, new Class[]{View.class}, Void.TYPE);
                                    return;
                                }
                                commonDialog.dismiss();
                            }
                        };
                        commonDialog.setLeftAction(Util.d(""), onRightActionClickListener);
                        commonDialog.show();
                    } else {
                        // Otherwise it starts the activity named by the component string, passing
                        // the team's app key and one further fixed extra.
                        Intent intent = new Intent();
                        // 设置点击事件要跳转的Activity的路径
                        intent.setComponent(new ComponentName(MyTeamNickNameNewActivity.this, Util.d("")));
                        // 额外传参
                        intent.putExtra(Util.d(""), mCurrentAppInfo.getAppKey());
                        intent.putExtra(Util.d(""), Util.d(""));
                        startActivity(intent);
                    }
                }
            });
            // Set after all listeners are attached, so later mode switches skip the whole block.
            isGameRoleViewInitialized = true;
        }
        mBinding.layoutGameRoleRoot.setVisibility(View.VISIBLE);
        mBinding.layoutCustomRoot.setVisibility(View.GONE);
        mBinding.ivGameRoleFirstSelected.setVisibility(View.VISIBLE);
        mBinding.ivCustomSelected.setVisibility(View.GONE);

        // Save stays disabled until doAfterObserve finds a selected role, and the role list is
        // reloaded each time this mode is shown.
        mCurrentRule = Util.d("");
        mBinding.tvSave.setEnabled(false);
        loadGameRoleData();
    }

    /**
     * Closes the soft keyboard before the default back handling finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10535, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10535, new Class[0], Void.TYPE);
            return;
        }

        showKeyboard(false);
        super.onBackPressed();
    }

    /**
     * Stores the member for later use and fills the header with the member's team nick, or the
     * user's display name when that is empty. It then opens the mode given by the member's own
     * nick rule when one is set; otherwise it asks the team whether game roles come first.
     */
    private void updateView(TeamMember teamMember) {
        if (PatchProxy.isSupport(new Object[]{teamMember}, this, changeQuickRedirect, false, 10525, new Class[]{TeamMember.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{teamMember}, this, changeQuickRedirect, false, 10525, new Class[]{TeamMember.class}, Void.TYPE);
            return;
        }
        mTeamMember = teamMember;

        if (!TextUtils.isEmpty(teamMember.getTeamNick())) {
            mBinding.tvMyTeamNick.setText(getString(R.string.my_team_nick_name_is, teamMember.getTeamNick()));
        } else {
            mBinding.tvMyTeamNick.setText(getString(R.string.my_team_nick_name_is, UserInfoHelper.getUserName(RepoHelper.getUid())));
        }

        if (!TextUtils.isEmpty(mTeamMember.getNickRule())) {
            // A rule equal to this key opens role mode; any other non-empty rule opens custom
            // mode.
            if (TextUtils.equals(mTeamMember.getNickRule(), Util.d(""))) {
                showGameRoleView();
            } else {
                showCustomView();
            }
        } else if (TeamExtraHelper.INSTANCE.isTeamNickGameRoleFirst(mTeam)) {
            showGameRoleView();
        } else {
            showCustomView();
        }
    }

    /**
     * Static launcher that puts the team into the intent as a Serializable extra. The explicit
     * cast throws ClassCastException if the Team instance does not implement Serializable.
     */
    public static void start(Activity act, Team team){
        if(PatchProxy.isSupport(new Object[]{act, team}, null, changeQuickRedirect, true, 10520, new Class[]{Activity.class, Team.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{act, team}, null, changeQuickRedirect, true, 10520, new Class[]{Activity.class, Team.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(act, MyTeamNickNameNewActivity.class);
        intent.putExtra(Util.d(""), (java.io.Serializable) team);
        act.startActivity(intent);
    }

    /**
     * Orders roles with binding ones first and then by update time, newest first. Example: A
     * binding with time 100, B binding with time 200, C not binding gives B, A, C.
     */
    public static class RoleComparator implements Comparator<RoleEntity> {
        public static ChangeQuickRedirect changeQuickRedirect;


        @Override
        public int compare(RoleEntity role1, RoleEntity role2) {
            if(PatchProxy.isSupport(new Object[]{role1, role2}, this, changeQuickRedirect, false, 10580, new Class[]{RoleEntity.class, RoleEntity.class}, Integer.TYPE)){
                return (int) PatchProxy.accessDispatch(new Object[]{role1, role2}, this, changeQuickRedirect, false, 10580, new Class[]{RoleEntity.class, RoleEntity.class}, Integer.TYPE);
            }
            // Maps binding to 0 and non-binding to 1, so the difference is -1, 0 or 1 and binding
            // roles sort ahead.
            int compare = (role1.isBinding() ? 0 : 1) - (role2.isBinding() ? 0 : 1);
            if (compare != 0) {
                return compare;
            }
            //绑定时间更新顺序倒序
            long diff = role1.getUpdateTime() - role2.getUpdateTime();
            // The sign of the long difference is returned instead of casting it to int, which
            // could truncate a large difference and flip the order.
            if (diff != 0) {
                return diff < 0 ? 1 : -1;
            }
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            return false;
        }
    }
}
