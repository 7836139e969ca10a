/*
 * Concrete binding for the hot rank layout. It locates the RoundClipFrameLayout root and eleven
 * id-tagged views in one pass, hands the eleven to the base class and keeps the root privately. No
 * variables or observable fields are bound, so mDirtyFlags only records whether a rebind is
 * pending. invalidateAll sets it to 1 unless PatchProxy handles the call, and executeBindings
 * clears it to 0.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.netease.gl.compfeed.circle2025.dual.DualHotRankView;
import com.netease.gl.service.base.widget.GlSpaceView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public class HolderDualColumHotRankBindingImpl extends HolderDualColumHotRankBinding {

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
     * -1 counts as pending just like 1. Only 0 means no rebind is owed.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RoundClipFrameLayout rootClipLayout;

    public HolderDualColumHotRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HolderDualColumHotRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters are taken from slots in declaration order. For example, bottomSpace
        // comes from slot 9, and viewGroup1 to viewGroup5 come from slots 4 to 8.
        super(bindingComponent, root, 0, (GlSpaceView) bindings[9], (ConstraintLayout) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[2], (DualHotRankView) bindings[4], (DualHotRankView) bindings[5], (DualHotRankView) bindings[6], (DualHotRankView) bindings[7], (DualHotRankView) bindings[8]);
        RoundClipFrameLayout roundClipFrameLayout = (RoundClipFrameLayout) bindings[0];
        this.rootClipLayout = roundClipFrameLayout;
        // Removes the tag that marked the root during mapping, then setRootTag links this binding
        // to root.
        roundClipFrameLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29333, new Class[0], Void.TYPE).isSupported) {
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
            // Clears the pending state only; no view is updated from data.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
