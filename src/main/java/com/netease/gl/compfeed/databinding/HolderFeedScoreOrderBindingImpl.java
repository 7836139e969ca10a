/*
 * Concrete binding for the score order layout. Three slots are mapped from the inflated tree: slot
 * 1 (tvTitle) and slot 2 (ivFilter) go to the superclass, and slot 0, the root LinearLayout, stays
 * here. With no variables and no observed fields, the single dirty bit only tracks whether the
 * first or a forced bind is still due.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class HolderFeedScoreOrderBindingImpl extends HolderFeedScoreOrderBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
    // With no includes, only these two ids are resolved. The constructor passes slot 2 first
    // because the superclass parameters put ivFilter before tvTitle.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_filter, 2);
}
// views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // variables
    private long mDirtyFlags = -1L;

    public HolderFeedScoreOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HolderFeedScoreOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            
            , (android.widget.ImageView) bindings[2]
            
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared here and then replaced by setRootTag, before invalidateAll
        // schedules the first bind.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only this method is routed through PatchProxy. When the result is supported, the flag is
        // not set and no rebind is requested.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29518, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Nothing is bound from data, so executing only clears the pending flag that
                // hasPendingBindings checks.
                mDirtyFlags = 0L;
        }
    }
}
