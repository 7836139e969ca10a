/*
 * Binds the v3 dual-score rank list item, whose root view is a LinearLayout. mapBindings fills a
 * four-slot array using the static id table, with the root in slot 0 and the rank, title and score
 * views in slots 1 to 3. The private constructor passes those views to the parent. With no
 * variables, the only state is mDirtyFlags, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings checks.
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

public class ItemDualScoreRankListV3BindingImpl extends ItemDualScoreRankListV3Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1 so hasPendingBindings returns true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {

        // These indices must stay aligned with the bindings[] casts in the private constructor.
        sViewsWithIds.put(R.id.tv_rank, 1);

        sViewsWithIds.put(R.id.tv_title, 2);

        sViewsWithIds.put(R.id.tv_score, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    
    public ItemDualScoreRankListV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 4 is the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDualScoreRankListV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 1, 3 and 2 as rank, score and title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The cast requires the layout's root to be a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The default body runs only if PatchProxy reports the call as not supported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30036, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no expressions exist.
            mDirtyFlags = 0;
        }
    }
}
