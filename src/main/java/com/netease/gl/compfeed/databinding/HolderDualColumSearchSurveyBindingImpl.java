/*
 * Concrete binding for the search-survey layout. It maps the rating bar, the close button and the
 * root, then keeps one dirty-flag long whose only job is to report pending work until
 * executeBindings clears it.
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

public class HolderDualColumSearchSurveyBindingImpl extends HolderDualColumSearchSurveyBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // Slots start at 1 because slot 0 belongs to the root FrameLayout; simpleRatingBar takes 1
        // and iv_close takes 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.simpleRatingBar, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
    }

    public HolderDualColumSearchSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HolderDualColumSearchSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.netease.gl.compfeed.search.widget.ratingbar.ScaleRatingBar) bindings[1]
            );
        // Removes the root's tag, then setRootTag ties this binding to the root view.
        this.llRootGroup.setTag(null);
        setRootTag(root);
        // The flags become 1 and a rebind is requested, so a new binding reports pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Skipped entirely when the patch hook takes the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29365, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial value is all ones, invalidateAll sets 1 and executeBindings sets 0; only
            // 0 means nothing is pending.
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
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
