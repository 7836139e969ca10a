/*
 * Resolves the seven views of the gang item layout, slot 0 for the root and slots 1 to 6 from
 * sViewsWithIds, and wraps the two ViewStubs in ViewStubProxy objects linked back to this binding.
 * The class holds no variables, so rebinding only clears mDirtyFlags and then runs any pending
 * bindings on the stubs that are already inflated. invalidateAll and executeBindings are both
 * routed through PatchProxy first, and when a patch handles them the flag is not touched.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSquarePreBuildGangV2BindingImpl extends ItemSquarePreBuildGangV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot; the root is not listed because it sits in slot 0.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_framework, 2);
        sViewsWithIds.put(R.id.fl_pre_build, 3);
        sViewsWithIds.put(R.id.vs_pre_join, 4);
        sViewsWithIds.put(R.id.vs_subsc, 5);
        sViewsWithIds.put(R.id.v_framework, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSquarePreBuildGangV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six mapped ids; for example vs_subsc maps to 5, so
        // bindings[5] becomes the stub behind vsSubsc.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSquarePreBuildGangV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStubs are wrapped here rather than passed through, because the fields hold
        // ViewStubProxy, which tracks the stub until it inflates and its view and binding
        // afterwards.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , new ViewStubProxy((android.view.ViewStub) bindings[4])
            , new ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must be set before either stub inflates, since the proxy uses the containing binding's
        // component when it binds the inflated layout.
        this.vsPreJoin.setContainingBinding(this);
        this.vsSubsc.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and asks for a first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, the flag stays as it was and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30882, new Class[0], void.class).isSupported) {
            synchronized(this) {
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending until executeBindings clears the flag; the stubs' own bindings are not checked
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Unlike invalidateAll alone, this path is also patchable, so a patch can skip both the
        // flag reset and the stub rebinding.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30883, new Class[0], void.class).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0L;
            }
            // Inflated view stubs carry their own bindings.
            if (vsPreJoin.getBinding() != null) {
                // Runs the child binding's pending work in the same pass as the parent's, and is
                // skipped while the stub is still uninflated.
                ViewDataBinding.executeBindingsOn(vsPreJoin.getBinding());
            }
            if (vsSubsc.getBinding() != null) {
                ViewDataBinding.executeBindingsOn(vsSubsc.getBinding());
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
