/*
 * Concrete binding for the red-packet result layout, whose several top-level views arrive as an
 * array of roots. The public constructor has mapBindings gather twenty views, passes them to the
 * parent in the parent's field order, clears their tags and marks the binding dirty. No variables
 * or observed fields are bound, so the dirty flag is the only state. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeViewRedPacketResultBindingImpl extends MergeViewRedPacketResultBinding {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both lookup tables are null: there are no included layouts and no views located by id.
     * mapBindings therefore finds all twenty views by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending from creation.
     * invalidateAll then sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public MergeViewRedPacketResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 20 is the number of slots mapBindings fills, matching the indices 0 to 19 that the
        // private constructor reads.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 20, sIncludes, sViewsWithIds));
    }
    private MergeViewRedPacketResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the parent's root view. Array slots do not follow field order (for
        // example ivActionBtn comes from bindings[18] and svgaBackgroundLight from bindings[0]),
        // so each index must stay paired with its argument position.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[1]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[0]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags mapBindings used to locate each view, which leaves those tags free for
        // other code.
        this.ivActionBtn.setTag(null);
        this.ivLeftCloud.setTag(null);
        this.ivPacket.setTag(null);
        this.ivPacketDecorate.setTag(null);
        this.ivRewardFrame.setTag(null);
        this.ivRewardIcon.setTag(null);
        this.ivRightCloud.setTag(null);
        this.ivTitleDecorateLeft.setTag(null);
        this.ivTitleDecorateRight.setTag(null);
        this.ivTopDecorate.setTag(null);
        this.svgaBackgroundFire.setTag(null);
        this.svgaBackgroundLight.setTag(null);
        this.svgaPacket.setTag(null);
        this.tvMore.setTag(null);
        this.tvRemainRedPacket.setTag(null);
        this.tvRewardName.setTag(null);
        this.tvTip.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUnit.setTag(null);
        this.tvValue.setTag(null);
        // Tags every root view with this binding so that later lookups on those views can find it.
        setRootTag(roots);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        // When a patch supports this method, the flag is left as it was and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31416, new Class[0], void.class).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            // Called after the lock is released; requestRebind schedules executeBindings rather
            // than running it inline.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and any value, stores nothing and always returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
}
