/*
 * Concrete binding for the currency entrance layout, whose FrameLayout root holds eight tagged
 * views. The public constructor gets a nine-slot array from mapBindings, and the private one casts
 * each slot to a parent field and then marks the binding dirty. There are no variables or observed
 * fields, so mDirtyFlags only tracks whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemCurrencyActivityEntranceBindingImpl extends ItemCurrencyActivityEntranceBinding  {
public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indexes start at 1 because slot 0 holds the root, which gives the array size of 9
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_picture, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.v_coin, 4);
        sViewsWithIds.put(R.id.tv_coin_balance, 5);
        sViewsWithIds.put(R.id.v_super_coin, 6);
        sViewsWithIds.put(R.id.tv_super_coin_balance, 7);
        sViewsWithIds.put(R.id.v_red_dot, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemCurrencyActivityEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
        mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCurrencyActivityEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow the parameter order: v_red_dot is slot 8 and fills vRedDot, while
        // tv_coin_balance at slot 5 fills tvCoinBalance, the second argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[8]
            , (View) bindings[6]
            );
        // Slot 0 is the root itself, which must be a FrameLayout for this cast.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a rebind is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29944, new Class[0], Void.TYPE).isSupported) {
            // A patch that handles invalidation takes over entirely, including whether a rebind is
            // requested.
            return;
        }
        synchronized(this) {
                // The write is guarded by the same lock that hasPendingBindings and
                // executeBindings use, so those methods read a consistent value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
            // Clears pending work; nothing else is written because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
