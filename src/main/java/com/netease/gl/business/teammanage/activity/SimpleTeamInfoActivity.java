/*
 * Shows a read-only profile page for one chat group and lets the viewer join it, apply to it, open
 * its chat, or edit it when their role allows. The group id and edit-mode flag come from the
 * launch intent. The group is loaded from the local provider first and then from a remote search,
 * and failing both closes the page. Each loaded or updated group goes through
 * updateTeamInfo(Team), which stores it in the team field and starts the member-count, weekly-rank
 * and manager queries. The join state is computed on a background executor and delivered to the
 * main thread through a LiveData that drives the bottom button and the role-based edit entries.
 */
package com.netease.gl.business.teammanage.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.chatroom.widget.SingleCopyPopup;
import com.netease.gl.business.feed.utils.CircleJumpChatGroupRankHelper;
import com.netease.gl.business.teammanage.adapter.TeamInfoManagerAdapter;
import com.netease.gl.business.teammanage.utils.SearchGroupChatClickLogHelper;
import com.netease.gl.business.teammanage.utils.TeamExtraHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammanage.utils.TeamShareUtils;
import com.netease.gl.common.log.GroupParamEx;
import com.netease.gl.common.log.TeamInfoLogHelper;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimSimpleTeamInfoActivityBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.team.model.ChatGroupRankOfWeekEntity;
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.ActionCallback;

public class SimpleTeamInfoActivity extends UI {

    public static final String TAG = "";

    public static final String EXTRA_TEAM_ID = "";
    public static final String EXTRA_WITH_EDIT = "";

    private NimSimpleTeamInfoActivityBinding mBinding;

    /**
     * Read from the intent and never changed later. When true, the bottom bar shows the share and
     * send-message actions instead of the join button, and the flag is passed on to the ranking
     * jump and the page-view location.
     */
    private boolean fromEdit;

    /**
     * Request codes handed to the name editor and the avatar editor respectively.
     */
    private static final int REQUEST_CODE_NAME = 101;
    private static final int REQUEST_CODE_EDIT_AVATAR = 102;


    private String teamId;
    /**
     * Null until the first successful load. Click handlers check it because they can fire before
     * the load finishes.
     */
    private Team team;
    /**
     * A Boolean rather than a boolean so it starts as null. That makes the first offset callback
     * always apply the status-bar and back-icon style, whatever state it reports.
     */
    private Boolean expanded;

    @Override
    public PageViewInfo buildPageInfo() {
        // The param object created here is later filled in by buildPageInfoAfterInit once the join
        // state is known.
        return new PageViewInfo(new GroupParamEx(Util.d(""), teamId, Util.d("")));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.nim_simple_team_info_activity);
        GLActivity.setSystemBarColor(this, android.R.color.transparent);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Must run before initView and loadTeamInfo, because initView reads fromEdit and
        // loadTeamInfo reads teamId.
        parseIntentData();
        initView();
        loadTeamInfo();
        tryToClearClipboard();
        // The true flag registers the observer, and the matching call with false in onDestroy
        // removes it, so updates stop reaching a destroyed page.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, true);
    }

    private void buildPageInfoAfterInit(boolean hasJoined) {
        // Returns without changes if no page info exists or its param is some other type, so page
        // logging stays as buildPageInfo created it.
        if (null == getSinglePageInfo() || !(getSinglePageInfo().param instanceof GroupParamEx)) {
            return;
        }
        GroupParamEx pageParam = (GroupParamEx) getSinglePageInfo().param;
        String sharedValue = Util.d("");
        // Both fields reuse the same sharedValue: type takes it for joined viewers, and
        // visitLocation takes it when the page was not opened in edit mode.
        pageParam.type = hasJoined ? sharedValue : Util.d("");
        pageParam.visitLocation = fromEdit ? Util.d("") : sharedValue;
    }

    @Override
    public void onDestroy() {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, false);
        super.onDestroy();
    }

    private void enableJoinBtn(boolean isEnable) {
        mBinding.btnApplyJoin.setEnabled(isEnable);
        // A disabled button is drawn at 60% opacity as a visual cue, and setEnabled also blocks
        // clicks.
        mBinding.btnApplyJoin.setAlpha(isEnable ? 1.0f : 0.6f);
    }

    private void initView() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewGroup.LayoutParams layoutParams = mBinding.layoutTitleBar.getLayoutParams();
        // Pushes the title bar below the transparent status bar, since the layout draws under it.
        if (null != layoutParams && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = getStatusBarHeight();
        }
        ViewGroup.LayoutParams layoutParams1 = mBinding.ivGroupAvatar.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = mBinding.vMask.getLayoutParams();
        if (null != layoutParams1) {
            // The header image and its mask get the same height, 200dp plus the status bar, so the
            // mask keeps covering the image exactly. For example, at density 3 with a 75px status
            // bar both become 675px.
            layoutParams1.height = DisplayUtil.dip2px(this, 200) + getStatusBarHeight();
        }
        if (null != layoutParams2) {
            layoutParams2.height = DisplayUtil.dip2px(this, 200) + getStatusBarHeight();
        }
        mBinding.includeTeamInfoBody.tvTeamIntroduce.setOnTouchListener(LinkMovement.getInstance());
        mBinding.appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            // Title opacity follows how far the bar has collapsed. For example, with a 300px
            // scroll range, an offset of -150 gives alpha 0.5 and still counts as expanded, while
            // -300 gives alpha 1.0 and counts as collapsed.
            float alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
            mBinding.tvTitle.setAlpha(alpha);
            boolean isExpanded = Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange();
            // Restyles only when the expanded state flips, so the icon and status bar are not
            // reset on every scroll frame.
            if (null == expanded || expanded != isExpanded) {
                expanded = isExpanded;
                if (expanded) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(this);
                    mBinding.ivBack.setImageResource(R.drawable.ic_back_white);
                } else {
                    DarkModeExtKt.setStatusBarLightMode(this);
                    mBinding.ivBack.setImageResource(R.drawable.ic_back);
                }
            }
        });
        if (fromEdit) {
            mBinding.layoutShareSendMsg.setVisibility(View.VISIBLE);
            mBinding.layoutApplyJoin.setVisibility(View.GONE);
            mBinding.tvSendMsg.setOnClickListener(v -> {
                NimUIKit.startTeamSession(SimpleTeamInfoActivity.this, teamId);
            });
            mBinding.tvShareTeam.setOnClickListener(v -> {
                // The share button stays inert until the group has loaded, because the share
                // dialog needs the Team object.
                if (null != team) {
                    TeamShareUtils.showShareDialog(this, team);
                }
            });
        } else {
            mBinding.layoutShareSendMsg.setVisibility(View.GONE);
            mBinding.layoutApplyJoin.setVisibility(View.VISIBLE);
        }
        // Caps the name at window width minus 115dp, leaving room for the controls beside it. For
        // example, a 1080px window at density 3 gives 1080 - 345 = 735px.
        int groupNameMinMaxWidth = DisplayUtil.getWindowWidth(this) - DisplayUtil.dip2px(SimpleTeamInfoActivity.this, 115);
        mBinding.includeTeamInfoHeader.tvGroupName.setMaxWidth(groupNameMinMaxWidth);
    }

    private void loadTeamInfo() {
        NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
            @Override
            public void onResult(boolean success, Team result, int code) {
                // 这里直接判断 team != null ，防止出现缓存中的team为空的情况
                if (success && result != null) {
                    updateTeamInfo(result);
                } else {
                    // Falls back to a remote search when the local provider fails or returns null.
                    // Failure or an exception there ends in onGetTeamInfoFailed.
                    Sdks.serviceIMSdk.teamService().searchTeam(teamId, new RequestCallback<Team>() {
                        @Override
                        public void onException(Throwable e) {
                            onGetTeamInfoFailed();
                        }

                        @Override
                        public void onFailed(int code) {
                            onGetTeamInfoFailed();
                        }

                        @Override
                        public void onSuccess(Team param) {
                            updateTeamInfo(param);
                        }
                    });
                }
            }
        });
    }

    private void onGetTeamInfoFailed() {
        ToastUtil.showToast(this, getString(R.string.team_not_exist));
        // Closes the page, because none of its views make sense without a group.
        finish();
    }

    private void updateTeamInfo(Team result) {
        if (null == result) {
            return;
        }
        // The field is set before the helpers run, because all of them, and the later click
        // handlers, read team rather than the argument.
        team = result;
        updateTeamInfo();
        // These four calls refresh the page; the last three start network queries whose callbacks
        // update their own sections independently.
        updateMemberCount();
        queryRankOfWeek();
        queryTeamManagers();
    }

    private void updateTeamInfo() {
        if (null == team) {
            return;
        }
        String excludedText = Util.d("");
        // Name views change only for a non-empty name that differs from excludedText. Otherwise
        // they keep whatever they showed before.
        if (!TextUtils.isEmpty(team.getName()) && !excludedText.equals(team.getName())) {
            mBinding.tvTitle.setText(team.getName());
            mBinding.includeTeamInfoHeader.tvGroupName.setText(team.getName());
        }
        GLImageLoader.build(this).displayImage(team.getIcon()).setPlaceHolder(R.drawable.nim_team_avatar_default).into(mBinding.ivGroupAvatar);
        mBinding.includeTeamInfoHeader.ivGroupIcon.loadTeamIconByTeam(team);
        // The same group number shown here is what the copy button puts on the clipboard.
        mBinding.includeTeamInfoHeader.tvGroupNum.setText(Util.d("") + TeamHelper.getGlTeamNum(team));
        mBinding.includeTeamInfoHeader.ivTeamInfoCopy.setOnClickListener(v -> {
            Sdks.serviceShareSdk.share().copyClipboard(SimpleTeamInfoActivity.this, TeamHelper.getGlTeamNum(team));
            ToastUtil.showToast(SimpleTeamInfoActivity.this, Util.d(""));
        });
        mBinding.includeTeamInfoHeader.tvGroupName.setOnLongClickListener(v -> {
            new SingleCopyPopup(SimpleTeamInfoActivity.this, team.getName(), Util.d(""), () -> kotlin.Unit.INSTANCE)
                    .show(mBinding.includeTeamInfoHeader.tvGroupName);
            return true;
        });
        DateFormat formatter = new SimpleDateFormat(Util.d(""));
        // Creation time comes from team.getCreateTime() in epoch milliseconds, formatted with the
        // pattern given to SimpleDateFormat, which uses the device's default locale.
        mBinding.includeTeamInfoBody.tvTeamInfoTime.setText(formatter.format(new Date(team.getCreateTime())));
        mBinding.includeTeamInfoBody.ivTeamInfoQrcode.setOnClickListener(v -> navQrCodePage());
        // A first member count taken from the Team object. updateMemberCount may later overwrite
        // it with the count from the member-list query.
        String memberCount = AppProfile.getContext().getString(
                R.string.serviceuikit_simple_team_info_activity_common) + team.getMemberCount() + AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_people);
        mBinding.includeTeamInfoBody.tvTeamMemberNum.setText(memberCount);
        String intro;
        if (!TextUtils.isEmpty(team.getIntroduce()) && !excludedText.equals(team.getIntroduce())) {
            intro = team.getIntroduce();
        } else {
            intro = AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_the_group_owner_was_lazy_and_did_not_write_group_introduction);
        }
        mBinding.includeTeamInfoBody.tvTeamIntroduce.setText(intro, false, null);
        // The label area is replaced by an empty-state text only when there is neither an active
        // tag nor any interest tag. If either exists, the label layout is shown.
        if (TextUtils.isEmpty(team.getActiveTag()) && (team.getInterestTags() == null || team.getInterestTags().isEmpty())) {
            mBinding.includeTeamInfoBody.tvLabelEmpty.setVisibility(View.VISIBLE);
            mBinding.includeTeamInfoBody.tvLabelEmpty.setText(getString(R.string.team_info_empty_label));
            mBinding.includeTeamInfoBody.layoutLabel.setVisibility(View.GONE);
        } else {
            mBinding.includeTeamInfoBody.tvLabelEmpty.setVisibility(View.GONE);
            mBinding.includeTeamInfoBody.layoutLabel.setVisibility(View.VISIBLE);
            // 活跃时间
            if (!TextUtils.isEmpty(team.getActiveTag())) {
                mBinding.includeTeamInfoBody.tvGroupActiveLabel.setVisibility(View.VISIBLE);
                mBinding.includeTeamInfoBody.tvGroupActiveLabel.setText(team.getActiveTag());
            } else {
                mBinding.includeTeamInfoBody.tvGroupActiveLabel.setVisibility(View.GONE);
            }
            // 兴趣标签
            TextView[] tvs = new TextView[]{
                    mBinding.includeTeamInfoBody.tvGroupLabel1, mBinding.includeTeamInfoBody.tvGroupLabel2, mBinding.includeTeamInfoBody.tvGroupLabel3
            };
            // Shows at most three interest tags, one per fixed view, and any beyond the third are
            // ignored. For example, two tags fill label1 and label2 and hide label3.
            for (int i = 0; i < 3; i++) {
                if (team.getInterestTags() != null && team.getInterestTags().size() > i) {
                    tvs[i].setVisibility(View.VISIBLE);
                    tvs[i].setText(team.getInterestTags().get(i).name);
                } else {
                    tvs[i].setVisibility(View.GONE);
                }
            }
        }

        String joinAccount = getViewModel(DefaultViewModel.class).getUid();
        // A fresh LiveData on each call, so it receives exactly one posted value. Observers from
        // earlier refreshes belong to their own LiveData and do not fire again.
        MutableLiveData<TeamJoinCheckResult> teamJoinCheckResultLd = new MutableLiveData<>();
        GLAppProfile.get().getExecutors().databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                TeamJoinCheckResult joinCheck = TeamHelper.checkJoinTeam(team, joinAccount);
                // postValue hands the result from the database thread to the main thread, where
                // the lifecycle-bound observer updates the views. It is delivered only while the
                // activity is at least started.
                teamJoinCheckResultLd.postValue(joinCheck);
            }
        });
        teamJoinCheckResultLd.observe(this, new Observer<TeamJoinCheckResult>() {
            @Override
            public void onChanged(TeamJoinCheckResult teamJoinCheckResult) {
                boolean hasJoined;
                if (TeamJoinCheckResult.InTeam == teamJoinCheckResult) {
                    hasJoined = true;
                    enableJoinBtn(true);
                    mBinding.btnApplyJoin.setText(AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_entering_group_chat));
                    mBinding.btnApplyJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logApplyBtnClick(Util.d(""));
                            NimUIKit.startTeamSession(SimpleTeamInfoActivity.this, team.getId());
                        }
                    });
                } else if (TeamJoinCheckResult.FreeJoin == teamJoinCheckResult) {
                    enableJoinBtn(true);
                    hasJoined = false;
                    mBinding.btnApplyJoin.setText(AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_join_this_group));
                    mBinding.btnApplyJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            joinFree();
                        }
                    });
                } else if (TeamJoinCheckResult.AlreadyApply == teamJoinCheckResult) {
                    enableJoinBtn(false);
                    hasJoined = false;
                    mBinding.btnApplyJoin.setText(AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_have_applied_for));
                } else {
                    hasJoined = false;
                    enableJoinBtn(true);
                    mBinding.btnApplyJoin.setText(AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_application_plus_group));
                    mBinding.btnApplyJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickToApply(teamJoinCheckResult);
                        }
                    });
                }
                // Group chargers get avatar and introduction editing. The name-edit entry below is
                // offered only to the owner. The uid here comes from RepoHelper, while the join
                // check above used the view model's uid.
                if (TeamHelper.isTeamCharger(teamId, RepoHelper.getUid())) {
                    mBinding.includeTeamInfoBody.ivTeamIntroduceArrow.setVisibility(View.VISIBLE);
                    mBinding.includeTeamInfoHeader.layoutGroupHeader.setOnClickListener(v -> navEditAvatar());
                    mBinding.includeTeamInfoHeader.ivGroupIcon.setOnClickListener(v -> navEditAvatar());
                    mBinding.includeTeamInfoBody.ivTeamIntroduceArrow.setOnClickListener(v -> navEditIntroduce());
                }
                if (TeamHelper.isTeamOwner(teamId, RepoHelper.getUid())) {
                    mBinding.includeTeamInfoHeader.ivTeamNickEdit.setVisibility(View.VISIBLE);
                    mBinding.includeTeamInfoHeader.ivTeamNickEdit.setOnClickListener(v -> navEditNick());
                    mBinding.includeTeamInfoHeader.tvGroupName.setOnClickListener(v -> navEditNick());
                }
                // Runs only after the join state is known, so the page-view param records whether
                // the viewer is a member.
                buildPageInfoAfterInit(hasJoined);
            }
        });
    }

    private void onClickToApply(TeamJoinCheckResult joinResult) {
        // Only AllRight opens the application screen. Every other result shows its own message as
        // a toast, and FullMember and NotAllow also log their numeric code.
        if (TeamJoinCheckResult.AllRight == joinResult) {
            ApplyJoinTeamActivity.start(this, team);
            logApplyBtnClick(Util.d(""));
        } else {
            if (TeamJoinCheckResult.FullMember == joinResult || TeamJoinCheckResult.NotAllow == joinResult) {
                logApplyBtnClick(String.valueOf(joinResult.getCode()));
            }
            ToastUtil.showToast(this, joinResult.getMessage());
        }
    }

    private void navEditAvatar() {
        if (null != team) {
            Sdks.serviceMediaSdk.goToTeamAvatarActivity(this, true, team.getIcon(), team.getId(), REQUEST_CODE_EDIT_AVATAR);
        }
    }

    private void navEditNick() {
        // Passes the currently displayed name as the starting value, so the editor opens with what
        // the user sees.
        TeamPropertyActivity.start(SimpleTeamInfoActivity.this,
                teamId,
                TeamFieldEnum.Name,
                mBinding.includeTeamInfoHeader.tvGroupName.getText().toString(),
                REQUEST_CODE_NAME);
    }

    private void navQrCodePage() {
        if (null != team) {
            Intent intent = new Intent();
            // Opens the QR-code screen by component name. Two extras are attached: the integer 2
            // and the group id.
            intent.setComponent(new ComponentName(SimpleTeamInfoActivity.this, Util.d("")));
            intent.putExtra(Util.d(""), 2);
            intent.putExtra(Util.d(""), team.getId());
            startActivity(intent);
        }
    }

    private void navEditIntroduce() {
        if (null != team) {
            TeamPropertyActivity.start(this, true, teamId, TeamFieldEnum.Introduce, team.getIntroduce());
        }
        // The click is logged even when team is still null and no editor opens.
        TeamInfoLogHelper.clkGroupInfoPageGroupIntro(PageUtils.findPageId(this));
    }

    private void joinFree() {
        // Joins directly without an application message. This path is wired only for the FreeJoin
        // result.
        Sdks.serviceIMSdk.teamService().joinTeam(teamId, "", new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                logApplyBtnClick(Util.d(""));
                if (null != param) {
                    NimUIKit.startTeamSession(SimpleTeamInfoActivity.this, param.getId());
                }
            }

            @Override
            public void onFailed(int code) {
                String msg;
                // Server codes 809 and 803 map to the already-in-group message, 802 to the
                // owner-disallows-joining message, and anything else to a generic unknown-error
                // toast.
                if (809 == code || 803 == code) {
                    msg = AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_you_re_already_in_group_);
                } else if (802 == code) {
                    msg = AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_group_master_sets_that_group_is_not_allowed_to_join);
                } else {
                    msg = AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_unknown_error);
                }
                ToastUtil.showToast(SimpleTeamInfoActivity.this, msg);
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is only logged. The user sees no toast, unlike the onFailed path.
                LogUtil.e(Util.d(""), Util.d("") + exception.getMessage());
            }
        });
    }

    private void logApplyBtnClick(String joinStatus) {
        // Any exception while building or sending the event, including one raised while reading
        // team, is caught and printed, so a logging problem never breaks the click that triggered
        // it.
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.d(""), teamId);
            mapBuilder.putWithoutEmpty(Util.d(""), team.getName());
            mapBuilder.putWithoutEmpty(Util.d(""), team.getIntroduce());
            mapBuilder.putWithoutEmpty(Util.d(""), joinStatus);
            mapBuilder.putWithoutEmpty(Util.d(""), Util.d(""));
            mapBuilder.put(Util.d(""), Util.d(""));
            mapBuilder.put(Util.d(""), team.getId());
            mapBuilder.putWithoutEmpty(Util.d(""), Util.d(""));
            mapBuilder.putWithoutEmpty(Util.d(""), SearchGroupChatClickLogHelper.getInstance().getApplyType());
            mapBuilder.put(Util.d(""), Util.d(""));
            // Uses the group's own square id, falling back to the deduced one when that is empty.
            String squareId = TextUtils.isEmpty(team.getSquareId()) ? team.getDeduceSquareId() : team.getSquareId();
            mapBuilder.put(Util.d(""), squareId);
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the square name is empty or rank is not positive, the ranking row stays visible but
     * disabled, with the not-bound text and no arrow.
     */
    public void updateSquareRankView(String squareId, String squareName, int rank) {
        if (TextUtils.isEmpty(squareName) || rank <= 0) {
            mBinding.includeTeamInfoBody.teamRankingLayout.setVisibility(View.VISIBLE);
            mBinding.includeTeamInfoBody.ivTeamRankingArrow.setVisibility(View.GONE);
            mBinding.includeTeamInfoBody.tvTeamRanking.setText(getString(R.string.team_has_not_bind_square));
            mBinding.includeTeamInfoBody.teamRankingLayout.setEnabled(false);
            return;
        }
        mBinding.includeTeamInfoBody.teamRankingLayout.setVisibility(View.VISIBLE);
        String head = squareName + Util.d("");
        StringBuilder rankStr = new StringBuilder(Util.d(""));
        // Ranks above 500 show a fixed text instead of the number. For example, rank 12 appends
        // "12", while rank 501 (which queryRankOfWeek passes for unranked groups) appends the
        // fixed text.
        if (rank > 500) {
            rankStr.append(Util.d(""));
        } else {
            rankStr.append(rank);
        }
        mBinding.includeTeamInfoBody.tvTeamRanking.setText(head + Util.d("") + rankStr.toString());
        // The row is clickable only in the ranked case. A click jumps to the square's group
        // ranking, passing fromEdit along, and is ignored while team is null.
        mBinding.includeTeamInfoBody.teamRankingLayout.setOnClickListener(v -> {
            if (null != team) {
                CircleJumpChatGroupRankHelper.getInstance().jumpFromGod(this,
                        squareId, team.getId(), fromEdit);
                TeamInfoLogHelper.clkGroupInfoPageGroupRanking(PageUtils.findPageId(this), squareId);
            }
        });
    }

    private void queryRankOfWeek() {
        if (null == team) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Steps back by getWeekOfDate(now) whole days in milliseconds. For example, if it returns
        // 3, 259,200,000 ms are subtracted before the date string is built for the query.
        long weekDaySeconds = TimeUtil.getWeekOfDate(currentTimeMillis) * 24 * 60 * 60 * 1000;

        String weekTime = TimeUtil.getDateString(currentTimeMillis - weekDaySeconds);
        Sdks.serviceIMSdk.teamService().queryGodChatRankWeek(team.getId(), weekTime, new RequestCallback<ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek>() {
            @Override
            public void onSuccess(ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek param) {
                if (null == param) {
                    return;
                }
                // When the server reports a square and a non-zero rank, the square's name comes
                // from the local square cache. If the square is not cached, the ranking row is
                // left unchanged.
                if (!TextUtils.isEmpty(param.squareId) && param.rank != 0) {
                    AppConfigEntity appConfigEntity =
                            ImSdks.serviceFeedSdk.squareCache().getSquare(param.squareId);
                    if (appConfigEntity != null) {
                        updateSquareRankView(appConfigEntity.id, appConfigEntity.name, param.rank);
                    }
                } else {
                    // With no ranked square, the page falls back to the square stored in the
                    // group's extras and passes rank 501 so the row shows the above-500 text
                    // rather than a number.
                    String callback = TeamExtraHelper.INSTANCE.getTeamSquareId(team);

                    if (!TextUtils.isEmpty(callback)) {
                        AppConfigEntity appConfigEntity = ImSdks.serviceFeedSdk.squareCache().getSquare(callback);
                        if (appConfigEntity != null) {
                            updateSquareRankView(appConfigEntity.id, appConfigEntity.name, 501);
                        }
                    }
                }
            }

            // Query failures and exceptions are ignored, so the ranking row keeps its layout
            // default.
            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    private void queryTeamManagers() {
        Sdks.serviceIMSdk.teamService().queryTeamManagersRemote(teamId, new SimpleRequestCallback<List<TeamMemberEntity>>() {
            @Override
            public void onException(Throwable exception) {

            }

            @Override
            public void onSuccess(List<TeamMemberEntity> entityList) {
                // An empty or null manager list leaves the manager section as laid out.
                if (CollectionUtil.isEmpty(entityList)) {
                    return;
                }
                // 加载管理员的用户信息后再刷新管理员列表
                ArrayList<String> uidList = new ArrayList<>();
                for (TeamMemberEntity entity : entityList) {
                    uidList.add(entity.getAccount());
                }

                // User info for all managers is fetched first so the adapter can show their
                // profiles. The refresh is then handed to MainThreadPoster because it touches
                // views, and it is skipped if the info load fails.
                NimUIKit.getUserInfoProvider().getUserInfoAsync(uidList, (success, loadUserList, code) -> {
                    MainThreadPoster.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                updateManagers(uidList);
                            }
                        }
                    });
                });
            }
        });
    }

    private void updateManagers(List<String> managerAccountList) {
        if (CollectionUtil.isEmpty(managerAccountList)) {
            return;
        }
        // Repeats the join check so the manager-list screen knows whether to offer the
        // apply-for-manager button. That button is offered only to members (InTeam).
        String joinAccount = getViewModel(DefaultViewModel.class).getUid();
        MutableLiveData<TeamJoinCheckResult> teamJoinCheckResultLd = new MutableLiveData<>();
        GLAppProfile.get().getExecutors().databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                TeamJoinCheckResult joinCheck = TeamHelper.checkJoinTeam(team, joinAccount);
                teamJoinCheckResultLd.postValue(joinCheck);
            }
        });
        // A copy of the full list is captured for the click handler, independent of the four-item
        // view shown below.
        ArrayList<String> uidList = new ArrayList<>(managerAccountList);
        teamJoinCheckResultLd.observe(this, new Observer<TeamJoinCheckResult>() {
            @Override
            public void onChanged(TeamJoinCheckResult teamJoinCheckResult) {
                boolean showApplyManagerBtn = TeamJoinCheckResult.InTeam == teamJoinCheckResult;
                mBinding.includeTeamInfoBody.teamManagerLayout.setOnClickListener(v -> {
                    TeamManagerListActivity.start(SimpleTeamInfoActivity.this, teamId, showApplyManagerBtn, uidList);
                    TeamInfoLogHelper.clkGroupInfoPageGroupManagers(PageUtils.findPageId(SimpleTeamInfoActivity.this));
                });
            }
        });
        // The count shows every manager, even though the row below displays at most four of them.
        String managerCount = AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_common)+ managerAccountList.size() + AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_people);
        mBinding.includeTeamInfoBody.tvTeamManagerNum.setText(managerCount);

        // subList returns a view over the first four accounts rather than a copy. For example, six
        // managers show "6" in the count but only four avatars.
        List<String> showList = managerAccountList.size() > 4 ? managerAccountList.subList(0, 4) : managerAccountList;
        mBinding.includeTeamInfoBody.teamManagerLayout.setVisibility(View.VISIBLE);
        mBinding.includeTeamInfoBody.rvTeamManager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        TeamInfoManagerAdapter adapter = new TeamInfoManagerAdapter();
        mBinding.includeTeamInfoBody.rvTeamManager.setAdapter(adapter);
        adapter.setDataList(showList);
    }

    private void updateMemberCount() {
        Sdks.serviceIMSdk.teamService().queryTeamMembeListCount(teamId, new RequestCallbackWrapper<Integer>() {
            @Override
            public void onResult(int code, Integer countParam, Throwable exception) {
                // A null or zero count is ignored, so the figure taken from the Team object in
                // updateTeamInfo stays.
                if (null == countParam || countParam == 0) {
                    return;
                }
                String memberCount = AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_common)  + countParam + AppProfile.getContext().getString(R.string.serviceuikit_simple_team_info_activity_people);
                mBinding.includeTeamInfoBody.tvTeamMemberNum.setText(memberCount);
            }
        });
    }


    /**
     * Launches without the edit flag, so parseIntentData reads fromEdit as false and the join
     * button is shown.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), teamId);
        intent.setClass(context, SimpleTeamInfoActivity.class);
        context.startActivity(intent);
    }

    public static void startFromEdit(Context context, String teamId, boolean fromEdit) {
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), fromEdit);
        intent.setClass(context, SimpleTeamInfoActivity.class);
        context.startActivity(intent);
    }

    private void parseIntentData() {
        // teamId is null when the extra is missing. Loading then goes through the provider and
        // search with a null id.
        teamId = getIntent().getStringExtra(Util.d(""));
        fromEdit = getIntent().getBooleanExtra(Util.d(""), false);
    }

    private TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Only the first group whose id matches teamId triggers a full refresh, which also
            // reruns the rank, manager and count queries.
            for (Team team : teams) {
                if (team.getId().equals(teamId)) {
                    updateTeamInfo(team);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team.getId().equals(teamId)) {
                // A removed group only replaces the stored Team. The views are not redrawn.
                SimpleTeamInfoActivity.this.team = team;
            }
        }
    };

    private void tryToClearClipboard() {
        // The Handler is created in onCreate, so it is bound to the main looper, and the clipboard
        // is overwritten 1200 ms after the page opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Util.d(""));
                    // Below API 29 the clip is only overwritten. From API 29 it is first cleared
                    // with clearPrimaryClip, which that API level provides, and then overwritten
                    // as well.
                    if (Build.VERSION.SDK_INT < 29) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("","" )); //向剪贴板添加空字符串
                    } else {
                        clipboard.clearPrimaryClip();  //直接清空剪贴板内容

                        clipboard.setPrimaryClip(ClipData.newPlainText("","" )); //向剪贴板添加空字符串
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1200L);
    }
}
