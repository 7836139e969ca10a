/*
 * Concrete binding for the start-game progress layout: it maps the layout's views into five slots,
 * passes them to the base fields and keeps one dirty flag. The layout has no variables or observed
 * fields, so executeBindings only clears that flag and never writes to a view.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewGameProgressForStartGameBindingImpl extends ViewGameProgressForStartGameBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no slot is found by view id; mapBindings fills all five slots from the views' tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewGameProgressForStartGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewGameProgressForStartGameBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are not in field order: slot 2 is the progress TextView and slot 1 the
        // ProgressBar, and swapping those casts would throw ClassCastException.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        // All five views were found by tag, so each tag is cleared once it has been read.
        this.downloadIv.setTag(null);
        this.downloadProgressTv.setTag(null);
        this.downloadProgressbar.setTag(null);
        this.downloadSpeedTv.setTag(null);
        this.pbDefalutLoadingProgress.setTag(null);
        setRootTag(roots);
        // Queues the first pass, in which executeBindings resets mDirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80612, new Class[0], void.class).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }

            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
