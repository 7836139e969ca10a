/*
 * Activity in which the user picks team members to mention, run for a result. start() opens it
 * with the team id as an extra. onCreate reads that extra and, if it is present, hosts the member
 * list fragment; if it is missing, the activity closes. When the list asks for search,
 * onSearchShow puts a search fragment for the same team on the back stack. The same extra key
 * expression is used to write and read the team id in the intent and in both fragment argument
 * bundles.
 */
package com.netease.gl.business.ait.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.ait.fragment.AitSelectSearchFragment;
import com.netease.gl.business.ait.fragment.TeamAitSelectListFragment;
import com.netease.gl.business.ait.model.TeamAitSelectViewModel;
import com.netease.gl.business.ait.vm.AitSelectFragmentVM;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

public class TeamAitSelectActivity extends GLActivity implements AitSelectFragmentVM.OnFragmentSwitchListener {
    public static final String RESULT_DATA = "data";
    public static final String RESULT_TYPE = "type";
    public static final String EXTRA_TEAM_ID = "teamId";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The caller's fragment receives the outcome in onActivityResult under reqCode.
     */
    public static void start(Fragment fragment, String teamId, int reqCode) {
        if (!PatchProxy.proxy(new Object[]{fragment, teamId, new Integer(reqCode)}, null, changeQuickRedirect, true, 976, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Intent intent = new Intent(fragment.getContext(), TeamAitSelectActivity.class);
            intent.putExtra(Util.d(""), teamId);
            fragment.startActivityForResult(intent, reqCode);
        }
    }

    /**
     * Copied from the launch intent by initExtra and handed on to each fragment as an argument.
     */
    protected String teamId;

    protected TeamAitSelectViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 977, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Created before any fragment is added; fragments that request it from this activity get
        // this same instance.
        viewModel = ViewModelProviders.of(this).get(TeamAitSelectViewModel.class);
        // Must run before the check below, because it fills in teamId.
        initExtra();

        // Without a team there is nothing to list, so the activity closes at once.
        if (teamId != null && !TextUtils.isEmpty(teamId)) {
            TeamAitSelectListFragment fragment = TeamAitSelectListFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString(Util.d(""), teamId);
            fragment.setArguments(bundle);
            addFragment(R.id.fragment_container, fragment);
        } else {
            finish();
        }

    }

    private void initExtra() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 978, new Class[0], Void.TYPE).isSupported) {
            teamId = getIntent().getStringExtra(Util.d(""));
        }
    }

    /**
     * Called through AitSelectFragmentVM.OnFragmentSwitchListener when the list switches to
     * search.
     */
    @Override
    public void onSearchShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 979, new Class[0], Void.TYPE).isSupported) {
            AitSelectSearchFragment fragment = AitSelectSearchFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString(Util.d(""), teamId);
            fragment.setArguments(bundle);
            // Going back removes the search fragment and shows the list again.
            addFragmentToBackStack(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // Passes back presses to the base activity unless a patch handles them.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 980, new Class[0], Void.TYPE).isSupported) {
            super.onBackPressed();
        }
    }
}
