/*
 * Concrete binding for the search feed link content layout. Its root is itself the LinearLayout
 * container exposed by the parent, so no separate root field is kept. The constructor maps the
 * root and three tagged views, hands them to the parent, and invalidates. Because there are no
 * variables, executeBindings only clears the dirty flag, which is guarded by this object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IncludeSearchFeedLinkContentBindingImpl extends com.netease.gl.compfeed.databinding.IncludeSearchFeedLinkContentBinding  {
    // Robust patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root container, so the tagged views take slots 1 to 3.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_link_img, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_link_text, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_link_desc, 3);
    }
    /**
     * -1 marks everything dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public IncludeSearchFeedLinkContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root container plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeSearchFeedLinkContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, doubles as llLinkContentContainer; tv_link_desc in slot 3 is passed
        // before tv_link_text in slot 2 to match the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.detail.view.FeedLinkCoverView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
            );
        // The container is the root, so its tag is cleared before setRootTag attaches this binding
        // to it.
        this.llLinkContentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    // Returns early when a patch supplies the whole method.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29744, new Class[0], Void.TYPE).isSupported) {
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
