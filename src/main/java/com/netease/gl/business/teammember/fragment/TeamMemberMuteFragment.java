/*
 * Lets the user mute the team members picked in the inherited selection list (held in `viewModel`)
 * for a duration chosen in a dialog. The title bar's right action opens the muted-members list for
 * a result. Accounts that list returns are dropped from the current selection, and the list is
 * redrawn. `handleFinish` only opens the duration dialog. Confirming it sends one mute request for
 * a snapshot of the selected ids and logs the action. The result shows a toast, triggers a remote
 * member-list query on success, and finishes the host activity with `RESULT_OK` whatever the
 * outcome.
 */
package com.netease.gl.business.teammember.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.utils.GroupChatLogHelper;
import com.netease.gl.business.contact.fragment.BaseSelectListFragment;
import com.netease.gl.business.teammember.activity.TeamMembersMuteListActivity;
import com.netease.gl.common.ui.dialog.MuteTimeSelectDialog;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class TeamMemberMuteFragment extends BaseSelectListFragment {

    /**
     * Links the `startForResult` call in the title action to the check in `onActivityResult`, so
     * both places must use the same value.
     */
    private static final int REQ_NAV_TEAM_MEMBER_MUTE_LIST = 16;

    public static final String PARAM_ACCOUNTS = "accounts";

    /**
     * Every `PatchProxy.proxy` call in this class consults this redirect; when the proxy reports
     * `isSupported`, the method returns early (with the proxy's result where one is expected)
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets no arguments on the new fragment; unless a patch supplies the instance, a plain new
     * fragment is returned.
     */
    public static TeamMemberMuteFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11540, new Class[0], TeamMemberMuteFragment.class);
        if (result.isSupported) {
            return (TeamMemberMuteFragment) result.result;
        }
        return new TeamMemberMuteFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11541, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        titleWrapper.setRightActionText(getString(R.string.serviceuikit_muting_members));
        titleWrapper.setRightActionShow();
        // The click is tracked before the patch check, so the tracking still happens when a patch
        // replaces the rest of the handler.
        titleWrapper.setRightActionListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11544, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), viewModel.getTeamId());
            // Starting from this fragment rather than its activity routes the result back to this
            // fragment's `onActivityResult`.
            TeamMembersMuteListActivity.startForResult(this, viewModel.getTeamId(), REQ_NAV_TEAM_MEMBER_MUTE_LIST);
        });
    }

    @Override
    public void handleFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is sent here; the mute request only happens once the user confirms a duration in
        // this dialog.
        MuteTimeSelectDialog dialog = new MuteTimeSelectDialog(getContext());
        dialog.setCallback(new MuteTimeSelectDialog.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirmTime(long millis) {
                if (PatchProxy.proxy(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, 11545, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.showLoadingDialog(getActivity());
                HashSet<String> selectedIds = viewModel.getSelectedIds();
                // `toArray` plus the new `ArrayList` give an independent snapshot, so later
                // changes to the selection do not alter the accounts sent or logged.
                final List<String> muteAccounts = new ArrayList<>(Arrays.asList(selectedIds.toArray(new String[selectedIds.size()])));
                // The duration from the dialog is passed on unchanged in milliseconds, together
                // with the team id and the snapshot list.
                Sdks.serviceIMSdk.teamService().muteTeamMembers(viewModel.getTeamId(), millis, muteAccounts, new RequestCallbackWrapper() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 11547, new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Untyped entry point that casts the result to `Void` and forwards to the
                        // typed overload below, which does the real handling.
                        onResult(code, (Void) result, exception);
                    }

                    public void onResult(int code, Void result, Throwable exception) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 11546, new Class[]{Integer.TYPE, Void.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The loading dialog opened on confirm is dismissed on every result code,
                        // before the outcome is checked.
                        DialogMaker.dismissProgressDialog();
                        // Only a code of 200 counts as success; any other code, with or without an
                        // exception, takes the failure toast.
                        if (code == 200) {
                            // Starts a remote member-list query with a null callback, so its
                            // outcome is not waited for before the toast and finish.
                            Sdks.serviceIMSdk.teamService().queryMemberListRemote(viewModel.getTeamId(), null);
                            ToastUtil.showToast(getContext(), R.string.serviceuikit_mute_suc);
                        } else {
                            ToastUtil.showToast(getContext(), R.string.serviceuikit_mute_fail);
                        }

                        // The host activity gets `RESULT_OK` and is finished after both success
                        // and failure; the null check covers a fragment already detached when the
                        // callback arrives.
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                });
                // Logged right after the request is sent, before its result is known; the count
                // passed equals the snapshot's size because both come from the same set.
                GroupChatLogHelper.logClkGroupChatManagementSilenceSettings(Util.d(""),
                        viewModel.getTeamId(), RepoHelper.getUid(),
                        selectedIds.size(), muteAccounts,
                        millis);
            }
        });
        dialog.show();

        // Recorded when the dialog is shown, so it counts the selection even if the user then
        // cancels; without a selection set, a fixed fallback string is sent instead of a count.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                viewModel.getSelectedIds() != null ? String.valueOf(viewModel.getSelectedIds().size()) : Util.d(""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 11543, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Only results of this fragment's own mute-list request that came back with `RESULT_OK`
        // are handled; everything else is left to the base class call above.
        if (requestCode == REQ_NAV_TEAM_MEMBER_MUTE_LIST && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final ArrayList<String> accounts = data.getStringArrayListExtra(Util.d(""));
                // A null or empty account list leaves the selection and the list untouched.
                if (CollectionUtil.isNoEmpty(accounts)) {
                    // Accounts returned from the muted-members list are taken out of the current
                    // selection before the list is redrawn to match.
                    viewModel.removeAlreadySelectedAccounts(accounts);
                    refreshRecycleView();
                }
            }
        }
    }
}
