/*
 * Concrete binding for the notify item layout. It finds the root ConstraintLayout and six
 * id-tagged children once, hands the children to the abstract parent, and tracks whether a rebind
 * is pending. The layout declares no variables, so running the bindings only clears the dirty
 * state. invalidateAll marks the binding dirty and asks the framework to schedule that run.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemComponentStarGroupNotifyBindingImpl extends ItemComponentStarGroupNotifyBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is the root, so the ids
     * take slots 1 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as pending even before invalidateAll runs; 0 means
     * nothing is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_start, 2);
        sViewsWithIds.put(R.id.iv_btn, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.v_close, 6);
    }

    public ItemComponentStarGroupNotifyBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots: the root plus the six ids registered above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemComponentStarGroupNotifyBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are reordered into the parent's parameter order. For example, slot 3 (iv_btn) goes
        // to ivBtn, and slot 5 (tv_content) goes to tvContent ahead of slot 4.
        super(dataBindingComponent, view, 0, (RoundedImageView) bindings[1], (ImageView) bindings[3], (RoundedImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (View) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root. setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the binding dirty at once, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29916, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Written under the same lock that hasPendingBindings and executeBindings take.
                // requestRebind is called only after the lock is released.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = true;
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables; any id gets true and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so executing only resets the flags to clean, which
            // makes hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }
}
