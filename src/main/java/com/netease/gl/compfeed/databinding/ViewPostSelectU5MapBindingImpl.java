/*
 * Concrete binding for a layout that yields several top-level views, so it takes an array of roots
 * rather than a single root. It collects them and two id-tagged children into a bindings array,
 * reports roots[0] as the binding's root and tags every root. mDirtyFlags, guarded by this
 * object's lock, marks a pending rebind. invalidateAll raises the flag at construction, and
 * executeBindings clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewPostSelectU5MapBindingImpl extends ViewPostSelectU5MapBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives R.id.tv_map slot 1 and R.id.iv_map_close slot 2; slot 0 holds llMapInfo, which has no
     * entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1, which already counts as pending, until invalidateAll stores 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_map, 1);
        sViewsWithIds.put(R.id.iv_map_close, 2);
    }

    public ViewPostSelectU5MapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every view in roots and fills an array of 3: llMapInfo plus the two
        // ids above.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private ViewPostSelectU5MapBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] is passed up as the root view even though several roots exist.
        super(bindingComponent, roots[0], 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // After the tag on llMapInfo is cleared, setRootTag(roots) marks each root with this
        // binding.
        this.llMapInfo.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set and a rebind requested only when PatchProxy has no supported
        // replacement.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26783, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the lock shared with invalidateAll and hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
