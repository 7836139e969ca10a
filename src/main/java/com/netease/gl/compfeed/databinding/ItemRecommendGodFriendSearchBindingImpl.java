/*
 * Concrete binding for the recommended-friend search item. It maps three views into a bindings
 * array and hands them to its parent in the parent's parameter order. Construction clears
 * llWholeView's tag, sets the root tag, and invalidates, leaving mDirtyFlags nonzero until
 * executeBindings runs. With no variables to bind, executeBindings only resets the flags, and
 * hasPendingBindings reports whether they are nonzero.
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

public class ItemRecommendGodFriendSearchBindingImpl extends ItemRecommendGodFriendSearchBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_title maps to slot 1 and recycler_view to slot 2; slot 0 is read as llWholeView.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public ItemRecommendGodFriendSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers slots 0 to 2; a new id at slot 3 would need this raised to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRecommendGodFriendSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed first as llWholeView, then slot 2 as recyclerView, then slot 1 as
        // tvTitle, following the parent's parameters rather than the slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        // Clears the tag on llWholeView left from mapping, before setRootTag stores this binding
        // on the root.
        this.llWholeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch handles invalidation, this returns early and mDirtyFlags keeps its
        // previous value.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30437, new Class[0], Void.TYPE).isSupported) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
          boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Runs under the same lock that invalidateAll uses, so a concurrent invalidation either
        // lands before this reset or sets the flag again after it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
