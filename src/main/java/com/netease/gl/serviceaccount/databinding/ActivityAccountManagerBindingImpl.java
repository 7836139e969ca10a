/*
 * Concrete binding for the account manager page. The constructor locates the tagged views once
 * through mapBindings and hands them to the parent constructor. After that it tracks a single
 * dirty flag. This class stores no variables and observes no fields, so executeBindings only
 * clears the flag that invalidateAll set.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, so the ids start at 1, e.g. status_bar lands in bindings[1] and reaches the
        // parent as statusBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.view_outside, 2);
        sViewsWithIds.put(R.id.ll_page, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_manage, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.fl_action, 8);
        sViewsWithIds.put(R.id.btn_action, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root in slot 0 plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, e.g. bindings[9], which is
        // btn_action, becomes the TextView btnAction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[6]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on its root, and setRootTag then attaches this binding to
        // root so it can later be fetched from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it requests sees a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any non-zero value marks work pending; bit 0x1 is the only one this class sets.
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
            // Accepts any variableId and value without storing anything, and always reports true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
