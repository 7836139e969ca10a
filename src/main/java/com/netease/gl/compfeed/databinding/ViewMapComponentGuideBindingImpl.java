/*
 * Binds the map component guide layout, which declares no data variables, so the binding only
 * locates nine views and tracks a dirty flag. The static table maps view ids to slots in the
 * bindings array. The constructor casts those slots into the parent's fields and then calls
 * invalidateAll, and executeBindings only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 地图组件引导布局的数据绑定实现
 */
public class ViewMapComponentGuideBindingImpl extends ViewMapComponentGuideBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to a slot in the bindings array. For example, R.id.tv_guide maps to 6, so
     * bindings[6] becomes the TextView argument. Slot 0, the ConstraintLayout stored as guideView,
     * has no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * Starts at -1L (all bits set), so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.riv_avatar1, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.riv_avatar2, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.riv_avatar3, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.avatar_barrier, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.space_start, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_guide, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_arrow, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.red_dot, 8);
    }

    public ViewMapComponentGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Asks for 9 slots: slot 0 plus the eight ids in sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private ViewMapComponentGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order, so each
        // cast must match the field it feeds; a mismatched slot throws ClassCastException here.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.guideView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The body runs only when PatchProxy reports no supported result.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31664, new Class[]{}, Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
