/*
 * Concrete binding for the login dialog layout. It maps the view tree into a six-slot array by
 * view id, passes the cast views to the parent's constructor, then links the root to this binding
 * and schedules a first rebind. No variables or observed fields exist, so the rebind cycle only
 * sets and clears a dirty flag, which hasPendingBindings reads.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentAuthLoginDialogBindingImpl extends FragmentAuthLoginDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        sIncludes = null;
        // Slot 0 is the root; the five mapped ids take slots 1 to 5, which is why mapBindings is
        // given 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_outer, 1);
        sViewsWithIds.put(R.id.main_layout, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public FragmentAuthLoginDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAuthLoginDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slot 3 (fragment_container) comes first,
        // and slot 1 (view_outer) comes last, cast only to View.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests a rebind, so a new binding reports pending work until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles this call, the flag update and the rebind request are both skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Accepts any id and stores nothing, since this binding has no variable fields.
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
            // Only the flag is cleared; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
