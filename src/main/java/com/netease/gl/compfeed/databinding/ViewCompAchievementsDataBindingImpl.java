/*
 * Provides the concrete binding for view_comp_achievements_data. The constructor finds the
 * layout's views with mapBindings, hands the two text views to the parent class and schedules a
 * first rebind. The class stores no variables and observes no fields, so its only state is the
 * dirty flag: invalidateAll sets it and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ViewCompAchievementsDataBindingImpl extends ViewCompAchievementsDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * A nonzero value means a rebind is pending. The flag is read and written only under the
     * instance lock.
     */
    private long mDirtyFlags;

    public ViewCompAchievementsDataBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // mapBindings fills a two-slot array. Because sIncludes and sViewsWithIds are null, there
        // are no included layouts and no views located by id alone.
        this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 2, sIncludes, sViewsWithIds));
    }

    private ViewCompAchievementsDataBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // Slot 1 becomes tvName and slot 0 becomes tvValue. A count of 0 observable local fields
        // is passed up.
        super(dataBindingComponent, views[0], 0, (FontTextView) bindings[1], (FakeBoldFontTextView) bindings[0]);
        this.mDirtyFlags = -1;
        // Clears the binding tags on both mapped views, and setRootTag then tags the root views
        // with this binding.
        this.tvName.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(views);
        // The initial -1 is replaced by 1 here. If PatchProxy takes over invalidateAll, the flag
        // stays -1, which hasPendingBindings still reports as pending because it only checks for
        // nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 31540, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // requestRebind is called after the lock is released, so only the flag write is
            // synchronized.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored: the value is ignored and true is returned for every variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate. Clearing the flag is what makes
            // hasPendingBindings return false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
