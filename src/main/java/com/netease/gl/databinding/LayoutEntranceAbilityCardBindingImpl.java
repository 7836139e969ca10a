/*
 * Concrete binding for the entrance ability card layout: it locates the layout's views once,
 * during construction, and passes the five that have ids to the abstract parent. The static id
 * table maps each view id to a slot in the array that mapBindings fills, and slot 0 holds the root
 * LinearLayout. The layout has no variables and no observed fields, so the dirty flag only records
 * that a rebind was asked for. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.self.ui.view.SelfPageBubbleTipView;
import com.netease.gl.self.ui.view.ShadowCardConstraintLayout;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;

public class LayoutEntranceAbilityCardBindingImpl extends LayoutEntranceAbilityCardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending; every read and write in this class happens under
     * this object's monitor.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_entrance_container, 1);
        sViewsWithIds.put(R.id.fbl_entrance_container, 2);
        sViewsWithIds.put(R.id.entranceViewPager, 3);
        sViewsWithIds.put(R.id.indicatorView, 4);
        sViewsWithIds.put(R.id.view_entrance_bubble_tip, 5);
    }

    public LayoutEntranceAbilityCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 is the slot count: the root plus the five ids in sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, executing only clears the pending state, so hasPendingBindings
            // then reports false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // When the proxy handles the call, the flag keeps its old value and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing is observed and no change ever marks this binding
        // dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; any id and value are accepted, nothing is stored, and
        // true is returned.
        return true;
    }

    private LayoutEntranceAbilityCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order differs from the parent's parameter order: slot 3 is the ViewPager, 2 the
        // FlexboxLayout, 4 the indicator, 1 the container and 5 the bubble tip, as listed in the
        // static table.
        super(dataBindingComponent, view, 0, (ViewPager) bindings[3], (FlexboxLayout) bindings[2], (GameToolsIndicatorView) bindings[4], (ShadowCardConstraintLayout) bindings[1], (SelfPageBubbleTipView) bindings[5]);
        // Starts with all bits set, so hasPendingBindings is already true even if the proxied
        // invalidateAll below returns early.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the layout tag that mapBindings read from the root once mapping is finished.
        linearLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        // Marks the binding dirty and schedules the first, empty, binding pass.
        invalidateAll();
    }
}
