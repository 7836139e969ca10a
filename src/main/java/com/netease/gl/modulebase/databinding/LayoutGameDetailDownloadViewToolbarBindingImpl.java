/*
 * Implements the download toolbar binding for a layout with no bound expressions. The constructor
 * maps six views into slots, clears their binding tags and schedules one rebind. The dirty-flag
 * methods report that rebind as pending until executeBindings clears it.
 */
package com.netease.gl.modulebase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class LayoutGameDetailDownloadViewToolbarBindingImpl extends LayoutGameDetailDownloadViewToolbarBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 5 of the bindings array; slots 0 and 1 are absent, so
        // mapBindings finds those two views by their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_action, 2);
        sViewsWithIds.put(R.id.download_progressbar, 3);
        sViewsWithIds.put(R.id.iv_start, 4);
        sViewsWithIds.put(R.id.tv_start, 5);
    }
    
    /**
     * Starts at -1L, every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutGameDetailDownloadViewToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array size 6 must exceed the highest slot index used, 5, or that view could not be
        // stored.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGameDetailDownloadViewToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each cast must match the view type stored at that slot; a wrong index here fails with
        // ClassCastException during construction.
        super(bindingComponent, roots[0], 0, (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.layoutDownload.setTag(null);
        this.layoutProgress.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch redirect handles this call, the flags stay as they are and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80576, new Class[0], Void.TYPE).isSupported) {
            return;
         }
        synchronized(this) {
                // Setting only bit 0x1 is enough for hasPendingBindings to return true until
                // executeBindings runs.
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
        // Accepts any variable id and ignores the value, yet reports it as set.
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
            // With nothing to apply, executing the bindings only clears the dirty flags, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
