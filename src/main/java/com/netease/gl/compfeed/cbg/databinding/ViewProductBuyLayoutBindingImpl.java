/*
 * Binds a product buy layout whose RelativeLayout root holds four views, which are found by id and
 * passed to the base class. No data variables are bound, so a rebind only clears a dirty flag.
 * Construction maps the views, tags the root and then calls invalidateAll, which marks the binding
 * dirty and schedules a rebind.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class ViewProductBuyLayoutBindingImpl extends ViewProductBuyLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so price, for
        // example, lands in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.price, 2);
        sViewsWithIds.put(R.id.extra_info, 3);
        sViewsWithIds.put(R.id.buy, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ViewProductBuyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewProductBuyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor in the order 4, 3, 1, 2 rather than slot order, and
        // zero local fields are observed.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.view.View) bindings[1], (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the whole body is skipped, including the
        // rebind request.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id without storing the value, so no variable affects
        // executeBindings.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, execution only clears the flags that hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
}
