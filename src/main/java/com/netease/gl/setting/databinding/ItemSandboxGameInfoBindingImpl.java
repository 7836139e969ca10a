/*
 * Concrete binding for item_sandbox_game_info with no variables or expressions. A static table
 * maps the icon, name, storage and action view ids to slots 1–4 of the array from mapBindings.
 * Slot 0 is the root ConstraintLayout. The constructor passes the slots to the base type in its
 * parameter order, not slot order, then calls invalidateAll to flag a pending pass.
 * executeBindings only resets that flag.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class ItemSandboxGameInfoBindingImpl extends ItemSandboxGameInfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.riv_game_icon, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.tv_game_storage, 3);
        // tv_game_action sits at slot 4, which is why bindings[4] is the second argument to the
        // super call (tvGameAction).
        sViewsWithIds.put(R.id.tv_game_action, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSandboxGameInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers the root slot 0 plus the four id-mapped slots 1–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSandboxGameInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag that located it, and setRootTag then links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit immediately so the binding counts as pending from construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-patch hook: an installed patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Single dirty bit. hasPendingBindings reports true while it is nonzero.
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
        // Accepts any variableId as set, although the binding keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes are ignored and no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a binding pass does here, because no view receives a
            // value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
