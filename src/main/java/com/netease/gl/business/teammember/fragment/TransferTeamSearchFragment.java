/*
 * Turns a tap on a member in the team-member search list into a selection on a shared
 * TransferTeamViewModel, so the transfer-team flow can pick a member from search results.
 * onViewCreated must run first: it fetches the shared view model, and the listener built by
 * getItemClickListener reads that field when a tap arrives. Most methods first offer their call to
 * PatchProxy and return the patched result instead when it reports support.
 */
package com.netease.gl.business.teammember.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammember.viewmodel.TransferTeamViewModel;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.serviceuser.proto.model.UserInfo;

public class TransferTeamSearchFragment extends TeamMemberSearchFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Obtained through getSharedViewModel in onViewCreated, so a selection written here is visible
     * to any other component that fetches the same shared view model.
     */
    private TransferTeamViewModel mTransferTeamViewModel;


    @Override
    public OnItemClickListener getItemClickListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11640, new Class[0], OnItemClickListener.class);
        if (proxyResult.isSupported) {
            return (OnItemClickListener) proxyResult.result;
        }
        return new OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view, int i, UserInfo userInfo) {
                if (!PatchProxy.proxy(new Object[]{view, new Integer(i), userInfo}, this, changeQuickRedirect, false, 11641, new Class[]{View.class, Integer.TYPE, UserInfo.class}, Void.TYPE).isSupported) {
                    // Stores the tapped member as the current selection; the view and position
                    // arguments are not used.
                    TransferTeamSearchFragment.this.mTransferTeamViewModel.setSelected(userInfo);
                }
            }

            public boolean onLongClick(View view, int i, UserInfo userInfo) {
                // The typed long-press overload never consumes the event, so long presses fall
                // through to default handling.
                return false;
            }

            @Override
            public boolean onLongClick(View view, int i, Object obj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(i), obj}, this, changeQuickRedirect, false, 11642, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // The generic interface method casts the untyped item to UserInfo and delegates to
                // the typed overload above.
                return onLongClick(view, i, (UserInfo) obj);
            }

            @Override
            public void onClick(View view, int i, Object obj) {
                if (!PatchProxy.proxy(new Object[]{view, new Integer(i), obj}, this, changeQuickRedirect, false, 11643, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    // Casting to UserInfo assumes the adapter only delivers UserInfo items; any
                    // other type would throw ClassCastException here.
                    onClick(view, i, (UserInfo) obj);
                }
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 11639, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated so the base setup is complete; the click listener depends
        // on this field being assigned.
        this.mTransferTeamViewModel = getSharedViewModel(TransferTeamViewModel.class);
    }
}
