/*
 * Concrete binding for the map rank list layout: it locates the root plus twelve views by id,
 * hands them to WidgetU5PartyMapRankListBinding, and tracks rebind state in mDirtyFlags. The
 * layout binds no variables or observable fields, so that flag is the only state. invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero. All three lock on the instance while touching the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.BaseViewPager;

public class WidgetU5PartyMapRankListBindingImpl extends WidgetU5PartyMapRankListBinding {
    /**
     * Has no initializer; the constructor sets it to -1 before invalidateAll narrows it to 1.
     */
    private long mDirtyFlags;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mboundView0;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.tv_full, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.cl_mask, 4);
        sViewsWithIds.put(R.id.v_tile_mask_0, 5);
        sViewsWithIds.put(R.id.v_tile_mask_1, 6);
        sViewsWithIds.put(R.id.v_tile_mask_2, 7);
        sViewsWithIds.put(R.id.v_tile_mask_3, 8);
        sViewsWithIds.put(R.id.v_content_mask_0, 9);
        sViewsWithIds.put(R.id.v_content_mask_1, 10);
        sViewsWithIds.put(R.id.v_content_mask_2, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }

    public WidgetU5PartyMapRankListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root and the twelve ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WidgetU5PartyMapRankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameter order. For example, cl_mask in
        // slot 4 goes first as clMask, the content masks in slots 9 to 11 come before the tile
        // masks in slots 5 to 8, and view_pager in slot 12 goes last. Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[4], (ImageView)bindings[3], (CustomTabLayout)bindings[1], (TextView)bindings[2], (View)bindings[9], (View)bindings[10], (View)bindings[11], (View)bindings[5], (View)bindings[6], (View)bindings[7], (View)bindings[8], (BaseViewPager)bindings[12]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // A supported PatchProxy result skips both the flag update and requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31977, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value and reports it as set without storing anything.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized(this) {
            // Only zeroes the flag; no view values are written during a rebind.
            this.mDirtyFlags = 0L;
        }
    }
}
