/*
 * Binds the point-card holder's views. The static id table places twelve views in slots 1 to 12 of
 * the array mapBindings builds, slot 0 holds the root ConstraintLayout, and the private
 * constructor hands each cast slot to the base class. Its rebind cycle tracks only one dirty flag,
 * raised by invalidateAll during construction and cleared by executeBindings, since nothing is
 * observed and no variable is stored.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentPointCardBindingImpl extends HolderComponentPointCardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Example: R.id.btnCharge maps to 9, so bindings[9] is cast to ImageView and becomes
        // btnCharge. The 13 slots requested below are the 12 ids plus the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupShadow, 1);
        sViewsWithIds.put(R.id.groupContent, 2);
        sViewsWithIds.put(R.id.ivTopBackground, 3);
        sViewsWithIds.put(R.id.guideLine, 4);
        sViewsWithIds.put(R.id.tvPointCard, 5);
        sViewsWithIds.put(R.id.ivInfo, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.tvMonthCard, 8);
        sViewsWithIds.put(R.id.btnCharge, 9);
        sViewsWithIds.put(R.id.pointCardContainer, 10);
        sViewsWithIds.put(R.id.firstLineShadow, 11);
        sViewsWithIds.put(R.id.secLineShadow, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HolderComponentPointCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * A cast that disagrees with the view type in the layout throws ClassCastException here.
     */
    private HolderComponentPointCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the slot-0 view's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set mDirtyFlags to all ones. Lowering it to 1 keeps it
        // nonzero, so a pass is due.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Nothing to evaluate; the pass just marks the binding clean.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, 1 or all ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Instance call: it passes this and false, unlike the static entry points; if a patch
        // handles it, the flag stays as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no notice triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable is discarded; every variableId reports success.
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
