/*
 * Binds the views of the recommend-chronicle layout to fields when the layout is inflated as an
 * array of root views, and it binds no variables. The public constructor has mapBindings fill a
 * 17-slot array. The private constructor passes those slots to the superclass, clears the view
 * tags and stores the binding on the roots. invalidateAll then marks the binding dirty and
 * requests a rebind. executeBindings only clears mDirtyFlags, so hasPendingBindings becomes false
 * after the first pass.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ViewRecommendChronicleBindingImpl extends ViewRecommendChronicleBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_background, 14);
        sViewsWithIds.put(R.id.iv_tag, 15);
        sViewsWithIds.put(R.id.tv_tag, 16);
    }
    // views
    @NonNull
    private final com.netease.gl.service.base.widget.RoundClipFrameLayout mboundView0;

    public ViewRecommendChronicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        // 17 is the slot count: indices 0 to 13 plus the three ID-mapped views at 14, 15 and 16.
        // Any change to the layout's views must keep this count and the casts below in step.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 17, sIncludes, sViewsWithIds));
    }
    private ViewRecommendChronicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root. Each cast must match the view type at that slot and
        // the superclass parameter order; for example, bindings[14] is the ImageView found through
        // R.id.iv_background.
        super(bindingComponent, roots[0], 0,
            (android.view.View) bindings[1],
            (android.view.View) bindings[3],
            (android.view.View) bindings[8],
            (androidx.constraintlayout.widget.Group) bindings[13],
            (android.view.View) bindings[2],
            (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[12],
            (android.widget.ImageView) bindings[14],
            (android.widget.ImageView) bindings[9],
            (android.widget.ImageView) bindings[15],
            (android.widget.LinearLayout) bindings[4],
            (android.widget.TextView) bindings[6],
            (android.widget.TextView) bindings[11],
            (android.widget.TextView) bindings[10],
            (android.widget.TextView) bindings[7],
            (android.widget.TextView) bindings[16],
            (android.widget.TextView) bindings[5]
            );
        // Clears the tag on each view that mapBindings located by tag, in slots 0 to 13. The three
        // ID-mapped views in slots 14 to 16 are left untouched.
        this.bgBlur.setTag(null);
        this.bgBorder.setTag(null);
        this.divider.setTag(null);
        this.gameGroup.setTag(null);
        this.gameLayout.setTag(null);
        this.itemGameActionView.setTag(null);
        this.ivGame.setTag(null);
        this.llTag.setTag(null);
        this.mboundView0 = (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAd.setTag(null);
        this.tvGameDesc.setTag(null);
        this.tvGameName.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root views so it can later be looked up from them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy reports isSupported, the whole body is skipped. Otherwise
        // mDirtyFlags is reset to the single bit 0x1 and a rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55142, new Class[0], void.class).isSupported) {
            // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read
            // or write under this object's monitor.
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, which holds from construction until
        // executeBindings zeroes the flags.
        synchronized(this) {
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
        // No observable fields are registered, because the local field count is 0, so no field
        // change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No variables or expressions are bound, so a binding pass only clears the dirty bits that
        // invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
