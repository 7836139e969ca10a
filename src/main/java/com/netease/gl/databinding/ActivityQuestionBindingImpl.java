/*
 * Binds a layout that declares no variables: the static table assigns five view ids to slots in
 * the array that mapBindings fills, and the private constructor casts those slots and passes them
 * to the superclass constructor. A single dirty flag tracks whether a rebind is pending.
 * invalidateAll sets the flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it, because there are no expressions to evaluate.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ActivityQuestionBindingImpl extends com.netease.gl.databinding.ActivityQuestionBinding  {
    /**
     * Static hook passed to PatchProxy.proxy in invalidateAll; when the proxy reports isSupported,
     * the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array; slot 0 holds the root, so ids 1 to 5 need the 6
        // slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fl_commit, 2);
        sViewsWithIds.put(R.id.btn_commit, 3);
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.rl_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so a pending rebind is reported even before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: the Button comes
        // from slot 3 and the Toolbar from slot 1. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.netease.gl.compsetting.widget.LoadingWidget) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Locked because hasPendingBindings and executeBindings read and write the same
                // flags.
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
        // No variables exist here, so nothing is stored and every id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        switch (localFieldId) {
            default :
                return false;
        }
    }
}
