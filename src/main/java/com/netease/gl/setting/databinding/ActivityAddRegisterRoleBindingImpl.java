/*
 * Binds activity_add_register_role, whose only referenced view is its RelativeLayout root. Pending
 * work is tracked in one dirty-flag word that invalidateAll sets and executeBindings clears.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityAddRegisterRoleBindingImpl extends ActivityAddRegisterRoleBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child ids are mapped; with a count of 1, mapBindings fills only slot 0, with
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 until invalidateAll runs, 1 after it, and 0 after executeBindings; any non-zero value
     * counts as pending.
     */
    private long mDirtyFlags = -1;

    public ActivityAddRegisterRoleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132250, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ActivityAddRegisterRoleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[0]);
        // The root's tag is cleared, then setRootTag records this binding on the view.
        this.container.setTag((Object) null);
        setRootTag(view);
        // If PatchProxy short-circuits invalidateAll, the flag stays at -1, which
        // hasPendingBindings still treats as pending.
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
