/*
 * Implements the sandbox download binding for a layout with no bound expressions. The constructor
 * maps five views into slots, clears the tags on the two container views and schedules a rebind.
 * The dirty flag then reports pending work until executeBindings resets it.
 */
package com.netease.gl.modulebase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class LayoutGameDetailSandboxDownloadViewBindingImpl extends LayoutGameDetailSandboxDownloadViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 2 to 4; slots 0 and 1 are left out, so those two container views are
        // found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_start, 2);
        sViewsWithIds.put(R.id.tv_start, 3);
        sViewsWithIds.put(R.id.download_progressbar, 4);
    }
    
    /**
     * Set to all ones, -1L, so a pending rebind is reported from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public LayoutGameDetailSandboxDownloadViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The size 5 is one more than the highest mapped slot, 4.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutGameDetailSandboxDownloadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slot order here differs from the toolbar variants: the progress bar is slot 4 and
        // the start image is slot 2, so indices must follow this class's own sViewsWithIds.
        super(bindingComponent, roots[0], 0, (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.layoutSandbox.setTag(null);
        this.layoutSandboxProgress.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch redirect skips both setting the flag and requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80580, new Class[0], Void.TYPE).isSupported) {
            return;
         }
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; 0x1 stays set until
                // executeBindings clears it.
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
        // Returns true for every variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Has no expressions to evaluate, so running the bindings only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
}
