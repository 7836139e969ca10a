/*
 * Wires the activity_luck_bag views into ActivityLuckBagBinding and tracks whether a rebind is
 * pending. A static table maps each view id to a slot in the array that mapBindings fills from the
 * root, with slot 0 holding the root itself. The private constructor hands those slots to the
 * superclass in its field order. The binding keeps no variables and observes no fields, so the
 * dirty flag is its only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the binding's own lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityLuckBagBindingImpl extends ActivityLuckBagBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must stay below the 17 passed to mapBindings. For example,
        // R.id.iv_close goes to slot 16, which the constructor casts to ImageView and passes as
        // ivClose.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_anchor, 1);
        sViewsWithIds.put(R.id.svga_ring, 2);
        sViewsWithIds.put(R.id.svga_enter, 3);
        sViewsWithIds.put(R.id.svga_standby, 4);
        sViewsWithIds.put(R.id.layout_action, 5);
        sViewsWithIds.put(R.id.iv_grab, 6);
        sViewsWithIds.put(R.id.tv_countdown, 7);
        sViewsWithIds.put(R.id.layout_result, 8);
        sViewsWithIds.put(R.id.layout_content, 9);
        sViewsWithIds.put(R.id.tv_result_title, 10);
        sViewsWithIds.put(R.id.tv_result_amount, 11);
        sViewsWithIds.put(R.id.tv_cms, 12);
        sViewsWithIds.put(R.id.tv_next_time, 13);
        sViewsWithIds.put(R.id.tv_result_action, 14);
        sViewsWithIds.put(R.id.svga_grabbing, 15);
        sViewsWithIds.put(R.id.iv_close, 16);
    }

    public ActivityLuckBagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: slot 0 for the root plus the 16 ids in the table above; a new id needs both a
        // table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLuckBagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[3]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[15]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[2]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            );
        // Clears the tag left on the root view now that it is mapped to layoutRoot.
        this.layoutRoot.setTag(null);
        // Records this binding on the root view so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones start value of the flag with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any non-zero value marks a pending rebind, because hasPendingBindings only
                // compares against zero; requestRebind is called after the lock is released.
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
        // No variables exist, so nothing is stored and every id is reported as accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so running the bindings only clears the
            // pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
