/*
 * Binds a multi-root layout whose only bound view is an ImageView. mapBindings fills a one-slot
 * array from view tags, since sViewsWithIds is null. The first root is given to the base class as
 * its root, the image's tag is cleared, and setRootTag attaches this binding to every root. There
 * are no variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear mDirtyFlags.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SideBarBinding extends AbstractSideBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SideBarBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View[] root
    ) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 1, sIncludes, sViewsWithIds
                )
        );
    }

    private SideBarBinding(
            DataBindingComponent bindingComponent,
            View[] root,
            Object[] bindings
    ) {
        // root[0] serves as the base class root even when the root array holds more views.
        super(
                bindingComponent, root[0], 0,
                (ImageView) bindings[0]
        );
        this.ivSideBar.setTag(null);
        // Takes the whole array so that every root view, not only root[0], is tagged with this
        // binding.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }

}
