/*
 * Concrete binding for the hot-activity block: it finds the root layout, the module-name text and
 * the list in an inflated tree and tracks whether a binding pass is pending. The class holds no
 * variables and observes no fields, so its only state is a dirty flag. The constructor sets that
 * flag, invalidateAll sets it again and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemComponentRedBookBlockHotActivityBindingImpl extends ItemComponentRedBookBlockHotActivityBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a binding pass is pending. The shown code only ever sets it to -1, 1 or 0,
     * always under this object's monitor.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as accepted, but stores nothing because this binding has no
     * variable fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The root is not listed because mapBindings
        // places it at slot 0 itself.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_module_name, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public ItemComponentRedBookBlockHotActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Walks the tree into a three-slot array: slot 0 holds the root, slot 1 the module name
        // and slot 2 the list.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemComponentRedBookBlockHotActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Zero local fields, which matches onFieldChange handling none.
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        // -1 sets every bit, so the binding counts as pending from construction on.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        // Clears the tag mapBindings used to recognise the root. setRootTag then stores this
        // binding on the view so later bind calls find it instead of building a new one.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // If a patch handles this call, neither the flag write nor the rebind request below
        // happens.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29884, new Class[0], void.class).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after the lock is released, so scheduling the pass does not hold this
            // object's monitor.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only marks the binding as up to
            // date.
            this.mDirtyFlags = 0;
        }
    }
}
