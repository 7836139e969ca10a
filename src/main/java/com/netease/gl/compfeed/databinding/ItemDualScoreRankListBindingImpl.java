/*
 * Binds the dual-score rank list item layout, whose root view is a RelativeLayout. The static
 * table gives the rank, title and score text views slots 1 to 3 in the array that mapBindings
 * fills, with slot 0 holding the root. The private constructor takes each view from its slot. No
 * variables or observed fields exist, so the binding only keeps mDirtyFlags, which invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads.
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

public class ItemDualScoreRankListBindingImpl extends ItemDualScoreRankListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, with every bit set, so hasPendingBindings is true before the first
     * executeBindings. invalidateAll later sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {

        // These slot numbers must match the bindings[] indices cast in the private constructor,
        // and slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.tv_rank, 1);

        sViewsWithIds.put(R.id.tv_title, 2);

        sViewsWithIds.put(R.id.tv_score, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    
    public ItemDualScoreRankListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array length: the root plus the three ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDualScoreRankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed as rank, score, title, taken from slots 1, 3 and 2 in that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Once the views are mapped, the root's layout tag is cleared, and setRootTag then links
        // root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The default body runs only when PatchProxy reports the call as not supported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30028, new Class[0], Void.TYPE).isSupported) {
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
        // Returns true for any id without storing the value, because no variable is bound.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Evaluates no expressions and only clears the flags, so hasPendingBindings becomes
            // false.
            mDirtyFlags = 0;
        }
    }
}
