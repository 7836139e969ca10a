/*
 * Shows a team's managers in a list. start packs a team id, an in-team flag and a list of manager
 * ids into the intent. parseIntent reads them back into fields, and init passes them to
 * TeamManagerListAdapter, which backs a vertical RecyclerView. parseIntent has to run before init,
 * since the adapter is built from the id and the flag and then given the list.
 */
package com.netease.gl.business.teammanage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.teammanage.adapter.TeamManagerListAdapter;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityTeamManagerBinding;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class TeamManagerListActivity extends UI {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String EXTRA_IN_TEAM = "in_team";
    private static String EXTRA_TEAM_ID = "team_id";
    private static String EXTRA_TEAM_MANAGER_IDS = "team_manager_ids";
    private ActivityTeamManagerBinding mBinding;
    private boolean mInTeam;
    private String mTeamId;
    private List<String> mTeamManagerIdList;

    /**
     * Sets the toolbar's navigation button to close the screen, then attaches a
     * LinearLayoutManager and the adapter before handing over the id list. The list goes in
     * exactly as read from the intent, so a missing extra passes null.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, TeamManagerListActivity.this, changeQuickRedirect, false, 10942, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                TeamManagerListActivity.this.finish();
            }
        });
        TeamManagerListAdapter teamManagerListAdapter = new TeamManagerListAdapter(this.mTeamId, this.mInTeam);
        this.mBinding.rvTeamManager.setLayoutManager(new LinearLayoutManager(this));
        this.mBinding.rvTeamManager.setAdapter(teamManagerListAdapter);
        teamManagerListAdapter.setDataList(this.mTeamManagerIdList);
    }

    /**
     * With no intent, all three fields keep their defaults: a null id, a null list and false; a
     * missing boolean extra also gives false.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.mTeamId = intent.getStringExtra(EXTRA_TEAM_ID);
            this.mTeamManagerIdList = intent.getStringArrayListExtra(EXTRA_TEAM_MANAGER_IDS);
            this.mInTeam = intent.getBooleanExtra(EXTRA_IN_TEAM, false);
        }
    }

    public static void start(Context context, String teamId, boolean inTeam, ArrayList<String> teamManagerIds) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fill the Boolean.TYPE
        // slot in the patch signature.
        if (PatchProxy.proxy(new Object[]{context, teamId, new Byte(inTeam ? (byte) 1 : (byte) 0), teamManagerIds}, null, changeQuickRedirect, true, 10938, new Class[]{Context.class, String.class, Boolean.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        intent.putExtra(EXTRA_IN_TEAM, inTeam);
        intent.putStringArrayListExtra(EXTRA_TEAM_MANAGER_IDS, teamManagerIds);
        intent.setClass(context, TeamManagerListActivity.class);
        // Uses plain startActivity, so nothing is returned to the caller when this screen closes.
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10939, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        this.mBinding = (ActivityTeamManagerBinding) DataBindingUtil.setContentView(this, R.layout.activity_team_manager);
        // parseIntent must come before init so the adapter is built from the intent's values
        // rather than null and false.
        parseIntent();
        init();
    }
}
