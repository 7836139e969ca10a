/*
 * Builds ViewU5MapDetailVideoCoverBinding from a root view. mapBindings fills a ten-slot array,
 * with slot 0 holding the root and slots 1 to 9 holding the views keyed in sViewsWithIds, and each
 * slot is cast into the parent constructor. A dirty word records whether a rebind is owed:
 * invalidateAll sets it and asks for one, and executeBindings only clears it, as no variables,
 * observed fields or view stubs are bound.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewU5MapDetailVideoCoverBindingImpl extends ViewU5MapDetailVideoCoverBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot; control_b_progress maps to 3, so bindings[3] becomes the
        // SeekBar.
        sViewsWithIds.put(R.id.control_bottom_layout, 1);
        sViewsWithIds.put(R.id.control_lb_play, 2);
        sViewsWithIds.put(R.id.control_b_progress, 3);
        sViewsWithIds.put(R.id.control_duration, 4);
        sViewsWithIds.put(R.id.tv_divider, 5);
        sViewsWithIds.put(R.id.control_total_duration, 6);
        sViewsWithIds.put(R.id.control_rb_volume, 7);
        sViewsWithIds.put(R.id.control_rb_full_screen, 8);
        sViewsWithIds.put(R.id.control_mid_video_status_img, 9);
    }

    public ViewU5MapDetailVideoCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root plus nine keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewU5MapDetailVideoCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: the second argument is
        // slot 3, the third is slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.SeekBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Drops the root tag mapBindings read, before setRootTag records this binding on the root.
        this.clCover.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles the call replaces the whole method, so neither the flag change nor
        // the rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31793, new Class[0], Void.TYPE).isSupported) {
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
        // Accepts any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a rebind does here; hasPendingBindings turns false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones from right after the parent constructor until invalidateAll sets 1; any nonzero
     * value counts as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
