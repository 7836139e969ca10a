/*
 * Shows one team join request system message and lets the user agree to it or reject it. start
 * puts the message into an Intent; onCreate reads it back, copies the sender account into uid and
 * the target id into teamId, and fills the view from the message. It then observes
 * getUserInfoForce to fill the applicant's tags. Agree and reject go through
 * TeamSystemMessageViewModel with a callback: success marks the message passed or declined, and
 * any failure or exception marks it expired. Both paths redraw the buttons through updateStatus.
 * The click handlers read the uid, teamId, mTeamSystemMessage and mUserInfoEntity fields that are
 * set while the page is created.
 */
package com.netease.gl.business.teammanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageStatus;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityApplyJoinTeamDetailBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.session.base.utils.ChatLogHelper;
import com.netease.gl.session.base.utils.ZodiacUtil;
import com.netease.gl.session.teamsystem.viewmodel.TeamSystemMessageViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 申请入群处理界面
 */
public class ApplyJoinTeamDetailActivity extends GLActivity implements View.OnClickListener {
    /**
     * Robust patch hook that PatchProxy checks at the top of every method here. When a patch
     * reports isSupported, the method returns at once, or returns the patch's result, and its own
     * body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String EXTRA_SYSTEM_MESSAGE = "systemMessage";

    /**
     * Set in onCreate before initView runs. Every view access goes through it, so no method that
     * touches views may run before setContentView.
     */
    private ActivityApplyJoinTeamDetailBinding mBinding;

    /**
     * Message being handled. It is null when the Intent carried none; uid and teamId then stay
     * null, so agree, reject and both navigation clicks do nothing.
     */
    private TeamSystemMessage mTeamSystemMessage;
    private String uid;
    private String teamId;

    private TeamSystemMessageViewModel mViewModel;

    private static final String TAG = "ApplyJoinTeamDetailActivity";
    /**
     * Applicant profile from the latest observed load. It stays null until the load delivers, so
     * the agree and reject logs fall back to an empty nickname.
     */
    private UserInfoEntity mUserInfoEntity;

    /**
     * Writes the message under the same key expression that onCreate reads back with
     * getSerializableExtra, so the two keys must change together and the message must travel as a
     * Serializable.
     */
    public static void start(Activity activity, TeamSystemMessage mTeamSystemMessage) {
        if (PatchProxy.proxy(new Object[]{activity, mTeamSystemMessage}, null, changeQuickRedirect, true, 10467, new Class[]{Activity.class, TeamSystemMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, ApplyJoinTeamDetailActivity.class);
        intent.putExtra(Util.d(""), mTeamSystemMessage);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10468, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The view model is fetched before the layout is bound. The request methods below rely on
        // it.
        mViewModel = getViewModel(TeamSystemMessageViewModel.class);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_apply_join_team_detail);
        // The local variable shadows the field, so the next line stores it; a missing extra leaves
        // both null.
        TeamSystemMessage mTeamSystemMessage = (TeamSystemMessage) getIntent().getSerializableExtra(Util.d(""));
        this.mTeamSystemMessage = mTeamSystemMessage;
        if (mTeamSystemMessage != null) {
            uid = mTeamSystemMessage.getFromAccount();
            teamId = mTeamSystemMessage.getTargetId();
        }
        // Runs even for a null message. initView then returns early and the layout keeps its
        // defaults.
        initView(mTeamSystemMessage);
        // The profile is loaded only when the applicant account is known. An empty uid shows the
        // failure toast straight away and leaves the tags untouched.
        if (!TextUtils.isEmpty(uid))
            getDefaultViewModel().getUserInfoForce(uid).observe(this, new Observer<UserInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 10481, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null emission shows the same failure toast and keeps whatever tags were
                    // drawn before.
                    if (userInfo == null) {
                        ToastUtil.showToast(ApplyJoinTeamDetailActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_apply_join_team_detail_activity_failed_to_obtain_user_information));
                        return;
                    }
                    // Kept in the field so agreeApply and rejectApply can log the nickname later.
                    mUserInfoEntity = userInfo.getUinfo();
                    updateUserInfo(mUserInfoEntity);
                }
            });
        else {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_apply_join_team_detail_activity_failed_to_obtain_user_information));
        }
    }

    /**
     * Fills the page only for ApplyJoinTeam messages. A null message or any other type leaves the
     * title, names, time and click listeners unset, and skips updateStatus, so agree and reject
     * never get listeners either.
     */
    private void initView(TeamSystemMessage teamSystemMessage) {
        if (PatchProxy.proxy(new Object[]{teamSystemMessage}, this, changeQuickRedirect, false, 10470, new Class[]{TeamSystemMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (teamSystemMessage == null || teamSystemMessage.getType() != TeamSystemMessageType.ApplyJoinTeam) {
            return;
        }
        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar, getString(R.string.join_application));
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10483, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The toolbar back arrow behaves the same as the system back key.
                onBackPressed();
            }
        });
        mBinding.avatar.setAvatar(SessionTypeEnum.P2P, teamSystemMessage.getFromAccount());
        // The team name is resolved from the target id, and the user name and avatar from the
        // sender account.
        String teamDisName = TeamHelper.getTeamDisplayNameForApplyJoin(teamSystemMessage.getTargetId());
        String userName = ChatMainBridge.getUserName(teamSystemMessage.getFromAccount());
        mBinding.tvName.setText(userName);
        mBinding.tvTeamName.setText(teamDisName);
        mBinding.tvTip.setText(teamSystemMessage.getContent());
        // Formats the message time in the recent-message-list style used by TimeUtil.
        String time = TimeUtil.getTimeShowString(teamSystemMessage.getTime(), TimeUtil.ShowLocation.RECENT_MESSAGE_LIST);
        mBinding.tvTime.setText(time);
        mBinding.layoutHead.setOnClickListener(this);
        mBinding.tvTeamName.setOnClickListener(this);
        // Called last so the buttons or the result text match the status the message already
        // holds.
        updateStatus(teamSystemMessage.getStatus());
    }

    /**
     * Each tag is shown or hidden from its own field, so a later emission with an empty field
     * hides a tag that was shown before.
     */
    private void updateUserInfo(UserInfoEntity userInfoModel) {
        if (PatchProxy.proxy(new Object[]{userInfoModel}, this, changeQuickRedirect, false, 10469, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfoModel == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfoModel.getLocation())) {
            mBinding.includeUserTags.tagLocation.setVisibility(View.GONE);
        } else {
            mBinding.includeUserTags.tagLocation.setVisibility(View.VISIBLE);
            mBinding.includeUserTags.tagLocation.setText(userInfoModel.getLocation());
        }
        if (TextUtils.isEmpty(userInfoModel.getBirth())) {
            mBinding.includeUserTags.tagConstellation.setVisibility(View.GONE);
        } else {
            mBinding.includeUserTags.tagConstellation.setVisibility(View.VISIBLE);
            // The birth value is joined with "" so a String reaches the constellation lookup.
            String constellation = ZodiacUtil.date2Constellation(userInfoModel.getBirth() + "");
            mBinding.includeUserTags.tagConstellation.setText(constellation);
        }
        // The age text is set before the gender check. When gender is neither 1 nor 2, the whole
        // sex/age tag is hidden, so the age does not show either.
        String age = TimeUtil.getAge(userInfoModel.getBirth());
        mBinding.includeUserTags.sexAge.setText(age);
        // Gender 1 uses the male background and icon, and gender 2 the female ones. setBounds is
        // required because setCompoundDrawables draws with the drawable's own bounds, which would
        // otherwise be empty.
        if (userInfoModel.getGender() == 1) {
            mBinding.includeUserTags.sexAge.setVisibility(View.VISIBLE);
            mBinding.includeUserTags.sexAge.setBackground(getResources().getDrawable(R.drawable.bg_head_tag_sex_male));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_head_male);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.includeUserTags.sexAge.setCompoundDrawables(drawable, null, null, null);
        } else if (userInfoModel.getGender() == 2) {
            mBinding.includeUserTags.sexAge.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_head_female);
            mBinding.includeUserTags.sexAge.setBackground(getResources().getDrawable(R.drawable.bg_head_tag_sex));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.includeUserTags.sexAge.setCompoundDrawables(drawable, null, null, null);
        } else {
            mBinding.includeUserTags.sexAge.setVisibility(View.GONE);
        }
    }


    /**
     * Only the init status shows the two buttons. Any other status hides them and shows the text
     * from getResultString; for example, passed after a successful agree hides both buttons and
     * shows the agreed text.
     */
    private void updateStatus(TeamSystemMessageStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 10472, new Class[]{TeamSystemMessageStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (status == TeamSystemMessageStatus.init) {
            mBinding.tvProcessResult.setVisibility(View.GONE);
            mBinding.tvBtnReject.setVisibility(View.VISIBLE);
            mBinding.tvBtnAgree.setVisibility(View.VISIBLE);
            // Listeners are bound only here, so a message that arrives already handled never makes
            // the buttons clickable.
            mBinding.tvBtnAgree.setOnClickListener(this);
            mBinding.tvBtnReject.setOnClickListener(this);
        } else {
            mBinding.tvProcessResult.setText(getResultString(status));
            mBinding.tvProcessResult.setVisibility(View.VISIBLE);
            mBinding.tvBtnReject.setVisibility(View.GONE);
            mBinding.tvBtnAgree.setVisibility(View.GONE);
        }
    }

    /**
     * Maps passed, declined and expired to their texts. init and any other value fall to the
     * default branch and give an empty string.
     */
    private String getResultString(TeamSystemMessageStatus status) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 10471, new Class[]{TeamSystemMessageStatus.class}, String.class);
        if (proxy.isSupported) return (String) proxy.result;
        switch (status) {
            case passed:
                return getString(R.string.agreed_apply);
            case declined:
                return getString(R.string.rejected_apply);
            case expired:
                return ContextProvider.getGlobalContext().getString(R.string.main_apply_join_team_detail_activity_application_has_expired);
            default:
                return "";
        }
    }

    /**
     * Dispatches by view id for the four views this activity registers. The head and team-name
     * clicks are ignored while uid or teamId is empty.
     */
    @Override
    public void onClick(View v) {
        // Tracking runs before the patch check, so the click is recorded even when a patch takes
        // over the handler.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10475, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_btn_agree) {
            agreeApply();
        } else if (id == R.id.tv_btn_reject) {
            rejectApply();
        } else if (id == R.id.layout_head) {
            if (!TextUtils.isEmpty(uid))
                NimUIKitImpl.getSessionListener().onHomePage(this, uid);
        } else if (id == R.id.tv_team_name) {
            if (!TextUtils.isEmpty(teamId))
                SimpleTeamInfoActivity.start(this, teamId);
        }
    }

    /**
     * Needs both teamId and uid, or nothing is sent or logged. The request carries the message so
     * the view model can act on it.
     */
    private void agreeApply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(uid)) {
            mViewModel.agreeApply(teamId, uid, mTeamSystemMessage, new RequestCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void param) {
                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 10488, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onProcessSuccess(true);
                }

                @Override
                public void onFailed(int code) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 10489, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    onRequestFailed(code);
                }

                @Override
                public void onException(Throwable exception) {
                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10490, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An exception is reported as -1. That matches neither special code, so it
                    // shows the generic failure toast.
                    onRequestFailed(-1);
                }
            });
            // The click is logged as soon as the request is issued, not after it succeeds. The
            // nickname is empty if the profile has not arrived yet.
            String nickName = mUserInfoEntity != null ? mUserInfoEntity.getNick() : "";
            ChatLogHelper.logClickAgreeJoinTeam(teamId, uid, nickName);
        }
    }

    /**
     * Mirror of agreeApply. It calls rejectApply on the view model, reports success as false and
     * logs a reject click.
     */
    private void rejectApply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(uid)) {
            mViewModel.rejectApply(teamId, uid, mTeamSystemMessage, new RequestCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void param) {
                    if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 10484, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // false selects the declined status in onProcessSuccess.
                    onProcessSuccess(false);
                }

                @Override
                public void onFailed(int code) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 10485, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    onRequestFailed(code);
                }

                @Override
                public void onException(Throwable exception) {
                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10486, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onRequestFailed(-1);
                }
            });
            String nickName = mUserInfoEntity != null ? mUserInfoEntity.getNick() : "";
            ChatLogHelper.logClickRejectJoinTeam(teamId, uid, nickName);
        }
    }

    /**
     * Informs the view model first, then redraws the page. For example, isAgree false gives
     * declined, which hides both buttons and shows the rejected text.
     */
    private void onProcessSuccess(boolean isAgree) {
        // Robust receives the boolean as a Byte of 1 or 0, declared with parameter type boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(isAgree ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10473, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TeamSystemMessageStatus status = isAgree ? TeamSystemMessageStatus.passed : TeamSystemMessageStatus.declined;
        mViewModel.onProcessSuccess(isAgree, mTeamSystemMessage);
        updateStatus(status);
    }

    /**
     * Chooses the toast by code: 809 gives the already-in-group text, 802 the group-does-not-exist
     * text, and anything else, including -1, the generic failure text. Whatever the code, the view
     * model is told and the page switches to expired, so the buttons cannot be pressed again.
     */
    private void onRequestFailed(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 10474, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (code == 809) {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_apply_join_team_detail_activity_it_s_already_in_group_));
        } else if (code == 802) {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_apply_join_team_detail_activity_group_does_not_exist));
        } else
            ToastUtil.showToast(this, getString(R.string.operation_fail));
        // The view model is informed before the redraw, the same order used on success.
        mViewModel.onRequestFailed(mTeamSystemMessage);
        updateStatus(TeamSystemMessageStatus.expired);
    }
}
