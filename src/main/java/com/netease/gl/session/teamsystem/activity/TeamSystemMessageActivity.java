/*
 * Hosts the team system-message screen: it inflates the layout binding, gets a
 * TeamSystemMessageViewModel and adds a TeamSystemMessageFragment into the fragment container. The
 * fragment reports its loading state through a callback, and the activity uses it to enable the
 * clear button only when no load is running. Tapping clear opens a confirm dialog. Confirming asks
 * the view model to clear the notifications, then posts a ClearGroupNotiEvent once a result
 * arrives and closes the screen. Each call to finish stores the current time as a home-repo
 * setting keyed by the user id.
 */
package com.netease.gl.session.teamsystem.activity;

import androidx.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGroupNotificationBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.session.teamsystem.event.ClearGroupNotiEvent;
import com.netease.gl.session.teamsystem.fragment.TeamSystemMessageFragment;
import com.netease.gl.session.teamsystem.viewmodel.TeamSystemMessageViewModel;
import com.netease.xcrash.Util;

public class TeamSystemMessageActivity extends GLActivity implements View.OnClickListener {
    private TeamSystemMessageViewModel mViewModel;
    private ActivityGroupNotificationBinding mBinding;
    private TeamSystemMessageFragment mTeamSystemMessageFragment;

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires a
     * new task when an activity is started from a non-activity context such as an application or
     * service.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TeamSystemMessageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityGroupNotificationBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        mViewModel = ViewModelProviders.of(this).get(TeamSystemMessageViewModel.class);
        initView();
    }

    @Override
    public void finish() {
        // Runs on every finish() call, including the one after clearing, so the setting holds the
        // time the user last left this screen. The key is the string from Util.d followed by the
        // uid, so each user gets a separate entry.
        RepoHelper.getHomeRepo().updateSetting(Util.d("") + RepoHelper.getUid(), String.valueOf(System.currentTimeMillis()));
        super.finish();
    }

    public void initView() {
        mBinding.loadingWidget.onStateChanged(1);
        mBinding.loadingWidget.setLoadingText("");
        // Reuses an existing fragment instance. Its listener inverts the loading flag, so the
        // clear button is disabled while a load runs and enabled once the fragment reports that
        // loading has finished.
        if (mTeamSystemMessageFragment == null) {
            mTeamSystemMessageFragment = new TeamSystemMessageFragment();
            mTeamSystemMessageFragment.setOnLoadStateChangeListener(new TeamSystemMessageFragment.OnLoadStateChangeListener() {
                @Override
                public void onLoadStateChange(boolean loading) {
                    mBinding.tvClear.setEnabled(!loading);
                }
            });
        }
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar, ContextProvider.getGlobalContext().getString(R.string.main_group_notification_activity_group_notification));
        addFragment(R.id.fragment_container, mTeamSystemMessageFragment);
        mBinding.tvClear.setOnClickListener(this);
        // Starts disabled and is enabled only after the fragment delivers its first list result,
        // so a clear cannot begin while the list is still loading.
        mBinding.tvClear.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            showConfirmClearDialog();
        }
    }

    private void showConfirmClearDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(getString(R.string.group_notification_clear_all));
        commonDialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // Records which button closed the dialog: 0 for cancel here, 1 for the confirm
                // action below.
                commonDialog.setWhich(0);
            }
        });
        commonDialog.setRightAction(R.string.clean_up, R.color.themeColorPrimary, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                commonDialog.setWhich(1);
                clearAll();
            }
        });
        // Tapping outside dismisses the dialog without running either action, so nothing is
        // cleared.
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    private void clearAll() {
        mBinding.loadingWidget.onStateChanged(2);
        // The Boolean result is not inspected. Any delivered value, including false or null, posts
        // the clear event and closes the screen, and finish() then records the exit time.
        mViewModel.clearGroupNotification().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                EventbusUtil.post(new ClearGroupNotiEvent());
                finish();
            }
        });
    }
}
