/*
 * Binds the game gift card layout: at construction it finds fifteen views, passes them to the base
 * binding and clears the tags on the four views found by tag. No variables or observable fields
 * are bound, so the dirty-flag cycle only records that a rebind was requested, and executeBindings
 * clears it without touching any view.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.servicegamecenter.R;

public class ViewGameGiftCardBindingImpl extends ViewGameGiftCardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Maps each id-bearing view to its slot in the bindings array; slots 0 to 3 are missing
        // because those views are found by their binding tags, which is why 15 slots (indexes 0
        // through 14) are requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_gift_layout, 4);
        sViewsWithIds.put(R.id.game_gift_icon, 5);
        sViewsWithIds.put(R.id.game_gift_name, 6);
        sViewsWithIds.put(R.id.game_gift_container, 7);
        sViewsWithIds.put(R.id.game_gift_more_desc, 8);
        sViewsWithIds.put(R.id.game_gift_get_layout, 9);
        sViewsWithIds.put(R.id.game_gift_get_iv, 10);
        sViewsWithIds.put(R.id.game_gift_get_tv, 11);
        sViewsWithIds.put(R.id.game_gift_enter_layout, 12);
        sViewsWithIds.put(R.id.game_gift_enter_iv, 13);
        sViewsWithIds.put(R.id.game_gift_enter_tv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public ViewGameGiftCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        // The bindings array is built before delegating so the private constructor can pass typed
        // views to the super call, which must be its first statement.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }
    private ViewGameGiftCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] roots, Object[] bindings) {
        // Argument order must match the base class constructor; for example, the last three
        // arguments are slots 1, 0 and 2, the same views that are untagged below.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            , (android.view.View) bindings[2]
            );
        // Clears the tags that were used to locate these views during mapping.
        this.gameGiftServiceMoreTv.setTag(null);
        this.gameGiftServiceTv.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.vGameServiceMoreArrow.setTag(null);
        // Marks the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the Robust patch proxy reports the call as handled, the body here is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109268, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; requestRebind then schedules
                // executeBindings.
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
            // Nothing is bound, so clearing the flags is the whole binding step, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
