/*
 * Concrete binding for item_red_book_square_feed_block. A static table gives seven view ids slots
 * 1 to 7, and mapBindings fills an eight-slot array with the root FrameLayout at slot 0, which the
 * private constructor passes to the parent in its own parameter order. The long mDirtyFlags tracks
 * pending work: invalidateAll sets it to 1 and requests a rebind, executeBindings sets it back to
 * 0, and hasPendingBindings reports whether it is nonzero.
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

public class ItemRedBookSquareFeedBlockBindingImpl extends ItemRedBookSquareFeedBlockBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices the private constructor reads; for example
        // v_framework is 5, so bindings[5] becomes vFramework although it is the fourth view
        // argument.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_framework, 2);
        sViewsWithIds.put(R.id.v_framework_left, 3);
        sViewsWithIds.put(R.id.v_framework_right, 4);
        sViewsWithIds.put(R.id.v_framework, 5);
        sViewsWithIds.put(R.id.v_framework_content1, 6);
        sViewsWithIds.put(R.id.v_framework_content2, 7);
    }

    public ItemRedBookSquareFeedBlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers slot 0 for the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRedBookSquareFeedBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clears the root view's tag once the views are mapped, then setRootTag stores this
        // binding on the root and invalidateAll schedules the first rebind.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, the flags are left unchanged and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Written under the instance lock, the same lock hasPendingBindings and
                // executeBindings take.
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
        // Reports true for any variable id and stores nothing.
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
            // Only resets the flag; no view is touched, since there are no variables to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
