/*
 * Binds a dialog layout whose root is a FrameLayout holding a RecyclerView and a TextView. No
 * variables or observable fields exist, so binding comes down to bookkeeping on the dirty flag.
 * The public constructor maps the view tree into a three-slot array, and the private one hands the
 * slots to the base class and tags the root. invalidateAll then marks the binding dirty and
 * requests a rebind; executeBindings later clears the flag, which hasPendingBindings reads under
 * the same lock.
 */
package com.netease.gl.service.cg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.PatchProxy;
import com.netease.gl.service.cg.R;

public class DialogZennoRioRecommendBindingImpl extends DialogZennoRioRecommendBinding {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers put here are slot indexes into the array that mapBindings fills; slot 0
        // holds the root, so mapped ids start at 1.
        sViewsWithIds.put(R.id.rcv_game, 1);
        sViewsWithIds.put(R.id.ok, 2);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public DialogZennoRioRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the root in slot 0 plus the two mapped ids in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogZennoRioRecommendBindingImpl(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // The base class takes the TextView from slot 2 (R.id.ok) and the RecyclerView from slot 1
        // (R.id.rcv_game), in that parameter order, with no local observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag keeps the layout's own tag value from staying on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch reports support for this call, its handling replaces the body and the flag
        // and rebind request are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Set to 1 under the same lock that executeBindings and hasPendingBindings use, so the
            // flag is never read half-updated.
            mDirtyFlags = 1L;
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
        // No variables are declared, so every id reports true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to write to views, so clearing the flag is all a rebind does;
        // after this hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
