/*
 * Builds the concrete binding for holder_square_search. The public constructor walks the inflated
 * tree once, collecting eight views into an array indexed by the table from the static block, and
 * the private constructor passes seven of them to the base class while keeping the root
 * ConstraintLayout. The layout has no variables or observed fields, so binding state is only the
 * mDirtyFlags word: construction marks it dirty, executeBindings clears it, and hasPendingBindings
 * reports it, every access held under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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

public class HolderSquareSearchBindingImpl extends HolderSquareSearchBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means bindings are pending. The only values written are -1 at construction, 1 in
     * invalidateAll and 0 in executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public HolderSquareSearchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array holds 8 slots: slot 0 is the root and slots 1 to 7 follow sViewsWithIds. That
        // array is what the private constructor below receives.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the redirect handles the call, the flag is left as it was and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 29619, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Maps each view id to its slot in the mapBindings array. For example, R.id.divider goes
        // to slot 5, which the private constructor casts to View for the divider field.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_head_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.layout_desc, 3);
        sViewsWithIds.put(R.id.tv_hot, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.tv_fans, 6);
        sViewsWithIds.put(R.id.iv_flag, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private HolderSquareSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // The base constructor takes views in field order, so the slots are read out of sequence:
        // 5, 7, 1, 3, 6, 4, 2.
        super(dataBindingComponent, view, 0, (View) views[5], (ImageView) views[7], (ImageView) views[1], (LinearLayout) views[3], (TextView) views[6], (TextView) views[4], (TextView) views[2]);
        // All bits are set here, so hasPendingBindings is true even if a redirect intercepts the
        // invalidateAll below.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // Comes last, after the fields and root tag are set, because it requests a rebind of this
        // object.
        invalidateAll();
    }
}
