/*
 * Finds the root and nine id'd views of an inflated video column dialog and hands them to
 * DialogVideoColumnBinding's constructor. mapBindings collects the views into an Object array in
 * one pass, and the private constructor casts each slot to its view type and passes it up. The
 * constructor then marks the binding dirty. There are no variables or observed fields, so the
 * dirty flag is the only state; it is guarded by the instance lock, and executeBindings does
 * nothing but clear it.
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

public class DialogVideoColumnBindingImpl extends DialogVideoColumnBinding  {

    /**
     * Static hook read by PatchProxy.proxy in invalidateAll; the instance is passed as the target
     * because that method is not static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id gets its own slot in the bindings array, starting at 1, because slot 0 is
        // kept for the root view. For example, column_content lands at 1 and v_loading at 9.
        sViewsWithIds.put(R.id.column_content, 1);
        sViewsWithIds.put(R.id.column_title, 2);
        sViewsWithIds.put(R.id.column_count, 3);
        sViewsWithIds.put(R.id.iv_collect, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.top_space, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.v_loading, 9);
    }

    public DialogVideoColumnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the nine mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogVideoColumnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order. For
        // example, column_count (slot 3) comes before column_title (slot 2), and the root
        // FrameLayout from slot 0 becomes flRoot.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[7]
                , (com.netease.gl.service.base.widget.GlSpaceView) bindings[6]
                , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[9]
        );
        // Clears the tag left on the root view by inflation. setRootTag then records this binding
        // on root so it can be looked up from the view later. invalidateAll runs last, after every
        // field is assigned.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch proxy reports this call as supported, the dirty flag and the rebind request
        // are both skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so hasPendingBindings already
            // reports true once the rebind is queued.
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, which is nonzero, so hasPendingBindings is true until the first
     * executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
