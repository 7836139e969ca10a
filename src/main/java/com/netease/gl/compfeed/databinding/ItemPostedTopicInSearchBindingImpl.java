/*
 * Concrete binding for the posted-topic search item: it locates four views, passes them to its
 * abstract parent, and binds no variables. The public constructor has mapBindings fill a four-slot
 * array. The private constructor casts each slot into the parent's fields, then calls
 * invalidateAll to mark the binding dirty and request a rebind. The only state is mDirtyFlags:
 * invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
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

public class ItemPostedTopicInSearchBindingImpl extends ItemPostedTopicInSearchBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.ll_title_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public ItemPostedTopicInSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers slots 0 to 3, so an id added to sViewsWithIds at slot 4 would need
        // this size raised to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPostedTopicInSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.llWholeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as handled, the method returns at once and neither the
        // flags nor the rebind request change.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30425, new Class[0], Void.TYPE).isSupported) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 1. If PatchProxy
     * handles that call instead, the value stays all ones, which is still nonzero, so the binding
     * still reports pending work.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
