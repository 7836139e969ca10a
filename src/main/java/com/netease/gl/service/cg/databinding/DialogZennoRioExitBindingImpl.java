/*
 * Concrete binding for dialog_cloud_game_exit with no variables or expressions. It maps the three
 * views that have ids into slots 1 to 3 of a four-entry array; slot 0 is the root LinearLayout. It
 * keeps one dirty bit, which invalidateAll sets, executeBindings clears and hasPendingBindings
 * reports.
 */
package com.netease.gl.service.cg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.cg.R;

public class DialogZennoRioExitBindingImpl extends DialogZennoRioExitBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here fix the indices used in the private constructor, so changing one
        // means changing both.
        sViewsWithIds.put(R.id.rcv_game, 1);
        sViewsWithIds.put(R.id.tv_exit, 2);
        sViewsWithIds.put(R.id.tv_continue, 3);
    }

    private long mDirtyFlags;

    public DialogZennoRioExitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four entries cover the root in slot 0 plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogZennoRioExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvContinue takes slot 3 and tvExit slot 2, following the parent's parameter order rather
        // than the id order.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        // Every bit is set until invalidateAll below sets the value to 0x1.
        this.mDirtyFlags = -1L;
        // The root's layout tag is cleared here, and setRootTag then stores this binding on the
        // root view.
        this.layoutContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so every call is ignored and still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is evaluated on rebind; clearing the bit is the only effect.
            mDirtyFlags = 0;
        }
    }
}
