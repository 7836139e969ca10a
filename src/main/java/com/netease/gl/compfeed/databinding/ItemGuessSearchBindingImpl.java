/*
 * Concrete binding for item_guess_search, with no variables and no observed fields. The public
 * constructor runs mapBindings over the inflated tree and collects three views into an array: the
 * root LinearLayout at index 0 and the views mapped to indices 1 and 2 by sViewsWithIds. The
 * private constructor hands these to the parent's fields, clears the root tag, registers itself on
 * the root and marks itself dirty. mDirtyFlags is the only mutable state. invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemGuessSearchBindingImpl extends ItemGuessSearchBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a bind pass is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Index 0 is kept for the root, so tvTitle takes 1 and rvGames takes 2. That is why
        // mapBindings is given an array size of 3.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rvGames, 2);
    }

    public ItemGuessSearchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemGuessSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // These casts must match the indices set in the static block. Swapping them would throw
        // ClassCastException while constructing.
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        // All bits set, so hasPendingBindings reports true even if the body of invalidateAll is
        // replaced through PatchProxy.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that data binding placed on the root in the layout, now that mapBindings
        // has read it.
        this.mboundView0.setTag((Object) null);
        // Stores this binding on the root view so that DataBindingUtil can look it up from that
        // view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports a replacement, neither the flag nor the rebind request below runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30276, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // One bit is enough because there are no variables or expressions to track
                // separately.
                this.mDirtyFlags = 1;
            }
            // Runs outside the lock. ViewDataBinding schedules a pass that ends in executeBindings
            // rather than binding here.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both the initial -1 and the 1 set by invalidateAll count as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, because this binding holds no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no view values to write, so the whole pass is clearing the flag. After
            // that, hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is registered and nothing can trigger a
        // rebind from here.
        return false;
    }
}
