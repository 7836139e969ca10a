/*
 * Concrete binding for the V2 hot rank layout, built on a plain FrameLayout root. The constructor
 * maps the root and eleven id-tagged views into a 12-slot array, passes the eleven to the base
 * class, keeps the root in rootFrame and starts with a rebind requested. No data is bound, so the
 * dirty flag goes to 1 after invalidateAll and back to 0 after executeBindings, and
 * hasPendingBindings tests it for nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.dual.DualHotRankViewV2;
import com.netease.gl.service.base.widget.GlSpaceView;

public class HolderDualColumHotRankV2BindingImpl extends HolderDualColumHotRankV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_group_container, 3);
        sViewsWithIds.put(R.id.view_group_1, 4);
        sViewsWithIds.put(R.id.view_group_2, 5);
        sViewsWithIds.put(R.id.view_group_3, 6);
        sViewsWithIds.put(R.id.view_group_4, 7);
        sViewsWithIds.put(R.id.view_group_5, 8);
        sViewsWithIds.put(R.id.bottom_space, 9);
        sViewsWithIds.put(R.id.cl_loading, 10);
        sViewsWithIds.put(R.id.ll_empty, 11);
    }

    /**
     * The flag is -1 before the constructor runs invalidateAll, 1 after it and 0 once
     * executeBindings has run. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;

    public HolderDualColumHotRankV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HolderDualColumHotRankV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, clLoading comes from slot 10 and llEmpty from slot 11, matching
        // sViewsWithIds.
        super(bindingComponent, root, 0, (GlSpaceView) bindings[9], (ConstraintLayout) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[2], (DualHotRankViewV2) bindings[4], (DualHotRankViewV2) bindings[5], (DualHotRankViewV2) bindings[6], (DualHotRankViewV2) bindings[7], (DualHotRankViewV2) bindings[8]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootFrame = frameLayout;
        // Clears the root's mapping tag before setRootTag attaches this binding to it.
        frameLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as handled, neither the flag nor the rebind request
        // changes.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29337, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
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
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
