/*
 * Binds the incentive layout whose root is a ConstraintLayout with nine id-tagged children. The
 * constructor resolves them in one walk of the view tree, passes them to the superclass in its
 * parameter order and then marks the binding dirty. The layout has no variables or observed
 * fields, so the only state is the dirty flag, which invalidateAll sets, hasPendingBindings reads
 * and executeBindings clears, all under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentIncentiveBaseBindingImpl extends HolderComponentIncentiveBaseBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for each id; slot 0 is the root, so slots run 1 to 9 and the array needs 10
     * entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_action, 3);
        sViewsWithIds.put(R.id.tv_currency_hint, 4);
        sViewsWithIds.put(R.id.iv_currency, 5);
        sViewsWithIds.put(R.id.tv_currency_value, 6);
        sViewsWithIds.put(R.id.tv_currency_unit, 7);
        sViewsWithIds.put(R.id.tv_prize_hint, 8);
        sViewsWithIds.put(R.id.ll_prize_list, 9);
    }
    /**
     * Starts all ones, so the binding counts as pending from the moment it is built.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HolderComponentIncentiveBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots by one tree walk; the view with R.id.tv_title, for example,
        // goes to slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HolderComponentIncentiveBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor: the action icon from slot 3 comes first, the
        // title from slot 2 last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result replaces this body, leaving the flags unchanged and no
        // rebind requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, from construction or invalidateAll until
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; every id is reported as accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, executing only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
