/*
 * Concrete binding for the aggregate item layout: its constructor has mapBindings resolve every
 * id'd view of the inflated tree into an array and hands the typed entries to the abstract parent.
 * It declares no variables and no observed fields. Its mDirtyFlags therefore only records whether
 * a rebind was requested, and executeBindings merely clears it. invalidateAll, hasPendingBindings
 * and executeBindings share that flag under a lock on this instance.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ViewPlayingGameBigCardAggregateItemBindingImpl extends ViewPlayingGameBigCardAggregateItemBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets an array index; slot 0 is the root, so the ten ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vAggBg, 1);
        sViewsWithIds.put(R.id.tvWatermark, 2);
        sViewsWithIds.put(R.id.vGradientOverlay, 3);
        sViewsWithIds.put(R.id.llIconGroup, 4);
        sViewsWithIds.put(R.id.ivAggIcon3, 5);
        sViewsWithIds.put(R.id.ivAggIcon2, 6);
        sViewsWithIds.put(R.id.ivAggIcon1, 7);
        sViewsWithIds.put(R.id.tvHighlightText, 8);
        sViewsWithIds.put(R.id.tvDescription, 9);
        sViewsWithIds.put(R.id.tvGameAction, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1, all bits set, so the binding reports pending work even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ViewPlayingGameBigCardAggregateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 equals the root slot plus the ten ids above; mapBindings walks root and stores each
        // matching view at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewPlayingGameBigCardAggregateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts go by slot: bindings[7] becomes ivAggIcon1 because R.id.ivAggIcon1 was put at
        // 7, and bindings[5] becomes ivAggIcon3; a view of another type at a slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[7]
            , (RoundedImageView) bindings[6]
            , (RoundedImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (View) bindings[1]
            , (View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag on the root view, and setRootTag then links this binding to root
        // for later lookups.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // The first rebind request is made right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy handles the call, neither the flag change nor the rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 1 is the only flag this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means the initial -1 or the 1 from invalidateAll has not yet been cleared by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted, and the value is not stored anywhere.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change triggers a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole binding pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
