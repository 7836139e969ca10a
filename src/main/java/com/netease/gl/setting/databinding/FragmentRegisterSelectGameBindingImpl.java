/*
 * Binds the register-select-game fragment layout to typed view fields. A static table tells the
 * base binding which view id fills which slot of a five-entry array. The constructor hands those
 * slots to the parent as fields and marks the binding dirty. The dirty flag is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it, because the
 * layout has no variables or observed fields.
 */
package com.netease.gl.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class FragmentRegisterSelectGameBindingImpl extends FragmentRegisterSelectGameBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 of the mapped array is the root view, so ids start at 1; four ids plus the root
        // give the size 5 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentRegisterSelectGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterSelectGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so ll_content from slot
        // 2 comes first and the toolbar from slot 1 last; the 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Starts dirty so the first scheduled rebind runs once the views are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If an installed patch handles the call, it returns here and neither the flag nor the
        // rebind request changes.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 132338, new Class[]{}, Void.TYPE).isSupported) return;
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
