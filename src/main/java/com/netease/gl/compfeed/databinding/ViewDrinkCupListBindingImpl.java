/*
 * Binds the drink-cup list layout: a static table assigns eight cup views and two row containers
 * to slots of the array that mapBindings fills from the inflated root, and the constructor hands
 * those views to the parent binding's fields. The layout has no variables or observed fields, so
 * the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only tracks
 * whether a rebind is pending and never changes a view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewDrinkCupListBindingImpl extends ViewDrinkCupListBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are indexes into the bindings array. Slot 0 is kept for the root LinearLayout,
        // which is why the table starts at 1 and mapBindings is asked for 11 slots (root plus ten
        // ids).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_row_1, 1);
        sViewsWithIds.put(R.id.cup_1_1, 2);
        sViewsWithIds.put(R.id.cup_1_2, 3);
        sViewsWithIds.put(R.id.cup_1_3, 4);
        sViewsWithIds.put(R.id.cup_1_4, 5);
        sViewsWithIds.put(R.id.layout_row_2, 6);
        sViewsWithIds.put(R.id.cup_2_1, 7);
        sViewsWithIds.put(R.id.cup_2_2, 8);
        sViewsWithIds.put(R.id.cup_2_3, 9);
        sViewsWithIds.put(R.id.cup_2_4, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set so hasPendingBindings reports true before the first
     * executeBindings; reads and writes happen under this instance's lock.
     */
    private long mDirtyFlags = -1L;
    public ViewDrinkCupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewDrinkCupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Row containers sit in slots 1 and 6 and the cups in 2-5 and 7-10, so these casts must
        // follow the table above. Changing an id's slot there without changing it here hands the
        // parent the wrong view.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.immerseVideo.view.ItemDrinkCupView) bindings[2]
            , (com.netease.gl.compfeed.immerseVideo.view.ItemDrinkCupView) bindings[3]
            , (com.netease.gl.compfeed.immerseVideo.view.ItemDrinkCupView) bindings[4]
            , (com.netease.gl.compfeed.immerseVideo.view.ItemDrinkCupView) bindings[5]
            , (com.netease.gl.compfeed.immerseVideo.view.ItemDrinkCupView) bindings[7]
            , (com.netease.gl.compfeed.immerseVideo.view.ItemDrinkCupView) bindings[8]
            , (com.netease.gl.compfeed.immerseVideo.view.ItemDrinkCupView) bindings[9]
            , (com.netease.gl.compfeed.immerseVideo.view.ItemDrinkCupView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root, so the
        // binding can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch held in changeQuickRedirect claims this method, both the flag reset and the
        // rebind request are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31568, new Class[0], Void.TYPE).isSupported) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as accepted but stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; with no variables there is nothing to
            // write into the views.
            mDirtyFlags = 0;
        }
    }
}
