/*
 * Watches the all-done event, which doneAll raises from either the skip button or the
 * square-selection callback. The typed overload always dismisses the progress dialog first. On
 * true with a team present, it returns RESULT_OK with the team ID under a decoded extra key, opens
 * the team info screen for that ID and finishes. False or null shows a network-anomaly toast.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.business.teammanage.activity.NormalTeamInfoActivity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.xcrash.Util;

public class CreateGroupActivity$6 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateGroupActivity activity;

    CreateGroupActivity$6(CreateGroupActivity args) {
        this.activity = args;
    }

    /**
     * This overload is not the Observer override; it is reached only through onChanged(Object)
     * below, which casts the value to Boolean.
     */
    public void onChanged(@Nullable  Boolean aBoolean) {
        if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, 132471, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{aBoolean}, this, changeQuickRedirect, false, 132471, new Class[]{Boolean.class}, Void.TYPE);
            return;
        }
        DialogMaker.dismissProgressDialog();
        // null counts as failure, the same as false.
        if (aBoolean != null && aBoolean.booleanValue()) {
            // With true but no team, nothing further happens: the dialog is gone, no result is set
            // and the activity stays open.
            if (activity.mViewModel.getTeam() != null) {
                Intent intent = new Intent();
                intent.putExtra(Util.decode(""), activity.mViewModel.getTeam()
                        .getId());
                // setResult must come before finish for the caller of startForResult to receive
                // the team ID.
                activity.setResult(Activity.RESULT_OK, intent);
                NormalTeamInfoActivity.start(activity, activity.mViewModel.getTeam()
                        .getId(), true);
                activity.finish();
            }
        } else {
            ToastUtil.showToast(activity,
                    ContextProvider.getGlobalContext()
                            .getString(R.string.main_create_group_activity_network_anomaly));
        }
    }

    @Override
    public void onChanged(@Nullable  Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 132472, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{object}, this, changeQuickRedirect, false, 132472, new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Boolean, non-null value makes this cast throw ClassCastException.
            onChanged((Boolean) object);
        }
    }
}
