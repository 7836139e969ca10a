/*
 * Concrete binding for the child comment row: it maps the inflated views into fifteen slots,
 * passes them to the superclass and binds no expressions, so its dirty flag only shows whether a
 * pass is pending. invalidateAll sets bit 0x1 and requests a rebind, executeBindings clears the
 * flags, and with no observed fields onFieldChange always returns false.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemScoreChildCommentBindingImpl extends ItemScoreChildCommentBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings fills every slot from the root and the id table
        // below.
        sIncludes = null;
        // Ids map to slots 1 through 14; slot 0 is the root ConstraintLayout, which needs no id
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.user_head, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_identity, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.user_name, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.user_tag, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_game_tag, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.content_container, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.content, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.image_widget_container, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.image_widget, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.comment_like, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.time, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_ip_location, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_reply, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_share, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemScoreChildCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemScoreChildCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[7]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer) bindings[6]
            , (com.netease.gl.compfeed.feed.comment.view.CommentImageWidget) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Keeps the root as mboundView0 and clears the tag mapBindings read from it; setRootTag
        // then tags the root with this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at all ones from its initializer; invalidateAll narrows it to 0x1, so
        // hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Unlike invalidateAll, this check does not go through PatchProxy; any nonzero value,
        // including the initial all ones, counts as pending.
        synchronized (this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, as no view here has a bound expression.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
