package com.netease.gl.im.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netease.gl.im.R;

public class NimTeamManageActivityBindingImpl extends NimTeamManageActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_manager, 1);
        sViewsWithIds.put(R.id.delete_member, 2);
        sViewsWithIds.put(R.id.enable_apply_join, 3);
        sViewsWithIds.put(R.id.group_mute, 4);
        sViewsWithIds.put(R.id.group_transfer, 5);
        sViewsWithIds.put(R.id.live_notify, 6);
        sViewsWithIds.put(R.id.live_setting_tv, 7);
        sViewsWithIds.put(R.id.need_verify, 8);
        sViewsWithIds.put(R.id.only_owner_invite, 9);
        sViewsWithIds.put(R.id.synchronize_feed, 10);
        sViewsWithIds.put(R.id.team_nick_rule, 11);
        sViewsWithIds.put(R.id.team_owner_id, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NimTeamManageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private NimTeamManageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[1]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[2]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[3]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[4]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[5]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[8]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[9]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[10]
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[11]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
