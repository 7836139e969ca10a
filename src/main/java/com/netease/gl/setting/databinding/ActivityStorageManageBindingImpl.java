/*
 * Binds the storage-management screen by finding ten id-registered views under a LinearLayout root
 * and handing them to the base binding as typed fields. The constructor maps the views, tags the
 * root, then calls invalidateAll, which sets one dirty bit and requests a rebind. executeBindings
 * only clears that bit, because the layout binds no variables or expressions.
 */
package com.netease.gl.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class ActivityStorageManageBindingImpl extends ActivityStorageManageBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array; slot 0 is the root, so these ten ids fill
        // slots 1 to 10.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.tv_godlike_storage, 4);
        sViewsWithIds.put(R.id.tv_godlike_storage_size, 5);
        sViewsWithIds.put(R.id.tv_clear_cache, 6);
        sViewsWithIds.put(R.id.ll_sandbox_storage, 7);
        sViewsWithIds.put(R.id.tv_sandbox_storage, 8);
        sViewsWithIds.put(R.id.tv_sandbox_storage_size, 9);
        sViewsWithIds.put(R.id.rv_game_list, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStorageManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the array size, the root plus the ten slots above; sIncludes is null, so
        // no included layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityStorageManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order: slot 7, the sandbox
        // LinearLayout, comes first and slot 1, the status bar, third. A mismatch would fail a
        // cast or bind the wrong view. The 0 means there are no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-patch hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The dirty field's all-ones initializer runs right after super returns, so in the
                // constructor this narrows it to bit 0. hasPendingBindings then stays true until
                // executeBindings zeroes it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
