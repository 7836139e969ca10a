/*
 * Binds the VPN guide dialog layout. A static table maps seven view ids to slots 1 to 7 of an
 * eight-slot array filled by mapBindings, with slot 0 holding the root FrameLayout, and the
 * private constructor passes those views to the superclass. The layout has no variables or
 * observed fields, so the only state is a dirty flag: invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogVpnGuideV2BindingImpl extends DialogVpnGuideV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The number given to each id is its index in the array that mapBindings fills, and the
        // private constructor casts the same indices, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.content, 1);
        sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.tv_title, 2);
        sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.iv_close, 3);
        sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.iv_game_icon, 4);
        sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.tv_game_name, 5);
        sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.tv_content, 6);
        sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.tv_sure, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogVpnGuideV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers the root at index 0 plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogVpnGuideV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind once the superclass has stored the child
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust patch reports that it handles this method, the patched code has already
        // run and the body is skipped.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97568, new Class[]{}, Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // The single bit 0x1 is the only flag; it is written under the lock that
                // hasPendingBindings and executeBindings also take.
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
        // Nothing is stored, and any variable id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to push into views, so rebinding only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
