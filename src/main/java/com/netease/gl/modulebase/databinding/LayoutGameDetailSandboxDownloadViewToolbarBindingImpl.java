/*
 * Implements the sandbox toolbar binding for a layout with no bound expressions. The constructor
 * maps six views into slots, clears the two containers' binding tags and schedules one rebind. The
 * dirty flag shows that rebind as pending until executeBindings clears it.
 */
package com.netease.gl.modulebase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class LayoutGameDetailSandboxDownloadViewToolbarBindingImpl extends LayoutGameDetailSandboxDownloadViewToolbarBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 come from ids; slots 0 and 1 are missing here, so mapBindings locates those
        // container views through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_action, 2);
        sViewsWithIds.put(R.id.download_progressbar, 3);
        sViewsWithIds.put(R.id.iv_start, 4);
        sViewsWithIds.put(R.id.tv_start, 5);
    }
    
    /**
     * Begins as -1L, all bits set, so the binding reports pending work before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutGameDetailSandboxDownloadViewToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The size 6 leaves room for slot 5, the highest index mapped.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGameDetailSandboxDownloadViewToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 1 holds the progress ConstraintLayout and slot 0 the sandbox LinearLayout, matching
        // the parent constructor's argument order rather than slot order.
        super(bindingComponent, roots[0], 0, (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.layoutProgress.setTag(null);
        this.layoutSandbox.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch redirect handles this call, the flags stay unchanged and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80584, new Class[0], Void.TYPE).isSupported) {
            return;
         }
        synchronized(this) {
                // Bit 0x1 alone keeps hasPendingBindings true until executeBindings runs.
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
        // Reports success for any variable id and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing the bindings only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
}
