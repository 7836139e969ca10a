/*
 * Fills in the abstract popup binding from an inflated view. mapBindings collects four slots: the
 * root LinearLayout in slot 0 and the three ids from sViewsWithIds. The constructor casts these
 * into the parent's fields and keeps the root privately. Because the layout has no variables or
 * observed fields, the binding work reduces to a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class PopupWindowRoleManageBindingImpl extends PopupWindowRoleManageBinding {
    /**
     * Hook for this class alone, checked only in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind marker guarded by the instance lock: -1 after construction, 1 after
     * invalidateAll, 0 once bindings run.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot numbers here must match the indices cast in the private constructor; slot 0 is
        // reserved for the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_arrow, 1);
        sparseIntArray.put(R.id.tv_bind_all_role, 2);
        sparseIntArray.put(R.id.tv_bind_role, 3);
    }

    public PopupWindowRoleManageBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four slots: the root plus three mapped ids, with no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No bound expressions exist, so executing bindings only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // A redirect that handles this call leaves the flag alone and skips requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, since the layout has none.
        return true;
    }

    private PopupWindowRoleManageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // bindings[1] is the arrow, bindings[2] the bind-all text and bindings[3] the bind text,
        // as laid out in sViewsWithIds.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Starting at -1 keeps hasPendingBindings true even if a redirect skips invalidateAll's
        // body.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Removes the root's marker tag before setRootTag stores this binding on the view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
