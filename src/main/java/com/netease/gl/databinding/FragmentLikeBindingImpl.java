/*
 * Concrete binding for fragment_like. The public constructor has mapBindings collect the layout's
 * views into a three-slot array, passes two of them to the parent's fields, and then marks the
 * binding dirty. No data is written to the views, so invalidateAll followed by requestRebind leads
 * to an executeBindings that only clears mDirtyFlags, after which hasPendingBindings reports
 * false.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class FragmentLikeBindingImpl extends FragmentLikeBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero while a rebind is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0; every access is made under the object's lock.
     */
    private long mDirtyFlags;

    public FragmentLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in field order, so slot 2 (recycler_view) is passed before
        // slot 1 (refresh_layout). The 0 means that no observable fields are tracked.
        super(bindingComponent, root, 0, (RecyclerView)bindings[2], (GLRefreshLayout)bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the plain tag on the root LinearLayout; setRootTag then links root to this
        // binding instance.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){if (this.mDirtyFlags != 0L) {return true;} else {return false;}}
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72504, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this always returns false and never
        // triggers a rebind.
        return false;
    }

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
}
