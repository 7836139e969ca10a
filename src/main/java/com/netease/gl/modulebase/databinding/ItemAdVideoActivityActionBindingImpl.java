/*
 * Concrete binding for the ad video action item; the layout has no variables or expressions, so
 * updating only toggles a dirty flag. The public constructor has ViewDataBinding.mapBindings fill
 * a five-slot array from the id table. The private constructor passes those slots to the parent,
 * using the root container itself as itemBtnRl. invalidateAll sets the flag and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;

public class ItemAdVideoActivityActionBindingImpl extends ItemAdVideoActivityActionBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins at -1 so that pending work is reported before the first invalidateAll; after that it
     * holds 1 while dirty and 0 once executed.
     */
    private long mDirtyFlags = -1;

    public ItemAdVideoActivityActionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    static {
        // Slots follow this table: download_progressbar 1, pg_loading 2, progress_bar_text_tv 3,
        // progress_bar_icon_iv 4; slot 0 is the root, which needs no entry.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.download_progressbar, 1);
        sViewsWithIds.put(R.id.pg_loading, 2);
        sViewsWithIds.put(R.id.progress_bar_text_tv, 3);
        sViewsWithIds.put(R.id.progress_bar_icon_iv, 4);
    }

    /**
     * Takes the array mapBindings filled; for example slot 3 holds progress_bar_text_tv and is
     * cast to TextView, and a layout change that moves a view's type would fail at these casts.
     */
    private ItemAdVideoActivityActionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The root, bindings[0], becomes itemBtnRl. The icon and text are read from indices 4 and 3,
        // following the id map rather than the parameter order.
        super(dataBindingComponent, view, 0, (ProgressBar) bindings[1], (RelativeLayout) bindings[0], (GameMergeLoading) bindings[2], (ImageView) bindings[4], (TextView) bindings[3]);
        // The root's layout tag is cleared through itemBtnRl because that field is the root here;
        // setRootTag then attaches this binding to the view.
        this.itemBtnRl.setTag((Object) null);
        setRootTag(view);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A proxy that claims the call replaces the body entirely, leaving the flag and rebind
        // untouched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80472, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while the flag is -1 or 1, false only after executeBindings has reset it to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout; any id is reported as set and the value is dropped.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view updates exist; resetting the flag is the sole effect.
            this.mDirtyFlags = 0;
        }
    }
}
