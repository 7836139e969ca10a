/*
 * Adapter with three fixed view types. Two build a RoleManageViewHolder that shares the lifecycle
 * owner and view model given to the constructor and differs only in its boolean flag; the third
 * builds an AppBannerVH.
 */
package com.netease.gl.ui.adapter;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.ui.adapter.holder.AppBannerVH;
import com.netease.gl.ui.adapter.holder.RoleManageViewHolder;
import com.netease.gl.ui.viewmodel.user.RoleViewModel;

public final class RoleManageAdapter extends AdvancedAdapter {
    public static final int sTypeRoleInfo = 0;
    public static final int sTypeRoleInfoWithoutConfirm = 1;
    public static final int sTypeAppInfo = 2;

    public RoleManageAdapter(final LifecycleOwner owner, final RoleViewModel viewModel) {
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case sTypeRoleInfo:
                        return new RoleManageViewHolder(parent, owner, viewModel, true);

                    case sTypeRoleInfoWithoutConfirm:
                        return new RoleManageViewHolder(parent, owner, viewModel, false);

                    case sTypeAppInfo:
                        return new AppBannerVH(parent);

                }
                // Any other view type reaches this line and gets null instead of a holder.
                return null;
            }
        });

    }
}
