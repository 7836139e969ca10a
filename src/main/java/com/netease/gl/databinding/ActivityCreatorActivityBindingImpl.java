/*
 * Binds the creator activity layout, a RelativeLayout root holding a toolbar, a container and a
 * load widget, to the view fields of its base binding. The public constructor has mapBindings fill
 * a four-slot array from the view tree, and the private constructor casts those slots into the
 * base fields. The layout has no variables or observed fields, so the dirty-flag cycle is the only
 * state. invalidateAll marks the binding dirty and requests a rebind, and executeBindings clears
 * the flag again without touching any view.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ActivityCreatorActivityBindingImpl extends ActivityCreatorActivityBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.load_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCreatorActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 must cover the root plus the three ids above, or the casts in the
        // private constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCreatorActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapping; setRootTag then stores this binding on the
        // root view so that later bind calls find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind it schedules sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the patched body has run instead, and
        // neither the flag write nor the rebind request happens here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72372, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
            // A single bit is enough because nothing else can dirty this binding; any nonzero
            // value means a rebind is pending.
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
        // Stores nothing and returns true for every id and value, including null.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

}
