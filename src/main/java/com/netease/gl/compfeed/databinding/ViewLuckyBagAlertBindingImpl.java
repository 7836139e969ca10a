/*
 * Concrete binding for the lucky bag alert layout. The layout has no variables or observed fields,
 * so a bind pass only clears a dirty flag. The public constructor walks the root once with
 * mapBindings into a seven-slot array: slot 0 is the root ConstraintLayout and slots 1 to 6 hold
 * the views registered in sViewsWithIds. It then hands those slots to the parent's fields.
 * invalidateAll, hasPendingBindings and executeBindings coordinate through mDirtyFlags under the
 * object's own lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewLuckyBagAlertBindingImpl extends ViewLuckyBagAlertBinding {
    /**
     * Robust hook consulted only by invalidateAll in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array, and that slot decides which cast in the
        // private constructor receives the view. For example, iv_btn_lucky_bag_alert lands in slot
        // 5 and becomes ivBtnLuckyBagAlert.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_lucky_bag_alert, 1);
        sViewsWithIds.put(R.id.iv_light, 2);
        sViewsWithIds.put(R.id.iv_lucky_bag, 3);
        sViewsWithIds.put(R.id.iv_countdown, 4);
        sViewsWithIds.put(R.id.iv_btn_lucky_bag_alert, 5);
        sViewsWithIds.put(R.id.tv_lucky_bag_alert_countdown, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewLuckyBagAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is one root slot plus six id slots; registering another id needs this
        // count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewLuckyBagAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; the casts must follow the parent constructor's parameter
        // order, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[6]
            );
        // Slot 0 is always the root. Its tag is cleared before setRootTag attaches this binding to
        // the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with work pending, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supporting patch replaces the entire method, including the flag update and the rebind
        // request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31656, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                // The field started with all bits set; narrowing it to bit 0 still counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock, so the scheduled rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind pass has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is answered with true and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to push into views, resetting the flags is the whole bind, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
