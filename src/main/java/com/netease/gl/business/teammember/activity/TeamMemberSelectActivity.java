/*
 * Opens a team-member picker screen and prepares it from the launching Intent. The static start
 * method packs the team, owner, current account, preselected accounts and flags into Intent extras
 * and launches for a result, so the picked members come back to the calling fragment's
 * onActivityResult with requestCode. On creation, initExtra copies three filter flags into the
 * view model, sets the search hint and asks the team service for a remote member-list refresh. The
 * list and search fragments and the view model type plug into the base select screen.
 */
package com.netease.gl.business.teammember.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.activity.BaseSelectActivity;
import com.netease.gl.business.contact.fragment.BaseSelectListFragment;
import com.netease.gl.business.contact.fragment.BaseSelectSearchFragment;
import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;
import com.netease.gl.business.teammember.viewmodel.TeamSelectViewModel;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class TeamMemberSelectActivity extends BaseSelectActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The result is delivered to fragment rather than to its hosting activity, matched by
     * requestCode; fragment must be attached, since its context builds the Intent.
     */
    public static void start(Fragment fragment, int type, String teamId, String ownerId, String myAccId, ArrayList<String> selectedList, boolean needAddMyself, int requestCode) {
        // When a patch redirect reports it handled the call, the method returns without launching
        // anything; the same early-return guard opens each patched method below.
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(type), teamId, ownerId, myAccId, selectedList, new Byte(needAddMyself ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 11373, new Class[]{Fragment.class, Integer.TYPE, String.class, String.class, String.class, ArrayList.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), TeamMemberSelectActivity.class);
        intent.putExtra(Util.d(""), type);
        intent.putExtra(Util.d(""), ownerId);
        intent.putExtra(Util.d(""), myAccId);
        // This extra is always false from this entry point, whatever the caller passes.
        intent.putExtra(Util.d(""), false);
        intent.putExtra(Util.d(""), teamId);
        intent.putExtra(Util.d(""), needAddMyself);
        // selectedList is placed in the Intent as given; a null list simply means no preselected
        // accounts.
        intent.putStringArrayListExtra(Util.d(""), selectedList);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static final String EXTRA_FILTER_MANAGER = "filterManager";
    public static final String EXTRA_FILTER_OWNER = "filterOwner";
    public static final String EXTRA_FILTER_MYSELF = "filterMyself";

    @Override
    public void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Base setup runs first, so the viewModel checks below see its state after the base class
        // has handled the Intent.
        super.initExtra();

        // Each filter flag defaults to false when its extra is missing; the flags are applied only
        // when viewModel is a TeamSelectViewModel.
        if (viewModel != null && (viewModel instanceof TeamSelectViewModel)) {
            ((TeamSelectViewModel) viewModel).setNeedFilterManager(getIntent().getBooleanExtra(Util.d(""), false));
            ((TeamSelectViewModel) viewModel).setNeedFilterOwner(getIntent().getBooleanExtra(Util.d(""), false));
            ((TeamSelectViewModel) viewModel).setNeedFilterMyself(getIntent().getBooleanExtra(Util.d(""), false));
        }

        searchHint = ContextProvider.getGlobalContext()
                .getString(R.string.main_team_member_select_activity_search_group_members);
        // TextUtils.isEmpty covers both null and empty ids, so no remote query is sent without a
        // team; the null second argument means no callback handles the result here.
        if (viewModel != null && !TextUtils.isEmpty(viewModel.getTeamId())) {
            Sdks.serviceIMSdk.teamService().queryMemberListRemote(viewModel.getTeamId(),
                    null);
        }
    }

    @Override
    public BaseSelectListFragment getBaseSelectListFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11375, new Class[0], BaseSelectListFragment.class);
        if (result.isSupported) {
            return (BaseSelectListFragment) result.result;
        }
        // A new fragment is returned on each call.
        return BaseSelectListFragment.newInstance();
    }

    @Override
    public BaseSelectSearchFragment getBaseSelectSearchFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11376, new Class[0], BaseSelectSearchFragment.class);
        if (result.isSupported) {
            return (BaseSelectSearchFragment) result.result;
        }
        return BaseSelectSearchFragment.newInstance();
    }

    @Override
    public Class<? extends BaseSelectViewModel> getViewModelClass() {
        // Only this type passes the instanceof check in initExtra, so the filter flags depend on
        // it.
        return TeamSelectViewModel.class;
    }
}
