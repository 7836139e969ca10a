/*
 * Concrete binding for activity_mall_main. It locates the layout's views once, hands them to the
 * abstract parent, and otherwise only tracks whether a rebind is pending, because it binds no
 * variables and observes no fields. Construction maps the tree, clears the root's tag, records the
 * binding on the root and marks everything dirty. executeBindings later just clears that mark, and
 * hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class ActivityMallMainBindingImpl extends ActivityMallMainBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 is non-zero, so a rebind is reported as pending from creation until executeBindings runs.
     * Each later write, 0 or 1, is made under the instance lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the slot in mapBindings' result. The view with id iv_cutout_mask lands at
        // index 1 and becomes ivCutoutMask, and container lands at index 2. Index 0 holds the
        // root.
        sViewsWithIds.put(R.id.iv_cutout_mask, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    public ActivityMallMainBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 3 slots: the root at 0 plus the two mapped ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMallMainBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (RelativeLayout) bindings[2], (AppCompatImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared first, and setRootTag then records this binding against the
        // root view. invalidateAll runs only after every field is assigned.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean hasPending = false;
            if (this.mDirtyFlags != 0) {
                hasPending = true;
            }
            return hasPending;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. The constructor passes 0 local fields to the parent, so no observable is
        // registered whose change could need a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and returns true for any variableId. The class has no variable field
        // to store it in.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // If PatchProxy supports this call, the whole body is skipped, so neither the flag nor the
        // rebind request happens. Otherwise the flag becomes 1 under the lock, and requestRebind
        // is called after the lock is released.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14616, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }
}
