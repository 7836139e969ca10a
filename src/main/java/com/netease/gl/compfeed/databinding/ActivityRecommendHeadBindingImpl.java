/*
 * Concrete binding for the recommend-head layout. A single mapBindings pass finds nine views by
 * id, and the root LinearLayout fills slot 0. The constructor casts each slot to the type the
 * abstract parent expects and keeps the root in its own field. No variables or observable fields
 * exist, so binding work is limited to a dirty-flag word set by invalidateAll, cleared by
 * executeBindings and tested by hasPendingBindings, all under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityRecommendHeadBindingImpl extends ActivityRecommendHeadBinding   {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine ids take slots 1 to 9, so with the root in slot 0 the array size passed to
        // mapBindings is 10; a new id needs the next slot and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.view_mask, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.toolbar, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_close, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.recycler_view, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_sure, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_sure, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.empty_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRecommendHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRecommendHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: emptyView comes first although it sits in
        // slot 9, and tvTitle uses slot 4 while tvSure uses slot 8.
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        // The root LinearLayout is not among the parent's fields, so this class keeps it
        // privately; its lookup tag is cleared before setRootTag attaches this binding to the
        // root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, so a pending rebind is reported
        // from construction onward.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled patch call skips both the flag update and requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28190, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: 1 after invalidateAll, all bits set before the
            // first call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, since no variables exist here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No watched object can trigger a rebind, so false is always returned.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind here, as there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
