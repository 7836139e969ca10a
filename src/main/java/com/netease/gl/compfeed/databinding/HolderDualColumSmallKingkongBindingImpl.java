/*
 * Builds a binding for a layout whose root is a ConstraintLayout. The constructor asks mapBindings
 * to find fifteen id-tagged views, casts each one to its view type and passes them to
 * HolderDualColumSmallKingkongBinding. The layout declares no variables and watches no fields, so
 * a rebind only clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share
 * that flag under a lock on this object. invalidateAll first consults PatchProxy and skips its own
 * body when the result reports isSupported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HolderDualColumSmallKingkongBindingImpl extends HolderDualColumSmallKingkongBinding {

    /**
     * Static hook passed to PatchProxy.proxy in invalidateAll; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * No included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids fill
     * slots 1 to 15, which is why 16 is passed as the array size.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_more, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_group_container, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_one, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_one, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bg_cover_one, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_one, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_two, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_two, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bg_cover_two, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_two, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_three, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_three, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bg_cover_three, 14);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_three, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and puts each matched view into the slot its id
     * maps to. For example, tv_title maps to 1, so bindings[1] ends up as the title TextView.
     */
    public HolderDualColumSmallKingkongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are cast in the superclass's parameter order, not in slot order: bindings[6] goes
     * first and bindings[1] near the end. If a layout change gives a view a different type, the
     * cast here throws ClassCastException.
     */
    private HolderDualColumSmallKingkongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears whatever tag the inflated root carried; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It narrows the flags
        // to a single bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch result is supported, the flags keep their current value and no rebind is
        // requested. Right after construction, that leaves the all-ones start value in place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A long write is not atomic in Java. The shared lock keeps hasPendingBindings and
        // executeBindings from seeing a half-written value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones start value.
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
        // The local field count is 0, so no observed field exists and no change can trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no binding expressions to evaluate, so executing only zeroes the flags. After
        // that, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
