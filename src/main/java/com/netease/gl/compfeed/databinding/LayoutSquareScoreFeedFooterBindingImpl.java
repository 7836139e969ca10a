/*
 * Concrete footer binding with eight slots. Slots 0 and 1 (the gradient image and a ShadowLayout)
 * are found by binding tag, and slots 2 to 7 are found by id. No variables or observed fields
 * exist, so mDirtyFlags only records that a rebind was asked for. executeBindings just clears that
 * flag, and it is the one method here that also checks for a Robust patch.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutSquareScoreFeedFooterBindingImpl extends LayoutSquareScoreFeedFooterBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_post_comment, 2);
        sViewsWithIds.put(R.id.tv_post_comment, 3);
        sViewsWithIds.put(R.id.iv_bottom_btn_emoji, 4);
        sViewsWithIds.put(R.id.iv_bottom_btn_pic, 5);
        sViewsWithIds.put(R.id.layout_post, 6);
        sViewsWithIds.put(R.id.tv_post, 7);
    }

    /**
     * Kept only so that its binding tag can be cleared after mapping.
     */
    @NonNull
    private final ShadowLayout mboundView1;

    /**
     * Every bit is set at first, so pending work is reported until the first executeBindings call.
     */
    private long mDirtyFlags = -1L;

    public LayoutSquareScoreFeedFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Eight slots, indices 0 to 7, filled from the roots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }

    private LayoutSquareScoreFeedFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Zero observed fields, so onFieldChange is never routed anything meaningful.
        super(bindingComponent, root[0], 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[0]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the binding tags on both tag-found views once mapping has used them.
        this.ivGradientBg.setTag(null);

        this.mboundView1 = (ShadowLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first rebind only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31235, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            // Bit 1 is the only flag; it means a full rebind was requested.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {


        // Only this binding's own flag is checked, because there is no child binding.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every id as accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // No fields are registered, so every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {

        // Clearing the flag is the whole pass, because no views carry bound expressions.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
