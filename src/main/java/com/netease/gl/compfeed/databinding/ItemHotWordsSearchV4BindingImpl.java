/*
 * Concrete binding for the two-column hot-words layout: it fills an indexed view array, passes it
 * to the base class, and uses one dirty-flag word to track pending work. Nothing is bound from
 * variables or observed fields, so a pass just clears the flag. The constructor ends with
 * invalidateAll, so a rebind is requested at creation.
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

public class ItemHotWordsSearchV4BindingImpl extends ItemHotWordsSearchV4Binding  {

    // Set by Robust when a hot patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 4 to the title, container and two columns. Slot 0 is the root, read as
     * llWholeView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_history_title, 1);
        sViewsWithIds.put(R.id.two_column_container, 2);
        sViewsWithIds.put(R.id.left_column, 3);
        sViewsWithIds.put(R.id.right_column, 4);
    }

    public ItemHotWordsSearchV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 equals the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHotWordsSearchV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several arguments share the LinearLayout type, so the slot numbers, not the casts, keep
        // them apart: 3 is left, 0 the whole view, 4 right, 1 the title and 2 the container.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root's tag is cleared, then replaced by this binding through setRootTag.
        this.llWholeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supporting patch leaves the flag and skips requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30320, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // 1 marks work pending. It replaces the all-ones initial value set before the
                // constructor body ran.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from creation until executeBindings sets the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; every id yields true.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only binding work is clearing the flag, for example from 1 to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
