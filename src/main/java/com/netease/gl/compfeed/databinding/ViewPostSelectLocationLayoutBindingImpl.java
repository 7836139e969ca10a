/*
 * Concrete location binding that collects the root and three id-tagged children into an array,
 * passes them to the parent constructor and tracks in mDirtyFlags whether a rebind is pending. The
 * constructor tags the root, then calls invalidateAll, which sets the flag and requests a rebind.
 * executeBindings sets no view values and only clears the flag, so hasPendingBindings is true from
 * construction until the first executeBindings.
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

public class ViewPostSelectLocationLayoutBindingImpl extends ViewPostSelectLocationLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is left for rlSelectLocation, which has
     * no entry here, so the ids start at 1 (for example, R.id.divider lands in bindings[3]).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so pending bindings are reported even before invalidateAll sets it to 1; 0
     * means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_location_arrow, 1);
        sViewsWithIds.put(R.id.tv_location, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    public ViewPostSelectLocationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the bindings array size: one slot for the root plus the three ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewPostSelectLocationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tag on the mapped root, and setRootTag then records this binding on root so a
        // later bind call can find it.
        this.rlSelectLocation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set and requestRebind is called only when PatchProxy supplies no
        // replacement.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26767, new Class[0], Void.TYPE).isSupported) {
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
        // Ignores the id and value and still reports success for any variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the same lock used by invalidateAll and hasPendingBindings; no
        // view is touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
