/*
 * Binds a view tree made of several root views to four typed child views (an ImageView, a
 * CenterDrawableTextView, a TextView and a plain View) and tracks whether a rebind is pending. The
 * public constructor maps the roots into a four-slot array. The private constructor hands those
 * slots to the base class, clears their tags and schedules the first binding. No variables or
 * observable fields are bound, so each binding pass only clears the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenterTextButtonBinding extends com.netease.gl.compfeed.databinding.CenterTextButtonBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so the object counts as dirty until invalidateAll in the
     * constructor narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public CenterTextButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // With no included layouts and no ID map, the four views are found only through their
        // binding tags, and slots 0 to 3 match the casts below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private CenterTextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the base root; setRootTag still tags every root in the array.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[0]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.tvBtn.setTag(null);
        this.tvText.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Every id is accepted and nothing is stored, since the class has no variable fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a pass is just this reset.
            mDirtyFlags = 0;
        }
    }
}
