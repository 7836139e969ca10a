/*
 * Concrete binding for fragment_u5_map_comment with the same three-slot layout lookup as its
 * sibling bindings and no variables or observed fields. The public constructor asks mapBindings
 * for the root ConstraintLayout at slot 0 and for the recyclerview and empty_view ids at slots 1
 * and 2. The private constructor hands slots 2 and 1 to the superclass in its parameter order. A
 * single dirty flag, read and written under synchronized(this), records whether a binding pass is
 * pending: invalidateAll raises it and executeBindings lowers it.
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
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class FragmentU5MapCommentBindingImpl extends FragmentU5MapCommentBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the 3 given to mapBindings and with the bindings[1] and
        // bindings[2] casts below; a mismatch yields a null field or a ClassCastException.
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Initially all bits are set, so a pass is pending from construction onward.
     */
    private long mDirtyFlags = -1;
    public FragmentU5MapCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentU5MapCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the lookup tag so that setRootTag can attach this binding to root for later
        // retrieval.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass right after the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29075, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        synchronized(this) {
                // Written under the lock that hasPendingBindings and executeBindings also take, so
                // a reader never sees a half-updated flag.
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
            // Accepts any variableId and keeps nothing, still answering true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered with the superclass, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the pending state only; no view property is assigned.
            mDirtyFlags = 0;
        }
    }
}
