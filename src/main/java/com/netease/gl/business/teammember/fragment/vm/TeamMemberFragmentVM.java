/*
 * Base fragment that forwards team-member loading and search calls to a TeamMemberViewModel
 * fetched as a shared view model in onViewCreated. Subclasses and other fragments that request the
 * same view model therefore operate on one instance. gridLoad, load and onSearch each delegate
 * straight to that view model, so they must not be called before onViewCreated assigns it.
 */
package com.netease.gl.business.teammember.fragment.vm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammember.model.TeamMembersMainEntity;
import com.netease.gl.business.teammember.viewmodel.TeamMemberViewModel;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.model.BaseSelectSessions;

import java.util.List;

public class TeamMemberFragmentVM extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Protected so subclasses can use the shared view model directly; it is null until
     * onViewCreated has run.
     */
    protected TeamMemberViewModel mViewModel;

    public LiveData<List<TeamMembersMainEntity>> gridLoad() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11646, new Class[0], LiveData.class);
        return result.isSupported ? (LiveData) result.result : this.mViewModel.gridLoad();
    }

    public LiveData<BaseSelectSessions> load(boolean z) {
        // The boolean is boxed as a Byte (1 for true, 0 for false) in the proxy argument array,
        // while the declared parameter type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11645, new Class[]{Boolean.TYPE}, LiveData.class);
        return result.isSupported ? (LiveData) result.result : this.mViewModel.load(z);
    }

    public void onSearch() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11647, new Class[0], Void.TYPE).isSupported) {
            this.mViewModel.onSearch();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 11644, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        this.mViewModel = getSharedViewModel(TeamMemberViewModel.class);
    }
}
