/*
 * Binds a layout whose RelativeLayout root holds a close view, title and subtitle texts, two
 * images and a horizontally scrolling row of five tag texts. The public constructor maps the
 * inflated tree into a 14-slot array, and the private one casts each slot into the base class
 * fields. Construction ends with invalidateAll, so a rebind is requested at once. mDirtyFlags is
 * the only state and is guarded by the instance lock: invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewVideoCbgBindingImpl extends ViewVideoCbgBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // highest slot, 13, gives the array size of 14 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.iv_type, 4);
        sViewsWithIds.put(R.id.tv_sub_title, 5);
        sViewsWithIds.put(R.id.tv_sub_sub_title, 6);
        sViewsWithIds.put(R.id.hs_tags, 7);
        sViewsWithIds.put(R.id.ll_tags, 8);
        sViewsWithIds.put(R.id.tv_tag_1, 9);
        sViewsWithIds.put(R.id.tv_tag_2, 10);
        sViewsWithIds.put(R.id.tv_tag_3, 11);
        sViewsWithIds.put(R.id.tv_tag_4, 12);
        sViewsWithIds.put(R.id.tv_tag_5, 13);
    }


    public ViewVideoCbgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewVideoCbgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not argument order. For example, hs_tags is stored at 7,
        // so bindings[7] becomes the HorizontalScrollView argument, and the root at slot 0 becomes
        // the RelativeLayout.
        super(bindingComponent, root, 0
                , (android.widget.HorizontalScrollView) bindings[7]
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
                );
        // Clears the tag mapBindings used to find the root view. setRootTag then stores this
        // binding on the root.
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the installed redirect reports the call as supported, it has done the work and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31797, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // resets the flag to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
