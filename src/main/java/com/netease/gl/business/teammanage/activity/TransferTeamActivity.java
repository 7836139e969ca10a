/*
 * Lets a team owner hand ownership to a member by reusing the member-list screen with
 * transfer-specific list and search fragments. The activity waits for a user selected through
 * TransferTeamViewModel, asks for confirmation in a dialog, and then calls the IM team service.
 * Control runs from onCreate to the observer, onSelect, the confirm button, onTransfer and the
 * service callback, and the callback always finishes the activity. On success the new owner's uid
 * and nick go back to the caller as RESULT_OK extras; on failure only a toast is shown and no
 * result is set.
 */
package com.netease.gl.business.teammanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.activity.TeamMemberActivity;
import com.netease.gl.business.teammember.fragment.TeamMemberFragment;
import com.netease.gl.business.teammember.fragment.TeamMemberSearchFragment;
import com.netease.gl.business.teammember.fragment.TransferTeamFragment;
import com.netease.gl.business.teammember.fragment.TransferTeamSearchFragment;
import com.netease.gl.business.teammember.viewmodel.TransferTeamViewModel;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class TransferTeamActivity extends TeamMemberActivity {
    /**
     * Overridden so the inherited member screen hosts the transfer list instead of the plain
     * member list.
     */
    @Override
    public TeamMemberFragment getTeamMemberFragment() {

        return TransferTeamFragment.newInstance();
    }

    /**
     * Same swap for the search view.
     */
    @Override
    public TeamMemberSearchFragment getTeamMemberSearchFragment() {
        return new TransferTeamSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the show-owner flag on the inherited view model before any selection can
        // arrive.
        mViewModel.setShowOwner(false);
        TransferTeamViewModel vm = getViewModel(TransferTeamViewModel.class);
        // Each non-null selection posted to the view model opens the confirmation dialog, and
        // observing with this activity ties the observer to its lifecycle so it stops once the
        // activity is destroyed.
        vm.getSelected().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                onSelect(userInfo);
            }
        });
    }

    /**
     * Builds and shows the confirm dialog for the chosen user; a null value is ignored, so
     * clearing the selection shows nothing.
     */
    public void onSelect(final UserInfo pUserInfoEntity) {
        if (pUserInfoEntity == null) {
            return;
        }

        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_transfer_team_activity_is_group_owner_transferred_to_member_));

        View convertView = LayoutInflater.from(this).inflate(R.layout.view_confirm_transfer_team, null);

        HeadImageView ivAvatar = convertView.findViewById(R.id.iv_avatar);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        // 加载icon
        ivAvatar.loadBuddyAvatar(pUserInfoEntity.getUid());

        // The display name falls back in order: follow alias, then the member's nickname in this
        // team, then the profile nick. For example, with no alias but a team nick "Captain", the
        // dialog shows "Captain".
        String nick = Sdks.getServiceUserSdk().followedDataCache().getAlias(pUserInfoEntity.getUid());
        if (TextUtils.isEmpty(nick)) {
            nick = TeamHelper.getTeamNick(mViewModel.getTeamId(), pUserInfoEntity.getUid());
            if (TextUtils.isEmpty(nick)) {
                nick = pUserInfoEntity.getUinfo().getNick();
            }
        }
        tvName.setText(nick);

        commonDialog.setContent(convertView);
        commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                commonDialog.dismiss();
            }
        });
        // The right button dismisses the dialog first and then transfers. The nick handed on is
        // always the profile nick from getUinfo, whichever name the dialog showed.
        commonDialog.setRightAction(R.string.transfer, R.color.textColorEmphasize, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                commonDialog.dismiss();
                onTransfer(pUserInfoEntity.getUid(), pUserInfoEntity.getUinfo().getNick());
            }
        });
        commonDialog.show();
    }

    /**
     * Shows a blocking loading dialog, asks the IM team service to move ownership of the current
     * team to uid, and handles the reply in the callback.
     */
    public void onTransfer(String uid, final String nick) {
        DialogMaker.showLoadingDialog(this);

        final String uuid = uid;
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().transferTeam(mViewModel.getTeamId(), uid, false, new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                // The loading dialog is dismissed before either branch, so it never outlives the
                // request.
                DialogMaker.dismissProgressDialog();
                // Only code 200 counts as success; any other code, with or without an exception,
                // takes the failure branch.
                if (code == 200) {

                    Intent intent = new Intent();
                    // The result extras carry the uid and the profile nick under keys produced by
                    // Util.d.
                    intent.putExtra(Util.d(""), uuid);
                    intent.putExtra(Util.d(""), nick);
                    setResult(RESULT_OK, intent);

                    ToastUtil.showToast(TransferTeamActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_transfer_team_activity_successful_transfer_group));
                    finish();
                } else {
                    ToastUtil.showToast(TransferTeamActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_transfer_team_activity_transfer_failure));
                    // The activity also closes on failure with no result set, so the caller gets
                    // the default canceled result.
                    finish();
                }
            }
        });
    }
}
