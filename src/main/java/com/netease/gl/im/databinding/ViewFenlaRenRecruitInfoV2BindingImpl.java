/*
 * Concrete binding for the recruit info layout. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a seven-slot array, with sViewsWithIds
 * deciding which slot each view with an id fills, and hands those slots to the parent's fields.
 * The layout declares no variables, so the only binding state is mDirtyFlags. invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is non-zero.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ViewFenlaRenRecruitInfoV2BindingImpl extends ViewFenlaRenRecruitInfoV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the mapBindings array, leaving slot 0 for the root. For
     * example, R.id.barrier_right maps to 4, so bindings[4] is cast to Barrier and becomes
     * barrierRight.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero while a rebind is pending. Outside the constructor it is read and written only
     * under synchronized(this).
     */
    private long mDirtyFlags;

    /**
     * Root ShadowLayout taken from bindings[0]. It is held only here because the parent class has
     * no field for it.
     */
    @NonNull
    private final ShadowLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layoutInfo, 1);
        sViewsWithIds.put(R.id.tv_recruit, 2);
        sViewsWithIds.put(R.id.tvTeamCount, 3);
        sViewsWithIds.put(R.id.barrier_right, 4);
        sViewsWithIds.put(R.id.ivExpand, 5);
        sViewsWithIds.put(R.id.tv_more_events, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // There are no expressions to write into views, so a rebind only marks the binding clean.
        synchronized (this) {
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
        // When the patch result reports isSupported, the method returns without touching the
        // flags.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and value, stores nothing, and reports the variable as handled.
        return true;
    }

    public ViewFenlaRenRecruitInfoV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 is the array size: the root plus the six ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ViewFenlaRenRecruitInfoV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (Barrier) bindings[4], (ImageView) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3]);
        // The binding starts with every flag bit set, and invalidateAll then sets the flags to 1
        // and requests the first rebind.
        this.mDirtyFlags = -1L;
        ShadowLayout shadowLayout = (ShadowLayout) bindings[0];
        this.mboundView0 = shadowLayout;
        // Clears the root's tag once mapping is done, and setRootTag then attaches this binding to
        // the root view.
        shadowLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
