/*
 * Concrete binding for dialog_sandbox_common: mapBindings collects a five-slot array, with the
 * LinearLayout root at slot 0 and the four text views in sViewsWithIds at slots 1 to 4, which the
 * constructor casts into the parent's fields. The layout has no variables or observed fields, so
 * the dirty flag only marks a pending rebind that executeBindings clears.
 */
package com.netease.gl.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.sandbox.R;

public class DialogSandboxCommonBindingImpl extends DialogSandboxCommonBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Each id maps to its slot in the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_action_left, 3);
        sViewsWithIds.put(R.id.tv_action_right, 4);
    }

    public DialogSandboxCommonBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 5 slots: the root plus four mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private DialogSandboxCommonBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the map: bindings[3] is tv_action_left, bindings[4] tv_action_right,
        // bindings[2] tv_content and bindings[1] tv_title.
        super(dataBindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // The root's tag is cleared so setRootTag can hold this binding.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Only reached when no patch took the call; the bit stays set until executeBindings
            // runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
