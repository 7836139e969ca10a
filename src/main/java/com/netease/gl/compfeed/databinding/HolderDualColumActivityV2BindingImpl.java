/*
 * Binds views only: a layout with two rounded images, two text views and a constraint-layout root,
 * and no bound variables. The public constructor walks the inflated tree once through mapBindings.
 * The private constructor casts the resulting array into the base class fields, and invalidateAll
 * then marks the binding dirty and schedules a rebind. Because nothing is bound, executeBindings
 * only clears mDirtyFlags, the single piece of state that hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class HolderDualColumActivityV2BindingImpl extends HolderDualColumActivityV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_cover_mask, 2);
        sViewsWithIds.put(R.id.tv_action, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
    }
    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x1. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public HolderDualColumActivityV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: the root at index 0 plus the four ids mapped above. Adding
        // an id without raising this count would put a slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HolderDualColumActivityV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (RoundedImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // mapBindings used the root's tag to find it, so the tag is cleared once mapping is done.
        // setRootTag then records this binding on the root view so it can be looked up from that
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-fix hook: a loaded patch takes over the call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29309, new Class[0], Void.TYPE).isSupported) {
        } else {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            // Only schedules executeBindings; the dirty flag stays set until that runs.
            requestRebind();
        }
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
        // Returns true for any id and stores nothing, since this binding has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is registered here and every
        // change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the flags, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
