/*
 * Binds a layout whose root is a NestedScrollView holding a CustomTabLayout and a ViewPager, and
 * it has no data variables. The public constructor collects the inflated views into a three-slot
 * array and passes them to the parent class. invalidateAll marks the binding dirty and requests a
 * rebind. executeBindings sets no view values and only clears the flag that hasPendingBindings
 * reports.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public class LayoutMallProductBindingImpl extends LayoutMallProductBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slot 0 is the root, so the tab
        // layout takes slot 1 and the pager takes slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }
    /**
     * Starts with every bit set, so a new binding reports pending work until executeBindings sets
     * it to zero.
     */
    private long mDirtyFlags = -1L;

    public LayoutMallProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the two IDs in sViewsWithIds, and the array this builds is
        // passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMallProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[0]
            , (CustomTabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        // Clears the tag the layout gave the root view before setRootTag stores this binding on
        // it.
        this.NestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch proxy reports the call as handled, the method returns without touching the
        // flags or requesting a rebind.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14768, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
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
        // The binding has no variables, so any id and value are accepted, ignored and reported as
        // set.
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
            // There is nothing to bind, so this only clears the dirty flag and ends what
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
