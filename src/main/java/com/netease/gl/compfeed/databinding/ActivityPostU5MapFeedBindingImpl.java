/*
 * Binds the post-map feed screen's view tree. A static table assigns three view ids to binding
 * slots, and the public constructor walks the root once to fill a four-slot array. The private
 * constructor then casts those slots into the superclass's typed fields. No variables or
 * observable fields exist, so the only state is a dirty-flag word shared under the instance lock:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityPostU5MapFeedBindingImpl extends ActivityPostU5MapFeedBinding   {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root ConstraintLayout, so the three ids take slots 1, 2 and
        // 3, and mapBindings is given an array size of 4, one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.child_fragment_container, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar_view, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_view_group, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPostU5MapFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPostU5MapFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the parent has no observable fields to watch; the casts pair
        // slot 1 with the container, slot 3 with the search group and slot 2 with the status bar,
        // matching the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.netease.gl.compfeed.search.widget.SearchViewGroup) bindings[3]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so the flags start with every bit set and
        // this call lowers them to 1; either way hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch dispatcher reports the call as handled, this body is skipped, so the
        // flags keep their value and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28182, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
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
            // With nothing to bind, clearing the flag is the whole rebind; hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
