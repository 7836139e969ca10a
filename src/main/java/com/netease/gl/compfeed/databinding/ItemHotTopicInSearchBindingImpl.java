/*
 * Builds the item_hot_topic_in_search binding. Three ids are given slots 1 to 3, and the root
 * LinearLayout takes slot 0 and is stored directly as llWholeView. One mapBindings pass fills the
 * array, and the private constructor casts the slots for the parent. The dirty flag records a
 * pending pass: it is set in invalidateAll and cleared in executeBindings, since there are no
 * variables or observed fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemHotTopicInSearchBindingImpl extends ItemHotTopicInSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four slots in total, the root at 0 plus these three, which matches the 4 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.v4_two_column_container, 1);
        sViewsWithIds.put(R.id.search_history_title, 2);
        sViewsWithIds.put(R.id.search_hot_container, 3);
    }

    public ItemHotTopicInSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHotTopicInSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 1 is v4_two_column_container but is passed last, as v4TwoColumnContainer,
        // while slot 0 is passed first as llWholeView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.compfeed.search.widget.SearchHotLayout) bindings[3]
            , (android.view.View) bindings[1]
            );
        // The root is the parent's llWholeView field, so its tag is cleared through that field
        // rather than through a private root reference.
        this.llWholeView.setTag(null);
        // Lets a later lookup from the root find this binding.
        setRootTag(root);
        // Marks one pass pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only bit 0 is ever set. Any nonzero value makes hasPendingBindings return true.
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
            // No variables exist. Every id is reported as set and the value is dropped.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: with no observed local fields, every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views. Resetting to 0 is the pass's only effect.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Hides the inherited static of the same name. Only the invalidateAll hook reads it.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
}
