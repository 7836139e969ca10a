/*
 * Fills the views of the comment dialog layout into the fields of
 * LayoutCreationCommentDialogBinding, with no data expressions to evaluate. The public constructor
 * has mapBindings walk root into a 14-slot array guided by the id table from the static block,
 * then casts each slot for the parent's constructor. One dirty-flag word tracks pending work:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under a
 * lock on this binding.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutCreationCommentDialogBindingImpl extends LayoutCreationCommentDialogBinding {

    /**
     * Robust redirect that invalidateAll consults before doing anything else.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, every bit set, so the binding already reads as pending before the
     * constructor's invalidateAll runs; that call lowers it to 1 and executeBindings lowers it to
     * 0.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so these 13 ids fill slots 1 through 13, which is why 14 is
        // passed to mapBindings.
        sViewsWithIds.put(R.id.rl_feed_comment_dialog, 1);
        sViewsWithIds.put(R.id.rl_nav_bar, 2);
        sViewsWithIds.put(R.id.comment_tab_with_filter, 3);
        sViewsWithIds.put(R.id.fl_close, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.fl_comment_container, 6);
        sViewsWithIds.put(R.id.fl_input_container, 7);
        sViewsWithIds.put(R.id.ivGradientBg, 8);
        sViewsWithIds.put(R.id.layout_post_comment, 9);
        sViewsWithIds.put(R.id.tv_post_comment, 10);
        sViewsWithIds.put(R.id.iv_bottom_btn_emoji, 11);
        sViewsWithIds.put(R.id.iv_bottom_btn_pic, 12);
        sViewsWithIds.put(R.id.iv_bottom_btn_at, 13);
    }

    public LayoutCreationCommentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutCreationCommentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; slot 0 is the root view
        // and becomes flRoot.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.creation.catalog.trending.view.CommentTabWithFilterView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.netease.gl.compfeed.widget.InterceptTouchFrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the redirect handles the call, mDirtyFlags keeps its prior value and no rebind is
        // requested; right after construction that value is still -1, so hasPendingBindings stays
        // true.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31103, new Class[0], Void.TYPE).isSupported) {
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
        // With no watched fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports any variable id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; no view property is updated.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
