/*
 * Hosts the team member screen. On creation it reads the team id from the launching intent and
 * shows the member grid in the single fragment container. It also asks the IM SDK's team service
 * for the remote member list. Search is driven by the inherited onSearch stream, and each emission
 * pushes a search fragment onto the back stack above the grid. Closing the activity hides the soft
 * keyboard before finishing.
 */
package com.netease.gl.business.teammember.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammember.activity.vm.TeamMemberActivityVM;
import com.netease.gl.business.teammember.fragment.GridTeamMemberFragment;
import com.netease.gl.business.teammember.fragment.TeamMemberSearchFragment;
import com.netease.gl.business.teammember.fragment.vm.TeamMemberFragmentVM;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.xcrash.Util;

public class TeamMemberActivity extends TeamMemberActivityVM {
    /**
     * Read once in onCreate. getStringExtra yields null when the extra is absent, and that null
     * then reaches setTeamId and the remote query unchanged.
     */
    private String teamId;
    public static ChangeQuickRedirect changeQuickRedirect;
    public TeamMemberFragmentVM getTeamMemberFragment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11331, new Class[0], TeamMemberFragmentVM.class);
        if (proxyResult.isSupported) {
            return (TeamMemberFragmentVM) proxyResult.result;
        }
        // The default list layout is a grid; a patch result takes precedence.
        return new GridTeamMemberFragment();
    }
    public TeamMemberSearchFragment getTeamMemberSearchFragment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11332, new Class[0], TeamMemberSearchFragment.class);
        if (proxyResult.isSupported) {
            return (TeamMemberSearchFragment) proxyResult.result;
        }
        return TeamMemberSearchFragment.newInstance();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The keyboard is hidden through the container view before super.finish(), while that view
        // is still attached to the window.
        KeyboardUtils.hideKeyboard(findViewById(R.id.fragment_container));
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11330, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById in finish and before the fragment
        // transactions below, all of which target fragment_container.
        setContentView(R.layout.activity_fragment_container);
        GLActivity.setSystemBarColor(this, getStatusBarColor());
        teamId = getIntent().getStringExtra(Util.d(""));
        // The id is handed to the view model before the search observer and list fragment are set
        // up.
        setTeamId(teamId);
        // Opening search pushes the search fragment on top of the member list
        onSearch().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onChanged(final @Nullable Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 11335, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // getTeamMemberSearchFragment returns a new instance each time, so repeated
                // emissions stack separate search fragments.
                TeamMemberActivity.this.addFragmentToBackStack(R.id.fragment_container, getTeamMemberSearchFragment());
            }
        });
        // The list fragment goes in only after the search observer is registered.
        replaceFragment(R.id.fragment_container, getTeamMemberFragment());
        // Null is passed as the second argument, so nothing in this class handles the query's
        // outcome directly.
        Sdks.serviceIMSdk.teamService().queryMemberListRemote(teamId, null);
    }
}
