/*
 * Connects a RelativeLayout root and three id-tagged children (a RoundedImageView, a
 * WelfareAreaHeaderLayout and a body RelativeLayout) to the fields of
 * HolderWelfareAreaBaseBinding. The public constructor has mapBindings gather the views into a
 * four-slot array, and the private constructor casts each slot into the superclass constructor.
 * With no variables and no observed fields, the binding cycle only moves mDirtyFlags:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class HolderWelfareAreaBaseBindingImpl extends HolderWelfareAreaBaseBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor: iv_bg fills slot 1,
        // rl_header slot 2 and rl_body slot 3, while slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.rl_header, 2);
        sViewsWithIds.put(R.id.rl_body, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public HolderWelfareAreaBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HolderWelfareAreaBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaHeaderLayout) bindings[2]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy reports the call as supported, the rest of the body is skipped, so the flag
        // keeps its old value and no rebind is requested.
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29639, new Class[0], Void.TYPE).isSupported) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
