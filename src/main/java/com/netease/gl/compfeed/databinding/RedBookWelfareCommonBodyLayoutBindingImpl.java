/*
 * Binds a layout that has no data variables: mapBindings fills a three-slot array with the root
 * RelativeLayout, the horizontal scroll view and the LinearLayout, and the constructor hands them
 * to the base class. All binding state is one dirty flag guarded by synchronized(this).
 * invalidateAll sets the flag and requests a rebind unless the patch proxy handles the call,
 * hasPendingBindings reads the flag, and executeBindings clears it without writing to any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class RedBookWelfareCommonBodyLayoutBindingImpl extends RedBookWelfareCommonBodyLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array built by mapBindings. Slot 0 holds the root, which is cast
        // to rlContent below, so these ids take 1 and 2 and the size passed to mapBindings is 3.
        sViewsWithIds.put(R.id.hsv_expand, 1);
        sViewsWithIds.put(R.id.ll_reward_list, 2);
    }
    /**
     * All bits are set at construction, so hasPendingBindings reports true even before the
     * constructor reaches invalidateAll. After that only 0x1 or 0 is ever stored.
     */
    private long mDirtyFlags = -1L;

    public RedBookWelfareCommonBodyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RedBookWelfareCommonBodyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.FixedHorizontalScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tag the binding system used to find the root view while mapping.
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy result reports the call as handled, the flag keeps its old value and no
        // rebind is requested.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Assigns the flag rather than OR-ing into it; with a single flag bit the outcome
                // is the same.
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
    public void executeBindings() {
        synchronized(this) {
            // With no variables or observables, clearing the flag is the whole rebind.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and reports true.
        return true;
    }
    @Override
    public boolean onFieldChange(
            int localFieldId
            , Object object
            , int fieldId
            ) {
        // No observable fields are registered (0 is passed to super), so nothing here reacts to a
        // change.
        return false;
    }
}
