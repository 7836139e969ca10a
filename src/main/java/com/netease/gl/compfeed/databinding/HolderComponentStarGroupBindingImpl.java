/*
 * Connects the star group holder layout's views to a binding that has no variables of its own and
 * only forwards rebinds to the bindings of three view stubs once they are inflated. The public
 * constructor gathers the views into an array by the slots registered in sViewsWithIds. The
 * private constructor hands them to the superclass and links the stubs. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under this object's lock to track
 * whether a rebind is due.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentStarGroupBindingImpl extends HolderComponentStarGroupBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root, so
     * seven ids need eight slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_framework, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.vs_pre_join, 4);
        sViewsWithIds.put(R.id.vs_joined, 5);
        sViewsWithIds.put(R.id.vs_notify, 6);
        sViewsWithIds.put(R.id.v_framework, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HolderComponentStarGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderComponentStarGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must be the slot given to that view's id above. vs_joined, vs_notify and
        // vs_pre_join were put at 5, 6 and 4, so the stub proxies are built from bindings[5], [6]
        // and [4].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking each stub proxy to this binding lets it build a child binding when the stub
        // inflates; executeBindings reaches that child through getBinding.
        this.vsJoined.setContainingBinding(this);
        this.vsNotify.setContainingBinding(this);
        this.vsPreJoin.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as handled, the method returns without setting the flag
        // or requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29232, new Class[0], Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so stubs that have not been shown are
        // skipped.
        if (vsJoined.getBinding() != null) {
            executeBindingsOn(vsJoined.getBinding());
        }
        if (vsNotify.getBinding() != null) {
            executeBindingsOn(vsNotify.getBinding());
        }
        if (vsPreJoin.getBinding() != null) {
            executeBindingsOn(vsPreJoin.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
