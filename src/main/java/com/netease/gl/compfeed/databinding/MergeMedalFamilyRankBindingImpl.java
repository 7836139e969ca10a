/*
 * Concrete binding for the medal family rank layout. It maps the title and rank item out of the
 * roots, clears their lookup tags, tags the roots, and schedules the first rebind. mDirtyFlags,
 * read and written under the lock on this object, records pending work. No variable or observed
 * field reaches a view, so executeBindings only resets the flags.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeMedalFamilyRankBindingImpl extends MergeMedalFamilyRankBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings looks for no included layouts and no id-only views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1 sets every bit, so a pending binding is reported until executeBindings first clears it.
     */
    private long mDirtyFlags = -1;
    public MergeMedalFamilyRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings returns 2 slots from the roots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private MergeMedalFamilyRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 1 is rankItem and slot 0 is tvTitle, the reverse of the constructor's parameter
        // order.
        super(bindingComponent, roots[0], 0, (com.netease.gl.compfeed.circle.medal.view.widget.FamilyRankItem) bindings[1], (android.widget.TextView) bindings[0]);
        // Removes the lookup tags that mapBindings used to find these views.
        this.rankItem.setTag(null);
        this.tvTitle.setTag(null);
        // Links the roots to this binding, then invalidateAll requests the first rebind.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result skips both setting the flag and requesting the rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31328, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // 0x1 is the only dirty bit.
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
            // Any variableId is reported as set while nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; neither the title nor the rank item is written.
            mDirtyFlags = 0;
        }
    }
}
