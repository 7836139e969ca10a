/*
 * Concrete binding for fragment_gift_center_all_gift. The constructor has mapBindings walk the
 * root once into a 3-slot array, hands slots 1 and 2 to the parent, and keeps slot 0, the root
 * FrameLayout. With no variables to bind, its only state is one dirty-flag long guarded by the
 * instance lock. invalidateAll sets the flag and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings checks it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class FragmentGiftCenterAllGiftBindingImpl extends FragmentGiftCenterAllGiftBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // View id to slot index: gifts_rv fills slot 1 and loading_widget slot 2, and slot 0 is
        // reserved for the root, hence the count of 3.
        sViewsWithIds.put(R.id.gifts_rv, 1);
        sViewsWithIds.put(R.id.loading_widget, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentGiftCenterAllGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGiftCenterAllGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] goes to giftsRv and bindings[2] to loadingWidget, matching the parent
        // constructor; 0 observed fields are declared.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, then setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending-bindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A loaded patch may take this method over; otherwise the flag becomes 1 under the lock
        // and requestRebind is called outside it.
        if(!PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,109112,new Class[]{},Void.TYPE).isSupported){
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so resetting the flag from its all-ones
            // start is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
