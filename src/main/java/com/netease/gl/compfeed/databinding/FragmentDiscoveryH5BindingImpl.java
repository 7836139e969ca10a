package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

/**
 * Builds the H5 discovery binding by collecting the root and three id-tagged views in one pass and
 * handing them to the abstract base. No variables or observables exist, so the dirty flag only
 * marks a pending pass: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
public class FragmentDiscoveryH5BindingImpl extends FragmentDiscoveryH5Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The three ids take slots 1 to 3 of the mapBindings array; slot 0 is the root
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(R.id.fl_h5_container, 3);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDiscoveryH5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoveryH5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor order is flH5Container, statusBarView, vToolbarPlaceholder, so the
        // slots are read as 3, 1, 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root tag is set and the first pass is scheduled only after the fields are assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch handles the call, the flag and the rebind request are left untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Replaces the initial all-ones value; hasPendingBindings treats any nonzero value
                // as pending.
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
        // Any id is accepted and nothing is stored.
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
            // No expressions exist, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
