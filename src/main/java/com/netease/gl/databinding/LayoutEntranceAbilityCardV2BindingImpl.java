/*
 * Concrete binding for the v2 entrance card: at construction it maps the layout's eight views into
 * an array in one pass, keeps the root LinearLayout itself and passes the seven views with ids to
 * the abstract parent. The static table fixes which slot each id lands in, and the private
 * constructor's casts read those same slots. The layout has no variables or observed fields, so
 * binding carries no data. invalidateAll raises the dirty flag and requests a rebind,
 * executeBindings clears the flag without changing any view, and hasPendingBindings reports
 * whether the flag is set.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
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

public class LayoutEntranceAbilityCardV2BindingImpl extends LayoutEntranceAbilityCardV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; every access in this class is synchronized on this
     * object.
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
        sViewsWithIds.put(R.id.hsv_entrance_single, 4);
        sViewsWithIds.put(R.id.ll_entrance_single_container, 5);
        sViewsWithIds.put(R.id.indicatorView, 6);
        sViewsWithIds.put(R.id.view_entrance_bubble_tip, 7);
    }

    public LayoutEntranceAbilityCardV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 8 slots: the root plus the seven ids registered in sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing to apply, so a binding pass only clears the pending state.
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
        // A supported proxy result skips both setting the flag and requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field can make this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no layout variables, every id and value is accepted, nothing is stored, and true is
        // returned.
        return true;
    }

    private LayoutEntranceAbilityCardV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slots are read out of parameter order: 3 ViewPager, 2 FlexboxLayout, 4
        // HorizontalScrollView, 6 indicator, 1 container, 5 LinearLayout, 7 bubble tip.
        super(dataBindingComponent, view, 0, (ViewPager) bindings[3], (FlexboxLayout) bindings[2], (HorizontalScrollView) bindings[4], (GameToolsIndicatorView) bindings[6], (ShadowCardConstraintLayout) bindings[1], (LinearLayout) bindings[5], (SelfPageBubbleTipView) bindings[7]);
        // Starts with all bits set, so a pass is pending even if the proxied invalidateAll below
        // returns early.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the layout tag that mapBindings read from the root.
        linearLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Requests the first, empty, binding pass.
        invalidateAll();
    }
}
