/*
 * Base activity for team-member screens that shares one TeamMemberViewModel with subclasses.
 * onCreate fetches the view model, and setTeamId and onSearch just forward to it, so both must be
 * called only after onCreate; earlier, mViewModel is still null.
 */
package com.netease.gl.business.teammember.activity.vm;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammember.viewmodel.TeamMemberViewModel;
import com.netease.gl.service.base.base.ui.GLActivity;

public abstract class TeamMemberActivityVM extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TeamMemberViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11405, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Assigned only here, after super.onCreate.
        mViewModel = getViewModel(TeamMemberViewModel.class);
    }

    public void setTeamId(String teamId) {
        if (PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 11406, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mViewModel.setTeamId(teamId);
    }

    /**
     * Exposes the view model's search signal; the Void payload means observers react to the event
     * alone.
     */
    public LiveData<Void> onSearch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11407, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return mViewModel.getSearch();
    }
}
