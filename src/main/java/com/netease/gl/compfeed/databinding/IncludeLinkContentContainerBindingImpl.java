/*
 * Concrete binding for the link content layout. mapBindings fills a six-slot array from the root
 * using the id table, the constructor passes the casted slots to the superclass's six fields, and
 * a single dirty-flag long, locked on this, tracks whether a rebind is pending. Binding itself
 * only clears that flag, since there are no variables or observable fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeLinkContentContainerBindingImpl extends IncludeLinkContentContainerBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 hold the child views and slot 0 is the root, so the array passed to
        // mapBindings needs 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_link_img, 1);
        sViewsWithIds.put(R.id.viewgroup_text, 2);
        sViewsWithIds.put(R.id.tv_link_text, 3);
        sViewsWithIds.put(R.id.viewgroup_desc, 4);
        // For example, tv_link_desc lands in slot 5, and bindings[5] becomes tvLinkDesc, the third
        // view argument.
        sViewsWithIds.put(R.id.tv_link_desc, 5);
    }

    public IncludeLinkContentContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeLinkContentContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor parameters; the root LinearLayout at slot 0
        // becomes llLinkContentContainer.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.detail.view.FeedLinkCoverView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer) bindings[4]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer) bindings[2]
            );
        // Removes the layout tag that placed the root at slot 0.
        this.llLinkContentContainer.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer; this lowers it to 1, still pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29712, new Class[0], Void.TYPE).isSupported) {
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
            // True for any nonzero value until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as set, though nothing is stored.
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
            // This is the only binding work, so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
