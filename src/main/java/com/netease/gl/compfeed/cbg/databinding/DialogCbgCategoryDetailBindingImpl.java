/*
 * Builds the concrete binding for the category dialog layout. sViewsWithIds assigns slots 1 to 4,
 * mapBindings fills a five-slot array with the root ConstraintLayout in slot 0, and the
 * constructor casts the slots into the parent's fields. With no variables, the only state is
 * mDirtyFlags: invalidateAll sets it to 1, hasPendingBindings tests it and executeBindings zeroes
 * it, each under synchronized(this).
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class DialogCbgCategoryDetailBindingImpl extends DialogCbgCategoryDetailBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is not listed because it belongs to the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.view_close, 2);
        sViewsWithIds.put(R.id.rv_category_list, 3);
        sViewsWithIds.put(R.id.bottom_space, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DialogCbgCategoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is one more than the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogCbgCategoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bottomSpace is slot 4,
        // rvCategoryList slot 3, tvTitle slot 1 and viewClose slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's own tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flag with 1 so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports support, the method returns early, so neither the flag nor a
        // rebind is touched.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14632, new Class[]{}, Void.TYPE).isSupported) {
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
            // True from construction until executeBindings runs, because both -1 and 1 are
            // non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any id but stores nothing, since no variables exist.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view updates are needed; resetting the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

}
