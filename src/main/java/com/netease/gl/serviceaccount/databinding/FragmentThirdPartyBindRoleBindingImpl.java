/*
 * Binds the fragment's root RelativeLayout and exposes its toolbar, container FrameLayout and
 * ListItemLoadWidget through the fields of the base binding. The public constructor looks the
 * views up by id once with mapBindings, passes them to the superclass, and then marks the binding
 * dirty. The binding holds no variables and observes no fields, so executeBindings has nothing to
 * evaluate and only clears the dirty flag. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags and read or write it under this object's lock.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.serviceaccount.R;

public class FragmentThirdPartyBindRoleBindingImpl extends FragmentThirdPartyBindRoleBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array and slot 0 is the root, so three ids plus
        // the root give the size 4 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fl_container, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts at -1 (all bits set), so a new binding counts as pending until executeBindings sets
     * it to zero.
     */
    private long mDirtyFlags = -1L;

    public FragmentThirdPartyBindRoleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentThirdPartyBindRoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (ListItemLoadWidget) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the tag that the layout put on the root view; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the PatchProxy redirect reports the call as supported, the method returns without
        // setting the flag or requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96872, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Sets only bit 0, the single flag this binding uses; requestRebind then schedules
                // executeBindings.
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
        // Accepts any variable id and stores nothing, because this layout has no variables to set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole rebind, and
            // hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
