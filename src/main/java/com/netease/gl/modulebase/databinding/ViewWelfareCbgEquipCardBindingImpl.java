/*
 * Concrete binding for the welfare equip card. A static table sends ten view ids to slots 2 to 11,
 * mapBindings fills a twelve-slot array from the layout's roots, and slots 0 and 1 come from view
 * tags. The constructor casts each slot to its field type and passes it up. The layout has no
 * variables or observed fields, so executeBindings only clears the dirty flag.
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
import com.netease.gl.modulebase.R;

public class ViewWelfareCbgEquipCardBindingImpl extends ViewWelfareCbgEquipCardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Slots 0 and 1 are absent because those views are found by tag. For example,
        // R.id.tv_old_price maps to slot 9, which the constructor casts to TextView and passes as
        // tvOldPrice.
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.view_divider_0, 4);
        sViewsWithIds.put(R.id.tv_level, 5);
        sViewsWithIds.put(R.id.tv_server_name, 6);
        sViewsWithIds.put(R.id.tv_score, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.tv_old_price, 9);
        sViewsWithIds.put(R.id.flowLayout, 10);
        sViewsWithIds.put(R.id.iv_old_price, 11);
    }

    public ViewWelfareCbgEquipCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Twelve slots: the two tagged views plus the ten ids above.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private ViewWelfareCbgEquipCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.netease.gl.service.base.widget.cbg.CbgCouponMiniView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.gl.service.base.widget.FlowLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // Only the two views found by tag, slots 1 and 0, have their mapping tags cleared.
        this.cbgCouponMiniView.setTag(null);
        this.equipLayout.setTag(null);
        // Tags the roots with this binding so that a later bind on them can return it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80620, new Class[0], void.class).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }

            requestRebind();
        }
    }

    /**
     * True from construction, because the flags start at -1, until executeBindings resets them to
     * 0.
     */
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
        // Clears all pending work; no view is written because the layout binds nothing.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
