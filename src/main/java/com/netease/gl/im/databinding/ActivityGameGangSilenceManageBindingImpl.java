/*
 * Binds the silence-management screen layout, a LinearLayout root holding a toolbar and a
 * ChatSettingItem, to fixed view fields with no variables or observed data. The constructor maps
 * views by id into a three-slot array, hands slots 1 and 2 to the parent class and keeps slot 0 as
 * the root. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityGameGangSilenceManageBindingImpl extends ActivityGameGangSilenceManageBinding {
    /**
     * Static hook handed to the PatchProxy.proxy check in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slot 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.mute_all, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGameGangSilenceManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root, toolbar and mute_all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGameGangSilenceManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so that its first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, it replaces the rest of the method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
        boolean variableSet = true;
        return variableSet;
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
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
