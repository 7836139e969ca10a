/*
 * Concrete binding for the comment header item, which has no variables or expressions, so its only
 * job is to locate the views and keep the dirty-flag bookkeeping ViewDataBinding expects. The
 * constructor maps two view slots, the root at 0 and tv_sort at 1, passes the TextView up to the
 * abstract class, then marks itself fully dirty and requests a rebind. executeBindings simply
 * clears that flag, and hasPendingBindings reports whether it is still set.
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

public class ItemU5MapCommentHeaderBindingImpl extends ItemU5MapCommentHeaderBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty state: 0 means nothing pending, and invalidateAll sets it to 1; guarded by
     * synchronizing on this binding.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_sort, 1);
    }

    public ItemU5MapCommentHeaderBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 2 must exceed the highest slot used, here tv_sort at 1, or the mapped array
        // would be too small.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Only when no patch handles the call is the flag set and a rebind scheduled; a patched
        // call skips both.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30971, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, and reported as set.
        return true;
    }

    private ItemU5MapCommentHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Zero tracked fields; slot 1 holds tv_sort as placed by sViewsWithIds.
        super(dataBindingComponent, view, 0, (TextView) boundViews[1]);
        // All bits set during construction; invalidateAll below replaces this with 1.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Records this binding on the root view so the binding can later be found again from the
        // view.
        setRootTag(view);
        // Runs last so that the first rebind is requested only after every field has been
        // assigned.
        invalidateAll();
    }
}
