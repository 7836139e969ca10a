/*
 * Concrete binding for the feed order popup: it locates the layout's views in one pass, passes
 * them up to the abstract parent, and keeps a single dirty flag to report pending rebinds. With no
 * variables or observed fields in the layout, rebinding never touches a view and only resets the
 * flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class PopupScoreFeedOrderBindingImpl extends PopupScoreFeedOrderBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.itemLatestReply, 2);
        sViewsWithIds.put(R.id.tvLatestReply, 3);
        sViewsWithIds.put(R.id.ivLatestReply, 4);
        sViewsWithIds.put(R.id.itemLatestPublish, 5);
        sViewsWithIds.put(R.id.tvLatestPublish, 6);
        sViewsWithIds.put(R.id.ivLatestPublish, 7);
    }

    public PopupScoreFeedOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slots in one walk of root, for example itemLatestReply goes to
        // slot 2 and tvLatestPublish to slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopupScoreFeedOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects publish views first, so the slots are passed out of order:
        // bindings[5] becomes itemLatestPublish and bindings[2] itemLatestReply.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The ShadowLayout root in slot 0 has its tag cleared once mapBindings is done with it,
        // and setRootTag then stores this binding on the root.
        this.shadowLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31432, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                // 1 is the only flag bit in use; anything nonzero means pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind queues executeBindings rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field is initialized to all ones, set to 1 here by invalidateAll, and cleared to
            // 0 only by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id although there is no variable to hold it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
