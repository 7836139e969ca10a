/*
 * Fills FragmentDiscoverFriendBinding from an inflated RelativeLayout root. It maps two ids to
 * array slots and passes the views to the parent. No data is bound, so the dirty-flag word set at
 * construction is simply cleared by the next executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentDiscoverFriendBindingImpl extends FragmentDiscoverFriendBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so recycler_view takes slot 1 and empty_view takes slot 2.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }
    @NonNull
    private final RelativeLayout rootView;

    public FragmentDiscoverFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor: slot 2 (the empty widget) comes first
        // and slot 1 (the list) second.
        super(bindingComponent, root, 0
            , (ListItemLoadWidget) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // Stores this binding on the root view for later lookup by view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A runtime patch for this method replaces the body below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Narrows the initial all-ones flags to one dirty bit, then asks for a rebind.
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
        boolean variableSet = true;
            // Every variable id is reported as accepted, although none exist for this layout.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass has nothing to evaluate, so it only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
