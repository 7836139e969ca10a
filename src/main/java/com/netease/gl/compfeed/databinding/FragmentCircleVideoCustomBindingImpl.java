/*
 * Maps the views of one inflated layout onto the typed fields of FragmentCircleVideoCustomBinding;
 * there are no variables or observed fields to bind. The constructor has mapBindings collect five
 * views into an array and hands them to the parent constructor. It then stores this binding on the
 * root and calls invalidateAll. One dirty-flag word, read and written under the instance lock,
 * tracks whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCircleVideoCustomBindingImpl extends FragmentCircleVideoCustomBinding  {

    /**
     * Passed to every PatchProxy.proxy call in this class; when the result reports isSupported,
     * invalidateAll returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id is mapped to its slot in the bindings array; slot 0 is kept for the view stored
        // as scrollLayout.
        sViewsWithIds.put(R.id.refresh_head, 1);
        sViewsWithIds.put(R.id.fl_custom_container, 2);
        sViewsWithIds.put(R.id.round_clip_layout, 3);
        sViewsWithIds.put(R.id.fl_round_custom_container, 4);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentCircleVideoCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: slot 0 plus the four mapped ids in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCircleVideoCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so slot 2
        // comes first and slot 0 last; a reordered cast would fail or store the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.netease.gl.service.base.widget.refresh.RefreshHeadView) bindings[1]
            , (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears this view's tag before setRootTag stores the binding on the root.
        this.scrollLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28668, new Class[0], Void.TYPE).isSupported) {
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
            // For example, flags are 1 after invalidateAll, which gives true, and 0 after
            // executeBindings, which gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // No expressions are evaluated, so executing only marks the pending work done.
            mDirtyFlags = 0;
        }
    }
}
