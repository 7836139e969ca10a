/*
 * Concrete binding for the lucky bag float layout, which binds no variables. mapBindings fills a
 * nine-slot array from the root: slot 0 is the root ConstraintLayout and slots 1 to 8 are the ids
 * in sViewsWithIds. The private constructor casts those slots into the parent's fields. The dirty
 * flag under the object's lock ties invalidateAll, hasPendingBindings and executeBindings
 * together.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewLuckyBagFloatBindingImpl extends ViewLuckyBagFloatBinding {
    /**
     * Robust hook used here only by invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers decide which cast in the private constructor gets each view; for
        // example, stv_countdown takes slot 8, which the constructor passes as stvCountdown.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_lucky_bag, 1);
        sViewsWithIds.put(R.id.bg_lucky_bag, 2);
        sViewsWithIds.put(R.id.iv_light_float, 3);
        sViewsWithIds.put(R.id.iv_lucky_bag_float, 4);
        sViewsWithIds.put(R.id.fl_countdown, 5);
        sViewsWithIds.put(R.id.iv_btn_lucky_bag_float, 6);
        sViewsWithIds.put(R.id.tv_countdown, 7);
        sViewsWithIds.put(R.id.stv_countdown, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewLuckyBagFloatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight mapped ids. Adding an id without raising this count
        // leaves no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewLuckyBagFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The argument order follows the parent constructor, so slot 2 goes
        // first as bgLuckyBag and slot 1 third as flLuckyBag.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[8]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[7]
            );
        // Slot 0 holds the root. Clearing its tag before setRootTag lets the root carry this
        // binding instead.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending bind, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that supports this call replaces both the flag write and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31660, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                // This replaces the initial all-ones value with bit 0, which is still nonzero and
                // so still pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling never runs while holding this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit remains from an invalidation not yet executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; every id gets true and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire bind step here, turning hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
