/*
 * Concrete binding for the feed score rank layout: mapBindings collects its two tagged views, and
 * the constructor hands them to the abstract parent, clears their binding tags and marks itself
 * dirty. With no stored variables or observed fields, executing bindings only resets the dirty
 * flag. The methods read and write that flag under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutFeedScoreRankViewBindingImpl extends LayoutFeedScoreRankViewBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutFeedScoreRankViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // The array has size 2, and with both lookup tables null only tagged views fill it.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFeedScoreRankViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot 0 holds the rank image and slot 1 the title text, which matches the parent's
        // parameter order.
        super(bindingComponent, views[0], 0
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.ivScoreRank.setTag(null);
        this.tvRankTitle.setTag(null);
        setRootTag(views);
        // Overwrites the all-ones flag initializer with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles the call, the flags stay as they were and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, right after construction the flags are 1, so this returns true; after
            // executeBindings they are 0 and it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports success without storing the value.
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
            // No view is updated, so clearing the flag is the only effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
