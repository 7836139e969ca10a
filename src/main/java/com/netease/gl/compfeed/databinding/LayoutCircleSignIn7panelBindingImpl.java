/*
 * Concrete binding for the seven-item sign-in panel layout: it finds all eight views, passes them
 * to the abstract parent and tracks whether a rebind is pending. No binding expressions are
 * evaluated, so executeBindings only clears the dirty flags. The constructor and invalidateAll set
 * those flags and call requestRebind, and every flag access is synchronized on this object.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutCircleSignIn7panelBindingImpl extends LayoutCircleSignIn7panelBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings finds all eight views through their binding tags.
        sViewsWithIds = null;
    }

    public LayoutCircleSignIn7panelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 8 is the size of the bindings array, one slot per view handed to the parent.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCircleSignIn7panelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots map straight through: itemLabel1 to itemLabel7 come from slots 0 to 6 and
        // show7Item from slot 7.
        super(bindingComponent, roots[0], 0
            , (com.netease.gl.compfeed.circle.view.CircleSignInPanelItemView) bindings[0]
            , (com.netease.gl.compfeed.circle.view.CircleSignInPanelItemView) bindings[1]
            , (com.netease.gl.compfeed.circle.view.CircleSignInPanelItemView) bindings[2]
            , (com.netease.gl.compfeed.circle.view.CircleSignInPanelItemView) bindings[3]
            , (com.netease.gl.compfeed.circle.view.CircleSignInPanelItemView) bindings[4]
            , (com.netease.gl.compfeed.circle.view.CircleSignInPanelItemView) bindings[5]
            , (com.netease.gl.compfeed.circle.view.CircleSignInPanelItemView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            );
        // Every located view had a lookup tag, so each one is cleared here.
        this.itemLabel1.setTag(null);
        this.itemLabel2.setTag(null);
        this.itemLabel3.setTag(null);
        this.itemLabel4.setTag(null);
        this.itemLabel5.setTag(null);
        this.itemLabel6.setTag(null);
        this.itemLabel7.setTag(null);
        this.show7Item.setTag(null);
        setRootTag(roots);
        // Sets the flags so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust patch handles this call, the flags and rebind request are left as they
        // were.
        if (PatchProxy.proxy(new Object[0], this, LayoutCircleSignIn7panelBindingImpl.changeQuickRedirect, false, 31075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any nonzero value means pending; the all-ones start value is replaced by 1 here.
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
        // Nothing is stored; the method returns true for any variable id.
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
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
