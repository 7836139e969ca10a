/*
 * Concrete binding for item_square_pre_build_gang that declares no variables and observes no
 * fields. The constructor maps the inflated tree into a seven-slot array, picks the typed views
 * out by index and starts a rebind. mDirtyFlags is the only mutable state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock. The
 * only real work in executeBindings is re-running the bindings of the two stubs once they are
 * inflated.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;

public class ItemSquarePreBuildGangBindingImpl extends ItemSquarePreBuildGangBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Assigns each id a slot in the bindings array, leaving slot 0 for the root, so 7 slots
        // cover the root plus six ids; e.g. R.id.fl_pre_build lands in bindings[3].
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_framework, 2);
        sViewsWithIds.put(R.id.fl_pre_build, 3);
        sViewsWithIds.put(R.id.vs_pre_join, 4);
        sViewsWithIds.put(R.id.vs_subsc, 5);
        sViewsWithIds.put(R.id.v_framework, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so a change never marks this binding
        // dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since no variables are bound here.
        return true;
    }

    public ItemSquarePreBuildGangBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemSquarePreBuildGangBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices must match sViewsWithIds: [3] flPreBuild, [1] headerLayout, [2] rlFramework, [6]
        // vFramework, and the ViewStubs at [4] and [5] are wrapped in proxies.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[3], (SquareBlockHeaderLayout) bindings[1], (FrameLayout) bindings[2], (FrameLayout) bindings[6], new ViewStubProxy((ViewStub) bindings[4]), new ViewStubProxy((ViewStub) bindings[5]));
        // All bits set, so the binding counts as pending until invalidateAll narrows the flags to
        // 1.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        constraintLayout.setTag(null);
        // Links each stub proxy to this binding so the binding it creates on inflation is tied
        // back here.
        this.vsPreJoin.setContainingBinding(this);
        this.vsSubsc.setContainingBinding(this);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30861, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // One dirty bit is enough; any nonzero value makes hasPendingBindings report true
                // until executeBindings resets it.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30862, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Flags are cleared under the lock before the work, so an invalidate that arrives
                // during execution survives for the next pass.
                this.mDirtyFlags = 0;
            }
            // getBinding stays null until the stub is inflated, so an uninflated stub is skipped.
            if (this.vsPreJoin.getBinding() != null) {
                executeBindingsOn(this.vsPreJoin.getBinding());
            }
            if (this.vsSubsc.getBinding() != null) {
                executeBindingsOn(this.vsSubsc.getBinding());
            }
        }
    }
}
