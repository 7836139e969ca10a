/*
 * Reuses the team member list to choose a member for the transfer held in TransferTeamViewModel.
 * The add button is hidden, and a row tap records the chosen member in that shared view model
 * before the base click handling runs, while a search entry opens search through onSearch.
 */
package com.netease.gl.business.teammember.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammember.adapter.TeamMemberAdapter;
import com.netease.gl.business.teammember.viewmodel.TransferTeamViewModel;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.serviceuser.proto.model.UserInfo;

public class TransferTeamFragment extends TeamMemberFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TransferTeamFragment newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11635, new Class[0], TransferTeamFragment.class);
        if (proxyResult.isSupported) {
            return (TransferTeamFragment) proxyResult.result;
        }
        return new TransferTeamFragment();
    }

    private TransferTeamViewModel mTransferTeamViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11636, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, savedInstanceState);
            // Fetched after super.onViewCreated, so the base view setup, including mBinding, is
            // done before the add button is hidden; the click listener relies on this field being
            // set before any tap.
            mTransferTeamViewModel = getSharedViewModel(TransferTeamViewModel.class);
            mBinding.ivAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public DefaultItemClickLister getItemClickListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11637, new Class[0], DefaultItemClickLister.class);
        if (proxyResult.isSupported) {
            return (DefaultItemClickLister) proxyResult.result;
        }
        return new DefaultItemClickLister() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int position, Object data) {
                if (!PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 11638, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    // A search entry starts search, a Manager row is unwrapped to its mUserInfo,
                    // and a plain UserInfo is selected directly; any other data type records no
                    // selection.
                    if (data instanceof TeamMemberAdapter.Search) {
                        TransferTeamFragment.this.onSearch();
                    } else if (data instanceof TeamMemberAdapter.Manager) {
                        mTransferTeamViewModel.setSelected(((TeamMemberAdapter.Manager) data).mUserInfo);
                    } else if (data instanceof UserInfo) {
                        mTransferTeamViewModel.setSelected((UserInfo) data);
                    }
                    // The default handling runs for every row type, after any selection has been
                    // recorded.
                    super.onClick(view, position, data);
                }
            }
        };
    }
}
