/*
 * Wires the nine views of merge_view_red_packet_come into the abstract binding and tracks whether
 * a rebind is pending. Every view comes by position from a 9-slot array that mapBindings fills.
 * sViewsWithIds is null because no slot is looked up by id. No variables are bound, so
 * executeBindings only clears mDirtyFlags.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeViewRedPacketComeBindingImpl extends MergeViewRedPacketComeBinding  {

    // Robust patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public MergeViewRedPacketComeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The size 9 gives exactly slots 0 to 8, one for each view field.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private MergeViewRedPacketComeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is the root view and 0 is the local field count; slot 0 becomes vBgContent and
        // slot 8 ivRightCloud.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[1]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[4]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[2]
            , (android.view.View) bindings[0]
            );
        // All nine views have their tag reset, since none of them is mapped by id.
        this.ivGoldLeft.setTag(null);
        this.ivGoldRight.setTag(null);
        this.ivLeftCloud.setTag(null);
        this.ivPacket.setTag(null);
        this.ivRightCloud.setTag(null);
        this.svgaBackground.setTag(null);
        this.svgaOpen.setTag(null);
        this.svgaTop.setTag(null);
        this.vBgContent.setTag(null);
        // The roots are tagged with this binding before invalidateAll requests the first rebind.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that claims invalidateAll leaves mDirtyFlags and rebind scheduling untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31412, new Class[]{}, Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is accepted and nothing is stored.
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
            // Clearing the flag is the whole rebind; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
